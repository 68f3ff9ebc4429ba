/*
 * Reacts to answer changes for the play screen by preparing the fragment's AnswerAdapter once and
 * then showing the current question. The first call creates the adapter with the current question,
 * a tap handler and an empty item list, and asks the UI thread to attach it. Every call then gives
 * the question the repository's answer list if it has none, and passes it to showAnswers.
 */
package app.quiz2;

import app.quiz.AnswerAdapter;
import app.quiz.AnswerChangeListener;
import app.quiz.QuestionData;
import app.quiz.QuizRepository;

import events.AnswerTapHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs when the answers change. It makes sure the answer adapter exists and then shows the
 * current question with its options.
 */
public final class PlayAnswerChangeListener implements AnswerChangeListener {
    public final PlayQuizFragment fragment;

    public PlayAnswerChangeListener(PlayQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.quiz.AnswerChangeListener
    public final void onAnswersChanged(String event, boolean success) {
        // Both arguments are ignored, so every event leads to the same refresh.
        PlayQuizFragment fragment = this.fragment;
        // The adapter is created only once. Binding it to the list (QuizUiTask mode 10) is posted
        // only while getActivity() returns an activity that is not finishing.
        if (fragment.answerAdapter == null) {
            AnswerAdapter adapter = fragment.answerAdapter = new AnswerAdapter(fragment.requireContext());
            List questions = fragment.quizRepository.getQuestions();
            // currentIndex must be a valid index into getQuestions(), or get throws.
            adapter.question = (QuestionData) questions.get(fragment.currentIndex);
            adapter.answerTapHandler = new AnswerTapHandler(19, fragment);
            adapter.items = new ArrayList<>();
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new QuizUiTask(fragment, 10));
            }
        }
        // The question is read again here because it must follow currentIndex on every call, not
        // only on the first.
        QuestionData question = (QuestionData) fragment.quizRepository.getQuestions().get(fragment.currentIndex);
        // Options are filled only once per question. The repository's list reference is read under
        // answerLock and then shared with the question.
        if (question.options == null) {
            QuizRepository quizRepository = fragment.quizRepository;
            ReentrantLock lock = quizRepository.answerLock;
            ArrayList answers;
            try {
                lock.lock();
                answers = quizRepository.answers;
            } finally {
                lock.unlock();
            }
            // Once options is set, later calls keep it even if the repository assigns a new
            // answers list, because the null check skips this block.
            question.options = answers;
        }
        // The adapter's question is updated on every call, not only at creation, so it tracks
        // currentIndex.
        fragment.answerAdapter.question = question;
        fragment.showAnswers(question);
    }
}
