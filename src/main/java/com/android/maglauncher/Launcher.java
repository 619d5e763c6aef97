package com.android.maglauncher;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.android.mag.applibrary.AppLibraryView;
import com.android.mag.applibrary.AppLibraryViewController;
import com.android.mag.common.BackGroundBlurView;
import com.android.mag.eventbus.BadgeChangedEvent;
import com.android.mag.selronia.SelroNiaTransitionController;
import com.android.mag.selronia.SelroNiaView;
import com.bridevan.launcher.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.launcher.AppConstants;
import app.launcher.AppPreferences;
import app.launcher.BitmapUtils;
import app.launcher.FavoritesPopulator;
import app.launcher2.LauncherAppItem;
import app.launcher2.LauncherItemProvider;
import app.launcher2.ProviderRegistry;
import app.usage.PackageUsageTracker;
import compat.AppDataSource;
import compat.AppEntry;
import compat.UserProfile;
import compat.UserProfileManager;
import model.AppInfo;
import model.ItemInfo;

/**
 * The home screen activity: the workspace with its hotseat, the App Library sheet a swipe up
 * opens, and the scene panel a swipe right brings in over a blurred copy of the screen. It lists
 * the installed apps for the App Library and for global search, puts the default favourites on
 * the workspace on the first run, and launches an app on a tap. The window's touches go first to
 * a running drag, then to the App Library's gesture, then to the views.
 */
public class Launcher extends AppCompatActivity implements View.OnClickListener {
    /** Request code of the launcher's runtime permissions; MainLauncher follows up on it. */
    public static final int REQUEST_PERMISSIONS = 20001;

    public Workspace workspace;
    public BackGroundBlurView blurView;
    public AppLibraryView appLibraryView;
    public AppLibraryViewController appLibraryController;
    public SelroNiaView selroNiaView;
    public SelroNiaTransitionController selroNiaController;
    /** The installed apps, as last listed. */
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    private DragController dragController;
    private boolean libraryGesture;
    private boolean dragTouchCancelled;

