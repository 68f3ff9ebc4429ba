/*
 * Shows the quiz list and keeps it in step with a QuizRepository taken from MainActivity. onCreate
 * gets the repository and installs back handling. onViewCreated sets up the toolbar, the loading
 * views and a layout size listener, then registers the fragment as a repository listener under
 * quizLock and starts a UiUpdateTask thread. Repository changes come in through onQuizzesChanged,
 * which posts a UiUpdateTask to the UI thread. onDestroy cancels any open dialog and hands the
 * repository and this fragment to a background QuizTask.
 */
package app.quiz;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;
import androidx.appcompat.app.AlertDialog;
import listeners.MenuItemClickListener;
import task.QuizTask;

import java.util.concurrent.locks.ReentrantLock;

public class QuizListFragment extends androidx.fragment.app.Fragment implements QuizCardOwner, 
QuizChangeListener {
    public ConstraintLayout loadingLayout;
    public ProgressBar loadingIcon;
    public RecyclerView quizList;
    public int layoutHeight;
    public int layoutWidth;
    public AlertDialog actionDialog;
    public AlertDialog deleteAllDialog;
    public AlertDialog deleteQuizDialog;
    public Toolbar toolbar;
    public CardAdapter quizAdapter;
    public static final int INITIAL_PAGE = 0;
    public boolean deleteAllDialogOpen = false;
    public boolean actionDialogOpen = false;
    public boolean deleteQuizDialogOpen = false;
    public QuizRepository repository;

    @Override
    public final void onQuizzesChanged() {
        // The update is skipped when the fragment has no activity or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Kind 1 is posted to the UI thread, while kind 0 in onViewCreated runs on a new
            // thread instead.
            getActivity().runOnUiThread(new UiUpdateTask(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This fragment is the lifecycle owner, so the dispatcher removes the callback when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, true, 3));
        // The host activity must be MainActivity; any other host throws ClassCastException on the
        // cast.
        this.repository = ((MainActivity) requireActivity()).getRepository();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.quiz_list, container, false);
    }

    @Override
    public final void onDestroy() {
        // Any dialog still showing is cancelled before the QuizTask thread starts.
        Dialog dialog = this.actionDialog;
        if ((dialog != null) && (dialog.isShowing())) {
            this.actionDialog.cancel();
        }
        if ((this.deleteAllDialog != null) && (this.deleteAllDialog.isShowing())) {
            this.deleteAllDialog.cancel();
        }
        if ((this.deleteQuizDialog != null) && (this.deleteQuizDialog.isShowing())) {
            this.deleteQuizDialog.cancel();
        }
        this.repository.getClass();
        // QuizTask kind 5 runs on its own thread, so repository work stays off the calling
        // thread.
        new Thread(new QuizTask(5, this.repository, this)).start();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).splashView.setVisibility(View.GONE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.toolbar = ((MainActivity) requireActivity()).toolbar;
        if (getActivity()!= null && !getActivity().isFinishing()) {
            this.toolbar.setTitle(R.string.app_name);
            this.toolbar.getMenu().clear();
            this.toolbar.inflateMenu(R.menu.quiz_menu);
            this.toolbar.setOnMenuItemClickListener(new MenuItemClickListener(4, this));
        }
        // The title and menu are set only for a live activity, but the toolbar is hidden in both
        // cases.
        this.toolbar.setVisibility(View.GONE);
        ConstraintLayout containerLayout = requireActivity().findViewById(R.id.containerLayout);
        containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this, 
        containerLayout));
        this.quizList = view.findViewById(R.id.recyclerView);
        ConstraintLayout loadingBackground = view.findViewById(R.id.loadingBackground);
        this.loadingLayout = loadingBackground;
        // A click listener makes the loading overlay clickable, so its taps stop there and do not
        // pass through.
        loadingBackground.setOnClickListener(new NoOpClickListener(4));
        ProgressBar progressBar = view.findViewById(R.id.loadingIcon);
        this.loadingIcon = progressBar;
        progressBar.setOnClickListener(new NoOpClickListener(5));
        // Register this fragment as a repository listener under the repository's lock.
        QuizRepository repo = this.repository;
        ReentrantLock lock = repo.quizLock;
        try {
            lock.lock();
            repo.quizListeners.add(this);
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
        // The listener is added before this load starts, so a change made during the load still
        // reaches onQuizzesChanged.
        new Thread(new UiUpdateTask(this, 0)).start();
    }
}
