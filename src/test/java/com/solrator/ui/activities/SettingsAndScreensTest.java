/*
 * Drives the settings tab and the small screens reached from it, with HymnalServer answering the
 * newsletter requests. Started activities are read back as short strings, either the class name or
 * action, data and package, so each row's target can be compared whole. Sign-up checks type an
 * address, tap send, wait for the progress bar to hide and then read the message of the dialog
 * shown, if any.
 */
package com.solrator.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrator.AppStorage;
import com.solrator.Hymns;
import com.solrator.R;
import com.solrator.stubs.HymnalServer;
import com.solrator.ui.fragments.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndScreensTest {
    /**
     * Messages of the dialogs shown for a bad address and for a failed request.
     */
    private static final String INVALID = "Informe um endereço de e-mail válido.";
    private static final String ERROR = "Ocorreu um erro. Tente novamente.";
    private HymnalServer server;
    /**
     * Activity whose started intents started() reads; tests switch it when they open another
     * screen.
     */
    private Activity host;

    @Before
    public void startServer() throws Exception {
        // Hymns.serve picks a free port and points the app at it through a system property.
        server = Hymns.serve(Hymns.FILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private View settings() {
        // Each call starts a fresh MainActivity, so a reopened tab reads what was stored, not what
        // an old view shows.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        host = main;
        main.findViewById(R.id.ll_settings).performClick();
        // Idling lets the pager switch to the third page before its fragment view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return Hymns.page(main, SettingsFragment.class);
    }

    private String started() {
        // Takes the next started intent off the queue, so each call reports one start in order; a
        // call with none left fails on null.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Explicit intents give the class name relative to the package; implicit ones give action,
        // data and, when set, the target package.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName()
                : intent.getAction() + " " + intent.getData() + (intent.getPackage() == null ? "" : " " + intent.getPackage());
    }

    /**
     * Types the address, taps send and waits until the request ends; returns the message shown.
     */
    private String send(View root, int input, int button, String email) throws Exception {
        // Clearing earlier dialogs makes a null latest dialog mean this send showed none.
        ShadowDialog.reset();
        ((EditText) root.findViewById(input)).setText(email);
        root.findViewById(button).performClick();
        View progress = root.findViewById(R.id.progressBar);
        Hymns.await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the send showed no dialog, which is what a successful sign-up gives.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void likeAndDislikeRowsOpenTheirScreensAndDislikeOpensTheFeedbackEmail() {
        View settings = settings();
        settings.findViewById(R.id.row_like).performClick();
        assertEquals(".ui.activities.LikeActivity", started());
        settings.findViewById(R.id.row_dislike).performClick();
        assertEquals(".ui.activities.DislikeActivity", started());

        // Host becomes the dislike screen so started() reads the email intent it sends.
        host = Robolectric.setupActivity(DislikeActivity.class);
        assertEquals("Não gostei do app", ((DislikeActivity) host).getSupportActionBar().getTitle());
        host.findViewById(R.id.btn_feedback).performClick();
        assertEquals("android.intent.action.SENDTO mailto:contato@app.example", started());
        assertEquals("Gostei do app",
                Robolectric.setupActivity(LikeActivity.class).getSupportActionBar().getTitle());
    }

    private List<String> clickSocialRows(View settings) {
        List<String> opened = new ArrayList<>();
        for (int row : new int[]{R.id.row_facebook, R.id.row_my_facebook, R.id.row_instagram,
                R.id.row_twitter, R.id.row_youtube, R.id.row_website}) {
            settings.findViewById(row).performClick();
            opened.add(started());
        }
        return opened;
    }

    @Test
    public void socialRowsOpenTheAppWhenInstalledAndTheWebOtherwise() {
        View settings = settings();
        List<String> web = List.of("https://www.facebook.com/examplepage",
                "https://www.facebook.com/exampleuser/?fref=ts", "https://www.instagram.com/exampleuser/",
                "https://twitter.com/exampleuser", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID",
                "http://www.app.example/");
        // Without the apps: only a browser opens these addresses.
        shadowOf(host.getApplication()).checkActivities(true);
        // With activity checks on, a start throws unless some activity resolves the intent; only a
        // browser is registered, for each web address, so every row must end on its web address.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        List<String> expected = new ArrayList<>();
        for (String address : web) {
            shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), browser);
            expected.add("android.intent.action.VIEW " + address);
        }
        assertEquals(expected, clickSocialRows(settings));

        // With checks off every start succeeds. After the two packages are installed, the rows
        // tied to them use app URIs, the third row sends its web address to a named package, and
        // the last two rows still open plain web addresses.
        shadowOf(host.getApplication()).checkActivities(false);
        for (String app : new String[]{"com.facebook.katana", "com.twitter.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(host.getPackageManager()).installPackage(info);
        }
        assertEquals(List.of("android.intent.action.VIEW fb://facewebmodal/f?href=https://www.facebook.com/examplepage",
                "android.intent.action.VIEW fb://facewebmodal/f?href=https://www.facebook.com/exampleuser/?fref=ts",
                "android.intent.action.VIEW https://www.instagram.com/_u/exampleuser/ com.instagram.android",
                "android.intent.action.VIEW twitter://user?user_id=12345678",
                expected.get(4), expected.get(5)), clickSocialRows(settings));
    }

    @Test
    public void newsletterInTheSettingsTab() throws Exception {
        View settings = settings();
        // An empty and a partial address are refused before any request, and the never-set
        // preference still reads null.
        assertEquals(INVALID, send(settings, R.id.etEmail, R.id.btnSend, ""));
        assertEquals(INVALID, send(settings, R.id.etEmail, R.id.btnSend, "ana@"));
        assertNull(AppStorage.getPreference(host, "pref_user_email", String.class));

        // A successful sign-up shows no dialog, hides the form and stores the address.
        assertNull(send(settings, R.id.etEmail, R.id.btnSend, "ana@example.com"));
        Hymns.await(() -> settings.findViewById(R.id.rlEmail).getVisibility() == View.GONE);
        assertFalse(host.isFinishing());
        assertEquals("ana@example.com", AppStorage.getPreference(host, "pref_user_email", String.class));
        String shown = "Você recebe nosso boletim no e-mail ana@example.com";
        assertEquals(shown, ((TextView) settings.findViewById(R.id.tvEmailDesc)).getText().toString());
        // A fresh settings tab reads the stored address, so the form stays hidden there too.
        View reopened = settings();
        assertEquals(View.GONE, reopened.findViewById(R.id.rlEmail).getVisibility());
        assertEquals(shown, ((TextView) reopened.findViewById(R.id.tvEmailDesc)).getText().toString());

        // Already signed up (101), refused by the server (102), no server.
        AppStorage.setPreference(host, "pref_user_email", "");
        // An empty stored address brings the form back; it is stored as text, so it reads back as
        // an empty string, not null.
        View again = settings();
        assertEquals(ERROR, send(again, R.id.etEmail, R.id.btnSend, "ana@example.com"));
        assertEquals(ERROR, send(again, R.id.etEmail, R.id.btnSend, "bia@example.c"));
        // With the server stopped the request itself fails, and the app shows the same error
        // message as for a refusal.
        server.stop();
        assertEquals(ERROR, send(again, R.id.etEmail, R.id.btnSend, "bia@example.com"));
        // After every failure the form and its button stay, and the stored value is left empty.
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnSend).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rlEmail).getVisibility());
        assertEquals("", AppStorage.getPreference(host, "pref_user_email", String.class));
    }

    @Test
    public void newsletterScreen() throws Exception {
        BoletimActivity boletim = Robolectric.setupActivity(BoletimActivity.class);
        // The decor view holds the whole window, so send() can find the screen's fields in it.
        View root = boletim.getWindow().getDecorView();
        assertEquals("Boletim", boletim.getSupportActionBar().getTitle());
        // A text with no at sign fails the local check; one the server refuses gives the error
        // dialog and the screen stays open.
        assertEquals(INVALID, send(root, R.id.et_email, R.id.btn_submit, "ana"));
        assertEquals(ERROR, send(root, R.id.et_email, R.id.btn_submit, "ana@example.c"));
        assertFalse(boletim.isFinishing());

        // Success shows no dialog, stores the address and then closes the screen once the looper
        // has run.
        assertNull(send(root, R.id.et_email, R.id.btn_submit, "ana@example.com"));
        Hymns.await(boletim::isFinishing);
        assertEquals("ana@example.com", AppStorage.getPreference(boletim, "pref_user_email", String.class));

        boletim = Robolectric.setupActivity(BoletimActivity.class);
        root = boletim.getWindow().getDecorView();
        // A second sign-up with the same address is turned down, and so is any request once the
        // server is stopped; the button stays visible and the screen open.
        assertEquals(ERROR, send(root, R.id.et_email, R.id.btn_submit, "ana@example.com"));
        server.stop();
        assertEquals(ERROR, send(root, R.id.et_email, R.id.btn_submit, "bia@example.com"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(boletim.isFinishing());
    }

    @Test
    public void notificationAndTestScreensOpen() {
        NotificationActivity notification = Robolectric.setupActivity(NotificationActivity.class);
        assertEquals("Notificações", notification.getSupportActionBar().getTitle());
        // isShown is true only if the toolbar and every ancestor are visible and attached to a
        // window.
        assertTrue(Robolectric.setupActivity(TestActivity.class).findViewById(R.id.toolbar).isShown());
    }
}
