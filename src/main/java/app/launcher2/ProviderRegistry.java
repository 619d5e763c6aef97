/*
 * Process-wide holder for the current LauncherItemProvider.
 */
package app.launcher2;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderRegistry {
  public static final ProviderRegistry INSTANCE = new ProviderRegistry();
  /**
   * Volatile, so a provider set on one thread is seen by readers on other threads. It stays null
   * until setProvider is called.
   */
  public static volatile LauncherItemProvider provider;

  public static final LauncherItemProvider getProvider() {
    return provider;
  }

  public static final void setProvider(LauncherItemProvider launcherItemProvider) {
    Intrinsics.checkNotNullParameter(launcherItemProvider, "provider");
    provider = launcherItemProvider;
  }
}
