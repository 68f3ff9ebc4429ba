package app.quiz;

import android.view.View;

/**
 * Runs one fragment action selected by kind. Kind 0 refreshes the question list, kind 1 shows the
 * quiz and the toolbar, and any other value loads the quiz and its questions.
 */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final EditQuizFragment fragment;

    public UiActionRunnable(EditQuizFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EditQuizFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.listAdapter.setItems(fragment.quizRepository.getQuestions());
                fragment.listAdapter.notifyDataSetChanged();
                return;
            case 1:
                fragment.getClass();
                try {
                    // If populateQuiz throws, the toolbar and loading views keep their current
                    // visibility and the exception is discarded.
                    fragment.populateQuiz();
                    fragment.toolbar.setVisibility(View.VISIBLE);
                    fragment.loadingBackground.setVisibility(View.GONE);
                    fragment.loadingIcon.setVisibility(View.GONE);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                QuizModel quiz = fragment.quizRepository.findQuiz(fragment.quizId);
                fragment.quizInfo = quiz;
                if (quiz == null) {
                    // Quiz not cached yet: reload the quizzes and look it up again.
                    fragment.quizRepository.loadQuizzes();
                    fragment.quizInfo = fragment.quizRepository.findQuiz(fragment.quizId);
                }
                // Questions load even when the quiz is still missing after the reload, so quizInfo
                // may be null at this point.
                fragment.quizRepository.loadQuestions(fragment.quizId);
                return;
        }
    }
}
