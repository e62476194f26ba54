/*
 * Routes insertion requests from the overridden callbacks to the engine through evInterface:
 * images, charts, shape styles, tables, text boxes, media and typed characters. Images take one of
 * two paths. The intent path takes the Bitmap in the "data" extra and downscales it. The file path
 * reads the bounds first, applies the EXIF rotation, decodes with a power-of-two sample size,
 * rescales, may convert to RGB_565, rotates, and computes an insert size before calling
 * IImageInsert. Both paths cap the longer side at 640 pixels when getDocCategory() is 2 and at
 * 1024 otherwise. Under MdmVendorPolicy.useSharedBitmap(), the settings' lockedBitmap can be
 * inserted instead of a decoded file.
 */
package com.privenex.engine.api.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Bundle;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.engine.api.chart.ChartElementInfo;
import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV.CHART_DATA;
import com.privenex.office.evengine.EV.SHEET_CELL_INFO;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.Settings;
import com.privenex.sdk.SettingsHolder;

import java.io.IOException;

/**
 * Each public method is an override that forwards to evInterface, either directly or through one
 * of the private insert helpers below.
 */
final class ObjectInserter extends SheetView implements E
{
    
    /**
     * Maps the EXIF Orientation tag to a clockwise angle for rotateBitmap: ROTATE_270, ROTATE_180
     * and ROTATE_90 give 270, 180 and 90. Every other value gives 0, as do a missing tag (read as
     * -1) and a file ExifInterface cannot open. Mirrored orientations are therefore inserted
     * unrotated.
     */
    private static int readExifRotation(String path) 
    {
        ExifInterface speIf = null;
        
        try 
        {
            speIf = new ExifInterface(path);
        }
        catch(IOException ioe)
        {
            // The IOException is swallowed; the null reader makes the method fall through to
            // return 0.
            speIf = null; 
            DebugLog.d();
        }
        
        if(speIf != null)
        {
            int ret = speIf.getAttributeInt("Orientation", -1);
            if (ret != -1) {
                switch (ret) {
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                }
            }
        }
        return 0;
    }

    /**
     * Returns a copy rotated by degrees, with filtering. When a new bitmap is produced, the input
     * is recycled, so the caller must not use the argument afterwards. The input itself comes back
     * unrotated and still live when degrees is 0, when bitmap is null, when createBitmap returns
     * the same object, or when memory runs out.
     */
    private static Bitmap rotateBitmap(final Bitmap bitmap, int degrees) 
    {
        if (degrees == 0 || null == bitmap)
        {
            return bitmap;
        }

        Matrix m = new Matrix();
        // The pivot is the centre, and createBitmap sizes its output to the rotated bounds, so a
        // 400 by 300 bitmap turned 90 degrees comes out 300 by 400.
        m.setRotate(degrees, ((float) bitmap.getWidth()) / 2f, ((float) bitmap.getHeight()) / 2f);
        try
        {
            Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (bitmap != b2)
            {
                bitmap.recycle();
                return b2;
            }
        }
        catch (OutOfMemoryError ex)
        {
        }
        // Also reached after an OutOfMemoryError, which is swallowed so the image can still be
        // inserted, just without rotation.
        return bitmap;
    }
    
