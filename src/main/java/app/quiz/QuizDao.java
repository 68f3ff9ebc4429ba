/*
 * Packs three uses into one set of Object fields, and the constructor decides which: building an
 * OM JavaScript session in a_5, holding ad providers wired from a kw component, and reading and
 * updating the quizmodel table through Room. The seven-argument constructor only stores values
 * that a_5 later casts back and validates. The kw constructor builds each provider from fields
 * assigned before it. The RoomDatabase constructor fills the fields with shared statements that
 * the query and update methods use. Each method expects the field contents set by its own
 * constructor, so getQuizzes on a session instance throws ClassCastException when it casts the
 * name String to RoomDatabase.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.cf1;
import com.google.android.gms.internal.ads.ef1;
import com.google.android.gms.internal.ads.ig0;
import com.google.android.gms.internal.ads.jf1;
import com.google.android.gms.internal.ads.jg0;
import com.google.android.gms.internal.ads.kg0;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.m40;
import com.google.android.gms.internal.ads.nl0;
import com.google.android.gms.internal.ads.r30;
import com.google.android.gms.internal.ads.rs0;
import com.google.android.gms.internal.ads.s60;
import com.google.android.gms.internal.ads.ss0;
import com.google.android.gms.internal.ads.ts0;
import com.google.android.gms.internal.ads.ws0;
import com.google.android.gms.internal.ads.ze0;
import com.google.android.gms.internal.ads.zn;

import ads.client.AdSizeInfo;
import ads.common.SharedProviders;
import ads.omid.OmidSdk;
import ads.provider.AdComponentProvider;
import ads.util.AdLog;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import storage.InsertionAdapter;

import java.util.ArrayList;

/**
 * One class for three jobs: an OM javascript session factory, an ad component holder and the
 * access to the quiz table. The constructor that is used decides what the fields hold.
 */
public final class QuizDao implements ig0 {
   /**
    * What each field holds depends on the constructor: __db is the session name, the kw component
    * or the RoomDatabase, and __preparedStmtOfUpdateRecord is an empty string, a provider wrapping
    * s60, or statement 5.
    */
   public final Object __db;
   public final Object __insertionAdapterOfQuizModel;
   public final Object impressionOwner;
   public final Object videoEventsOwner;
   public final Object creativeType;
   public final Object webView;
   public final Object customReferenceData;
   public final Object __preparedStmtOfUpdateRecord;
   public final Object impressionType;

   /**
    * Stores its arguments without checks, so an empty name or version is accepted here and
    * rejected only when a_5 runs, with IllegalArgumentException.
    */
   public QuizDao(WebView webView, jg0 creativeType, kg0 impressionType, String name, String version,
         String videoEventsOwner, String customReferenceData) {
      this.__db = name;
      this.__insertionAdapterOfQuizModel = version;
      this.impressionOwner = "javascript";
      this.videoEventsOwner = videoEventsOwner;
      this.creativeType = creativeType;
      this.webView = webView;
      this.customReferenceData = customReferenceData;
      this.__preparedStmtOfUpdateRecord = "";
      this.impressionType = impressionType;
   }

   /**
    * The assignments must keep this order: the s60 provider reads impressionOwner, webView and
    * customReferenceData, and the AdComponentProvider reads all six fields before it. The jf1
    * casts rely on ef1.a and cf1.b returning jf1 values.
    */
   public QuizDao(kw component, Context context, String s, AdSizeInfo adSize) {
      // __insertionAdapterOfQuizModel points back at this instance rather than holding an adapter.
      this.__insertionAdapterOfQuizModel = this;
      this.__db = component;
      this.impressionOwner = ef1.a(context);
      this.videoEventsOwner = ef1.a(adSize);
      this.creativeType = ef1.a(s);
      this.webView = cf1.b(new m40(component.g, 23));
      this.customReferenceData = cf1.b(new nl0(component.h0, 8));
      this.__preparedStmtOfUpdateRecord = cf1.b(new s60((jf1) this.impressionOwner, component.h, component.z,
            (jf1) this.webView, (jf1) this.customReferenceData, SharedProviders.defaultProvider, 9));
      this.impressionType = cf1.b(new AdComponentProvider((jf1) this.impressionOwner, (jf1) this.videoEventsOwner,
            (jf1) this.creativeType, (jf1) this.__preparedStmtOfUpdateRecord, (jf1) this.webView,
            (jf1) this.customReferenceData, component.e, component.A, component.E, 3));
   }

