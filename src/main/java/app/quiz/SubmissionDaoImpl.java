/*
 * Five constructors fill the same seven Object fields with unrelated types, and each method casts
 * the fields it uses, so which methods work depends on how the object was built. The RoomDatabase
 * constructor sets up one insertion adapter and five SubmissionQuery statements. deleteByQuizId
 * uses the statement in statementPool, while getByQuizId builds its own query. d() casts fields to
 * other types and passes them into a new gw. updateLastRequestTime is static and uses no field.
 */
package app.quiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.bj0;
import com.google.android.gms.internal.ads.c10;
import com.google.android.gms.internal.ads.e10;
import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.gw;
import com.google.android.gms.internal.ads.ho0;
import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.o60;
import com.google.android.gms.internal.ads.q40;
import com.google.android.gms.internal.ads.qr0;
import com.google.android.gms.internal.ads.r30;
import com.google.android.gms.internal.ads.rs0;
import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.xb;
import com.google.android.gms.internal.ads.xo0;
import com.google.android.gms.internal.ads.ze0;

import androidx.collection.SimpleArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import storage.InsertionAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubmissionDaoImpl implements c10 {
    public Object cache;
    public Object clickAction;
    public Object database;
    public Object insertAction;
    public Object removeAction;
    public Object statementPool;
    public Object updateAction;

    public SubmissionDaoImpl() {
        cache = new SimpleArrayMap();
        statementPool = new SimpleArrayMap();
    }

    public SubmissionDaoImpl(Context context, fs updateAction, xb database, o60 clickAction, String removeAction, qr0 cache) {
        this.insertAction = context;
        this.updateAction = updateAction;
        this.database = database;
        this.clickAction = clickAction;
        this.removeAction = removeAction;
        this.cache = cache;
        statementPool = g2.l_2.A.g.b();
    }

    public SubmissionDaoImpl(kw database) {
        this.database = database;
    }

    public SubmissionDaoImpl(r30 database, WebView webView, String cache, rs0 statementPool) {
        clickAction = new ArrayList();
        updateAction = new HashMap();
        this.database = database;
        insertAction = webView;
        this.statementPool = statementPool;
        this.cache = cache;
        removeAction = "";
    }

    public SubmissionDaoImpl(RoomDatabase sqlDatabase) {
        this.database = sqlDatabase;
        this.insertAction = new InsertionAdapter(this, sqlDatabase, 11);
        // In this constructor the fields hold statements by kind: clickAction is 0 (full-row
        // update by id), updateAction is 1 (delete by id), removeAction is 2 (set details by id),
        // cache is 3 (delete all) and statementPool is 4, which falls to the delete-by-quiz_id
        // default.
        this.clickAction = new SubmissionQuery(sqlDatabase);
        this.updateAction = new SubmissionQuery(sqlDatabase, 1);
        this.removeAction = new SubmissionQuery(sqlDatabase, 2);
        this.cache = new SubmissionQuery(sqlDatabase, 3);
        this.statementPool = new SubmissionQuery(sqlDatabase, 4);
    }

    /**
     * Finds the largest B() among the signals whose T() is 2 and writes it to the
     * last_successful_request_time row of offline_signal_statistics. For example, T() values 2, 1,
     * 2 with B() values 5, 9, 7 give 7, because the 9 belongs to an entry whose T() is not 2.
     */
    public static final void updateLastRequestTime(SQLiteDatabase database, ArrayList signals) {
        long max = 0;
        int i = 0;
        for (int size = signals.size(); i < size; i++) {
            id model = (id) signals.get(i);
            if (model.T() == 2) {
                long B = model.B();
                if (B > max) {
                    max = B;
                }
            }
        }
        // max starts at 0, so the table is left untouched by an empty list, by a list with no
        // entry whose T() is 2, or by one where every such B() is 0 or less. If no row has that
        // statistic_name, the update changes nothing.
        if (max != 0) {
            ContentValues values = new ContentValues();
            values.put("value", Long.valueOf(max));
            database.update("offline_signal_statistics", values, "statistic_name = 'last_successful_request_time'", null);
        }
    }

    /**
     * Deletes every submission with the given quiz id inside a transaction, using the shared
     * statement in statementPool. That statement is the quiz_id delete only when the object was
     * built from a RoomDatabase. A null id binds SQL NULL, and quiz_id=NULL matches no row, so
     * nothing is deleted.
     */
    public final void deleteByQuizId(Integer quizId) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        // The shared statement is reused across calls, so it must be returned to statementPool
        // after each use; the finally block below does this.
        SupportSQLiteStatement acquire = ((SharedSQLiteStatement) this.statementPool).acquire();
        if (quizId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, quizId.intValue());
        }
        ((RoomDatabase) this.database).beginTransaction();
        // setTransactionSuccessful() runs only if the delete returns normally. endTransaction() and returning the statement to statementPool
        // happen on every path.
        try {
            acquire.executeUpdateDelete();
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
            ((SharedSQLiteStatement) this.statementPool).release(acquire);
        }
    }

    /**
     * Returns the submissions of one quiz whose created_at is set, oldest first, as
     * SubmissionRecord objects. A null id binds NULL and yields an empty list, as does a quiz with
     * no matching rows.
     */
    public final ArrayList getByQuizId(Integer quizId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM submissionmodel where quiz_id=? and created_at not null order by created_at asc", 1);
        if (quizId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, quizId.intValue());
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor query = ((RoomDatabase) this.database).query(acquire);
        try {
            // Column positions are resolved by name once, before the loop. A missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "quiz_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "student_id");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "score");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "student_name");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "details");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            // The row count only sizes the list; records are added as the cursor moves.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Each column maps to the field of the same name. SQL NULL stays null rather than 0.
                SubmissionRecord record = new SubmissionRecord();
                if (query.isNull(columnIndex)) {
                    record.id = null;
                } else {
                    record.id = Integer.valueOf(query.getInt(columnIndex));
                }
                if (query.isNull(columnIndex2)) {
                    record.quizId = null;
                } else {
                    record.quizId = Integer.valueOf(query.getInt(columnIndex2));
                }
                if (query.isNull(columnIndex3)) {
                    record.studentId = null;
                } else {
                    record.studentId = Integer.valueOf(query.getInt(columnIndex3));
                }
                if (query.isNull(columnIndex4)) {
                    record.score = null;
                } else {
                    record.score = Integer.valueOf(query.getInt(columnIndex4));
                }
                if (query.isNull(columnIndex5)) {
                    record.studentName = null;
                } else {
                    record.studentName = query.getString(columnIndex5);
                }
                if (query.isNull(columnIndex6)) {
                    record.details = null;
                } else {
                    record.details = query.getString(columnIndex6);
                }
                if (query.isNull(columnIndex7)) {
                    record.createdAt = null;
                } else {
                    record.createdAt = Long.valueOf(query.getLong(columnIndex7));
                }
                if (query.isNull(columnIndex8)) {
                    record.updatedAt = null;
                } else {
                    record.updatedAt = Long.valueOf(query.getLong(columnIndex8));
                }
                arrayList.add(record);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query happen even if a read throws, so neither
            // is left open.
            query.close();
            acquire.release();
        }
    }

    /**
     * Casts four fields and passes each, with its expected class, to z4.w_2.C0. It then builds a
     * gw from all seven fields plus new ze0, vk and bj0 objects created on each call. If a field
     * holds another type, its cast throws ClassCastException.
     */
    public final gw d() {
        z4.w_2.C0((q40) this.updateAction, q40.class);
        z4.w_2.C0((e10) this.removeAction, e10.class);
        z4.w_2.C0((o60) this.cache, o60.class);
        z4.w_2.C0((sy) this.statementPool, sy.class);
        return new gw((kw) this.database, (sy) this.statementPool, (o60) this.cache, new ze0(6), new vk(null), (q40) this.updateAction, (e10) this.removeAction, new bj0(22), (xo0) this.insertAction, (ho0) this.clickAction);
    }
}
