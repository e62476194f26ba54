/*
 * Bottom panel for viewing and editing a memo, built on BasePanelBottomView's label, input field
 * and previous and next buttons. init must run first: it inflates the memo stub, binds the toggle
 * button, wires the click listeners, chooses read-only or edit mode and caps input at 1024
 * characters. Text reaches the engine session through saveMemo, or through saveIfChanged after an
 * edit. release drops the view references, so no method that uses them may run after it.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;

import com.privenex.common.TextLimitFilters;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DocumentDialog;

public class MemoView extends BasePanelBottomView {
	
	private ImageButton toggleButton = null;
	/**
	 * Gates saveIfChanged; cleared by resetTextChanged and at the end of every saveIfChanged.
	 */
	boolean 			textChanged = false;
	
	private int lastIndex = -1;
	private int lastStart = -1;
	private int lastEnd = -1;

	public MemoView(Context context) {
		super(context);
	}
	
	public MemoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MemoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Writes the memo straight to the engine session, without looking at textChanged.
	 */
	public static void saveMemo(String memo) {
		EngineSession.getInstance().setMemoText(memo);
	}
	
	@Override
	public final void init(EvBaseEditorFragment parent) {
		super.init(parent);
		
		((ViewStub) this.findViewById(ViewIds.memo_view_stub)).inflate();
		
		toggleButton = (ImageButton) this.findViewById(ViewIds.memo_sheet_button);
		
		prevButton.setOnClickListener(new MemoFinishClickListener(this));
		nextButton.setOnClickListener(new MemoCancelClickListener(this));
		toggleButton.setOnClickListener(new MemoSheetClickListener(this));
		
		// The previous and next buttons are made visible only for document type 2.
		if (this.documentType == 2) {
			nextButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.VISIBLE);
		}
		
		// When canEditText() returns true the panel starts read-only; setEditable can switch it
		// later.
		if (editorFragment.canEditText()) {
			toggleButton.setVisibility(View.GONE);
			super.inputEdit.setEnabled(false);
			super.setLabelResId(StringIds.memo_read_only);
		} 
		else {
			super.setLabelResId(StringIds.memo_edit);
		}
		
		super.inputEdit.addTextChangedListener(new MemoTextWatcher(this));
		
		TextLimitFilters textFilter = new TextLimitFilters(this.getContext());
		textFilter.setMaxLength(1024);
		super.inputEdit.setFilters(textFilter.getFilters());
	}
	
	@Override
	public final void setInputText(String text) {
		super.inputEdit.setText(text);
	}
	
	/**
	 * Enabling also shows the toggle button and uses the memo_title label, where init uses
	 * memo_edit.
	 */
	public final void setEditable(boolean editable) {
		super.inputEdit.setEnabled(editable);
		toggleButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		setLabelResId(editable ? StringIds.memo_title : StringIds.memo_read_only);
	}
	
	/**
	 * Afterwards the inherited view and activity fields are null, so methods that use them would
	 * throw.
	 */
	@Override
	public final void release() {
		super.prevButton = null;
		super.nextButton = null;
		super.inputEdit  = null;
		this.removeAllViews();
		super.activity = null;
	}
	
	/**
	 * For document type 2 the buttons are enabled only while the session's getFirstId() is not -1,
	 * and the keyboard opens only if the forced focus request took effect.
	 */
	public final void updateFocus(boolean forceFocus) {
		super.show();
		if (this.documentType == 2) {
			if (EngineSession.getInstance().getFirstId() == -1) {
				prevButton.setEnabled(false);
				nextButton.setEnabled(false);
			} 
			else {
				prevButton.setEnabled(true);
				nextButton.setEnabled(true);
			}

			super.inputEdit.setFocusable(true);
			if (forceFocus) {
				super.inputEdit.requestFocus();
				if (super.inputEdit.isFocused()) {
					DocumentDialog.showSoftKeyboard(super.activity);
				}
			}
		}
	}
	
	@Override
	public final void hide() {
		super.hide();
	}
	
	public final void setButtonEnabled(boolean enabled) {
		this.toggleButton.setEnabled(enabled);
	}
	
	@Override
	public final String getInputText() {
		return super.inputEdit.getText().toString();
	}
	
	public final void resetTextChanged() {
		this.textChanged = false;
	}
	
	public final void saveIfChanged() {
		// Saves only when the text changed. If the sheet editor's popup keypad is still shown,
		// nothing is saved, yet the input is still cleared below. This path
		// requires editorFragment to be a SheetEditorFragment.
		if ( !this.textChanged || this.getInputText() == null) {
		} 
		else {
			// Pop-up 키패드가 남아있는 채로 돌아가기를 누르면, 포지션 조정.
			if (((SheetEditorFragment) this.editorFragment).isKeypadShown()) {
			} 
			// New/Edit 메모에 텍스트를 변경한 적이 있다면 저장
			else if (EngineSession.getInstance().getCommentText() != null || this.textChanged) {
				EngineSession.getInstance().setMemoText(this.getInputText());
			}
		}

		this.setInputText((String) null);
		// Cleared after the field is emptied, so the flag is false afterwards even if emptying the
		// field counts as an edit.
		this.textChanged = false;
	}
	
	/**
	 * Checks only this view's own visibility, unlike View.isShown, which also requires every
	 * ancestor to be visible.
	 */
	@Override
	public boolean isShown() {
		return getVisibility() == VISIBLE;
	}
}
