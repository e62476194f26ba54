/*
 * Runs a single HTTP probe on an AsyncTask background thread and reports the outcome to a listener
 * on the UI thread. doInBackground calls checkConnectivity, which stores the outcome in the
 * connected field and returns null. onPostExecute then hands that field to the listener. A task
 * instance is meant to be executed once.
 */
package com.solmetro.gd.net.connectivity;

import android.os.AsyncTask;

import com.solmetro.gd.ndkproxy.GDLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ConnectivityCheckTask extends AsyncTask
{

    // Connectivity is assumed only when the probe answers with HTTP 204 and no redirect
    private String checkConnectivity()
    {
        HttpURLConnection httpurlconnection = null;
        try
        {
            httpurlconnection = (HttpURLConnection)(new URL("http://clients3.google.com/generate_204")).openConnection();
            // A redirect leaves the response code at something other than 204, so a redirecting
            // network counts as not connected.
            httpurlconnection.setInstanceFollowRedirects(false);
            // Each timeout is 10 seconds, so a stalled network ends in an IOException and a false
            // result.
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setUseCaches(false);
            // This sends the request; an error status such as 404 throws an IOException here,
            // which also yields false.
            httpurlconnection.getInputStream();
            int i = httpurlconnection.getResponseCode();
            boolean flag = false;
            if(i == 204)
                flag = true;
            connected = flag;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            connected = false;
        }
        finally
        {
            if(httpurlconnection != null)
                httpurlconnection.disconnect();
        }
        // The result is carried in the connected field, not the return value.
        return null;
    }

    private void reportResult(String s)
    {
        super.onPostExecute(s);
        GDLog.log(16, (new StringBuilder("DataConnectivityCheckTask dataConnectivity = ")).append(connected).append("\n").toString());
        // The listener is called without a null check, so the constructor must receive a non-null
        // listener.
        listener.dataConnectivityCheckResult(connected);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return checkConnectivity();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        reportResult((String)result);
    }

    private boolean connected;
    private ConnectivityCheckListener listener;

    public ConnectivityCheckTask(ConnectivityCheckListener connectivitychecklistener)
    {
        listener = connectivitychecklistener;
    }
}
