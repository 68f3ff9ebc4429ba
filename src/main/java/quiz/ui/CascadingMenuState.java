/*
 * Bundles the handler and the ordered list of open menus, so the hover code can post delayed
 * submenu work and find neighbouring menus.
 */
package quiz.ui;

import android.os.Handler;

import java.util.List;

/**
 * A cascading menu's state that QuizHelper's hover role works on: the handler that runs the
 * delayed submenu actions, and the showing menus in order (MenuEntry each).
 */
public class CascadingMenuState {
    public final Handler handler;
    public final List entries;

    public CascadingMenuState(Handler handler, List entries) {
        this.handler = handler;
        this.entries = entries;
    }
}
