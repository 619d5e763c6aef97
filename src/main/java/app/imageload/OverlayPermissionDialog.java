/*
 * Builds a bottom-aligned dialog from an inflated layout whose buttons send the user to the system
 * overlay-permission and accessibility settings pages. The dismiss listener clears the dialog
 * field. After the first dismissal, show does nothing and isShowing reports false, so a new
 * instance is needed to show it again.
 */
package app.imageload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import res.Layouts;
import res.ViewIds;

/**
 * 悬浮窗权限弹窗
 * 提示用户开启悬浮窗与无障碍权限，并跳转系统设置页
 */
public class OverlayPermissionDialog {
    public AlertDialog dialog;

    public OverlayPermissionDialog(Activity context) {
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(Layouts.overlayPermissionDialog, null);

        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();

        dialog.setOnDismissListener(d -> this.dialog = null);

        view.findViewById(ViewIds.closeButton).setOnClickListener(v -> dialog.dismiss());

        view.findViewById(ViewIds.confirmButton).setOnClickListener(v -> {
            // Until overlay permission is granted, the confirm button opens this app's overlay
            // page and leaves the dialog open. Once permission is granted, it opens accessibility
            // settings and dismisses the dialog.
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        // Unlike confirm, this button opens the overlay page whatever the permission state.
        view.findViewById(ViewIds.overlayButton).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
