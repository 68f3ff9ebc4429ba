/*
 * Implements the Room database over the five tables listed in TABLES. createOpenHelper wraps an
 * OpenDelegate for version 1 in a RoomOpenHelper. That helper then calls createAllTables for a new
 * file, onValidateSchema to compare the live schema against TABLES, and onOpen once the database
 * is ready. DAO accessors build each DAO on first use and share it afterwards. clearAllTables
 * empties all tables and then compacts the file.
 */
package com.gartavan.quimee;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

public final class QuimeeDatabase_Impl extends QuimeeDatabase {
    /**
     * The DAO fields are volatile so the unlocked first read in each accessor sees either null or
     * a fully constructed DAO.
     */
    public volatile QuizDao _quizDao;
    public volatile QuestionDao _questionDao;
    public volatile AnswerDao _answerDao;
    public volatile StudentDao _studentDao;
    public volatile SubmissionDaoImpl _submissionDao;

    /**
     * Uses double-checked locking. A non-null field returns without locking, and otherwise the
     * check is repeated under the database's own monitor, so concurrent first calls still create
     * only one AnswerDao. The other four accessors follow the same pattern with their own fields.
     */
    @Override
    public final AnswerDao answerDao() {
        AnswerDao dao;
        if (this._answerDao != null) {
            return this._answerDao;
        }
        synchronized (this) {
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

    /**
     * The five tables, each as its name followed by column name and type pairs. The first column,
     * id, is the auto-generated primary key.
     */
    static final String[][] TABLES = {
        {"QuizModel", "id", "INTEGER", "quiz_name", "TEXT", "total_question", "INTEGER", "duration", "INTEGER", "details", "TEXT", "created_at", "INTEGER", "updated_at", "INTEGER"},
        {"QuestionModel", "id", "INTEGER", "quiz_id", "INTEGER", "question_text", "TEXT", "question_type", "TEXT", "details", "TEXT", "created_at", "INTEGER", "updated_at", "INTEGER"},
        {"AnswerModel", "id", "INTEGER", "quiz_id", "INTEGER", "question_id", "INTEGER", "answer_text", "TEXT", "is_correct", "INTEGER", "is_selected", "INTEGER", "details", "TEXT", "created_at", "INTEGER", "updated_at", "INTEGER"},
        {"StudentModel", "id", "INTEGER", "name", "TEXT", "details", "TEXT", "created_at", "INTEGER", "updated_at", "INTEGER"},
        {"SubmissionModel", "id", "INTEGER", "quiz_id", "INTEGER", "student_id", "INTEGER", "score", "INTEGER", "student_name", "TEXT", "details", "TEXT", "created_at", "INTEGER", "updated_at", "INTEGER"},
    };

    /**
     * Creates, drops, opens and checks the version 1 schema for RoomOpenHelper.
     */
    final class OpenDelegate extends RoomOpenHelper.Delegate {
        /**
         * createOpenHelper passes version 1 to this constructor.
         */
        OpenDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            for (String[] table : TABLES) {
                // The id column is written out by hand as the autoincrement primary key, so the
                // loop starts at index 3 to skip the table name and the id pair. For StudentModel
                // this builds CREATE TABLE IF NOT EXISTS `StudentModel` (`id` INTEGER PRIMARY KEY
                // AUTOINCREMENT, `name` TEXT, `details` TEXT, `created_at` INTEGER, `updated_at`
                // INTEGER).
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table[0]).append("` (`id` INTEGER PRIMARY KEY AUTOINCREMENT");
                for (int i = 3; i < table.length; i += 2) {
                    sql.append(", `").append(table[i]).append("` ").append(table[i + 1]);
                }
                db.execSQL(sql.append(")").toString());
            }
            // Creates Room's master table and stores the identity string that createOpenHelper
            // also passes to RoomOpenHelper, which lets Room detect a schema mismatch on later
            // opens.
            db.execSQL(androidx.room.RoomMasterTable.CREATE_QUERY);
            db.execSQL(androidx.room.RoomMasterTable.createInsertQuery("ee23d8a05fd04606123c151845df574b"));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops every table first and only then notifies the registered callbacks of the
            // destructive migration.
            for (String[] table : TABLES) {
                db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
            }
            if (mCallbacks != null) {
                for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
                for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // The database handle and the invalidation tracker are set up before user callbacks
            // run, so code in onOpen callbacks can already query and observe tables.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
                for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            for (String[] table : TABLES) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                // Starting at index 1 includes id, which alone gets primary-key position 1; every
                // other column gets 0, and no column is marked not-null. The check returns on the
                // first table whose read-back TableInfo differs, with both versions in the
                // message, so later tables are not checked.
                for (int i = 1; i < table.length; i += 2) {
                    columns.put(table[i], new TableInfo.Column(table[i], table[i + 1], false, i == 1 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                TableInfo expected = new TableInfo(table[0], columns, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
                TableInfo existing = TableInfo.read(db, table[0]);
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, table[0] + "(app.quiz).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    /**
     * Empties all five tables in one transaction.
     */
    @Override
    public final void clearAllTables() {
        // Room's assertNotMainThread throws when called on the main thread, unless main-thread
        // queries were allowed when the database was built.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String[] table : TABLES) {
                db.execSQL("DELETE FROM `" + table[0] + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run after endTransaction. SQLite refuses VACUUM inside a
            // transaction, so it is skipped when this call is nested in an outer transaction that
            // is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow-table or view mappings, so the tracker watches exactly the five
        // table names given.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "QuizModel", "QuestionModel", "AnswerModel", "StudentModel", "SubmissionModel");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper receives the delegate plus the identity and legacy hash strings used for
        // schema checks. A configuration without a context is rejected with
        // IllegalArgumentException rather than building a helper.
        RoomOpenHelper configuration = new RoomOpenHelper(config, new OpenDelegate(1), "ee23d8a05fd04606123c151845df574b", "0da6f2058c809ec7b535c3c193e835fa");
        Context ctx = config.context;
        if (ctx != null) {
            return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(ctx, config.name, configuration, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // There are no auto-migrations and no specs for them; schema changes past version 1 would
        // need migrations supplied elsewhere.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, meaning none of them requires a type converter.
        HashMap map = new HashMap();
        map.put(QuizDao.class, Collections.emptyList());
        map.put(QuestionDao.class, Collections.emptyList());
        map.put(AnswerDao.class, Collections.emptyList());
        map.put(StudentDao.class, Collections.emptyList());
        map.put(SubmissionDaoImpl.class, Collections.emptyList());
        return map;
    }
}
