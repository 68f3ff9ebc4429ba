/*
 * Dispatches taps from a quiz card's action menu and from answer buttons, and mode decides both
 * the action and how first and second are cast. The navigation modes hide the toolbar, show the
 * loading views, ask MainActivity for an interstitial ad, close the action dialog and post a
 * QuizNavigationTask. Mode 2 swaps the action dialog for a delete confirmation, and the default
 * mode writes into an answer map.
 */
package app.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.gartavan.quimee.MainActivity;

import java.util.HashMap;

/**
 * Quiz card menu actions. Modes 0, 1 and 3 open a screen after a delay, 2 asks before deleting,
 * and any other mode marks an answer correct. first and second are cast per mode.
 */
public final class QuizActionClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Untyped so that one class can carry different pairs: a QuizListFragment and a QuizModel for
     * modes 0 to 3, or a HashMap and a Button otherwise. A mismatched pair throws
     * ClassCastException only when the button is tapped.
     */
    public final Object first;
    public final Object second;

    public QuizActionClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
    @Override
    public void onClick(View view) {

        Object first = this.first;
        Object second = this.second;

        switch (this.mode){
            case 0:

                QuizListFragment quizListFragment = (QuizListFragment) first;
                QuizModel quizModel = (QuizModel) second;

                // Loading state is shown before the ad and before the menu dialog closes. The cast
                // needs the host activity to be MainActivity.
                quizListFragment.toolbar.setVisibility(View.GONE);
                quizListFragment.loadingLayout.setVisibility(View.VISIBLE);
                quizListFragment.loadingIcon.setVisibility(View.VISIBLE);

                ((MainActivity) quizListFragment.requireActivity()).showInterstitialAd();

                quizListFragment.actionDialogOpen = false;
                quizListFragment.actionDialog.dismiss();

                // Navigation runs 1000 ms later on the toolbar. Modes 0, 1 and 3 pass 0, 1 and 2
                // to QuizNavigationTask.
                quizListFragment.toolbar.postDelayed(new QuizNavigationTask(quizListFragment, quizModel, 0), 1000L);
                return;

            case 1:

                // Mode 1 repeats mode 0's steps and only passes navigation code 1.
                quizListFragment = (QuizListFragment) first;
                quizModel = (QuizModel) second;

                quizListFragment.toolbar.setVisibility(View.GONE);
                quizListFragment.loadingLayout.setVisibility(View.VISIBLE);
                quizListFragment.loadingIcon.setVisibility(View.VISIBLE);

                ((MainActivity) quizListFragment.requireActivity()).showInterstitialAd();

                quizListFragment.actionDialogOpen = false;
                quizListFragment.actionDialog.dismiss();

                quizListFragment.toolbar.postDelayed(new QuizNavigationTask(quizListFragment, quizModel, 1), 1000L);
                return;

            case 2:

                quizListFragment = (QuizListFragment) first;
                quizModel = (QuizModel) second;

                // The open flag is cleared even when a delete dialog is already showing. The
                // action dialog is dismissed only when a new delete dialog opens.
                quizListFragment.actionDialogOpen = false;

                // The guard stops repeated taps from stacking delete dialogs. QuizListDismissListener
                // mode 2 and DeleteItemConfirmListener mode 2 clear it.
                if (!quizListFragment.deleteQuizDialogOpen) {

                    quizListFragment.actionDialog.dismiss();
                    quizListFragment.deleteQuizDialogOpen = true;

                    // The dialog is kept in deleteQuizDialog, and quizModel goes to
                    // DeleteItemConfirmListener mode 2, so OK acts on this card's quiz.
                    quizListFragment.deleteQuizDialog = QuizUtils.confirmDialog(quizListFragment.requireActivity(), 
                            "Delete Quiz", "Are you sure you want to delete this quiz?", new DeleteItemConfirmListener(quizListFragment, quizModel, 2), new QuizListDismissListener(quizListFragment, 2));
                    quizListFragment.deleteQuizDialog.show();
                }
                return;

            case 3:

                // Mode 3 repeats mode 0's steps and passes navigation code 2.
                quizListFragment = (QuizListFragment) first;
                quizModel = (QuizModel) second;

                quizListFragment.toolbar.setVisibility(View.GONE);
                quizListFragment.loadingLayout.setVisibility(View.VISIBLE);
                quizListFragment.loadingIcon.setVisibility(View.VISIBLE);

                ((MainActivity) quizListFragment.requireActivity()).showInterstitialAd();

                quizListFragment.actionDialogOpen = false;
                quizListFragment.actionDialog.dismiss();

                quizListFragment.toolbar.postDelayed(new QuizNavigationTask(quizListFragment, quizModel, 2), 1000L);
                return;

            default:

                // Here first is the answers map and second one button. Only that button is greyed
                // and isCorrect set to true, with no paired button re-enabled.
                HashMap answers = (HashMap) first;
                Button correctButton = (Button) second;

                // put overwrites any earlier value. The button is disabled in the same tap, so it
                // cannot fire again.
                answers.put("isCorrect", Boolean.TRUE);
                correctButton.setEnabled(false);
                correctButton.getBackground().setTint(Color.GRAY);

                return;
        }
    }
}
