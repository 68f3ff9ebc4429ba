/*
 * Plain data holder for a quiz; every field is boxed, so each may be null.
 */
package app.quiz;

public final class QuizModel {
    public String details;
    public Integer duration;
    public String name;
    public Long updatedAt;
    public Integer questionCount;
    public Integer id;
    public Long createdAt;
}
