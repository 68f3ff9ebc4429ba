/*
 * Adds a default answer to a question. run checks the repository's cached answer list, inserts
 * through the answer DAO, reloads the cache from the database, and reports the outcome through
 * postAnswerEvent.
 */
package app.quiz;

/**
 * Adds one answer row, at most five per question. The first row is marked correct and later ones
 * are not.
 */
public final class CreateAnswerTask implements Runnable {

    public final Integer quizId;

    public final String answerText;

    public final QuizRepository repository;

    public final boolean correct;

    public final Integer questionId;

    public CreateAnswerTask(QuizRepository repository, Integer quizId, Integer questionId) {
        this.repository = repository;
        this.quizId = quizId;
        this.questionId = questionId;
        this.answerText = "answer";
        this.correct = true;
    }

    @Override
    public final void run() {
        boolean inserted;
        String event;
        // At five rows nothing is inserted, and "create-answer" is posted with false.
        if (repository.answers.size() == 5) {
            inserted = false;
            event = "create-answer";
        } else {
            AnswerModel item = QuizRepository.newAnswer(quizId, questionId, answerText, correct);
            // Example: with no cached answers, the new row keeps correct set to true; with two
            // already present, it is saved as false.
            if (repository.answers.size() > 0) {
                item.isCorrect = false;
            }
            repository.db.answerDao().insertAnswers(item);
            // Reloading keeps the cached list in step with the table, so the next run's five-row
            // check counts this row.
            repository.answers = repository.db.answerDao().loadAnswers(quizId, questionId);
            inserted = true;
            event = "delete-answer";
        }
        repository.postAnswerEvent(event, inserted);
    }
}
