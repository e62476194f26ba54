package com.privenex.sdk;

/**
 * host 가 알려주는 현재 문서 정보
 */
public final class SdkDocumentInfo {
	public String author;
}
