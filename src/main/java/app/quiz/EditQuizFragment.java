/*
 * Edit screen for one quiz that shows its name, duration and question count and hosts the question
 * list. onCreate registers a back handler and reads the quiz id and layout size from the
 * arguments. onViewCreated sets the question menu, wires the name and duration edit buttons, and
 * makes the loading overlay swallow taps. It then registers this fragment as a quiz listener and a
 * question listener and starts a background UiActionRunnable in mode 2. Repository callbacks wait
 * 400 ms and then post their UI work to the main thread. populateQuiz fills the header from the
 * repository. onDestroy cancels open dialogs, starts a QuizTask in mode 5 and drops the question
 * listener.
 */
package app.quiz;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Edit screen for one quiz. It registers with the repository while its view exists, and tears
 * those registrations and any open dialogs down in onDestroy().
 */
public class EditQuizFragment extends androidx.fragment.app.Fragment
        implements QuestionCardOwner, QuizChangeListener, QuestionChangeListener {

    public static final int DEFAULT_CODE = 0;
    public CardAdapter listAdapter;
    public RecyclerView recyclerView;
    public QuizModel quizInfo;
    /**
     * This becomes true only at the end of populateQuiz(), after all three header views are
     * filled.
     */
    public boolean quizLoaded = false;
    public QuizRepository quizRepository;
    /**
     * This stays null when the fragment has no arguments. It is 0 when the arguments lack
     * "quizID", because Bundle.getInt defaults to 0.
     */
    public Integer quizId;
    public ImageView editNameButton;
    public TextView quizNameView, durationView, questionCountView;
    public AlertDialog editNameDialog, durationDialog, deleteAllQuestionsDialog, deleteQuestionDialog;
    public ConstraintLayout loadingBackground;
    public ProgressBar loadingIcon;
    public boolean nameDialogOpen = false;
    public boolean durationDialogOpen = false;
    public boolean deleteQuestionDialogOpen = false, deleteAllQuestionsDialogOpen;
    public Toolbar toolbar;
    public int layoutHeight, layoutWidth;

    public EditQuizFragment() {}

    @Override public final View onCreateView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_quiz, container, /*attachToRoot*/ false);
        return v;
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, true, 2));

        BaseBundle arguments = getArguments();
        if (arguments != null) {
            quizId = arguments.getInt("quizID");
            // A missing key yields 0 for both dimensions.
            layoutHeight = getArguments().getInt("layoutHeight");
            layoutWidth = getArguments().getInt("layoutWidth");
        }
    }

    @Override public final void onViewCreated(View v, Bundle savedInstanceState) {
        toolbar = ((MainActivity) requireActivity()).toolbar;
        // The title and menu are only replaced while getActivity() is non-null and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            toolbar.setTitle(R.string.app_name);
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.question_menu);
            // Menu clicks are routed through MenuItemClickListener mode 3 with this fragment.
            toolbar.setOnMenuItemClickListener(new listeners.MenuItemClickListener(3, this));
        }

        editNameButton = v.findViewById(R.id.editQuizNameButton);
        quizNameView = v.findViewById(R.id.quizName);
        durationView = v.findViewById(R.id.quizDuration);
        questionCountView = v.findViewById(R.id.totalQuestion);
        ImageView editDuration = v.findViewById(R.id.quizDurationEdit);

        // Mode 0 is wired to the name button and mode 1 to the duration button, so the listener
        // must tell them apart by this code.
        editNameButton.setOnClickListener(new QuizEditClickListener(this, 0));
        editDuration.setOnClickListener(new QuizEditClickListener(this, 1));

        recyclerView = v.findViewById(R.id.recyclerView);
        loadingBackground = v.findViewById(R.id.loadingBackground);
        // An empty listener makes the overlay clickable, so it consumes taps and the views under
        // it cannot be pressed while loading.
        loadingBackground.setOnClickListener(v1 -> { });
        loadingIcon = v.findViewById(R.id.loadingIcon);
        loadingIcon.setOnClickListener(v1 -> { });

        quizRepository = ((MainActivity) requireActivity()).getRepository();
        // The listener list is changed only while holding quizLock. The unlock is in
        // finally, so the lock is released even when add throws.
        ReentrantLock lock = quizRepository.quizLock;
        try {
            lock.lock();
            quizRepository.quizListeners.add(this);
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
        // The question listener is added through a repository method, separately from the locked
        // quiz-listener add. The background UiActionRunnable mode 2 starts only after both
        // registrations.
        quizRepository.addQuestionListener(this);

        (new Thread(new UiActionRunnable(this, 2))).start();
    }

    /**
     * Sleeps 400 ms on the calling thread, then posts the update to the UI thread only if getActivity() is
     * still alive. Any exception, including interruption, drops the update.
     */
    @Override public final void onQuestionsChanged(String event, boolean success) {
        try {
            Thread.sleep(400);
            if (getActivity() != null && !getActivity().isFinishing()) {
                // The event name and success flag are forwarded unchanged to QuizUiRunnable mode
                // 2.
                getActivity().runOnUiThread(new QuizUiRunnable(
                        this, event, success, 2));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same delay and liveness check as onQuestionsChanged. The refresh runs on the UI thread through
     * UiActionRunnable mode 1.
     */
    @Override public final void onQuizzesChanged() {
        try {
            Thread.sleep(400);
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new UiActionRunnable(this, 1));
            }
        } catch (Exception e) {
        }
    }

    public final void populateQuiz() {
        // The result is dereferenced immediately, so a missing quiz throws before quizLoaded is
        // set.
        quizInfo = quizRepository.findQuiz(quizId);

        quizNameView.setText(quizInfo.name);
        // For example, a duration of 15 yields "15 minutes", and 8 questions yields "8 questions".
        String duration = quizInfo.duration + " minutes";
        String totalQuestions = quizInfo.questionCount + " questions";
        durationView.setText(duration);
        questionCountView.setText(totalQuestions);
        quizLoaded = true;
    }

    @Override public final void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) requireActivity();
        // The shared splash view is hidden each time this screen resumes.
        activity.splashView.setVisibility(View.GONE);
    }

    @Override public final void onDestroy() {
        // Each dialog is cancelled only if it exists and is showing, so unopened dialogs are
        // skipped.
        if (durationDialog != null && durationDialog.isShowing()) {
            durationDialog.cancel();
        }

        if (editNameDialog != null && editNameDialog.isShowing()) {
            editNameDialog.cancel();
        }

        if (deleteAllQuestionsDialog != null && deleteAllQuestionsDialog.isShowing()) {
            deleteAllQuestionsDialog.cancel();
        }

        if (deleteQuestionDialog != null && deleteQuestionDialog.isShowing()) {
            deleteQuestionDialog.cancel();
        }
        (new Thread(new task.QuizTask(5, quizRepository, this))).start();
        // Dialogs are cancelled and the QuizTask mode 5 thread is started before the question
        // listener is removed, and super.onDestroy() runs last.
        quizRepository.removeQuestionListener(this);
        super.onDestroy();
    }
}
