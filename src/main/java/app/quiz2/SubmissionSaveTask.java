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
 * Saves one submission. It finds or creates the student by name, inserts a scored record, reloads
 * that student's records for this quiz, and writes a JSON summary into the newest one. It blocks
 * the calling thread for the database work and a 400 ms sleep.
 */
public final class SubmissionSaveTask implements Runnable {
    public final PlayQuizFragment fragment;
    public final boolean exitAfterSave;

    public SubmissionSaveTask(PlayQuizFragment quizFragment, boolean z) {
        this.fragment = quizFragment;
        this.exitAfterSave = z;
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
                Toast.makeText(this.fragment.getActivity(), "Cannot save empty name", 0).show();
                new DialogButtonListener(4, this.fragment).onClick(null, 0);
            });
            this.fragment.answersSubmitted = false;
            this.fragment.getArguments().putBoolean("hasSubmitted", false);
            return;
        }
        String str = this.fragment.studentName;
        QuimeeDatabase quimeeDatabase = this.fragment.quizRepository.db;
        ArrayList studentsByName = quimeeDatabase.studentDao().findStudentsByName(str);
        // On the first submission the student is inserted with an empty JSON description. The
        // lookup is then repeated to get the stored row and its id.
        if (studentsByName.size() == 0) {
            // Create the student on first submission.
            StudentRecord[] newStudents = new StudentRecord[1];
            StudentRecord userData = new StudentRecord();
            userData.name = str;
            userData.details = "{}";
            userData.updatedAt = userData.createdAt = QuizUtils.nowSeconds();
            newStudents[0] = userData;
            StudentDao studentDao = quimeeDatabase.studentDao();
            ((RoomDatabase) studentDao.database).assertNotSuspendingTransaction();
            ((RoomDatabase) studentDao.database).beginTransaction();
            try {
                ((InsertionAdapter) studentDao.insertionAdapter).insert(newStudents);
                ((RoomDatabase) studentDao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) studentDao.database).endTransaction();
            }
            studentsByName = quimeeDatabase.studentDao().findStudentsByName(str);
        }
        // If several students share the name, the first row returned is used.
        this.fragment.student = (StudentRecord) studentsByName.get(0);
        this.fragment.quizInfo = this.fragment.quizRepository.findQuiz(this.fragment.quizId);
        // The score is a truncated percentage: 7 correct of 9 gives 700 / 9 = 77.7, so 77. With a
        // questionCount of 0, float division gives Infinity or NaN, which cast to
        // Integer.MAX_VALUE or 0.
        Integer score = (int) (this.fragment.calculateScore() * 100.0F / this.fragment.quizInfo.questionCount.intValue());
        this.fragment.getArguments().putInt("quizScore", score);
        QuizRepository quizRepository = this.fragment.quizRepository;
        Integer quizId = this.fragment.quizId;
        StudentRecord student = this.fragment.student;
        Integer studentId = student.id;
        String studentName = student.name;
        SubmissionRecord[] newRecords = new SubmissionRecord[1];
        SubmissionRecord newRecord = new SubmissionRecord();
        newRecord.quizId = quizId;
        newRecord.studentId = studentId;
        newRecord.studentName = studentName;
        newRecord.details = "{}";
        newRecord.updatedAt = newRecord.createdAt = QuizUtils.nowSeconds();
        newRecord.score = score;
        newRecords[0] = newRecord;
        QuimeeDatabase quimeeDatabase2 = quizRepository.db;
        SubmissionDaoImpl submissionDaoImpl = quimeeDatabase2.submissionDao();
        ((RoomDatabase) submissionDaoImpl.database).assertNotSuspendingTransaction();
        ((RoomDatabase) submissionDaoImpl.database).beginTransaction();
        try {
            ((InsertionAdapter) submissionDaoImpl.insertAction).insert(newRecords);
            ((RoomDatabase) submissionDaoImpl.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) submissionDaoImpl.database).endTransaction();
        }
        SubmissionDaoImpl submissionDaoImpl1 = quimeeDatabase2.submissionDao();
        // Only rows with created_at set are read, oldest first, so the last element is taken as
        // the record just inserted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM submissionmodel where quiz_id=? and student_id=? and created_at not null order by created_at asc",
                2);
        // A null id binds SQL NULL. "= NULL" never matches, so no rows come back.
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
        ((RoomDatabase) submissionDaoImpl1.database).assertNotSuspendingTransaction();
        Cursor cursor = ((RoomDatabase) submissionDaoImpl1.database).query(query);
        ArrayList submissions;
        try {
            // Columns are found by name, so the column order of SELECT * does not matter.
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
                // Each nullable column is tested first so that SQL NULL becomes Java null rather
                // than 0.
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
            // Runs even if reading fails, so the cursor and the pooled query are always given
            // back.
            cursor.close();
            query.release();
        }
        quizRepository.submissions = submissions;
        ArrayList students = this.fragment.quizRepository.submissions;
        // Throws if the reload returned no rows.
        SubmissionRecord quizRecord = (SubmissionRecord) students.get(students.size() - 1);
        JSONObject jSONObject = new JSONObject();
        Integer currentQuizId = this.fragment.quizId;
        QuizModel quizInfo = this.fragment.quizInfo;
        String quizName = quizInfo.name;
        String totalQuestion = quizInfo.questionCount.toString();
        String lastModified = QuizUtils.formatDate(this.fragment.quizInfo.updatedAt);
        StudentRecord currentStudent = this.fragment.student;
        Integer currentStudentId = currentStudent.id;
        String currentStudentName = currentStudent.name;
        Integer submissionId = quizRecord.id;
        String totalCorrectAnswer = "" + this.fragment.calculateScore();
        String scoreText = "" + score;
        QuizRepository quizRepository2 = this.fragment.quizRepository;
        // A failed put is ignored and leaves the keys already added. Putting a null value leaves
        // that key out of the JSON.
        try {
            jSONObject.put("submissionID", submissionId);
            jSONObject.put("quizID", currentQuizId);
            jSONObject.put("quizName", quizName);
            jSONObject.put("lastModifiedQuiz", lastModified);
            jSONObject.put("totalQuestion", totalQuestion);
            jSONObject.put("studentID", currentStudentId);
            jSONObject.put("studentName", currentStudentName);
            jSONObject.put("totalCorrectAnswer", totalCorrectAnswer);
            jSONObject.put("score", scoreText);
        } catch (Exception e) {
        }
        String details = jSONObject.toString();
        SubmissionDaoImpl submissionDaoImpl2 = quizRepository2.db.submissionDao();
        ((RoomDatabase) submissionDaoImpl2.database).assertNotSuspendingTransaction();
        // This statement takes details as parameter 1 and the submission id as parameter 2.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) submissionDaoImpl2.removeAction).acquire();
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
        ((RoomDatabase) submissionDaoImpl2.database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) submissionDaoImpl2.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) submissionDaoImpl2.database).endTransaction();
            ((SharedSQLiteStatement) submissionDaoImpl2.removeAction).release(statement);
        }
        // The result view is updated only while getActivity() returns an activity that is not
        // finishing.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.getActivity().runOnUiThread(new QuizTask(7, this.fragment, score));
        }
        // The timer is stopped once the submission is stored, so it does not keep counting after
        // the save.
        CountDownTimer countDownTimer = this.fragment.quizCountdown;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Waits 400 ms before leaving. An interruption only ends the wait early.
        try {
            Thread.sleep(400L);
        } catch (Exception e2) {
        }
        if (this.exitAfterSave) {
            // Posting through a view runs the navigation on the UI thread, because this task is
            // not on it.
            this.fragment.slideButton.post(new QuizUiTask(this.fragment, 5));
        }
    }
}
