/*
 * Clears state when one of the question screens' dialogs closes, so the same dialog can open
 * again. Mode 0 resets the delete-all-answers flag and mode 1 the delete-answer flag. Other modes
 * drop the question dialog's temporary image path.
 */
package app.quiz;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * One dismiss listener shared by several dialogs. mode picks which host flag is cleared when the
 * dialog closes.
 */
public final class EditQuestionDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Fragment target;

    public EditQuestionDismissListener(int mode, Fragment target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Modes 0 and 1 need an EditQuestionFragment target, and any other mode needs an
        // EditQuestionDialog. A mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                EditQuestionFragment editQuestionFragment = (EditQuestionFragment) this.target;
                editQuestionFragment.deleteAllAnswersDialogOpen = false;
                break;
            case 1:
                EditQuestionFragment fragment = (EditQuestionFragment) this.target;
                fragment.deleteAnswerDialogOpen = false;
                break;
            default:
                ((EditQuestionDialog) this.target).tempImagePath = "";
                break;
        }
    }
}
