/*
 * Carries out the hyperlink operations by filling the engine's HYPER_LINK_EDITOR record and
 * passing it to the engine. It uses the sheet calls when getDocCategory() returns 2 and the
 * general calls otherwise. LinkAction values are turned into engine link codes on the way in and
 * back on the way out, with the same numbers both ways. getLinkInfo keeps one HyperlinkInfo and
 * overwrites it on each call; navigate reads its pageNum, so a SLIDE_GOTO_PAGE jump depends on an
 * earlier getLinkInfo call.
 */
package com.privenex.engine.api.hyperlink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.Observer;
import com.privenex.sdk.SettingsHolder;

final class HyperlinkManagerImpl extends HyperlinkManager implements E {
	
	/**
	 * Created lazily by getLinkInfo and reused after that; null until that first call.
	 */
	private HyperlinkInfo info;
	
	@Override
	public final void openLink(Context context, String filePath) {
		if ( MdmVendorPolicy.hasPolicyN() == true ) {
			Observer observer = SettingsHolder.getInstance().getSettings().observer;
		} else {
			
			int colonPos = filePath.indexOf(":");
			String retURL = filePath;
			if (colonPos >= 0) {
				String protocol = filePath.substring(0, colonPos);
				protocol = protocol.toLowerCase();
				String urlTail = filePath.substring(colonPos);
				retURL = protocol + urlTail;
			}
			
			// Hands the URL to whatever activity handles ACTION_VIEW; if none does, startActivity
			// throws ActivityNotFoundException.
			final Intent intent = new Intent(Intent.ACTION_VIEW ,  Uri.parse(retURL));
			context.startActivity(intent);
		}
	}
	
	@Override
	public final void navigate(LinkAction action) {
		// Actions other than the five page moves are ignored. SLIDE_GOTO_PAGE needs info set by a
		// prior getLinkInfo call, or info is still null.
		if(action==LinkAction.SLIDE_GOTO_PAGE)
    		PageNavigator.getInstance().movePage(PageMove.SETPAGE, info.pageNum);
		else if(action==LinkAction.FIRST_PAGE)
    		PageNavigator.getInstance().movePage(PageMove.FIRST, 0);
		else if(action==LinkAction.LAST_PAGE)
    		PageNavigator.getInstance().movePage(PageMove.LAST, 0);
		else if(action==LinkAction.NEXT_PAGE)
    		PageNavigator.getInstance().movePage(PageMove.NEXT, 0);
		else if(action==LinkAction.PREV_PAGE)
    		PageNavigator.getInstance().movePage(PageMove.PREV, 0);
	}
	
	@Override
	public final void setHyperLink(final String szHyperText, final LinkAction ction, final int nPageNum) {
		EV.HYPER_LINK_EDITOR ritor = evInterface.EV().getHyperLinkEditor();

		// Stays 0 for any action without a case, such as START_DOC.
		int action = 0;

		// The non-sheet branches of setSheetLink and setSheetCellLink also send run type 1;
		// removeLink sends 3.
		ritor.nRunType = 1;
		ritor.szHyperText = szHyperText;
		ritor.szHyperLink = "";
		ritor.nPageNum = nPageNum;

		// These codes match the ones getLinkInfo decodes. For example, URL becomes 2 here and 2
		// reads back as URL. No action maps to code 11.
		switch (ction) {
		case BOOKMARK :
			action = 1;
			break;
		case URL:
			action = 2;
			break;
		case EMAIL:
			action = 3;
			break;
		case MEMO:
			action = 4;
			break;
		case FIRST_PAGE:
			action = 5;
			break;
		case LAST_PAGE:
			action = 6;
			break;
		case NEXT_PAGE:
			action = 7;
			break;
		case PREV_PAGE:
			action = 8;
			break;
		case SLIDE_GOTO_PAGE:
			action = 9;
			break;
		case CUSTOM_SHOW:
			action = 10;
			break;
		case HEADING:
			action = 12;
			break;
		case REMOVE:
			action = 100;
			break;
		default:
			break;
		}

		ritor.nLinkType = action;
		evInterface.ISetHyperLinkInfo(ritor);
	}                                                                   /* add string link */
	
	@Override
	public final void setSheetLink(final String szHyperText, final String szHyperLink) {
		// Category 2 sends the record through the sheet call with link type 3, which getLinkInfo
		// reads back as LinkType.URL. Other categories send link type 2, which reads back as
		// LinkAction.URL.
		EV.HYPER_LINK_EDITOR ritor = evInterface.EV().getHyperLinkEditor();
		ritor.szHyperLink = szHyperLink;
		ritor.szHyperText = szHyperText;
		if(getDocCategory() == 2){
			ritor.nLinkType = 3;
			evInterface.ISetSheetHyperLinkInfo(ritor);
		}	
		else {
			ritor.nLinkType = 2;
			ritor.nRunType = 1;
			evInterface.ISetHyperLinkInfo(ritor);
		}	
	}                            /* add string link */
	
