package app.quiz2;

import android.view.View;

import app.quiz.AnswerAdapter;
import app.quiz.QuestionData;
import app.quiz.QuizRepository;

/**
 * Mode 0 reloads one question's answers from the database. Any other mode updates views, so it
 * must run on the UI thread.
 */
public final class QuizUpdateTask implements Runnable {
    public final int mode;
    public final PlayQuizFragment fragment;
    public final QuestionData question;

    public QuizUpdateTask(PlayQuizFragment fragment, QuestionData question, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.question = question;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Reload the answers of this question and notify listeners.
                QuizRepository quizRepository = this.fragment.quizRepository;
                quizRepository.answers = quizRepository.db.answerDao().loadAnswers(this.fragment.quizId, this.question.id);
                // Listeners are told through the "refresh-answer" key once answers holds the new
                // list.
                quizRepository.postAnswerEvent("refresh-answer", true);
                return;
            }
            default: {
                // VISIBLE shows a view and GONE hides it. The start button and its background
                // come back only while the quiz has not started.
                this.fragment.toolbar.setVisibility(View.VISIBLE);
                this.fragment.loadingBar.setVisibility(View.GONE);
                this.fragment.loadingBackground.setVisibility(View.GONE);
                if (!this.fragment.quizStarted) {
                    this.fragment.startButton.setVisibility(View.VISIBLE);
                    this.fragment.loadingBackground.setVisibility(View.VISIBLE);
                }
                AnswerAdapter answerAdapter = this.fragment.answerAdapter;
                // The adapter takes the question's own options list, so later changes to that list
                // show up in the adapter.
                answerAdapter.items = this.question.options;
                answerAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
