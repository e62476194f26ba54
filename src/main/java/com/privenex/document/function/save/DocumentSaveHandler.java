/*
 * Drives saving a document through the editing engine, both plain save into the current path and
 * save-as through a picker screen or dialog. Engine events and document commands arrive through
 * handleEvent and handleDocumentEvent, which choose between a direct saveDocument and the
 * startSaveAs picker. The picker's answer comes back as a DOC_SAVEAS command carrying the target
 * path. Before each engine save the code sends ON_SAVE_BEFORE, shows progress, locks orientation
 * and marks the document editable. The execute callback undoes those steps, resets undo history,
 * runs any pending export and sends ON_SAVE_AFTER.
 */
package com.privenex.document.function.save;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.privenex.base.DebugLog;
import com.privenex.common.AppSettings;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.AppPaths;
import com.privenex.config.Limits;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportFunction;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.util.KeyboardUtil;
import com.privenex.office.DocumentConfig;
import com.privenex.office.DocumentSession;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.SaveType;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.EncryptedStatFs;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.porting.DialogHelper;
import com.privenex.sdk.IntentProvider;
import com.privenex.sdk.SaveAction;
import com.privenex.sdk.SaveEventListener;
import com.privenex.sdk.SaveMode;
import com.privenex.sdk.SettingsHolder;

import java.io.IOException;

/**
 * The fragment and its cached config are shared by every method; docInfo is read once in the
 * constructor and that reference is used from then on.
 */
public class DocumentSaveHandler implements SaveFunctionListener {
	protected DocumentFragment fragment;
	protected DocumentConfig docInfo;

	protected int saveMenuMode = 0; // 0:save as 1:save
	/**
	 * Set only by ON_SAVE under the vendor policy for template files; startSaveAs reads it to pick
	 * the SAVE action and then clears it.
	 */
	protected boolean pendingSaveAs = false;

	public DocumentSaveHandler(DocumentFragment fragment) {
		this.fragment = fragment;
		docInfo = this.fragment.getDocumentConfig();
	}

	/**
	 * Returning false also clears the complex-column-checked flag, and callers then skip saving
	 * entirely; otherwise it returns true.
	 */
	private boolean canSave() {
		// always false in this build
		if( "FT01".equals("FT03")  &&  docInfo.isComplexColumnChecked() == false  &&  EvInterface.getInterface().IIsComplexColumn() == true ) {
			docInfo.setComplexColumnChecked(false);
			return false;
		}
		return true;
	}
	/**
	 * Maps the current orientation to a fixed requested-orientation code so the screen cannot
	 * rotate mid-save; execute later restores the unspecified orientation. Orientations other than
	 * portrait or landscape leave the request unchanged.
	 */
	private void lockOrientation() {
		if(fragment.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			fragment.getActivity().setRequestedOrientation(7);
		}
		else {
			if(fragment.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
				fragment.getActivity().setRequestedOrientation(6);
			}
		}
	}

	/**
	 * Builds "<stem>_backup.<ext>" beside the document, e.g. "/sd/a.docx" becomes
	 * "/sd/a_backup.docx". The path must contain a dot, which saveDocument checks before calling.
	 */
	private String getBackupPath() {
		String backupName = null;
		String oArg2[] = new String[] { null, null };

		String strCurPath = docInfo.getFilePath();

		int nIndex = strCurPath.lastIndexOf('.');
		oArg2[0] = strCurPath.substring(0, nIndex);
		oArg2[1] = strCurPath.substring(nIndex + 1);

		String filePath = oArg2[0];
		filePath += "_backup";
		filePath += ".";
		filePath += oArg2[1];

		SecureFileTree file = new SecureFileTree(filePath);

		// If its length is larger than the limit, we make a numbered file name.
		int tempPathLength = filePath.lastIndexOf('/');
		// Length of the last path segment including its leading '/', compared against the
		// file-name limit plus room for an extension.
		tempPathLength = filePath.length() - tempPathLength;
		int limitPathLength = Limits.MAX_FILE_NAME_LENGTH + 5;
		if (file.exists() || tempPathLength >= limitPathLength) {
			// Tries "(1)" through "(999)" and returns the first candidate that does not exist,
			// e.g. "/sd/a_backup(1).docx". If all are taken the empty string is returned.
			for (int i = 1; i < 1000; i++) {
				String countStr = String.format("(%d)", i);
				String name = file.getName();
				String ext = "";
				int length = Limits.MAX_FILE_NAME_LENGTH;

				// if it is not directory, it should be separated to name and ext
				if (!file.isDirectory()) {
					int index = name.lastIndexOf('.');
					// When a dot is found past position 0, the extension including its dot is
					// split off so the counter goes before it.
					if (index > 0 || name.length() - index <= 5) {
						ext = name.substring(index);
						name = name.substring(0, index);
					}

					length += 5;
				}

				int bufLength = length - (name + countStr + ext).length();
				// If stem, counter and extension overflow the limit, only the stem is shortened.
				// For example "(1)" plus ".docx" takes 8 characters, so the stem keeps length
				// minus 8.
				if (bufLength < 0) {
					name = name.substring(0, length - (countStr + ext).length());
				}

				if (!new SecureFileTree(file.getParent() + "/" + name + countStr + ext).exists())
					return new SecureFileTree(file.getParent() + "/" + name + countStr + ext).getAbsolutePath();
			}
			backupName = "";
		}
		else {
			backupName = file.getAbsolutePath();
		}

		return backupName;
	}

