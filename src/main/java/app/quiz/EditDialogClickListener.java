/*
 * Handles the three buttons of the question edit dialog, chosen by kind: 0 cancels, 1 picks an
 * image and any other value removes the shown image. Cancel deletes any pending temporary image
 * file before dismissing. Pick reserves a temporary path under the app's images folder and
 * launches the dialog's picker. Remove only flags the removal and clears the view, leaving file
 * decisions to the save handler.
 */
package app.quiz;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.UUID;

public final class EditDialogClickListener implements View.OnClickListener {

      public final int kind;
      public final EditQuestionDialog dialog;

      public EditDialogClickListener(EditQuestionDialog dialog, int kind) {
         this.kind = kind;
         this.dialog = dialog;
      }

      @Override
      public final void onClick(View view) {
         EditQuestionDialog editDialog = this.dialog;
         switch(this.kind) {
            case 0:
               if (!editDialog.tempImagePath.equals("")) {
                  File tempImage = new File(editDialog.tempImagePath);
                  if (tempImage.exists()) {
                     tempImage.delete();
                  }
               }

               editDialog.tempImagePath = "";
               editDialog.dialog.dismiss();
               return;
            case 1:
               // This flag tells onPause that the pause comes from the picker, so it keeps the
               // temporary path instead of deleting its file.
               editDialog.pickingImage = true;
               // An existing path is reused, so repeated picks in one session target the same file
               // name.
               if (editDialog.tempImagePath.equals("")) {
                  Context context = editDialog.requireContext();
                  String fileName = UUID.randomUUID().toString();
                  String imagesDir = context.getFilesDir().getAbsolutePath() + "/images";
                  File imagesFolder = new File(imagesDir);
                  if (!imagesFolder.exists()) {
                     imagesFolder.mkdir();
                  }

                  editDialog.tempImagePath = imagesDir + "/" + fileName + ".jpg";
               }

               editDialog.imagePicker.launch("image/*");
               return;
            default:
               editDialog.imageRemoved = true;
               editDialog.questionImageView.setImageDrawable(null);
               return;
         }
      }
   }
