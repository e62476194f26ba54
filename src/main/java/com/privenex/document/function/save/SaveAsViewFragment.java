/*
 * Shows a save-as form with a file name field, an extension and a target folder, and hands the
 * chosen path to whoever opened it. initFromIntent fills the form from an Intent (the activity's
 * in action-bar mode, else the one given to setIntent). A FileNameWatcher and onActivityResult
 * re-check the name through isFileNameAvailable, and onActionBarEvent delivers the path under
 * "key_new_file". One path rule, targetPath(String), drives both the existence check and the
 * delivered path. fileInfo is created in initFromIntent, so the check and result methods need that
 * to have run first.
 */
package com.privenex.document.function.save;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.base.file.ErrorMessages;
import com.privenex.base.file.FileInfo;
import com.privenex.base.file.FileNameInputFilters;
import com.privenex.common.StoragePaths;
import com.privenex.common.StorageTypeResolver;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.ActivityResultCallback;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.AppPaths;
import com.privenex.config.Limits;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.DialogHelper;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFragment;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

public class SaveAsViewFragment extends PLFragment implements ActionBarListener
{
	protected ActionBarManager actionBarHelper;

	/**
	 * Starts at 1, but initFromIntent overwrites it from "key_sync_service_type" (default -1), and
	 * a folder pick replaces it with "key_storage_type".
	 */
	protected int syncServiceType = 1;
	protected String syncFilePath;
	protected String syncStorageId;
	protected String syncTargetId;
	/**
	 * Upper half of "key_content_mode"; 1 makes the targetPath field the full path, 0 the
	 * normalized path, and any other value cancels the save.
	 */
	private   int contentCategory;
	/**
	 * Lower half of "key_content_mode"; FileNameUtil.getExtension turns it into
	 * fileInfo.extension, and a null result cancels the save.
	 */
	private   int contentFlags;

	// basic data
	// The inflated view is cached until the fragment is destroyed.
	private static View cachedView;
	/**
	 * Source of initFromIntent's data outside action-bar mode; it must be set through setIntent
	 * before initFromIntent runs.
	 */
	private Intent intent = null;
	private int requestCode;
	EditText fileNameEdit;
	/**
	 * Set by initFromIntent from fileInfo according to contentCategory; the name check and the
	 * delivered path use targetPath(String) instead.
	 */
	String targetPath;
	protected FileInfo fileInfo;
	/**
	 * Kept so initFromIntent can detach the previous watcher before attaching a new one, and
	 * onActionBarEvent can detach it before delivering the result.
	 */
	protected FileNameWatcher textWatcher = null;

	protected TextView extensionView = null;
	private FileNameInputFilters inputFilter = null;
	private TextView titleView = null;
	private AlertDialog dialog = null;

	protected TextView folderPathView;
	protected ImageView fileIconView;

	// layouts
	LinearLayout extensionLayout = null;

	/**
	 * Read from the "INTCMD" extra, -1 when absent.
	 */
	int commandType = -1;
	protected DocType controlMode			= DocType.eCOMMON;

	// Cleared when the user picks another folder.
	boolean syncPathEnabled = true;
	
	/**
	 * When set, it receives the result for .txt saves in dialog mode in place of
	 * CommonActivity.onActivityResultByDialog.
	 */
	protected ActivityResultCallback dialogListener = null;

