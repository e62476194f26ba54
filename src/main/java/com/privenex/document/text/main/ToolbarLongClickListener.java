/*
 * Long-press handler that shows a tooltip label for a toolbar, edit bar, search bar or scroll
 * control button, chosen by the view id. Most buttons get a tooltip anchored beside the pressed
 * view. The scroll-top, scroll-bottom and toolbar-toggle buttons draw theirs inside the toolbar
 * layout instead. A matched id consumes the long press; an unknown id leaves it unconsumed.
 */
package com.privenex.document.text.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.TooltipUtil;

final class ToolbarLongClickListener
	implements android.view.View.OnLongClickListener
{
	final TextEditorActivity editor;

	ToolbarLongClickListener(TextEditorActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		// This starts true and is cleared only in the final else, so every listed id consumes the
		// press.
		boolean flag = true;
		int id = view.getId();
		if(id == ViewIds.menuButton)
		{
			RelativeLayout topbar = editor.viewHolder.toolbarLayout;
			// Each branch passes the pressed view itself, so the tooltip is anchored to that
			// button.
			TooltipUtil.showTooltip(editor, view, StringIds.menu);
		} else
		if(id == ViewIds.undoButton)
		{
			RelativeLayout topbar = editor.viewHolder.toolbarLayout;
			TooltipUtil.showTooltip(editor, view, StringIds.undo);
		} else
		if(id == ViewIds.redoButton)
		{
			RelativeLayout topbar = editor.viewHolder.toolbarLayout;
			TooltipUtil.showTooltip(editor, view, StringIds.redo);
		} else
		if(id == ViewIds.saveButton)
		{
			RelativeLayout topbar = editor.viewHolder.toolbarLayout;
			TooltipUtil.showTooltip(editor, view, StringIds.save);
		} else
		if(id == ViewIds.findButton)
		{
			RelativeLayout topbar = editor.viewHolder.toolbarLayout;
			TooltipUtil.showTooltip(editor, view, StringIds.find);
		} else
		if(id == ViewIds.shareButton)
		{
			RelativeLayout topbar = editor.viewHolder.toolbarLayout;
			TooltipUtil.showTooltip(editor, view, StringIds.share);
		} else
		if(id == ViewIds.printButton)
		{
			RelativeLayout topbar = editor.viewHolder.toolbarLayout;
			TooltipUtil.showTooltip(editor, view, StringIds.print);
		} else
		if(id == ViewIds.cutButton)
		{
			// Edit-bar buttons (cut, copy, paste and select all) also get their tooltip beside the
			// button.
			LinearLayout editbar = editor.viewHolder.findBar;
			TooltipUtil.showTooltip(editor, view, StringIds.cut);
		} else
		if(id == ViewIds.copyButton)
		{
			LinearLayout editbar = editor.viewHolder.findBar;
			TooltipUtil.showTooltip(editor, view, StringIds.copy);
		} else
		if(id == ViewIds.pasteButton)
		{
			LinearLayout editbar = editor.viewHolder.findBar;
			TooltipUtil.showTooltip(editor, view, StringIds.paste);
		} else
		if(id == ViewIds.selectAllButton)
		{
			LinearLayout editbar = editor.viewHolder.findBar;
			TooltipUtil.showTooltip(editor, view, StringIds.selectAll);
		} else
		if(id == ViewIds.searchPasteButton)
		{
			LinearLayout searchbar = editor.viewHolder.replaceBar;
			// The search bar's paste button uses the same paste label as the edit bar's paste
			// button.
			TooltipUtil.showTooltip(editor, view, StringIds.paste);
		} else
		if(id == ViewIds.searchPreviousButton)
		{
			LinearLayout searchbar = editor.viewHolder.replaceBar;
			TooltipUtil.showTooltip(editor, view, StringIds.searchPrevious);
		} else
		if(id == ViewIds.searchNextButton)
		{
			LinearLayout searchbar = editor.viewHolder.replaceBar;
			TooltipUtil.showTooltip(editor, view, StringIds.searchNext);
		} else
		if(id == ViewIds.moreButton)
		{
			ImageView moreimage = editor.viewHolder.menuButton;
			TooltipUtil.showTooltip(editor, view, StringIds.more);
		} else
		if(id == ViewIds.scrollTopButton)
		{
			// The scroll buttons and the toolbar toggle draw their tooltip inside
			// editor.viewHolder.toolbarLayout rather than beside the bar.
			TooltipUtil.showTooltipInLayer(editor, editor.viewHolder.toolbarLayout, view, StringIds.scrollTop);
		} else
		if(id == ViewIds.toolbarToggleButton)
		{
			// Any nonzero menu controller state gives the hide-toolbar label; state 0 gives the
			// show-toolbar label.
			if(editor.menuController.getState() != 0)
				TooltipUtil.showTooltipInLayer(editor, editor.viewHolder.toolbarLayout, view, StringIds.hideToolbar);
			else
				TooltipUtil.showTooltipInLayer(editor, editor.viewHolder.toolbarLayout, view, StringIds.showToolbar);
		} else
		if(id == ViewIds.scrollBottomButton)
			TooltipUtil.showTooltipInLayer(editor, editor.viewHolder.toolbarLayout, view, StringIds.scrollBottom);
		else
			flag = false;
		return flag;
	}
}
