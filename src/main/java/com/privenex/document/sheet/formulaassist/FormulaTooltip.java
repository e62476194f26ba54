package com.privenex.document.sheet.formulaassist;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * 함수 입력시 해당 함수 정보 팝업 뷰
 *
 */
public final class FormulaTooltip
{
	/*
	 * popup container layout
	 */
	private View view;
	
	/*
	 * view container
	 */
	private RelativeLayout container;
	
	/*
	 * close button
	 */
	private ImageButton closeButton;
	
	/* 
	 * function description text view
	 */
	private TextView textView;
	
	/*
	 * sheet editor reference
	 */
	private SheetEditorFragment fragment;
	private Activity activity;
	
	/*
	 * parameter에 따라 달라지는 함수 invocation/signature 스트링
	 */
	private String functionName;
	
	/*
	 * bold range start/end indices
	 */
	private int startIndex;
	private int endIndex;
	
	/*
	 * string resources
	 */
	private String[] functionNames;
	private String[] functionDescriptions;

	/**
	 * reposition listener
	 */
	private RepositionListener listener;
	
	/**
	 * Inflates the tooltip into popup_container, wires the close button and starts hidden. Names
	 * and descriptions are parallel arrays, as in FunctionListPopup.
	 */
	public FormulaTooltip( SheetEditorFragment sheetEditor )
	{
		this.fragment = sheetEditor;
		this.activity = this.fragment.getActivity();

		functionNames = this.fragment.getResources().getStringArray( ArrayIds.function_names );
		functionDescriptions = this.fragment.getResources().getStringArray( ArrayIds.function_descriptions );
		view = View.inflate( activity, LayoutIds.function_tooltip, null );
		textView = (TextView)view.findViewById(ViewIds.function_tooltip_text);
		closeButton = (ImageButton)view.findViewById(ViewIds.function_tooltip_close);
		closeButton.setOnClickListener( new CloseClickListener(this));
		container = (RelativeLayout)this.fragment.findView(ViewIds.popup_container);
		container.addView( view, new RelativeLayout.LayoutParams(-2, -2) );

		hide();
	}
	
	/** Getter for {@link view} */
	public final View getView() { return view; }
	
	/** Setter for {@link listener} */
	public final void setListener(RepositionListener listener) { this.listener = listener; }

