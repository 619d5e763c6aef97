/*
 * Defines the concrete Room database for one chat_messages table. The open delegate creates the
 * table and the identity row on a fresh file, validates an existing file against the expected
 * columns on each open, and drops the table when asked. Change tracking covers only chat_messages.
 * The single DAO is created on the first getDao call and then shared. The CREATE statement, the
 * onValidateSchema column map, and the table names passed to performClear and InvalidationTracker
 * all describe the same table, so they must be edited together.
 */
package com.bridevan.ospark.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.bridevan.ospark.db.dao.ChatMessageDao;
import com.bridevan.ospark.db.dao.ChatMessageDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block in getDao is fully visible to
   * threads that read it on the unlocked fast path.
   */
  public volatile ChatMessageDao chatDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 8, as AppDatabase declares, with its identity hash. The first hash is the
    // same string written to room_master_table below, and the stored value is checked on open, so
    // changing one without the other makes opening fail.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(8, "a6e61a9b6fc950cb67dddae4af867de5", "82c782073186ebcf6ad0f89347ddd424") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // Column types and NOT NULL flags here must match the map in onValidateSchema. Only
        // attachmentList may hold NULL. id is the TEXT primary key, so a second row with an
        // existing id violates the key constraint.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `chat_messages` (`id` TEXT NOT NULL, `threadId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `createdAtTimestamp` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `status` TEXT NOT NULL, `callId` TEXT NOT NULL, `name` TEXT NOT NULL, `messageContent` TEXT NOT NULL, `toolsArguments` TEXT NOT NULL, `toolsOutputArguments` TEXT NOT NULL, `suggestedQuestions` TEXT NOT NULL, `attachmentList` TEXT, `cardType` INTEGER NOT NULL, `statusCode` INTEGER NOT NULL, `isVisibility` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Row 42 holds the identity hash that later opens compare against. INSERT OR REPLACE keeps
        // a single such row even if this runs again.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6e61a9b6fc950cb67dddae4af867de5')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        // Only chat_messages is dropped; room_master_table is left in place here.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `chat_messages`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Sets up change tracking on every opened connection, so observers of chat_messages are
        // notified after writes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection db) {
        // Removes any full-text-search sync triggers before migration SQL runs, so that SQL does
        // not fire them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection db) {
        // Expected shape of chat_messages. In each Column the boolean is the NOT NULL flag and the
        // next number is the primary-key position: 1 for id and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsChatMessages = new HashMap<String, TableInfo.Column>(16);
        _columnsChatMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChatMessages.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("createdAtTimestamp", new TableInfo.Column("createdAtTimestamp", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("callId", new TableInfo.Column("callId", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("messageContent", new TableInfo.Column("messageContent", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("toolsArguments", new TableInfo.Column("toolsArguments", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("toolsOutputArguments", new TableInfo.Column("toolsOutputArguments", "TEXT", true, 0, null, 1));
        _columnsChatMessages.put("suggestedQuestions", new TableInfo.Column("suggestedQuestions", "TEXT", true, 0, null, 1));
        // This is the one nullable column, matching the missing NOT NULL in the CREATE statement.
        // If a migration created it as NOT NULL, the table read from disk would differ and
        // validation would fail.
        _columnsChatMessages.put("attachmentList", new TableInfo.Column("attachmentList", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("cardType", new TableInfo.Column("cardType", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("isVisibility", new TableInfo.Column("isVisibility", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected. An index added to the real table without being
        // listed here also makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessages = new TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        // Reads the actual columns, foreign keys and indices of the table from the open database
        // for a structural comparison.
        final TableInfo _existingChatMessages = TableInfo.read(db, "chat_messages");
        // On a mismatch the result carries both descriptions, so the message shows which column or
        // index differs, and the database is not opened.
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          return new RoomOpenDelegate.ValidationResult(false, "chat_messages(com.bridevan.ospark.db.ChatMessageEntity).\n"
                  + " Expected:\n" + _infoChatMessages + "\n"
                  + " Found:\n" + _existingChatMessages);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows from chat_messages but keeps the table. The false argument tells
    // performClear there are no foreign keys to suspend.
    super.performClear(false, "chat_messages");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the named table. A new
    // entity table must be added to this argument list, or changes to it go unreported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_messages");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list, so no automatic migrations are applied to this schema.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _requiredAutoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _requiredAutoMigrationSpecs;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converters the DAO implementation reports, so their presence can be checked
    // when the database is built.
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazily creates the DAO once, guarded by double-checked locking.
  @Override
  @NonNull
  public ChatMessageDao getDao() {
    // Fast path without locking once the DAO exists.
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and entering this block.
        if(chatDao == null) {
          chatDao = new ChatMessageDaoImpl(this);
        }
        return chatDao;
      }
    }
  }
}
