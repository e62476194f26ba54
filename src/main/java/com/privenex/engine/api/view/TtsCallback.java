package com.privenex.engine.api.view;

/**
 * Events TtsPlayer reports. TtsPlayer calls it without a null check, so it has to be set before
 * playback starts.
 */
public interface TtsCallback {

	/**
	 * @brief	읽기를 멈출때 콜백
	 */
	void onPlaybackStopped();

	/**
	 * @brief	TTS 플레이 상태 변경 시에 발생하는 콜백
	 */
	void onPlaybackStateChanged(boolean isPlaying);

	/**
	 * @brief	엔진이 사용 불가할 경우 
	 */
	void onEngineUnavailable();
}
