package com.privenex.document.slide.dualview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Mirrors the slide show on the external display. It draws the background bitmap and, when
 * enabled, a laser pointer image centred on the last touch as mapped by the engine.
 */
public class SlideShowExternalSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
	private EvInterface evInterface = null;	// Engine Interface
	private Bitmap backgroundBitmap = null;	// 배경 이미지
	private boolean active = false;	// SurfaceView 활성화 여부
	private boolean pointerEnabled = false;	// 포인터 활성화 여부
	private Paint paint = null;	// 드로잉을 위한 Paint
	private Point pointerPosition = null;	// 포인터 드로잉 위치
	private Bitmap upBitmaps[] = new Bitmap[5];	// Up 포인터 이미지
	private Bitmap moveBitmaps[] = new Bitmap[5];	// Move 포인터 이미지
	/**
	 * Package-visible so resetTouchState and the handler can clear it. onDraw draws a pointer only
	 * in states 1 and 2.
	 */
	int touchState = 0;	// 0: Unknown, 1: Up 포인터 드로잉, 2: Move 포인터 드로잉
	private int upHalfWidth = 0;	// Up 포인터 너비 Half
	private int upHalfHeight = 0;	// Up 포인터 높이 Half
	private int moveHalfWidth = 0;	// Move 포인터 너비 Half
	private int moveHalfHeight = 0;	// Move 포인터 높이 Half
	/**
	 * Indexes both upBitmaps and moveBitmaps, so it must stay within 0..4. setPaintColor leaves it
	 * unchanged when a colour matches none of the five pointer colours.
	 */
	private int colorIndex = 0;	// Up/Move 레이져포인터 Index
	private Handler handler = new ExternalSurfaceHandler(this);	// 핸들러
	private SurfaceHolder surfaceHolder;
	
	// 생성자
	public SlideShowExternalSurfaceView(Context context)
	{
		this(context, null);
		initialize();
	}
	public SlideShowExternalSurfaceView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	public SlideShowExternalSurfaceView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialize();
	}
	
	// 터치 상태를 Unknown으로 되돌린다.
	static void resetTouchState(SlideShowExternalSurfaceView view)
	{
		// A touchState of 0 makes onDraw skip the pointer, so this hides it on the next frame.
		view.touchState = 0;
	}
	
	// 초기화 작업
	private void initialize()
	{
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		
		paint = new Paint();	// 그래픽스 생성
		
		paint.setAntiAlias(true);	// 안티알리아스 적용
		paint.setStyle(Paint.Style.STROKE);	// 스타일 적용
		paint.setStrokeCap(Paint.Cap.ROUND);	// 라운드 적용
		paint.setStrokeWidth(3);

		pointerPosition = new Point(0, 0);	// 포인터 위치 생성
		
		upBitmaps[0] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_0);
		upBitmaps[1] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_1);
		upBitmaps[2] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_2);
		upBitmaps[3] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_3);
		upBitmaps[4] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_4);
		// Only image 0 is measured, so all five images are taken to share its size. For example, a
		// 40x40 image gives offsets of 20, so a touch at (100, 100) draws from (80, 80).
		upHalfWidth = upBitmaps[0].getWidth() / 2;
		upHalfHeight = upBitmaps[0].getHeight() / 2;
		
		moveBitmaps[0] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_0);
		moveBitmaps[1] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_1);
		moveBitmaps[2] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_2);
		moveBitmaps[3] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_3);
		moveBitmaps[4] = BitmapFactory.decodeResource(getResources(), DrawableIds.pointer_image_4);
		moveHalfWidth = moveBitmaps[0].getWidth() / 2;
		moveHalfHeight = moveBitmaps[0].getHeight() / 2;
	}
	
	// Backgroud Bitmap 객체를 생성(width, height으로 생성)하도록 한다. 
	public final Bitmap ensureBitmap(int width, int height)
	{
		// The bitmap is created once. Later calls return it whatever width and height they pass.
		// On OutOfMemoryError a toast is shown and null is returned, and the next call tries
		// again. RGB_565 takes two bytes per pixel, so 1280x720 uses 1,843,200 bytes.
		if (backgroundBitmap == null)
		{
			try
			{
				backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			}
			catch (OutOfMemoryError oom)
			{
				backgroundBitmap = null;
			}
			finally
			{
				if(backgroundBitmap == null)
				{
					Toast.makeText(getContext(), getResources().getText(StringIds.bitmap_alloc_failed), Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		return backgroundBitmap;
	}
	
	// Up/Move 레이져포인터 색상을 설정
	public final void setPaintColor(int color)
	{
		// The paint colour is always set. The image index changes only on an exact match with one
		// of the five resource colours.
		paint.setColor(color);
		
		if (color == getResources().getColor(ColorIds.pointer_color_0))
		{
			colorIndex = 0;
		}
		else if (color == getResources().getColor(ColorIds.pointer_color_1))
		{
			colorIndex = 1;
		}
		else if (color == getResources().getColor(ColorIds.pointer_color_2))
		{
			colorIndex = 2;
		}
		else if (color == getResources().getColor(ColorIds.pointer_color_3))
		{
			colorIndex = 3;
		}
		else if (color == getResources().getColor(ColorIds.pointer_color_4))
		{
			colorIndex = 4;
		}
	}
	
	// 터치 이벤트 수신 시 호출된다.
	public final void drawPointer(MotionEvent event)
	{
		// Touches are ignored while inactive. The engine converts touch coordinates to
		// external-surface positions before the half-size offset is subtracted.
		if (this.active)
		{
			EV.DUALVIEW_POS rtPosition = this.evInterface.IGetDualViewPosForSlideShow((int) (event.getX()), (int) (event.getY()));
			int positionX = rtPosition.nPosX;
			int positionY = rtPosition.nPosY;
			
			// 먼저 보내진 메시지를 삭제한다.
			handler.removeMessages(2);
			// Dropping queued 2 and 3 messages leaves only the latest touch's requests pending.
			handler.removeMessages(3);
			
			// 액션별 메시지 전송
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN :
				{	// 터치가 시작된 경우는 Pointer를 감추기 위해 Unknown 상태를 주어 onDraw()에서 그리지 않도록 한다.
					touchState = 0;
					break;
				}
				case MotionEvent.ACTION_MOVE :
				{	// 터치가 이동된 경우 Move 포인터 위치 설정
					touchState = 2;
					
					pointerPosition.set(positionX - moveHalfWidth, positionY - moveHalfHeight);					
					break;
				}
				case MotionEvent.ACTION_UP :
				{
					// An UP with no MOVE before it (a tap) switches to the Up image. After a MOVE
					// the Move image stays and only its position is updated. In state 1 nothing
					// changes.
					if (touchState == 0)
					{	// Unknown 상태에서 Up 포인터 위치 전송
						touchState = 1;
						
						pointerPosition.set(positionX - upHalfWidth, positionY - upHalfHeight);
						handler.sendEmptyMessageDelayed(2, 0);
					}
					else if (touchState == 2)
					{	// Move 상태에서 포인터 위치 전송
						pointerPosition.set(positionX - moveHalfWidth, positionY - moveHalfHeight);
						handler.sendEmptyMessageDelayed(2, 0);
					}
					
					break;
				}
			}
			
			// Sent for every action while active, including DOWN and actions not handled above.
			handler.sendEmptyMessage(1);
		}
	}
	
	// Engine Interface를 설정
	public final void setEvInterface(EvInterface ev)
	{
		this.evInterface = ev;
	}

	// 활성화 여부를 설정
	public final void setActive(boolean enable)
	{
		this.active = enable;
	}

	// 활성화 여부를 알려줌
	public final boolean getActive()
	{
		return this.active;
	}

	// 다시 그리기를 요청하는 메소드
	public final void sendStopMessage()
	{
		if (this.active)
		{	// SurfaceVeiw 활성화 상태에서만 msg를 보낸다.
			// While inactive no message is queued at all.
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Has the engine draw the current page into the background bitmap, so the next frame shows
	 * the page the show is on.
	 */
	public final void vMovePage()
	{
		if (this.active && this.evInterface != null && this.backgroundBitmap != null)
			this.evInterface.IDrawExtBitmap(this.evInterface.IGetConfig().nCurPage,
					this.backgroundBitmap.getWidth(), this.backgroundBitmap.getHeight());
	}

	// 포인터 활성화 여부를 설정
	public final void setPointerEnabled(boolean enable)
	{
		this.pointerEnabled = enable;
	}
	
	// SurfaceView를 다시 그리기 위해 호출
	public final void drawFrame()
	{
		// Draws one frame on the calling thread. lockCanvas returns null while the surface is not
		// ready, and then nothing is drawn or posted. Locking on the holder serialises redraws
		// issued through this method.
		Canvas c = null;
		try
		{
			synchronized (surfaceHolder)
			{
				c = surfaceHolder.lockCanvas();
				if(c != null){
					onDraw(c);
				}
			}
		}
		catch(NullPointerException e)
		{
			
		}
		finally
		{
			// The canvas is posted even if onDraw threw, because it must be unlocked once locked.
			if (c != null)
			{
				surfaceHolder.unlockCanvasAndPost(c);
			}
		}
	}
	// 외부 모니터에 그려질 View를 그린다.
	@Override
	protected void onDraw(Canvas canvas)
	{
		try
		{
			// While inactive nothing is drawn, so the surface keeps whatever was posted last.
			if(this.active)
			{
				if(this.backgroundBitmap != null)
				{// 배경으로 생성된 비트맵 이미지가 있다면
					canvas.drawBitmap(this.backgroundBitmap, 0, 0, null);
					
					if (pointerEnabled && upBitmaps != null && moveBitmaps != null)
					{
						if (touchState == 1)
						{	// Up 포인터 드로잉
							canvas.drawBitmap(upBitmaps[colorIndex], pointerPosition.x, pointerPosition.y, null);
						}
						else if (touchState == 2)
						{	// Move 포인터 드로잉
							canvas.drawBitmap(moveBitmaps[colorIndex], pointerPosition.x, pointerPosition.y, null);
						}	
					}
				}
				else
				{	// 배경으로 생성된 비트맵 이미지가 없다면
					// Without a background bitmap the surface is filled opaque black and no
					// pointer is drawn.
					canvas.drawARGB(255, 0, 0, 0);
				}
			}
		}
		catch (NullPointerException e)
		{
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	
	{
		// Redraws immediately after a size or format change.
		drawFrame(); // 레이아웃이 변경될 당시(회전등) 화면을 다시 그려줌

	}
		
	//SurfaceView 가 만들어 졌을 때 최초 실행되는 함수
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{

	}
}
