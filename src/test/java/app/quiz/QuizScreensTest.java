/*
 * Shared Robolectric helpers plus tests for startup, the quiz list and the quiz editor. The
 * helpers drive the real activity: start builds it and waits for the loaded list, waitFor advances
 * the main looper while worker threads finish, off runs database reads on a new thread, and menu,
 * card, dialog, confirm and input simulate taps. QuestionEditorTest imports these statically, so
 * changing a wait or lookup here changes both classes. Most tests build state with createQuiz or
 * quizWithQuestions, act through views, then wait before checking both the screen and the
 * database.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import app.quiz.EditQuestionFragment;
import app.quiz.EditQuizFragment;
import app.quiz.QuestionData;
import app.quiz.QuizListFragment;
import app.quiz.QuizModel;

import app.quiz.QuizRepository;
import app.quiz.SubmissionListFragment;
import app.quiz2.PlayQuizFragment;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Issues 4 and 5: start, the quiz list and the quiz editor, driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the looper well past startup so the list screen has time to appear.
        idle(3500);
        waitFor("quiz list", () -> screen(a) instanceof QuizListFragment && loaded(a));
        return a;
    }


    static boolean loaded(MainActivity a) {
        // The loading view being GONE marks a finished load; before the view exists this throws,
        // and waitFor treats that as not ready yet.
        return screen(a).requireView().findViewById(R.id.loadingBackground).getVisibility() == View.GONE;
    }

    static void idle(long ms) {
        // Advances Robolectric's main looper clock by ms, running every task posted or due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The app works on threads and posts back; idle the main looper until done holds (20 s bound). */
    static void waitFor(String what, BooleanSupplier done) {
        // Each round checks the condition, fails once 20 s of real time have passed, sleeps 20 ms
        // so worker threads can progress, then idles the looper 50 ms.
        for (long end = System.currentTimeMillis() + 20000; ; idle(50)) {
            try {
                if (done.getAsBoolean()) {
                    return;
                }
                // The failed assert is an Error, not a RuntimeException, so the catch below lets
                // it escape and end the test.
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                Thread.sleep(20);
            } catch (RuntimeException | InterruptedException notYet) {
                // views or data not there yet
            }
        }
    }

    static Fragment screen(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }


    static <T> T off(Callable<T> work) {
        // The FutureTask runs on its own thread and is awaited for up to 20 s; any failure,
        // including the timeout, comes back wrapped in a RuntimeException.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static QuizRepository repo(MainActivity a) {
        return a.getRepository();
    }

    static List<QuizModel> quizzes(MainActivity a) {
        return off(() -> repo(a).db.quizDao().getQuizzes());
    }

    static List<QuestionData> questions(MainActivity a, int quizId) {
        return off(() -> repo(a).db.questionDao().loadQuestions(quizId));
    }

    static void menu(MainActivity a, int id) {
        // Runs the toolbar menu action for the given id directly, without opening the menu.
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // the app's listener reports false (as the original did), but the item's action runs
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    static RecyclerView list(MainActivity a) {
        return screen(a).requireView().findViewById(R.id.recyclerView);
    }

    static void waitForCards(MainActivity a, int count) {
        // Both adapter items and laid-out children are counted, plus a finished load, so card()
        // can find a view holder at every position.
        waitFor(count + " cards", () -> list(a).getAdapter().getItemCount() == count
                && list(a).getChildCount() == count && loaded(a));
    }

    static View card(MainActivity a, int position, int id) {
        // Throws when the position has no holder yet, which is why callers wait for the cards
        // first.
        return list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // Fails unless a dialog has been shown and is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    /**
     * expectedCards is the list size after the new quiz appears.
     */
    static void createQuiz(MainActivity a, int expectedCards) {
        menu(a, R.id.createQuiz);
        waitForCards(a, expectedCards);
    }

    static EditQuizFragment openQuizEditor(MainActivity a, int position) {
        // A tap on the quiz card opens the action dialog; its edit button opens the editor.
        card(a, position, R.id.relativeLayout).performClick();
        dialog().findViewById(R.id.editQuiz).performClick();
        waitFor("quiz editor", () -> screen(a) instanceof EditQuizFragment && loaded(a));
        return (EditQuizFragment) screen(a);
    }

    /** A started app with one quiz ("New Quiz") whose editor is open, with n multiple-choice questions. */
    static EditQuizFragment quizWithQuestions(MainActivity a, int n) {
        createQuiz(a, 1);
        EditQuizFragment editor = openQuizEditor(a, 0);
        for (int i = 1; i <= n; i++) {
            menu(a, R.id.addMultipleChoiceQuestion);
            // Each added question has to appear as card i before the next one is added.
            waitForCards(a, i);
        }
        return editor;
    }

    static EditText field() {
        // Takes the text field as the first child of the alert dialog's custom panel.
        return (EditText) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    static void input(String text) {
        field().setText(text);
        confirm();
    }

    // ---- start and the quiz list ----

    @Test
    public void appStartsWithSplashThenQuizList() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checked right after setup, before the looper is idled, so the splash is still visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.splash).getVisibility());
        waitFor("quiz list", () -> screen(a) instanceof QuizListFragment && loaded(a));
        assertEquals(View.GONE, a.findViewById(R.id.splash).getVisibility());
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("Quimee", toolbar.getTitle().toString());
        assertNotNull(toolbar.getMenu().findItem(R.id.createQuiz));
    }

    @Test
    public void createQuizAddsNewQuizToList() {
        MainActivity a = start();
        createQuiz(a, 1);
        // A new quiz is named "New Quiz" and shows "0 questions".
        assertEquals("New Quiz", text(card(a, 0, R.id.relativeLayout), R.id.quizName));
        assertEquals("0 questions", text(card(a, 0, R.id.relativeLayout), R.id.totalQuestion));
        assertEquals("New Quiz", quizzes(a).get(0).name);
        assertEquals(1, quizzes(a).size());
    }

    @Test
    public void tapQuizOpensActionDialogWithPlayDisabledWithoutQuestions() {
        MainActivity a = start();
        createQuiz(a, 1);
        card(a, 0, R.id.relativeLayout).performClick();
        Dialog d = dialog();
        // With no questions, play is disabled in the action dialog while edit stays enabled.
        assertFalse(d.findViewById(R.id.playQuiz).isEnabled());
        assertTrue(d.findViewById(R.id.editQuiz).isEnabled());
    }

    @Test
    public void deleteOneQuizRemovesItsQuestionsAnswersAndSubmissions() {
        MainActivity a = start();
        createQuiz(a, 1);
        createQuiz(a, 2);
        int quizId = quizzes(a).get(0).id;
        // On a worker thread, adds a question through the task and a submission row through raw
        // SQL for the first quiz.
        off(() -> {
            new app.quiz.QuestionAnswerTask(repo(a), quizId, "question", "multiple choice", 0).run();
            repo(a).db.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO SubmissionModel (quiz_id, score, details) VALUES (?, 50, '{}')", new Object[] {quizId});
            return null;
        });
        assertEquals(1, questions(a, quizId).size());
        int questionId = questions(a, quizId).get(0).id;
        // Card 0 is taken to be the same quiz as quizzes(a).get(0), so both lists must share one
        // order.
        card(a, 0, R.id.relativeLayout).performClick();
        dialog().findViewById(R.id.deleteQuiz).performClick();
        confirm();
        waitForCards(a, 1);
        assertEquals(1, quizzes(a).size());
        assertTrue(quizzes(a).get(0).id != quizId);
        assertEquals(0, questions(a, quizId).size());
        // The deleted question's answers and the quiz's submissions must be gone as well.
        assertEquals(0, off(() -> repo(a).db.answerDao().loadAnswers(quizId, questionId)).size());
        assertEquals(0, off(() -> repo(a).db.submissionDao().getByQuizId(quizId)).size());
    }

    @Test
    public void deleteAllQuizzesEmptiesList() {
        MainActivity a = start();
        createQuiz(a, 1);
        createQuiz(a, 2);
        menu(a, R.id.deleteAllQuiz);
        confirm();
        waitForCards(a, 0);
        assertEquals(0, quizzes(a).size());
    }

    @Test
    public void backFromEditorsGoesUpAndLeavesFromList() {
        MainActivity a = start();
        quizWithQuestions(a, 1);
        card(a, 0, R.id.questionGroupLayout).performClick();
        waitFor("question editor", () -> screen(a) instanceof EditQuestionFragment);
        waitForCards(a, 2);
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(50);
        assertTrue(screen(a) instanceof EditQuizFragment);
        waitForCards(a, 1);
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(50);
        assertTrue(screen(a) instanceof QuizListFragment);
        waitForCards(a, 1);
        // From the list the first back doesn't finish; the next back from the list does.
        assertFalse(a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backFromSubmissionsAndPlayScreen() {
        MainActivity a = start();
        quizWithQuestions(a, 1);
        a.getOnBackPressedDispatcher().onBackPressed();
        waitForCards(a, 1);
        card(a, 0, R.id.relativeLayout).performClick();
        dialog().findViewById(R.id.scoreHistory).performClick();
        waitFor("submissions", () -> screen(a) instanceof SubmissionListFragment);
        waitForCards(a, 0);
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(50);
        assertTrue(screen(a) instanceof QuizListFragment);
        waitForCards(a, 1);
        card(a, 0, R.id.relativeLayout).performClick();
        dialog().findViewById(R.id.playQuiz).performClick();
        waitFor("play screen", () -> screen(a) instanceof PlayQuizFragment);
        Dialog before = ShadowDialog.getLatestDialog();
        a.getOnBackPressedDispatcher().onBackPressed();
        idle(50);
        assertTrue(screen(a) instanceof PlayQuizFragment);
        // Back on the play screen keeps the screen and shows a new dialog instead.
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    // ---- the quiz editor ----

    @Test
    public void editorShowsQuizAndNumberedQuestions() {
        MainActivity a = start();
        EditQuizFragment editor = quizWithQuestions(a, 2);
        View root = editor.requireView();
        assertEquals("New Quiz", text(root, R.id.quizName));
        // A new quiz lasts 10 minutes.
        assertEquals("10 minutes", text(root, R.id.quizDuration));
        assertEquals("2 questions", text(root, R.id.totalQuestion));
        // Questions are numbered from 1, so card 1 shows "#2".
        assertEquals("#2", text(card(a, 1, R.id.questionGroupLayout), R.id.questionNumber));
        assertEquals("question", text(card(a, 1, R.id.questionGroupLayout), R.id.questionText));
    }

    @Test
    public void renameQuizSavesAndShowsNewName() {
        MainActivity a = start();
        EditQuizFragment editor = quizWithQuestions(a, 0);
        editor.requireView().findViewById(R.id.editQuizNameButton).performClick();
        assertEquals("New Quiz", field().getText().toString());
        input("Algebra");
        waitFor("new name", () -> text(editor.requireView(), R.id.quizName).equals("Algebra"));
        assertEquals("Algebra", quizzes(a).get(0).name);
        a.getOnBackPressedDispatcher().onBackPressed();
        waitForCards(a, 1);
        assertEquals("Algebra", text(card(a, 0, R.id.relativeLayout), R.id.quizName));
    }

    @Test
    public void setDurationSavesAndShowsMinutes() {
        MainActivity a = start();
        EditQuizFragment editor = quizWithQuestions(a, 0);
        editor.requireView().findViewById(R.id.quizDurationEdit).performClick();
        // The duration dialog is prefilled with the current minutes.
        assertEquals("10", field().getText().toString());
        input("25");
        waitFor("new duration", () -> text(editor.requireView(), R.id.quizDuration).equals("25 minutes"));
        assertEquals(Integer.valueOf(25), quizzes(a).get(0).duration);
    }

    @Test
    public void emptyNameAndNonNumericDurationAreRefused() {
        MainActivity a = start();
        EditQuizFragment editor = quizWithQuestions(a, 0);
        editor.requireView().findViewById(R.id.editQuizNameButton).performClick();
        // Blank names and non-numeric durations each get a toast and store nothing.
        input("   ");
        assertEquals("Cannot save empty quiz name", ShadowToast.getTextOfLatestToast());
        editor.requireView().findViewById(R.id.quizDurationEdit).performClick();
        input("ten");
        assertEquals("Cannot save invalid duration", ShadowToast.getTextOfLatestToast());
        // Gives any wrongly started save time to reach the database before it is read.
        idle(1000);
        QuizModel quiz = quizzes(a).get(0);
        assertEquals("New Quiz", quiz.name);
        assertEquals(Integer.valueOf(10), quiz.duration);
    }

    @Test
    public void addBothQuestionTypes() {
        MainActivity a = start();
        EditQuizFragment editor = quizWithQuestions(a, 0);
        menu(a, R.id.addMultipleChoiceQuestion);
        waitForCards(a, 1);
        menu(a, R.id.addMultipleSelectQuestion);
        waitForCards(a, 2);
        // Question cards show the type with a trailing space.
        assertEquals("multiple choice ", text(card(a, 0, R.id.questionGroupLayout), R.id.questionType));
        assertEquals("multiple select ", text(card(a, 1, R.id.questionGroupLayout), R.id.questionType));
        waitFor("count", () -> text(editor.requireView(), R.id.totalQuestion).equals("2 questions"));
        assertEquals(2, questions(a, editor.quizId).size());
    }

    @Test
    public void fiftyQuestionsIsTheMaximum() {
        MainActivity a = start();
        createQuiz(a, 1);
        int quizId = quizzes(a).get(0).id;
        // Inserts the 50 rows straight through the DAO, so the limit is reached without going
        // through the UI.
        off(() -> {
            for (int i = 0; i < 50; i++) {
                repo(a).db.questionDao().insertQuestion(QuizRepository.newQuestion(quizId, "q", "multiple choice"));
            }
            return null;
        });
        openQuizEditor(a, 0);
        waitFor("50 questions", () -> list(a).getAdapter().getItemCount() == 50);
        menu(a, R.id.addMultipleChoiceQuestion);
        // A 51st question is refused with a toast and the row count stays at 50.
        waitFor("toast", () -> "Already reached max question".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, questions(a, quizId).size());
    }

    @Test
    public void deleteOneQuestionRemovesItAndItsAnswers() {
        MainActivity a = start();
        EditQuizFragment editor = quizWithQuestions(a, 2);
        int quizId = editor.quizId;
        int firstId = questions(a, quizId).get(0).id;
        card(a, 0, R.id.questionDelete).performClick();
        confirm();
        waitForCards(a, 1);
        // The count label uses "questions" even for 1.
        waitFor("count", () -> text(editor.requireView(), R.id.totalQuestion).equals("1 questions"));
        assertEquals(1, questions(a, quizId).size());
        assertTrue(questions(a, quizId).get(0).id != firstId);
        assertEquals(0, off(() -> repo(a).db.answerDao().loadAnswers(quizId, firstId)).size());
    }

    @Test
    public void deleteAllQuestionsEmptiesEditor() {
        MainActivity a = start();
        EditQuizFragment editor = quizWithQuestions(a, 2);
        int quizId = editor.quizId;
        // Captured before the delete so the answers of every removed question can be checked
        // afterwards.
        List<QuestionData> before = questions(a, quizId);
        menu(a, R.id.deleteAllQuestion);
        confirm();
        waitForCards(a, 0);
        waitFor("count", () -> text(editor.requireView(), R.id.totalQuestion).equals("0 questions"));
        assertEquals(0, questions(a, quizId).size());
        for (QuestionData q : before) {
            assertEquals(0, off(() -> repo(a).db.answerDao().loadAnswers(quizId, q.id)).size());
        }
    }

    @Test
    public void tapQuestionOpensQuestionEditor() {
        MainActivity a = start();
        quizWithQuestions(a, 1);
        card(a, 0, R.id.questionGroupLayout).performClick();
        // The adapter is awaited too, because the fragment can be on screen before its adapter is
        // set.
        waitFor("question editor", () -> screen(a) instanceof EditQuestionFragment
                && ((EditQuestionFragment) screen(a)).adapter != null);
        EditQuestionFragment q = (EditQuestionFragment) screen(a);
        assertEquals("question", text(q.requireView(), R.id.questionText));
        assertEquals("multiple choice", text(q.requireView(), R.id.questionType));
    }
}
