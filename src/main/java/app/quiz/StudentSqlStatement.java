/*
 * Supplies the SQL for one shared student statement by code: 0 sets the name (?1) of row id (?2),
 * 1 deletes the row with that id, and any other code deletes every row.
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StudentSqlStatement extends SharedSQLiteStatement {
   public final int type;

   public StudentSqlStatement(RoomDatabase database, int type) {
      super(database);
      this.type = type;
   }

   @Override
   public final String createQuery() {
      int type = this.type;
      if (type != 0) {
         if (type != 1) {
            return "DELETE FROM studentmodel";
         } else {
            return "DELETE FROM studentmodel WHERE id=? ";
         }
      } else {
         return "UPDATE studentmodel SET name=? WHERE id=?";
      }
   }
}
