/*
 * Shows the spreadsheet function categories from a string array resource as a list. Tapping one
 * opens SheetInsertFunction for that category. When it returns a function name, that name is
 * passed back to this activity's caller as the result and this screen closes.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.privenex.base.BaseViewListActivity;
import com.privenex.document.extension.actionbar.ActionTitleBar;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public class SheetInsertFunctionList extends BaseViewListActivity
{
	/**
	 * Category names copied in onCreate in resource order, so a list position equals the array
	 * index.
	 */
	private ArrayList			functionNames= null;
	
	private SheetFunctionListAdapter functionAdapter = null;
	
	@Override
	protected final void onLocaleChanged() {
		setTitle( StringIds.insertFunctionTitle );
	}
	
	@Override
	public void onActivityResult( int requestcode, int resultcode, Intent data )
	{
		super.onActivityResult( requestcode, resultcode, data );
		// Cancelled or failed child results are ignored and the list stays open.
		if( resultcode != RESULT_OK )
			return;
		
		switch ( requestcode ) 
		{

		case 0:
			// Request code 0 is the only one used, by onListItemClick. The child's bundle under
			// EXTRA_INTENT is reused as the result bundle. A missing bundle leaves this screen
			// open with no result set.
			Bundle bundle = data.getBundleExtra( Intent.EXTRA_INTENT );
			if ( bundle != null )
			{
				String funcName = bundle.getString("function");
				Intent result = new Intent( "result" );
				bundle.putString( "function", funcName );
				result.putExtra( Intent.EXTRA_INTENT, bundle );
				setResult( RESULT_OK, result );
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView( LayoutIds.sheetInsertFunctionList );
		mActionBarController = new ActionTitleBar( this, ViewIds.actionTitleBar );	
		mActionBarController.setTitle( StringIds.insertFunctionTitle );
		mActionBarController.show();				
		setTitle( StringIds.insertFunctionTitle );
		
		String[] functionList = getResources().getStringArray( ArrayIds.functionCategories);
		int size = functionList.length;
		functionNames = new ArrayList();
		for (int i = 0 ; i < size ; i++)
			functionNames.add(i, functionList[i]);
		functionAdapter = new SheetFunctionListAdapter( this , this, functionNames );		
		setListAdapter( functionAdapter );		
	}
	
	@Override
	protected void onDestroy() {
		// Releases views from the root of the window that holds the title bar, and is skipped if
		// that bar is not found.
		View oActionTitleBar = findViewById( ViewIds.actionTitleBar );
		if( oActionTitleBar != null )
		{
			DisplayUtil.releaseViewTree( oActionTitleBar.getRootView() );
		}
		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent( this, SheetInsertFunction.class );
		// The tapped position is sent as the category index, matching the resource array order.
		intent.putExtra("key_sortType", position);
		this.startActivityForResult( intent, 0 );
	}	
}
