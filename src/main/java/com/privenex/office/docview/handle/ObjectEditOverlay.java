/*
 * Holds the geometry of the engine's current selection and paints its handles over the document
 * surface. The engine hands an EDITOR_OBJECT_POINTARRAY to onPointArrayChanged, which maps the
 * object type to an edit state from 0 to 7 and fills the matching holder: vertexBuffer, handles,
 * shapeBounds, modeHandles or handleInfoPool. drawOverlay dispatches on that edit state to one
 * drawing routine. handleTouchDown and the hitTest methods read the same holders and store the
 * grabbed handle in objectInfo.touchedHandle, which the drawing routines use to pick pressed
 * bitmaps. updateCaret fills handleLayout for the caret handle that drawOverlay paints after the
 * object handles.
 */
package com.privenex.office.docview.handle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.search.SearchManager;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.OfficeController;
import com.privenex.office.docview.bitmapcache.EndHandleType;
import com.privenex.office.docview.bitmapcache.FunctionIconType;
import com.privenex.office.docview.bitmapcache.ScaleHandleType;
import com.privenex.office.docview.bitmapcache.ThemeBitmapManager;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.E.EV_CARET_DIRECTION_TYPE;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_BASE_TYPE;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_POINT_TYPE;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E.EV_TEXTMARK_DIRECTION_TYPE;
import com.privenex.office.evengine.EV.BWP_GRAP_ATTR_INFO;
import com.privenex.office.evengine.EV.CARET_INFO;
import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EV.SHEET_SCROLLINFO_EDITOR;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

import java.util.Arrays;

