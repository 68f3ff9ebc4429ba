/*
 * Supplies Room with one reusable SQL statement on the questionmodel table, chosen by
 * statementType at construction. Values 0 to 2 delete by id, by quiz or all rows; 3 to 5 set
 * question text, created_at or updated_at; any other value sets details. Callers bind the ?
 * placeholders in the order they appear.
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class QuestionSqlStatement extends SharedSQLiteStatement {

    public final int statementType;

    public QuestionSqlStatement(RoomDatabase db, int statementType) {
        super(db);
        this.statementType = statementType;
    }

    @Override
    public final String createQuery() {
        switch (this.statementType) {
            case 0:
                return "DELETE FROM questionmodel WHERE id=? ";
            case 1:
                // "in (?)" takes a single bound value, so it matches exactly like quiz_id = ?.
                return "DELETE FROM questionmodel where quiz_id in (?)";
            case 2:
                return "DELETE FROM questionmodel";
            case 3:
                return "UPDATE questionmodel SET question_text=? WHERE quiz_id=? and id =?";
            case 4:
                return "UPDATE questionmodel SET created_at = ? WHERE id = ?";
            case 5:
                return "UPDATE questionmodel SET updated_at = ? WHERE id = ?";
            default:
                return "UPDATE questionmodel SET details=? WHERE quiz_id=? and id =?";
        }
    }
}
