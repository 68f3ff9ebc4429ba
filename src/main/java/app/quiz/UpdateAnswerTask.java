/*
 * A Runnable that saves an edited answer and refreshes the repository's cached answers. For a
 * multiple choice question being marked correct, it first clears isCorrect on each cached answer
 * that has it set. It then writes the new text and sets this answer's isCorrect. Finally it
 * reloads answers for quizId and questionId and posts an "update-answer" event.
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateAnswerTask implements Runnable {

    public final String answerText;

    public final Integer quizId;

    public final Boolean isCorrect;

    public final Integer questionId;

    public final Integer answerId;

    public final QuizRepository repository;

    public UpdateAnswerTask(QuizRepository repository, Integer questionId, Boolean isCorrect, Integer answerId, String answerText, Integer quizId) {
        this.repository = repository;
        this.questionId = questionId;
        this.isCorrect = isCorrect;
        this.answerId = answerId;
        this.answerText = answerText;
        this.quizId = quizId;
    }

    @Override
    public final void run() {
        // A multiple choice question keeps only one correct answer
        if (repository.findQuestion(questionId).type.equals("multiple choice")) {
            // Unboxing: a null isCorrect throws NullPointerException here.
            if (isCorrect) {
                // Scans the cached list, so it relies on repository.answers holding this
                // question's answers; clearing before the update below leaves this answer as the
                // single correct one.
                for (int i = 0; i < repository.answers.size(); i++) {
                    if (((AnswerModel) repository.answers.get(i)).isCorrect) {
                        repository.db.answerDao().updateIsCorrect(((AnswerModel) repository.answers.get(i)).id, false);
                    }
                }
            }
        }
        AnswerDao answerDao = repository.db.answerDao();
        RoomDatabase answerDb = answerDao.database;
        answerDb.assertNotSuspendingTransaction();
        SharedSQLiteStatement textStatement = answerDao.updateTextStatement;
        SupportSQLiteStatement textQuery = textStatement.acquire();
        // Placeholder 1 is the new text and 2 the answer id; a null binds as SQL NULL.
        if (answerText == null) {
            textQuery.bindNull(1);
        } else {
            textQuery.bindString(1, answerText);
        }
        if (answerId == null) {
            textQuery.bindNull(2);
        } else {
            textQuery.bindLong(2, answerId.intValue());
        }
        // Only the text update runs inside this transaction; the isCorrect update below commits
        // separately.
        answerDb.beginTransaction();
        try {
            textQuery.executeUpdateDelete();
            answerDb.setTransactionSuccessful();
        } finally {
            answerDb.endTransaction();
            // Releasing in finally hands the shared statement back even when the update throws.
            textStatement.release(textQuery);
        }
        repository.db.answerDao().updateIsCorrect(answerId, isCorrect);
        // The reload comes after all writes, so the cache and the posted event reflect them.
        repository.answers = repository.db.answerDao().loadAnswers(quizId, questionId);
        repository.postAnswerEvent("update-answer", true);
    }
}
