package app.quiz;

import android.view.View;

/**
 * Does nothing on click, whatever the kind.
 */
public final class NoOpClickListener implements View.OnClickListener {
		public final int kind;

		public NoOpClickListener(int kind) {
			this.kind = kind;
		}

		@Override
		public final void onClick(View view) {
			// Clicks are ignored, whatever the kind.
		}
}
