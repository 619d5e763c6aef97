/*
 * Reads and writes chat_messages rows for ChatMessageEntity over Room's SQLiteConnection API.
 * Writes go through an insert adapter that binds the sixteen columns in a fixed order, turning
 * list and argument fields into text with a shared Converters instance. Every query method funnels
 * into read, which binds arguments by type, maps each result row back to an entity with the same
 * Converters, and closes the statement. Queries run on read-only connections without a
 * transaction; inserts run on a writable one inside a transaction.
 */
package com.bridevan.ospark.db.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.bridevan.ospark.db.ChatMessageEntity;
import com.bridevan.ospark.db.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room access to chat_messages. The list columns are stored as JSON text through Converters.
 */
public final class ChatMessageDaoImpl implements ChatMessageDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter<ChatMessageEntity> messageInsertionAdapter;
    /**
     * One instance serves both directions: the adapter's bind uses it to write columns and read
     * uses it to parse them.
     */
    public final Converters converters = new Converters();

    public ChatMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        messageInsertionAdapter = new EntityInsertAdapter<ChatMessageEntity>() {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert with an id already stored overwrite that row; within
                // one batch, the last entity with a given id is the one kept.
                return "INSERT OR REPLACE INTO `chat_messages` (`id`,`threadId`,`createdAt`,`createdAtTimestamp`,`messageType`,`status`,`callId`,`name`,`messageContent`,`toolsArguments`,`toolsOutputArguments`,`suggestedQuestions`,`attachmentList`,`cardType`,`statusCode`,`isVisibility`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, ChatMessageEntity value) {
                // Placeholder indexes 1 to 16 follow the column list in createQuery; moving a
                // column there means renumbering here.
                statement.bindText(1, value.getRid());
                statement.bindText(2, value.getThreadId());
                statement.bindText(3, value.getCreatedAt());
                statement.bindLong(4, value.getCreatedAtTimestamp());
                statement.bindText(5, value.getMessageType());
                statement.bindText(6, value.getStatus());
                statement.bindText(7, value.getCallId());
                statement.bindText(8, value.getName());
                statement.bindText(9, converters.messageContentListToString(value.getMessageContent()));
                statement.bindText(10, converters.toolsArgumentsToString(value.getToolsArguments()));
                statement.bindText(11, converters.toolsArgumentsToString(value.getToolsOutputArguments()));
                statement.bindText(12, converters.stringListToString(value.getSuggestedQuestions()));
                // attachmentList is the one nullable list, and a null converter result is stored
                // as SQL NULL; read checks isNull for this column before calling the converter.
                String attachments = converters.uploadFileResultListToString(value.getAttachmentList());
                if (attachments == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, attachments);
                }
                statement.bindLong(14, value.getCardType());
                statement.bindLong(15, value.getStatusCode());
                // Stored as 1 or 0; read maps any non-zero value back to true.
                statement.bindLong(16, value.isVisibility() ? 1L : 0L);
            }
        };
    }

    /**
     * Runs on a writable connection inside a transaction, so the whole list is written as one
     * unit.
     */
    @Override
    public Object insertAll(List<ChatMessageEntity> messages, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(database, false, true, (Function1<SQLiteConnection, Unit>) _connection -> {
            messageInsertionAdapter.insert(_connection, messages);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object getLatestMessages(String threadId, int limit, Continuation<? super List<ChatMessageEntity>> $completion) {
        // limit is boxed as Long because read binds only Long values as integers and casts
        // everything else to String; an Integer there would throw ClassCastException. With limit
        // 20 this returns the 20 highest createdAtTimestamp rows of the thread, newest first.
        return query("SELECT * FROM chat_messages WHERE threadId = ? ORDER BY createdAtTimestamp DESC LIMIT ?",
                new Object[]{threadId, (long) limit}, $completion);
    }

    @Override
    public Object getEarliestMessage(String threadId, Continuation<? super ChatMessageEntity> $completion) {
        // Ascending order with LIMIT 1 picks the smallest createdAtTimestamp; a thread with no
        // rows gives an empty list and so null.
        return DBUtil.performSuspending(database, true, false, (Function1<SQLiteConnection, ChatMessageEntity>) _connection -> {
            List<ChatMessageEntity> rows = read(_connection,
                    "SELECT * FROM chat_messages WHERE threadId = ? ORDER BY createdAtTimestamp ASC LIMIT 1",
                    new Object[]{threadId});
            return rows.isEmpty() ? null : rows.get(0);
        }, $completion);
    }

    /**
     * Example: if message after has timestamp 1000 and the thread holds 1200, 999, 998 and 500,
     * limit 2 returns 999 then 998; a row also at 1000 is excluded by the strict comparison. The
     * id lookup is not limited to threadId, so an id from another thread still sets the cut-off.
     */
    @Override
    public Object getMessagesAfter(String threadId, String after, int limit, Continuation<? super List<ChatMessageEntity>> $completion) {
        // Older than the message after; a message id that is not stored gives the newest rows.
        return query("SELECT * FROM chat_messages WHERE threadId = ? AND createdAtTimestamp < "
                        + "IFNULL((SELECT createdAtTimestamp FROM chat_messages WHERE id = ?), 9223372036854775807) "
                        + "ORDER BY createdAtTimestamp DESC LIMIT ?",
                new Object[]{threadId, after, (long) limit}, $completion);
    }

    /**
     * Shared path for the list queries: runs read on a read-only connection with no transaction
     * and returns its rows to the coroutine.
     */
    private Object query(String sql, Object[] args, Continuation<? super List<ChatMessageEntity>> $completion) {
        return DBUtil.performSuspending(database, true, false,
                (Function1<SQLiteConnection, List<ChatMessageEntity>>) _connection -> read(_connection, sql, args), $completion);
    }

    /**
     * Arguments bind to placeholders 1 to n in array order; anything that is not a Long must be a
     * String.
     */
    private List<ChatMessageEntity> read(SQLiteConnection connection, String sql, Object[] args) {
        SQLiteStatement _stmt = connection.prepare(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Long) {
                    _stmt.bindLong(i + 1, (Long) args[i]);
                } else {
                    _stmt.bindText(i + 1, (String) args[i]);
                }
            }
            // Indices are resolved by name once, before stepping, because the queries use SELECT
            // *; a column absent from the result throws here before any row is read.
            int cId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int cThreadId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "threadId");
            int cCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            int cCreatedAtTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtTimestamp");
            int cMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
            int cStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int cCallId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callId");
            int cName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int cMessageContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageContent");
            int cToolsArguments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toolsArguments");
            int cToolsOutputArguments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toolsOutputArguments");
            int cSuggestedQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestedQuestions");
            int cAttachmentList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachmentList");
            int cCardType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardType");
            int cStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
            int cIsVisibility = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisibility");
            List<ChatMessageEntity> _result = new ArrayList<>();
            // Rows are appended in the order SQL returns them, so the ORDER BY of each query sets
            // the list order.
            while (_stmt.step()) {
                // cardType and statusCode are read as long and narrowed to int, which keeps only
                // the low 32 bits of larger stored values.
                _result.add(new ChatMessageEntity(
                        _stmt.getText(cId),
                        _stmt.getText(cThreadId),
                        _stmt.getText(cCreatedAt),
                        _stmt.getLong(cCreatedAtTimestamp),
                        _stmt.getText(cMessageType),
                        _stmt.getText(cStatus),
                        _stmt.getText(cCallId),
                        _stmt.getText(cName),
                        converters.fromMessageContentList(_stmt.getText(cMessageContent)),
                        converters.toToolsArguments(_stmt.getText(cToolsArguments)),
                        converters.toToolsArguments(_stmt.getText(cToolsOutputArguments)),
                        converters.fromStringList(_stmt.getText(cSuggestedQuestions)),
                        converters.fromUploadFileResultDataList(_stmt.isNull(cAttachmentList) ? null : _stmt.getText(cAttachmentList)),
                        (int) _stmt.getLong(cCardType),
                        (int) _stmt.getLong(cStatusCode),
                        _stmt.getLong(cIsVisibility) != 0));
            }
            return _result;
        } finally {
            // Closes the statement whether reading finished or threw.
            _stmt.close();
        }
    }

    /**
     * Returns no converter classes, since this DAO creates its own Converters in a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
