/*
 * Handles taps from the question editor screen, and the kind fixed at construction chooses the
 * action. Kind 0 builds an EditQuestionDialog from the fragment's quiz id and current question,
 * stores it in fragment.questionDialog and shows it. The other kinds cancel one of the answer
 * dialogs.
 */
package app.quiz;

import android.os.Bundle;
import android.view.View;

/**
 * Kind 0 opens the edit dialog for the current question, and kind 1 cancels msAnswerDialog. Any
 * other value clears mcAnswerDialogOpen and cancels mcAnswerDialog.
 */
public final class QuestionEditorClickListener implements View.OnClickListener {

    public final int kind;
    public final EditQuestionFragment fragment;

    public QuestionEditorClickListener(EditQuestionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditQuestionFragment fragment = this.fragment;
        // Kind is read on every tap, so one class serves several buttons. Each instance stays
        // bound to one fragment.
        switch(this.kind) {
            case 0:
            Bundle args = new Bundle();
            EditQuestionDialog editDialog = new EditQuestionDialog();
            // This empty bundle is replaced by the filled one set a few lines below.
            editDialog.setArguments(args);
            fragment.questionDialog = editDialog;
            args = new Bundle();
            // These key names must match the ones the dialog reads back from its arguments.
            args.putInt("quizID", fragment.quizId);
            args.putInt("questionID", fragment.question.id);
            args.putString("questionText", fragment.question.text);
            // Empty temp values make onCreateDialog fall back to questionText, so earlier unsaved text is not
            // reused.
            args.putString("tempQuestionText", "");
            args.putString("tempPath", "");
            args.putString("questionDetails", fragment.question.details);
            fragment.questionDialog.setArguments(args);
            // DialogFragment.show adds the dialog to the child manager and commits.
            fragment.questionDialog.show(fragment.getChildFragmentManager(), "EditQuestionDialog");
                return;
            case 1:
                fragment.msAnswerDialog.cancel();
                return;
            default:
                fragment.mcAnswerDialogOpen = false;
                fragment.mcAnswerDialog.cancel();
        }
    }
}
