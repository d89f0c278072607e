/*
 * Settings screen where rows open the like and dislike activities or social pages, and an email
 * form sends the user's address to the server. initViews shows a stored email in place of the
 * form. submitEmail validates the address, switches to the loading state and sends the request;
 * its callbacks later call setLoading and showSavedEmail. Each social link except YouTube first
 * checks for the native app and falls back to a web page.
 */
package com.solrator.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrator.AppStorage;
import com.solrator.R;
import com.solrator.network.api.SongService;
import com.solrator.ui.activities.DislikeActivity;
import com.solrator.ui.activities.LikeActivity;
import com.solrator.utils.ApiClient;
import com.solrator.utils.EmailValidator;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    private EditText emailField;
    private ProgressBar progressBar;
    private Button sendButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews(View view) {
        emailField = (EditText) view.findViewById(R.id.etEmail);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        sendButton = (Button) view.findViewById(R.id.btnSend);

        // A null or empty stored email leaves the entry form visible.
        String savedEmail = AppStorage.getPreference(getContext(), "pref_user_email", String.class);
        if (savedEmail != null && !savedEmail.isEmpty()) {
            showSavedEmail(view, savedEmail);
        }
    }

    @Override
    protected void setListeners(View view) {
        view.findViewById(R.id.row_like).setOnClickListener(this);
        view.findViewById(R.id.row_dislike).setOnClickListener(this);
        view.findViewById(R.id.row_facebook).setOnClickListener(this);
        view.findViewById(R.id.row_my_facebook).setOnClickListener(this);
        view.findViewById(R.id.row_instagram).setOnClickListener(this);
        view.findViewById(R.id.row_twitter).setOnClickListener(this);
        view.findViewById(R.id.row_youtube).setOnClickListener(this);
        view.findViewById(R.id.row_website).setOnClickListener(this);
        // The send button shares this click handler with the rows.
        view.findViewById(R.id.btnSend).setOnClickListener(this);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id. An id not listed here does nothing.
        switch (v.getId()) {
            case R.id.row_like:
                startActivity(new Intent(getActivity(), LikeActivity.class));
                break;
            case R.id.row_dislike:
                startActivity(new Intent(getActivity(), DislikeActivity.class));
                break;
            case R.id.btnSend:
                submitEmail();
                break;
            case R.id.row_website:
                openUrl("http://www.app.example/");
                break;
            case R.id.row_instagram:
                openInstagram();
                break;
            case R.id.row_facebook:
                openFacebookPage();
                break;
            case R.id.row_my_facebook:
                openFacebookProfile();
                break;
            case R.id.row_twitter:
                openTwitter();
                break;
            case R.id.row_youtube:
                openYoutube();
                break;
        }
    }

    /**
     * setPackage limits the intent to the Instagram app. If that app is missing, startActivity
     * throws ActivityNotFoundException and the web profile opens instead.
     */
    private void openInstagram() {
        Uri uri = Uri.parse("https://www.instagram.com/_u/exampleuser/");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        likeIng.setPackage("com.instagram.android");
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleuser/")));
        }
    }

    /**
     * getApplicationInfo throws when the Facebook app is absent, and the catch keeps the web
     * address. An installed but disabled app also keeps it. Only an enabled app switches to the
     * app-scheme link.
     */
    private void openFacebookPage() {
        Uri uri = Uri.parse("https://www.facebook.com/examplepage");
        try {
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/examplepage");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Same app check as openFacebookPage, applied to the profile link.
     */
    private void openFacebookProfile() {
        Uri uri = Uri.parse("https://www.facebook.com/exampleuser/?fref=ts");
        try {
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/exampleuser/?fref=ts");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * getPackageInfo throws when the Twitter app is absent, and the catch then picks the web
     * profile. The new-task flag is added only to the app intent.
     */
    private void openTwitter() {
        Intent intent;
        try {
            getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=12345678"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleuser"));
        }

        startActivity(intent);
    }

    /**
     * Opens the channel page with a plain view intent, leaving the choice of handler to the
     * system.
     */
    private void openYoutube() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
        startActivity(intent);
    }

    /**
     * An empty or invalid address shows a message and sends nothing. Otherwise loading is turned
     * on before the request, which hides the send button while the request runs.
     */
    private void submitEmail() {
        String email = emailField.getText().toString();
        if (TextUtils.isEmpty(email) || !EmailValidator.isValidEmail(email)) {
            showMessageResource(R.string.invalid_email);

        } else {
            setLoading(true);
            // EmailSubmitCallback receives the address so the success path can store and show it.
            ApiClient.create(SongService.class).submitEmail(email, new EmailSubmitCallback(this, email));
        }
    }

    /**
     * Takes a root view because EmailSubmitSuccess passes getView(). It hides the email entry row
     * and shows the saved address after the resource label, separated by a space.
     */
    void showSavedEmail(View root, String email) {
        root.findViewById(R.id.rlEmail).setVisibility(View.GONE);
        TextView emailStatus = (TextView) root.findViewById(R.id.tvEmailDesc);
        emailStatus.setText(getString(R.string.textview_text_email_is) + " " + email);
    }

    /**
     * Shows the progress bar in place of the send button while a request runs. Passing false swaps
     * them back.
     */
    void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens any URL with a view intent.
     */
    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        startActivity(i);
    }
}
