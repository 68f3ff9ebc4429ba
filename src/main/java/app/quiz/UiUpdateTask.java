/*
 * Runs one of three steps that refresh the quiz list on QuizListFragment, chosen by action. Action
 * 0 asks the repository to load quizzes. Action 1 readies the list, hides the loading views and
 * posts action 2 to the UI thread. Action 2, or any other value, copies the repository's quizzes
 * into the adapter.
 */
package app.quiz;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class UiUpdateTask implements Runnable {
    public final int action;
    public final QuizListFragment owner;

    public UiUpdateTask(QuizListFragment quizListFragment, int action) {
        this.action = action;
        this.owner = quizListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuizListFragment quizListFragment = this.owner;
        switch (this.action) {
            case 0:
                quizListFragment.repository.loadQuizzes();
                break;
            case 1:
                // The adapter and layout manager are created only on the first run, and later
                // refreshes reuse them. Action 2 relies on quizAdapter having been set here.
                if (quizListFragment.quizAdapter == null) {
                    CardAdapter adapter = new CardAdapter(quizListFragment.requireContext(), 2);
                    quizListFragment.quizAdapter = adapter;
                    adapter.owner = quizListFragment;
                    quizListFragment.quizList.setAdapter(adapter);
                    quizListFragment.quizList.setLayoutManager(new LinearLayoutManager(quizListFragment.requireContext()));
                }
                quizListFragment.toolbar.setVisibility(View.VISIBLE);
                quizListFragment.loadingLayout.setVisibility(View.GONE);
                quizListFragment.loadingIcon.setVisibility(View.GONE);
                quizListFragment.quizList.invalidate();
                // No follow-up is posted when the fragment has no activity or the activity is
                // finishing, so the list keeps its old items.
                if (quizListFragment.getActivity() == null || quizListFragment.getActivity().isFinishing()) {
                    break;
                } else {
                    quizListFragment.getActivity().runOnUiThread(new UiUpdateTask(quizListFragment, 2));
                    break;
                }
            default:
                QuizRepository repository = quizListFragment.repository;
                // quizLock is held only while the quizzes reference is read.
                ReentrantLock lock = repository.quizLock;
                ArrayList quizzes;
                try {
                    lock.lock();
                    quizzes = repository.quizzes;
                } finally {
                    lock.unlock();
                }
                quizListFragment.quizAdapter.setItems(quizzes);
                quizListFragment.quizAdapter.notifyDataSetChanged();
                break;
        }
    }
}
