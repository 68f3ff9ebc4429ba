package app.quiz;

import android.os.BaseBundle;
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

import java.util.concurrent.locks.ReentrantLock;

/**
 * Lists submissions for one quiz. It is in submissionListeners from H() until y().
 */
public class SubmissionListFragment extends androidx.fragment.app.u_2
        implements SubmissionListener, SubmissionItemCallback {
    public static final int LOADING_CODE = 0;
    public CardAdapter listAdapter;
    public RecyclerView recyclerView;
    public boolean firstDialogShown = false, secondDialogShown = false;
    public Toolbar toolbar;
    public Integer quizId;
    public e.i_2 firstDialog, secondDialog;
    public ConstraintLayout loadingBackground;
    public ProgressBar loadingIcon;
    public QuizRepository quizRepository;

    public SubmissionListFragment() {}

    @Override public final View x(LayoutInflater inflater,
                                  ViewGroup container) {
        View v = inflater.inflate(R.layout.submission_list, container,
                /*attachToRoot*/ false);
        return v;
    }

    @Override public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        k().o.b(new androidx.fragment.app.i0_2(this, true, 4));

        quizRepository = ((MainActivity) k()).getDatabase();
        BaseBundle arguments = this.o;
        if (arguments != null) {
            // A missing key reads as 0. Without arguments, quizId stays null.
            quizId = arguments.getInt("quizID");
        }
    }

    @Override public final void H(View v) {
        toolbar = ((MainActivity) k()).toolbar;
        if (k() != null && !k().isFinishing()) {
            toolbar.setTitle(R.string.app_name);
            toolbar.getMenu().clear();
            toolbar.k(R.menu.score_menu);
            toolbar.setOnMenuItemClickListener(new l0.b_2(5, this));
        }
        // Hidden even after its menu is set. ListUpdateRunnable mode 0 shows it again once the
        // list is ready.
        toolbar.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.recyclerView);
        loadingBackground = v.findViewById(R.id.loadingBackground);
        loadingBackground.setOnClickListener(v1 -> { });
        loadingIcon = v.findViewById(R.id.loadingIcon);
        loadingIcon.setOnClickListener(v1 -> { });

        // Both adding and removing take submissionListenersLock, and unlock is in finally, so a
        // failed add or remove never leaves it held.
        ReentrantLock lock = quizRepository.submissionListenersLock;
        try {
            lock.lock();
            quizRepository.submissionListeners.add(this);
        } finally {
            lock.unlock();
        }
        (new Thread(new ListUpdateRunnable(this, 2))).start();
    }

    @Override public final void D() {
        MainActivity activity = (MainActivity) k();
        activity.splashView.setVisibility(View.GONE);
        L = true;
    }

    /**
     * Open dialogs are cancelled before this fragment leaves the listener list.
     */
    @Override public final void y() {
        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.cancel();
        }

        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.cancel();
        }

        ReentrantLock lock = quizRepository.submissionListenersLock;
        try {
            lock.lock();
            quizRepository.submissionListeners.remove(this);
        } finally {
            lock.unlock();
        }
        L = true;
    }
}
