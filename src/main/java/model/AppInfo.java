package model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.android.maglauncher.GridInfo;

import app.launcher.AppConstants;
import app.launcher.BitmapUtils;
import compat.AppEntry;
import compat.UserProfile;

/**
 * An installed app's launcher activity: its label, category, icon and launch intent, and the
 * usage data the App Library sorts by.
 */
public class AppInfo extends ItemInfo {
    public CharSequence label;
    public ComponentName componentName;
    /** ApplicationInfo.category of the app (-1 undefined). */
    public int categoryId;
    public long lastLaunchTime;
    /** Key of the icon in BitmapUtils' cache. */
    public String iconKey;
    public Drawable icon;
    /** Rank of the app among the default favourites (higher first). */
    public int priority;
    public UserProfile user;

    public AppInfo(Context context, AppEntry entry, UserProfile user, GridInfo grid, boolean quietMode) {
        this.user = user;
        componentName = entry.getComponentName();
        label = entry.getLabel().toString();
        title = label;
        categoryId = entry.getApplicationInfo().category;
        icon = entry.getIcon();
        iconBitmap = BitmapUtils.getIconBitmap(icon, AppConstants.ICON_SIZE);
        iconKey = componentName.flattenToString();
        BitmapUtils.putIcon(iconKey, iconBitmap);
        intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
