/*
 * After a failed email request, turns the loading state off so the send button comes back, then
 * shows the generic error message.
 */
package com.solrator.ui.fragments;

import com.solrator.R;

class EmailSubmitFailure implements Runnable {

    final EmailSubmitCallback callback;

    EmailSubmitFailure(EmailSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.setLoading(false);
        callback.fragment.showMessage(callback.fragment.getString(R.string.message_error_uncaught));
    }
}