	/**
	 * Enables or disables the save button of the action bar, or of the dialog when shown as a dialog.
	 */
	final void setSaveButtonEnabled(boolean enabled) {
		if (enabled) {
			// actionBarHelper exists only in action-bar mode, where initFromIntent creates it; in
			// dialog mode the positive button is used, and getButton returns null until the dialog
			// is created, so nothing changes then.
			if (DisplayUtil.isActionBarMode(getActivity()) == true) {
				actionBarHelper.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
			} else {
				if (dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			}
		} else {
			if (DisplayUtil.isActionBarMode(getActivity()) == true) {
				actionBarHelper.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
			} else {
				if (dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
			}
		}
	}
	
	/**
	 * Returns true if the name is not blank and no file with it exists in the target folder.
	 */
	final boolean isFileNameAvailable(String fileName) {
		// Null, empty and whitespace-only names such as "   " count as unavailable;
		// onActionBarEvent trims the name first, while initFromIntent and onActivityResult pass
		// the field text as it is.
		if (fileName == null || fileName.equals("") || fileName.trim().length() == 0)	{
			return false;
		}

		// The lookup uses the same path onActionBarEvent delivers, so a name is offered only when
		// that exact file, extension included, is absent.
		return !new SecureFileTree(targetPath(fileName)).exists();
	}

	/**
	 * The path the document is saved under, which isFileNameAvailable checks. While the MDM string
	 * policy is set and the user has not picked a folder, that is in the sdcard path from settings;
	 * updateFolderPathView shows that same path. The extension has no dot, e.g. "report" + "." +
	 * "docx".
	 */
	private String targetPath(String fileName) {
		// fileInfo must already hold a directory and an extension, so this needs initFromIntent to
		// have run.
		String folder = (MdmVendorPolicy.getStringY() != null && syncPathEnabled) ? SettingsHolder.getInstance().getSettings().pathOptions.sdcardPath : fileInfo.getNormalizedPath();
		return folder + "/" + fileName + "." + fileInfo.extension;
	}

	/**
	 * Shows the selected folder relative to the root of its storage.
	 */
	private void updateFolderPathView() {
		String path;
		// For GOOD the root is the app's folder, so documentsPath shows as "/documents", the name
		// My files gives it. Otherwise primary external storage is tried first, then each extra
		// external path. If none matches, no root is cut and the whole directory is shown.
		if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
			path = AppPaths.appFolder;
		} else {
			path = Environment.getExternalStorageDirectory().toString();
			// Example: with external storage at "/storage/emulated/0" and directory
			// "/storage/emulated/0/Docs", the root cut below leaves "/Docs".
			if (!fileInfo.directory.startsWith(path)) { // External path 체크.
				// When no extra path matches, path holds the last one tried, or the primary path
				// if there are none; either fails the check below and is cleared to "" so no
				// prefix is cut.
				for (int i = 0; i < StoragePaths.getMaxStorageCount(); i++) {
					path = StoragePaths.getPath(i);
					if (fileInfo.directory.startsWith(path)) {
						break; // found in extSDCardPath. External path.
					}
				}
				if (!fileInfo.directory.startsWith(path)) {
					path = "";
				}
			}
		}

		int pathLen = path.length();
		String folderPath;
		int filePathLen = fileInfo.directory.length();
		// The MdmVendor.GOOD branch makes no prefix check, so this guard keeps substring from
		// running past the end when the directory is shorter than the root; a directory equal to
		// the root leaves "", which is shown as "/".
		if (filePathLen < pathLen) {
			folderPath = fileInfo.directory;
		} else {
			folderPath = fileInfo.directory.substring(pathLen);
		}
		if (folderPath.isEmpty()) {
			folderPath = "/";
		}

		if (MdmVendorPolicy.getStringY() != null && syncPathEnabled) {
			folderPathView.setText(SettingsHolder.getInstance().getSettings().pathOptions.sdcardPath);
		} else {
			folderPathView.setText(folderPath);
		}

	}

	public final void setRequestCode(int code) {
		this.requestCode = code;
	}

	public final void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public final void setIntent(Intent intent) {
		this.intent = intent;
	}

	public final void setDialogListener(ActivityResultCallback dialogListener) {
		this.dialogListener = dialogListener;
	}
	
	@Override
	public void onActionBarEvent(int actionID) {
		// The name is read fresh from the view and trimmed, so "  report " is checked and saved as
		// "report".
		EditText fileNameEdit = (EditText) getView().findViewById(ViewIds.fileNameEdit);
		String fileName = fileNameEdit.getText().toString().trim();
		String newFilePath = targetPath(fileName);

		// With both policies and the settings feature on, the existence check is skipped and a
		// confirm dialog for the path is shown, whose SaveResultRunnable receives that path.
		if (MdmVendorPolicy.hasPolicyE() && MdmVendorPolicy.hasPolicyG() && SettingsHolder.getInstance().getSettings().features.isEnabled()) {
			DialogHelper.showConfirmDialog(getActivity(), newFilePath, new SaveResultRunnable(this, newFilePath));
		} else {
			if (isFileNameAvailable(fileName)) {
				// The watcher is detached first so it no longer reacts to the field while the
				// result is delivered.
				fileNameEdit.removeTextChangedListener(textWatcher);
				Intent intent = new Intent();
				intent.putExtra("key_new_file", newFilePath);
				// In action-bar mode the host activity returns the Intent as its result and
				// finishes.
				if (DisplayUtil.isActionBarMode(getActivity())) {
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				} else {
					// In dialog mode .txt saves go to dialogListener or, without one, to the host
					// CommonActivity; other types go to the document fragment, found through
					// PolarisBaseActivity or by the tag "office". Those fall back to the host
					// CommonActivity, so the host must be one in those cases.
					if (fileInfo != null && fileInfo.extension.equalsIgnoreCase("txt"))	{
						if (null != dialogListener) {
							dialogListener.onResult(requestCode, intent);
						} else {
							((CommonActivity) getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, intent); 
						}
					} else {
						DocumentFragment f;
						if (getActivity() instanceof PolarisBaseActivity) {
							f = ((PolarisBaseActivity)getActivity()).getDocumentFragment();
						} else {
							f = (DocumentFragment) getActivity().getFragmentManager().findFragmentByTag("office");
						}

						if (f != null)	{
							f.onActivityResult(requestCode, Activity.RESULT_OK, intent);
						} else	{
							((CommonActivity) getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, intent);
						}
					}
				}
			} else {
				// A taken or blank name leaves the form open and shows the ErrorMessages text for
				// code -3.
				ToastHelper.instance.showVerticallyCenteredText(getActivity(), ErrorMessages.getErrorMessage(getActivity(), -3));
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		extensionView 		= (TextView)getView().findViewById(ViewIds.extensionText);
		fileIconView 		= (ImageView)getView().findViewById(ViewIds.fileIcon);
		titleView 			= (TextView)getView().findViewById(ViewIds.titleText);
		extensionLayout 	= (LinearLayout)getView().findViewById(ViewIds.extensionLayout);
		fileNameEdit 		= (EditText)getView().findViewById(ViewIds.fileNameEdit);
		folderPathView 		= (TextView)getView().findViewById(ViewIds.folderPathText);
		
		// In dialog mode initFromIntent is left to the caller, which must first pass the Intent
		// through setIntent.
		if (DisplayUtil.isActionBarMode(getActivity()))
			initFromIntent();
	}

	public final void initFromIntent() {
		ActionBarCommand actionType = ActionBarCommand.SAVE;
		Intent intent;
		if(DisplayUtil.isActionBarMode(getActivity())) {
			intent = getActivity().getIntent();
		} else {
			intent = this.intent;
		}
		if(intent != null) {
			// Values 0 and 1, including a missing extra, give SAVE_AS; any other value keeps SAVE.
			int menuKey = intent.getIntExtra("key_save_menu", 0);
			if(menuKey == 0 || menuKey == 1)
				actionType = ActionBarCommand.SAVE_AS;
			
			syncServiceType	= intent.getIntExtra("key_sync_service_type", -1);
			syncFilePath	= intent.getStringExtra("key_sync_file_path");
			syncStorageId	= intent.getStringExtra("key_sync_storage_id");
			syncTargetId	= intent.getStringExtra("key_sync_target_id");
			
			commandType = intent.getIntExtra("INTCMD", -1);
			
			// format code of the document to save
			int fileName = intent.getIntExtra("key_filename", 0);
			// Outside action-bar mode controlMode stays eCOMMON and no ActionBarManager is made,
			// which is why setSaveButtonEnabled works on the dialog instead.
			if(DisplayUtil.isActionBarMode(getActivity())) {
				controlMode = DocTypeResources.getTypeFromFormatCode(fileName);
				actionBarHelper = new ActionBarManager(getActivity(), this, actionType, controlMode);
				actionBarHelper.onPause();
			}
			fileInfo = new FileInfo();

			fileInfo.viewMode = 1;


			// The extension row stays hidden unless the initial or a later name check fails.
			extensionLayout.setVisibility(View.GONE);

			// The label comes from the format code, e.g. 8 shows ".docx"; unlisted codes leave the
			// label as the layout has it. The extension actually saved comes separately from
			// contentFlags below.
			switch(fileName) {
			case 1:
			case 7:
				extensionView.setText(".doc");
				break;
			case 2:
			case 8:
				extensionView.setText(".docx");
				break;
			case 3:
			case 9:
				extensionView.setText(".xls");
				break;
			case 4:
			case 10:
				extensionView.setText(".xlsx");
				break;
			case 5:
			case 11:
				extensionView.setText(".ppt");
				break;
			case 6:
			case 12:
				extensionView.setText(".pptx");
				break;
			case 13:
				extensionView.setText(".pps");
				break;
			case 14:
				extensionView.setText(".ppsx");
				break;
			case 19:
				extensionView.setText(".txt");
				break;
			case 15:
				extensionView.setText(".pdf");
				break;
			case 29:
				extensionView.setText(".odt");
				break;
			case 18:
                extensionView.setText(".rtf");
                break;
            case 17:
                extensionView.setText(".csv");
                break;
            case 16:
                extensionView.setText(".hwp");
                break;
			default:
				break;
			}

			// upper 16 bits: content category, lower 16 bits: content flags
			int contentMode = intent.getIntExtra("key_content_mode", 0);
			// Example: 65538 gives category 1 and flags 2.
			contentCategory = contentMode / 65536;
			contentFlags    = contentMode % 65536;

			String fullname = intent.getStringExtra("key_current_file");
			if (fullname != null) {
				// Example: "/sdcard/Docs/report.docx" splits into directory "/sdcard/Docs" and
				// name "report.docx".
				int dpos = fullname.lastIndexOf('/');
				if (dpos >= 0) {
					fileInfo.directory = fullname.substring(0, dpos);
					fullname = fullname.substring(dpos+1);
					// The name is cut to MAX_FILE_NAME_LENGTH before its extension is removed
					// below, so in a long name the cut can fall inside the extension or drop it.
					if (fullname.length() > Limits.MAX_FILE_NAME_LENGTH)	{
						fullname = fullname.substring(0, Limits.MAX_FILE_NAME_LENGTH);
					}

					// A folder inside app data is replaced by a user-visible root: documentsPath
					// for MdmVendor.GOOD, the settings internal path under policy Z, otherwise
					// primary external storage.
					if (fileInfo.directory.contains("data/com.") || fileInfo.directory.contains(AppPaths.appDataPath)) {
						if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
							fileInfo.directory = AppPaths.documentsPath;
						} else if (MdmVendorPolicy.hasPolicyZ()) {
							fileInfo.directory = SettingsHolder.getInstance().getSettings().pathOptions.internalPath;
						} else {
							fileInfo.directory = Environment.getExternalStorageDirectory().toString();
						}
					}

					// For MdmVendor.GOOD any folder outside documentsPath is forced back into it.
					if (MdmVendor.GOOD == MdmVendorPolicy.vendor && !fileInfo.directory.startsWith(AppPaths.documentsPath)) {
						fileInfo.directory = AppPaths.documentsPath;
					}
				} else {
					// A name without '/' keeps its whole text as the name and gets the default
					// root as its folder.
					if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
						fileInfo.directory = AppPaths.documentsPath;
					} else {
						fileInfo.directory = Environment.getExternalStorageDirectory().toString();
					}
				}

			} else {
				// Without "key_current_file", baseName stays null, the field starts empty, and the
				// selection end is guarded below as 0.
				if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
					fileInfo.directory = AppPaths.documentsPath;
				} else {
					fileInfo.directory = Environment.getExternalStorageDirectory().toString();
				}
			}

			if (fullname != null) {
				// Only the last dot splits, so "a.b.docx" gives baseName "a.b"; a name with no dot
				// is kept whole.
				int epos = fullname.lastIndexOf('.');
				if (epos >= 0) {
					fileInfo.baseName = fullname.substring(0, epos);
				} else {
					fileInfo.baseName = fullname;
				}
			} else {
				fileInfo.baseName = fullname;
			}

			fileInfo.extension = FileNameUtil.getExtension(contentFlags, false);
			if (fileInfo.extension == null) {
				// Without a known extension the save is cancelled: action-bar mode finishes the
				// activity, dialog mode reports RESULT_CANCELED to the fragment in documentFrame,
				// and setup stops.
				getActivity().setResult(Activity.RESULT_CANCELED);
				if(DisplayUtil.isActionBarMode(getActivity())) {
					getActivity().setResult(Activity.RESULT_CANCELED);
					getActivity().finish();
					return;
				}
				DocumentFragment f = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(ViewIds.documentFrame);
				if (f != null) {
					f.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
				}
				return;
			}

			// contentCategory picks which FileInfo path becomes targetPath; any value but 0 or 1
			// is cancelled in the same way as a missing extension.
			if (contentCategory == 1) {
				targetPath = fileInfo.getFullPath();
			} else if (contentCategory == 0) {
				targetPath = fileInfo.getNormalizedPath();
			} else {
				if(DisplayUtil.isActionBarMode(getActivity())) {
					getActivity().setResult(Activity.RESULT_CANCELED);
					getActivity().finish();
					return;
				}
				DocumentFragment f = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(ViewIds.documentFrame);
				if (f != null) {
					f.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
				}
			}

			fileNameEdit.setText(fileInfo.baseName);
			fileNameEdit.setHighlightColor(getResources().getColor(ColorIds.fileNameHighlight));
			fileNameEdit.setNextFocusUpId(ViewIds.fileNameFocusUp);

			int end = fileInfo.baseName == null ? 0 : fileInfo.baseName.length();
			// The whole base name is selected, so typing replaces it.
			fileNameEdit.setSelection(0, end);
			fileNameEdit.requestFocus();

			inputFilter = new FileNameInputFilters(getActivity());
			fileNameEdit.setFilters(inputFilter.getFilters());

			// Shows the raw directory until updateFolderPathView below replaces it with the
			// storage-relative form.
			folderPathView.setText(fileInfo.directory);
			
			fileIconView.setImageResource(StorageTypeResolver.getStorageType(fileInfo.directory));
			
			LinearLayout folderSelectLayout = (LinearLayout)getView().findViewById(ViewIds.folderSelectLayout);
			folderSelectLayout.setOnClickListener(new FileSelectClickListener(this));
			
			// When the vendor policy check is false, folder choice is hidden together with its
			// divider, so the folder taken from the Intent stays fixed.
			if(!MdmVendorPolicy.isNotMobileironSdkOrEmc()) {
				folderSelectLayout.setVisibility(View.GONE);
				View separator = getView().findViewById(ViewIds.folderSelectDivider);
				separator.setVisibility(View.GONE);
			}

			View rootView = getView().findViewById(ViewIds.saveAsRoot);

			// file name change listener
			fileNameEdit.removeTextChangedListener(textWatcher);
			// A new watcher replaces the old one after it is detached, so repeated calls leave
			// only one watcher on the field.
			FileNameWatcher watcher = new FileNameWatcher(this);
			textWatcher = watcher;
			fileNameEdit.addTextChangedListener(watcher);

			// The check uses the untrimmed text set above; a taken or blank name disables saving
			// and shows the extension row.
			if (isFileNameAvailable(fileNameEdit.getText().toString())) {
				setSaveButtonEnabled(true);
			} else {
				extensionLayout.setVisibility(View.VISIBLE);
				setSaveButtonEnabled(false);
			}

			// Reset on every fill, so the settings sdcard path applies again until a folder is
			// picked.
			syncPathEnabled = true;

			updateFolderPathView();

			// The field and the folder row are styled by document type, which is eCOMMON outside
			// action-bar mode.
			int panelRes = DocTypeResources.getPanelRes(controlMode);
			fileNameEdit.setBackgroundResource(panelRes);
			fileNameEdit.setPadding(getResources().getDimensionPixelSize(DimenRes.fileNameEditPadding), 0, getResources().getDimensionPixelSize(DimenRes.fileNameEditPadding), 0);
			folderSelectLayout.setBackgroundResource(DocTypeResources.getColorRes(controlMode));
		}
	}

