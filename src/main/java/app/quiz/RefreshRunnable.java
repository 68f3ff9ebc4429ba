/*
 * Keeps an EditQuestionFragment in step with the repository. Type 0 finds the question, reloads
 * its answers from the database and posts "refresh-answer". Any other type hands the current
 * answer list to the adapter and redraws it.
 */
package app.quiz;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class RefreshRunnable implements Runnable {
   public final int type;
   public final EditQuestionFragment fragment;

   public RefreshRunnable(EditQuestionFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      EditQuestionFragment fragment = this.fragment;
      switch (this.type) {
         case 0: {
            // the question may not be loaded yet; load the quiz's questions and look again
            if ((fragment.question = fragment.repository.findQuestion(fragment.questionId)) == null) {
               fragment.repository.loadQuestions(fragment.quizId);
               // If this second lookup still finds nothing, fragment.question stays null.
               fragment.question = fragment.repository.findQuestion(fragment.questionId);
            }
            QuizRepository repository = fragment.repository;
            // This is a database read, so type 0 must run off the main thread.
            repository.answers = repository.db.answerDao().loadAnswers(fragment.quizId, fragment.questionId);
            repository.postAnswerEvent("refresh-answer", true);
            return;
         }
         default: {
            QuizRepository repository = fragment.repository;
            ReentrantLock lock = repository.answerLock;

            ArrayList answers;
            try {
               lock.lock();
               answers = repository.answers;
            } finally {
               lock.unlock();
            }

            // Needs fragment.adapter already set; QuizUiRunnable creates it before queuing this
            // type.
            fragment.adapter.setItems(answers);
            fragment.adapter.notifyDataSetChanged();
            return;
         }
      }
   }
}
