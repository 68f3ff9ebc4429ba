/*
 * Runnable whose mode picks the action. Mode 3 reaches through a QuizCountdown target to its
 * MainActivity, and every other mode returns without doing anything.
 */
package app.quiz;

import app.quiz.QuizCountdown;
import com.gartavan.quimee.MainActivity;

/**
 * The runnable that QuizCountdown posts at the end
 * of a countdown. Mode 3: the countdown's activity requests another interstitial load.
 */
public final class AdReloadRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public AdReloadRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 3:
                ((MainActivity) ((QuizCountdown) target).target).loadInterstitialAd();
                return;
            default:
                return;
        }
    }
}
