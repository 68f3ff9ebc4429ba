/*
 * Resets a SubmissionListFragment open flag whenever one of its dialogs closes, so that dialog can
 * be opened again. The kind picks which flag.
 */
package app.quiz;

import android.content.DialogInterface;

/**
 * On dismiss, clears the matching open flag: kind 0 clears deleteAllDialogOpen, and any other kind
 * clears detailDialogOpen.
 */
public final class SubmissionListDismissListener implements DialogInterface.OnDismissListener {
    public final SubmissionListFragment owner;
    public final int kind;

    public SubmissionListDismissListener(SubmissionListFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SubmissionListFragment fragment = this.owner;
        switch (this.kind) {
            case 0:
                fragment.deleteAllDialogOpen = false;
                break;
            // Any kind other than 0, not only 1, ends here and clears detailDialogOpen.
            default:
                fragment.detailDialogOpen = false;
                break;
        }
    }
}
