/*
 * A Runnable that saves an edited question's text and then its details, reloads the repository's
 * questions for quizId and posts an "update-question" event. Both updates acquire a shared
 * statement, bind quizId and questionId in the same positions and commit in separate transactions.
 * If the second update fails, the first stays committed. The reload runs last, so
 * repository.questions already holds both writes when the event is posted.
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateQuestionTask implements Runnable {
    public final String details;

    public final Integer quizId;

    public final Integer questionId;

    public final QuizRepository repository;

    public final String questionText;

    public UpdateQuestionTask(QuizRepository repository, Integer quizId, Integer questionId, String questionText, String details) {
        this.repository = repository;
        this.quizId = quizId;
        this.questionId = questionId;
        this.questionText = questionText;
        this.details = details;
    }

    @Override
    public final void run() {
        // Update the question text in its own transaction
        QuestionDao textDao = repository.db.questionDao();
        RoomDatabase textDb = textDao.database;
        textDb.assertNotSuspendingTransaction();
        SharedSQLiteStatement textStatement = textDao.updateQuestionTextStatement;
        // Placeholders are 1 for the new text, 2 for quiz_id and 3 for id. A null quizId or
        // questionId binds NULL, and since "= NULL" is never true in SQL, no row is updated.
        SupportSQLiteStatement textQuery = textStatement.acquire();
        if (questionText == null) {
            textQuery.bindNull(1);
        } else {
            textQuery.bindString(1, questionText);
        }
        if (quizId == null) {
            textQuery.bindNull(2);
        } else {
            textQuery.bindLong(2, quizId.intValue());
        }
        if (questionId == null) {
            textQuery.bindNull(3);
        } else {
            textQuery.bindLong(3, questionId.intValue());
        }
        textDb.beginTransaction();
        try {
            textQuery.executeUpdateDelete();
            textDb.setTransactionSuccessful();
        } finally {
            textDb.endTransaction();
            // Releasing in finally returns the statement for reuse even if the update throws.
            textStatement.release(textQuery);
        }

        // Update the question details in its own transaction
        QuestionDao detailsDao = repository.db.questionDao();
        RoomDatabase detailsDb = detailsDao.database;
        detailsDb.assertNotSuspendingTransaction();
        // Same WHERE shape as the text update, so the same two ids pick the row.
        SharedSQLiteStatement detailsStatement = detailsDao.updateDetailsStatement;
        SupportSQLiteStatement detailsQuery = detailsStatement.acquire();
        if (details == null) {
            detailsQuery.bindNull(1);
        } else {
            detailsQuery.bindString(1, details);
        }
        if (quizId == null) {
            detailsQuery.bindNull(2);
        } else {
            detailsQuery.bindLong(2, quizId.intValue());
        }
        if (questionId == null) {
            detailsQuery.bindNull(3);
        } else {
            detailsQuery.bindLong(3, questionId.intValue());
        }
        detailsDb.beginTransaction();
        try {
            detailsQuery.executeUpdateDelete();
            detailsDb.setTransactionSuccessful();
        } finally {
            detailsDb.endTransaction();
            detailsStatement.release(detailsQuery);
        }

        // Replaces the cached list with a fresh read after both commits.
        repository.questions = repository.db.questionDao().loadQuestions(quizId);
        repository.postQuestionEvent("update-question", true);
    }
}
