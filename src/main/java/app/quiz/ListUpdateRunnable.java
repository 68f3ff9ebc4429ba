package app.quiz;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Runs one step chosen by mode. Default loads submissions off the UI thread and posts
 * "refresh-submission". Mode 0 builds the list and hides the overlay. Mode 1 hands the submissions to
 * the adapter.
 */
public final class ListUpdateRunnable implements Runnable {
    public final int mode;
    public final SubmissionListFragment owner;

    public ListUpdateRunnable(SubmissionListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void run() {
        switch (mode) {
            case 0:
                // The adapter and layout manager are created once. Later runs reuse them.
                if (owner.listAdapter == null) {
                    Context context = owner.requireContext();
                    owner.listAdapter = new CardAdapter(context, 3);
                    owner.listAdapter.owner = this.owner;
                    owner.recyclerView.setAdapter(owner.listAdapter);
                    owner.requireContext();
                    owner.recyclerView.setLayoutManager(new LinearLayoutManager
                            (owner.requireContext()));
                }
                owner.toolbar.setVisibility(View.VISIBLE);
                owner.loadingBackground.setVisibility(View.GONE);
                owner.loadingIcon.setVisibility(View.GONE);
                owner.recyclerView.invalidate();
                // Mode 1 is queued on the UI thread only while getActivity() is alive, so the list is not
                // filled for a finishing activity.
                if (owner.getActivity() != null
                        && !owner.getActivity().isFinishing()) {
                    owner.getActivity().runOnUiThread(new ListUpdateRunnable(owner, 1));
                }
                break;
            case 1:
                owner.listAdapter.setItems(owner.quizRepository.submissions);
                owner.listAdapter.notifyDataSetChanged();
                break;
            default:
                QuizRepository quizRepository = (owner.quizRepository);
                // The query runs on whichever thread started this mode, here a new Thread.
                quizRepository.submissions = quizRepository.db.submissionDao().getByQuizId(owner.quizId);
                quizRepository.postSubmissionEvent("refresh-submission");
                break;
        }
    }
}
