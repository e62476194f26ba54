package com.privenex.office.docview.gesture;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.privenex.office.EditMode;
import com.privenex.office.docview.view.PhSurfaceView;

/**
 * Draws edit overlays by edit mode and document type, and handles double taps while editing.
 */
public class DrawModeHandler extends PhSurfaceEventHandler {

	public DrawModeHandler(PhSurfaceView phSurfaceView) {
		super(phSurfaceView);
	}
	
	@Override
	public void drawOverlay(Canvas canvas, PhSurfaceView view) {
		
		boolean isTableMode 	= false;
		
		// Doc types 1, 2, 3 and 6 use the controller's own draw in the modes handled below.
		if( 2 == docState.getDocumentInfo().getDocType()
				|| 1 == docState.getDocumentInfo().getDocType()
				|| 3 == docState.getDocumentInfo().getDocType()
				|| 6 == docState.getDocumentInfo().getDocType() )
		{
			isTableMode = true;
		}
		
		// Any mode not listed returns without calling super.drawOverlay, so the base overlay is
		// drawn only for the listed modes.
		switch ( docState.getEditMode() )	{
		case PEN_PANNING :
			break;
		case NORMAL:
		case PAGE_MOVE:
		case SHEET_CHART_DATA_RANGE:
		case SHEET_RESIZE_TABLE: 
			if( null != editController && 3 == docState.getDocumentInfo().getDocType() )
			{
				// For doc type 3, object type 16 draws only the selected object and skips the
				// table draw; any other object resets the controller first.
				if( 16 == editController.getObjectType() )
				{
					editController.drawSelectedObject(canvas);
					break;
				}
				editController.reset();
			}

			if( isTableMode )
			{
				editController.draw(canvas, view);
			}
			
			break;
			
		case FIND:
		case PEN_LASSO:
			// && binds tighter than ||, so FIND on doc type 2 skips drawing by itself, while the
			// controller clauses only count together with PEN_LASSO and object type 6.
			if(docState.getEditMode() == EditMode.FIND && 2 == docState.getDocumentInfo().getDocType()
					|| (editController != null && editController.getObjectType() == 11
					|| editController.getObjectType() == 12
					|| isTableMode) && docState.getEditMode() == EditMode.PEN_LASSO
					&& editController.getObjectType() == 6)
			{
				break;
			}
			editController.draw(canvas, view);
			
			break;
			
		default:
			return;
		}
		
		
		super.drawOverlay(canvas, view);
	}
	
	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e)
	{
		// In pen, table drawing, TTS and panning modes, a double tap is consumed with no action.
		if(	docState.getEditMode() == EditMode.PEN_DRAW
			|| docState.getEditMode() == EditMode.PEN_HIGHLIGHT
			|| docState.getEditMode() == EditMode.PEN_RULER
			|| docState.getEditMode() == EditMode.PEN_LASSO
			|| docState.getEditMode() == EditMode.PEN_EREASE
			|| docState.getEditMode() == EditMode.EDIT_DRAW_TABLE
			|| docState.getEditMode() == EditMode.EDIT_DELETE_TABLE
			|| docState.getEditMode() == EditMode.TTS
			|| docState.getEditMode() == EditMode.EDIT_PANNING)
		{
			return true; 
		}
		
		docState.getDocumentInfo().getDocType();
		
		if( docState.getEditMode() != EditMode.FIND && docState.getEditMode() != EditMode.PAGE_MOVE )
		{
			new Rect((int)e.getX(), (int)e.getY(), (int)e.getX(), (int)e.getY());
			
			// Object type 3 enters edit mode on double tap in every remaining mode, FIND and
			// PAGE_MOVE included.
			if( 3 == editController.getObjectType() )
			{
				getSelectionModel().startEdit();
			}
		}
		else if( 3 == editController.getObjectType() )
		{
			getSelectionModel().startEdit();
		}
		
		return true;
	}
}
