/*
 * Lists all radios followed by all podcasts from MainActivity's AudioContent, which must be set
 * before the view is created.
 */
package com.nordedor.podcast.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.AudioContent;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends ListFragment {

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AudioContent.Resources resources = ((MainActivity) getActivity()).getAudioContent().getResources();
        // This is a copy, so addAll leaves the content's radio list unchanged; for example, two
        // radios and one podcast give the rows Radio1, Radio2, Podcast1. Both lists must be
        // non-null.
        List<Object> rows = new ArrayList<>(resources.getRadios());
        rows.addAll(resources.getPodcasts());
        setListAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
