/*
 * Draws edit-mode overlays on the document surface and handles confirmed double taps. drawOverlay
 * uses the surface's EditMode and document type to decide whether docEditController draws, then
 * lets the base handler draw. onDoubleTapConfirmed swallows double taps in pen, table, TTS and
 * panning modes, and otherwise may show the selection model.
 */
package com.privenex.office.docview.gesture;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.privenex.office.EditMode;
import com.privenex.office.docview.view.PhSurfaceView;

public class DrawModeHandler extends PhSurfaceEventHandler {

	public DrawModeHandler(PhSurfaceView phSurfaceView) {
		super(phSurfaceView);
	}
	
	@Override
	public void drawOverlay(Canvas canvas, PhSurfaceView view) {
		
		// Document types 1, 2, 3 and 6 count as table mode. Table mode gates the controller
		// overlay in the NORMAL group and one of the lasso skip conditions below.
		boolean isTableMode 	= false;
		
		if( 2 == surfaceView.getDocumentState().getDocType()
				|| 1 == surfaceView.getDocumentState().getDocType()
				|| 3 == surfaceView.getDocumentState().getDocType()
				|| 6 == surfaceView.getDocumentState().getDocType() )
		{
			isTableMode = true;
		}
		
		switch ( surfaceView.getViewInfo() )	{
		case PEN_PANNING :
			break;
		case NORMAL:
		case PAGE_MOVE:
		case SHEET_CHART_DATA_RANGE:
		case SHEET_RESIZE_TABLE: 
			// Only document type 3 takes this step. With object type 16 the controller draws only
			// its extras, and the break skips prepareDraw and the overlay call; super.drawOverlay
			// still runs after the switch.
			if( null != docEditController && 3 == surfaceView.getDocumentState().getDocType() )
			{
				if( 16 == docEditController.getObjectType() )
				{
					docEditController.drawExtras(canvas);
					break;
				}
				docEditController.prepareDraw();
			}

			if( isTableMode && null != docEditController )
			{
				docEditController.drawOverlay(canvas, view);
			}
			
			break;
			
		case FIND:
		case PEN_LASSO:
			// && binds tighter than ||, so the overlay is skipped in three cases: there is no
			// controller; FIND runs on document type 2; or PEN_LASSO holds, the object type is 6
			// and (object type 11, 12 or table mode) is true.
			if(docEditController == null || surfaceView.getViewInfo() == EditMode.FIND && 2 == surfaceView.getDocumentState().getDocType()
					|| (docEditController.getObjectType() == 11
					|| docEditController.getObjectType() == 12
					|| isTableMode) && surfaceView.getViewInfo() == EditMode.PEN_LASSO
					&& docEditController.getObjectType() == 6)
			{
				break;
			}
			docEditController.drawOverlay(canvas, view);
			
			break;
			
		default:
			// Unlisted modes return here, so the base overlay is drawn only for the cases above.
			return;
		}
		
		
		super.drawOverlay(canvas, view);
	}
	
	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e)
	{
		if(	surfaceView.getViewInfo() == EditMode.PEN_DRAW
			|| surfaceView.getViewInfo() == EditMode.PEN_HIGHLIGHT
			|| surfaceView.getViewInfo() == EditMode.PEN_RULER
			|| surfaceView.getViewInfo() == EditMode.PEN_LASSO
			|| surfaceView.getViewInfo() == EditMode.PEN_EREASE
			|| surfaceView.getViewInfo() == EditMode.EDIT_DRAW_TABLE
			|| surfaceView.getViewInfo() == EditMode.EDIT_DELETE_TABLE
			|| surfaceView.getViewInfo() == EditMode.TTS
			|| surfaceView.getViewInfo() == EditMode.EDIT_PANNING)
		{
			return true; 
		}
		
		surfaceView.getDocumentState().getDocType();
		
		// In both branches the selection model is shown only for object type 3, and the tap counts
		// as handled either way.
		if( surfaceView.getViewInfo() != EditMode.FIND && surfaceView.getViewInfo() != EditMode.PAGE_MOVE )
		{
			new Rect((int)e.getX(), (int)e.getY(), (int)e.getX(), (int)e.getY());
			
			if( null != docEditController && 3 == docEditController.getObjectType() )
			{
				getSelectionModel().show();
			}
		}
		else if( null != docEditController && 3 == docEditController.getObjectType() )
		{
			getSelectionModel().show();
		}
		
		return true;
	}
}
