// Stand-in for the Google Mobile Ads SDK's banner view (not the real SDK); see k_2.
package a2;

import android.content.Context;

public final class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
