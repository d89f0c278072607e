/*
 * Applies a server reply to the email submission on the UI thread, clearing the loading state
 * first whatever the code.
 */
package com.solrator.ui.fragments;

import com.solrator.AppStorage;
import com.solrator.R;
import com.solrator.model.SubmitEmailResponse;

class EmailSubmitSuccess implements Runnable {

    final EmailSubmitCallback callback;
    final SubmitEmailResponse result;

    EmailSubmitSuccess(EmailSubmitCallback callback, SubmitEmailResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.fragment.setLoading(false);

        // Code 100 stores the email and shows it through showSavedEmail. Codes 101 and 102 show
        // the generic error. Any other code changes nothing beyond the cleared spinner.
        switch(result.getCode()) {
            case 100:
                AppStorage.setPreference(callback.fragment.getContext(), "pref_user_email", callback.email);
                // The fragment's current root view is passed so the email entry row can be found
                // and hidden.
                callback.fragment.showSavedEmail(callback.fragment.getView(), callback.email);
                break;
            case 101:
            case 102:
                callback.fragment.showMessage(callback.fragment.getString(R.string.message_error_uncaught));
                break;
        }
    }
}
