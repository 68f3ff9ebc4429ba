/*
 * Drives the score-history screen through the running MainActivity. setUp seeds one quiz named
 * History and three submissions: Bob 70, Alice 40 and Carol 90, created 300, 200 and 100 seconds
 * before now. Each UI test then calls openHistory, which opens the screen through the quiz's
 * scoreHistory action and waits until all three rows are bound; only after that do rows and names
 * give complete "name|score|date" strings. The tests cover the default order, the two sort menu
 * items, the details dialog and its OK button, and delete-all, checked against both the view and
 * the stored submissions. The last test calls SubmissionDetails.parse directly, without the UI.
 */
package app.quiz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static app.quiz2.PlayQuizTest.bg;
import static app.quiz2.PlayQuizTest.insert;
import static app.quiz2.PlayQuizTest.menu;
import static app.quiz2.PlayQuizTest.openAction;
import static app.quiz2.PlayQuizTest.press;
import static app.quiz2.PlayQuizTest.screen;
import static app.quiz2.PlayQuizTest.seedQuiz;
import static app.quiz2.PlayQuizTest.settle;
import static app.quiz2.PlayQuizTest.submissions;
import static app.quiz2.PlayQuizTest.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.SubmissionRecord;
import app.quiz.SubmissionListFragment;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;
import app.quiz.SubmissionDetails;
import app.quiz.QuizUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The submissions (score history) screen, through MainActivity; plus the details reader. */
@RunWith(RobolectricTestRunner.class)
public class SubmissionListTest {
    MainActivity activity;
    int quizId;
    /**
     * Read once per test instance, so the createdAt values seeded in setUp and the dates the tests
     * expect are formatted from the same base time.
     */
    long now = QuizUtils.nowSeconds();

    @Before
    public void setUp() throws Exception {
        activity = PlayQuizTest.startApp();
        quizId = seedQuiz(activity, "History", 10, null, PlayQuizTest.MC);
        // Insertion order Bob, Alice, Carol matches neither score order nor name order, so each
        // sort produces a visibly different list from the default one.
        addSubmission("Bob", 70, now - 300);
        addSubmission("Alice", 40, now - 200);
        addSubmission("Carol", 90, now - 100);
    }

    void addSubmission(String student, int score, long createdAt) throws Exception {
        SubmissionRecord r = new SubmissionRecord();
        r.quizId = quizId;
        // The id comes from the name length, so Bob gets 3 while Alice and Carol both get 5; rows
        // are told apart by name only.
        r.studentId = student.length();
        r.studentName = student;
        r.score = score;
        // Every details value is a string, and totalCorrectAnswer uses integer division: 40 / 100
        // gives "0", which is what the dialog test expects for Alice.
        r.details = new JSONObject().put("quizName", "History").put("lastModifiedQuiz", "today")
                .put("totalQuestion", "1").put("studentName", student)
                .put("totalCorrectAnswer", "" + score / 100).put("score", "" + score).toString();
        r.createdAt = r.updatedAt = createdAt;
        bg(() -> insert(activity, activity.getRepository().db.submissionDao().insertAction, r));
    }

    SubmissionListFragment openHistory() {
        openAction(activity, "History", R.id.scoreHistory);
        // A null entry in rows means that position has no bound ViewHolder yet, so the wait also
        // rules out half-laid-out lists.
        waitFor(() -> screen(activity) instanceof SubmissionListFragment
                && rows((SubmissionListFragment) screen(activity)).size() == 3
                && !rows((SubmissionListFragment) screen(activity)).contains(null));
        return (SubmissionListFragment) screen(activity);
    }

    static List<String> rows(SubmissionListFragment f) {
        List<String> rows = new ArrayList<>();
        RecyclerView rv = f.recyclerView;
        // Checking the adapter inside the loop condition makes the result an empty list, rather
        // than an exception, before an adapter is attached.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A position with no laid-out ViewHolder is recorded as null instead of being skipped,
            // so callers can tell unbound rows from missing ones.
            rows.add(h == null ? null : text(h, R.id.studentName) + "|" + text(h, R.id.score) + "|" + text(h, R.id.submittedDate));
        }
        return rows;
    }

    static String text(RecyclerView.ViewHolder h, int id) {
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    static List<String> names(SubmissionListFragment f) {
        List<String> names = new ArrayList<>();
        // split takes a regex, and a bare "|" would match the empty string, so the pipe is escaped
        // to get the name field.
        for (String row : rows(f)) names.add(row == null ? null : row.split("\\|")[0]);
        return names;
    }

    @Test
    public void listShowsEachSubmissionWithNameScoreAndDate() {
        SubmissionListFragment f = openHistory();
        // With no sort chosen, rows appear in insertion order, each with QuizUtils.formatDate
        // applied to its createdAt.
        assertEquals(Arrays.asList("Bob|70|" + QuizUtils.formatDate(now - 300), "Alice|40|" + QuizUtils.formatDate(now - 200),
                "Carol|90|" + QuizUtils.formatDate(now - 100)), rows(f));
    }

    @Test
    public void sortsByScoreDescendingAndByNameAscending() {
        SubmissionListFragment f = openHistory();
        menu(activity, R.id.sortDescendingByScore);
        // Score descending is 90, 70, 40; the following name sort must then reorder the same list
        // alphabetically.
        waitFor(() -> names(f).equals(Arrays.asList("Carol", "Bob", "Alice")));
        menu(activity, R.id.sortAscendingByName);
        waitFor(() -> names(f).equals(Arrays.asList("Alice", "Bob", "Carol")));
    }

    @Test
    public void tappingASubmissionShowsItsDetailsAndOkCloses() {
        SubmissionListFragment f = openHistory();
        // Position 1 in the default order is Alice, so the dialog must show her details. The click
        // goes to the relativeLayout inside the row, not to the row's root view.
        f.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.submissionDetail)).getText().toString();
        // Every detail line, the last one included, ends with two platform line separators.
        String nl = System.lineSeparator() + System.lineSeparator();
        assertEquals("Quiz Name : History" + nl + "last Modified Quiz : today" + nl + "Total Question : 1" + nl
                + "Examinee : Alice" + nl + "Total Correct Answer : 0" + nl + "Score : 40" + nl
                + "Submission Date : " + QuizUtils.formatDate(now - 200) + nl, text);
        dialog.findViewById(R.id.okQuizName).performClick();
        settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteAllEmptiesTheList() {
        SubmissionListFragment f = openHistory();
        menu(activity, R.id.deleteAllRecord);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(f).isEmpty());
        // The list emptying is not enough on its own; the stored submissions for the quiz must be
        // gone as well.
        assertEquals(0, submissions(activity, quizId).size());
    }

    @Test
    public void detailsReaderShowsMissingKeysEmpty() {
        // The JSON has no score key, so score must read as an empty string, while the numeric
        // submissionID 3 reads as "3".
        SubmissionDetails full = SubmissionDetails.parse("{\"studentName\":\"Ann\",\"submissionID\":3}");
        assertEquals("Ann|3|", full.studentName + "|" + full.submissionID + "|" + full.score);
    }
}
