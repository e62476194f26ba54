/*
 * Immutable description of one HTTP call: identifier, method, URL, optional headers and optional
 * ContentBody. RequestQueue hands it to HttpWorker, which reads the getters to build the request
 * and calls describeBody for its detail log. The same object is then returned to the
 * ResponseListener alongside the response.
 */
package com.solmetro.launcher.comms;

public class ServiceRequest 
{
	private final ContentBody                   body;
	private final RequestHeader[]       headers;
    private final String                        identifier;
    private final HttpMethod                    method;
    private final String                        url;
    
    private ServiceRequest()
    {
        // Makes construction without fields fail, so instances come from the full constructor.
        throw new RuntimeException("default ctor not supported");
    }

    public ServiceRequest(final String identifier,
                          final HttpMethod method,
                          final String url,
                          RequestHeader[] headers,
                          final ContentBody body)
    {
    	this.identifier = identifier;
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }
    
    public HttpMethod getMethod()
    {
        return method;
    }
    
    public String getUrl() {
		return url;
	}
    
    public String getIdentifier() {
		return identifier;
	}
    
    public ContentBody getBody()
    {
        return body;
    }
    
    
    public RequestHeader[] getHeaders()
    {
        return headers;
    }    
    
    
    /**
     * Output starts with a newline and a header line; a missing body prints an indented "Empty
     * body".
     */
    public String describeBody()
    {
        final StringBuilder builder = new StringBuilder("\nRequest Body:\n");
        if (body != null)
        {
            builder.append(body.getDisplayString());
        }
        else
        {
            builder.append("  ").append("Empty body");
        }
        
        return builder.toString();
    }
    
    @Override
    public String toString()
    {
    	// Puts method, URL and quoted identifier on separate lines; needs a non-null method.
    	StringBuilder reqStr = new StringBuilder(getMethod().toString());
    	reqStr.append("\n");
    	reqStr.append(getUrl());
    	reqStr.append("\n(\"").append(getIdentifier());
    	reqStr.append("\")");
    	return reqStr.toString();    	
    }    
}
