/*
 * Plain holder for one answer's data; every field is public and may be null.
 */
package app.quiz;

public final class AnswerModel {

	public Integer id;

	public String text;

	public Long createdAt;

	public Long updatedAt;

	public String details;

	public Boolean isCorrect;

	public Integer questionId;

	public Integer quizId;

	public Boolean selected;
}
