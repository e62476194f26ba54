/*
 * Empty marker type; ExternalDisplayGestureProcessor stores one but calls nothing on it.
 */
package com.privenex.document.slide.dualview;

public interface GestureListener {
}
