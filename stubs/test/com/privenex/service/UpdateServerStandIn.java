package com.privenex.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the update server UpdateService asks: on this machine (127.0.0.1, a free port) it
 * serves the version list (/update.xml: one Device entry with its Android major version, the
 * newest build, its download address and file name) and the package that address names.
 */
public final class UpdateServerStandIn implements AutoCloseable {
    private final HttpServer server;
    private final String deviceModel;
    private final String androidMajorVersion;
    private final String version;
    private final String fileName;
    private final byte[] apk;

    public UpdateServerStandIn(String deviceModel, String androidMajorVersion, String version, String fileName, byte[] apk)
            throws IOException {
        this.deviceModel = deviceModel;
        this.androidMajorVersion = androidMajorVersion;
        this.version = version;
        this.fileName = fileName;
        this.apk = apk;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address of the version list: the setting UpdateService gets as DOWNLOAD_URL. */
    public String versionListUrl() {
        return base() + "/update.xml";
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.equals("/update.xml")) {
            body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<Update>\n"
                    + "  <Device model=\"" + deviceModel + "\">\n"
                    + "    <AndroidMajorVersion>" + androidMajorVersion + "</AndroidMajorVersion>\n"
                    + "    <Version>" + version + "</Version>\n"
                    + "    <DownloadURL>" + base() + "/" + fileName + "</DownloadURL>\n"
                    + "    <FileName>" + fileName + "</FileName>\n"
                    + "  </Device>\n"
                    + "</Update>\n").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/" + fileName)) {
            body = apk;
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
