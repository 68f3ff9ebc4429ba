/*
 * Supplies the SQL for one shared Room statement on the quizmodel table, chosen by queryId. Value
 * 0 deletes one quiz by id and 1 deletes every row. Values 2 to 5 set a quiz's name, created_at,
 * updated_at or total_question, and any other value sets its duration.
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class QuizQueryStatement extends SharedSQLiteStatement {

  public final int queryId;

  public QuizQueryStatement(RoomDatabase database, int queryId) {
    super(database);
    this.queryId = queryId;
  }

  @Override
  public final String createQuery() {
    switch(this.queryId) {
      case 0:
        return "DELETE FROM quizmodel WHERE id=? ";
      case 1:
        return "DELETE FROM quizmodel";
      case 2:
        // In each UPDATE the new value binds to the first placeholder and the id to the second.
        return "UPDATE quizmodel SET quiz_name=? WHERE id=?";
      case 3:
        return "UPDATE quizmodel SET created_at = ? WHERE id = ?";
      case 4:
        return "UPDATE quizmodel SET updated_at = ? WHERE id = ?";
      case 5:
        return "UPDATE quizmodel SET total_question = ? WHERE id = ?";
      default:
        return "UPDATE quizmodel SET duration = ? WHERE id = ?";
    }
  }
}