/** Draws and hit-tests the handles of the object that is being edited. */
public class ObjectEditOverlay extends HandleBase implements
		ToggleListener,
		EV_CARET_DIRECTION_TYPE,
		EV_EDIT_OBJECT_BASE_TYPE,
		EV_EDIT_OBJECT_POINT_TYPE,
		EV_EDIT_OBJECT_TYPE,
		EV_TEXTMARK_DIRECTION_TYPE {
	
	/**
	 * Vertex count of a type 0x70 object, taken from nObjPointCnt when no other edit state
	 * applies. The engine is asked for twice this many shorts, an x and a y per vertex, and writes
	 * them into shapeBounds.buffer.
	 */
	private int polygonPointCount;
	
	/**
	 * Stored by onStateChanged. While true, drawOverlay skips the handles of edit states 1 to 5,
	 * but the group states 6 and 7, the caret handle and the more button are still drawn.
	 */
	protected boolean hidden;

	/**
	 * Loaded on first use in drawLineHandles and reloaded if it has been recycled; drawn in place
	 * of the scale handle at a line end whose lock value is positive.
	 */
	private Bitmap magneticBitmap;
	
	/**
	 * Created on the first getResourceCache call and then reused by every draw and by the
	 * constructor's size lookups.
	 */
	private HandleBitmaps  resourceCache;
	
	/**
	 * Position of the last touch-down, or (-1, -1) after a touch-up. hasEditableSelection and
	 * isTouchOnObject test it, and in edit state 2 isTouchOnObject only accepts a touch within 10
	 * pixels of it.
	 */
	private Point lastTouchPoint = new Point(-1, -1);
	
	/**
	 * Editor mode set through setEditMode. Here 3 makes drawOverlay call prepareDraw first, 5
	 * changes the text-mark replay, the group handles and the transform gate, 2 hides the sheet
	 * height and width handles, and 1 makes hitTestRect refuse type 4.
	 */
	protected int editMode = 4;
	
	public Rect boundsRect = null;

	/**
	 * True from an updateCaret call with caret info until a call with null or until an object is
	 * selected. It gates the caret hit box, the caret drawing and the value handleTouchDown
	 * returns.
	 */
	private boolean caretVisible = false;

	/**
	 * Set by setHitBounds, setFrameBounds and setScrollOffset. In edit state 1, drawOverlay draws
	 * the handles only when either array is null or the offset is zero or negative.
	 */
	protected int[] hitBounds = null;
	protected int[] frameBounds = null;
	protected int scrollOffset = 0;

	// "more" button shown next to the selection
	protected int[] moreButtonBounds = null;
	/**
	 * The more button is drawn only when this count is positive, moreButtonBounds is set and the
	 * editor is not in view mode.
	 */
	protected int moreButtonCount = 0;
	boolean moreButtonEnabled = false;
	/**
	 * Picks the pressed icon for the more button on the next drawOverlay call.
	 */
	boolean moreButtonPressed = false;
	
	/**
	 * Refreshed with vertexBuffer's start and end points whenever edit state 1 is filled;
	 * applyClipTo starts its state with the same two corners.
	 */
	private RectWatcher dirtyTracker = new RectWatcher();
	
	/**
	 * Distance in pixels from the top edge of an unrotated box to its rotation handle. It is
	 * chosen by screen density in the constructor and applied before the handle is turned with the
	 * box.
	 */
	private int rotateHandleOffset;
	
	// 핸들 그리는데 필요한 메모리 구조체를 초기화 한다.
	public ObjectEditOverlay(Context context, OfficeController editor, PhSurfaceView surfaceView) {
		
		super(context, editor, surfaceView);
		
		// Bitmap sizes are read once here, so later hit boxes and draw offsets can be computed
		// from plain numbers.
		Resources res = context.getResources();
		
		objectInfo    = new DocState();
		shapeBounds   = new OutlineState();
		
		Bitmap bitmap = null;
		
		bitmap = ThemeBitmapManager.getInstance().getBitmap(res, EndHandleType.SELECTION_BAR);
		// shapeBounds.mode holds the selection bar width. The text-mark and caret handles are
		// shifted by this many pixels toward the text.
		shapeBounds.mode   = bitmap.getWidth();
		
		bitmap = ThemeBitmapManager.getInstance().getBitmap(res, EndHandleType.START_TOP_NORMAL);
		// hotPoint keeps the start handle's width in x and its height in y. onPointArrayChanged
		// swaps the two for handles that point sideways.
		shapeBounds.hotPoint.x  = bitmap.getWidth();
		shapeBounds.hotPoint.y = bitmap.getHeight();
		
		handles = new ObjectHandles();
		bitmap = getResourceCache().getScaleNormal(res);
		// dragOffset keeps the scale handle size. Half of it centers the corner and rotation
		// bitmaps on their points, and half plus 5 is the hit radius in edit states 2 and 6.
		handles.dragOffset.x = bitmap.getWidth();
		handles.dragOffset.y = bitmap.getHeight();
		
		modeHandles = new HandleState();
		// Line endpoint and polygon vertex handles are treated as squares of this width, both for
		// drawing and for hit boxes.
		modeHandles.handleSize = handles.dragOffset.x;
		
		vertexBuffer = new VertexBuffer();
		
		bitmap = getResourceCache().getSelectionNormal(res);
		// vertexBuffer.count and vertexBuffer.index hold half the width of the selection and
		// sheet-width bitmaps. drawSelectedShapes subtracts them to center handles on their
		// points, and hitTestObjectRect widens the range by count.
		vertexBuffer.count  = bitmap.getWidth() / 2;
		bitmap = getResourceCache().getSheetWidthNormal(res);
		vertexBuffer.index  = bitmap.getWidth() / 2;
		
		flagSet = new FlagSet();
		handleInfoPool = new HandleInfoPool();
		
		handleLayout = new HandleLayout();
		bitmap = ThemeBitmapManager.getInstance().getBitmap(res, EndHandleType.CENTER_BOTTOM_NORMAL); 
		// handleLayout.origin keeps the caret handle's width and height. updateCaret uses them to
		// place the handle and swaps them for left and right carets.
		handleLayout.origin.x = bitmap.getWidth();
		handleLayout.origin.y = bitmap.getHeight();
		// 480 dpi gives 90 pixels, 160 dpi gives 25, and any other density gives 55.
		if (DisplayUtil.getDensityDpi(this.context) == 480) {
			rotateHandleOffset = 90;
		} else if (DisplayUtil.getDensityDpi(this.context) == 160) {
			rotateHandleOffset = 25;
		} else {
			rotateHandleOffset = 55;
		}
	}
	
	/**
	 * Returns {row header size + 1, column header size + 1} as filled in by the engine. Sheet
	 * handles are drawn only right of and below these values: for a row header of 40, sizes[0] is
	 * 41, so a handle at x 41 is hidden and one at 42 is shown.
	 */
	protected static int[] getSheetHeaderSizes() {
		int[] sizes = new int[2];
		SHEET_SCROLLINFO_EDITOR scrollInfo = EvInterface.getInterface().EV().getSheetScrollInfo();
		
		EvInterface.getInterface().IGetSheetScrollInfo_Editor(scrollInfo);
		sizes[0] = scrollInfo.nRowHdrSize + 1;
		sizes[1] = scrollInfo.nColHdrSize + 1;
		return sizes;
	}
	
	/**
	 * True when the engine's editor mode is zero or negative; this hides most handle bitmaps and
	 * changes the toast and hit rules in isTouchOnObject.
	 */
	protected static boolean isViewMode() {
		return 0 >=  EvInterface.getInterface().IGetEditorMode();
	}
	
	/** Clears the state kept for the current object type and the common selection state */
	private void resetEditState() {
		// Only the holder of the current editState is cleared, so this must run before editState
		// is overwritten. onPointArrayChanged calls it before it stores a new state.
		switch (objectInfo.editState) {
		case 1:
			vertexBuffer.startPoint.set(0, 0);
			vertexBuffer.endPoint.set(0, 0);
			vertexBuffer.centerPoint.set(0, 0);
			vertexBuffer.originPoint.set(0, 0);
			vertexBuffer.anchorPoint.set(0, 0);
			vertexBuffer.dirty   = false;
			vertexBuffer.locked  = false;
			vertexBuffer.lastPoint.set(0, 0);
			vertexBuffer.active  = false;
			vertexBuffer.closed  = false;
			// A size of 0 keeps drawSelectedShapes from filling any marked rects.
			vertexBuffer.size   = 0;
			Arrays.fill(vertexBuffer.data, (short)0);
			break;
			
		case 2:
			handles.origin.set(0, 0);
			handles.anchor.set(0, 0);
			handles.pointCount   = 0;
			handles.rotationAngle   = 0;
			handles.lastIndex   = 0;
			handles.dragging  = false;
			
			for (int i = 0; i < 10; i++) {
				handles.handlePoints[i].set(0, 0);
			}
			
			// -1 makes hasAnimationOrder return false, skips the adjust-handle loop in
			// drawTransformHandles and turns off drawSmartGuides, which needs a positive count.
			handles.pressedIndex = -1;
			handles.hoverIndex = -1;
			handles.selectedIndex = -1;
			break;
			
		case 3:
			shapeBounds.bounds.set(0, 0, 0, 0);
			shapeBounds.lastBounds.set(0, 0, 0, 0);
			shapeBounds.count  = 0;
			Arrays.fill(shapeBounds.buffer, (short)0);
			// The text-mark handles become visible again and point in the default directions until
			// the next text mark sets them.
			shapeBounds.visible    = true;
			shapeBounds.startTopNormal   = EndHandleType.START_TOP_NORMAL;
			shapeBounds.startTopPressed  = EndHandleType.START_TOP_PRESSED;
			shapeBounds.endBottomNormal = EndHandleType.END_BOTTOM_NORMAL;
			shapeBounds.endBottomPressed = EndHandleType.END_BOTTOM_PRESSED;
			break;
			
		case 4:
			modeHandles.startPoint.set(0, 0);
			modeHandles.endPoint.set(0, 0);
			modeHandles.editingStart.set(0, 0);
			modeHandles.editingEnd.set(0, 0);
			modeHandles.rotateAngle  = 0;
			// -1 makes every positive-count test in drawLineHandles fail, so no adjust handles or
			// connection points are drawn and neither end counts as locked.
			modeHandles.adjustCount  = -1;
			modeHandles.activeIndex  = -1;
			modeHandles.connectionCount  = -1;
			modeHandles.startLocked = -1;
			modeHandles.endLocked = -1;
			break;
			
		case 5:
			handleInfoPool.count   = 0;
			handleInfoPool.head = 0;
			
			// All 30 entries are cleared, not only the count. getHandleIndex reads entry 0 even
			// when count is 0, and after this it reads 0.
			for (int i = 0; i < 30; i++) {
				handleInfoPool.entries[i].type = 0;
		        handleInfoPool.entries[i].subtype= 0;
		        handleInfoPool.entries[i].startPoint.set(0, 0);
		        handleInfoPool.entries[i].endPoint.set(0, 0);
		        handleInfoPool.entries[i].controlPoint.set(0, 0);
		        handleInfoPool.entries[i].handlePoint.set(0, 0);
		        handleInfoPool.entries[i].width= 0;
		        handleInfoPool.entries[i].height = 0;
		        handleInfoPool.entries[i].angle   = 0;
		        handleInfoPool.entries[i].scale = 0;				
			}
			break;
			
		default:
			break;
		}
		
		// The caret layout and the common object state are cleared for every edit state, including
		// state 0.
		handleLayout.bounds.set(0, 0, 0, 0);
		handleLayout.innerBounds.set(0, 0, 0, 0);
		handleLayout.normalMode = EndHandleType.CENTER_BOTTOM_NORMAL;
		handleLayout.pressedMode = EndHandleType.CENTER_BOTTOM_PRESSED;
		
		objectInfo.objectType  = 0;
		objectInfo.editInfo = 0;
		// editState 0 makes drawOverlay fall to its default branch. It also makes the next
		// onPointArrayChanged with a real object count as a change of state.
		objectInfo.editState = 0;
		objectInfo.touchedHandle = 0;
	    objectInfo.startPoint.set(0, 0);
	    objectInfo.endPoint.set(0, 0);
	    objectInfo.objectSize.set(0, 0);
	    objectInfo.editingStart.set(0, 0);
	    objectInfo.editingEnd.set(0, 0);
	    objectInfo.editingPhase = 0;
	    objectInfo.groupEnabled = 0;
		
	    flagSet.visible = false;
	    flagSet.selected = false;
	    flagSet.moving = false;
	    flagSet.resizing = false;
	    flagSet.rotating = false;
	    flagSet.locked = false;
	}
	
	/** Stroke width of a border line for the given rotation angle */
	public static int getHandleStep(int angle, boolean width) {
		
		// Angles within 15 degrees of horizontal (0 or 180) give 1 for width and 2 otherwise.
		// Angles within 15 degrees of vertical (90 or 270) give 2 for width and 1 otherwise.
		// Anything else, including exact multiples of 90 and negative angles, gives 1.
		// drawTransformHandles passes width=false for the top and bottom edges, so at 10 degrees
		// those edges are 2 pixels thick and the sides 1.
		int itemp = 1;
		
		if (angle > 345 && angle < 360)
			return  width?1:2; 
		
		if (angle > 0   && angle < 15)
			return  width?1:2; 
		
		if (angle > 165 && angle < 180)
			return  width?1:2; 
		
		if (angle > 180 && angle < 195)
			return width?1:2; 
		
		if (angle > 75  && angle < 90)
			return   width?2:1;
		
		if (angle > 90  && angle < 105)
			return width?2:1; 
		
		if (angle > 255 && angle < 270)
			return width?2:1; 
		
		if (angle > 270 && angle < 285)
			return width?2:1; 

		return  itemp;		
	}
	
	/** Rotate bitmap image at the current angle, keep the position */
	private static Bitmap rotateBitmap(Bitmap inBitmap, int angle) {
		
		// Returns a new bitmap rotated about its own center. The input itself is returned for a
		// null input, angle 0, an out-of-memory failure or a recycled result, so callers must
		// compare identity before recycling.
		Bitmap workBitmap = null;
		
		if (inBitmap != null && angle != 0) {
			Matrix matrix = new Matrix();
			matrix.setRotate(angle, inBitmap.getWidth() / 2.0f, inBitmap.getHeight() / 2.0f);
			
			try {
				// The matrix enlarges the output to the rotated bounding box, and the filter flag
				// smooths the resampled pixels.
				workBitmap = Bitmap.createBitmap(inBitmap, 0, 0, inBitmap.getWidth(), inBitmap.getHeight(), matrix, true);
			} catch(OutOfMemoryError e) {
				workBitmap = null;
			}
		}
		
		if (null == workBitmap || true == workBitmap.isRecycled()) {
			return inBitmap;
		}
		
		return workBitmap;
	}
	
	/** Perform direct rotation calculation */
	public static PointF rotatePoint(PointF sourcePoint, PointF center, int pointCount) {
		
		// Standard rotation about center, with the third argument taken as degrees: (10, 0) about
		// (0, 0) by 90 gives about (0, 10). Because y grows downward on screen, positive angles
		// turn clockwise. Callers round the float result by adding 0.5 and truncating.
		float distanceX = sourcePoint.x - center.x;
		float distanceY = sourcePoint.y - center.y;
		double rotationAngle = 3.141592653589793D * (double)pointCount / 180.0d;
		
		PointF rotated = new PointF();
		rotated.x = (float)((double)center.x + ((double)distanceX * Math.cos(rotationAngle) - (double)distanceY * Math.sin(rotationAngle)));
		rotated.y = (float)((double)center.y + ((double)distanceX * Math.sin(rotationAngle) + (double)distanceY * Math.cos(rotationAngle))); 
		
		return rotated;
	}
	
	private void drawObjectBoxes(Canvas canvas, Resources res) {
		
		// Draws each multi-selection entry for edit state 7 as an axis-aligned box with a
		// translucent fill, a 1-pixel border and four corner bitmaps. There are no side or
		// rotation handles here.
		int i = 0;
		for (i = 0; i < handleInfoPool.count; i++) {		
			
			int type = handleInfoPool.entries[i].type;
			Point startPoint;
			Point endPoint;
			
			// Heads 1 and 2 take the control and handle points, and every other head takes the
			// start and end points.
			if (handleInfoPool.head != 1 && handleInfoPool.head != 2) {
				startPoint = handleInfoPool.entries[i].startPoint;
				endPoint   = handleInfoPool.entries[i].endPoint;
			} else {
				startPoint = handleInfoPool.entries[i].controlPoint;
				endPoint   = handleInfoPool.entries[i].handlePoint;
			}
						
			// The corners go clockwise from the top-left: originPoint, anchorPoint at top-right,
			// centerPoint at bottom-right, lengthPoint at bottom-left.
			PointF originPoint   = new PointF(startPoint.x, startPoint.y);
			PointF anchorPoint = new PointF(endPoint.x, startPoint.y);
			PointF centerPoint = new PointF(endPoint.x, endPoint.y);
			PointF lengthPoint  = new PointF(startPoint.x, endPoint.y);

			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);	
			// Entries of type 5 get alpha 64 and all others 48, over the same blue.
			if (type == 5) {
				paint.setARGB(64, 0x77, 0xB5, 0xF0);
			} else {
				paint.setARGB(48, 0x77, 0xB5, 0xF0);
			}
			
			Path path = new Path();
			path.setFillType(Path.FillType.WINDING);
			path.moveTo(originPoint.x, originPoint.y);
			path.lineTo(anchorPoint.x, anchorPoint.y);
			path.lineTo(centerPoint.x, centerPoint.y);
			path.lineTo(lengthPoint.x, lengthPoint.y);
			path.lineTo(originPoint.x, originPoint.y);
			path.close();
			
			canvas.drawPath(path, paint);
			
			Paint pint = new Paint();
			pint.setColor(context.getResources().getColor(ColorIds.selectionBorder));
			pint.setStrokeWidth(1.0f);
			canvas.drawLine(originPoint.x, originPoint.y, anchorPoint.x, anchorPoint.y, pint);	
			canvas.drawLine(centerPoint.x, centerPoint.y, lengthPoint.x, lengthPoint.y, pint);	
			canvas.drawLine(anchorPoint.x, anchorPoint.y, centerPoint.x, centerPoint.y, pint);
			canvas.drawLine(lengthPoint.x, lengthPoint.y, originPoint.x, originPoint.y, pint);

			int offsetX = handles.dragOffset.x / 2;
			int offsetY = handles.dragOffset.y / 2;

			Bitmap btmLT = handles.getScaleUpDiagonalNormal(res);		
			Bitmap btmRB = handles.getScaleDownDiagonalNormal(res);
			
			// The corner bitmaps turn by handles.pointCount, the single-object angle, and not by
			// any per-entry angle. Down-diagonal bitmaps go on the top-left and bottom-right
			// corners and up-diagonal ones on the other two.
			drawRotatedBitmap(canvas, btmRB, originPoint.x - offsetX,   originPoint.y - offsetY, handles.pointCount, originPoint.x, originPoint.y);
			drawRotatedBitmap(canvas, btmLT, anchorPoint.x - offsetX, anchorPoint.y - offsetY, handles.pointCount, anchorPoint.x, anchorPoint.y);
			drawRotatedBitmap(canvas, btmRB, centerPoint.x - offsetX, centerPoint.y - offsetY, handles.pointCount, centerPoint.x, centerPoint.y);
			drawRotatedBitmap(canvas, btmLT, lengthPoint.x - offsetX,  lengthPoint.y - offsetY, handles.pointCount, lengthPoint.x, lengthPoint.y);
		}
	}
	
	/**
	 * At angle 0 the bitmap is drawn with its top-left at (x, y). Otherwise x and y are ignored
	 * and the rotated copy, whose bounding box is larger, is centered on (centerX, centerY), so
	 * callers pass the handle point itself as the center.
	 */
	protected static void drawRotatedBitmap(Canvas canvas, Bitmap bitmap, float x, float y, int angle, float centerX, float centerY) {
		
		if (angle == 0) {
			canvas.drawBitmap(bitmap, x, y, null);
		} else {
			Bitmap rotated = rotateBitmap(bitmap, angle);
			
			canvas.drawBitmap(rotated, (int)(centerX - rotated.getWidth() / 2), (int)(centerY - rotated.getHeight() / 2), null);
			
			// only the temporary rotated copy is released
			if (!rotated.equals(bitmap)) {
				rotated.recycle();
			}
		}
	}
	
	/**
	 * Posts two HID actions to the engine at (x, y - 60): the first with action code 0 and value
	 * 1000, the second with action code 2.
	 */
	public static void sendTapAt(EvInterface engApi, int x, int y) {
		engApi.IHIDAction(0, x, y - 60, 1000, 0, 0);
		engApi.IHIDAction(2, x, y - 60, 0, 0, 0);
	}
	
	private void drawShapeHandles(Canvas canvas, Resources res) {		
		
		// Draws every entry of a multi-selection in edit state 5. Type 9 entries go through
		// drawLineHandles; all others become a rotated box with fill, border, corner and side
		// handles, plus a rotation button when allowed.
		for (int i = 0; i < handleInfoPool.count; i++) {
			
			int type = handleInfoPool.entries[i].type;
			
			if(type == 9)
			{
				// Each type 9 entry overwrites modeHandles with its own points before
				// drawLineHandles reads them, so after the loop modeHandles holds the last such
				// entry.
				modeHandles.startPoint.set(handleInfoPool.entries[i].startPoint.x, handleInfoPool.entries[i].startPoint.y);
				modeHandles.endPoint.set(handleInfoPool.entries[i].endPoint.x,handleInfoPool.entries[i].endPoint.y);	
				modeHandles.editingStart.set(handleInfoPool.entries[i].controlPoint.x, handleInfoPool.entries[i].controlPoint.y);
				modeHandles.editingEnd.set(handleInfoPool.entries[i].handlePoint.x,  handleInfoPool.entries[i].handlePoint.y);
				
				drawLineHandles(canvas, res);
			}
			else 
			{
				Point leftTopPoint;
				Point rightBottomPoint;
				
				// As in drawObjectBoxes, heads 1 and 2 take the control and handle points.
				if (handleInfoPool.head != 1 && handleInfoPool.head != 2) {
					leftTopPoint = handleInfoPool.entries[i].startPoint;
					rightBottomPoint = handleInfoPool.entries[i].endPoint;
				} else {
					leftTopPoint = handleInfoPool.entries[i].controlPoint;
					rightBottomPoint = handleInfoPool.entries[i].handlePoint;
				}
				
				// The box angle comes from the entry's height field when head is 3 and from its
				// width field otherwise; getHandleIndex reads the width field as the angle.
				int rotationAngle = 3 == handleInfoPool.head ? handleInfoPool.entries[i].height : handleInfoPool.entries[i].width;
				PointF leftTop = new PointF(leftTopPoint.x, leftTopPoint.y);
				PointF rightTop = new PointF(rightBottomPoint.x, leftTopPoint.y);
				PointF rightBottom = new PointF(rightBottomPoint.x, rightBottomPoint.y);
				PointF leftBottom = new PointF(leftTopPoint.x, rightBottomPoint.y);
				
				// The rotation button sits rotateHandleOffset pixels above the middle of the
				// unrotated top edge and turns with the box.
				PointF topMiddle = new PointF((leftTop.x + rightTop.x) / 2.0f, leftTop.y - rotateHandleOffset);
				
				if (0 != rotationAngle) {					
					// All corners and the button turn about the box center. With angle 90, a box
					// from (0, 0) to (100, 50) turns about (50, 25), and its top-left corner lands
					// at (75, -25).
					PointF centerPoint = new PointF((leftTop.x + rightTop.x) / 2.0f,(rightTop.y + rightBottom.y) / 2.0f);					
					leftTop = rotatePoint(leftTop, centerPoint, rotationAngle);
					rightTop = rotatePoint(rightTop, centerPoint, rotationAngle);
					rightBottom = rotatePoint(rightBottom, centerPoint, rotationAngle);
					leftBottom = rotatePoint(leftBottom, centerPoint, rotationAngle);
					topMiddle = rotatePoint(topMiddle, centerPoint, rotationAngle);
				}

				// The edge midpoints are taken from the turned corners, so they stay on the turned
				// edges. topLeft here is the midpoint of the top edge, where the rotation line
				// starts.
				PointF topLeft = new PointF((leftTop.x + rightTop.x) / 2.0f, (leftTop.y + rightTop.y) / 2.0f);
				PointF rightMiddle = new PointF((rightTop.x + rightBottom.x) / 2.0f, (rightTop.y + rightBottom.y) / 2.0f);
				PointF bottomMiddle = new PointF((rightBottom.x + leftBottom.x) / 2.0f, (rightBottom.y + leftBottom.y) / 2.0f);
				PointF leftMiddle = new PointF((leftBottom.x + leftTop.x) / 2.0f, (leftBottom.y + leftTop.y) / 2.0f);
                                                                                                                                                
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);	
				if (type == 5) {
					paint.setARGB(64, 0x77, 0xB5, 0xF0);
				} else {
					paint.setARGB(48, 0x77, 0xB5, 0xF0);
				}				
				
				Path path = new Path();
				path.setFillType(Path.FillType.WINDING);
				path.moveTo(leftTop.x, leftTop.y);
				path.lineTo(rightTop.x, rightTop.y);
				path.lineTo(rightBottom.x, rightBottom.y);
				path.lineTo(leftBottom.x, leftBottom.y);
				path.lineTo(leftTop.x, leftTop.y);
				path.close();
				canvas.drawPath(path, paint);
				
				Paint pint = new Paint();
				pint.setColor(context.getResources().getColor(ColorIds.shapeBorder));
				pint.setStrokeWidth(1.0f);
				canvas.drawLine(leftTop.x, leftTop.y, rightTop.x, rightTop.y, pint);
				canvas.drawLine(rightTop.x, rightTop.y, rightBottom.x, rightBottom.y, pint);
				canvas.drawLine(rightBottom.x, rightBottom.y, leftBottom.x, leftBottom.y, pint);
				canvas.drawLine(leftBottom.x, leftBottom.y, leftTop.x, leftTop.y, pint);

				// In view mode no handle bitmaps are drawn
				if (isViewMode()) {
					// This skips to the next entry, so every entry still gets its fill and
					// border.
					continue;
				}
				
				// The line to the rotation button uses the same test as the button further down: a
				// nonzero angle field and a type other than 8 or 4.
				if (handleInfoPool.entries[i].angle != 0 && type != 8 && type != 4) {
					pint.setColor(context.getResources().getColor(ColorIds.shapeBorder));
					pint.setStrokeWidth(1.0f);
					canvas.drawLine(topLeft.x, topLeft.y, topMiddle.x, topMiddle.y, pint);					
				}
				
				// Half the scale handle size centers the corner bitmaps on their points; the
				// corners turn by handles.pointCount, not by the entry's angle.
				int offsetX = handles.dragOffset.x / 2;
				int offsetY = handles.dragOffset.y / 2;

				Bitmap btmLT = handles.getScaleUpDiagonalNormal(res);
				Bitmap btmRB = handles.getScaleDownDiagonalNormal(res);
				Bitmap btmLT_P = handles.getScaleUpDiagonalPressed(res);
				Bitmap btmRB_P = handles.getScaleDownDiagonalPressed(res);
				
				// Head 1 shows all four corners pressed; any other head shows them normal.
				if (0 != handleInfoPool.head && 1 == handleInfoPool.head) {
					drawRotatedBitmap(canvas, btmRB_P, leftTop.x  - offsetX, leftTop.y  - offsetY, handles.pointCount, leftTop.x, leftTop.y);
					drawRotatedBitmap(canvas, btmLT_P, rightTop.x - offsetX,  rightTop.y  - offsetY, handles.pointCount, rightTop.x, rightTop.y);
					drawRotatedBitmap(canvas, btmRB_P, rightBottom.x - offsetX, rightBottom.y - offsetY, handles.pointCount, rightBottom.x, rightBottom.y);
					drawRotatedBitmap(canvas, btmLT_P, leftBottom.x - offsetX, leftBottom.y - offsetY, handles.pointCount, leftBottom.x, leftBottom.y);					
				} else {
					drawRotatedBitmap(canvas, btmRB, leftTop.x  - offsetX, leftTop.y  - offsetY, handles.pointCount, leftTop.x, leftTop.y);
					drawRotatedBitmap(canvas, btmLT, rightTop.x - offsetX,  rightTop.y  - offsetY, handles.pointCount, rightTop.x, rightTop.y);
					drawRotatedBitmap(canvas, btmRB, rightBottom.x - offsetX, rightBottom.y - offsetY, handles.pointCount, rightBottom.x, rightBottom.y);
					drawRotatedBitmap(canvas, btmLT, leftBottom.x - offsetX, leftBottom.y - offsetY, handles.pointCount, leftBottom.x, leftBottom.y);					
				}

				Bitmap btmTop  = handles.getScaleVerticalNormal(res);
				Bitmap btmSide = handles.getScaleHorizontalNormal(res);
				Bitmap btmTop_P  = handles.getScaleVerticalPressed(res);
				Bitmap btmSide_P = handles.getScaleHorizontalPressed(res);
				
				// The vertical bitmap's half size centers both the vertical and the horizontal
				// side bitmaps.
				int offsetInX = btmTop.getWidth()  / 2;
				int offsetInY = btmTop.getHeight() / 2;
				
				// Head 1 also presses all four side handles together.
				if (0 != handleInfoPool.head &&  1 == handleInfoPool.head) {
					drawRotatedBitmap(canvas, btmTop_P,  topLeft.x    - offsetInX, topLeft.y    - offsetInY, handles.pointCount, topLeft.x, topLeft.y);
					drawRotatedBitmap(canvas, btmSide_P, rightMiddle.x - offsetInX, rightMiddle.y - offsetInY, handles.pointCount, rightMiddle.x, rightMiddle.y);
					drawRotatedBitmap(canvas, btmTop_P,  bottomMiddle.x - offsetInX, bottomMiddle.y - offsetInY, handles.pointCount, bottomMiddle.x, bottomMiddle.y);
					drawRotatedBitmap(canvas, btmSide_P, leftMiddle.x   - offsetInX,  leftMiddle.y   - offsetInY, handles.pointCount, leftMiddle.x, leftMiddle.y);
				} else {
					drawRotatedBitmap(canvas, btmTop,  topLeft.x    - offsetInX, topLeft.y    - offsetInY, handles.pointCount, topLeft.x, topLeft.y);
					drawRotatedBitmap(canvas, btmSide, rightMiddle.x - offsetInX, rightMiddle.y - offsetInY, handles.pointCount, rightMiddle.x, rightMiddle.y);
					drawRotatedBitmap(canvas, btmTop,  bottomMiddle.x - offsetInX, bottomMiddle.y - offsetInY, handles.pointCount, bottomMiddle.x, bottomMiddle.y);
					drawRotatedBitmap(canvas, btmSide, leftMiddle.x   - offsetInX,  leftMiddle.y   - offsetInY, handles.pointCount, leftMiddle.x, leftMiddle.y);
				}
				
				// Types 8 and 4 get no rotate button
				if (handleInfoPool.entries[i].angle != 0 && type != 8 && type != 4) {
					// Head 3 draws the rotation button pressed. The button is not rotated and is
					// centered with the corner offset.
					if (0 != handleInfoPool.head &&  3 == handleInfoPool.head) {
						Bitmap btmTopPressed = handles.getRotationPressed(res);
						canvas.drawBitmap(btmTopPressed, topMiddle.x - offsetX, topMiddle.y - offsetY, null);
					} else {
						Bitmap btmTopNormal = handles.getRotationNormal(res);
						canvas.drawBitmap(btmTopNormal, topMiddle.x - offsetX, topMiddle.y - offsetY, null);
					}
				}	
			}
		}
	}
		
	/**
	 * Draws a line's two endpoint handles, its adjust handles and the connection points it can
	 * snap to, all from modeHandles. It is used for edit state 4 and for type 9 entries of a
	 * multi-selection.
	 */
	private void drawLineHandles(Canvas canvas, Resources res) {
		
		Bitmap btmPoint = getResourceCache().getScaleNormal(res);
		Bitmap btmPoint_P = getResourceCache().getScalePressed(res);
		
		if (null == magneticBitmap || magneticBitmap.isRecycled())
			magneticBitmap = ThemeBitmapManager.getInstance().getBitmap(res, ScaleHandleType.IMG_MAGNETIC_NORMAL);
		
		Point startPoint = new Point();
		Point endPoint = new Point();
		
		// Editing phase 0 shows the stored endpoints. Any other phase shows the editing endpoints,
		// which onPointArrayChanged copies into modeHandles as well.
		if (objectInfo.editingPhase == 0 ) {
			startPoint.set(modeHandles.startPoint.x, modeHandles.startPoint.y);
			endPoint.set(modeHandles.endPoint.x, modeHandles.endPoint.y);
		}
		else
		{	
			startPoint.set(modeHandles.editingStart.x, modeHandles.editingStart.y);
			endPoint.set(modeHandles.editingEnd.x, modeHandles.editingEnd.y);
		}
		
		// A positive lock value shows the magnetic bitmap instead, whether or not the end is held.
		// Otherwise touched handle 1 presses the start handle and 2 presses the end handle.
		if (0 < modeHandles.startLocked) {
			canvas.drawBitmap(magneticBitmap, startPoint.x - modeHandles.handleSize / 2, startPoint.y - modeHandles.handleSize / 2, null);				
		} else {
			if (1 == objectInfo.touchedHandle) {
				canvas.drawBitmap(btmPoint_P, startPoint.x - modeHandles.handleSize / 2, startPoint.y - modeHandles.handleSize / 2, null);		
			} else {
				canvas.drawBitmap(btmPoint, startPoint.x - modeHandles.handleSize / 2, startPoint.y - modeHandles.handleSize / 2, null);		
			}
		}

		if (0 < modeHandles.endLocked) {
			canvas.drawBitmap(magneticBitmap, endPoint.x - modeHandles.handleSize / 2, endPoint.y - modeHandles.handleSize / 2, null);			
		} else {
			if (2 == objectInfo.touchedHandle) {
				canvas.drawBitmap(btmPoint_P, endPoint.x - modeHandles.handleSize / 2, endPoint.y - modeHandles.handleSize / 2, null);		
			} else {
				canvas.drawBitmap(btmPoint, endPoint.x - modeHandles.handleSize / 2, endPoint.y - modeHandles.handleSize / 2, null);		
			}
		}

		// Adjust handles have no per-handle pressed state. Touching any of them (handles 10 to 20)
		// draws all of them pressed.
		if (0 < modeHandles.adjustCount) {			
			Bitmap btmPoint2 = handles.getTransformNormal(res);
			Bitmap btmPoint2_P = handles.getTransformPressed(res);
			
			int offsetX = btmPoint2.getWidth() / 2;
			int offsetY = btmPoint2.getHeight() / 2;

			for (int i = 0; i < modeHandles.adjustCount; i++) {
				
				if (objectInfo.touchedHandle >= 10 && objectInfo.touchedHandle <= 20) {
					canvas.drawBitmap(btmPoint2_P, modeHandles.adjustPoints[i].x - offsetX, modeHandles.adjustPoints[i].y - offsetY, null);
				} else {
					canvas.drawBitmap(btmPoint2, modeHandles.adjustPoints[i].x - offsetX, modeHandles.adjustPoints[i].y - offsetY, null);
				}
			}				
		}

		// Connection points are drawn pressed while the current number of locked ends exceeds
		// lockCount, which is refreshed only in the else branch when no connection points are
		// shown. Example: with no ends locked before, dragging the start onto a shape that offers
		// connection points and locking it gives flagCount 1 over lockCount 0, so every point
		// draws pressed.
		if (0 < modeHandles.connectionCount) {
			
			int i = 0;
			int flagCount = 0;
			
			if (0 < modeHandles.startLocked) {
				flagCount += 1;
			}
			
			if (0 < modeHandles.endLocked) {
				flagCount += 1;
			}

			Bitmap guideMagNetic = handles.getGuideMagneticNormal(res);
			Bitmap guideMagNeticp = handles.getGuideMagneticPressed(res);
			int offsetX = guideMagNetic.getWidth() / 2;
			int offsetY = guideMagNetic.getHeight() / 2;

			for (i = 0; i < modeHandles.connectionCount; i++) {
				if (modeHandles.lockCount < flagCount) {
					canvas.drawBitmap(guideMagNeticp, modeHandles.connectionPoints[i].x - offsetX, modeHandles.connectionPoints[i].y - offsetY, null);
				} else {
					canvas.drawBitmap(guideMagNetic, modeHandles.connectionPoints[i].x - offsetX, modeHandles.connectionPoints[i].y - offsetY, null);
				}
			}			
		} else {			
			// With no connection points, lockCount records how many ends are locked now, 0 to 2,
			// for the comparison on a later frame.
			modeHandles.lockCount  = 0;			
			if (0 < modeHandles.startLocked) {
				modeHandles.lockCount++;
			}
			
			if (0 < modeHandles.endLocked) {
				modeHandles.lockCount++;
			}
		}
	}
	
	private void drawTransformHandles(Canvas canvas, Resources res) {

		// Draws the handles of a single box object in edit state 2: a crop frame in crop mode,
		// otherwise fill, border, corner, side and rotation handles, smart guides and adjust
		// handles. Points come from handles.handlePoints as laid out by onPointArrayChanged: 1 to
		// 4 the corners clockwise from top-left, 5 to 8 the edge midpoints, 9 the rotation handle.
		Point[] handlePoints = handles.handlePoints;
		if (surfaceView.getViewInfo() == EditMode.CROP) {
			
			Paint paint   = new Paint();
			// The top and bottom edges use the height step and the sides the width step, so
			// whichever edges lie nearly horizontal are 2 pixels thick.
			int lineWidth = getHandleStep(handles.pointCount, true);
			int lineHeight = getHandleStep(handles.pointCount, false);
			
			paint.setColor(context.getResources().getColor(ColorIds.shapeBorder));
			paint.setStrokeWidth(lineHeight);
			canvas.drawLine(handlePoints[1].x, handlePoints[1].y, handlePoints[2].x, handlePoints[2].y, paint);
			canvas.drawLine(handlePoints[3].x, handlePoints[3].y, handlePoints[4].x, handlePoints[4].y, paint);
			
			paint.setStrokeWidth(lineWidth);
			canvas.drawLine(handlePoints[2].x, handlePoints[2].y, handlePoints[3].x, handlePoints[3].y, paint);
			canvas.drawLine(handlePoints[4].x, handlePoints[4].y, handlePoints[1].x, handlePoints[1].y, paint);

			// Crop side handles need the unrotated box to be wider or taller than 32.5 dp; smaller
			// boxes show only their corners.
			int offset = DisplayUtil.dipToPixel(context, 32.5f);		
			Bitmap btmPoint  = null;		
			Bitmap btmIndcator = null;				
			
			// Touching any corner or dragging the whole box presses all four crop corners
			// together.
			if ((objectInfo.touchedHandle > 0 && objectInfo.touchedHandle <= 4) || handles.dragging) {
				btmPoint = handles.getCropLeftTopPressed(res);
				btmIndcator = handles.getCropRightTopPressed(res);
				Bitmap btmPoint3 = handles.getCropRightBottomPressed(res);
				Bitmap btmIndcator2 = handles.getCropLeftBottomPressed(res);
				
				int offsetX = btmPoint.getWidth() / 2;
				int offsetY = btmPoint.getHeight() / 2;

				drawRotatedBitmap(canvas, btmPoint, handlePoints[1].x  - offsetX, handlePoints[1].y - offsetY, handles.pointCount, handlePoints[1].x, handlePoints[1].y);
				drawRotatedBitmap(canvas, btmPoint3, handlePoints[3].x - offsetX, handlePoints[3].y - offsetY, handles.pointCount, handlePoints[3].x, handlePoints[3].y);
				drawRotatedBitmap(canvas, btmIndcator, handlePoints[2].x - offsetX, handlePoints[2].y - offsetY, handles.pointCount, handlePoints[2].x, handlePoints[2].y);
				drawRotatedBitmap(canvas, btmIndcator2, handlePoints[4].x -  offsetX, handlePoints[4].y - offsetY, handles.pointCount, handlePoints[4].x, handlePoints[4].y);				
			} else {				
				btmPoint = handles.getCropLeftTopNormal(res);
				btmIndcator = handles.getCropRightTopNormal(res);
				Bitmap btmPoint3 = handles.getCropRightBottomNormal(res);
				Bitmap btmIndcator2 = handles.getCropLeftBottomNormal(res);
				
				int offsetX = btmPoint.getWidth() / 2;
				int offsetY = btmPoint.getHeight() / 2;

				drawRotatedBitmap(canvas, btmPoint, handlePoints[1].x - offsetX, handlePoints[1].y - offsetY, handles.pointCount, handlePoints[1].x, handlePoints[1].y);
				drawRotatedBitmap(canvas, btmIndcator, handlePoints[2].x - offsetX, handlePoints[2].y - offsetY, handles.pointCount, handlePoints[2].x, handlePoints[2].y);
				drawRotatedBitmap(canvas, btmPoint3, handlePoints[3].x  - offsetX, handlePoints[3].y - offsetY, handles.pointCount, handlePoints[3].x, handlePoints[3].y);
				drawRotatedBitmap(canvas, btmIndcator2, handlePoints[4].x - offsetX, handlePoints[4].y - offsetY, handles.pointCount, handlePoints[4].x, handlePoints[4].y);				
			}
			
			// Side handles 5 to 8 are pressed together in the same way, each pair still subject to
			// the size test.
			if ((objectInfo.touchedHandle >= 5 && objectInfo.touchedHandle <= 8) || handles.dragging) {
				
				btmPoint = handles.getCropMiddleTopPressed(res);
				btmIndcator = handles.getCropRightMiddlePressed(res);
				Bitmap btmPoint2 = handles.getCropMiddleBottomPressed(res);
				Bitmap btmIndcator2 = handles.getCropLeftMiddlePressed(res);
				
				int offsetX = btmPoint.getWidth() / 2;
				int offsetY = btmPoint.getHeight() / 2;
				
				if (handles.anchor.x - handles.origin.x > offset) {

					drawRotatedBitmap(canvas, btmPoint, handlePoints[5].x - offsetX, handlePoints[5].y - offsetY, handles.pointCount, handlePoints[5].x, handlePoints[5].y);
					drawRotatedBitmap(canvas, btmPoint2, handlePoints[7].x - offsetX, handlePoints[7].y - offsetY, handles.pointCount, handlePoints[7].x, handlePoints[7].y);
				}
				
				if (handles.anchor.y - handles.origin.y > offset) {

					drawRotatedBitmap(canvas, btmIndcator, handlePoints[6].x - offsetX, handlePoints[6].y - offsetY, handles.pointCount, handlePoints[6].x, handlePoints[6].y);
					drawRotatedBitmap(canvas, btmIndcator2, handlePoints[8].x - offsetX,  handlePoints[8].y - offsetY, handles.pointCount, handlePoints[8].x, handlePoints[8].y);
				}
			}
			else
			{
				btmPoint = handles.getCropMiddleTopNormal(res);
				btmIndcator = handles.getCropRightMiddleNormal(res);
				Bitmap btmPoint2 = handles.getCropMiddleBottomNormal(res);
				Bitmap btmIndcator2 = handles.getCropLeftMiddleNormal(res);
				
				int offsetX = btmPoint.getWidth() / 2;
				int offsetY = btmPoint.getHeight() / 2;
				
				if (handles.anchor.x - handles.origin.x > offset) {

					drawRotatedBitmap(canvas, btmPoint, handlePoints[5].x - offsetX, handlePoints[5].y - offsetY, handles.pointCount, handlePoints[5].x, handlePoints[5].y);
					drawRotatedBitmap(canvas, btmPoint2, handlePoints[7].x - offsetX, handlePoints[7].y - offsetY, handles.pointCount, handlePoints[7].x, handlePoints[7].y);
				}
				
				if (handles.anchor.y - handles.origin.y > offset) {

					drawRotatedBitmap(canvas, btmIndcator, handlePoints[6].x - offsetX, handlePoints[6].y - offsetY, handles.pointCount, handlePoints[6].x, handlePoints[6].y);
					drawRotatedBitmap(canvas, btmIndcator2, handlePoints[8].x - offsetX,  handlePoints[8].y - offsetY, handles.pointCount, handlePoints[8].x, handlePoints[8].y);
				}				
			}
		} else {
			
			// The fill is drawn only while the engine reports no caret, so a box being typed into
			// shows just its border.
			if (0 == EvInterface.getInterface().IGetCaretInfo_Editor().bCaret) {
				
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				if (surfaceView.getViewInfo() == EditMode.CROP) {
					paint.setARGB(0, 0, 0, 0);
				} else if (objectInfo.objectType == 5) {
					paint.setARGB(64, 0x77, 0xB5, 0xF0);
				} else {
					paint.setARGB(48, 0x77, 0xB5, 0xF0);
				}

		        Path path = new Path();
		        path.setFillType(Path.FillType.WINDING);
		        path.moveTo(handlePoints[1].x, handlePoints[1].y);
		        path.lineTo(handlePoints[2].x, handlePoints[2].y);
		        path.lineTo(handlePoints[3].x, handlePoints[3].y);
		        path.lineTo(handlePoints[4].x, handlePoints[4].y);
		        path.lineTo(handlePoints[1].x, handlePoints[1].y);
		        path.close();
		        
				canvas.drawPath(path, paint);
			}

			Paint paint   = new Paint();
			int itemp1    = getHandleStep(handles.pointCount, false);
			int itemp2   = getHandleStep(handles.pointCount, true);
			
			paint.setColor(context.getResources().getColor(ColorIds.selectionBorder));
			paint.setStrokeWidth(itemp1);
			canvas.drawLine(handlePoints[1].x, handlePoints[1].y, handlePoints[2].x, handlePoints[2].y, paint);
			canvas.drawLine(handlePoints[3].x, handlePoints[3].y, handlePoints[4].x, handlePoints[4].y, paint);
			
			paint.setStrokeWidth(itemp2);
			canvas.drawLine(handlePoints[2].x, handlePoints[2].y, handlePoints[3].x, handlePoints[3].y, paint);
			canvas.drawLine(handlePoints[4].x, handlePoints[4].y, handlePoints[1].x, handlePoints[1].y, paint);

			// Handles are skipped while a shape is being drawn. The middle test passes outside
			// view mode, in edit mode 5, with no hyperlink info, or when that info's use flag is
			// set; in edit mode 5 the engine must also report that PDF notes can be added.
			if (surfaceView.getViewInfo() != EditMode.EDIT_DRAW_SHAPE
					&& (!isViewMode() 
							|| editMode == 5
							|| !isViewMode()
							|| HyperlinkManager.getInstance().getLinkInfo() == null
							|| HyperlinkManager.getInstance().getLinkInfo().use)
					&& (editMode != 5 || EvInterface.getInterface().IIsPDFAddnoteAble())) {
										
				// The line from the top midpoint to the rotation handle needs rotation enabled,
				// which lastIndex holds from bRotationEnabled, and a surface state other than 2.
				if (0 != handles.lastIndex && surfaceView.getState() != 2) {
					paint.setColor(context.getResources().getColor(ColorIds.shapeBorder));
					paint.setStrokeWidth(itemp2);
					canvas.drawLine(handlePoints[5].x, handlePoints[5].y, handlePoints[9].x, handlePoints[9].y, paint);
				}
				
				// While the rotation handle is held at an angle divisible by 10 or 45, a dashed
				// guide runs from the top midpoint to a point 120 pixels below the unrotated box,
				// turned about the box center. For origin (100, 100) and anchor (200, 300) at
				// angle 0 it ends at (150, 420), straight through the box. A redraw is requested
				// each time it is drawn.
				if (0 != handles.lastIndex && objectInfo.touchedHandle == 9 && ((handles.pointCount % 10 == 0 || (handles.pointCount % 45 == 0)))) {
					Paint paint2 = new Paint();
					
					paint2.setPathEffect(new DashPathEffect(new float[] { 5,2 }, 1));
					paint2.setARGB(255, 0xD0, 0x8A, 0x78);
					paint2.setStyle(Paint.Style.FILL);// 채우기 설정
					paint2.setStrokeWidth(3);
					paint2.setAntiAlias(true);
					
					PointF startpoint = new PointF((float)((handles.origin.x + handles.anchor.x) / 2),(float)(handles.anchor.y + 120));
					if (handles.pointCount != 0) {
						PointF vertical = new PointF(startpoint.x, (float)((handles.origin.y + handles.anchor.y) / 2));
						startpoint = rotatePoint(startpoint, vertical, handles.pointCount);
					}
					
					canvas.drawLine(handlePoints[5].x, handlePoints[5].y, (int)((double)startpoint.x + 0.5) , (int)((double)startpoint.y + 0.5) , paint2);						
					surfaceView.requestRedraw();
				}

				int offsetX = handles.dragOffset.x / 2;
				int offsetY = handles.dragOffset.y / 2;

				Bitmap btmPoint = handles.getScaleUpDiagonalNormal(res);
				Bitmap btmPoint2 = handles.getScaleDownDiagonalNormal(res);
				Bitmap btmPoint2_P = handles.getScaleUpDiagonalPressed(res);
				Bitmap btmPoint2_P1 = handles.getScaleDownDiagonalPressed(res);
				
				// corner handles: only the touched one while resizing
				if (objectInfo.touchedHandle == 1) {
					drawRotatedBitmap(canvas, btmPoint2_P1, handlePoints[1].x - offsetX, handlePoints[1].y - offsetY, handles.pointCount, handlePoints[1].x, handlePoints[1].y);
				} else if (objectInfo.touchedHandle == 2) {
					drawRotatedBitmap(canvas, btmPoint2_P, handlePoints[2].x - offsetX, handlePoints[2].y - offsetY, handles.pointCount, handlePoints[2].x, handlePoints[2].y);
				} else if (objectInfo.touchedHandle == 3) {
					drawRotatedBitmap(canvas, btmPoint2_P1, handlePoints[3].x - offsetX, handlePoints[3].y - offsetY, handles.pointCount, handlePoints[3].x, handlePoints[3].y);
				} else if (objectInfo.touchedHandle == 4) {
					drawRotatedBitmap(canvas, btmPoint2_P, handlePoints[4].x - offsetX, handlePoints[4].y - offsetY, handles.pointCount, handlePoints[4].x, handlePoints[4].y);
				} else if (surfaceView.getState() != 2 && surfaceView.getState() != 3 && objectInfo.touchedHandle != 5 && objectInfo.touchedHandle != 6 && objectInfo.touchedHandle != 7  && objectInfo.touchedHandle != 8) {

					// With no corner held, all four normal corners show unless the surface state
					// is 2 or 3 or a side handle is held.
					drawRotatedBitmap(canvas, btmPoint2, handlePoints[1].x  - offsetX, handlePoints[1].y - offsetY, handles.pointCount, handlePoints[1].x, handlePoints[1].y);
					drawRotatedBitmap(canvas, btmPoint, handlePoints[2].x - offsetX, handlePoints[2].y - offsetY, handles.pointCount, handlePoints[2].x, handlePoints[2].y);
					drawRotatedBitmap(canvas, btmPoint2, handlePoints[3].x - offsetX, handlePoints[3].y - offsetY, handles.pointCount, handlePoints[3].x, handlePoints[3].y);
					drawRotatedBitmap(canvas, btmPoint, handlePoints[4].x - offsetX, handlePoints[4].y - offsetY, handles.pointCount, handlePoints[4].x, handlePoints[4].y);
				}
				
				Bitmap btmRotate = handles.getScaleVerticalNormal(res);
				Bitmap btmRotate2 = handles.getScaleHorizontalNormal(res);
				Bitmap btmRotate_P = handles.getScaleVerticalPressed(res);
				Bitmap btmRotate_P2 = handles.getScaleHorizontalPressed(res);
				
				int offsetInX = btmRotate.getWidth() / 2;
				int offsetInY = btmRotate.getHeight() / 2;
				// A held side handle is drawn pressed on its own if the box is at least 25.5 dp
				// along that side. Idle side handles need the absolute size to be strictly more
				// than 25.5 dp.
				int offset = DisplayUtil.dipToPixel(context, 25.5f);				
				
				if (objectInfo.touchedHandle == 5) { // top drag
					if (handles.anchor.x - handles.origin.x >= offset) {
						drawRotatedBitmap(canvas, btmRotate_P, handlePoints[5].x - offsetInX, handlePoints[5].y - offsetInY, handles.pointCount, handlePoints[5].x, handlePoints[5].y);
					}
				} else if (objectInfo.touchedHandle == 6) { // right drag
					if (handles.anchor.y - handles.origin.y >= offset) {
						drawRotatedBitmap(canvas, btmRotate_P2, handlePoints[6].x - offsetInX, handlePoints[6].y - offsetInY, handles.pointCount, handlePoints[6].x, handlePoints[6].y);
					}
				} else if (objectInfo.touchedHandle == 7) { // btm drag
					if (handles.anchor.x - handles.origin.x >= offset) {
						drawRotatedBitmap(canvas, btmRotate_P, handlePoints[7].x - offsetInX, handlePoints[7].y - offsetInY, handles.pointCount, handlePoints[7].x, handlePoints[7].y);
					}
				} else if (objectInfo.touchedHandle == 8) { // left drag
					if (handles.anchor.y - handles.origin.y >= offset) {
						drawRotatedBitmap(canvas, btmRotate_P2, handlePoints[8].x - offsetInX, handlePoints[8].y - offsetInY, handles.pointCount, handlePoints[8].x, handlePoints[8].y);
					}
				} else if (surfaceView.getState() != 2 && surfaceView.getState() != 3 && objectInfo.touchedHandle != 1 && objectInfo.touchedHandle != 2 && objectInfo.touchedHandle != 3 && objectInfo.touchedHandle != 4) {

					if ((Math.abs(handles.anchor.x - handles.origin.x) > offset)) {
						drawRotatedBitmap(canvas, btmRotate, handlePoints[5].x - offsetInX, handlePoints[5].y - offsetInY, handles.pointCount, handlePoints[5].x, handlePoints[5].y);
						drawRotatedBitmap(canvas, btmRotate, handlePoints[7].x - offsetInX, handlePoints[7].y - offsetInY, handles.pointCount, handlePoints[7].x, handlePoints[7].y);
					}
					
					if ((Math.abs(handles.anchor.y - handles.origin.y) > offset)) {
						drawRotatedBitmap(canvas, btmRotate2, handlePoints[6].x - offsetInX, handlePoints[6].y - offsetInY, handles.pointCount, handlePoints[6].x, handlePoints[6].y);
						drawRotatedBitmap(canvas, btmRotate2, handlePoints[8].x - offsetInX, handlePoints[8].y - offsetInY, handles.pointCount, handlePoints[8].x, handlePoints[8].y);
					}
				}

				// The rotation handle is not turned. It shows pressed while held and is hidden in
				// surface states 2 and 3 otherwise.
				if (0 != handles.lastIndex) {
					if (objectInfo.touchedHandle == 9) {
						Bitmap btmRotatePressed = handles.getRotationPressed(res);
						canvas.drawBitmap(btmRotatePressed, handlePoints[9].x - offsetX, handlePoints[9].y - offsetY, null);
					} else {
						if (surfaceView.getState() == 2 || surfaceView.getState() == 3) {}
						else {
							Bitmap btmRotateNormal  = handles.getRotationNormal(res);
							canvas.drawBitmap(btmRotateNormal, handlePoints[9].x - offsetX, handlePoints[9].y - offsetY, null);
						}
					}
				}

				// Smart guides are drawn after the handles so they stay on top.
				drawSmartGuides(canvas);

				// hoverIndex holds the adjust handle count and cornerPoints their positions.
				// onPointArrayChanged sets the count to -1 during editing, which hides them; any
				// held adjust handle draws all of them pressed.
				if (0 < handles.hoverIndex) {
					
					Bitmap guideMagNetic = handles.getTransformNormal(res);
					Bitmap guideMagNeticp = handles.getTransformPressed(res);
					
					offsetX = guideMagNetic.getWidth() / 2;
					offsetY = guideMagNetic.getHeight() / 2;

					for (int i = 0; i < handles.hoverIndex; i++) {
						
						if (objectInfo.touchedHandle >= 10 && objectInfo.touchedHandle <= 20) {
							canvas.drawBitmap(guideMagNeticp, handles.cornerPoints[i].x - offsetX, handles.cornerPoints[i].y - offsetY, null);
						} else {
							canvas.drawBitmap(guideMagNetic, handles.cornerPoints[i].x - offsetX, handles.cornerPoints[i].y - offsetY, null);
						}
					}				
				}
			}
		}
	}
	
	/**
	 * Draws a scale bitmap on each vertex, re-reading the coordinates from the engine on every
	 * call into shapeBounds.buffer, the same buffer text marks use. The touched vertex, stored by
	 * handleTouchDown as index plus one, gets the pressed bitmap drawn over the normal one.
	 */
	private void drawPolygonHandles(Canvas canvas, Resources resources) {
		
		Paint linePaint = new Paint();
		float threePixels = DisplayUtil.dipToPixelF(context, 1.0f) * 3;
		linePaint.setColor(context.getResources().getColor(ColorIds.polygonLine));
		linePaint.setStrokeWidth(threePixels);
		
		short[] coordinates = shapeBounds.buffer;
		EvInterface.getInterface().IGetPolygonAnnotInfo(coordinates, polygonPointCount * 2); // get coordinates
		
		Bitmap normalIcon = getResourceCache().getScaleNormal(resources);
		Bitmap pressedIcon = getResourceCache().getScalePressed(resources);
		
		for (int index = 0; index < polygonPointCount; index++) {
			int iconX = coordinates[index * 2];
			int iconY = coordinates[index * 2 + 1];
			
			canvas.drawBitmap(normalIcon, iconX - (modeHandles.handleSize / 2), iconY - (modeHandles.handleSize / 2), null);
			if (objectInfo.touchedHandle - 1 == index) {
				canvas.drawBitmap(pressedIcon, iconX - (modeHandles.handleSize / 2), iconY - (modeHandles.handleSize / 2), null);
			}
		}
	}
	
	/**
	 * Draws the box of a group in edit state 6 from handles.handlePoints, which
	 * onPointArrayChanged fills without rotating them. drawOverlay calls this even while hidden is
	 * set.
	 */
	private void drawGroupHandles(Canvas canvas, Resources resources) {
		
		Point[] handlePoints = handles.handlePoints;
		
		Paint rectPaint = new Paint();
		rectPaint.setStyle(Paint.Style.FILL);
		if (objectInfo.objectType == 5) {
			rectPaint.setARGB(64, 0x77, 0xB5, 0xF0);
		} else {
			rectPaint.setARGB(48, 0x77, 0xB5, 0xF0);
		}
		
        Path path = new Path();
        path.setFillType(Path.FillType.WINDING);
        path.moveTo(handlePoints[1].x, handlePoints[1].y);
        path.lineTo(handlePoints[2].x, handlePoints[2].y);
        path.lineTo(handlePoints[3].x, handlePoints[3].y);
        path.lineTo(handlePoints[4].x, handlePoints[4].y);
        path.lineTo(handlePoints[1].x, handlePoints[1].y);
        path.close();
        
		canvas.drawPath(path, rectPaint);
		
		Paint linePaint = new Paint();		
		linePaint.setColor(context.getResources().getColor(ColorIds.selectionBorder));
		linePaint.setStrokeWidth(1.0f);
		canvas.drawLine(handlePoints[1].x, handlePoints[1].y, handlePoints[2].x, handlePoints[2].y, linePaint);
		canvas.drawLine(handlePoints[3].x, handlePoints[3].y, handlePoints[4].x, handlePoints[4].y, linePaint);
		linePaint.setStrokeWidth(1.0f);
		canvas.drawLine(handlePoints[2].x, handlePoints[2].y, handlePoints[3].x, handlePoints[3].y, linePaint);
		canvas.drawLine(handlePoints[4].x, handlePoints[4].y, handlePoints[1].x, handlePoints[1].y, linePaint);
		
        // The rotation line is drawn only when lastIndex is nonzero.
        if (0 != handles.lastIndex) {
        	linePaint.setColor(context.getResources().getColor(ColorIds.groupRotateLine));
        	linePaint.setStrokeWidth(1.0f);
        	canvas.drawLine(handlePoints[5].x, handlePoints[5].y, handlePoints[9].x, handlePoints[9].y, linePaint);
        }
        
        // Handle bitmaps appear in edit mode 5, outside view mode, or when the engine reports a
        // pen type above 0.
        if (5 == editMode || !isViewMode() || EvInterface.getInterface().IGetPenType() > 0) {
        	
			int offsetX = handles.dragOffset.x / 2;
			int offsetY = handles.dragOffset.y / 2;

			Bitmap btmA = handles.getScaleUpDiagonalNormal(resources);
			Bitmap btmD = handles.getScaleDownDiagonalNormal(resources);
			Bitmap btmE = handles.getScaleUpDiagonalPressed(resources);
			Bitmap btmF = handles.getScaleDownDiagonalPressed(resources);
			
			// Any held corner or a whole-box drag presses all four corners together.
			if ((objectInfo.touchedHandle > 0 && objectInfo.touchedHandle <= 4) || handles.dragging) { 
				drawRotatedBitmap(canvas, btmF, handlePoints[1].x - offsetX, handlePoints[1].y - offsetY, handles.pointCount, handlePoints[1].x, handlePoints[1].y);
				drawRotatedBitmap(canvas, btmE, handlePoints[2].x - offsetX, handlePoints[2].y - offsetY, handles.pointCount, handlePoints[2].x, handlePoints[2].y);
				drawRotatedBitmap(canvas, btmF, handlePoints[3].x - offsetX, handlePoints[3].y - offsetY, handles.pointCount, handlePoints[3].x, handlePoints[3].y);
				drawRotatedBitmap(canvas, btmE, handlePoints[4].x - offsetX, handlePoints[4].y - offsetY, handles.pointCount, handlePoints[4].x, handlePoints[4].y);				
			} else {
				drawRotatedBitmap(canvas, btmD, handlePoints[1].x - offsetX, handlePoints[1].y - offsetY, handles.pointCount, handlePoints[1].x, handlePoints[1].y);
				drawRotatedBitmap(canvas, btmA, handlePoints[2].x - offsetX, handlePoints[2].y - offsetY, handles.pointCount, handlePoints[2].x, handlePoints[2].y);
				drawRotatedBitmap(canvas, btmD, handlePoints[3].x - offsetX, handlePoints[3].y - offsetY, handles.pointCount, handlePoints[3].x, handlePoints[3].y);
				drawRotatedBitmap(canvas, btmA, handlePoints[4].x - offsetX, handlePoints[4].y - offsetY, handles.pointCount, handlePoints[4].x, handlePoints[4].y);
			}
			
			Bitmap btmB  = handles.getScaleVerticalNormal(resources);
			Bitmap btmC = handles.getScaleHorizontalNormal(resources);
			Bitmap btmE1  = handles.getScaleVerticalPressed(resources);
			Bitmap btmF1 = handles.getScaleHorizontalPressed(resources);
			
			int offsetInX = btmB.getWidth()  / 2;
			int offsetInY = btmB.getHeight() / 2;
			int offset = DisplayUtil.dipToPixel(context, 25.5f);		

			// Edit mode 5 shows no side handles at all.
			if (5 == editMode) {			
			} else {				
				// Side handles need the box to be more than 25.5 dp wide for the top and bottom
				// pair and that tall for the left and right pair; a held side or a drag presses
				// them.
				if ((objectInfo.touchedHandle >= 5 && objectInfo.touchedHandle <= 8) || handles.dragging) {

					if (handles.anchor.x - handles.origin.x > offset){
						drawRotatedBitmap(canvas, btmE1, handlePoints[5].x - offsetInX, handlePoints[5].y - offsetInY, handles.pointCount, handlePoints[5].x, handlePoints[5].y);
						drawRotatedBitmap(canvas, btmE1, handlePoints[7].x - offsetInX, handlePoints[7].y - offsetInY, handles.pointCount, handlePoints[7].x, handlePoints[7].y);
					}
					
					if (handles.anchor.y - handles.origin.y > offset) {
						drawRotatedBitmap(canvas, btmF1, handlePoints[6].x - offsetInX, handlePoints[6].y - offsetInY, handles.pointCount, handlePoints[6].x, handlePoints[6].y);
						drawRotatedBitmap(canvas, btmF1, handlePoints[8].x - offsetInX, handlePoints[8].y - offsetInY, handles.pointCount, handlePoints[8].x, handlePoints[8].y);
					}
				}
				else
				{
					if (handles.anchor.x - handles.origin.x > offset) {
						drawRotatedBitmap(canvas, btmB, handlePoints[5].x - offsetInX, handlePoints[5].y - offsetInY, handles.pointCount, handlePoints[5].x, handlePoints[5].y);
						drawRotatedBitmap(canvas, btmB, handlePoints[7].x - offsetInX, handlePoints[7].y - offsetInY, handles.pointCount, handlePoints[7].x, handlePoints[7].y);
					}
					
					if (handles.anchor.y - handles.origin.y > offset) {						
						drawRotatedBitmap(canvas, btmC, handlePoints[6].x - offsetInX, handlePoints[6].y - offsetInY, handles.pointCount, handlePoints[6].x, handlePoints[6].y);
						drawRotatedBitmap(canvas, btmC, handlePoints[8].x - offsetInX, handlePoints[8].y - offsetInY, handles.pointCount, handlePoints[8].x, handlePoints[8].y);
					}
				}
			}
			
			if (0 != handles.lastIndex) {
				if (objectInfo.touchedHandle == 9) {
					Bitmap btmRotate3 = handles.getRotationPressed(resources);
					canvas.drawBitmap(btmRotate3, handlePoints[9].x - offsetX, handlePoints[9].y - offsetY, null);
				} else {
					Bitmap btmRotate4 = handles.getRotationNormal(resources);
					canvas.drawBitmap(btmRotate4, handlePoints[9].x - offsetX, handlePoints[9].y - offsetY, null);
				}
			}

			drawSmartGuides(canvas);

			if (0 < handles.hoverIndex) {
				
				Bitmap guideMagNetic = handles.getTransformNormal(resources);
				Bitmap guideMagNeticp = handles.getTransformPressed(resources);
				
				offsetX = guideMagNetic.getWidth() / 2;
				offsetY = guideMagNetic.getHeight() / 2;

				for (int i = 0; i < handles.hoverIndex; i++) {
					if (objectInfo.touchedHandle >= 10 && objectInfo.touchedHandle <= 20) {
						canvas.drawBitmap(guideMagNeticp, handles.cornerPoints[i].x - offsetX, handles.cornerPoints[i].y - offsetY, null);
					} else {
						canvas.drawBitmap(guideMagNetic, handles.cornerPoints[i].x - offsetX, handles.cornerPoints[i].y - offsetY, null);
					}
				}				
			}
        }
	}
	
	/**
	 * Exposes the text-mark handle state that onPointArrayChanged fills for edit state 3.
	 */
	public final OutlineState getTextMarkState() {
		return shapeBounds;
	}
	
	/**
	 * Exposes the caret handle layout that updateCaret fills.
	 */
	public final HandleLayout getCaretState() {
		return handleLayout;
	}
	
	/**
	 * True when the engine reported animation-order entries for the selected object; the count is
	 * -1 after a reset and during editing, which reads as false.
	 */
	public final boolean hasAnimationOrder() {
		if (null != handles && 0 < handles.pressedIndex)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the engine's editing phase, or 0 when no object info exists. Phase 0 means the
	 * stored points are drawn rather than the editing ones.
	 */
	public final int getEditingPhase() {
		return objectInfo != null ? objectInfo.editingPhase : 0;
	}
	
	protected final EditMode getEditorMode() {
		return surfaceView.getViewInfo();
	}
	
	/**
	 * Finds the handle under a touch and keeps it as the touched handle.
	 * @param down true: On touch down. false: On touch up.
	 * @return 1 if the caret handle is touched, else 0
	 */
	public final int handleTouchDown(int x, int y, Boolean down) {
		
		// The touch-down point is kept for hasEditableSelection and isTouchOnObject; a touch-up
		// clears it to (-1, -1).
		if (down) {
			lastTouchPoint.set(x, y);	
		} else {
			lastTouchPoint.set(-1, -1);	
		}
		
		switch (objectInfo.editState) {
		case 0:
			objectInfo.touchedHandle = 0;
			break;
		default:
			break;
		}
		
		// hitfound starts true, so a branch that leaves it unchanged still requests a redraw at
		// the end.
		Boolean hitfound = true;
		Rect hitRect = new Rect(0, 0, 0, 0);

		switch (objectInfo.editState) {
		case 0:
		{
			objectInfo.touchedHandle = 0;
			
			if (down) {		
				
				if (objectInfo.objectType == 0x70) {	// polygon

					// Each vertex catches touches within half the handle size plus 5 pixels, and
					// with overlapping boxes the later vertex wins. The vertex is stored as index
					// plus one so that 0 still means none.
					int hitDelta = modeHandles.handleSize/2 + 5;
					short[] coordinates = shapeBounds.buffer;
					
					EvInterface.getInterface().IGetPolygonAnnotInfo(coordinates, polygonPointCount * 2); // get coordinates
					
					for (int index = 0; index < polygonPointCount; index++) {
						int iconX = coordinates[index * 2];
						int iconY = coordinates[index * 2 + 1];

						Rect rect = new Rect( iconX - hitDelta, iconY - hitDelta, iconX + hitDelta, iconY + hitDelta);
						if (rect.contains(x, y))
							objectInfo.touchedHandle = (index + 1);
					}
					// The break leaves hitfound true, so a touch-down on a polygon always requests
					// a redraw, hit or not.
					break;
				}
				
				if (caretVisible) {
					
					// The caret handle's drawn rectangle is widened by 5 pixels on each side for
					// touch.
					Rect caretHandleBounds = new Rect(handleLayout.innerBounds.left - (5),
																handleLayout.innerBounds.top  - (5),
																handleLayout.innerBounds.right + (5),
																handleLayout.innerBounds.bottom + (5));
							
					if (caretHandleBounds.contains(x, y)) {
						objectInfo.touchedHandle = 1;
					}
				}
				if (objectInfo.touchedHandle == 0) {
					hitfound =  false;
				} else {
					hitfound =  true;
				}				
			} else {
				// On touch-up a redraw is needed only if a handle was held; the handle is released
				// either way.
				if (objectInfo.touchedHandle > 0) {
					objectInfo.touchedHandle = 0;
					hitfound = true;
				} else {
					hitfound = false;
				}
			}
			
			break;
		}
		
		case 1:
		{
			// Handles here catch touches within 20 pixels, or 25 for type 2. A touch at exactly
			// +offset misses because Rect.contains excludes the right and bottom edges.
			int offset = 20;
			if (objectInfo.objectType == 0x2) {
				offset = 25;
			}
			
			if (down) {
				
				Rect rect1 = new Rect(vertexBuffer.originPoint.x - offset,
									 vertexBuffer.originPoint.y - offset,
									 vertexBuffer.originPoint.x + offset,
									 vertexBuffer.originPoint.y + offset);
				
				Rect rect2 = new Rect(vertexBuffer.centerPoint.x - offset,
									 vertexBuffer.centerPoint.y - offset,
									 vertexBuffer.centerPoint.x + offset,
									 vertexBuffer.centerPoint.y + offset);
				
				Rect rect3 = new Rect(vertexBuffer.anchorPoint.x - offset,
									 vertexBuffer.anchorPoint.y - offset,
									 vertexBuffer.anchorPoint.x + offset,
									 vertexBuffer.anchorPoint.y + offset);
				
				Rect rect4 = new Rect(vertexBuffer.lastPoint.x - offset,
									 vertexBuffer.lastPoint.y - offset,
									 vertexBuffer.lastPoint.x + offset,
									 vertexBuffer.lastPoint.y + offset);		
				// The order decides overlaps: origin is handle 1, center 2, lastPoint 3 and anchor
				// 4, and lastPoint is checked before anchor.
				if (rect1.contains(x, y)) {
					objectInfo.touchedHandle = 1;
					hitRect   = rect1;
					hitfound = true;
				} else if (rect2.contains(x, y)) {
						objectInfo.touchedHandle = 2;
						hitRect   = rect2;
						hitfound = true;
				} else if (rect4.contains(x, y)) {
						objectInfo.touchedHandle = 3;
						hitRect   = rect4;
						hitfound = true;
				} else if (rect3.contains(x, y)) {
						objectInfo.touchedHandle = 4;
						hitRect   = rect3;
						hitfound = true;
				} else {
					hitfound = false;
				}
			} else {
				if (objectInfo.touchedHandle > 0) {
					objectInfo.touchedHandle = 0;
					hitfound = true;
				} else {
					hitfound = false;
				}
			}			
			break;
		}
		
		case 2:
		case 6:
		{		
			// Example: a 40-pixel handle bitmap gives an offset of 25, so a handle at (100, 100)
			// catches x from 75 to 124.
			int offset = handles.dragOffset.x / 2 + 5;
			
			if (down) {
				objectInfo.touchedHandle = 0;
								
				// Adjust handles are tested first and map to 10 plus their index. Handle points 1
				// to 9 are tried only when none is hit, and later indices win on overlap.
				for (int i = 0; i < 10; i++) {
					Rect rect = new Rect(handles.cornerPoints[i].x - offset,
										 handles.cornerPoints[i].y - offset,	
										 handles.cornerPoints[i].x + offset,
										 handles.cornerPoints[i].y + offset);
					
					if (rect.contains(x, y))
						objectInfo.touchedHandle = 10 + i;
				}
				
				if (objectInfo.touchedHandle == 0) {
					
					for (int i = 1; i < 10; i++) {
						
						Rect rect = new Rect(handles.handlePoints[i].x - offset,
											 handles.handlePoints[i].y - offset,
										     handles.handlePoints[i].x + offset,
										     handles.handlePoints[i].y + offset);						
						if (rect.contains(x, y))
							objectInfo.touchedHandle = i;
					}
				}
				
				// The rotation handle counts only when rotation is enabled.
				if (handles.lastIndex == 0 && objectInfo.touchedHandle == 9) {					
					objectInfo.touchedHandle = 0;
				}
				
				if (objectInfo.touchedHandle != 0) {
					hitfound = true;
				} else {
					// A touch inside the unrotated box but off every handle starts a whole-box
					// drag, which presses the handles in the crop and group drawings.
					Rect rect = new Rect(handles.origin.x, handles.origin.y, handles.anchor.x, handles.anchor.y);					
					if (rect.contains(x, y)) {					
						handles.dragging = true;
						hitfound = true;
					}
					else				
						hitfound = false;
				}
			} else {
				
				// Touch-up always requests a redraw here and ends any drag.
				handles.dragging = false;
				objectInfo.touchedHandle = 0;
				hitfound = true;
			}
			
			break;
		}
		
		case 3:
		{
			if (down) {
				// The start handle's hit box is 40 by 55 pixels, from 35 pixels left of its inset
				// point to 5 right, rising 55 from its bottom. The end handle's box mirrors it,
				// hanging down from its top-left.
				Rect rect1 = new Rect(shapeBounds.bounds.right - shapeBounds.mode - 0x23,
									 shapeBounds.bounds.bottom - 0x37,
									 shapeBounds.bounds.right - shapeBounds.mode + 0x5,
									 shapeBounds.bounds.bottom);
				
				Rect rect2 = new Rect(shapeBounds.lastBounds.left + shapeBounds.mode - 0x5,
									 shapeBounds.lastBounds.top,
								 	 shapeBounds.lastBounds.left + shapeBounds.mode + 0x23,
								 	 shapeBounds.lastBounds.top + 0x37);
				
				if (rect1.contains(x, y)) {
					objectInfo.touchedHandle = 1;
					hitRect   = rect1;
					hitfound = true;
				} else if (rect2.contains(x, y)) {
					objectInfo.touchedHandle = 2;
					hitRect   = rect2;
					hitfound = true;
				} else {
					hitfound = false;
				}
			} else {
				if (objectInfo.touchedHandle > 0) {
					objectInfo.touchedHandle = 0;
					hitfound=true;
				} else {
					hitfound=false;
				}
			}
			
			break;
		}
		
		case 4:
		{
			// Line handles catch touches within half the handle size plus 5 pixels.
			int offset = modeHandles.handleSize  / 2 + 5;
			
			if (down){
				// Adjust handles set 10 plus their index first; an endpoint hit then overrides
				// that value.
				for (int i = 0; i < modeHandles.adjustCount; i++) {
					
					Rect adjustRect = new Rect(modeHandles.adjustPoints[i].x - offset,
											  modeHandles.adjustPoints[i].y - offset,
											  modeHandles.adjustPoints[i].x + offset, 
											  modeHandles.adjustPoints[i].y + offset);
					
					if (adjustRect.contains(x, y)) {
						objectInfo.touchedHandle = 10 + i;
					}					
				}
				
				Rect rect1 = new Rect(modeHandles.startPoint.x - offset,
									  modeHandles.startPoint.y - offset,
									  modeHandles.startPoint.x + offset,
									  modeHandles.startPoint.y + offset);
				
				Rect rect2 = new Rect(modeHandles.endPoint.x - offset,
									  modeHandles.endPoint.y - offset,
									  modeHandles.endPoint.x + offset,
									  modeHandles.endPoint.y + offset);
				
				if (rect1.contains(x, y)) {
					objectInfo.touchedHandle = 1;
					hitRect   = rect1;
					hitfound = true;
				} else if (rect2.contains(x, y)) {
					objectInfo.touchedHandle = 2;
					hitRect   = rect2;
					hitfound = true;
				} else {
					// Without an endpoint hit, the touch counts only if an adjust handle was hit
					// above.
					hitfound = objectInfo.touchedHandle >= 10;
				}						
			} else {
				if (objectInfo.touchedHandle > 0) {
					objectInfo.touchedHandle = 0;
					hitfound=true;
				} else {
					hitfound=false;
				}
			}
			
			break;
		}
		
		default:
			break;
		}
		
		// Any hit or release asks the editor for a redraw, so pressed bitmaps change at once.
		if (hitfound) {
			editor.execute(EngineEvent.eOnNeedToRedraw, 0, 0, 0, 0);
		}
		
		// Only the caret handle returns 1; every other handle returns 0 even when hit.
		return caretVisible && objectInfo.touchedHandle == 1 ? 1 : 0;
	}
	
	/**
	 * Tests a point against the object's box: the handles box for the listed box types,
	 * objectInfo's range for type 9, and the union of all entries for multi-selection type 113,
	 * which is 0x71. Any other type never hits.
	 */
	public final Boolean hitTestRect(int x, int y) {
		Rect overRect = null;
		switch (objectInfo.objectType) {
		case 4 :
		case 5 :
		case 6 :
		case 7 :
		case 8 :
		case 10 :
		case 13 :
		case 14 :
		case 15 :
		case 16 :
		case 17 :
		case 18 :
		case 19 :
		case 96 :
			overRect = new Rect(0, 0, 0, 0);
			overRect.set(handles.origin.x, handles.origin.y, handles.anchor.x, handles.anchor.y);
			break;
		case 9   :
			overRect = new Rect(0, 0, 0, 0);
			overRect.set(objectInfo.startPoint.x, objectInfo.startPoint.y, objectInfo.endPoint.x, objectInfo.endPoint.y);			
			break;
		case 113 :
			overRect = getMultiSelectBounds();
			break;
		default:
			break;
		}
		
		if (overRect != null) {
			
			// In edit mode 1, type 4 never hits. While the engine reports text wrap type 1, only
			// types 113 and 4 can hit.
			if (editMode == 1 && objectInfo.objectType == 4) {
				return false;
			}
			
			if (objectInfo.objectType != 113 && objectInfo.objectType != 4 && 1 == EvInterface.getInterface().IGetTextWrapType()) {
				return false;
			}
			
			if (overRect.contains(x, y)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Does nothing here; drawOverlay calls it first whenever editMode is 3.
	 */
	public void prepareDraw() {
	}
	
	public final void setEditMode(int editMode) {
		this.editMode = editMode;
	}
	
	public void drawBackgroundExtras(Canvas canvas) {
	}
	
	/**
	 * Fills the quad points[1] to points[4] with the selection tint used by drawTransformHandles.
	 * Index 0 is not read, so the array needs at least five entries.
	 */
	public final void drawSelectionFill(Canvas canvas, Point[] points) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		if (surfaceView.getViewInfo() == EditMode.CROP) {
			paint.setARGB(0, 0, 0, 0);
		} else if (objectInfo.objectType == 5) {
			paint.setARGB(64, 0x77, 0xB5, 0xF0);
		} else {
			paint.setARGB(48, 0x77, 0xB5, 0xF0);
		}
		
		Path path = new Path();
		path.setFillType(Path.FillType.WINDING);
		path.moveTo(points[1].x, points[1].y);
		path.lineTo(points[2].x, points[2].y);
		path.lineTo(points[3].x, points[3].y);
		path.lineTo(points[4].x, points[4].y);
		path.lineTo(points[1].x, points[1].y);
		path.close();
		canvas.drawPath(path, paint);
	}
	
	/**
	 * Passes the given callback and the rectangle spanned by vertexBuffer's start and end points
	 * to dirtyTracker's state.
	 */
	public final void applyClipTo(RectCallback rectTester) {

		Rect sRect = new Rect(vertexBuffer.startPoint.x, vertexBuffer.startPoint.y, vertexBuffer.endPoint.x,  vertexBuffer.endPoint.y);
		dirtyTracker.state.start(rectTester, sRect);
	}
	
	public final void updateCaret(CARET_INFO sCaretInfo)	{

		// A non-null caret shows the caret handle; null hides it and drops any held handle.
		if (sCaretInfo != null) {
			caretVisible = true;
			
			// 가로방향의 Caret
			if (sCaretInfo.nDirection == 0) {
				// The bar is 2 pixels wider than the caret and centered on nX: nX 100 and width 2
				// give left 98 and right 102. The handle bitmap is centered under it, with its top
				// shapeBounds.mode pixels above the caret bottom so the two overlap.
				int borderWidth = sCaretInfo.nWidth + 2;
				handleLayout.bounds.set(sCaretInfo.nX - (borderWidth / 2), sCaretInfo.nY, sCaretInfo.nX - (borderWidth / 2)  + borderWidth, sCaretInfo.nY + sCaretInfo.nHeight);
				handleLayout.innerBounds.set(sCaretInfo.nX - (handleLayout.origin.x / 2), sCaretInfo.nY + sCaretInfo.nHeight - shapeBounds.mode,
								  		 sCaretInfo.nX - (handleLayout.origin.x / 2) + handleLayout.origin.x, sCaretInfo.nY + sCaretInfo.nHeight - shapeBounds.mode +  handleLayout.origin.y);
				
				handleLayout.normalMode = EndHandleType.CENTER_BOTTOM_NORMAL;
				handleLayout.pressedMode = EndHandleType.CENTER_BOTTOM_PRESSED;
			} else {
				// Sideways carets are widened by 2 pixels in height instead and centered on nY. A
				// direction other than 0, 1 or 2 sets only this bar and keeps the previous handle
				// rectangle and bitmaps.
				int borderHeight = sCaretInfo.nHeight + 2;
				handleLayout.bounds.set(sCaretInfo.nX, sCaretInfo.nY - (borderHeight / 2), sCaretInfo.nX + sCaretInfo.nWidth, sCaretInfo.nY - (borderHeight / 2) + borderHeight);
				
				// 왼쪽 방향의 Caret
				if(sCaretInfo.nDirection == 1) {
					// The left handle uses origin.y as its width because its bitmap lies on its
					// side, and it ends shapeBounds.mode pixels past nX.
					handleLayout.innerBounds.set(sCaretInfo.nX - handleLayout.origin.y + shapeBounds.mode, sCaretInfo.nY - (handleLayout.origin.x / 2),
											 	 sCaretInfo.nX + shapeBounds.mode, sCaretInfo.nY - (handleLayout.origin.x / 2) + handleLayout.origin.x);
					
					handleLayout.normalMode = EndHandleType.CENTER_LEFT_NORMAL;
					handleLayout.pressedMode = EndHandleType.CENTER_LEFT_PRESSED;
				}
				// 오른쪽 방향의 Caret
				else if (sCaretInfo.nDirection == 2) {
					// The right handle starts shapeBounds.mode pixels inside the caret's right
					// edge and extends origin.y pixels outward.
					handleLayout.innerBounds.set(sCaretInfo.nX + sCaretInfo.nWidth - shapeBounds.mode, sCaretInfo.nY -  (handleLayout.origin.x / 2),
												 sCaretInfo.nX + sCaretInfo.nWidth - shapeBounds.mode + handleLayout.origin.y , sCaretInfo.nY - (handleLayout.origin.x / 2) + handleLayout.origin.x);
	
					handleLayout.normalMode = EndHandleType.CENTER_RIGHT_NORMAL;
					handleLayout.pressedMode = EndHandleType.CENTER_RIGHT_PRESSED;
				}
			}
		} else {
			caretVisible = false;
			objectInfo.touchedHandle = 0;
		}
	}
	
	/** Engine notification for the object change */
	@Override
	public final void onPointArrayChanged(EDITOR_OBJECT_POINTARRAY objectData) {
		
		// Maps the engine's object type to an edit state, then copies the object's points into the
		// holder for that state. Later drawing and hit tests read only these holders, never the
		// engine array.
		int currentState;
		
		// In edit mode 5 with text marks already shown, the incoming range is overwritten in place
		// with the first highlight rect's top-left and the last one's bottom-right, and both
		// directions are zeroed, so the text-mark handles keep to the current highlight. With 3
		// rects the end comes from buffer[10] and buffer[11].
		if (objectData != null && shapeBounds != null && editMode == 5 &&  objectInfo.editState == 3 && shapeBounds.count > 0) {
			objectData.ptObjRange.startPoint.x = shapeBounds.buffer[0];
			objectData.ptObjRange.startPoint.y = shapeBounds.buffer[1];
			objectData.ptObjRange.endPoint.x = shapeBounds.buffer[(shapeBounds.count * 4)-2];
			objectData.ptObjRange.endPoint.y = shapeBounds.buffer[ (shapeBounds.count * 4)-1];
			objectData.ptObjRange.startMarkDirection = 0;
			objectData.ptObjRange.endMarkDirection = 0;
		}
		
		// A null array means nothing is selected, and all state is cleared.
		if (null == objectData) {
			resetEditState();
		} else {
			
			// Only the low 12 bits select the type; bit 0x1000 of the raw type is read later for
			// type 2.
			int objType = objectData.ptObjRange.nObjectType & 0xfff;

			// State 1 is drawn by drawSelectedShapes, 2 by drawTransformHandles, 3 as text marks,
			// 4 by drawLineHandles and 6 by drawGroupHandles; every other type gets 0.
			switch (objType & 0xfff) {
				case 1:
				case 2:
				case 11:
				case 12:
				case 32:
				case 48:
				case 64:
				case 80:
					currentState = 1;
					break;
				
				case 3:
				case 20:
					currentState = 3;
					break;
					
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 10:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 25:
				case 26:
				case 27:
				case 96:
				case 144:
				case 196:
					currentState = 2;
					break;
					
				case 9:
				case 128:
					currentState = 4;
					break;
					
				case 19:
					currentState = 6;
					break;

				default:
					currentState = 0;
					break;
			}
			
			objectInfo.editInfo = objectData.ptObjRange.nObjectEditInfo;
			// More than one object, unless the type is 1, becomes multi-selection type 0x71: state
			// 5, or 7 when the single-object state was 6.
			if (objectData.nMultiObj > 1 && objType != 1) {
				if (currentState == 6)
					currentState = 7;
				else
					currentState = 5;
				objType = 0x71;
			}
			
			// With no editable state, a held caret handle keeps the caret and refreshes it from
			// the engine; otherwise all state is cleared and the caret hidden.
			if (0 == currentState) {
				int prevState = objectInfo.editState;

				if (caretVisible && objectInfo.touchedHandle == 1) {
					CARET_INFO sCaretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
					updateCaret(sCaretInfo);
				} else {
					resetEditState();
					updateCaret(null);
				}
				
				objectInfo.editInfo = objectData.ptObjRange.nObjectEditInfo;
				
				// An object of raw type 0x70 stays in state 0 with its type and vertex count kept,
				// which makes drawOverlay's default branch draw its vertices.
				if (objectData.ptObjRange.nObjectType == 0x70) {
					objectInfo.objectType = 0x70;
					polygonPointCount = objectData.nObjPointCnt;
				}
			} else {
				// Selecting an object hides the caret.
				caretVisible = false;
				
				// 이전의 객체 상태가 새로운 상태와 상이할 경우 이전 객체의 정보를 초기해 한다.
				if (objectInfo.editState != currentState) {
					resetEditState();
				}
				
				DocumentTypeHelper.setDocType(objType);
				objectInfo.objectType = objType;
				objectInfo.editState = currentState;
				// The range is stored as given here; states 2, 4 and 6 below derive their own
				// layouts from it, and state 4 rewrites it as a normalized box.
				objectInfo.startPoint.set(objectData.ptObjRange.startPoint.x, objectData.ptObjRange.startPoint.y);
				objectInfo.endPoint.set(objectData.ptObjRange.endPoint.x, objectData.ptObjRange.endPoint.y);
				objectInfo.objectSize.set(objectData.ptObjRange.sObjectSize.x, objectData.ptObjRange.sObjectSize.y);
				objectInfo.editingPhase = objectData.ptObjRange.eEditing;
				objectInfo.editingStart.set(objectData.ptObjRange.editingStartPoint.x, objectData.ptObjRange.editingStartPoint.y);
				objectInfo.editingEnd.set(objectData.ptObjRange.editingEndPoint.x, objectData.ptObjRange.editingEndPoint.y);
				// drawOverlay clips every handle to this rectangle when the clip flag is set.
				objectInfo.clipStart.set(objectData.clipStart.x, objectData.clipStart.y);
				objectInfo.clipEnd.set(objectData.clipEnd.x, objectData.clipEnd.y);
				objectInfo.clipEnabled = objectData.bClipEnable != 0;
				objectInfo.groupEnabled = objectData.ptObjRange.bGroupEnabled;
				// Each of the six flags is copied from one range field, as listed; getObjectFlags
				// exposes them.
				flagSet.visible = objectData.ptObjRange.bDML;
				flagSet.moving = objectData.ptObjRange.bSupport3D;
				flagSet.selected = objectData.ptObjRange.b2007DocxVML;
				flagSet.resizing = objectData.ptObjRange.bSupport3DBevel;
				flagSet.rotating = objectData.ptObjRange.b3D;
				flagSet.locked = objectData.ptObjRange.b3DBevel;

				switch (objectInfo.editState) {
				case 1:
					// vertexBuffer and dirtyTracker get the range for every state-1 type, and each
					// type then adds its own points.
					vertexBuffer.startPoint.set(objectInfo.startPoint.x, objectInfo.startPoint.y);
					vertexBuffer.endPoint.set(objectInfo.endPoint.x, objectInfo.endPoint.y);
					dirtyTracker.updateRect(vertexBuffer.startPoint, vertexBuffer.endPoint);
					
					switch (objectInfo.objectType) {
					case 1:
						
						// Type 1 keeps one handle at the end point. Either point having type 4
						// marks it locked and closed, which selects the locked bitmaps.
						vertexBuffer.anchorPoint.set(objectData.ptObjRange.endPoint.x, objectData.ptObjRange.endPoint.y);
						vertexBuffer.lastPoint.set(objectData.ptObjRange.startPoint.x, objectData.ptObjRange.startPoint.y);
						vertexBuffer.dirty     = objectData.ptObjPoint[0].nObjectType == 9;
						vertexBuffer.active    = objectData.ptObjPoint[1].nObjectType == 6;
						
						if (objectData.ptObjPoint[0].nObjectType == 4 || objectData.ptObjPoint[1].nObjectType == 4) {
							vertexBuffer.locked    = true;
							vertexBuffer.closed     = true;
						} else {
							vertexBuffer.locked    = false;
							vertexBuffer.closed     = false;
						}
						
						break;
					case 2:
					{
						vertexBuffer.anchorPoint.set(vertexBuffer.endPoint.x, vertexBuffer.endPoint.y);
						
						// Without points, the two handles move to (-100, -100), outside the drawn
						// area.
						if (objectData.nObjPointCnt != 0)
							vertexBuffer.originPoint.set(objectData.ptObjPoint[0].point.x, objectData.ptObjPoint[0].point.y);
						else
							vertexBuffer.originPoint.set(-100, -100);
						
						if (objectData.nObjPointCnt != 0)
							vertexBuffer.centerPoint.set(objectData.ptObjPoint[1].point.x, objectData.ptObjPoint[1].point.y);
						else
							vertexBuffer.centerPoint.set(-100, -100);

						// Raw type bit 0x1000 marks handle 3 as held.
						if ((objectData.ptObjRange.nObjectType & 0x1000) != 0) {
							objectInfo.touchedHandle = 3;
						}

						// Marking Rect initialization
						final int MAX_RECT_COUNT = 600;
						int rectCount = objectData.ptObjRange.nMarkingRectCount;
						
						if (rectCount > 0) {

							// At most 600 rects of 4 shorts each are read, so 700 reported rects
							// fetch 2400 shorts. The engine's return value becomes the count of
							// rects drawn.
							if (rectCount > 600) {
								rectCount = MAX_RECT_COUNT;
							}
							
							vertexBuffer.size = EvInterface.getInterface().IGetCellMarkRectInfo(vertexBuffer.data, rectCount * 4);
						} else {
							vertexBuffer.size = 0;
						}
					}
						break;

					case 11:
						vertexBuffer.centerPoint.set(objectData.ptObjPoint[0].point.x, objectData.ptObjPoint[0].point.y);
						break;
					case 12:
						vertexBuffer.originPoint.set(objectData.ptObjPoint[0].point.x, objectData.ptObjPoint[0].point.y);
						break;
					case 32:
					case 80:
					{
						vertexBuffer.startPoint.set(objectInfo.startPoint.x, objectInfo.startPoint.y);
						vertexBuffer.endPoint.set(objectInfo.endPoint.x, objectInfo.endPoint.y);
						dirtyTracker.updateRect(vertexBuffer.startPoint, vertexBuffer.endPoint);
					}
						break;
						
					case 48:
						
						// Equal x or equal y coordinates shift both ends 2 pixels left or up, so
						// the line moves rather than grows.
						if (objectInfo.startPoint.x == objectInfo.endPoint.x) {
							objectInfo.startPoint.x -= 2;
							objectInfo.endPoint.x -= 2;
						}
						
						if (objectInfo.startPoint.y == objectInfo.endPoint.y) {
							objectInfo.startPoint.y -= 2;
							objectInfo.endPoint.y -= 2;
						}
						
						vertexBuffer.startPoint.set(objectInfo.startPoint.x, objectInfo.startPoint.y);
						vertexBuffer.endPoint.set(objectInfo.endPoint.x, objectInfo.endPoint.y);
						dirtyTracker.updateRect(vertexBuffer.startPoint, vertexBuffer.endPoint);
						break;
					case 64:
					{
						if (objectInfo.startPoint.x == objectInfo.endPoint.x)
						{
							objectInfo.startPoint.x -= 2;
							objectInfo.endPoint.x -= 2;
						}
						
						if (objectInfo.startPoint.y == objectInfo.endPoint.y)
						{
							objectInfo.startPoint.y -= 2;
							objectInfo.endPoint.y -= 2;
						}
						
						vertexBuffer.startPoint.set(objectInfo.startPoint.x, objectInfo.startPoint.y);
						vertexBuffer.endPoint.set(objectInfo.endPoint.x, objectInfo.endPoint.y);
						dirtyTracker.updateRect(vertexBuffer.startPoint, vertexBuffer.endPoint);
					}
						break;
						
					default:
						break;
					}
					break;
				case 2:
					// lastIndex holds the rotation-enabled flag and rotationAngle the pure-image
					// flag.
					handles.lastIndex = objectData.ptObjRange.bRotationEnabled;
					handles.rotationAngle  = objectData.ptObjRange.bPureImage;
					
					// Phases 0 and 3 use the stored range and phases 1 and 2 the editing range.
					// Phase 3 takes nEditingAngle and the others nRotateAngle; any other phase
					// keeps the previous box.
					if (objectInfo.editingPhase == 0) {
						handles.origin.set(objectInfo.startPoint.x, objectInfo.startPoint.y);
						handles.anchor.set(objectInfo.endPoint.x, objectInfo.endPoint.y);
						handles.pointCount  = objectData.ptObjRange.nRotateAngle;
					} else if (objectInfo.editingPhase == 1) {
						handles.origin.set(objectInfo.editingStart.x, objectInfo.editingStart.y);
						handles.anchor.set(objectInfo.editingEnd.x, objectInfo.editingEnd.y);
						handles.pointCount  = objectData.ptObjRange.nRotateAngle;
					} else if (objectInfo.editingPhase == 2) {
						handles.origin.set(objectInfo.editingStart.x, objectInfo.editingStart.y);
						handles.anchor.set(objectInfo.editingEnd.x, objectInfo.editingEnd.y);
						handles.pointCount  = objectData.ptObjRange.nRotateAngle;
					} else if (objectInfo.editingPhase == 3) {
						handles.origin.set(objectInfo.startPoint.x, objectInfo.startPoint.y);
						handles.anchor.set(objectInfo.endPoint.x, objectInfo.endPoint.y);
						handles.pointCount  = objectData.ptObjRange.nEditingAngle;
					}
					
					{
						// Handle points: 1 to 4 are the corners clockwise from top-left, 5 the top
						// midpoint, 6 right, 7 bottom, 8 left and 9 the rotation handle; index 0
						// is left unset. Unrotated, origin (100, 100), anchor (200, 300) and
						// offset 55 give 5 at (150, 100), 7 at (150, 300) and 9 at (150, 45).
						PointF topLeft  = new PointF(handles.origin.x, handles.origin.y);
						PointF topRight  = new PointF(handles.anchor.x, handles.origin.y);
						PointF bottomRight = new PointF(handles.anchor.x, handles.anchor.y);
						PointF bottomLeft  = new PointF(handles.origin.x, handles.anchor.y);
						
						PointF rotationHandle = new PointF((topLeft.x + topRight.x) / 2.0f,  topLeft.y - rotateHandleOffset);
						// The corners and rotation handle turn about the box center. The midpoints
						// are taken after turning so they stay on the edges.
						if (handles.pointCount != 0) {
							PointF centerPoint = new PointF((topLeft.x + topRight.x) / 2.0f,(topRight.y + bottomRight.y) / 2.0f);				
							topLeft    = rotatePoint(topLeft, centerPoint, handles.pointCount);
							topRight   = rotatePoint(topRight, centerPoint, handles.pointCount);
							bottomRight= rotatePoint(bottomRight, centerPoint, handles.pointCount);
							bottomLeft = rotatePoint(bottomLeft, centerPoint, handles.pointCount);
							rotationHandle = rotatePoint(rotationHandle, centerPoint, handles.pointCount);
						}

						PointF topMiddle   = new PointF((topLeft.x + topRight.x) / 2.0f,         (topLeft.y + topRight.y) / 2.0f);				
						PointF rightMiddle = new PointF((topRight.x + bottomRight.x) / 2.0f,  (topRight.y + bottomRight.y) / 2.0f);
						PointF leftMiddle = new PointF((bottomRight.x + bottomLeft.x) / 2.0f,(bottomRight.y + bottomLeft.y) / 2.0f);
						PointF bottomMiddle = new PointF((bottomLeft.x + topLeft.x) / 2.0f,       (bottomLeft.y + topLeft.y) / 2.0f);
						
						// Adding 0.5 before truncating rounds positive coordinates to the nearest
						// pixel.
						handles.handlePoints[1].set((int)(topLeft.x + 0.5f),     (int)(topLeft.y + 0.5f));
						handles.handlePoints[2].set((int)(topRight.x + 0.5f), (int)(topRight.y + 0.5f));
						handles.handlePoints[3].set((int)(bottomRight.x + 0.5f), (int)(bottomRight.y + 0.5f));
						handles.handlePoints[4].set((int)(bottomLeft.x + 0.5f), (int)(bottomLeft.y + 0.5f));
						
						handles.handlePoints[5].set((int)(topMiddle.x + 0.5f),  (int)(topMiddle.y + 0.5f));
						handles.handlePoints[6].set((int)(rightMiddle.x + 0.5f), (int)(rightMiddle.y + 0.5f));
						handles.handlePoints[7].set((int)(leftMiddle.x + 0.5f), (int)(leftMiddle.y + 0.5f));
						handles.handlePoints[8].set((int)(bottomMiddle.x + 0.5f), (int)(bottomMiddle.y + 0.5f));
						handles.handlePoints[9].set((int)(rotationHandle.x + 0.5f), (int)(rotationHandle.y + 0.5f));
					}
					
					// All 20 smart guides, 10 adjust handles and 10 animation-order entries are
					// copied whatever their counts; the counts alone decide what is drawn and hit.
					handles.selectedIndex   = objectData.nSmartGuidesCnt;
					for (int i = 0; i < 20; i++)
					{
						handles.handleTypes[i] = objectData.ptSmartGuidesType[i];
						handles.startPoints[i].x = objectData.ptSmartGuidesStart[i].x;
						handles.startPoints[i].y = objectData.ptSmartGuidesStart[i].y;
						handles.endPoints[i].x= objectData.ptSmartGuidesEnd[i].x;
						handles.endPoints[i].y= objectData.ptSmartGuidesEnd[i].y;
					}
					
					handles.hoverIndex     = objectData.nAdjustHandleCnt;
					for (int i = 0; i < 10; i++)
					{
						handles.cornerPoints[i].x = objectData.ptAdjustHandlePoint[i].point.x;
						handles.cornerPoints[i].y = objectData.ptAdjustHandlePoint[i].point.y;
					}
					
					handles.pressedIndex = objectData.nAnimationOrderCnt;
					for (int i = 0; i < 10; i++)
					{
						handles.cornerTypes[i] = objectData.ptAnimationOrder[i];
					}
					
					// During editing, adjust handles and animation order are switched off with -1.
					if (objectInfo.editingPhase != 0) {
						handles.hoverIndex = -1;
						handles.pressedIndex = -1;
					}
	                break;
				case 3:
				{
						// The start handle box depends on its direction: 3 puts it right of the
						// point, 2 and 4 left, and others above-left. Default example: point (100,
						// 200), hotPoint (30, 40) and mode 6 give (76, 160, 106, 200).
						int left    = objectData.ptObjRange.startPoint.x;
						int top  = objectData.ptObjRange.startPoint.y;
						int startMarkDirection = objectData.ptObjRange.startMarkDirection;
						if (startMarkDirection == 3)
						{
							shapeBounds.bounds.set(left, top - shapeBounds.hotPoint.x + shapeBounds.mode,						
								left + shapeBounds.hotPoint.y, top + shapeBounds.mode);
							shapeBounds.startTopNormal = EndHandleType.RIGHT_TOP_NORMAL;
							shapeBounds.startTopPressed = EndHandleType.RIGHT_TOP_PRESSED;
						}
						else if (startMarkDirection == 2)
						{
							shapeBounds.bounds.set(left - shapeBounds.hotPoint.y,  top - shapeBounds.mode,
								left, top - shapeBounds.mode + shapeBounds.hotPoint.x);
							shapeBounds.startTopNormal = EndHandleType.LEFT_BOTTOM_NORMAL;
							shapeBounds.startTopPressed = EndHandleType.LEFT_BOTTOM_PRESSED;
						}
						else if (startMarkDirection == 4)
						{
							shapeBounds.bounds.set(left - shapeBounds.hotPoint.y, top - shapeBounds.hotPoint.x + shapeBounds.mode,
								left, top + shapeBounds.mode);
							shapeBounds.startTopNormal = EndHandleType.LEFT_TOP_NORMAL;
							shapeBounds.startTopPressed = EndHandleType.LEFT_TOP_PRESSED;
						}
						else
						{
							shapeBounds.bounds.set(left - shapeBounds.hotPoint.x + shapeBounds.mode, top - shapeBounds.hotPoint.y,
								left + shapeBounds.mode, top);
							shapeBounds.startTopNormal = EndHandleType.START_TOP_NORMAL;
							shapeBounds.startTopPressed = EndHandleType.START_TOP_PRESSED;
						}

						// The end handle follows the same scheme: 2 puts it left of the point, 3
						// and 5 right, and others below it.
						int right = objectData.ptObjRange.endPoint.x;
						int bottom   = objectData.ptObjRange.endPoint.y;
						int endMarkDirection = objectData.ptObjRange.endMarkDirection;
						if (endMarkDirection == 2)
						{
							shapeBounds.lastBounds.set(right - shapeBounds.hotPoint.y,  bottom - shapeBounds.mode,
								right , bottom - shapeBounds.mode + shapeBounds.hotPoint.x);
							shapeBounds.endBottomNormal = EndHandleType.LEFT_BOTTOM_NORMAL;
							shapeBounds.endBottomPressed = EndHandleType.LEFT_BOTTOM_PRESSED;
						}
						else if (endMarkDirection == 3)
						{
							shapeBounds.lastBounds.set(right , bottom - shapeBounds.hotPoint.x + shapeBounds.mode,
								right + shapeBounds.hotPoint.y, bottom + shapeBounds.mode);
							shapeBounds.endBottomNormal = EndHandleType.RIGHT_TOP_NORMAL;
							shapeBounds.endBottomPressed = EndHandleType.RIGHT_TOP_PRESSED;
						}
						else if (endMarkDirection == 5)
						{
							shapeBounds.lastBounds.set(right, bottom - shapeBounds.mode,
								right + shapeBounds.hotPoint.y, bottom - shapeBounds.mode + shapeBounds.hotPoint.x);
							shapeBounds.endBottomNormal = EndHandleType.RIGHT_BOTTOM_NORMAL;
							shapeBounds.endBottomPressed = EndHandleType.RIGHT_BOTTOM_PRESSED;
						}
						else
						{
							shapeBounds.lastBounds.set(right - shapeBounds.mode, bottom,
								right - shapeBounds.mode + shapeBounds.hotPoint.x ,  bottom + shapeBounds.hotPoint.y);
							shapeBounds.endBottomNormal = EndHandleType.END_BOTTOM_NORMAL;
							shapeBounds.endBottomPressed = EndHandleType.END_BOTTOM_PRESSED;
						}

						// A zero type hides both handles; it is tested on the range in edit mode 5
						// and on the first point otherwise. The highlight then uses the stronger
						// alpha.
						if (editMode == 5)
						{
							if (objectData.ptObjRange.nObjectType == 0)
							{
								shapeBounds.visible = false;
							}
						}
						else
						{
							if (objectData.ptObjPoint[0].nObjectType == 0)
							{
								shapeBounds.visible = false;
							}
						}

						// Marking rect initialization
						final int MAX_RECT_COUNT = 300;
						// Text-mark rects are capped at 300, so at most 1200 shorts are read.
						int rectCount = objectData.ptObjRange.nMarkingRectCount;
						
						if (rectCount > 0) {
							
							if (rectCount > 300) {
								rectCount = MAX_RECT_COUNT;
							}
							
							shapeBounds.count = EvInterface.getInterface().IGetTextMarkRectInfo(shapeBounds.buffer, rectCount * 4);
						} else {
							shapeBounds.count = 0;
						}
					}
					break;
				case 4:
					{
						// A line keeps its endpoints in their given order in modeHandles, while
						// objectInfo gets the normalized box, min to max, for hit tests. Start
						// (50, 80) and end (10, 20) give the box (10, 20) to (50, 80).
						modeHandles.rotateAngle = objectData.ptObjRange.nRotateAngle;
						
						float fStart = Math.min(objectData.ptObjRange.startPoint.x, objectData.ptObjRange.endPoint.x);
						float fEnd = Math.max(objectData.ptObjRange.startPoint.x, objectData.ptObjRange.endPoint.x);
						float fTop = Math.min(objectData.ptObjRange.startPoint.y, objectData.ptObjRange.endPoint.y);
						float fBottom = Math.max(objectData.ptObjRange.startPoint.y, objectData.ptObjRange.endPoint.y);
						
						PointF originPoint = new PointF(objectData.ptObjRange.startPoint.x, objectData.ptObjRange.startPoint.y);
						PointF anchorPoint = new PointF(objectData.ptObjRange.endPoint.x, objectData.ptObjRange.endPoint.y);
						
						PointF verticalPoint = new PointF((fStart + fEnd) / 2.0f, (fTop + fBottom) / 2.0f);
						
						modeHandles.startPoint.set((int)originPoint.x, (int)originPoint.y);
						modeHandles.endPoint.set((int)anchorPoint.x, (int)anchorPoint.y);
						objectInfo.startPoint.set((int)fStart, (int)fTop);
						objectInfo.endPoint.set((int)fEnd, (int)fBottom);
						
						// The editing endpoints are copied the same way, without a box.
						fStart = Math.min(objectData.ptObjRange.editingStartPoint.x, objectData.ptObjRange.editingEndPoint.x);
						fEnd = Math.max(objectData.ptObjRange.editingStartPoint.x, objectData.ptObjRange.editingEndPoint.x);
						fTop = Math.min(objectData.ptObjRange.editingStartPoint.y, objectData.ptObjRange.editingEndPoint.y);
						fBottom = Math.max(objectData.ptObjRange.editingStartPoint.y, objectData.ptObjRange.editingEndPoint.y);
						
						originPoint = new PointF(objectData.ptObjRange.editingStartPoint.x, objectData.ptObjRange.editingStartPoint.y);
						anchorPoint = new PointF(objectData.ptObjRange.editingEndPoint.x, objectData.ptObjRange.editingEndPoint.y);
						verticalPoint = new PointF((fStart + fEnd) / 2.0f, (fTop + fBottom) / 2.0f);
						
						modeHandles.editingStart.set((int)originPoint.x, (int)originPoint.y);		
						modeHandles.editingEnd.set((int)anchorPoint.x, (int)anchorPoint.y);
						
						handles.selectedIndex   = objectData.nSmartGuidesCnt;
						for (int i = 0; i < 20; i++)
						{
							handles.handleTypes[i] = objectData.ptSmartGuidesType[i];
							handles.startPoints[i].x = objectData.ptSmartGuidesStart[i].x;
							handles.startPoints[i].y = objectData.ptSmartGuidesStart[i].y;
							handles.endPoints[i].x= objectData.ptSmartGuidesEnd[i].x;
							handles.endPoints[i].y= objectData.ptSmartGuidesEnd[i].y;
						}
						
						// The first 10 adjust and connection points are always copied; the counts
						// decide how many are drawn and hit.
						modeHandles.adjustCount     = objectData.nAdjustHandleCnt;
						for (int i = 0; i < 10; i++)
						{
							modeHandles.adjustPoints[i].x = objectData.ptAdjustHandlePoint[i].point.x;
							modeHandles.adjustPoints[i].y = objectData.ptAdjustHandlePoint[i].point.y;
						}
						
						handles.pressedIndex = objectData.nAnimationOrderCnt;
						for (int i = 0; i < 10; i++)
						{
							handles.cornerTypes[i] = objectData.ptAnimationOrder[i];
						}
						
						modeHandles.connectionCount     = objectData.nConnectionPointCnt;
						for (int i = 0; i < 10; i++)
						{
							modeHandles.connectionPoints[i].x = objectData.ptConnectionPoint[i].point.x;
							modeHandles.connectionPoints[i].y = objectData.ptConnectionPoint[i].point.y;
						}
						
						modeHandles.endLocked = objectData.ptObjRange.nIsLineEndPointLock;
						modeHandles.startLocked = objectData.ptObjRange.nIsLineStartPointLock;
					}
					break;
				case 5:
				case 7:
				{
					// Up to 30 objects are read. The engine fills 13 ints per object: type, start,
					// end, control and handle points, then the width, height, angle and scale
					// fields. head holds the editing phase.
					handleInfoPool.count = objectData.nMultiObj;
					handleInfoPool.head= objectData.ptObjRange.eEditing;
					
					// the pool holds at most 30 entries
					if (handleInfoPool.count > 30) {
						handleInfoPool.count = 30;
					}
					
					int[] pMultiObjPoint = new int[13];
					
					for (int i = 0; i < handleInfoPool.count; i++) {
						EvInterface.getInterface().IGetMultiSelectPointInfo(i, pMultiObjPoint);
						
						if (i >= 0 && i < 30) {
					        handleInfoPool.entries[i].type = pMultiObjPoint[0];
					        handleInfoPool.entries[i].startPoint.set(pMultiObjPoint[1], pMultiObjPoint[2]);
					        handleInfoPool.entries[i].endPoint.set(pMultiObjPoint[3], pMultiObjPoint[4]);
					        handleInfoPool.entries[i].controlPoint.set(pMultiObjPoint[5], pMultiObjPoint[6]);
					        handleInfoPool.entries[i].handlePoint.set(pMultiObjPoint[7], pMultiObjPoint[8]);
					        handleInfoPool.entries[i].width= pMultiObjPoint[9];
					        handleInfoPool.entries[i].height = pMultiObjPoint[10];
					        handleInfoPool.entries[i].angle   = pMultiObjPoint[11];
					        handleInfoPool.entries[i].scale = pMultiObjPoint[12];
					    }
					}	
					
					break;
				}
				case 6:	// Group Handle
				{
					DebugLog.trace();
					
					new StringBuilder("X = ").append(handles.origin.x).append("   Y = ").append(handles.origin.y);
					
					DebugLog.trace();

					// A group gets no rotation handle and its box is not rotated; handle 9 keeps
					// its old value. Phase 3 and unknown phases keep the previous box.
					handles.lastIndex = 0;
					if (objectInfo.editingPhase == 0) {
						handles.origin.set(objectInfo.startPoint.x, objectInfo.startPoint.y);
						handles.anchor.set(objectInfo.endPoint.x, objectInfo.endPoint.y);
						handles.pointCount  = objectData.ptObjRange.nRotateAngle;
					} else if (objectInfo.editingPhase == 1) {
						handles.origin.set(objectInfo.editingStart.x, objectInfo.editingStart.y);
						handles.anchor.set(objectInfo.editingEnd.x, objectInfo.editingEnd.y);
						handles.pointCount  = objectData.ptObjRange.nRotateAngle;
					} else if (objectInfo.editingPhase == 2)
					{
						handles.origin.set(objectInfo.editingStart.x, objectInfo.editingStart.y);
						handles.anchor.set(objectInfo.editingEnd.x, objectInfo.editingEnd.y);
						handles.pointCount  = objectData.ptObjRange.nRotateAngle;
					}

					PointF topLeft  = new PointF(handles.origin.x, handles.origin.y);
					PointF topRight  = new PointF(handles.anchor.x, handles.origin.y);
					PointF bottomRight = new PointF(handles.anchor.x, handles.anchor.y);
					PointF bottomLeft  = new PointF(handles.origin.x, handles.anchor.y);
					
					PointF topMiddle   = new PointF((topLeft.x + topRight.x) / 2.0f,         (topLeft.y + topRight.y) / 2.0f);			
					PointF rightMiddle = new PointF((topRight.x + bottomRight.x) / 2.0f,  (topRight.y + bottomRight.y) / 2.0f);
					PointF leftMiddle = new PointF((bottomRight.x + bottomLeft.x) / 2.0f,(bottomRight.y + bottomLeft.y) / 2.0f);
					PointF bottomMiddle = new PointF((bottomLeft.x + topLeft.x) / 2.0f,       (bottomLeft.y + topLeft.y) / 2.0f);
					
					handles.handlePoints[1].set((int)(topLeft.x + 0.5f),     (int)(topLeft.y + 0.5f));
					handles.handlePoints[2].set((int)(topRight.x + 0.5f), (int)(topRight.y + 0.5f));
					handles.handlePoints[3].set((int)(bottomRight.x + 0.5f), (int)(bottomRight.y + 0.5f));
					handles.handlePoints[4].set((int)(bottomLeft.x + 0.5f), (int)(bottomLeft.y + 0.5f));
					
					handles.handlePoints[5].set((int)(topMiddle.x + 0.5f),  (int)(topMiddle.y + 0.5f));
					handles.handlePoints[6].set((int)(rightMiddle.x + 0.5f), (int)(rightMiddle.y + 0.5f));
					handles.handlePoints[7].set((int)(leftMiddle.x + 0.5f), (int)(leftMiddle.y + 0.5f));
					handles.handlePoints[8].set((int)(bottomMiddle.x + 0.5f), (int)(bottomMiddle.y + 0.5f));

					handles.selectedIndex   = objectData.nSmartGuidesCnt;
					for (int j = 0; j < 20; j++)
					{
						handles.handleTypes[j] = objectData.ptSmartGuidesType[j];
						handles.startPoints[j].x = objectData.ptSmartGuidesStart[j].x;
						handles.startPoints[j].y = objectData.ptSmartGuidesStart[j].y;
						handles.endPoints[j].x= objectData.ptSmartGuidesEnd[j].x;
						handles.endPoints[j].y= objectData.ptSmartGuidesEnd[j].y;
					}
					
					handles.hoverIndex     = objectData.nAdjustHandleCnt;
					for (int k = 0; k < 10; k++)
					{
						handles.cornerPoints[k].x = objectData.ptAdjustHandlePoint[k].point.x;
						handles.cornerPoints[k].y = objectData.ptAdjustHandlePoint[k].point.y;
					}
					
					handles.pressedIndex = objectData.nAnimationOrderCnt;
					for (int k = 0; k < 10; k++)
					{
						handles.cornerTypes[k] = objectData.ptAnimationOrder[k];
					}
	                break;
				}
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Stores the flag in hidden; while it is true drawOverlay skips edit states 1 to 5.
	 */
	@Override
	public final void onStateChanged(boolean visible) {
		hidden = visible;
	}
	
	public final void setHitBounds(int[] hitBounds) {
		this.hitBounds = hitBounds;
	}
	
	/**
	 * Draws the handles of edit state 1, chosen by object type: the single handle of type 1, the
	 * marked rects and four handles of type 2, the height or width handle of types 11 and 12,
	 * translucent lines for 32, 48 and 64, and a stroked rectangle for 80. It always returns
	 * false.
	 */
	protected boolean drawSelectedShapes(Canvas canvas, Resources res, PhSurfaceView view) {
		
		int[] headerSizes = getSheetHeaderSizes();
		
		switch (objectInfo.objectType) {
		case 1:
			
			// Type 1 shows nothing while the document's select state is 2. Touched handle 3 or 4
			// presses the bitmap, and a locked selection uses the locked bitmaps.
			if (surfaceView.getDocumentState().getSelectState() != 2) {
				Bitmap btmPoint = null;
				if (objectInfo.touchedHandle == 3 || objectInfo.touchedHandle == 4) {
					if (vertexBuffer.locked || vertexBuffer.closed) {
						btmPoint = getResourceCache().getScaleLockedPressed(res);
					} else {
						btmPoint = getResourceCache().getScalePressed(res);
					}
				}
				else {
					if (vertexBuffer.locked || vertexBuffer.closed) {
						btmPoint = getResourceCache().getScaleLockedNormal(res);
					} else {
						btmPoint = getResourceCache().getScaleNormal(res);
					}
				}
				
				// not drawn over the sheet headers
				if (null != btmPoint && vertexBuffer.anchorPoint.x > headerSizes[0] && vertexBuffer.anchorPoint.y > headerSizes[1])
					canvas.drawBitmap(btmPoint, vertexBuffer.anchorPoint.x - vertexBuffer.count, vertexBuffer.anchorPoint.y - vertexBuffer.count, null);
			}
			break;
			
		case 2:
							
			Paint paint = new Paint();
			paint.setARGB(77, 0, 143, 225);
			paint.setStyle(Paint.Style.FILL);
			
			// Each marked rect takes 4 shorts: left, top, right, bottom.
			for (int i = 0; i < vertexBuffer.size; i++) {
				canvas.drawRect(vertexBuffer.data[i * 4],
						 		vertexBuffer.data[i * 4 + 1],
								vertexBuffer.data[i * 4 + 2],
								vertexBuffer.data[i * 4 + 3],
								paint);
			}

			Bitmap btmStart = null;
			Bitmap btmEnd = null;
			Bitmap btmTopLeft = null;
			Bitmap btmTopLeft2 = null;
			
			// Touching 1 presses the origin handle, 2 the center handle, 3 the end handle and 4
			// the start handle.
			if (objectInfo.touchedHandle == 1) {
				btmTopLeft = getResourceCache().getScaleVerticalPressed(res);
				btmTopLeft2 = getResourceCache().getScaleVerticalNormal(res);
				btmEnd = getResourceCache().getSelectionNormal(res);
			} else if (objectInfo.touchedHandle == 2) {
				btmTopLeft = getResourceCache().getScaleVerticalNormal(res);
				btmTopLeft2 = getResourceCache().getScaleVerticalPressed(res);
				btmEnd = getResourceCache().getSelectionNormal(res);
			} else if (objectInfo.touchedHandle == 3) {
				btmTopLeft = getResourceCache().getScaleVerticalNormal(res);
				btmEnd     = getResourceCache().getSelectionPressed(res);
				btmStart   = getResourceCache().getSelectionNormal(res);
			} else if (objectInfo.touchedHandle == 4) {
				btmTopLeft = getResourceCache().getScaleVerticalNormal(res);
				btmEnd = getResourceCache().getSelectionNormal(res);
				btmStart = getResourceCache().getSelectionPressed(res);
			} else {
				btmTopLeft = getResourceCache().getScaleVerticalNormal(res);
				btmEnd = getResourceCache().getSelectionNormal(res);
			}
			
			// The origin and center handles are hidden in view mode; the start and end handles
			// always draw.
			if (!isViewMode()) {
				canvas.drawBitmap(btmTopLeft, vertexBuffer.originPoint.x - vertexBuffer.count, vertexBuffer.originPoint.y - vertexBuffer.count, null);
				
				if(btmTopLeft2 != null){
					canvas.drawBitmap(btmTopLeft2, vertexBuffer.centerPoint.x - vertexBuffer.count, vertexBuffer.centerPoint.y - vertexBuffer.count, null);
				}
				else {
					canvas.drawBitmap(btmTopLeft,vertexBuffer.centerPoint.x - vertexBuffer.count, vertexBuffer.centerPoint.y - vertexBuffer.count, null);
				}
			}
			
			canvas.drawBitmap(btmEnd, vertexBuffer.endPoint.x - vertexBuffer.count, vertexBuffer.endPoint.y - vertexBuffer.count, null);	
			if(btmStart != null){
				canvas.drawBitmap(btmStart, vertexBuffer.startPoint.x - vertexBuffer.count, vertexBuffer.startPoint.y - vertexBuffer.count, null);
			}else{
				canvas.drawBitmap(btmEnd, vertexBuffer.startPoint.x - vertexBuffer.count, vertexBuffer.startPoint.y - vertexBuffer.count, null);	
			}
						
			break;
		case 11:
			
			// Edit mode 2 hides the sheet height and width handles, and each also needs its point
			// past the matching sheet header.
			if (editMode != 2) {
				
				Bitmap btmBottom = null;
				if (vertexBuffer.centerPoint.y > headerSizes[1]) {
					if (objectInfo.touchedHandle == 2) {
						btmBottom = getResourceCache().getSheetHeightPressed(res);
					} else {
						btmBottom = getResourceCache().getSheetHeightNormal(res);
					}
				}
				
				if (null != btmBottom)
					canvas.drawBitmap(btmBottom, vertexBuffer.centerPoint.x - vertexBuffer.index, vertexBuffer.centerPoint.y - vertexBuffer.index, null);
			}			
			break;
		case 12:
			
			if (editMode != 2) {

				Bitmap btmLeft = null;			
				if (vertexBuffer.originPoint.x > headerSizes[0]) {
					if (objectInfo.touchedHandle == 1) {
						btmLeft = getResourceCache().getSheetWidthPressed(res);
					} else {
						btmLeft = getResourceCache().getSheetWidthNormal(res);
					}
				}
				
				if (null != btmLeft)
					canvas.drawBitmap(btmLeft, vertexBuffer.originPoint.x - vertexBuffer.index, vertexBuffer.originPoint.y - vertexBuffer.index, null);
			}
			break;
		case 32:
			// Types 32, 48 and 64 draw a translucent line between the range corners, 5, 10 and 5
			// pixels wide, each in its own colour.
			Paint linePaint = new Paint();
			linePaint.setARGB(77, 40, 130, 206);
			linePaint.setStyle(Paint.Style.FILL);
			
			linePaint.setStrokeWidth(5);
			linePaint.setAntiAlias(true);			
			canvas.drawLine(vertexBuffer.startPoint.x, vertexBuffer.startPoint.y, vertexBuffer.endPoint.x, vertexBuffer.endPoint.y, linePaint);		
			break;
			
		case 48:
			Paint linePaint1 = new Paint();
			linePaint1.setARGB(77, 206, 40, 46);
			linePaint1.setStyle(Paint.Style.FILL);
			
			linePaint1.setStrokeWidth(10);
			linePaint1.setAntiAlias(true);			
			canvas.drawLine(vertexBuffer.startPoint.x, vertexBuffer.startPoint.y, vertexBuffer.endPoint.x, vertexBuffer.endPoint.y, linePaint1);		
			break;
			
		case 64:
			Paint rectPaint = new Paint();
			rectPaint.setARGB(77, 192, 192, 192);
			rectPaint.setStyle(Paint.Style.FILL);
			
			rectPaint.setStrokeWidth(5);
			rectPaint.setAntiAlias(true);			
			canvas.drawLine(vertexBuffer.startPoint.x, vertexBuffer.startPoint.y, vertexBuffer.endPoint.x, vertexBuffer.endPoint.y, rectPaint);					
			break;
			
		case 80:
			// Type 80 outlines the range with a 7-pixel translucent stroke.
			Paint objcPaint = new Paint();
			objcPaint.setARGB(77, 40, 130, 206);
						
			objcPaint.setStrokeWidth(7);
			objcPaint.setAntiAlias(true);
			objcPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(vertexBuffer.startPoint.x, vertexBuffer.startPoint.y, vertexBuffer.endPoint.x, vertexBuffer.endPoint.y, objcPaint);				
			break;
			
		default:
			break;
		}
		
		return false;
	}
	
	/**
	 * Draws the handles of the currently selected object.
	 * 
	 * @param canvas
	 * @param view
	 * @return true if nothing was drawn because a shape is being drawn
	 */
	public boolean drawOverlay(Canvas canvas, PhSurfaceView view) {

		// Returns true only in shape-drawing mode, where nothing is drawn.
		if(editMode == 3)
			prepareDraw();
		if (surfaceView.getViewInfo() == EditMode.EDIT_DRAW_SHAPE) {
			return true;
		}

		// Handles of a clipped object are limited to its clip area. The canvas state is saved
		// so the previous clip can be restored after the caret is drawn.
		boolean clipped = objectInfo.clipEnabled;
		if (clipped) {
			canvas.save();
			canvas.clipRect(objectInfo.clipStart.x, objectInfo.clipStart.y, objectInfo.clipEnd.x, objectInfo.clipEnd.y);
		}
		
		// The edit state picks one routine; states 6 and 7 ignore hidden.
		Resources res = context.getResources();
		switch (objectInfo.editState) {
		case 1:
			if (!hidden && (frameBounds == null || hitBounds == null || scrollOffset <= 0)) {
				drawSelectedShapes(canvas, res, view);
			}
			break;
		case 2:
			if (!hidden) {
				drawTransformHandles(canvas, res);
			}
			break;
		case 3:
			
			if (!hidden) {
				
				Paint paint  = new Paint();
				
				// Search results get a yellow tint; otherwise the highlight is blue, stronger when
				// the handles are hidden.
				if (SearchManager.getInstance().isSearching()) {
					paint.setARGB(77, 0xFF, 0xDC, 0x7F);
				} else if (shapeBounds.visible) {
					paint.setARGB(77, 0x00, 0x8F, 0xE1);
				} else {
					paint.setARGB(127, 0x00, 0x8F, 0xE1);
				}
				
				paint.setStyle(Paint.Style.FILL);
				
				// Draw text highlight rects
				for (int i = 0; i < shapeBounds.count; i++) {
					canvas.drawRect(shapeBounds.buffer[(i * 4)],
							shapeBounds.buffer[(i * 4 + 1)], shapeBounds.buffer[(i * 4 + 2)],
							shapeBounds.buffer[(i * 4 + 3)], paint);
				}
				
				if (shapeBounds.visible) {
					
					// Touching either text-mark handle presses both bitmaps, each using the bitmap
					// type chosen for its direction.
					if (objectInfo.touchedHandle == 1 || objectInfo.touchedHandle == 2) {
						Bitmap btmStart = ThemeBitmapManager.getInstance().getBitmap(res, shapeBounds.startTopPressed);
						Bitmap btmEnd = ThemeBitmapManager.getInstance().getBitmap(res,  shapeBounds.endBottomPressed);
						canvas.drawBitmap(btmStart, shapeBounds.bounds.left, shapeBounds.bounds.top, null);
						canvas.drawBitmap(btmEnd, shapeBounds.lastBounds.left, shapeBounds.lastBounds.top, null);
					} else {
						Bitmap btmStart = ThemeBitmapManager.getInstance().getBitmap(res, shapeBounds.startTopNormal);
						Bitmap btmEnd = ThemeBitmapManager.getInstance().getBitmap(res, shapeBounds.endBottomNormal);
						canvas.drawBitmap(btmStart, shapeBounds.bounds.left, shapeBounds.bounds.top, null);
						canvas.drawBitmap(btmEnd, shapeBounds.lastBounds.left, shapeBounds.lastBounds.top, null);
					}
				}
			}
			break;	
		case 4:
			if (!hidden) {
				drawLineHandles(canvas, res);
			}
			
			break;
		case 5:
			if (!hidden) {
				drawShapeHandles(canvas, res);	
			}
			break;
		case 6:
			drawGroupHandles(canvas, res);
			break;
		case 7:
			drawObjectBoxes(canvas, res);
			break;
			
		default:
			// In state 0 only type 112, which is 0x70, is drawn.
			if (objectInfo.objectType == 112) {
				drawPolygonHandles(canvas, res);
			}
			break;			
		}
		
		// caret handle
		if (caretVisible && surfaceView.hasFocus() && !isViewMode()) {

			// 배경색 그리기
			Paint paint = new Paint();
			// The caret bar is filled opaque before its handle is drawn. Either touched handle 1
			// or 2 shows the pressed bitmap, and all of this needs focus and edit mode.
			paint.setARGB(255, 0x59, 0x98, 0xcf);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(handleLayout.bounds, paint);
			if (objectInfo.touchedHandle == 1 || objectInfo.touchedHandle == 2) {
				Bitmap origin = ThemeBitmapManager.getInstance().getBitmap(res, handleLayout.pressedMode);
				canvas.drawBitmap(origin, handleLayout.innerBounds.left, handleLayout.innerBounds.top, null);
			} else {
				Bitmap origin = ThemeBitmapManager.getInstance().getBitmap(res, handleLayout.normalMode);
				canvas.drawBitmap(origin, handleLayout.innerBounds.left, handleLayout.innerBounds.top, null);
			}
		}
		
		// clip 영역을 다시 되돌린다
		if (clipped) {
			canvas.restore();
		}

		// The more button is drawn after the clip is restored, so it is never clipped.
		if (moreButtonBounds != null && !isViewMode()) {
			if (moreButtonCount > 0) {
				Bitmap bitmap = null;
				if (moreButtonPressed) {
					bitmap = ThemeBitmapManager.getInstance().getBitmap(res, FunctionIconType.FUNCTION_ERROR_MORE_PRESSED);
				} else {
					bitmap = ThemeBitmapManager.getInstance().getBitmap(res, FunctionIconType.FUNCTION_ERROR_MORE_NORMAL);
				}
				int leftX = moreButtonBounds[0];
				int topY = moreButtonBounds[1];
				// The right and bottom edges are written into the caller's bounds array from the
				// bitmap size on every frame; hitTestMoreButton reads them. The icon itself is
				// drawn 2 pixels above the stored top.
				moreButtonBounds[2] = moreButtonBounds[0] + bitmap.getWidth();
				moreButtonBounds[3] = moreButtonBounds[1] + bitmap.getHeight();
				
				canvas.drawBitmap(bitmap, leftX, topY - 2, null);
			}
		}
		
		return false;
	}
	
	/**
	 * Created lazily with this overlay and kept for later calls.
	 */
	protected final HandleBitmaps getResourceCache()
	{
		if (resourceCache == null)
			resourceCache = new HandleBitmaps(this);
		
		return resourceCache;
	}
	
	public final void setScrollOffset(int scrollOffset) {
		this.scrollOffset = scrollOffset;
	}
	
	public void drawExtras(Canvas canvas) {
	}
	
	public final void setMoreButtonPressed(boolean pressed) {		
		this.moreButtonPressed = pressed;
	}
	
	public final void setFrameBounds(int[] frameBounds) {
		this.frameBounds = frameBounds;
	}
	
	/**
	 * Tests the range of types 1, 2, 11 and 12 only. Rect.contains excludes the right and bottom
	 * edges and finds nothing inside an empty range.
	 */
	public final boolean hitTestShapeRect(int x, int y) {
		
		boolean hitted=false;
		
		switch (objectInfo.objectType)
		{
		
		case 1:
		case 2:
		case 11:
		case 12:
			
			Rect shapeRect = new Rect(vertexBuffer.startPoint.x, vertexBuffer.startPoint.y, vertexBuffer.endPoint.x, vertexBuffer.endPoint.y);
			
			if(shapeRect.contains(x, y))	
				hitted = true;
			
		default:
			break;
		}
		
		return hitted;
	}
	
	/**
	 * With an object, a touch-down inside its range counts. Otherwise it still counts in editing
	 * phases 1 to 3, while in other phases only a held handle does. With no object, only a held
	 * handle counts.
	 */
	public final Boolean hasEditableSelection() {
		
		if (objectInfo.objectType != 0) {
			
			Rect hitRect = new Rect(objectInfo.startPoint.x, objectInfo.startPoint.y, objectInfo.endPoint.x, objectInfo.endPoint.y);
			
			if (hitRect.contains(lastTouchPoint.x, lastTouchPoint.y)) {
				return true;
			}
			
			if (objectInfo.editingPhase != 2 && objectInfo.editingPhase != 1 && objectInfo.editingPhase != 3) {
				
				if (objectInfo.touchedHandle > 0) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			if (objectInfo.touchedHandle > 0) {
				return true;
			} else {
				return false;
			}
		}
		
		return true;
	}
	
	public final void setMoreButtonCount(int moreButtonCount) {
		this.moreButtonCount = moreButtonCount;
	}
	
	public final void setMoreButtonBounds(int[] bounds) {
		this.moreButtonBounds = bounds;
	}
	
	/**
	 * Decides whether a touch falls on the selected object, in this order: a multi-selection by
	 * its union box; edit mode 2 with type 11 or 12 and no held handle counts; a held handle
	 * counts except in edit state 2; type 17 fails near its center; the rest depends on state,
	 * range and mode.
	 */
	public final boolean isTouchOnObject(int x, int y)
	{
		boolean check = true;
		
		if (objectInfo.objectType == 0x71) {	
			
			// A multi-selection counts only inside the union of all entries.
			Rect bounds = getMultiSelectBounds();
			if(!bounds.contains(x,y))
				check = false;
		}
		else if(objectInfo.touchedHandle == 0 && editMode == 2 
				&& objectInfo.objectType != 1 
				&& (objectInfo.objectType == 0xb || objectInfo.objectType == 0xc)) {	
		}
		else if (objectInfo.touchedHandle != 0) {	
						
			if (objectInfo.editState == 2)
				check = false;
		}
		else if(objectInfo.objectType == 17)
		{
			// Type 17 rejects touches within 40 pixels of the box center in x and y.
			Point centerPoint = new Point((handles.origin.x + handles.anchor.x) / 2, (handles.origin.y + handles.anchor.y) / 2);							
			Rect hitRect = new Rect(centerPoint.x - 40, centerPoint.y - 40,
					centerPoint.x + 40, centerPoint.y + 40);
			
			if (hitRect.contains(x, y)) {
				check = false;
			}		
		}
		else {
			// Box and line selections and type 2 check the range widened by 20 pixels; state 6
			// accepts a touch in that area at once.
			if (objectInfo.editState != 2 && objectInfo.objectType != 2 && objectInfo.editState != 4) {
				
				if (objectInfo.editState == 6) {
					Rect touchRect = new Rect(objectInfo.startPoint.x - 20, objectInfo.startPoint.y - 20,
												objectInfo.endPoint.x + 20, objectInfo.endPoint.y + 20);
					if (touchRect.contains(x, y)) {
						return check;
					}
				}
			} else {
			
				Rect bounds = new Rect(objectInfo.startPoint.x - 20, objectInfo.startPoint.y - 20,
										 objectInfo.endPoint.x + 20, objectInfo.endPoint.y + 20);
				
				if (bounds.contains(x, y)) {
					
					if (objectInfo.editState == 2) {
						// In edit state 2 the touch must also be within 10 pixels of the last
						// touch-down.
						bounds.set(lastTouchPoint.x - 10, lastTouchPoint.y - 10, lastTouchPoint.x + 10, lastTouchPoint.y + 10);
						
						if (!bounds.contains(x, y)) {
							return false;
						}
					}
					
					// For the remaining types outside edit mode 2, shapes of type 0x70, 0, or 201
					// with style 0 count at once. && binds tighter than ||, so the style test
					// applies only to 201.
					if (objectInfo.editState != 4 && objectInfo.objectType != 8 &&  objectInfo.objectType != 5
						&& objectInfo.objectType != 17
						&& objectInfo.objectType != 18
						&& objectInfo.objectType != 13
						&& objectInfo.objectType != 10
						&& editMode != 2) {
						
						if (objectInfo.editState == 2) {
							BWP_GRAP_ATTR_INFO pBWPGrapAttrInfo = EvInterface.getInterface().IGetBWPGrapAttrInfo_Editor();
							if(pBWPGrapAttrInfo.nShapeType == 0x70 || pBWPGrapAttrInfo.nShapeType == 201 && pBWPGrapAttrInfo.nShapeStyle == 0 ||pBWPGrapAttrInfo.nShapeType == 0x0)
								return check;
						}
						
						if (surfaceView.getViewInfo() != EditMode.MULTI_SELECT) {
							
							// Outside multi-select mode, a notice toast is shown in edit mode,
							// except when the document config reports hidden and for types 0x60,
							// 0xf and 0x90. The touch still counts.
							boolean isFailed = !isViewMode();
							
							if(editor.getDocumentConfig().isHidden())
								isFailed = false;
							
							if (objectInfo.objectType == 0x60 || objectInfo.objectType == 0xf || objectInfo.objectType == 0x90)
								isFailed = false;
							
							if (isFailed) {
								ToastHelper.instance.showShortMessage(context, StringIds.objectTouchNotice);
							}
							
							return check;
						}
					}
					return check;
				}
			}
			// A touch that matched nothing above counts only in edit mode 3 with no edit state.
			if (editMode != 3 || objectInfo.editState != 0) {
				check = false;
			}
		}
		return check;
	}
	
	public final Rect getBoundsRect() {
		return boundsRect == null ? null : boundsRect;
	}
	
	/**
	 * Draws up to selectedIndex dashed guide lines for edit states 2 and 4 and type 16, and
	 * requests another redraw each time, so frames keep coming while guides are present.
	 */
	public final void drawSmartGuides(Canvas canvas) {
		if (handles != null && (objectInfo.editState == 2 || objectInfo.editState == 4 || objectInfo.objectType == 16) && handles.selectedIndex > 0) {
			Paint paint = new Paint();
			paint.setPathEffect(new DashPathEffect(new float[] { 5, 2 }, 1));
			paint.setARGB(255, 0xD0, 0x8A, 0x78);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(3);
			paint.setAntiAlias(true);
			
			for (int i = 0; i < handles.selectedIndex; i++) {
				canvas.drawLine(handles.startPoints[i].x, handles.startPoints[i].y, handles.endPoints[i].x, handles.endPoints[i].y, paint);
			}
			surfaceView.requestRedraw();
		}
	}
	
	/**
	 * Relies on the right and bottom edges that drawOverlay writes into moreButtonBounds; before
	 * the first draw, the array holds whatever the caller put there.
	 */
	public final boolean hitTestMoreButton(int x, int y) {
		boolean hit = true;
		if (moreButtonBounds != null) {
			Rect rect = new Rect();
			rect.set(moreButtonBounds[0], moreButtonBounds[1], moreButtonBounds[2], moreButtonBounds[3]);
			if (!rect.contains(x, y)) {
				hit = false;
			}
		} else {
			hit = false;
		}
		return hit;
	}
	
	public final FlagSet getObjectFlags() {
		return flagSet;
	}
	
	/**
	 * Tests the object's body rather than its handles: state 1 uses the range widened by
	 * vertexBuffer.count for types 1, 2, 11 and 12, state 2 the unrotated box, states 3 and 4 the
	 * stored range, and state 5 any entry. A range with equal top and bottom never contains a
	 * point.
	 */
	public final boolean hitTestObjectRect(int x, int y) {
		
		boolean check=false;
		Rect hitRect = new Rect();
		
		switch (objectInfo.editState) {
		case 1:
			
			switch (objectInfo.objectType) {
			case 1:
				
				hitRect.set(vertexBuffer.startPoint.x - vertexBuffer.count,
						 	vertexBuffer.startPoint.y - vertexBuffer.count,
							vertexBuffer.endPoint.x + vertexBuffer.count,
							vertexBuffer.endPoint.y + vertexBuffer.count);
				
				if (hitRect.contains(x, y))
					check = true;
				
				break;
				
			case 2:
				hitRect.set(vertexBuffer.startPoint.x - vertexBuffer.count,
						 	vertexBuffer.startPoint.y - vertexBuffer.count,
							vertexBuffer.endPoint.x + vertexBuffer.count,
							vertexBuffer.endPoint.y + vertexBuffer.count);
				
				if (hitRect.contains(x, y))
					check = true;
				
				break;
				
			case 11:
				
				hitRect.set(vertexBuffer.startPoint.x - vertexBuffer.count,
						 	vertexBuffer.startPoint.y - vertexBuffer.count,
				            vertexBuffer.endPoint.x + vertexBuffer.count,
				            vertexBuffer.endPoint.y + vertexBuffer.count);
				
				if (hitRect.contains(x, y))
					check = true;
				
				break;
				
			case 12:
				
				hitRect.set(vertexBuffer.startPoint.x - vertexBuffer.count,
						 	vertexBuffer.startPoint.y - vertexBuffer.count,
							vertexBuffer.endPoint.x + vertexBuffer.count,
							vertexBuffer.endPoint.y + vertexBuffer.count);
				
				if (hitRect.contains(x, y))
					check = true;
				
				break;
				
			default:
				break;
			}
			
			break;

		case 2:
			
			hitRect.set(handles.origin.x, handles.origin.y, handles.anchor.x, handles.anchor.y);
			if (hitRect.contains(x, y))
				check = true;
			
			break;
			
		case 3:
		{	
			int startY = objectInfo.startPoint.y;
			int endY = objectInfo.endPoint.y;
			
			hitRect.set(objectInfo.startPoint.x, startY, objectInfo.endPoint.x, endY);
			if (hitRect.contains(x, y))
				check = true;
		}
			
			break;
			
		case 4:

			hitRect.set(objectInfo.startPoint.x, objectInfo.startPoint.y, objectInfo.endPoint.x, objectInfo.endPoint.y);
			if (hitRect.contains(x, y))
				check = true;
			
			break;
			
		case 5:

			for (int i = 0; i < handleInfoPool.count; i++) {
				hitRect.set(handleInfoPool.entries[i].startPoint.x,
							handleInfoPool.entries[i].startPoint.y,
							handleInfoPool.entries[i].endPoint.x,
							handleInfoPool.entries[i].endPoint.y);
				
				if (hitRect.contains(x, y)) {
					check = true;
					break;
				}
			}
			
			break;
			
		default:
			break;
		}
		
		return check;
	}
	
	@Override
	public final int getObjectType() {
		return objectInfo.objectType;
	}
	
	/**
	 * Returns the area code of a touch over the control area of type 17 or 18 objects, or 0. For
	 * type 18, engine type 6 gives a top row of 5, 6, 1 and a bottom row of 2, 3, 4; other engine
	 * types give 5, 6 over 1, 2. The areas are larger on screens that are not small.
	 */
	public final int hitTestHandle(int x, int y) {
		
		// ratio is pixels per dp over the reference density, so the base sizes apply as written at
		// that density.
		double ratio = DisplayUtil.dipToPixelF(context, 1.0f) / DisplayUtil.getReferenceDensity(context);
		if (DisplayUtil.isSmallScreen(context)) {
			
			Point centerPoint = new Point((handles.origin.x + handles.anchor.x) / 2, (handles.origin.y + handles.anchor.y) / 2);
			if (objectInfo.objectType == 17)		{
				Rect hitRect = new Rect(centerPoint.x - (int)(40.0 * ratio), centerPoint.y - (int)(40.0 * ratio),
										centerPoint.x + (int)(40.0 * ratio), centerPoint.y + (int)(40.0 * ratio));
					
				if (hitRect.contains(x, y)) {
					return 1;
				}
			} else if (objectInfo.objectType == 18) {
				
				// A .pptx (document type 6) uses a 3 by 2 grid of areas and other files a 2 by 2
				// grid, both centered on the frame.
				if (surfaceView.getDocumentState().getEngineType() == 6) {
					Rect hitRect = new Rect(centerPoint.x - (int)(120.0 * ratio), centerPoint.y - (int)(80.0 * ratio),
											centerPoint.x - (int)(40.0 * ratio),  centerPoint.y);
					
					if (hitRect.contains(x, y)) {
						return 5;
					}
					
					hitRect.set(centerPoint.x - (int)(40.0 * ratio),  centerPoint.y - (int)(80.0 * ratio),
								centerPoint.x + (int)(40.0 * ratio),  centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 6;
					}
					
					hitRect.set(centerPoint.x + (int)(40.0 * ratio),  centerPoint.y - (int)(120.0 * ratio),
								centerPoint.x + (int)(160.0 * ratio), centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 1;
					}
					
					hitRect.set(centerPoint.x - (int)(120.0 * ratio), centerPoint.y,
							    centerPoint.x - (int)(40.0 * ratio),  centerPoint.y + (int)(80.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 2;
					}
					
					hitRect.set(centerPoint.x - (int)(40.0 * ratio), centerPoint.y,
							    centerPoint.x + (int)(40.0 * ratio), centerPoint.y + (int)(80.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 3;
					}
					
					hitRect.set(centerPoint.x + (int)(40.0 * ratio),  centerPoint.y,
							    centerPoint.x + (int)(120.0 * ratio), centerPoint.y + (int)(80.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 4;
					}
				} else {					
					// With ratio 1, a touch at (cx - 10, cy - 10) lands in the top-left square and
					// returns 5. (cx, cy) itself falls in the bottom-right square and returns 2,
					// since each square includes only its left and top edges.
					Rect hitRect = new Rect(centerPoint.x - (int)(80.0 * ratio), centerPoint.y - (int)(80.0 * ratio),
							                centerPoint.x, centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 5;
					}
					
					hitRect.set(centerPoint.x, centerPoint.y - (int)(80.0 * ratio),
								centerPoint.x + (int)(80.0 * ratio), centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 6;
					}
					
					hitRect.set(centerPoint.x - (int)(80.0 * ratio), centerPoint.y,
								centerPoint.x, centerPoint.y + (int)(80.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 1;
					}
					
					hitRect.set(centerPoint.x, centerPoint.y, centerPoint.x + (int)(80.0 * ratio),
							centerPoint.y + (int)(80.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 2;
					}
				}
			}
		} else {
			Point centerPoint = new Point((handles.origin.x + handles.anchor.x) / 2, (handles.origin.y + handles.anchor.y) / 2);
			
			if (objectInfo.objectType == 17) {
				Rect hitRect = new Rect(centerPoint.x - (int)(100.0 * ratio),  centerPoint.y - (int)(80.0 * ratio),
						   				centerPoint.x + (int)(100.0 * ratio), centerPoint.y + (int)(80.0 * ratio));
					
				if (hitRect.contains(x, y)) {
					return 1;
				}
			} else if (objectInfo.objectType == 18) {
				
				if (surfaceView.getDocumentState().getEngineType() == 6) {
					// This layout leaves 40-unit gaps between its columns, so touches there return
					// 0.
					Rect hitRect = new Rect(centerPoint.x - (int)(240.0 * ratio), centerPoint.y - (int)(120.0 * ratio),
											centerPoint.x - (int)(80.0 * ratio),  centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 5;
					}
					
					hitRect.set(centerPoint.x - (int)(40.0 * ratio),  centerPoint.y - (int)(120.0 * ratio),
								centerPoint.x + (int)(40.0 * ratio),  centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 6;
					}
					
					hitRect.set(centerPoint.x + (int)(80.0 * ratio), centerPoint.y - (int)(120.0 * ratio),
							centerPoint.x + (int)(240.0 * ratio), centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 1;
					}
					
					hitRect.set(centerPoint.x - (int)(240.0 * ratio), centerPoint.y,
								centerPoint.x - (int)(80.0 * ratio),  centerPoint.y + (int)(160.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 2;
					}
					
					hitRect.set(centerPoint.x - (int)(40.0 * ratio), centerPoint.y,
								centerPoint.x + (int)(40.0 * ratio), centerPoint.y + (int)(160.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 3;
					}
					hitRect.set(centerPoint.x + (int)(80.0 * ratio), centerPoint.y,
								centerPoint.x + (int)(240.0 * ratio), centerPoint.y + (int)(160.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 4;
					}
				} else {
					
					Rect hitRect = new Rect(centerPoint.x - (int)(160.0 * ratio), centerPoint.y - (int)(120.0 * ratio),
											centerPoint.x, centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 5;
					}
					
					hitRect.set(centerPoint.x, centerPoint.y - (int)(120.0 * ratio),
							    centerPoint.x + (int)(160.0 * ratio), centerPoint.y);
					if (hitRect.contains(x, y)) {
						return 6;
					}
					
					hitRect.set(centerPoint.x - (int)(160.0 * ratio), centerPoint.y,
								centerPoint.x, centerPoint.y + (int)(160.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 1;
					}
					
					hitRect.set(centerPoint.x, centerPoint.y,
								centerPoint.x + (int)(160.0 * ratio), centerPoint.y + (int)(160.0 * ratio));
					if (hitRect.contains(x, y)) {
						return 2;
					}
				}
			}
		}
		
		return 0;
	}
	
	public final int getEditState() {
		return objectInfo.editState;
	}
	
	public final int getObjectEditInfo() {
		return objectInfo.editInfo;
	}
	
	/**
	 * Returns objectInfo.objectSize, copied from the engine's sObjectSize.
	 */
	@Override
	public final Point getHotPoint() {
		return objectInfo.objectSize;
	}
	
	@Override
	public final DocState getObjectInfo() {
		return objectInfo;
	}
	
	public final ObjectHandles getShapeState() {
		return handles;
	}
	
	@Override
	public final HandleInfoPool getHandleInfoPool() {
		return handleInfoPool;
	}
	
	/**
	 * Unions all entry ranges in edit state 5 into a new Rect, using start and end points only.
	 * Every other state, including 7, and an empty pool give an empty Rect that contains no point.
	 */
	public final Rect getMultiSelectBounds()
	{
		Rect multiSelectBounds = new Rect(0, 0, 0, 0);
		
		if (objectInfo.editState == 0x5) 
		{
			for (int i = 0; i < handleInfoPool.count; i++)
			{				
				if (i == 0)
				{
					multiSelectBounds.set(handleInfoPool.entries[i].startPoint.x,
							              handleInfoPool.entries[i].startPoint.y,
							              handleInfoPool.entries[i].endPoint.x,
							              handleInfoPool.entries[i].endPoint.y);
				}
				else
				{					
					if (handleInfoPool.entries[i].startPoint.x < multiSelectBounds.left)
						multiSelectBounds.left = handleInfoPool.entries[i].startPoint.x;
					
					if (handleInfoPool.entries[i].startPoint.y < multiSelectBounds.top)
						multiSelectBounds.top = handleInfoPool.entries[i].startPoint.y;
					
					if (handleInfoPool.entries[i].endPoint.x > multiSelectBounds.right)
						multiSelectBounds.right = handleInfoPool.entries[i].endPoint.x;					
					
					if (handleInfoPool.entries[i].endPoint.y > multiSelectBounds.bottom)
						multiSelectBounds.bottom = handleInfoPool.entries[i].endPoint.y;
				}
			}
		}
		
		return multiSelectBounds;
	}
	
	/** Rotation angle of the selection, -1 if the selected objects differ */
	@Override
	public final int getHandleIndex() {
		
		// Edit state 2 reads the box angle, 4 the line angle, and 5 the width field of every
		// entry, returning -1 on the first mismatch; with an empty pool, entry 0 is still read.
		// Other states return 0.
		int propertyType = 0;
		
		if (objectInfo.editState == 2)
			propertyType = handles.pointCount;
		else if (objectInfo.editState == 4)
			propertyType = modeHandles.rotateAngle;
		else if (objectInfo.editState == 5)
		{
			propertyType = handleInfoPool.entries[0].width; 
			
			for (int i = 1; i < handleInfoPool.count; i++)
			{
				if (propertyType != handleInfoPool.entries[i].width)
				{
					propertyType = -1;
					break;
				}
			}
		}
		
		return propertyType;
	}
	
	/**
	 * Releases any held handle and ends a whole-box drag without requesting a redraw.
	 */
	public final void clearTouchState() {
		objectInfo.touchedHandle = 0;
		handles.dragging = false;
	}
	
	/**
	 * True when every entry has type 6 or 7; an empty pool also gives true.
	 */
	public final boolean isAllSpecialShapes() {
		
		boolean info = false;
		
		for (int i = 0; i < handleInfoPool.count; i++) {
			
			if (handleInfoPool.entries[i].type != 6 && handleInfoPool.entries[i].type != 7)	{
				return info;
			}
		}
		
		info = true;
		return info;
	}
	
	/**
	 * The same test for type 5; an empty pool gives true.
	 */
	public final boolean isAllTables() {
		
		boolean info = false;
		
		for (int i = 0; i < handleInfoPool.count; i++) {
			
			if (handleInfoPool.entries[i].type != 5) {
				return info;
			}
		}
		
		info = true;
		return info;
	}
	
	/**
	 * The same test for type 16; an empty pool gives true.
	 */
	public final boolean isAllSmartArt() {
		
		boolean info = false;
		
		for (int i = 0; i < handleInfoPool.count; i++) {
			
			if (handleInfoPool.entries[i].type != 16) {
				return info;
			}
		}
		
		info = true;
		return info;
	}
	
	/** Check if all selected objects are connectors */
	public final boolean isAllConnectors() {
		
		// An empty pool gives true here too.
		boolean info = false;
		
		for (int i = 0; i < handleInfoPool.count; i++) {
			
			if (handleInfoPool.entries[i].type != 9) {
				return info;
			}
		}
		
		info = true;
		return info;
	}
	
	/**
	 * Only a multi-selection of type 0x71 with any entry of type 10 gives true.
	 */
	public final boolean hasGroupedItems() {
		
		boolean info = false;
		
		if (objectInfo.objectType == 0x71) {
			
			for (int i = 0; i < handleInfoPool.count; i++) {
				if (handleInfoPool.entries[i].type == 10)
					return true;
			}
		}
		
		return info;
	}	
	
	public final boolean isTextBox() {
		return objectInfo.objectType == 10;
	}
	
	/**
	 * True when every entry is type 16 with a nonzero scale field, which includes an empty pool.
	 * Otherwise any entry with scale 0, type 4 or type 16 gives false, and the rest need at least
	 * two entries: two type 5 entries with scale 1 give true, one gives false.
	 */
	public final boolean isMultiSelectUniform() {
		
		HandleInfoPool sOPool = handleInfoPool;
		
		boolean allType16 = true;
		for (int i = 0; i < sOPool.count; i++) {
			
			if (sOPool.entries[i].type != 16 || sOPool.entries[i].scale == 0) {
				allType16 = false;
				break;
			}
		}
		
		if (allType16) {
			return true;
		}
		
		for (int i = 0; i < sOPool.count; i++) {
			if (sOPool.entries[i].scale == 0 || sOPool.entries[i].type == 4 || sOPool.entries[i].type == 16)
				return false;
		}
		
		return sOPool.count > 1;
	}
	
	/**
	 * A text box without rotation enabled always gives false. Otherwise the result is true only if
	 * no entry's angle field is 0, which holds for an empty pool.
	 */
	public final boolean allHandlesVisible() {
				
		if(!isTextBox() || 0 != handles.lastIndex)
		{
			for (int i = 0; i < handleInfoPool.count; i++)
			{
				if (handleInfoPool.entries[i].angle == 0)
				{
					return false;
				}
			}
		}
		else
		{
			return false;
		}
		
		return true;
	}
	
	public final boolean isCaretVisible() {
		return caretVisible;
		
	}
	
	public final int getScrollOffset() {
		return scrollOffset;
	}
	
	/**
	 * Returns the live array, including the right and bottom edges that drawOverlay writes.
	 */
	public final int[] getMoreButtonBounds() {
		return moreButtonBounds;
	}
}
