/*
 * Supplies Room with the insert statement and the column binding for five entity kinds, chosen by
 * the kind field. Room prepares createQuery and calls bind for each entity, so the n-th value
 * passed to bindValues must match the n-th column in the query of the same kind. Every value goes
 * through bindValues, which maps null, numbers and other objects to SQLite NULL, integer and text.
 */
package storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.quiz.AnswerModel;
import app.quiz.QuestionData;
import app.quiz.StudentRecord;
import app.quiz.QuizModel;
import app.quiz.SubmissionRecord;

/**
 * The insert of one model, picked by kind: 7 answers, 8 questions, 9 quizzes, 10 students, 11
 * submissions. A null id binds SQL NULL, so SQLite assigns the next id.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Any kind other than 7 to 10 falls to the submission query and the submission bind, so both
     * switches must agree on that default.
     */
    public final int kind;

    public InsertionAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 7:
                // OR ABORT makes a constraint conflict, such as a duplicate id, abort this
                // statement and raise an error instead of replacing the row.
                return "INSERT OR ABORT INTO `AnswerModel` (`id`,`quiz_id`,`question_id`,`answer_text`,`is_correct`,`is_selected`,`details`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR ABORT INTO `QuestionModel` (`id`,`quiz_id`,`question_text`,`question_type`,`details`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR ABORT INTO `QuizModel` (`id`,`quiz_name`,`total_question`,`duration`,`details`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR ABORT INTO `StudentModel` (`id`,`name`,`details`,`created_at`,`updated_at`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `SubmissionModel` (`id`,`quiz_id`,`student_id`,`score`,`student_name`,`details`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        switch (this.kind) {
            // Nine values fill nine placeholders; is_correct and is_selected go through flag, so
            // they bind as 1 or 0 rather than as the text true or false.
            case 7: {
                AnswerModel answer = (AnswerModel) entity;
                bindValues(stmt, answer.id, answer.quizId, answer.questionId, answer.text, flag(answer.isCorrect),
                        flag(answer.selected), answer.details, answer.createdAt, answer.updatedAt);
                return;
            }
            case 8: {
                QuestionData question = (QuestionData) entity;
                bindValues(stmt, question.id, question.quizId, question.text, question.type, question.details,
                        question.createdAt, question.updatedAt);
                return;
            }
            case 9: {
                QuizModel quiz = (QuizModel) entity;
                bindValues(stmt, quiz.id, quiz.name, quiz.questionCount, quiz.duration, quiz.details,
                        quiz.createdAt, quiz.updatedAt);
                return;
            }
            case 10: {
                StudentRecord student = (StudentRecord) entity;
                bindValues(stmt, student.id, student.name, student.details, student.createdAt, student.updatedAt);
                return;
            }
            default: {
                SubmissionRecord record = (SubmissionRecord) entity;
                bindValues(stmt, record.id, record.quizId, record.studentId, record.score, record.studentName,
                        record.details, record.createdAt, record.updatedAt);
            }
        }
    }

    /** A Boolean column holds 1 or 0, or NULL when unset. */
    private static Integer flag(Boolean value) {
        // Boolean is not a Number, so without this conversion bindValues would store its toString
        // text.
        return value == null ? null : (value ? 1 : 0);
    }

    /** Binds the values to ?1, ?2, ... in order: null as NULL, numbers as long, the rest as text. */
    public static void bindValues(SupportSQLiteProgram stmt, Object... values) {
        // Placeholders are 1-based, hence i + 1.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                stmt.bindNull(i + 1);
            } else if (value instanceof Number) {
                // longValue truncates fractional numbers, so a Double of 2.5 binds as 2.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            } else {
                // Anything that is neither null nor a Number, such as a String, binds as its
                // toString text.
                stmt.bindString(i + 1, value.toString());
            }
        }
    }
}
