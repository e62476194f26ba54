package com.solmetro.launcher.comms;

/**
 * Implement a subset of REST HTTP error types for clearer usage.
 */
enum ResponseStatus
{
	/**
	 * isSuccessful is true only for this value.
	 */
	HTTP_STATUS_SUCCESSFUL, // 2xx
	HTTP_STATUS_UNSUCCESSFUL,
	HTTP_NOT_FOUND, // 404
	HTTP_UNPROCESSABLE_ENTITY, // 422
	HTTP_INTERNAL_SERVICE_ERROR, // 500
	HTTP_BAD_GATEWAY, // 502
	HTTP_SERVICE_NOT_AVAILABLE, // 503
	RESPONSE_INVALID,
	REQUEST_FAILED // the request could not be completed.
}
