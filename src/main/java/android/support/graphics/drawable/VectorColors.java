package android.support.graphics.drawable;

import android.graphics.Color;

/**
 * Colour helper of the drawing tree VPathRenderer.
 */
final class VectorColors {
    private VectorColors() {
    }

    /** The colour with its alpha scaled by the given fraction. */
    static int applyAlpha(int color, float alpha) {
        int scaled = (int) (Color.alpha(color) * alpha);
        return (color & 0xFFFFFF) | (scaled << 24);
    }
}
