/*
 * Renders a preview stroke for the current pen settings. The stroke is a polyline built by sliding
 * a four-point window over eight dp-based control points and blending each window into ten points
 * with precomputed weights. initialize builds this path once, and setMode rebuilds it as either a
 * straight line (mode 3) or the curve. setStrokeWidth and the glow setters restyle glowPaint.
 * onDraw strokes the path, except in mode 2, where it rebuilds the curve while drawing it
 * repeatedly with a shrinking width.
 */
package com.privenex.common.widget.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;

/**
 * 펜 종류/굵기 설정 시에 쓰일 프리뷰 뷰
 */
public class MarkerPreviewImageView extends ImageView {
    
    /*********************************/
    /* 프리뷰 표시용 변수들 */
    private Paint glowPaint = null;// 프리뷰에서 보여줄 Glow 관련 객체    
    /**
     * Holds the current preview shape; setMode and mode-2 onDraw reset and rebuild it.
     */
    private Path path = null;
    /**
     * Only 2 and 3 change behavior: 2 switches onDraw to tapered drawing, and 3 makes setMode
     * build a straight line.
     */
    private int mode = 0;
    private Context context = null;
    /*********************************/
    
    /********************************/
    // 테두리용 Paint
    int hairlineWidth = 0 ; 
    private Paint borderPaint = null;
    
    // bezier geometry를 위한 data structure
    private float[] xs = new float[8];
    /**
     * Eight control points in pixels; the path starts at point 1, while point 0 only shapes the
     * first window.
     */
    private float[] ys = new float[8];
    /**
     * Scratch window of four points, overwritten for each of the five windows (points 0–3 through
     * 4–7).
     */
    private PointF[] controlPoints = new PointF[4];
    // 미리 계산된 베지어 가중치 (10 구간)
    private float[] curveWeights = {
    		0.1215f, 0.65716666f, 0.22116667f, 0.000166667f,
    		0.08533333f, 0.6306667f, 0.28266665f, 0.001333333f,
    		0.057166666f, 0.5901667f, 0.34816667f, 0.0045f,
    		0.036f, 0.53866667f, 0.41466665f, 0.010666667f,
    		0.020833332f, 0.47916666f, 0.47916666f, 0.020833332f,
    		0.010666666f, 0.41466665f, 0.53866667f, 0.036f,
    		0.0045f, 0.34816667f, 0.5901667f, 0.057166666f,
    		0.001333333f, 0.28266665f, 0.6306667f, 0.08533333f,
    		0.000166667f, 0.22116667f, 0.65716666f, 0.1215f,
    		0.0f, 0.16666667f, 0.6666667f, 0.16666667f};
    
    private float[] arrowWeights = {
    		0.0703125f, 0.6119792f, 0.31510416f, 0.002604167f,
    		0.020833332f, 0.47916666f, 0.47916666f, 0.020833332f,
    		0.002604166f, 0.31510416f, 0.6119792f, 0.0703125f,
    		0.0f, 0.16666667f, 0.6666667f, 0.16666667f};
    /********************************/
    
	public MarkerPreviewImageView(Context context) {
		super(context);
		this.context = context;
		// 초기화
		initialize();
	}

