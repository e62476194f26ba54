/*
 * Base class that keeps the controller, context and surface view given to its constructor, plus
 * protected state objects that subclasses assign. Its getters read those objects directly.
 * getObjectType, getHotPoint and getHandleIndex dereference objectInfo, so they throw
 * NullPointerException before it is assigned or after release.
 */
package com.privenex.office.docview.handle;

import android.content.Context;
import android.graphics.Point;
import com.privenex.office.OfficeController;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY;

public class HandleBase {
    protected DocState objectInfo;
    protected OutlineState shapeBounds;
    protected ObjectHandles handles;
    protected HandleState modeHandles;
    protected VertexBuffer vertexBuffer;

    protected Context context;
    protected PhSurfaceView surfaceView;

    protected HandleLayout handleLayout;
    protected HandleInfoPool handleInfoPool;

    protected FlagSet flagSet;
    protected OfficeController editor;

    public HandleBase(Context context, OfficeController editor, PhSurfaceView surfaceView) {
        this.editor = editor;
        this.context = context;
        this.surfaceView = surfaceView;
    }

    /**
     * Leaves editor, handleLayout, handleInfoPool and flagSet in place, so getHandleInfoPool still
     * answers after release.
     */
    public final void release() {            // Drops the held references
        this.context = null;
        this.surfaceView = null;
        this.objectInfo = null;
        this.shapeBounds = null;
        this.handles = null;
        this.modeHandles = null;
        this.vertexBuffer = null;
    }

    /**
     * Empty here; being public and non-final, subclasses can override it to react to a new point
     * array.
     */
    public void onPointArrayChanged(EDITOR_OBJECT_POINTARRAY pointArray) {
    }

    public int getObjectType() {
        return objectInfo.objectType;
    }

    public Point getHotPoint() {
        // Returns the DocState's own Point, not a copy, so a caller that changes it changes
        // objectInfo.
        return objectInfo.objectSize;
    }

    public DocState getObjectInfo() {
        return this.objectInfo;
    }

    public HandleInfoPool getHandleInfoPool() {
        return this.handleInfoPool;
    }

    /**
     * The source depends on objectInfo.editState: mode 2 uses pointCount, mode 4 uses modeHandles, and
     * mode 5 uses the first pool entry's width. Any other mode returns 0.
     */
    public int getHandleIndex() {
        int handleIndex = 0;
        if (objectInfo.editState == 2) {
            handleIndex = this.handles.pointCount;
        } else if (objectInfo.editState == 4) {
            handleIndex = this.modeHandles.rotateAngle;
        } else if (objectInfo.editState == 5) {
            // entries[0] is never null in a pool built by the HandleInfoPool constructor, which
            // fills all 30 slots.
            handleIndex = this.handleInfoPool.entries[0].width;
        }
        return handleIndex;
    }
}
