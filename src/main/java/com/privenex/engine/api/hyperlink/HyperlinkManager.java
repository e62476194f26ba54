/*
 * Public entry point for hyperlink work: callers get the single shared manager from getInstance
 * and call its abstract operations, which the concrete subclass in this package carries out. The
 * setters send link data to the engine, getLinkInfo reads link data back into a reused
 * HyperlinkInfo, and openLink and navigate act on a link once it has been read.
 */
package com.privenex.engine.api.hyperlink;

import android.content.Context;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class HyperlinkManager extends DocumentTypeHelper {

	private static volatile HyperlinkManager instance;
	
	/**
	 * Package-private, so only classes in this package can subclass it.
	 */
	HyperlinkManager() {}
	
	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the second check inside the lock stops two threads from each creating one.
	 */
	public static HyperlinkManager getInstance() {
		if (instance == null) {
			synchronized (HyperlinkManager.class) {
				if (instance == null) {
					instance = new HyperlinkManagerImpl();
				}	
			}
		}
		return instance;
	}
	
	public abstract void setHyperLink(String szHyperText, LinkAction action, int nPageNum);                                                                  /* add string link */
	public abstract void setSheetLink(String szHyperText, String szHyperLink);                                                                                				/* add string link */
	public abstract void setSheetCellLink(String szHyperText, String szHyperCell, int nSheet);                                                                      		/* add cell link */
	public abstract void removeLink();																											        /* remove hyperlink */
	public abstract HyperlinkInfo getLinkInfo();                                                                                                                      /* get hyperlink info*/
	public abstract void runSheetLink();																										        /* run hyperlink - spreadsheet only */
	public abstract boolean hasLink();
	public abstract void openLink(Context context, String filePath);
	public abstract void navigate(LinkAction action);
}