    /**
     * Inserts the Bitmap carried in the intent's "data" extra. bSticker is forwarded unchanged as
     * IImageInsert's fifth argument, and 0 is passed for both sizes, unlike the file path, which
     * computes them.
     */
    private void insertImageFromIntent(Context context, Intent data, boolean bSticker) {
        
        if(data == null || context == null)
            return;

        // 비트맵을 읽는다.
        Bundle extras = data.getExtras();
        Bitmap bitmap = (android.graphics.Bitmap) extras.get("data");
        // copy makes a mutable RGB_565 duplicate, which uses two bytes per pixel against four for
        // ARGB_8888. copy returns null when it cannot allocate, and that case is reported as out
        // of memory.
        bitmap = bitmap.copy( Bitmap.Config.RGB_565, true );
        if( bitmap == null )
        {
            ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
            return;
        }
        // Documents whose getDocCategory() is 2 get a 640-pixel cap on the longer side; all others
        // get 1024.
        boolean bWord = false;
        if( getDocCategory() == 2 )
            bWord = true;
        
        int nSizeLimited = 1024;
        if( bWord )
            nSizeLimited = 640;
        
        // && binds tighter than ||, so this reads as (either side above 1024 and not category 2)
        // or (either side above 640 and category 2). A bitmap within its cap skips scaling.
        if( (bitmap.getWidth() > nSizeLimited || bitmap.getHeight() > nSizeLimited) && 
                !bWord ||
                (bitmap.getWidth() > 640 || bitmap.getHeight() > 640 ) && bWord)
        {
            int nWidth      = bitmap.getWidth();
            int nHeight     = bitmap.getHeight();
            // The longer side is set to the cap and the shorter side keeps the aspect ratio with
            // integer truncation; for example, a 1000 by 2000 bitmap in category 2 becomes 320 by
            // 640.
            if( bWord )
            {
                nWidth  = bWord?640:1024;
                nHeight = bWord?640:1024;
                if( bitmap.getWidth() >= bitmap.getHeight() )
                    nHeight = (bitmap.getHeight() * 640) / bitmap.getWidth();
                else
                    nWidth = (bitmap.getWidth() * 640) / bitmap.getHeight();
            }
            else
            {
                // Outside category 2 the cap is 1024, so a 2000 by 1000 bitmap becomes 1024 by
                // 512.
                nWidth  = 1024;
                nHeight = 1024;
                if( bitmap.getWidth() >= bitmap.getHeight() )
                    nHeight = (bitmap.getHeight() * 1024) / bitmap.getWidth();
                else
                    nWidth = (bitmap.getWidth() * 1024) / bitmap.getHeight();
            }
            Bitmap bitmapResized = Bitmap.createScaledBitmap( bitmap, nWidth, nHeight, true );
            // The unscaled copy is released before the null check, so nothing is left to free if
            // scaling failed.
            bitmap.recycle();
            bitmap = null;
            
            if( bitmapResized == null )
            {
                ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                return;
            }
            
            bitmap = bitmapResized;
        }
        
        evInterface.IImageInsert( null, bitmap, 0, 0, bSticker, false, 0, 0 );
        
        // The bitmap is recycled as soon as IImageInsert returns.
        bitmap.recycle();
        bitmap = null;
    }

