/*
 * Runs the action that a confirm dialog asked for on one of five screens. The editor and list
 * screens clear their delete-all flag and start a clearing task on a new thread. The play screen
 * submits its answers.
 */
package app.quiz;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.quiz2.PlayQuizFragment;

/**
 * 0 expects an EditQuestionFragment, 1 an EditQuizFragment, 2 a QuizListFragment, and 3 a
 * SubmissionListFragment. Any other value expects a PlayQuizFragment. The pressed button is
 * ignored.
 */
public final class MenuConfirmListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Fragment fragment;

   public MenuConfirmListener(int type, Fragment fragment) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.type) {
         case 0: {
            EditQuestionFragment editQuestion = (EditQuestionFragment) this.fragment;
            // The flag is cleared first, so the confirmation dialog can be opened again.
            editQuestion.deleteAllAnswersDialogOpen = false;
            (new Thread(new DeleteQuestionAnswerTask(editQuestion.repository, editQuestion.quizId, editQuestion.questionId, 1))).start();
            editQuestion.toolbar.setVisibility(View.GONE);
            editQuestion.loadingBackground.setVisibility(View.VISIBLE);
            editQuestion.loadingIcon.setVisibility(View.VISIBLE);
            return;
         }
         case 1: {
            EditQuizFragment editQuiz = (EditQuizFragment) this.fragment;
            editQuiz.deleteAllQuestionsDialogOpen = false;
            (new Thread(new QuizDbTask(editQuiz.quizRepository, editQuiz.quizId, 2))).start();
            editQuiz.toolbar.setVisibility(View.GONE);
            editQuiz.loadingBackground.setVisibility(View.VISIBLE);
            editQuiz.loadingIcon.setVisibility(View.VISIBLE);
            return;
         }
         case 2: {
            QuizListFragment quizList = (QuizListFragment) this.fragment;
            quizList.deleteAllDialogOpen = false;
            (new Thread(new ResetTask(quizList.repository, 1))).start();
            return;
         }
         case 3: {
            SubmissionListFragment submissionList = (SubmissionListFragment) this.fragment;
            submissionList.deleteAllDialogOpen = false;
            (new Thread(new QuizDbTask(submissionList.quizRepository, submissionList.quizId, 3))).start();
            submissionList.toolbar.setVisibility(View.GONE);
            submissionList.loadingBackground.setVisibility(View.VISIBLE);
            submissionList.loadingIcon.setVisibility(View.VISIBLE);
            return;
         }
         default: {
            PlayQuizFragment playQuiz = (PlayQuizFragment) this.fragment;
            // The play screen clears no dialog flag; it passes true straight to submitAnswers.
            playQuiz.submitAnswers(true);
            return;
         }
      }
   }
}
