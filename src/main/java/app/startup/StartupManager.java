/*
 * Creates androidx startup components on demand, recursing into each initializer's dependencies
 * before calling its create. All work happens under one static lock; Java monitors are reentrant,
 * so the recursive calls re-enter it. The initializing set passed in tracks classes still being
 * built, which is how cycles are detected, while components caches the finished results.
 */
package app.startup;

import android.content.Context;
import androidx.tracing.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Builds each Initializer class at most once, dependencies first, and caches the result
 * in components.
 */
public final class StartupManager {
  public static volatile StartupManager instance;
  public static final Object lock = new Object();
  public final HashSet initializing;
  public final HashMap components;
  public final Context context;

  public StartupManager(Context context) {
    // Keeping the application context avoids holding on to an activity that was passed in.
    this.context = context.getApplicationContext();
    initializing = new HashSet();
    components = new HashMap();
  }

  /**
   * Example: if A lists B, initialize(A) marks A, instantiates it, builds and caches B, then
   * caches the result of A's create. If B in turn lists A, the nested call finds A still marked
   * and throws.
   */
  public final Object initialize(Class component, HashSet initializing) {
    synchronized (lock) {
      if (Trace.isEnabled()) {
        Trace.beginSection(component.getSimpleName());
      }

      try {
        if (initializing.contains(component)) {
          String concreteType = String.format("Cannot initialize %s. Cycle detected.", component.getName());
          throw new IllegalStateException(concreteType);
        }

        Object componentInitializer;
        if (!components.containsKey(component)) {
          initializing.add(component);
          try {
            componentInitializer = (Initializer) component
              .getDeclaredConstructor()
              .newInstance();
            List dependencies = ((Initializer) componentInitializer).dependencies();

            if (!dependencies.isEmpty()) {
              Iterator iterator = dependencies.iterator();
              while (iterator.hasNext()) {
                Class depClass = (Class) iterator.next();

                if (!components.containsKey(depClass)) {
                  initialize(depClass, initializing);
                }
              }
            }

            componentInitializer = ((Initializer) componentInitializer)
              .create(context);

            initializing.remove(component);
            components.put(component, componentInitializer);
          } catch (Throwable e) {
            throw new StartupException(e);
          }
        } else {
          componentInitializer = components.get(component);
        }

        return componentInitializer;
      } finally {
        Trace.endSection();
      }
    }
  }

}
