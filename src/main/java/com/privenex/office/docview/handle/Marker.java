/*
 * Empty interface with no methods; HandleInfo reads the assertion status of its class.
 */
package com.privenex.office.docview.handle;

public interface Marker {
}
