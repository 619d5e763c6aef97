/*
 * Launcher activity that, on top of its base class, keeps app badge counts in step with calls and
 * SMS, spaces out permission prompts and answers snapshot requests over the event bus. A privacy
 * flag set in onCreate holds back the delayed prompt and the floating capsule until
 * onLauncherStarted clears it. Prompts run through promptHandler and share one lastPromptTime, so
 * at most one dialog appears per five minutes. A phone-state receiver and an SMS content observer
 * set the dialer and SMS badges to 1, and a launched app's badge is cleared on the next onResume.
 */
package com.android.mag.main;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.mag.common.PrivacyGuideView;
import com.android.maglauncher.Launcher;
import com.bridevan.launcher.R;
import com.bridevan.ospark.common.event.RequestSnapshotEvent;
import com.bridevan.ospark.common.event.SnapshotReadyEvent;
import com.bridevan.ospark.ui.floating.AiCapsuleLauncher;
import com.bridevan.ospark.ui.floating.AiScreenService;

import app.base.SnapshotCache;
import blur.BitmapBlur;
import app.common.ScreenCaptureUtils;
import config.AppConfig;
import app.imageload.OverlayPermissionDialog;
import app.imageload.SettingsGuideDialog;
import app.launcher.AppConstants;
import app.launcher.AppPreferences;
import app.launcher.BadgeCounter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLauncher extends Launcher {

    /**
     * Minimum gap between two permission dialogs: 5 * 60 * 1000 = 300000 ms.
     */
    public final int promptIntervalMs = 5 * 60 * 1000; // 5 分钟
    public SettingsGuideDialog accessPermissionDialog;
    public OverlayPermissionDialog overlayPermissionDialog;
    /**
     * Package that onAppLaunch marked for clearing; onResume clears its count and resets this to
     * null.
     */
    public String pendingPackage = null;
    /**
     * Set once the floating capsule has been shown, so later resumes of this instance do not show
     * it again.
     */
    public boolean overlayShown = false;
    /**
     * Message code shared by the handler, onResume and onRequestPermissionsResult; removeMessages
     * relies on it to cancel a pending prompt.
     */
    public final int promptMessageWhat = 3;

    /**
     * Runs on the main looper, so delayed prompt messages open dialogs on the UI thread.
     */
    public Handler promptHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == promptMessageWhat) {
                showPermissionPrompt();
            }
        }
    };

    /**
     * 通话状态记录
     */
    public static int lastCallState = 0;
    /**
     * Detects a call that went from ringing straight to idle, with no off-hook state between, and
     * gives the dialer a badge of 1. It is registered only on Android 13 and later, in
     * setupLauncherUi.
     */
    public BroadcastReceiver callStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;

            if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                int currentState = 0;
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                currentState = telephonyManager.getCallState();
                // lastCallState is static, so the previous state outlives this activity instance.
                // RINGING then IDLE sets the dialer badge to 1, while RINGING, OFFHOOK, IDLE does
                // not.
                if (getLastCallState() == TelephonyManager.CALL_STATE_RINGING) {
                    if (currentState == TelephonyManager.CALL_STATE_IDLE) {
                        BadgeCounter.setCount(AppConstants.dialerPackage, 1);
                    }
                }

                // Updated on every broadcast, so the check above always compares against the state
                // seen last.
                setLastCallState(currentState);
            }
        }
    };

    /**
     * 短信变化监听
     */
    public final ContentObserver smsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            BadgeCounter.setCount(AppConstants.smsPackage, 1);
        }
    };

    /**
     * Time of the last dialog actually shown, shared by both prompt methods; the initial 0 lets
     * the first prompt through.
     */
    public long lastPromptTime = 0L;

    /**
     * Shows the overlay prompt when this app is the default home app, and a settings guide dialog
     * otherwise. It returns early within 5 minutes of the last dialog, so a call 120000 ms after
     * one does nothing.
     */
    public final void showPermissionPrompt() {
        long now = System.currentTimeMillis();
        if (now - lastPromptTime < promptIntervalMs) {
            return;
        }

        if (ScreenCaptureUtils.isDefaultHomeApp(this)) {
            showOverlayPermissionPrompt();
        } else {
            // A new dialog is made only when none is showing, and the timer restarts only when one
            // is actually shown.
            if (accessPermissionDialog == null || !accessPermissionDialog.isShowing()) {
                accessPermissionDialog = new SettingsGuideDialog(this);
                accessPermissionDialog.show();
                lastPromptTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Applies the same 5-minute check itself, and shows the dialog only while overlay drawing is
     * denied or AiScreenService.isAccessibilityEnabled is false.
     */
    public final void showOverlayPermissionPrompt() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastPromptTime < promptIntervalMs) return;
        if (!Settings.canDrawOverlays(this) || !AiScreenService.isAccessibilityEnabled(this)) {
            if (overlayPermissionDialog == null || !overlayPermissionDialog.isShowing()) {
                overlayPermissionDialog = new OverlayPermissionDialog(this);
                overlayPermissionDialog.show();
                lastPromptTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 设置透明导航
     */
    public final void setTransparentNavigationBar() {
        // An alpha of 1 out of 255 leaves the navigation bar almost fully transparent black.
        getWindow().setNavigationBarColor(Color.argb(1, 0, 0, 0));
    }

    /**
     * Shows the capsule at most once per instance, only after the privacy guide is gone and
     * overlay drawing is allowed. If the permission is missing, overlayShown stays false so a
     * later resume tries again.
     */
    public final void showFloatingWindowIfAllowed() {
        if (!overlayShown && !AppConstants.showPrivacyGuide) {
            if (Settings.canDrawOverlays(this)) {
                overlayShown = true;
                AiCapsuleLauncher.show(this);
            }
        }
    }

    /**
     * 隐私引导、透明导航、短信监听，以及 Android 13+ 的通话状态监听
     */
    public final void setupLauncherUi() {
        // onCreate sets this flag before calling this method, so a pending privacy guide view is
        // added to launcher_root during the first setup.
        if (AppConstants.showPrivacyGuide) {
            RelativeLayout layout = findViewById(R.id.launcher_root);
            new PrivacyGuideView(this).show(layout);
        }

        setTransparentNavigationBar();

        registerSmsObserver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentFilter callStateIntentFilter = new IntentFilter();
            callStateIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            // RECEIVER_EXPORTED lets the system phone-state broadcast reach this
            // runtime-registered receiver.
            registerReceiver(callStateReceiver, callStateIntentFilter, Context.RECEIVER_EXPORTED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A stored privacy version that differs from the current one turns the guide on. The flag
        // must be set before setupLauncherUi reads it below.
        if (AppPreferences.getInstance(getApplicationContext()).getPrivacyAgreeVersionCode() != AppConfig.currentPrivacyVersion) {
            AppConstants.showPrivacyGuide = true;
        }
        super.onCreate(savedInstanceState);

        // Registration lets onRequestSnapshot receive RequestSnapshotEvent; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        setupLauncherUi();
    }

    /**
     * Clears the privacy flag and stores the current version, so later onCreate calls skip the
     * guide. It then shows the permission requests and the capsule.
     */
    public void onLauncherStarted() {
        AppConstants.showPrivacyGuide = false;
        AppPreferences.getInstance(getApplicationContext()).setPrivacyAgreeVersionCode(AppConfig.currentPrivacyVersion);

        this.showPermissions();

        showFloatingWindowIfAllowed();
    }

    public final void registerSmsObserver() {
        // Unregistering first keeps a repeated call from registering the same observer twice.
        unregisterSmsObserver();
        ContentResolver cr = this.getContentResolver();
        cr.registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
    }

    /**
     * Any exception from unregistering is logged as a warning rather than thrown, so onDestroy and
     * registerSmsObserver carry on.
     */
    public final synchronized void unregisterSmsObserver() {
        try {
            this.getContentResolver().unregisterContentObserver(smsObserver);
        } catch (Exception e) {
            Log.w("MainLauncher", e.toString());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from delivering events to this instance once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        unregisterSmsObserver();
    }

    /**
     * Static accessors for lastCallState; the setter returns the value it stored.
     */
    public static int getLastCallState() {
        return lastCallState;
    }

    public static int setLastCallState(int state) {
        lastCallState = state;
        return state;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 20001, handles the result and queues the permission prompt again 2000
        // ms later.
        if (requestCode == 20001) {
            handlePermissionRequestResult();
            promptHandler.sendEmptyMessageDelayed(promptMessageWhat, 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestSnapshot(RequestSnapshotEvent event) {

        // The callback builds a blurred background into app.core.AppConstants.iconBitmap, then
        // posts SnapshotReadyEvent for listeners.
        ScreenCaptureUtils.captureActivityScreenshot(this, false, bitmap -> {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap logoBitmap = app.core.AppConstants.logoBitmap;

            // Without a usable logo, the raw screenshot is blurred with radius 10.
            if (logoBitmap == null || logoBitmap.isRecycled()) {
                Bitmap blur = BitmapBlur.blur(bitmap, 10);
                app.core.AppConstants.iconBitmap = blur;
            } else {
                // Otherwise the logo is stretched to the screenshot's full size and the screenshot
                // is drawn over it, so the logo shows only through transparent pixels. The result
                // is then blurred with radius 6.
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                Rect destRect = new Rect(0, 0, width, height);
                canvas.drawBitmap(logoBitmap, null, destRect, null);
                canvas.drawBitmap(bitmap, 0, 0, null);

                int blurRadius = 6;
                Bitmap blurred = BitmapBlur.blur(output, blurRadius);
                app.core.AppConstants.iconBitmap = blurred;

            }
            // Posted in both branches, after iconBitmap has been replaced.
            EventBus.getDefault().post(new SnapshotReadyEvent());
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the badge of the app launched from here once the user comes back.
        if (!TextUtils.isEmpty(pendingPackage)) {
            BadgeCounter.clearCount(pendingPackage);
            pendingPackage = null;
        }

        if (!AppConstants.showPrivacyGuide) {
            // Removing first keeps a single pending prompt, which fires 2000 ms after the latest
            // resume.
            promptHandler.removeMessages(promptMessageWhat);
            promptHandler.sendEmptyMessageDelayed(promptMessageWhat, 2000);

            showFloatingWindowIfAllowed();
        }
        // 清除快照缓存
        SnapshotCache.INSTANCE.clear();
    }

    @Override
    public void onAppLaunch(String pkg) {
        super.onAppLaunch(pkg);
        boolean pkgAllowed = false;
        // SMS and dialer launches always qualify; any other package qualifies only while neither
        // hideNotifications nor hideBadges is set.
        if (pkg.equals(AppConstants.smsPackage) || pkg.equals(AppConstants.dialerPackage)) {
            pkgAllowed = true;
        } else if (AppConstants.hideNotifications || AppConstants.hideBadges) {
            pkgAllowed = false;
        } else {
            pkgAllowed = true;
        }

        if (pkgAllowed) {
            int count = BadgeCounter.getCount(pkg);
            // Only a positive count is remembered, and a later launch replaces an earlier pending
            // package before onResume clears it.
            if (count > 0) {
                pendingPackage = pkg;
            }
        }
    }

}
