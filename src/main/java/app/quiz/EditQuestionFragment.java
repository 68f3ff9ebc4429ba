/*
 * Lets the user view and edit one question and its answers, and keeps the screen in step with the
 * shared quiz repository. onCreate reads the question and quiz ids from the arguments.
 * onViewCreated binds the views, registers the fragment as a listener and starts a background
 * thread for the first load. onDestroy closes any open dialogs and unregisters. Repository change
 * callbacks arrive on the notifying thread, wait 500 ms, then hand the event to a QuizUiRunnable
 * on the UI thread, where view updates belong.
 */
package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import java.util.concurrent.locks.ReentrantLock;

import listeners.MenuItemClickListener;

/**
 * Edits one question of a quiz. onViewCreated adds this fragment to the repository's answer and
 * question listeners, and onDestroy removes it from both. Keep the two paired, or the repository
 * keeps a reference to this fragment.
 */
public class EditQuestionFragment extends Fragment implements
    AnswerCardOwner,
    QuestionChangeListener,
    AnswerChangeListener {
  public static final int DEFAULT_INDEX = 0;
  public Toolbar toolbar;
  public CardAdapter adapter;
  public RecyclerView recyclerView;
  public QuizRepository repository;
  public EditQuestionDialog questionDialog;
  /**
   * Stays null when the fragment has no arguments; with arguments but no "questionID" key,
   * Bundle.getInt yields 0.
   */
  public Integer questionId;
  public Integer quizId;
  public TextView questionText;
  public TextView questionType;
  /**
   * Set by loadQuestion, which sets questionLoaded to true only after this field and both text
   * views are filled.
   */
  public QuestionData question;
  public AlertDialog deleteAnswerDialog;
  public AlertDialog mcAnswerDialog;
  public AlertDialog msAnswerDialog;
  public AlertDialog deleteAllAnswersDialog;
  public ProgressBar loadingIcon;
  public ConstraintLayout loadingBackground;
  public boolean deleteAllAnswersDialogOpen = false;
  public boolean deleteAnswerDialogOpen;
  public boolean questionLoaded = false;
  public boolean mcAnswerDialogOpen = false;

  public EditQuestionFragment() {
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Registered with this fragment as lifecycle owner, so the back-press callback is removed
    // automatically when the fragment is destroyed.
    requireActivity().getOnBackPressedDispatcher()
      .addCallback(this, new BackPressedHandler(this, true, 1));

    Bundle args = getArguments();
    if (args != null) {
      questionId = args.getInt("questionID");
      quizId = args.getInt("quizID");
      int listHeight = args.getInt("layoutHeight");
      int listWidth = args.getInt("layoutWidth");
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    ((MainActivity) requireActivity()).splashView
      .setVisibility(View.GONE);
  }

  @Override
  public final void onDestroy() {
    // Showing dialogs are cancelled before the fragment goes away, so none is left on screen after
    // its host is gone.
    if (mcAnswerDialog != null && mcAnswerDialog.isShowing()) {
      mcAnswerDialog.cancel();
    }

    if (msAnswerDialog != null && msAnswerDialog.isShowing()) {
      msAnswerDialog.cancel();
    }

    if (deleteAllAnswersDialog != null && deleteAllAnswersDialog.isShowing()) {
      deleteAllAnswersDialog.cancel();
    }

    if (deleteAnswerDialog != null && deleteAnswerDialog.isShowing()) {
      deleteAnswerDialog.cancel();
    }

    // Undoes both registrations made in onViewCreated: the question listener first, then the
    // lock-guarded answer listener.
    repository.removeQuestionListener(this);
    // The answerListeners collection is shared between threads, so every add and remove goes
    // through answerLock.
    ReentrantLock lock = repository.answerLock;
    try {
      lock.lock();
      repository.answerListeners.remove(this);
    } finally {
      lock.unlock();
    }

    super.onDestroy();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.edit_question, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    toolbar = ((MainActivity) requireActivity()).toolbar;
    repository = ((MainActivity) requireActivity()).getRepository();

    // The toolbar belongs to the activity, so its menu is cleared before the answer menu is
    // inflated; otherwise items from the previous screen would remain. All of this is skipped
    // while the activity is finishing.
    if (getActivity() != null && !getActivity().isFinishing()) {
      toolbar.setTitle(R.string.app_name);
      Menu menu = toolbar.getMenu();
      menu.clear();
      toolbar.inflateMenu(R.menu.answer_menu);
      toolbar.setOnMenuItemClickListener(new MenuItemClickListener(2, this));
    }

    questionText = view
      .findViewById(R.id.questionText);

    ImageView questionEdit = view
      .findViewById(R.id.questionEdit);

    questionEdit.setOnClickListener(new QuestionEditorClickListener(this, 0));

    questionType = view
      .findViewById(R.id.questionType);

    recyclerView = view
      .findViewById(R.id.recyclerView);

    loadingBackground = view
      .findViewById(R.id.loadingBackground);

    // Setting a click listener makes the overlay clickable, so taps on it are consumed and do not
    // reach the question views beneath while loading.
    loadingBackground
      .setOnClickListener(new NoOpClickListener(0));

    loadingIcon = view
      .findViewById(R.id.loadingIcon);

    loadingIcon
      .setOnClickListener(new NoOpClickListener(1));

    // Registration comes after every view field is assigned, so a callback that arrives right away
    // finds them set.
    ReentrantLock lock = repository.answerLock;
    try {
      lock.lock();
      repository.answerListeners.add(this);
    } finally {
      lock.unlock();
    }
    repository.addQuestionListener(this);

    // The first load runs on a plain background thread rather than the UI thread.
    new Thread(new RefreshRunnable(this, 0)).start();
  }

  /**
   * Touches views, so it must run on the UI thread, and questionId must already have been set by
   * onCreate.
   */
  public final void loadQuestion() {
    question = repository.findQuestion(questionId);
    questionText.setText(question.text);
    questionType.setText(question.type);
    questionLoaded = true;
  }

  @Override
  public final void onQuestionsChanged(String event, boolean success) {
    try {
      // This blocks the calling thread for 500 ms before posting, so call it off the UI thread.
      // Any exception, interruption included, drops the event without a trace.
      Thread.sleep(0x1f4);
      getActivity().runOnUiThread(new QuizUiRunnable(this, event, success, 0));
    } catch (Exception e) {
    }
  }

  /**
   * Uses the same 500 ms delay as the question path, but posts the event only while the activity
   * exists and is not finishing; otherwise the event is dropped.
   */
  @Override
  public final void onAnswersChanged(String event, boolean success) {
    try {
      Thread.sleep(0x1f4);
      if (getActivity() != null && !getActivity().isFinishing()) {
        getActivity()
          .runOnUiThread(new QuizUiRunnable(this, event, success, 1));
      }
    } catch (Exception e) {
    }
  }
}
