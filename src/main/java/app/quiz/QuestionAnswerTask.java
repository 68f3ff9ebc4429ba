package app.quiz;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartavan.quimee.QuimeeDatabase;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Background question/answer job: type 0 creates a question with two default answers, and any
 * other value deletes one answer.
 */
public final class QuestionAnswerTask implements Runnable {
    public final int type;
    public final QuizRepository repository;
    public final Integer id;
    public final Object first;
    public final Object second;

    public QuestionAnswerTask(QuizRepository repository, Integer num, Object obj, Object obj2, int i) {
        this.type = i;
        this.repository = repository;
        this.id = num;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                String str = (String) this.first;
                String str2 = (String) this.second;
                // At exactly 50 cached questions nothing is inserted and listeners get a false
                // result.
                if (this.repository.questions.size() != 50) {
                    QuestionData[] newQuestions = new QuestionData[1];
                    QuestionData createQuestion = QuizRepository.newQuestion(this.id, str, str2);
                    newQuestions[0] = createQuestion;
                    QuimeeDatabase database = this.repository.db;
                    database.questionDao().insertQuestion(newQuestions);
                    this.repository.questions = database.questionDao().loadQuestions(this.id);
                    // The question count is passed as the second argument, taken from the list
                    // reloaded after the insert.
                    database.quizDao().updateRecord(this.id, this.repository.questions.size());
                    this.repository.quizzes = database.quizDao().getQuizzes();
                    ArrayList arrayList = this.repository.questions;
                    // The last row of the reloaded list is taken as the new question. Default
                    // answers are added only when it matches the created question.
                    QuestionData questionData = (QuestionData) arrayList.get(arrayList.size() - 1);
                    if (java.util.Objects.equals(questionData.text, createQuestion.text) && questionData.createdAt.longValue() == createQuestion.createdAt.longValue() && questionData.type.equals(createQuestion.type)) {
                        AnswerModel createQuiz = QuizRepository.newAnswer(this.id, questionData.id, "answer", true);
                        try {
                            Thread.sleep(60L);
                        } catch (Exception unused) {
                        }
                        // A new question starts with two answers: the first correct, the second
                        // not.
                        AnswerModel[] newAnswers = {createQuiz, QuizRepository.newAnswer(this.id, questionData.id, "answer", false)};
                        database.answerDao().insertAnswers(newAnswers);
                    }
                    this.repository.postQuestionEvent("create-question", true);
                    return;
                }
                this.repository.postQuestionEvent("create-question", false);
                return;
            default:
                Integer num = (Integer) this.first;
                Integer num2 = (Integer) this.second;
                AnswerModel answerModel = null;
                ReentrantLock tasksLock = this.repository.answerLock;
                try {
                    tasksLock.lock();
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
                    tasksLock.unlock();
                }
                // first is the question id and second is the quiz id, matching the later call
                // loadAnswers(num2, num).
                QuestionData findAnswer = this.repository.findQuestion(num);
                boolean isCorrect = answerModel.isCorrect;
                QuimeeDatabase database = this.repository.db;
                // Deleting the correct answer of a multiple-choice question that has other answers
                // marks the first other answer correct, in memory and in the database, so a
                // correct answer remains.
                if (isCorrect && findAnswer.type.equals("multiple choice") && this.repository.answers.size() > 1) {
                    for (int i2 = 0; i2 < this.repository.answers.size(); i2++) {
                        if (((AnswerModel) this.repository.answers.get(i2)).id != answerModel.id) {
                            ((AnswerModel) this.repository.answers.get(i2)).isCorrect = Boolean.TRUE;
                            database.answerDao().updateIsCorrect(((AnswerModel) this.repository.answers.get(i2)).id, true);
                            break;
                        }
                    }
                }
                // For multiple select, a replacement is marked only when no other answer is
                // already correct. With A (correct, being deleted), B and C both wrong, B becomes
                // correct; if C were correct, nothing changes.
                if (answerModel.isCorrect && findAnswer.type.equals("multiple select") && this.repository.answers.size() > 1) {
                    boolean z = false;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= this.repository.answers.size()) {
                            break;
                        } else if (((AnswerModel) this.repository.answers.get(i3)).id != answerModel.id && ((AnswerModel) this.repository.answers.get(i3)).isCorrect) {
                            z = true;
                            break;
                        } else {
                            i3++;
                        }
                    }
                    if (!z) {
                        for (int i4 = 0; i4 < this.repository.answers.size(); i4++) {
                            if (((AnswerModel) this.repository.answers.get(i4)).id != answerModel.id) {
                                ((AnswerModel) this.repository.answers.get(i4)).isCorrect = Boolean.TRUE;
                                database.answerDao().updateIsCorrect(((AnswerModel) this.repository.answers.get(i4)).id, true);
                                break;
                            }
                        }
                    }
                }
                // Delete the answer row itself
                AnswerDao answerDao = database.answerDao();
                RoomDatabase roomDatabase = (RoomDatabase) answerDao.database;
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement deleteStatement = (SharedSQLiteStatement) answerDao.deleteAnswerStatement;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                if (this.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, this.id.intValue());
                }
                // endTransaction commits only if setTransactionSuccessful ran; the statement is
                // returned to the shared pool afterwards.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    deleteStatement.release(statement);
                }
                // Answers are reloaded after the delete so listeners see the remaining set.
                this.repository.answers = database.answerDao().loadAnswers(num2, num);
                this.repository.postAnswerEvent("delete-answer", true);
                return;
        }
    }
}
