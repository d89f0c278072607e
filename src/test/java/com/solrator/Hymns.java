package com.solrator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.solrator.model.Song;
import com.solrator.stubs.HymnalServer;
import com.solrator.tasks.SaveSongsTask;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server's songs, saved through the app's own SaveSongsTask, and the stand-in server
 * itself, serving a copy of them that a test may change.
 */
public final class Hymns {
    public static final Path FILE = Paths.get("stubs/server/songs.json");

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static Song[] save() throws Exception {
        Song[] songs = new Gson().fromJson(Files.readString(FILE), Song[].class);
        new SaveSongsTask(null).execute(songs).get();
        return songs;
    }

    /**
     * Starts the stand-in server on a free port over the given songs file and points the app at it.
     */
    public static HymnalServer serve(Path songsFile) throws Exception {
        HymnalServer server = new HymnalServer(0, songsFile);
        System.setProperty("hymnal.endpoint", server.url());
        return server;
    }

    /**
     * The view of the activity's page that the given fragment type shows.
     */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Runs the main looper and its clock, as the device would, until the condition holds (10 s at
     * most).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
