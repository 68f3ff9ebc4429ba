/*
 * Dialog fragment for editing a question's text and optional image, built from its arguments
 * (quizID, questionID, questionText, questionDetails and a stored tempQuestionText). onCreate
 * registers the image picker. onCreateDialog reads the image path out of the details JSON and
 * wires the save, cancel, add and remove buttons to listeners. onPause keeps or discards
 * in-progress state. Those listeners work through this fragment's public fields, chiefly
 * tempImagePath, pickingImage and imageRemoved, which carry state between the steps.
 */
package app.quiz;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;

import java.io.File;

import org.json.JSONObject;

public class EditQuestionDialog extends androidx.fragment.app.DialogFragment {
    public ActivityResultLauncher<String> imagePicker;
    public EditText questionTextInput;
    public ImageView questionImageView;
    public boolean pickingImage = false;
    public AlertDialog dialog;
    /**
     * An empty string means no pending image file. Otherwise it holds a path in the images folder,
     * which cancel, pause or save then deletes or adopts.
     */
    public String tempImagePath = "";
    /**
     * Set only by the remove button and read only when saving, where it decides whether the stored
     * and temporary files are deleted.
     */
    public boolean imageRemoved;
    public QuizRepository repository;
    public int quizId;
    /**
     * Both ids are copied from the arguments and handed to the update task on save.
     */
    public int questionId;
    public final QuestionData questionData = new QuestionData();

		@Override
		public final void onPause() {
			super.onPause();
			// A pause caused by the open picker still needs the temporary path for the picked
			// result, so the path is recorded rather than discarded.
			if (this.pickingImage) {
				getArguments().putString("tempPath", this.tempImagePath);
			}

			// Any other pause deletes the temporary image, so an abandoned pick leaves no file
			// behind.
			if (!this.pickingImage && !this.tempImagePath.equals("")) {
				File tempImage = new File(this.tempImagePath);
				if (tempImage.exists()) {
					tempImage.delete();
				}

				this.tempImagePath = "";
			}

			if (this.questionTextInput != null) {
				// Whitespace-only text returns here with a toast, and the typed text is not kept.
				if (this.questionTextInput.getText().toString().trim().toLowerCase().replaceAll("\\s+", "").equals("")) {
					Toast.makeText(this.getActivity(), "Cannot save empty question", Toast.LENGTH_SHORT).show();
					return;
				}

				String text = this.questionTextInput.getText().toString();
				// onCreateDialog prefers tempQuestionText over questionText when it is non-empty, so typed
				// text is restored.
				getArguments().putString("tempQuestionText", text);
			}
		}

		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			Bundle arguments = getArguments();
			QuestionData question = this.questionData;
			if (arguments != null) {
				// The chained assignment fills both this field and the question data from one
				// argument.
				this.quizId = question.quizId = getArguments().getInt("quizID");
				this.questionId = question.id = getArguments().getInt("questionID");
				question.text = getArguments().getString("questionText");
				question.details = getArguments().getString("questionDetails");
				String tempText = getArguments().getString("tempQuestionText");
				// For example, a questionText of "old" with a tempQuestionText of "typed" shows
				// "typed". An empty or absent value keeps "old".
				if (tempText != null && !tempText.equals("")) {
					question.text = tempText;
				}
			}

			// The cast and requireParentFragment mean this dialog must be shown as a child of a
			// fragment whose activity is a MainActivity. Otherwise this line throws.
			this.repository = ((MainActivity) this.requireParentFragment().requireActivity()).getRepository();
			ImageDetailsHolder imageHolder = new ImageDetailsHolder();
			String imagePath;

			boolean hasImage;
			// A missing or unparseable details string, or a missing questionImagePath key, leaves
			// the holder's path as it was constructed. The holder keeps the parsed details (an
			// empty object when they don't parse), which the save handler writes back.
			imageHolder.details = new JSONObject();
			try {
				// For example, details of {"questionImagePath":"/files/images/a.jpg"} set the
				// holder's path to "/files/images/a.jpg".
				imagePath = (imageHolder.details = new JSONObject(question.details)).getString("questionImagePath");
				imageHolder.imagePath = imagePath;
			} catch (Exception ignored) {
			}

			imagePath = imageHolder.imagePath;
			// hasImage records whether the question had an image when opened. The save listener
			// uses it to tell replacing an image from adding a first one.
			if (imagePath != null && !imagePath.equals("")) {
				hasImage = true;
			} else {
				hasImage = false;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
			View view = this.requireActivity().getLayoutInflater().inflate(R.layout.edit_question_dialog, null);
			EditText textInput = view.findViewById(R.id.questionText);
			this.questionTextInput = textInput;
			this.questionTextInput.setText(question.text);
			Button okButton = view.findViewById(R.id.okEditQuestion);
			View.OnClickListener okListener = new SaveQuestionClickListener(this, hasImage, imageHolder);
			okButton.setOnClickListener(okListener);
			((Button) view.findViewById(R.id.cancelEditQuestion)).setOnClickListener(new EditDialogClickListener(this, 0));
			((Button) view.findViewById(R.id.addImage)).setOnClickListener(new EditDialogClickListener(this, 1));
			((Button) view.findViewById(R.id.removeImage)).setOnClickListener(new EditDialogClickListener(this, 2));
			this.questionImageView = view.findViewById(R.id.questionImage);
			if (hasImage) {
				imagePath = imageHolder.imagePath;
				this.questionImageView.setImageDrawable(Drawable.createFromPath(imagePath));
			}

			builder.setView(view);
			this.dialog = builder.create();
			// The dismiss listener gets kind 2 and this fragment.
			this.dialog.setOnDismissListener(new EditQuestionDismissListener(2, this));
			return this.dialog;
		}

		@Override
		public final void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
			ImagePickedCallback callback = new ImagePickedCallback(this);
			// Registration has to happen no later than creation; the callback copies the picked
			// image to tempImagePath and shows it.
			this.imagePicker = registerForActivityResult(contract, callback);
		}

		@Override
		public final void onDestroy() {
			super.onDestroy();
		}
	}
