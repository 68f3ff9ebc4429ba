/*
 * Room database type that declares one DAO accessor for each of its five tables;
 * QuimeeDatabase_Impl supplies the DAO instances and the schema handling.
 */
package com.gartavan.quimee;

import androidx.room.RoomDatabase;

import app.quiz.AnswerDao;
import app.quiz.QuestionDao;
import app.quiz.QuizDao;
import app.quiz.StudentDao;
import app.quiz.SubmissionDaoImpl;

public abstract class QuimeeDatabase extends RoomDatabase {
    public abstract AnswerDao answerDao();

    public abstract QuestionDao questionDao();

    public abstract QuizDao quizDao();

    public abstract StudentDao studentDao();

    public abstract SubmissionDaoImpl submissionDao();
}
