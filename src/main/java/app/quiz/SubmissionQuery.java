/*
 * Supplies the SQL for one reusable Room statement on the submissionmodel table, chosen by
 * queryKind. Kind 0 updates every column of the row matched by id, 1 deletes by id, 2 sets details
 * by id and 3 deletes all rows. Any other kind, including 4 and negative values, deletes by
 * quiz_id.
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SubmissionQuery extends SharedSQLiteStatement {
    public final int queryKind;

    public SubmissionQuery(RoomDatabase database) {
        super(database);
        this.queryKind = 0;
    }

    public SubmissionQuery(RoomDatabase database, int kind) {
        super(database);
        this.queryKind = kind;
    }

    @Override
    public String createQuery() {
        switch (queryKind) {
            case 0:
                return "UPDATE OR ABORT `SubmissionModel` SET `id` = ?,`quiz_id` = ?,`student_id` = ?,`score` = ?,`student_name` = ?,`details` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
            case 1:
                return "DELETE FROM submissionmodel WHERE id=? ";
            case 2:
                return "UPDATE submissionmodel SET details=? where id=?";
            case 3:
                return "DELETE FROM submissionmodel";
            default:
                return "DELETE FROM submissionmodel WHERE quiz_id=?";
        }
    }
}
