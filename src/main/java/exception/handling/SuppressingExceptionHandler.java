package exception.handling;

import kotlin.jvm.internal.Intrinsics;

import platform.PlatformSupport;

/**
 * Attaches suppressed exceptions through Throwable when the SDK allows it, and otherwise through
 * PlatformSupport.
 */
public abstract class SuppressingExceptionHandler extends PlatformSupport {

    public static final class SdkVersionHolder {
        public static final SdkVersionHolder instance = new SdkVersionHolder();
        public static final Integer sdkInt;

        static {
            Integer num = null;
            try {
                // Read reflectively so this class also loads outside Android
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                num = (Integer) ((obj instanceof Integer) ? obj : null);
            } catch (Throwable ignored) {
                num = null;
            }
            // A missing, non-Integer, zero or negative SDK_INT is stored as null, meaning unknown.
            sdkInt = (num != null && num.intValue() > 0) ? num : null;
        }
    }

    // An unknown SDK level counts as new enough
    private boolean isSdkAtLeast(int level) {
        Integer num = SdkVersionHolder.sdkInt;
        return num == null || num.intValue() >= level;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed exists from API 19. Older levels take the superclass path.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
