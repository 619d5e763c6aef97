/*
 * Small thread helpers: one binds a ThreadLocal value into a coroutine context so the value is set
 * while the coroutine runs on a thread, and one reads the current thread's id.
 */
package app.filelock;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElementKt;

public abstract class ThreadUtils {
    // 将 ThreadLocal 与给定值包装为协程上下文元素
    public static final CoroutineContext.Element getThreadLocalValue(ThreadLocal threadLocal, Object value) {
        return ThreadContextElementKt.asContextElement(threadLocal, value);
    }

    public static final long currentThreadId() {
        Thread currentThread = Thread.currentThread();
        return currentThread.getId();
    }
}
