/*
 * Runs the launch screen's startup chain, one step after another. First it reads the Google
 * advertising id on a background thread and stores it in RadioApplication. Next it loads the app's
 * audio content and keeps it on MainActivity. Then it looks up the public IP and registers the
 * device. Last, it picks the first real screen from the loaded content's flags. Only a failed or
 * empty content request stops the chain; the IP and device steps move on whatever their outcome.
 */
package com.nordedor.podcast.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.RadioApplication;
import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.domain.Ip;
import com.nordedor.podcast.service.DeviceService;
import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.RadioService;
import com.nordedor.podcast.service.ServiceFactory;
import com.nordedor.podcast.service.request.DeviceRequest;
import com.nordedor.podcast.service.util.IpServiceFactory;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LounchFragment extends Fragment {

    /**
     * content and noData swap visibility when the content request fails or returns no body;
     * loading covers the screen while the requests are running.
     */
    private ConstraintLayout content;
    private ConstraintLayout noData;
    private RelativeLayout loading;
    private Button retry;

    public static LounchFragment newInstance() {
        return new LounchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launch, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        content = view.findViewById(R.id.content);
        noData = view.findViewById(R.id.no_data);
        loading = view.findViewById(R.id.loading);
        retry = view.findViewById(R.id.retry);

        // Retry starts the whole chain again from the advertising-id step and shows the spinner
        // while it runs.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.setVisibility(View.VISIBLE);
                getAdvertisingId();
            }
        });

        //Get Google advertising id
        getAdvertisingId();
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs in doInBackground; onPostExecute then runs on the
     * main thread and continues the chain from there.
     */
    private void getAdvertisingId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String id = null;

                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioApplication.getAppContext());
                    // When the user has limited ad tracking, the "NOT ENABLE" marker is returned
                    // instead of the id, and onPostExecute treats it the same as a failed lookup.
                    if (adInfo.isLimitAdTrackingEnabled())
                        id = "NOT ENABLE";
                    else
                        id = adInfo.getId();

                } catch (Exception e) {
                    // Any failure leaves id null, so the chain still goes on, as if tracking were
                    // disabled.
                    e.printStackTrace();

                }

                return id;

            }

            @Override
            protected void onPostExecute(String advertisingId) {

                // Both null and the marker store disabled with an empty id, so the device request
                // later sends "" as its id.
                if (advertisingId == null || advertisingId.equals("NOT ENABLE")) {
                    RadioApplication.setAdvertisingIdEnable(false);
                    RadioApplication.setAdvertisingId("");
                } else {
                    RadioApplication.setAdvertisingIdEnable(true);
                    RadioApplication.setAdvertisingId(advertisingId);
                }

                getAudioContent();

            }

        }.execute();
    }

    private void getAudioContent() {

        // This is the one step whose failure leaves the user on the no-data view instead of moving
        // on.
        Call<AudioContent> call = ((RadioService) ServiceFactory.RADIO_SERVICE.create()).getAudioContent();
        call.enqueue(new Callback<AudioContent>() {
            @Override
            public void onResponse(Call<AudioContent> call, Response<AudioContent> response) {
                try{
                    // The body is stored on MainActivity before the next step, because openMainApp
                    // later reads it from there. If the fragment is detached, the cast call
                    // throws, and the catch shows the no-data view.
                    if (response.body() != null) {
                        ((MainActivity) getActivity()).setAudioContent(response.body());
                        getCurrentIP();
                    } else {
                        content.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                }catch (Exception ex){
                    content.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }

                loading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<AudioContent> call, Throwable t) {
                content.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getCurrentIP() {

        // The IP lookup is best effort: on a response or a failure it goes on to device
        // registration.
        Call<Ip> call = ((IpService) IpServiceFactory.IP_SERVICE.create()).getPublicIp();
        call.enqueue(new Callback<Ip>() {
            @Override
            public void onResponse(Call<Ip> call, Response<Ip> response) {
                // The IP is stored only when a body came back and the fragment is still attached.
                if (response.body() != null && getActivity() != null) {
                    ((MainActivity) getActivity()).setIp(response.body().getIp());
                }


                launchDeviceService();

            }

            @Override
            public void onFailure(Call<Ip> call, Throwable t) {
                launchDeviceService();
            }
        });
    }

    public void launchDeviceService() {

        // The request pairs the advertising id (possibly empty) with the fixed radio id from Keys.
        DeviceRequest deviceRequest = new DeviceRequest(RadioApplication.getAdvertisingId(), Keys.SharedPreferenceKeys.RADIO_ID);

        Call<Void> call = ((DeviceService) ServiceFactory.DEVICE_SERVICE.create()).storeDevice(deviceRequest);
        // The registration result is ignored: success and failure both open the main app.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                openMainApp();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                openMainApp();
            }
        });
    }

    /**
     * Order of checks: the discover flag "1" wins, then the radio flag "1", otherwise podcasts.
     * With more than one radio or podcast the list screen opens; otherwise the detail screen for
     * item 0 opens. For example, one radio opens RadioSongsFragment for radios.get(0) with "" as
     * its last argument.
     */
    private void openMainApp() {
        // Network callbacks can arrive after the fragment has been detached, and then there is no
        // activity to replace fragments in.
        if (getActivity() == null) return;
        //open proper fragment
        if (((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover() != null
                && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover().equals("1")) {

            try {
                // commitAllowingStateLoss lets the replace go through even if the activity's state
                // was already saved while the requests ran.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, DiscoverFragment.newInstance(), "DiscoverFragment")
                        .commitAllowingStateLoss();
            }catch (Exception ex){
            }

        } else if (((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio() != null
                && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio().equals("1")) {

            // A count of exactly 1 skips the list and opens that single radio directly.
            if (((MainActivity) getActivity()).getAudioContent().getResources().getRadios().size() > 1) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, RadiosFragment.newInstance(), "RadiosFragment")
                        .commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout,
                                RadioSongsFragment.newInstance((MainActivity) getActivity(),
                                        ((MainActivity) getActivity()).getAudioContent().getResources().getRadios().get(0),""),
                                "RadioSongsFragment")
                        .commitAllowingStateLoss();

            }
        } else {
            // Same rule as for radios: more than one podcast opens the list, otherwise the
            // episodes of podcast 0 open, with null for the other two arguments.
            if (((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().size() > 1) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, PodcastFragment.newInstance(), "PodcastFragment")
                        .commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout,
                                PodcastEpisodesFragment.newInstance((MainActivity) getActivity(),
                                        ((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().get(0), null, null),
                                "PodcastEpisodesFragment")
                        .commitAllowingStateLoss();

            }
        }

        ((MainActivity) getActivity()).showBottomAppBar();
    }
}
