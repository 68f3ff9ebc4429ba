/*
 * Declares a binder interface, since it extends IInterface, with void, boolean and
 * object-returning methods. Many void methods take a remote.RemoteObject wrapper first, often
 * followed by an h2.a3_2 request, string values and an ol or mp callback. x2 also takes an og
 * argument and an ArrayList.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface ll extends IInterface {
    void C1(remote.RemoteObject wrapper, h2.a3_2 request, mp callback, String value);

    void D1(remote.RemoteObject wrapper, h2.a3_2 request, String value, ol callback);

    void E();

    void E1(remote.RemoteObject wrapper, h2.a3_2 request, String value, ol callback);

    boolean I();

    sl J();

    void K1(remote.RemoteObject wrapper);

    void N2(remote.RemoteObject wrapper);

    void O2(remote.RemoteObject wrapper, h2.a3_2 request, String value, String extraValue, ol callback);

    boolean P();

    tl R();

    void T0(remote.RemoteObject wrapper, mp callback, List list);

    void U();

    void W2(remote.RemoteObject wrapper);

    void d3();

    h2.y1_2 e();

    void h2();

    ql i();

    vl j();

    remote.RemoteObject l();

    void m();

    vm n();

    void n1(remote.RemoteObject wrapper, nj callback, List list);

    vm p();

    void p2(boolean flag);

    void p3(h2.a3_2 request, String value);

    /**
     * r2 and v0 share the same parameter list, each adding an h2.d3_2 argument after the wrapper.
     */
    void r2(remote.RemoteObject wrapper, h2.d3_2 adSize, h2.a3_2 request, String value, String extraValue, ol callback);

    void s1(remote.RemoteObject wrapper, h2.a3_2 request, String value, ol callback);

    void s2(remote.RemoteObject wrapper);

    void v0(remote.RemoteObject wrapper, h2.d3_2 adSize, h2.a3_2 request, String value, String extraValue, ol callback);

    void x2(remote.RemoteObject wrapper, h2.a3_2 request, String value, String extraValue, ol callback, og nativeOptions, ArrayList extra);
}
