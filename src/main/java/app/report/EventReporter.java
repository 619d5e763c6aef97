/*
 * Queues analytics events into a local events table and uploads them in batches. reportEvent wraps
 * one event and hands it to enqueueEvents, which runs persistEvents on the shared ExecutorHolder
 * executor. persistEvents stores rows, then schedules uploadEvents when the row count, the oldest
 * row's age or pending failures call for it. uploadEvents sends stored events together with
 * earlier failed batches and keeps the whole bundle in uploadFailed when the reply shows failure.
 * Limits come from SettingsStore and are refreshed by a ConfigFetchTask started in the
 * constructor.
 */
package app.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import common.ExecutorHolder;
import common.RequestBuilder;
import common.SettingsStore;

import storage.EventDatabase;
import storage.FailureDatabase;

import transport.ConfigClient;
import transport.Encoder;
import transport.NullViewCache;
import transport.PayloadCodec;
import transport.ViewThrottle;

import app.json.JsonArray2;
import app.json.JsonObject2;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.event.EventType;

import analytics.AnalyticsEvent;

public class EventReporter {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built reporter to
     * other threads.
     */
    public static volatile EventReporter instance;
    public final Context context;
    public EventDatabase eventDatabase;
    public FailureDatabase failureDatabase;
    /**
     * Filled from SettingsStore.getInstance when null, both here and by ConfigFetchTask.
     */
    public SettingsStore settings;
    public Encoder encoder;
    public RequestBuilder requestBuilder;
    /**
     * Assigned NullViewCache.instance by the first persistEvents run; until then shutdown does
     * nothing.
     */
    public ViewThrottle viewThrottle;
    /**
     * Stored-row count at which persistEvents schedules an upload; 10 unless the config says
     * otherwise.
     */
    public long reportLimitNumber;
    /**
     * Maximum age in milliseconds of the oldest stored event before an upload is scheduled;
     * default 3,600,000.
     */
    public long reportLimitTimeSpan;
    /**
     * Request metadata passed to RequestBuilder.build on each upload; the setters store "" in
     * place of null.
     */
    public String userId = "";
    public String userToken = "";
    public String channel = "";
    public String sessionId = "";
    /**
     * Set by setLocation and sent with each upload; 0 until a valid pair arrives.
     */
    public float latitude = 0f;
    public float longitude = 0f;
    /**
     * When true, stored event JSON and upload responses are printed to standard output.
     */
    public boolean debugEnabled = false;

