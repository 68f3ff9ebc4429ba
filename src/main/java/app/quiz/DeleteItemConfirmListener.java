package app.quiz;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * Confirm-button handler. Mode 0 needs EditQuestionFragment with AnswerModel, mode 1
 * EditQuizFragment with QuestionData, and any other mode QuizListFragment with QuizModel. A
 * mismatch throws ClassCastException. which is ignored.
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
        int mode = this.mode;
        Object data = this.payload;
        Fragment fragmentHost = this.owner;
        switch (mode) {
            case 0:
                EditQuestionFragment editQuestionFragment = (EditQuestionFragment) fragmentHost;
                AnswerModel answerModel = (AnswerModel) data;
                editQuestionFragment.deleteAnswerDialogOpen = false;
                // Work runs on a new thread. The loading views show at once, not after it
                // finishes.
                new Thread(new task.QuizTask(2, editQuestionFragment, answerModel)).start();
                editQuestionFragment.toolbar.setVisibility(8);
                editQuestionFragment.loadingBackground.setVisibility(0);
                editQuestionFragment.loadingIcon.setVisibility(0);
                break;
            case 1:
                EditQuizFragment editQuizFragment = (EditQuizFragment) fragmentHost;
                QuestionData questionData = (QuestionData) data;
                editQuizFragment.deleteQuestionDialogOpen = false;
                QuizRepository quizRepository = editQuizFragment.quizRepository;
                Integer num = editQuizFragment.quizId;
                Integer num2 = questionData.id;
                new Thread(new DeleteQuestionAnswerTask(quizRepository, num, num2, 0)).start();
                editQuizFragment.toolbar.setVisibility(8);
                editQuizFragment.loadingBackground.setVisibility(0);
                editQuizFragment.loadingIcon.setVisibility(0);
                break;
            default:
                // Clears the deleteQuizDialogOpen guard set when the delete dialog opened, then
                // deletes through QuizDbTask kind 4. No loading views are shown here.
                QuizListFragment quizListFragment = (QuizListFragment) fragmentHost;
                QuizModel quizModel = (QuizModel) data;
                quizListFragment.deleteQuizDialogOpen = false;
                QuizRepository quizRepository2 = quizListFragment.repository;
                Integer num3 = quizModel.id;
                new Thread(new QuizDbTask(quizRepository2, num3, 4)).start();
                break;
        }
    }
}
