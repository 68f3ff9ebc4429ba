/*
 * Reuses one set of Object fields for three uses chosen by the constructor. The no-argument form
 * prepares values for buildClientSettings, and the custom-tabs form keeps a service, a callback
 * and a component name. The RoomDatabase form holds the student table's insertion adapter and
 * shared statements. findStudentsByName reads at most one student row by name, and
 * buildClientSettings casts each field to the type it needs.
 */
package app.quiz;

import android.accounts.Account;
import android.content.ComponentName;
import android.database.Cursor;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import androidx.collection.ArraySet;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import storage.InsertionAdapter;

import java.util.ArrayList;

/**
 * One class for three jobs: client settings values, a connection session and the access to the
 * student table. The constructor that is used decides what the fields hold.
 */
public final class StudentDao {
   /**
    * Only deleteAllStatement is final and set by every constructor; the other fields are public
    * and writable, and they stay null after the no-argument constructor until assigned.
    */
   public final Object deleteAllStatement;
   public Object database;
   public Object insertionAdapter;
   public Object updateStatement;
   public Object deleteStatement;

   public StudentDao() {
      deleteAllStatement = k3.a_2.b;
   }

   public StudentDao(ICustomTabsService service, ICustomTabsCallback callback, ComponentName componentName) {
      // database gets a plain Object here, so buildClientSettings on this instance throws
      // ClassCastException at the Account cast.
      database = new Object();
      this.insertionAdapter = service;
      this.updateStatement = callback;
      this.deleteStatement = componentName;
      deleteAllStatement = null;
   }

   public StudentDao(RoomDatabase database) {
      this.database = database;
      // Codes follow StudentSqlStatement: 0 updates a name by id, 1 deletes by id and 2 deletes
      // every row; the adapter uses code 10.
      insertionAdapter = new InsertionAdapter(this, database, 10);
      updateStatement = new StudentSqlStatement(database, 0);
      deleteStatement = new StudentSqlStatement(database, 1);
      deleteAllStatement = new StudentSqlStatement(database, 2);
   }

   /**
    * Every field is cast. database must hold an Account or null, the next two fields an ArraySet and
    * a String, deleteStatement a String, and deleteAllStatement a k3.a_2.
    */
   public final x2.f_2 buildClientSettings() {
      return new x2.f_2((Account) database, (ArraySet) insertionAdapter, (String) updateStatement,
            (String) deleteStatement, (k3.a_2) deleteAllStatement);
   }

   public final ArrayList findStudentsByName(String name) {
      // limit 1 leaves at most the lowest-id row with that name. A null name binds NULL, which
      // name=? never matches, so the list comes back empty.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM studentmodel where name=? order by id asc limit 1", 1);
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }
      ((RoomDatabase) database).assertNotSuspendingTransaction();
      Cursor cursor = ((RoomDatabase) database).query(query);
      ArrayList list;
      try {
         // A missing column throws here, and the finally still closes the cursor and releases the
         // query.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            StudentRecord student = new StudentRecord();
            // SQL NULL columns become null fields, so callers must null-check them before
            // unboxing.
            if (cursor.isNull(idIndex)) {
               student.id = null;
            } else {
               student.id = cursor.getInt(idIndex);
            }
            if (cursor.isNull(nameIndex)) {
               student.name = null;
            } else {
               student.name = cursor.getString(nameIndex);
            }
            if (cursor.isNull(detailsIndex)) {
               student.details = null;
            } else {
               student.details = cursor.getString(detailsIndex);
            }
            if (cursor.isNull(createdAtIndex)) {
               student.createdAt = null;
            } else {
               student.createdAt = cursor.getLong(createdAtIndex);
            }
            if (cursor.isNull(updatedAtIndex)) {
               student.updatedAt = null;
            } else {
               student.updatedAt = cursor.getLong(updatedAtIndex);
            }
            list.add(student);
         }
      } finally {
         cursor.close();
         query.release();
      }
      return list;
   }
}
