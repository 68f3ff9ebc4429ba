package app.quiz;

import com.gartavan.quimee.QuimeeDatabase;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs one of two jobs picked by kind. Kind 0 notifies the repository's listeners. Any other value
 * wipes the stored quiz data and then reloads the quizzes.
 */
public final class ResetTask implements Runnable {

  public final int kind;
  public final QuizRepository owner;

  public ResetTask(QuizRepository owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    QuizRepository repository = this.owner;
    switch(kind) {
      case 0:
        // Notifies every registered listener; exceptions are swallowed.
        ReentrantLock lock = repository.listenersLock;
        // Listeners are called while listenersLock is held, and the lock is reentrant. One
        // exception from a callback skips every callback after it in this run.
        try {
          lock.lock();
          ArrayList listeners = repository.listeners;
          if (listeners.size() != 0) {
            for (int i = 0; i < listeners.size(); i++) {
              ((ActionCallback) listeners.get(i)).onAction();
            }
          }
        } catch (Exception ignored) {
        } finally {
          lock.unlock();
        }
        return;
      default:
        // Empties every table, resets the cached lists and reloads the quizzes.
        QuimeeDatabase database = repository.database;
        // Tables are cleared in a fixed order: submission answers, answers, questions, then
        // quizzes. Each one uses the same call sequence. Its finally calls run even when the
        // delete statement throws.
        SubmissionDaoImpl submissionDao = database.submissionDao();
        ((d1.x_2) submissionDao.database).b();
        g1.g_2 deleteAllSubmissionAnswersStatement = ((d1.d0_2) submissionDao.cache).a();
        ((d1.x_2) submissionDao.database).c();
        try {
          deleteAllSubmissionAnswersStatement.l();
          ((d1.x_2) submissionDao.database).m();
        } finally {
          ((d1.x_2) submissionDao.database).i();
          ((d1.d0_2) submissionDao.cache).c(deleteAllSubmissionAnswersStatement);
        }

        // The list is emptied in place before it is replaced, so any code still holding the old
        // reference also sees it empty.
        repository.questions.removeAll(repository.questions);
        repository.questions = null;
        repository.questions = new ArrayList();
        AnswerDao answerDao = database.answerDao();

        ((d1.x_2) answerDao.database).b();
        g1.g_2 deleteAllAnswersStatement = ((d1.d0_2) answerDao.statement).a();
        ((d1.x_2) answerDao.database).c();
        try {
          deleteAllAnswersStatement.l();
          ((d1.x_2) answerDao.database).m();
        } finally {
          ((d1.x_2) answerDao.database).i();
          ((d1.d0_2) answerDao.statement).c(deleteAllAnswersStatement);
        }

        repository.answers.removeAll(repository.answers);
        repository.answers = null;
        repository.answers = new ArrayList();
        QuestionDao questionDao = database.questionDao();

        ((d1.x_2) questionDao.database).b();
        g1.g_2 deleteAllQuestionStatement = ((d1.d0_2) questionDao.statements).a();
        ((d1.x_2) questionDao.database).c();
        try {
          deleteAllQuestionStatement.l();
          ((d1.x_2) questionDao.database).m();
        } finally {
          ((d1.x_2) questionDao.database).i();
          ((d1.d0_2) questionDao.statements).c(deleteAllQuestionStatement);
        }

        repository.quizzes.removeAll(repository.quizzes);
        repository.quizzes = null;
        repository.quizzes = new ArrayList();
        QuizDao quizDao = database.quizDao();

        ((d1.x_2) quizDao.database).b();
        g1.g_2 deleteAllQuizStatement = ((d1.d0_2) quizDao.statements).a();
        ((d1.x_2) quizDao.database).c();
        try {
          deleteAllQuizStatement.l();
          ((d1.x_2) quizDao.database).m();
        } finally {
          ((d1.x_2) quizDao.database).i();
          ((d1.d0_2) quizDao.statements).c(deleteAllQuizStatement);
        }

        // The reload runs only after all four deletes finish. An exception from any delete skips
        // the deletes after it and the reload.
        repository.loadQuizzes();
    }
  }
}
