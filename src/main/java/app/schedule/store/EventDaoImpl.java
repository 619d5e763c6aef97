/*
 * Implements EventDao against a Room database. It writes a ScheduleEvent as one row of
 * schedule_events, deletes a row by id, and reads rows whose start falls in a range back into
 * ScheduleEvent objects. Each call hands a lambda to DBUtil.performSuspending, which runs it on a
 * connection and delivers the lambda's return value through the Continuation. Writes go through
 * the insertion adapter built in the constructor, which binds nineteen columns in the order of its
 * SQL, and reads map columns by name into the same nineteen constructor arguments. The
 * reminderMinutes list is stored as text and converted by the shared ReminderConverters in both
 * directions.
 */
package app.schedule.store;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.bridevan.ospark.reminder.data.ReminderConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class EventDaoImpl implements EventDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter<ScheduleEvent> eventInstertionAdapter;
    /**
     * One instance is shared by the insertion adapter, through getConverters, and by
     * getEventsBetween. encodeIntList and decodeIntList must therefore undo each other for a
     * stored list to read back unchanged.
     */
    public final ReminderConverters converters;

    /**
     * Creates the converters before the adapter, but the adapter only reads them at bind time,
     * through getConverters.
     */
    public EventDaoImpl(RoomDatabase database) {
        super();
        this.converters = new ReminderConverters();
        this.database = database;
       // Built once per DAO and reused by insertEvent. bind fills placeholders 1 to 19 in the
       // column order written in createQuery, so adding or moving a column means changing both
       // together.
       eventInstertionAdapter=new EntityInsertAdapter<ScheduleEvent>(){
           @Override
           public String createQuery(){
               // OR REPLACE deletes any row that collides on a key or unique constraint and writes
               // the new one. Inserting an event with an existing id therefore overwrites that row
               // instead of failing.
               return "INSERT OR REPLACE INTO `schedule_events` (`id`,`eventId`,`masterEventId`,`calendarId`,`accountName`,`accountType`,`calendarDisplayName`,`ownerAccount`,`visible`,`title`,`description`,`startEpochSec`,`endEpochSec`,`allDay`,`location`,`hasAlarm`,`reminderMinutes`,`rrule`,`provider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
           }
           @Override
           public void bind( SQLiteStatement statement,  ScheduleEvent value) {
               // The id is bound as given, with no nullif as in the reminder insert, so an id of 0
               // is written as 0.
               statement.bindLong(1,value.getId());
               // Each nullable text column binds NULL for a null value instead of passing null to
               // bindText.
               if(value.getEventId()==null){
                   statement.bindNull(2);
               }else{
                   statement.bindText(2,value.getEventId());
               }
               if(value.getMasterEventId()==null){
                   statement.bindNull(3);
               }else{
                   statement.bindText(3,value.getMasterEventId());
               }
               if(value.getCalendarId()==null){
                   statement.bindNull(4);
               }else{
                   statement.bindText(4,value.getCalendarId());
               }
               if(value.getAccountName()==null){
                   statement.bindNull(5);
               }else{
                   statement.bindText(5,value.getAccountName());
               }
               if(value.getAccountType()==null){
                   statement.bindNull(6);
               }else{
                   statement.bindText(6,value.getAccountType());
               }
               if(value.getCalendarDisplayName()==null){
                   statement.bindNull(7);
               }else{
                   statement.bindText(7,value.getCalendarDisplayName());
               }
               if(value.getOwnerAccount()==null){
                   statement.bindNull(8);
               }else{
                   statement.bindText(8,value.getOwnerAccount());
               }
               // Booleans are stored as 1 or 0, and getEventsBetween reads any non-zero value back
               // as true.
               statement.bindLong(9,(long)(value.isVisible()?1:0));
               if(value.getTitle()==null){
                   statement.bindNull(10);
               }else{
                   statement.bindText(10,value.getTitle());
               }
               if(value.getDescription()==null){
                   statement.bindNull(11);
               }else{
                   statement.bindText(11,value.getDescription());
               }
               // Start and end are stored as plain longs in epoch seconds, which the range query
               // compares directly.
               statement.bindLong(12,value.getStartEpochSec());
               statement.bindLong(13,value.getEndEpochSec());
               statement.bindLong(14,(long)(value.isAllDay()?1:0));
               if(value.getLocation()==null){
                   statement.bindNull(15);
               }else{
                   statement.bindText(15,value.getLocation());
               }
               statement.bindLong(16,(long)(value.hasAlarm()?1:0));
               {
                   // The list is encoded to text first; if the converter returns null, the column
                   // gets NULL.
                   String _tmp_2=getConverters(EventDaoImpl.this).encodeIntList(value.getReminderMinutes());
                   if(_tmp_2==null){
                       statement.bindNull(17);
                   }else{
                       statement.bindText(17,_tmp_2);
                   }
               }
               if(value.getRrule()==null){
                   statement.bindNull(18);
               }else{
                   statement.bindText(18,value.getRrule());
               }
               if(value.getProvider()==null){
                   statement.bindNull(19);
               }else{
                   statement.bindText(19,value.getProvider());
               }
           }
       };
    }

    /**
     * Static accessor that the anonymous adapter uses to reach the outer instance's converters.
     */
    public static ReminderConverters getConverters(EventDaoImpl $this) {
        return $this.converters;
    }

    @Override
    public Object deleteEvent(long j, Continuation<? super Unit> $completion) {
        // False then true select a writable connection and run the lambda inside a transaction, so
        // the delete commits or rolls back as a unit.
        return DBUtil.performSuspending(this.database, false, true, (Function1<SQLiteConnection, Unit>) _connection -> {
          // Deleting an id that has no row changes nothing and raises no error.
          SQLiteStatement _stmt=_connection.prepare("DELETE FROM schedule_events WHERE id = ?");
          try{
              SQLiteStatement _stmt_1=_stmt;
              _stmt_1.bindLong(1,j);
              // A single step executes the DELETE; its return value is not needed because the
              // statement yields no rows.
              _stmt.step();
              return Unit.INSTANCE;
          } finally {
              _stmt.close();
          }
        }, $completion);
    }

    @Override
    public Object insertEvent(ScheduleEvent scheduleEvent, Continuation<? super Unit> $completion) {
        // Also runs in a write transaction. The adapter prepares the INSERT OR REPLACE statement
        // and binds the event through bind.
        return DBUtil.performSuspending(this.database, false, true, (Function1<SQLiteConnection, Unit>)(_connection->{
            this.eventInstertionAdapter.insert(_connection,scheduleEvent);
            return Unit.INSTANCE;
        }), $completion);
    }

    @Override
    public Object getEventsBetween(long startEpochSec,  long endEpochSec, Continuation<? super List<ScheduleEvent>> $completion) {
        // True then false ask for a read-only connection with no transaction around the query.
        return DBUtil.performSuspending(this.database, true, false, (Function1<SQLiteConnection, List<ScheduleEvent>>) _connection -> {
            // Both bounds are inclusive, and only startEpochSec is tested. With bounds 100 and
            // 200, events starting at 100 or 200 are returned, while one starting at 90 and ending
            // at 150 is left out.
            SQLiteStatement _stmt=_connection.prepare("SELECT * FROM schedule_events WHERE startEpochSec >= ? AND startEpochSec <= ? ORDER BY startEpochSec ASC");
            try{
                SQLiteStatement _stmt_1=_stmt;
                _stmt_1.bindLong(1,startEpochSec);
                _stmt_1.bindLong(2,endEpochSec);
                // Column positions are looked up by name once, before the loop; a missing column
                // throws before any row is read.
                int _columnIndexOfId=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"id");
                int _columnIndexOfEventId=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"eventId");
                int _columnIndexOfMasterEventId=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"masterEventId");
                int _columnIndexOfCalendarId=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"calendarId");
                int _columnIndexOfAccountName=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"accountName");
                int _columnIndexOfAccountType=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"accountType");
                int _columnIndexOfCalendarDisplayName=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"calendarDisplayName");
                int _columnIndexOfOwnerAccount=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"ownerAccount");
                int _columnIndexOfVisible=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"visible");
                int _columnIndexOfTitle=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"title");
                int _columnIndexOfDescription=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"description");
                int _columnIndexOfStartEpochSec=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"startEpochSec");
                int _columnIndexOfEndEpochSec=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"endEpochSec");
                int _columnIndexOfAllDay=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"allDay");
                int _columnIndexOfLocation=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"location");
                int _columnIndexOfHasAlarm=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"hasAlarm");
                int _columnIndexOfReminderMinutes=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"reminderMinutes");
                int _columnIndexOfRrule=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"rrule");
                int _columnIndexOfProvider=SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"provider");
                List<ScheduleEvent> _result=new ArrayList<ScheduleEvent>();
                // Each step advances to the next row, so no matching rows give an empty list,
                // never null.
                while(_stmt.step()){
                    long _tmpId;
                    _tmpId=_stmt.getLong(_columnIndexOfId);
                    final String _tmpEventId;
                    if(_stmt.isNull(_columnIndexOfEventId)){
                        _tmpEventId=null;
                    }else{
                        _tmpEventId=_stmt.getText(_columnIndexOfEventId);
                    }
                    final String _tmpMasterEventId;
                    if(_stmt.isNull(_columnIndexOfMasterEventId)){
                        _tmpMasterEventId=null;
                    }else{
                        _tmpMasterEventId=_stmt.getText(_columnIndexOfMasterEventId);
                    }
                    final String _tmpCalendarId;
                    if (_stmt.isNull(_columnIndexOfCalendarId)) {
                        _tmpCalendarId = null;
                    } else {
                        _tmpCalendarId = _stmt.getText(_columnIndexOfCalendarId);
                    }
                    final String _tmpAccountName;
                    if (_stmt.isNull(_columnIndexOfAccountName)) {
                        _tmpAccountName = null;
                    } else {
                        _tmpAccountName = _stmt.getText(_columnIndexOfAccountName);
                    }
                    final String _tmpAccountType;
                    if (_stmt.isNull(_columnIndexOfAccountType)) {
                        _tmpAccountType = null;
                    } else {
                        _tmpAccountType = _stmt.getText(_columnIndexOfAccountType);
                    }
                    final String _tmpCalendarDisplayName;
                    if (_stmt.isNull(_columnIndexOfCalendarDisplayName)) {
                        _tmpCalendarDisplayName = null;
                    } else {
                        _tmpCalendarDisplayName = _stmt.getText(_columnIndexOfCalendarDisplayName);
                    }
                    final String _tmpOwnerAccount;
                    if (_stmt.isNull(_columnIndexOfOwnerAccount)) {
                        _tmpOwnerAccount = null;
                    } else {
                        _tmpOwnerAccount = _stmt.getText(_columnIndexOfOwnerAccount);
                    }
                    final boolean _tmpVisible;
                    // Any non-zero stored value becomes true, so 1 and 2 both read as true.
                    _tmpVisible = (int) _stmt.getLong(_columnIndexOfVisible) != 0;
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpDescription;
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                    }
                    final long _tmpStartEpochSec;
                    _tmpStartEpochSec = _stmt.getLong(_columnIndexOfStartEpochSec);
                    final long _tmpEndEpochSec;
                    _tmpEndEpochSec = _stmt.getLong(_columnIndexOfEndEpochSec);
                    final boolean _tmpAllDay;
                    _tmpAllDay = (int) _stmt.getLong(_columnIndexOfAllDay) != 0;
                    final String _tmpLocation;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation);
                    }
                    final boolean _tmpHasAlarm;
                    _tmpHasAlarm = (int) _stmt.getLong(_columnIndexOfHasAlarm) != 0;
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfReminderMinutes)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfReminderMinutes);
                    }
                    final List<Integer> _tmpReminderMinutes;
                    // A NULL column reaches decodeIntList as null. ScheduleEvent's constructor
                    // throws if the decoded list, the eventId or the title is null.
                    _tmpReminderMinutes = this.converters.decodeIntList(_tmp_2);
                    final String _tmpRrule;
                    if (_stmt.isNull(_columnIndexOfRrule)) {
                        _tmpRrule = null;
                    } else {
                        _tmpRrule = _stmt.getText(_columnIndexOfRrule);
                    }
                    final String _tmpProvider;
                    if (_stmt.isNull(_columnIndexOfProvider)) {
                        _tmpProvider = null;
                    } else {
                        _tmpProvider = _stmt.getText(_columnIndexOfProvider);
                    }
                    // Arguments must stay in ScheduleEvent's constructor order. Rows arrive sorted
                    // by startEpochSec, ascending, because of the ORDER BY.
                    _result.add(new ScheduleEvent(_tmpId, _tmpEventId, _tmpMasterEventId, _tmpCalendarId, _tmpAccountName, _tmpAccountType, _tmpCalendarDisplayName, _tmpOwnerAccount, _tmpVisible, _tmpTitle, _tmpDescription, _tmpStartEpochSec, _tmpEndEpochSec, _tmpAllDay, _tmpLocation, _tmpHasAlarm, _tmpReminderMinutes, _tmpRrule, _tmpProvider));
                }
                return _result;
            }finally{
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
}