	@Override
	public void handleEvent(EngineEvent event) {
		switch (event) {
		case ON_SAVE:
		case ON_SAVE_MULTIINSTANCE:
			// Recorded so startSaveAs can pass it as "key_save_menu" when a picker is needed.
			saveMenuMode = 1;// save
			if( MdmVendorPolicy.hasPolicyO() && ((DocumentSession) docInfo).isTemplateFile() ){
				pendingSaveAs = true;
				saveOrSaveAs();
			} else {
				if (canSave()) {
					if (EvInterface.getInterface().IDocumentModified_Editor() || EvInterface.getInterface().IPDFUpdated() ) {
						DialogHelper.enabled = true;
					}

					boolean bExistingFile = FileNameUtil.isExistingFile(docInfo.getFilePath());
					// Falls back to the save-as picker when direct save is off and the file is not
					// on disk yet or is a new document; otherwise it overwrites in place.
					if( !SettingsHolder.getInstance().isDirectSaveEnabled() && (bExistingFile == false || ((DocumentSession) docInfo).isNewDocument()) ) {
						saveOrSaveAs();
					} else {
						saveDocument();
					}
				}
			}
			break;

		case ON_SAVEAS:
		case ON_SAVEAS_RESULT_MULTIINSTANCE:
			saveMenuMode = 0;// save as
			saveOrSaveAs();
			break;
		// Writes a copy named after the current document into a cache directory under the app
		// root. The vendor policy receives the copy path, and the engine then saves there with
		// mode 1.
		case ON_SAVE_BACK:
			{
				String docPath = docInfo.getFilePath();
				String title = docPath.substring(docPath.lastIndexOf(SecureFileTree.separator)+1);

				String briefcaseRoot = FileNameUtil.getRootPath("office", true, fragment.getActivity());
				SecureFileTree briefcaseRootFile = new SecureFileTree("/cache");
				if( !briefcaseRootFile.exists() || !briefcaseRootFile.isDirectory() ){
					briefcaseRootFile.mkdir();
				}
				briefcaseRoot += briefcaseRootFile.getAbsolutePath();
				FileNameUtil.makeDirs(briefcaseRoot);

				String filePathCopyTo = briefcaseRoot + SecureFileTree.separator + title;
				MdmVendorPolicy.sendStringPair(filePathCopyTo, MdmVendorPolicy.getStringFiftyEight());

				EvInterface.getInterface().ISaveDocument(filePathCopyTo, 1);
			}
			break;
		}
	}

