/*
 * Abstract receiving stub for the IMediationAdapter binder interface. The transaction method
 * switches on the call code, reads that call's arguments from the data Parcel in a fixed order,
 * calls the matching method on this object, then writes a no-exception header and any result into
 * reply. Listener binders are resolved to a local object when one is available and wrapped
 * otherwise. Every handled code returns true, and codes not listed return false.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class ll extends cri implements lk {
    public ll() {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Case 1 reads a wrapped binder, a value from zzyb.CREATOR, a value from zzxx.CREATOR,
            // a string, then the listener binder. The reads must match the sender's write order
            // exactly, or every later field is misread.
            case 1: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzyb sizeParcel = crj.a(data, zzyb.CREATOR);
                zzxx requestParcel = crj.a(data, zzxx.CREATOR);
                String stringArg = data.readString();
                IBinder binder = data.readStrongBinder();
                ln listener = null;
                // A null binder leaves the listener null, and it is passed on that way.
                // queryLocalInterface returns an object only for a binder in this process.
                // Otherwise the null fails the instanceof check and the binder is wrapped in lp.
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof ln) {
                        listener = (ln) localInterface;
                    } else {
                        listener = new lp(binder);
                    }
                }
                a(wrapper, sizeParcel, requestParcel, stringArg, listener);
                // The header is written before any result because the caller reads it first; case
                // 2 writes it ahead of the wrapper for the same reason.
                reply.writeNoException();
                return true;
            }
            case 2: {
                IObjectWrapper wrapper = a();
                reply.writeNoException();
                crj.a(reply, wrapper);
                return true;
            }
            // Case 3 reads the same fields as case 1, without the zzyb value.
            case 3: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzxx requestParcel = crj.a(data, zzxx.CREATOR);
                String stringArg = data.readString();
                IBinder binder = data.readStrongBinder();
                ln listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof ln) {
                        listener = (ln) localInterface;
                    } else {
                        listener = new lp(binder);
                    }
                }
                a(wrapper, requestParcel, stringArg, listener);
                reply.writeNoException();
                return true;
            }
            // Cases 4, 5, 8, 9 and 12 read no arguments and reply with the header only.
            case 4:
                b();
                reply.writeNoException();
                return true;
            case 5:
                c();
                reply.writeNoException();
                return true;
            // Case 6 reads the same fields as case 1, with a second string read after the first
            // and before the listener binder.
            case 6: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzyb sizeParcel = crj.a(data, zzyb.CREATOR);
                zzxx requestParcel = crj.a(data, zzxx.CREATOR);
                String stringArg = data.readString();
                String secondStringArg = data.readString();
                IBinder binder = data.readStrongBinder();
                ln listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof ln) {
                        listener = (ln) localInterface;
                    } else {
                        listener = new lp(binder);
                    }
                }
                a(wrapper, sizeParcel, requestParcel, stringArg, secondStringArg, listener);
                reply.writeNoException();
                return true;
            }
            // Case 7 reads the same fields as case 3, plus a second string before the listener
            // binder.
            case 7: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzxx requestParcel = crj.a(data, zzxx.CREATOR);
                String stringArg = data.readString();
                String secondStringArg = data.readString();
                IBinder binder = data.readStrongBinder();
                ln listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof ln) {
                        listener = (ln) localInterface;
                    } else {
                        listener = new lp(binder);
                    }
                }
                a(wrapper, requestParcel, stringArg, secondStringArg, listener);
                reply.writeNoException();
                return true;
            }
            case 8:
                d();
                reply.writeNoException();
                return true;
            case 9:
                e();
                reply.writeNoException();
                return true;
            case 10:
                // Arguments are read inline, but Java evaluates them left to right. The Parcel is
                // therefore consumed as binder, zzxx value, string, binder for rr.a, then string,
                // matching the parameter order.
                a(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), crj.a(data, zzxx.CREATOR), data.readString(), rr.a(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                return true;
            case 11:
                // Case 11 reads a zzxx value and then a string.
                a(crj.a(data, zzxx.CREATOR), data.readString());
                reply.writeNoException();
                return true;
            case 12:
                f();
                reply.writeNoException();
                return true;
            case 13: {
                // Boolean results, here and in case 22, go into reply through crj.a only after the
                // header.
                boolean flag = g();
                reply.writeNoException();
                crj.a(reply, flag);
                return true;
            }
            case 14: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzxx requestParcel = crj.a(data, zzxx.CREATOR);
                String stringArg = data.readString();
                String secondStringArg = data.readString();
                IBinder binder = data.readStrongBinder();
                ln listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof ln) {
                        listener = (ln) localInterface;
                    } else {
                        listener = new lp(binder);
                    }
                }
                // Case 14 reads the five fields of case 7, then a zzadx value and a string list;
                // these last two come after the listener binder.
                a(wrapper, requestParcel, stringArg, secondStringArg, listener, crj.a(data, zzadx.CREATOR), data.createStringArrayList());
                reply.writeNoException();
                return true;
            }
            case 15: {
                // Cases 15, 16, 24, 26 and 27 read no arguments and write their result through
                // crj.a after the header.
                lt result = h();
                reply.writeNoException();
                crj.a(reply, result);
                return true;
            }
            case 16: {
                lw result = i();
                reply.writeNoException();
                crj.a(reply, result);
                return true;
            }
            case 17: {
                // Cases 17 to 19 write their Bundle result through crj.b instead of crj.a.
                Bundle bundle = j();
                reply.writeNoException();
                crj.b(reply, bundle);
                return true;
            }
            case 18: {
                Bundle bundle = k();
                reply.writeNoException();
                crj.b(reply, bundle);
                return true;
            }
            case 19: {
                Bundle bundle = l();
                reply.writeNoException();
                crj.b(reply, bundle);
                return true;
            }
            case 20:
                // Case 20 reads a zzxx value followed by two strings, consumed left to right.
                a(crj.a(data, zzxx.CREATOR), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 21:
                a(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 22: {
                boolean flag = m();
                reply.writeNoException();
                crj.a(reply, flag);
                return true;
            }
            case 23:
                // Case 23 reads a wrapped binder, a binder passed to rr.a, then a string list.
                a(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), rr.a(data.readStrongBinder()), data.createStringArrayList());
                reply.writeNoException();
                return true;
            case 24: {
                dy result = n();
                reply.writeNoException();
                crj.a(reply, result);
                return true;
            }
            case 25:
                a(crj.a(data));
                reply.writeNoException();
                return true;
            case 26: {
                q result = o();
                reply.writeNoException();
                crj.a(reply, result);
                return true;
            }
            case 27: {
                lz result = p();
                reply.writeNoException();
                crj.a(reply, result);
                return true;
            }
            // Case 28 reads the same fields as case 3 but dispatches to b instead of a.
            case 28: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzxx requestParcel = crj.a(data, zzxx.CREATOR);
                String stringArg = data.readString();
                IBinder binder = data.readStrongBinder();
                ln listener = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (localInterface instanceof ln) {
                        listener = (ln) localInterface;
                    } else {
                        listener = new lp(binder);
                    }
                }
                b(wrapper, requestParcel, stringArg, listener);
                reply.writeNoException();
                return true;
            }
            // Case 30 mirrors case 21's single wrapped-binder argument but calls b. Code 29 has no
            // case and falls to default.
            case 30:
                b(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 31:
                // Case 31 reads a wrapped binder, a binder passed to hh.a, then a typed list built
                // with zzaix.CREATOR.
                a(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), hh.a(data.readStrongBinder()), data.createTypedArrayList(zzaix.CREATOR));
                reply.writeNoException();
                return true;
            default:
                // Returning false reports the code as not handled; no arguments are read from
                // data.
                return false;
        }
    }
}
