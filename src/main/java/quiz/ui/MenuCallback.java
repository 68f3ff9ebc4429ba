/*
 * Declares the two callbacks a menu owner receives: an item click and the menu closing.
 */
package quiz.ui;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** A menu's item-click and close callbacks (QuizHelper implements both). */
public interface MenuCallback {
    boolean onMenuItemClick(MenuBuilder menu, MenuItem menuItem);

    void onMenuClosed(MenuBuilder menu);
}
