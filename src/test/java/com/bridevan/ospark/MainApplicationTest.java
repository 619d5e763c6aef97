package com.bridevan.ospark;

import android.os.Build;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.GlobalContext;
import app.core.AppPreferences;
import app.report.EventReporter;
import config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The application the manifest names starts, and its onCreate fills the settings it is meant to. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    /**
     * Robolectric creates a new application for each test, but the app's singletons outlive it in
     * one JVM; onCreate runs again here on fresh ones, as in a new process.
     */
    private static MainApplication start() {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        EventReporter.instance = null;
        AppPreferences.getInstance(application).editor.clear().commit();
        application.onCreate();
        return application;
    }

    @Test
    public void startsAsTheManifestDeclaresAndFillsTheSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainApplication application = start();

        assertEquals(Build.VERSION.SDK_INT, AppConfig.sdkVersion);
        assertEquals("own", AppConfig.channel);
        assertTrue(AppConfig.screenWidth > 0 && AppConfig.screenHeight > 0);
        assertTrue(AppConfig.downloadDir.endsWith("/"));
        // The device's en-US matches the list's en_US exactly; the choice is saved.
        assertEquals("en_US", AppConfig.languageCode);
        assertEquals("en_US", AppPreferences.getInstance(application).getSelectedLanguage().getLanguageCode());
        assertEquals(AppConfig.englishTemperatureUnit, AppConfig.temperatureUnit);
        assertEquals(AppConfig.englishTemperatureUnit, AppPreferences.getInstance(application).getTemperatureUnit());
        assertSame(application, GlobalContext.getAppContext());
        assertEquals("en_US", EventReporter.getInstance(application).sessionId);
    }

    @Test
    public void aFailedBackgroundTaskLeavesLaterOnesRunning() throws Exception {
        Job failed = GlobalContext.INSTANCE.launchDefault((scope, continuation) -> {
            throw new IllegalStateException("failed once");
        });
        while (!failed.isCompleted()) Thread.sleep(10);
        CountDownLatch ran = new CountDownLatch(1);
        GlobalContext.INSTANCE.launchDefault((scope, continuation) -> {
            ran.countDown();
            return Unit.INSTANCE;
        });
        assertTrue("the later task never ran", ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void aLanguageMissingFromTheListFallsBackToItsLanguagePart() {
        MainApplication application = start();
        // pt_BR is not listed; pt_PT is the first entry of the same language.
        assertEquals("pt_PT", AppConfig.languageCode);
        assertEquals("pt-PT", AppPreferences.getInstance(application).getSelectedLanguage().getLanguageBCPCode());
        assertEquals(AppConfig.defaultTemperatureUnit, AppConfig.temperatureUnit);
    }
}
