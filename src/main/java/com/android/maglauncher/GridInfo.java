package com.android.maglauncher;

/** The home screen's grid: rows and columns of the workspace page, columns of the hotseat. */
public class GridInfo {
    public final int numRows;
    public final int numColumns;

    public GridInfo(int numRows, int numColumns) {
        this.numRows = numRows;
        this.numColumns = numColumns;
    }
}
