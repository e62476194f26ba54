/*
 * Contract between the text editor screen and its helpers: on top of the document state from
 * TextViewState, it exposes the edit controller, root layout and content view, toolbar, soft
 * keyboard, indicator, progress, dialogs, selection, read-only mode, zoom, paging, menu updates
 * and the start of printing.
 */
package com.privenex.document.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.text.control.EditCtrl;
import com.privenex.document.text.editsupport.TtsReader;

/**
 * One implementation supplies both the state queries and these view controls; TextPaginator casts
 * the document base to this type so TempTextFile can read getTempPath.
 */
public interface TextViewHost extends TextViewState
{
	public EditCtrl getEditCtrl();
	
	public void setUndoEnabled(boolean bEnable);
	public void setSelectionMode(boolean bSelection);
	public void showMessage(String str);
	public void refreshView();
	public void updatePageInfo();
	public ImageView getIndicatorImage();
	public void setIndicatorVisible(boolean bVisible);
	public void invalidateLayout();
	public RelativeLayout getRootLayout();
	public void setSoftKeyboardVisible(boolean bVisible);
	public void setToolbarVisible(boolean bVisible);
	public void setChildViewAt(int viewType, View view);
	public void beginPrint();
	
	public ExtraPanel getExtensionHandler();
	
	public void requestEditorFocus();
	public View getContentView();
	public void resetScroll();
	public void showProgress(); 
	public void hideProgress();

	public void setPageNumber(int pageSeq);
	public void dismissDialog();
	public void finishEditing();
	
	public TtsReader getEditState();
	public void setProgressValue(int value);
	public void onSelectionChanged();
	public void clearSelection();
	public void setReadOnly(boolean readOnly);
	public void setZoomLevel(int i);
	public void updateMenu();

}
