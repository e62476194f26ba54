package com.privenex.sdk;

import android.app.Dialog;

/**
 * Dialog 객체 제공을 위한 프로토콜 정의
 */
public interface DialogProvider {
	
	/**
	 * Dialog 객체 반환
	 * @return dialog Dialog object
	 */
	public Dialog createDialog();
}
