// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): runs the manager's
// initialization on an executor's thread.
package ads.client;

import android.content.Context;

public final class h2_2 implements Runnable {
    public final j2_2 manager;
    public final Context context;

    public h2_2(j2_2 manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (manager.e) {
            manager.e(context);
        }
    }
}
