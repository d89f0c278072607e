/*
 * Retrofit interface for two asynchronous calls whose results arrive through a Callback. One
 * fetches the songs changed since a given time, sent as the last_update_time query parameter. The
 * other posts an email address as a form-encoded field.
 */
package com.solrator.network.api;

import com.solrator.model.SongsResponse;
import com.solrator.model.SubmitEmailResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface SongService {
    @GET("/mobile_get_songs.php")
    void getSongs(@Query("last_update_time") String time, Callback<SongsResponse> cb);

    @FormUrlEncoded
    @POST("/mobile_submit_email.php")
    void submitEmail(@Field("email") String email, Callback<SubmitEmailResponse> cb);
}
