/*
 * Funnels the disk-IO entry point of the arch core executor into one abstract execute, so each
 * subclass alone decides where such work runs.
 */
package core;

import androidx.arch.core.executor.TaskExecutor;

/**
 * Base of the app's task executors: arch core's TaskExecutor. Disk-IO work goes to the
 * subclass's execute.
 */
public abstract class ExecutorBase extends TaskExecutor {

    /** The argument is the merge id of the subclass; it selects nothing here. */
    public ExecutorBase(int mode) {
    }

    public abstract void execute(Runnable runnable);

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        execute(runnable);
    }
}
