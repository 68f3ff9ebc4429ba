/*
 * Settings for a text input dialog, together with that dialog's dismiss handling.
 */
package app.quiz;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * On dismiss, each registered action clears a flag on its fragment: action 0 clears nameDialogOpen,
 * any other clears durationDialogOpen. The remaining fields are not read here.
 */
public final class InputDialogSpec implements DialogInterface.OnDismissListener {

    /**
     * Must hold only QuizFieldInputCallback objects; any other element makes onDismiss throw
     * ClassCastException.
     */
    public final ArrayList callbacks = new ArrayList();
    public boolean cancelable;
    public int maxLines;
    public int inputType;
    public int maxLength = -1;
    public String text;
    public String title;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ArrayList callbacks = this.callbacks;
        if (callbacks.size() > 0) {
            // Every registered callback is visited on each dismiss. With one name callback and one
            // duration callback, both flags are cleared; an empty list does nothing.
            for (int i = 0; i < callbacks.size(); i++) {
                QuizFieldInputCallback callback = (QuizFieldInputCallback) callbacks.get(i);
                int action = callback.action;
                EditQuizFragment fragment = callback.fragment;
                switch (action) {
                    case 0:
                        fragment.nameDialogOpen = false;
                        break;
                    default:
                        fragment.durationDialogOpen = false;
                        break;
                }
            }
        }
    }
}
