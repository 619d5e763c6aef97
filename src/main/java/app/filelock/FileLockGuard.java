/*
 * Serializes work on a named file between threads in this process and, optionally, between
 * processes. Each guard takes the ReentrantLock for its filename from a shared static map. The
 * registry creates that lock under its own monitor on first use, so every guard for the same name
 * gets the same lock object. withLock holds the JVM lock, then the optional file lock, runs the
 * work, and releases them in reverse order.
 */
package app.filelock;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FileLockGuard {

    public static final class LockRegistry {
        public LockRegistry() {
        }

        public static final FileLockHandle createFileLock(LockRegistry registry, String filename) {
            return registry.newFileLock(filename);
        }

        public static final ReentrantLock jvmLock(LockRegistry registry, String filename) {
            return registry.getOrCreateJvmLock(filename);
        }

        // 创建目标文件对应的锁文件句柄
        public final FileLockHandle newFileLock(String filename) {
            return new FileLockHandle(filename);
        }

        public final ReentrantLock getOrCreateJvmLock(String filename) {
            synchronized (this) {
                Object value;
                // This code adds one entry per distinct filename and removes none, so the map
                // grows with the set of names used.
                Map map = FileLockGuard.getLockMap();

                if ((value = map.get(filename)) == null) {
                    ReentrantLock reentrantLock = new ReentrantLock();
                    map.put(filename, reentrantLock);
                    value = reentrantLock;
                }
                return (ReentrantLock) value;
            }
        }
    }

    public static final LockRegistry registry = new LockRegistry();

    public static final Map lockMap = new LinkedHashMap();

    public final ReentrantLock lock;

    public final FileLockHandle fileLock;

    public FileLockGuard(String filename, boolean isUseSystemFileLock) {
        LockRegistry registry = FileLockGuard.registry;
        this.lock = LockRegistry.jvmLock(registry, filename);
        // Without a system file lock, only threads inside this JVM are excluded from each other.
        this.fileLock = isUseSystemFileLock ? LockRegistry.createFileLock(registry, filename) : null;
    }

    public static final Map getLockMap() {
        return lockMap;
    }

    public final Object withLock(Function0 onLocked, Function1 onLockError) {
        lock.lock();
        // Stays false until the file lock is held, which tells the catch block whether the failure
        // came from acquiring the lock or from the work.
        boolean locked = false;

        Object result = null;

        try {
            // 尝试获取系统级别的文件锁
            if (fileLock != null) {
                fileLock.acquire();
            }
            locked = true;
            try {
                result = onLocked.invoke();
            } finally {
                // 释放系统级别的文件锁
                if (fileLock != null) {
                    fileLock.release();
                }
            }
        } catch (Throwable e) {
            try {
                // Errors from onLocked or from releasing the file lock are rethrown unchanged.
                // Only acquisition failures go to onLockError, and a KotlinNothingValueException
                // follows if that call returns.
                if ((locked) != false) {
                    throw e;
                } else {
                    onLockError.invoke(e);
                    throw new KotlinNothingValueException();
                }
            } finally {
                // 释放当前线程持有的 JVM 锁
                lock.unlock();
            }
        }
        lock.unlock();
        return result;
    }
}
