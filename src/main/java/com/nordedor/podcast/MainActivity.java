/*
 * Hosts the screens in the fragment_layout container and keeps the AudioContent that the list
 * fragments read by casting their activity to MainActivity. That content stays null until
 * setAudioContent is called, so those fragments must only be shown afterwards.
 */
package com.nordedor.podcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

public class MainActivity extends FragmentActivity {

    private AudioContent audioContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // replace drops any fragment already in the container, so a recreated activity starts
        // again at the launch screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, LounchFragment.newInstance())
                .commit();
    }

    public void setAudioContent(AudioContent audioContent) {
        this.audioContent = audioContent;
    }

    public AudioContent getAudioContent() {
        return audioContent;
    }

    public void setIp(String ip) {
        new Preferences(this).setString(Preferences.DEVICE_IP, ip);
    }

    public void showBottomAppBar() {
        findViewById(R.id.bottom_app_bar).setVisibility(View.VISIBLE);
    }
}
