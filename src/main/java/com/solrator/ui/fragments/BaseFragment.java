/*
 * Shared base for the app's fragments. onCreateView inflates the subclass layout, then calls
 * initViews, setListeners and onViewReady in that order. It also offers a one-button message
 * dialog.
 */
package com.solrator.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrator.R;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initViews must run before setListeners. Subclasses create their adapter and look up
        // their views in initViews, and setListeners uses them.
        initViews(view);
        setListeners(view);
        onViewReady();
        return view;
    }

    protected abstract void initViews(View view);
    protected abstract void setListeners(View view);
    protected abstract int getLayoutId();
    protected abstract void onViewReady();

    protected void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        // With a null listener, the OK button only closes the dialog.
        builder.setPositiveButton(getString(R.string.txt_ok), null);
        builder.create().show();
    }

    /**
     * Turns a string resource id into text and shows it through showMessage.
     */
    protected void showMessageResource(int message) {
        showMessage(getString(message));
    }
}
