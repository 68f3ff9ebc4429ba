// Stand-in for the Google Mobile Ads SDK's full-screen content callback (not the real SDK):
// j() the ad was dismissed, k() it failed to show, l() it showed. The subclasses pass a merge
// id.
package c;

public abstract class b_2 {
    public b_2(int mode) {
    }

    public void j() {
    }

    public void k() {
    }

    public void l() {
    }
}
