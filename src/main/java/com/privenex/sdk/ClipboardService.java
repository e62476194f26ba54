package com.privenex.sdk;

/**
 * host 클립보드 제공 프로토콜
 */
public interface ClipboardService {
	/** host 클립보드 내용 */
	Object get();

	/** host 의 ClipboardManager */
	Object getClipboard();
}
