/*
 * Handles a hyperlink activation: it reads the current link from HyperlinkManager, then either
 * opens the link or moves the page through PageNavigator. perform does all the work, while
 * cancelPending and execute do nothing. Only action type 3 has any effect, and perform returns
 * true in every case.
 */
package com.privenex.document.function;

import android.content.Intent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;

public class HyperlinkFunction implements ExportAction, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE
{
	protected DocumentFragment fragment;
	protected int targetId;
	protected int actionType;
	protected HyperlinkInfo docState;
	protected int actionParam;
	protected int unusedValue;
	protected EvInterface evInterface;
	
	public HyperlinkFunction(DocumentFragment activity)
	{
		this.fragment = activity;
		evInterface = EvInterface.getInterface();
	}

	@Override
	public void cancelPending()
	{
		return;
	}
	
	@Override
	public void execute(Intent i)
	{
		return;
	}

	@Override
	public boolean perform(Object... params)
	{
		// params must hold at least three Integer values in this order; a shorter array or another
		// type throws before the link is read.
		this.targetId = (Integer) params[0];
		this.actionType = (Integer) params[1];
		this.actionParam = (Integer) params[2];
		
		// The link info is fetched on each call, so it reflects whatever HyperlinkManager holds at
		// that moment.
		this.docState = HyperlinkManager.getInstance().getLinkInfo();
		
		if(this.actionType == 3)
		{
			boolean isSlide = false;
		
			// These five actions are page moves, handled by the navigator instead of opening a
			// link.
			if( this.docState.action == LinkAction.FIRST_PAGE || 
				this.docState.action == LinkAction.LAST_PAGE || 
				this.docState.action == LinkAction.NEXT_PAGE || 
				this.docState.action == LinkAction.PREV_PAGE ||
				this.docState.action == LinkAction.SLIDE_GOTO_PAGE )
				isSlide = true;
		
			if( !isSlide )
			{
				String link = this.docState.link;
				String tempLink = link.toLowerCase();
				
				// Normalize the scheme to lower case
				if(tempLink.startsWith("http:"))
				{
					link = "http"+link.substring(4);
				}
				else if(tempLink.startsWith("https:"))
				{
					link = "https"+link.substring(5);
				}
				else if(tempLink.startsWith("mailto://"))
				{
					link = "mailto:"+link.substring(9);
				}
				else if(tempLink.startsWith("mailto:"))
				{
					link = "mailto"+link.substring(6);
				}
				else if(tempLink.startsWith("file:"))
				{
					link = "file"+link.substring(4);
				}
				HyperlinkManager.getInstance().openLink(this.fragment.getActivity(), link);
				
			}
			else
			{
				if(this.docState.action == LinkAction.SLIDE_GOTO_PAGE)
				{
					// Only SLIDE_GOTO_PAGE uses the stored page number; the relative moves below
					// pass 0.
					PageNavigator.getInstance().movePage(PageMove.SETPAGE, this.docState.pageNum);
				}
				else if(this.docState.action == LinkAction.FIRST_PAGE)
				{
					PageNavigator.getInstance().movePage(PageMove.FIRST, 0);
				}
				else if(this.docState.action == LinkAction.LAST_PAGE)
				{
					PageNavigator.getInstance().movePage(PageMove.LAST, 0);
				}
				else if(this.docState.action == LinkAction.NEXT_PAGE)
				{
					PageNavigator.getInstance().movePage(PageMove.NEXT, 0);
				}
				else if(this.docState.action == LinkAction.PREV_PAGE)
				{
					PageNavigator.getInstance().movePage(PageMove.PREV, 0);
				}
			}
		}
		return true;
	}
}
