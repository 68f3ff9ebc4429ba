/*
 * Plain data holder for one submission row, including the student's name, score and JSON details.
 */
package app.quiz;

/**
 * The boxed fields stay null until assigned, so check them before unboxing.
 */
public final class SubmissionRecord {
    public String studentName;
    public String details;
    public Integer studentId;
    public Integer id;
    public Long createdAt;
    public Long updatedAt;
    public Integer score;
    public Integer quizId;
}