    /**
     * Loads limits persisted by an earlier ConfigFetchTask so they apply at once, then starts a
     * new fetch that may replace them later.
     */
    public EventReporter(Context context) {
        this.context = context;
        if (settings == null) {
            settings = SettingsStore.getInstance(context);
        }
        reportLimitNumber = settings.preferences.getLong("reportConfigNumber", 10L);
        if (settings == null) {
            settings = SettingsStore.getInstance(context);
        }
        reportLimitTimeSpan = settings.preferences.getLong("reportConfigTimeSpan", 3600 * 1000L);
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = new ExecutorHolder();
        }
        ExecutorHolder.instance.executor.execute(new ConfigFetchTask(this));
    }

    /**
     * The first caller's context is kept for the life of the singleton; later contexts are
     * ignored.
     */
    public static EventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops the event when appId is null or empty or the category is null; name, type and
     * properties pass through unchecked.
     */
    public void reportEvent(String appId, String eventName, int eventType, EventType eventCategory, JsonObject2 properties) {
        if (!TextUtils.isEmpty(appId) && eventCategory != null) {
            ArrayList<AnalyticsEvent> events = new ArrayList<>();
            events.add(new AnalyticsEvent(appId, eventName, eventType, eventCategory, properties));
            enqueueEvents(events);
        }
    }

    public final void scheduleUpload() {
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = new ExecutorHolder();
        }
        ExecutorHolder.instance.executor.execute(this::uploadEvents);
    }

    /**
     * Runs on the executor thread and schedules at most one upload per call.
     */
    public final void persistEvents(ArrayList<AnalyticsEvent> events) {
        Cursor cursor = null;
        // The first exception silently ends the method, so events after the failing one are not
        // stored.
        try {
            if (viewThrottle == null) {
                viewThrottle = NullViewCache.instance;
            }
            ViewThrottle currentViewThrottle = viewThrottle;
            int iIndex = 0;
            while (true) {
                int arrayLength = events.size();
                if (iIndex < arrayLength) {
                    // A VIEW event whose id was last stored 12,000 ms ago is skipped; at 30,000 ms
                    // or with no recorded time it is stored, and other categories are always
                    // stored.
                    AnalyticsEvent event = events.get(iIndex);
                    Long eventTime;
                    // VIEW events with the same id are stored at most once per 30 seconds
                    if (event.category != EventType.VIEW || ((eventTime = currentViewThrottle.lastTimes.get(event.id)) == null || System.currentTimeMillis() - eventTime.longValue() >= 30000L)) {
                        // The same uuid and timestamp go into both the event JSON and the row's
                        // columns.
                        String uuid = UUID.randomUUID().toString();
                        long currentTime = System.currentTimeMillis();
                        String eventJson = event.toJsonString(uuid, currentTime);
                        EventDatabase eventDb = getEventDatabase();
                        ContentValues values = new ContentValues();
                        values.put("uuid", uuid);
                        values.put("data", eventJson);
                        values.put("time", Long.valueOf(currentTime));
                        eventDb.database.insert("events", null, values);
                        // Recorded after the insert, so the 30-second window starts when this
                        // event was stored; prune runs after every update.
                        currentViewThrottle.lastTimes.put(event.id, System.currentTimeMillis());
                        currentViewThrottle.prune();
                        if (debugEnabled) {
                            String logMessage = "tj event=" + eventJson;
                            if (debugEnabled && !TextUtils.isEmpty(logMessage)) {
                                System.out.println(logMessage);
                            }
                        }
                    }
                    iIndex++;
                } else {
                    // Reached once every event is handled; the first check below that holds
                    // schedules one upload and returns.
                    EventDatabase db = getEventDatabase();
                    long size = 0;
                    try {
                        cursor = db.database.rawQuery("SELECT COUNT(*) FROM events", (String[]) null);
                        if (cursor != null && cursor.moveToFirst()) {
                            size = cursor.getLong(0);
                        }
                    } catch (Exception ignored) {
                        // a failed count is treated as zero
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // With the default limit of 10, the tenth stored row triggers an upload.
                    if (size >= reportLimitNumber) {
                        scheduleUpload();
                        return;
                    }
                    long eventTime = getEventDatabase().oldestTime();
                    long currentTime = System.currentTimeMillis();
                    // With the default span, an oldest row stored 4,000,000 ms ago exceeds
                    // 3,600,000 and triggers an upload.
                    if (currentTime - eventTime >= reportLimitTimeSpan) {
                        scheduleUpload();
                        return;
                    }
                    // Reached only when neither limit is met, so pending failed batches alone can
                    // still start an upload.
                    FailureDatabase db2 = getFailureDatabase();
                    long failedCount = 0;
                    cursor = null;
                    try {
                        cursor = db2.database.rawQuery("SELECT COUNT(*) FROM uploadFailed", (String[]) null);
                        if (cursor.moveToFirst()) {
                            failedCount = cursor.getLong(0);
                        }
                    } catch (Exception ignored) {
                        // a failed count is treated as zero
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // retry pending failed uploads
                    if (failedCount > 0) {
                        scheduleUpload();
                    }
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns at once on an empty list; otherwise persistEvents reads this same list later on the
     * executor thread, so callers should not change it afterwards.
     */
    public final void enqueueEvents(final ArrayList<AnalyticsEvent> events) {
        if (events.isEmpty()) return;
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = new ExecutorHolder();
        }
        ExecutorHolder.instance.executor.execute(() -> persistEvents(events));
    }

    /**
     * Returns the process-wide EventDatabase, creating it under a class lock on first use and
     * caching it in this instance.
     */
    public final EventDatabase getEventDatabase() {
        if (eventDatabase == null) {
            if (EventDatabase.instance == null) {
                synchronized (EventDatabase.class) {
                    if (EventDatabase.instance == null) {
                        EventDatabase.instance = new EventDatabase(context);
                    }
                }
            }
            eventDatabase = EventDatabase.instance;
        }
        return eventDatabase;
    }

    public final FailureDatabase getFailureDatabase() {
        if (failureDatabase == null) {
            if (FailureDatabase.instance == null) {
                synchronized (FailureDatabase.class) {
                    if (FailureDatabase.instance == null) {
                        FailureDatabase.instance = new FailureDatabase(context);
                    }
                }
            }
            failureDatabase = FailureDatabase.instance;
        }
        return failureDatabase;
    }

    /**
     * Nothing is sent when the events table is empty, even if failed batches are waiting.
     */
    public final void uploadEvents() {
        try {
            JsonArray2 eventsArray = getEventDatabase().readAll();
            if (eventsArray.length() < 1) return;
            if (requestBuilder == null) requestBuilder = new RequestBuilder(context);
            JsonObject2 outerObject = requestBuilder.build(userId, userToken, channel, sessionId, latitude, longitude);
            outerObject.put("events", eventsArray);
            // Earlier failed batches come first and the new envelope is appended, so one request
            // carries all of them.
            JsonArray2 outerArray = getFailureDatabase().readAll();
            outerArray.add(outerObject);
            if (encoder == null) encoder = new Encoder();
            // The JSON text is encoded, packed into a string and sent through ConfigClient.send.
            byte[] encodedData = encoder.encode(outerArray.toString());
            String payload = PayloadCodec.pack(encodedData);
            ConfigClient.getInstance().getClass();
            String apiResponse = ConfigClient.send(payload);
            if (debugEnabled) {
                String logMessage = "tj upload=" + apiResponse;
                if (debugEnabled && !TextUtils.isEmpty(logMessage)) {
                    System.out.println(logMessage);
                }
            }
            boolean needsFailureStorage = false;
            // An empty response or any code other than 0 counts as a failure.
            if (TextUtils.isEmpty(apiResponse)) {
                needsFailureStorage = true;
            } else {
                needsFailureStorage = new JsonObject2(apiResponse).getInt("code") != 0;
            }
            if (needsFailureStorage) {
                FailureDatabase failureDb = getFailureDatabase();
                // The whole array, earlier failed batches included, is stored as one new
                // uploadFailed row.
                String failedDataJson = outerArray.toString();
                long currentTime = System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put("data", failedDataJson);
                values.put("time", Long.valueOf(currentTime));
                failureDb.database.insert("uploadFailed", null, values);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Flushes the view throttle and stops its executor, waiting up to 5 seconds before forcing it;
     * does nothing if persistEvents has never run.
     */
    public void shutdown() {
        ViewThrottle throttle = viewThrottle;
        if (throttle != null) {
            synchronized (throttle) {
                throttle.flush();
                ExecutorService executor = throttle.executor;
                if (executor != null && !executor.isShutdown()) {
                    throttle.executor.shutdown();
                    try {
                        boolean terminated = throttle.executor.awaitTermination(5, TimeUnit.SECONDS);
                        if (!terminated) {
                            throttle.executor.shutdownNow();
                        }
                    } catch (InterruptedException interruptedException) {
                        // On interrupt the executor is forced down and the thread's interrupt flag
                        // is set again for callers.
                        throttle.executor.shutdownNow();
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    /**
     * A null id or token is stored as "", so requests get empty strings rather than null.
     */
    public void setIdentity(String id, String token) {
        userId = id == null ? "" : id;
        userToken = token == null ? "" : token;
    }

    public void setDebugEnabled(boolean enabled) {
        this.debugEnabled = enabled;
    }

    public void setSessionId(String uuid) {
        sessionId = uuid == null ? "" : uuid;
    }

    /** A new app language; it takes the place MainApplication gives the language code at start. */
    public void updateLanguage(String languageCode) {
        // Stores the value as sessionId, so later uploads carry it in the session field.
        setSessionId(languageCode);
    }

    /**
     * Expects "latitude,longitude": "31.2,121.5" sets 31.2 and 121.5, while text that doesn't
     * split into exactly two parts changes nothing. If only the second number fails to parse,
     * latitude is already updated and longitude keeps its old value.
     */
    public void setLocation(String coordinates) {
        try {
            if (!TextUtils.isEmpty(coordinates)) {
                String[] parts = coordinates.split(",");
                if (parts.length == 2) {
                    latitude = Float.parseFloat(parts[0]);
                    longitude = Float.parseFloat(parts[1]);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setChannel(String value) {
        channel = value == null ? "" : value;
    }
}
