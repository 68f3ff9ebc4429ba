package app.quiz;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Three actions on the quiz list fragment. 0 loads quizzes, 1 sets up the list and leaves loading
 * state, and any other value pushes the repository's quizzes into the adapter.
 */
public final class UiUpdateTask implements Runnable {
    public final int action;
    public final QuizListFragment owner;

    public UiUpdateTask(QuizListFragment quizListFragment, int action) {
        this.action = action;
        this.owner = quizListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        QuizListFragment quizListFragment = this.owner;
        switch (action) {
            case 0:
                quizListFragment.repository.loadQuizzes();
                break;
            case 1:
                // The adapter and layout manager are built only on the first run and reused
                // afterwards.
                if (quizListFragment.quizAdapter == null) {
                    CardAdapter adapter = new CardAdapter(quizListFragment.requireContext(), 2);
                    quizListFragment.quizAdapter = adapter;
                    adapter.listener = quizListFragment;
                    quizListFragment.quizList.setAdapter(adapter);
                    RecyclerView recyclerView = quizListFragment.quizList;
                    recyclerView.setLayoutManager(new LinearLayoutManager(quizListFragment.requireContext()));
                }
                quizListFragment.toolbar.setVisibility(0);
                quizListFragment.loadingLayout.setVisibility(8);
                quizListFragment.loadingIcon.setVisibility(8);
                quizListFragment.quizList.invalidate();
                // Action 2 is posted only while the activity exists and is not finishing. It
                // relies on the adapter created above.
                if (quizListFragment.getActivity() == null || quizListFragment.getActivity().isFinishing()) {
                    break;
                } else {
                    quizListFragment.getActivity().runOnUiThread(new UiUpdateTask(quizListFragment, 2));
                    break;
                }
            default:
                CardAdapter cardAdapter = quizListFragment.quizAdapter;
                QuizRepository quizRepository2 = quizListFragment.repository;
                ReentrantLock lock = quizRepository2.quizLock;
                ArrayList quizzes;
                // The lock guards only reading the quizzes reference. The list is handed to the
                // adapter after unlock.
                try {
                    lock.lock();
                    quizzes = quizRepository2.quizzes;
                } finally {
                    lock.unlock();
                }
                cardAdapter.setItems(quizzes);
                quizListFragment.quizAdapter.notifyDataSetChanged();
                break;
        }
    }
}
