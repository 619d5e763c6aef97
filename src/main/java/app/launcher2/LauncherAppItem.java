/*
 * Immutable value record for one launcher entry: its display label, the package and component
 * class that identify it, a prepared icon bitmap and a user serial number. Instances compare and
 * hash by all five fields, so two items are equal only when every field matches, icon included.
 */
package app.launcher2;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class LauncherAppItem {
  public final String label;
  public final String packageName;
  public final String componentClassName;
  public final Bitmap iconBitmap;
  public final long userSerialNumber;

  /**
   * Each reference argument must be non-null. The serial number is a primitive and needs no check.
   */
  public LauncherAppItem(String label, String packageName, String componentClassName, Bitmap iconBitmap, long userSerialNumber) {
    Intrinsics.checkNotNullParameter(label, "label");
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    Intrinsics.checkNotNullParameter(componentClassName, "componentClassName");
    Intrinsics.checkNotNullParameter(iconBitmap, "iconBitmap");
    this.label = label;
    this.packageName = packageName;
    this.componentClassName = componentClassName;
    this.iconBitmap = iconBitmap;
    this.userSerialNumber = userSerialNumber;
  }

  public final String getPackageName() {
    return this.packageName;
  }

  public final String getComponentClassName() {
    return this.componentClassName;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LauncherAppItem)) {
      return false;
    }
    LauncherAppItem launcherAppItem = (LauncherAppItem) obj;
    // The icon takes part in equality, so two items with the same package and component still
    // differ unless their bitmaps are equal too.
    if (!Intrinsics.areEqual(this.label, launcherAppItem.label) || !Intrinsics.areEqual(this.packageName, launcherAppItem.packageName) || !Intrinsics.areEqual(this.componentClassName, launcherAppItem.componentClassName) || !Intrinsics.areEqual(this.iconBitmap, launcherAppItem.iconBitmap) || this.userSerialNumber != launcherAppItem.userSerialNumber) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Combines the same five fields as equals using the usual multiply-by-31 scheme, which keeps
    // hashCode consistent with equals.
    return (((((((this.label.hashCode() * 31) + this.packageName.hashCode()) * 31) + this.componentClassName.hashCode()) * 31) + this.iconBitmap.hashCode()) * 31) + Long.hashCode(this.userSerialNumber);
  }

  public String toString() {
    return "LauncherAppItem(label=" + this.label + ", packageName=" + this.packageName + ", componentClassName=" + this.componentClassName + ", iconBitmap=" + this.iconBitmap + ", userSerialNumber=" + this.userSerialNumber + ")";
  }

  public final Bitmap getIconBitmap() {
    return this.iconBitmap;
  }

  public final long getUserSerialNumber() {
    return this.userSerialNumber;
  }

  public final String getLabel() {
    return this.label;
  }
}
