/*
 * Builds and shows the first-load error dialog over the splash activity. Its single OK button
 * dismisses the dialog and finishes that activity, so a failed first load ends the splash screen.
 */
package com.solrator.ui.activities;

import android.support.v7.app.AlertDialog;

import com.solrator.R;

class ErrorDialogRunnable implements Runnable {

    /**
     * ErrorDialogDismissListener reads this field to finish the activity.
     */
    final SplashActivity activity;

    ErrorDialogRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.message_error_first_load_data)
                .setPositiveButton(R.string.txt_ok, new ErrorDialogDismissListener(this))
                .show();
    }
}
