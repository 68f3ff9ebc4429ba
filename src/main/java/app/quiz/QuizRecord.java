package app.quiz;

/**
 * The boxed fields stay null until assigned, so check them before unboxing.
 */
public final class QuizRecord {
    public String title;
    public String description;
    public Integer timeLimit;
    public Integer quizId;
    public Long createdAt;
    public Long endAt;
    public Integer maxScore;
    public Integer questionCount;
}
