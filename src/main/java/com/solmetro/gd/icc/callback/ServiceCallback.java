package com.solmetro.gd.icc.callback;

/**
 * Callback interface for receiving service events.
 *
 */
public interface ServiceCallback 
{
    /**
     * Function for receiving service events.
     *
     * @param eventCode 			Event code
     * @param eventId 			Event ID
     * @param sourceId 			Source ID
     * @param eventPayload 			Event payload
     * @param isFinal 			Whether this is the final event
     */
    public abstract void onServiceEvent(int eventCode, String eventId, String sourceId, String eventPayload, boolean isFinal);

}
