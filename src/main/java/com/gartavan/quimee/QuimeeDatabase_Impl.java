package com.gartavan.quimee;

import android.content.Context;

import d1.a0_2;
import d1.j_2;

import e1.a_2;

import g1.d_2;

import app.quiz.AnswerDao;
import app.quiz.QuestionDao;
import app.quiz.QuizDao;
import app.quiz.StudentDao;
import app.quiz.SubmissionDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO is created lazily, once per database instance.
 */
public final class QuimeeDatabase_Impl extends QuimeeDatabase {
    public volatile QuizDao _quizDao;
    public volatile QuestionDao _questionDao;
    public volatile AnswerDao _answerDao;
    public volatile StudentDao _studentDao;
    public volatile SubmissionDaoImpl _submissionDao;

    @Override
    public final AnswerDao answerDao() {
        AnswerDao dao;
        // Unlocked fast path. volatile makes a DAO published by another thread visible fully
        // constructed.
        if (this._answerDao != null) {
            return this._answerDao;
        }
        synchronized (this) {
            // Rechecked under the lock so two threads cannot both create a DAO.
            if (this._answerDao == null) {
                this._answerDao = new AnswerDao(this);
            }
            dao = this._answerDao;
        }
        return dao;
    }

    @Override
    public final QuestionDao questionDao() {
        QuestionDao dao;
        if (this._questionDao != null) {
            return this._questionDao;
        }
        synchronized (this) {
            if (this._questionDao == null) {
                this._questionDao = new QuestionDao(this);
            }
            dao = this._questionDao;
        }
        return dao;
    }

    @Override
    public final QuizDao quizDao() {
        QuizDao dao;
        if (this._quizDao != null) {
            return this._quizDao;
        }
        synchronized (this) {
            if (this._quizDao == null) {
                this._quizDao = new QuizDao(this);
            }
            dao = this._quizDao;
        }
        return dao;
    }

    @Override
    public final StudentDao studentDao() {
        StudentDao dao;
        if (this._studentDao != null) {
            return this._studentDao;
        }
        synchronized (this) {
            if (this._studentDao == null) {
                this._studentDao = new StudentDao(this);
            }
            dao = this._studentDao;
        }
        return dao;
    }

    @Override
    public final SubmissionDaoImpl submissionDao() {
        SubmissionDaoImpl impl;
        if (this._submissionDao != null) {
            return this._submissionDao;
        }
        synchronized (this) {
            if (this._submissionDao == null) {
                this._submissionDao = new SubmissionDaoImpl(this);
            }
            impl = this._submissionDao;
        }
        return impl;
    }

    @Override
    public final j_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, and the five model names are passed in this order.
        return new j_2(this, hashMap, hashMap2, "QuizModel", "QuestionModel", "AnswerModel", "StudentModel", "SubmissionModel");
    }

    @Override
    public final d_2 e(d1.b_2 config) {
        a0_2 configuration = new a0_2(config, new o1.j_2(this, 1, 1), "ee23d8a05fd04606123c151845df574b", "0da6f2058c809ec7b535c3c193e835fa");
        Context ctx = config.b;
        // A config without a context throws instead of building the helper.
        if (ctx != null) {
            return config.a.b(new g1.b_2(ctx, config.c, configuration, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List f() {
        return Arrays.asList(new a_2[0]);
    }

    @Override
    public final Set g() {
        // A new empty set is returned on each call, so callers may modify it.
        return new HashSet();
    }

    @Override
    public final Map h() {
        HashMap map = new HashMap();
        // Every DAO class is listed, each mapped to an empty list.
        map.put(QuizDao.class, Collections.emptyList());
        map.put(QuestionDao.class, Collections.emptyList());
        map.put(AnswerDao.class, Collections.emptyList());
        map.put(StudentDao.class, Collections.emptyList());
        map.put(SubmissionDaoImpl.class, Collections.emptyList());
        return map;
    }
}
