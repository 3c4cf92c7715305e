/*
 * Shows one radio's songs, with the adapter set in newInstance before any view exists.
 * ListFragment keeps the adapter and attaches it when its list is created.
 */
package com.nordedor.podcast.fragment;

import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Radio;

public class RadioSongsFragment extends ListFragment {

    public static RadioSongsFragment newInstance(MainActivity activity, Radio radio, String title) {
        RadioSongsFragment fragment = new RadioSongsFragment();
        fragment.setListAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, radio.getSongs()));
        return fragment;
    }
}
