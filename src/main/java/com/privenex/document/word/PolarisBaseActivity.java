package com.privenex.document.word;

import android.os.Bundle;
import android.view.Window;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.porting.PLActivity;

public abstract class PolarisBaseActivity extends PLActivity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestFeature must run before any content is set, so it comes before super.onCreate.
		getWindow().requestFeature( Window.FEATURE_NO_TITLE );
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * @brief Back Key 이벤트 처리
	 */
	@Override
	public void onBackPressed() {
		
		// Fragment에서 BackKey 이벤트 처리
		DocumentFragment fragment = this.getDocumentFragment();
		// The key always goes to the fragment; super is never called, so the activity does not
		// finish here.
		if(fragment != null)
			fragment.onBackPressed();
	}
	
	/**
	 * @brief DocumentFragment Activity의 하위 Fragment를 리턴
	 */
	public abstract DocumentFragment getDocumentFragment();
}
