// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): hands the ad manager's
// failure to show on to the app's full-screen callback (b).
package h2;

public final class s_2 {
    public final c.b_2 callback;

    public s_2(c.b_2 callback) {
        this.callback = callback;
    }

    public void b() {
        callback.k();
    }
}
