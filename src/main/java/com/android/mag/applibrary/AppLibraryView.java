/*
 * Hosts an app library panel made of a two-page ViewPager2, an expandable single-category view,
 * two blur overlays and an optional search bar, all fed from the shared AppDrawerModel singleton.
 * When the model reports a change, a message goes to a main-looper handler, which pushes the
 * model's suggested category, apps and categories into both pages. Taps and long presses on app
 * items are copied onto one reused BubbleTextView, which is handed to the launcher to launch the
 * app or start a drag. attachLauncher must run before any tap, close or blur bitmap request,
 * because those paths use launcher and controller. Registered blur effect views are held weakly
 * and invalidated before each draw while the view is attached. reload may also start a background
 * download and extraction of an archive, after which categories are reloaded.
 */
package com.android.mag.applibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.android.maglauncher.BubbleTextView;
import com.android.maglauncher.DragSource;
import com.android.maglauncher.DropZone;
import com.android.maglauncher.Launcher;
import com.bridevan.launcher.R;
import com.bridevan.ospark.ui.home.selronia.BlurEffectView;
import com.bridevan.ospark.ui.home.selronia.BlurGradateView;
import com.bridevan.ospark.ui.search.GlobalSearchActivity;
import com.bridevan.ospark.ui.search.SearchBarShowView;

import dragdrop.DropTarget;

import app.drawer.PagesAdapter;
import app.drawer.AppDrawerModel;

import app.launcher.AppConstants;
import app.launcher.DisplayUtils;
import app.launcher.AppPreferences;
import app.launcher.ZipUtils;

import app.usage.MlDataStore;

import app.selronia.BlurEffectTarget;

import model.AppCategory;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import model.AppInfo;
import model.BlurProvider;
import model.ItemInfo;

import drag.DragOptions;

import kotlin.Unit;

public class AppLibraryView extends RelativeLayout implements BlurProvider, BlurEffectTarget {

    public Context context;
    public AppLibraryViewController controller;
    /**
     * One model instance is shared by every AppLibraryView, and init runs against it again on each
     * construction.
     */
    public final AppDrawerModel appsModel = AppDrawerModel.getInstance();
    /**
     * Weak references keep registered blur views from being held alive here; cleared entries are
     * pruned on detach and before each draw.
     */
    public final ArrayList<WeakReference<BlurEffectView>> blurViews = new ArrayList();

