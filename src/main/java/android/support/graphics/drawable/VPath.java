package android.support.graphics.drawable;

import android.graphics.Path;

/**
 * A path of the tree VPathRenderer draws: its outline, and whether it only clips (isClipPath()).
 */
class VPath {
    final Path outline = new Path();
    String pathName = null;
    boolean isClip = false;

    public VPath() {
    }

    public VPath(VPath copy) {
        this.outline.set(copy.outline);
        this.pathName = copy.pathName;
        this.isClip = copy.isClip;
    }

    /** Puts the outline into the given path. */
    public final void toPath(Path path) {
        path.reset();
        path.addPath(this.outline);
    }

    /** True for a clip path, which sets the clip and is not drawn. */
    public boolean isClipPath() {
        return this.isClip;
    }
}
