package com.solmetro.gt.interdevice_icc;

/**
 * Stand-in for the wearable library's node: its address and display name.
 */
public interface InterDeviceObject {

    String getAddress();

    String getName();
}
