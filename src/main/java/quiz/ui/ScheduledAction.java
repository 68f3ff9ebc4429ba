/*
 * Runs later on the menu handler to swap submenus after a hover. It first closes the menu that
 * followed the hovered one, then opens the hovered item's submenu.
 */
package quiz.ui;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Posted by QuizHelper's hover-enter: closes the menu shown after the hovered one, then opens the
 * hovered item's submenu when it has an enabled one.
 */
public final class ScheduledAction implements Runnable {
    // MenuBuilder's flag that keeps the menus open while the submenu opens
    private static final int FLAG_KEEP_OPEN_ON_SUBMENU_OPENED = 4;

    public final MenuEntry next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public ScheduledAction(QuizHelper listener, MenuEntry next, MenuItem item, MenuBuilder menu, int mode) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // A null next means no later menu is open, so nothing is closed.
        if (next != null) {
            next.menu.close(false);
        }
        // For a disabled item, or one without a submenu, the run only closes the following menu.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, FLAG_KEEP_OPEN_ON_SUBMENU_OPENED);
        }
    }
}
