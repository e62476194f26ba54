/*
 * Abstract entry point for paper layout, page breaks and section info. getInstance builds the
 * single PaperImpl lazily with double-checked locking on a volatile field.
 */
package com.privenex.engine.api.g;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class PaperManager extends DocumentTypeHelper {
	PaperManager() {}
	private static volatile PaperManager instance;
	public static PaperManager getInstance() {
		if (instance == null) {
			synchronized (PaperManager.class) {
				if (instance == null) {
					instance = new PaperImpl();
				}
			}
		}
		return instance;
	}

	public abstract void setPaperInfo(int batchMode,PageLayoutInfo pageinfo);
	
	public abstract void setPageBreak(int nPageNumber);
	
	public abstract int getSectionDocumentInfo();
	public abstract PageLayoutInfo getPaperInfo();
}
