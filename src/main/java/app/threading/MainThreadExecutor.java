/*
 * Keeps one process-wide instance that forwards every call to its own AppExecutors. getInstance
 * skips the lock once the volatile instance is set.
 */
package app.threading;

public final class MainThreadExecutor extends core.ExecutorBase {
  public static volatile MainThreadExecutor instance;
  /**
   * Despite its name, calling execute on this runs work on the AppExecutors pool, not on the main
   * thread.
   */
  public static final ThreadExecutor mainExecutor = new ThreadExecutor(1);
  public final AppExecutors impl;

  public MainThreadExecutor() {
    super(2);
    impl = new AppExecutors();
  }

  public final void execute(Runnable runnable) {
    impl.execute(runnable);
  }

  public final void postToMainThread(Runnable runnable) {
    impl.postToMainThread(runnable);
  }

  public final boolean isMainThread() {
    return impl.isMainThread();
  }

  public static MainThreadExecutor getInstance() {
    if (instance != null) {
      return instance;
    }

    synchronized (MainThreadExecutor.class) {
      if (instance == null) {
        instance = new MainThreadExecutor();
      }
      return instance;
    }
  }
}
