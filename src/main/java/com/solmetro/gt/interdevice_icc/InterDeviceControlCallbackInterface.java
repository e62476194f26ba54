/*
 * Callback set for an inter-device link, reporting received control, policy and data messages,
 * node connections and disconnections, local debug log lines, and failed message acknowledgements,
 * each tied to an address or node id.
 */
package com.solmetro.gt.interdevice_icc;

public abstract interface InterDeviceControlCallbackInterface
{
  public abstract boolean onControlMessageReceived(int code, String address, String message, boolean flag);
  
  public abstract void onNodeConnected(String nodeId);
  
  public abstract void onNodeDisconnected(String nodeId);
  
  public abstract void onLocalDebugLog(String tag, String message);
  
  public abstract void onPolicyMessageReceived(String address, String policy);
  
  public abstract void onDataReceived(String address, String messageType, String data, int sequence, String messageId, int index, int count);
  
  public abstract void onMessageAcknowledgementError(String address);
}
