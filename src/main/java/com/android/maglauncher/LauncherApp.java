package com.android.maglauncher;

/** Process-wide launcher state: the grid the workspace and the default favourites use. */
public class LauncherApp {
    private static final LauncherApp INSTANCE = new LauncherApp();
    private final GridInfo grid = new GridInfo(5, 4);

    public static LauncherApp getInstance() {
        return INSTANCE;
    }

    public GridInfo getGridInfo() {
        return grid;
    }

    public GridInfo getDeviceProfile() {
        return grid;
    }
}
