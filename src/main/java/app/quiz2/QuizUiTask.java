package app.quiz2;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.quiz.QuizCountdown;
import app.quiz.QuizListFragment;

import com.gartavan.quimee.R;

import app.quiz.QuizUtils;

/**
 * Runs one quiz step chosen by mode. Modes 6 and 7 are started on new threads; modes 8, 9 and 10
 * are posted to the UI thread.
 */
public final class QuizUiTask implements Runnable {
    public final int mode;
    public final PlayQuizFragment fragment;

    public QuizUiTask(PlayQuizFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Start the countdown, resuming from the stored end time if it is still ahead.
                if (this.fragment.quizCountdown == null) {
                    // Duration is in minutes. 30 gives 1800 s, and endAt is now + 1800. If a
                    // stored endAt is still ahead, for example now + 600, the timer resumes with
                    // 600 s, which is 600000 ms.
                    long remainingSeconds = this.fragment.quizInfo.duration.intValue() * 60;
                    long now = QuizUtils.nowSeconds();
                    long endAt = remainingSeconds + now;
                    if (this.fragment.getArguments().getLong("endAt") > now) {
                        remainingSeconds = this.fragment.getArguments().getLong("endAt") - now;
                    } else {
                        this.fragment.getArguments().putLong("endAt", endAt);
                    }
                    long millis = remainingSeconds * 1000L;
                    // After a submission, the stored remainingTime in seconds replaces the
                    // computed value. At least 1 s, so a timed-out attempt still ticks once (which
                    // shows the score) instead of finishing at once and submitting again.
                    if (this.fragment.answersSubmitted) {
                        millis = Math.max(1L, this.fragment.getArguments().getLong("remainingTime")) * 1000L;
                    }
                    this.fragment.quizCountdown = new QuizCountdown(this.fragment, millis, 1);
                    new Thread(new QuizUiTask(this.fragment, 6)).start();
                    return;
                }
                return;
            case 1:
                this.fragment.quizInfo = this.fragment.quizRepository.findQuiz(this.fragment.quizId);
                // If the quiz is not found, it is retried once after loadQuizzes(). A quiz that is
                // still missing sends the screen back to the quiz list.
                if (this.fragment.quizInfo == null) {
                    this.fragment.quizRepository.loadQuizzes();
                    this.fragment.quizInfo = this.fragment.quizRepository.findQuiz(this.fragment.quizId);
                }
                if (this.fragment.quizInfo == null) {
                    if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                        this.fragment.getActivity().runOnUiThread(new QuizUiTask(this.fragment, 5));
                    }
                    return;
                }
                new Thread(new QuizUiTask(this.fragment, 7)).start();
                if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                    this.fragment.getActivity().runOnUiThread(new QuizUiTask(this.fragment, 8));
                }
                // startQuiz() runs only if the quiz was already started, and only while getActivity()
                // returns an activity that is not finishing.
                if (this.fragment.quizStarted && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                    this.fragment.getActivity().runOnUiThread(new QuizUiTask(this.fragment, 9));
                    return;
                }
                return;
            case 2:
                this.fragment.dragDownLayout.setVisibility(View.GONE);
                return;
            case 3:
                this.fragment.dragDownLayout.setVisibility(View.VISIBLE);
                return;
            case 4:
                // The name field is enabled again only while the answers are not yet submitted.
                if (!this.fragment.answersSubmitted) {
                    this.fragment.studentNameInput.setEnabled(true);
                    return;
                }
                return;
            case 5:
                // Go back to the quiz list.
                FragmentTransaction transaction = this.fragment.requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, new QuizListFragment(), "QuizListFragment");
                transaction.commitNow();
                return;
            case 6:
                this.fragment.quizCountdown.start();
                return;
            case 7:
                this.fragment.quizRepository.loadQuestions(this.fragment.quizInfo.id);
                return;
            case 8:
                this.fragment.quizNameText.setText("Quiz : " + this.fragment.quizInfo.name);
                return;
            case 9:
                this.fragment.startQuiz();
                return;
            default:
                // Attaches answerAdapter to the list together with a LinearLayoutManager.
                this.fragment.recyclerView.setAdapter(this.fragment.answerAdapter);
                this.fragment.requireContext();
                this.fragment.recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.requireContext()));
                return;
        }
    }
}
