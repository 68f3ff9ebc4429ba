/*
 * Copies the image chosen in the question dialog's picker into the dialog's temporary file. It
 * then clears the dialog's removed flag and shows the copy in the question image view.
 */
package app.quiz;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.quiz.EditQuestionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Result of the question dialog's image picker: the picked image is copied to the dialog's temp
 * path and shown. Nothing picked leaves things as they were.
 */
public final class ImagePickedCallback implements ActivityResultCallback<Uri> {
    public final EditQuestionDialog dialog;

    public ImagePickedCallback(EditQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        EditQuestionDialog dialog = this.dialog;
        // Cleared first on every result, including a cancelled pick, so the flag never stays set
        // once a result arrives.
        dialog.pickingImage = false;
        if (uri != null) {
            try (InputStream in = dialog.requireContext().getContentResolver().openInputStream(uri);
                    OutputStream out = new FileOutputStream(dialog.tempImagePath)) {
                // Streams the bytes in 8 KiB chunks until read returns -1. Both streams close when
                // the try block ends, whether it returns or throws.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                dialog.imageRemoved = false;
                // The view loads from the written file, not from the picked uri.
                dialog.questionImageView.setImageDrawable(Drawable.createFromPath(dialog.tempImagePath));
                return;
            } catch (Exception e) {
                // an unreadable pick is treated as nothing picked
            }
        }
        // No file at the temp path: drop the path so a save does not record a missing file.
        if (!new File(dialog.tempImagePath).exists()) {
            dialog.tempImagePath = "";
        }
    }
}
