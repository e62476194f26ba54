/*
 * A dialog for naming a new folder. createView must run before show, isShow or onLocale, because
 * it builds the dialog and the name field those methods use. The field starts with a free default
 * name and gets an emoji filter and a FolderNameWatcher, while the positive button gets a
 * FolderCreateClickListener; both receive this object. onCommand snapshots the text on
 * eUC_BeforeTextChange, checks each edit on eUC_EditTextChange, and on eUC_DialogPositiveDismiss
 * passes a valid name to the registered listener as eUC_File_NewFolder.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.DialogHelper;
import com.privenex.common.Utils;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.folder.UiLocalFileList;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.customwidget.CustomAlertDialog;
import com.privenex.uxcontrol.customwidget.DialogBuilder;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.EditTextControl;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

public class UiFolderCreateDialog implements CommandListener
{
	Activity m_oActivity;
	CommandListener m_oCommandListener;
	CustomAlertDialog m_oDialog;
	private View m_oView = null;
	EditTextControl m_oNameEdit;
	private UiLocalFileList m_oLocalFileList;
	private Toast m_oToast;
	/**
	 * Snapshot of the field's text taken before each change, used to restore it when an edit
	 * produces an invalid name.
	 */
	String m_oChangingText;
	private TextView m_oErrorView;                           
	/**
	 * While true, eUC_BeforeTextChange leaves the snapshot alone, so the rollback's own edits
	 * cannot overwrite the text being restored.
	 */
	boolean m_bRollBackString = false;
	private final int MAX_INPUT_LENGTH = 65;
	
	public UiFolderCreateDialog(Activity context){
		super();
		m_oActivity = context;
		// One Toast is created here and reused by every message, so a new message replaces the old
		// one instead of stacking.
		m_oToast = Toast.makeText(m_oActivity, null, Toast.LENGTH_SHORT);		
	}

	public void initialize() {
		// Before createView there is no field, so this does nothing.
		if(m_oNameEdit != null)
		{
			m_oNameEdit.getEditText().setText("");
		}	
	}
	
	private InputFilter[] getInputFilter(){
		EmojiInputFilter emojiInputFilter = new EmojiInputFilter(this);
		InputFilter[] FilterArray = {
				emojiInputFilter                                          
		}; 
		return FilterArray;
	}
	
	/**
	 * Builds the default name from the string resource and the current path, using
	 * m_oLocalFileList when it is set and otherwise the last operator. If the name is taken, it
	 * tries suffixes (1) to (99): when the name and name(1) exist, it returns name(2). If all 99
	 * are taken, it returns the plain name.
	 */
	private String getNewFolderName()
	{
		String strNewFolderName = (String) m_oActivity.getText(StringIds.newFolder);
		
		FileOperator lastOperator = OperatorManager.getInstance().getLastOperator();
		String currentPath;
		
		if (m_oLocalFileList == null) 
		{
			currentPath = lastOperator.getCurrentPath();
		}
		else
		{
			currentPath = m_oLocalFileList.getCurrentPath();
		}
		
		// Keeps a root path from getting a double slash: "/" gives "/" plus the name, and "/docs"
		// gives "/docs/" plus the name.
		if (!currentPath.equals("/"))
			currentPath += "/";

		currentPath += strNewFolderName;

		if (m_oLocalFileList != null) 
		{
			if (m_oLocalFileList.hasItemNamed(currentPath)) { // 폴더가 존재할때
				for (int i = 1; i < 100; i++) {
					if (!m_oLocalFileList.hasItemNamed(currentPath + "(" + String.valueOf(i) + ")"))
						return strNewFolderName + "(" + String.valueOf(i) + ")";
				}
				return strNewFolderName;
			} else { // 폴더가 없을때 기본 이름을 사용
				return strNewFolderName;
			}
		} else {
			if (lastOperator.exists(currentPath)) { // 폴더가 존재할때
				for (int i = 1; i < 100; i++) {
					if (!lastOperator.exists(currentPath + "(" + String.valueOf(i) + ")"))
						return strNewFolderName + "(" + String.valueOf(i) + ")";
				}
				return strNewFolderName;
			} else { // 폴더가 없을때 기본 이름을 사용
				return strNewFolderName;
			}
		}
	}
	
	//toast show
	void setErrormessage(int nStringId)
	{
		// An id of 0 means no message, so the calls with 0 below show nothing.
		if( nStringId != 0)
			setErrormessage(m_oActivity.getString(nStringId));
	}
	
	private void setErrormessage(String message)
	{
		if(m_oToast == null)
			m_oToast = Toast.makeText(m_oActivity, null, Toast.LENGTH_SHORT);
		
		m_oToast.setText(message);

		// Cancelling a visible toast before showing it again makes the new text appear at once.
		if(m_oToast.getView() != null && m_oToast.getView().isShown())
		{
			m_oToast.cancel();
		}

		m_oToast.show();
	}
	
	public void createView()
	{
		FrameLayout frame = new FrameLayout(m_oActivity);
		m_oView = LayoutInflater.from(m_oActivity).inflate(LayoutIds.folderCreateDialog, frame, false);

		m_oDialog = new DialogBuilder(m_oActivity, StyleRes.dialogTheme).setTitle(StringIds.newFolder).setView(m_oView)
				.setPositiveButton(StringIds.ok, new FolderCreateClickListener(this))
				.setNegativeButton((DialogInterface.OnClickListener) null).create();

		// Width comes from a dimension resource, height wraps the content, and dimAmount 0 leaves
		// the screen behind undimmed.
		m_oDialog.getWindow().getAttributes().width = (int)m_oActivity.getResources().getDimension(DimenRes.dialogWidth);
		m_oDialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		m_oDialog.getWindow().getAttributes().dimAmount = 0.0F;

		m_oDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		m_oNameEdit = new EditTextControl(m_oActivity, DrawableIds.editTextBackground);
		m_oNameEdit.setText(getNewFolderName());
		// The default name is preselected, so the first keystroke replaces it.
		m_oNameEdit.selectAllText();
		m_oNameEdit.getEditText().setFilters(getInputFilter());
		m_oNameEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		m_oNameEdit.getEditText().addTextChangedListener(new FolderNameWatcher(this));
		ViewGroup v = (ViewGroup)m_oView.findViewById(ViewIds.nameEditContainer);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		v.addView(m_oNameEdit.getEditText(),params);

		LinearLayout layout = (LinearLayout)m_oView.findViewById(ViewIds.errorContainer);
		m_oErrorView = new TextView(m_oActivity);
		m_oErrorView.setText(StringIds.invalidCharacters);
		m_oErrorView.setVisibility(View.INVISIBLE);
		m_oErrorView.setTextColor(m_oActivity.getResources().getColor(ColorIds.errorText));
		
		ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(m_oErrorView, params2);
	}
	
	public boolean isShow()
	{
		// Throws if createView has not been called.
		return m_oDialog.isShowing();
	}
	
	public void show(boolean bShow)
	{
		
		m_oDialog.setCanceledOnTouchOutside(true);
		
		if (bShow)
			m_oDialog.show();
		else
			m_oDialog.hide();
	}
	
	public void registerCommandListener(CommandListener oCommandListener)
	{
		m_oCommandListener = oCommandListener;
	}
	
	@Override
	public void onCommand(ViewUnit oViewUnit, UiCommand eCommand,
			Object... arrayParam) {
		
		switch (eCommand) {
		case eUC_DialogPositiveDismiss:
			String strName = m_oNameEdit.getEditText().getText().toString();
			
			if (!FileManagerUtils.isValidFileName(strName)) {
				DialogHelper.show1ButtonWithIds(m_oActivity, StringIds.newFolder, StringIds.invalidNameMessage);
			} else if (OperatorManager.getInstance().getLastOperator().getMode() == 4 && strName.lastIndexOf(".") == strName.length() - 1) 
			{
				DialogHelper.show1ButtonWithIds(m_oActivity, StringIds.invalidFolderName, StringIds.invalidNameMessage);
			} else 
			{
				// The dialog closes only on a valid name. On an invalid name it stays open behind
				// the message dialog so the user can edit.
				m_oDialog.dismiss();
				
				if(m_oCommandListener != null)
					m_oCommandListener.onCommand(oViewUnit, UiCommand.eUC_File_NewFolder, strName);
			}
			break;
		case eUC_EditTextChange:
			if(m_oNameEdit.getEditText().getText().length() != 0)
			{
				Editable editText = m_oNameEdit.getEditText().getText();
				String strAllEditText = editText.toString();
				
				// Restores the text from before the change, so invalid characters never stay in
				// the field.
				if (!FileManagerUtils.isValidFileName(strAllEditText))
				{
					// restore the text from before the invalid change
					m_bRollBackString = true;
					editText.delete(0, editText.length());
					editText.append(m_oChangingText);
					m_bRollBackString = false;
					
					setErrormessage(StringIds.invalidCharacters);
					break;
				}
				
				boolean bExist;
				
				FileOperator lastOperator = OperatorManager.getInstance().getLastOperator();
				// The duplicate check uses the last operator's file list even when
				// m_oLocalFileList is set. A name that already exists disables the positive
				// button.
				bExist = lastOperator.getFileList().containsDirectory(strAllEditText);
				
				if(!bExist)
				{
					// arrayParam[1..3] must be Integer start, replaced count and inserted count.
					// nRemove is the number of characters inserted.
					Integer nStart = (Integer)arrayParam[1];
					int nRemove = (Integer)arrayParam[3];
					
					if(editText.length() > MAX_INPUT_LENGTH) {
						// cut the part of the new input that goes past the limit
						int nIndex = nRemove - (editText.length() - MAX_INPUT_LENGTH);
						
						editText.delete((nStart + nIndex), (nRemove + nStart));
						
						setErrormessage(StringIds.maxLengthExceeded);
					} else if(editText.length() >= 55) {
						// A length from 55 to 64 shows how many characters remain, 65 - length.
						// For example, length 60 shows 5.
						if(editText.length() >= 55 && editText.length() < 65) {
							String strMessage = m_oActivity.getText(StringIds.remainingCharacters).toString();
							strMessage = String.format(strMessage, Integer.toString(65 - editText.length()));
							setErrormessage(strMessage);
						}
						else if(editText.length() == 65) {
							m_oActivity.getText(StringIds.maxLengthReached);
							setErrormessage(StringIds.maxLengthReached);
						}
						else {
							setErrormessage(0);
						}
					}
					else {
						setErrormessage(0);
					}
					// The button stays enabled for every unique, valid, non-empty name, including
					// one that was just cut to 65 characters.
					m_oDialog.setPositiveButtonEnabled(true);
				}
				else
				{
					m_oDialog.setPositiveButtonEnabled(false);
				}
			} 
			else 
			{
				m_oDialog.setPositiveButtonEnabled(false);
			}
			break;
		
		case eUC_BeforeTextChange:
			if(!m_bRollBackString){
				m_oChangingText = m_oNameEdit.getEditText().getText().toString();
			}
			break;
		default:
			break;
		}
	}
	
	public void setUiLocalFileList(UiLocalFileList oLocalFileList)
	{
		// When set, the default name is checked against this list instead of the last operator.
		m_oLocalFileList = oLocalFileList;
	}

	public void onLocale() {
		// Reloads the title and regenerates the default name, which replaces whatever the user
		// typed, then reselects it and brings up the keyboard.
		m_oDialog.setTitle(StringIds.newFolder);
		
		m_oNameEdit.setText(getNewFolderName());
		m_oNameEdit.selectAllText();
		
		Utils.showSoftInput(m_oActivity, m_oNameEdit.getEditText());
	}	
}
