package app.quiz2;

import app.quiz.QuestionChangeListener;

/**
 * Shows the current question again whenever an image result arrives; both arguments are ignored.
 */
public final class PlayQuestionChangeListener implements QuestionChangeListener {
    public final PlayQuizFragment fragment;

    public PlayQuestionChangeListener(PlayQuizFragment quizFragment) {
        this.fragment = quizFragment;
    }

    @Override // app.quiz.QuestionChangeListener
    public final void onImageResult(String str, boolean z) {
        this.fragment.showQuestion();
    }
}
