/*
 * Marker interface that adds no methods to DocSurfaceListener.
 */
package com.privenex.office.viewer;

import com.privenex.office.docview.DocSurfaceListener;

public interface ViewerListener extends DocSurfaceListener {
}
