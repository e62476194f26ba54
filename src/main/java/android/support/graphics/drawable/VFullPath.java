package android.support.graphics.drawable;

import android.graphics.Paint;

/**
 * A drawn path: fill colour with its alpha, stroke colour with its alpha, stroke width, line join,
 * line cap and miter limit, and the trim window trimPathStart..trimPathEnd shifted by trimPathOffset.
 */
final class VFullPath extends VPath {
    int fillColor = 0;
    float fillAlpha = 1.0f;
    int strokeColor = 0;
    float strokeAlpha = 1.0f;
    float strokeWidth = 0.0f;
    Paint.Join strokeLineJoin = Paint.Join.MITER;
    Paint.Cap strokeLineCap = Paint.Cap.BUTT;
    float strokeMiterlimit = 4.0f;
    float trimPathStart = 0.0f;
    float trimPathEnd = 1.0f;
    float trimPathOffset = 0.0f;

    public VFullPath() {
    }

    public VFullPath(VFullPath copy) {
        super(copy);
        this.fillColor = copy.fillColor;
        this.fillAlpha = copy.fillAlpha;
        this.strokeColor = copy.strokeColor;
        this.strokeAlpha = copy.strokeAlpha;
        this.strokeWidth = copy.strokeWidth;
        this.strokeLineJoin = copy.strokeLineJoin;
        this.strokeLineCap = copy.strokeLineCap;
        this.strokeMiterlimit = copy.strokeMiterlimit;
        this.trimPathStart = copy.trimPathStart;
        this.trimPathEnd = copy.trimPathEnd;
        this.trimPathOffset = copy.trimPathOffset;
    }
}
