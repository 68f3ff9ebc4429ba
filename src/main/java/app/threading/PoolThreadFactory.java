/*
 * Gives each pool thread a distinct sequential name, and the atomic counter keeps names unique
 * even when the pool asks for threads from several threads at once.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the pool threads of AppExecutors "app_pool_0", "app_pool_1", ... */
public final class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger nextId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement returns the value before the increment, so the first thread is
        // app_pool_0.
        thread.setName("app_pool_" + nextId.getAndIncrement());
        return thread;
    }
}
