/*
 * Receives the result of the email submission request and hands handling to the UI thread with
 * runOnUiThread. A reply with any code goes to EmailSubmitSuccess, and a request error goes to
 * EmailSubmitFailure. The address is kept so the success path can store and show it.
 */
package com.solrator.ui.fragments;

import com.solrator.model.SubmitEmailResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class EmailSubmitCallback implements Callback<SubmitEmailResponse> {

    final SettingsFragment fragment;
    final String email;

    EmailSubmitCallback(SettingsFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void success(SubmitEmailResponse submitEmailResponse, Response response) {
        handleResponse(submitEmailResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.getActivity().runOnUiThread(new EmailSubmitFailure(this));
    }

    public void handleResponse(SubmitEmailResponse result, Response response) {
        fragment.getActivity().runOnUiThread(new EmailSubmitSuccess(this, result));
    }
}
