package com.solmetro.gd.net;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class GDURLStreamHandler 
extends URLStreamHandler
{	
    /**
     * Holds no state, so a single instance can serve any number of URLs.
     */
    public GDURLStreamHandler() {}    
    
    /**
     * Always returns null; this handler opens no connections itself.
     */
    @Override
    protected URLConnection openConnection(URL url) {
        return null;
    }
}
