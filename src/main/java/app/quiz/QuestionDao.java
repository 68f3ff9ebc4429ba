/*
 * Reads and writes rows of the questionmodel table through a Room database. The constructor builds
 * one insertion adapter and five shared statements, each a QuestionSqlStatement chosen by a
 * numeric kind. They are kept as public fields so other tasks can run them. loadQuestions maps
 * cursor rows to QuestionData, while insertQuestion and deleteQuestions change rows.
 */
package app.quiz;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import storage.InsertionAdapter;

import java.util.ArrayList;

/**
 * Access to the questionmodel table. The statements are QuestionSqlStatement types; ResetTask,
 * DeleteQuestionAnswerTask and UpdateQuestionTask run some of them themselves.
 */
public final class QuestionDao {
    public final RoomDatabase database;
    public final InsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteQuestionStatement;
    public final SharedSQLiteStatement deleteQuestionsStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement updateQuestionTextStatement;
    public final SharedSQLiteStatement updateDetailsStatement;

    public QuestionDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 8);
        this.deleteQuestionStatement = new QuestionSqlStatement(database, 0);
        this.deleteQuestionsStatement = new QuestionSqlStatement(database, 1);
        this.deleteAllStatement = new QuestionSqlStatement(database, 2);
        this.updateQuestionTextStatement = new QuestionSqlStatement(database, 3);
        this.updateDetailsStatement = new QuestionSqlStatement(database, 6);
    }

    /**
     * Questions of one quiz, oldest first, so the last row is the newest question.
     */
    public final ArrayList loadQuestions(Integer quizId) {
        // Rows whose created_at is null are left out. Ties on created_at are ordered by id, so the
        // order stays stable for equal timestamps.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM questionmodel where quiz_id=? and created_at not null order by created_at asc, id asc", 1);
        // The SQL has one placeholder, so acquire reserves one argument, and quizId fills it.
        InsertionAdapter.bindValues(query, quizId);
        this.database.assertNotSuspendingTransaction();
        // Both the cursor and the pooled query must be released, which the finally block does even
        // when a column lookup throws.
        Cursor cursor = this.database.query(query);
        try {
            // Indexes are looked up once by name, so the mapping does not depend on the table's
            // column order; a missing column throws IllegalArgumentException before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int quizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question_text");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question_type");
            int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            ArrayList<QuestionData> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                QuestionData question = new QuestionData();
                question.id = AnswerDao.readInt(cursor, idIndex);
                question.quizId = AnswerDao.readInt(cursor, quizIdIndex);
                // Each nullable column is checked first, so a SQL NULL stays null in the boxed
                // field; for the Long columns, getLong alone would give 0.
                question.text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                question.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                question.details = cursor.isNull(detailsIndex) ? null : cursor.getString(detailsIndex);
                question.createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getLong(createdAtIndex);
                question.updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getLong(updatedAtIndex);
                list.add(question);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs the kind-1 shared statement through AnswerDao.execute, with quizId as its only
     * argument.
     */
    public final void deleteQuestions(Integer quizId) {
        AnswerDao.execute(this.database, this.deleteQuestionsStatement, quizId);
    }

    /**
     * All given questions go in one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row. An empty array commits nothing.
     */
    public final void insertQuestion(QuestionData... questions) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(questions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
