/*
 * Mutable settings holder for a popup, with every default assigned in the constructor. Back-press
 * and outside-touch dismissal, auto dismissal, shadow, animation, both system bars, touch, compact
 * layout and animated dismissal start enabled. Colors and bar styles start at 0, and the boxed
 * Boolean fields start non-null. getTargetBounds turns atView into a rectangle in window
 * coordinates.
 */
package app.popup2;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.k_2;

import app.animation.ViewAnimation;
import app.popup.PopupListener;

import java.util.ArrayList;

import yg.c_2;
import yg.d_2;

/**
 * Description: All configuration properties of PopupView
 */
public class PopupOptions {
  public ArrayList stackedViews;
  public k_2 lifecycleOwner;
  public int maxWidth;
  public int maxHeight;
  public int popupWidth;
  public int popupHeight;
  public ViewAnimation customAnimation;
  public int offsetX;
  public int offsetY;
  public Boolean dismissOnBackPress;
  public Boolean dismissOnTouchOutside;
  public Boolean autoDismiss;
  public Boolean hasShadow;
  public Boolean hasBlurBg;
  public View atView;
  public c_2 popupType;
  public PopupListener popupListener;
  public PointF touchPoint;
  public float cornerRadius;
  public Boolean isDarkTheme;
  public Boolean hasAnimation;
  public d_2 popupPosition;
  public Boolean isLightStatusBar;
  public Boolean hasStatusBar;
  public Boolean hasNavigationBar;
  public int navigationBarColor;
  public int navigationBarStyle;
  public int statusBarStyle;
  public boolean isTouchEnabled;
  public boolean isDraggable;
  public boolean isCompactLayout;
  public boolean isDismissAnimated;
  public boolean isViewMode;
  public boolean isForceDarkMode;
  public boolean isFullScreen;
  public boolean useOverlayWindow;
  public boolean isHardwareAccelerated;
  public boolean isForceNoAnimation;
  public boolean isCenterHorizontal;
  public boolean isClickThrough;
  public boolean keepScreenOn;
  public int autoFocusInput;
  public int animationDuration;
  public int statusBarColor;
  public Boolean isNavigationBarOverlay;

  public PopupOptions() {
    dismissOnBackPress = true;
    dismissOnTouchOutside = true;
    autoDismiss = true;
    hasShadow = true;
    hasBlurBg = false;
    // Null by default, so getTargetBounds works only after a view has been set here.
    atView = null;
    popupType = null;
    popupListener = null;
    touchPoint = null;
    // Default corner radius; the unit is decided by whatever code reads the field.
    cornerRadius = 15.0f;
    isDarkTheme = false;
    hasAnimation = true;
    popupPosition = null;
    isLightStatusBar = false;
    hasStatusBar = true;
    hasNavigationBar = true;
    navigationBarColor = 0;
    navigationBarStyle = 0;
    statusBarStyle = 0;
    isTouchEnabled = true;
    isDraggable = false;
    isCompactLayout = true;
    isDismissAnimated = true;
    isViewMode = false;
    isForceDarkMode = false;
    isFullScreen = false;
    useOverlayWindow = false;
    isHardwareAccelerated = false;
    isForceNoAnimation = false;
    isCenterHorizontal = false;
    isClickThrough = false;
    keepScreenOn = false;
    autoFocusInput = 0;
    // Starts at -1, unlike the other numeric settings, which start at 0.
    animationDuration = -1;
    statusBarColor = 0;
    isNavigationBarOverlay = false;
  }

  /**
   * 拿到atView在Window中的Rect
   */
  public Rect getTargetBounds() {
    // Requires atView to be set and measured. For a view at window position (10, 20) measuring 100
    // by 50, the result is Rect(10, 20, 110, 70).
    int[] location = new int[2];
    atView.getLocationInWindow(location);
    return new Rect(location[0], location[1], location[0] + atView.getMeasuredWidth(),
        location[1] + atView.getMeasuredHeight());
  }
}
