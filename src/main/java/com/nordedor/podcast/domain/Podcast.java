/*
 * A podcast from the content JSON; ArrayAdapter rows show its name through toString.
 */
package com.nordedor.podcast.domain;

import java.util.List;

public class Podcast {

    private String name;
    private List<String> episodes;

    public List<String> getEpisodes() {
        return episodes;
    }

    @Override
    public String toString() {
        return name;
    }
}
