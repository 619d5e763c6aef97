/*
 * Provides one process-wide thread pool through a synchronized, lazily created instance. Because
 * the work queue has no capacity bound, tasks beyond the five core threads wait in the queue
 * instead of starting extra threads.
 */
package app.launcher;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {
    public ThreadPoolExecutor executor;
    public static ExecutorManager instance;

    public static synchronized ExecutorManager getInstance(){
        if(instance == null){
            instance = new ExecutorManager();
        }

        return instance;
    }

    public ExecutorManager(){
        executor = new ThreadPoolExecutor(
                5//corePoolSize
                ,10//maximumPoolSize
                ,60000//keepAliveTime
                , TimeUnit.MILLISECONDS
                ,new LinkedBlockingQueue<Runnable>() //workQueue
        );
    }

}
