// Stand-in for EasyFloat's com.lzf.easyfloat.data.FloatConfig (EasyFloat is served by no registry): what one
// floating window shows (its view), where (x, y from the top left of the screen), under which tag, and
// whom it tells about its creation.
package com.lzf.easyfloat.data;

import android.view.View;

import floatwindow.callback.FloatCallbackSet;

public class FloatConfig {
    private String floatTag;
    private View layoutView;
    private int x;
    private int y;
    private boolean needShow = true;
    private FloatCallbackSet floatCallbacks;

    public String getFloatTag() {
        return floatTag;
    }

    public void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The window's callbacks; this stand-in keeps them all in floatCallbacks. */
    public FloatCallbackSet getCallbacks() {
        return floatCallbacks;
    }

    public FloatCallbackSet getFloatCallbacks() {
        return floatCallbacks;
    }

    public void setFloatCallbacks(FloatCallbackSet floatCallbacks) {
        this.floatCallbacks = floatCallbacks;
    }

    /** Whether the window shows when made visible again (EasyFloat's internal needShow). */
    public boolean getNeedShow$easyfloat_release() {
        return needShow;
    }
}
