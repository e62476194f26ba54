/*
 * Maps each bitmap getter to a fixed ImageHandleType key and fetches the bitmap from the
 * ThemeBitmapManager singleton on every call, using the Resources the caller passes. The keys are
 * final fields set once in the constructor, so a given getter asks for the same key every time.
 * The two locked getters bypass the fields and ask for a ScaleHandleType key directly.
 */
package com.privenex.office.docview.handle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.privenex.office.docview.bitmapcache.ImageHandleType;
import com.privenex.office.docview.bitmapcache.ScaleHandleType;
import com.privenex.office.docview.bitmapcache.ThemeBitmapManager;

public final class HandleBitmaps {
    final ObjectEditOverlay host;
    /**
     * Keys come in normal and pressed pairs, one pair per handle kind, and are fixed at
     * construction.
     */
    private final ImageHandleType scaleNormal;
    private final ImageHandleType scalePressed;
    private final ImageHandleType scaleVerticalNormal;
    private final ImageHandleType scaleVerticalPressed;
    private final ImageHandleType selectionNormal;
    private final ImageHandleType selectionPressed;
    private final ImageHandleType autofillNormal;
    private final ImageHandleType autofillPressed;
    private final ImageHandleType sheetWidthNormal;
    private final ImageHandleType sheetWidthPressed;
    private final ImageHandleType sheetHeightNormal;
    private final ImageHandleType sheetHeightPressed;

    /**
     * Stores only keys and the host. No bitmap is loaded until a getter runs, so building this
     * object needs no Resources.
     */
    protected HandleBitmaps(ObjectEditOverlay host) {
        this.scaleNormal = ImageHandleType.SCALE_NORMAL;
        this.scalePressed = ImageHandleType.SCALE_PRESS;
        this.scaleVerticalNormal = ImageHandleType.SCALE_VERTICAL_NORMAL;
        this.scaleVerticalPressed = ImageHandleType.SCALE_VERTICAL_PRESSED;
        this.selectionNormal = ImageHandleType.SELECTION_NORMAL;
        this.selectionPressed = ImageHandleType.SELECTION_PRESSED;
        this.autofillNormal = ImageHandleType.AUTOFILL_NORMAL;
        this.autofillPressed = ImageHandleType.AUTOFILL_PRESSED;
        this.sheetWidthNormal = ImageHandleType.SHEET_WIDTH_NORMAL;
        this.sheetWidthPressed = ImageHandleType.SHEET_WIDTH_PRESSED;
        this.sheetHeightNormal = ImageHandleType.SHEET_HEIGHT_NORMAL;
        this.sheetHeightPressed = ImageHandleType.SHEET_HEIGHT_PRESSED;
        this.host = host;
    }

    /**
     * Shared by every field-based getter. Each call goes back to the singleton and returns
     * whatever it gives for that Resources and key.
     */
    private static Bitmap loadBitmap(Resources resources, ImageHandleType type) {
        return ThemeBitmapManager.getInstance().getBitmap(resources, type);
    }

    public final Bitmap getScaleNormal(Resources resources) {
        return loadBitmap(resources, this.scaleNormal);
    }

    public final Bitmap getScalePressed(Resources resources) {
        return loadBitmap(resources, this.scalePressed);
    }

    /**
     * A scale handle locked to a point is drawn with the magnetic marks, as locked line ends are.
     */
    public final Bitmap getScaleLockedNormal(Resources resources) {
        // Uses a ScaleHandleType key rather than one of this class's ImageHandleType fields.
        return ThemeBitmapManager.getInstance().getBitmap(resources, ScaleHandleType.IMG_MAGNETIC_NORMAL);
    }

    public final Bitmap getScaleLockedPressed(Resources resources) {
        return ThemeBitmapManager.getInstance().getBitmap(resources, ScaleHandleType.IMG_MAGNETIC_NORMAL);
    }

    /**
     * Normal and pressed getters of one handle kind differ only in the key they pass to
     * loadBitmap.
     */
    public final Bitmap getScaleVerticalNormal(Resources resources) {
        return loadBitmap(resources, this.scaleVerticalNormal);
    }

    public final Bitmap getScaleVerticalPressed(Resources resources) {
        return loadBitmap(resources, this.scaleVerticalPressed);
    }

    public final Bitmap getSelectionNormal(Resources resources) {
        return loadBitmap(resources, this.selectionNormal);
    }

    public final Bitmap getSelectionPressed(Resources resources) {
        return loadBitmap(resources, this.selectionPressed);
    }

    public final Bitmap getAutofillNormal(Resources resources) {
        return loadBitmap(resources, this.autofillNormal);
    }

    public final Bitmap getAutofillPressed(Resources resources) {
        return loadBitmap(resources, this.autofillPressed);
    }

    /**
     * The sheet width and height getters follow the same lookup on every call, with nothing held
     * between calls.
     */
    public final Bitmap getSheetWidthNormal(Resources resources) {
        return loadBitmap(resources, this.sheetWidthNormal);
    }

    public final Bitmap getSheetWidthPressed(Resources resources) {
        return loadBitmap(resources, this.sheetWidthPressed);
    }

    public final Bitmap getSheetHeightNormal(Resources resources) {
        return loadBitmap(resources, this.sheetHeightNormal);
    }

    public final Bitmap getSheetHeightPressed(Resources resources) {
        return loadBitmap(resources, this.sheetHeightPressed);
    }
}
