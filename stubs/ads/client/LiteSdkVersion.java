// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): a version triple.
package ads.client;

public final class LiteSdkVersion {
    public final int major;
    public final int minor;
    public final int micro;

    public LiteSdkVersion(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }
}
