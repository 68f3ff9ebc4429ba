package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/**
 * App code (not an SDK class): the details of one submission, read from the JSON that
 * SubmissionSaveTask stores in the submission's details column. A missing key, or details that are
 * not JSON, reads as "".
 */
public final class rq {
    public String k; // submissionID
    public String m; // quizName
    public String n; // lastModifiedQuiz
    public String o; // totalQuestion
    public String q; // studentName
    public String r; // totalCorrectAnswer
    public String s; // score

    public static rq p(String json) {
        JSONObject details;
        try {
            details = new JSONObject(json);
        } catch (Exception e) {
            details = new JSONObject();
        }
        rq submission = new rq();
        submission.k = details.optString("submissionID");
        submission.m = details.optString("quizName");
        submission.n = details.optString("lastModifiedQuiz");
        submission.o = details.optString("totalQuestion");
        submission.q = details.optString("studentName");
        submission.r = details.optString("totalCorrectAnswer");
        submission.s = details.optString("score");
        return submission;
    }
}
