/*
 * A radio station from the content JSON; ArrayAdapter rows show its name through toString.
 */
package com.nordedor.podcast.domain;

import java.util.List;

public class Radio {

    private String name;
    private List<String> songs;

    public List<String> getSongs() {
        return songs;
    }

    @Override
    public String toString() {
        return name;
    }
}
