// Stand-in for a Google Mobile Ads internal (not the real SDK): generates a banner request's query
// info off the calling thread.
package support;

import android.content.Context;

import com.google.android.gms.internal.ads.zn;

public final class BannerLoadTask implements Runnable {
    public final Context context;
    public final a2.f_2 adRequest;
    public final app.quiz.ImageDetailsHolder callback;

    public BannerLoadTask(Context context, a2.f_2 adRequest, app.quiz.ImageDetailsHolder callback) {
        this.context = context;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public void run() {
        new zn(context, a2.b_2.BANNER, adRequest.a, null, 0).L(callback);
    }
}
