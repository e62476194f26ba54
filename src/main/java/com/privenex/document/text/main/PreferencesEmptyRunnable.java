package com.privenex.document.text.main;

/**
 * 설정 업데이트를 위한 빈 Runnable 클래스.
 */
final class PreferencesEmptyRunnable implements Runnable {
	
	final PreferencesActivity activity;
	
	/**
	 * 생성자.
	 * @param activity PreferencesActivity 인스턴스
	 */
	PreferencesEmptyRunnable(PreferencesActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Does nothing when run; posting it changes no state.
	 */
	@Override
	public final void run() { }
}
