/*
 * Deletes rows for the question editor, then refreshes the repository's cached lists and posts an
 * event. Type 0 removes a question: its answers first, then the question row. After that it
 * reloads the quiz's questions, stores the new count on the quiz record, reloads the quiz list and
 * posts "delete-question". Any other type removes the answers of the quiz and question pair,
 * reloads them and posts "delete-answer".
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartavan.quimee.QuimeeDatabase;

public final class DeleteQuestionAnswerTask implements Runnable {
    public final int type;
    public final QuizRepository repository;
    public final Integer quizId;
    public final Integer questionId;

    public DeleteQuestionAnswerTask(QuizRepository repository, Integer quizId, Integer questionId, int type) {
        this.type = type;
        this.repository = repository;
        this.quizId = quizId;
        this.questionId = questionId;
    }

    @Override
    public final void run() {
        QuimeeDatabase database = this.repository.db;
        switch (this.type) {
            case 0:
                database.answerDao().deleteQuizAnswers(this.quizId, this.questionId);
                // Delete the question row itself
                QuestionDao questionDao = database.questionDao();
                RoomDatabase roomDatabase = questionDao.database;
                // Room checks that no suspending transaction is in progress before this blocking
                // write.
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement deleteStatement = questionDao.deleteQuestionStatement;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                if (this.questionId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, this.questionId.intValue());
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back; the statement is released to its shared
                // slot either way.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    deleteStatement.release(statement);
                }
                this.repository.questions = database.questionDao().loadQuestions(this.quizId);
                // The count comes from the reloaded list: for example, 6 questions before the
                // delete gives 5.
                database.quizDao().updateRecord(this.quizId, this.repository.questions.size());
                this.repository.quizzes = database.quizDao().getQuizzes();
                // Success is always posted as true; an exception ends run before any event is
                // posted.
                this.repository.postQuestionEvent("delete-question", true);
                return;
            default:
                database.answerDao().deleteQuizAnswers(this.quizId, this.questionId);
                this.repository.answers = database.answerDao().loadAnswers(this.quizId, this.questionId);
                this.repository.postAnswerEvent("delete-answer", true);
                return;
        }
    }
}
