/*
 * Declares no methods or constants; it is an empty interface in this package.
 */
package com.privenex.uxcontrol.customwidget;

interface SlidingMarker {
}
