/*
 * Lists the submissions of one quiz. onCreate registers a back handler, gets the repository and
 * reads the quiz id. onViewCreated sets the score menu but hides the toolbar, and makes the
 * loading overlay swallow taps. It then adds this fragment to submissionListeners and starts
 * ListUpdateRunnable mode 2. That mode falls to the default branch, which loads the quiz's
 * submissions into the repository and posts "refresh-submission". ListUpdateRunnable mode 0 later
 * creates the adapter, shows the toolbar and hides the overlay, and mode 1 fills the list.
 * onDestroy cancels open dialogs and unregisters the fragment under the same lock.
 */
package app.quiz;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import listeners.MenuItemClickListener;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Lists submissions for one quiz. It is in submissionListeners from onViewCreated() until onDestroy().
 */
public class SubmissionListFragment extends Fragment
        implements SubmissionChangeListener, SubmissionCardOwner {
    public static final int LOADING_CODE = 0;
    public CardAdapter listAdapter;
    public RecyclerView recyclerView;
    public boolean deleteAllDialogOpen = false, detailDialogOpen = false;
    public Toolbar toolbar;
    public Integer quizId;
    public AlertDialog firstDialog, secondDialog;
    public ConstraintLayout loadingBackground;
    public ProgressBar loadingIcon;
    public QuizRepository quizRepository;

    public SubmissionListFragment() {}

    @Override public final View onCreateView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.submission_list, container,
                /*attachToRoot*/ false);
        return v;
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, true, 4));

        quizRepository = ((MainActivity) requireActivity()).getRepository();
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // This stays null without arguments, and is 0 if "quizID" is absent.
            quizId = arguments.getInt("quizID");
        }
    }

    @Override public final void onViewCreated(View v, Bundle savedInstanceState) {
        toolbar = ((MainActivity) requireActivity()).toolbar;
        if (getActivity() != null && !getActivity().isFinishing()) {
            toolbar.setTitle(R.string.app_name);
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.score_menu);
            // Menu clicks go to MenuItemClickListener mode 5 with this fragment.
            toolbar.setOnMenuItemClickListener(new MenuItemClickListener(5, this));
        }
        // The toolbar stays hidden until ListUpdateRunnable mode 0 makes it visible again.
        toolbar.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.recyclerView);
        loadingBackground = v.findViewById(R.id.loadingBackground);
        // Empty listeners make the overlay and spinner consume taps while the list loads.
        loadingBackground.setOnClickListener(v1 -> { });
        loadingIcon = v.findViewById(R.id.loadingIcon);
        loadingIcon.setOnClickListener(v1 -> { });

        // Both adding and removing take submissionLock, and unlock is in finally, so a
        // failed add or remove never leaves it held.
        ReentrantLock lock = quizRepository.submissionLock;
        try {
            lock.lock();
            quizRepository.submissionListeners.add(this);
        } finally {
            lock.unlock();
        }
        (new Thread(new ListUpdateRunnable(this, 2))).start();
    }

    @Override public final void onResume() {
        MainActivity activity = (MainActivity) requireActivity();
        // The shared splash view is hidden on every resume.
        activity.splashView.setVisibility(View.GONE);
        super.onResume();
    }

    @Override public final void onDestroy() {
        // Only dialogs that exist and are still showing get cancelled.
        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.cancel();
        }

        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.cancel();
        }

        ReentrantLock lock = quizRepository.submissionLock;
        try {
            lock.lock();
            quizRepository.submissionListeners.remove(this);
        } finally {
            lock.unlock();
        }
        super.onDestroy();
    }
}
