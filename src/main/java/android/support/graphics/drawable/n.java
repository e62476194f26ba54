package android.support.graphics.drawable;

import android.graphics.Matrix;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

/**
 * A group of the tree p draws: its own transform j_2, the stacked transform b that p sets on each
 * draw, and its children a_3 (groups n and paths VPath).
 */
final class n {
    final Matrix b = new Matrix();
    final Matrix j_2 = new Matrix();
    final ArrayList a_3 = new ArrayList();
    String f = null;

    public n() {
    }

    /**
     * A deep copy: child groups and paths are copied too, and every named copy is registered in
     * the given map under its name.
     */
    public n(n copy, ArrayMap map) {
        this.j_2.set(copy.j_2);
        this.f = copy.f;
        if (this.f != null) {
            map.put(this.f, this);
        }
        for (int i = 0; i < copy.a_3.size(); i++) {
            Object child = copy.a_3.get(i);
            if (child instanceof n) {
                this.a_3.add(new n((n) child, map));
            } else if (child instanceof VFullPath) {
                VFullPath path = new VFullPath((VFullPath) child);
                this.a_3.add(path);
                if (path.pathName != null) {
                    map.put(path.pathName, path);
                }
            } else if (child instanceof VPath) {
                VPath path = new VPath((VPath) child);
                this.a_3.add(path);
                if (path.pathName != null) {
                    map.put(path.pathName, path);
                }
            }
        }
    }
}
