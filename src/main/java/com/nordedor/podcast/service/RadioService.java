/*
 * Retrofit endpoint that fetches the app's AudioContent from apps/ followed by the fixed RADIO_ID,
 * set at compile time.
 */
package com.nordedor.podcast.service;

import static com.nordedor.podcast.service.util.Keys.SharedPreferenceKeys.RADIO_ID;

import com.nordedor.podcast.domain.AudioContent;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RadioService {

    @GET("apps/" + RADIO_ID)
    Call<AudioContent> getAudioContent();
}
