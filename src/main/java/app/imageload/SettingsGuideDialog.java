/*
 * Builds a bottom-aligned dialog that guides the user to system settings. Its confirm button opens
 * the default home app settings and dismisses the dialog. On devices whose brand matches the
 * check, an extra button opens security settings. Dismissal clears the dialog field, so show and
 * isShowing stop acting after the first dismissal.
 */
package app.imageload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import res.Layouts;
import res.ViewIds;

/**
 * 设置指引弹窗
 * 引导用户前往系统设置开启相关权限
 */
public class SettingsGuideDialog {
    public AlertDialog dialog;

    public SettingsGuideDialog(Activity context) {
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(Layouts.settingsGuideDialog, null);

        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();

        dialog.setOnDismissListener(d -> this.dialog = null);

        view.findViewById(ViewIds.closeButton).setOnClickListener(v -> dialog.dismiss());

        view.findViewById(ViewIds.confirmButton).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            dialog.dismiss();
        });

        String brand = Build.BRAND;
        // The brand is lowercased and matched as a substring, and a missing brand counts as empty.
        // On any other device the security section is hidden rather than wired.
        if ((brand != null ? brand.toLowerCase() : "").contains("vivo")) {
            view.findViewById(ViewIds.securityButton).setOnClickListener(v -> {
                Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                // The dialog stays open after opening security settings, unlike the confirm
                // button.
                context.startActivity(intent);
            });
        } else {
            view.findViewById(ViewIds.securitySection).setVisibility(View.GONE);
        }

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
