// Stand-in for a Google Mobile Ads internal (not the real SDK): an ad overlay's event listener.
package overlay;

public interface OverlayEvents {
    void onOpened();

    void onPaused();

    void onResumed();

    void onBackPressed();

    void onClosed(int reason);
}
