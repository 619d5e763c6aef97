/*
 * Supplies the status bar height as a DimensionProvider value, delegating the measurement to
 * DisplayUtils for a non-null context.
 */
package floatwindow.ui;

import android.content.Context;

import app.ui.overlay.DimensionProvider;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHeightProvider implements DimensionProvider {

    @Override
    public int resolveDimension(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return DisplayUtils.INSTANCE.getStatusBarHeight(context);
    }
}