   /**
    * Statement codes map to fields in order, 0 in impressionOwner through 6 in impressionType, so
    * updateName uses 2, updateRecord uses 5 and updateDuration uses 6; the insertion adapter gets
    * code 9.
    */
   public QuizDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfQuizModel = new InsertionAdapter(this, __db, 9);
      this.impressionOwner = new QuizQueryStatement(__db, 0);
      this.videoEventsOwner = new QuizQueryStatement(__db, 1);
      this.creativeType = new QuizQueryStatement(__db, 2);
      this.webView = new QuizQueryStatement(__db, 3);
      this.customReferenceData = new QuizQueryStatement(__db, 4);
      this.__preparedStmtOfUpdateRecord = new QuizQueryStatement(__db, 5);
      this.impressionType = new QuizQueryStatement(__db, 6);
   }

   /**
    * Returns a new ss0, or logs one error and returns null when a value fails to parse; an empty
    * name or version throws IllegalArgumentException before any parsing. Example: a VIDEO creative
    * whose video owner parses to ws0.NONE logs the video-events message followed by that owner
    * string and returns null.
    */
   @Override
   public final Object a_5() {
      String name = (String) this.__db;
      String version = (String) this.__insertionAdapterOfQuizModel;
      String videoOwner = (String) this.videoEventsOwner;
      jg0 creative = (jg0) this.creativeType;
      WebView view = (WebView) this.webView;
      String referenceData = (String) this.customReferenceData;
      kg0 impression = (kg0) this.impressionType;
      if (TextUtils.isEmpty(name)) {
         throw new IllegalArgumentException("Name is null or empty");
      }
      if (TextUtils.isEmpty(version)) {
         throw new IllegalArgumentException("Version is null or empty");
      }
      r30 partner = new r30(3, name, version);
      // The impression owner is parsed from the literal "javascript", not read from the
      // impressionOwner field.
      ws0 impressionOwnerType = ze0.h("javascript");
      ws0 videoOwnerType = ze0.h(videoOwner);
      ts0 creativeKind = ze0.f(creative.j);
      ws0 none = ws0.NONE;
      String message;
      // Checks run in a fixed order, impression owner, creative kind, then video owner, and only
      // the first failure sets the message.
      if (impressionOwnerType == none) {
         message = "Omid js session error; Unable to parse impression owner: javascript";
      } else {
         String detail;
         String prefix;
         if (creativeKind == null) {
            // Prints the creative object through String.valueOf, not the j value that failed to
            // parse.
            detail = String.valueOf(creative);
            prefix = "Omid js session error; Unable to parse creative type: ";
         } else {
            // a video creative needs a known owner for its video events
            if (creativeKind != ts0.VIDEO || videoOwnerType != none) {
               // Reached for any non-video kind, and for VIDEO only when its owner parsed to
               // something other than NONE.
               SubmissionDaoImpl sessionContext = new SubmissionDaoImpl(partner, view, referenceData, rs0.JAVASCRIPT);
               zn configuration = zn.n(creativeKind, ze0.g(impression.j), impressionOwnerType, videoOwnerType);
               // Context and configuration are built before this check, so an inactive SDK throws
               // instead of returning null.
               if (!OmidSdk.state.activated) {
                  throw new IllegalStateException("Method called before OM SDK activation");
               }
               return new ss0(configuration, sessionContext);
            }
            detail = String.valueOf(videoOwner);
            prefix = "Omid js session error; Video events owner unknown for video creative: ";
         }
         message = prefix.concat(detail);
      }
      // Every parse failure ends here, so callers must handle a null result.
      AdLog.error(message);
      return null;
   }

   /**
    * Rows are read on the calling thread and mapped column by column; an empty table or one with
    * no dated rows gives an empty list, never null.
    */
   public final ArrayList<QuizModel> getQuizzes() {
      // Rows without created_at are skipped and the rest come oldest first; rows with equal
      // created_at have no defined order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quizmodel where created_at not null order by created_at asc", 0);
      final RoomDatabase db = (RoomDatabase) this.__db;
      db.assertNotSuspendingTransaction();
      final Cursor _cursor = db.query(_statement);
      try {
         // Columns are looked up by name, so a missing column throws here before any row is read,
         // and the finally still closes the cursor.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfQuizName = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_name");
         final int _cursorIndexOfTotalQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "total_question");
         final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
         final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
         final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
         final ArrayList<QuizModel> _result = new ArrayList<QuizModel>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final QuizModel _item;
            _item = new QuizModel();
            // Each SQL NULL becomes a null field rather than 0, so callers must null-check id,
            // questionCount and duration before unboxing.
            if (_cursor.isNull(_cursorIndexOfId)) {
               _item.id = null;
            } else {
               _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfQuizName)) {
               _item.name = null;
            } else {
               _item.name = _cursor.getString(_cursorIndexOfQuizName);
            }
            if (_cursor.isNull(_cursorIndexOfTotalQuestion)) {
               _item.questionCount = null;
            } else {
               _item.questionCount = _cursor.getInt(_cursorIndexOfTotalQuestion);
            }
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _item.duration = null;
            } else {
               _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            }
            if (_cursor.isNull(_cursorIndexOfDetails)) {
               _item.details = null;
            } else {
               _item.details = _cursor.getString(_cursorIndexOfDetails);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
               _item.createdAt = null;
            } else {
               _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
               _item.updatedAt = null;
            } else {
               _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.add(_item);
         }
         return _result;
      } finally {
         // Closing the cursor and releasing the query both run even when mapping throws, which
         // returns the query to Room's pool.
         _cursor.close();
         _statement.release();
      }
   }

   /** Statement 2: ?1 is the new name, ?2 the quiz id. */
   public final void updateName(Integer quizId, String name) {
      // Values go in placeholder order, name before quizId, which is the reverse of this method's
      // parameter order.
      AnswerDao.execute((RoomDatabase) this.__db, (SharedSQLiteStatement) this.creativeType, name, quizId);
   }

   /** Statement 6: ?1 is the duration in minutes, ?2 the quiz id. */
   public final void updateDuration(Integer quizId, Integer duration) {
      // Same reversal here: duration binds before quizId.
      AnswerDao.execute((RoomDatabase) this.__db, (SharedSQLiteStatement) this.impressionType, duration, quizId);
   }

   /**
    * totalQuestion binds to position 1 and quizId to position 2, so the placeholders of statement
    * 5 must appear in that order. A null argument binds SQL NULL.
    */
   public final void updateRecord(final Integer quizId, final Integer totalQuestion) {
      final RoomDatabase db = (RoomDatabase) this.__db;
      db.assertNotSuspendingTransaction();
      final SharedSQLiteStatement statement = (SharedSQLiteStatement) this.__preparedStmtOfUpdateRecord;
      final SupportSQLiteStatement _stmt = statement.acquire();
      if (totalQuestion == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindLong(1, totalQuestion.intValue());
      }

      if (quizId == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindLong(2, quizId.intValue());
      }

      // The transaction is marked successful only after the update completes without throwing;
      // endTransaction and the release of the statement always run.
      db.beginTransaction();
      try {
         // The affected row count is discarded, so an id with no matching row finishes without
         // error.
         _stmt.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
         statement.release(_stmt);
      }
   }
}
