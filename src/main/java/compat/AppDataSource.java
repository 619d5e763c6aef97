package compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The launchable activities (MAIN/LAUNCHER) of the installed apps, from the package manager. The
 * package manager answers for this process's own profile only; other profiles list nothing.
 */
public class AppDataSource {
    private final PackageManager packageManager;

    private AppDataSource(Context context) {
        packageManager = context.getPackageManager();
    }

    public static AppDataSource getInstance(Context context) {
        return new AppDataSource(context.getApplicationContext());
    }

    /** The launchable activities of one package, or of every package for a null name. */
    public List<AppEntry> getActivityList(String packageName, UserProfile user) {
        List<AppEntry> entries = new ArrayList<>();
        if (!Process.myUserHandle().equals(user.handle)) {
            return entries;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            entries.add(new AppEntry(info, packageManager));
        }
        return entries;
    }
}
