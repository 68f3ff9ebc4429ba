/*
 * Background runnable on the quiz repository with two jobs chosen by kind. Kind 0 notifies the
 * registered quiz listeners while holding quizLock. Any other value wipes the stored data through
 * the submission, answer, question and quiz DAOs in that order. Each wipe runs as its own Room
 * transaction on a shared statement, and the repository's matching cached lists are emptied along
 * the way. The wipe finishes by reloading quizzes.
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartavan.quimee.QuimeeDatabase;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class ResetTask implements Runnable {

  public final int kind;
  public final QuizRepository repository;

  public ResetTask(QuizRepository repository, int kind) {
    this.kind = kind;
    this.repository = repository;
  }

  @Override
  public final void run() {
    QuizRepository repository = this.repository;
    switch(this.kind) {
      case 0:
        // Notifies every registered listener; exceptions are swallowed.
        ReentrantLock lock = repository.quizLock;
        // Listeners are called while quizLock is held, and the lock is reentrant. One
        // exception from a callback skips every callback after it in this run.
        try {
          lock.lock();
          ArrayList listeners = repository.quizListeners;
          if (listeners.size() != 0) {
            for (int i = 0; i < listeners.size(); i++) {
              ((QuizChangeListener) listeners.get(i)).onQuizzesChanged();
            }
          }
        } catch (Exception ignored) {
        } finally {
          lock.unlock();
        }
        return;
      default:
        // Empties every table, resets the cached lists and reloads the quizzes.
        QuimeeDatabase database = repository.db;
        // A failed delete throws out of run after its finally block, so the later tables and lists
        // are left untouched.
        SubmissionDaoImpl submissionDao = database.submissionDao();
        ((RoomDatabase) submissionDao.database).assertNotSuspendingTransaction();
        SupportSQLiteStatement deleteAllSubmissionAnswersStatement = ((SharedSQLiteStatement) submissionDao.cache).acquire();
        ((RoomDatabase) submissionDao.database).beginTransaction();
        try {
          // setTransactionSuccessful is reached only when the delete succeeds. Otherwise
          // endTransaction rolls back, and the finally block still returns the statement to its
          // shared cache.
          deleteAllSubmissionAnswersStatement.executeUpdateDelete();
          ((RoomDatabase) submissionDao.database).setTransactionSuccessful();
        } finally {
          ((RoomDatabase) submissionDao.database).endTransaction();
          ((SharedSQLiteStatement) submissionDao.cache).release(deleteAllSubmissionAnswersStatement);
        }

        // removeAll on the list itself empties it in place, so any code still holding the old list
        // sees it empty. A fresh list then replaces the field.
        repository.questions.removeAll(repository.questions);
        repository.questions = null;
        repository.questions = new ArrayList();
        AnswerDao answerDao = database.answerDao();

        answerDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement deleteAllAnswersStatement = answerDao.deleteAllStatement.acquire();
        answerDao.database.beginTransaction();
        try {
          deleteAllAnswersStatement.executeUpdateDelete();
          answerDao.database.setTransactionSuccessful();
        } finally {
          answerDao.database.endTransaction();
          answerDao.deleteAllStatement.release(deleteAllAnswersStatement);
        }

        // The answers cache is emptied only after the answer delete has committed.
        repository.answers.removeAll(repository.answers);
        repository.answers = null;
        repository.answers = new ArrayList();
        QuestionDao questionDao = database.questionDao();

        questionDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement deleteAllQuestionStatement = questionDao.deleteAllStatement.acquire();
        questionDao.database.beginTransaction();
        try {
          deleteAllQuestionStatement.executeUpdateDelete();
          questionDao.database.setTransactionSuccessful();
        } finally {
          questionDao.database.endTransaction();
          questionDao.deleteAllStatement.release(deleteAllQuestionStatement);
        }

        // The quiz cache is emptied before the quiz table, so the list is already fresh when
        // loadQuizzes runs.
        repository.quizzes.removeAll(repository.quizzes);
        repository.quizzes = null;
        repository.quizzes = new ArrayList();
        QuizDao quizDao = database.quizDao();

        ((RoomDatabase) quizDao.__db).assertNotSuspendingTransaction();
        SupportSQLiteStatement deleteAllQuizStatement = ((SharedSQLiteStatement) quizDao.videoEventsOwner).acquire();
        ((RoomDatabase) quizDao.__db).beginTransaction();
        try {
          deleteAllQuizStatement.executeUpdateDelete();
          ((RoomDatabase) quizDao.__db).setTransactionSuccessful();
        } finally {
          ((RoomDatabase) quizDao.__db).endTransaction();
          ((SharedSQLiteStatement) quizDao.videoEventsOwner).release(deleteAllQuizStatement);
        }

        // Reloading comes last, so it reads only after all four deletes have committed.
        repository.loadQuizzes();
    }
  }
}
