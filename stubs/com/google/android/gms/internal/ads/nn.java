// Stand-in for a Google Mobile Ads internal (not the real SDK): the ad overlay's interface, called
// from the host activity's lifecycle. Y0 onCreate, R1 onSaveInstanceState, v onBackPressed (the
// first press is reported, the next finishes), r onResume, m onPause, p onStop, w onDestroy,
// x a window feature was requested, E0 onActivityResult, P1 onRequestPermissionsResult,
// q1 a configuration change, j0 whether the overlay handles back itself.
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;

public abstract class nn {
    public abstract void A();

    public abstract void E0(int requestCode, int resultCode, Intent data);

    public abstract void P1(int requestCode, String[] permissions, int[] results);

    public abstract void R1(Bundle outState);

    public abstract void Y0(Bundle savedState);

    public abstract void d();

    public abstract boolean j0();

    public abstract void m();

    public abstract void p();

    public abstract void q1(remote.RemoteObject configuration);

    public abstract void r();

    public abstract void t();

    public abstract void v();

    public abstract void w();

    public abstract void x();
}
