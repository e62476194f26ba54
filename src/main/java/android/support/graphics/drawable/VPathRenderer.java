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
 * Draws a tree rooted at rootGroup into a canvas, scaling from the viewportWidth by viewportHeight
 * viewport to the requested w by h size. The scratch matrix finalPathMatrix, the paths path and
 * renderPath, the lazy PathMeasure and both paints are reused for every child and every call, so
 * two draws on one instance must not run at the same time.
 */
final class VPathRenderer {
    private static final Matrix IDENTITY_MATRIX = new Matrix();
    Paint fillPaint;
    private PathMeasure pathMeasure;
    private final Matrix finalPathMatrix = new Matrix();
    float baseWidth = 0.0f;
    float baseHeight = 0.0f;
    float viewportWidth = 0.0f;
    float viewportHeight = 0.0f;
    int rootAlpha = 255;
    String rootName = null;
    final ArrayMap targetsByName = new ArrayMap();
    final VGroup rootGroup;
    private final Path path;
    private final Path renderPath;
    Paint strokePaint;
    private int changingConfigurations;

    public VPathRenderer() {
        this.rootGroup = new VGroup();
        this.path = new Path();
        this.renderPath = new Path();
    }

    public VPathRenderer(VPathRenderer copy) {
        // The VGroup copy is given this copy's targetsByName, not the source's, so both fill the
        // same map.
        this.rootGroup = new VGroup(copy.rootGroup, this.targetsByName);
        this.path = new Path(copy.path);
        this.renderPath = new Path(copy.renderPath);
        this.baseWidth = copy.baseWidth;
        this.baseHeight = copy.baseHeight;
        this.viewportWidth = copy.viewportWidth;
        this.viewportHeight = copy.viewportHeight;
        this.changingConfigurations = copy.changingConfigurations;
        this.rootAlpha = copy.rootAlpha;
        this.rootName = copy.rootName;
        // Only a named copy is registered, under the same name rootName, so lookups by name find
        // this copy and not the source.
        if (copy.rootName != null) {
            this.targetsByName.put(copy.rootName, this);
        }
    }

    private void drawGroupTree(VGroup currentGroup, Matrix currentMatrix,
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
                drawGroupTree((VGroup) child, currentGroup.stackedMatrix, canvas, w, h, filter);
            } else if (child instanceof VPath) {
                VPath vPath = (VPath) child;
                // Viewport to output scale. Example: viewportWidth = 24 and w = 48 give
                // scaleX = 2. A zero viewportWidth or viewportHeight gives an infinite or NaN scale.
                float scaleX = w / this.viewportWidth;
                float scaleY = h / this.viewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix groupStackedMatrix = currentGroup.stackedMatrix;
                // postScale puts the viewport scale after the group transform. This matrix places
                // the path; stackedMatrix is left unscaled for the children.
                this.finalPathMatrix.set(groupStackedMatrix);
                this.finalPathMatrix.postScale(scaleX, scaleY);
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
                // and matrixScale = 4 / 2 = 2.
                float crossProduct = (unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]);
                // scale the group matrix applies to stroke widths
                float matrixScale = 0.0f;
                // A matrix that collapses both unit vectors would divide by zero. matrixScale stays
                // 0 in that case.
                if (maxScale > 0.0f) {
                    matrixScale = Math.abs(crossProduct) / maxScale;
                }
                // When the group matrix flattens the path, matrixScale is 0 and the path is
                // skipped entirely: it is not clipped, filled or stroked.
                if (matrixScale != 0.0f) {
                    vPath.toPath(this.path);
                    this.renderPath.reset();
                    // When vPath.isClipPath() is true, the path only sets the clip. REPLACE drops
                    // any earlier clip, and nothing is filled or stroked.
                    if (vPath.isClipPath()) {
                        this.renderPath.addPath(this.path, this.finalPathMatrix);
                        canvas.clipPath(this.renderPath, Region.Op.REPLACE);
                    } else {
                        VFullPath fullPath = (VFullPath) vPath;
                        // Trimming runs only when trimPathStart..trimPathEnd is not the full 0..1
                        // range. Adding trimPathOffset and taking % 1 can wrap the window. Example:
                        // trimPathStart = 0.5, trimPathEnd = 1.0 and trimPathOffset = 0.25 give
                        // start = 0.75 and end = 0.25, so two segments are kept.
                        if (!(fullPath.trimPathStart == 0.0f && fullPath.trimPathEnd == 1.0f)) {
                            float start = (fullPath.trimPathStart + fullPath.trimPathOffset) % 1.0f;
                            float end = (fullPath.trimPathEnd + fullPath.trimPathOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(this.path, false);
                            float len = this.pathMeasure.getLength();
                            start *= len;
                            end *= len;
                            this.path.reset();
                            // A wrapped window is drawn as the tail from start to the length, then
                            // the head from 0 to end.
                            if (start > end) {
                                this.pathMeasure.getSegment(start, len, this.path, true);
                                this.pathMeasure.getSegment(0.0f, end, this.path, true);
                            } else {
                                this.pathMeasure.getSegment(start, end, this.path, true);
                            }
                            this.path.rLineTo(0.0f, 0.0f);
                        }
                        // path is reused as scratch. The trimmed or untrimmed path is copied into
                        // renderPath through finalPathMatrix before drawing.
                        this.renderPath.addPath(this.path, this.finalPathMatrix);
                        // A fill color of 0 skips the fill. The paint is created once; its color
                        // and filter are set again on each draw.
                        if (fullPath.fillColor != 0) {
                            if (this.fillPaint == null) {
                                this.fillPaint = new Paint();
                                this.fillPaint.setStyle(Paint.Style.FILL);
                                this.fillPaint.setAntiAlias(true);
                            }
                            this.fillPaint.setColor(VectorColors.applyAlpha(fullPath.fillColor, fullPath.fillAlpha));
                            this.fillPaint.setColorFilter(filter);
                            canvas.drawPath(this.renderPath, this.fillPaint);
                        }
                        if (fullPath.strokeColor != 0) {
                            if (this.strokePaint == null) {
                                this.strokePaint = new Paint();
                                this.strokePaint.setStyle(Paint.Style.STROKE);
                                this.strokePaint.setAntiAlias(true);
                            }
                            // A null join or cap leaves the value from the previous stroke on this
                            // reused paint.
                            if (fullPath.strokeLineJoin != null) {
                                this.strokePaint.setStrokeJoin(fullPath.strokeLineJoin);
                            }
                            if (fullPath.strokeLineCap != null) {
                                this.strokePaint.setStrokeCap(fullPath.strokeLineCap);
                            }
                            this.strokePaint.setStrokeMiter(fullPath.strokeMiterlimit);
                            this.strokePaint.setColor(VectorColors.applyAlpha(fullPath.strokeColor, fullPath.strokeAlpha));
                            this.strokePaint.setColorFilter(filter);
                            // Example: matrixScale = 2, minScale = 2 and strokeWidth = 1.5 give a stroke width of 6.
                            this.strokePaint.setStrokeWidth(matrixScale * minScale * fullPath.strokeWidth);
                            canvas.drawPath(this.renderPath, this.strokePaint);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    public final void draw(Canvas canvas, int w, int h) {
        // IDENTITY_MATRIX is only read and never modified, so every draw starts from the identity
        // matrix.
        drawGroupTree(this.rootGroup, IDENTITY_MATRIX, canvas, w, h, null);
    }
}
