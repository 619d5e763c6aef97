/*
 * Counts outstanding blocks against closing and reports whether closing has happened. Callers pair
 * each successful tryBlock with one unblock. tryBlock and unblock both synchronize on the
 * instance, so the closed check and the increment happen as one step. The flag and the counter are
 * atomics, so isClosed can be read without the monitor.
 */
package app.filelock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/**
 * 关闭阻止器，通过计数阻止关闭操作。
 * closeAction 为关闭回调。
 */
public final class CloseBlocker {
    public final Function0 closeAction;
    public final AtomicInteger blockCount = new AtomicInteger(0);
    public final AtomicBoolean closed = new AtomicBoolean(false);
    
    public CloseBlocker(Function0 closeAction) {
        this.closeAction = closeAction;
    }
    
    /**
     * 尝试阻塞关闭操作
     * 
     * @return 如果成功阻塞返回 true，如果已关闭返回 false
     */
    public final boolean tryBlock() {
        synchronized (this) {
            if (isClosed()) {
                // No block is counted on this path, so the caller owes no unblock after a false
                // result.
                return false;
            }
            
            blockCount.incrementAndGet();
            
            return true;
        }
    }
    
    /**
     * 取消阻塞
     * 
     * @throws IllegalStateException 当检测到不平衡的 unblock() 调用时抛出
     */
    public final void unblock() {
        synchronized (this) {
            blockCount.decrementAndGet();
            
            if (blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }
    
    /**
     * 检查是否已关闭
     * 
     * @return 如果已关闭返回 true，否则返回 false
     */
    public final boolean isClosed() {
        return closed.get();
    }
}
