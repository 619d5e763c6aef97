/*
 * Robolectric end-to-end tests of the launcher started through its HOME intent. They cover the
 * first-run privacy guide, setup dialogs for default home and overlays, and the floating capsule.
 * They also cover SMS and missed-call badges, badge broadcasts on workspace icons, the dock, the
 * search bar, global search and the EventBus snapshot request. Each test starts from freshProcess,
 * most agree to privacy before starting, and start() already waits through settle. The tests end
 * with stop, so the next start finds no activity left running.
 */
package com.android.mag.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.maglauncher.BubbleTextView;
import com.android.maglauncher.Workspace;
import com.bridevan.launcher.R;
import com.bridevan.ospark.common.event.RequestSnapshotEvent;
import com.bridevan.ospark.common.event.SnapshotReadyEvent;
import com.bridevan.ospark.ui.search.GlobalSearchActivity;
import com.bridevan.ospark.ui.search.SearchBarShowView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephony;

import java.util.ArrayList;
import java.util.List;

import app.launcher.AppConstants;
import app.launcher.AppPreferences;
import app.launcher.BadgeCounter;
import config.AppConfig;
import floatwindow2.FloatManager;
import model.ItemInfo;
import res.ViewIds;

import static com.android.mag.main.LauncherTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainLauncherTest {
    /**
     * Static singletons outlive each test in the JVM, so they are cleared before every test.
     */
    @Before
    public void fresh() throws Exception {
        freshProcess();
    }

    @Test
    public void firstRunShowsThePrivacyGuideAndAgreeingStartsTheLauncher() throws Exception {
        // Without agreePrivacy no agreed version is stored, so the launcher starts with the
        // privacy guide showing.
        ActivityController<Activity> controller = start();
        Activity launcher = controller.get();
        assertTrue(AppConstants.showPrivacyGuide);

        // Agreeing must remove the guide's view, clear the flag, store the current privacy version
        // and request a permission with request code 20001.
        launcher.findViewById(R.id.privacy_guide_agree).performClick();

        assertNull(launcher.findViewById(R.id.privacy_guide_agree));
        assertFalse(AppConstants.showPrivacyGuide);
        assertEquals(AppConfig.currentPrivacyVersion, AppPreferences.getInstance(launcher).getPrivacyAgreeVersionCode());
        assertEquals(20001, shadowOf(launcher).getLastRequestedPermission().requestCode);
        stop(controller);
    }

    @Test
    public void guidesToTheDefaultHomeSettingThenToOverlayAndAccessibility() throws Exception {
        agreePrivacy();
        ActivityController<Activity> controller = start();
        // With privacy agreed and the home role not held, the latest dialog is the one carrying
        // the security section that leads to the default-home setting.
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertNotNull(first.findViewById(ViewIds.securitySection));

        // The first activity is destroyed before the home role is granted, and a new one is
        // started so the check runs again on start.
        stop(controller);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_HOME);
        controller = start();

        // Once the launcher holds the home role, the latest dialog is the one with the overlay
        // button instead.
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        assertNotNull(second.findViewById(ViewIds.overlayButton));
        stop(controller);
    }

    @Test
    public void showsTheAiCapsuleOnceOverlaysAreAllowed() throws Exception {
        agreePrivacy();
        // Overlay permission is granted before start, which the capsule view needs in order to be
        // attached.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Activity> controller = start();

        // The capsule is looked up under the key "ai_capsule"; its view must be attached to a
        // window after start.
        assertTrue(FloatManager.instance.getFloatView("ai_capsule").getFloatingView().isAttachedToWindow());
        stop(controller);
    }

    @Test
    public void newSmsAndMissedCallsBadgeTheirApps() throws Exception {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted before start, ahead of the phone-state broadcasts below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<Activity> controller = start();

        // A change to the SMS inbox URI is expected to add one badge to the SMS package.
        app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Ringing then idle, each broadcast and settled, is the missed-call sequence that must
        // give the dialer package a badge of 1. Settling in between lets the ringing state be seen
        // before idle.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        settle();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        settle();

        assertEquals(1, BadgeCounter.getCount(AppConstants.smsPackage));
        assertEquals(1, BadgeCounter.getCount(AppConstants.dialerPackage));
        stop(controller);
    }

    @Test
    public void aBadgeBroadcastShowsOnTheIconAndReturningFromTheAppClearsIt() throws Exception {
        // Installed before start so the app appears as a workspace icon.
        installApp("com.tencent.mm", "Chat");
        agreePrivacy();
        ActivityController<Activity> controller = start();
        Activity launcher = controller.get();

        // Sent as a real broadcast from the activity, unlike BadgeReceiversTest, which calls the
        // receiver directly, so delivery must reach a registered receiver; settle lets the icon
        // update.
        launcher.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count_package_name", "com.tencent.mm").putExtra("badge_count", 3));
        settle();
        BubbleTextView icon = null;
        // Icons are matched by the package of their ItemInfo tag, and the last match wins. icon
        // stays null if the app was not placed, which fails below.
        for (BubbleTextView view : find(launcher.findViewById(R.id.workspace), BubbleTextView.class)) {
            if ("com.tencent.mm".equals(((ItemInfo) view.getTag()).getPackageName())) icon = view;
        }
        assertEquals(3, icon.badgeCount);

        // The click must start an activity of that package. Pausing and resuming the launcher, as
        // when returning from the app, must then reset the badge to 0.
        icon.performClick();
        assertEquals("com.tencent.mm", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        controller.pause().resume();
        settle();
        assertEquals(0, icon.badgeCount);
        stop(controller);
    }

    @Test
    public void theDockShowsTheSmsDialerCameraAndBrowserApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each row holds a package, a label and an optional action, which the app must answer with
        // CATEGORY_DEFAULT: dial for the phone app and image capture for the camera. The SMS app
        // is set as the default SMS package below, and the browser row adds no action.
        String[][] dock = {{"com.example.sms", "Messages", null}, {"com.example.dialer", "Phone", Intent.ACTION_DIAL},
                {"com.example.camera", "Camera", MediaStore.ACTION_IMAGE_CAPTURE}, {"com.android.chrome", "Chrome", null}};
        for (String[] entry : dock) {
            installApp(entry[0], entry[1]);
            if (entry[2] != null) {
                IntentFilter filter = new IntentFilter(entry[2]);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(entry[0], entry[0] + ".Main"), filter);
            }
        }
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        agreePrivacy();
        ActivityController<Activity> controller = start();

        List<String> titles = new ArrayList<>();
        // Only the hotseat is searched. find returns icons in view order, so the expected list
        // fixes the dock order Messages, Phone, Camera, Chrome.
        for (BubbleTextView icon : find(((Workspace) controller.get().findViewById(R.id.workspace)).hotseat, BubbleTextView.class)) {
            titles.add(icon.getText().toString());
        }
        assertEquals(List.of("Messages", "Phone", "Camera", "Chrome"), titles);
        stop(controller);
    }

    @Test
    public void theSearchBarOnRowZeroOpensGlobalSearch() throws Exception {
        agreePrivacy();
        ActivityController<Activity> controller = start();
        // The bar must sit at top 0 of the page and span four columns. The column width is an
        // integer division done first: a 1000-pixel page with 6 columns gives 166 per column, so
        // the bar must be 664.
        Workspace.CellGrid page = ((Workspace) controller.get().findViewById(R.id.workspace)).page;
        SearchBarShowView bar = find(page, SearchBarShowView.class).get(0);
        assertEquals(0, bar.getTop());
        assertEquals(page.getWidth() / page.columns * 4, bar.getWidth());

        bar.performClick();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GlobalSearchActivity.class.getName(), started.getComponent().getClassName());
        // The extra defaults to true here, so the assertion needs the extra present and set to
        // false.
        assertFalse(started.getBooleanExtra("extra_auto_start_voice", true));
        stop(controller);
    }

    @Test
    public void globalSearchFindsAnAppOfTheAppLibraryByNameAndStartsIt() throws Exception {
        installApp("com.example.kite", "Kite Surfer");
        agreePrivacy();
        ActivityController<Activity> controller = start();
        // Global search is built as its own activity from the intent createIntent returns, with
        // the flag false.
        Activity search = Robolectric.buildActivity(GlobalSearchActivity.class,
                GlobalSearchActivity.createIntent(controller.get(), false)).setup().get();

        ((EditText) search.findViewById(R.id.question_edt_ask_frag)).setText("kite");
        // Typing "kite" and settling must narrow the list to one row labelled "Kite Surfer", so
        // matching ignores case and finds the word within the name.
        settle();

        RecyclerView apps = search.findViewById(R.id.open_rlv_global_search);
        assertEquals(1, apps.getChildCount());
        TextView name = apps.getChildAt(0).findViewById(R.id.name_tv_selro_nia_all_agents_recent);
        assertEquals("Kite Surfer", name.getText().toString());
        apps.getChildAt(0).performClick();
        assertEquals("com.example.kite", shadowOf(search).getNextStartedActivity().getComponent().getPackageName());
        // Removed while the list stands, it starts nothing and the launcher stays up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.kite");
        // checkActivities(true) makes startActivity throw when no installed activity resolves the
        // intent. With the package removed, a click on the stale row must then start nothing and
        // not throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        apps.getChildAt(0).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        stop(controller);
    }

    @Test
    public void aSnapshotRequestIsAnsweredWithTheBlurredScreen() throws Exception {
        agreePrivacy();
        ActivityController<Activity> controller = start();
        SnapshotListener listener = new SnapshotListener();
        // Registered before posting, since EventBus delivers only to subscribers registered at
        // post time. It is unregistered before the assertions, so a failure doesn't leave it on
        // the default bus.
        EventBus.getDefault().register(listener);

        EventBus.getDefault().post(new RequestSnapshotEvent());
        settle();

        EventBus.getDefault().unregister(listener);
        assertTrue(listener.ready);
        // The request is also expected to leave a bitmap in app.core.AppConstants.iconBitmap.
        assertNotNull(app.core.AppConstants.iconBitmap);
        stop(controller);
    }

    public static class SnapshotListener {
        public boolean ready;

        @Subscribe
        public void onReady(SnapshotReadyEvent event) {
            ready = true;
        }
    }
}
