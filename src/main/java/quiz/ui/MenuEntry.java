package quiz.ui;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * Links a menu to its view and position. QuizHelper.onItemHoverEnter finds entries by menu identity.
 */
public final class MenuEntry {
    public final MenuBuilder menu;
    public final MenuPopupWindow menuView;
    public final int position;

    public MenuEntry(MenuPopupWindow menuView, MenuBuilder menu, int position) {
        this.menuView = menuView;
        this.menu = menu;
        this.position = position;
    }
}
