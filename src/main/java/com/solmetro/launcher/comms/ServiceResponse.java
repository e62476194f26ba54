/*
 * Turns an HTTP status, header map and raw body into an immutable result classified by
 * ResponseStatus, or records a request failure with a message. HttpWorker calls create for each
 * received response and failure when the request throws. Consumers check isSuccessful and read the
 * body, which only success responses carry.
 */
package com.solmetro.launcher.comms;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * Builder for service responses.
 * 
 *
 */
public class ServiceResponse
{
    private final ResponseStatus status;
    private final int httpStatusCode;
    private final Map headers;
    private final ContentBody body;
    private final String errorMessage;
    
    
    private ServiceResponse(final ResponseStatus status,
                            final int httpStatus,
                            final Map headers,
                            final ContentBody body,
                            final String errorMessage)
    {
        this.status = status;
        this.httpStatusCode = httpStatus;
        this.headers = headers;
        this.body = body;
        this.errorMessage = errorMessage;
    }

	
	
	/**
	 * Expects lower-case header keys, as HttpWorker's extractHeaders produces, so the
	 * "content-type" lookup matches whatever casing the server used.
	 */
	public static ServiceResponse create(final int status, final Map headerq,
			final byte[] body)
	{
		ServiceResponse result;

		if (isSuccessCode(status)) 
		{
			// content type
			ContentType ct = null;
			final List ctList = (List) headerq.get("content-type");
			if ((ctList != null) && !ctList.isEmpty())
			{
				// Only the first Content-Type value is used.
				ct = ContentType.fromMimeType((String) ctList.get(0));
			}
			String bodyStr = null;
			try 
			{
				// UTF-8 is a standard charset on every Java platform, so this catch does not run
				// in practice.
				bodyStr = new String(body, "UTF-8");
			} 
			catch (UnsupportedEncodingException e) 
			{ /* ignore unsupported encoding */
			}
			result = new ServiceResponse(
					ResponseStatus.HTTP_STATUS_SUCCESSFUL, status, headerq,
					new ContentBody(ct, bodyStr), null);
		} 
		else if (status == 404)
		{
			result = new ServiceResponse(ResponseStatus.HTTP_NOT_FOUND, status,
					headerq, null, null);
		} 
		else if (status == 422)
		{
			result = new ServiceResponse(
					ResponseStatus.HTTP_UNPROCESSABLE_ENTITY, status, headerq,
					null, null);
		} 
		else if (status == 500)
		{
			result = new ServiceResponse(
					ResponseStatus.HTTP_INTERNAL_SERVICE_ERROR, status, headerq,
					null, null);
		} 
		else if (status == 502)
		{
			result = new ServiceResponse(ResponseStatus.HTTP_BAD_GATEWAY,
					status, headerq, null, null);
		} else if (status == 503)
		{
			result = new ServiceResponse(
					ResponseStatus.HTTP_SERVICE_NOT_AVAILABLE, status, headerq,
					null, null);
		} 
		else
		{
			// Any other code, including 1xx and 3xx, becomes a failure. For 301 the status is
			// REQUEST_FAILED, getHttpStatus returns -1, headers are dropped and the message reads
			// "makeServerResponse: bad status 301".
			result = ServiceResponse
					.failure("makeServerResponse: bad status " + status); 
		}

		return result;
	}

	
	public static ServiceResponse failure(String message)
	{
		// -1 marks that no HTTP status was received or kept.
		return new ServiceResponse(
				ResponseStatus.REQUEST_FAILED, -1,
				null, null, message);
	}
    
    private static boolean isSuccessCode(int code)
    {
        return (code >= 200 && code < 300);
    }
    

	public boolean isSuccessful() {
		return (status == ResponseStatus.HTTP_STATUS_SUCCESSFUL);
	}
    
    public int getHttpStatus()
    {
        return httpStatusCode;
    }

    public ContentBody getBody()
    {
        return body;
    }
    
	@Override
	public String toString() 
	{
		StringBuilder res = new StringBuilder();
		res.append("status: ");
		res.append(status);
		res.append(", httpStatus: ");
		res.append(httpStatusCode);
		
		return res.toString();
	}
}
