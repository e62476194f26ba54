package android.support.graphics.drawable;

import android.graphics.Path;

/**
 * A path of the tree p draws: its outline e, and whether it only clips (a()).
 */
class o {
    final Path e = new Path();
    String f = null;
    boolean j = false;

    public o() {
    }

    public o(o copy) {
        this.e.set(copy.e);
        this.f = copy.f;
        this.j = copy.j;
    }

    /** Puts the outline into the given path. */
    public final void a(Path path) {
        path.reset();
        path.addPath(this.e);
    }

    /** True for a clip path, which sets the clip and is not drawn. */
    public boolean a() {
        return this.j;
    }
}
