/*
 * Robolectric tests that start MainActivity, seed quizzes straight into the Room database on a
 * worker thread, open the play screen from the quiz list and check what it shows and does. The
 * checks cover texts, answer icons, the toolbar timer, toasts and saved submission rows. The
 * static helpers must run in order: startApp waits for the list adapter, seedQuiz waits until the
 * list shows the new quiz, openPlay waits until every answer row is bound, and start waits for the
 * timer title. The last tests skip the UI, build QuestionData in memory and call calculateScore
 * directly.
 */
package app.quiz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.AnswerModel;
import app.quiz.QuestionData;
import app.quiz.QuizListFragment;
import app.quiz.QuizModel;
import app.quiz.SubmissionRecord;
import app.quiz.QuizRepository;
import app.quiz2.PlayQuizFragment;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;
import app.quiz.QuizUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Playing a quiz, through MainActivity; plus calculateScore's rules. */
@RunWith(RobolectricTestRunner.class)
public class PlayQuizTest {
    /**
     * Each spec is type|question text|answers, where a leading * marks a correct answer. After the
     * stars are stripped, the answer texts are "1","2","3" (only "2" correct) and "2","3","4" ("2"
     * and "4" correct), which the tests compare against.
     */
    static final String MC = "multiple choice|What is 1+1?|1|*2|3";
    static final String MS = "multiple select|Pick the even ones|*2|3|*4";

    MainActivity activity;

    @Before
    public void setUp() {
        activity = startApp();
    }

    // helpers, also used by SubmissionListTest
    static MainActivity startApp() {
        // setup() takes the activity through create, start and resume, but the quiz list fills in
        // later, so this waits until the list fragment has an adapter.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(a) instanceof QuizListFragment && ((QuizListFragment) screen(a)).quizAdapter != null);
        return a;
    }

