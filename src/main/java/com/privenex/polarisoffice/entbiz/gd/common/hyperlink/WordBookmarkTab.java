/*
 * Builds the Word bookmark tab of the hyperlink dialog. The constructor inflates the layout, fills
 * the name field from the arguments, copies every bookmark name from the editor engine, and
 * attaches listeners to the picker button, the name field and the action button. showBookmarkList
 * opens the list as an activity on phones or as a dialog otherwise, with request code 2.
 * setSelectedPosition takes the picked position and updates the button text, selectedIndex and the
 * change listener. isReady gates completion, and getResultIntent packs the display text, bookmark
 * index and bookmark name into an intent.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.privenex.base.BaseActivity;
import com.privenex.common.dialog.CommonBookmarkSelectListDialog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public final class WordBookmarkTab extends HyperlinkTabContent {

	/**
	 * Position of the chosen bookmark in bookmarks. It stays 0 when no initial bookmark name is
	 * passed, and becomes -1 when the passed name is not in the list.
	 */
	int selectedIndex;
	ArrayList bookmarks;
	Activity activity;

	private View rootView;
	private EditText nameEdit;
	private Button pickButton;
	private Button actionButton;
	private final String tag = "WordBookmarkTabContent";

	public WordBookmarkTab(Activity activity, ViewGroup viewgroup, String[] args) {

		this.activity = activity;
		rootView = LayoutInflater.from(this.activity).inflate(LayoutIds.wordBookmarkTab, viewgroup);
		nameEdit = (EditText) rootView.findViewById(ViewIds.wordBookmarkText);
		pickButton = (Button) rootView.findViewById(ViewIds.wordBookmarkSelect);

		// args must hold at least four entries: args[0] is parsed as the flags and throws
		// NumberFormatException if it is not an integer, args[1] is the display text, and args[3]
		// is the preselected bookmark name.
		int tabFlags = Integer.parseInt(args[0]);
		String displayText = args[1];
		String bookmarkText = args[3];

		if (displayText != null)
			nameEdit.setText(displayText);

		// Names are fetched by index 0 to count-1. A count of 0 or below leaves the list empty.
		int bookmarkCount = EvInterface.getInterface().IGetBookmarkCount_Editor();
		bookmarks = new ArrayList();
		if (bookmarkCount > 0) {
			for (int i = 0; i < bookmarkCount; i++) {
				String bookmark = EvInterface.getInterface().IGetBookmarkInfo_Editor(i);
				bookmarks.add(bookmark);
			}
		}

		if (bookmarkText != null) {
			pickButton.setText(bookmarkText);
			// The button still shows a name that the engine no longer lists, but indexOf then
			// yields -1.
			selectedIndex = bookmarks.indexOf(bookmarkText);
		}

		pickButton.setOnClickListener(new BookmarkTabClickListener(this));
		nameEdit.addTextChangedListener(new ContentWatcher(this));

		actionButton = (Button) rootView.findViewById(ViewIds.hyperlinkActionButton);
		actionButton.setOnClickListener(new ConfirmClickListener(this));

		// Only flags 0 and 1 hide the action button; any other value leaves it as the layout
		// defines it.
		switch (tabFlags) {
		case 0:
		case 1:
			actionButton.setVisibility(View.GONE);
			break;
		}
	}

	// Opens the bookmark list as an activity or as a dialog, depending on the device
	void showBookmarkList() {
		Intent intent;
		if (DisplayUtil.isPhone(activity))
			intent = new Intent(activity, CommonBookmarkSelectListActivity.class);
		else
			intent = new Intent(activity, CommonBookmarkSelectListDialog.class);

		// The picker receives the title, the whole name list and the current position, so it can
		// mark the selected row.
		intent.putExtra("bookmark_tab_content_int_actionbar_title_id", StringIds.bookmarkListTitle);
		intent.putExtra("bookmark_tab_content_string_array_lists", bookmarks);
		intent.putExtra("bookmark_tab_content_int_selected_position", selectedIndex);

		// Started from the hyperlink fragment, so the pick comes back to its onActivityResult.
		if (DisplayUtil.isPhone(activity))
			activity.getFragmentManager().findFragmentById(ViewIds.insert_hyperlink_fragment).startActivityForResult(intent, 2);
		else
			((BaseActivity) activity)
					.showDialogForResult(ViewDialogType.WORD_SHEET_HYPERLINK_BOOKMARK, intent, 2,
							new Object[] { "insert_hyperlink_word" });
	}

	@Override
	public int getContentId() { return ViewIds.wordBookmarkContent; }

	@Override
	public void setSelectedPosition(int position) {
		// -1 means nothing was picked and leaves all state untouched. Any other position must lie
		// inside bookmarks, or get throws.
		if (position != -1) {
			String selectedBookmark = (String) bookmarks.get(position);
			pickButton.setText(selectedBookmark);
			selectedIndex = position;

			if (changeListener != null)
				changeListener.onContentChanged();
		}
	}

	@Override
	public Intent getResultIntent() {
		Intent hyperlinkIntent = new Intent();
		hyperlinkIntent.putExtra("hyperlink_string_text", nameEdit.getText().toString());
		// The index is sent as selectedIndex holds it, including -1 for an initial name missing
		// from the list.
		hyperlinkIntent.putExtra("hyperlink_int_bookmark_info_1", selectedIndex);
		hyperlinkIntent.putExtra("hyperlink_string_bookmark_info_2", pickButton.getText().toString());
		hyperlinkIntent.putExtra("hyperlink_int_hyperlink_type", 1);
		return hyperlinkIntent;
	}

	@Override
	public boolean isReady() {
		// The pick counts only when the list contains the button's current text. The tab is also
		// not ready while the display text is empty.
		boolean hasBookmarks = false;
		if (bookmarks != null && bookmarks.size() > 0 && pickButton != null
				&& pickButton.getText() != null && pickButton.getText().length() != 0)
			hasBookmarks = bookmarks.contains(pickButton.getText());

		return nameEdit != null && nameEdit.getText() != null
				&& nameEdit.getText().length() != 0 && hasBookmarks;
	}
}
