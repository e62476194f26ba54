/*
 * Shows a context popup anchored to the caret or to the selected object in the document view, and
 * fills it with buttons. isReadyToShow reads caretMode from the PageNavigator edit state and
 * computes an anchor rectangle. The rectangle comes from the editor's caret box, from the selected
 * object's start and end points, from the rotated shape box, from the multi-select bounds, or from
 * the view centre. prepareShow uses the same caretMode, together with the statusOp/statusOpEx bit
 * flags and the object type, to choose buttons. openUrl opens the current hyperlink from
 * HyperlinkManager.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.gesture.ModeListener;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.docview.handle.ObjectHandles;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public class CaretOverlay extends EditToolbarPopup {
	
	// Constructor
	public CaretOverlay(EvBaseViewerFragment viewerFragment, View anchor) {
		super(viewerFragment, anchor);
		// The panel is a SimpleContextMenu built with this overlay as its owner.
		this.panel = new SimpleContextMenu(viewerFragment, this);
	}

	@Override
	protected boolean isReadyToShow() {
		// result starts true and is cleared only when setAnchorBounds rejects a rectangle or when
		// no branch supplies an anchor.
		boolean result = true;

		int mode = PageNavigator.getInstance().getEditState().caretMode;

		switch (mode) {
		case 1:
		{
			// The anchor spans the engine's caret box; a caret at (100,200) with width 2 and
			// height 20 gives bounds (100,200,102,220) and layoutMode 1.
			final EV.CARET_INFO caret = EvInterface.getInterface().IGetCaretInfo_Editor();
			if ( setAnchorBounds( caret.nX, caret.nY, caret.nX+caret.nWidth, caret.nY+caret.nHeight ))
				this.layoutMode = 1;
			else
				result = false;

			// Only a caret with positive height is stored in documentState, but a zero-height
			// caret still anchors the popup and still triggers the redraw. The redrawn area runs
			// 30 px either side, 1 px above and 50 px below the caret: for (100,200) with height
			// 20 that is Rect(70,199,130,270).
			if (caret.nHeight > 0)
				this.documentState.updateCaret(caret);

			// redraw the area around the caret
			this.anchorView.invalidate(new Rect(caret.nX-30, caret.nY-1, caret.nX+30, caret.nY + caret.nHeight + 50));

			break;
		}
		// Modes 2, 3 and 5 anchor on the selected object's start and end points and leave
		// layoutMode unchanged.
		case 2:
		case 3:
		{
			final DocState docObjectInfo = this.documentState.getObjectInfo();
			if ( setAnchorBounds(docObjectInfo.startPoint.x, docObjectInfo.startPoint.y, docObjectInfo.endPoint.x, docObjectInfo.endPoint.y) );
			else
				result = false;
			break;
		}
		case 5:
		{
			final DocState docObjectInfo = this.documentState.getObjectInfo();
			if ( setAnchorBounds(docObjectInfo.startPoint.x, docObjectInfo.startPoint.y, docObjectInfo.endPoint.x, docObjectInfo.endPoint.y) );
			else
				result = false;
			break;
		}
		default:
			// Object type 2 is tested before mode 7, so in any other mode it anchors on the object
			// points.
			if (this.documentState.getObjectType() == 2)
			{
				final DocState docObjectInfo = this.documentState.getObjectInfo();
				if ( setAnchorBounds(docObjectInfo.startPoint.x, docObjectInfo.startPoint.y, docObjectInfo.endPoint.x, docObjectInfo.endPoint.y) );
				else
					result = false;
			}
			else if (mode == 7)
			{
				final DocState docObjectInfo = this.documentState.getObjectInfo();
				// setting anchor-bound
				Rect anchorRect = new Rect();
				// In editState 2 the shape box runs from handles.origin to handles.anchor, and
				// pointCount is passed to rotatePoint as the rotation, so a non-zero value means a
				// rotated box.
				if (docObjectInfo.editState == 2)
				{
				    final ObjectHandles handles = this.documentState.getShapeState();
				    if ( handles.pointCount != 0 )
				    {
				        // The centre of the unrotated box is the pivot: origin (0,0) and anchor
				        // (100,40) give a centre of (50,20).
				        final float cx = ( handles.origin.x + handles.anchor.x )/2.0F;
				        final float cy = ( handles.origin.y + handles.anchor.y )/2.0F;
				        PointF center = new PointF( cx, cy );

				        PointF a = new PointF(handles.origin);
				        PointF b = new PointF(handles.anchor.x, handles.origin.y);
				        PointF c = new PointF(handles.anchor);
				        PointF d = new PointF(handles.origin.x, handles.anchor.y);

				        // rotation handle above the top edge
				        float mx = ( b.x + a.x ) / 2;
				        // The handle point sits 55 px above the midpoint of the top edge; in the
				        // example that is (50,-55).
				        float my = b.y - 55.0F;
				        final PointF m = new PointF(mx, my);

				        // The anchor is the integer min/max bounding box of the four rotated
				        // corners.
				        a = ObjectEditOverlay.rotatePoint( a, center, handles.pointCount );
				        b = ObjectEditOverlay.rotatePoint( b, center, handles.pointCount );
				        c = ObjectEditOverlay.rotatePoint( c, center, handles.pointCount );
				        d = ObjectEditOverlay.rotatePoint( d, center, handles.pointCount );
				        final PointF cvtM = ObjectEditOverlay.rotatePoint( m, center, handles.pointCount );

				        int nMaxX = (int)Math.max( Math.max(a.x, b.x), Math.max(c.x, d.x) );
				        int nMinX = (int)Math.min( Math.min(a.x, b.x), Math.min(c.x, d.x) );
				        int nMaxY = (int)Math.max( Math.max(a.y, b.y), Math.max(c.y, d.y) );
				        int nMinY = (int)Math.min( Math.min(a.y, b.y), Math.min(c.y, d.y) );

				        // include the rotation handle
				        if( handles.lastIndex != 0 ) {
		        			// When lastIndex is non-zero, the box grows to cover the rotated
		        			// handle point.
		        			if (cvtM.x > nMaxX)
		        				nMaxX = (int)cvtM.x;
		        			if (cvtM.y > nMaxY)
		        				nMaxY = (int)cvtM.y;
		        			if (cvtM.x < nMinX)
		        				nMinX = (int)cvtM.x;
		        			if (cvtM.y < nMinY)
		        				nMinY = (int)cvtM.y;
				        }

				        anchorRect.set(nMinX, nMinY, nMaxX, nMaxY);
				    }
				    else
				    {
				    	// Without rotation, the top edge is raised 55 px when lastIndex is
				    	// non-zero so that the handle is covered.
				    	if( handles.lastIndex != 0 ) {
				    		anchorRect.set(handles.origin.x, handles.origin.y - 55, handles.anchor.x, handles.anchor.y);
				    	} else {
				    		anchorRect.set(handles.origin.x, handles.origin.y, handles.anchor.x, handles.anchor.y);
				    	}
				    }

				    // layoutMode becomes 2 only here; otherwise it keeps its earlier value.
				    if (handles.lastIndex != 0)
				    	this.layoutMode = 2;
				}
				else if (docObjectInfo.editState == 5)
				{
					// 멀티셀렉트 중심 영역 리턴하기 위해 바운더리 사용
					anchorRect.set(this.documentState.getMultiSelectBounds());
				}
				else
				{
					// Object type 0 gets a zero-size anchor at the view centre; a 1080x1920 view
					// gives (540,960).
					if (this.documentState.getObjectType() == 0)
					{
						int width = this.anchorView.getWidth();
						int height = this.anchorView.getHeight();
						anchorRect.set(width / 2, height / 2, width / 2, height / 2);
					}
					else anchorRect.set(docObjectInfo.startPoint.x, docObjectInfo.startPoint.y, docObjectInfo.endPoint.x, docObjectInfo.endPoint.y);
				}

				if ( setAnchorBounds(anchorRect.left, anchorRect.top, anchorRect.right, anchorRect.bottom) );
				else
					result = false;
			}
			else
				result = false;
			break;
		}

		return result;
	}




	@Override
	protected void prepareShow() {

		// init & get updated doc states
		final int mode = PageNavigator.getInstance().getEditState().caretMode;
		final int currentCmd = PageNavigator.getInstance().getEditState().statusOp;
		final int currentState = PageNavigator.getInstance().getEditState().statusOpEx;

		// In each mode, button 1 needs bit 0x400000 of statusOp, except in modes 2 and 3 under the
		// FIND tool, where it is always added.
		if ( mode == 1 )
		{
			if( (currentCmd & 0x400000) != 0 )
				addButton( 1 );
		}
		else if (mode == 2 || mode == 3)
		{
			if (this.viewerFragment.getToolMode() == EditMode.FIND)
				addButton( 1 );
			else if( (currentCmd & 0x400000) != 0 )
				addButton( 1 );
		}
		else if (mode == 5)
		{
			if( (currentCmd & 0x400000) != 0 )
				addButton( 1 );
		}
		else if (this.documentState.getObjectType() == 2)
		{
			if( (currentCmd & 0x400000) != 0 )
				addButton( 1 );
		}
		else if ( mode == 7 )
		{
			final int itemType = this.documentState.getObjectType();

			// Types 128 and 144 add no buttons and leave dirty untouched.
			if ( itemType != 128 && itemType != 144 )
			{
				// some selected object types suppress button 1
				boolean noBlockedTypeSelected = true;
				if ( itemType == 113 )
				{
					// Button 16 needs statusOp bit 0x400 set and statusOpEx bit 0 clear.
					if ( ( currentCmd & 0x400 ) != 0 && ( currentState & 1 ) != 1 )
						addButton( 16 );

					// For type 113, a single handle-pool entry of type 14 or 6 is enough to
					// withhold button 1.
					final int count = this.documentState.getHandleInfoPool().count;
					for (int i = 0; i < count; i++)
					{
						final int type = this.documentState.getHandleInfoPool().entries[i].type;
						if ( type == 14 || type == 6 )
						{
							noBlockedTypeSelected = false;
							break;
						}
					}
				}

				if ( itemType != 14 && itemType != 6 && noBlockedTypeSelected && ( currentCmd & 0x400000 ) != 0 )
					addButton( 1 );

				// dirty is cleared only for types other than 8, 17 and 0, outside the type-10 /
				// wrap-type-1 / lastIndex-0 case, and while the gesture processor is active;
				// otherwise it keeps its value.
				if ( itemType != 8 && itemType != 17 && itemType != 17
						&& ( this.documentState.getObjectType() != 10 || EvInterface.getInterface().IGetTextWrapType() != 1 || this.documentState.getShapeState().lastIndex != 0 )
						&& itemType != 0 && ((ModeListener) this.viewerFragment.getBaseView().getGestureProc()).isActive() )
					this.dirty = false;
			}
		}

	}


	@Override
	protected final void openUrl() {
		HyperlinkInfo linkInfo = HyperlinkManager.getInstance().getLinkInfo();

		// Nothing opens unless a link exists and its use flag is set.
		if (linkInfo != null && linkInfo.use){
			String destLink = linkInfo.link;
			if(destLink.startsWith("HTTP") || destLink.startsWith("Http")){
				destLink = destLink.replaceFirst("H(TTP|ttp)", "http");
			}
			HyperlinkManager.getInstance().openLink(activity, destLink);
		}
	}


	/**
	 * There are no other panels to close, and canShowPanel allows every request.
	 */
	@Override
	protected void dismissOtherPanels() {}

	@Override
	public boolean canShowPanel() {
		return true;
	}

}