	@Override
	public void handleDocumentEvent(EngineCommand action, Object... params) {
		switch (action) {
		case DOC_SAVE:
			saveDocument();
			break;

		case DOC_SAVEAS:
			// params[0] must be the picker's result Intent, with the chosen path under
			// "key_new_file".
			Intent cntIntent = (Intent) params[0];

			if(cntIntent != null && docInfo != null) {
				String saveFilePath = cntIntent.getStringExtra( "key_new_file" );	//saveAs file path

				String currentFilePath = docInfo.getFilePath();
				DocumentEngine.getInstance();
				int docTypeCurrent = DocumentEngine.getDocTypeByExtension(currentFilePath);
				DocumentEngine.getInstance();

				// Save-as runs only when the target extension maps to the same document type as
				// the current file; a mismatch does nothing, with no progress and no save.
				if( docTypeCurrent == DocumentEngine.getDocTypeByExtension(saveFilePath) ){

					EvInterface.getInterface().ISetSummaryData(2, null, AppSettings.getSetting(fragment.getActivity()), null );
					EvInterface.getInterface().ISetSummaryData(4, null, null, AppSettings.getSetting(fragment.getActivity()) );

					// on save before
					fragment.execute(EngineEvent.ON_SAVE_BEFORE, 0, 0, 0, 0, new Object[] { SaveType.SAVE_AS });
					// Unlike saveDocument, progress here is shown with true and without a vendor
					// check.
					fragment.showProgress(ViewProgressType.SAVE, new Object[] { true });

					// lock the orientation
					lockOrientation();

					// word document is reflowed.
					if ((docInfo.getDocType() == 1 || docInfo.getDocType() == 6)
							&& fragment.isDocumentModified()) {
						fragment.postDocAction(EngineCommand.DOC_REFLOW);
					}

					// set to be editable
					docInfo.setEditable(true);
					docInfo.setComplexColumnChecked(true);

					// 현재 path를 기억해 놓는다.
					docInfo.setLastPath(saveFilePath);

					boolean newFile = true;

					// Engine types 1, 7, 5 and 3 are saved with flag 0, all others with 2;
					// saveDocument uses the same rule.
					if ( docInfo.getEngineType() == 1 || docInfo.getEngineType() == 7
							|| docInfo.getEngineType() == 5 || docInfo.getEngineType() == 3 ) {
						newFile = false;
					}

					// For engine type 18 under the vendor flag, the current file's data is read
					// into memory through the engine's file calls. It is saved back to the current
					// path rather than the chosen one, and progress completion is posted to the
					// main loop.
					if (MdmVendorPolicy.isAirwatchFlagM() && docInfo.getEngineType() == 18) {
						EvInterface.getInterface().ILoadMFileData(currentFilePath);

						int foHandle = EvInterface.getInterface().IOpenMFile(currentFilePath, "r");
						int imsize = EvInterface.getInterface().IGetLengthMFile(foHandle);
						byte[] imageResult = new byte[imsize];
						EvInterface.getInterface().IReadMFile(foHandle, imageResult);
						EvInterface.getInterface().ICloseMFile(foHandle);

						EvInterface.getInterface().ISaveMFile(currentFilePath, false);

						new Handler().post(new SaveProgressRunnable(this));
					}
					else {
						EvInterface.getInterface().ISaveDocument(saveFilePath, (newFile) ? 2 : 0);
					}

					// 기존 파일 경로 삭제
					EvInterface.getInterface().DeleteOpenedFileList(currentFilePath);
					// 신규로 save as 한 경로 추가
					EvInterface.getInterface().AddOpendFileList(saveFilePath, docInfo.getTempPath());
				}
			}
			break;
		}
	}

	protected final void scanMediaFile(String path) {
		Uri uri = Uri.parse("file://"+path);
		fragment.sendActivityBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
	}

	protected boolean isBackupEnabled() {
		// Backups are off unless the user preference has been set.
		return AppPreferences.getInstance().getBooleanKey(fragment.getActivity(), AppPreferences.KeySet.KEY_BACKUP_ON_OFF, false);
	}

