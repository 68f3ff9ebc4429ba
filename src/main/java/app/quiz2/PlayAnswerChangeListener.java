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
    public final void onAnswersChanged(String result, boolean success) {
        PlayQuizFragment fragment = this.fragment;
        // The adapter is created only once. Binding it to the list (QuizUiTask mode 10) is posted
        // only while getActivity() returns an activity that is not finishing.
        if (fragment.answerAdapter == null) {
            AnswerAdapter session = fragment.answerAdapter = new AnswerAdapter(fragment.requireContext());
            List answers = fragment.quizRepository.getQuestions();
            // currentIndex must be a valid index into getQuestions(), or get throws.
            session.question = (QuestionData) ((ArrayList) answers).get(fragment.currentIndex);
            AnswerAdapter answerAdapter = fragment.answerAdapter;
            answerAdapter.answerTapHandler = new AnswerTapHandler(19, fragment);
            answerAdapter.items = new ArrayList<>();
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new QuizUiTask(fragment, 10));
            }
        }
        QuestionData quizItem = (QuestionData) ((ArrayList) fragment.quizRepository.getQuestions()).get(fragment.currentIndex);
        // Options are filled only once per question. The repository's list reference is read under
        // answerLock and then shared with the question.
        if (quizItem.options == null) {
            QuizRepository quizRepository = fragment.quizRepository;
            ReentrantLock lock = quizRepository.answerLock;
            ArrayList questions;
            try {
                lock.lock();
                questions = quizRepository.answers;
            } finally {
                lock.unlock();
            }
            quizItem.options = questions;
        }
        fragment.answerAdapter.question = quizItem;
        fragment.showAnswers(quizItem);
    }
}
