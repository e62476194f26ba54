/*
 * Receives SyncService request outcomes; PolicyManager implements it to retry and cache.
 */
package com.solmetro.launcher.policies;

import java.util.Map;

public interface PolicyListener {

  public void onRequestFailed(RequestType requestType);

  public void onPushSuccess(Boolean data);

  public void onPoliciesReceived(Map data);

}
