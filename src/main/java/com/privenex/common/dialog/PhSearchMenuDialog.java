/*
 * Shows a list dialog of search actions. Find and web are always listed, and a dictionary entry is
 * added only when Restrictions.isRestricted is true, menuMode is not 2 and
 * DictionaryAppChecker.isForceFlag is true. onCommand stores menuMode, the DocumentFragment and
 * the title id that buildDialog reads. Taps on items go to a SearchMenuClickListener that holds
 * this dialog, and updateViews refreshes the adapter.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.config.DictionaryAppChecker;
import com.privenex.config.FileTypes;
import com.privenex.config.Restrictions;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

/**
 * <pre> 검색 관련 메뉴를 목록으로 보여주는 Dialog
 * </pre>
 */
public class PhSearchMenuDialog extends PhBaseDialog  {
	private   SearchMenuAdapter			menuAdapter;
	DocumentFragment documentFragment;
	private int menuMode;

	/**
	 * 메뉴 항목 선택 시 사용하는 OnClickListener
	 */
	private DialogInterface.OnClickListener itemClickListener = new SearchMenuClickListener(this);

    /**
     * Dialog 생성
     */
    @Override
    protected final AlertDialog buildDialog()
    {
		ArrayList<String> menuStrings = new ArrayList<String>();
 		menuStrings.add(getString(StringIds.search_menu_find));
		FileTypes.isSpecialDevice();
		menuStrings.add(getString(StringIds.search_menu_web));

		// The list therefore has two or three entries in the order find, web, dictionary, and the
		// item index the click listener receives follows that order.
		if(Restrictions.isRestricted(getActivity()) && menuMode != 2 && DictionaryAppChecker.isForceFlag() )
 		{
 			 menuStrings.add(getString(StringIds.search_menu_dictionary));
 		}
		menuAdapter = new SearchMenuAdapter(this, getActivity(), LayoutIds.search_menu_item, menuStrings);
		// create the builder to build the dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleRes.dialog_theme);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(LayoutIds.dialog_title, null);
		titleView = (TextView)view.findViewById(ViewIds.dialog_title_text);
		titleView.setText(messageResId);
		// The custom title view takes precedence over setTitle, and both use messageResId.
		builder.setCustomTitle(view);
		builder.setTitle(messageResId);
		builder.setAdapter(menuAdapter, itemClickListener);
		AlertDialog dlg = builder.create();

        // The ListView exists right after create() because the builder was given an adapter.
        ListView listView = dlg.getListView();

        // The divider color is parsed from a string resource and given a height of 0 dip, so no
        // divider line takes up space between items.
        ColorDrawable divDrawable = new  ColorDrawable(Color.parseColor(getResources().getString(ColorIds.dialog_background_color)));
        listView.setDivider(divDrawable);
        listView.setDividerHeight( (int)DisplayUtil.dipToPixel(getActivity(), 0.0f) );
        listView.setSelector( DrawableIds.item_selector );
        listView.setBackgroundColor( getResources().getColor(ColorIds.dialog_background_color));
		return dlg;
	}
    /**
	 * Dialog 생성시 넘겨받은 데이터 처리를 수행한다.
	 * @param key
	 * @param params
	 */
	@Override
	public final void onCommand(DialogSpec key, Object... params)
	{
		// params[0] must be an Integer and params[1] a DocumentFragment, or the cast or unboxing
		// throws.
		menuMode = (Integer)params[0];
		documentFragment = (DocumentFragment)params[1];
		messageResId = StringIds.search_menu_title;
	}

	@Override
	protected final void updateViews()
	{
	    super.updateViews();
	    // Depends on buildDialog having created menuAdapter first.
	    menuAdapter.notifyDataSetChanged();
	}

}
