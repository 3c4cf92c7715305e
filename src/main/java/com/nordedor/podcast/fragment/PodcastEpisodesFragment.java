/*
 * Shows one podcast's episodes, with the adapter set in newInstance before the fragment has a
 * view. ListFragment keeps the adapter and attaches it once its list is created, using the
 * activity as context.
 */
package com.nordedor.podcast.fragment;

import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Podcast;

public class PodcastEpisodesFragment extends ListFragment {

    public static PodcastEpisodesFragment newInstance(MainActivity activity, Podcast podcast, String title, String image) {
        PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
        fragment.setListAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, podcast.getEpisodes()));
        return fragment;
    }
}
