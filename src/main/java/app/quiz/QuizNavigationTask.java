/*
 * Switches the main fragment container from the quiz list to another screen for one quiz. Each
 * instance carries its list fragment, the quiz and an action code. run either reposts itself to
 * the UI thread or performs a synchronous fragment replace that passes the quiz id in the
 * arguments. Because commitNow runs the transaction immediately, the replacing branches need the
 * UI thread, which the action-0 hop provides for playing.
 */
package app.quiz;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gartavan.quimee.R;

import app.quiz2.PlayQuizFragment;

/**
 * action selects what runs: 0 hops to the UI thread, 1 opens quiz editing, 2 opens submissions,
 * and any other value starts playing the quiz.
 */
public final class QuizNavigationTask implements Runnable {
    public final int action;
    public final QuizListFragment fragment;
    public final QuizModel quiz;

    public QuizNavigationTask(QuizListFragment fragment, QuizModel quiz, int action) {
        this.action = action;
        this.fragment = fragment;
        this.quiz = quiz;
    }

    @Override
    public final void run() {
        switch (action) {
            // Arrow cases do not fall through, so action 0 only posts the copy and navigates
            // nothing itself.
            case 0 -> {
                // This posts a copy with action 3, which reaches the default branch. Nothing
                // happens if the activity is gone or finishing.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    fragment.getActivity()
                            .runOnUiThread(new QuizNavigationTask(fragment, quiz, 3));
                }
            }

            case 1 -> {
                // The editing screen also receives the list fragment's layout height and width
                // alongside the quiz id.
                Bundle bundle = new Bundle();
                bundle.putInt("quizID", quiz.id);
                bundle.putInt("layoutHeight", fragment.layoutHeight);
                bundle.putInt("layoutWidth", fragment.layoutWidth);

                Fragment target = new EditQuizFragment();

                target
                        .setArguments(bundle);

                FragmentManager fragmentManager = fragment
                        .requireActivity()
                        .getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // replace removes whatever fragment is in the container, and the tag lets the new
                // one be found later with findFragmentByTag.
                transaction.replace(R.id.fragment_container, target, "EditQuizFragment");
                // No back-stack entry is added, so a system back press does not undo this replace.
                transaction.commitNow();
            }

            case 2 -> {
                Bundle bundle = new Bundle();
                // Only the quiz id is passed to the submissions screen.
                bundle.putInt("quizID", quiz.id);

                Fragment target = new SubmissionListFragment();

                target
                        .setArguments(new Bundle());
                target
                        .setArguments(bundle);

                FragmentManager fragmentManager = fragment
                        .requireActivity()
                        .getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.replace(R.id.fragment_container, target, "ScoreFragment");
                transaction.commitNow();
            }

            // Action 3, higher actions and negative actions all land here. The bundle describes an
            // attempt not yet begun: both flags false, score 0 and endAt 0.
            default -> {
                Bundle bundle = new Bundle();
                bundle.putInt("quizID", quiz.id);
                bundle.putBoolean("hasSubmitted", false);
                bundle.putBoolean("hasStarted", false);
                bundle.putInt("quizScore", 0);
                bundle.putLong("endAt", 0);

                Fragment target = new PlayQuizFragment();

                target
                        .setArguments(new Bundle());
                target
                        .setArguments(bundle);

                FragmentManager fragmentManager = fragment
                        .requireActivity()
                        .getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.replace(R.id.fragment_container, target, "PlayQuizFragment");
                transaction.commitNow();
            }
        }
    }
}
