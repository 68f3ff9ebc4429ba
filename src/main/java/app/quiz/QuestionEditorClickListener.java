package app.quiz;

import android.os.Bundle;
import android.view.View;

/**
 * Kind 0 opens the edit dialog for the current question, and kind 1 closes the error dialog. Any
 * other value ends loading and closes the save dialog.
 */
public final class QuestionEditorClickListener implements View.OnClickListener {

    public final int kind;
    public final EditQuestionFragment quizFragment;

    public QuestionEditorClickListener(EditQuestionFragment quizFragment, int kind) {
        this.kind = kind;
        this.quizFragment = quizFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        EditQuestionFragment fragment = this.quizFragment;
        switch(kind) {
            case 0:
            int defaultIndex = EditQuestionFragment.DEFAULT_INDEX;
            Bundle args = new Bundle();
            EditQuestionDialog editDialog = new EditQuestionDialog();
            // This empty bundle is replaced by the filled one set a few lines below.
            editDialog.setArguments(args);
            fragment.questionDialog = editDialog;
            args = new Bundle();
            int value = fragment.quizId;
            args.putInt("quizID", value);
            value = fragment.question.id;
            args.putInt("questionID", value);
            String text = fragment.question.text;
            args.putString("questionText", text);
            // Empty temp values make onCreateDialog fall back to questionText, so earlier unsaved text is not
            // reused.
            args.putString("tempQuestionText", "");
            args.putString("tempPath", "");
            text = fragment.question.details;
            args.putString("questionDetails", text);
            androidx.fragment.app.DialogFragment dialogFragment = fragment.questionDialog;
            dialogFragment.setArguments(args);
            dialogFragment = fragment.questionDialog;
            androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
            // DialogFragment.show adds the dialog to the child manager and commits.
            dialogFragment.show(fragmentManager, "EditQuestionDialog");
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
