/*
 * Draws an ImageView's image and, while show() has been called and hide() not since, a filled
 * indicator bar beneath it. The bar's rect is set in dp at construction. When the view is not
 * square, the rect is re-centered by offsetting it to a centered 36 dp icon area.
 */
package com.privenex.common.widget.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;

/**
 * 펜 모드 아이콘 하단에 indicator를 표시하는 이미지 뷰
 */

public class MarkerModeImageView extends ImageView
{ 
	private Paint paint = null;
	private Rect rect = null;
	private boolean active = false;
	
	public MarkerModeImageView(Context context) 
	{
		super(context);
		
		// 초기화
		initialize();
	}
	
	public MarkerModeImageView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		// 초기화
		initialize();
	}
	
	public MarkerModeImageView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		// 초기화
		initialize();
	}
	
	private void initialize()
	{
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getContext().getResources().getColor(ColorIds.modeIndicator));
		
		rect = new Rect();
		// A bar 26 dp wide and about 1.3 dp tall, from (6, 29.33) to (32, 30.67) in dp.
		rect.set( (int)DisplayUtil.dipToPixel(getContext(), 6.0f), (int)DisplayUtil.dipToPixel(getContext(), 29.33f), (int)DisplayUtil.dipToPixel(getContext(), 32f), (int)DisplayUtil.dipToPixel(getContext(), 30.67f));
	}

	/**
	 * show and hide only flip the flag without invalidating, so the change appears at the next
	 * redraw.
	 */
	public final void show()
	{
		active = true;
	}

	public final void hide()
	{
		active = false;
	}

	public final void setPaintColor( int color )
	{
		paint.setColor(color);
	}

	/**
	 * Image를 그린다
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		// 상위클래스 함수 호출
        super.onDraw(canvas); 

        // 활성화 상태
        if( active )
        {
        	// 하단에 Indicator 그리기
        	canvas.drawRect(rect, paint);
        }
	} 
	
	/**
	 * Square views keep the uncentered rect set at construction.
	 */
	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		// 상위 클래스 함수 호출
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Rect 초기화가 되었고, 가로 세로 길이가 다르다면.
		if (rect != null && w != h)
		{			
			// Icon Image 길이 구하기
			int lenth = DisplayUtil.dipToPixel(getContext(), 36f);
			
			// Icon 위치 구하기
	    	float x = Math.round((w - lenth)/2.0f);
	    	// For example, w=100 px and h=60 px with 36 dp equal to 54 px give an offset of (23,
	    	// 3).
	    	float y = Math.round((h - lenth)/2.0f);
	    	
			// Indicator 위치 재설정
			rect.set( (int)DisplayUtil.dipToPixel(getContext(), 6.0f), (int)DisplayUtil.dipToPixel(getContext(), 29.33f), (int)DisplayUtil.dipToPixel(getContext(), 32f), (int)DisplayUtil.dipToPixel(getContext(), 30.67f));
			// The rect is rebuilt from the dp coordinates just before this, so repeated size
			// changes don't accumulate offsets.
			rect.offset((int)x, (int)y);
		}
	}
}
