/*
 * Unchanging value that pairs a document type with a count and a label, plus its owning task
 * queue. The presenter's search queue holds these headers, and polling one starts a storage
 * search.
 */
package com.privenex.filemanager.formtype;

import com.privenex.uxcontrol.uiunit.DocType;

public final class FileTypeHeader {

	private DocType view;
	private int count;
	private String label;
	final TaskQueue owner;
	
	public FileTypeHeader(TaskQueue owner, DocType view, int count, String label) {
		this.owner = owner;
		this.view = view;
		this.count = count;
		this.label = label;
	}

	public final DocType getView() {
		return view;
	}

	public final int getCount() {
		return count;
	}

	public final String getLabel() {
		return label;
	}

}
