// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/** Mediation adapter: the methods ll dispatches to (transaction code in each comment). */
public interface lk extends IInterface {
    /** 1 */
    void a(IObjectWrapper wrapper, zzyb size, zzxx request, String s, ln listener) throws RemoteException;

    /** 2 */
    IObjectWrapper a() throws RemoteException;

    /** 3 */
    void a(IObjectWrapper wrapper, zzxx request, String s, ln listener) throws RemoteException;

    /** 4 */
    void b() throws RemoteException;

    /** 5 */
    void c() throws RemoteException;

    /** 6 */
    void a(IObjectWrapper wrapper, zzyb size, zzxx request, String s, String s2, ln listener) throws RemoteException;

    /** 7 */
    void a(IObjectWrapper wrapper, zzxx request, String s, String s2, ln listener) throws RemoteException;

    /** 8 */
    void d() throws RemoteException;

    /** 9 */
    void e() throws RemoteException;

    /** 10 */
    void a(IObjectWrapper wrapper, zzxx request, String s, rr r, String s2) throws RemoteException;

    /** 11 */
    void a(zzxx request, String s) throws RemoteException;

    /** 12 */
    void f() throws RemoteException;

    /** 13 */
    boolean g() throws RemoteException;

    /** 14 */
    void a(IObjectWrapper wrapper, zzxx request, String s, String s2, ln listener, zzadx extra, List<String> names)
            throws RemoteException;

    /** 15 */
    lt h() throws RemoteException;

    /** 16 */
    lw i() throws RemoteException;

    /** 17 */
    Bundle j() throws RemoteException;

    /** 18 */
    Bundle k() throws RemoteException;

    /** 19 */
    Bundle l() throws RemoteException;

    /** 20 */
    void a(zzxx request, String s, String s2) throws RemoteException;

    /** 21 */
    void a(IObjectWrapper wrapper) throws RemoteException;

    /** 22 */
    boolean m() throws RemoteException;

    /** 23 */
    void a(IObjectWrapper wrapper, rr r, List<String> names) throws RemoteException;

    /** 24 */
    dy n() throws RemoteException;

    /** 25 */
    void a(boolean flag) throws RemoteException;

    /** 26 */
    q o() throws RemoteException;

    /** 27 */
    lz p() throws RemoteException;

    /** 28 */
    void b(IObjectWrapper wrapper, zzxx request, String s, ln listener) throws RemoteException;

    /** 30 */
    void b(IObjectWrapper wrapper) throws RemoteException;

    /** 31 */
    void a(IObjectWrapper wrapper, hh h, List<zzaix> items) throws RemoteException;
}
