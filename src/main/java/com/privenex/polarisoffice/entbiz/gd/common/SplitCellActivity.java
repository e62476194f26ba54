/*
 * Shows the split-cell layout and passes the document style from the launching intent to the
 * layout's fragment so it can theme itself.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Intent;
import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SplitCellActivity extends CommonActivity {
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView(LayoutIds.splitCell);
		
		Intent i = getIntent();
		// Falls back to the common style when the intent has no style_type extra.
		int nCodeStyle = i.getIntExtra( "style_type", DocType.eCOMMON.getCode() );		
		DocType nStyle = DocTypeResources.getTypeFromCode( nCodeStyle );
		
		// The fragment is declared in the layout, so it can be found only after setContentView has
		// run.
		SplitCellFragment frag = (SplitCellFragment)getFragmentManager().findFragmentById(ViewIds.splitCellFragment);
		frag.setTheme(nStyle);
	}
}
