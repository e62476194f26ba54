/*
 * Lets the user choose the name, folder and format of an exported copy of the current file, either
 * as its own activity or as a fragment shown in a dialog. initFromIntent reads the request from
 * the activity's intent or from setPendingIntent and fills FileInfo. It also sets the extension
 * button to a fixed format or to a format chooser, depending on the export type. As the user types
 * or changes folder, validateName and isNameAvailable enable the OK control only for a non-empty
 * name whose target file does not exist. onActionBarEvent then returns the chosen path with the
 * pen-drawing flag, or for jpg and png asks for a page range first.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.file.ErrorMessages;
import com.privenex.base.file.FileInfo;
import com.privenex.common.StoragePaths;
import com.privenex.common.StorageTypeResolver;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.DialogFactory;
import com.privenex.common.dialog.IntResultCallback;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.AppPaths;
import com.privenex.config.Limits;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.pdf.PdfImageExtensionFilter;
import com.privenex.document.sheet.popupwindows.ExtensionFileFilter;
import com.privenex.document.word.popup.SupportedFileTypes;
import com.privenex.fileicon.FileNameInputFilters;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.dropdown.DropdownMenu;
import com.privenex.porting.DialogHelper;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFragment;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

public class ExportFragment extends PLFragment implements ActionBarListener {
	
	Activity hostActivity = null;
	private FileNameInputFilters nameFilter = null;
	/**
	 * Request used in place of the activity's intent when the screen runs as a fragment; it must
	 * be set before initFromIntent runs in that mode.
	 */
	private Intent pendingIntent = null;
	/**
	 * Set when the request carried PDFSaveToEmail; it is copied back into the result intent.
	 */
	boolean saveToEmail = false;
	
	protected ActionBarManager	actionBar;
	
	FileInfo 			fileInfo;
	private int 		exportType;
	
	private int 		contentMode;

	private int 		contentOption;
	private int 		storageType = 1;
	private String 		lastFileName 	= null;
	private String 		lastFolder 		= null;
	private String 		lastExtension 	= null;
	
	
	FileNameWatcher textWatcher = null;

	Button extensionButton = null;
	private TextView hintView = null;
	private TextView warningView = null;
	private TextView titleView = null;
	LinearLayout errorLayout = null;
	EditText nameEdit = null;
	private ImageView iconView;
	
	private TextView pathView;

	CheckBox includePenDrawCheck = null;
	String resultPath;

	private int rangeMode;
	protected int mode = 0;
	
	/**
	 * Whether the extension button accepts clicks; applied once, after the export-type switch in
	 * initFromIntent.
	 */
	private boolean popupEnabled = false;

	/**
	 * Format chooser attached to the extension button for export types that let the user pick a
	 * format; repositioned on configuration changes.
	 */
	private DropdownMenu activePopup;
	/**
	 * Dialog whose positive button setOkEnabled toggles when the screen is not its own activity.
	 */
	private AlertDialog confirmDialog = null;
	
	protected DocType editorType = DocType.eCOMMON;
	/**
	 * While true and the vendor policy string is set, the path line shows the configured default
	 * folder name instead of the real folder; a folder pick that returns no storage type clears
	 * it.
	 */
	boolean useDefaultPath = true;

	View.OnClickListener nameClickListener = new TextColorResetListener(this);
	
	public final void setRangeMode(int mode) {
		rangeMode = mode;
	}
	
	public final void setConfirmDialog(AlertDialog dialog) {
		confirmDialog = dialog;
	}
	
	public final void setPendingIntent(Intent i) {
		pendingIntent = i;
	}
	
	/**
	 * Receives the page-range choice for jpg and png export.
	 */
	IntResultCallback rangeListener = new SaveDialogListener(this);
	
	public ExportFragment() {
	}
	
	/**
	 * Uses the activity's intent in activity mode and pendingIntent otherwise; with no intent,
	 * nothing is set up.
	 */
	public final void initFromIntent() {
		Intent intent = null;
		
		if (DisplayUtil.isActivityMode(getActivity())) {
			intent = getActivity().getIntent();
		} else {
			intent = pendingIntent;
		}

		
		if (intent != null) {
			// The int under this key becomes exportType, which drives the switch below and the
			// per-page image check in isNameAvailable.
			exportType = intent.getIntExtra("key_filename", 0);
			
			if (DisplayUtil.isActivityMode(getActivity())) {
				editorType = DocTypeResources.getTypeFromFormatCode(exportType);
				actionBar = new DocumentActionBarController(getActivity(), this, ActionBarCommand.EXPORT, editorType);
				actionBar.onPause();
			}
			
			fileInfo = new FileInfo();
			fileInfo.viewMode = 1;
			
			int mode = intent.getIntExtra("key_content_mode", 0);
			// The extra packs two values, the quotient by 65536 as content mode and the remainder
			// as content option: 65539 gives mode 1 and option 3.
			contentMode = mode / 65536;
			contentOption = mode % 65536;
			
			String fullPath = intent.getStringExtra("key_current_file");
			// Splits at the last slash; a value without one is taken as a bare file name placed in
			// the default root.
			int pPos = fullPath.lastIndexOf('/');
			String fileName;
			if ( pPos >= 0 ) {
				fileInfo.directory = fullPath.substring(0, pPos);
				fileName = fullPath.substring(pPos + 1);
				if ( fileName.length() > Limits.MAX_FILE_NAME_LENGTH ) 
					fileName = fileName.substring( 0, Limits.MAX_FILE_NAME_LENGTH );
				
				// App data folders are not offered as the export location; the directory falls
				// back to the documents path under the GOOD vendor, or to external storage
				// otherwise.
				if(fileInfo.directory.contains("data/com.")
						|| fileInfo.directory.contains(AppPaths.appDataPath)) {
					if(MdmVendorPolicy.vendor==MdmVendor.GOOD){
						fileInfo.directory=AppPaths.documentsPath;
					} else {
						fileInfo.directory = Environment.getExternalStorageDirectory().toString();
					}

				}
				if(MdmVendorPolicy.vendor==MdmVendor.GOOD) {
					if(!fileInfo.directory.startsWith(AppPaths.documentsPath)) {
						fileInfo.directory=AppPaths.documentsPath;
					}
				}
			} else {
				if(MdmVendorPolicy.vendor==MdmVendor.GOOD){
					fileInfo.directory=AppPaths.documentsPath;
				} else {
					fileInfo.directory = Environment.getExternalStorageDirectory().toString();
				}
				
				fileName = fullPath;
			}
			
			// Base name is everything before the last dot, so report.v2.docx gives report.v2; the
			// old extension is dropped because the target extension comes from contentOption.
			pPos = fileName.lastIndexOf('.');
			if ( pPos >= 0 ) {
				fileInfo.baseName = fileName.substring(0, pPos);
			} 
			else
				fileInfo.baseName = fileName;

			fileInfo.extension = FileNameUtil.getExtension( contentOption, false);
			// 문서의 확장자를 기본으로 export한다.
			
			if (fileInfo.extension == null) {
				// An unknown content option ends the request as cancelled; only activity mode also
				// finishes the screen.
				getActivity().setResult(Activity.RESULT_CANCELED);
				if (DisplayUtil.isActivityMode(getActivity())) {
					getActivity().finish();
				}
				return;
			}
			
			// PDF로 내보내기 및 이메일에 저장하기 옵션을 통해 들어오면,
			if (intent.getBooleanExtra( "PDFSaveToEmail", false)) {
				
				// The button shows .pdf, but fileInfo.extension keeps the value derived from
				// contentOption.
				saveToEmail = true;
				// 확장자 버튼에 눌러도 pdf만 보여진다.
				extensionButton.setText(".pdf");
				popupEnabled = true;
				
			} else {
				// Types 1, 2, 7, 8, 16, 5, 6, 11, 12 and 15 clear the extension and attach a
				// chooser, so no name is accepted until a format is picked. Types 3, 4, 9, 10, 17
				// and 29 are fixed to pdf. Any other type keeps the derived extension and gets no
				// chooser.
				switch(exportType){
				case 1:
				case 2:
				case 7:
				case 8:
				case 16: {
					fileInfo.extension = null;
					ExtensionChangeListener listener = new ExtensionChangeListener(this);
					popupEnabled = true;
					activePopup = new SupportedFileTypes(getActivity());
					activePopup.attach(extensionButton, listener, hintView);
					break;
				}
					
				case 3:
				case 4:
				case 9:
				case 10:
				case 17:
					fileInfo.extension = "pdf";
					extensionButton.setText(".pdf");
					popupEnabled = false;
					break;
					
				case 5:
				case 6:
				case 11:
				case 12: {
					DocTypeResources.setCheckBoxIconByCode(includePenDrawCheck, 3);
					PdfExtensionChangeListener listener = new PdfExtensionChangeListener(this);
					popupEnabled = true;
					// The ppt check reads the extension derived from contentOption, choosing
					// filter variant 1 for ppt sources and 2 for all others.
					if ( !TextUtils.equals(fileInfo.extension, "ppt") && !TextUtils.equals(fileInfo.extension, "PPT")) {
						fileInfo.extension = null;
						activePopup = new ExtensionFileFilter(getActivity(), 2);
						activePopup.attach(extensionButton, listener, hintView);
						break;
					}
					fileInfo.extension = null;
					activePopup = new ExtensionFileFilter(getActivity(), 1);
					activePopup.attach(extensionButton, listener, hintView);
					break;
				}
					
				case 15: {
					fileInfo.extension = null;
					WebExtensionChangeListener listener = new WebExtensionChangeListener(this);
					popupEnabled = true;
					activePopup = new PdfImageExtensionFilter(getActivity());
					activePopup.attach(extensionButton, listener, hintView);
					break;
				}
					
				case 29:
					fileInfo.extension = "pdf";
					extensionButton.setText(".pdf");
					popupEnabled = false;
					break;
					
				default:
					break;
				}
			}

			
			extensionButton.setClickable(popupEnabled);
			
			// contentMode 0 takes FileInfo's full path and 1 its normalized path; any other value
			// cancels the export.
			if (contentMode == 0)
			{				
					resultPath = fileInfo.getFullPath();
			}
			else if(contentMode == 1)
			{
				resultPath= fileInfo.getNormalizedPath();
			}
			else	// mode cannot be determined
			{
				if (DisplayUtil.isActivityMode(getActivity())) {
					getActivity().setResult(Activity.RESULT_CANCELED);
					getActivity().finish();
				} else {
					// In fragment mode the cancellation goes to the document fragment with request
					// code 29, if that fragment is found.
					DocumentFragment editorFragment = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(ViewIds.document_fragment);

					if (editorFragment != null) {
						editorFragment.onActivityResult(29, Activity.RESULT_CANCELED, intent);
					}
				}

				return;
			}
			
			nameEdit.setHighlightColor(getResources().getColor(ColorIds.export_name_highlight));
			nameEdit.setText(fileInfo.baseName);
			// Selecting the whole base name lets the first keystroke replace it.
			nameEdit.setSelection(0, fileInfo.baseName.length());
			nameEdit.requestFocus();
			nameEdit.setOnClickListener(this.nameClickListener);
			
			nameFilter = new FileNameInputFilters(getActivity());
			nameEdit.setFilters(nameFilter.getFilters());
			
			pathView.setText(fileInfo.directory);
			
		
			if(MdmVendorPolicy.getStringY()!=null){
				pathView.setText(SettingsHolder.getInstance().getSettings().general.defaultFolderName);
			}
			
			iconView.setImageResource(StorageTypeResolver.getStorageType(fileInfo.directory));
			
			LinearLayout folderLayout = (LinearLayout) this.getView().findViewById( ViewIds.export_folder_layout );
			folderLayout.setOnClickListener(new FileChooserClickListener(this));
			
			// When this vendor check returns false, the folder row and warning text are hidden, so
			// the export stays in the directory set above.
			if(!MdmVendorPolicy.isNotMobileironSdkOrEmc()){
				
				folderLayout.setVisibility(View.GONE);
				getView().findViewById(ViewIds.export_warning_text).setVisibility(View.GONE);
			}
			
			// Removing the previous watcher first keeps repeated initFromIntent calls from adding
			// listeners; validateName then sets the OK state for the prefilled name.
			nameEdit.removeTextChangedListener(textWatcher);
			FileNameWatcher watcher = new FileNameWatcher(this);
			textWatcher = watcher;
			nameEdit.addTextChangedListener(watcher);
			validateName( nameEdit.getText().toString() );
			
			useDefaultPath = true;
			updatePathText();
			
			
			int bgResId = DocTypeResources.getPanelRes(editorType);
			nameEdit.setBackgroundResource(bgResId);
			int pad = this.getResources().getDimensionPixelSize(DimenRes.export_edit_padding);
			nameEdit.setPadding(pad, 0, pad, 0);
			
			View pathLayout = getView().findViewById(ViewIds.export_folder_layout);
			bgResId = DocTypeResources.getColorRes(editorType);
			pathLayout.setBackgroundResource(bgResId);
			
			bgResId = DocTypeResources.getLabelRes(editorType);
			extensionButton.setBackgroundResource(bgResId);
			
			// Posted rather than run inline, so it runs after the calls above have been processed.
			nameEdit.post(new HideKeyboardTask(this));
		}
	}

	/**
	 * eventType is not examined; any action bar event starts the save.
	 */
	@Override
	public void onActionBarEvent(int eventType) {
		
		// The button text already carries the leading dot, so the name report with .pdf gives
		// <folder>/report.pdf.
		String path = fileInfo.getNormalizedPath() + "/" + nameEdit.getText().toString() + extensionButton.getText();
		if(extensionButton.getText().toString().contains("ppsx")){
			path = fileInfo.getNormalizedPath() + "/" + nameEdit.getText().toString() + extensionButton.getText();
		}
		else if(extensionButton.getText().toString().contains("pps")){
			path = fileInfo.getNormalizedPath() + "/" + nameEdit.getText().toString() + extensionButton.getText();
		}
		
		// Image formats take the page-range path at the bottom; every other format is returned as
		// a single file.
		if (!extensionButton.getText().toString().contains("jpg") && !extensionButton.getText().toString().contains("png")) {
			// With all three policy checks true, the user confirms the path in a dialog and
			// SaveAndFinishTask completes the save; otherwise the name is checked here.
			if(MdmVendorPolicy.hasPolicyE() 
					&& MdmVendorPolicy.hasPolicyG() 
						&& SettingsHolder.getInstance().getSettings().savePolicy.isEnabled()) {

				DialogHelper.showConfirmDialog(getActivity(), path, new SaveAndFinishTask(this));

			} else {
				
				if(isNameAvailable(nameEdit.getText().toString())) {
					// The watcher is detached so later text changes no longer toggle the OK
					// control while the result is returned.
					nameEdit.removeTextChangedListener(textWatcher);
					Intent rIntent = new Intent();
					rIntent.putExtra( "key_new_file", path);
					rIntent.putExtra( "key_save_include_pendraw", includePenDrawCheck.isChecked());

					if (saveToEmail) {
						rIntent.putExtra( "PDFSaveToEmail", true);
					}
					
					if (DisplayUtil.isActivityMode(getActivity())) {
						getActivity().setResult(Activity.RESULT_OK, rIntent);
					} else {
						// In fragment mode the result goes back through ReturnResultTask after a
						// 100 ms delay instead of setResult.
						new Handler().postDelayed(new ReturnResultTask(this), 100);
					}
					// The keyboard is hidden while the edit field's window token is still valid,
					// before the activity finishes.
					InputMethodHelper.hideSoftInput(getActivity(), nameEdit.getWindowToken());
					
					if (DisplayUtil.isActivityMode(getActivity())) {
						getActivity().finish();
					}
				} else {
					ToastHelper.instance
							.showVerticallyCenteredText(getActivity(), ErrorMessages.getErrorMessage(getActivity(), -3));
				}
			}
		} 
		else {		
				if(isNameAvailable(nameEdit.getText().toString()) ){
					// Documents of more than one page ask for a range first; single-page ones go
					// straight to the listener with 1.
					if(EvInterface.getInterface().IGetConfig().nTotalPages > 1){
					DialogFactory.create(ViewDialogType.EXPORT_RANGE, exportType, rangeListener).show(getFragmentManager(), ViewDialogType.EXPORT_RANGE.toString());
					}
					else{
						rangeListener.onValueSelected(1);
					}
				} else {
					ToastHelper.instance
							.showVerticallyCenteredText(getActivity(), ErrorMessages.getErrorMessage(getActivity(), -3));
				}
		}//end of checking the extension whether jpg or png or not
	}
	
	/**
	 * Binds every view that initFromIntent and the validation methods use, so initFromIntent must
	 * not run before this; in fragment mode the host calls it later.
	 */
	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		hostActivity = getActivity();
		
		titleView = (TextView) getView().findViewById(ViewIds.export_title);
		
		
		errorLayout = (LinearLayout) getView().findViewById(ViewIds.export_error_layout);
		extensionButton = (Button) getView().findViewById(ViewIds.export_extension_button);
		includePenDrawCheck = (CheckBox) getView().findViewById(ViewIds.export_pendraw_check);
		
		hintView = (TextView) getView().findViewById(ViewIds.export_hint_text);
		
		warningView = (TextView) getView().findViewById(ViewIds.export_warning_text);
		
		nameEdit = (EditText) getView().findViewById(ViewIds.export_name_edit);
		pathView = (TextView)getView().findViewById(ViewIds.export_path_text);
		iconView = (ImageView) getView().findViewById(ViewIds.export_storage_icon);
		
		if (DisplayUtil.isActivityMode(getActivity())) {
			initFromIntent();
		}
	}
	
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 50 with RESULT_OK is handled; its data carries the picked folder and
		// its storage type.
		if( resultCode == Activity.RESULT_OK ) {
			switch(requestCode) {
			case 50:
				storageType = data.getIntExtra("key_storage_type", -1);

				fileInfo.directory = data.getStringExtra("key_current_folder");
				
				// A missing storage type switches the path line from the default folder name to
				// the real folder.
				if(storageType == -1) {
					
				this.useDefaultPath=false;
				updatePathText();
				iconView.setImageResource(StorageTypeResolver.getStorageType(fileInfo.directory));
					
				}
				
				updatePathText();
				iconView.setImageResource(StorageTypeResolver.getStorageType(fileInfo.directory));
				
				// Whether the name is free depends on the folder, so it is validated again.
				this.refreshNameState();
				return;
			}
		}
		
	}

	/**
	 * Keeps an open format popup placed correctly after rotation or other configuration changes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (activePopup != null && activePopup.isShowing()) {
			activePopup.updatePosition();
		}
	}
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		return inflater.inflate(LayoutIds.export_fragment, container, false);
	}
	
	@Override
	public void onDestroy() {
		if (titleView != null) {
			DisplayUtil.releaseViews(titleView.getRootView());
		}
		
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-checks the name on each resume, since files may have appeared in the target folder
		// meanwhile.
		refreshNameState();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * A blank name disables OK and hides the error row instead of showing the file-exists error.
	 */
	final void refreshNameState() {
		String newName = ((EditText) getView().findViewById(ViewIds.export_name_edit)).getText().toString();
		if (newName == null || newName.equals("") || newName.trim().length() == 0) {
			setOkEnabled(false);
			errorLayout.setVisibility(View.GONE);
		} else {
			validateName(newName);
		}
	}
	
	/**
	 * In web mode, where IsWebMode() returns 1, a pdf extension in either case is refused; every
	 * other case passes.
	 */
	final boolean isExportAllowed() {
		if (EvInterface.getInterface().IsWebMode() == 1) {
			if (TextUtils.equals(fileInfo.extension, "pdf") || TextUtils.equals(fileInfo.extension, "PDF")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The error row appears only for a real name clash, that is a chosen extension, a non-empty
	 * name not starting with a dot, and an existing file; a web-mode pdf refusal disables OK
	 * without it.
	 */
	void validateName(String newName) {
		boolean isNameAvailable = isNameAvailable(newName);
		if (isNameAvailable && isExportAllowed()) {
			setOkEnabled(true);
			errorLayout.setVisibility(View.GONE);
		} else {
			setOkEnabled(false);
			if (null != fileInfo.extension && !isNameAvailable
					&& newName.length() > 0 && newName.charAt(0) != '.') {
				errorLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Activity mode drives the action bar button; otherwise it sets the confirm dialog's positive
	 * button, skipped while there is no dialog or no button yet.
	 */
	void setOkEnabled( boolean isEnable ) {
		if ( isEnable ) {
			if (DisplayUtil.isActivityMode(getActivity())) {
				actionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
			} else {
				if (confirmDialog != null && confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
					confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				}
			}
		} 
		else {
			if (DisplayUtil.isActivityMode(getActivity())) {
				actionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
			} else {
				if (confirmDialog != null && confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
					confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
			}
		} 
	}
	
	/**
	 * Rejects blank names, names starting with a dot and any state without a chosen extension,
	 * then accepts the name only if no target file exists.
	 */
	private boolean isNameAvailable(String name) {
		
		if (name == null || name.equals("") || name.trim().length() == 0 || name.charAt(0) == '.' || fileInfo.extension == null || fileInfo.extension.length() == 0)
			return false;

		String path = fileInfo.getNormalizedPath() + "/" + name + "." + fileInfo.extension;

		// Type 15 image export writes one file per page, so every numbered name must be free.
		if (exportType == 15 && (TextUtils.equals(fileInfo.extension, "png") || TextUtils.equals(fileInfo.extension, "jpg"))) {
			
			int pos = EvInterface.getInterface().IGetConfig().nTotalPages;
			String suffix = null;

			// each page is exported as its own numbered file
			for (int i = 0 ; i < pos ; ++i) {
				// Suffixes are four-digit page numbers starting at 1: index 0 gives _0001, index 9
				// gives _0010, index 99 gives _0100.
				if (i < 9)
					suffix = "_000" + String.valueOf(i + 1);
				else if (i < 99)
					suffix = "_00" + String.valueOf(i + 1);
				else if (i < 999)
					suffix = "_0" + String.valueOf(i + 1);

				path = fileInfo.getNormalizedPath() + "/" + name + suffix + "." + fileInfo.extension;
				
				SecureFileTree file = new SecureFileTree(path);

				// The first page file that already exists rejects the name.
				if (!file.exists())
					continue;
				else
					return false;
			}
			return true;
			
		} else {
			return !(new SecureFileTree(path)).exists();
		}
	}
	
	/**
	 * Shows the directory relative to its storage root: root /storage/emulated/0 with folder
	 * /storage/emulated/0/Download gives /Download, and the root itself gives /.
	 */
	private void updatePathText() {
		String root = null;
		
		if(MdmVendorPolicy.vendor==MdmVendor.GOOD){
			root = AppPaths.documentsPath;
		} else {
			root = Environment.getExternalStorageDirectory().toString();
			if (!fileInfo.directory.startsWith(root)) {
				// Outside primary external storage, each known storage root is tried in turn, and
				// the first prefix match is used.
				for (int i = 0; i < StoragePaths.getMaxStorageCount(); i++) {
					root = StoragePaths.getPath(i);
					if (fileInfo.directory.startsWith(root)) {
						break;
					}
				}
			}
		}

		int index = root.length();
		String updatedPath = fileInfo.directory.substring(index);
		if (updatedPath.isEmpty())
			updatedPath = "/";

		String pPath = null;

		// With the vendor policy string set, useDefaultPath chooses between the configured default
		// folder name and the relative path.
		if(MdmVendorPolicy.getStringY() != null){
			if(useDefaultPath) {
				pPath = SettingsHolder.getInstance().getSettings().general.defaultFolderName;
				pathView.setText(pPath);
			} else {
				
				pPath = updatedPath;
				pathView.setText(pPath);
				
			}
		} else {
			pathView.setText(updatedPath);
		}
	}
}
