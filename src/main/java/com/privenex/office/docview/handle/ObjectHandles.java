/*
 * Holds mutable handle geometry (handle, corner, start and end points with their int codes and
 * index fields) together with fixed ScaleHandleType keys. Bitmaps for those keys are fetched from
 * the ThemeBitmapManager singleton on every getter call. The constructor fills every Point array
 * with distinct Points, so entries can be written in place. The int arrays start at 0, and the
 * index fields start at -1 or 0. Each getter passes the caller's Resources and its one final key
 * to a shared lookup.
 */
package com.privenex.office.docview.handle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import com.privenex.office.docview.bitmapcache.ScaleHandleType;
import com.privenex.office.docview.bitmapcache.ThemeBitmapManager;

public final class ObjectHandles {
    public Point origin = new Point(0, 0);
    public Point anchor = new Point(0, 0);
    public int pointCount = 0;
    /**
     * Ten slots. The constructor's first loop fills exactly these, so its bound has to change with
     * the array length.
     */
    public Point[] handlePoints = new Point[10];
    /**
     * Starts at -1, outside every array's index range, so it cannot match a real slot until it is
     * set.
     */
    public int selectedIndex = -1;
    /**
     * handleTypes, startPoints and endPoints all have length 20, so one index addresses the same
     * slot in each; the constructor's last loop relies on this.
     */
    public int[] handleTypes = new int[20];
    public Point[] startPoints = new Point[20];
    public Point[] endPoints = new Point[20];
    /**
     * Like selectedIndex, hoverIndex and pressedIndex start at -1, below the first valid index 0.
     */
    public int hoverIndex = -1;
    public int pressedIndex = -1;
    /**
     * cornerPoints and cornerTypes share length 10. cornerTypes starts all zero and the
     * constructor does not touch it.
     */
    public Point[] cornerPoints = new Point[10];
    public int[] cornerTypes = new int[10];
    /**
     * Final fields initialised with literals, so each is a compile-time constant equal to its own
     * number and cannot be reassigned.
     */
    public final int codeOne = 1;
    public final int codeTwo = 2;
    public final int codeThree = 3;
    public final int codeFour = 4;
    public final int codeFive = 5;
    public final int codeSix = 6;
    public final int codeSeven = 7;
    public final int codeEight = 8;
    public final int codeNine = 9;
    /**
     * rotationAngle and lastIndex start at 0. Unlike selectedIndex, lastIndex therefore starts on
     * a valid slot.
     */
    public int rotationAngle = 0;
    public int lastIndex = 0;
    /**
     * dragging starts false, and dragOffset is a fresh Point per instance, so one object's drag
     * offset never aliases another's.
     */
    public boolean dragging = false;
    public Point dragOffset = new Point(0, 0);
    /**
     * Thirty-two final keys, mostly normal and pressed pairs per handle kind. The eight crop pairs
     * cover four corners and four edge midpoints.
     */
    private final ScaleHandleType scaleUpDiagonalNormal;
    private final ScaleHandleType scaleUpDiagonalPressed;
    private final ScaleHandleType scaleDownDiagonalNormal;
    private final ScaleHandleType scaleDownDiagonalPressed;
    private final ScaleHandleType scaleVerticalNormal;
    private final ScaleHandleType scaleVerticalPressed;
    private final ScaleHandleType scaleHorizontalNormal;
    private final ScaleHandleType scaleHorizontalPressed;
    private final ScaleHandleType rotationNormal;
    private final ScaleHandleType rotationPressed;
    private final ScaleHandleType transformNormal;
    private final ScaleHandleType transformPressed;
    /**
     * This pair is normal and add rather than normal and pressed.
     */
    private final ScaleHandleType animationOrderNormal;
    private final ScaleHandleType animationOrderAdd;
    private final ScaleHandleType guideMagneticNormal;
    private final ScaleHandleType guideMagneticPressed;
    private final ScaleHandleType cropLeftTopNormal;
    private final ScaleHandleType cropLeftTopPressed;
    private final ScaleHandleType cropRightTopNormal;
    private final ScaleHandleType cropRightTopPressed;
    private final ScaleHandleType cropRightBottomNormal;
    private final ScaleHandleType cropRightBottomPressed;
    private final ScaleHandleType cropLeftBottomNormal;
    private final ScaleHandleType cropLeftBottomPressed;
    private final ScaleHandleType cropMiddleTopNormal;
    private final ScaleHandleType cropMiddleTopPressed;
    private final ScaleHandleType cropRightMiddleNormal;
    private final ScaleHandleType cropRightMiddlePressed;
    private final ScaleHandleType cropMiddleBottomNormal;
    private final ScaleHandleType cropMiddleBottomPressed;
    private final ScaleHandleType cropLeftMiddleNormal;
    private final ScaleHandleType cropLeftMiddlePressed;

