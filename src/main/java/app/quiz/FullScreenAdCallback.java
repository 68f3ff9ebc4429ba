/*
 * Clears the activity's stored interstitial ad when j or k runs, reaching the activity through the
 * load callback that created this object; l does nothing.
 */
package app.quiz;

public final class FullScreenAdCallback extends c.b_2 {
    public final InterstitialLoadCallback host;

    public FullScreenAdCallback(InterstitialLoadCallback interstitialLoadCallback) {
        super(7);
        this.host = interstitialLoadCallback;
    }

    @Override
    public final void j() {
        this.host.activity.interstitialAd = null;
    }

    @Override
    public final void k() {
        this.host.activity.interstitialAd = null;
    }

    @Override
    public final void l() {
    }
}
