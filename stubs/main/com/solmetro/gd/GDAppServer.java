package com.solmetro.gd;

/**
 * Stand-in for the container runtime's record of one server of an application server cluster.
 */
public class GDAppServer {
    public String server;
    public int port;
    public int priority;

    public GDAppServer(String server, int port, int priority) {
        this.server = server;
        this.port = port;
        this.priority = priority;
    }
}
