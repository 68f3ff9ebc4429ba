// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the SDK's two background
// executors; each task gets its own thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class vr {
    public static final Executor a = runnable -> new Thread(runnable, "AdsBackground").start();
    public static final Executor b = runnable -> new Thread(runnable, "AdsLoader").start();
}
