/*
 * Abstract entry point for sheet view operations, reached through getInstance, which lazily builds
 * a single ObjectInserter. It declares mode and visibility switches, toast and message display,
 * starting and sending intents, bitmap saving, series and chart element updates, refresh, and
 * plain or animated scrolling.
 */
package com.privenex.engine.api.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.engine.api.chart.ChartElementInfo;
import com.privenex.engine.api.chart.SeriesInfo;

public abstract class SheetView extends DocumentTypeHelper {
	
	/**
	 * Volatile, so a thread that reads a non-null reference also sees the fully constructed
	 * object.
	 */
	private static volatile SheetView singletone;

	SheetView() {}

	/**
	 * The unlocked check skips the lock once an instance exists; the second check inside the lock
	 * stops two threads from both creating one.
	 */
	public static SheetView getInstance() {
		if(singletone == null) {
			synchronized(SheetView.class) {
				if(singletone == null) {
					singletone = new ObjectInserter();
				}
			}
		}
		return singletone;
	}
	
	abstract public void setMode(int mode);
	abstract public void showToast(final Context context, final String message, final boolean isLong);
	abstract public void showMessage(final Context context, final String message, final boolean isLong);
	abstract public void setShown(boolean isShown);
	abstract public void startViewIntent(Context context, Intent intent);
	abstract public void sendViewIntent(Context context, Intent data);
	abstract public void saveBitmap(final Bitmap savebitmap, final boolean currentBitmap, final String localFilePath, final boolean shareImage);
	abstract public void setSheetInfo(int cmdID, SeriesInfo seriesInfo);
	abstract public void removeSheetInfo(SeriesInfo seriesInfo);
	abstract public void applySheetInfo(SeriesInfo seriesInfo);
	abstract public void refresh();
	abstract public void applySheetChange(ChartElementInfo chartElementInfo);
	abstract public void setScrollPosition( int x, int y);
	abstract public void setScrollPositionAnimated( int x, int y, boolean limitedRange);
	
}
