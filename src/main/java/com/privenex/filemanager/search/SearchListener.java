package com.privenex.filemanager.search;

/**
 * SearchListener
 * 검색 이벤트 리스너
 */
public interface SearchListener {
	public void onTextChanged(String query);
	public void onSuggestionSelected(String query);
}
