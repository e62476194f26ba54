package com.solmetro.gd.net;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Stand-in for the container runtime's HTTP client, a repackaged Apache HttpClient that sends
 * through the container's secure channel. This one is the served Apache HttpClient itself and
 * connects directly.
 */
public class GDHttpClient extends DefaultHttpClient {
}
