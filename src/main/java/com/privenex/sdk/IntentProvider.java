package com.privenex.sdk;

import android.content.Intent;

/**
 * Intent 객체 제공을 위한 프로토콜 정의
 */

public interface IntentProvider {
	
	/**
	 * Intent 객체 반환
     */
	Intent getIntent();

	/** The name some screens use for getIntent. */
	default Intent createIntent() {
		return getIntent();
	}
}
