/*
 * Robolectric tests of the splash screen against a local HymnalServer that serves a per-test copy
 * of the hymn data file. Each test reshapes that copy or stops the server, launches
 * SplashActivity, then waits on the main looper or on Hymns.await. It then checks which activity
 * was started, the Title and Chord rows, and the two stored preferences. A first launch must
 * download before leaving and store nothing on failure; a later launch leaves after a delay and
 * syncs from the stored update marker.
 */
package com.solrator.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.solrator.AppStorage;
import com.solrator.Hymns;
import com.solrator.R;
import com.solrator.objects.Chord;
import com.solrator.objects.Title;
import com.solrator.stubs.HymnalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The server rereads this temporary copy on every request, so a test can rewrite it between
     * setup and launch.
     */
    private Path songsFile;
    private HymnalServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        songsFile = Files.createTempFile("songs", ".json");
        // Working on a copy keeps Hymns.FILE untouched when a test rewrites or deletes the songs
        // file.
        Files.copy(Hymns.FILE, songsFile, StandardCopyOption.REPLACE_EXISTING);
        server = Hymns.serve(songsFile);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // deleteIfExists, because the error-code test has already deleted the file itself.
        Files.deleteIfExists(songsFile);
    }

    /**
     * Titles as plain strings, in the order Title.getAllSorted returns them.
     */
    private static List<String> savedTitles() {
        List<String> titles = new ArrayList<>();
        for (Title title : Title.getAllSorted()) titles.add(title.getTitle());
        return titles;
    }

    @Test
    public void firstLaunchDownloadsEveryHymnAndOpensTheMainScreen() throws Exception {
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class).create();
        // Checked right after create: the loading bar shows while the first download runs.
        assertEquals(View.VISIBLE, launch.get().findViewById(R.id.pb_loading).getVisibility());
        SplashActivity splash = launch.start().resume().visible().get();

        Hymns.await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, savedTitles().size());
        assertTrue(Chord.findByObjectId(212).getChords().contains("Castelo forte"));
        assertTrue(AppStorage.getPreference(context, "pref_not_first_time_use_app", Boolean.class));
        // The newest song comes first in the answer, and its modified date is the marker.
        assertEquals("1754179200", AppStorage.getPreference(context, "pref_last_update_time", String.class));
    }

    @Test
    public void firstLaunchWithNoHymnsYetOpensTheMainScreenAndLaterAsksForAll() throws Exception {
        // An empty array makes the server answer code 100 with an empty data array.
        Files.writeString(songsFile, "[]");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Hymns.await(splash::isFinishing);
        assertTrue(AppStorage.getPreference(context, "pref_not_first_time_use_app", Boolean.class));
        // With no songs the marker stays "0", so the next request asks for every song whose
        // modifiedDate is after 0, which is all of them.
        assertEquals("0", AppStorage.getPreference(context, "pref_last_update_time", String.class));
    }

    private void assertFirstLoadFails() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Waits until the error dialog exists rather than for a fixed time.
        Hymns.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.message_error_first_load_data),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the finish can be observed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(savedTitles().isEmpty());
        // A failed first load leaves the app still marked as never loaded, so the next launch
        // tries the full download again.
        assertFalse(AppStorage.getPreference(context, "pref_not_first_time_use_app", Boolean.class));
        assertNull(AppStorage.getPreference(context, "pref_last_update_time", String.class));
    }

    @Test
    public void firstLaunchWithTheServerDownShowsTheErrorAndStoresNothing() throws Exception {
        // Stopped before launch, so the download cannot connect at all.
        server.stop();
        assertFirstLoadFails();
    }

    @Test
    public void firstLaunchWithAnErrorCodeShowsTheErrorAndStoresNothing() throws Exception {
        // With the file gone, Files.readString throws and the server answers code 101.
        Files.delete(songsFile);
        assertFirstLoadFails();
    }

    /**
     * A launch after the first: since the stored marker hymn 7 was added and hymn 112 renamed;
     * hymn 1 was renamed before it, so it is not asked for.
     */
    private SplashActivity launchAgain() throws Exception {
        Hymns.save();
        AppStorage.setPreference(context, "pref_not_first_time_use_app", true);
        AppStorage.setPreference(context, "pref_last_update_time", "1754092800");
        Files.writeString(songsFile, Files.readString(songsFile)
                .replace("1 - Santo, Santo, Santo", "1 - Santo")
                .replace("112 - Castelo Forte", "112 - Castelo Firme")
                .replaceFirst("\\[", "[{\"objectId\":107,\"title\":\"7 - Novo Hino\",\"chords\":\"<body>Novo</body>\","
                        + "\"audioUrl\":\"https://hymnal.example/audio/107.mp3\",\"modifiedDate\":\"1754265600\"},"));

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // A later launch shows no loading bar and does not leave at once: it is still open now and
        // finishing after 1500 ms of main-looper time.
        assertEquals(View.GONE, splash.findViewById(R.id.pb_loading).getVisibility());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return splash;
    }

    @Test
    public void laterLaunchOpensTheMainScreenAndSyncsTheChangesSinceTheMarker() throws Exception {
        launchAgain();
        // 1754265600 is the modifiedDate of the added hymn 7, the newest song, so the marker
        // reaches it only once the sync has stored the answer.
        Hymns.await(() -> "1754265600".equals(AppStorage.getPreference(context, "pref_last_update_time", String.class)));
        // Hymn 1 keeps its old name because its modifiedDate is not after the old marker; the
        // order is numeric, with 12 before 112.
        assertEquals(List.of("1 - Santo, Santo, Santo", "2 - Glória ao Rei", "5 - Jesús, Pastor Amado",
                "7 - Novo Hino", "12 - Cristo, Luz do Mundo", "112 - Castelo Firme"), savedTitles());
    }

    @Test
    public void failedSyncChangesNothing() throws Exception {
        server.stop();
        launchAgain();
        // Real time passes for the failing request, then the main looper runs anything posted, so
        // any change would already show.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, savedTitles().size());
        assertEquals("1754092800", AppStorage.getPreference(context, "pref_last_update_time", String.class));
    }
}
