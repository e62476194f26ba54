package com.privenex.office.docview.handle;

import android.graphics.Point;

/**
 * The selected object as the handle overlay last read it from the engine: its type and edit
 * state, its corners, size and clip, the object being edited inside it, and which handle the
 * touch is on.
 */
public final class DocState {
    public int objectType;
    public int editState;
    public int editInfo;
    public int editingPhase;
    public int groupEnabled;
    public int touchedHandle;
    public int selectionMode;
    public int scaleLock;
    public int caretMode;
    public int effectCount;
    public boolean clipEnabled;
    public Point startPoint = new Point(0, 0);
    public Point endPoint = new Point(0, 0);
    public Point objectSize = new Point(0, 0);
    public Point editingStart = new Point(0, 0);
    public Point editingEnd = new Point(0, 0);
    public Point clipStart = new Point(0, 0);
    public Point clipEnd = new Point(0, 0);

    public int getObjectType() {
        return objectType;
    }
}
