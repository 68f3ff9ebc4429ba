/*
 * Resets a QuizListFragment open flag when one of its dialogs closes, so the guarded dialog can be
 * shown again. The mode fixed at construction picks the flag. Dismiss runs for OK, Cancel, back
 * and outside taps alike.
 */
package app.quiz;

import android.content.DialogInterface;

/**
 * Clears one QuizListFragment flag per mode: 0 deleteAllDialogOpen, 1 actionDialogOpen, any other
 * deleteQuizDialogOpen.
 */
public final class QuizListDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final QuizListFragment owner;

    public QuizListDismissListener(QuizListFragment quizListFragment, int mode) {
        this.mode = mode;
        this.owner = quizListFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        QuizListFragment quizListFragment = this.owner;
        switch (this.mode) {
            case 0:
                // Mode 0 serves the delete-all confirmation, and this reset lets that dialog open
                // again.
                quizListFragment.deleteAllDialogOpen = false;
                return;
            case 1:
                quizListFragment.actionDialogOpen = false;
                return;
            default:
                // Clearing deleteQuizDialogOpen lets QuizActionClickListener mode 2 open the delete dialog
                // again.
                quizListFragment.deleteQuizDialogOpen = false;
                return;
        }
    }
}
