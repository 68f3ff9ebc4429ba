/*
 * Forwards every toolbar item click to a QuizHelper built around this listener, which carries the
 * screen mode and the owning fragment.
 */
package listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import quiz.ui.QuizHelper;

/**
 * The toolbar's item listener for every screen. mode: 2 question editor, 3 quiz editor, 4 quiz
 * list, 5 submissions, any other the play screen; owner is that screen's fragment. The item
 * switch itself is QuizHelper.onMenuItemClick.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final int mode;
    public final Object owner;

    public MenuItemClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // A new helper is made for each click and gets null as the menu; the returned boolean
        // tells the Toolbar whether the click was handled.
        return new QuizHelper(this).onMenuItemClick(null, menuItem);
    }
}
