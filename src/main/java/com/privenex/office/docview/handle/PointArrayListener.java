/*
 * Callback contract: an implementer exposes its DocState and receives point arrays from the editor
 * engine.
 */
package com.privenex.office.docview.handle;

import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY;

public interface PointArrayListener {
    DocState getState();

    void onPointArrayChanged(EDITOR_OBJECT_POINTARRAY ev$EDITOR_OBJECT_POINTARRAY);
}
