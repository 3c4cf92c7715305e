/*
 * Builds Retrofit clients for the app's backend: each constant carries an interface, and create
 * builds a new Retrofit on every call. Its callbacks run on the main looper, so they may touch
 * views.
 */
package com.nordedor.podcast.service;

import android.os.Handler;
import android.os.Looper;

import com.nordedor.podcast.service.util.Keys;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum ServiceFactory {
    RADIO_SERVICE(RadioService.class),
    DEVICE_SERVICE(DeviceService.class);

    private final Class<?> service;

    ServiceFactory(Class<?> service) {
        this.service = service;
    }

    public Object create() {
        // A service.domain system property, read on each call, overrides the built-in domain.
        return retrofit(System.getProperty("service.domain", Keys.SharedPreferenceKeys.SERVICE_DOMAIN)).create(service);
    }

    public static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
