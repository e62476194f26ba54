/*
 * HTTP verbs a ServiceRequest can use; HttpWorker maps each to its Apache request class.
 */
package com.solmetro.launcher.comms;

public enum HttpMethod
{
    POST,
    PUT,
    DELETE,
    GET
}
