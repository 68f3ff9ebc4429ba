/*
 * Saves the edited question when the dialog's OK button is pressed. It rejects text that is empty
 * once whitespace is removed. Otherwise it shows the parent EditQuestionFragment's loading views
 * and settles which image file the question keeps. It then writes that path into the details JSON,
 * starts an UpdateQuestionTask on a new thread and dismisses the dialog. hadImage is whether the
 * question had an image when the dialog opened.
 */
package app.quiz;

import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class SaveQuestionClickListener implements View.OnClickListener {
    public final EditQuestionDialog dialog;
    public final boolean hadImage;
    public final ImageDetailsHolder imageHolder;

    public SaveQuestionClickListener(
        EditQuestionDialog dialog,
        boolean hadImage,
        ImageDetailsHolder imageHolder
    ) {
        this.dialog = dialog;
        this.imageHolder = imageHolder;
        this.hadImage = hadImage;
    }

		@Override
		public final void onClick(View view) {
			if (this.dialog.questionTextInput.getText().toString().trim().toLowerCase().replaceAll("\\s+", "").equals("")) {
				Toast.makeText(this.dialog.getActivity(), "Cannot save empty question", Toast.LENGTH_SHORT).show();
			} else {
				String questionText = this.dialog.questionTextInput.getText().toString();
				EditQuestionFragment parent = (EditQuestionFragment) this.dialog.getParentFragment();
				parent.toolbar.setVisibility(View.GONE);
				parent.loadingBackground.setVisibility(View.VISIBLE);
				parent.loadingIcon.setVisibility(View.VISIBLE);
				// Decides which image file is kept, replaced or deleted before saving.
				if (!this.hadImage || this.dialog.tempImagePath.equals("") || this.dialog.imageRemoved) {
					// This test skips the case of an old image with no new pick and no removal, so
					// the stored path is kept unchanged.
					if (!this.hadImage || !this.dialog.tempImagePath.equals("") || this.dialog.imageRemoved) {
						// Removal wins over a new pick. The old file and any picked file are both
						// deleted, and the path becomes empty.
						if (this.hadImage && this.dialog.imageRemoved) {
							File oldImage = new File(this.imageHolder.imagePath);
							if (oldImage.exists()) {
								oldImage.delete();
							}

							if (!this.dialog.tempImagePath.equals("")) {
								oldImage = new File(this.dialog.tempImagePath);
								if (oldImage.exists()) {
									oldImage.delete();
								}
							}

							this.imageHolder.imagePath = "";
						} else if (!this.hadImage && this.dialog.imageRemoved) {
							if (!this.dialog.tempImagePath.equals("")) {
								File tempImage = new File(this.dialog.tempImagePath);
								if (tempImage.exists()) {
									tempImage.delete();
								}
							}

							this.imageHolder.imagePath = "";
						} else if (!this.hadImage && !this.dialog.imageRemoved && !this.dialog.tempImagePath.equals("")) {
							this.imageHolder.imagePath = this.dialog.tempImagePath;
						}
					}
				} else {
					// Reached only when hadImage is true, a file was picked and nothing was
					// removed. The old file is deleted and the picked one takes its place.
					File replacedImage = new File(this.imageHolder.imagePath);
					if (replacedImage.exists()) {
						replacedImage.delete();
					}

					this.imageHolder.imagePath = this.dialog.tempImagePath;
				}

				try {
					// put overwrites any earlier questionImagePath, so a removed image is stored
					// as an empty string.
					this.imageHolder.details.put("questionImagePath", this.imageHolder.imagePath);
				} catch (Exception ignored) {
				}

				String detailsJson = this.imageHolder.details.toString();
				(new Thread(new UpdateQuestionTask(this.dialog.repository, this.dialog.quizId, this.dialog.questionId, questionText, detailsJson))).start();
				// Clearing the path hands the file to the saved question, so onPause no longer deletes
				// it as a leftover.
				this.dialog.tempImagePath = "";
				this.dialog.dialog.dismiss();
			}
		}
    }
