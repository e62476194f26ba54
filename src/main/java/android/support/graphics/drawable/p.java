package android.support.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Region;
import android.support.v4.util.ArrayMap;

/**
 * Draws a tree rooted at p into a canvas, scaling from the c by d viewport to the requested w by h
 * size. The scratch matrix k_2, the paths h and i, the lazy PathMeasure and both paints are reused
 * for every child and every call, so two draws on one instance must not run at the same time.
 */
final class p {
    private static final Matrix j = new Matrix();
    Paint m;
    private PathMeasure n_2;
    private final Matrix k_2 = new Matrix();
    float a = 0.0f;
    float b = 0.0f;
    float c = 0.0f;
    float d = 0.0f;
    int e = 255;
    String f = null;
    final ArrayMap g = new ArrayMap();
    final VGroup p;
    private final Path h;
    private final Path i;
    Paint l;
    private int o;

    public p() {
        this.p = new VGroup();
        this.h = new Path();
        this.i = new Path();
    }

    public p(p copy) {
        // The VGroup copy is given this copy's g, not the source's, so both fill the same map.
        this.p = new VGroup(copy.p, this.g);
        this.h = new Path(copy.h);
        this.i = new Path(copy.i);
        this.a = copy.a;
        this.b = copy.b;
        this.c = copy.c;
        this.d = copy.d;
        this.o = copy.o;
        this.e = copy.e;
        this.f = copy.f;
        // Only a named copy is registered, under the same name f, so lookups by name find this
        // copy and not the source.
        if (copy.f != null) {
            this.g.put(copy.f, this);
        }
    }