	protected void startSaveAs() {
		int nAllFormat = docInfo.getDocumentCode();

		// 기존 파일 or 신규 파일
		if (FileNameUtil.isExistingFile(docInfo.getFilePath())) {
			// Adds 65536 (bit 16) when the file already exists, e.g. document code 3 becomes
			// 65539, so the picker can tell existing from new files.
			nAllFormat += 65536;
		} else {
			nAllFormat += 0;
		}

		String defaultPath = new String(docInfo.getFilePath());
		// For files not yet on disk, the picker starts in the preferred start folder. If that
		// preference is unset it falls back to a vendor-specific documents path or external
		// storage, and keeps the current file name.
		if (!FileNameUtil.isExistingFile(docInfo.getFilePath())
				&& MdmVendorPolicy.isNotCheckPoint())
		{
			String stDefaultPath = (MdmVendorPolicy.vendor == MdmVendor.GOOD) ?
				AppPaths.documentsPath : Environment.getExternalStorageDirectory().toString();

			stDefaultPath = AppPreferences.getInstance().getStringKey(fragment.getActivity(),
					AppPreferences.KeySet.KEY_START_FOLDER, stDefaultPath);
			defaultPath = stDefaultPath + "/" + FileNameUtil.getFileName(docInfo.getFilePath());
		}

		Intent intSaveAs = null;
		if (MdmVendorPolicy.hasPolicyOForBf()) {
			if (pendingSaveAs) {
				IntentProvider provider = SettingsHolder.getInstance().getSettings().tag;
				SaveAction saveAction = SaveAction.SAVE;
				intSaveAs = provider.getIntent();
			} else {
				IntentProvider provider = SettingsHolder.getInstance().getSettings().tag;
				SaveAction saveAction = SaveAction.SAVEAS;
				intSaveAs = provider.getIntent();
			}

			pendingSaveAs = false;
		} else {
			// This class returns null here, so without the vendor policy nothing is shown unless a
			// subclass overrides createSaveIntent.
			intSaveAs = createSaveIntent();
		}

		if (intSaveAs != null) {
			// On tablets or under the policy the picker runs as an activity. Otherwise it is a
			// dialog, and the extras are attached only for doc type 5 or, under the vendor flag,
			// doc type 7. Both routes use request code 12.
			if ((DisplayUtil.isTabletMode(fragment.getActivity().getApplicationContext())) || (MdmVendorPolicy.hasPolicyOForBf())) {
				intSaveAs.putExtra("key_filename", docInfo.getEngineType());
				intSaveAs.putExtra("key_current_file", defaultPath);
				intSaveAs.putExtra("key_content_mode", nAllFormat);
				intSaveAs.putExtra("key_save_menu", saveMenuMode);
				fragment.startActivityForResult(intSaveAs, 12);
			} else {
				if (docInfo.getDocType() == 5) {
					intSaveAs.putExtra("key_filename", docInfo.getEngineType());
					intSaveAs.putExtra("key_current_file", defaultPath);
					intSaveAs.putExtra("key_content_mode", nAllFormat);
					intSaveAs.putExtra("key_save_menu", saveMenuMode);
				}

				if (MdmVendorPolicy.isAirwatchFlagM() && docInfo.getDocType() == 7) {
					intSaveAs.putExtra("key_filename", docInfo.getEngineType());
					intSaveAs.putExtra("key_current_file", defaultPath);
					intSaveAs.putExtra("key_content_mode", nAllFormat);
					intSaveAs.putExtra("key_save_menu", saveMenuMode);
				}
				fragment.showDialogForResult(ViewDialogType.SAVE_AS_VIEW, intSaveAs, 12, new Object[] { "save_as_view" });
			}
		}
	}

	@Override
	public void execute(ExportFunction exportFunction, Object... data) {
		fragment.dismissProgress(ViewProgressType.SAVE);
		fragment.dismissProgress(ViewProgressType.PDF_EXPORT);

		// unlock orientation
		DisplayUtil.setOrientationLock(fragment.getActivity(), false);

		// Undo and redo history is cleared after a successful save only when the document is
		// unlocked, visible, has entries and the policy allows it.
		if(docInfo.isLocked() == false && (EvInterface.getInterface().IGetTopUndoDataInfo() != 0 || EvInterface.getInterface().IGetTopRedoDataInfo() != 0) && !docInfo.isHidden()
				&& !MdmVendorPolicy.isUndoResetBlocked()) {
			EvInterface.getInterface().ISetResetUndoData();
		}

		// set to be not editable
		docInfo.setEditable(false);

		// user can changes a screen orientation
		fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		if (MdmVendorPolicy.hasPolicyU()) {
			if (exportFunction != null && exportFunction.isSaved()) {
				SaveEventListener listener = SettingsHolder.getInstance().getSettings().saveEventListener;
				SaveMode saveMode = SaveMode.OPEN_IN;
			} else {
				SaveEventListener listener = SettingsHolder.getInstance().getSettings().saveEventListener;
				SaveMode saveMode = SaveMode.SAVE;
			}
		}

		if (exportFunction != null && exportFunction.isSaved()) {
			// data[0] must be an Integer result. For -19 and 1 the PDF written is opened, then the
			// export is reset; otherwise the source file is opened, as no PDF was written.
			switch( (Integer)data[0] ) {
			case -19:
			case 1:
				exportFunction.doExport(false);
				exportFunction.reset();
				break;
			default:
				exportFunction.doExport(false);
				break;
			}
		} else if( MdmVendorPolicy.vendor == MdmVendor.GOOD && MdmVendorPolicy.isFlagEOrGood() ) {
			MdmVendorPolicy.handleGoodServiceIntent(fragment.getActivity());
		}

		// The caller's data array is passed through unchanged to ON_SAVE_AFTER listeners.
		fragment.execute(EngineEvent.ON_SAVE_AFTER, 0, 0, 0, 0, data);
	}

	protected Intent createSaveIntent(){
		return null;
	};

