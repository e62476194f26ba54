package com.privenex.user;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the user registration server UserRegister posts to, on this machine (127.0.0.1, a
 * free port): it records the form fields of every registration it receives and answers with one
 * line, "OK" or the error line it is given (e.g. "ERROR=110"). Any other request (the reachability
 * probe) is answered 200 with an empty body.
 */
public final class RegistrationServerStandIn implements AutoCloseable {
    private final HttpServer server;
    private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private volatile String answer = "OK";

    public RegistrationServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The registration address (UserRegister.registerUrl points here). */
    public String registerUrl() {
        return base() + "/dmweb/AddUserInfo.aspx?";
    }

    /** The address the network check connects to (UserRegister.probeUrl). */
    public String probeUrl() {
        return base() + "/";
    }

    /** The line the next registrations are answered with. */
    public void answer(String line) {
        answer = line;
    }

    /** The form fields of each registration received, in order. */
    public List<Map<String, String>> registrations() {
        synchronized (registrations) {
            return new ArrayList<Map<String, String>>(registrations);
        }
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = new byte[0];
        if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().equals("/dmweb/AddUserInfo.aspx")) {
            registrations.add(form(read(exchange.getRequestBody())));
            body = (answer + "\r\n").getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
