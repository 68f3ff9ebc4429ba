// Stand-in for the Google Mobile Ads SDK's banner view base (not the real SDK). It reserves the
// ad size it is given; a load never fills: the listener hears a no-fill failure (code 3) on the
// main thread. a() destroys, c() pauses, d() resumes.
package a2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public abstract class k_2 extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;
    public AdListener adListener;
    public boolean paused;
    public boolean destroyed;

    public k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.a * density));
        setMinimumHeight(Math.round(adSize.b * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void b(f_2 adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Unlike the SDK's AdView.loadAd, which requests an ad and may fill it, this stub never
        // fetches anything. Every load posts a no-fill failure, code 3, unless the view has been
        // destroyed.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = this.adListener;
            Log.i("Ads", "Banner ad failed to load: 3 No fill.");
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void a() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }
}
