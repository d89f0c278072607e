/*
 * Closes the first-load error dialog and then finishes the splash activity, which it reaches
 * through the ErrorDialogRunnable that built the dialog.
 */
package com.solrator.ui.activities;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnClickListener {

    final ErrorDialogRunnable owner;

    ErrorDialogDismissListener(ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