	private boolean copyFile(SecureFileTree src, SecureFileTree dst) {
        CopyingInputStream cis = null;
        PLFileOutputStream dest = null;
		int  available;
		int  blocksize;

		try {
			// Free space is read for the destination's directory; if that fails the partial
			// destination is deleted and a not-enough-space message is shown.
			EncryptedStatFs stat = new EncryptedStatFs(dst.getParent());
			available = stat.getAvailableBlocks();
			blocksize = stat.getBlockSize();
		} catch(IllegalArgumentException e) {
			dst.delete();
			ToastHelper.instance.showFragmentMessage(fragment, StringIds.NOT_ENOUGH_SPACE);
			return false;
		}

		boolean copied = false;
		try {
			long size = src.length();
			cis = new CopyingInputStream(src);
			dest = new PLFileOutputStream(dst);

			// Required free bytes: files over 5 MiB need size plus 2.5 MiB, smaller ones need 1.5
			// times size. For example, a 2 MiB file needs 3145728 bytes, which is 768 blocks of
			// 4096.
			long allowsize = (size > 5242880L) ? (2621440L + size) : (size / 2L + size);
			if( available < allowsize / blocksize ) {
				// There is no enough space
				dst.delete();
			} else {
				int inputDoneLength = 0;
				// Copies in 64 KiB chunks until the byte count reaches the source length measured
				// before opening.
				while (inputDoneLength < size) {
					inputDoneLength += cis.copyTo(65536, dest);
				}
				copied = true;
			}
		} catch(Exception e) {
			new Throwable().getStackTrace();
            DebugLog.logCall();
			ToastHelper.instance.showFragmentMessage(fragment, StringIds.NOT_ENOUGH_SPACE);
		}
		finally {
			try {
				if (cis != null) {
                    cis.close();
                }
				if (dest != null) {
                    dest.close();
                }
			} catch(IOException e) {
				// A failure while closing either stream makes the copy report failure even if all
				// bytes were written.
				return false;
			}
		}

		// When space was short or an exception occurred, the method returns before the media scan.
		if (!copied) {
			return false;
		}

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            scanMediaFile(dst.toString());
        }
		return true;
	}

	@Override
	public void requestRefresh() {
	}

	protected final void saveOrSaveAs() {
		if( canSave() ) {
			// Hides the soft keyboard using the surface view's window token before opening the
			// picker.
			KeyboardUtil.hideKeyboardFromFragment(fragment, fragment.getSurfaceView2().getWindowToken());
			startSaveAs();
		}
	}

	/**
	 * Saves in place to the current path. Callers reach it from ON_SAVE when direct save applies,
	 * or from a DOC_SAVE command.
	 */
	protected final void saveDocument() {
		{
			// set summary data
			EvInterface.getInterface().ISetSummaryData(4, null, null, AppSettings.getSetting(fragment.getActivity()) );

			// on save before
			fragment.execute(EngineEvent.ON_SAVE_BEFORE, 0, 0, 0, 0, new Object[] { SaveType.SAVE });

			// Under that vendor check no save progress is shown, but execute still dismisses it.
			if( MdmVendorPolicy.isNotIbm() ) {
				fragment.showProgress(ViewProgressType.SAVE, new Object[] { false });
			}

			// lock the orientation
			lockOrientation();

			// word document is reflowed.
			if (docInfo.getDocType() == 1 && fragment.isDocumentModified()) {
				fragment.postDocAction(EngineCommand.DOC_REFLOW);
			}

			String saveFilePath = docInfo.getFilePath();

			// backup copy of the file before saving
			if( isBackupEnabled() ) {
				SecureFileTree sourceFile = new SecureFileTree(saveFilePath);
				// The default backup name appends ".bak" to the whole path, e.g. "/sd/notes"
				// becomes "/sd/notes.bak".
				String destFilePath = saveFilePath + ".bak";

				int nDotPos = docInfo.getFilePath().lastIndexOf('.');

				// getBackupPath is used only when the last dot is past index 0, lies within the
				// final five characters and is not the last one. For example "/sd/a.docx" (length
				// 10, dot at 5) qualifies.
				if( nDotPos > 0 &&
						(nDotPos > (docInfo.getFilePath().length() - 6) && nDotPos != (docInfo.getFilePath().length() - 1))
				)
				{
					destFilePath = getBackupPath();
				}

				SecureFileTree destFile = new SecureFileTree(destFilePath);
				// The copy result is ignored; the engine save below runs whether or not the backup
				// succeeded.
				copyFile(sourceFile, destFile);
			}

			// set to be editable
			docInfo.setEditable(true);

			boolean newFile = true;

			if ( docInfo.getEngineType() == 1 || docInfo.getEngineType() == 7
					|| docInfo.getEngineType() == 5 || docInfo.getEngineType() == 3 ) {
				newFile = false;
			}

			EvInterface.getInterface().ISaveDocument(saveFilePath, (newFile) ? 2 : 0);
		}
	}
}
