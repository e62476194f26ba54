package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's ICC settings callback: asks the runtime to bring the app
 * to the front for a FRONT request of the given protocol version.
 */
public interface ServicesConfig {

    void onFrontRequest(String version);
}
