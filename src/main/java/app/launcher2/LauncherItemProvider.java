/*
 * Contract for a source of launcher entries that can list them and bind them.
 */
package app.launcher2;

import android.content.Context;

import java.util.List;

public interface LauncherItemProvider {
  List allItems();

  List pinnedItems();

  void bindItem(Context context, LauncherAppItem launcherAppItem);
}
