/*
 * Single entry point that sends each ResourceKey to the cache for its enum type, so each of the
 * four caches decodes and holds only its own keys. getInstance creates the shared manager lazily.
 * clear drops the caches and the shared reference, so the next getInstance builds a fresh manager
 * with new, empty caches.
 */
package com.privenex.office.docview.bitmapcache;

import android.content.res.Resources;
import android.graphics.Bitmap;

public final class ThemeBitmapManager {
    private ResourceBitmapCache imageCache = new ImageHandleCache();
    private EndHandleCache endCache = new EndHandleCache();
    private ScaleHandleCache scaleCache = new ScaleHandleCache();
    private FunctionIconCache functionCache = new FunctionIconCache();
    
    private static ThemeBitmapManager instance;

    public static ThemeBitmapManager getInstance() {
        if (instance == null) instance = new ThemeBitmapManager();
        return instance;
    }

    public final Bitmap getBitmap(Resources res, ResourceKey resourceKey) {
        Bitmap bitmap = null;

        if (resourceKey instanceof ImageHandleType) {
            bitmap = imageCache.getBitmap(res, resourceKey);
        } else if (resourceKey instanceof EndHandleType) {
            bitmap = endCache.getBitmap(res, resourceKey);
        } else if (resourceKey instanceof ScaleHandleType) {
            bitmap = scaleCache.getBitmap(res, resourceKey);
        } else if (resourceKey instanceof FunctionIconType) {
            bitmap = functionCache.getBitmap(res, resourceKey);
        } else {
            // A key of any other ResourceKey type is rejected with an IllegalStateException rather
            // than a null bitmap.
            throw new IllegalStateException("THEME IS NULL");
        }

        return bitmap;
    }
    
    public final void clear(){
    	
    	imageCache = null;
    	endCache = null;
    	scaleCache = null;
    	functionCache = null;
    	
    	instance = null;
    }
}
