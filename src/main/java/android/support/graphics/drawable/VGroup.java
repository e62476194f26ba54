package android.support.graphics.drawable;

import android.graphics.Matrix;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

/**
 * A group of the tree VPathRenderer draws: its own transform localMatrix, the stacked transform
 * stackedMatrix that VPathRenderer sets on each draw, and its children (groups VGroup and paths
 * VPath).
 */
final class VGroup {
    final Matrix stackedMatrix = new Matrix();
    final Matrix localMatrix = new Matrix();
    final ArrayList children = new ArrayList();
    String groupName = null;

    public VGroup() {
    }

    /**
     * A deep copy: child groups and paths are copied too, and every named copy is registered in
     * the given map under its name.
     */
    public VGroup(VGroup copy, ArrayMap map) {
        this.localMatrix.set(copy.localMatrix);
        this.groupName = copy.groupName;
        if (this.groupName != null) {
            map.put(this.groupName, this);
        }
        for (int i = 0; i < copy.children.size(); i++) {
            Object child = copy.children.get(i);
            if (child instanceof VGroup) {
                this.children.add(new VGroup((VGroup) child, map));
            } else if (child instanceof VFullPath) {
                VFullPath path = new VFullPath((VFullPath) child);
                this.children.add(path);
                if (path.pathName != null) {
                    map.put(path.pathName, path);
                }
            } else if (child instanceof VPath) {
                VPath path = new VPath((VPath) child);
                this.children.add(path);
                if (path.pathName != null) {
                    map.put(path.pathName, path);
                }
            }
        }
    }
}
