// Stand-in for a Google Mobile Ads internal (not the real SDK): an ad size as the SDK passes it on.
package ads.client;

public final class AdSizeInfo {
    public final int width;
    public final int height;

    public AdSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
