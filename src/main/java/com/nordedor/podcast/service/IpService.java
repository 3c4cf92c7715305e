/*
 * Fetches an Ip; the path "." resolves to the base URL itself, for example /ipAddress/ in the
 * tests.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.Ip;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpService {

    @GET(".")
    Call<Ip> getPublicIp();
}
