/*
 * Runs one quiz session in a fragment: onCreate restores the quiz id and the started/submitted
 * flags from the arguments, and onViewCreated binds the views, sets up the toolbar menu and
 * registers question and answer listeners with the repository owned by MainActivity. showQuestion
 * reads the current question's image path from its JSON details, posts a QuestionUpdater to the UI
 * thread and starts a QuizUpdateTask on a new thread. calculateScore tallies the selections held
 * in the repository's questions, and submitAnswers records the submission in the arguments before
 * saving on a background thread. onDestroy undoes the listener registrations and stops the
 * countdown.
 */
package app.quiz2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import app.quiz.ImageDetailsHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import app.quiz.BackPressedHandler;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.QuizUtils;
import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import app.dialog.DialogButtonListener;
import listeners.MenuItemClickListener;
import app.quiz.AnswerAdapter;
import app.quiz.AnswerModel;
import app.quiz.MenuConfirmListener;
import app.quiz.NoOpClickListener;
import app.quiz.QuestionData;
import app.quiz.QuizCountdown;
import app.quiz.StudentRecord;
import app.quiz.QuizListFragment;
import app.quiz.QuizModel;
import app.quiz.QuizRepository;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class PlayQuizFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    public Integer quizId;
    public QuizModel quizInfo;

    public QuizRepository quizRepository;
    public AnswerAdapter answerAdapter;
    public StudentRecord student;

    public AlertDialog submitDialog;
    public PlayAnswerChangeListener answerListener;
    public PlayQuestionChangeListener questionListener;

    public Toolbar toolbar;
    public EditText studentNameInput;
    public TextView quizNameText;
    public TextView scoreText;
    public TextView questionText;
    public ImageView questionImage;
    public ImageView slideButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public ScrollView scrollView;
    public AlertDialog quizNameDialog;
    public ProgressBar loadingBar;
    public ConstraintLayout loadingBackground;
    public Animation slideUpAnim;
    public Animation slideDownAnim;
    public Animation moveUpAnim;
    public Animation moveDownAnim;
    public RecyclerView recyclerView;
    public LinearLayout dragDownLayout;
    public Button startButton;

    public QuizCountdown quizCountdown;

    public int currentIndex = 0;
    public boolean quizStarted = false;
    public boolean answersSubmitted;
    public String studentName;
    public boolean quizNameDialogShowing = false;
    public boolean slideVisible;

    /**
     * Each question earns at most one point. Multiple choice scores if any selected option is
     * correct. Multiple select scores only if every option's selected equals isCorrect: with A and
     * C correct and only A selected, it scores 0. Other types, and null or empty options, score 0.
     */
    public final int calculateScore() {
        int score = 0;

        for (int i = 0; i < quizRepository.getQuestions().size(); i++) {
            // The list is fetched from the repository on every pass and each element is cast to
            // QuestionData.
            QuestionData question = (QuestionData) quizRepository.getQuestions().get(i);

            if (question.options != null && question.options.size() != 0) {

                List<AnswerModel> options = question.options;

                if (question.type.equals("multiple choice"))
                    for (int j = 0; j < options.size(); j++)
                        if (options.get(j).isCorrect && options.get(j).selected) {
                            score++;
                            break;
                        } //increment score if an option picked is correct

                if (question.type.equals("multiple select")) {
                    boolean correctFlag = true;
                    // The loop stops at the first mismatch. With A and B correct and both
                    // selected, every option matches and the question scores 1.
                    for (int j = 0; j < options.size(); j++)
                        if (options.get(j).isCorrect != options.get(j).selected) {
                            correctFlag = false;
                            break;
                        }
                    if (correctFlag) score++; //all options correct
                }

            }
        }

        return score;
    }

    /**
     * Hides the activity's splash view each time this fragment resumes, before the superclass
     * call.
     */
    @Override
    public final void onResume() {
        ((MainActivity) requireActivity()).splashView.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Once answers are submitted, this swaps the container to QuizListFragment at once with
     * commitNow. Otherwise it shows the loading overlay and a dialog that cannot be dismissed by
     * back or outside taps, and keeps it in submitDialog so onDestroy can cancel it.
     */
    public final void showExitDialog() {
        if (answersSubmitted) {
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, new QuizListFragment(), "QuizListFragment");
            transaction.commitNow();
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            loadingBackground.setVisibility(View.VISIBLE);

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Go To Quiz List");
            builder.setMessage("Continuing this action will submit the answers and ended this quiz session. Continue?");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new MenuConfirmListener(4, this));
            builder.setNegativeButton("Cancel", new DialogButtonListener(4, this));
            builder.setOnDismissListener(new PlayDialogDismissListener(this, 1));
            submitDialog = builder.create();
            submitDialog.show();


        }
    }

    /**
     * Can be called from a background thread, because the view update is posted with
     * runOnUiThread.
     */
    public final void showQuestion() {

        // currentIndex must be within the questions list.
        QuestionData currentQuestion = (QuestionData) quizRepository.getQuestions().get(currentIndex);


        String details = currentQuestion.details;
        ImageDetailsHolder holder = new ImageDetailsHolder();
        try {
            // Details that are not JSON, or that lack the key, throw here and leave imagePath as
            // ImageDetailsHolder set it.
            holder.imagePath = new JSONObject(details).getString("questionImagePath");
        } catch (Exception ignored) {
        }

        String imagePath = holder.imagePath;
        // An empty path is treated the same as no image.
        boolean hasImage = imagePath != null && !imagePath.equals("");


        try {
            // Exceptions are swallowed, so a fragment that is no longer attached (getActivity()
            // returning null) just skips the view update.
            getActivity().runOnUiThread(new QuestionUpdater(this, currentQuestion, hasImage, holder));
        } catch (Exception ignored) {
        }


        // Mode 0 runs off the UI thread; showAnswers posts the same task type with mode 1 to the
        // UI thread.
        new Thread(new QuizUpdateTask(this, currentQuestion, 0)).start();

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        toolbar = ((MainActivity) requireActivity()).toolbar;
        quizRepository = ((MainActivity) requireActivity()).getRepository();

        // The menu is installed only while the activity is alive, but the toolbar is hidden in
        // every case.
        if (getActivity() != null && !getActivity().isFinishing()) {
            toolbar.setTitle(R.string.app_name);
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.play_menu);
            toolbar.setOnMenuItemClickListener(new MenuItemClickListener(6, this));
        }
        toolbar.setVisibility(View.GONE);

        quizNameText = view.findViewById(R.id.quizName);
        quizNameText.setOnClickListener(new PlayQuizClickListener(this, 1));

        studentNameInput = view.findViewById(R.id.editStudentName);

        questionText = view.findViewById(R.id.questionText);
        questionImage = view.findViewById(R.id.questionImage);
        dragDownLayout = view.findViewById(R.id.dragDown);

        slideUpAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up);
        slideDownAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down);
        moveUpAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.move_up);
        moveDownAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.move_down);

        slideButton = view.findViewById(R.id.slide);
        slideButton.setOnClickListener(new PlayQuizClickListener(this, 2));

        prevButton = view.findViewById(R.id.prev);
        prevButton.setOnClickListener(new PlayQuizClickListener(this, 3));

        nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(new PlayQuizClickListener(this, 4));

        scrollView = view.findViewById(R.id.scrollView2);

        recyclerView = view.findViewById(R.id.recyclerView);

        //Handle loading screen
        loadingBackground = view.findViewById(R.id.backgroundLoadingIcon);
        // Giving the overlay views click listeners makes them clickable, so they take taps meant
        // for the controls underneath while visible.
        loadingBackground.setOnClickListener(new NoOpClickListener(8));
        loadingBar = view.findViewById(R.id.loadingIcon);
        loadingBar.setOnClickListener(new NoOpClickListener(9));


        scoreText = view.findViewById(R.id.score);

        // Both observers registered here are removed in onDestroy(). answerListeners is changed
        // only while holding quizRepository.answerLock.
        quizRepository.addQuestionListener(questionListener = new PlayQuestionChangeListener(this));

        // register the answer listener under the repository's lock
        answerListener = new PlayAnswerChangeListener(this);
        ReentrantLock lock = quizRepository.answerLock;
        try {
            lock.lock();
            quizRepository.answerListeners.add(answerListener);
        } finally {
            lock.unlock();
        }

        ImageView submitBtn = view.findViewById(R.id.submitQuiz);

        submitBtn.setOnClickListener(new PlayQuizClickListener(this, 5));

        startButton = view.findViewById(R.id.startButton);
        startButton.setOnClickListener(new PlayQuizClickListener(this, 6));
        // Started only after every view field above is assigned.
        new Thread(new QuizUiTask(this, 1)).start();
    }

    /**
     * The submitted state goes into the arguments as well as the field, so a recreated fragment
     * reads hasSubmitted in onCreate. getArguments() must be non-null here.
     */
    public final void submitAnswers(boolean exitAfterSave) {
        answersSubmitted = true;
        getArguments().putBoolean("hasSubmitted", true);

        long endAt = getArguments().getLong("endAt");
        long now = QuizUtils.nowSeconds();

        // The remaining time is stored in seconds. For example, endAt 1000 and now 940 store 60;
        // after the deadline the value is negative.
        getArguments().putLong("remainingTime", endAt - now);

        new Thread(new SubmissionSaveTask(this, exitAfterSave)).start();


    }

    /**
     * If the slide panel is open, it is closed through the slide button's own click handler.
     * Navigation and name editing are then disabled and the answers are hidden, leaving only the
     * score.
     */
    public final void showScore(Integer score) {

        if (slideVisible)
            slideButton.performClick();

        scoreText.setText("Score :   " + score);
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        scrollView.setVisibility(View.GONE);
        studentNameInput.setEnabled(false);
    }

    /**
     * The activity is checked first, so nothing is posted to an activity that is finishing or
     * gone.
     */
    public final void startQuiz() {

        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new QuizUiTask(this, 0));
        }

    }

    /**
     * Only the list redraw request runs on the caller's thread; the rest is posted as mode 1.
     */
    public final void showAnswers(QuestionData question) {
        recyclerView.invalidate();

        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new QuizUpdateTask(this, question, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Tied to this fragment as LifecycleOwner, the callback is removed automatically when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, true, 5));

        if (getArguments() != null) {
            // Missing keys fall back to 0 and false, so a fresh session starts with nothing
            // started or submitted.
            quizId = getArguments().getInt("quizID");
            answersSubmitted = getArguments().getBoolean("hasSubmitted");
            quizStarted = getArguments().getBoolean("hasStarted");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.play_quiz, container, false);
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled so it does not outlive the fragment's window.
        Dialog dialog = submitDialog;
        if (dialog != null && dialog.isShowing())
            submitDialog.cancel();

        // Reverses the registrations made in onViewCreated(), under the same lock, so the repository stops
        // calling into this fragment.
        quizRepository.removeQuestionListener(questionListener);

        // unregister the answer listener under the repository's lock
        ReentrantLock lock = quizRepository.answerLock;
        try {
            lock.lock();
            quizRepository.answerListeners.remove(answerListener);
        } finally {
            lock.unlock();
        }

        // A running timer is stopped, so it no longer writes into the toolbar or submits.
        if (quizCountdown != null)
            quizCountdown.cancel();
        // Cleared so later null checks treat the timer as gone.
        quizCountdown = null;
        super.onDestroy();
    }
}