    static Fragment screen(MainActivity a) {
        // Returns null before any fragment is placed; instanceof checks on the result then simply
        // fail.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void waitFor(BooleanSupplier cond) {
        // The deadline is in real time, while the looper below moves in fake time.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each poll advances the paused main looper by 50 ms of fake time, so posted and
            // delayed UI work runs. Any running countdown also moves on, which is why timer
            // assertions allow a few seconds of slack.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean ok;
            try {
                ok = cond.getAsBoolean();
            } catch (RuntimeException e) {
                // Exceptions such as a null view holder or adapter before binding count as "not
                // yet" instead of failing the test.
                ok = false;
            }
            if (ok) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // A real sleep lets worker threads such as database loads make progress between
                // polls.
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Room refuses queries on the main thread by default, so database work runs on its own thread.
     * The join is capped at 20 s, and only a hang is caught here; an exception inside r goes to
     * that thread's handler.
     */
    static void bg(Runnable r) {
        Thread t = new Thread(r);
        t.start();
        try {
            t.join(20000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        assertFalse("worker still running", t.isAlive());
    }

    static void settle() {
        // Five rounds advance 250 ms of fake time with no condition to wait for.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Questions are "type|text|answer|*correct answer|..."; imagePath goes to the first question. */
    static int seedQuiz(MainActivity a, String name, int minutes, String imagePath, String... questions) {
        QuizRepository repo = a.getRepository();
        // A one-element array lets the lambda hand the new id back out.
        int[] id = new int[1];
        bg(() -> {
            QuizModel quiz = new QuizModel();
            quiz.name = name;
            quiz.duration = minutes;
            quiz.questionCount = questions.length;
            quiz.details = "{}";
            quiz.createdAt = quiz.updatedAt = QuizUtils.nowSeconds();
            // The quiz row is written through the generated insertion adapter inside a transaction
            // (see insert), since the id is not returned here.
            insert(a, a.getRepository().db.quizDao().__insertionAdapterOfQuizModel, quiz);
            // The id is found by scanning every quiz for the name; if several quizzes share a
            // name, the last match wins.
            for (Object o : repo.db.quizDao().getQuizzes())
                if (name.equals(((QuizModel) o).name)) id[0] = ((QuizModel) o).id;
            for (int q = 0; q < questions.length; q++) {
                // For MC, parts are ["multiple choice","What is 1+1?","1","*2","3"]: parts[0] is
                // the type, parts[1] the text, and the answers start at index 2.
                String[] parts = questions[q].split("\\|");
                QuestionData question = QuizRepository.newQuestion(id[0], parts[1], parts[0]);
                // Only the first question gets the image path, stored as JSON under
                // questionImagePath.
                if (q == 0 && imagePath != null) question.details = "{\"questionImagePath\":\"" + imagePath + "\"}";
                repo.db.questionDao().insertQuestion(question);
                ArrayList saved = repo.db.questionDao().loadQuestions(id[0]);
                // The last loaded question is taken to be the one just inserted, and its id links
                // the answers.
                Integer questionId = ((QuestionData) saved.get(saved.size() - 1)).id;
                for (int i = 2; i < parts.length; i++)
                    repo.db.answerDao().insertAnswers(QuizRepository.newAnswer(id[0], questionId,
                            parts[i].replace("*", ""), parts[i].startsWith("*")));
            }
            // Reloads the repository's quizzes so the list adapter picks up the new row; the wait
            // below then happens back on the main thread.
            repo.loadQuizzes();
        });
        waitFor(() -> indexOfQuiz(a, name) >= 0);
        return id[0];
    }

    static void insert(MainActivity a, Object adapter, Object row) {
        androidx.room.RoomDatabase db = a.getRepository().db;
        db.beginTransaction();
        try {
            ((storage.InsertionAdapter) adapter).insert(row);
            // Without this mark, endTransaction rolls the insert back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the first adapter position whose quiz has this name, or -1 when none does.
     */
    static int indexOfQuiz(MainActivity a, String name) {
        List items = ((QuizListFragment) screen(a)).quizAdapter.mItems;
        for (int i = 0; i < items.size(); i++)
            if (name.equals(((QuizModel) items.get(i)).name)) return i;
        return -1;
    }

    /** Taps the quiz's card, then one button of its action dialog. */
    static void openAction(MainActivity a, String name, int buttonId) {
        QuizListFragment list = (QuizListFragment) screen(a);
        int pos = indexOfQuiz(a, name);
        // pos is computed once; the RecyclerView may not have laid that row out yet, so this waits
        // for its view holder.
        waitFor(() -> list.quizList.findViewHolderForAdapterPosition(pos) != null);
        list.quizList.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.relativeLayout).performClick();
        // Clicking the card opens an action dialog, and the newest dialog is assumed to be that
        // one.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    static PlayQuizFragment openPlay(MainActivity a, String name) {
        openAction(a, name, R.id.playQuiz);
        // Waits until the play fragment is shown, its start button is visible and every answer row
        // has bound text (no null entries from answerTexts).
        waitFor(() -> screen(a) instanceof PlayQuizFragment
                && ((PlayQuizFragment) screen(a)).startButton.getVisibility() == View.VISIBLE
                && !answerTexts((PlayQuizFragment) screen(a)).isEmpty()
                && !answerTexts((PlayQuizFragment) screen(a)).contains(null));
        return (PlayQuizFragment) screen(a);
    }

    static List<String> answerTexts(PlayQuizFragment f) {
        List<String> texts = new ArrayList<>();
        RecyclerView rv = f.recyclerView;
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A null entry marks a row whose view holder is not laid out. The list is empty when
            // there is no adapter or no items.
            texts.add(h == null ? null : ((TextView) h.itemView.findViewById(R.id.answerText)).getText().toString());
        }
        return texts;
    }

    static void tapAnswer(PlayQuizFragment f, int i) {
        f.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.answerBackground).performClick();
        // Settling after the click lets the adapter rebind, so icons read afterwards show the new
        // state.
        settle();
    }

    static int iconOf(PlayQuizFragment f, int i) {
        View icon = f.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.answerIcon);
        // Yields the drawable's source resource id, compared against R.drawable constants.
        return shadowOf(((android.widget.ImageView) icon).getDrawable()).getCreatedFromResId();
    }

    static void start(PlayQuizFragment f) {
        f.startButton.performClick();
        // Starting counts as done once the toolbar title switches to the countdown.
        waitFor(() -> String.valueOf(((MainActivity) f.requireActivity()).toolbar.getTitle()).startsWith("Timer : "));
    }

    static void submit(PlayQuizFragment f) {
        // Only clicks; callers wait for the score text or a toast themselves.
        f.requireView().findViewById(R.id.submitQuiz).performClick();
    }

    static void menu(MainActivity a, int id) {
        // Runs the toolbar item's handler as if the user had picked it.
        a.toolbar.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    static List submissions(MainActivity a, int quizId) {
        List[] out = new List[1];
        // The DAO call runs off the main thread, as required by bg's reason.
        bg(() -> out[0] = a.getRepository().db.submissionDao().getByQuizId(quizId));
        return out[0];
    }

    PlayQuizFragment playTwoQuestionQuiz(String name) {
        // Ten minutes, no image, then MC and MS, giving two questions.
        seedQuiz(activity, name, 10, null, MC, MS);
        return openPlay(activity, name);
    }

    // ---- one test per job ----

    @Test
    public void playScreenShowsNameFirstQuestionAnswersAndImageBehindStart() throws Exception {
        // Writes a real 4x4 PNG into the app's files directory so the first question's image can
        // load from disk.
        File image = new File(activity.getFilesDir(), "q1.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        seedQuiz(activity, "Maths", 10, image.getPath(), MC, MS);
        PlayQuizFragment f = openPlay(activity, "Maths");
        assertEquals("Quiz : Maths", f.quizNameText.getText().toString());
        // "(1/2)" is the question's position out of the total.
        assertEquals("(1/2) What is 1+1?", f.questionText.getText().toString());
        assertEquals(Arrays.asList("1", "2", "3"), answerTexts(f));
        assertEquals(View.VISIBLE, f.questionImage.getVisibility());
        assertNotNull(f.questionImage.getDrawable());
        assertEquals(View.VISIBLE, f.startButton.getVisibility());
        // Before start the loading background stays visible over the question.
        assertEquals(View.VISIBLE, f.loadingBackground.getVisibility());
    }

    @Test
    public void playScreenForAMissingQuizGoesBackToTheList() {
        android.os.Bundle args = new android.os.Bundle();
        // No quiz was seeded in this test, so no quiz has this id.
        args.putInt("quizID", 999);
        PlayQuizFragment f = new PlayQuizFragment();
        f.setArguments(args);
        // Placed directly with commitNow, bypassing the list, so the fragment sees only this
        // argument.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commitNow();
        waitFor(() -> screen(activity) instanceof QuizListFragment);
    }

    @Test
    public void tappingQuizNameShowsFullNameAndOkCloses() {
        PlayQuizFragment f = playTwoQuestionQuiz("A very long quiz name");
        f.quizNameText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A very long quiz name", ((TextView) dialog.findViewById(R.id.quizName)).getText().toString());
        dialog.findViewById(R.id.okQuizName).performClick();
        settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startCountsDownFromTheDuration() {
        PlayQuizFragment f = playTwoQuestionQuiz("Timed");
        start(f);
        assertEquals(View.GONE, f.startButton.getVisibility());
        // Format is HH:MM:SS. 10 minutes reads 00:10:00, or 00:09:5x once the start helper's polls
        // have moved fake time.
        assertTrue(String.valueOf(activity.toolbar.getTitle()).matches("Timer : 00:(10:00|09:5\\d)"));
        // After 120 more fake seconds the same check allows 00:08:00 or 00:07:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(String.valueOf(activity.toolbar.getTitle()).matches("Timer : 00:0(8:00|7:5\\d)"));
    }

    @Test
    public void previousAndNextStopAtTheEnds() {
        PlayQuizFragment f = playTwoQuestionQuiz("Steps");
        start(f);
        // On the first question, previous leaves it in place.
        f.prevButton.performClick();
        assertEquals("(1/2) What is 1+1?", f.questionText.getText().toString());
        f.nextButton.performClick();
        // Waits for the rows to rebind to the second question before reading them.
        waitFor(() -> answerTexts(f).equals(Arrays.asList("2", "3", "4")));
        assertEquals("(2/2) Pick the even ones", f.questionText.getText().toString());
        // On the last question, next leaves it in place.
        f.nextButton.performClick();
        assertEquals("(2/2) Pick the even ones", f.questionText.getText().toString());
        f.prevButton.performClick();
        waitFor(() -> answerTexts(f).equals(Arrays.asList("1", "2", "3")));
        assertEquals("(1/2) What is 1+1?", f.questionText.getText().toString());
    }

    @Test
    public void multipleChoiceKeepsOneAnswerMultipleSelectTogglesEach() {
        PlayQuizFragment f = playTwoQuestionQuiz("Choices");
        start(f);
        // Multiple choice: tapping 0 and then 1 leaves only row 1 checked, shown with radio icons.
        tapAnswer(f, 0);
        tapAnswer(f, 1);
        assertEquals(R.drawable.radio_button_unchecked, iconOf(f, 0));
        assertEquals(R.drawable.radio_button_checked, iconOf(f, 1));
        assertEquals(R.drawable.radio_button_unchecked, iconOf(f, 2));

        f.nextButton.performClick();
        waitFor(() -> answerTexts(f).equals(Arrays.asList("2", "3", "4")));
        // Multiple select: taps 0, 2, 1, 1 turn row 1 on and then off, leaving rows 0 and 2
        // checked, shown with check boxes.
        tapAnswer(f, 0);
        tapAnswer(f, 2);
        tapAnswer(f, 1);
        tapAnswer(f, 1);
        assertEquals(R.drawable.check_box_checked, iconOf(f, 0));
        assertEquals(R.drawable.check_box_unchecked, iconOf(f, 1));
        assertEquals(R.drawable.check_box_checked, iconOf(f, 2));
    }

    @Test
    public void submitShowsScoreLocksAndSavesUnderTheStudent() {
        int quizId = seedQuiz(activity, "Saved", 10, null, MC, MS);
        PlayQuizFragment f = openPlay(activity, "Saved");
        start(f);
        // Row 1 is "2", the starred answer.
        tapAnswer(f, 1); // right
        f.nextButton.performClick();
        waitFor(() -> answerTexts(f).equals(Arrays.asList("2", "3", "4")));
        // Picks "2" but not "4", so the multiple select question does not count.
        tapAnswer(f, 0); // only one of the two even answers: wrong
        f.studentNameInput.setText("Alice");
        submit(f);
        // One of two questions right shows as 50, that is 1/2 × 100, with this exact spacing.
        waitFor(() -> f.scoreText.getText().toString().equals("Score :   50"));
        // After a submission the controls are locked and the answer panel's scroll view is hidden.
        assertFalse(f.prevButton.isEnabled());
        assertFalse(f.nextButton.isEnabled());
        assertFalse(f.studentNameInput.isEnabled());
        assertEquals(View.GONE, f.scrollView.getVisibility());
        // A second submit only toasts and saves nothing.
        submit(f);
        assertEquals("Answers already submitted", ShadowToast.getTextOfLatestToast());

        // A second attempt under the same name finds the student again.
        menu(activity, R.id.goBack);
        waitFor(() -> screen(activity) instanceof QuizListFragment && indexOfQuiz(activity, "Saved") >= 0);
        PlayQuizFragment again = openPlay(activity, "Saved");
        start(again);
        again.studentNameInput.setText("Alice");
        submit(again);
        // No answers are selected on this attempt, so it scores 0.
        waitFor(() -> again.scoreText.getText().toString().equals("Score :   0"));
        List rows = submissions(activity, quizId);
        assertEquals(2, rows.size());
        // The rows are read as first attempt, then second.
        SubmissionRecord first = (SubmissionRecord) rows.get(0), second = (SubmissionRecord) rows.get(1);
        assertEquals(Integer.valueOf(50), first.score);
        assertEquals("Alice", first.studentName);
        // Both rows share a studentId, so the second attempt reused the student found by name.
        assertEquals(first.studentId, second.studentId);
    }

    @Test
    public void emptyNameToastsSavesNothingAndSubmittingStaysPossible() {
        int quizId = seedQuiz(activity, "Nameless", 10, null, MC, MS);
        PlayQuizFragment f = openPlay(activity, "Nameless");
        start(f);
        // A name of only spaces counts as empty: it toasts, saves nothing and leaves the controls
        // enabled.
        f.studentNameInput.setText("   ");
        submit(f);
        waitFor(() -> "Cannot save empty name".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, submissions(activity, quizId).size());
        assertTrue(f.nextButton.isEnabled());
        f.studentNameInput.setText("Dana");
        submit(f);
        waitFor(() -> f.scoreText.getText().toString().startsWith("Score :"));
        assertEquals(1, submissions(activity, quizId).size());
    }

    @Test
    public void timerRunningOutSubmitsTheAnswers() {
        // A one-minute quiz; the name is set before start so the automatic submit can use it.
        int quizId = seedQuiz(activity, "Short", 1, null, MC, MS);
        PlayQuizFragment f = openPlay(activity, "Short");
        f.studentNameInput.setText("Bob");
        start(f);
        // 61 fake seconds take the countdown past zero, which submits unanswered questions for a
        // score of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(() -> f.scoreText.getText().toString().equals("Score :   0"));
        assertEquals("Timer : 00:00:00", String.valueOf(activity.toolbar.getTitle()));
        List rows = submissions(activity, quizId);
        assertEquals(1, rows.size());
        assertEquals("Bob", ((SubmissionRecord) rows.get(0)).studentName);
    }

    @Test
    public void leavingAsksFirstCancelStaysOkSubmitsThenLeavingIsDirect() {
        int quizId = seedQuiz(activity, "Leave", 10, null, MC, MS);
        PlayQuizFragment f = openPlay(activity, "Leave");
        start(f);
        // While the quiz runs, leaving asks for confirmation; cancel keeps this same fragment with
        // the loading overlays hidden.
        menu(activity, R.id.goBack);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen(activity) == f);
        assertEquals(View.GONE, f.loadingBar.getVisibility());
        assertEquals(View.GONE, f.loadingBackground.getVisibility());

        f.studentNameInput.setText("Eve");
        // The system back button raises the same confirmation; OK submits under "Eve" and returns
        // to the list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen(activity) instanceof QuizListFragment);
        assertEquals(1, submissions(activity, quizId).size());

        waitFor(() -> indexOfQuiz(activity, "Leave") >= 0);
        PlayQuizFragment again = openPlay(activity, "Leave");
        start(again);
        again.studentNameInput.setText("Eve");
        submit(again);
        waitFor(() -> again.scoreText.getText().toString().startsWith("Score :"));
        // Once a quiz is submitted, back leaves with no new dialog, so the latest dialog is still
        // the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue(screen(activity) instanceof QuizListFragment);
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void slideButtonHidesAndShowsTheAnswerPanel() {
        PlayQuizFragment f = playTwoQuestionQuiz("Slide");
        start(f);
        f.slideButton.performClick();
        // A second of fake time lets the slide animation finish before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, f.dragDownLayout.getVisibility());
        f.slideButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, f.dragDownLayout.getVisibility());
    }

    // ---- calculateScore's rules ----

    static QuestionData question(String type, boolean[] correct, boolean[] selected) {
        QuestionData q = new QuestionData();
        q.type = type;
        // With null arrays the question has no options list set here; selected must be as long as
        // correct.
        if (correct == null) return q;
        List<AnswerModel> options = new ArrayList<>();
        for (int i = 0; i < correct.length; i++) {
            AnswerModel a = new AnswerModel();
            a.isCorrect = correct[i];
            a.selected = selected[i];
            options.add(a);
        }
        q.options = options;
        return q;
    }

    static int score(QuestionData... questions) {
        // The fragment is never attached; calculateScore only reads the repository's questions and
        // returns a raw count of right questions, not the percentage shown on screen.
        PlayQuizFragment f = new PlayQuizFragment();
        f.quizRepository = new QuizRepository(RuntimeEnvironment.getApplication());
        f.quizRepository.questions = new ArrayList<>(Arrays.asList(questions));
        return f.calculateScore();
    }

    @Test
    public void multipleChoiceScoresWhenAFlaggedAnswerIsCorrect() {
        boolean[] correct = {false, true, false};
        // Multiple choice scores when a selected answer is correct; a wrong pick, no pick or no
        // options all give 0.
        assertEquals(1, score(question("multiple choice", correct, new boolean[] {false, true, false})));
        assertEquals(0, score(question("multiple choice", correct, new boolean[] {true, false, false})));
        assertEquals(0, score(question("multiple choice", correct, new boolean[] {false, false, false})));
        assertEquals(0, score(question("multiple choice", null, null)));
    }

    @Test
    public void multipleSelectScoresOnlyWhenEveryAnswerMatches() {
        boolean[] correct = {true, false, true};
        // Multiple select needs every selection to match: a missing correct pick or an extra wrong
        // one gives 0.
        assertEquals(1, score(question("multiple select", correct, new boolean[] {true, false, true})));
        assertEquals(0, score(question("multiple select", correct, new boolean[] {true, false, false})));
        assertEquals(0, score(question("multiple select", correct, new boolean[] {true, true, true})));
        // Exact multiple select (1) plus right multiple choice (1) plus a multiple select with no
        // answers (0) totals 2.
        assertEquals(2, score(question("multiple select", correct, new boolean[] {true, false, true}),
                question("multiple choice", new boolean[] {true}, new boolean[] {true}),
                question("multiple select", new boolean[0], new boolean[0])));
    }
}
