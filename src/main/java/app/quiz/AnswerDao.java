/*
 * Reads and writes answer rows through Room. loadAnswers runs a query and maps each cursor row to
 * an AnswerModel. The write methods bind their arguments into one of the shared statements built
 * in the constructor and run it through execute. insertAnswers runs the insertion adapter instead.
 * Each method asserts first that no suspending transaction is open, then does its work inside its
 * own transaction.
 */
package app.quiz;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import storage.InsertionAdapter;

import java.util.ArrayList;

/**
 * Access to the answermodel table. The statements are AnswerSqlStatement variants; ResetTask,
 * QuestionAnswerTask and UpdateAnswerTask run some of them themselves.
 */
public final class AnswerDao {
    public final RoomDatabase database;
    public final InsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAnswerStatement;
    public final SharedSQLiteStatement deleteQuizAnswersStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement updateTextStatement;
    public final SharedSQLiteStatement updateIsCorrectStatement;

    public AnswerDao(RoomDatabase database) {
        this.database = database;
        // Each statement is built once here and reused by every later call; a
        // SharedSQLiteStatement hands out its compiled statement through acquire and takes it back
        // through release.
        this.insertionAdapter = new InsertionAdapter(this, database, 7);
        this.deleteAnswerStatement = new AnswerSqlStatement(database, 0);
        this.deleteQuizAnswersStatement = new AnswerSqlStatement(database, 1);
        this.deleteAllStatement = new AnswerSqlStatement(database, 2);
        this.updateTextStatement = new AnswerSqlStatement(database, 3);
        this.updateIsCorrectStatement = new AnswerSqlStatement(database, 6);
    }

    /**
     * Answers of one question, oldest first; rows made in the same second keep their insert order.
     */
    public final ArrayList loadAnswers(Integer quizId, Integer questionId) {
        // The two placeholders take quizId and then questionId. A row whose created_at is null
        // never appears in the list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM answermodel where quiz_id=? and question_id=? and created_at not null order by created_at asc, id asc", 2);
        InsertionAdapter.bindValues(query, quizId, questionId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            // Column positions are looked up once, before the loop. A missing column throws here,
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int quizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
            int questionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question_id");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "answer_text");
            int correctIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_correct");
            int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_selected");
            int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            // Sized to the row count so the list does not grow while filling. An empty result
            // gives an empty list, never null.
            ArrayList<AnswerModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AnswerModel answer = new AnswerModel();
                answer.id = readInt(cursor, idIndex);
                answer.quizId = readInt(cursor, quizIdIndex);
                answer.questionId = readInt(cursor, questionIdIndex);
                answer.text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                // SQL NULL stays null, and any nonzero integer reads as true. For example, a
                // stored 2 gives true and a stored 0 gives false.
                answer.isCorrect = cursor.isNull(correctIndex) ? null : cursor.getInt(correctIndex) != 0;
                answer.selected = cursor.isNull(selectedIndex) ? null : cursor.getInt(selectedIndex) != 0;
                answer.details = cursor.isNull(detailsIndex) ? null : cursor.getString(detailsIndex);
                answer.createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getLong(createdAtIndex);
                answer.updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getLong(updatedAtIndex);
                list.add(answer);
            }
            return list;
        } finally {
            // Runs on success and on exception alike: it closes the cursor and gives the query
            // object back to Room.
            cursor.close();
            query.release();
        }
    }

    public final void deleteQuizAnswers(Integer quizId, Integer questionId) {
        execute(this.database, this.deleteQuizAnswersStatement, quizId, questionId);
    }

    /** ?1 is the flag and ?2 the answer id. */
    public final void updateIsCorrect(Integer id, Boolean correct) {
        // A null flag binds SQL NULL rather than 0 or 1.
        execute(this.database, this.updateIsCorrectStatement, correct == null ? null : (correct ? 1 : 0), id);
    }

    public final void insertAnswers(AnswerModel... answers) {
        this.database.assertNotSuspendingTransaction();
        // All answers go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the call.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(answers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Checks for SQL NULL first, so a missing value becomes a null Integer.
     */
    static Integer readInt(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    /** Binds the values in order and runs the statement in its own transaction. */
    static void execute(RoomDatabase database, SharedSQLiteStatement shared, Object... values) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = shared.acquire();
        // Values are bound in the order given, so callers must pass them in the order of the
        // statement's placeholders.
        InsertionAdapter.bindValues(stmt, values);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally, so a failed update still hands the statement back for the next
            // call.
            shared.release(stmt);
        }
    }
}
