/*
 * Dismiss listener for the quiz editor's delete dialogs. Clearing the open flag when a dialog
 * closes, by any route, lets that dialog be opened again.
 */
package app.quiz;

import android.content.DialogInterface;

/**
 * index picks which owner flag is reset on dismiss: 0 resets deleteAllQuestionsDialogOpen, and any other value
 * resets deleteQuestionDialogOpen.
 */
public final class EditQuizDismissListener implements DialogInterface.OnDismissListener {
    public final int index;
    public final EditQuizFragment owner;

    public EditQuizDismissListener(EditQuizFragment owner, int index) {
      this.index = index;
      this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
      switch(index) {
        case 0 -> owner.deleteAllQuestionsDialogOpen = false;
        default -> owner.deleteQuestionDialogOpen = false;
      }
    }
  }
