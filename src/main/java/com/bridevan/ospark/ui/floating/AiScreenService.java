package com.bridevan.ospark.ui.floating;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bridevan.ospark.ui.screen.assistant.ScreenObservation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import app.common.AppLogger;

/**
 * The screen assistant's accessibility service. The user turns it on in the system's accessibility
 * settings; the home screen and the assistant sheet ask whether that has been done. While it runs, the
 * capsule's tap comes here: the screen is captured (a screenshot file and the window's view tree as
 * JSON) and the assistant sheet opens with that observation.
 */
public class AiScreenService extends AccessibilityService {
    private static AiScreenService running;

    /** Whether the user has turned this service on. */
    public static boolean isAccessibilityEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String self = new ComponentName(context, AiScreenService.class).flattenToString();
        if (enabled != null) {
            for (String service : enabled.split(":")) {
                if (service.equalsIgnoreCase(self)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the screen assistant: with this service running the screen is observed first; otherwise the
     * sheet opens without an observation (and asks for the service).
     */
    public static void openAssistant(Context context) {
        AiScreenService service = running;
        if (service != null) {
            service.observeScreen();
        } else {
            context.startActivity(new Intent(context, AiCapsuleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onServiceConnected() {
        running = this;
    }

    @Override
    public void onDestroy() {
        if (running == this) running = null;
        super.onDestroy();
    }

    /** Captures the active window's view tree and a screenshot, then opens the sheet with them. */
    public void observeScreen() {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        String packageName = root != null && root.getPackageName() != null ? root.getPackageName().toString() : "";
        String tree = root != null ? describe(root).toString() : null;
        if (Build.VERSION.SDK_INT < 30) {
            open(packageName, null, tree);
            return;
        }
        takeScreenshot(Display.DEFAULT_DISPLAY, getMainExecutor(), new TakeScreenshotCallback() {
            @Override
            public void onSuccess(ScreenshotResult result) {
                open(packageName, save(result), tree);
            }

            @Override
            public void onFailure(int errorCode) {
                AppLogger.instance.logWarningTagged("AiScreenService", "screenshot failed: " + errorCode);
                open(packageName, null, tree);
            }
        });
    }

    /** The screenshot as a PNG in the cache directory, or null when it cannot be read. */
    private String save(ScreenshotResult result) {
        File file = new File(getCacheDir(), "screen_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap hardware = Bitmap.wrapHardwareBuffer(result.getHardwareBuffer(), result.getColorSpace());
            Bitmap bitmap = hardware.copy(Bitmap.Config.ARGB_8888, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (Exception e) {
            AppLogger.instance.logWarningTagged("AiScreenService", "screenshot not saved: " + e.getMessage());
            return null;
        } finally {
            result.getHardwareBuffer().close();
        }
    }

    private void open(String packageName, String screenshotPath, String tree) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScreenObservation observation = new ScreenObservation(packageName, metrics.widthPixels, metrics.heightPixels,
                screenshotPath, tree, null);
        startActivity(new Intent(this, AiCapsuleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra_screen_result", observation));
    }

    /** A node and its children: class, text, description, bounds on screen, clickable. */
    private static JsonObject describe(AccessibilityNodeInfo node) {
        JsonObject o = new JsonObject();
        o.addProperty("class", node.getClassName() == null ? "" : node.getClassName().toString());
        if (node.getText() != null) o.addProperty("text", node.getText().toString());
        if (node.getContentDescription() != null) o.addProperty("desc", node.getContentDescription().toString());
        Rect bounds = new Rect();
        node.getBoundsInScreen(bounds);
        JsonArray box = new JsonArray();
        box.add(bounds.left);
        box.add(bounds.top);
        box.add(bounds.right);
        box.add(bounds.bottom);
        o.add("bounds", box);
        o.addProperty("clickable", node.isClickable());
        JsonArray children = new JsonArray();
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) children.add(describe(child));
        }
        if (children.size() > 0) o.add("children", children);
        return o;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
