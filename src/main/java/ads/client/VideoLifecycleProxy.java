/*
 * Sends video lifecycle events to a remote IVideoLifecycleCallbacks object over Binder. Each event
 * goes out with a fixed transaction code: start 1, play 2, pause 3, end 4 and mute 5. Only mute
 * writes an argument into the parcel.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.internal.ads.fa;

public final class VideoLifecycleProxy extends da implements VideoLifecycleCallbacks {
    public VideoLifecycleProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override
    public final void onVideoMute(boolean z) {
        Parcel parcel = b0();
        ClassLoader classLoader = fa.a;
        // The mute flag travels as an int, for example true as 1 and false as 0.
        parcel.writeInt(z ? 1 : 0);
        w1(parcel, 5);
    }

    @Override
    public final void onVideoStart() {
        w1(b0(), 1);
    }

    @Override
    public final void onVideoPlay() {
        w1(b0(), 2);
    }

    @Override
    public final void onVideoPause() {
        w1(b0(), 3);
    }

    @Override
    public final void onVideoEnd() {
        w1(b0(), 4);
    }
}
