// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): hands ad-manager events on to
// the app's full-screen callback (a dismissed, b failed to show, c showed).
package h2;

public final class s_2 {
    public final c.b_2 callback;

    public s_2(c.b_2 callback) {
        this.callback = callback;
    }

    public void a() {
        callback.j();
    }

    public void b() {
        callback.k();
    }

    public void c() {
        callback.l();
    }
}
