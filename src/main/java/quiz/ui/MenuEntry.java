package quiz.ui;

import androidx.appcompat.widget.w1_2;

import quiz.ui.p;

/**
 * Links a menu to its view and position. h() finds entries by menu identity.
 */
public final class MenuEntry {
    public final p menu;
    public final w1_2 menuView;
    public final int position;

    public MenuEntry(w1_2 menuView, p menu, int position) {
        this.menuView = menuView;
        this.menu = menu;
        this.position = position;
    }
}
