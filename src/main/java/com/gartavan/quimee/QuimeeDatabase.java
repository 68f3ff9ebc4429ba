package com.gartavan.quimee;

import d1.x_2;

import app.quiz.AnswerDao;
import app.quiz.QuestionDao;
import app.quiz.QuizDao;
import app.quiz.StudentDao;
import app.quiz.SubmissionDaoImpl;

/**
 * Declares one DAO accessor per model. QuimeeDatabase_Impl implements each one.
 */
public abstract class QuimeeDatabase extends x_2 {
    public abstract AnswerDao answerDao();

    public abstract QuestionDao questionDao();

    public abstract QuizDao quizDao();

    public abstract StudentDao studentDao();

    public abstract SubmissionDaoImpl submissionDao();
}
