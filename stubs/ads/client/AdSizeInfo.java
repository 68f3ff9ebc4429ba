// Stand-in for a Google Mobile Ads internal (not the real SDK): an ad size as the SDK passes it on
// (type only).
package ads.client;

public final class AdSizeInfo {
    public AdSizeInfo(int width, int height) {
    }
}
