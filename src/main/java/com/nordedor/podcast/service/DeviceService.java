/*
 * Registers the device by POSTing a DeviceRequest as JSON to devices; Void discards any response
 * body.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.service.request.DeviceRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceService {

    @POST("devices")
    Call<Void> storeDevice(@Body DeviceRequest deviceRequest);
}
