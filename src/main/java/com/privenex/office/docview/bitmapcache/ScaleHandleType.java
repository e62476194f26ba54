/*
 * Keys for the shape editing handle bitmaps: scaling in four directions, rotation, transform,
 * animation order, magnetic guide, eight crop handles and one image magnetic icon. Each constant
 * stores the drawable id that getResourceId returns, and ResourceBitmapCache decodes that id
 * unless an override is registered for the key.
 */
package com.privenex.office.docview.bitmapcache;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public enum ScaleHandleType implements ResourceKey {

    /**
     * All four scale directions map to the same two drawable ids. The cache still keeps one Bitmap
     * per constant, so its eight decodes give four copies of each of the two images.
     */
    SCALE_UP_DIAGONAL_NORMAL(DrawableIds.scaleHandleNormal),
    SCALE_UP_DIAGONAL_PRESSED(DrawableIds.scaleHandlePressed),
    
    SCALE_DOWN_DIAGONAL_NORMAL(DrawableIds.scaleHandleNormal),
    SCALE_DOWN_DIAGONAL_PRESSED(DrawableIds.scaleHandlePressed),
   
    SCALE_VERTICAL_NORMAL(DrawableIds.scaleHandleNormal),
    SCALE_VERTICAL_PRESSED(DrawableIds.scaleHandlePressed),

    SCALE_HORIZONTAL_NORMAL(DrawableIds.scaleHandleNormal),
    SCALE_HORIZONTAL_PRESSED(DrawableIds.scaleHandlePressed),

    
    ROTATION_NORMAL(DrawableIds.rotationHandleNormal),    
    ROTATION_PRESSED(DrawableIds.rotationHandlePressed),
    

    TRANSFORM_NORMAL(DrawableIds.transformHandleNormal),    
    TRANSFORM_PRESSED(DrawableIds.transformHandlePressed),
    

    ANIMATION_ORDER_NORMAL(DrawableIds.animationOrderNormal),    
    /**
     * ANIMATION_ORDER pairs a normal state with an add state rather than a pressed one.
     */
    ANIMATION_ORDER_ADD(DrawableIds.animationOrderAdd),
    

    GUIDE_MAGNETIC_NORMAL(DrawableIds.guideMagneticNormal),    
    GUIDE_MAGNETIC_PRESSED(DrawableIds.guideMagneticPressed),
   

    
    /**
     * The crop handles cover the four corners and the four edge midpoints, each with a normal and
     * a pressed id.
     */
    CROP_LEFT_TOP_NORMAL(DrawableIds.cropLeftTopNormal),    
    CROP_LEFT_TOP_PRESSED(DrawableIds.cropLeftTopPressed),    
    
    CROP_RIGHT_TOP_NORMAL(DrawableIds.cropRightTopNormal),    
    CROP_RIGHT_TOP_PRESSED(DrawableIds.cropRightTopPressed),
    
    CROP_RIGHT_BOTTOM_NORMAL(DrawableIds.cropRightBottomNormal),    
    CROP_RIGHT_BOTTOM_PRESSED(DrawableIds.cropRightBottomPressed),
    
    CROP_LEFT_BOTTOM_NORMAL(DrawableIds.cropLeftBottomNormal),    
    CROP_LEFT_BOTTOM_PRESSED(DrawableIds.cropLeftBottomPressed),

    CROP_MIDDLE_TOP_NORMAL(DrawableIds.cropMiddleTopNormal),    
    CROP_MIDDLE_TOP_PRESSED(DrawableIds.cropMiddleTopPressed),
    
    CROP_RIGHT_MIDDLE_NORMAL(DrawableIds.cropRightMiddleNormal),    
    CROP_RIGHT_MIDDLE_PRESSED(DrawableIds.cropRightMiddlePressed),
    
    CROP_MIDDLE_BOTTOM_NORMAL(DrawableIds.cropMiddleBottomNormal),    
    CROP_MIDDLE_BOTTOM_PRESSED(DrawableIds.cropMiddleBottomPressed),
    
    CROP_LEFT_MIDDLE_NORMAL(DrawableIds.cropLeftMiddleNormal),    
    CROP_LEFT_MIDDLE_PRESSED(DrawableIds.cropLeftMiddlePressed),

    /**
     * IMG_MAGNETIC has only a normal state and ends the list.
     */
    IMG_MAGNETIC_NORMAL(DrawableIds.imgMagneticNormal);

    
    private int resourceId;
    ScaleHandleType(int id) {
        this.resourceId = id;
    }

    @Override
    public final int getResourceId() {
        return this.resourceId;
    }
}
