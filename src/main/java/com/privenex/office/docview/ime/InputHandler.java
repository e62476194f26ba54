package com.privenex.office.docview.ime;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * Input contract for the document view. The key methods return true when the event was consumed.
 */
public interface InputHandler {

	/**
	 * Software Keyboard를 사용하는 경우하지 않는 경우를 구분하여 사용되는 입력기를 생성한다.
	 */
	public InputConnection createInputConnection(EditorInfo info);
	
	/**
	 * PC 키보드 입력 처리를 위한 KeyEvent 처리를 한다
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event);
	
	/**
	 * PC 키보드 입력 처리를 위한 KeyEvent 처리를 한다.
	 */
	public boolean onKeyUp( int keyCode, KeyEvent event );
}
