/*
 * Runs when one of the play screen's dialogs closes. It clears the quiz-name dialog's showing flag
 * so that PlayQuizClickListener can open that dialog again. Any index other than 0 changes
 * nothing.
 */
package app.quiz2;

import android.content.DialogInterface;

public final class PlayDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PlayQuizFragment owner;
    public final int index;

    public PlayDialogDismissListener(PlayQuizFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Index 0 is the quiz-name dialog. Clearing the flag here also covers dismissal without
        // OK, such as back or an outside tap.
        switch (index) {
            case 0:
                owner.quizNameDialogShowing = false;
                return;
            default:
                // dismissing the exit dialog needs no further handling
                return;
        }
    }
}
