/*
 * Callback contract for screens notified after question data changes.
 */
package app.quiz;

public interface QuestionChangeListener {
    /**
     * Receives a question event (such as "create-question") and whether it succeeded.
     */
    void onQuestionsChanged(String event, boolean success);
}
