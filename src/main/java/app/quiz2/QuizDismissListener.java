package app.quiz2;

import app.quiz.ImageResultListener;

/**
 * Shows the current question again whenever an image result arrives; both arguments are ignored.
 */
public final class QuizDismissListener implements ImageResultListener {
    public final PlayQuizFragment fragment;

    public QuizDismissListener(PlayQuizFragment quizFragment) {
        this.fragment = quizFragment;
    }

    @Override // app.quiz.ImageResultListener
    public final void onImageResult(String str, boolean z) {
        this.fragment.showQuestion();
    }
}
