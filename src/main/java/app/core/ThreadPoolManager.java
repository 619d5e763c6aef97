/*
 * Holds two lazily created shared thread pools, one for I/O work and one for computation, both
 * sized from the processor count read from /proc/cpuinfo.
 */
package app.core;

import java.io.File;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 线程池管理器 */
public class ThreadPoolManager {
    public ThreadPoolExecutor ioExecutor;
    public ThreadPoolExecutor computeExecutor;
    public static ThreadPoolManager instance;

    public ThreadPoolManager() {
        int cpuCount = getCpuCount();
        // With 4 processors: I/O core 16 and maximum 24 threads; compute core 4, maximum 20. Both
        // keep idle extra threads 60 seconds.
        ioExecutor = new ThreadPoolExecutor(cpuCount * 4, cpuCount * 6, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        computeExecutor = new ThreadPoolExecutor(cpuCount, 20, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    /**
     * Synchronized so concurrent first calls build only one manager.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) instance = new ThreadPoolManager();
        return instance;
    }

    /**
     * Counts lines in /proc/cpuinfo containing processor; any read error falls back to 2.
     */
    public int getCpuCount() {
        try {
            File file = new File("/proc/cpuinfo");
            Scanner scanner = new Scanner(file);
            int count = 0;
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if (line.contains("processor")) count++;
            }
            scanner.close();
            return count;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 2;
        }
    }
}
