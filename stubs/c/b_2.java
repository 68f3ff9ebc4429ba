// Stand-in for the Google Mobile Ads SDK's full-screen content callback (not the real SDK):
// j() the ad was dismissed, k() it failed to show, l() it showed. mode is the merge id the
// subclasses pass.
package c;

public abstract class b_2 {
    public final int mode;

    public b_2(int mode) {
        this.mode = mode;
    }

    public void j() {
    }

    public void k() {
    }

    public void l() {
    }
}
