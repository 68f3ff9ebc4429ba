/*
 * Hides the loading views of the PlayQuizFragment passed in as target when a button on the play
 * screen's exit dialog is pressed. The dialog and the pressed button are not read.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import app.quiz2.PlayQuizFragment;

/**
 * Mode 4 is the Cancel button of the play screen's exit dialog: it lowers the loading overlay that
 * showExitDialog raised. The overlay's background stays up before the start, where it lies behind
 * the start button.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogButtonListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            // Every mode takes this path, so target must be a PlayQuizFragment, or the cast throws
            // ClassCastException.
            default:
                PlayQuizFragment fragment = (PlayQuizFragment) this.target;
                fragment.loadingBar.setVisibility(View.GONE);
                if (fragment.quizStarted) {
                    fragment.loadingBackground.setVisibility(View.GONE);
                }
                return;
        }
    }
}
