package model;

import android.net.Uri;

/** The launcher provider's table of workspace screens (_id, screenRank). */
public final class WorkspaceScreensTable {
    public static final String TABLE_NAME = "workspaceScreens";
    public static final Uri CONTENT_URI = Uri.parse("content://" + FavoritesTable.AUTHORITY + "/" + TABLE_NAME);

    private WorkspaceScreensTable() {
    }
}
