/*
 * Plain record of one song, filled by Gson through reflection from the keys named in its
 * annotations and read through getters only. A key missing from the JSON leaves objectId at 0 and
 * the strings null.
 */
package com.solrator.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the songs response's "data" array.
 */
public class Song {
    @SerializedName("objectId") private int objectId;
    @SerializedName("title") private String title;
    @SerializedName("chords") private String chords;
    @SerializedName("modifiedDate") private String modifiedDate;
    @SerializedName("audioUrl") private String audioUrl;

    public int getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getChords() {
        return chords;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
