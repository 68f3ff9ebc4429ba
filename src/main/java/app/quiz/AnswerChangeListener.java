/*
 * Callback contract through which answer changes are reported to a listener.
 */
package app.quiz;

public interface AnswerChangeListener {
    /**
     * Receives an answer event (such as "create-answer") and whether it succeeded.
     */
    void onAnswersChanged(String event, boolean success);
}
