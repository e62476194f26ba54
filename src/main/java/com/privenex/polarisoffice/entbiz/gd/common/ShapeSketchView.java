/*
 * Turns finger strokes into an inserted shape. onTouchEvent adds one PointTracker per touch-down
 * to strokes and appends every move, up and cancel point to it. It also (re)schedules a delayed
 * runnable 500 ms after each up or cancel. recognizeStrokes then computes per-stroke end points,
 * bounds and straightness, plus the shared drawingBounds, nine anchor points and fraction grids
 * that every hit test and score method reads. After that it scores a fixed list of outlines (lower
 * is better) and either inserts the best type directly through insertShape or fills candidateMenu
 * with up to four close candidates. insertShape sends the type and geometry to EvInterface and
 * then drops the strokes, while onDraw paints the document bitmap with the strokes smoothed on
 * top.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

/**
 * Registers itself as the callback of its own SurfaceHolder in the constructor; of the three
 * callbacks only surfaceChanged does any work.
 */
public final class ShapeSketchView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Created in the constructor and used only to post, re-post and cancel delayedRunnable.
     */
    Handler handler = null;
    /**
     * Stays null until the first touch-up or cancel; after that the same runnable object is reused
     * and only its pending post is moved.
     */
    Runnable delayedRunnable = null;
    SurfaceHolder surfaceHolder = null;
    /**
     * Set by the public constructor right after the private one returns; onDraw reads its base
     * view on every draw, so it must be non-null by the first draw.
     */
    EvBaseEditorFragment editorFragment;

    /**
     * Stroke-only, anti-aliased paint whose colour and 2.5 dp width are set once in the
     * constructor.
     */
    Paint strokePaint;
    /**
     * Reset at the start of every onDraw and refilled with all strokes, so one path object serves
     * every frame.
     */
    Path strokePath = new Path();

    /**
     * Raw list whose elements every scorer casts to PointTracker, one per touch-down in drawing
     * order; adding anything else breaks recognition and drawing with a ClassCastException.
     */
    public ArrayList strokes;

    /**
     * The nine anchor points (corners, edge midpoints, centre) of drawingBounds, set by
     * recognizeStrokes with integer division for midpoints; they keep stale values until
     * recognizeStrokes runs again.
     */
    Point topLeft = new Point();
    Point topCenter = new Point();
    Point topRight = new Point();
    Point midLeft = new Point();
    Point center = new Point();
    Point midRight = new Point();
    Point bottomLeft = new Point();
    Point bottomCenter = new Point();
    Point bottomRight = new Point();

    /**
     * Union of all stroke bounds after recognition; it also clips every hit-test Region, is zeroed
     * by clearStrokes, and insertShape may swap its width and height for quarter-turn types.
     */
    Rect drawingBounds;

    /**
     * Multiplied by the bounds width and height in recognizeStrokes to fill the grid arrays below.
     */
    double fractionThird = 1.0/3.0;
    double fractionQuarter = 1.0/4.0;
    double fractionFifth = 1.0/5.0;
    double fractionSixth = 1.0/6.0;
    double fractionEighth = 1.0/8.0;
    double fractionTenth = 1.0/10.0;

    /**
     * Entry i of each grid holds left (or top) plus i times the size over n, rounded; each array
     * has n + 1 entries so index 0 is the near edge and index n the far edge. Example: left 100,
     * width 200 gives xQuarters 100, 150, 200, 250, 300.
     */
    int[] xThirds = new int[4];
    int[] yThirds = new int[4];
    int[] xQuarters = new int[5];
    int[] yQuarters = new int[5];
    int[] xFifths = new int[6];
    int[] yFifths = new int[6];
    int[] xSixths = new int[7];
    int[] ySixths = new int[7];
    int[] xEighths = new int[9];
    int[] yEighths = new int[9];

    /**
     * Type of the lowest-scoring candidate seen so far during recognizeStrokes; insertShape and
     * clearStrokes put it back to 0.
     */
    int lastShapeType = 0;

    /**
     * Set by the line candidate in recognizeStrokes when the longest straight stroke's start or
     * end lies inside the inflated bounds of another stroke; insertShape uses them to pick the
     * line type offset and point order.
     */
    boolean startTouchesOther = false;
    boolean endTouchesOther = false;
    /**
     * True only after insertShape actually inserted a shape; read through isShapeReady and cleared
     * by resetShapeReady, clearStrokes or insertShape(0).
     */
    boolean shapeReady = false;

    /**
     * Passed unchanged as the second argument of every IShapeInsertEx call; constructor and
     * clearStrokes set it to 50.
     */
    int shapeSize = 50;

    EvInterface evInterface = null;

    /**
     * Not a normalised rectangle: left/top hold one stroke end and right/bottom the other, so
     * right may be smaller than left. insertShape reads it only for type 101.
     */
    private Rect strokeBounds = new Rect();
    /**
     * Square centred on drawingBounds with side (width + height) / 2, filled only when the circle
     * candidate passes; insertShape reads it for type 1000.
     */
    private Rect circleBounds = new Rect();

    /**
     * Popup built with this view; recognizeStrokes fills it with up to four candidate types when
     * several scores are close.
     */
    ItemPopupWindow candidateMenu = null;

    /**
     * Reachable only through the public constructor, which must also set editorFragment before the
     * view is drawn.
     */
    private ShapeSketchView(Activity activity)
    {
        super(activity);
        surfaceHolder = getHolder();
        // Registers this view for surfaceCreated, surfaceChanged and surfaceDestroyed on its own
        // holder.
        surfaceHolder.addCallback(this);
        candidateMenu = new ItemPopupWindow(activity, this);
        // Handler bound to the thread that constructs the view, normally the UI thread, so delayed
        // posts run there too.
        handler = new Handler();
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(getResources().getColor(ColorIds.sketchBackground));
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(activity.getResources().getColor(ColorIds.sketchStroke));
        // 2.5 dp converted to pixels so stroke thickness matches the screen density.
        strokePaint.setStrokeWidth(DisplayUtil.dipToPixel(activity, 2.5f));
        strokePaint.setAntiAlias(true);
        // Empty until recognizeStrokes computes the union of stroke bounds.
        drawingBounds = new Rect(0,0,0,0);

        startTouchesOther = false;
        endTouchesOther = false;
        // The engine interface used for every shape insertion.
        evInterface = EvInterface.getInterface();
        shapeSize = 50;

        // Raw list; elements are expected to be PointTracker instances.
        strokes = new ArrayList();
    }

    /**
     * Public entry point; it delegates to the private constructor with the fragment's activity.
     */
    public ShapeSketchView(DocumentFragment document) {
        this(document.getActivity());
        // Cast fails with ClassCastException when the document is not an EvBaseEditorFragment,
        // which onDraw relies on.
        this.editorFragment = (EvBaseEditorFragment)document;
    }

    // Every score method returns the summed squared deviation of the stroke points from the
    // candidate outline (lower is better), or -1.0 when the strokes do not match the shape.
    private double scorePentagonBottom(final int width, final int height) {
        // Outline checked here has five corners: the two top corners, the side corners three
        // quarters down, and the bottom centre as a downward point. Example: bounds 0..200 by
        // 0..120 puts rightCorner at (200, 90).
        Point rightCorner = new Point(xQuarters[4], yQuarters[3]);
        Point leftCorner = new Point(xQuarters[0], yQuarters[3]);
        double score;
        // Each corner needs at least one stroke point inside an ellipse of radii width/4 and
        // height/4 around it, clipped to the bounds.
        if (hitsEllipse(topLeft, 4, 4) && hitsEllipse(topRight, 4, 4) && hitsEllipse(rightCorner, 4, 4)
                && hitsEllipse(bottomCenter, 4, 4) && hitsEllipse(leftCorner, 4, 4)) {
            // Diamonds of half-size width/4 by height/8 at the bottom corners cover the area
            // outside the slanted lower edges, so any stroke point there rejects the shape.
            if (hitsDiamond(bottomRight, width / 4, height / 8)) {
                score = -1.0;
            } else if (hitsDiamond(bottomLeft, width / 4, height / 8)) {
                score = -1.0;
            } else {
                // The lowest stroke point must sit in the middle half horizontally; with left 0
                // and width 200 that is x from 50 to 150.
                Point bottom = findBottomPoint();
                if (bottom.x >= xQuarters[1] && bottom.x <= xQuarters[3]) {
                    // A copy of the outline shrunk to 60 percent toward the centre must contain no
                    // stroke point, so filled or scribbled interiors fail. Example: corner (0,0)
                    // with centre (100,60) maps to (40,24).
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(topLeft, center, 0.6);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(topRight, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(rightCorner, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(bottomCenter, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(leftCorner, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        score = -1.0;
                    } else if (countCrossings(new Point(xThirds[1], ySixths[1]), new Point(xThirds[2], ySixths[1])) > 0) {
                        score = -1.0;
                    } else if (countCrossings(center, new Point(xSixths[1], ySixths[1])) <= 0
                            && countCrossings(center, new Point(xSixths[5], ySixths[1])) <= 0) {
                        // A fit of exactly 0 becomes -1 because recognizeStrokes accepts only
                        // scores above 0.
                        score = scorePolygon(new Point[]{topLeft, topRight, rightCorner, bottomCenter, leftCorner});
                        if (score == 0.0) {
                            score = -1.0;
                        }
                    } else {
                        score = -1.0;
                    }
                } else {
                    score = -1.0;
                }
            }
        } else {
            score = -1.0;
        }
        return score;
    }

    /**
     * Plain Euclidean distance computed as the square root of squared differences; example (0,0)
     * to (3,4) gives 5.
     */
    private static double distanceBetween(final Point from, final Point to) {
        return Math.pow(Math.pow(from.x - to.x, 2.0) + Math.pow(from.y - to.y, 2.0), 0.5);
    }

    /**
     * Returns the distance to the closest point of the segment, not to the infinite line.
     * Horizontal and vertical segments are measured directly, others are first turned about start
     * until vertical. A zero-length segment (start equal to end) takes the vertical branch and
     * yields the plain distance to that point.
     */
    private static double distanceToSegment(Point point, Point start, Point end) {
        double distance;
        while (start.x != end.x) {
            if (start.y != end.y) {
                // rotate the segment around its start until it is vertical
                double angle;
                if (start.x == end.x) {
                    angle = 0.0;
                } else if (start.y == end.y) {
                    angle = 1.5707963267948966;
                } else {
                    // Turning by atan(dx/dy) zeroes the x offset of end, because dx·cos − dy·sin
                    // equals cos·(dx − dy·dx/dy) = 0. Example: start (0,0), end (10,10) gives π/4
                    // and end moves to about (0,14).
                    angle = Math.atan((double) (end.x - start.x) / (end.y - start.y));
                }
                // rotatePoint returns new Point objects, so the caller's end and point are never
                // changed by this loop.
                end = rotatePoint(end, start, angle);
                point = rotatePoint(point, start, angle);
                // Rounding in rotatePoint can leave end.x one pixel off; forcing it equal makes
                // the next loop test fail and the vertical branch measure the distance.
                end.x = start.x;
                continue;
            }
            // horizontal segment
            Point low;
            Point high;
            if (start.x < end.x) {
                low = start;
                high = end;
            } else {
                low = end;
                high = start;
            }
            // Points past the lower end measure to that endpoint. Example: segment (0,0)-(10,0)
            // and point (-3,4) gives 5.
            if (point.x < low.x) {
                distance = Math.pow(Math.pow(point.x - low.x, 2.0) + Math.pow(point.y - low.y, 2.0), 0.5);
            } else if (point.x > high.x) {
                double dxSquared = Math.pow(point.x - high.x, 2.0);
                distance = Math.pow(Math.pow(point.y - high.y, 2.0) + dxSquared, 0.5);
            } else {
                // Inside the x span the distance is just the vertical offset. Example: point (5,3)
                // on segment (0,0)-(10,0) gives 3.
                distance = Math.abs(point.y - start.y);
            }
            return distance;
        }
        // vertical segment
        Point low;
        Point high;
        if (start.y < end.y) {
            low = start;
            high = end;
        } else {
            low = end;
            high = start;
        }
        // Same clamping along y for vertical segments; example segment (0,0)-(0,10) and point
        // (4,-3) gives 5 to the upper end.
        if (point.y < low.y) {
            distance = Math.pow(Math.pow(point.x - low.x, 2.0) + Math.pow(point.y - low.y, 2.0), 0.5);
        } else if (point.y > high.y) {
            double dxSquared = Math.pow(point.x - high.x, 2.0);
            distance = Math.pow(Math.pow(point.y - high.y, 2.0) + dxSquared, 0.5);
        } else {
            // Within the y span the distance is the horizontal offset from the segment's x.
            distance = Math.abs(point.x - start.x);
        }
        return distance;
    }

    // Sum over all stroke points of the squared distance to the nearest edge of the closed polygon.
    private double scorePolygon(final Point[] corners) {
        // For each stroke point the smallest squared distance to any edge is added, so a perfect
        // trace scores 0 and every pixel of deviation counts quadratically. Example: rectangle
        // (0,0),(100,0),(100,50),(0,50) and point (50,5) adds 25.
        double total = 0.0;
        int strokeCount = this.strokes.size();
        for (int i = 0; i < strokeCount; i++) {
            ArrayList points = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = points.size();
            for (int j = 0; j < pointCount; j++) {
                Point point = (Point) points.get(j);
                double minSquared = 0.0;
                // With one corner the loop does not run and every point adds 0; with two corners
                // only the single edge corners[0]..corners[1] is measured.
                for (int k = 0; k < corners.length && corners.length != 1; k++) {
                    Point edgeStart = corners[k];
                    Point edgeEnd;
                    // For three or more corners the last edge closes back to corners[0], making
                    // the polygon closed.
                    if (k == corners.length - 1) {
                        if (corners.length == 2) {
                            // Stops a two-corner list from measuring the same edge a second time
                            // in reverse.
                            break;
                        }
                        edgeEnd = corners[0];
                    } else {
                        edgeEnd = corners[k + 1];
                    }
                    double distance = distanceToSegment(point, edgeStart, edgeEnd);
                    double squared = distance * distance;
                    // The first edge seeds the minimum; later edges replace it only when strictly
                    // smaller.
                    if (k == 0) {
                        minSquared = squared;
                    } else if (squared < minSquared) {
                        minSquared = squared;
                    }
                }
                total = minSquared + total;
            }
        }
        // With no strokes or only empty strokes the sum stays 0, which score methods turn into a
        // rejection.
        return total;
    }

    /**
     * Rotates point about pivot by angle in radians with the standard formula; with screen y
     * growing downward a positive angle turns clockwise on screen.
     */
    private static Point rotatePoint(final Point point, final Point pivot, final double angle) {
        float dx = point.x - pivot.x;
        float dy = point.y - pivot.y;
        Point result = new Point();
        double x = pivot.x + (dx * Math.cos(angle) - dy * Math.sin(angle));
        double y = pivot.y + (dy * Math.cos(angle) + dx * Math.sin(angle));
        // Rounds half away from zero (2.5 becomes 3, -2.5 becomes -3) instead of the truncation a
        // plain int cast would give.
        double roundedY = y > 0.0 ? 0.5 + y : y - 0.5;
        result.x = (int) (x > 0.0 ? 0.5 + x : x - 0.5);
        result.y = (int) roundedY;
        return result;
    }

    /**
     * Right triangle with its right angle at (x, y) and legs of width along x and height along y;
     * negative sizes point the legs left or up, which lets the ellipse test place triangles in the
     * right and bottom corners.
     */
    private boolean hitsTriangle(final int x, final int y, final int width, final int height) {
        Path path = new Path();
        path.moveTo(((float) x), ((float) y));
        path.lineTo(((float) x), ((float) (y + height)));
        path.lineTo(((float) (x + width)), ((float) y));
        path.close();
        // True as soon as any stroke point lies inside the triangle.
        return this.pathHitsStroke(path);
    }

    /**
     * Builds a Region from the path clipped to drawingBounds and reports whether any stroke point
     * falls in it. Only sampled points are tested, not the lines between them, so a fast stroke
     * can pass over a small area unnoticed.
     */
    private boolean pathHitsStroke(final Path path) {
        Region region = new Region();
        // Clipping to drawingBounds discards any part of the path outside the strokes' bounding
        // box.
        region.setPath(path, new Region(this.drawingBounds));
        int strokeCount = this.strokes.size();
        for (int i = 0; i < strokeCount; i++) {
            ArrayList points = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = points.size();
            for (int j = 0; j < pointCount; j++) {
                Point point = (Point) points.get(j);
                // Returns on the first hit, so the cost depends on how early a point falls inside.
                if (region.contains(point.x, point.y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests whether any stroke point lies in an ellipse of radii width/xDivisor and
     * height/yDivisor centred on point, clipped to drawingBounds. Example: bounds 200 by 100 with
     * divisors 4 gives radii 50 and 25; at a corner only the quarter inside the bounds remains.
     */
    private boolean hitsEllipse(final Point point, final int xDivisor, final int yDivisor) {
        // Float division keeps fractional radii; the divisors come from callers and are never zero
        // in this file.
        float radiusX = (float) this.drawingBounds.width() / xDivisor;
        float radiusY = (float) this.drawingBounds.height() / yDivisor;
        Path path = new Path();
        path.addOval(new RectF(point.x - radiusX, point.y - radiusY, radiusX + point.x, radiusY + point.y), Path.Direction.CW);
        Region region = new Region();
        region.setPath(path, new Region(this.drawingBounds));
        int strokeCount = this.strokes.size();
        for (int i = 0; i < strokeCount; i++) {
            ArrayList points = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = points.size();
            for (int j = 0; j < pointCount; j++) {
                Point strokePoint = (Point) points.get(j);
                if (region.contains(strokePoint.x, strokePoint.y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of scorePentagonBottom with the point on top: corners are the two bottom corners, the
     * side corners one quarter down, and the top centre.
     */
    private double scorePentagonTop(final int width, final int height) {
        Point leftCorner = new Point(this.xQuarters[0], this.yQuarters[1]);
        Point rightCorner = new Point(this.xQuarters[4], this.yQuarters[1]);
        double score;
        if (hitsEllipse(bottomRight, 4, 4) && hitsEllipse(bottomLeft, 4, 4) && hitsEllipse(leftCorner, 4, 4)
                && hitsEllipse(topCenter, 4, 4) && hitsEllipse(rightCorner, 4, 4)) {
            // Diamonds at both top corners, half-size width/4 by height/8, cover the area outside
            // the slanted upper edges.
            if (this.hitsDiamond(this.topLeft, width / 4, height / 8)) {
                score = -1.0;
            } else if (this.hitsDiamond(this.topRight, width / 4, height / 8)) {
                score = -1.0;
            } else {
                // The highest stroke point must sit in the middle half horizontally, between
                // xQuarters[1] and xQuarters[3].
                Point top = findTopPoint();
                if (top.x >= this.xQuarters[1] && top.x <= this.xQuarters[3]) {
                    Path path = new Path();
                    // Inner 60 percent copy of the outline must stay free of stroke points.
                    Point scaled = scaleTowardPoint(bottomRight, center, 0.6);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(bottomLeft, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(leftCorner, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(topCenter, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(rightCorner, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (this.pathHitsStroke(path)) {
                        score = -1.0;
                    } else if (this.countCrossings(new Point(this.xThirds[1], this.ySixths[5]), new Point(this.xThirds[2], this.ySixths[5])) > 0) {
                        score = -1.0;
                    } else if (this.countCrossings(center, new Point(this.xSixths[1], this.ySixths[5])) <= 0
                            && this.countCrossings(center, new Point(this.xSixths[5], this.ySixths[5])) <= 0) {
                        // Corner order runs round the outline so consecutive entries form its
                        // edges.
                        score = this.scorePolygon(new Point[]{bottomRight, bottomLeft, leftCorner, topCenter, rightCorner});
                        if (score == 0.0) {
                            score = -1.0;
                        }
                    } else {
                        score = -1.0;
                    }
                } else {
                    score = -1.0;
                }
            }
        } else {
            score = -1.0;
        }
        return score;
    }

    // Counts how many stroke segments cross the segment from..to.
    private int countCrossings(final Point from, final Point to) {
        // For every pair of consecutive points inside one stroke it runs a two-sided straddle
        // test; points of different strokes are never joined, and a stroke with fewer than two
        // points adds nothing.
        int crossings = 0;
        int strokeCount = this.strokes.size();
        for (int i = 0; i < strokeCount; i++) {
            ArrayList points = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = points.size();
            for (int j = 0; j < pointCount - 1; j++) {
                Point segmentStart = (Point) points.get(j);
                Point segmentEnd = (Point) points.get(j + 1);
                PointF rotatedStart = rotatePointF(segmentStart, from, to);
                PointF rotatedEnd = rotatePointF(segmentEnd, from, to);
                boolean crosses;
                // In the frame where from..to is horizontal about from, a segment whose two ends
                // lie strictly on the same side (positive product) cannot cross.
                if ((rotatedStart.y - from.y) * (rotatedEnd.y - from.y) > 0.0F) {
                    crosses = false;
                } else {
                    // The reverse test turns from and to into the frame of the stroke segment;
                    // they must also lie on opposite sides or on its line.
                    PointF rotatedFrom = rotatePointF(from, segmentStart, segmentEnd);
                    PointF rotatedTo = rotatePointF(to, segmentStart, segmentEnd);
                    float fromOffset = rotatedFrom.y - segmentStart.y;
                    // Zero products are accepted, so touching or collinear segments count. A
                    // stroke vertex lying exactly on the probe makes both adjacent segments count.
                    // Example: probe (0,0)-(10,0) and segment (5,-3)-(5,3) give offsets -3 and 3,
                    // product -9, one crossing.
                    crosses = !((rotatedTo.y - segmentStart.y) * fromOffset > 0.0F);
                }
                if (crosses) {
                    crossings++;
                }
            }
        }
        return crossings;
    }

    /**
     * Moves point toward pivot by factor, truncating each offset toward zero. Example: point
     * (0,0), pivot (100,50), factor 0.6 gives (40,20).
     */
    private static Point scaleTowardPoint(final Point point, final Point pivot, final double factor) {
        return new Point(pivot.x + (int) ((point.x - pivot.x) * factor), pivot.y + (int) ((point.y - pivot.y) * factor));
    }

    // Rotates point around start so that the line start..end becomes horizontal.
    private static PointF rotatePointF(final Point point, final Point start, final Point end) {
        // The angle maps the direction start..end onto the positive x axis, so afterwards end has
        // the same y as start and other points' y offsets tell their side.
        double angle;
        // The vertical case sets the same ±π/2 that -atan2 would give: downward (start.y < end.y)
        // is -π/2.
        if (end.x == start.x) {
            if (start.y < end.y) {
                angle = -1.5707963267948966;
            } else {
                angle = 1.5707963267948966;
            }
        } else {
            angle = -Math.atan2(end.y - start.y, end.x - start.x);
        }
        float dx = point.x - start.x;
        float dy = point.y - start.y;
        PointF result = new PointF();
        result.x = (float) (start.x + (dx * Math.cos(angle) - dy * Math.sin(angle)));
        result.y = (float) (Math.cos(angle) * dy + dx * Math.sin(angle) + start.y);
        // The result stays in floats with no rounding, unlike rotatePoint, so the side test keeps
        // sub-pixel offsets.
        return result;
    }

    /**
     * Diamond with left and right tips halfWidth from point and top and bottom tips halfHeight
     * from it. A non-positive half-size returns false, so the check is skipped rather than treated
     * as a hit. Callers pass sizes derived from extreme points that can go negative; for example,
     * width 120, left 0, top.x 15 gives 15 − 0 − 20 = -5 and no test.
     */
    private boolean hitsDiamond(final Point point, final int halfWidth, final int halfHeight) {
        boolean ret;
        if(halfWidth <= 0) {
            ret = false;
        } else if(halfHeight <= 0) {
            ret = false;
        } else {
            Path path = new Path();
            path.moveTo(((float) (point.x - halfWidth)), ((float) point.y));
            path.lineTo(((float) point.x), ((float) (point.y - halfHeight)));
            path.lineTo(((float) (point.x + halfWidth)), ((float) point.y));
            path.lineTo(((float) point.x), ((float) (point.y + halfHeight)));
            path.close();
            ret = pathHitsStroke(path);
        }
        return ret;
    }

    /**
     * Outline with its point on the right: top-left corner, a point three quarters across the top,
     * the right midpoint, three quarters across the bottom, and the bottom-left corner.
     */
    private double scorePentagonRight(final int width, final int height) {
        Point upperCorner = new Point(this.xQuarters[3], this.yQuarters[0]);
        Point lowerCorner = new Point(this.xQuarters[3], this.yQuarters[4]);
        double score;
        if (hitsEllipse(topLeft, 4, 4) && hitsEllipse(upperCorner, 4, 4) && hitsEllipse(midRight, 4, 4)
                && hitsEllipse(lowerCorner, 4, 4) && hitsEllipse(bottomLeft, 4, 4)) {
            // Narrow diamonds (width/8 by height/4) at the right corners cover the area outside
            // the slanted right edges.
            if (this.hitsDiamond(this.topRight, width / 8, height / 4)) {
                score = -1.0;
            } else if (this.hitsDiamond(this.bottomRight, width / 8, height / 4)) {
                score = -1.0;
            } else {
                // The rightmost stroke point must fall in the middle half vertically.
                Point right = this.findRightPoint();
                if (right.y >= this.yQuarters[1] && right.y <= this.yQuarters[3]) {
                    Path path = new Path();
                    Point scaled = this.scaleTowardPoint(topLeft, center, 0.6);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(upperCorner, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(midRight, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(lowerCorner, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(bottomLeft, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (this.pathHitsStroke(path)) {
                        score = -1.0;
                    } else if (this.countCrossings(new Point(this.xSixths[1], this.yThirds[1]), new Point(this.xSixths[1], this.yThirds[2])) > 0) {
                        score = -1.0;
                    } else if (this.countCrossings(center, new Point(this.xSixths[1], this.ySixths[1])) <= 0
                            && this.countCrossings(center, new Point(this.xSixths[1], this.ySixths[5])) <= 0) {
                        score = this.scorePolygon(new Point[]{topLeft, upperCorner, midRight, lowerCorner, bottomLeft});
                        if (score == 0.0) {
                            score = -1.0;
                        }
                    } else {
                        score = -1.0;
                    }
                } else {
                    score = -1.0;
                }
            }
        } else {
            score = -1.0;
        }
        return score;
    }

    /**
     * Mirror of scorePentagonRight with the point on the left: the left corners are swapped for
     * points one quarter across and the apex is midLeft.
     */
    private double scorePentagonLeft(final int width, final int height) {
        Point upperCorner = new Point(this.xQuarters[1], this.yQuarters[0]);
        Point lowerCorner = new Point(this.xQuarters[1], this.yQuarters[4]);
        double score;
        if (hitsEllipse(topRight, 4, 4) && hitsEllipse(upperCorner, 4, 4) && hitsEllipse(midLeft, 4, 4)
                && hitsEllipse(lowerCorner, 4, 4) && hitsEllipse(bottomRight, 4, 4)) {
            // Diamonds at the left corners cover the area outside the slanted left edges.
            if (this.hitsDiamond(this.topLeft, width / 8, height / 4)) {
                score = -1.0;
            } else if (this.hitsDiamond(this.bottomLeft, width / 8, height / 4)) {
                score = -1.0;
            } else {
                // The leftmost stroke point must fall in the middle half vertically.
                Point left = this.findLeftPoint();
                if (left.y >= this.yQuarters[1] && left.y <= this.yQuarters[3]) {
                    Path path = new Path();
                    Point scaled = this.scaleTowardPoint(topRight, center, 0.6);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(upperCorner, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(midLeft, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(lowerCorner, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(bottomRight, center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (this.pathHitsStroke(path)) {
                        score = -1.0;
                    } else if (this.countCrossings(new Point(this.xSixths[5], this.yThirds[1]), new Point(this.xSixths[5], this.yThirds[2])) > 0) {
                        score = -1.0;
                    } else if (this.countCrossings(center, new Point(this.xSixths[5], this.ySixths[1])) <= 0
                            && this.countCrossings(center, new Point(this.xSixths[5], this.ySixths[5])) <= 0) {
                        score = this.scorePolygon(new Point[]{topRight, upperCorner, midLeft, lowerCorner, bottomRight});
                        if (score == 0.0) {
                            score = -1.0;
                        }
                    } else {
                        score = -1.0;
                    }
                } else {
                    score = -1.0;
                }
            }
        } else {
            score = -1.0;
        }
        return score;
    }

    /**
     * Five-corner outline on a fifths grid: apex at top centre, side corners on both edges two
     * fifths down, and base corners one fifth in from each side on the bottom edge. It is recorded
     * as type 307.
     */
    private double scoreArrow(final int width, final int height) {
        Point rightCorner = new Point(this.xFifths[5], this.yFifths[2]);
        Point lowerRight = new Point(this.xFifths[4], this.yFifths[5]);
        Point lowerLeft = new Point(this.xFifths[1], this.yFifths[5]);
        Point leftCorner = new Point(this.xFifths[0], this.yFifths[2]);
        double score;
        if (hitsEllipse(topCenter, 4, 4) && hitsEllipse(rightCorner, 4, 4) && hitsEllipse(lowerRight, 4, 4)
                && hitsEllipse(lowerLeft, 4, 4) && hitsEllipse(leftCorner, 4, 4)) {
            // Top corners get diamonds of width/4 by height/5 and bottom corners thin tall ones
            // (width/10 by 3·height/10), matching the empty areas outside the slanted upper edges
            // and the inset base.
            if (this.hitsDiamond(this.topLeft, width / 4, height / 5)) {
                score = -1.0;
            } else if (this.hitsDiamond(this.topRight, width / 4, height / 5)) {
                score = -1.0;
            } else if (this.hitsDiamond(this.bottomRight, width / 10, height * 3 / 10)) {
                score = -1.0;
            } else if (this.hitsDiamond(this.bottomLeft, width / 10, height * 3 / 10)) {
                score = -1.0;
            } else {
                Point left = this.findLeftPoint();
                Point right = this.findRightPoint();
                Point top = this.findTopPoint();
                // Second round sizes the corner diamonds from the extreme points. Example: width
                // 120, left 0, top.x 60 gives half width 60 − 0 − 20 = 40.
                if (this.hitsDiamond(this.topLeft, top.x - this.xQuarters[0] - width / 6, left.y - this.yQuarters[0] - height / 6)) {
                    score = -1.0;
                } else if (this.hitsDiamond(this.topRight, this.xQuarters[4] - top.x - width / 6, right.y - this.yQuarters[0] - height / 6)) {
                    score = -1.0;
                } else if (this.hitsDiamond(this.bottomRight, width / 10, this.yQuarters[4] - right.y - height / 6)) {
                    score = -1.0;
                } else if (this.hitsDiamond(this.bottomLeft, width / 10, this.yQuarters[4] - left.y - height / 6)) {
                    score = -1.0;
                } else if (top.x >= this.xQuarters[1] && top.x <= this.xQuarters[3]) {
                    Path path = new Path();
                    // The interior test here shrinks to 70 percent rather than 60, leaving a
                    // thinner band for the outline.
                    Point scaled = this.scaleTowardPoint(topCenter, center, 0.7);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(rightCorner, center, 0.7);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(lowerRight, center, 0.7);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(lowerLeft, center, 0.7);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = this.scaleTowardPoint(leftCorner, center, 0.7);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (this.pathHitsStroke(path)) {
                        score = -1.0;
                    } else {
                        score = this.scorePolygon(new Point[]{topCenter, rightCorner, lowerRight, lowerLeft, leftCorner});
                        if (score == 0.0) {
                            score = -1.0;
                        }
                    }
                } else {
                    score = -1.0;
                }
            }
        } else {
            score = -1.0;
        }
        return score;
    }

    /**
     * Six-corner outline with top and bottom edges from one quarter to three quarters across and
     * side vertices at the left and right midpoints; recorded as type 308.
     */
    private double scoreHexagon(final int width, final int height) {
        Point upperLeft = new Point(this.xQuarters[1], this.yQuarters[0]);
        Point upperRight = new Point(this.xQuarters[3], this.yQuarters[0]);
        Point lowerRight = new Point(this.xQuarters[3], this.yQuarters[4]);
        Point lowerLeft = new Point(this.xQuarters[1], this.yQuarters[4]);
        double score;
        // All six corners need a nearby stroke point.
        if (hitsEllipse(upperLeft, 4, 4) && hitsEllipse(upperRight, 4, 4) && hitsEllipse(midRight, 4, 4)
                && hitsEllipse(lowerRight, 4, 4) && hitsEllipse(lowerLeft, 4, 4) && hitsEllipse(midLeft, 4, 4)) {
            // Computed from drawingBounds with the same formula as the center field, so it holds
            // the same value.
            Point boundsCenter = new Point((this.drawingBounds.left + this.drawingBounds.right) / 2, (this.drawingBounds.top + this.drawingBounds.bottom) / 2);
            Path path = new Path();
            Point scaled = this.scaleTowardPoint(upperLeft, boundsCenter, 0.6);
            path.moveTo(scaled.x, scaled.y);
            scaled = this.scaleTowardPoint(upperRight, boundsCenter, 0.6);
            path.lineTo(scaled.x, scaled.y);
            scaled = this.scaleTowardPoint(midRight, boundsCenter, 0.6);
            path.lineTo(scaled.x, scaled.y);
            scaled = this.scaleTowardPoint(lowerRight, boundsCenter, 0.6);
            path.lineTo(scaled.x, scaled.y);
            scaled = this.scaleTowardPoint(lowerLeft, boundsCenter, 0.6);
            path.lineTo(scaled.x, scaled.y);
            scaled = this.scaleTowardPoint(midLeft, boundsCenter, 0.6);
            path.lineTo(scaled.x, scaled.y);
            path.close();
            // Interior check first, then diamonds width/8 by height/4 at the four corners, which
            // lie outside the slanted edges.
            if(this.pathHitsStroke(path)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.topLeft, width / 8, height / 4)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.topRight, width / 8, height / 4)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.bottomRight, width / 8, height / 4)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.bottomLeft, width / 8, height / 4)) {
                score = -1.0;
            } else {
                Point left = this.findLeftPoint();
                Point right = this.findRightPoint();
                // Diamond heights shrink by how far the side vertices sit from the top or bottom.
                // Example: height 120, top 0, left.y 60 gives 60 − 0 − 20 = 40.
                if (this.hitsDiamond(this.topLeft, width / 8, left.y - this.yQuarters[0] - height / 6)) {
                    score = -1.0;
                } else if (this.hitsDiamond(this.topRight, width / 8, right.y - this.yQuarters[0] - height / 6)) {
                    score = -1.0;
                } else if (this.hitsDiamond(this.bottomRight, width / 8, this.yQuarters[4] - right.y - height / 6)) {
                    score = -1.0;
                } else if (this.hitsDiamond(this.bottomLeft, width / 8, this.yQuarters[4] - left.y - height / 6)) {
                    score = -1.0;
                } else if (left.y >= this.yQuarters[1] && left.y <= this.yQuarters[3]) {
                    if (right.y >= this.yQuarters[1] && right.y <= this.yQuarters[3]) {
                        score = this.scorePolygon(new Point[]{upperLeft, upperRight, midRight, lowerRight, lowerLeft, midLeft});
                        if (score == 0.0) {
                            score = -1.0;
                        }
                    } else {
                        score = -1.0;
                    }
                } else {
                    score = -1.0;
                }
            }
        } else {
            score = -1.0;
        }
        return score;
    }

    /**
     * Returns the stroke being drawn, or null before any touch-down, in which case move, up and
     * cancel points are dropped.
     */
    private PointTracker lastStroke() {
        PointTracker tracker;
        int size = this.strokes.size();
        if(size > 0) {
            tracker = (PointTracker) this.strokes.get(size - 1);
        } else {
            tracker = null;
        }
        return tracker;
    }

    /**
     * Twelve corners on the thirds grid trace a plus-shaped outline: the top arm spans the middle
     * third across the top, and the other arms follow clockwise. It is recorded as type 320.
     */
    private double scoreCross() {
        double score;
        Point corner1 = new Point(this.xThirds[1], this.yThirds[0]);
        Point corner2 = new Point(this.xThirds[2], this.yThirds[0]);
        Point corner3 = new Point(this.xThirds[2], this.yThirds[1]);
        Point corner4 = new Point(this.xThirds[3], this.yThirds[1]);
        Point corner5 = new Point(this.xThirds[3], this.yThirds[2]);
        Point corner6 = new Point(this.xThirds[2], this.yThirds[2]);
        Point corner7 = new Point(this.xThirds[2], this.yThirds[3]);
        Point corner8 = new Point(this.xThirds[1], this.yThirds[3]);
        Point corner9 = new Point(this.xThirds[1], this.yThirds[2]);
        Point corner10 = new Point(this.xThirds[0], this.yThirds[2]);
        Point corner11 = new Point(this.xThirds[0], this.yThirds[1]);
        Point corner12 = new Point(this.xThirds[1], this.yThirds[1]);
        // Every one of the twelve corners must have a stroke point within its ellipse.
        boolean missesCorner = !this.hitsEllipse(corner1, 4, 4) || !this.hitsEllipse(corner2, 4, 4) || !this.hitsEllipse(corner3, 4, 4) || !this.hitsEllipse(corner4, 4, 4) || !this.hitsEllipse(corner5, 4, 4) || !this.hitsEllipse(corner6, 4, 4) || !this.hitsEllipse(corner7, 4, 4) || !this.hitsEllipse(corner8, 4, 4) || !this.hitsEllipse(corner9, 4, 4) || !this.hitsEllipse(corner10, 4, 4) || !this.hitsEllipse(corner11, 4, 4) || !this.hitsEllipse(corner12, 4, 4) ? true : false;
        if(missesCorner) {
            score = -1.0;
        } else if(this.countCrossings(this.topLeft, new Point(this.xEighths[1], this.yEighths[1])) > 0) {
            score = -1.0;
        } else if(this.countCrossings(this.topRight, new Point(this.xEighths[7], this.yEighths[1])) > 0) {
            score = -1.0;
        } else if(this.countCrossings(this.bottomRight, new Point(this.xEighths[7], this.yEighths[7])) > 0) {
            score = -1.0;
        } else if(this.countCrossings(this.bottomLeft, new Point(this.xEighths[1], this.yEighths[7])) > 0) {
            score = -1.0;
        } else if(this.countCrossings(new Point(this.xQuarters[1], this.yQuarters[2]), new Point(this.xQuarters[3], this.yQuarters[2])) > 0) {
            score = -1.0;
        } else if(this.countCrossings(new Point(this.xQuarters[2], this.yQuarters[1]), new Point(this.xQuarters[2], this.yQuarters[3])) > 0) {
            score = -1.0;
        } else {
            // Twelve edges; a zero sum becomes -1 like the other scorers.
            score = this.scorePolygon(new Point[]{corner1, corner2, corner3, corner4, corner5, corner6, corner7, corner8, corner9, corner10, corner11, corner12});
            if(score == 0) {
                score = -1.0;
            }
        }
        return score;
    }

    /**
     * Slanted four-corner outline: the top edge runs from one quarter across to the top-right
     * corner, the bottom edge from the bottom-left corner to three quarters across. It is recorded
     * as type 304.
     */
    private double scoreParallelogram(final int width, final int height) {
        double score;
        Point upperLeft = new Point(this.xQuarters[1], this.yQuarters[0]);
        Point lowerRight = new Point(this.xQuarters[3], this.yQuarters[4]);
        boolean missesCorner = !this.hitsEllipse(upperLeft, 4, 4) || !this.hitsEllipse(this.topRight, 4, 4) || !this.hitsEllipse(lowerRight, 4, 4) || !this.hitsEllipse(this.bottomLeft, 4, 4) ? true : false;
        if(missesCorner) {
            score = -1.0;
        } else {
            // Inner 60 percent copy of the outline must contain no stroke point.
            Path path = new Path();
            Point scaled = this.scaleTowardPoint(upperLeft, this.center, 0.6);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(this.topRight, this.center, 0.6);
            path.lineTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(lowerRight, this.center, 0.6);
            path.lineTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(this.bottomLeft, this.center, 0.6);
            path.lineTo(((float) scaled.x), ((float) scaled.y));
            path.close();
            if(this.pathHitsStroke(path)) {
                score = -1.0;
            } else if(this.countCrossings(new Point(this.xEighths[1], this.yEighths[0]), this.midLeft) != 0) {
                score = -1.0;
            } else if(this.countCrossings(this.midRight, new Point(this.xEighths[7], this.yEighths[8])) == 0) {
                Point left = this.findLeftPoint();
                Point right = this.findRightPoint();
                // Diamonds at topLeft and bottomRight are sized from the heights of the leftmost
                // and rightmost points and skipped when the size is not positive.
                if(this.hitsDiamond(this.topLeft, width / 8, left.y - this.yQuarters[0] - height / 6)) {
                    score = -1.0;
                } else if(this.hitsDiamond(this.bottomRight, width / 8, this.yQuarters[4] - right.y - height / 6)) {
                    score = -1.0;
                } else {
                    score = this.scorePolygon(new Point[]{upperLeft, this.topRight, lowerRight, this.bottomLeft});
                    if(score == 0) {
                        score = -1.0;
                    }
                }
            } else {
                score = -1.0;
            }
        }
        return score;
    }

    /**
     * Ten-corner outline alternating between outer and inner points: left and right edge points
     * one third down, inner points at three and five eighths across, the top centre, and lower
     * points reaching the bottom at one and five sixths. It is recorded as type 704.
     */
    private double scoreStep() {
        double score;
        Point corner1 = new Point(this.xEighths[0], this.yThirds[1]);
        Point corner2 = new Point(this.xEighths[3], this.yThirds[1]);
        Point corner3 = this.topCenter;
        Point corner4 = new Point(this.xEighths[5], this.yThirds[1]);
        Point corner5 = new Point(this.xEighths[8], this.yThirds[1]);
        Point corner6 = new Point(this.xThirds[2], this.yEighths[5]);
        Point corner7 = new Point(this.xSixths[5], this.ySixths[6]);
        Point corner8 = new Point(this.xQuarters[2], this.yQuarters[3]);
        Point corner9 = new Point(this.xSixths[1], this.ySixths[6]);
        Point corner10 = new Point(this.xThirds[1], this.yEighths[5]);
        // Only corner presence and fit are checked; there are no interior or outside probes, so
        // any strokes touching all ten ellipses get a score.
        boolean missesCorner = !this.hitsEllipse(corner1, 4, 4) || !this.hitsEllipse(corner2, 4, 4) || !this.hitsEllipse(corner3, 4, 4) || !this.hitsEllipse(corner4, 4, 4) || !this.hitsEllipse(corner5, 4, 4) || !this.hitsEllipse(corner6, 4, 4) || !this.hitsEllipse(corner7, 4, 4) || !this.hitsEllipse(corner8, 4, 4) || !this.hitsEllipse(corner9, 4, 4) || !this.hitsEllipse(corner10, 4, 4) ? true : false;
        if(missesCorner) {
            score = -1.0;
        } else {
            score = this.scorePolygon(new Point[]{corner1, corner2, corner3, corner4, corner5, corner6, corner7, corner8, corner9, corner10});
            if(score == 0) {
                score = -1.0;
            }
        }
        return score;
    }

    /**
     * Four-corner outline through the edge midpoints, recorded as type 306.
     */
    private double scoreDiamond(final int width, final int height) {
        double score;
        boolean missesCorner = !this.hitsEllipse(this.topCenter, 4, 4) || !this.hitsEllipse(this.midRight, 4, 4) || !this.hitsEllipse(this.bottomCenter, 4, 4) || !this.hitsEllipse(this.midLeft, 4, 4) ? true : false;
        if(missesCorner) {
            score = -1.0;
        } else {
            Path path = new Path();
            // Interior test shrinks to 70 percent toward the centre.
            Point scaled = this.scaleTowardPoint(this.topCenter, this.center, 0.7);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(this.midRight, this.center, 0.7);
            path.lineTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(this.bottomCenter, this.center, 0.7);
            path.lineTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(this.midLeft, this.center, 0.7);
            path.lineTo(((float) scaled.x), ((float) scaled.y));
            path.close();
            if(this.pathHitsStroke(path)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.topLeft, width / 4, height / 4)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.topRight, width / 4, height / 4)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.bottomRight, width / 4, height / 4)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.bottomLeft, width / 4, height / 4)) {
                score = -1.0;
            } else {
                Point left = this.findLeftPoint();
                Point right = this.findRightPoint();
                Point top = this.findTopPoint();
                Point bottom = this.findBottomPoint();
                // Second round sizes each corner diamond by how far the neighbouring extreme
                // points sit from that corner, minus a sixth; non-positive sizes skip the test.
                if(this.hitsDiamond(this.topLeft, top.x - this.topLeft.x - width / 6, left.y - this.topLeft.y - height / 6)) {
                    score = -1.0;
                } else if(this.hitsDiamond(this.topRight, this.topRight.x - top.x - width / 6, right.y - this.topRight.y - height / 6)) {
                    score = -1.0;
                } else if(this.hitsDiamond(this.bottomRight, this.bottomRight.x - bottom.x - width / 6, this.bottomRight.y - right.y - height / 6)) {
                    score = -1.0;
                } else if(this.hitsDiamond(this.bottomLeft, bottom.x - this.bottomLeft.x - width / 6, this.bottomLeft.y - left.y - height / 6)) {
                    score = -1.0;
                } else if(top.x < this.xQuarters[1]) {
                    score = -1.0;
                } else if(top.x > this.xQuarters[3]) {
                    score = -1.0;
                } else if(right.y < this.yQuarters[1]) {
                    score = -1.0;
                } else if(right.y > this.yQuarters[3]) {
                    score = -1.0;
                } else if(bottom.x < this.xQuarters[1]) {
                    score = -1.0;
                } else if(bottom.x > this.xQuarters[3]) {
                    score = -1.0;
                } else if(left.y < this.yQuarters[1]) {
                    score = -1.0;
                } else if(left.y > this.yQuarters[3]) {
                    score = -1.0;
                } else {
                    score = this.scorePolygon(new Point[]{this.topCenter, this.midRight, this.bottomCenter, this.midLeft});
                    if(score == 0) {
                        score = -1.0;
                    }
                }
            }
        }
        return score;
    }

    /**
     * Ten-corner outline with its lowest point at the bottom centre: three top points at one
     * sixth, one half (a quarter down) and five sixths, then points at the thirds and at three and
     * five eighths of the width. It is recorded as type 2704.
     */
    private double scoreChevron() {
        double score;
        Point corner1 = new Point(this.xSixths[1], this.ySixths[0]);
        Point corner2 = new Point(this.xQuarters[2], this.yQuarters[1]);
        Point corner3 = new Point(this.xSixths[5], this.ySixths[0]);
        Point corner4 = new Point(this.xEighths[5], this.yThirds[1]);
        Point corner5 = new Point(this.xThirds[3], this.yThirds[2]);
        Point corner6 = new Point(this.xEighths[5], this.yThirds[2]);
        Point corner7 = this.bottomCenter;
        Point corner8 = new Point(this.xEighths[3], this.yThirds[2]);
        Point corner9 = new Point(this.xThirds[0], this.yThirds[2]);
        Point corner10 = new Point(this.xEighths[5], this.yThirds[1]);
        // Like scoreStep, only corner presence and fit decide the score.
        boolean missesCorner = !this.hitsEllipse(corner1, 4, 4) || !this.hitsEllipse(corner2, 4, 4) || !this.hitsEllipse(corner3, 4, 4) || !this.hitsEllipse(corner4, 4, 4) || !this.hitsEllipse(corner5, 4, 4) || !this.hitsEllipse(corner6, 4, 4) || !this.hitsEllipse(corner7, 4, 4) || !this.hitsEllipse(corner8, 4, 4) || !this.hitsEllipse(corner9, 4, 4) || !this.hitsEllipse(corner10, 4, 4) ? true : false;
        if(missesCorner) {
            score = -1.0;
        } else {
            score = this.scorePolygon(new Point[]{corner1, corner2, corner3, corner4, corner5, corner6, corner7, corner8, corner9, corner10});
            if(score == 0) {
                score = -1.0;
            }
        }
        return score;
    }

    /**
     * Scores the distance of each stroke point from the ellipse inscribed in drawingBounds instead
     * of from polygon edges.
     */
    private double scoreEllipse(final int width, final int height) {
        double score;
        // The four edge midpoints each need a nearby stroke point.
        boolean missesCorner = !this.hitsEllipse(this.topCenter, 4, 4) || !this.hitsEllipse(this.midRight, 4, 4) || !this.hitsEllipse(this.bottomCenter, 4, 4) || !this.hitsEllipse(this.midLeft, 4, 4) ? true : false;
        if(missesCorner) {
            score = -1.0;
        } else {
            Point center = this.center;
            Path path = new Path();
            int centerX = center.x;
            int centerY = center.y;
            // The hollow test uses an oval of half the bounds' size (radii width/4 and height/4);
            // any stroke point inside rejects.
            int radiusX = width / 4;
            int radiusY = height / 4;
            Path oval = new Path();
            oval.addOval(new RectF(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY), Path.Direction.CW);
            path.addPath(oval);
            if(this.pathHitsStroke(path)) {
                score = -1.0;
            } else if(this.hitsTriangle(this.drawingBounds.left, this.drawingBounds.top, width / 6, height / 6)) {
                score = -1.0;
            } else if(this.hitsTriangle(this.drawingBounds.right, this.drawingBounds.top, -width / 6, height / 6)) {
                score = -1.0;
            } else if(this.hitsTriangle(this.drawingBounds.right, this.drawingBounds.bottom, -width / 6, -height / 6)) {
                score = -1.0;
            } else if(this.hitsTriangle(this.drawingBounds.left, this.drawingBounds.bottom, width / 6, -height / 6)) {
                score = -1.0;
            } else {
                // Unlike the polygon scorers, a perfect fit is returned as 0.0, not -1;
                // recognizeStrokes still drops it because it needs a score above 0.
                score = 0.0;
                int strokeCount = this.strokes.size();
                for (int i = 0; i < strokeCount; i++) {
                    ArrayList points = ((PointTracker) this.strokes.get(i)).points;
                    int pointCount = points.size();
                    for (int j = 0; j < pointCount; j++) {
                        Point point = (Point) points.get(j);
                        // Semi-axes are half the bounds, so the reference ellipse touches all four
                        // edges.
                        int semiAxisX = width / 2;
                        int semiAxisY = height / 2;
                        double deviation;
                        // Within 5 px of the vertical centre line the slope would be huge or
                        // divide by zero, so the vertical distance is compared with the vertical
                        // semi-axis. Example: height 100 and a point 45 px above centre gives
                        // deviation 5.
                        if (Math.abs(point.x - center.x) < 5) {
                            deviation = Math.abs(Math.abs(point.y - center.y) - semiAxisY);
                        } else {
                            // radius of the ellipse in the direction of the point
                            double slope = Math.abs((double) (center.y - point.y) / (center.x - point.x));
                            // Intersecting y = m·x with x²/a² + y²/b² = 1 gives r² = a²b²(1 + m²)
                            // / (b² + m²a²). Example: a 100, b 50, m 0 gives r 100; a point 60 px
                            // right of centre deviates 40 and adds 1600.
                            double numerator = Math.pow(semiAxisX, 2.0) * Math.pow(semiAxisY, 2.0) * (Math.pow(slope, 2.0) + 1.0);
                            double radiusSquared = numerator / (Math.pow(semiAxisY, 2.0) + Math.pow(slope, 2.0) * Math.pow(semiAxisX, 2.0));
                            double distanceSquared = Math.pow(point.y - center.y, 2.0) + Math.pow(point.x - center.x, 2.0);
                            deviation = Math.abs(Math.pow(radiusSquared, 0.5) - Math.pow(distanceSquared, 0.5));
                        }
                        score += deviation * deviation;
                    }
                }
            }
        }
        return score;
    }

    /**
     * Ten-point outline: edge points one quarter down on both sides, top points at one sixth, one
     * third, two thirds and five sixths across, a dip at the centre one quarter down, then
     * midRight, bottomCenter and midLeft. It is recorded as type 330.
     */
    private double scoreHouse(final int width, final int height) {
        double score;
        Point eaveLeft = new Point(this.xQuarters[0], this.yQuarters[1]);
        Point roofLeft = new Point(this.xSixths[1], this.yQuarters[0]);
        Point roofInnerLeft = new Point(this.xThirds[1], this.yQuarters[0]);
        Point roofMiddle = new Point(this.xQuarters[2], this.yQuarters[1]);
        Point roofInnerRight = new Point(this.xThirds[2], this.yQuarters[0]);
        Point roofRight = new Point(this.xSixths[5], this.yQuarters[0]);
        Point eaveRight = new Point(this.xQuarters[4], this.yQuarters[1]);
        // Points are checked in order and the first one without a nearby stroke point rejects.
        if(!hitsEllipse(eaveLeft, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(roofLeft, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(roofInnerLeft, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(roofMiddle, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(roofInnerRight, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(roofRight, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(eaveRight, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(this.midRight, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(this.bottomCenter, 4, 4)) {
            score = -1.0;
        } else if(!hitsEllipse(this.midLeft, 4, 4)) {
            score = -1.0;
        } else {
            Path path = new Path();
            Point scaled = this.scaleTowardPoint(eaveLeft, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(roofLeft, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(roofInnerLeft, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(roofMiddle, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(roofInnerRight, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(roofRight, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(eaveRight, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(this.midRight, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(this.bottomCenter, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            scaled = this.scaleTowardPoint(this.midLeft, this.center, 0.5);
            path.moveTo(((float) scaled.x), ((float) scaled.y));
            path.close();
            // An ellipse of radii width/6 and height/8 around the centre must be empty.
            if(this.hitsEllipse(this.center, 6, 8)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.topLeft, width / 12, height / 12)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.topRight, width / 12, height / 12)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.bottomRight, width / 8, height / 8)) {
                score = -1.0;
            } else if(this.hitsDiamond(this.bottomLeft, width / 8, height / 8)) {
                score = -1.0;
            } else {
                Point bottom = this.findBottomPoint();
                // Bottom diamonds are widened or skipped based on how far the lowest point sits
                // from each side.
                if(this.hitsDiamond(this.bottomRight, this.xQuarters[4] - bottom.x - width / 6, height / 8)) {
                    score = -1.0;
                } else if(this.hitsDiamond(this.bottomLeft, bottom.x - this.xQuarters[0] - width / 6, height / 8)) {
                    score = -1.0;
                } else if(this.countCrossings(new Point(this.xQuarters[1], this.yEighths[1]), new Point(this.xQuarters[3], this.yEighths[1])) == 0) {
                    score = -1.0;
                } else {
                    // Fit against all ten points in outline order.
                    score = this.scorePolygon(new Point[]{eaveLeft, roofLeft, roofInnerLeft, roofMiddle, roofInnerRight, roofRight, eaveRight, this.midRight, this.bottomCenter, this.midLeft});
                    if(score == 0) {
                        score = -1.0;
                    }
                }
            }
        }
        return score;
    }

    /**
     * Returns a copy of the first point with the smallest y in stroke order; ties keep the earlier
     * point because the test is strict. With no points it returns (0,0).
     */
    private Point findTopPoint() {
        Point top = new Point();
        int strokeCount = this.strokes.size();
        boolean found = false;
        for (int i = 0; i < strokeCount; i++) {
            ArrayList points = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = points.size();
            for (int j = 0; j < pointCount; j++) {
                Point point = (Point) points.get(j);
                if (found) {
                    if (point.y < top.y) {
                        top.set(point.x, point.y);
                    }
                } else {
                    found = true;
                    top.set(point.x, point.y);
                }
            }
        }
        return top;
    }

    /**
     * Same scan keeping the first point with the largest y; (0,0) when there are no points.
     */
    private Point findBottomPoint() {
        Point bottom = new Point();
        int strokeCount = this.strokes.size();
        boolean found = false;
        for (int i = 0; i < strokeCount; i++) {
            ArrayList points = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = points.size();
            for (int j = 0; j < pointCount; j++) {
                Point point = (Point) points.get(j);
                if (found) {
                    if (point.y > bottom.y) {
                        bottom.set(point.x, point.y);
                    }
                } else {
                    found = true;
                    bottom.set(point.x, point.y);
                }
            }
        }
        return bottom;
    }

    /**
     * Same scan keeping the first point with the largest x.
     */
    private Point findRightPoint() {
        Point right = new Point();
        int strokeCount = this.strokes.size();
        boolean found = false;
        for (int i = 0; i < strokeCount; i++) {
            ArrayList points = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = points.size();
            for (int j = 0; j < pointCount; j++) {
                Point point = (Point) points.get(j);
                if (found) {
                    if (point.x > right.x) {
                        right.set(point.x, point.y);
                    }
                } else {
                    found = true;
                    right.set(point.x, point.y);
                }
            }
        }
        return right;
    }

    /**
     * Same scan keeping the first point with the smallest x.
     */
    private Point findLeftPoint() {
        Point left = new Point();
        int strokeCount = this.strokes.size();
        boolean found = false;
        for (int i = 0; i < strokeCount; i++) {
            ArrayList points = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = points.size();
            for (int j = 0; j < pointCount; j++) {
                Point point = (Point) points.get(j);
                if (found) {
                    if (point.x < left.x) {
                        left.set(point.x, point.y);
                    }
                } else {
                    found = true;
                    left.set(point.x, point.y);
                }
            }
        }
        return left;
    }

    /**
     * False when the menu was never created or is hidden.
     */
    private boolean isMenuShowing() {
        boolean ret;
        if(this.candidateMenu != null && this.candidateMenu.isShowing()) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    // Types above 1000 encode a rotation: shapeType / 1000 quarter turns of shape shapeType % 1000.
    public final void insertShape(final int shapeType) {
        // Type 0 inserts nothing and leaves shapeReady false, but the strokes are still cleared
        // below.
        if(shapeType == 0) {
            this.shapeReady = false;
        } else {
            // Line type: the two coordinate pairs passed are the stroke's end points, not a box,
            // and the type offset depends on which ends touch other strokes.
            if(shapeType == 101) {
                if(this.startTouchesOther && this.endTouchesOther) {
                    // Both ends touching gives type 103 with start first.
                    this.evInterface.IShapeInsertEx(shapeType + 2, this.shapeSize, this.strokeBounds.left, this.strokeBounds.top, this.strokeBounds.right, this.strokeBounds.bottom, 0);
                } else if(this.startTouchesOther) {
                    // Only the start touching passes end first and start second, so in both
                    // single-touch cases the touching end is the second coordinate pair.
                    this.evInterface.IShapeInsertEx(shapeType + 1, this.shapeSize, this.strokeBounds.right, this.strokeBounds.bottom, this.strokeBounds.left, this.strokeBounds.top, 0);
                } else if(this.endTouchesOther) {
                    this.evInterface.IShapeInsertEx(shapeType + 1, this.shapeSize, this.strokeBounds.left, this.strokeBounds.top, this.strokeBounds.right, this.strokeBounds.bottom, 0);
                } else {
                    this.evInterface.IShapeInsertEx(shapeType, this.shapeSize, this.strokeBounds.left, this.strokeBounds.top, this.strokeBounds.right, this.strokeBounds.bottom, 0);
                }
            } else if(shapeType == 1000) {
                // Circle candidate: inserted as 301 using the square circleBounds as left, top,
                // width and height.
                this.evInterface.IShapeInsertEx(301, this.shapeSize, this.circleBounds.left, this.circleBounds.top, this.circleBounds.width(), this.circleBounds.height(), 0);
            } else if(shapeType > 1000) {
                // Example: 1302 gives quotient 1, so a 90 degree rotation of base type 302.
                int rotation = 0;
                int centerX = (this.drawingBounds.left + this.drawingBounds.right) / 2;
                int centerY = (this.drawingBounds.top + this.drawingBounds.bottom) / 2;
                int height = this.drawingBounds.height();
                int width = this.drawingBounds.width();
                switch(shapeType / 1000) {
                    case 1: {
                        rotation = 90;
                        // The box keeps its centre but swaps sides: a drawing 200 wide and 100
                        // tall centred at (200,100) becomes left 150, right 250, top 0, bottom
                        // 200, the box that covers the drawing once turned a quarter.
                        this.drawingBounds.left = centerX - height / 2;
                        this.drawingBounds.right = centerX + height / 2;
                        this.drawingBounds.top = centerY - width / 2;
                        this.drawingBounds.bottom = centerY + width / 2;
                        break;
                    }
                    case 2: {
                        // A half turn keeps the same bounds.
                        rotation = 180;
                        break;
                    }
                    case 3: {
                        rotation = 270;
                        this.drawingBounds.left = centerX - height / 2;
                        this.drawingBounds.right = centerX + height / 2;
                        this.drawingBounds.top = centerY - width / 2;
                        this.drawingBounds.bottom = centerY + width / 2;
                        break;
                    }
                    // Quotients above 3 keep rotation 0 yet still send shapeType % 1000;
                    // recognizeStrokes only produces quotients 1 to 3.
                    default: {
                        break;
                    }
                }

                // A half-turned 302 is sent as type 622 with rotation 0 instead of 302 with 180.
                if(rotation == 180 && shapeType % 1000 == 302) {
                    this.evInterface.IShapeInsertEx(622, this.shapeSize, this.drawingBounds.left, this.drawingBounds.top, this.drawingBounds.width(), this.drawingBounds.height(), 0);
                } else {
                    this.evInterface.IShapeInsertEx(shapeType % 1000, this.shapeSize, this.drawingBounds.left, this.drawingBounds.top, this.drawingBounds.width(), this.drawingBounds.height(), rotation);
                }
            } else {
                // Other types go as left, top, width and height of drawingBounds with no rotation.
                this.evInterface.IShapeInsertEx(shapeType, this.shapeSize, this.drawingBounds.left, this.drawingBounds.top, this.drawingBounds.width(), this.drawingBounds.height(), 0);
            }

            this.shapeReady = true;
        }

        // Clears each tracker, then the list itself.
        int i = 0;
        while(i < this.strokes.size()) {
            ((PointTracker) this.strokes.get(i)).clear();
            ++i;
        }

        this.strokes.clear();
        // clearStrokes sets shapeReady to false, so it is saved and restored to keep this
        // insertion's result.
        boolean ready = this.shapeReady;
        this.clearStrokes();
        this.shapeReady = ready;
        this.lastShapeType = 0;
        // Redraws so the cleared strokes disappear.
        this.invalidate();
    }

    /**
     * Reports whether the last insertShape call inserted something.
     */
    public final boolean isShapeReady() {
        return this.shapeReady;
    }

    /**
     * Lets callers acknowledge a finished insertion without clearing strokes.
     */
    public final void resetShapeReady() {
        this.shapeReady = false;
    }

    /**
     * Package-private entry to recognition. It does nothing when there are no strokes or the first
     * stroke is empty, and otherwise ends in insertShape or in showing the candidate menu.
     */
    final void recognizeStrokes() {
        if (this.strokes.size() != 0 && ((PointTracker) this.strokes.get(0)).points.size() != 0) {
            Point firstPoint = (Point) ((PointTracker) this.strokes.get(0)).points.get(0);
            int strokeCount = this.strokes.size();
            ArrayList lastPoints = ((PointTracker) this.strokes.get(strokeCount - 1)).points;
            Point lastPoint = (Point) lastPoints.get(lastPoints.size() - 1);
            // A first guess of the line end points; replaced when a straight stroke is found.
            this.strokeBounds.set(firstPoint.x, firstPoint.y, lastPoint.x, lastPoint.y);

            // end points, bounds and straightness (1 = straight, 2 = curved) of each stroke
            for (int i = 0; i < strokeCount; i++) {
                PointTracker tracker = (PointTracker) this.strokes.get(i);
                int pointCount = tracker.points.size();
                Point start = (Point) tracker.points.get(0);
                Point end = (Point) tracker.points.get(pointCount - 1);
                tracker.startPoint.set(start.x, start.y);
                tracker.lastPoint.set(end.x, end.y);
                int right = start.x;
                int bottom = start.y;
                int top = bottom;
                int left = right;
                // Bounding box of this stroke, seeded with its first point.
                for (int j = 0; j < pointCount; j++) {
                    Point point = (Point) tracker.points.get(j);
                    if (point.x < left) {
                        left = point.x;
                    }
                    if (point.x > right) {
                        right = point.x;
                    }
                    if (point.y < top) {
                        top = point.y;
                    }
                    bottom = point.y > bottom ? point.y : bottom;
                }
                tracker.bounds.set(left, top, right, bottom);
                // Marks the stroke straight (1) unless some point lies farther from its chord than
                // a quarter of the chord length. Example: ends 200 px apart give tolerance 50. A
                // closed loop has chord 0, so any point off the start makes it curved.
                tracker.index = 1;
                double tolerance = distanceBetween(start, end) / 4.0;
                for (int j = 0; j < pointCount; j++) {
                    Point point = (Point) tracker.points.get(j);
                    if (distanceToSegment(point, start, end) > tolerance) {
                        tracker.index = 2;
                        break;
                    }
                }
            }

            // Cleared first so drawingBounds never keeps a previous drawing's box.
            this.drawingBounds.set(0, 0, 0, 0);
            if (strokeCount != 0) {
                PointTracker first = (PointTracker) this.strokes.get(0);
                int left = first.bounds.left;
                int top = first.bounds.top;
                int right = first.bounds.right;
                int bottom = first.bounds.bottom;
                // Union of all stroke boxes, starting from the first stroke.
                for (int i = 1; i < strokeCount; i++) {
                    PointTracker tracker = (PointTracker) this.strokes.get(i);
                    if (tracker.bounds.left < left) {
                        left = tracker.bounds.left;
                    }
                    if (tracker.bounds.right > right) {
                        right = tracker.bounds.right;
                    }
                    if (tracker.bounds.top < top) {
                        top = tracker.bounds.top;
                    }
                    bottom = tracker.bounds.bottom > bottom ? tracker.bounds.bottom : bottom;
                }
                this.drawingBounds.set(left, top, right, bottom);
                double boundsWidth = right - left;
                double boundsHeight = bottom - top;
                // Anchor points that the score methods and hit tests read.
                this.topLeft.set(left, top);
                this.topCenter.set((left + right) / 2, top);
                this.topRight.set(right, top);
                this.midLeft.set(left, (top + bottom) / 2);
                this.center.set((left + right) / 2, (top + bottom) / 2);
                this.midRight.set(right, (top + bottom) / 2);
                this.bottomLeft.set(left, bottom);
                this.bottomCenter.set((left + right) / 2, bottom);
                this.bottomRight.set(right, bottom);
                // Example: left 100 and width 200 give xThirds 100, 167, 233, 300 after rounding.
                for (int i = 0; i < 4; i++) {
                    this.xThirds[i] = (int) Math.round(left + i * boundsWidth * this.fractionThird);
                    this.yThirds[i] = (int) Math.round(top + i * boundsHeight * this.fractionThird);
                }
                for (int i = 0; i < 5; i++) {
                    this.xQuarters[i] = (int) Math.round(left + i * boundsWidth * this.fractionQuarter);
                    this.yQuarters[i] = (int) Math.round(top + i * boundsHeight * this.fractionQuarter);
                }
                for (int i = 0; i < 6; i++) {
                    this.xFifths[i] = (int) Math.round(left + i * boundsWidth * this.fractionFifth);
                    this.yFifths[i] = (int) Math.round(top + i * boundsHeight * this.fractionFifth);
                }
                for (int i = 0; i < 7; i++) {
                    this.xSixths[i] = (int) Math.round(left + i * boundsWidth * this.fractionSixth);
                    this.ySixths[i] = (int) Math.round(top + i * boundsHeight * this.fractionSixth);
                }
                for (int i = 0; i < 9; i++) {
                    this.xEighths[i] = (int) Math.round(left + i * boundsWidth * this.fractionEighth);
                    this.yEighths[i] = (int) Math.round(top + i * boundsHeight * this.fractionEighth);
                }
            }

            // Fixed arrays of 50; the code below appends at most 23 candidates.
            int[] candidateTypes = new int[50];
            double[] candidateScores = new double[50];
            this.lastShapeType = 0;
            int width = this.drawingBounds.width();
            int height = this.drawingBounds.height();
            int candidateCount;
            // Drawings smaller than 50 px in both directions get no candidates and go to
            // insertShape(0). Example: 40 by 45 px.
            if (width >= 50 || height >= 50) {
                // line: the longest straight stroke
                int longestIndex = -1;
                double longestLength = 0.0;
                // Keeps the index of the longest straight stroke; curved strokes are skipped, and
                // with no straight stroke the index stays -1.
                for (int i = 0; i < strokeCount; i++) {
                    PointTracker tracker = (PointTracker) this.strokes.get(i);
                    double length;
                    if (tracker.index == 1) {
                        length = distanceBetween(tracker.startPoint, tracker.lastPoint);
                        if (longestIndex == -1) {
                            longestIndex = i;
                        } else if (length > longestLength) {
                            longestIndex = i;
                        } else {
                            length = longestLength;
                        }
                    } else {
                        length = longestLength;
                    }
                    longestLength = length;
                }
                this.startTouchesOther = false;
                this.endTouchesOther = false;
                double bestScore;
                if (longestIndex != -1) {
                    PointTracker line = (PointTracker) this.strokes.get(longestIndex);
                    this.strokeBounds.set(line.startPoint.x, line.startPoint.y, line.lastPoint.x, line.lastPoint.y);
                    Point lineStart = line.startPoint;
                    Point lineEnd = line.lastPoint;
                    Rect rect = new Rect();
                    // Each other stroke's box is grown by its larger side on every side before
                    // testing the line ends. Example: a 40 by 20 box grows by 40 to 120 by 100.
                    for (int i = 0; i < strokeCount; i++) {
                        if (longestIndex != i) {
                            rect.set(((PointTracker) this.strokes.get(i)).bounds);
                            int margin = rect.width();
                            if (rect.height() > margin) {
                                margin = rect.height();
                            }
                            rect.inset(-margin, -margin);
                            if (rect.contains(lineStart.x, lineStart.y)) {
                                this.startTouchesOther = true;
                            }
                            if (rect.contains(lineEnd.x, lineEnd.y)) {
                                this.endTouchesOther = true;
                            }
                        }
                    }
                    bestScore = 0.0;
                    // Every point of every stroke must lie within half the line length of it.
                    // Example: a 200 px line allows 100 px, so a point 101 px away rejects the
                    // line.
                    double halfLength = distanceBetween(lineStart, lineEnd) / 2.0;
                    double limit = halfLength * halfLength;
                    lineScore:
                    for (int i = 0; i < strokeCount; i++) {
                        ArrayList points = ((PointTracker) this.strokes.get(i)).points;
                        int pointCount = points.size();
                        for (int j = 0; j < pointCount; j++) {
                            double distance = distanceToSegment((Point) points.get(j), lineStart, lineEnd);
                            double squared = distance * distance;
                            if (squared > limit) {
                                bestScore = -1.0;
                                break lineScore;
                            }
                            // Sum of squared distances; lower means straighter.
                            bestScore += squared;
                        }
                    }
                } else {
                    bestScore = -1.0;
                }
                // The line is always the first candidate when it scores above 0.
                if (bestScore > 0.0) {
                    candidateTypes[0] = 101;
                    candidateScores[0] = bestScore;
                    candidateCount = 1;
                    this.lastShapeType = 101;
                } else {
                    bestScore = -1.0;
                    candidateCount = 0;
                }

                // rectangle
                double rectangleScore;
                // All four bounding corners need a nearby stroke point.
                if (hitsEllipse(this.topLeft, 4, 4) && hitsEllipse(this.topRight, 4, 4) && hitsEllipse(this.bottomRight, 4, 4) && hitsEllipse(this.bottomLeft, 4, 4)) {
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(this.topLeft, this.center, 0.6);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.topRight, this.center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomRight, this.center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomLeft, this.center, 0.6);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    // Interior 60 percent copy must be empty.
                    if (pathHitsStroke(path)) {
                        rectangleScore = -1.0;
                    } else if (countCrossings(this.midLeft, this.midRight) < 2) {
                        rectangleScore = -1.0;
                    } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                        rectangleScore = -1.0;
                    } else {
                        rectangleScore = scorePolygon(new Point[]{this.topLeft, this.topRight, this.bottomRight, this.bottomLeft});
                        if (rectangleScore == 0.0) {
                            rectangleScore = -1.0;
                        }
                    }
                } else {
                    rectangleScore = -1.0;
                }
                // Candidates are appended in fixed order, and lastShapeType follows the lowest
                // score; equal scores keep the earlier candidate.
                if (rectangleScore > 0.0) {
                    candidateTypes[candidateCount] = 201;
                    candidateScores[candidateCount] = rectangleScore;
                    candidateCount++;
                    if (bestScore < 0.0 || rectangleScore < bestScore) {
                        this.lastShapeType = 201;
                        bestScore = rectangleScore;
                    }
                }

                // isosceles triangle, apex up
                double triangleScore;
                if (hitsEllipse(this.topCenter, 4, 4) && hitsEllipse(this.bottomRight, 4, 4) && hitsEllipse(this.bottomLeft, 4, 4)) {
                    // Pivot (width/2, 2·height/3) is the centroid of this triangle, so the
                    // interior copy shrinks toward its middle.
                    Point pivot = new Point(this.xQuarters[2], this.yThirds[2]);
                    Path path = new Path();
                    // Interior copy at half size must be empty.
                    Point scaled = scaleTowardPoint(this.topCenter, pivot, 0.5);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomLeft, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        triangleScore = -1.0;
                    } else if (hitsDiamond(this.topLeft, width / 4, height / 2)) {
                        triangleScore = -1.0;
                    } else if (hitsDiamond(this.topRight, width / 4, height / 2)) {
                        triangleScore = -1.0;
                    } else {
                        Point left = findLeftPoint();
                        Point right = findRightPoint();
                        Point top = findTopPoint();
                        // Corner diamonds sized from the apex and side points; skipped when the
                        // size is not positive.
                        if (hitsDiamond(this.topLeft, top.x - this.xQuarters[0] - width / 6, left.y - this.yQuarters[0] - height / 6)) {
                            triangleScore = -1.0;
                        } else if (hitsDiamond(this.topRight, this.xQuarters[4] - top.x - width / 6, right.y - this.yQuarters[0] - height / 6)) {
                            triangleScore = -1.0;
                        } else if (top.x >= this.xQuarters[1] && top.x <= this.xQuarters[3]) {
                            // Both midlines must be crossed at least twice.
                            if (countCrossings(this.midLeft, this.midRight) < 2) {
                                triangleScore = -1.0;
                            } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                                triangleScore = -1.0;
                            } else {
                                triangleScore = scorePolygon(new Point[]{this.topCenter, this.bottomRight, this.bottomLeft});
                                if (triangleScore == 0.0) {
                                    triangleScore = -1.0;
                                }
                            }
                        } else {
                            triangleScore = -1.0;
                        }
                    }
                } else {
                    triangleScore = -1.0;
                }
                if (triangleScore > 0.0) {
                    candidateTypes[candidateCount] = 302;
                    candidateScores[candidateCount] = triangleScore;
                    candidateCount++;
                    if (bestScore < 0.0 || triangleScore < bestScore) {
                        this.lastShapeType = 302;
                        bestScore = triangleScore;
                    }
                }

                // isosceles triangle, apex right
                double triangleRightScore;
                if (hitsEllipse(this.topLeft, 4, 4) && hitsEllipse(this.midRight, 4, 4) && hitsEllipse(this.bottomLeft, 4, 4)) {
                    // Centroid (width/3, height/2) of the right-pointing triangle.
                    Point pivot = new Point(this.xThirds[1], this.yQuarters[2]);
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(this.topLeft, pivot, 0.5);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.midRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomLeft, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        triangleRightScore = -1.0;
                    } else if (hitsDiamond(this.topRight, width / 2, height / 4)) {
                        triangleRightScore = -1.0;
                    } else if (hitsDiamond(this.bottomRight, width / 2, height / 4)) {
                        triangleRightScore = -1.0;
                    } else if (countCrossings(this.midLeft, this.midRight) < 2) {
                        triangleRightScore = -1.0;
                    } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                        triangleRightScore = -1.0;
                    } else {
                        Point bottom = findBottomPoint();
                        Point right = findRightPoint();
                        Point top = findTopPoint();
                        if (hitsDiamond(this.topRight, this.xQuarters[4] - top.x - width / 6, right.y - this.yQuarters[0] - height / 6)) {
                            triangleRightScore = -1.0;
                        } else if (hitsDiamond(this.bottomRight, this.xQuarters[4] - bottom.x - width / 6, this.yQuarters[4] - right.y - height / 6)) {
                            triangleRightScore = -1.0;
                        } else if (right.y >= this.yQuarters[1] && right.y <= this.yQuarters[3]) {
                            triangleRightScore = scorePolygon(new Point[]{this.topLeft, this.midRight, this.bottomLeft});
                            if (triangleRightScore == 0.0) {
                                triangleRightScore = -1.0;
                            }
                        } else {
                            triangleRightScore = -1.0;
                        }
                    }
                } else {
                    triangleRightScore = -1.0;
                }
                if (triangleRightScore > 0.0) {
                    // Recorded as base type 302 turned one quarter.
                    candidateTypes[candidateCount] = 1302;
                    candidateScores[candidateCount] = triangleRightScore;
                    candidateCount++;
                    if (bestScore < 0.0 || triangleRightScore < bestScore) {
                        this.lastShapeType = 1302;
                        bestScore = triangleRightScore;
                    }
                }

                // isosceles triangle, apex down
                double triangleDownScore;
                if (hitsEllipse(this.topLeft, 4, 4) && hitsEllipse(this.topRight, 4, 4) && hitsEllipse(this.bottomCenter, 4, 4)) {
                    // Centroid (width/2, height/3) of the downward triangle.
                    Point pivot = new Point(this.xQuarters[2], this.yThirds[1]);
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(this.topLeft, pivot, 0.5);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.topRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomCenter, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        triangleDownScore = -1.0;
                    } else if (hitsDiamond(this.bottomLeft, width / 4, height / 2)) {
                        triangleDownScore = -1.0;
                    } else if (hitsDiamond(this.bottomRight, width / 4, height / 2)) {
                        triangleDownScore = -1.0;
                    } else {
                        Point left = findLeftPoint();
                        Point right = findRightPoint();
                        Point bottom = findBottomPoint();
                        if (hitsDiamond(this.bottomLeft, bottom.x - this.xQuarters[0] - width / 6, this.yQuarters[4] - left.y - height / 6)) {
                            triangleDownScore = -1.0;
                        } else if (hitsDiamond(this.bottomRight, this.xQuarters[4] - bottom.x - width / 6, this.yQuarters[4] - right.y - height / 6)) {
                            triangleDownScore = -1.0;
                        } else if (bottom.x >= this.xQuarters[1] && bottom.x <= this.xQuarters[3]) {
                            if (countCrossings(this.midLeft, this.midRight) < 2) {
                                triangleDownScore = -1.0;
                            } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                                triangleDownScore = -1.0;
                            } else {
                                triangleDownScore = scorePolygon(new Point[]{this.topLeft, this.topRight, this.bottomCenter});
                                if (triangleDownScore == 0.0) {
                                    triangleDownScore = -1.0;
                                }
                            }
                        } else {
                            triangleDownScore = -1.0;
                        }
                    }
                } else {
                    triangleDownScore = -1.0;
                }
                if (triangleDownScore > 0.0) {
                    // Recorded as a half-turned 302, which insertShape sends as 622.
                    candidateTypes[candidateCount] = 2302;
                    candidateScores[candidateCount] = triangleDownScore;
                    candidateCount++;
                    if (bestScore < 0.0 || triangleDownScore < bestScore) {
                        this.lastShapeType = 2302;
                        bestScore = triangleDownScore;
                    }
                }

                // isosceles triangle, apex left
                double triangleLeftScore;
                if (hitsEllipse(this.midLeft, 4, 4) && hitsEllipse(this.topRight, 4, 4) && hitsEllipse(this.bottomRight, 4, 4)) {
                    // Centroid (2·width/3, height/2) of the left-pointing triangle.
                    Point pivot = new Point(this.xThirds[2], this.yQuarters[2]);
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(this.midLeft, pivot, 0.5);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.topRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        triangleLeftScore = -1.0;
                    } else if (hitsDiamond(this.topLeft, width / 2, height / 4)) {
                        triangleLeftScore = -1.0;
                    } else if (hitsDiamond(this.bottomLeft, width / 2, height / 4)) {
                        triangleLeftScore = -1.0;
                    } else {
                        Point left = findLeftPoint();
                        Point bottom = findBottomPoint();
                        Point top = findTopPoint();
                        if (hitsDiamond(this.topLeft, top.x - this.xQuarters[0] - width / 6, left.y - this.yQuarters[0] - height / 6)) {
                            triangleLeftScore = -1.0;
                        } else if (hitsDiamond(this.bottomLeft, bottom.x - this.xQuarters[0] - width / 6, this.yQuarters[4] - left.y - height / 6)) {
                            triangleLeftScore = -1.0;
                        } else if (left.y >= this.yQuarters[1] && left.y <= this.yQuarters[3]) {
                            if (countCrossings(this.midLeft, this.midRight) < 2) {
                                triangleLeftScore = -1.0;
                            } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                                triangleLeftScore = -1.0;
                            } else {
                                triangleLeftScore = scorePolygon(new Point[]{this.midLeft, this.topRight, this.bottomRight});
                                if (triangleLeftScore == 0.0) {
                                    triangleLeftScore = -1.0;
                                }
                            }
                        } else {
                            triangleLeftScore = -1.0;
                        }
                    }
                } else {
                    triangleLeftScore = -1.0;
                }
                if (triangleLeftScore > 0.0) {
                    // Recorded as 302 turned three quarters.
                    candidateTypes[candidateCount] = 3302;
                    candidateScores[candidateCount] = triangleLeftScore;
                    candidateCount++;
                    if (bestScore < 0.0 || triangleLeftScore < bestScore) {
                        this.lastShapeType = 3302;
                        bestScore = triangleLeftScore;
                    }
                }

                // circle, or ellipse (301) when the bounds are not square enough
                double circleScore = scoreEllipse(width, height);
                // circleBounds is filled even when the type later changes to 301, and insertShape
                // reads it only for 1000.
                if (circleScore > 0.0) {
                    candidateTypes[candidateCount] = 1000;
                    candidateScores[candidateCount] = circleScore;
                    int centerX = (this.drawingBounds.left + this.drawingBounds.right) / 2;
                    int centerY = (this.drawingBounds.top + this.drawingBounds.bottom) / 2;
                    // Radius is a quarter of width plus height. Example: 200 by 150 gives 87, a
                    // square of side 174.
                    int radius = (this.drawingBounds.width() + this.drawingBounds.height()) / 4;
                    this.circleBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                    if (width == 0) {
                        candidateTypes[candidateCount] = 301;
                    } else if (Math.abs((float) height / width - 1.0F) > 0.2) {
                        candidateTypes[candidateCount] = 301;
                    }
                    // lastShapeType takes whichever of 1000 or 301 was just recorded.
                    if (bestScore < 0.0 || circleScore < bestScore) {
                        this.lastShapeType = candidateTypes[candidateCount];
                        bestScore = circleScore;
                    }
                    candidateCount++;
                }

                // right triangle, right angle bottom left
                double rightTriangleScore;
                if (hitsEllipse(this.topLeft, 4, 4) && hitsEllipse(this.bottomRight, 4, 4) && hitsEllipse(this.bottomLeft, 4, 4)) {
                    // Centroid (width/3, 2·height/3) of the triangle with the right angle at
                    // bottom left.
                    Point pivot = new Point(this.xThirds[1], this.yThirds[2]);
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(this.topLeft, pivot, 0.5);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomLeft, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        rightTriangleScore = -1.0;
                    } else if (hitsDiamond(this.topRight, width / 2, height / 2)) {
                        rightTriangleScore = -1.0;
                    } else {
                        Point right = findRightPoint();
                        Point top = findTopPoint();
                        if (hitsDiamond(this.topRight, this.xQuarters[4] - top.x - width / 6, right.y - this.yQuarters[0] - height / 6)) {
                            rightTriangleScore = -1.0;
                        } else if (countCrossings(this.midLeft, this.midRight) < 2) {
                            rightTriangleScore = -1.0;
                        } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                            rightTriangleScore = -1.0;
                        } else {
                            rightTriangleScore = scorePolygon(new Point[]{this.topLeft, this.bottomRight, this.bottomLeft});
                            if (rightTriangleScore == 0.0) {
                                rightTriangleScore = -1.0;
                            }
                        }
                    }
                } else {
                    rightTriangleScore = -1.0;
                }
                if (rightTriangleScore > 0.0) {
                    // Base type 303; the other three right-triangle corners below are 303 turned
                    // one to three quarters.
                    candidateTypes[candidateCount] = 303;
                    candidateScores[candidateCount] = rightTriangleScore;
                    candidateCount++;
                    if (bestScore < 0.0 || rightTriangleScore < bestScore) {
                        this.lastShapeType = 303;
                        bestScore = rightTriangleScore;
                    }
                }

                // right triangle, right angle top left
                double rightTriangleTopLeftScore;
                if (hitsEllipse(this.topLeft, 4, 4) && hitsEllipse(this.topRight, 4, 4) && hitsEllipse(this.bottomLeft, 4, 4)) {
                    // Centroid (width/3, height/3) for the right angle at top left.
                    Point pivot = new Point(this.xThirds[1], this.yThirds[1]);
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(this.topLeft, pivot, 0.5);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.topRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomLeft, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        rightTriangleTopLeftScore = -1.0;
                    } else if (hitsDiamond(this.bottomRight, width / 2, height / 2)) {
                        rightTriangleTopLeftScore = -1.0;
                    } else {
                        Point right = findRightPoint();
                        Point bottom = findBottomPoint();
                        if (hitsDiamond(this.bottomRight, this.xQuarters[4] - bottom.x - width / 6, this.yQuarters[4] - right.y - height / 6)) {
                            rightTriangleTopLeftScore = -1.0;
                        } else if (countCrossings(this.midLeft, this.midRight) < 2) {
                            rightTriangleTopLeftScore = -1.0;
                        } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                            rightTriangleTopLeftScore = -1.0;
                        } else {
                            rightTriangleTopLeftScore = scorePolygon(new Point[]{this.topLeft, this.topRight, this.bottomLeft});
                            if (rightTriangleTopLeftScore == 0.0) {
                                rightTriangleTopLeftScore = -1.0;
                            }
                        }
                    }
                } else {
                    rightTriangleTopLeftScore = -1.0;
                }
                if (rightTriangleTopLeftScore > 0.0) {
                    candidateTypes[candidateCount] = 1303;
                    candidateScores[candidateCount] = rightTriangleTopLeftScore;
                    candidateCount++;
                    if (bestScore < 0.0 || rightTriangleTopLeftScore < bestScore) {
                        this.lastShapeType = 1303;
                        bestScore = rightTriangleTopLeftScore;
                    }
                }

                // right triangle, right angle top right
                double rightTriangleTopRightScore;
                if (hitsEllipse(this.topLeft, 4, 4) && hitsEllipse(this.topRight, 4, 4) && hitsEllipse(this.bottomRight, 4, 4)) {
                    // Centroid (2·width/3, height/3) for the right angle at top right.
                    Point pivot = new Point(this.xThirds[2], this.yThirds[1]);
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(this.topLeft, pivot, 0.5);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.topRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        rightTriangleTopRightScore = -1.0;
                    } else if (hitsDiamond(this.bottomLeft, width / 2, height / 2)) {
                        rightTriangleTopRightScore = -1.0;
                    } else {
                        Point left = findLeftPoint();
                        Point bottom = findBottomPoint();
                        if (hitsDiamond(this.bottomLeft, bottom.x - this.xQuarters[0] - width / 6, this.yQuarters[4] - left.y - height / 6)) {
                            rightTriangleTopRightScore = -1.0;
                        } else if (countCrossings(this.midLeft, this.midRight) < 2) {
                            rightTriangleTopRightScore = -1.0;
                        } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                            rightTriangleTopRightScore = -1.0;
                        } else {
                            rightTriangleTopRightScore = scorePolygon(new Point[]{this.topLeft, this.topRight, this.bottomRight});
                            if (rightTriangleTopRightScore == 0.0) {
                                rightTriangleTopRightScore = -1.0;
                            }
                        }
                    }
                } else {
                    rightTriangleTopRightScore = -1.0;
                }
                if (rightTriangleTopRightScore > 0.0) {
                    candidateTypes[candidateCount] = 2303;
                    candidateScores[candidateCount] = rightTriangleTopRightScore;
                    candidateCount++;
                    if (bestScore < 0.0 || rightTriangleTopRightScore < bestScore) {
                        this.lastShapeType = 2303;
                        bestScore = rightTriangleTopRightScore;
                    }
                }

                // right triangle, right angle bottom right
                double rightTriangleBottomRightScore;
                if (hitsEllipse(this.topRight, 4, 4) && hitsEllipse(this.bottomRight, 4, 4) && hitsEllipse(this.bottomLeft, 4, 4)) {
                    // Centroid (2·width/3, 2·height/3) for the right angle at bottom right.
                    Point pivot = new Point(this.xThirds[2], this.yThirds[2]);
                    Path path = new Path();
                    Point scaled = scaleTowardPoint(this.topRight, pivot, 0.5);
                    path.moveTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomRight, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    scaled = scaleTowardPoint(this.bottomLeft, pivot, 0.5);
                    path.lineTo(scaled.x, scaled.y);
                    path.close();
                    if (pathHitsStroke(path)) {
                        rightTriangleBottomRightScore = -1.0;
                    } else if (hitsDiamond(this.topLeft, width / 2, height / 2)) {
                        rightTriangleBottomRightScore = -1.0;
                    } else {
                        Point left = findLeftPoint();
                        Point top = findTopPoint();
                        if (hitsDiamond(this.topLeft, top.x - this.xQuarters[0] - width / 6, left.y - this.yQuarters[0] - height / 6)) {
                            rightTriangleBottomRightScore = -1.0;
                        } else if (countCrossings(this.midLeft, this.midRight) < 2) {
                            rightTriangleBottomRightScore = -1.0;
                        } else if (countCrossings(this.topCenter, this.bottomCenter) < 2) {
                            rightTriangleBottomRightScore = -1.0;
                        } else {
                            rightTriangleBottomRightScore = scorePolygon(new Point[]{this.topRight, this.bottomRight, this.bottomLeft});
                            if (rightTriangleBottomRightScore == 0.0) {
                                rightTriangleBottomRightScore = -1.0;
                            }
                        }
                    }
                } else {
                    rightTriangleBottomRightScore = -1.0;
                }
                if (rightTriangleBottomRightScore > 0.0) {
                    candidateTypes[candidateCount] = 3303;
                    candidateScores[candidateCount] = rightTriangleBottomRightScore;
                    candidateCount++;
                    if (bestScore < 0.0 || rightTriangleBottomRightScore < bestScore) {
                        this.lastShapeType = 3303;
                        bestScore = rightTriangleBottomRightScore;
                    }
                }

                // The remaining shapes use dedicated score methods but the same append-and-track
                // pattern.
                double diamondScore = this.scoreDiamond(width, height);
                if (diamondScore > 0.0) {
                    candidateTypes[candidateCount] = 306;
                    candidateScores[candidateCount] = diamondScore;
                    candidateCount++;
                    if (bestScore < 0.0 || diamondScore < bestScore) {
                        this.lastShapeType = 306;
                        bestScore = diamondScore;
                    }
                }

                double parallelogramScore = this.scoreParallelogram(width, height);
                if (parallelogramScore > 0.0) {
                    candidateTypes[candidateCount] = 304;
                    candidateScores[candidateCount] = parallelogramScore;
                    candidateCount++;
                    if (bestScore < 0.0 || parallelogramScore < bestScore) {
                        this.lastShapeType = 304;
                        bestScore = parallelogramScore;
                    }
                }

                double hexagonScore = this.scoreHexagon(width, height);
                if (hexagonScore > 0.0) {
                    candidateTypes[candidateCount] = 308;
                    candidateScores[candidateCount] = hexagonScore;
                    candidateCount++;
                    if (bestScore < 0.0 || hexagonScore < bestScore) {
                        this.lastShapeType = 308;
                        bestScore = hexagonScore;
                    }
                }

                double arrowScore = this.scoreArrow(width, height);
                if (arrowScore > 0.0) {
                    candidateTypes[candidateCount] = 307;
                    candidateScores[candidateCount] = arrowScore;
                    candidateCount++;
                    if (bestScore < 0.0 || arrowScore < bestScore) {
                        this.lastShapeType = 307;
                        bestScore = arrowScore;
                    }
                }

                double crossScore = this.scoreCross();
                if (crossScore > 0.0) {
                    candidateTypes[candidateCount] = 320;
                    candidateScores[candidateCount] = crossScore;
                    candidateCount++;
                    if (bestScore < 0.0 || crossScore < bestScore) {
                        this.lastShapeType = 320;
                        bestScore = crossScore;
                    }
                }

                // The four pentagon orientations are recorded as 419, 2419, 614 and 2614.
                double pentagonRightScore = this.scorePentagonRight(width, height);
                if (pentagonRightScore > 0.0) {
                    candidateTypes[candidateCount] = 419;
                    candidateScores[candidateCount] = pentagonRightScore;
                    candidateCount++;
                    if (bestScore < 0.0 || pentagonRightScore < bestScore) {
                        this.lastShapeType = 419;
                        bestScore = pentagonRightScore;
                    }
                }

                double pentagonLeftScore = this.scorePentagonLeft(width, height);
                if (pentagonLeftScore > 0.0) {
                    candidateTypes[candidateCount] = 2419;
                    candidateScores[candidateCount] = pentagonLeftScore;
                    candidateCount++;
                    if (bestScore < 0.0 || pentagonLeftScore < bestScore) {
                        this.lastShapeType = 2419;
                        bestScore = pentagonLeftScore;
                    }
                }

                double pentagonBottomScore = this.scorePentagonBottom(width, height);
                if (pentagonBottomScore > 0.0) {
                    candidateTypes[candidateCount] = 614;
                    candidateScores[candidateCount] = pentagonBottomScore;
                    candidateCount++;
                    if (bestScore < 0.0 || pentagonBottomScore < bestScore) {
                        this.lastShapeType = 614;
                        bestScore = pentagonBottomScore;
                    }
                }

                double pentagonTopScore = this.scorePentagonTop(width, height);
                if (pentagonTopScore > 0.0) {
                    candidateTypes[candidateCount] = 2614;
                    candidateScores[candidateCount] = pentagonTopScore;
                    candidateCount++;
                    if (bestScore < 0.0 || pentagonTopScore < bestScore) {
                        this.lastShapeType = 2614;
                        bestScore = pentagonTopScore;
                    }
                }

                double houseScore = this.scoreHouse(width, height);
                if (houseScore > 0.0) {
                    candidateTypes[candidateCount] = 330;
                    candidateScores[candidateCount] = houseScore;
                    candidateCount++;
                    if (bestScore < 0.0 || houseScore < bestScore) {
                        this.lastShapeType = 330;
                        bestScore = houseScore;
                    }
                }

                double stepScore = this.scoreStep();
                if (stepScore > 0.0) {
                    candidateTypes[candidateCount] = 704;
                    candidateScores[candidateCount] = stepScore;
                    candidateCount++;
                    if (bestScore < 0.0 || stepScore < bestScore) {
                        this.lastShapeType = 704;
                        bestScore = stepScore;
                    }
                }

                double chevronScore = this.scoreChevron();
                if (chevronScore > 0.0) {
                    candidateTypes[candidateCount] = 2704;
                    candidateScores[candidateCount] = chevronScore;
                    candidateCount++;
                    // Only lastShapeType is updated here; bestScore is not read after this last
                    // candidate.
                    if (bestScore < 0.0 || chevronScore < bestScore) {
                        this.lastShapeType = 2704;
                    }
                }
            } else {
                // Drawing below the size threshold: no candidates.
                candidateCount = 0;
            }

            if (candidateCount == 0) {
                // Clears the strokes without inserting.
                this.insertShape(0);
                return;
            }
            if (candidateCount == 1) {
                // With one candidate lastShapeType is that candidate's type.
                this.insertShape(this.lastShapeType);
                return;
            }
            // sort candidates by ascending score
            for (int i = 0; i < candidateCount; i++) {
                for (int j = i + 1; j < candidateCount; j++) {
                    // Swap sort leaves candidateScores ascending with candidateTypes kept in step.
                    if (candidateScores[j] < candidateScores[i]) {
                        int type = candidateTypes[i];
                        double score = candidateScores[i];
                        candidateTypes[i] = candidateTypes[j];
                        candidateScores[i] = candidateScores[j];
                        candidateTypes[j] = type;
                        candidateScores[j] = score;
                    }
                }
            }
            // offer every candidate scoring within 1.4 times the best one, at most four
            int shownCount = 1;
            int i = 1;
            // Stops at the first score not below 1.4 times the best; sorting makes every later one
            // fail too. Example: 1000, 1300, 1500 shows two.
            while (i < candidateCount && candidateScores[i] < candidateScores[0] * 1.4) {
                i++;
                shownCount++;
            }
            // When no other score is close, the best type is inserted without a menu.
            if (shownCount == 1) {
                this.insertShape(candidateTypes[0]);
                return;
            }
            if (shownCount > 4) {
                shownCount = 4;
            }
            // Passes the drawing bounds to the menu before items are added.
            this.candidateMenu.isOverlapping(this.drawingBounds.left, this.drawingBounds.top, this.drawingBounds.right, this.drawingBounds.bottom);
            // Items go in ascending score order, so the best candidate is added first.
            for (int j = 0; j < shownCount; j++) {
                this.candidateMenu.addItem(candidateTypes[j]);
            }
            // Strokes stay in the list while the menu is shown; they are dropped later by
            // insertShape, clearStrokes or surfaceChanged.
            this.candidateMenu.showItems();
        }
    }

    /**
     * Resets every piece of recognition state to its constructor value; it does not redraw or hide
     * the menu.
     */
    public final void clearStrokes() {
        int i = 0;
        while(i < this.strokes.size()) {
            ((PointTracker) this.strokes.get(i)).clear();
            ++i;
        }

        this.strokes.clear();
        this.drawingBounds.set(0, 0, 0, 0);
        this.lastShapeType = 0;
        this.startTouchesOther = false;
        this.endTouchesOther = false;
        this.shapeSize = 50;
        this.shapeReady = false;
    }

    /**
     * Returns true only when it actually hid the menu.
     */
    public final boolean hideMenuIfShowing() {
        boolean ret;
        if(this.isMenuShowing()) {
            this.candidateMenu.hideIfShowing();
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int startX;
        int startY;
        super.onDraw(canvas);
        // The document surface bitmap is read under the base view's lock and drawn at the origin
        // beneath the strokes.
        EvBaseView evBaseView = this.editorFragment.getBaseView();
        if(evBaseView != null) {
            synchronized(evBaseView.lock) {
                Bitmap bitmap = evBaseView.getSurfaceBitmap();
                if(bitmap != null) {
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                }
            }
        }

        // All strokes go into one path drawn with a single call at the end.
        this.strokePath.reset();
        int size = this.strokes.size();
        int i = 0;
        while(i < size) {
            ArrayList pointsList = ((PointTracker) this.strokes.get(i)).points;
            int pointCount = pointsList.size();
            // each segment is split into thirds so the path can be smoothed with curves
            ArrayList<Point> smoothPoints = new ArrayList<Point>();
            int pointIndex = 0;
            while(pointIndex < pointCount) {
                if(pointIndex < pointCount - 1) {
                    Point currentPoint = (Point) pointsList.get(pointIndex);
                    Point nextPoint = (Point) pointsList.get(pointIndex + 1);
                    startX = currentPoint.x;
                    startY = currentPoint.y;
                    smoothPoints.add(new Point(startX, startY));
                    // Integer truncation of the third points can shift them by a pixel.
                    int q1X = (int) (currentPoint.x + (nextPoint.x - currentPoint.x) * 1 / 3.0);
                    int q1Y = (int) (currentPoint.y + (nextPoint.y - currentPoint.y) * 1 / 3.0);
                    smoothPoints.add(new Point(q1X, q1Y));
                    int q3X = (int) (currentPoint.x + (nextPoint.x - currentPoint.x) * 2 / 3.0);
                    int q3Y = (int) (currentPoint.y + (nextPoint.y - currentPoint.y) * 2 / 3.0);
                    smoothPoints.add(new Point(q3X, q3Y));
                } else {
                    Point lastPoint = (Point) pointsList.get(pointIndex);
                    startX = lastPoint.x;
                    startY = lastPoint.y;
                    smoothPoints.add(new Point(startX, startY));
                }
                ++pointIndex;
            }

            int totalPoints = smoothPoints.size();
            int j = 0;
            // After a moveTo and lineTo, cubics consume triples, so original interior points act
            // as control points and the curve passes through the third points. A one-point stroke
            // only gets a moveTo and draws nothing.
            while(j < totalPoints) {
                Point p;
                if(j == 0) {
                    p = smoothPoints.get(0);
                    this.strokePath.moveTo(p.x, p.y);
                } else if(j == 1) {
                    p = smoothPoints.get(1);
                    this.strokePath.lineTo(p.x, p.y);
                } else if(j == totalPoints - 1) {
                    p = smoothPoints.get(j);
                    this.strokePath.lineTo(p.x, p.y);
                } else if(j == totalPoints - 2) {
                    p = smoothPoints.get(j);
                    Point p2 = smoothPoints.get(j + 1);
                    this.strokePath.quadTo(p.x, p.y, p2.x, p2.y);
                    j++;
                } else {
                    p = smoothPoints.get(j);
                    Point p2 = smoothPoints.get(j + 1);
                    Point p3 = smoothPoints.get(j + 2);
                    this.strokePath.cubicTo(p.x, p.y, p2.x, p2.y, p3.x, p3.y);
                    j++;
                    j++;
                }
                j++;
            }
            // Temporary list for this stroke only.
            smoothPoints.clear();
            i++;
        }

        canvas.drawPath(this.strokePath, this.strokePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Actions are compared by raw value without masking, so secondary-pointer actions fall to
        // the default branch.
        boolean handled = true;
        int x = (int)motionEvent.getX();
        int y = (int)motionEvent.getY();
        int action = motionEvent.getAction();
        switch(action) {
        // Touch-down cancels any pending delayed check and starts a new stroke.
        case 0: {
            if(this.delayedRunnable != null) {
                this.handler.removeCallbacks(this.delayedRunnable);
            }

            PointTracker pointTracker = new PointTracker(this);
            this.strokes.add(pointTracker);
            pointTracker.addPoint(new Point(x, y));
            this.invalidate();
            break;
        }
        // Move appends to the current stroke and redraws.
        case 2: {
            PointTracker pointTracker = this.lastStroke();
            Point pt = new Point(x, y);
            if(pointTracker != null) {
                pointTracker.addPoint(pt);
            }

            this.invalidate();
            if(MdmVendorPolicy.hasPolicyH()) {
                MdmVendorPolicy.loadPolicyH();
            }
            break;
        }
        // Up appends the final point and restarts the 500 ms delay, so the runnable runs only
        // after a pause with no new touch-down.
        case 1: {
            PointTracker pointTracker = this.lastStroke();
            Point pt = new Point(x, y);
            if(pointTracker != null) {
                pointTracker.addPoint(pt);
            }

            if(this.delayedRunnable == null) {
                this.delayedRunnable = new ShownCheckRunnable(this);
                this.handler.postDelayed(this.delayedRunnable, 500L);
            } else {
                this.handler.removeCallbacks(this.delayedRunnable);
                this.handler.postDelayed(this.delayedRunnable, 500L);
            }

            this.invalidate();
            break;
        }
        // Cancel is handled exactly like up.
        case 3: {
            PointTracker pointTracker = this.lastStroke();
            Point pt = new Point(x, y);
            if(pointTracker != null) {
                pointTracker.addPoint(pt);
            }

            if(this.delayedRunnable == null) {
                this.delayedRunnable = new ShownCheckRunnable(this);
                this.handler.postDelayed(this.delayedRunnable, 500L);
            } else {
                this.handler.removeCallbacks(this.delayedRunnable);
                this.handler.postDelayed(this.delayedRunnable, 500L);
            }

            this.invalidate();
            break;
        }
        // Other actions go to the SurfaceView default handling.
        default:
            handled = super.onTouchEvent(motionEvent);
            break;
        }
        return handled;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // A surface change while the menu is up cancels the delayed check, hides the menu and
        // drops the strokes; without the menu the strokes are kept.
        if(this.isMenuShowing()) {
            if(this.delayedRunnable != null && this.handler != null) {
                this.handler.removeCallbacks(this.delayedRunnable);
            }
            this.candidateMenu.hideIfShowing();

            int i = 0;
            while(i < this.strokes.size()) {
                ((PointTracker) this.strokes.get(i)).clear();
                ++i;
            }

            this.strokes.clear();
        }

        // Redraws in both cases.
        this.invalidate();
    }

    /**
     * No setup is needed on creation; all state is built in the constructor.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    /**
     * Nothing is released here; strokes and the menu outlive the surface.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
