package com.solmetro.gt.icc;

/**
 * The ICC response handler interface
 *
 */
public interface IccResponseHandler {

    /**
     * Receives a response for an ICC exchange.
     *
     * @param statusCode
     *            The status code for this response.
     */
    void handleResponse(int statusCode, final String targetAppId, final String senderAppPackage, final String senderAppActivity, String protocol,
            boolean isResponse);
}
