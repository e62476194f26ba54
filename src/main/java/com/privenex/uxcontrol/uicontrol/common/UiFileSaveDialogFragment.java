/*
 * Save-as dialog fragment that lets the user edit a file's base name and pick a target folder,
 * keeping the extension fixed. onCreateDialog inflates contentView and builds the dialog, which
 * must happen before onActivityCreated looks up the child views and fills them from the path
 * argument. FileNameWatcher checks typed names and calls updateSaveButton.
 * SelectFolderClickListener opens the folder picker, whose path changes come back through
 * onStoragePathChanged. The positive button validates name plus extension and closes the dialog
 * only when the name is valid.
 */
package com.privenex.uxcontrol.uicontrol.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.DialogHelper;
import com.privenex.common.Utils;
import com.privenex.common.AppPaths;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileTypes;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.customwidget.CustomAlertDialog;
import com.privenex.uxcontrol.customwidget.DialogBuilder;

public class UiFileSaveDialogFragment extends DialogFragment implements StorageChangeListener, DialogInterface.OnClickListener {

	protected final int color = 0xff4c83b3;
	protected View contentView;
	
	private final int maxNameLength = 60;
	
	// Path : 저장할 파일 경로
	String path;
	// Extension : 파일 확장자.
	String fileExtension;
	
	/**
	 * Package-visible so FileNameWatcher can read and rewrite the typed name; null until
	 * onActivityCreated.
	 */
	EditText nameEdit;
	
	/**
	 * One toast shared with FileNameWatcher, which swaps its text, so successive hints replace
	 * each other instead of stacking.
	 */
	Toast toast = null;
	
	private ImageView fileIcon;
	private TextView pathLabel;
	private LinearLayout pathLayout;
	private TextView extensionLabel;
	SaveCallback callback;
	
	/**
	 * UiFileSaveDialogFragment 생성자
	 */
	public UiFileSaveDialogFragment() {
	}
	
	
	@Override
	public final void onDirectoryReset() {
		
	}


	@Override
	public final void onStoragePathChanged(WebStorageAccount storage, String path) {
		// Keeps a trailing separator because onClick appends the file name straight to the label
		// text.
		if (!path.endsWith("/")) {
			path += "/";
		}

		pathLabel.setText(path);
	}

	@Override
	public final void onRefreshed() {
		
	}
	
	/**
	 * 파일 이름이 비어 있으면 Save 버튼을 비활성화한다.
	 */
	public final void updateSaveButton() {
		// The cast holds because onCreateDialog returns a CustomAlertDialog.
		if(nameEdit.getText().length() <= 0) {
			((CustomAlertDialog)getDialog()).setPositiveButtonEnabled(false);
		}else {
			((CustomAlertDialog)getDialog()).setPositiveButtonEnabled(true);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Created without text; callers set the message with setText before each show.
		toast = Toast.makeText(getActivity(), null, Toast.LENGTH_SHORT);
		
		// Bundle의 인자 분석
		path = getArguments().getString("path", MdmVendorPolicy.vendor == MdmVendor.GOOD? com.privenex.config.AppPaths.documentsPath : AppPaths.sdCardDir);
		
		String parentPath = Utils.getParentPath(path);
		// The trailing separator lets onClick build the full path by plain concatenation.
		if (!parentPath.endsWith("/")) {
			parentPath += "/";
		}
		
		pathLabel = (TextView) contentView.findViewById(ViewIds.savePath);
		pathLabel.setText(parentPath);
		pathLayout = (LinearLayout) contentView.findViewById(ViewIds.savePathLayout);
		pathLayout.setOnClickListener(new SelectFolderClickListener(this));
		
		nameEdit = (EditText)contentView.findViewById(ViewIds.fileNameEdit);
		
		// The base name starts fully selected, so typing replaces it.
		nameEdit.setText(Utils.getBaseName(path));
		nameEdit.selectAll();
		
		extensionLabel 	= (TextView)contentView.findViewById(ViewIds.fileExtension);
		fileIcon 		= (ImageView) contentView.findViewById(ViewIds.fileIcon);
		
		fileExtension = Utils.getExtension(path);
		
		extensionLabel.setText("." + fileExtension);
		int fileTypeIcon = FileTypes.getFileType(fileExtension);
		// A file type of 0 keeps whatever icon the layout provides.
		if (fileTypeIcon != 0) {
			fileIcon.setImageResource(fileTypeIcon);
		}
		
		// Attached after setText, so the initial name is not run through validation or toasts.
		nameEdit.addTextChangedListener(new FileNameWatcher(this));
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		if (id == DialogInterface.BUTTON_POSITIVE) {
			// 파일 이름과 확장자, 폴더 경로를 조합하여 최종 경로를 만든다.
			String newBasename = nameEdit.getText().toString();
			
			String ext = fileExtension;
			// For example, base name report with extension docx gives report.docx; validation
			// covers the combined name.
			String fileName = newBasename + "." + ext;
			
			// 사용할 수 없는 이름인 경우 안내 다이얼로그를 띄운다.
			if (FileManagerUtils.isValidFileName(fileName) == false) {
				// Returning before dismiss keeps the dialog open for correction.
				DialogHelper.show1ButtonWithIds(getActivity(), StringIds.saveAs, StringIds.invalidCharacters);
				// 이동하지 않고 dialog를 그대로 둔다.
				return;
			}
			
			// pathLabel always ends with a separator (set in onActivityCreated and
			// onStoragePathChanged), so concatenation yields the full path.
			String result = (String)pathLabel.getText() + fileName;
			
			if (callback != null) {
			}
		}
		// The negative button and any other id reach here directly and close the dialog.
		dismiss();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A cancelable fragment closes on back or on a touch outside the dialog.
		setCancelable(true);
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// contentView is inflated here, before onActivityCreated reads views from it.
		contentView = LayoutInflater.from( getActivity() ).inflate( LayoutIds.fileSaveDialog, new FrameLayout( getActivity() ), false );
		CustomAlertDialog dlg = new DialogBuilder(getActivity(), StyleRes.dialogTheme).setView(contentView).setPositiveButton(StringIds.save, this).setNegativeButton(this).setTitle(StringIds.saveAs).create();
		// Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
		dlg.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
		// The width comes from a dimension resource, and the height wraps the content.
		dlg.getWindow().setLayout(getResources().getDimensionPixelSize(DimenRes.fileSaveDialogWidth), WindowManager.LayoutParams.WRAP_CONTENT);
		return dlg;
	}	
	
}
