/*
 * Mode action that hands a document to an external print app. When attached to a fragment, it
 * first blocks printing of a modified document. It then launches the print app's view activity
 * with the file name if that package is installed, or opens the download screen otherwise. The
 * activity hook and release do nothing, and isReady always reports false.
 */
package com.privenex.polarisoffice.entbiz.gd.print.action;

import android.app.Activity;
import android.content.Intent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.print.PolarisPrintDownloadActivity;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.gd.printing.ModeController;
import com.privenex.util.DisplayUtil;

/**
 * 외부 출력 서비스를 실행하는 Action Class
 */
public final class PrintExternalAction implements ModeController{

	private PhSurfaceView surfaceView = null;
	private String fileName = null;

	public PrintExternalAction(final PhSurfaceView _surfaceView, String _fileName) {

		this.surfaceView = _surfaceView;
		this.fileName = _fileName;
	}

	@Override
	public final void attachActivity(final Activity _activity) {}

	@Override
	public final void attachFragment(final DocumentFragment _fragment) {
		EvInterface oEvInterface= EvInterface.getInterface();

		// A dirty document state or unsaved edits in the engine stop external printing here; dialog 28 is
		// shown and nothing is launched.
		if(_fragment.getDocumentConfig().isDirty() || oEvInterface.IDocumentModified_Editor()){
			_fragment.getActivity().showDialog(28);
			return;
			}

			// The package check decides between launching the installed print app and sending the
			// user to download it.
			if(DisplayUtil.isPackageInstalled(_fragment.getActivity(), "com.privenex.polarisprint2")){
			Intent intent = new Intent();

			intent.setAction("com.privenex.polarisprint2.PRINTVIEW");
			intent.setClassName("com.privenex.polarisprint2", "com.privenex.polarisprint2.OfficeLauncherActivity");
			// The file name given to the constructor is the only data passed to the print app.
			intent.putExtra("key_filename", this.fileName);

			_fragment.getActivity().startActivity(intent);
		} else{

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
