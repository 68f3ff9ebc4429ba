/*
 * Turns a submission's stored JSON text into string fields for display and does not throw on bad
 * input. parse falls back to an empty object, so every field becomes "" rather than null.
 */
package app.quiz;

import org.json.JSONObject;

/**
 * The details of one submission, read from the JSON that
 * SubmissionSaveTask stores in the submission's details column. A missing key, or details that are
 * not JSON, reads as "".
 */
public final class SubmissionDetails {
    public String submissionID;
    public String quizName;
    public String lastModifiedQuiz;
    public String totalQuestion;
    public String studentName;
    public String totalCorrectAnswer;
    public String score;

    public static SubmissionDetails parse(String json) {
        JSONObject details;
        try {
            // Null or malformed text makes the constructor throw, and the catch below turns that
            // into empty details.
            details = new JSONObject(json);
        } catch (Exception e) {
            details = new JSONObject();
        }
        SubmissionDetails submission = new SubmissionDetails();
        // optString turns values that are not strings into text, so a number 7 stored under a key
        // reads as "7".
        submission.submissionID = details.optString("submissionID");
        submission.quizName = details.optString("quizName");
        submission.lastModifiedQuiz = details.optString("lastModifiedQuiz");
        submission.totalQuestion = details.optString("totalQuestion");
        submission.studentName = details.optString("studentName");
        submission.totalCorrectAnswer = details.optString("totalCorrectAnswer");
        submission.score = details.optString("score");
        return submission;
    }
}
