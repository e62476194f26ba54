/*
 * Declares an editing contract of state setters (view rectangle, page, zoom, scroll, tool, point
 * data), calls that start and stop editing and end the session, and a copy/cut callback taking
 * mixed int and string arguments.
 */
package com.privenex.engine;

import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY;

public interface EditorBase {
	public void setEditMode( int nLockState );
	public void setViewRect( int nViewX, int nViewY, int nViewW, int nViewH );
	public void setPoints( EDITOR_OBJECT_POINTARRAY info );
	public void setPageIndex( int nPageIndex );
	public void setZoomMode( int nZoomMode );
	public void setScrollMode( int nScrollMode );
	public void setTool( int iTool );
	public void startEditing();
	public void stopEditing();
	public void endSession();
	
	
	public void onEditCopyCut( int tag, int param1, int param2, String param2_str, String param3, int param4 );
}
