/*
 * Carries the ads SDK's initialization-complete callback back to the activity by queuing a
 * StartupTask with mode 2 on the activity's ad container.
 */
package app.quiz;

import com.gartavan.quimee.MainActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Wraps the activity so StartupTask can queue it as an initialization callback.
 */
public final class AdsInitCompleteListener implements OnInitializationCompleteListener {

    public final MainActivity activity;

    public AdsInitCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    /** Starts the banner chain, as StartupTask does when the SDK is already initialized. */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Posting through the view puts the task on the main thread's queue, whatever thread
        // delivered the callback.
        activity.adContainer.post(new StartupTask(activity, 2));
    }
}
