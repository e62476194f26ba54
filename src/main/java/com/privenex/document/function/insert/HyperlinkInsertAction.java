/*
 * Opens the hyperlink insert or edit screen for the current document object: a full activity on
 * tablets, a dialog otherwise. perform reads the target, action type and extra parameter from args
 * and fetches the current link from HyperlinkManager. It then fills intent extras that choose the
 * screen's mode and what to prefill. Action type 2 tells cell and book links (SHEETCELL, CURBOOK)
 * apart from other link types, while any other type is driven by the editor's caret state and link
 * actions. Results return under request code 20, and execute and cancelPending do nothing here.
 */
package com.privenex.document.function.insert;

import android.content.Intent;
import android.text.TextUtils;

import com.privenex.common.dialog.InsertHyperlinkDialog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.HyperlinkFunction;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkAction;
import com.privenex.engine.api.hyperlink.LinkType;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.hyperlink.InsertHyperlinkActivity;
import com.privenex.util.DisplayUtil;

public final class HyperlinkInsertAction extends HyperlinkFunction {

	public HyperlinkInsertAction(DocumentFragment documentFragment) {
		super(documentFragment);
	}
	
	@Override
	public boolean perform(Object... args)
	{
		int DialogState = 24;
		// args must hold at least three Integers: target id, action type and action param. They
		// are kept in inherited fields and sent below as the object_type, doctype and exttype
		// extras.
		targetId = (Integer) args[0];
		actionType = (Integer) args[1];
		actionParam = (Integer) args[2];
        // Stores the link info as it was when this call started, in an inherited field.
        docState = HyperlinkManager.getInstance().getLinkInfo();
        
		if (DialogState == 24) {
			Intent intent;
			// Tablets get a standalone activity; other devices get the dialog class, which is
			// shown through showDialogForResult at the end.
			if (DisplayUtil.isTablet(fragment.getActivity().getApplicationContext()))
			{
				intent = new Intent(fragment.getActivity(), InsertHyperlinkActivity.class);
			}
			else
			{
				intent = new Intent(fragment.getActivity(), InsertHyperlinkDialog.class);
			}
			
			// name is the tag given to showDialogForResult, and every path that reaches the
			// dispatch sets it.
			String name = "";
			if(actionType == 2) {
				final HyperlinkInfo info = HyperlinkManager.getInstance().getLinkInfo();
				// A link counts as present only when info exists and its type is not NONE.
				final boolean hasLink = info != null && info.linkType != LinkType.NONE;
				switch (targetId) {
				
					// With a link, target 1 opens in mode 3 with the text plus either the URL or
					// the sheet and stripped cell. Without one, it opens in mode 0, prefilled with
					// the document title.
					case 1 :
						if (hasLink) {
							if (!(info.linkType == LinkType.SHEETCELL || info.linkType == LinkType.CURBOOK)) {
								intent.putExtra("hyperlink_string_text"	, info.text);
								intent.putExtra("hyperlink_string_url"	, info.link);
							} else {
								intent.putExtra("hyperlink_string_text"	, info.text);
								intent.putExtra("hyperlink_int_bookmark_info_1", info.sheet);
								intent.putExtra("hyperlink_string_bookmark_info_2", stripBookmark(info.cell));
							}
							intent.putExtra("hyperlink_int_mode"	, 3);
						} else {
							intent.putExtra("hyperlink_string_text"	, fragment.getDocumentTitle().toString());
							intent.putExtra("hyperlink_int_mode"	, 0);
						}
						name = "insert_hyperlink";
					break;
				
					case 5 :
					case 6 :
					case 7 :
					case 8 :
					case 18 :
						// Targets 5 to 8 and 18 open in mode 4 when a link exists and in mode 1
						// otherwise, and they never get a text extra.
						if (hasLink) {
							if (info.linkType == LinkType.SHEETCELL
									|| info.linkType == LinkType.CURBOOK) {
								intent.putExtra("hyperlink_int_bookmark_info_1",
										info.sheet);
								intent.putExtra("hyperlink_string_bookmark_info_2", stripBookmark(info.cell));
								intent.putExtra("hyperlink_int_mode", 4);
							} else {
								intent.putExtra("hyperlink_string_url"	, info.link);
								intent.putExtra("hyperlink_int_mode"	, 4);
							}
						} else {
							intent.putExtra("hyperlink_int_mode"	, 1);
						}
						name = "insert_hyperlink";
						break;

					default:
						// Any other target under action type 2 opens nothing.
						return true;
				}
			} else {
				final HyperlinkInfo info = HyperlinkManager.getInstance().getLinkInfo();
				// The caret state comes from the engine, and targets 0 and 3 go on only for caret
				// values 1, 2 or 3.
				int caretType = evInterface.IGetCaretInfo_Editor().bCaret;

				switch (targetId) {
					case 0 :
					case 3 :
						if( caretType != 1 && caretType != 3 && caretType != 2) {
							return true;
						}
						if (info != null && info.use == true) {
							String targetBackup = info.text;
								// A non-empty link that is not tel: is sent as a URL when it
								// starts with http, mailto or file, and otherwise as a bookmark
								// string; a link "Intro" becomes hyperlink_string_bookmark_info_2.
								if(info.link!=null && info.link.length()>0 && !info.link.startsWith("tel:"))
								{
									if (info.link.startsWith("http") ||
											info.link.startsWith("mailto") ||
											info.link.startsWith("file")) {
										intent.putExtra("hyperlink_string_url", info.link);
									} else {
										intent.putExtra("hyperlink_string_bookmark_info_2", info.link);
									}
									intent.putExtra("hyperlink_string_text", targetBackup);
									intent.putExtra("hyperlink_int_mode", 3);
									name = "edit_hyperlink";
									
									intent.putExtra("hyperlink_int_hyperlink_type", info.action.ordinal());
									intent.putExtra("hyperlink_int_slide_num",		info.pageNum);
									
									// The auto-hyperlink flag is always sent, as true or false.
									if (info.autoHyper) {
										intent.putExtra("hyperlink_boolean_auto", true);
									} else {
										intent.putExtra("hyperlink_boolean_auto", false);
									}
									
								}
								else if(	info.action == LinkAction.SLIDE_GOTO_PAGE
										|| 	info.action == LinkAction.FIRST_PAGE
										||	info.action == LinkAction.LAST_PAGE
										||	info.action == LinkAction.NEXT_PAGE
										|| 	info.action == LinkAction.PREV_PAGE				
										)
								{
									// This branch is reached with an empty, null or tel: link.
									// Page navigation actions still open in edit mode 3, carrying
									// the action ordinal and page number instead of a URL.
									intent.putExtra("hyperlink_int_hyperlink_type", info.action.ordinal());
									intent.putExtra("hyperlink_int_slide_num",		info.pageNum);	
									intent.putExtra("hyperlink_string_text", 	targetBackup);
									intent.putExtra("hyperlink_int_mode", 3);	
									name = "insert_hyperlink";
								} else {
									// Any other in-use link opens with no prefill and no mode
									// extra.
									name = "insert_hyperlink";
								}
	
						} else {	
							String targetName;
							// For caret value 2 with empty link text, the prefill is the
							// placeholder string wrapped in << >>. Otherwise it is PageNavigator's
							// mark string.
							if( caretType == 2 && info != null && TextUtils.isEmpty(info.text) ) {
								targetName = "<<"+fragment.getActivity().getResources().getString(StringIds.hyperlink_placeholder_text)+">>";
							} else {
								targetName = PageNavigator.getInstance().getMarkString();
							}
							intent.putExtra("hyperlink_string_text", targetName);
							intent.putExtra("hyperlink_int_mode", 0);
							name = "insert_hyperlink";
						}
						break;
								
					case 5 :
					case 6 :
					case 7 :
					case 8 :
					case 10 :
					case 18 :
						// Targets 5 to 8, 10 and 18 open in mode 4 with the URL, action and page
						// when a link is in use, and in mode 1 otherwise.
						if (info != null && info.use == true) {
							intent.putExtra("hyperlink_string_url", info.link);
							intent.putExtra("hyperlink_int_mode", 4);
							intent.putExtra("hyperlink_int_hyperlink_type", info.action.ordinal());
							intent.putExtra("hyperlink_int_slide_num",		info.pageNum);
							name = "insert_hyperlink";
						} else {
							intent.putExtra("hyperlink_int_mode", 1);
							name = "insert_hyperlink";
						}
						break;

					default:
						// Unlisted targets still open the screen, just without prefill or mode.
						name = "insert_hyperlink";
						break;
					}
			}

			// Every path that reaches this point adds these three extras, echoing the call's
			// arguments.
			intent.putExtra("hyperlink_int_doctype", actionType);
			intent.putExtra("hyperlink_int_object_type", targetId);
			intent.putExtra("hyperlink_int_exttype", actionParam);
			
			if (DisplayUtil.isTablet(fragment.getActivity().getApplicationContext()))
			{
				fragment.startActivityForResult(intent, 20);
			}
			else
			{
				fragment.showDialogForResult(ViewDialogType.INSERT_HYPERLINK, intent, 20, name);
			}
		}
		return true;
	}
	
	private static String stripBookmark(String bookmark) {
		// Keeps the text before the first '!', so "x!y" gives "x", and input without '!' comes
		// back whole; a null bookmark throws.
		String[] bookmarkStrip = bookmark.split("!");
		return bookmarkStrip[0];
	}
	@Override public void execute(Intent data) {}

	@Override public void cancelPending() {}
	
}
