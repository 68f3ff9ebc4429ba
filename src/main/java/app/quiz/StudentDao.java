package app.quiz;

import android.accounts.Account;
import android.content.ComponentName;
import android.database.Cursor;

import storage.InsertionAdapter;

import java.util.ArrayList;

/**
 * One class for three jobs: client settings values, a connection session and the access to the
 * student table. The constructor that is used decides what the fields hold.
 */
public final class StudentDao {
   /**
    * Only this field is final. The others may be assigned after construction.
    */
   public final Object deleteAllStatement;
   public Object database;
   public Object insertionAdapter;
   public Object updateStatement;
   public Object deleteStatement;

   /**
    * Sets only deleteAllStatement, so the other fields stay null until assigned.
    */
   public StudentDao() {
      deleteAllStatement = k3.a_2.b;
   }

   /**
    * database gets a fresh Object and deleteAllStatement is null, so buildClientSettings cannot
    * use this form.
    */
   public StudentDao(a.e_2 service, l.a_2 callback, ComponentName componentName) {
      database = new Object();
      this.insertionAdapter = service;
      this.updateStatement = callback;
      this.deleteStatement = componentName;
      deleteAllStatement = null;
   }

   public StudentDao(d1.x_2 database) {
      this.database = database;
      insertionAdapter = new InsertionAdapter(this, database, 10);
      updateStatement = new StudentSqlStatement(database, 0);
      deleteStatement = new StudentSqlStatement(database, 1);
      deleteAllStatement = new StudentSqlStatement(database, 2);
   }

   /**
    * Every field is cast. database must hold an Account or null, the next two fields an m.c_2 and
    * a String, deleteStatement a String, and deleteAllStatement a k3.a_2.
    */
   public final x2.f_2 buildClientSettings() {
      return new x2.f_2((Account) database, (m.c_2) insertionAdapter, (String) updateStatement,
            (String) deleteStatement, (k3.a_2) deleteAllStatement);
   }

   public final ArrayList findStudentsByName(String name) {
      // "limit 1" means the list holds at most one student, the one with the lowest id. No match
      // gives an empty list.
      d1.b0_2 query = d1.b0_2.g("SELECT * FROM studentmodel where name=? order by id asc limit 1", 1);
      if (name == null) {
         query.q(1);
      } else {
         query.r(name, 1);
      }
      ((d1.x_2) database).b();
      Cursor cursor = ((d1.x_2) database).l(query);
      ArrayList list;
      try {
         int idIndex = e3.g_2.m(cursor, "id");
         int nameIndex = e3.g_2.m(cursor, "name");
         int detailsIndex = e3.g_2.m(cursor, "details");
         int createdAtIndex = e3.g_2.m(cursor, "created_at");
         int updatedAtIndex = e3.g_2.m(cursor, "updated_at");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            StudentModel student = new StudentModel();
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
         // The cursor and query are released even if reading a row throws.
         cursor.close();
         query.h();
      }
      return list;
   }
}
