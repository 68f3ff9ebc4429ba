/*
 * Tests the data layer with no UI: each test builds a fresh QuizRepository on the Robolectric
 * application, registers one Recorder for question and answer events, and runs its body on a
 * worker thread through onWorker. Tasks are run synchronously with run() and rows are checked
 * straight through the DAOs. Change events arrive on other threads, so they are queued and awaited
 * with expectEvent. tearDown closes the database after each test.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.room.RoomDatabase;

import task.QuizTask;

/**
 * The data jobs through QuizRepository, its tasks and the DAOs, on Robolectric's SQLite. Room
 * refuses queries on the main thread, so each test body runs on a worker thread as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizRepositoryTest {
    /**
     * Replaced in setUp before every test.
     */
    private QuizRepository repo;
    /**
     * A blocking queue because listener calls come from threads other than the test body.
     */
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();

    /** Records every question and answer event as "name:ok". */
    private final class Recorder implements QuestionChangeListener, AnswerChangeListener {
        @Override
        public void onQuestionsChanged(String path, boolean ok) {
            events.add(path + ":" + ok);
        }

        @Override
        public void onAnswersChanged(String path, boolean ok) {
            events.add(path + ":" + ok);
        }
    }

    interface Body {
        void run() throws Exception;
    }

    @Before
    public void setUp() {
        repo = new QuizRepository(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        repo.addQuestionListener(recorder);
        // The answer listener is added to the public list directly, while the question listener
        // goes through addQuestionListener.
        repo.answerListeners.add(recorder);
    }

    @After
    public void tearDown() {
        repo.db.close();
    }

    private static void onWorker(Body body) throws Exception {
        Throwable[] failure = new Throwable[1];
        // Any Throwable is kept in a one-slot array, because the lambda can only capture an
        // effectively final variable.
        Thread thread = new Thread(() -> {
            try {
                body.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        thread.start();
        thread.join(60000);
        // A body still running after 60 s fails the test here rather than hanging it.
        assertFalse("worker still running", thread.isAlive());
        // Rethrows on the test thread so JUnit reports the worker's failure: failed asserts come
        // back as Error, everything else as Exception.
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        } else if (failure[0] != null) {
            throw (Error) failure[0];
        }
    }

    /** Waits for one posted event; events arrive on their own threads, in any order. */
    private void expectEvent(String event) throws InterruptedException {
        // One 5 s deadline covers the whole wait; each poll gets only the time left.
        long end = System.currentTimeMillis() + 5000;
        String seen;
        while ((seen = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            // Events that don't match are dropped from the queue, so they can't be awaited later.
            if (seen.equals(event)) {
                return;
            }
        }
        throw new AssertionError("no event " + event);
    }

    /** Creates a quiz the way the quiz list does and returns it from the reloaded list. */
    private QuizModel newQuiz(String name) {
        // The task runs synchronously and refreshes repo.quizzes, which is then searched by name;
        // with duplicate names the first match wins.
        new QuizTask(6, repo, name).run();
        for (Object quiz : repo.quizzes) {
            if (name.equals(((QuizModel) quiz).name)) {
                return (QuizModel) quiz;
            }
        }
        throw new AssertionError("quiz " + name + " not read back");
    }

    private QuestionData newQuestion(Integer quizId, String text, String type) throws InterruptedException {
        // Loads the quiz's questions first so the repository's list is current; the new question
        // is then taken as the last entry of getQuestions.
        repo.loadQuestions(quizId);
        new QuestionAnswerTask(repo, quizId, text, type, 0).run();
        expectEvent("create-question:true");
        List questions = repo.getQuestions();
        return (QuestionData) questions.get(questions.size() - 1);
    }

    private ArrayList answers(QuestionData question) {
        // Reads the table directly, bypassing the repository's cached answers.
        return repo.db.answerDao().loadAnswers(question.quizId, question.id);
    }

    private void insertSubmission(Integer quizId, String name, int score, long createdAt) {
        SubmissionRecord record = new SubmissionRecord();
        record.quizId = quizId;
        record.studentId = 1;
        record.studentName = name;
        record.score = score;
        record.details = "{}";
        record.createdAt = record.updatedAt = createdAt;
        SubmissionDaoImpl dao = repo.db.submissionDao();
        ((RoomDatabase) dao.database).beginTransaction();
        try {
            ((storage.InsertionAdapter) dao.insertAction).insert(new SubmissionRecord[] {record});
            ((RoomDatabase) dao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) dao.database).endTransaction();
        }
    }

    /**
     * Keeps the records' order, so order-sensitive checks can compare name lists.
     */
    private static List<String> names(List records) {
        List<String> names = new ArrayList<>();
        for (Object record : records) {
            names.add(((SubmissionRecord) record).studentName);
        }
        return names;
    }

    @Test
    public void quizIsCreatedAndReadBack() throws Exception {
        onWorker(() -> {
            QuizModel quiz = newQuiz("Capitals");
            assertNotNull(quiz.id);
            assertEquals(Integer.valueOf(0), quiz.questionCount);
            assertEquals(Integer.valueOf(QuizTask.DEFAULT_DURATION), quiz.duration);
            assertEquals("{}", quiz.details);
            assertNotNull(quiz.createdAt);
            // findQuiz must return a quiz equal to the one read back from the list.
            assertEquals(quiz, repo.findQuiz(quiz.id));
        });
    }

    @Test
    public void newQuestionGetsTwoDefaultAnswersAndLimitsHold() throws Exception {
        onWorker(() -> {
            // A second quiz makes sure lookups and counts go by id rather than by the only row.
            newQuiz("Empty");
            QuizModel quiz = newQuiz("Limits");
            QuestionData question = newQuestion(quiz.id, "Question", "multiple choice");
            assertEquals("Question", question.text);
            assertEquals("multiple choice", question.type);
            assertEquals(Integer.valueOf(1), repo.findQuiz(quiz.id).questionCount);
            // repo.answers is filled from the table before the CreateAnswerTask runs.
            repo.answers = answers(question);
            assertEquals(2, repo.answers.size());
            AnswerModel first = (AnswerModel) repo.answers.get(0);
            AnswerModel second = (AnswerModel) repo.answers.get(1);
            assertEquals(question.id, first.questionId);
            assertTrue(first.isCorrect);
            assertFalse(second.isCorrect);
            assertFalse(first.selected);

            // Answers are added up to five; later ones start wrong.
            for (int i = 0; i < 3; i++) {
                // Three more answers on top of the two defaults make five.
                new CreateAnswerTask(repo, quiz.id, question.id).run();
            }
            assertEquals(5, answers(question).size());
            new CreateAnswerTask(repo, quiz.id, question.id).run();
            // The sixth attempt adds nothing and reports false.
            expectEvent("create-answer:false");
            ArrayList stored = answers(question);
            assertEquals(5, stored.size());
            // Exactly one of the five answers may be correct.
            int correct = 0;
            for (Object answer : stored) {
                correct += ((AnswerModel) answer).isCorrect ? 1 : 0;
            }
            assertEquals(1, correct);

            // At 50 questions no further question is added.
            for (int i = 1; i < 50; i++) {
                repo.db.questionDao().insertQuestion(QuizRepository.newQuestion(quiz.id, "Q" + i, "multiple select"));
            }
            repo.loadQuestions(quiz.id);
            // Clears earlier events so stale ones don't sit in front of the awaited one.
            events.clear();
            new QuestionAnswerTask(repo, quiz.id, "One too many", "multiple choice", 0).run();
            expectEvent("create-question:false");
            assertEquals(50, repo.db.questionDao().loadQuestions(quiz.id).size());
        });
    }

    @Test
    public void deletingRemovesQuestionsAnswersAndSubmissions() throws Exception {
        onWorker(() -> {
            QuizModel doomed = newQuiz("Doomed");
            QuestionData q1 = newQuestion(doomed.id, "One", "multiple choice");
            QuestionData q2 = newQuestion(doomed.id, "Two", "multiple select");
            insertSubmission(doomed.id, "Ann", 50, 100L);
            QuizModel kept = newQuiz("Kept");
            QuestionData k1 = newQuestion(kept.id, "Stays", "multiple choice");
            insertSubmission(kept.id, "Ben", 80, 200L);

            // The task run with 4 must remove the quiz with its questions, answers and
            // submissions, and leave the other quiz's rows alone.
            new QuizDbTask(repo, doomed.id, 4).run();
            assertNull(repo.findQuiz(doomed.id));
            assertEquals(0, repo.db.questionDao().loadQuestions(doomed.id).size());
            assertEquals(0, answers(q1).size());
            assertEquals(0, answers(q2).size());
            assertEquals(0, repo.db.submissionDao().getByQuizId(doomed.id).size());
            assertEquals(1, repo.db.questionDao().loadQuestions(kept.id).size());
            assertEquals(2, answers(k1).size());
            assertEquals(1, repo.db.submissionDao().getByQuizId(kept.id).size());
        });
    }

    @Test
    public void submissionsAreSavedAndReadBackInEachOrder() throws Exception {
        onWorker(() -> {
            QuizModel quiz = newQuiz("Scores");
            QuizModel other = newQuiz("Other");
            insertSubmission(quiz.id, "Carol", 50, 100L);
            insertSubmission(quiz.id, "Alice", 70, 200L);
            insertSubmission(quiz.id, "Bob", 90, 300L);
            insertSubmission(other.id, "Dave", 100, 150L);

            ArrayList byDate = repo.db.submissionDao().getByQuizId(quiz.id);
            // getByQuizId gives createdAt order: 100, 200, 300 means Carol, Alice, Bob; Dave
            // belongs to the other quiz.
            assertEquals(List.of("Carol", "Alice", "Bob"), names(byDate));
            SubmissionRecord first = (SubmissionRecord) byDate.get(0);
            assertEquals(quiz.id, first.quizId);
            assertEquals(Integer.valueOf(50), first.score);
            assertEquals(Long.valueOf(100L), first.createdAt);
            // With 0 the task fills repo.submissions in name order; with 1 in score order, highest
            // first: 90 Bob, 70 Alice, 50 Carol.
            new QuizDbTask(repo, quiz.id, 0).run();
            assertEquals(List.of("Alice", "Bob", "Carol"), names(repo.submissions));
            new QuizDbTask(repo, quiz.id, 1).run();
            assertEquals(List.of("Bob", "Alice", "Carol"), names(repo.submissions));
        });
    }
}
