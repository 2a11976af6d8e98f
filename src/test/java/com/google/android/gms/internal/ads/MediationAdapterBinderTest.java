/*
 * Robolectric tests that call transact on Adapter with hand-built parcels and check which Adapter
 * method ran with which arguments, and what went into the reply. Adapter logs each call in got as
 * a list of a call number followed by its arguments. It returns its own IObjectWrapper, whose
 * binder has that wrapper attached, and answers other getters with null or false. Every data
 * parcel starts with the ADAPTER interface token, as a binder proxy's would.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterBinderTest {
    /**
     * LISTENER is attached to the test's local listener binder; ADAPTER is the token every call
     * parcel starts with.
     */
    private static final String LISTENER = "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener";
    private static final String ADAPTER = "com.google.android.gms.ads.internal.mediation.client.IMediationAdapter";

    /** A call's data parcel, which a binder proxy starts with the interface token. */
    private static Parcel call() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(ADAPTER);
        return data;
    }

    /**
     * Each overload logs a distinct number; the tested codes 1, 2, 6 and 13 match the numbers
     * logged by the methods they reach.
     */
    static class Adapter extends ll {
        final List<Object> got = new ArrayList<>();
        final Binder wrapperBinder = new Binder();
        final IObjectWrapper wrapper = () -> wrapperBinder;

        Adapter() {
            // Attaching the wrapper to its own binder means reading that binder back yields the
            // same wrapper object, which is what the asserts compare against.
            wrapperBinder.attachInterface(wrapper, IObjectWrapper.DESCRIPTOR);
        }

        /**
         * Logging the arguments as one list lets each entry in got be compared with a single
         * Arrays.asList.
         */
        private void r(Object... args) { got.add(Arrays.asList(args)); }
        /**
         * The s.a and q.a strings are logged instead of the objects, so the asserts can compare
         * them with the strings the parcels were built from.
         */
        public void a(IObjectWrapper w, zzyb s, zzxx q, String x, ln l) { r(1, w, s.a, q.a, x, l); }
        public IObjectWrapper a() { r(2); return wrapper; }
        public void a(IObjectWrapper w, zzxx q, String x, ln l) { r(3, w, q.a, x, l); }
        public void b() { r(4); }
        public void c() { r(5); }
        public void a(IObjectWrapper w, zzyb s, zzxx q, String x, String y, ln l) { r(6, w, s.a, q.a, x, y, l); }
        public void a(IObjectWrapper w, zzxx q, String x, String y, ln l) { r(7, w, q.a, x, y, l); }
        public void d() { r(8); }
        public void e() { r(9); }
        public void a(IObjectWrapper w, zzxx q, String x, rr rr, String y) { r(10); }
        public void a(zzxx q, String x) { r(11); }
        public void f() { r(12); }
        /**
         * Returning true is what the code 13 test reads back as int 1.
         */
        public boolean g() { r(13); return true; }
        public void a(IObjectWrapper w, zzxx q, String x, String y, ln l, zzadx z, List<String> n) { r(14); }
        public lt h() { return null; }
        public lw i() { return null; }
        public Bundle j() { return null; }
        public Bundle k() { return null; }
        public Bundle l() { return null; }
        public void a(zzxx q, String x, String y) { r(20); }
        public void a(IObjectWrapper w) { r(21); }
        public boolean m() { return false; }
        public void a(IObjectWrapper w, rr rr, List<String> n) { r(23); }
        public dy n() { return null; }
        public void a(boolean b) { r(25); }
        public q o() { return null; }
        public lz p() { return null; }
        public void b(IObjectWrapper w, zzxx q, String x, ln l) { r(28); }
        public void b(IObjectWrapper w) { r(30); }
        public void a(IObjectWrapper w, hh h, List<zzaix> items) { r(31); }
    }

    // Codes 1 and 6 read wrapper, parcelables, strings, listener in order (local and remote listener).
    @Test
    public void dispatchesArgumentsInParcelOrder() throws Exception {
        Adapter adapter = new Adapter();
        Binder localBinder = new Binder();
        ln local = () -> localBinder;
        // This binder has a local interface under LISTENER, so the argument read back is the same
        // ln object.
        localBinder.attachInterface(local, LISTENER);
        // No interface is attached here, so the argument read back is an lp wrapping this binder,
        // as the asserts check.
        Binder remote = new Binder();

        Parcel data = call();
        Parcel reply = Parcel.obtain();
        data.writeStrongBinder(adapter.wrapperBinder);
        crj.b(data, new zzyb("320x50"));
        crj.b(data, new zzxx("request"));
        data.writeString("unit");
        data.writeStrongBinder(localBinder);
        // readException throws if the reply begins with an exception header, so passing it shows
        // the call completed.
        assertTrue(adapter.transact(1, data, reply, 0));
        reply.readException();
        assertEquals(Arrays.asList(1, adapter.wrapper, "320x50", "request", "unit", local), adapter.got.get(0));

        data = call();
        data.writeStrongBinder(adapter.wrapperBinder);
        crj.b(data, new zzyb("300x250"));
        crj.b(data, new zzxx("req2"));
        data.writeString("first");
        data.writeString("second");
        data.writeStrongBinder(remote);
        // The reply for this call is never read; only the logged arguments are checked.
        assertTrue(adapter.transact(6, data, Parcel.obtain(), 0));
        List<?> call = (List<?>) adapter.got.get(1);
        assertEquals(Arrays.asList(6, adapter.wrapper, "300x250", "req2", "first", "second"), call.subList(0, 6));
        assertTrue(call.get(6) instanceof lp);
        assertSame(remote, ((lp) call.get(6)).asBinder());
    }

    // Codes 2 and 13 write no-exception then the value; an unknown code is not handled.
    @Test
    public void repliesHeaderThenValue() throws Exception {
        Adapter adapter = new Adapter();
        Parcel reply = Parcel.obtain();
        assertTrue(adapter.transact(2, call(), reply, 0));
        reply.readException();
        // The reply carries the wrapper's binder itself, right after the no-exception header.
        assertSame(adapter.wrapperBinder, reply.readStrongBinder());

        reply = Parcel.obtain();
        assertTrue(adapter.transact(13, call(), reply, 0));
        reply.readException();
        // The boolean result is written as an int, so true reads back as 1.
        assertEquals(1, reply.readInt());
        assertEquals(Arrays.asList(Arrays.asList(2), Arrays.asList(13)), adapter.got);

        // An unhandled code returns false.
        assertFalse(adapter.transact(29, call(), Parcel.obtain(), 0));
    }
}