	public MarkerPreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 초기화
		initialize();
	}
	
	public MarkerPreviewImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// 초기화
		initialize();
	}
	
	private void initialize()
	{
		hairlineWidth = (int)(TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
		borderPaint = new Paint() ;
		borderPaint.setColor( getResources().getColor( ColorIds.previewBorder ));
		borderPaint.setStyle( Paint.Style.STROKE );
		borderPaint.setStrokeWidth(hairlineWidth);

		glowPaint = new Paint();	
		glowPaint.setAntiAlias(true);
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setStrokeCap(Paint.Cap.ROUND);
		glowPaint.setStrokeWidth(10);
		glowPaint.setColor(getContext().getResources().getColor(ColorIds.previewGlow));
		
		// Alpha is set after setColor because setColor replaces the alpha with the color's own.
		glowPaint.setAlpha(40); 
		float offsetY = 0;
		// The initial curve is shifted up 4 dp only when the context class has exactly this name;
		// setMode and mode-2 drawing rebuild it without this offset.
		if( context.getClass().getName().equals("com.privenex.document.slide.SlideShowActivity")) offsetY = -4;
		xs[0] = DisplayUtil.dipToPixel(getContext(), -36f);
		ys[0] = DisplayUtil.dipToPixel(getContext(), 43f);
		xs[1] = DisplayUtil.dipToPixel(getContext(), 22f);
		ys[1] = DisplayUtil.dipToPixel(getContext(), 27f);
		xs[2] = DisplayUtil.dipToPixel(getContext(), 55f);
		ys[2] = DisplayUtil.dipToPixel(getContext(), 18f);
		xs[3] = DisplayUtil.dipToPixel(getContext(), 88f);
		ys[3] = DisplayUtil.dipToPixel(getContext(), 18f);
		xs[4] = DisplayUtil.dipToPixel(getContext(), 155f);
		ys[4] = DisplayUtil.dipToPixel(getContext(), 35f);
		xs[5] = DisplayUtil.dipToPixel(getContext(), 188f);
		ys[5] = DisplayUtil.dipToPixel(getContext(), 35f);
		xs[6] = DisplayUtil.dipToPixel(getContext(), 222f);
		ys[6] = DisplayUtil.dipToPixel(getContext(), 22.5f);
		xs[7] = DisplayUtil.dipToPixel(getContext(), 255f);
		ys[7] = DisplayUtil.dipToPixel(getContext(), 10f);

		path = new Path();
		controlPoints[0] = new PointF();
		controlPoints[1] = new PointF();
		controlPoints[2] = new PointF();
		controlPoints[3] = new PointF();
		path.moveTo(xs[1],  (ys[1]+DisplayUtil.dipToPixel(getContext(), offsetY)));

		// Five overlapping windows, bz 0 to 4, take points bz to bz+3, so xs[7] is reached only in
		// the last one.
		for (int bz = 0; bz < 5; bz += 1) {
			for (int b = 0; b < 4; b++) {
				controlPoints[b].x = xs[b+bz];
				controlPoints[b].y = ys[b+bz]+DisplayUtil.dipToPixel(getContext(), offsetY);
			}
			appendCurve(controlPoints);
		}

		mode = 0;
	}
	
	/* 10 segment 기반의 베지어 곡선 생성 */
	private void appendCurve(final PointF[] controlPoints) {
    
		// lineTo receives the coordinates as floats, so one PointF is reused for every segment.
		PointF next = new PointF();
		for (int seg = 0; seg < 10; seg += 1) {
			// Row seg of curveWeights weights the four points. Each row sums to 1, so every point
			// is a weighted average, and the last row yields (p1 + 4·p2 + p3)/6.
			next.x =
				curveWeights[4*seg+0] * controlPoints[0].x +
				curveWeights[4*seg+1] * controlPoints[1].x +
				curveWeights[4*seg+2] * controlPoints[2].x +
				curveWeights[4*seg+3] * controlPoints[3].x;
			next.y =
				curveWeights[4*seg+0] * controlPoints[0].y +
				curveWeights[4*seg+1] * controlPoints[1].y +
				curveWeights[4*seg+2] * controlPoints[2].y +
				curveWeights[4*seg+3] * controlPoints[3].y;

			path.lineTo(next.x, next.y);
		}
	}
	
	 /* 펜 굵기 프리뷰를 위한 펜 굵기 변경 */
	public final void setStrokeWidth(int width) {

		glowPaint.setStrokeWidth(width);
		invalidate();
	} 
	
	/*
	 * 프리뷰를 이용하는 펜 모드에 따라 프리뷰 모양이 바껴야 함
	 * 이러한 설정을 위한 함수/변수 
	 * */
	public final void setMode(int newMode) {
		
		path.reset();
		// Mode 3 draws a nearly horizontal line from (22, 26) to (222, 25) dp; every other value
		// rebuilds the curve.
		if (newMode == 3) {// 직선
			path.moveTo(DisplayUtil.dipToPixel(getContext(), 22f), DisplayUtil.dipToPixel(getContext(), 26f));
			path.lineTo(DisplayUtil.dipToPixel(getContext(), 222f), DisplayUtil.dipToPixel(getContext(), 25f));
        } else {           
            // Unlike initialize, no context-dependent offset is applied here.
            path.moveTo(xs[1], ys[1]);
            for (int bz = 0; bz < 5; bz += 1) {
        		for (int b = 0; b < 4; b++) {
        			controlPoints[b].x = xs[b+bz];
        			controlPoints[b].y = ys[b+bz];
        		}
        		appendCurve(controlPoints);
        	}            
        }
        mode = newMode;
        return;
	}
	/**
	 * 글로우 컬러 설정
	 * @param color
	 */
	public final void setGlowColor(final int color) {
    
		// setColor overwrites alpha, so the current alpha is saved and restored to keep the value
		// from setGlowAlpha.
		int alpha = glowPaint.getAlpha();
		glowPaint.setColor(color);
		glowPaint.setAlpha(alpha);
		invalidate();
	}

	/**
	 * 글로우 투명도 설정
	 * @param alpha
	 */
	public final void setGlowAlpha(final int alpha) {
    
		glowPaint.setAlpha(alpha);
		invalidate();
	}

	/**
	 * View Drawing
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		// 상위클래스 함수 호출
        super.onDraw(canvas); 

	    // 펜 종류에 따라 다른 경우 처리
        if ( mode == 2 ) {
        	path.reset();
        	// The loop below shrinks glowPaint's width in place, so the original is saved here and
        	// restored after drawing.
        	float currentStroke = glowPaint.getStrokeWidth();
			path.moveTo(xs[1], ys[1]);

			for (int bz = 0; bz < 5; bz += 1) {
				for (int b = 0; b < 4; b++) {
					controlPoints[b].x = xs[b+bz];
					controlPoints[b].y = ys[b+bz];
				}

				Paint paint = glowPaint;
		    	PointF[] pts = controlPoints;
		    	float[] weights = curveWeights;
			
				PointF next2 = new PointF();
				for (int seg = 0; seg < 10; seg += 1) {
					next2.x =
						weights[4*seg+0] * pts[0].x +
						weights[4*seg+1] * pts[1].x +
						weights[4*seg+2] * pts[2].x +
						weights[4*seg+3] * pts[3].x;
					next2.y =
						weights[4*seg+0] * pts[0].y +
						weights[4*seg+1] * pts[1].y +
						weights[4*seg+2] * pts[2].y +
						weights[4*seg+3] * pts[3].y;

					path.lineTo(next2.x, next2.y);
					
					// Segments 0, 3, 6 and 9 only extend the path, and the other six segments of
					// each window draw it, each 2% thinner. Every draw strokes the whole path so
					// far, giving 30 draws over five windows. For example, width 10 ends near
					// 10·0.98^30 ≈ 5.45.
					if(seg % 3 != 0) { // 3번째 구간마다 건너뛰며 굵기를 줄여 그림
						paint.setStrokeWidth((float)(paint.getStrokeWidth()*0.98)); 
						canvas.drawPath(path, paint);
					}
				}

			}
			// 원래 펜 굵기로 복원
		    glowPaint.setStrokeWidth(currentStroke);
		}
        else {
            // Strokes whichever path initialize or setMode last built.
            canvas.drawPath(path, glowPaint); // 현재 path 그리기
        }        
	}	
}
