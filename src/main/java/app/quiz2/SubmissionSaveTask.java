/*
 * Saves a quiz attempt on a worker thread. It reads the typed student name, finds or creates that
 * student, computes a percentage score and inserts a submission. It then reloads that student's
 * submissions for the quiz to learn the new row's id, and writes a JSON summary against that id.
 * Each write runs in its own Room transaction that is ended in finally. Results land in the
 * fragment's fields, its arguments bundle and the repository. After saving, the countdown is
 * cancelled and the screen may return to the quiz list.
 */
package app.quiz2;

import android.database.Cursor;
import android.os.CountDownTimer;
import android.widget.Toast;

import app.dialog.DialogButtonListener;
import app.quiz.StudentRecord;
import app.quiz.QuizModel;
import app.quiz.SubmissionRecord;
import app.quiz.QuizRepository;
import app.quiz.StudentDao;
import app.quiz.SubmissionDaoImpl;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.quiz.QuizUtils;
import com.gartavan.quimee.QuimeeDatabase;

import java.util.ArrayList;

import org.json.JSONObject;

import storage.InsertionAdapter;

import task.QuizTask;

/**
 * run() makes blocking Room queries and calls Thread.sleep, and it overwrites shared state: the
 * fragment's studentName, student and quizInfo, and the repository's submissions list.
 */
public final class SubmissionSaveTask implements Runnable {
    public final PlayQuizFragment fragment;
    /**
     * When true, the screen returns to the quiz list after a completed save. The empty-name path
     * returns early and never reads it.
     */
    public final boolean exitAfterSave;

