/*
 * Runs one of four quiz jobs, picked by mode, on whatever thread calls run. The first and second
 * fields are the job's two inputs and are cast to the types that mode expects, so a wrong pairing
 * throws ClassCastException. Creating a quiz writes one row inside a transaction and then reloads
 * the quiz list, while removing a listener holds the repository's quiz lock.
 */
package task;

import androidx.room.RoomDatabase;

import app.quiz.AnswerModel;
import app.quiz.EditQuestionFragment;
import app.quiz.QuestionAnswerTask;
import app.quiz.QuizModel;
import app.quiz.QuizRepository;
import app.quiz2.PlayQuizFragment;

import app.quiz.QuizUtils;

import java.util.concurrent.locks.ReentrantLock;

import storage.InsertionAdapter;

/**
 * One job by mode: 2 deletes an answer (EditQuestionFragment, AnswerModel), 5 unregisters a quiz
 * listener (QuizRepository, listener), 6 creates a quiz (QuizRepository, name), any other shows
 * the score on the play screen (PlayQuizFragment, Integer score; run on the UI thread).
 */
public final class QuizTask implements Runnable {
    public static final int DEFAULT_DURATION = 10;

    public final int mode;
    public final Object first;
    public final Object second;

    public QuizTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 2: {
                EditQuestionFragment fragment = (EditQuestionFragment) this.first;
                AnswerModel answer = (AnswerModel) this.second;
                // The nested task runs on this thread and finishes before run returns; it gets the
                // answer id together with the fragment's question and quiz ids.
                new QuestionAnswerTask(fragment.repository, answer.id, fragment.questionId, fragment.quizId, 1).run();
                return;
            }
            case 5: {
                QuizRepository repository = (QuizRepository) this.first;
                ReentrantLock lock = repository.quizLock;
                try {
                    // The lock keeps this removal from overlapping other code that holds quizLock
                    // while using the listener list.
                    lock.lock();
                    // remove drops one matching entry; an unknown listener leaves the list as it
                    // was.
                    repository.quizListeners.remove(this.second);
                } finally {
                    lock.unlock();
                }
                return;
            }
            case 6: {
                QuizRepository repository = (QuizRepository) this.first;
                QuizModel quiz = new QuizModel();
                quiz.name = (String) this.second;
                quiz.questionCount = 0;
                quiz.duration = DEFAULT_DURATION;
                quiz.details = "{}";
                // One timestamp feeds both fields, so a new quiz always has createdAt equal to
                // updatedAt.
                quiz.updatedAt = quiz.createdAt = QuizUtils.nowSeconds();
                RoomDatabase db = repository.db;
                db.beginTransaction();
                try {
                    ((InsertionAdapter) repository.db.quizDao().__insertionAdapterOfQuizModel).insert(quiz);
                    // Reached only when the insert returned normally; if it throws, endTransaction
                    // rolls back and the exception also skips the reload.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // The reload runs after the commit, so it sees the new row.
                repository.loadQuizzes();
                return;
            }
            default:
                ((PlayQuizFragment) this.first).showScore((Integer) this.second);
                return;
        }
    }
}
