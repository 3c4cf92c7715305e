/*
 * Holds the public address that IpService returns, read from the JSON key ip.
 */
package com.nordedor.podcast.domain;

public class Ip {

    private String ip;

    public String getIp() {
        return ip;
    }
}
