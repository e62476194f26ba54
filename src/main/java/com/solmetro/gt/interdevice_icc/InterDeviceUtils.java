/*
 * Builds and parses GDWear addresses: a generic address starts with !!GDWEAR!!, and a
 * node-specific one inserts a node id between NODE_S!! and NODE_E!! markers right after that
 * prefix.
 */
package com.solmetro.gt.interdevice_icc;

public class InterDeviceUtils
{
  public static boolean isInterDeviceAddress(String address)
  {
    return isGDWearAddress(address);
  }
  
  private static boolean isGDWearAddress(String address)
  {
    return ((address != null) && (address.startsWith("!!GDWEAR!!")));
  }
  
  public static boolean isSpecificNodeGDWearAddress(String address)
  {
    return ((address != null) && (address.contains("NODE_S!!")) && (address.contains("NODE_E!!")));
  }
  
  public static String createGenericAddress(String _specificNodeGDWearAddress)
  {
    // 8 is the length of NODE_E!!, so the result is the tail after the marker, without the
    // !!GDWEAR!! prefix.
    return _specificNodeGDWearAddress.substring(_specificNodeGDWearAddress.indexOf("NODE_E!!") + 8);
  }
  
  public static String createSpecificNodeGDWearAddress(String genericAddress, String nodeId)
  {
    if (isSpecificNodeGDWearAddress(genericAddress))
    {
      String generic = genericAddress.substring(genericAddress.indexOf("NODE_E!!") + 8);
      genericAddress = generic;
    }
    else if (genericAddress.startsWith("!!GDWEAR!!"))
    {
      // 10 is the length of !!GDWEAR!!; an input with neither form is used unchanged.
      String generic = genericAddress.substring(10);
      genericAddress = generic;
    }
    // For example, generic !!GDWEAR!!chat with node n1 gives !!GDWEAR!!NODE_S!!n1NODE_E!!chat, and
    // an existing node part is replaced rather than nested.
    return "!!GDWEAR!!" + "NODE_S!!" + nodeId + "NODE_E!!" + genericAddress;
  }
  
  public static String getNodeID(String _specificNodeGDWearAddress)
  {
    String nodeID = null;
    if (isSpecificNodeGDWearAddress(_specificNodeGDWearAddress))
    {
      int start = _specificNodeGDWearAddress.indexOf("NODE_S!!");
      int end = _specificNodeGDWearAddress.indexOf("NODE_E!!");
      // Takes the text between the two markers; the method returns null when either marker is
      // missing.
      nodeID = _specificNodeGDWearAddress.substring(start + 8, end);
    }
    return nodeID;
  }
}
