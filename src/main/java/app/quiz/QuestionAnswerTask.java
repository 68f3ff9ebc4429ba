/*
 * Runs one repository write for the question editor, picked by type. Type 0 adds a question to
 * quiz id, with text and type taken from first and second, and seeds two answers for it. It
 * refuses the question when the cached list holds exactly 50, and every outcome posts
 * "create-question". Any other type deletes the answer whose id is id, from question first in quiz
 * second. It first moves the correct mark to another answer where needed, then reloads the answers
 * and posts "delete-answer".
 */
package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartavan.quimee.QuimeeDatabase;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class QuestionAnswerTask implements Runnable {
    public final int type;
    public final QuizRepository repository;
    /**
     * For type 0 this is the quiz id; for other types it is the id of the answer to delete.
     */
    public final Integer id;
    public final Object first;
    public final Object second;

    public QuestionAnswerTask(QuizRepository repository, Integer id, Object first, Object second, int type) {
        this.type = type;
        this.repository = repository;
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                String questionText = (String) this.first;
                String questionType = (String) this.second;
                // Checks the cached question list, not the database, and only a size of exactly 50
                // blocks the insert; a refused insert posts false.
                if (this.repository.questions.size() != 50) {
                    QuestionData[] newQuestions = new QuestionData[1];
                    QuestionData newQuestion = QuizRepository.newQuestion(this.id, questionText, questionType);
                    newQuestions[0] = newQuestion;
                    QuimeeDatabase database = this.repository.db;
                    database.questionDao().insertQuestion(newQuestions);
                    this.repository.questions = database.questionDao().loadQuestions(this.id);
                    database.quizDao().updateRecord(this.id, this.repository.questions.size());
                    this.repository.quizzes = database.quizDao().getQuizzes();
                    ArrayList arrayList = this.repository.questions;
                    // The answers take their question id from the last loaded question. That
                    // question is used only when its text, creation time and type match the
                    // question just built; otherwise no answers are added, but success is still
                    // posted.
                    QuestionData lastQuestion = (QuestionData) arrayList.get(arrayList.size() - 1);
                    if (java.util.Objects.equals(lastQuestion.text, newQuestion.text) && lastQuestion.createdAt.longValue() == newQuestion.createdAt.longValue() && lastQuestion.type.equals(newQuestion.type)) {
                        AnswerModel firstAnswer = QuizRepository.newAnswer(this.id, lastQuestion.id, "answer", true);
                        try {
                            // An interrupted pause is ignored and both answers are still inserted.
                            Thread.sleep(60L);
                        } catch (Exception unused) {
                        }
                        // The seeded pair is one correct and one incorrect answer, both with the
                        // text "answer", inserted together.
                        AnswerModel[] newAnswers = {firstAnswer, QuizRepository.newAnswer(this.id, lastQuestion.id, "answer", false)};
                        database.answerDao().insertAnswers(newAnswers);
                    }
                    this.repository.postQuestionEvent("create-question", true);
                    return;
                }
                this.repository.postQuestionEvent("create-question", false);
                return;
            default:
                Integer questionId = (Integer) this.first;
                Integer quizId = (Integer) this.second;
                AnswerModel answerModel = null;
                ReentrantLock answerLock = this.repository.answerLock;
                try {
                    answerLock.lock();
                    // The deleted answer is found by matching its id against id in the
                    // cached answers, under answerLock.
                    if (this.repository.answers.size() > 0) {
                        for (int i = 0; i < this.repository.answers.size(); i++) {
                            if (((AnswerModel) this.repository.answers.get(i)).id.intValue() == this.id.intValue()) {
                                answerModel = (AnswerModel) this.repository.answers.get(i);
                                break;
                            }
                        }
                    }
                } finally {
                    answerLock.unlock();
                }
                // first is the question id and second is the quiz id, matching the later call
                // loadAnswers(quizId, questionId).
                QuestionData question = this.repository.findQuestion(questionId);
                // The answer must be in the cached list: if no id matched, answerModel is still
                // null here.
                boolean isCorrect = answerModel.isCorrect;
                QuimeeDatabase database = this.repository.db;
                // Deleting the correct answer of a multiple-choice question marks the first other
                // answer in list order correct, in the cache and in the database. Example: with
                // answers A (correct), B and C, deleting A makes B correct.
                if (isCorrect && question.type.equals("multiple choice") && this.repository.answers.size() > 1) {
                    for (int i = 0; i < this.repository.answers.size(); i++) {
                        if (((AnswerModel) this.repository.answers.get(i)).id != answerModel.id) {
                            ((AnswerModel) this.repository.answers.get(i)).isCorrect = Boolean.TRUE;
                            database.answerDao().updateIsCorrect(((AnswerModel) this.repository.answers.get(i)).id, true);
                            break;
                        }
                    }
                }
                // For multiple select, another answer is promoted only if no other answer is still
                // correct. Example: with A and B correct and C not, deleting A leaves B as the
                // only correct answer and changes nothing. With only A correct, B is promoted.
                if (answerModel.isCorrect && question.type.equals("multiple select") && this.repository.answers.size() > 1) {
                    boolean otherCorrectExists = false;
                    int i = 0;
                    while (true) {
                        if (i >= this.repository.answers.size()) {
                            break;
                        } else if (((AnswerModel) this.repository.answers.get(i)).id != answerModel.id && ((AnswerModel) this.repository.answers.get(i)).isCorrect) {
                            otherCorrectExists = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (!otherCorrectExists) {
                        for (int j = 0; j < this.repository.answers.size(); j++) {
                            if (((AnswerModel) this.repository.answers.get(j)).id != answerModel.id) {
                                ((AnswerModel) this.repository.answers.get(j)).isCorrect = Boolean.TRUE;
                                database.answerDao().updateIsCorrect(((AnswerModel) this.repository.answers.get(j)).id, true);
                                break;
                            }
                        }
                    }
                }
                // Delete the answer row itself
                AnswerDao answerDao = database.answerDao();
                RoomDatabase roomDatabase = answerDao.database;
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement deleteStatement = answerDao.deleteAnswerStatement;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                if (this.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, this.id.intValue());
                }
                // A failed delete is rolled back by endTransaction because
                // setTransactionSuccessful is not reached; the statement is released either way.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    deleteStatement.release(statement);
                }
                // The reload passes quiz id then question id, so the cached list shows the
                // remaining answers, including any promotion made above.
                this.repository.answers = database.answerDao().loadAnswers(quizId, questionId);
                this.repository.postAnswerEvent("delete-answer", true);
                return;
        }
    }
}
