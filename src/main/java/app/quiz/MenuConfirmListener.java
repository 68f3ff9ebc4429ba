package app.quiz;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.quiz2.PlayQuizFragment;

/**
 * 0 expects an EditQuestionFragment, 1 an EditQuizFragment, 2 a QuizDetailFragment, and 3 a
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
            QuizRepository repository = editQuestion.repository;
            Integer quizId = editQuestion.quizId;
            Integer questionId = editQuestion.questionId;
            (new Thread(new DeleteQuestionAnswerTask(repository, quizId, questionId, 1))).start();
            editQuestion.toolbar.setVisibility(8);
            editQuestion.loadingBackground.setVisibility(0);
            editQuestion.loadingIcon.setVisibility(0);
            return;
         }
         case 1: {
            EditQuizFragment editQuiz = (EditQuizFragment) this.fragment;
            editQuiz.deleteAllQuestionsDialogOpen = false;
            QuizRepository repository = editQuiz.quizRepository;
            Integer quizId = editQuiz.quizId;
            (new Thread(new QuizDbTask(repository, quizId, 2))).start();
            editQuiz.toolbar.setVisibility(8);
            editQuiz.loadingBackground.setVisibility(0);
            editQuiz.loadingIcon.setVisibility(0);
            return;
         }
         case 2: {
            QuizListFragment quizDetail = (QuizListFragment) this.fragment;
            quizDetail.deleteAllDialogOpen = false;
            QuizRepository repository = quizDetail.repository;
            (new Thread(new ResetTask(repository, 1))).start();
            return;
         }
         case 3: {
            SubmissionListFragment submissionList = (SubmissionListFragment) this.fragment;
            submissionList.deleteAllDialogOpen = false;
            QuizRepository repository = submissionList.quizRepository;
            Integer quizId = submissionList.quizId;
            (new Thread(new QuizDbTask(repository, quizId, 3))).start();
            submissionList.toolbar.setVisibility(8);
            submissionList.loadingBackground.setVisibility(0);
            submissionList.loadingIcon.setVisibility(0);
            return;
         }
         default: {
            PlayQuizFragment playQuiz = (PlayQuizFragment) this.fragment;
            int defaultState = PlayQuizFragment.DEFAULT_STATE;
            playQuiz.submitAnswers(true);
            return;
         }
      }
   }
}
