/*
 * Runs the analytics reporter against the server named by the ospark.server property and counts
 * its uploads through Backend.analyticsUploads. It counts rows in the event and failure tables
 * after the reporter's executor has been drained. Static singletons and the base URL are reset
 * after each test.
 */
package app.report;

import android.app.Application;
import android.database.DatabaseUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.EventType;
import app.json.JsonObject2;
import common.ExecutorHolder;
import config.AppConfig;
import host.Backend;
import storage.EventDatabase;
import storage.FailureDatabase;

import static org.junit.Assert.assertEquals;

/** Analytics events are stored, sent in one batch at the count limit, and kept when the server can't take them. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    /**
     * Clearing the instances makes the next getInstance build a new reporter and new databases.
     * The base URL is restored for tests that redirect it.
     */
    @After
    public void forgetSingletons() {
        EventReporter.instance = null;
        EventDatabase.instance = null;
        FailureDatabase.instance = null;
        AppConfig.baseUrl = System.getProperty("ospark.server");
    }

    /** Waits until the reporter's worker has run everything queued, including uploads queued meanwhile. */
    private static void drain() throws Exception {
        // Each get() returns once its empty task has run. The later rounds also wait for tasks
        // that earlier work queued.
        for (int i = 0; i < 3; i++) {
            ExecutorHolder.instance.executor.submit(() -> { }).get();
        }
    }

    /**
     * "events" is counted in the event database; any other table name is counted in the failure
     * database.
     */
    private static long rows(EventReporter reporter, String table) {
        return DatabaseUtils.queryNumEntries(
                table.equals("events") ? reporter.getEventDatabase().database : reporter.getFailureDatabase().database, table);
    }

    @Test
    public void eventsGoToTheServerInOneBatchAtTheServersCountLimit() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        EventReporter reporter = EventReporter.getInstance(application);
        // Waits for the startup work so the limits read below come from the server's config.
        drain();
        // The limits come from GET analytics/config (20 events, 60 s).
        assertEquals(20, reporter.reportLimitNumber);
        assertEquals(60_000L, reporter.reportLimitTimeSpan);

        // The baseline count, since uploads made earlier in the process also count.
        int uploads = Backend.analyticsUploads();
        // A VIEW of the same card twice within 30 s is stored once.
        reporter.reportEvent("card", "", 1, EventType.VIEW, null);
        reporter.reportEvent("card", "", 1, EventType.VIEW, null);
        drain();
        assertEquals(1, rows(reporter, "events"));
        for (int i = 0; i < 18; i++) {
            reporter.reportEvent("tap" + i, "r" + i, 1, EventType.INTERACTION, new JsonObject2().put("k", i));
        }
        drain();
        assertEquals(uploads, Backend.analyticsUploads());
        // 1 VIEW plus 18 interactions makes 19 stored events, one short of the limit of 20, so
        // nothing has been sent yet.
        assertEquals(19, rows(reporter, "events"));
        reporter.reportEvent("tap18", "", 1, EventType.INTERACTION, null);
        drain();
        // The 20th event triggers one upload of the batch, which empties the events table and adds
        // nothing to uploadFailed.
        assertEquals(uploads + 1, Backend.analyticsUploads());
        assertEquals(0, rows(reporter, "events"));
        assertEquals(0, rows(reporter, "uploadFailed"));
    }

    @Test
    public void aFailedUploadIsKeptAndGoesOutWithTheNext() throws Exception {
        EventReporter reporter = EventReporter.getInstance(RuntimeEnvironment.getApplication());
        drain();
        int uploads = Backend.analyticsUploads();
        // Sending to port 1 on the local host fails.
        AppConfig.baseUrl = "http://127.0.0.1:1/";  // nothing listens there
        reporter.reportEvent("a", "", 1, EventType.INTERACTION, null);
        drain();
        // Calls the upload directly, without reaching the count limit.
        reporter.uploadEvents();
        assertEquals(0, rows(reporter, "events"));
        // The failed batch leaves the events table and is kept as one row in uploadFailed.
        assertEquals(1, rows(reporter, "uploadFailed"));

        AppConfig.baseUrl = System.getProperty("ospark.server");
        reporter.reportEvent("b", "", 1, EventType.INTERACTION, null);
        drain();
        reporter.uploadEvents();
        // Sending the new event together with the kept batch counts as one upload, and
        // uploadFailed ends empty.
        assertEquals(uploads + 1, Backend.analyticsUploads());
        assertEquals(0, rows(reporter, "uploadFailed"));
    }
}
