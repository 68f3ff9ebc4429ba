// Stand-in for a Google Mobile Ads internal (not the real SDK): what an overlay launches (an
// intent) and how.
package overlay;

import android.content.Intent;

public final class LaunchInfo {
    public final Intent intent;
    public final LaunchOptions options;

    public LaunchInfo(Intent intent, LaunchOptions options) {
        this.intent = intent;
        this.options = options;
    }
}
