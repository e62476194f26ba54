/*
 * A filterable list of spreadsheet functions placed in popup_container under the formula bar. It
 * loads the name and description arrays once, and inflates its list hidden. showFiltered rebuilds
 * the items by case-insensitive prefix match, positions the view through margins and shows it only
 * if something matched. A click replaces the trailing typed word with the name plus "()" through
 * the fragment, then hides the list. selectedPosition follows the list selection for onKey, where
 * Enter picks the selected row and Up on the first row sends focus back to the edit field.
 */
package com.privenex.document.sheet.formulaassist;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.office.EngineEvent;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public final class FunctionListPopup implements View.OnKeyListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    /**
     * 함수 이름들
     */
    private String[] functionNames;

    /**
     * 함수 설명들
     */
    private String[] functionDescriptions;

    /**
     * 현재 검색된 리스트
     */
    private ArrayList items;

    /**
     * list adapter
     */
    private FunctionListAdapter adapter;

    /**
     * popup view
     */
    private View popupView;

    /**
     * 선택된 아이템
     */
    private int selectedPosition = -1;

    /**
     * popup view container
     */
    private RelativeLayout container;

    /**
     * list view
     */
    private ListView listView;

    /*
     * sheet editor reference
     */
    private SheetEditorFragment fragment;
    Activity activity;

    public FunctionListPopup(SheetEditorFragment fragment)
    {
        this.fragment = fragment;
        activity = this.fragment.getActivity();

        functionNames = this.fragment.getResources().getStringArray( ArrayIds.function_names );
        // Index i of functionNames pairs with index i of functionDescriptions, so the two arrays
        // must share order and length; showFiltered reads a description for every name index.
        functionDescriptions = this.fragment.getResources().getStringArray( ArrayIds.function_descriptions );
        items = new ArrayList<>();

        popupView = View.inflate(activity, LayoutIds.function_list_popup, null);

        listView = (ListView)popupView.findViewById(ViewIds.function_list);

        adapter = new FunctionListAdapter(this, activity, LayoutIds.function_list_item, items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemSelectedListener(this);

        container = (RelativeLayout)this.fragment.findView(ViewIds.popup_container);
        // -2 is WRAP_CONTENT for both width and height; the position is set later through the left
        // and top margins.
        container.addView(popupView, new RelativeLayout.LayoutParams(-2, -2));

        // hide() acts only when isShowing() is true, so this hides the inflated view only if it
        // starts visible.
        hide();
    }

    public final void hide()
    {
        if (popupView != null && isShowing()) {
            popupView.setVisibility(View.GONE);
        }
    }

    public final void updatePosition(Rect rect)
    {
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams)popupView.getLayoutParams());
        params.leftMargin = rect.left;
        // rect.bottom is used as a top margin, not as a screen coordinate; callers pass the
        // tooltip's height or 0.
        params.topMargin = rect.bottom;
        popupView.setLayoutParams(params);
    }

    public final void showFiltered(String name, Rect rect) {
        if (this.items != null) {
            this.items.clear();

            // A leading '=' is dropped, so "=SU" filters the same as "SU".
            if (name.startsWith("=")) {
                name = name.substring(1);
            }

            // An empty name leaves items empty, which hides the popup below.
            if (!name.equals("")) {
                int i = 0;

                for(int count = this.functionNames.length; i < count; ++i) {
                    // Example: "su" matches every name starting with "SU" in any case, kept in
                    // array order.
                    if (this.functionNames[i].toLowerCase().startsWith(name.toLowerCase())) {
                        this.items.add(new FunctionItem(this, this.functionNames[i], this.functionDescriptions[i]));
                    }
                }
            }

            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.popupView
                    .getLayoutParams();
            params.leftMargin = rect.left;
            params.topMargin = rect.bottom;
            this.popupView.setLayoutParams(params);
            if (this.items.size() == 0) {
                this.hide();
            } else if (this.popupView != null && this.items.size() > 0) {
                this.popupView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final boolean isShowing()
    {
        boolean ret = false;
        if (popupView != null && popupView.getVisibility() == View.VISIBLE) {
            ret = true;
        }

        return ret;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int pos, long id)
    {
        // Example: with "=A1+SU" and SUM picked, the trailing word is cut to "=A1+" and the result
        // is "=A1+SUM()". An empty or null text gives "=SUM()".
        String tmp = fragment.getFormulaEditText();
        if (tmp != null && tmp.length() > 0) {
            tmp = FormulaAutoCompleteController.stripTrailingWord(tmp);
            tmp = tmp + ((FunctionItem)items.get(pos)).getName() + "()";
        } else {
            tmp = "=" + ((FunctionItem)items.get(pos)).getName() + "()";
        }

        fragment.setFormulaEditText(tmp);
        hide();
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View v, int position, long id)
    {
        selectedPosition = position;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Up on row 0 asks the fragment to focus the main function edit and consumes the key.
            if (KeyEvent.KEYCODE_DPAD_UP == keyCode && selectedPosition == 0) {
                fragment.execute(EngineEvent.REQUEST_FOCUS_MAIN_FUNCTION_EDIT, 0, 0, 0, 0, new Object[0]);
                result = true;
            } else {
                  // Enter reuses the click path with the tracked row. After onNothingSelected,
                  // selectedPosition is -1, so Enter is not handled.
                  if((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) && selectedPosition >= 0) {
                      onItemClick(listView, v, selectedPosition, 0);
                      result = true;
                  }
            }
        }

        return result;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView)
    {
        selectedPosition = -1;
    }
}
