/*
 * Callback that receives the true/false outcome of a data connectivity probe.
 */
package com.solmetro.gd.net.connectivity;

public interface ConnectivityCheckListener
{
    public abstract void dataConnectivityCheckResult(boolean flag);
}
