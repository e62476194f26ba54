/*
 * Draws one marker color swatch: either a bitmap or a rounded rectangle filled with a color, inset
 * by a thin stroke width. It then overlays nine-patch frames for the selected/pressed, normal and
 * focused states. setFillColor and setBitmapDrawable each load the frames and stroke paint and
 * clear the other content source, so one of them has to run before the swatch draws anything.
 * Touch events keep a pressed flag, and setSelected routes its redraw through a handler message.
 */
package com.privenex.common.widget.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

/**
 * 마커 색상 항목을 그리는 이미지 뷰
 */
public class MarkerColorImageView extends ImageView
{
	/**
	 * Non-null only after setFillColor; onDraw treats it as the marker that color mode, not bitmap
	 * mode, is active.
	 */
	private Paint fillPaint = null;
    private BitmapDrawable bitmapDrawable = null;
	private int fillColor = 0;
	private boolean pressed = false;
	private NinePatchDrawable selectedBackground = null;
	private NinePatchDrawable normalBackground = null;
	private NinePatchDrawable focusBackground = null;
	private Paint strokePaint = null;
	private int strokeWidth = 0;
	
	/**
	 * Created when the view is constructed, so it uses that thread's Looper; setSelected redraws
	 * through it instead of invalidating directly.
	 */
	private Handler handler = new ColorViewRefreshHandler(this);
	
	static class ColorViewRefreshHandler extends Handler 
	{
		final private MarkerColorImageView colorImageView;
		
		ColorViewRefreshHandler(MarkerColorImageView colorImageView) {
			
			this.colorImageView = colorImageView;
		}
		
		@Override
		public void handleMessage(Message msg)
		{	
			// Codes 0 and 1 both just invalidate; setSelected sends 1.
			switch(msg.what)
			{
				case 0:
					colorImageView.invalidate();
					break;
					
				case 1:
					colorImageView.invalidate();
					break;
			}
		}
	}
	
	public MarkerColorImageView(Context context) 
	{
		super(context);
	}
	
	public MarkerColorImageView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public MarkerColorImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    
	public final int getFillColor()
	{
		return fillColor;
	}
	
	public final void setFillColor(int color) 
	{
		// 선택시 외곽선을 색상을 위한 Drawable 초기화
		this.selectedBackground = (NinePatchDrawable) getResources().getDrawable( DrawableIds.colorItemSelected );
		
		// 비선택시 외곽선을 색상을 위한 Drawable 초기화
		this.normalBackground = (NinePatchDrawable) getResources().getDrawable( DrawableIds.colorItemNormal );
		
		// 포커스 효과를 위한 Drawable 초기화
		this.focusBackground = (NinePatchDrawable) getResources().getDrawable( DrawableIds.colorItemFocus );

		// 0.5 dp is converted to pixels and truncated, so at density 1.5 it becomes (int)0.75 = 0
		// and the content is not inset.
		strokeWidth =  (int)(TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));

		strokePaint = new Paint() ;
		strokePaint.setColor( getResources().getColor( ColorIds.colorItemStroke) );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeWidth(strokeWidth);
		
		fillPaint = new Paint();	
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(color);
		fillColor = color;
		
		// Clearing the bitmap keeps onDraw's two content branches mutually exclusive.
		bitmapDrawable = null;
	}
	
	public final void setBitmapDrawable( BitmapDrawable drawable )
	{
		bitmapDrawable = drawable;

		// 선택시 외곽선을 색상을 위한 Drawable 초기화
		selectedBackground = (NinePatchDrawable) getResources().getDrawable( DrawableIds.colorItemSelected );

		// 비선택시 외곽선을 색상을 위한 Drawable 초기화
		normalBackground = (NinePatchDrawable) getResources().getDrawable( DrawableIds.colorItemNormal );

		// 포커스 효과를 위한 Drawable 초기화
		focusBackground = (NinePatchDrawable) getResources().getDrawable( DrawableIds.colorItemFocus );

		strokeWidth =  (int)(TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));

		strokePaint = new Paint() ;
		strokePaint.setColor( getResources().getColor( ColorIds.colorItemStroke) );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeWidth(strokeWidth);

		// A null fillPaint selects the bitmap branch in onDraw; strokePaint is still built, but
		// only the fill branch draws it.
		fillPaint = null;

	}

	/**
	 * Image를 그린다
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{ 		
		Rect content_rect = new Rect(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
		RectF rectf = new RectF(content_rect);
		// Each branch requires the other source to be null, and each setter nulls the other
		// source.
		if( bitmapDrawable != null && fillPaint == null) 
		{
		    Bitmap bitmap =  bitmapDrawable.getBitmap();
		    canvas.drawBitmap(bitmap, null, content_rect, null);
		}

		if( fillPaint != null && bitmapDrawable == null)
		{
			canvas.drawRoundRect(rectf, 3, 3, fillPaint);
			canvas.drawRoundRect(rectf, 3, 3, strokePaint );
		}

		// Until a setter has run, the three frame drawables are null, so setBounds throws; the
		// catch logs it and the frames are skipped.
		try
		{
			// 선택되거나, 또는 누르고 있다면..
			if( isSelected() || pressed )
			{				
				// 경계선 설정
				selectedBackground.setBounds( 0, 0, getWidth(), getHeight() );
				
				// 경계선 그리기
				selectedBackground.draw(canvas);				
			}
			else
			{			
				// 경계선 설정
				normalBackground.setBounds( 0, 0, getWidth(), getHeight() );
				
				// 경계선 그리기
				normalBackground.draw(canvas);				
			}
			
			// 초첨을 받았다면..
			if( isFocused() )
			{			
				// 경계선 설정
				focusBackground.setBounds( 0, 0, getWidth(), getHeight() );
				
				// 경계선 그리기
				focusBackground.draw(canvas);				
			}			
		}
		catch( Exception e )
		{
			new Throwable().getStackTrace();
			DebugLog.trace();
		}
	} 
	
	@Override
	public boolean onTouchEvent(MotionEvent e) 
	{
		switch(e.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				pressed = true;				
				invalidate();
				break;
			case MotionEvent.ACTION_UP: 
			case MotionEvent.ACTION_CANCEL:
				pressed = false;				
				invalidate();
				break;
			// Dragging outside the view's bounds clears pressed early, but moving back inside does
			// not restore it.
			case MotionEvent.ACTION_MOVE:
				// 터치 좌표는 뷰 기준이므로 뷰 자체 영역과 비교
				Rect rect = new Rect( 0, 0, this.getWidth(), this.getHeight() );
				if(!rect.contains((int)e.getX(), (int)e.getY())) 
				{
					pressed = false;
					invalidate();
				}
				break;
		}
		// The ImageView's own click and press handling still runs after the flag is updated.
		return super.onTouchEvent(e);
	}
	
	/**
	 * 색상 버튼이 선택 되었는지에 대한 처리 루틴
	 */
	@Override
	public void setSelected(boolean selected)
	{
		// Base 처리 수행
		super.setSelected(selected);
		
		// Image 다시 그리기.
		handler.sendEmptyMessage(1);		
	}
}
