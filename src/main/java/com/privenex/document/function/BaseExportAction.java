/*
 * Starts an export of the open document and later runs it. perform builds an intent and works out
 * the target path. When MdmVendorPolicy.hasPolicyOForBg is set, the intent comes from the
 * settings' intent provider. Otherwise it comes from createIntent, which returns null here.
 * perform then launches the intent with request code 29, either as a dialog or as an activity.
 * execute takes "key_new_file" from the result intent, marks the document locked and saving, shows
 * progress and calls the engine. With the base createIntent and no policy, perform launches
 * nothing but still returns true.
 */
package com.privenex.document.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.DocumentConfig;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.IntentProvider;
import com.privenex.sdk.SaveAction;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

public class BaseExportAction implements ExportAction {

	/* PROPERTY */
	protected DocumentFragment fragment;
	protected DocumentConfig document;
	protected Activity activity;

	/* CONSTRUCTOR */
	public BaseExportAction(DocumentFragment fragment) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		this.document = fragment.getDocumentConfig();
	}
	
	@Override
	public final void cancelPending() {}

	/* INTERFACE METHOD */
	@Override
	public final boolean perform(Object... value) {
		/* save */
		int nSaveMode = 0;
		// The mode starts at 0, so it ends up equal to the document code.
		nSaveMode += document.getDocumentCode();
	
		Intent intent = null;

		if (MdmVendorPolicy.hasPolicyOForBg()) {	
			IntentProvider provider = SettingsHolder.getInstance().getSettings().intentProvider;
			SaveAction action = SaveAction.PDFEXPORT;
			intent = provider.getIntent();
		}else{
			intent = createIntent();
		}

		/* PDF export */
		String currentFile = new String(document.getFilePath());
		// A path that fails isValidPath is rebuilt from its file name. The folder is external
		// storage, or AppPaths.documentsPath for the GOOD vendor. For example, "a.docx" becomes
		// "<storage>/a.docx".
		if (!FileNameUtil.isValidPath(document.getFilePath())) {
			String baseExportPath = Environment.getExternalStorageDirectory().toString();
			if(MdmVendorPolicy.vendor == MdmVendor.GOOD)
			{
				baseExportPath = AppPaths.documentsPath;
			}
			currentFile = new StringBuilder(String.valueOf(baseExportPath)).append("/").append(FileNameUtil.getFileName(document.getFilePath())).toString();
		}

		String we = SettingsHolder.getInstance().getSettings().viewerOptions.pdfOutputPath;
		// The configured pdfOutputPath is used only when it is non-empty, exists and is valid,
		// combined with the document path by buildPath. Otherwise currentFile is used.
		String path = !TextUtils.isEmpty(we) && FileNameUtil.exists(we) && FileNameUtil.isValidPath(we) ? FileNameUtil.buildPath(we, document.getFilePath()) : currentFile;

		if (intent != null) {
			// "key_filename" carries the engine type value, not a file name.
			intent.putExtra("key_filename", document.getEngineType());
			intent.putExtra("key_current_file", path);
			intent.putExtra("key_content_mode", nSaveMode);
			// Non-phone screens without the policy get an EXPORT dialog. Phones, and any device
			// with the policy, start the activity directly. Both use request code 29.
			if (!DisplayUtil.isPhone(activity)
					&& !MdmVendorPolicy.hasPolicyOForBg()) {
				fragment.showDialogForResult(ViewDialogType.EXPORT, intent, 29, new Object[] { "export" });
			} else {
				fragment.startActivityForResult(intent, 29);
			}
		}
		return true;
	}

	@Override
	public void execute(Intent intent) {
		// The flags and the save path are set before the engine call begins.
		document.setLocked(true);
		document.setSaving(true);
		String newFile = intent.getStringExtra("key_new_file");
		document.setSavePath(newFile);

		DisplayUtil.setOrientationLock(activity, true);
		fragment.showProgress(ViewProgressType.PDF_EXPORT, new Object[] { document });
		/* start export */
		boolean bIncludePenDraw = intent.getBooleanExtra("key_save_include_pendraw", false);
		
		// With sdkEnabled the engine is asked for IExportPDF, and the pen-drawing flag is not
		// used. Otherwise ISaveDocument gets 2 when pen drawings are included and 0 when not.
		if(MdmVendorPolicy.sdkEnabled){
			int result[] = new int[1];
			EvInterface.getInterface().IExportPDF(newFile , 0, result, 2);
		}else{
			EvInterface.getInterface().ISaveDocument(newFile, (bIncludePenDraw==true)?2:0);
		}
	}
	
	/**
	 * Subclasses override this to return their picker activity's intent. A null here means perform
	 * launches nothing.
	 */
	protected Intent createIntent(){
		return null;  
	}
}
