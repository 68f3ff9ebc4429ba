// Stand-in for a Google Mobile Ads internal (not the real SDK): starts what an overlay was opened
// for. False when there is nothing to start or no activity takes the intent.
package launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import overlay.LaunchInfo;
import overlay.LaunchOptions;

public final class OverlayLauncher {
    public static boolean launch(Activity activity, LaunchInfo launchInfo, Object target, LaunchOptions options) {
        if (launchInfo == null || launchInfo.intent == null) {
            return false;
        }
        Intent intent = new Intent(launchInfo.intent);
        if (options != null && options.newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
