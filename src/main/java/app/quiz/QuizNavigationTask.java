package app.quiz;

import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.u_2;

import app.quiz2.PlayQuizFragment;

/**
 * index selects the action: 0 hops to the UI thread, 1 opens quiz editing, 2 opens submissions,
 * and any other value starts playing the quiz.
 */
public final class QuizNavigationTask implements Runnable {
    public final int index;
    public final QuizListFragment fragment;
    public final QuizModel quizItem;

    public QuizNavigationTask(QuizListFragment fragment, QuizModel quizItem, int index) {
        this.index = index;
        this.fragment = fragment;
        this.quizItem = quizItem;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0 -> {
                // This posts a copy with index 3, which reaches the default branch. Nothing
                // happens if the activity is gone or finishing.
                if (fragment.k() != null && !fragment.k().isFinishing()) {
                    fragment.k()
                            .runOnUiThread(new QuizNavigationTask(fragment, quizItem, 3));
                }
            }

            case 1 -> {
                // These keys must match the ones the target fragment reads, so rename both sides
                // together.
                Bundle bundle = new Bundle();
                bundle.putInt("quizID", quizItem.id);
                bundle.putInt("layoutHeight", fragment.layoutHeight);
                bundle.putInt("layoutWidth", fragment.layoutWidth);

                u_2 target = new EditQuizFragment();

                target
                        .Q(bundle);

                o0_2 fragmentManager = fragment
                        .k()
                        .j();

                a_2 transaction = new a_2(fragmentManager);

                transaction.j(target, "EditQuizFragment");
                transaction.e();
            }

            case 2 -> {
                Bundle bundle = new Bundle();
                bundle.putInt("quizID", quizItem.id);

                u_2 target = new SubmissionListFragment();

                target
                        .Q(new Bundle());
                target
                        .Q(bundle);

                o0_2 fragmentManager = fragment
                        .k()
                        .j();

                a_2 transaction = new a_2(fragmentManager);

                // The tag is "ScoreFragment", not the class name, and tag lookups must use that
                // string.
                transaction.j(target, "ScoreFragment");
                transaction.e();
            }

            default -> {
                // Starts a fresh attempt: not submitted, not started, score 0 and endAt 0.
                Bundle bundle = new Bundle();
                bundle.putInt("quizID", quizItem.id);
                bundle.putBoolean("hasSubmitted", false);
                bundle.putBoolean("hasStarted", false);
                bundle.putInt("quizScore", 0);
                bundle.putLong("endAt", 0);

                u_2 target = new PlayQuizFragment();

                target
                        .Q(new Bundle());
                target
                        .Q(bundle);

                o0_2 fragmentManager = fragment
                        .k()
                        .j();

                a_2 transaction = new a_2(fragmentManager);

                transaction.j(target, "PlayQuizFragment");
                transaction.e();
            }
        }
    }
}
