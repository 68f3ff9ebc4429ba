package app.quiz;

import persistence.SqlDatabase;
import persistence.SqlStatement;
import statements.CompiledStatement;

public final class UpdateAnswerTask implements Runnable {

    public final String answerText;

    public final Integer quizId;

    public final Boolean isCorrect;

    public final Integer questionId;

    public final Integer answerId;

    public final QuizRepository viewModel;

    public UpdateAnswerTask(QuizRepository viewModel, Integer questionId, Boolean isCorrect, Integer answerId, String answerText, Integer quizId) {
        this.viewModel = viewModel;
        this.questionId = questionId;
        this.isCorrect = isCorrect;
        this.answerId = answerId;
        this.answerText = answerText;
        this.quizId = quizId;
    }

    @Override
    public final void run() {
        // A multiple choice question keeps only one correct answer
        if (viewModel.findAnswer(questionId).type.equals("multiple choice")) {
            // isCorrect is unboxed here and in the loop, so a null flag throws.
            if (isCorrect) {
                // Clears every correct flag in the loaded list, the edited answer included, before
                // its own flag is written at the end. Reversing this order would leave it false.
                for (int i = 0; i < viewModel.questions.size(); i++) {
                    if (((AnswerModel) viewModel.questions.get(i)).isCorrect) {
                        viewModel.database.answerDao().updateIsCorrect(((AnswerModel) viewModel.questions.get(i)).id, false);
                    }
                }
            }
        }
        AnswerDao answerDao = viewModel.database.answerDao();
        SqlDatabase answerDb = (SqlDatabase) answerDao.db;
        answerDb.assertNotSuspendingTransaction();
        SqlStatement textStatement = (SqlStatement) answerDao.updateTextStatement;
        CompiledStatement textQuery = textStatement.acquire();
        // Parameters go in the order text, answer id. A null binds SQL NULL.
        if (answerText == null) {
            textQuery.bindNull(1);
        } else {
            textQuery.bindString(answerText, 1);
        }
        if (answerId == null) {
            textQuery.bindNull(2);
        } else {
            textQuery.bindLong(2, answerId.intValue());
        }
        answerDb.beginTransaction();
        try {
            textQuery.executeUpdateDelete();
            answerDb.setTransactionSuccessful();
        } finally {
            answerDb.endTransaction();
            textStatement.release(textQuery);
        }
        viewModel.database.answerDao().updateIsCorrect(answerId, isCorrect);
        // Reloads the answers of this question so the list matches the rows just written.
        viewModel.questions = viewModel.database.answerDao().findAnswers(quizId, questionId);
        viewModel.postNotify("update-answer", true);
    }
}
