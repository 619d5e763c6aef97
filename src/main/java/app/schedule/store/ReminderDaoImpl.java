/*
 * Implements ReminderDao against a Room database, storing each ReminderEntity as an eight-column
 * row of schedule_reminders. Every method hands a lambda to DBUtil.performSuspending, which runs
 * it on a connection and completes the Continuation with the lambda's result. Inserts and deletes
 * run as writes inside a transaction; queries run read-only without one. Inserts go through the
 * adapter built in the constructor. Both list queries map rows back by column name into the same
 * eight-argument ReminderEntity constructor, so those two mapping blocks must change together with
 * the adapter.
 */
package app.schedule.store;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ReminderDaoImpl implements ReminderDao {
    public final RoomDatabase database;
    /**
     * Reused for every insert; bind fills the placeholders in the column order of createQuery.
     */
    public final EntityInsertAdapter<ReminderEntity> reminderInsertionAdapter;

    public ReminderDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        reminderInsertionAdapter=new EntityInsertAdapter<ReminderEntity>(){
            @Override
            public void bind(SQLiteStatement statement, ReminderEntity value) {
                statement.bindLong(1,value.getId());
                statement.bindLong(2,value.getEventId());
                statement.bindLong(3,value.getTriggerTimeMs());
                // Int fields are widened to long for binding and narrowed back with a cast when
                // read.
                statement.bindLong(4,(long)value.getRequestCode());
                statement.bindLong(5,(long)value.getOffsetMinutes());
                statement.bindLong(6,value.getOccurrenceStartMs());
                // Only title and provider can bind NULL; the other six columns always bind a
                // number.
                if(value.getTitle()==null){
                  statement.bindNull(7);
                }else{
                  statement.bindText(7,value.getTitle());
                }
                if(value.getProvider()==null){
                 statement.bindNull(8);
                }else{
                 statement.bindText(8,value.getProvider());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a key or constraint clash fail the statement and throw, leaving
                // existing rows untouched, unlike the replacing insert for events.
                return "INSERT OR ABORT INTO `schedule_reminders` (`id`,`eventId`,`triggerTimeMs`,`requestCode`,`offsetMinutes`,`occurrenceStartMs`,`title`,`provider`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public Object insertReminder(ReminderEntity reminderEntity, Continuation<? super Long> $completion) {
        // insertAndReturnId yields the row id the database assigned, which becomes the Long
        // result; for an id of 0 this is the newly generated key.
        return DBUtil.performSuspending(this.database, false, true, (Function1<SQLiteConnection, Long>) _connection -> {
            return reminderInsertionAdapter.insertAndReturnId(_connection, reminderEntity);
        }, $completion);
    }

    @Override
    public Object getRemindersForEvent(long j, Continuation<? super List<ReminderEntity>> $completion) {
        return DBUtil.performSuspending(this.database, true, false, (Function1<SQLiteConnection, List<ReminderEntity>>) _connection -> {
            // Returns every reminder of one event in no set order, since the query has no ORDER
            // BY; no match gives an empty list.
            SQLiteStatement _stmt=_connection.prepare("SELECT * FROM schedule_reminders WHERE eventId = ?");
            try{
                SQLiteStatement _stmt_1=_stmt;
                _stmt_1.bindLong(1, j);
                // Indices come from the column names, so the mapping does not depend on the
                // table's column order; a missing column throws.
                int _columnIndexOfId=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                int _columnIndexOfEventId=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
                int _columnIndexOfTriggerTimeMs=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "triggerTimeMs");
                int _columnIndexOfRequestCode=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
                int _columnIndexOfOffsetMinutes=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offsetMinutes");
                int _columnIndexOfOccurrenceStartMs=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occurrenceStartMs");
                int _columnIndexOfTitle=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                int _columnIndexOfProvider=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");

                List<ReminderEntity> _result=new ArrayList<ReminderEntity>();
                while(_stmt.step()){
                    long _tmpId;
                    _tmpId=_stmt.getLong(_columnIndexOfId);
                    final long _tmpEventId;
                    _tmpEventId=_stmt.getLong(_columnIndexOfEventId);
                    final long _tmpTriggerTimeMs;
                    _tmpTriggerTimeMs=_stmt.getLong(_columnIndexOfTriggerTimeMs);
                    final int _tmpRequestCode;
                    // The stored long is narrowed to int, matching the int the adapter bound.
                    _tmpRequestCode = (int) _stmt.getLong(_columnIndexOfRequestCode);
                    final int _tmpOffsetMinutes;
                    _tmpOffsetMinutes = (int) _stmt.getLong(_columnIndexOfOffsetMinutes);
                    final long _tmpOccurrenceStartMs;
                    _tmpOccurrenceStartMs=_stmt.getLong(_columnIndexOfOccurrenceStartMs);
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpProvider;
                    if (_stmt.isNull(_columnIndexOfProvider)) {
                        _tmpProvider = null;
                    } else {
                        _tmpProvider = _stmt.getText(_columnIndexOfProvider);
                    }
                    // Arguments must follow ReminderEntity's constructor order: id, eventId,
                    // triggerTimeMs, requestCode, offsetMinutes, occurrenceStartMs, title,
                    // provider.
                    _result.add(new ReminderEntity(_tmpId, _tmpEventId, _tmpTriggerTimeMs, _tmpRequestCode, _tmpOffsetMinutes, _tmpOccurrenceStartMs, _tmpTitle, _tmpProvider));
                }
                return _result;
            }finally{
                // Closed in finally, so the statement is released even if mapping a row throws.
                _stmt.close();
            }
        }, $completion);
    }

    /**
     * Returns the shared immutable empty list as a raw List; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object countByRequestCode(int requestCode, Continuation<? super Integer> $completion) {
        // COUNT(*) with no GROUP BY gives exactly one non-null row. The result is therefore 0
        // rather than null when no reminder has the code, and the null branches below are not
        // reached for this query.
        final String _sql = "SELECT COUNT(*) FROM schedule_reminders WHERE requestCode = ?";
        return DBUtil.performSuspending(this.database, true, false, (Function1<SQLiteConnection, Integer>) _connection -> {
            SQLiteStatement _stmt=_connection.prepare(_sql);
            try{
                // Placeholders are numbered from 1.
                int _argIndex=1;
                SQLiteStatement _stmt_1=_stmt;
                _stmt_1.bindLong(_argIndex,(long)requestCode);
                final Integer _result;
                if(_stmt.step()){
                    final Integer _tmp;
                    if(_stmt.isNull(0)){
                        _tmp=null;
                    }else{
                        _tmp= (int) _stmt.getLong(0);
                    }
                    _result=_tmp;
                }else{
                    _result=null;
                }
                return  _result;
            }finally{
                _stmt.close();
            }
        },$completion);
    }

    @Override
    public Object deleteByEventId(long j, Continuation<? super Unit> $completion) {
        // Removes all reminders of one event in a single statement inside a write transaction; no
        // match is not an error.
        final String _sql = "DELETE FROM schedule_reminders WHERE eventId = ?";
        return DBUtil.performSuspending(this.database, false, true, (Function1<SQLiteConnection, Unit>) _connection -> {
            SQLiteStatement _stmt=_connection.prepare(_sql);
            try{
                int _argIndex=1;
                SQLiteStatement _stmt_1=_stmt;
                _stmt_1.bindLong(_argIndex, j);
                _stmt.step();
                return Unit.INSTANCE;
            }finally{
                _stmt.close();
            }
        },$completion);
    }

    @Override
    public Object deleteByRequestCode(int requestCode, Continuation<? super Unit> $completion) {
        // Every row that shares the request code is removed, not only the first;
        // countByRequestCode tells beforehand how many there are.
        final String _sql = "DELETE FROM schedule_reminders WHERE requestCode = ?";
        return DBUtil.performSuspending(this.database, false, true, (Function1<SQLiteConnection, Unit>) _connection -> {
            SQLiteStatement _stmt=_connection.prepare(_sql);
            try{
                int _argIndex=1;
                SQLiteStatement _stmt_1=_stmt;
                _stmt_1.bindLong(_argIndex,(long)requestCode);
                _stmt.step();
                return Unit.INSTANCE;
            }finally{
                _stmt.close();
            }
        },$completion);
    }

    @Override
    public Object getRemindersAfter(long j, Continuation<? super List<ReminderEntity>> $completion) {
        // The cutoff is inclusive, and results come sorted by trigger time. With cutoff 1000, rows
        // at 1000 and 1500 are returned in that order, and a row at 999 is not.
        final String _sql = "SELECT * FROM schedule_reminders WHERE triggerTimeMs >= ? ORDER BY triggerTimeMs ASC";
        return DBUtil.performSuspending(this.database, true, false, (Function1<SQLiteConnection, List<ReminderEntity>>) _connection -> {
            SQLiteStatement _stmt=_connection.prepare(_sql);
            try{
                int _argIndex=1;
                SQLiteStatement _stmt_1=_stmt;
                _stmt_1.bindLong(_argIndex,(long)j);
                int _columnIndexOfId=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"id");
                int _columnIndexOfEventId=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"eventId");
                int _columnIndexOfTriggerTimeMs=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"triggerTimeMs");
                int _columnIndexOfRequestCode=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"requestCode");
                int _columnIndexOfOffsetMinutes=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"offsetMinutes");
                int _columnIndexOfOccurrenceStartMs=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"occurrenceStartMs");
                int _columnIndexOfTitle=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"title");
                int _columnIndexOfProvider=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"provider");
                List<ReminderEntity> _result=new ArrayList<ReminderEntity>();

                // Same row mapping as getRemindersForEvent; keep the two in step.
                while(_stmt.step()){
                    long _tmpId;
                    _tmpId=_stmt.getLong(_columnIndexOfId);
                    final long _tmpEventId;
                    _tmpEventId=_stmt.getLong(_columnIndexOfEventId);
                    final long _tmpTriggerTimeMs;
                    _tmpTriggerTimeMs=_stmt.getLong(_columnIndexOfTriggerTimeMs);
                    final int _tmpRequestCode;
                    _tmpRequestCode = (int) _stmt.getLong(_columnIndexOfRequestCode);
                    final int _tmpOffsetMinutes;
                    _tmpOffsetMinutes = (int) _stmt.getLong(_columnIndexOfOffsetMinutes);
                    final long _tmpOccurrenceStartMs;
                    _tmpOccurrenceStartMs=_stmt.getLong(_columnIndexOfOccurrenceStartMs);
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpProvider;
                    if (_stmt.isNull(_columnIndexOfProvider)) {
                        _tmpProvider = null;
                    } else {
                        _tmpProvider = _stmt.getText(_columnIndexOfProvider);
                    }
                    _result.add(new ReminderEntity(_tmpId, _tmpEventId, _tmpTriggerTimeMs, _tmpRequestCode, _tmpOffsetMinutes, _tmpOccurrenceStartMs, _tmpTitle, _tmpProvider));
                }

                // Empty when no trigger time reaches the cutoff.
                return _result;
            }finally{
                _stmt.close();
            }
        },$completion);
    }
}
