/*
 * Runs one quiz-level database job, picked by type, and refreshes the repository's cached lists.
 * Types 0 and 1 reload the quiz's submissions through querySubmissions, sorted by student name
 * ascending or by score descending, and post "refresh-submission". Type 2 clears the quiz's
 * questions and answers and sets its question count to 0; type 3 deletes its submissions. Types 2
 * and 3 reload what they changed before posting their event. Any other type deletes the quiz and
 * everything under it, then starts a ResetTask on a new thread.
 */
package app.quiz;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartavan.quimee.QuimeeDatabase;

import java.util.ArrayList;

public final class QuizDbTask implements Runnable {
    public final int type;
    public final QuizRepository repository;
    public final Integer quizId;

    public QuizDbTask(QuizRepository repository, Integer quizId, int type) {
        this.type = type;
        this.repository = repository;
        this.quizId = quizId;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.repository.submissions = querySubmissions("SELECT * FROM submissionmodel where quiz_id=? order by student_name asc");
                this.repository.postSubmissionEvent("refresh-submission");
                return;
            case 1:
                // Highest score first: for example, scores 40, 90 and 75 come back as 90, 75, 40.
                this.repository.submissions = querySubmissions("SELECT * FROM submissionmodel where quiz_id=? order by score desc");
                this.repository.postSubmissionEvent("refresh-submission");
                return;
            case 2: {
                QuimeeDatabase database = this.repository.db;
                // Uses the question list already cached in the repository, so it must hold this
                // quiz's questions when this runs. Each question's id is passed as the
                // second key, and its answers go before the question rows.
                for (int i = 0; i < this.repository.questions.size(); i++) {
                    QuestionData question = (QuestionData) this.repository.questions.get(i);
                    database.answerDao().deleteQuizAnswers(this.quizId, question.id);
                }
                // removeAll with the list itself empties it. The field then gets a new empty list,
                // so any other holder of the old list also sees it empty.
                ArrayList answers = this.repository.answers;
                answers.removeAll(answers);
                this.repository.answers = null;
                this.repository.answers = new ArrayList<>();
                this.repository.questions.removeAll(this.repository.quizzes);
                this.repository.questions = null;
                this.repository.questions = new ArrayList<>();
                database.questionDao().deleteQuestions(this.quizId);
                this.repository.questions = database.questionDao().loadQuestions(this.quizId);
                // The count is set to 0 directly rather than taken from the reloaded list.
                database.quizDao().updateRecord(this.quizId, 0);
                this.repository.quizzes = database.quizDao().getQuizzes();
                this.repository.postQuestionEvent("delete-question", true);
                return;
            }
            case 3: {
                QuimeeDatabase database = this.repository.db;
                database.submissionDao().deleteByQuizId(this.quizId);
                // The cache is reloaded from the database rather than cleared in place.
                this.repository.submissions = database.submissionDao().getByQuizId(this.quizId);
                this.repository.postSubmissionEvent("delete-submission");
                return;
            }
            default: {
                QuimeeDatabase database = this.repository.db;
                // Order: submissions, then each question's answers, then the questions, then the
                // quiz row. Unlike type 2, the questions are read fresh from the database, so this
                // loop does not depend on the cached list.
                database.submissionDao().deleteByQuizId(this.quizId);
                ArrayList questions = database.questionDao().loadQuestions(this.quizId);
                for (int i = 0; i < questions.size(); i++) {
                    QuestionData question = (QuestionData) questions.get(i);
                    database.answerDao().deleteQuizAnswers(this.quizId, question.id);
                }
                database.questionDao().deleteQuestions(this.quizId);
                // Delete the quiz row itself
                QuizDao quizDao = database.quizDao();
                // The DAO's __db and impressionOwner fields serve as the Room database and as the
                // shared delete statement for the quiz row.
                RoomDatabase roomDatabase = (RoomDatabase) quizDao.__db;
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement deleteStatement = (SharedSQLiteStatement) quizDao.impressionOwner;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                if (this.quizId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, this.quizId.intValue());
                }
                // A failure rolls the delete back, since setTransactionSuccessful is skipped; the
                // statement is released in finally.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    deleteStatement.release(statement);
                }
                this.repository.quizzes = database.quizDao().getQuizzes();
                // The reset runs on its own thread and this task does not wait for it; this branch
                // posts no event.
                new Thread(new ResetTask(this.repository, 0)).start();
                return;
            }
        }
    }

    // Runs a submission query bound to the quiz id and maps every row.
    private ArrayList<SubmissionRecord> querySubmissions(String sql) {
        SubmissionDaoImpl submissionDao = this.repository.db.submissionDao();
        // The query has one argument slot, filled with the quiz id or bound to null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (this.quizId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, this.quizId.intValue());
        }
        ((RoomDatabase) submissionDao.database).assertNotSuspendingTransaction();
        Cursor cursor = ((RoomDatabase) submissionDao.database).query(query);
        ArrayList<SubmissionRecord> list;
        try {
            // Column indexes are looked up once by name, and the lookup throws if the result lacks
            // a column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int quizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
            int studentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "student_id");
            int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int studentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "student_name");
            int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            // The list is sized from the row count; with no rows it is returned empty.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SubmissionRecord submission = new SubmissionRecord();
                // Each nullable column is checked first, so a NULL becomes a null field rather
                // than 0 or a default string.
                if (cursor.isNull(idIndex)) {
                    submission.id = null;
                } else {
                    submission.id = cursor.getInt(idIndex);
                }
                if (cursor.isNull(quizIdIndex)) {
                    submission.quizId = null;
                } else {
                    submission.quizId = cursor.getInt(quizIdIndex);
                }
                if (cursor.isNull(studentIdIndex)) {
                    submission.studentId = null;
                } else {
                    submission.studentId = cursor.getInt(studentIdIndex);
                }
                if (cursor.isNull(scoreIndex)) {
                    submission.score = null;
                } else {
                    submission.score = cursor.getInt(scoreIndex);
                }
                if (cursor.isNull(studentNameIndex)) {
                    submission.studentName = null;
                } else {
                    submission.studentName = cursor.getString(studentNameIndex);
                }
                if (cursor.isNull(detailsIndex)) {
                    submission.details = null;
                } else {
                    submission.details = cursor.getString(detailsIndex);
                }
                if (cursor.isNull(createdAtIndex)) {
                    submission.createdAt = null;
                } else {
                    submission.createdAt = cursor.getLong(createdAtIndex);
                }
                if (cursor.isNull(updatedAtIndex)) {
                    submission.updatedAt = null;
                } else {
                    submission.updatedAt = cursor.getLong(updatedAtIndex);
                }
                list.add(submission);
            }
        } finally {
            // The cursor is closed and the query released even when mapping throws, so neither is
            // left open.
            cursor.close();
            query.release();
        }
        return list;
    }
}
