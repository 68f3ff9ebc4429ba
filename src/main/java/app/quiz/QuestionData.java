/*
 * Plain mutable holder for one question's stored fields.
 */
package app.quiz;

import java.util.List;

public final class QuestionData {

  public Integer quizId;

  public Integer id;

  public List options;

  public String details;

  public String text;

  public String type;

  public Long createdAt;

  public Long updatedAt;
}
