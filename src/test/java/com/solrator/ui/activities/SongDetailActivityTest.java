/*
 * Drives SongDetailActivity step by step through its ActivityController over the saved hymns,
 * whose audio is registered with Robolectric's MediaPlayer shadow. Each screen is opened with a
 * Title from the sorted list and a favorite flag, then waited on until both loader tasks have
 * cleared and the main content shows. Tests cover lyrics styling, text size limits, previous and
 * next, playback and seeking, failed audio, the menu and leaving while a load runs.
 */
package com.solrator.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrator.AppStorage;
import com.solrator.Hymns;
import com.solrator.R;
import com.solrator.model.Song;
import com.solrator.objects.Title;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SongDetailActivityTest {
    /**
     * Kept so tests can move the activity through pause, stop, restart and destroy themselves.
     */
    private ActivityController<SongDetailActivity> controller;
    private SongDetailActivity activity;

    @Before
    public void saveHymns() throws Exception {
        // The device knows each hymn's audio: two minutes long.
        for (Song song : Hymns.save()) {
            // MediaInfo takes a duration of 120000 ms and a preparation delay of 0, so preparing
            // an audio URL finishes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAudioUrl()),
                    new ShadowMediaPlayer.MediaInfo(120_000, 0));
        }
    }

    /**
     * Starts the hymn screen up to onResume; its titles and chord load while the looper runs.
     */
    private SongDetailActivity resume(int index, boolean favorite) throws Exception {
        // The index is into the sorted titles: 0 is hymn 1, 1 is hymn 2, 3 is hymn 12 and 4 is
        // hymn 112.
        Intent intent = new Intent(Hymns.context(), SongDetailActivity.class)
                .putExtra("song_title_intent", Title.getAllSorted().get(index))
                .putExtra("is_favorite_intent", favorite);
        // Stops at resume without making the window visible, so tests can act before the hymn has
        // loaded.
        controller = Robolectric.buildActivity(SongDetailActivity.class, intent).create().start().postCreate(null).resume();
        activity = controller.get();
        return activity;
    }

    private SongDetailActivity open(int index, boolean favorite) throws Exception {
        resume(index, favorite);
        // Making the activity visible attaches its window so its views are shown.
        controller.visible();
        awaitLoaded();
        return activity;
    }

    private MenuItem star() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mnuFavorite);
    }

    private void awaitLoaded() throws Exception {
        // The load counts as done when both loader fields are null and the main content is
        // visible.
        Hymns.await(() -> activity.chordLoader == null && activity.titleLoader == null
                && activity.findViewById(R.id.rlMainContent).getVisibility() == View.VISIBLE);
    }

    private String shownTitle() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private void click(int id) throws Exception {
        // Waits after the click, as a click may start a new load.
        activity.findViewById(id).performClick();
        awaitLoaded();
    }

    @Test
    public void showsTheLyricsWithTheChorusInBoldItalics() throws Exception {
        open(4, false);
        assertEquals("112 - Castelo Forte", shownTitle());
        // The counter holds the hymn number followed by one space.
        assertEquals("112 ", ((TextView) activity.findViewById(R.id.tvTitleSongCounter)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        Spanned lyrics = (Spanned) activity.lyricsView.getText();
        assertTrue(lyrics.toString().startsWith("Castelo forte é nosso Deus,\nespada e bom escudo."));
        int chorus = lyrics.toString().indexOf("Seu reino é sempre firme");
        Set<Integer> styles = new HashSet<>();
        // Spans over the first character of the chorus must give exactly bold and italic; the
        // first character of the lyrics has none.
        for (StyleSpan span : lyrics.getSpans(chorus, chorus + 1, StyleSpan.class)) styles.add(span.getStyle());
        assertEquals(Set.of(Typeface.BOLD, Typeface.ITALIC), styles);
        assertEquals(0, lyrics.getSpans(0, 1, StyleSpan.class).length);
    }

    @Test
    public void textSizeStepsOneSpBetweenEightAndThirty() throws Exception {
        open(0, false);
        click(R.id.tvIncrease);
        // One step gives 15, so the text starts at 14; at Robolectric's default mdpi density one
        // sp is one pixel.
        assertEquals(15f, activity.lyricsView.getTextSize(), 0f);
        for (int i = 0; i < 20; i++) click(R.id.tvIncrease);
        // Twenty more steps would reach 35 but stop at the 30 ceiling; thirty steps down would
        // reach 0 but stop at 8.
        assertEquals(30f, activity.lyricsView.getTextSize(), 0f);
        for (int i = 0; i < 30; i++) click(R.id.tvDecrease);
        assertEquals(8f, activity.lyricsView.getTextSize(), 0f);
    }

    @Test
    public void previousAndNextStepThroughTheHymnsInOrder() throws Exception {
        open(0, false);
        // Previous on the first hymn keeps it, with no wrap to the last.
        click(R.id.fiPrev);
        assertEquals("1 - Santo, Santo, Santo", shownTitle());
        click(R.id.fiNext);
        assertEquals("2 - Glória ao Rei", shownTitle());
        assertTrue(activity.lyricsView.getText().toString().startsWith("Glória ao Rei"));

        open(4, false);
        // Next on the last hymn keeps it; previous from 112 goes to 12.
        click(R.id.fiNext);
        assertEquals("112 - Castelo Forte", shownTitle());
        click(R.id.fiPrev);
        assertEquals("12 - Cristo, Luz do Mundo", shownTitle());
        assertEquals("12 ", ((TextView) activity.findViewById(R.id.tvTitleSongCounter)).getText().toString());
    }

    @Test
    public void playPauseSeekAndBuffering() throws Exception {
        open(1, false);
        TextView play = activity.findViewById(R.id.fiPlayPause);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(activity.getString(R.string.ic_play_circle), play.getText().toString());

        play.performClick();
        assertEquals(activity.getString(R.string.ic_pause_circle), play.getText().toString());
        assertTrue(activity.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Progress is a percentage: 30000 of 120000 ms is 25.
        assertEquals(25, seekBar.getProgress());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // Starting a drag pauses the audio.
        assertFalse(activity.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        seekBar.setProgress(50);
        drag.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing at 50 seeks to half of 120000 ms, 60000, and plays again.
        assertEquals(60_000, activity.mediaPlayer.getCurrentPosition());
        assertTrue(activity.mediaPlayer.isPlaying());
        // The bar goes on following the audio after the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // Twelve more seconds from 60000 ms is 72000, which is 60 percent.
        assertEquals(60, seekBar.getProgress());

        // MediaPlayer has no public getter for its buffering listener, so the activity's listener
        // is read by reflection and called by hand with 70 percent.
        Field buffering = MediaPlayer.class.getDeclaredField("mOnBufferingUpdateListener");
        buffering.setAccessible(true);
        ((MediaPlayer.OnBufferingUpdateListener) buffering.get(activity.mediaPlayer)).onBufferingUpdate(activity.mediaPlayer, 70);
        assertEquals(70, seekBar.getSecondaryProgress());

        play.performClick();
        assertEquals(activity.getString(R.string.ic_play_circle), play.getText().toString());
        assertFalse(activity.mediaPlayer.isPlaying());

        // Previous while paused loads the hymn without starting the audio.
        activity.findViewById(R.id.fiPrev).performClick();
        // The icon stays on play both at once and after the load, and the audio never starts.
        assertEquals(activity.getString(R.string.ic_play_circle), play.getText().toString());
        assertFalse(activity.mediaPlayer.isPlaying());
        awaitLoaded();
        assertEquals("1 - Santo, Santo, Santo", shownTitle());
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void audioThatFailsToLoadIsNotStarted() throws Exception {
        // Setting this URL as a data source now throws, so the hymn reached with next gets no
        // playable audio.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://hymnal.example/audio/102.mp3"),
                new IOException("offline"));
        open(0, false);
        click(R.id.fiNext);
        assertEquals("2 - Glória ao Rei", shownTitle());
        TextView play = activity.findViewById(R.id.fiPlayPause);
        play.performClick();
        // Play on failed audio leaves the play icon and a stopped player.
        assertEquals(activity.getString(R.string.ic_play_circle), play.getText().toString());
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void theMenuWaitsForTheHymnAndLeavingBeforeItLoadsIsSafe() throws Exception {
        // Only resumed, so the hymn has not loaded yet.
        resume(0, false);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mnuFavorite));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mnuShare));
        // Menu actions before the load are ignored: nothing is stored and nothing is started.
        assertTrue(AppStorage.getFavoriteIds(activity).isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The task is kept before destroy, since the field reads null once loading ends; the wait
        // checks it still runs to its end after the activity is gone.
        AsyncTask<?, ?, ?> titles = activity.titleLoader;
        controller.pause().stop().destroy();
        Hymns.await(() -> titles.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void aHymnLoadCancelledByLeavingStartsAgainOnReturn() throws Exception {
        open(0, false);
        activity.findViewById(R.id.fiNext).performClick();
        // Next starts a chord load that leaving cancels; the wait makes sure it has finished
        // before the screen returns.
        AsyncTask<?, ?, ?> cancelled = activity.chordLoader;
        controller.pause().stop();
        Hymns.await(() -> cancelled.getStatus() == AsyncTask.Status.FINISHED);
        // On return the screen loads the hymn again and shows hymn 2, the one reached by next.
        controller.restart().resume();
        awaitLoaded();
        assertEquals("2 - Glória ao Rei", shownTitle());
    }

    @Test
    public void menuFavoritesSharesAndTheBarKeys() throws Exception {
        open(3, false);
        MenuItem favorite = star();
        // Icons are told apart by the drawable resource they were created from: black is not a
        // favorite, yellow is.
        assertEquals(R.drawable.ic_star_black, shadowOf(favorite.getIcon()).getCreatedFromResId());
        activity.onOptionsItemSelected(favorite);
        assertEquals(R.drawable.ic_star_yellow, shadowOf(favorite.getIcon()).getCreatedFromResId());
        // Each tap toggles hymn 12 in storage as well as the icon.
        assertEquals(java.util.List.of(12), AppStorage.getFavoriteIds(activity));
        activity.onOptionsItemSelected(favorite);
        assertEquals(R.drawable.ic_star_black, shadowOf(favorite.getIcon()).getCreatedFromResId());
        assertTrue(AppStorage.getFavoriteIds(activity).isEmpty());

        // The star follows the hymn shown after next.
        AppStorage.addFavorite(activity, 112);
        // Hymn 112 was made a favorite in storage, so the star reads storage again for the hymn
        // shown after next.
        click(R.id.fiNext);
        assertEquals(R.drawable.ic_star_yellow, shadowOf(star().getIcon()).getCreatedFromResId());
        activity.onOptionsItemSelected(star());
        assertTrue(AppStorage.getFavoriteIds(activity).isEmpty());
        click(R.id.fiPrev);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mnuShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser wrapping a send intent with the title as subject and HTML
        // lyrics as text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("12 - Cristo, Luz do Mundo", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("<blockquote>Luz, luz, bendita luz"));

        activity.findViewById(R.id.row_airprint).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The print row only shows a message dialog.
        assertEquals("Em breve!", message.getText().toString());

        // The menu key is consumed and leaves the screen open; home in the options menu finishes
        // it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
