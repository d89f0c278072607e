/*
 * Gson-mapped reply to the song list request: a status code and an array of songs.
 */
package com.solrator.model;

import com.google.gson.annotations.SerializedName;

public class SongsResponse {
    @SerializedName("code") private int code;
    @SerializedName("data") private Song[] data;

    public int getCode() {
        return code;
    }

    public Song[] getData() {
        return data;
    }
}
