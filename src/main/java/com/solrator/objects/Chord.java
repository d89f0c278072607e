/*
 * ActiveAndroid table row holding a song's chord text, modified date and audio URL, keyed by the
 * same object id as that song's Title row. Gson annotations map objectId and chords from JSON, and
 * the four-argument constructor sets every column.
 */
package com.solrator.objects;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

@Table(name = "Chords")
public class Chord extends Model {

    /**
     * Unique column: saving a Chord whose ObjectId already exists replaces the old row, so syncing
     * a song again overwrites it instead of adding a duplicate.
     */
    @SerializedName("objectId")
    @Column(name = "ObjectId", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private int objectId;
    @SerializedName("chords")
    @Column(name = "Chord")
    private String chords;
    @Column(name = "ModifiedDate")
    private String modifiedDate;
    @Column(name = "audioUrl")
    private String audioUrl;

    /**
     * ActiveAndroid needs a no-argument constructor to build instances when it loads rows.
     */
    public Chord() {
        super();
    }

    public Chord(int objectId, String chord, String modifiedDate, String audioUrl) {
        super();
        this.objectId = objectId;
        this.chords = chord;
        this.modifiedDate = modifiedDate;
        this.audioUrl = audioUrl;
    }

    /**
     * Looks up the row by the server object id, not by ActiveAndroid's own row id.
     */
    public static Chord findByObjectId(int objectId) {
        return new Select()
                .from(Chord.class)
                .where("ObjectId = ?", objectId).executeSingle();
    }

    public String getChords() {
        return this.chords;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }
}
