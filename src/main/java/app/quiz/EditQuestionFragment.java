package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import java.util.concurrent.locks.ReentrantLock;

import menus.MenuItemClickHandler;

/**
 * Edits one question of a quiz. H adds this fragment to the repository's observers and listeners,
 * and y removes it from both. Keep the two paired, or the repository keeps a reference to this
 * fragment.
 */
public class EditQuestionFragment extends u_2 implements
    QuestionSaveListener,
    ImageResultListener,
    FileSelectionListener {
  public static final int DEFAULT_INDEX = 0;
  public Toolbar toolbar;
  public CardAdapter adapter;
  public RecyclerView recyclerView;
  public QuizRepository repository;
  public EditQuestionDialog viewState;
  public Integer questionId;
  public Integer quizId;
  public TextView questionText;
  public TextView questionType;
  public QuestionData question;
  public ui.ThemedDialog editDialog;
  public ui.ThemedDialog saveDialog;
  public ui.ThemedDialog errorDialog;
  public ui.ThemedDialog confirmDialog;
  public ProgressBar loadingIcon;
  public ConstraintLayout loadingBackground;
  public boolean isSubmitting = false;
  public boolean isSaving;
  public boolean questionLoaded = false;
  public boolean isLoading = false;

  public EditQuestionFragment() {
  }

  @Override
  public final void w(Bundle bundle) {
    super.w(bundle);

    k().o
      .b(new androidx.fragment.app.i0_2(this, true, 1));

    // Without arguments, questionId and quizId stay null. When the bundle exists, a missing key
    // reads as 0.
    Bundle args = o;
    if (args != null) {
      questionId = args.getInt("questionID");
      quizId = args.getInt("quizID");
      int listHeight = args.getInt("layoutHeight");
      int listWidth = args.getInt("layoutWidth");
    }
  }

  @Override
  public final void D() {
    ((MainActivity) k()).splashView
      .setVisibility(View.GONE);
    L = true;
  }

  @Override
  public final void y() {
    if (saveDialog != null && saveDialog.isShowing()) {
      saveDialog.cancel();
    }

    if (errorDialog != null && errorDialog.isShowing()) {
      errorDialog.cancel();
    }

    if (confirmDialog != null && confirmDialog.isShowing()) {
      confirmDialog.cancel();
    }

    if (editDialog != null && editDialog.isShowing()) {
      editDialog.cancel();
    }

    repository.removeListener(this);
    // The observers collection is shared between threads, so every add and remove goes through
    // observerLock.
    ReentrantLock lock = repository.observerLock;
    try {
      lock.lock();
      repository.observers.remove(this);
    } finally {
      lock.unlock();
    }

    L = true;
  }

  @Override
  public final View x(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.edit_question, container, false);
  }

  @Override
  public final void H(View view) {
    toolbar = ((MainActivity) k()).toolbar;
    repository = ((MainActivity) k()).getDatabase();

    // The toolbar menu is replaced only while the activity exists and is not finishing.
    if (k() != null && !k().isFinishing()) {
      toolbar.setTitle(R.string.app_name);
      Menu menu = toolbar.getMenu();
      menu.clear();
      toolbar.inflateMenu(R.menu.answer_menu);
      toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(2, this));
    }

    questionText = view
      .findViewById(R.id.questionText);

    ImageView questionEdit = view
      .findViewById(R.id.questionEdit);

    questionEdit.setOnClickListener(new AddQuestionClickListener(this, 0));

    questionType = view
      .findViewById(R.id.questionType);

    recyclerView = view
      .findViewById(R.id.recyclerView);

    loadingBackground = view
      .findViewById(R.id.loadingBackground);

    loadingBackground
      .setOnClickListener(new LoadingClickListener(0));

    loadingIcon = view
      .findViewById(R.id.loadingIcon);

    loadingIcon
      .setOnClickListener(new LoadingClickListener(1));

    ReentrantLock lock = repository.observerLock;
    try {
      lock.lock();
      repository.observers.add(this);
    } finally {
      lock.unlock();
    }
    repository.addListener(this);

    // Setup continues on a new background thread. Any view change it makes has to be posted back
    // to the UI thread.
    new Thread(new ViewSetupTask(this, 0)).start();
  }

  /**
   * This sets TextViews, so call it on the UI thread. questionLoaded becomes true only after both
   * texts are set.
   */
  public final void loadQuestion() {
    question = repository.findAnswer(questionId);
    questionText.setText(question.text);
    questionType.setText(question.type);
    questionLoaded = true;
  }

  @Override
  public final void onResultMessage(String message, boolean isLoading) {
    try {
      // This blocks the calling thread for 500 ms before posting, so call it off the UI thread.
      // Any exception, interruption included, drops the message without a trace.
      Thread.sleep(0x1f4);
      k().runOnUiThread(new StatusUpdateTask(this, message, isLoading, 0));
    } catch (Exception e) {
    }
  }

  @Override
  public final void onUpdateMessage(String message, boolean isLoading) {
    try {
      Thread.sleep(0x1f4);
      // The post is skipped when the activity is gone or finishing.
      if (k() != null && !k().isFinishing()) {
        k()
          .runOnUiThread(new StatusUpdateTask(this, message, isLoading, 1));
      }
    } catch (Exception e) {
    }
  }
}
