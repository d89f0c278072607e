package com.solrator.ui.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrator.AppStorage;
import com.solrator.R;
import com.solrator.objects.Chord;
import com.solrator.objects.Title;
import com.solrator.ui.views.FontIcon;
import com.solrator.utils.Utils;

import java.io.IOException;
import java.util.List;

/**
 * Shows one song's lyrics, plays its audio and steps to the previous or next title. LoadTitlesTask
 * and LoadChordTask fill titles, currentIndex and chord.
 */
public class SongDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * CIFRA DA MUSICA QUE ESTA SENDO VISUALIZADA.
     */
    Chord chord;

    /**
     * EXIBE A LETRA DA MUSICA EM FORMATO HTML
     */
    TextView lyricsView;

    /**
     * RECEBE OS EVENTOS PLAY/PAUSE PARA MONITORAR O ESTADO DO PLAYER
     */
    FontIcon playPauseIcon;

    /**
     * AGENDA AS TAREFAS DO PLAYER NA THREAD PRINCIPAL
     */
    private final Handler handler = new Handler();

    /**
     * USADO PARA ATUALIZAR O TEMPO DECORRIDO, BUFFER E OBTER O TEMPO QUANDO O CONTROLE É ACIONADO
     */
    SeekBar seekBar;

    /**
     * EXECUTA O AUDIO DA MUSICA AS TELAS DE DETALHE
     */
    MediaPlayer mediaPlayer;

    /**
     * DURAÇÃO TOTAL DO AUDIO EM MILISECONDS.
     */
    int duration;

    /**
     * DETERMINA SE A MUSICA SELECIONADA ESTA NA LISTA DE FAVORITOS
     */
    private boolean favorite;

    /**
     * INDICA SE O AUDIO ESTAVA TOCANDO QUANDO A TELA FOI PARADA
     */
    private boolean wasPlaying = false;

    /**
     * DETERMINA SE O PLAYER JA FOI CONFIGURADO PELA SECAO
     */
    private boolean prepared = false;

    /**
     * TAREFA QUE CARREGA A CIFRA E PREPARA O AUDIO DA MUSICA ATUAL
     */
    LoadChordTask chordLoader;

    /**
     * DETERMINA A VELOCIDADE DE ROLAGEM DA LETRA
     */
    int scrollStep = 1;

    /**
     * INDICA SE O TEXTO DEVE SER ROLADO
     */
    boolean scrolling = false;

    /**
     * LISTA DE TODOS OS TITULOS
     */
    List<Title> titles = null;

    /**
     * TAREFA QUE CARREGA TODAS AS CANÇÕES DO APLICATIVO
     */
    LoadTitlesTask titleLoader;

    /**
     * EXIBE O INICIO DO TITULO DA MUSICA ATUAL
     */
    TextView titleCounterView;

    /**
     * POSIÇÃO DA MUSICA ATUAL NA LISTA DE TITULOS
     */
    int currentIndex = 0;

    /**
     * Matches by object id, not by reference. Returns -1 when no title has the target's id.
     */
    int indexOfTitle(List<Title> titles, Title target) {
        for (int i = 0; i < titles.size(); i++)
            if (target.getObjectId() == titles.get(i).getObjectId())
                return i;
        return -1;
    }

    /**
     * BLOCO DE EXECUÇÃO QUE ATUALIZA O PLAYER EM TELA.
     */
    final void updateSeekBar() {
        // Progress is a percentage of the duration. At 30000 ms of 120000 ms the bar is set to 25.
        // The float cast keeps integer division from giving 0.
        seekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / duration) * 100));
        // Repeats every 100 ms only while audio plays. Pausing ends the loop, and playPauseSong
        // starts it again.
        if (mediaPlayer.isPlaying()) {
            handler.postDelayed(new ProgressUpdateRunnable(this), 100);
        }
    }

    /**
     * PREPARA O PLAYER DE AUDIO E SINCRONIZAR COM A LETRA DA MUSICA
     */
    final void preparePlayer() {
        // Runs on LoadChordTask's background thread, so icon changes are posted with
        // runOnUiThread.
        final Uri songUri = Uri.parse(chord.getAudioUrl());

        try {
            // A reused player was paused and reset on the UI thread before this load began.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            mediaPlayer.setDataSource(this, songUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
            mediaPlayer.setLooping(false);
            // prepare() blocks until the source is ready, which is why this runs off the main
            // thread.
            mediaPlayer.prepare();
            // Set when prepare succeeds and cleared when it fails. While it is false, onResume
            // loads the titles again.
            prepared = true;
            duration = mediaPlayer.getDuration();

            runOnUiThread(new ResetPlayIconRunnable(this));

        } catch (IOException e) {
            e.printStackTrace();
            // The player is left unprepared, so playPauseSong does not start it.
            prepared = false;
        }
    }

    /**
     * ATUALIZA O TEXTO E MANTEM A MUSICA ATUALIZADA SINCRONIZADA
     */
    final void showLyrics() {
        // With no chord or no chord text, only the title is refreshed.
        if (chord != null && chord.getChords() != null) {
            // Removes the literal two-character sequences backslash-n and backslash-t, not real
            // newlines or tabs.
            String p = chord.getChords().replace("\\n", "").replace("\\t", "");
            // Only text between the first <body> and the next </body> is shown. Blockquotes become
            // bold italic lines.
            String src = p.split("<body>")[1].split("</body>")[0].replace("<br//>", "<br/>").replace("<blockquote>", "<br/><b><i>").replace("</blockquote>", "</i></b><br/>");

            lyricsView.setText(Html.fromHtml(src));
        }
        String songTitle = titles.get(currentIndex).getTitle();
        // The counter shows the part of the title before the first hyphen. A title with no hyphen
        // is shown whole.
        titleCounterView.setText(songTitle.split("-")[0]);
        getSupportActionBar().setTitle(songTitle);
        // The star shows whether this song, not the first one opened, is a favorite.
        favorite = Utils.containsSongNo(AppStorage.getFavoriteIds(this), titles.get(currentIndex).getSongNo());
        invalidateOptionsMenu();
    }

    /**
     * ROLA A LETRA DA MUSICA
     */
    final void scrollLyrics() {
        // Each run scrolls one step and posts the next, so scrolling goes on only while the
        // scrolling flag is set.
        lyricsView.post(new LyricScrollRunnable(this));
    }

    private void shareSong() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, titles.get(currentIndex).getTitle());
        // Shares the raw chord text, not the cleaned HTML shown on screen.
        sendIntent.putExtra(Intent.EXTRA_TEXT, chord.getChords());
        startActivity(Intent.createChooser(sendIntent, "Harpa Song"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_song_detail;
    }

    @Override
    public void initViews() {
        lyricsView = (TextView) findViewById(R.id.webViewLyric);
        playPauseIcon = (FontIcon) findViewById(R.id.fiPlayPause);
        titleCounterView = (TextView) findViewById(R.id.tvTitleSongCounter);
        // An empty title leaves the toolbar title unset until showLyrics sets it after loading.
        setupToolbar("");
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.tvDecrease).setOnClickListener(this);
        findViewById(R.id.tvIncrease).setOnClickListener(this);
        findViewById(R.id.fiPrev).setOnClickListener(this);
        findViewById(R.id.fiNext).setOnClickListener(this);
    }

    @Override
    public void readArguments() {
        // Sets the first star icon. showLyrics sets it again from the favorites for each song
        // shown, and the toggle in onOptionsItemSelected keeps it in step.
        favorite = getIntent().getBooleanExtra("is_favorite_intent", false);
    }

    /**
     * Size in sp, kept between 8 and 30 by the checks in onClick.
     */
    private float textSize = 14;

    /**
     * TRATA OS EVENTOS DE CLIQUE.
     *
     * @param v Android View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDecrease: // DIMINUI O TAMANHO DO TEXTO
                // One sp per tap, checked before changing. At 9 a tap gives 8; at 8 nothing
                // changes.
                if (textSize > 8f) {
                    lyricsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, --textSize);
                }
                break;
            case R.id.tvIncrease: // AUMENTA O TAMANHO DO TEXTO.
                if (textSize < 30f) {
                    lyricsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ++textSize);
                }
                break;
            case R.id.fiPrev: // INICIA A MUSICA ANTERIOR
                // Ignored until the titles are loaded and while a chord is still loading, so only
                // one LoadChordTask runs at a time.
                if (titles != null && chordLoader == null) {
                    if (currentIndex > 0) {
                        currentIndex--;
                        chordLoader = new LoadChordTask(this);
                        chordLoader.execute();
                    }
                }
                break;
            case R.id.fiNext: // INICIA A PROXIMA MUSICA
                if (titles != null && chordLoader == null) {
                    if (currentIndex < titles.size() - 1) {
                        currentIndex++;
                        chordLoader = new LoadChordTask(this);
                        chordLoader.execute();
                    }
                }
                break;
            case R.id.row_airprint:
                showMessageResource(R.string.txt_coming_soon);
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_song_details, menu);

        if (!favorite) {
            menu.findItem(R.id.mnuFavorite).setIcon(R.drawable.ic_star_black);
        } else {
            menu.findItem(R.id.mnuFavorite).setIcon(R.drawable.ic_star_yellow);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No player exists when the screen closes before the first chord load created it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            handler.postDelayed(new ReleasePlayerTask(this), 100);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled by the base class, which finishes the screen. Other items are decided by
        // the switch below.
        super.onOptionsItemSelected(item);
        // Star and share act on the song shown, so they are ignored before its chord has loaded and
        // while another song's chord loads.
        if (chord == null || chordLoader != null) {
            return true;
        }
        boolean handled;
        switch (item.getItemId()) {
            case R.id.mnuFavorite:
                if (!favorite) {
                    // Favorites are stored by song number, not by object id.
                    AppStorage.addFavorite(this, titles.get(currentIndex).getSongNo());
                    item.setIcon(R.drawable.ic_star_yellow);
                    favorite = true;
                } else {
                    AppStorage.removeFavorite(this, titles.get(currentIndex).getSongNo());
                    item.setIcon(R.drawable.ic_star_black);
                    favorite = false;
                }
                handled = true;
                break;
            case R.id.mnuShare:
                shareSong();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollLyrics();
        // Audio restarts only if it was playing when the screen stopped.
        if (wasPlaying) {
            playPauseSong(playPauseIcon);
        }
        // Titles and chord load on the first resume, and again after a failed prepare. A chord
        // load that onStop cancelled starts again.
        if (!prepared) {
            titleLoader = new LoadTitlesTask(this);
            titleLoader.execute();
        } else if (chordLoader != null && chordLoader.isCancelled()) {
            chordLoader = new LoadChordTask(this);
            chordLoader.execute();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saved before pausing so onResume can restart the audio.
        wasPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
        if (wasPlaying) {
            playPauseSong(playPauseIcon);
        }
        // Running loads are cancelled. Their background steps check isCancelled between stages.
        if (chordLoader != null) {
            chordLoader.cancel(true);
        }
        if (titleLoader != null) {
            titleLoader.cancel(true);
        }
    }

    /**
     * COLOCA A MUSICA EM PAUSE OU INICIA A MESMA
     *
     * @param fiPlayPause ICONE DE PLAY/PAUSE
     */
    public void playPauseSong(View fiPlayPause) {
        FontIcon fontIcon = (FontIcon) fiPlayPause;

        // The icon text doubles as the playing state. SeekBarListener resumes audio only when it
        // shows the pause glyph. The seek bar loop starts together with playback. A player whose
        // audio failed to load is not started.
        if (!mediaPlayer.isPlaying()) {
            if (!prepared) {
                return;
            }
            fontIcon.setText(R.string.ic_pause_circle);
            mediaPlayer.start();
            updateSeekBar();
        } else {
            fontIcon.setText(R.string.ic_play_circle);
            mediaPlayer.pause();
        }
    }
}