    /**
     * One view serves every tap and long press, and each one overwrites its icon, position and
     * size, so it only reflects the latest item.
     */
    public BubbleTextView dragView;
    public ViewPager2 pager;
    public BlurGradateView topBlurView, bottomBlurView;
    public final int mode = 0;
    public OneCategoryAppsView oneCategoryView;
    public AllAppsPageView allAppsPage;
    public CategoriesPageView categoriesPage;
    /**
     * Millisecond timestamp read from preferences in init; downloadMlDataIfStale compares it with
     * the current time and overwrites it.
     */
    public long lastSyncTime;
    /**
     * The row position is used directly as an index into appsModel.getCategories(), so row order
     * on the categories page must match the model's list order.
     */
    public final PhotoRowAdapter.OnRowClickListener pageItemClickListener = new PhotoRowAdapter.OnRowClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            oneCategoryView.setApps((AppCategory) appsModel.getCategories().get(position));
            oneCategoryView.expand(view);
        }
    };

    public Launcher launcher;

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views whose tag is not an AppInfo are ignored. The launcher gets dragView with the
            // app's info and the tapped view's window position and size, not the tapped view
            // itself.
            if (v.getTag() instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) v.getTag();
                dragView.applyFromAppInfo(appInfo);
                int[] loc = new int[2];
                v.getLocationInWindow(loc);

                dragView.setX(loc[0]);
                dragView.setY(loc[1]);
                dragView.setWidth(v.getMeasuredWidth());
                dragView.setHeight(v.getMeasuredHeight());
                launcher.onClick(dragView);
            }
        }
    };

    /**
     * Expects every view it is set on to carry an AppInfo tag, because the cast has no check. The
     * library is closed before the drag starts, and screen coordinates are used here where the
     * click path uses window coordinates.
     */
    public final OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            DragOptions options = new DragOptions();
            closeAppLibrary();
            AppInfo appInfo = (AppInfo) v.getTag();
            dragView.applyFromAppInfo(appInfo);
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            dragView.setX(loc[0]);
            dragView.setY(loc[1]);
            dragView.setWidth(v.getMeasuredWidth());
            dragView.setHeight(v.getMeasuredHeight());

            launcher.getDragController().startDrag(dragView, dragListener, options);
            return false;
        }
    };

    /**
     * Every drag callback is a no-op; delete, info and fling are all allowed for items dragged
     * from here.
     */
    public final DragSource dragListener = new DragSource() {
        @Override
        public void onDragEnd() {}

        @Override
        public void onDropCompleted(View v, DropZone.DragObject options, boolean success, boolean removeIt) {}

        @Override
        public boolean isDeleteAllowed() { return true; }

        @Override
        public boolean isInfoAllowed() { return true; }

        @Override
        public boolean isFlingAllowed() { return true; }

        @Override
        public void fillInDropTargets(View view, ItemInfo info, DropTarget dropTarget, DropTarget nextDropTarget) {}

        @Override
        public float getIntrinsicIconScaleFactor() { return 1f; }
    };

    /**
     * The flag is inverted: when a page reports true the top blur effect is turned off, and when
     * it reports false it is turned on.
     */
    public final EffectToggleListener effectToggleListener = on -> topBlurView.setEnableEffect(!on);

    /**
     * Returning true lets the pending draw go ahead once the blur views have been invalidated.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        invalidateBlurViews();
        return true;
    };

    /**
     * Bound to the main looper, so page updates run on the UI thread whatever thread called
     * postRefresh. Each queued message with what 0 runs setData again with the model's current
     * data.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                allAppsPage.setData(appsModel.getSuggestedCategory(), appsModel.getApps());
                categoriesPage.setData(appsModel.getCategories());
            }
        }
    };

    public AppLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppLibraryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from both constructors before inflation finishes. It registers postRefresh as the
     * model's change listener and loads the last sync time.
     */
    public final void init(Context context) {
        this.context = context;
        appsModel.init(context);
        appsModel.setChangeListener(this::postRefresh);
        lastSyncTime = AppPreferences.getInstance(context).getLastMlDataUpdateTime();
    }

    /**
     * The pages are inflated with pager as parent only for layout params (attachToRoot is false)
     * and handed to PagesAdapter. isAtTop and resetToHome treat item 0 as the all-apps page and
     * item 1 as the categories page.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        dragView = findViewById(R.id.p);
        RelativeLayout title = (RelativeLayout)findViewById(R.id.a0);
        oneCategoryView = findViewById(R.id.R);
        oneCategoryView.setListeners(title, clickListener, longClickListener);
        AppLibraryTabBar tabBar = findViewById(R.id.l);
        pager = findViewById(R.id.n);
        topBlurView = (BlurGradateView)findViewById(R.id.o0);
        bottomBlurView = (BlurGradateView)findViewById(R.id.o);

        LayoutInflater inflater = LayoutInflater.from(context);
        allAppsPage = (AllAppsPageView) inflater.inflate(R.layout.i, pager, false);
        categoriesPage = (CategoriesPageView) inflater.inflate(R.layout.l, pager, false);

        allAppsPage.setupAdapter(clickListener, longClickListener, effectToggleListener);
        categoriesPage.setupAdapter(clickListener, longClickListener, pageItemClickListener, effectToggleListener);
        pager.setAdapter(new PagesAdapter(allAppsPage, categoriesPage));
        tabBar.setupWithViewPager(pager);

        setupBlurViews();
        setupSearchBar();

        // The top blur starts disabled, the same state resetToHome restores; effectToggleListener
        // flips it afterwards.
        topBlurView.setEnableEffect(false);
    }

    /**
     * Both overlays sample the pager as their blur source, with gradient heights of 14 at the top
     * and 30 at the bottom.
     */
    public final void setupBlurViews() {
        topBlurView.setGradateDirection(0);
        topBlurView.setGradientHeight(14);
        topBlurView.setBlurSource(pager);
        bottomBlurView.setGradientHeight(30);
        bottomBlurView.setBlurSource(pager);
    }

    /**
     * The search bar is optional in the layout. A bar tap opens GlobalSearchActivity with false
     * and a mic tap opens it with true; the lambdas return Unit.INSTANCE to satisfy Kotlin
     * function types.
     */
    private void setupSearchBar() {
        SearchBarShowView searchBar = findViewById(R.id.e0);
        if (searchBar == null) return;

        searchBar.setOnBarClick(() -> {
            getContext().startActivity(GlobalSearchActivity.createIntent(getContext(), false));
            return Unit.INSTANCE;
        });
        searchBar.setOnMicClick(() -> {
            getContext().startActivity(GlobalSearchActivity.createIntent(getContext(), true));
            return Unit.INSTANCE;
        });
    }

    public void attachLauncher(Launcher lancher, AppLibraryViewController controller) {
        this.launcher = lancher;
        this.controller = controller;
    }

    /**
     * Adds the apps to the model through its async path; setCategoryApps below uses the
     * synchronous addApps.
     */
    public void setApps(ArrayList<AppInfo> apps) {
        appsModel.addAppsAsync(apps, null);
    }

    public void setCategoryApps(ArrayList<AppInfo> apps) {
        appsModel.addApps(apps, null);
    }

    /**
     * Removes the given apps from the shared model.
     */
    public void setRecentApps(ArrayList<AppInfo> apps) {
        appsModel.removeApps(apps, null);
    }

    /**
     * Passes the query to the model's recordLaunch.
     */
    public void setSearchText(String query) {
        appsModel.recordLaunch(query);
    }

    /**
     * Identity scan, so registering the same view twice keeps a single entry.
     */
    @Override
    public void attachBlurEffect(BlurEffectView target) {
        for (WeakReference<BlurEffectView> blurView: blurViews) {
            if (blurView.get() == target) return;
        }
        blurViews.add(new WeakReference(target));
    }

    @Override
    public Bitmap getBlurredBitmap() {
        // Needs attachLauncher to have set controller first, because the bitmap comes from the
        // controller's blurView.
        return controller.blurView.getTheBlurredBitmap();
    }

    @Override
    public View getProviderRootView() {
        return this;
    }

    /**
     * Reports the controller's open state instead of normal View visibility, and false until a
     * controller is attached.
     */
    @Override
    public boolean isShown() {
        if (controller != null) return controller.isOpen();
        return false;
    }

    @Override
    public void detachBlurEffect(BlurEffectView target) {
        blurViews.removeIf((it) -> it.get() == null || it.get() == target);
    }

    public void closeAppLibrary() {
        controller.animateClose();
    }

    /**
     * An expanded category is collapsed first, and only a back press with no expanded category
     * closes the library.
     */
    public void handleBackPress() {
        if (oneCategoryView.getVisibility() == VISIBLE) {
            oneCategoryView.collapse();
        } else {
            controller.animateClose();
        }
    }

    public final void invalidateBlurViews() {
        blurViews.removeIf((it) -> it.get() == null);
        for (WeakReference<BlurEffectView> blurView: blurViews) {
            BlurEffectView view = blurView.get();
            if (view != null) view.invalidate();
        }
    }

    /**
     * Not at top while a category is expanded. canScrollVertically(-1) is false once the list
     * cannot scroll further up, and a missing page counts as at top.
     */
    public boolean isAtTop() {
        if (oneCategoryView != null && oneCategoryView.getVisibility() == VISIBLE) {
            return false;
        }

        if (pager != null && pager.getCurrentItem() == 1) {
            // 카테고리 페이지의 맨 위에 도달했는지 확인
            return categoriesPage == null || !categoriesPage.canScrollVertically(-1);
        }

        // 그 외에 전체 앱 페이지 등에 대한 처리
        return allAppsPage == null || !allAppsPage.canScrollVertically(-1);
    }

    /**
     * Jumps to page 0 without animation and resets scrolling on both pages.
     */
    public void resetToHome() {
        if (oneCategoryView.getVisibility() == VISIBLE) oneCategoryView.collapse();

        pager.setCurrentItem(0, false);
        allAppsPage.scrollToTop();
        categoriesPage.resetScroll();
        topBlurView.setEnableEffect(false);
    }

    public void reload() {
        downloadMlDataIfStale();
        appsModel.refreshIfStale(null);
    }

    public final void downloadMlDataIfStale() {
        // The stamp is saved before the version check and the download, so a failed download is
        // not retried until 86400000 ms have passed again; a reload right after a check returns at
        // once.
        if (System.currentTimeMillis() - lastSyncTime >= 86400000) {
            lastSyncTime = System.currentTimeMillis();
            AppPreferences.getInstance(context).setLastMlDataUpdateTime(lastSyncTime);

            int mlDataVersion = MlDataStore.getInstance().getVersion();
            // The download runs only when the version in AppConstants is greater than the version
            // MlDataStore reports.
            if (AppConstants.mlDataVersion > mlDataVersion) {

                // Network and file work run on a new thread, so loadCategories below is also
                // called off the main thread.
                new Thread(() -> {
                    // Any archive already at this path is deleted before the new download is
                    // written.
                    File zipFile = new File(AppConstants.packageName + "MLData.zip");
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    boolean downloadSuccess = false;
                    // An empty URL in AppConstants.defaultComponent skips the download and
                    // extraction entirely.
                    if (!TextUtils.isEmpty(AppConstants.defaultComponent)) {
                        HttpURLConnection connection = null;
                        OutputStream output = null;
                        InputStream stream = null;
                        try {
                            // The response body is copied in 1024-byte chunks into the zip file
                            // until read returns end of stream.
                            connection = (HttpURLConnection) new URL(AppConstants.defaultComponent)
                                    .openConnection();
                            stream = connection.getInputStream();
                            output = Files.newOutputStream(zipFile.toPath());
                            byte[] buffer = new byte[1024];
                            int length = 0;
                            while ((length = stream.read(buffer)) > 0) {
                                output.write(buffer, 0, length);
                                output.flush();
                            }
                            downloadSuccess = true;
                        } catch (Exception e) {
                            Log.w("Exception", e.toString());
                            downloadSuccess = false;
                        } finally {
                            try {
                                if (stream != null) stream.close();
                                if (output != null) output.close();
                                if (connection != null) connection.disconnect();
                            } catch (Exception e) {
                                Log.w("Launcher", e.toString());
                            }
                        }
                        // Extraction is attempted only after the whole body was written without an
                        // exception.
                        if (downloadSuccess && zipFile.exists()) {
                            boolean extractSuccess = false;
                            InputStream fis = null;
                            try {
                                fis = Files.newInputStream(zipFile.toPath());
                                ZipUtils.unzip(fis, AppConstants.className);
                                extractSuccess = true;
                                // the archive is only removed once it has been extracted
                                zipFile.delete();
                            } catch (Exception e) {
                                Log.w("Launcher", e.toString());
                            } finally {
                                try {
                                    if (fis != null) {
                                        fis.close();
                                    }
                                    // Categories are rebuilt from the model's current apps only
                                    // when ZipUtils.unzip returned normally.
                                    if (extractSuccess) {
                                        appsModel.loadCategories(appsModel.getApps(), null);
                                    }
                                } catch (Exception e) {
                                    Log.w("Launcher", e.toString());
                                }
                            }
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * The pre-draw listener is only registered while the view is attached; it is removed on
     * detach.
     */
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    public final void postRefresh() {
        // Message 0 is the one the handler's refresh branch checks for.
        handler.sendEmptyMessage(0);
    }

    /**
     * Example with insets top 50, bottom 0, and dpToPx turning 1 dp into 2 px: bottomInset becomes
     * 20, top gradate 50+134=184, bottom gradate 20+156=176. The top blur then gets top padding 50
     * and bottom padding 30.
     */
    @Override
    public void setInsets(Rect insets) {

        int bottomInset = insets.bottom;
        if (bottomInset < 1) bottomInset = DisplayUtils.dpToPx(getContext(), 10.0f);

        int height = DisplayUtils.dpToPx(getContext(), 15.0f);
        int topGradateInset = insets.top + DisplayUtils.dpToPx(getContext(), 67.0f);
        int bottomGradateInset = bottomInset + DisplayUtils.dpToPx(getContext(), 78.0f);

        topBlurView.setPadding(0, insets.top, 0, height);
        bottomBlurView.setPadding(0, 0, 0, bottomInset);

        allAppsPage.setVerticalInsets(topGradateInset, bottomGradateInset);
        categoriesPage.setListPadding(topGradateInset, bottomGradateInset);
    }

    /**
     * Both pages receive this listener; the boolean they pass is applied inverted to the top blur
     * effect.
     */
    public interface EffectToggleListener {
        void onEffectToggled(boolean on);
    }

}