    /**
     * Assigns every key first, then allocates the Points. No bitmap is loaded here, only the keys
     * that the getters later hand to ThemeBitmapManager.
     */
    public ObjectHandles() {
        this.scaleUpDiagonalNormal = ScaleHandleType.SCALE_UP_DIAGONAL_NORMAL;
        this.scaleUpDiagonalPressed = ScaleHandleType.SCALE_UP_DIAGONAL_PRESSED;
        this.scaleDownDiagonalNormal = ScaleHandleType.SCALE_DOWN_DIAGONAL_NORMAL;
        this.scaleDownDiagonalPressed = ScaleHandleType.SCALE_DOWN_DIAGONAL_PRESSED;
        this.scaleVerticalNormal = ScaleHandleType.SCALE_VERTICAL_NORMAL;
        this.scaleVerticalPressed = ScaleHandleType.SCALE_VERTICAL_PRESSED;
        this.scaleHorizontalNormal = ScaleHandleType.SCALE_HORIZONTAL_NORMAL;
        this.scaleHorizontalPressed = ScaleHandleType.SCALE_HORIZONTAL_PRESSED;
        this.rotationNormal = ScaleHandleType.ROTATION_NORMAL;
        this.rotationPressed = ScaleHandleType.ROTATION_PRESSED;
        this.transformNormal = ScaleHandleType.TRANSFORM_NORMAL;
        this.transformPressed = ScaleHandleType.TRANSFORM_PRESSED;
        this.animationOrderNormal = ScaleHandleType.ANIMATION_ORDER_NORMAL;
        this.animationOrderAdd = ScaleHandleType.ANIMATION_ORDER_ADD;
        this.guideMagneticNormal = ScaleHandleType.GUIDE_MAGNETIC_NORMAL;
        this.guideMagneticPressed = ScaleHandleType.GUIDE_MAGNETIC_PRESSED;
        this.cropLeftTopNormal = ScaleHandleType.CROP_LEFT_TOP_NORMAL;
        this.cropLeftTopPressed = ScaleHandleType.CROP_LEFT_TOP_PRESSED;
        this.cropRightTopNormal = ScaleHandleType.CROP_RIGHT_TOP_NORMAL;
        this.cropRightTopPressed = ScaleHandleType.CROP_RIGHT_TOP_PRESSED;
        this.cropRightBottomNormal = ScaleHandleType.CROP_RIGHT_BOTTOM_NORMAL;
        this.cropRightBottomPressed = ScaleHandleType.CROP_RIGHT_BOTTOM_PRESSED;
        this.cropLeftBottomNormal = ScaleHandleType.CROP_LEFT_BOTTOM_NORMAL;
        this.cropLeftBottomPressed = ScaleHandleType.CROP_LEFT_BOTTOM_PRESSED;
        this.cropMiddleTopNormal = ScaleHandleType.CROP_MIDDLE_TOP_NORMAL;
        this.cropMiddleTopPressed = ScaleHandleType.CROP_MIDDLE_TOP_PRESSED;
        this.cropRightMiddleNormal = ScaleHandleType.CROP_RIGHT_MIDDLE_NORMAL;
        this.cropRightMiddlePressed = ScaleHandleType.CROP_RIGHT_MIDDLE_PRESSED;
        this.cropMiddleBottomNormal = ScaleHandleType.CROP_MIDDLE_BOTTOM_NORMAL;
        this.cropMiddleBottomPressed = ScaleHandleType.CROP_MIDDLE_BOTTOM_PRESSED;
        this.cropLeftMiddleNormal = ScaleHandleType.CROP_LEFT_MIDDLE_NORMAL;
        this.cropLeftMiddlePressed = ScaleHandleType.CROP_LEFT_MIDDLE_PRESSED;
        // The bounds 10 and 20 are written out rather than taken from the arrays' length. A longer
        // array would be left with null slots, and a shorter one would make these loops throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 10; i++) {
            this.handlePoints[i] = new Point(0, 0);
        }
        for (int i = 0; i < 10; i++) {
            this.cornerPoints[i] = new Point(0, 0);
        }
        for (int i = 0; i < 20; i++) {
            this.startPoints[i] = new Point(0, 0);
            this.endPoints[i] = new Point(0, 0);
        }
    }

    /**
     * Single lookup path for every getter below. Each call returns to the ThemeBitmapManager
     * singleton with the caller's Resources.
     */
    private static Bitmap loadBitmap(Resources resources, ScaleHandleType type) {
        return ThemeBitmapManager.getInstance().getBitmap(resources, type);
    }

    /**
     * Each getter returns the bitmap for one fixed key; the normal and pressed getters of a
     * position differ only in the key passed.
     */
    public final Bitmap getCropMiddleBottomNormal(Resources resources) {
        return loadBitmap(resources, this.cropMiddleBottomNormal);
    }

    public final Bitmap getCropMiddleBottomPressed(Resources resources) {
        return loadBitmap(resources, this.cropMiddleBottomPressed);
    }

    public final Bitmap getCropLeftMiddleNormal(Resources resources) {
        return loadBitmap(resources, this.cropLeftMiddleNormal);
    }

    public final Bitmap getCropLeftMiddlePressed(Resources resources) {
        return loadBitmap(resources, this.cropLeftMiddlePressed);
    }

    /**
     * The up and down diagonal scale handles each have their own pair of keys.
     */
    public final Bitmap getScaleUpDiagonalNormal(Resources resources) {
        return loadBitmap(resources, this.scaleUpDiagonalNormal);
    }

    public final Bitmap getScaleUpDiagonalPressed(Resources resources) {
        return loadBitmap(resources, this.scaleUpDiagonalPressed);
    }

    public final Bitmap getScaleDownDiagonalNormal(Resources resources) {
        return loadBitmap(resources, this.scaleDownDiagonalNormal);
    }

    public final Bitmap getScaleDownDiagonalPressed(Resources resources) {
        return loadBitmap(resources, this.scaleDownDiagonalPressed);
    }

    public final Bitmap getScaleVerticalNormal(Resources resources) {
        return loadBitmap(resources, this.scaleVerticalNormal);
    }

    public final Bitmap getScaleVerticalPressed(Resources resources) {
        return loadBitmap(resources, this.scaleVerticalPressed);
    }

    public final Bitmap getScaleHorizontalNormal(Resources resources) {
        return loadBitmap(resources, this.scaleHorizontalNormal);
    }

    public final Bitmap getScaleHorizontalPressed(Resources resources) {
        return loadBitmap(resources, this.scaleHorizontalPressed);
    }

    /**
     * Rotation and transform getters follow the same pattern, each mapped to its own normal and
     * pressed keys.
     */
    public final Bitmap getRotationNormal(Resources resources) {
        return loadBitmap(resources, this.rotationNormal);
    }

    public final Bitmap getRotationPressed(Resources resources) {
        return loadBitmap(resources, this.rotationPressed);
    }

    public final Bitmap getTransformNormal(Resources resources) {
        return loadBitmap(resources, this.transformNormal);
    }

    public final Bitmap getTransformPressed(Resources resources) {
        return loadBitmap(resources, this.transformPressed);
    }

    public final Bitmap getGuideMagneticNormal(Resources resources) {
        return loadBitmap(resources, this.guideMagneticNormal);
    }

    public final Bitmap getGuideMagneticPressed(Resources resources) {
        return loadBitmap(resources, this.guideMagneticPressed);
    }

    /**
     * Together with the middle-position getters above and below, the corner crop getters expose
     * all sixteen crop keys.
     */
    public final Bitmap getCropLeftTopNormal(Resources resources) {
        return loadBitmap(resources, this.cropLeftTopNormal);
    }

    public final Bitmap getCropLeftTopPressed(Resources resources) {
        return loadBitmap(resources, this.cropLeftTopPressed);
    }

    public final Bitmap getCropRightTopNormal(Resources resources) {
        return loadBitmap(resources, this.cropRightTopNormal);
    }

    public final Bitmap getCropRightTopPressed(Resources resources) {
        return loadBitmap(resources, this.cropRightTopPressed);
    }

    public final Bitmap getCropRightBottomNormal(Resources resources) {
        return loadBitmap(resources, this.cropRightBottomNormal);
    }

    public final Bitmap getCropRightBottomPressed(Resources resources) {
        return loadBitmap(resources, this.cropRightBottomPressed);
    }

    public final Bitmap getCropLeftBottomNormal(Resources resources) {
        return loadBitmap(resources, this.cropLeftBottomNormal);
    }

    public final Bitmap getCropLeftBottomPressed(Resources resources) {
        return loadBitmap(resources, this.cropLeftBottomPressed);
    }

    public final Bitmap getCropMiddleTopNormal(Resources resources) {
        return loadBitmap(resources, this.cropMiddleTopNormal);
    }

    public final Bitmap getCropMiddleTopPressed(Resources resources) {
        return loadBitmap(resources, this.cropMiddleTopPressed);
    }

    public final Bitmap getCropRightMiddleNormal(Resources resources) {
        return loadBitmap(resources, this.cropRightMiddleNormal);
    }

    public final Bitmap getCropRightMiddlePressed(Resources resources) {
        return loadBitmap(resources, this.cropRightMiddlePressed);
    }
}