	public final int getRequestCode() {
		return requestCode;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup layout, Bundle savedInstanceState) {

		// cachedView is static and shared by every instance, so the view inflated last is detached
		// from any parent before it is replaced.
		if (cachedView != null) {
			ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null) {
				parent.removeView(cachedView);
			}
		}

		// If inflation throws, cachedView keeps the earlier detached view, or null, and that is
		// returned.
		try {
			cachedView = inflater.inflate(LayoutIds.saveAsView, layout, false);
		} catch (InflateException e) {
			// Do nothing
		}
		return cachedView;
	}

	@Override
	public void onDestroy() {
		// titleView is set only after onActivityCreated has run, so views are released only then;
		// clearing the static cachedView stops it from holding this fragment's view after
		// destruction.
		if (titleView != null) {
			DisplayUtil.releaseViews(titleView.getRootView());
		}
		cachedView = null;
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// A successful result with data carries the picked folder and its storage type;
			// clearing syncPathEnabled makes targetPath and the folder view use that folder
			// instead of the settings sdcard path.
			case 50:
				if (resultCode == Activity.RESULT_OK) {
					if(data != null) {
						fileInfo.directory = data.getExtras().getString("key_current_folder");
						syncServiceType = data.getExtras().getInt("key_storage_type");

						syncPathEnabled = false;
						updateFolderPathView();

						fileIconView.setImageResource(StorageTypeResolver.getStorageType(fileInfo.directory));

						String fileNameString = fileNameEdit.getText().toString();
						// The name is checked again because it may already exist in the new
						// folder; the extension row is shown for a taken name but not for a blank
						// one.
						if(isFileNameAvailable(fileNameString)) {
							setSaveButtonEnabled(true);
							extensionLayout.setVisibility(View.GONE);
						} else {
							setSaveButtonEnabled(false);
							if(fileNameString != null && fileNameString.trim().length() > 0) {
								extensionLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				}
				break;

			default:
				break;
		}
    }

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The soft keyboard is hidden only when the window has a focused view whose token can be
		// passed.
		if (getActivity().getWindow().getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
		}
	}
}
