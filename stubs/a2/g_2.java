// Stand-in for the Google Mobile Ads SDK's ad size (not the real SDK), in dp. i is the 320x50
// banner, k the invalid size; d marks an anchored adaptive size.
package a2;

public final class g_2 {
    public static final g_2 i = new g_2(320, 50);
    public static final g_2 k = new g_2(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public g_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
