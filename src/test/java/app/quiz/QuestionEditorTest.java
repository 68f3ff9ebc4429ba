/*
 * Robolectric tests that drive the question editor through the real activity. Each test starts the
 * app, builds a quiz holding one question with openQuestion, then taps views, dialogs and toolbar
 * items and checks both the screen and the rows stored in the database. Tapping, waiting and
 * off-thread reads come from the QuizScreensTest helpers imported statically. The app saves on
 * other threads and posts back, so every check that follows a save first waits for the card list
 * or a value to settle. openQuestion has to run before the helpers that read q's ids, and
 * openQuestionDialog before pickImage or saveQuestion.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.quiz.QuizScreensTest.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BlendModeColorFilter;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.quiz.AnswerModel;
import app.quiz.EditQuestionFragment;
import app.quiz.QuestionData;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The question editor, driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class QuestionEditorTest {

    /** A quiz with one question of the given type (two answers, the first correct), open in the question editor. */
    static EditQuestionFragment openQuestion(MainActivity a, int questionMenuItem) {
        // createQuiz waits for exactly one card, so this only works on an empty list, as start()
        // leaves it.
        createQuiz(a, 1);
        openQuizEditor(a, 0);
        // The menu item picks the question type; the editor then shows a single question card.
        menu(a, questionMenuItem);
        waitForCards(a, 1);
        card(a, 0, R.id.questionGroupLayout).performClick();
        // The fragment can be on screen before its adapter is set, and the card helpers would
        // throw on a null adapter, so both conditions are awaited.
        waitFor("question editor", () -> screen(a) instanceof EditQuestionFragment
                && ((EditQuestionFragment) screen(a)).adapter != null);
        // Two cards means the two default answers have loaded.
        waitForCards(a, 2);
        return (EditQuestionFragment) screen(a);
    }

    static List<AnswerModel> answers(MainActivity a, EditQuestionFragment q) {
        // Runs the DAO query on a new thread because Room refuses main-thread queries; tests take
        // index 0 as the first default answer.
        return off(() -> repo(a).db.answerDao().loadAnswers(q.quizId, q.questionId));
    }

    static QuestionData stored(MainActivity a, EditQuestionFragment q) {
        // get(0) is this quiz's only question, since openQuestion creates just one.
        return questions(a, q.quizId).get(0);
    }

    static Dialog openQuestionDialog(EditQuestionFragment q) {
        q.requireView().findViewById(R.id.questionEdit).performClick();
        // Lets the click's posted work run before the fragment's dialog is checked and returned
        // for view lookups.
        idle(50);
        assertTrue(q.questionDialog.dialog.isShowing());
        return q.questionDialog.dialog;
    }

    static void saveQuestion(MainActivity a, EditQuestionFragment q, Dialog d) {
        d.findViewById(R.id.okEditQuestion).performClick();
        // The expected count is read from the adapter at call time, so this waits for the reloaded
        // list to be fully laid out and loaded again.
        waitForCards(a, q.adapter.getItemCount());
    }


    static String path(String details) {
        try {
            // Gives "" both when the key is missing and when details is not valid JSON, so an
            // empty result can't tell those two cases apart.
            return new JSONObject(details).optString("questionImagePath", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** Taps add image and answers the system picker with a new file holding content. */
    static void pickImage(MainActivity a, Dialog d, String content) throws Exception {
        d.findViewById(R.id.addImage).performClick();
        ShadowActivity shadow = shadowOf((Activity) a);
        // The add-image click must have started an activity for result with ACTION_GET_CONTENT,
        // otherwise started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        // Known file content lets callers later compare the app's copy byte for byte against what
        // was picked.
        Files.writeString(picked.toPath(), content);
        // Answers the pending request as if the picker returned this file; the non-null drawable
        // checked after idling proves the result was handled.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(50);
        assertNotNull(((ImageView) d.findViewById(R.id.questionImage)).getDrawable());
    }

    static String read(String path) throws Exception {
        // Reads the whole file as text; throws if the file is missing.
        return Files.readString(new File(path).toPath());
    }

    @Test
    public void editorShowsQuestionAndAnswers() {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleSelectQuestion);
        assertEquals("question", text(q.requireView(), R.id.questionText));
        assertEquals("multiple select", text(q.requireView(), R.id.questionType));
        assertEquals("answer", text(card(a, 0, R.id.answerBackground), R.id.answerText));
        assertEquals("answer", text(card(a, 1, R.id.answerBackground), R.id.answerText));
        List<AnswerModel> answers = answers(a, q);
        // The first default answer is stored correct and the second wrong.
        assertTrue(answers.get(0).isCorrect);
        assertFalse(answers.get(1).isCorrect);
        // CardAdapter tints each answer's background: correct green, wrong orange.
        assertEquals(0xFF91FFCC, tint(card(a, 0, R.id.answerBackground)));
        assertEquals(0xFFFFD391, tint(card(a, 1, R.id.answerBackground)));
    }

    static int tint(View v) {
        // Reads the background drawable's mBlendModeColorFilter field by reflection and returns
        // its color; the cast or getColor throws if the background carries no such filter.
        return ((BlendModeColorFilter) ReflectionHelpers.getField(v.getBackground(), "mBlendModeColorFilter")).getColor();
    }

    @Test
    public void editQuestionTextSaves() {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleChoiceQuestion);
        Dialog d = openQuestionDialog(q);
        EditText field = d.findViewById(R.id.questionText);
        assertEquals("question", field.getText().toString());
        field.setText("What is 2+2?");
        saveQuestion(a, q, d);
        // The save runs off-thread, so the header text is awaited before the database is read.
        waitFor("new text", () -> text(q.requireView(), R.id.questionText).equals("What is 2+2?"));
        assertEquals("What is 2+2?", stored(a, q).text);
        // The dialog closes only after a save that went through.
        assertFalse(d.isShowing());
    }

    @Test
    public void emptyQuestionAndAnswerTextsAreRefused() {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleSelectQuestion);
        Dialog d = openQuestionDialog(q);
        ((EditText) d.findViewById(R.id.questionText)).setText("  ");
        d.findViewById(R.id.okEditQuestion).performClick();
        assertEquals("Cannot save empty question", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // the dialog's onPause returns early on blank text, and must still have called super
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        // Resumes so the activity is active again for the clicks that follow.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        d.findViewById(R.id.cancelEditQuestion).performClick();
        idle(50);
        card(a, 0, R.id.answerBackground).performClick();
        // The answer card's tap opens a dialog that is not held by the fragment, so it is fetched
        // as the latest dialog.
        Dialog answer = ShadowDialog.getLatestDialog();
        ((EditText) answer.findViewById(R.id.editAnswer)).setText("");
        answer.findViewById(R.id.ok).performClick();
        assertEquals("Cannot save empty answer", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isShowing());
        // Gives any save that was wrongly started time to reach the database before the stored
        // texts are checked.
        idle(1000);
        assertEquals("question", stored(a, q).text);
        assertEquals("answer", answers(a, q).get(0).text);
    }

    @Test
    public void pickedImageIsKeptOnOkReplacedRemovedAndDroppedOnCancel() throws Exception {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleChoiceQuestion);
        Dialog d = openQuestionDialog(q);
        pickImage(a, d, "unsaved image");
        // The picked file is copied to a temporary path kept by the dialog until OK or cancel.
        String temp = q.questionDialog.tempImagePath;
        assertEquals("unsaved image", read(temp));
        d.findViewById(R.id.cancelEditQuestion).performClick();
        idle(1000);
        // Cancel must delete the temporary copy and store no image path.
        assertFalse(new File(temp).exists());
        assertEquals("", path(stored(a, q).details));

        // Holds the last saved path so each round can check that the file it replaced was deleted.
        String previous = "";
        // Rounds are pick, pick, remove (null), pick: the saved path goes from "" to a new file,
        // to another file, back to "", then to a third file.
        for (String content : new String[] {"first image", "second image", null, "third image"}) {
            d = openQuestionDialog(q);
            if (content == null) {
                d.findViewById(R.id.removeImage).performClick();
            } else {
                pickImage(a, d, content);
            }
            saveQuestion(a, q, d);
            String old = previous;
            // Waits until the stored path has changed and the fragment's in-memory question
            // matches it, so both the save and the reload have finished.
            waitFor("saved and reloaded", () -> !path(stored(a, q).details).equals(old)
                    && path(q.question.details).equals(path(stored(a, q).details)));
            previous = path(stored(a, q).details);
            if (content != null) {
                // A kept image is stored under the app's files dir in images/, with the picked
                // content.
                assertTrue(previous.startsWith(a.getFilesDir().getAbsolutePath() + "/images/"));
                assertEquals(content, read(previous));
            } else {
                assertEquals("", previous);
            }
            // The file from the previous round must be gone, unless there was none.
            assertFalse(!old.isEmpty() && new File(old).exists());
        }
        assertEquals("question", stored(a, q).text);
        // Two backs return to the quiz list, and playing the quiz must show the last saved image.
        a.getOnBackPressedDispatcher().onBackPressed();
        waitForCards(a, 1);
        a.getOnBackPressedDispatcher().onBackPressed();
        waitForCards(a, 1);
        card(a, 0, R.id.relativeLayout).performClick();
        dialog().findViewById(R.id.playQuiz).performClick();
        waitFor("play screen image", () -> screen(a).requireView().findViewById(R.id.questionImage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addAnswersUpToFive() {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleChoiceQuestion);
        // Starts at 3 because the question already has two default answers.
        for (int n = 3; n <= 5; n++) {
            menu(a, R.id.addAnswer);
            waitForCards(a, n);
        }
        menu(a, R.id.addAnswer);
        // The sixth add is refused with a toast, so the stored count stays at five.
        waitFor("toast", () -> "Already reached max answer".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, answers(a, q).size());
        // Added answers start wrong.
        assertFalse(answers(a, q).get(4).isCorrect);
    }

    @Test
    public void multipleChoiceAnswerSetCorrectKeepsOnlyOneCorrect() {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleChoiceQuestion);
        card(a, 1, R.id.answerBackground).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // A multiple-choice answer dialog offers only setCorrect, and setting answer 1 must clear
        // answer 0.
        assertNotNull(d.findViewById(R.id.setCorrect));
        assertTrue(d.findViewById(R.id.unsetCorrect) == null);
        d.findViewById(R.id.setCorrect).performClick();
        ((EditText) d.findViewById(R.id.editAnswer)).setText("Four");
        d.findViewById(R.id.ok).performClick();
        waitForCards(a, 2);
        waitFor("saved", () -> "Four".equals(text(card(a, 1, R.id.answerBackground), R.id.answerText)));
        List<AnswerModel> answers = answers(a, q);
        assertFalse(answers.get(0).isCorrect);
        assertTrue(answers.get(1).isCorrect);
        assertEquals("Four", answers.get(1).text);
    }

    @Test
    public void multipleSelectAnswerCanBeSetAndUnset() {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleSelectQuestion);
        card(a, 1, R.id.answerBackground).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.setCorrect).performClick();
        d.findViewById(R.id.ok).performClick();
        waitForCards(a, 2);
        card(a, 0, R.id.answerBackground).performClick();
        Dialog d2 = ShadowDialog.getLatestDialog();
        // Answer 0 is already correct, so its dialog disables setCorrect and offers unsetCorrect.
        assertFalse(d2.findViewById(R.id.setCorrect).isEnabled());
        d2.findViewById(R.id.unsetCorrect).performClick();
        d2.findViewById(R.id.ok).performClick();
        waitForCards(a, 2);
        // Both saves run off-thread, so the final state is polled.
        waitFor("both saved", () -> !answers(a, q).get(0).isCorrect && answers(a, q).get(1).isCorrect);
    }

    @Test
    public void multipleChoiceAnswerDialogReopensAfterBackDismiss() {
        MainActivity a = start();
        openQuestion(a, R.id.addMultipleChoiceQuestion);
        card(a, 0, R.id.answerBackground).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // Cancel behaves like a back dismiss; the next tap must build a fresh dialog and show it,
        // not reuse the dismissed one.
        first.cancel();
        idle(50);
        card(a, 0, R.id.answerBackground).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first);
        assertTrue(second.isShowing());
    }

    @Test
    public void deleteCorrectAnswerMarksAnotherCorrect() {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleChoiceQuestion);
        int correctId = answers(a, q).get(0).id;
        card(a, 0, R.id.deleteAnswer).performClick();
        // Confirms the delete in the alert dialog.
        confirm();
        waitForCards(a, 1);
        List<AnswerModel> answers = answers(a, q);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).id != correctId);
        // After the correct answer is deleted, the one left is marked correct.
        assertTrue(answers.get(0).isCorrect);
    }

    @Test
    public void deleteAllAnswersThenFirstNewAnswerIsCorrect() {
        MainActivity a = start();
        EditQuestionFragment q = openQuestion(a, R.id.addMultipleSelectQuestion);
        menu(a, R.id.deleteAllAnswer);
        confirm();
        waitForCards(a, 0);
        assertEquals(0, answers(a, q).size());
        menu(a, R.id.addAnswer);
        waitForCards(a, 1);
        // With no answers left, the first new one is made correct, even for a multiple-select
        // question.
        assertTrue(answers(a, q).get(0).isCorrect);
    }
}
