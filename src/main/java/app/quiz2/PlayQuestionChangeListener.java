/*
 * Passes question-change events to the play screen. Each notification calls showQuestion on the
 * fragment this listener was built with.
 */
package app.quiz2;

import app.quiz.QuestionChangeListener;

/**
 * Shows the current question again whenever the questions change; both arguments are ignored.
 */
public final class PlayQuestionChangeListener implements QuestionChangeListener {
    public final PlayQuizFragment fragment;

    public PlayQuestionChangeListener(PlayQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.quiz.QuestionChangeListener
    public final void onQuestionsChanged(String event, boolean success) {
        // showQuestion is called directly on the notifying thread, with no post to the UI thread.
        this.fragment.showQuestion();
    }
}
