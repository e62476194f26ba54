/*
 * Bottom panel bar for an editor fragment, holding previous/next buttons, a text input and a
 * label. init must run first: it stores the fragment and its activity, reads the document type and
 * inflates the child views that the other methods use. show and hide switch the panel's visibility
 * and, only in landscape, adjust the fragment's action bar. release drops the child views and
 * references again.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public class BasePanelBottomView extends LinearLayout {
	protected ImageButton prevButton=null;
	protected ImageButton nextButton=null;
	protected EditText inputEdit=null;
	private TextView labelView=null;
	
	protected EvBaseEditorFragment editorFragment=null;
	protected Activity		activity=null;
	/**
	 * Set in init from the fragment's document config; it is visible to subclasses.
	 */
	protected int			documentType;

    public BasePanelBottomView ( Context context ) {
    	super(context);
    }
    
	public BasePanelBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BasePanelBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void show(){
		this.setVisibility(View.VISIBLE);
		ActionBarPanel actionBarPanel = editorFragment.getActionBar();
		if(actionBarPanel == null) return;
		int o = activity.getResources().getConfiguration().orientation;
		boolean isPortrait = (o == Configuration.ORIENTATION_PORTRAIT);
		// In portrait nothing else changes; in landscape the action bar is enabled while the panel
		// is visible.
		if(!isPortrait)
		{
			actionBarPanel.setEnabled(true);
		}
	}
	
	/**
	 * Depends on init having found labelView; the id is also kept in labelResId.
	 */
	public final void setLabelResId(int resId){
		this.labelResId = resId;
		labelView.setText(this.labelResId);
	}
	private int labelResId;
	
	public void init(EvBaseEditorFragment ff){
		this.editorFragment=ff;
		this.activity=ff.getActivity();
		
		documentType		= editorFragment.getDocumentConfig().getDocType();

		activity.getLayoutInflater().inflate(LayoutIds.panel_bottom_view, this);
		prevButton=(ImageButton)findViewById(ViewIds.prev_button);
		nextButton=(ImageButton)findViewById(ViewIds.next_button);
		inputEdit=(EditText)findViewById(ViewIds.input_edit);
		// For right-to-left locales, the input text is aligned to the right edge.
		if(DisplayUtil.isRtlLocale(this.getResources().getConfiguration().locale)){
			inputEdit.setGravity(Gravity.RIGHT | Gravity.TOP);
		}
		labelView=(TextView)findViewById(ViewIds.label_text);
	}

	public void setInputText(String string){
		inputEdit.setText(string);
	}
	
	public void release(){
		prevButton=null;
		nextButton=null;
		inputEdit=null;
		removeAllViews();
		activity=null;
	}
	
	public void hide(){
		this.setVisibility(View.GONE);
		ActionBarPanel actionBarPanel = editorFragment.getActionBar();
		if(actionBarPanel == null) return;
		int o = activity.getResources().getConfiguration().orientation;
		boolean isPortrait = (o == Configuration.ORIENTATION_PORTRAIT);
		// Mirrors show: in landscape the action bar is refreshed on hide, but only when it is
		// currently disabled.
		if(!isPortrait)
		{
			if(!actionBarPanel.isEnabled())
				actionBarPanel.refresh();
		}
	}
	
	
	public String getInputText(){ return inputEdit.getText().toString(); }
	/**
	 * Overrides View.isShown so that it checks only this view's own visibility and ignores whether
	 * its ancestors are visible.
	 */
	public boolean isShown(){ return getVisibility() == View.VISIBLE;}
}
