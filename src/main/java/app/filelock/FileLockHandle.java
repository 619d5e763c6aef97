/*
 * Holds an exclusive operating-system lock on a companion file named after the target with a .lck
 * suffix. acquire opens that file and blocks until it holds the lock, keeping the open channel as
 * the mark of ownership. release closes the channel, which drops the lock, so the two calls are
 * used in pairs.
 */
package app.filelock;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class FileLockHandle {

    public final String lockPath;

    public FileChannel channel;

    public FileLockHandle(String filename) {
        String str = filename + ".lck";

        this.lockPath = str;
    }

    public final void acquire() {
        try {
            // A handle that already holds a channel returns at once, so a second acquire before
            // release does not lock again.
            if (channel == null) {
                try {
                    File lockFile = new File(lockPath);
                    File parent = lockFile.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // FileOutputStream creates the file if it is absent and truncates it; only the
                    // lock on it matters here.
                    channel = new FileOutputStream(lockFile).getChannel();

                    if (channel != null) {
                        channel.lock();
                    }
                } catch (Throwable e) {
                    FileChannel fileChannel = channel;
                    if (fileChannel != null) {
                        fileChannel.close();
                    }
                    channel = null;
                    throw new IllegalStateException("Unable to lock file: '" + lockPath + "'.", e);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final void release() {
        try {
            FileChannel channel = this.channel;
            if (channel == null) {
                return;
            }

            try {
                channel.close();
            } finally {
                // Cleared even when close throws, so a later acquire reopens the file instead of
                // reusing a closed channel.
                this.channel = null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
