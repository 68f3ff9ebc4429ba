/*
 * Callback contract invoked after the stored quizzes change.
 */
package app.quiz;

public interface QuizChangeListener {
    /**
     * ResetTask calls this for each listener while the repository's listener lock is held.
     */
    void onQuizzesChanged();
}
