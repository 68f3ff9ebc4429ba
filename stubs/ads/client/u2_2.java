// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the request configuration as
// sent to the settings service.
package ads.client;

public final class u2_2 {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;

    public u2_2(a2.p configuration) {
        this.tagForChildDirectedTreatment = configuration.a;
        this.tagForUnderAgeOfConsent = configuration.b;
    }
}
