/*
 * Static helpers for epoch-second times and for building AlertDialogs. Times are whole seconds:
 * nowSeconds divides the millisecond clock, and formatDate multiplies back before formatting. Both
 * dialog builders attach the caller's dismiss listener and wire Cancel to DialogCancelListener.
 */
package app.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own time, date and dialog helpers.
 * Dialogs are returned built but not shown; callers keep them and call show().
 */
public final class QuizUtils {

    /**
     * The private constructor stops instances; every member is static.
     */
    private QuizUtils() {
    }

    /** Now, in epoch seconds. */
    public static Long nowSeconds() {
        // Integer division drops the milliseconds, so 12999 ms gives 12 s. The result is boxed
        // into a Long.
        return System.currentTimeMillis() / 1000L;
    }

    /** Date text for a time in epoch seconds. */
    public static String formatDate(Long seconds) {
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class. Output
        // follows the default locale and time zone. A null seconds throws NullPointerException on
        // unboxing.
        return new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /** Confirm dialog: title, message, OK runs okListener, Cancel only cancels; dismissListener runs on every close. */
    public static AlertDialog confirmDialog(Context context, String title, String message,
            DialogInterface.OnClickListener okListener, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", new DialogCancelListener())
                .create();
        // The dismiss listener is set on the built dialog, so it runs however the dialog closes.
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }

    /**
     * Input dialog from params: title, a field prefilled with text,
     * with its input type, max lines, max length (when not negative) and cancelable flag.
     * OK hands the typed text to each QuizFieldInputCallback in params.callbacks; the params object
     * is the dismiss listener.
     */
    public static AlertDialog inputDialog(Context context, InputDialogSpec params) {
        EditText input = new EditText(context);
        input.setInputType(params.inputType);
        input.setMaxLines(params.maxLines);
        // A negative maxLength skips the filter and allows any length, while 0 would allow no
        // characters.
        if (params.maxLength >= 0) {
            input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(params.maxLength)});
        }
        // The text is set after the filter, so a prefill longer than maxLength is cut by
        // LengthFilter.
        input.setText(params.text);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setView(input)
                .setCancelable(params.cancelable)
                .setPositiveButton("OK", (d, which) -> {
                    String text = input.getText().toString();
                    // Callbacks run in list order with the same text. Each entry is cast, so any
                    // other type throws ClassCastException.
                    for (Object callback : params.callbacks) {
                        ((QuizFieldInputCallback) callback).onInput(text);
                    }
                })
                .setNegativeButton("Cancel", new DialogCancelListener())
                .create();
        // params must implement DialogInterface.OnDismissListener for this call to compile.
        dialog.setOnDismissListener(params);
        return dialog;
    }
}