    private void a(VGroup currentGroup, Matrix currentMatrix,
                   Canvas canvas, int w, int h, ColorFilter filter) {
        // The group's stackedMatrix is overwritten on every draw: first the parent's stacked
        // matrix, then preConcat of localMatrix, so the group's own transform is applied before
        // the parent's.
        currentGroup.stackedMatrix.set(currentMatrix);
        currentGroup.stackedMatrix.preConcat(currentGroup.localMatrix);
        canvas.save();
        for (int i = 0; i < currentGroup.children.size(); i++) {
            Object child = currentGroup.children.get(i);
            if (child instanceof VGroup) {
                a((VGroup) child, currentGroup.stackedMatrix, canvas, w, h, filter);
            } else if (child instanceof VPath) {
                VPath path = (VPath) child;
                // Viewport to output scale. Example: c = 24 and w = 48 give scaleX = 2. A zero c
                // or d gives an infinite or NaN scale.
                float scaleX = w / this.c;
                float scaleY = h / this.d;
                float minScale = Math.min(scaleX, scaleY);
                Matrix groupStackedMatrix = currentGroup.stackedMatrix;
                // postScale puts the viewport scale after the group transform. This matrix places
                // the path; stackedMatrix is left unscaled for the children.
                this.k_2.set(groupStackedMatrix);
                this.k_2.postScale(scaleX, scaleY);
                float[] unitVectors = new float[]{0.0f, 1.0f, 1.0f, 0.0f};
                // mapVectors ignores translation, so only the 2x2 part of the group matrix affects
                // these lengths.
                groupStackedMatrix.mapVectors(unitVectors);
                float scaleToVector = (float) Math.hypot(unitVectors[0], unitVectors[1]);
                float crossScale = (float) Math.hypot(unitVectors[2], unitVectors[3]);
                float maxScale = Math.max(scaleToVector, crossScale);
                // The cross product is the determinant, the area scale of the group matrix.
                // Divided by the longer mapped unit vector it gives the stroke scale. Example: a
                // uniform scale of 2 maps the vectors to (0,2) and (2,0), the cross product is -4,
                // and f = 4 / 2 = 2.
                float crossProduct = (unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]);
                // scale the group matrix applies to stroke widths
                float f = 0.0f;
                // A matrix that collapses both unit vectors would divide by zero. f stays 0 in
                // that case.
                if (maxScale > 0.0f) {
                    f = Math.abs(crossProduct) / maxScale;
                }
                // When the group matrix flattens the path, f is 0 and the path is skipped
                // entirely: it is not clipped, filled or stroked.
                if (f != 0.0f) {
                    path.toPath(this.h);
                    Path path2 = this.h;
                    this.i.reset();
                    // When path.isClipPath() is true, the path only sets the clip. REPLACE drops any
                    // earlier clip, and nothing is filled or stroked.
                    if (path.isClipPath()) {
                        this.i.addPath(path2, this.k_2);
                        canvas.clipPath(this.i, Region.Op.REPLACE);
                    } else {
                        VFullPath fullPath = (VFullPath) path;
                        // Trimming runs only when trimPathStart..trimPathEnd is not the full 0..1
                        // range. Adding trimPathOffset and taking % 1 can wrap the window. Example:
                        // trimPathStart = 0.5, trimPathEnd = 1.0 and trimPathOffset = 0.25 give
                        // start = 0.75 and end = 0.25, so two segments are kept.
                        if (!(fullPath.trimPathStart == 0.0f && fullPath.trimPathEnd == 1.0f)) {
                            float start = (fullPath.trimPathStart + fullPath.trimPathOffset) % 1.0f;
                            float end = (fullPath.trimPathEnd + fullPath.trimPathOffset) % 1.0f;
                            if (this.n_2 == null) {
                                this.n_2 = new PathMeasure();
                            }
                            this.n_2.setPath(this.h, false);
                            float len = this.n_2.getLength();
                            start *= len;
                            end *= len;
                            path2.reset();
                            // A wrapped window is drawn as the tail from start to the length, then
                            // the head from 0 to end.
                            if (start > end) {
                                this.n_2.getSegment(start, len, path2, true);
                                this.n_2.getSegment(0.0f, end, path2, true);
                            } else {
                                this.n_2.getSegment(start, end, path2, true);
                            }
                            path2.rLineTo(0.0f, 0.0f);
                        }
                        // h is reused as scratch. The trimmed or untrimmed path is copied into i
                        // through k_2 before drawing.
                        this.i.addPath(path2, this.k_2);
                        // A fill color of 0 skips the fill. The paint is created once; its color
                        // and filter are set again on each draw.
                        if (fullPath.fillColor != 0) {
                            if (this.m == null) {
                                this.m = new Paint();
                                this.m.setStyle(Paint.Style.FILL);
                                this.m.setAntiAlias(true);
                            }
                            Paint fillPaint = this.m;
                            fillPaint.setColor(VectorColors.applyAlpha(fullPath.fillColor, fullPath.fillAlpha));
                            fillPaint.setColorFilter(filter);
                            canvas.drawPath(this.i, fillPaint);
                        }
                        if (fullPath.strokeColor != 0) {
                            if (this.l == null) {
                                this.l = new Paint();
                                this.l.setStyle(Paint.Style.STROKE);
                                this.l.setAntiAlias(true);
                            }
                            Paint strokePaint = this.l;
                            // A null join or cap leaves the value from the previous stroke on this
                            // reused paint.
                            if (fullPath.strokeLineJoin != null) {
                                strokePaint.setStrokeJoin(fullPath.strokeLineJoin);
                            }
                            if (fullPath.strokeLineCap != null) {
                                strokePaint.setStrokeCap(fullPath.strokeLineCap);
                            }
                            strokePaint.setStrokeMiter(fullPath.strokeMiterlimit);
                            strokePaint.setColor(VectorColors.applyAlpha(fullPath.strokeColor, fullPath.strokeAlpha));
                            strokePaint.setColorFilter(filter);
                            // Example: f = 2, minScale = 2 and strokeWidth = 1.5 give a stroke width of 6.
                            strokePaint.setStrokeWidth(f * minScale * fullPath.strokeWidth);
                            canvas.drawPath(this.i, strokePaint);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    public final void a(Canvas canvas, int w, int h) {
        // j is only read and never modified, so every draw starts from the identity matrix.
        a(this.p, j, canvas, w, h, null);
    }
}
