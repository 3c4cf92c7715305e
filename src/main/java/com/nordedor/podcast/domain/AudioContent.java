/*
 * Holds the content JSON, which Gson maps onto these fields by their exact names, hence the
 * snake_case flags. It has an app part with two flags and a resources part with the radio and
 * podcast lists.
 */
package com.nordedor.podcast.domain;

import java.util.List;

public class AudioContent {

    private App app;
    private Resources resources;

    public App getApp() {
        return app;
    }

    public Resources getResources() {
        return resources;
    }

    public static class App {

        private String flag_discover;
        private String flag_radio;

        public String getFlag_discover() {
            return flag_discover;
        }

        public String getFlag_radio() {
            return flag_radio;
        }
    }

    public static class Resources {

        /**
         * Gson leaves a list null when its key is missing.
         */
        private List<Radio> radios;
        private List<Podcast> podcasts;

        public List<Radio> getRadios() {
            return radios;
        }

        public List<Podcast> getPodcasts() {
            return podcasts;
        }
    }
}