	@Override
	public final void setSheetCellLink(final String szHyperText, final String szHyperCell, int nSheet) {

		EV.HYPER_LINK_EDITOR ritor = evInterface.EV().getHyperLinkEditor();
		ritor.szHyperText = szHyperText;
		// On the sheet path the cell and sheet index are set and the link is set to null, while
		// nLinkType is left as the record came. Other categories send the cell string as the link
		// with type 1, which getLinkInfo reads back as BOOKMARK.
		if(getDocCategory() == 2){
			ritor.nSheet=nSheet;
			ritor.szHyperCell = szHyperCell;
			ritor.szHyperLink=null;
			evInterface.ISetSheetHyperLinkInfo(ritor);
		}
		else {
			ritor.nLinkType = 1;
			ritor.nRunType = 1;
			ritor.szHyperLink = szHyperCell;
			evInterface.ISetHyperLinkInfo(ritor);
		}	
	}                   /* add cell link */
	
	@Override
	public final void removeLink() {
		final EV.HYPER_LINK_EDITOR ritor = evInterface.EV().getHyperLinkEditor();
		// Cleared on both paths, though only the non-sheet path passes the record to the engine.
		ritor.szHyperLink = "";
		
		if(getDocCategory() == 2)
		{
			evInterface.ISheetRemoveHyperlink((short) 1);
		}
		else {
			// Type 100 is the same code setHyperLink sends for LinkAction.REMOVE.
			ritor.nLinkTypeMouseOver = 100;
			ritor.nLinkType = 100;
			ritor.nRunType = 3;
			evInterface.ISetHyperLinkInfo(ritor);
		}
	}                                                                                                       /* remove hyperlink */
	
	@Override
	public final HyperlinkInfo getLinkInfo() {

		// Built once here and then overwritten in place on every later call.
		if (this.info == null)
			this.info = new HyperlinkInfo(this);
			
		evInterface.EV().getHyperLinkEditor();

		EV.HYPER_LINK_EDITOR ritor2;
		// Sheet documents fill only linkType and non-sheet ones fill only action, so the other
		// field keeps its value from earlier calls; an unknown code also leaves its field
		// unchanged. A null engine reply returns null and leaves info as it was.
		if(getDocCategory() == 2){
			ritor2 = evInterface.IGetSheetHyperLinkInfo();
			if (ritor2 == null) {
				return null;
			}
			switch (ritor2.nLinkType) {
			case 0:
				this.info.linkType = LinkType.NONE;
				break;
				
			case 1:
				this.info.linkType = LinkType.FILE;
				break;
				
			case 3:
				this.info.linkType = LinkType.URL;
				break;

			case 7:
				this.info.linkType = LinkType.UNC;
				break;
				
			case 15:
				this.info.linkType = LinkType.MAIL;
				break;
				
			case 31:
				this.info.linkType = LinkType.PHONE;
				break;
				
			case 32:
				this.info.linkType = LinkType.CURBOOK;
				break;
				
			case 64:
				this.info.linkType = LinkType.NEWBOOK;
				break;
				
			default:
					break;
			}
		}
		else {
			ritor2 = evInterface.IGetHyperLinkInfo(false, 0, 0);
			if (ritor2 == null) {
				return null;
			}
			switch (ritor2.nLinkType) {
			case 0:
				this.info.action = LinkAction.START_DOC;
				break;
			case 1:
				this.info.action = LinkAction.BOOKMARK;
				break;
			case 2:
				this.info.action = LinkAction.URL;
				break;
			case 3:
				this.info.action = LinkAction.EMAIL;
				break;
			case 4:
				this.info.action = LinkAction.MEMO;
				break;
			case 5:
				this.info.action = LinkAction.FIRST_PAGE;
				break;
			case 6:
				this.info.action = LinkAction.LAST_PAGE;
				break;
			case 7:
				this.info.action = LinkAction.NEXT_PAGE;
				break;
			case 8:
				this.info.action = LinkAction.PREV_PAGE;
				break;
			case 9:
				this.info.action = LinkAction.SLIDE_GOTO_PAGE;
				break;
			case 10:
				this.info.action = LinkAction.CUSTOM_SHOW;
				break;
			case 12: 
				this.info.action = LinkAction.HEADING;
				break;
			case 100: 
				this.info.action = LinkAction.REMOVE;
				break;
				
			default:
					break;
			}
		}
		
		// These fields are copied on both paths. Callers get the same object each time, so a
		// reference they hold changes on the next call.
		this.info.use = ritor2.bUse;
		this.info.autoHyper = ritor2.bAutoHyper;
		this.info.text = ritor2.szHyperText;
		this.info.link = ritor2.szHyperLink;
		this.info.pageNum = ritor2.nPageNum;
		
		this.info.sheet = ritor2.nSheet;
		this.info.cell=ritor2.szHyperCell;
		
		return this.info;
	}                                                                                                          /* get hyperlink info*/
	
	@Override
	public final void runSheetLink() {
		evInterface.ISheetHyperLinkRun();
	}                                                                                                       /* run hyperlink - spreadsheet only */
	
	@Override
	public final boolean hasLink() {
		// Uses the non-sheet query for every document category, so the result is true exactly when
		// that query returns a record.
		return (evInterface.IGetHyperLinkInfo(false, 0, 0) != null);
	}
}
