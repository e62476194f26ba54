/*
 * Runs the real connectivity check task against a local HTTP server and checks that a 204 answer
 * counts as connected and a redirect does not. Before each test the server starts on a free
 * loopback port, and the JVM's HTTP proxy properties point at it. The task's request for its fixed
 * address therefore arrives there as a proxy request. After each test the properties are cleared
 * and the server is stopped. check runs the task and pumps the main looper until the listener
 * reports.
 */
package com.solmetro.gd.net.connectivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The connectivity check asks its fixed probe address for HTTP 204. The test points that address
 * at this machine with the JVM's HTTP proxy setting, so the probe reaches a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectivityCheckTaskTest {

    private HttpServer server;
    /**
     * Status the server answers with; each test sets it before calling check, and the handler
     * reads it per request.
     */
    private int status;
    /**
     * Request URIs as the server saw them. Through a proxy they arrive in absolute form, which
     * lets the 204 test assert the full probe address.
     */
    private final List<String> asked = new ArrayList<String>();

    @Before
    public void startLocalProbeAnswer() throws Exception {
        // Port 0 picks a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    @After
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        server.stop(0);
    }

    private Boolean check() throws Exception {
        // A one-slot array, because the anonymous listener cannot assign a local; null means no
        // answer yet.
        final Boolean[] result = new Boolean[1];
        ConnectivityCheckTask task = new ConnectivityCheckTask(new ConnectivityCheckListener() {
            @Override
            public void dataConnectivityCheckResult(boolean connected) {
                result[0] = connected;
            }
        });
        task.execute();
        // Up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so a
        // result posted there is delivered. On timeout check returns null, which fails the
        // assertEquals.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void a204AnswerMeansConnected() throws Exception {
        status = 204;
        assertEquals(Boolean.TRUE, check());
        assertEquals("http://clients3.google.com/generate_204", asked.get(0));
    }

    @Test
    public void aRedirectMeansNotConnected() throws Exception {
        status = 302;
        // A redirect status is reported as not connected.
        assertEquals(Boolean.FALSE, check());
    }
}
