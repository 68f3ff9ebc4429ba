/*
 * Listener with a single no-argument onEvent callback.
 */
package overlay;

public interface OverlayCallback {
    void onEvent();
}
