// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the request configuration as
// sent to the settings service (type only).
package ads.client;

public final class u2_2 {
    public u2_2(a2.p configuration) {
    }
}
