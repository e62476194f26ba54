package com.privenex.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * host 가 추가하는 메뉴/목록 항목 프로토콜
 */
public interface MenuConfig {
	/** 메뉴 항목(DocumentInfo) 목록 */
	ArrayList<DocumentInfo> getItems();

	/** 항목 이름 목록 */
	ArrayList<String> getNames();

	/** 클라우드 항목(DocumentInfo) 목록 */
	List<DocumentInfo> getEntries();

	/** 주석 항목 목록 */
	ArrayList<?> getAnnotations();
}
