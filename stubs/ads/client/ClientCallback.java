// Stand-in for a Google Mobile Ads internal (not the real SDK): the ad's click listener, told when
// its overlay is created.
package ads.client;

public interface ClientCallback {
    void onCreated();
}
