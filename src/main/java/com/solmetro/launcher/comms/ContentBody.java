/*
 * Pairs an HTTP content type with a body object. The body becomes text via toString for sending,
 * and getDisplayString picks a form suited to logging.
 */
package com.solmetro.launcher.comms;

import com.solmetro.launcher.utils.JsonFormatter;

import org.json.JSONObject;

/**
 * Simple wrapper for content of an HTTP request, combining content-type and body this is a read-only object.
 */
public class ContentBody
{
    private final ContentType contentType;
    private final Object body;

    public ContentBody(ContentType type, Object body)
    {
        super();
        contentType = type;
        this.body = body;
    }

    public ContentType getContentType()
    {
        return contentType;
    }

    public Object getBody()
    {
        return body;
    }

    public String getBodyAsString()
    {
        // A null body yields null rather than text. HttpWorker sends this string as the UTF-8
        // request entity.
        return (body != null) ? body.toString() : null;
    }

    public String getDisplayString()
    {
        String retVal;

        if (body instanceof JSONObject)
        {
            JSONObject tmp = (JSONObject) body;
            // A JSON body with an "error" key is shown in compact form. Other JSON objects go
            // through JsonFormatter, and non-JSON bodies fall back to toString.
            retVal = (tmp.opt("error") != null) ? tmp.toString() : JsonFormatter.toJson(tmp);
        } else
        {
            retVal = toString();
        }

        return retVal;
    }

    @Override
    public String toString()
    {
        return contentType + ":" + getBodyAsString();
    }
}
