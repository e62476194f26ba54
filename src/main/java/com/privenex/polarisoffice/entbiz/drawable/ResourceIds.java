/*
 * Holds two fixed integer resource identifiers as public constants.
 */
package com.privenex.polarisoffice.entbiz.drawable;

final public class ResourceIds {
    public static final int firstResourceId = 2131361807;
    public static final int secondResourceId = 2131361809;
}
