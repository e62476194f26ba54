/*
 * Hosts the PDF document screen: onCreate sets the PDF layout, and getDocumentFragment looks up
 * the fragment in that layout and caches it. While the lookup finds nothing, the field stays null
 * and each call repeats the lookup.
 */
package com.privenex.document.pdf;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PdfActivity extends PolarisBaseActivity{

	DocumentFragment fragment;
	
	/**
	 * 현재 액티비티에서 사용중인 도큐먼트 프레그먼트를 반환한다.
	 */
	@Override
	public final DocumentFragment getDocumentFragment() {

		if( null == fragment )
		{
			fragment = (DocumentFragment) getFragmentManager().findFragmentById(ViewIds.documentFragment);
		}
		return fragment;
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( LayoutIds.pdfActivity );
	}
}
