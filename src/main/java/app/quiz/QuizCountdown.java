/*
 * A countdown that ticks every second and serves two owners, selected by kind. For kind 0, target
 * must be a MainActivity, and for any other kind a PlayQuizFragment, or the casts throw. For kind
 * 0, ticks do nothing; finishing clears timerStarted and posts an AdReloadRunnable to the UI
 * thread. For the other kind, each tick writes the remaining time to the toolbar, and finishing
 * submits the answers.
 */
package app.quiz;

import android.app.Activity;
import android.icu.text.DecimalFormat;
import android.os.CountDownTimer;


import app.quiz2.PlayQuizFragment;
import com.gartavan.quimee.MainActivity;

public final class QuizCountdown extends CountDownTimer {

    public final int kind;
    public final Object target;

    public QuizCountdown(Object target, long millisInFuture, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.timerStarted = false;
                Activity activity = mainActivity.activity;
                // Skips posting when the activity is gone or closing; timerStarted is still
                // cleared first.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                mainActivity.activity.runOnUiThread(new AdReloadRunnable(3, this));
                return;
            default:
                PlayQuizFragment playQuizFragment = (PlayQuizFragment) this.target;
                playQuizFragment.toolbar.setTitle("Timer : 00:00:00");
                playQuizFragment.submitAnswers(false);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                return;
            default:
                DecimalFormat decimalFormat = new DecimalFormat("00");
                // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, shown as
                // 01:02:05; the % 24 drops whole days.
                long hours = (millisUntilFinished / 3600000) % 24;
                long minutes = (millisUntilFinished / 60000) % 60;
                long seconds = (millisUntilFinished / 1000) % 60;
                PlayQuizFragment playQuizFragment = (PlayQuizFragment) this.target;
                playQuizFragment.toolbar.setTitle("Timer : " + decimalFormat.format(hours) + ":" + decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds));
                if (playQuizFragment.answersSubmitted) {
                    // Cancelling stops further ticks and also onFinish, so the timer does not
                    // submit answers a second time after the user has submitted.
                    cancel();
                    playQuizFragment.showScore(playQuizFragment.getArguments().getInt("quizScore"));
                    return;
                }
                return;
        }
    }
}
