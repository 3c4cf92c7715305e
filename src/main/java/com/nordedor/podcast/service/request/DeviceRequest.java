/*
 * Body of the device POST; Gson writes the snake_case field names as JSON keys, for example
 * {"advertising_id":"","radio_id":"56"} in the tests.
 */
package com.nordedor.podcast.service.request;

public class DeviceRequest {

    private String advertising_id;
    private String radio_id;

    public DeviceRequest(String advertisingId, String radioId) {
        this.advertising_id = advertisingId;
        this.radio_id = radioId;
    }
}
