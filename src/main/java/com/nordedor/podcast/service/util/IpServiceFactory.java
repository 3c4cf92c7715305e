/*
 * Builds the IpService client through ServiceFactory.retrofit with its own base URL, which an
 * ip.service.url system property, read on each call, overrides.
 */
package com.nordedor.podcast.service.util;

import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.ServiceFactory;

public enum IpServiceFactory {
    IP_SERVICE;

    public Object create() {
        return ServiceFactory.retrofit(System.getProperty("ip.service.url", Keys.SharedPreferenceKeys.IP_SERVICE_URL)).create(IpService.class);
    }
}
