package com.android.mag.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.android.maglauncher.BubbleTextView;
import com.bridevan.launcher.R;
import com.bridevan.ospark.common.event.RequestSnapshotEvent;
import com.bridevan.ospark.common.event.SnapshotReadyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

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
    @Before
    public void fresh() throws Exception {
        freshProcess();
    }

    @Test
    public void firstRunShowsThePrivacyGuideAndAgreeingStartsTheLauncher() throws Exception {
        ActivityController<Activity> controller = start();
        Activity launcher = controller.get();
        assertTrue(AppConstants.showPrivacyGuide);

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
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertNotNull(first.findViewById(ViewIds.securitySection));

        stop(controller);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_HOME);
        controller = start();

        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        assertNotNull(second.findViewById(ViewIds.overlayButton));
        stop(controller);
    }

    @Test
    public void showsTheAiCapsuleOnceOverlaysAreAllowed() throws Exception {
        agreePrivacy();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Activity> controller = start();

        assertTrue(FloatManager.instance.getFloatView("ai_capsule").getFloatingView().isAttachedToWindow());
        stop(controller);
    }

    @Test
    public void newSmsAndMissedCallsBadgeTheirApps() throws Exception {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<Activity> controller = start();

        app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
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
        installApp("com.tencent.mm", "Chat");
        agreePrivacy();
        ActivityController<Activity> controller = start();
        Activity launcher = controller.get();

        launcher.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count_package_name", "com.tencent.mm").putExtra("badge_count", 3));
        settle();
        BubbleTextView icon = null;
        for (BubbleTextView view : find(launcher.findViewById(R.id.workspace), BubbleTextView.class)) {
            if ("com.tencent.mm".equals(((ItemInfo) view.getTag()).getPackageName())) icon = view;
        }
        assertEquals(3, icon.badgeCount);

        icon.performClick();
        assertEquals("com.tencent.mm", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        controller.pause().resume();
        settle();
        assertEquals(0, icon.badgeCount);
        stop(controller);
    }

    @Test
    public void aSnapshotRequestIsAnsweredWithTheBlurredScreen() throws Exception {
        agreePrivacy();
        ActivityController<Activity> controller = start();
        SnapshotListener listener = new SnapshotListener();
        EventBus.getDefault().register(listener);

        EventBus.getDefault().post(new RequestSnapshotEvent());
        settle();

        EventBus.getDefault().unregister(listener);
        assertTrue(listener.ready);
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