    /**
     * Inserts the image file at path. bSticker chooses between a non-floating insert whose size is
     * clamped to 558 mm and a floating insert. bDelete deletes the source file through
     * SecureFileTree after IImageInsert is called. When path or context is null, the second branch
     * inserts the settings' lockedBitmap instead, but only if MdmVendorPolicy.useSharedBitmap() is
     * true; otherwise nothing happens.
     */
    private void insertImageFromFile(Context context, String path, boolean bSticker, boolean bDelete) {
        
        if(path != null && context != null)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: decodeFile fills outWidth and outHeight without allocating
            // pixels. They stay non-positive when the file cannot be decoded, and the check below
            // turns that into a silent return.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);
            
            int     nAngle = readExifRotation(path);
            int     nWidth = 0;
            int     nHeight = 0;
            
            // At 90 and 270 degrees the stored image is sideways, so width and height swap to give
            // the displayed size. From here on, nWidth, nHeight and the points built from them are
            // in displayed orientation, while the decoded bitmap stays in stored orientation.
            if( nAngle != 0 && nAngle != 180 )
            {
                nWidth = options.outHeight;
                nHeight = options.outWidth;
            }
            else
            {
                nWidth = options.outWidth;
                nHeight = options.outHeight;
            }
        
            if( !(options.outWidth > 0 && options.outHeight > 0) )
                return;

            Point       ptOrig = new Point();
            // unitsToMm here, followed by mmToUnits at pnPixel, round-trips each pixel count with
            // truncation, so pnPixel can be a few pixels smaller than the file: 1234 becomes 156
            // and then 1228.
            ptOrig.set( unitsToMm(nWidth), unitsToMm(nHeight) ); // mm단위 사진 사이즈
            Point       pt = new Point( ptOrig );
            boolean     bWord = false;
            
            if( getDocCategory() == 2 )
                bWord = true;
            if( (options.outWidth > 1024 || options.outHeight > 1024 ) && bWord == false )
            {
                if(pt.x >= pt.y)
                    pt.set( unitsToMm(1024), unitsToMm(options.outHeight * 1024 / options.outWidth) );
                else
                    pt.set( unitsToMm(options.outWidth * 1024 / options.outHeight), mmToUnits(1024) );
            }
            else if( bWord && (options.outWidth > 640 || options.outHeight > 640 ) )
            {
                if(pt.x >= pt.y)
                    pt.set( unitsToMm(640), unitsToMm(options.outHeight * 640 / options.outWidth) );
                else
                    pt.set( unitsToMm(options.outWidth * 640 / options.outHeight), unitsToMm(640) );
            }

            // Both page sides are mmToUnits(640), that is 128000 / 25.4 truncated to 5039;
            // floating inserts outside category 2 get this square.
            int     nPageHeightUnit = mmToUnits( Integer.parseInt("640") );
            int     nPageWidthUnit = mmToUnits( Integer.parseInt("640") );
            Point   ptPageSize = new Point( nPageWidthUnit, nPageHeightUnit );
            Point   pnPixel = new Point( mmToUnits(ptOrig.x), mmToUnits(ptOrig.y) );
            Point   ptSize = new Point( pnPixel );
            
            Bitmap  bitmapOrg = null;
            Bitmap  bitmapScaled = null;

            // Decode bitmap with inSampleSize set
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPurgeable = true;
            opt.inDither = true;

            // 원본이 아주 작거나 애초에 원본이 즉 사진 원도우 부근이면 resize필요가 없다. 아니면 resize해야된다.
            if( (pnPixel.x > 1024 || pnPixel.y > 1024) && bWord == false ||
                (pnPixel.x > 640 || pnPixel.y > 640) && bWord == true )
            {
                opt.inJustDecodeBounds = false;
                int     nSampleSize = 1;
                // The sample size comes from the longer displayed side, and ptSize becomes the
                // target size with that side at the cap. For example, pnPixel 3000 by 2000 outside
                // category 2 gives sample size 4 and ptSize 1024 by 682.
                if( pnPixel.x>= pnPixel.y )
                {
                    nSampleSize = computeSampleSize( pnPixel.x );

                    if( bWord )
                        ptSize.set( 640, pnPixel.y*640/pnPixel.x );
                    else
                        ptSize.set( 1024, pnPixel.y*1024/pnPixel.x );
                }
                else
                {
                    nSampleSize = computeSampleSize( pnPixel.y );
                    if( bWord )
                        ptSize.set( pnPixel.x*640/pnPixel.y, 640  );
                    else
                        ptSize.set( pnPixel.x*1024/pnPixel.y, 1024  );
                }
                // With inSampleSize 4 the decoder returns about a quarter of each side, around 750
                // by 500, so the full-size image is never held in memory; createScaledBitmap then
                // sets the exact size.
                opt.inSampleSize = nSampleSize;

                String.format("%d", nSampleSize);
                DebugLog.d();
                try
                {
                    // Under the shared-bitmap policy, a non-null lockedBitmap from the settings is
                    // used instead of decoding the file; in that case opt is never filled and
                    // opt.outMimeType stays null.
                    if( MdmVendorPolicy.useSharedBitmap() )
                    {
                        if( SettingsHolder.getInstance().getSettings().lockedBitmap != null )
                            bitmapOrg = (Bitmap) SettingsHolder.getInstance().getSettings().lockedBitmap;
                        else
                            bitmapOrg = BitmapFactory.decodeFile(path, opt);
                    }
                    else
                        bitmapOrg = BitmapFactory.decodeFile(path, opt);
                }
                catch( OutOfMemoryError ex  )
                {
                    // An out-of-memory decode leaves bitmapOrg null, and the method then returns
                    // at the null check below.
                    ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                }
                if( bitmapOrg != null )
                {
                    Bitmap  tmp = null;
                    try 
                    {
                        // ptSize is in displayed orientation, so at 90 or 270 degrees its sides
                        // are swapped back to match the stored bitmap; rotateBitmap later turns
                        // the result upright with the ptSize proportions.
                        tmp = Bitmap.createScaledBitmap(bitmapOrg, nAngle % 180 != 0 ? ptSize.y : ptSize.x, nAngle % 180 != 0 ? ptSize.x : ptSize.y, true);
                    } 
                    catch (OutOfMemoryError ex) 
                    {
                        ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                    }
                    
                    // Comparing hashCode is used as an identity test, since createScaledBitmap may
                    // return its input; the source is recycled only when a different bitmap came
                    // back.
                    if( tmp != null && bitmapOrg.hashCode() != tmp.hashCode() )
                    {
                        try
                        {
                            // Any exception from recycle is caught, so a failed release does not
                            // abort the insert.
                            bitmapOrg.recycle();
                        }
                        catch( Exception ex )
                        {
                            // recycle 도중 예외가 발생할 수 있다.
                            ex.getStackTrace();
                        }
                    }
                    // If scaling failed, tmp is null and so is bitmapOrg, which ends the method at
                    // the null check below.
                    bitmapOrg = tmp;
                    bitmapScaled = tmp;
                }
            }
            else
            {
                try
                {
                    if( MdmVendorPolicy.useSharedBitmap() )
                    {
                        if( SettingsHolder.getInstance().getSettings().lockedBitmap != null )
                            bitmapOrg = (Bitmap) SettingsHolder.getInstance().getSettings().lockedBitmap;
                        else
                            bitmapOrg = BitmapFactory.decodeFile(path, opt);
                    }
                    else
                        bitmapOrg = BitmapFactory.decodeFile(path, opt);
                }
                catch( OutOfMemoryError ex  )
                {
                    ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                }
            }
            
            if( bitmapOrg == null )
            {
                ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                return;
            }
            
            Bitmap bitmapConvert = bitmapOrg;
            
            // opt.outMimeType is set by the decodeFile calls above. GIF, WBMP and the two TIFF
            // strings are copied to RGB_565 unless the bitmap already has that config, and the
            // original is recycled either way. An OutOfMemoryError leaves bitmapConvert null, so
            // the method shows the toast and returns.
            if ( opt.outMimeType != null &&
                 (opt.outMimeType.equalsIgnoreCase("image/gif")||
                  opt.outMimeType.equalsIgnoreCase("image/vnd.wap.wbmp")||
                  opt.outMimeType.equalsIgnoreCase("image/image/tiff")||
                  opt.outMimeType.equalsIgnoreCase("image/image/tiff-fx")) &&
                 bitmapOrg.getConfig() != Bitmap.Config.RGB_565 )
            {
                try 
                {
                    bitmapConvert = bitmapOrg.copy(Bitmap.Config.RGB_565, true);
                    bitmapOrg.recycle();
                } 
                catch (OutOfMemoryError ex) 
                {
                    bitmapOrg.recycle();
                    bitmapConvert = null;
                }
            }
            
            if( bitmapConvert == null )
            {
                ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                return;
            }
            
            // From here on, bitmapRotated is the bitmap handed to the engine, and bitmapConvert
            // has been recycled if a rotated copy was made.
            Bitmap bitmapRotated = rotateBitmap(bitmapConvert, nAngle);
            
            if( bSticker == false )
            {
                int     nWidthMM;
                int     nHeightMM;
                // Size in mm: in category 2 an oversized image uses the scaled target ptSize,
                // while every other case uses pnPixel, the round-tripped original size.
                if( bWord && (pnPixel.x > 640 || pnPixel.y > 640 ) )
                {
                    nWidthMM    = unitsToMm(ptSize.x);
                    nHeightMM   = unitsToMm(ptSize.y);
                }
                else
                {
                    nWidthMM    = unitsToMm(pnPixel.x);
                    nHeightMM   = unitsToMm(pnPixel.y);
                }
                // The longer side is clamped to 558 mm and the other side follows the aspect
                // ratio: 400 by 800 mm gives 279 by 558, and 300 by 200 mm stays 300 by 200. Equal
                // sides take the else branch.
                int nCalcMargin = 558;
                int nRW = 0 ;
                int nRH = 0 ;
                if( nHeightMM > nWidthMM )
                {
                    int     nTmpWidth = Math.min(nCalcMargin, nHeightMM);
                    nRW = (int)((float)(nWidthMM*nTmpWidth)/(float)nHeightMM);
                    nRH = Math.min(nCalcMargin, nHeightMM);
                }
                else
                {
                    int     nTmpHeight = Math.min(nCalcMargin, nWidthMM);
                    nRH = (int)((float)(nHeightMM*nTmpHeight)/(float)nWidthMM);
                    nRW = Math.min(nCalcMargin, nWidthMM);
                }
                // The mm sizes go back through mmToUnits, so 558 mm is passed as 4393; the false
                // fifth argument marks this as the non-sticker insert.
                evInterface.IImageInsert( null, bitmapRotated, mmToUnits(nRW), mmToUnits(nRH), false, false, 0, 0 );
                if( bDelete )
                {
                    // The deletion comes only after the bitmap has been handed to IImageInsert.
                    SecureFileTree  sourceFile = new SecureFileTree(path);
                    sourceFile.delete();
                }
            }
            else        
            {
                if( bWord )
                {
                    // In category 2 the floating image gets pnPixel as its size, without the mm
                    // conversion or the 558 mm clamp; elsewhere it gets the 5039 square from
                    // ptPageSize.
                    int     nContentWidth   = pnPixel.x;
                    int     nContentHeight  = pnPixel.y;
                    
                    boolean bFloat = true;
                    evInterface.IImageInsert( null, bitmapRotated, nContentWidth, nContentHeight, bFloat, false, 0, 0 );
                }
                else
                {
                    boolean bFloat = true;
                    evInterface.IImageInsert( null, bitmapRotated, ptPageSize.x, ptPageSize.y, bFloat, false, 0, 0 );
                }
                if( bDelete )
                {
                    SecureFileTree  sourceFile = new SecureFileTree(path);
                    sourceFile.delete();
                }
            }
            // The working bitmaps are released once the engine call has returned.
            bitmapConvert.recycle();
            bitmapConvert = null;

            bitmapRotated.recycle();
            bitmapRotated = null;

            if ( bitmapScaled != null )
            {
                bitmapScaled.recycle();
                bitmapScaled = null;
            }
        }
        else if( MdmVendorPolicy.useSharedBitmap() )
        {
            // 파일 대신 공유된 비트맵을 삽입한다.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Second branch: only the shared lockedBitmap is used, and its own width and height
            // replace the bounds decode. When no bitmap is held, opts keeps its default 0 sizes
            // and the check below returns.
            Bitmap lockBitmap = (Bitmap) SettingsHolder.getInstance().getSettings().lockedBitmap;
            if( lockBitmap != null )
            {
                opts.outWidth   = lockBitmap.getWidth();
                opts.outHeight  = lockBitmap.getHeight();
            }
            int     nWidth = opts.outWidth;
            int     nHeight = opts.outHeight;
            
            if( !(opts.outWidth > 0 && opts.outHeight > 0) )
                return;

            Point       ptOrig = new Point();
            ptOrig.set( unitsToMm(nWidth), unitsToMm(nHeight) ); // mm단위 사진 사이즈
            Point       pt = new Point( ptOrig );
            boolean     bWord = false;
            
            if( getDocCategory() == 2 )
                bWord = true;
            if( (opts.outWidth > 1024 || opts.outHeight > 1024 ) && bWord == false )
            {
                if(pt.x >= pt.y)
                    pt.set( unitsToMm(1024), unitsToMm(opts.outHeight * 1024 / opts.outWidth) );
                else
                    pt.set( unitsToMm(opts.outWidth * 1024 / opts.outHeight), mmToUnits(1024) );
            }
            else if( bWord && (opts.outWidth > 640 || opts.outHeight > 640 ) )
            {
                if(pt.x >= pt.y)
                    pt.set( unitsToMm(640), unitsToMm(opts.outHeight * 640 / opts.outWidth) );
                else
                    pt.set( unitsToMm(opts.outWidth * 640 / opts.outHeight), unitsToMm(640) );
            }

            int     nPageHeightUnit = mmToUnits( Integer.parseInt("640") );
            int     nPageWidthUnit = mmToUnits( Integer.parseInt("640") );
            Point   ptPageSize = new Point( nPageWidthUnit, nPageHeightUnit );
            // The sizing follows the file branch with no EXIF angle: the same round-trip, cap test
            // and target ptSize.
            Point   pnPixel = new Point( mmToUnits(ptOrig.x), mmToUnits(ptOrig.y) );
            Point   ptSize = new Point( pnPixel );
            
            Bitmap  bitmapShared = null;
            Bitmap  bitmapOrg = null;

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPurgeable = true;
            opt.inDither = true;

            // 원본이 아주 작거나 애초에 원본이 즉 사진 원도우 부근이면 resize필요가 없다. 아니면 resize해야된다.
            if( (pnPixel.x > 1024 || pnPixel.y > 1024) && bWord == false ||
                (pnPixel.x > 640 || pnPixel.y > 640) && bWord == true )
            {
                opt.inJustDecodeBounds = false;
                int     nSampleSize = 1;
                if( pnPixel.x>= pnPixel.y )
                {
                    nSampleSize = computeSampleSize( pnPixel.x );

                    if( bWord )
                        ptSize.set( 640, pnPixel.y*640/pnPixel.x );
                    else
                        ptSize.set( 1024, pnPixel.y*1024/pnPixel.x );
                }
                else
                {
                    nSampleSize = computeSampleSize( pnPixel.y );
                    if( bWord )
                        ptSize.set( pnPixel.x*640/pnPixel.y, 640  );
                    else
                        ptSize.set( pnPixel.x*1024/pnPixel.y, 1024  );
                }
                opt.inSampleSize = nSampleSize;

                String.format("%d", nSampleSize);
                DebugLog.d();
                try
                {
                    if( MdmVendorPolicy.useSharedBitmap() )
                    {
                        if( SettingsHolder.getInstance().getSettings().lockedBitmap != null )
                            bitmapShared = (Bitmap) SettingsHolder.getInstance().getSettings().lockedBitmap;
                    }
                }
                catch( OutOfMemoryError ex  )
                {
                    ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                }
                if( bitmapShared != null )
                {
                    Bitmap  tmp = null;
                    try 
                    {
                        // The shared bitmap is scaled straight to ptSize without the orientation
                        // swap, because this branch never rotates.
                        tmp = Bitmap.createScaledBitmap(bitmapShared, ptSize.x, ptSize.y, true);
                    } 
                    catch (OutOfMemoryError ex) 
                    {
                        ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                    }
                    
                    // When a different scaled copy came back, the shared source is recycled just
                    // as a decoded one would be.
                    if( tmp != null && bitmapShared.hashCode() != tmp.hashCode() )
                    {
                        try
                        {
                            bitmapShared.recycle();
                        }
                        catch( Exception ex )
                        {
                            // recycle 도중 예외가 발생할 수 있다.
                            ex.getStackTrace();
                        }
                    }
                    bitmapOrg = tmp;
                }
            }
            else
            {
                try
                {
                    // Within the cap, the shared bitmap is inserted at its own resolution without
                    // being copied.
                    if( MdmVendorPolicy.useSharedBitmap() )
                    {
                        if( SettingsHolder.getInstance().getSettings().lockedBitmap != null )
                            bitmapOrg = (Bitmap) SettingsHolder.getInstance().getSettings().lockedBitmap;
                    }
                }
                catch( OutOfMemoryError ex  )
                {
                    ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                }
            }
            
            if( bitmapOrg == null )
            {
                ToastHelper.showShortMessage( context, StringIds.IDS_OUT_OF_MEMORY );
                return;
            }
            
            Bitmap bitmapConvert = bitmapOrg;
            
            if ( opt.outMimeType != null &&
                 (opt.outMimeType.equalsIgnoreCase("image/gif")||
                  opt.outMimeType.equalsIgnoreCase("image/vnd.wap.wbmp")||
                  opt.outMimeType.equalsIgnoreCase("image/image/tiff")||
                  opt.outMimeType.equalsIgnoreCase("image/image/tiff-fx")) &&
                 bitmapOrg.getConfig() != Bitmap.Config.RGB_565 )
            {
                try 
                {
                    bitmapConvert = bitmapOrg.copy(Bitmap.Config.RGB_565, true);
                    bitmapOrg.recycle();
                } 
                catch (OutOfMemoryError ex) 
                {
                    bitmapOrg.recycle();
                    bitmapConvert = null;
                }
            }
            
            // Angle 0 makes rotateBitmap return bitmapConvert itself, so both names refer to the
            // same object here.
            Bitmap bitmapRotated = rotateBitmap(bitmapConvert, 0);
            
            // Sticker and non-sticker sizing match the file branch, but no file is deleted because
            // there is no path.
            if( bSticker == false )
            {
                int     nWidthMM;
                int     nHeightMM;
                if( bWord && (pnPixel.x > 640 || pnPixel.y > 640 ) )
                {
                    nWidthMM    = unitsToMm(ptSize.x);
                    nHeightMM   = unitsToMm(ptSize.y);
                }
                else
                {
                    nWidthMM    = unitsToMm(pnPixel.x);
                    nHeightMM   = unitsToMm(pnPixel.y);
                }
                int nCalcMargin = 558;
                int nRW = 0 ;
                int nRH = 0 ;
                if( nHeightMM > nWidthMM )
                {
                    int     nTmpWidth = Math.min(nCalcMargin, nHeightMM);
                    nRW = (int)((float)(nWidthMM*nTmpWidth)/(float)nHeightMM);
                    nRH = Math.min(nCalcMargin, nHeightMM);
                }
                else
                {
                    int     nTmpHeight = Math.min(nCalcMargin, nWidthMM);
                    nRH = (int)((float)(nHeightMM*nTmpHeight)/(float)nWidthMM);
                    nRW = Math.min(nCalcMargin, nWidthMM);
                }
                evInterface.IImageInsert( null, bitmapRotated, mmToUnits(nRW), mmToUnits(nRH), false, false, 0, 0 );
            }
            else        
            {
                if( bWord )
                {
                    int     nContentWidth   = pnPixel.x;
                    int     nContentHeight  = pnPixel.y;
                    
                    boolean bFloat = true;
                    evInterface.IImageInsert( null, bitmapRotated, nContentWidth, nContentHeight, bFloat, false, 0, 0 );
                }
                else
                {
                    boolean bFloat = true;
                    evInterface.IImageInsert( null, bitmapRotated, ptPageSize.x, ptPageSize.y, bFloat, false, 0, 0 );
                }
            }
            bitmapConvert.recycle();
            bitmapConvert = null;

            bitmapRotated.recycle();
            bitmapRotated = null;
        }
    }

    /**
     * Returns the power-of-two inSampleSize that halves srcValue until it is at most the cap (640
     * in category 2, else 1024). For example, 3000 gives 4 with a 1024 cap (3000, 1500, 750) and 8
     * with a 640 cap.
     */
    private int computeSampleSize(int srcValue) {
        int size = 1;
        int limitCount = 1024;
        
        if( getDocCategory() == 2 )
            limitCount = 640;
        
        while( srcValue > limitCount )
        {
            srcValue = srcValue / 2;
            size = size * 2;
        }
        
        return size;
    }
    
    /**
     * Converts at 200 units per 25.4 mm, truncating and never returning less than 1: 1001 gives
     * 127, and 5 gives 1 instead of 0.
     */
    private static int unitsToMm(int nUnit)
    {
        int nResult;
        nResult = (int)(nUnit * 25.4 / 200);
        return Math.max(nResult, 1);
    }

    /**
     * Inverse of unitsToMm without the lower bound. nMm * 200 is computed in int arithmetic before
     * the division by 25.4, and the result is truncated, so 640 gives 5039 and 0 gives 0.
     */
    private static int mmToUnits(int nMm)
    {
        return (int)(nMm * 200 / 25.4);
    }

    /**
     * Copies the SeriesInfo fields into a fresh CHART_DATA from the engine, with placeHolder as 1
     * or 0 and a fixed 0 in the fifth slot, and submits it with IChartCreateModify. shape_change
     * goes to Set, and its negation becomes the last call argument; that is the only difference
     * between the two branches. start is passed through; applySheetInfo and removeSheetInfo send
     * -1.
     */
    private void insertChartData(int start, SeriesInfo sourceInfo, boolean shape_change)
    {
        CHART_DATA data = evInterface.EV().getNewChartData();
        data.Set(sourceInfo.mainType, sourceInfo.mlabels, sourceInfo.serialName, sourceInfo.itemName, 0,
                sourceInfo.title, sourceInfo.xAxisTitle, sourceInfo.yAxisTitle, sourceInfo.legend,
                sourceInfo.placeHolder ? 1 : 0, sourceInfo.subType, sourceInfo.styleId, shape_change);
        if (shape_change)
            evInterface.IChartCreateModify(start, data,  true, false);
        else
            evInterface.IChartCreateModify(start, data,  true, true);
    }

    /**
     * Forwards the two coordinates to IInsertShapeStyle; nothing is scrolled here.
     */
    @Override
    public final void setScrollPosition(int x, int y) {
        evInterface.IInsertShapeStyle(x, y );
    }

    /**
     * Forwards to ICreateTable with x and y first, the fixed values -16777216 and 0 after them,
     * and animated as the last flag.
     */
    @Override
    public final void setScrollPositionAnimated(int x, int y, boolean animated) {
        evInterface.ICreateTable(x, y, -16777216, 0, animated);
    }

    /**
     * Starts chart creation at start with shape_change true, which makes the last
     * IChartCreateModify argument false.
     */
    @Override
    public final void setSheetInfo(int start, SeriesInfo sourceInfo) {
        insertChartData(start, sourceInfo, true);
    }

    /**
     * Inserts the intent's bitmap as a non-sticker image.
     */
    @Override
    public final void startViewIntent(Context context, Intent data) {
        insertImageFromIntent(context, data, false);
    }

    /**
     * Inserts the file at path as a non-sticker image and deletes it afterwards when bDelete is
     * set.
     */
    @Override
    public final void showMessage(Context context, String path, boolean bDelete) {
        insertImageFromFile(context, path, false, bDelete);
    }

    /**
     * Hands the bitmap and filePath to IMediaInsert with 0 for both sizes; both flags pass
     * straight through, and the last argument is always false.
     */
    @Override
    public final void saveBitmap(Bitmap bitmap, boolean noticeToServer, String filePath, boolean systemSilence) {
        evInterface.IMediaInsert(null, bitmap, 0, 0, noticeToServer, filePath, systemSilence, false);
    }

    /**
     * Same as setSheetInfo, but with start -1 and shape_change false.
     */
    @Override
    public final void applySheetInfo(SeriesInfo sourceInfo) {
        insertChartData(-1, sourceInfo, false);
    }

    /**
     * Picks 2, or 0 when type is 2 and the range is one column spanning more than one row (left
     * equals right, top differs from bottom). The value is written back into sourceInfo.size,
     * changing the caller's object, and passed to IChartCreateModify along with the current
     * selected range from IGetCellInfo.
     */
    @Override
    public final void applySheetChange(ChartElementInfo sourceInfo) {

        int nChartPos = 2;
        if (sourceInfo.type == 2)
        {
            if (sourceInfo.range.left == sourceInfo.range.right && sourceInfo.range.top != sourceInfo.range.bottom)
            {
                nChartPos = 0;
            }
        }
        sourceInfo.size = nChartPos;

        SHEET_CELL_INFO sheetCellInfo = evInterface.IGetCellInfo();

        evInterface.IChartCreateModify(sourceInfo.type, sourceInfo.styleIndex, sheetCellInfo.tSelectedRange, nChartPos, null, null, null, sourceInfo.colorIndex, sourceInfo.position, sourceInfo.visible ? 1 : 0, (char)1, -1, false, true);
    }

    @Override
    public final void setShown(boolean show) {
        // The second IInsertTextBox argument is true only when getDocCategory() is 1.
        if(getDocCategory() == 1 ){
            evInterface.IInsertTextBox( show, true);
        }
        else
            evInterface.IInsertTextBox( show, false);
    }

    /**
     * Inserts one character code. In category 2, docType 1 uses IInputChar, docType 6 appends the
     * char to the sheet text box, and other docTypes do nothing. Every other category uses
     * ICharInsert.
     */
    @Override
    public final void setMode(int asc) {
        if(getDocCategory() == 2)
        {
            if( getDocType() == 1 )
            {
                evInterface.IInputChar(asc);
            }
            else if( getDocType() == 6 )
            {
                // A null current text starts a new string from the char, and the whole text is
                // written back with its new length: "ab" plus 'c' sends "abc" and 3.
                String text = evInterface.ISheetGetTextBoxText();
                
                if( text == null )
                    text = "" + (char) asc;
                else
                    text += (char)asc;
                evInterface.ISheetSetTextboxText( text, text.length() );
            }
        }
        else
        {
            evInterface.ICharInsert(0, asc, 0);
        }
    }

    @Override
    public final void sendViewIntent(Context context, Intent data) {
        // The intent's bitmap is inserted with bSticker true.
        insertImageFromIntent(context, data, true);
    }

    @Override
    public final void showToast(Context context, String strPath, boolean bDelete) {
        // The file is inserted as a floating sticker and deleted afterwards when bDelete is set.
        insertImageFromFile(context, strPath, true, bDelete);
    }

    @Override
    public final void removeSheetInfo(SeriesInfo sourceInfo) {
        // Same as applySheetInfo, but with shape_change true.
        insertChartData(-1, sourceInfo, true);
    }

    @Override
    public final void refresh()
    {
        // Calls IInsertTable with null, false and the fixed value 23; nothing else is refreshed
        // here.
        evInterface.IInsertTable(null, false, 23);
    }

}