	/**
	 * formula tooltip view를 현재 입력되어있는 hint 문자열에 맞게 수정하고 show 시킨다
	 * 
	 * @param hint 문자열
	 * @param rect
	 */
	public final void show( String hint, Rect rect )
	{
		if(textView == null) {
			return;
		}
		
		// check to see if we're typing a formula.
		boolean foundFunction = false;
		if(hint.startsWith("=")) {
			hint = hint.substring(1);
		}
		// Only the text before the first "(" is treated as the function name, so "SUM(ABS(" shows
		// SUM.
		int beginParen = hint.indexOf('(');
		if(hint.length() != -1  && beginParen != -1) { // currently a function
			String currentToken = hint.substring(0, beginParen);
			if(currentToken != null && currentToken.length() != 0) {
				// find our current token in current hint
				String foundHint = null;
				int foundTokenIndex = -1;
				for(int i = 0; i < functionNames.length; ++i) {
					// Function names are matched ignoring case.
					if(functionNames[i].equalsIgnoreCase(currentToken)) {
						foundHint = functionDescriptions[i];
						foundTokenIndex = i;
						break;
					}
				}
				if(foundTokenIndex == -1) {
					// current token was not a recognized function
					foundFunction = false;
				} else {
					int[] selectedRange = this.fragment.getFormulaSelection();
					// Bolding needs the cursor past the "(" and within the hint; otherwise the
					// description is shown with no bold.
					if((beginParen < selectedRange[0]) && (selectedRange[1] <= hint.length())) {
						// cursor is located within current hint
						// determine if autofill text is needed
						String hintText = hint.substring(beginParen, selectedRange[1]);
							
						// Commas between "(" and the cursor give the argument index. "SUM(1," has
						// one comma, so the second argument is bolded.
						int commaCount = 0;
						for(int i = 0; i < hintText.length(); ++i) {
							if(hintText.charAt(i) == ',') {
								++commaCount;
							}
						}
							
						int startArgIndex = beginParen + 1;
						int startArgCount = 0;
						int endIndex = startArgIndex;
						int startIndex = startArgIndex;
						// With no commas, the first argument runs from just after "(" to the first
						// comma or ")".
						boolean hasntStartedParens = (commaCount == 0); // we can start looking for the end arg if there are no commas in the string.

						// startIndex starts from the "(" position in hint, so it is right only
						// when the description opens with the name and "(" at the same index. For
						// "SUM(a,b,c)" with one comma, startIndex becomes 6 and endIndex stops at
						// 7, bolding "b".
						for(int i = 0; i < foundHint.length(); ++i) {
							if(foundHint.charAt(i) == ',') {
								if(hasntStartedParens) {	// we reached a comma before the highlight part
									endIndex = i;
									break;
								} else if(++startArgCount == commaCount) {
									// we have reached the expected fill comma, which means the following parentheses define the bold region,
									// if any
									hasntStartedParens = true;
									startIndex = i + 1;
								}
							} else if(hasntStartedParens && foundHint.charAt(i) == ')') { // found the end of the args, which may be 0 if none were specified && we require seeing commas if necessary
								endIndex = i;
								break;
							}
						}
							
						// More typed commas than the description has gives the range 0..0, meaning
						// no bold.
						if(startArgCount >= commaCount) {
							functionName = foundHint;
							this.startIndex = startIndex;
							this.endIndex = endIndex;
							foundFunction = true;
						
						} else {
							functionName = foundHint;
							this.startIndex = 0;
							this.endIndex = 0;
							foundFunction = true;
						}
						
					} else {		// no commas or no code at the current cursor, so just return plain invocation
						functionName = foundHint;
						startIndex = 0;
						endIndex = 0;
						foundFunction = true;
					}
				}
			} else {
				// no token
				foundFunction = false;
			}
		} else {
			// not a function at all, so we should hide
			foundFunction = false;
		}
		
		
		if(foundFunction) {
			String showHint = functionName;
			textView.setText(showHint, android.widget.TextView.BufferType.EDITABLE);
			// set bold
			textView.getEditableText().clearSpans();
			StyleSpan span = new StyleSpan(Typeface.BOLD);
			// Equal start and end make a zero-length span, which bolds nothing.
			if(this.startIndex <= this.endIndex) {
				this.textView.getEditableText().setSpan(span, this.startIndex, this.endIndex, 0);
			}
			
			// set new position and show
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)this.view.getLayoutParams();
			// Only the left margin follows rect; the vertical position comes from the layout.
			param.leftMargin = rect.left;
			this.view.setLayoutParams(param);
			if (this.view != null) {
				view.setVisibility(android.view.View.VISIBLE);
				if(listener != null) {
					// Lets the function list move below the tooltip now that the tooltip is
					// visible.
					listener.onRepositionRequested();
				}
			}
		} else {
			hide();
		}		
	}
	
	/**
	 * 현재 보이고 있는 formula tooltip view를 숨긴다
	 */
	public final void hide()
	{
		if(this.view != null && isShowing()) {
			view.setVisibility(android.view.View.GONE);

			// Hiding also notifies the listener, so the list moves back up to the edit box.
			if(this.listener != null) {
				this.listener.onRepositionRequested();
			}
		}
	}
	/**
	 * 현재 formula tooltip view가 보이고 있는지 체크한다
	 * @return 보이고 있는지 여부 
	 */
	public final boolean isShowing()
	{
		if(view == null || view.getVisibility() != android.view.View.VISIBLE) {
			return false;
		}
		else {
			return true;
		}
	}
}
