package app.quiz;

import com.gartavan.quimee.MainActivity;

/**
 * Wraps the activity so StartupTask can queue it as an initialization callback.
 */
public final class ActivityHolder{

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
