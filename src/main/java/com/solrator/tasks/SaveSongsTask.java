/*
 * Saves each downloaded Song as a Title row and a Chord row that share its object id, all inside
 * one database transaction, then reports null to the listener.
 */
package com.solrator.tasks;

import com.activeandroid.ActiveAndroid;
import com.solrator.listeners.OnResultListener;
import com.solrator.model.Song;
import com.solrator.utils.Utils;
import com.solrator.objects.Chord;
import com.solrator.objects.Title;

public class SaveSongsTask extends CallbackAsyncTask<Song, Void, Void> {

    public SaveSongsTask(OnResultListener callback) {
        super(callback);
    }

    @Override
    protected Void doInBackground(Song... params) {
        return saveSongs(params);
    }

    protected Void saveSongs(Song... params) {
        // The transaction makes every save in the batch commit together; calling endTransaction
        // without setTransactionSuccessful rolls all of them back.
        ActiveAndroid.beginTransaction();
        try {
            for (Song song : params) {
                // The song number comes from the title's leading digits: "14 - Title" gives 14. A
                // title with no number there makes parseInt throw NumberFormatException, which the
                // catch below does not cover, and finally still ends the transaction.
                Title title = new Title(song.getObjectId(), song.getTitle(), song.getModifiedDate(),
                        Utils.parseSongNo(song.getTitle()));
                Chord chord = new Chord(song.getObjectId(), song.getChords(), song.getModifiedDate(),
                        song.getAudioUrl());
                title.save();
                chord.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } catch (NullPointerException e) {
            // A NullPointerException, for example from a null title reaching parseSongNo, skips
            // setTransactionSuccessful, so no row from this batch is kept.
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return null;
    }
}