    public SubmissionSaveTask(PlayQuizFragment fragment, boolean exitAfterSave) {
        this.fragment = fragment;
        this.exitAfterSave = exitAfterSave;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // studentName receives the typed name here.
        this.fragment.studentName = this.fragment.studentNameInput.getText().toString();
        // A name made only of whitespace is rejected. answersSubmitted and its stored copy are
        // reset so the user can submit again. The toast and the lowered overlay (raised by the
        // exit dialog) are posted to the UI thread, since this runs on a worker thread.
        if (this.fragment.studentName.trim().toLowerCase().replaceAll("\\s+", "").equals("")) {
            this.fragment.requireActivity().runOnUiThread(() -> {
                Toast.makeText(this.fragment.getActivity(), "Cannot save empty name", Toast.LENGTH_SHORT).show();
                new DialogButtonListener(4, this.fragment).onClick(null, 0);
            });
            this.fragment.answersSubmitted = false;
            this.fragment.getArguments().putBoolean("hasSubmitted", false);
            return;
        }
        String enteredName = this.fragment.studentName;
        QuimeeDatabase database = this.fragment.quizRepository.db;
        // Lookup uses the name exactly as typed, untrimmed, so " Ana" and "Ana" are different
        // students.
        ArrayList studentsByName = database.studentDao().findStudentsByName(enteredName);
        if (studentsByName.size() == 0) {
            // Create the student on first submission.
            StudentRecord[] newStudents = new StudentRecord[1];
            // No id is set here because the database assigns it, which is why the student is read
            // back below instead of using newStudent.
            StudentRecord newStudent = new StudentRecord();
            newStudent.name = enteredName;
            newStudent.details = "{}";
            newStudent.updatedAt = newStudent.createdAt = QuizUtils.nowSeconds();
            newStudents[0] = newStudent;
            StudentDao studentDao = database.studentDao();
            ((RoomDatabase) studentDao.database).assertNotSuspendingTransaction();
            ((RoomDatabase) studentDao.database).beginTransaction();
            // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
            // then rolls the insert back under Room's transaction rules.
            try {
                ((InsertionAdapter) studentDao.insertionAdapter).insert(newStudents);
                ((RoomDatabase) studentDao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) studentDao.database).endTransaction();
            }
            studentsByName = database.studentDao().findStudentsByName(enteredName);
        }
        // When several students share the name, the first row returned is used.
        this.fragment.student = (StudentRecord) studentsByName.get(0);
        // quizInfo is reloaded here, so questionCount comes from the stored quiz.
        this.fragment.quizInfo = this.fragment.quizRepository.findQuiz(this.fragment.quizId);
        // The int cast truncates toward zero. For example, 7 correct of 9 questions gives 700 / 9
        // = 77.7, which is stored as 77.
        Integer score = (int) (this.fragment.calculateScore() * 100.0F / this.fragment.quizInfo.questionCount.intValue());
        this.fragment.getArguments().putInt("quizScore", score);
        QuizRepository quizRepository = this.fragment.quizRepository;
        Integer quizId = this.fragment.quizId;
        StudentRecord student = this.fragment.student;
        Integer studentId = student.id;
        SubmissionRecord[] newRecords = new SubmissionRecord[1];
        // details starts as an empty JSON object and is filled in once the submission id is known.
        // createdAt and updatedAt share one timestamp in seconds.
        SubmissionRecord newRecord = new SubmissionRecord();
        newRecord.quizId = quizId;
        newRecord.studentId = studentId;
        newRecord.studentName = student.name;
        newRecord.details = "{}";
        newRecord.updatedAt = newRecord.createdAt = QuizUtils.nowSeconds();
        newRecord.score = score;
        newRecords[0] = newRecord;
        SubmissionDaoImpl submissionDao = quizRepository.db.submissionDao();
        ((RoomDatabase) submissionDao.database).assertNotSuspendingTransaction();
        ((RoomDatabase) submissionDao.database).beginTransaction();
        // This uses the same pattern as the student insert: an exception leaves the transaction
        // unmarked, so nothing is committed.
        try {
            ((InsertionAdapter) submissionDao.insertAction).insert(newRecords);
            ((RoomDatabase) submissionDao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) submissionDao.database).endTransaction();
        }
        // The 2 is the parameter count, and parameters are 1-based. Rows without created_at are
        // skipped, and the rest come oldest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM submissionmodel where quiz_id=? and student_id=? and created_at not null order by created_at asc",
                2);
        // A null id is bound as SQL NULL, and quiz_id=NULL is never true in SQL, so no rows match
        // in that case.
        if (quizId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, quizId.intValue());
        }
        if (studentId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, studentId.intValue());
        }
        ((RoomDatabase) submissionDao.database).assertNotSuspendingTransaction();
        Cursor cursor = ((RoomDatabase) submissionDao.database).query(query);
        ArrayList submissions;
        try {
            // Column positions are resolved once by name before the loop. getColumnIndexOrThrow
            // throws if a column is absent.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int quizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
            int studentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "student_id");
            int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int studentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "student_name");
            int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            submissions = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SubmissionRecord record = new SubmissionRecord();
                // Each column is checked with isNull first because getInt and getLong can return 0
                // for SQL NULL. The check keeps a missing value as null in the boxed field.
                boolean idIsNull = cursor.isNull(idIndex);
                Integer id = null;
                if (!idIsNull) {
                    id = cursor.getInt(idIndex);
                }
                record.id = id;
                if (cursor.isNull(quizIdIndex)) {
                    record.quizId = null;
                } else {
                    record.quizId = cursor.getInt(quizIdIndex);
                }
                if (cursor.isNull(studentIdIndex)) {
                    record.studentId = null;
                } else {
                    record.studentId = cursor.getInt(studentIdIndex);
                }
                if (cursor.isNull(scoreIndex)) {
                    record.score = null;
                } else {
                    record.score = cursor.getInt(scoreIndex);
                }
                if (cursor.isNull(studentNameIndex)) {
                    record.studentName = null;
                } else {
                    record.studentName = cursor.getString(studentNameIndex);
                }
                if (cursor.isNull(detailsIndex)) {
                    record.details = null;
                } else {
                    record.details = cursor.getString(detailsIndex);
                }
                if (cursor.isNull(createdAtIndex)) {
                    record.createdAt = null;
                } else {
                    record.createdAt = cursor.getLong(createdAtIndex);
                }
                if (cursor.isNull(updatedAtIndex)) {
                    record.updatedAt = null;
                } else {
                    record.updatedAt = cursor.getLong(updatedAtIndex);
                }
                submissions.add(record);
            }
        } finally {
            // finally closes the cursor and returns the RoomSQLiteQuery to its pool even if
            // mapping fails.
            cursor.close();
            query.release();
        }
        quizRepository.submissions = submissions;
        ArrayList storedSubmissions = this.fragment.quizRepository.submissions;
        // The last row is taken as the one just inserted, since rows are ordered by created_at
        // ascending and the new record carries the current time.
        SubmissionRecord newSubmission = (SubmissionRecord) storedSubmissions.get(storedSubmissions.size() - 1);
        // Ids go in as numbers, and counts and score as strings. org.json's put removes a key
        // whose value is null, so a null id leaves that key out.
        JSONObject summary = new JSONObject();
        Integer currentQuizId = this.fragment.quizId;
        QuizModel quizInfo = this.fragment.quizInfo;
        String quizName = quizInfo.name;
        String totalQuestion = quizInfo.questionCount.toString();
        String lastModified = QuizUtils.formatDate(this.fragment.quizInfo.updatedAt);
        StudentRecord currentStudent = this.fragment.student;
        Integer currentStudentId = currentStudent.id;
        String currentStudentName = currentStudent.name;
        Integer submissionId = newSubmission.id;
        String totalCorrectAnswer = "" + this.fragment.calculateScore();
        String scoreText = "" + score;
        // Any exception from put is swallowed, and the summary is stored with whatever keys were
        // added before it.
        try {
            summary.put("submissionID", submissionId);
            summary.put("quizID", currentQuizId);
            summary.put("quizName", quizName);
            summary.put("lastModifiedQuiz", lastModified);
            summary.put("totalQuestion", totalQuestion);
            summary.put("studentID", currentStudentId);
            summary.put("studentName", currentStudentName);
            summary.put("totalCorrectAnswer", totalCorrectAnswer);
            summary.put("score", scoreText);
        } catch (Exception e) {
        }
        String details = summary.toString();
        SubmissionDaoImpl detailsDao = this.fragment.quizRepository.db.submissionDao();
        ((RoomDatabase) detailsDao.database).assertNotSuspendingTransaction();
        // The shared statement held as removeAction is bound with the summary as parameter 1 and
        // the submission id as parameter 2. release in finally hands it back for reuse.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) detailsDao.removeAction).acquire();
        if (details == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, details);
        }
        if (submissionId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, submissionId.intValue());
        }
        ((RoomDatabase) detailsDao.database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) detailsDao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) detailsDao.database).endTransaction();
            ((SharedSQLiteStatement) detailsDao.removeAction).release(statement);
        }
        // The result view is updated only while getActivity() returns an activity that is not
        // finishing.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.getActivity().runOnUiThread(new QuizTask(7, this.fragment, score));
        }
        CountDownTimer countDownTimer = this.fragment.quizCountdown;
        if (countDownTimer != null) {
            // Cancelling stops this countdown's remaining ticks and its finish callback for this
            // attempt.
            countDownTimer.cancel();
        }
        try {
            // Blocks this worker for 400 ms before the optional exit. An interruption just ends
            // the wait early.
            Thread.sleep(400L);
        } catch (Exception ignored) {
        }
        if (this.exitAfterSave) {
            // View.post runs mode 5 of QuizUiTask on the UI thread, and that mode swaps in
            // QuizListFragment with commitNow.
            this.fragment.slideButton.post(new QuizUiTask(this.fragment, 5));
        }
    }
}
