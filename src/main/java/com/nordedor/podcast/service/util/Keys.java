/*
 * Compile-time constants: the backend and IP-lookup base addresses, a now-playing API base, and
 * the radio id used in RadioService's path and in device registration.
 */
package com.nordedor.podcast.service.util;

public class Keys {

    public static class SharedPreferenceKeys {
        public static final String SERVICE_DOMAIN = "https://radio-backend.example/";
        public static final String IP_SERVICE_URL = "https://radio-backend.example/ipAddress/";
        public static final String SNKAZURACAST_DOMAIN = "https://nowplaying.example/api/nowplaying/";

        public static final String RADIO_ID = "56";
    }
}
