/*
 * Index 1 hands each task to the shared MainThreadExecutor pool; any other index runs it at once
 * on the calling thread.
 */
package app.threading;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int index;

    public ThreadExecutor(int index) {
        this.index = index;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (index) {
            case 1 -> MainThreadExecutor.getInstance()
              .execute(runnable);
            default -> runnable.run();
        }
    }
}
