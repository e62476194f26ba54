/*
 * Previews the size of a table being inserted. It draws a grid background at one of three
 * densities, with a stretched nine-patch border covering the selected rows and columns from the
 * top-left corner. setGridSize stores the counts, picks the density level and invalidates; draw
 * maps the counts to a border rectangle through per-level edge tables.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public class InsertTableDrawView extends View {
	 private int initialResId = DrawableIds.table_border;

	
	
	/**
	 * Each table lists the right or bottom edge of every cell in a 425-unit design space, giving
	 * 4×6 cells at level 0, 10×15 at level 1 and 20×30 at level 2; draw reads entry count-1, so
	 * counts start at 1.
	 */
	final int [] widthLevel1={108, 213, 318, 425};
	final int [] heightLevel1={73, 143, 213, 283, 353, 425};
	
	final int [] widthLevel2={45, 87, 129, 171, 213, 255, 297, 339, 381, 425};
	final int [] heightLevel2={31, 59, 87, 115, 143, 171, 199, 227, 255, 283, 311, 339, 367, 395, 425};
	
	final int [] widthLevel3={24, 45, 66, 87, 108, 129, 150, 171, 192, 213, 234, 255, 276, 297, 318, 339, 360, 381, 402, 425};
	final int [] heightLevel3={17, 31, 45, 59, 73, 87, 101, 115, 129, 143, 157,	171, 185, 199, 213, 227, 241, 255, 269, 283, 297, 311, 325, 339, 353, 367, 381, 395, 409, 425};
	
	NinePatch	borderPatch = null;
	int level = 0;

	public InsertTableDrawView(Context context) {
		super(context, null);
		
		// The resource must be a nine-patch, so that getNinePatchChunk returns the chunk NinePatch
		// needs.
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), this.initialResId);
		
		// png 파일을 늘이고 줄이기 위해서 initializing
		borderPatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), "");
	}

	public InsertTableDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), this.initialResId);
		
		borderPatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), "");
	}


	private int rowCount = 2;
	private int colCount = 2;

	public final int getLevel() {
		return this.level;
	}
	
	/**
	 * Replaces the border image; the new one shows from the next draw.
	 */
	public final void setPatchResource(int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resId);
		
		// png 파일을 늘이고 줄이기 위해서 initializing
		borderPatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), "");
	}

	/**
	 * Without isReDraw only the counts change and the level and background stay. Reaching the last
	 * column or row of a level moves to the denser grid: 3×5 stays level 0, while 4 columns or 6
	 * rows move to level 1.
	 */
	public final void setGridSize(int rowCount, int colCount, boolean isReDraw) {

		this.rowCount = rowCount;
		this.colCount = colCount;

		if (isReDraw) {
			if (this.colCount <= 4 && this.rowCount <= 6) {
				if (this.colCount == 4 || this.rowCount == 6) {
					this.setBackgroundResource(DrawableIds.table_grid_level2);
					this.level = 1;
				} 
				else {
					this.setBackgroundResource(DrawableIds.table_grid_level1);
					this.level = 0;
				}
			}
			else if (this.colCount <= 10 && this.rowCount <= 15) {
				if (this.colCount == 10 || this.rowCount == 15) {
					this.setBackgroundResource(DrawableIds.table_grid_level3);
					this.level = 2;
				}
				else {
					this.setBackgroundResource(DrawableIds.table_grid_level2);
					this.level = 1;
				}
			}
			else if (this.level != 2){
				this.setBackgroundResource(DrawableIds.table_grid_level3);
				this.level = 2;
			}
		}

		this.invalidate();
	}
		
	@Override
	public void draw(Canvas canvas) {

		int width = this.getWidth();
		int height = this.getHeight();
		
		Rect r = new Rect();

		if (level == 0) {		
			if(colCount <= 3){
				// The border ends at edge count-1, with edge and total each taken one past the
				// table value. At level 0 with 2 columns on a 300-pixel view, 300·214/426 rounds
				// to 151. A count at or past a level's last cell keeps the full size.
				width = Math.round((float) width * (widthLevel1[colCount-1] + 1) / (widthLevel1[3] + 1));
				
			}
			if(rowCount <= 5)
				height = Math.round((float) height * (heightLevel1[rowCount-1] + 1) / (heightLevel1[5] + 1));
		} 
		else if (level == 1) {
			if(colCount <= 9)
				width = Math.round((float) width * (widthLevel2[colCount-1] + 1) / (widthLevel2[9] + 1));
			
			if(rowCount <= 14)
				height = Math.round((float) height * (heightLevel2[rowCount-1] + 1) / (heightLevel2[14] + 1));
		} 
		else {
			if(colCount <= 19)
				width = Math.round((float) width * (widthLevel3[colCount-1] + 1) / (widthLevel3[19] + 1));
			
			if(rowCount <= 29)
				height = Math.round((float) height * (heightLevel3[rowCount-1] + 1) / (heightLevel3[29] + 1));
		}
		
		r.set(0, 0, width, height);

		this.borderPatch.draw(canvas, r);

		super.draw(canvas);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
