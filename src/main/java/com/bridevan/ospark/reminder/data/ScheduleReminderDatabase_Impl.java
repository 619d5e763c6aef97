/*
 * Defines the concrete Room database for calendar events and their scheduled reminders, stored in
 * two tables. The open delegate creates both tables, two indexes on the reminder table, and the
 * identity row. On later opens it validates each table in turn and stops at the first mismatch.
 * Change tracking and clearing cover both tables. Each table has its own DAO, created lazily by
 * its own getter, and both getters synchronize on the database instance. Table definitions,
 * validation maps, index names and the table lists passed to performClear and InvalidationTracker
 * must change together.
 */
package com.bridevan.ospark.reminder.data;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.schedule.store.EventDao;
import app.schedule.store.EventDaoImpl;
import app.schedule.store.ReminderDao;
import app.schedule.store.ReminderDaoImpl;

public final class ScheduleReminderDatabase_Impl extends ScheduleReminderDatabase {
  /**
   * Volatile so that the DAO assigned under the lock in getCalendarDao is fully visible on the
   * unlocked fast path.
   */
  public volatile EventDao eventDao;

  /**
   * Created lazily by getReminderDao, and volatile for the same reason as eventDao.
   */
  public volatile ReminderDao reminderDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 2, as ScheduleReminderDatabase declares. The first hash equals the value inserted
    // into room_master_table below, and the two must change together or opening fails.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "e69c8fb36ac3842df5579f1471c5bb6f", "cfc2bd94a718b6c9f2b36b4bfa8c2ab2") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // reminderMinutes is stored as required TEXT. Ten columns may be NULL: masterEventId,
        // calendarId, accountName, accountType, calendarDisplayName, ownerAccount, description,
        // location, rrule and provider. These flags must match the map in onValidateSchema.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `schedule_events` (`id` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `masterEventId` TEXT, `calendarId` TEXT, `accountName` TEXT, `accountType` TEXT, `calendarDisplayName` TEXT, `ownerAccount` TEXT, `visible` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startEpochSec` INTEGER NOT NULL, `endEpochSec` INTEGER NOT NULL, `allDay` INTEGER NOT NULL, `location` TEXT, `hasAlarm` INTEGER NOT NULL, `reminderMinutes` TEXT NOT NULL, `rrule` TEXT, `provider` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite assign increasing ids and not reuse ids of deleted rows.
        // eventId is an INTEGER with no foreign key to schedule_events, so deleting an event does
        // not remove its reminder rows.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `schedule_reminders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `triggerTimeMs` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `offsetMinutes` INTEGER NOT NULL, `occurrenceStartMs` INTEGER NOT NULL, `title` TEXT NOT NULL, `provider` TEXT)");
        // Because this index is unique, two reminder rows cannot share a requestCode. An insert
        // that repeats one fails unless the statement carries a conflict clause.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_schedule_reminders_requestCode` ON `schedule_reminders` (`requestCode`)");
        // A non-unique index that speeds up finding all reminders of one event by eventId.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_schedule_reminders_eventId` ON `schedule_reminders` (`eventId`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity row compared on later opens. INSERT OR REPLACE keeps one row at id 42.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e69c8fb36ac3842df5579f1471c5bb6f')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        // No foreign keys link the two tables, so the order of these drops does not matter.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `schedule_events`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `schedule_reminders`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Starts change tracking on each opened connection, for both tables.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection db) {
        // Removes any full-text-search sync triggers before migration SQL runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection db) {
        // Expected shape of schedule_events. In each Column the boolean is the NOT NULL flag and
        // the following number is the primary-key position, which is 1 only for id.
        final HashMap<String, TableInfo.Column> _columnsScheduleEvents = new HashMap<String, TableInfo.Column>(19);
        _columnsScheduleEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScheduleEvents.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, 1));
        _columnsScheduleEvents.put("masterEventId", new TableInfo.Column("masterEventId", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("calendarId", new TableInfo.Column("calendarId", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("calendarDisplayName", new TableInfo.Column("calendarDisplayName", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("ownerAccount", new TableInfo.Column("ownerAccount", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
        _columnsScheduleEvents.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsScheduleEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("startEpochSec", new TableInfo.Column("startEpochSec", "INTEGER", true, 0, null, 1));
        _columnsScheduleEvents.put("endEpochSec", new TableInfo.Column("endEpochSec", "INTEGER", true, 0, null, 1));
        _columnsScheduleEvents.put("allDay", new TableInfo.Column("allDay", "INTEGER", true, 0, null, 1));
        _columnsScheduleEvents.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("hasAlarm", new TableInfo.Column("hasAlarm", "INTEGER", true, 0, null, 1));
        // Required, matching the NOT NULL in the CREATE statement. A migration that makes this
        // column nullable fails validation.
        _columnsScheduleEvents.put("reminderMinutes", new TableInfo.Column("reminderMinutes", "TEXT", true, 0, null, 1));
        _columnsScheduleEvents.put("rrule", new TableInfo.Column("rrule", "TEXT", false, 0, null, 1));
        _columnsScheduleEvents.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleEvents = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected on this table, unlike schedule_reminders.
        final HashSet<TableInfo.Index> _indicesScheduleEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleEvents = new TableInfo("schedule_events", _columnsScheduleEvents, _foreignKeysScheduleEvents, _indicesScheduleEvents);
        final TableInfo _existingScheduleEvents = TableInfo.read(db, "schedule_events");
        // Validation returns at the first mismatching table. A fault in schedule_reminders is
        // reported only once schedule_events matches.
        if (!_infoScheduleEvents.equals(_existingScheduleEvents)) {
          return new RoomOpenDelegate.ValidationResult(false, "schedule_events(com.bridevan.ospark.reminder.data.EventEntity).\n"
                  + " Expected:\n" + _infoScheduleEvents + "\n"
                  + " Found:\n" + _existingScheduleEvents);
        }
        // Expected shape of schedule_reminders. id is primary-key position 1, and provider is the
        // only nullable column.
        final HashMap<String, TableInfo.Column> _columnsScheduleReminders = new HashMap<String, TableInfo.Column>(8);
        _columnsScheduleReminders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScheduleReminders.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
        _columnsScheduleReminders.put("triggerTimeMs", new TableInfo.Column("triggerTimeMs", "INTEGER", true, 0, null, 1));
        _columnsScheduleReminders.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, 1));
        _columnsScheduleReminders.put("offsetMinutes", new TableInfo.Column("offsetMinutes", "INTEGER", true, 0, null, 1));
        _columnsScheduleReminders.put("occurrenceStartMs", new TableInfo.Column("occurrenceStartMs", "INTEGER", true, 0, null, 1));
        _columnsScheduleReminders.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsScheduleReminders.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleReminders = new HashSet<TableInfo.ForeignKey>(0);
        // Indices compare by name, uniqueness, columns and sort order. These names must equal
        // those in the CREATE INDEX statements; renaming index_schedule_reminders_eventId in only
        // one place makes validation fail.
        final HashSet<TableInfo.Index> _indicesScheduleReminders = new HashSet<TableInfo.Index>(2);
        _indicesScheduleReminders.add(new TableInfo.Index("index_schedule_reminders_requestCode", true, Arrays.asList("requestCode"), Arrays.asList("ASC")));
        _indicesScheduleReminders.add(new TableInfo.Index("index_schedule_reminders_eventId", false, Arrays.asList("eventId"), Arrays.asList("ASC")));
        final TableInfo _infoScheduleReminders = new TableInfo("schedule_reminders", _columnsScheduleReminders, _foreignKeysScheduleReminders, _indicesScheduleReminders);
        // Reads the columns and indices actually present in the open database for comparison with
        // the expected TableInfo.
        final TableInfo _existingScheduleReminders = TableInfo.read(db, "schedule_reminders");
        if (!_infoScheduleReminders.equals(_existingScheduleReminders)) {
          return new RoomOpenDelegate.ValidationResult(false, "schedule_reminders(com.bridevan.ospark.reminder.data.ReminderEntity).\n"
                  + " Expected:\n" + _infoScheduleReminders + "\n"
                  + " Found:\n" + _existingScheduleReminders);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Empties both tables but keeps them. The false argument means no foreign keys need to be
    // suspended during the deletes.
    super.performClear(false, "schedule_events", "schedule_reminders");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so exactly these two tables are watched. A table
    // missing from this list would not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "schedule_events", "schedule_reminders");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list, so no automatic migrations are applied to version 2.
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
    // Each DAO maps to whatever list its implementation's emptyList returns, so converter
    // requirements can be checked when the database is built.
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.emptyList());
    _typeConvertersMap.put(ReminderDao.class, ReminderDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  // Lazily creates the DAO once, guarded by double-checked locking.
  @Override
  @NonNull
  public EventDao getCalendarDao() {
    // Fast path without locking once the DAO exists.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO after the
        // first check.
        if(eventDao == null) {
          eventDao = new EventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  /**
   * Uses the same double-checked creation as getCalendarDao and locks the same instance, so the
   * two DAOs are never created at the same time.
   */
  @Override
  @NonNull
  public ReminderDao getReminderDao() {
    if (reminderDao != null) {
      return reminderDao;
    } else {
      synchronized(this) {
        if(reminderDao == null) {
          reminderDao = new ReminderDaoImpl(this);
        }
        return reminderDao;
      }
    }
  }
}
