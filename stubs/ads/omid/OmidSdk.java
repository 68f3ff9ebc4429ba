// Stand-in for the Open Measurement SDK inside Google Mobile Ads (not the real SDK): whether it is
// activated.
package ads.omid;

public final class OmidSdk {
    public static final State state = new State();

    public static final class State {
        public volatile boolean activated;
    }
}
