package app.quiz;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.wm0;
import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Dialog for editing a question's text and image. A picked image goes to a temp path and is kept
 * only if the user saves.
 */
public class EditQuestionDialog extends androidx.fragment.app.n_2 {
    public androidx.fragment.app.r_2 imagePicker;
    public EditText questionTextInput;
    public ImageView questionImageView;
    public boolean pickingImage = false;
    public e.i_2 dialog;
    public String tempImagePath = "";
    public boolean imageRemoved;
    public QuizRepository quizUpdater;
    public int quizId;
    public int questionId;
    public final QuestionData questionData = new QuestionData();

		@Override
		public final void C() {
			// While an image is being picked, the temp path is stored under tempPath and the file
			// is kept.
			if (this.pickingImage) {
				String path = this.tempImagePath;
				this.o.putString("tempPath", path);
			}

			// Outside picking, a temp file not claimed by save is deleted, and the path is
			// cleared.
			if (!this.pickingImage && !this.tempImagePath.equals("")) {
				File tempImage = new File(this.tempImagePath);
				if (tempImage.exists()) {
					tempImage.delete();
				}

				this.tempImagePath = "";
			}

			if (this.questionTextInput != null) {
				// Whitespace-only text returns here with a toast, so L is not set in that case.
				if (this.questionTextInput.getText().toString().trim().toLowerCase().replaceAll("\\s+", "").equals("")) {
					Toast.makeText(this.k(), "Cannot save empty question", 0).show();
					return;
				}

				String text = this.questionTextInput.getText().toString();
				// S() prefers tempQuestionText over questionText when it is non-empty, so typed
				// text is restored.
				this.o.putString("tempQuestionText", text);
			}

			this.L = true;
		}

		@Override
		public final Dialog S() {
			Bundle arguments = this.o;
			QuestionData question = this.questionData;
			if (arguments != null) {
				// Ids come only from the bundle. Without a bundle, quizId and questionId stay 0.
				this.quizId = question.quizId = this.o.getInt("quizID");
				this.questionId = question.id = this.o.getInt("questionID");
				question.text = this.o.getString("questionText");
				question.details = this.o.getString("questionDetails");
				String tempText = this.o.getString("tempQuestionText");
				if (tempText != null && !tempText.equals("")) {
					question.text = tempText;
				}
			}

			this.quizUpdater = ((MainActivity) this.D.k()).getDatabase();
			String details = question.details;
			androidx.appcompat.widget.z_2 imageHolder = new androidx.appcompat.widget.z_2(28);
			String imagePath;

			boolean hasImage;
			// A missing or unparseable details string, or a missing questionImagePath key, leaves
			// the holder's path as it was constructed.
			try {
				imagePath = (new JSONObject(details)).getString("questionImagePath");
				imageHolder.l = imagePath;
			} catch (Exception ignored) {
			}

			imagePath = (String) imageHolder.l;
			if (imagePath != null && !imagePath.equals("")) {
				hasImage = true;
			} else {
				hasImage = false;
			}

			wm0 builder = new wm0(this.k());
			LayoutInflater inflater = this.n();
			View view = inflater.inflate(R.layout.edit_question_dialog, null);
			EditText textInput = (EditText) view.findViewById(R.id.questionText);
			this.questionTextInput = textInput;
			this.questionTextInput.setText(question.text);
			Button okButton = (Button) view.findViewById(R.id.okEditQuestion);
			// hasImage is fixed here, so the save handler compares against the image that was
			// present when the dialog opened.
			View.OnClickListener okListener = new SaveQuestionClickListener(this, hasImage, imageHolder);
			okButton.setOnClickListener(okListener);
			((Button) view.findViewById(R.id.cancelEditQuestion)).setOnClickListener(new EditDialogClickListener(this, 0));
			((Button) view.findViewById(R.id.addImage)).setOnClickListener(new EditDialogClickListener(this, 1));
			((Button) view.findViewById(R.id.removeImage)).setOnClickListener(new EditDialogClickListener(this, 2));
			this.questionImageView = (ImageView) view.findViewById(R.id.questionImage);
			if (hasImage) {
				ImageView imageView = this.questionImageView;
				imagePath = (String) imageHolder.l;
				Drawable drawable = Drawable.createFromPath(imagePath);
				imageView.setImageDrawable(drawable);
			}

			builder.h(view);
			this.dialog = builder.g();
			this.dialog.setOnDismissListener(new DismissAction(2, this));
			return this.dialog;
		}

		@Override
		public final void w(Bundle bundle) {
			super.w(bundle);
			c.c_2 contract = new c.c_2(0);
			x1.f_2 callback = new x1.f_2(this);
			androidx.fragment.app.p registryProvider = new androidx.fragment.app.p(this);
			int state = this.j;
			// Registration has to happen no later than creation, so state values above 1 throw.
			if (state > 1) {
				StringBuilder message = new StringBuilder();
				message.append("Fragment ");
				message.append(this);
				message.append(" is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
				String text = message.toString();
				throw new IllegalStateException(text);
			} else {
				AtomicReference launcherReference = new AtomicReference();
				androidx.fragment.app.q_2 registration = new androidx.fragment.app.q_2(this, registryProvider, launcherReference, contract, callback);
				// A non-negative state registers at once. Otherwise the registration is queued in
				// b0.
				if (this.j >= 0) {
					registration.a();
				} else {
					this.b0.add(registration);
				}

				androidx.fragment.app.r_2 launcher = new androidx.fragment.app.r_2(launcherReference);
				this.imagePicker = launcher;
			}
		}

		@Override
		public final void y() {
			this.L = true;
		}
	}
