/*
 * Wraps one package-manager resolve result together with the package manager, so the label and
 * icon can be loaded on demand and the component and owning app read from the resolved activity.
 */
package compat;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/** One launchable activity of an installed app. */
public class AppEntry {
    private final ResolveInfo info;
    private final PackageManager packageManager;

    public AppEntry(ResolveInfo info, PackageManager packageManager) {
        this.info = info;
        this.packageManager = packageManager;
    }

    public ComponentName getComponentName() {
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    public CharSequence getLabel() {
        // Loaded anew on each call; this class caches neither label nor icon.
        return info.loadLabel(packageManager);
    }

    public Drawable getIcon() {
        return info.loadIcon(packageManager);
    }

    public ApplicationInfo getApplicationInfo() {
        return info.activityInfo.applicationInfo;
    }
}
