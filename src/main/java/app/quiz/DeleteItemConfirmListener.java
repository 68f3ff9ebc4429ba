/*
 * Runs the deletion that a confirm dialog asked for. It clears the host fragment's dialog-open
 * flag and starts the matching delete task on a new thread with the payload. For the two editor
 * screens it also hides the toolbar and shows the loading views.
 */
package app.quiz;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Confirm-button handler. Mode 0 needs EditQuestionFragment with AnswerModel, mode 1
 * EditQuizFragment with QuestionData, and any other mode QuizListFragment with QuizModel. A
 * mismatch throws ClassCastException. The pressed button is ignored.
 */
public final class DeleteItemConfirmListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Fragment owner;
    public final Object payload;

    public DeleteItemConfirmListener(Fragment owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object data = this.payload;
        Fragment fragmentHost = this.owner;
        switch (this.mode) {
            case 0:
                EditQuestionFragment editQuestionFragment = (EditQuestionFragment) fragmentHost;
                AnswerModel answerModel = (AnswerModel) data;
                // Clearing the flag first lets the delete dialog be opened again after this one
                // closes.
                editQuestionFragment.deleteAnswerDialogOpen = false;
                // Work runs on a new thread. The loading views show at once, not after it
                // finishes.
                new Thread(new task.QuizTask(2, editQuestionFragment, answerModel)).start();
                editQuestionFragment.toolbar.setVisibility(View.GONE);
                editQuestionFragment.loadingBackground.setVisibility(View.VISIBLE);
                editQuestionFragment.loadingIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                EditQuizFragment editQuizFragment = (EditQuizFragment) fragmentHost;
                QuestionData questionData = (QuestionData) data;
                editQuizFragment.deleteQuestionDialogOpen = false;
                // DeleteQuestionAnswerTask gets kind 0 with the quiz id and this question's id.
                // MenuConfirmListener starts the same class with kind 1 when it deletes all
                // answers.
                new Thread(new DeleteQuestionAnswerTask(editQuizFragment.quizRepository, editQuizFragment.quizId, questionData.id, 0)).start();
                // The toolbar is hidden while the loading views cover the screen, and nothing in
                // this class shows it again.
                editQuizFragment.toolbar.setVisibility(View.GONE);
                editQuizFragment.loadingBackground.setVisibility(View.VISIBLE);
                editQuizFragment.loadingIcon.setVisibility(View.VISIBLE);
                break;
            default:
                // Clears the deleteQuizDialogOpen guard set when the delete dialog opened, then
                // deletes through QuizDbTask kind 4. No loading views are shown here.
                QuizListFragment quizListFragment = (QuizListFragment) fragmentHost;
                QuizModel quizModel = (QuizModel) data;
                quizListFragment.deleteQuizDialogOpen = false;
                new Thread(new QuizDbTask(quizListFragment.repository, quizModel.id, 4)).start();
                break;
        }
    }
}
