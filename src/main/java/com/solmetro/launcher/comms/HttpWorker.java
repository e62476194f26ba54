/*
 * Executes one HTTP request per message on a background looper and posts the outcome back to a
 * reply handler. RequestQueue sends a ServiceRequest with what 0, and handleMessage hands it to
 * performRequest. performRequest builds and sends an Apache request with this object as the
 * response handler, so handleResponse and buildResponse turn the reply into a ServiceResponse. A
 * caught exception becomes a failure response, and the result goes to replyHandler. The client is
 * created lazily on first use and reused afterwards.
 */
package com.solmetro.launcher.comms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import com.solmetro.gd.net.GDHttpClient;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.LogLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HttpWorker extends Handler implements ResponseHandler
{
    /**
     * Receives each finished ServiceResponse; in RequestQueue this is the queue itself, which
     * clears its pending request and notifies the listener.
     */
    protected final Handler replyHandler;

    protected GDHttpClient httpClient;

    public HttpWorker(Looper looper, Handler replyHandler)
    {
        super(looper);
        this.replyHandler = replyHandler;
    }

    private void createClient()
    {
        httpClient = new GDHttpClient();

        final HttpParams params = httpClient.getParams();
        // Both timeouts are in milliseconds, so connecting and waiting for data each give up after
        // 60 seconds. Stale checking tests a pooled connection before reusing it.
        HttpConnectionParams.setConnectionTimeout(params, 60000);
        HttpConnectionParams.setSoTimeout(params, 60000);
        HttpConnectionParams.setStaleCheckingEnabled(params, true);
    }

    /**
     * main method for executing all http operations.
     *
     * @param serviceRequest
     *            the service request object.
     */
    private void performRequest(final ServiceRequest serviceRequest)
    {
        ServiceResponse serviceResponse = null;
        final StringBuilder msg = new StringBuilder();

        // Lazy creation builds the client on the worker thread the first time a request runs.
        if (needsClient())
            createClient();

        try
        {
            final String strUrl = serviceRequest.getUrl();
            if (TextUtils.isEmpty(strUrl))
                throw new Exception("empty URL for presence");

            final URI uri = new URI(strUrl);

            HttpUriRequest httpUriRequest;

            // A null or unlisted method falls through to GET.
            if (serviceRequest.getMethod() == HttpMethod.POST)
                httpUriRequest = new HttpPost(uri);
            else if (serviceRequest.getMethod() == HttpMethod.PUT)
                httpUriRequest = new HttpPut(uri);
            else if (serviceRequest.getMethod() == HttpMethod.DELETE)
                httpUriRequest = new HttpDelete(uri);
            else
                httpUriRequest = new HttpGet(uri);

            final ContentBody body = serviceRequest.getBody();

            // Only POST and PUT enclose an entity, so a body given for GET or DELETE is not sent.
            // A body with no content type is also skipped.
            if ((body != null) && (body.getContentType() != null)
                    && (httpUriRequest instanceof HttpEntityEnclosingRequestBase))
            {
                httpUriRequest.addHeader("Content-Type", serviceRequest.getBody().getContentType().mimeType);
                ((HttpEntityEnclosingRequestBase) httpUriRequest).setEntity(new StringEntity(serviceRequest.getBody().getBodyAsString(), "UTF-8"));
            }

            httpUriRequest.addHeader("Accept", ContentType.JSON.mimeType);
            // identify client requests
            httpUriRequest.addHeader("x-user-agent", "android");

            httpUriRequest.addHeader("x-gc-version", "2.3");

            // Caller headers are added after the fixed ones. addHeader appends, so a caller header
            // with the same name adds a second value instead of replacing it.
            final RequestHeader[] headers = serviceRequest.getHeaders();
            if (headers != null)
            {
                for (final RequestHeader header : headers)
                    httpUriRequest.addHeader(header.headerName, header.headerValue);
            }

            appendDebugInfo(msg, httpUriRequest, serviceRequest);


            // execute passes the response to handleResponse on this object and returns its
            // ServiceResponse. An unlisted status such as 301 still comes back as a failure
            // response, not an exception.
            serviceResponse = (ServiceResponse) httpClient.execute(httpUriRequest, this);

        } catch (final SocketTimeoutException stEx)
        {
            // This clause must stay ahead of the general Exception catch, since a subclass catch
            // after its superclass does not compile. Both paths give a REQUEST_FAILED response
            // carrying the exception message.
            GDLogger.logErrorTagged(this, "Presence Service", "timeout in performFetch(), returning a fail response");
            serviceResponse = ServiceResponse.failure(stEx.getMessage());
        } catch (final Exception ex)
        {
            GDLogger.logErrorTagged(this, "Presence Service", "performFetch: " + ex);
            serviceResponse = ServiceResponse.failure(ex.getMessage());
        }

        // The detail log runs for success and failure alike; if the request failed before
        // appendDebugInfo, msg is empty.
        GDLogger.logAtLevel(LogLevel.Detail, "Presence Service", this, msg.toString(), null);

        // replyHandler receives the response in the message's obj field.
        replyHandler.sendMessage(Message.obtain(replyHandler, 0, serviceResponse));
    }

    private void appendDebugInfo(final StringBuilder msg, final HttpUriRequest httpUriRequest, final ServiceRequest serviceRequest)
    {
        msg.append("\nHTTP/S Request to URL: ");
        msg.append(serviceRequest.describeBody());
        msg.append("\n");
    }

    /**
     * Populates the headers map with all the headers from the HttpResponse.
     *
     * @param message the HttpResponse
     * @return a map with all the headers from the HttpResponse loaded into it
     */
    private static Map extractHeaders(final HttpResponse message)
    {
        Map ret = null;
        final Header[] hdrs = message.getAllHeaders();

        if (hdrs != null)
        {
            ret = new HashMap();

            List values;
            String keyInLowerCase;
            for (final Header header : hdrs)
            {
                // Lower-casing with Locale.US keeps keys independent of the device locale, so
                // ServiceResponse.create can look up "content-type". Repeated headers keep arrival
                // order: Set-Cookie: a then set-cookie: b gives {set-cookie=[a, b]}.
                keyInLowerCase = header.getName().toLowerCase(Locale.US);

                values = (List) ret.get(keyInLowerCase);
                if (values == null)
                {
                    values = new ArrayList();
                    ret.put(keyInLowerCase, values);
                }

                values.add(header.getValue());
            }
        }

        return ret;
    }

    private boolean needsClient()
    {
        return httpClient == null;
    }

    /**
     * Returns null when there is no entity; a failed read throws. An empty entity gives a
     * zero-length array.
     */
    private byte[] readBody(final HttpResponse message)
    {
        byte[] bytes = null;
        final HttpEntity entity = message.getEntity();

        if (entity != null)
        {
            try
            {
                final InputStream content = entity.getContent();

                int bytesRead;
                final byte[] tempBuffer = new byte[1024];
                final ByteArrayOutputStream contentBytes = new ByteArrayOutputStream();

                // Reads in 1024-byte chunks until read returns -1 at end of stream.
                while ((bytesRead = content.read(tempBuffer)) != -1)
                    contentBytes.write(tempBuffer, 0, bytesRead);

                bytes = contentBytes.toByteArray();

            } catch (final IOException e)
            {
                // Rethrowing unchecked lets buildResponse and handleResponse declare no
                // IOException.
                throw new RuntimeException(e);
            }
        }

        return bytes;
    }

    /**
     * Builds a service response from the given HTTP response.
     */
    public ServiceResponse buildResponse(final HttpResponse message)
    {
        return ServiceResponse.create(message.getStatusLine()
                .getStatusCode(), extractHeaders(message), readBody(message));
    }

    @Override
    public void handleMessage(final Message msg)
    {
        // Messages with any other what code are ignored.
        if (msg.what == 0)
            performRequest((ServiceRequest) msg.obj);
    }

    @Override
    public Object handleResponse(final HttpResponse response)
    {
        // Called by httpClient.execute with the received response; the returned object becomes the
        // result of execute.
        return buildResponse(response);
    }
}
