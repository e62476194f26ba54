/*
 * Starts InsertTableActivity for result and turns its reply into a sheet call. perform launches it
 * with request code 5, passing the place-holder flag and the fragment's document type. execute
 * reads the returned size and forwards it. cancelPending clears both references, so neither method
 * may run after it.
 */
package com.privenex.document.function.insert;

import android.app.Activity;
import android.content.Intent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportAction;
import com.privenex.engine.api.edit.SheetView;

public final class InsertTableHandler implements ExportAction
{
	protected DocumentFragment fragment;
	protected Activity activity;

	public InsertTableHandler( DocumentFragment docsFragment )
	{
		fragment = docsFragment;
		activity = fragment.getActivity();
	}

	@Override
	public void cancelPending()
	{
		activity = null;
		fragment = null;
	}

	@Override
	public boolean perform( Object... args )
	{
		boolean bPlaceHolder = false;
		try
		{
			// The flag is optional: perform() with no arguments leaves it false.
			bPlaceHolder = (Boolean)args[0];
		}
		catch ( ArrayIndexOutOfBoundsException e )
		{
		}

		Intent intent = new Intent(activity, InsertTableActivity.class);
		intent.putExtra("id_place_holder", bPlaceHolder);
		intent.putExtra("doc_type", fragment.getDocumentConfig().getDocType());
		fragment.startActivityForResult( intent, 5 );
		return true;
	}

	@Override
	public void execute( Intent intent )
	{
		int row = intent.getIntExtra( "id_inserttable_row", 0 );
		int column = intent.getIntExtra( "id_inserttable_col", 0 );
		boolean isPlaceHolder = intent.getBooleanExtra("id_place_holder", false);

		// A zero row or column, as sent on Back, means nothing is done.
		if ( row == 0 || column == 0 )
			return;

		SheetView.getInstance().setScrollPositionAnimated(row, column, isPlaceHolder);
	}
}
