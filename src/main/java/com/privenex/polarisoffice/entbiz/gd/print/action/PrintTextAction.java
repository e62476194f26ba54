/*
 * Mode action for printing a text document through the external print app, launching it with the
 * file name when it is installed and the download screen otherwise. The other hooks do nothing,
 * and isReady is always false.
 */
package com.privenex.polarisoffice.entbiz.gd.print.action;

import android.app.Activity;
import android.content.Intent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.print.PolarisPrintDownloadActivity;
import com.privenex.document.text.control.EditCtrl;
import com.privenex.polarisoffice.entbiz.gd.printing.ModeController;
import com.privenex.util.DisplayUtil;

/**
 * 텍스트 문서 출력을 실행하는 Action Class
 */
public final class PrintTextAction implements ModeController{

	private String fileName = null;
	private EditCtrl editCtrl = null;

	public PrintTextAction(EditCtrl editCtrl, String _fileName) {

		this.fileName = _fileName;
		this.editCtrl = editCtrl;
	}
	@Override
	public final void attachActivity(final Activity _activity) {}

	@Override
	public final void attachFragment(final DocumentFragment _fragment) {

		boolean singlePage = this.editCtrl.isSinglePage();
		// Printing is refused with dialog 28 when the loaded page text is empty, or whenever the
		// editor reports a single page, even if that page has text.
		if((this.editCtrl.isPageTextLoaded() && this.editCtrl.getText().toString().equals("")) || singlePage) {
			_fragment.getActivity().showDialog(28);
			return;
		}

	    if(DisplayUtil.isPackageInstalled(_fragment.getActivity(), "com.privenex.polarisprint2")){
	    	Intent intent = new Intent();
	    	intent.setAction("com.privenex.polarisprint2.PRINTVIEW");
	    	intent.setClassName("com.privenex.polarisprint2", "com.privenex.polarisprint2.OfficeLauncherActivity");
	    	intent.putExtra("key_filename", this.fileName);

	    	_fragment.getActivity().startActivity(intent);
	    } else {
	    	// Without the print app installed, the user is sent to the download activity instead.
	    	Intent intent = new Intent(_fragment.getActivity(), PolarisPrintDownloadActivity.class);
	    	_fragment.getActivity().startActivity(intent);
	    }
	}
	@Override
	public final void release() { }

	@Override
	public final Boolean isReady() {
		return false;
	}
}
