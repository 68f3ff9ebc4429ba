/*
 * Runs background work on a fixed pool of four threads and posts work to the main thread through
 * one lazily built Handler. postToMainThread creates that handler on first use with double-checked
 * locking on lock, and the volatile handler field makes the result visible to other threads.
 */
package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors extends core.ExecutorBase {
  public final ExecutorService executor;
  public volatile Handler handler;
  public final Object lock = new Object();

  public AppExecutors() {
    super(2);
    executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
  }

  /**
   * From API 28, Handler.createAsync is public. Older versions reach the hidden async constructor
   * by reflection, and any reflection failure falls back to an ordinary synchronous Handler.
   */
  public static Handler createHandler(Looper looper) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Handler.createAsync(looper);
    }

    try {
      return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
        .newInstance(looper, null, true);
    } catch (IllegalAccessException ignored) {
    } catch (InstantiationException ignored) {
    } catch (NoSuchMethodException ignored) {
    } catch (InvocationTargetException ignored) {
    }
    return new Handler(looper);
  }

  public final void execute(Runnable runnable) {
    executor.execute(runnable);
  }

  public final void postToMainThread(Runnable runnable) {
    if (handler == null) {
      synchronized (lock) {
        if (handler == null) {
          handler = createHandler(Looper.getMainLooper());
        }
      }
    }
    handler.post(runnable);
  }

  public final boolean isMainThread() {
    return Looper.getMainLooper()
      .getThread() == Thread.currentThread();
  }
}
