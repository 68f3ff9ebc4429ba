package app.quiz;

import android.content.DialogInterface;

/**
 * On dismiss, clears the matching shown flag: kind 0 clears the first dialog's flag, and any other
 * kind clears the second's.
 */
public final class SubmissionListDismissListener implements DialogInterface.OnDismissListener {
    public final SubmissionListFragment owner;
    public final int kind;

    public SubmissionListDismissListener(SubmissionListFragment fragment, int i2) {
        this.kind = i2;
        this.owner = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        SubmissionListFragment fragment = this.owner;
        switch (i) {
            case 0:
                fragment.deleteAllDialogOpen = false;
                break;
            default:
                fragment.detailDialogOpen = false;
                break;
        }
    }
}