    /** Global search's view of the app list: every app, for its tags and its search by name, and launch. */
    public final LauncherItemProvider itemProvider = new LauncherItemProvider() {
        @Override
        public List allItems() {
            List<LauncherAppItem> items = new ArrayList<>();
            for (AppInfo app : apps) {
                items.add(toLauncherAppItem(app, app.componentName));
            }
            return items;
        }

        @Override
        public List pinnedItems() {
            return allItems();
        }

        @Override
        public void bindItem(Context context, LauncherAppItem item) {
            // As a tapped icon: an app removed since the list was loaded starts nothing.
            try {
                context.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(item.packageName, item.componentClassName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException | SecurityException e) {
                return;
            }
            onAppLaunch(item.packageName);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        workspace = findViewById(R.id.workspace);
        blurView = findViewById(R.id.background_blur);
        appLibraryView = findViewById(R.id.app_library);
        selroNiaView = findViewById(R.id.selro_nia);
        dragController = new DragController(this);

        appLibraryController = new AppLibraryViewController(this);
        appLibraryController.attach(this, appLibraryView, workspace, blurView);
        appLibraryView.attachLauncher(this, appLibraryController);
        selroNiaController = new SelroNiaTransitionController();
        selroNiaController.bind(selroNiaView, workspace, blurView);
        selroNiaView.setViews(selroNiaController);
        // The home screen opens on the workspace, with the scene panel parked and hidden.
        selroNiaController.setProgress(0f);
        selroNiaView.setVisibility(View.INVISIBLE);

        findViewById(R.id.launcher_root).setOnApplyWindowInsetsListener((view, insets) -> {
            Rect rect = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            appLibraryView.setInsets(rect);
            selroNiaView.setInsets(rect);
            return insets;
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (appLibraryView.getVisibility() == View.VISIBLE) {
                    appLibraryView.handleBackPress();
                } else if (selroNiaView.isFullyShown()) {
                    selroNiaController.animateToStart();
                }
            }
        });

        if (AppConstants.defaultIcon == null) {
            AppConstants.defaultIcon = BitmapUtils.getIconBitmap(getPackageManager().getDefaultActivityIcon(),
                    AppConstants.ICON_SIZE);
        }
        AppPreferences preferences = AppPreferences.getInstance(getApplicationContext());
        if (!preferences.isScreenInit()) {
            FavoritesPopulator.getInstance(getApplicationContext()).populateFavorites();
            preferences.setScreenInit(true);
        }
        workspace.bindFavorites();
        loadApps();
    }

    /** Lists the launchable apps of every profile and hands them to the App Library and global search. */
    public void loadApps() {
        apps.clear();
        AppDataSource source = AppDataSource.getInstance(this);
        UserProfileManager profiles = UserProfileManager.getInstance(this);
        HashMap lastLaunchTimes = PackageUsageTracker.getInstance(getApplicationContext()).lastLaunchTimes();
        GridInfo grid = LauncherApp.getInstance().getGridInfo();
        for (UserProfile user : profiles.getUserProfiles()) {
            boolean quietMode = profiles.isQuietModeEnabled(user);
            for (AppEntry entry : source.getActivityList(null, user)) {
                AppInfo app = new AppInfo(this, entry, user, grid, quietMode);
                Long lastLaunch = (Long) lastLaunchTimes.get(app.componentName.getPackageName());
                app.lastLaunchTime = lastLaunch == null ? 0 : lastLaunch;
                apps.add(app);
            }
        }
        appLibraryView.setApps(new ArrayList<>(apps));
        ProviderRegistry.setProvider(itemProvider);
    }

    private LauncherAppItem toLauncherAppItem(ItemInfo item, ComponentName component) {
        long serial = item instanceof AppInfo
                ? ((UserManager) getSystemService(USER_SERVICE)).getSerialNumberForUser(((AppInfo) item).user.handle) : 0;
        return new LauncherAppItem(item.title.toString(), component.getPackageName(), component.getClassName(),
                item.iconBitmap != null ? item.iconBitmap : AppConstants.defaultIcon, serial);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dragController.isDragging()) {
            if (!dragTouchCancelled) {
                dragTouchCancelled = true;
                cancelViewTouches(event);
            }
            return dragController.onTouchEvent(event);
        }
        dragTouchCancelled = false;
        if (libraryGesture || appLibraryController.shouldIntercept(event)) {
            if (!libraryGesture) {
                libraryGesture = true;
                cancelViewTouches(event);
            }
            appLibraryController.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                libraryGesture = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /** Takes the gesture away from the views that had it. */
    private void cancelViewTouches(MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /** Launches the app of a tapped icon. */
    @Override
    public void onClick(View view) {
        if (!(view.getTag() instanceof ItemInfo)) {
            return;
        }
        ItemInfo item = (ItemInfo) view.getTag();
        try {
            startActivity(item.getIntent());
        } catch (ActivityNotFoundException | SecurityException e) {
            return;
        }
        onAppLaunch(item.getPackageName());
    }

    /** Records a launch: the app's last launch time and the usage the suggestions rank by. */
    public void onAppLaunch(String packageName) {
        long now = System.currentTimeMillis();
        for (AppInfo app : apps) {
            if (app.componentName.getPackageName().equals(packageName)) {
                app.lastLaunchTime = now;
            }
        }
        appLibraryView.setSearchText(packageName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeChanged(BadgeChangedEvent event) {
        workspace.updateBadges(event.packageName);
    }

    /** Asks for what the SMS and missed-call badges read; the answer comes with REQUEST_PERMISSIONS. */
    public void showPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE}) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handlePermissionRequestResult();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /** Then the notification badges: opens the notification-access settings while access is missing. */
    public void handlePermissionRequestResult() {
        if (!NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
    }

    public DragController getDragController() {
        return dragController;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    /** True while an icon is being dragged. */
    public boolean isInteractionLocked() {
        return dragController.isDragging();
    }

    /** True while the scene panel is on screen. */
    public boolean isOverlayShowing() {
        return selroNiaView.getVisibility() == View.VISIBLE;
    }
}
