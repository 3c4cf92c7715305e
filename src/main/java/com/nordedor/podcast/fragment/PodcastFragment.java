/*
 * Lists all podcasts by name from MainActivity's AudioContent. The adapter is built in
 * onViewCreated, so the content must be set before the view is created.
 */
package com.nordedor.podcast.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.nordedor.podcast.MainActivity;

public class PodcastFragment extends ListFragment {

    public static PodcastFragment newInstance() {
        return new PodcastFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps the content's podcast list itself, not a copy.
        setListAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1,
                ((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts()));
    }
}
