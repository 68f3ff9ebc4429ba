package app.quiz2;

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
    public final QuestionData quizItem;

    public QuizUpdateTask(PlayQuizFragment quizFragment, QuestionData quizData, int i) {
        this.mode = i;
        this.fragment = quizFragment;
        this.quizItem = quizData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Reload the answers of this question and notify listeners.
                QuizRepository quizRepository = this.fragment.quizRepository;
                quizRepository.answers = quizRepository.db.answerDao().loadAnswers(this.fragment.quizId, this.quizItem.id);
                // Listeners are told through the "refresh-answer" key once answers holds the new
                // list.
                quizRepository.postAnswerEvent("refresh-answer", true);
                return;
            }
            default: {
                // Visibility 0 shows a view and 8 hides it. The start button and its background
                // come back only while the quiz has not started.
                this.fragment.toolbar.setVisibility(0);
                this.fragment.loadingBar.setVisibility(8);
                this.fragment.loadingBackground.setVisibility(8);
                if (!this.fragment.quizStarted) {
                    this.fragment.startButton.setVisibility(0);
                    this.fragment.loadingBackground.setVisibility(0);
                }
                AnswerAdapter answerAdapter = this.fragment.answerAdapter;
                // The adapter takes the question's own options list, so later changes to that list
                // show up in the adapter.
                answerAdapter.items = this.quizItem.options;
                answerAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
