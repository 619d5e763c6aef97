/*
 * A full-screen Dialog that hosts a BasePopupView and reads its settings from popupView.p. Call
 * attachPopupView before the dialog is created, because onCreate returns early without the view.
 * onCreate makes the window transparent, full-size and edge-to-edge and sets focus flags. It then
 * applies the status and navigation bar styles and installs the view as content. The bar styles
 * are applied again on every focus change, and each style method reads and rewrites the decor
 * view's system UI flags.
 */
package app.popup2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPermission;

import vg.d_2;
import vg.e_2;

public class PopupDialog extends Dialog {
  /**
   * Set by attachPopupView; while it is null, onCreate and onWindowFocusChanged skip all
   * popup-specific work.
   */
  public BasePopupView popupView;

  public PopupDialog(Context context) {
    super(context, d_2.a);
  }

  /**
   * A stored color of 0 counts as unset and falls back to e_2.b().
   */
  public final int resolveNavigationBarColor() {
    int color = popupView.p.navigationBarColor;
    return (color == 0) ? e_2.b() : color;
  }

  /**
   * Returns an empty string instead of throwing when the id has no resource entry, so callers can
   * compare the result directly.
   */
  public final String getResourceName(int resourceId) {
    try {
      return getContext().getResources().getResourceEntryName(resourceId);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Finds the navigation bar background among the decor view's direct children by its resource
   * entry name and makes it invisible, then adds flags that hide the bar itself.
   */
  public void hideNavigationBar() {
    ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

    for (int i = 0, n = decorView.getChildCount(); i < n; i++) {
      View child = decorView.getChildAt(i);
      int id = child.getId();

      if (id != View.NO_ID) {
        if ("navigationBarBackground".equals(getResourceName(id))) {
          child.setVisibility(View.INVISIBLE);
        }
      }
    }

    // Hide the navigation bar in sticky immersive mode
    int uiOptions = decorView.getSystemUiVisibility();
    uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    decorView.setSystemUiVisibility(uiOptions);
  }

  /**
   * A view can have only one parent, so any previous parent is detached first; otherwise
   * setContentView in onCreate would fail. Returns this for chaining.
   */
  public PopupDialog attachPopupView(BasePopupView popupView) {
    if (popupView.getParent() != null) {
      ((ViewGroup) popupView.getParent()).removeView(popupView);
    }

    this.popupView = popupView;
    return this;
  }

  /**
   * A style of 0 falls back to e_2.g. A positive result sets the light navigation bar flag, a
   * negative one clears it, and 0 after the fallback leaves the flags untouched. For example,
   * style -1 clears the flag even if it was set before.
   */
  public void applyNavigationBarStyle() {
    if (!popupView.p.hasNavigationBar) {
      hideNavigationBar();
    }

    int currentNavBarColorStyle = popupView.p.navigationBarStyle;
    int sysNavbarColor = currentNavBarColorStyle == 0 ? e_2.g : currentNavBarColorStyle;

    if (sysNavbarColor != 0) {
      View decorView = getWindow().getDecorView();
      int originalFlags = decorView.getSystemUiVisibility();
      int finalFlags = sysNavbarColor > 0
          ? originalFlags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
          : originalFlags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

      decorView.setSystemUiVisibility(finalFlags);
    }
  }

  /**
   * Without a status bar the window goes fullscreen, and both the style and the status bar color
   * are skipped. Otherwise the style follows the same sign rule as the navigation bar, with e_2.f
   * as the fallback for 0. statusBarColor is applied only when the resolved style is non-zero.
   */
  public final void applyStatusBarStyle() {
    if (!popupView.p.hasStatusBar) {
      ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
      getWindow().getDecorView().setSystemUiVisibility(decorView.getSystemUiVisibility()
          | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      return;
    }

    int currentStatusBarColorStyle = popupView.p.statusBarStyle;
    int finalStatusBarColor = currentStatusBarColorStyle == 0 ? e_2.f : currentStatusBarColorStyle;

    if (finalStatusBarColor != 0) {
      View decorView = getWindow().getDecorView();
      int flags = decorView.getSystemUiVisibility();

      flags = finalStatusBarColor > 0
          ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
          : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      decorView.setSystemUiVisibility(flags);
      getWindow().setStatusBarColor(popupView.p.statusBarColor);
    }
  }

  /**
   * Read-modify-write of the window attributes; setAttributes pushes the changed flags back to the
   * window.
   */
  public void setWindowFlag(int bits, boolean on) {
    WindowManager.LayoutParams winParams = getWindow().getAttributes();
    if (on) {
      winParams.flags |= bits;
    } else {
      winParams.flags &= ~bits;
    }
    getWindow().setAttributes(winParams);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Nothing can be configured without these, and returning here also skips setContentView.
    if (getWindow() == null || popupView == null || popupView.p == null) {
      return;
    }

    if (popupView.p.useOverlayWindow) {
      // overlay by special window type
      if (XPermission.m(getContext()).r()) {
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
      }
    }

    if (popupView.p.keepScreenOn) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    getWindow().getDecorView().setPadding(0, 0, 0, 0);
    getWindow().getAttributes().format = PixelFormat.TRANSPARENT;
    getWindow().setFlags(16777216, 16777216);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Replaces all earlier system UI flags, so the style methods called later start from this
    // layout-stable, fullscreen-layout base.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    getWindow().setBackgroundDrawable(null);

    // The translucent bar flags must be off, together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added
    // below, for setStatusBarColor and setNavigationBarColor to take effect.
    setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
    getWindow().setStatusBarColor(Color.TRANSPARENT);
    int currentColor = resolveNavigationBarColor();
    // A result of 0 leaves the window's current navigation bar color alone.
    if (currentColor != 0) {
      getWindow().setNavigationBarColor(currentColor);
    }

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    // Focus handling of the popup window and the input method
    if (!popupView.p.isCompactLayout)
      setWindowFlag(popupView.p.isNavigationBarOverlay
          ? (WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
              | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
          : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, true);
    else if (popupView.p.isNavigationBarOverlay)
      setWindowFlag(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, true);

    // Runs after the flag reset above, because both methods combine their flags with the decor
    // view's current visibility.
    applyStatusBarStyle();
    applyNavigationBarStyle();
    // Installs the popup view last, once every window setting is in place.
    setContentView(popupView);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Uses the same null guard as onCreate; the bar styles are applied again whether focus was
    // gained or lost.
    if (popupView != null && popupView.p != null) {
      applyStatusBarStyle();
      applyNavigationBarStyle();
    }

    if (hasFocus) {
      // popupView is null-checked first, before its members are read.
      if (popupView != null && popupView.y
          && popupView.u == yg.e_2.Show) {
        popupView.y();
        KeyboardUtils.f(popupView);
      }
    }
  }
}
