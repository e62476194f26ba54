/*
 * Declares native entry points for listing alternative NOCs and checking PINs, including PIN
 * checksums.
 */
package com.solmetro.gd.ndkproxy.enterprise;

public final class GDEProvisionUtil {
  public static native Object[] getListOfAlternativeNocs();
  
  public static native boolean pinCheckForNocSelection(String name);
  
  public static native boolean pinChecksumOk(String pin);
}
