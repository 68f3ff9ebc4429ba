// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): a version triple (type only).
package ads.client;

public final class LiteSdkVersion {
}
