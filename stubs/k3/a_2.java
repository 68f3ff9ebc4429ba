// Stand-in for a Play services internal (not the real SDK): sign-in options; b is the default (no
// offline access, no id token).
package k3;

public final class a_2 {
    public static final a_2 b = new a_2(false, null);

    public final boolean offlineAccessRequested;
    public final String serverClientId;

    public a_2(boolean offlineAccessRequested, String serverClientId) {
        this.offlineAccessRequested = offlineAccessRequested;
        this.serverClientId = serverClientId;
    }
}
