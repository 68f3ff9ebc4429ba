/*
 * Gives Room one reusable SQL statement for the answermodel table, chosen by variant. Variant 0
 * deletes by id, 1 deletes by quiz and question, 2 deletes every row, and 3 to 5 update the answer
 * text or a timestamp by id. Bound values must follow the order of the ? marks in each query.
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnswerSqlStatement extends SharedSQLiteStatement {
    public final int variant;

    public AnswerSqlStatement(RoomDatabase sqlDatabase, int variant) {
        super(sqlDatabase);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM answermodel WHERE id=? ";
            case 1:
                return "DELETE FROM answermodel WHERE quiz_id=? and question_id=?";
            case 2:
                return "DELETE FROM answermodel";
            case 3:
                return "UPDATE answermodel SET answer_text=? WHERE id=?";
            case 4:
                return "UPDATE answermodel SET created_at = ? WHERE id = ?";
            case 5:
                return "UPDATE answermodel SET updated_at = ? WHERE id = ?";
            default:
                // Every variant not matched above lands here, for example 6 or -1, and sets
                // is_correct by id.
                return "UPDATE answermodel SET is_correct =? WHERE id = ?";
        }
    }
}
