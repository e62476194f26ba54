package com.privenex.document.pdf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the choices of a PDF list widget, with the selected one marked.
 */
public class PdfWidgetDropdownDialog extends PhBaseDialog
{
  int itemCount;
  int selectedIndex;
  int widgetIndex;
  EvInterface evInterface = null;
  private boolean keepOpen;
  
  /**
   * Argument order: selected index, widget index, item count, keepOpen.
   */
  public PdfWidgetDropdownDialog(EvInterface paramEvInterface, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
  {
    evInterface = paramEvInterface;
    selectedIndex = paramInt1;
    widgetIndex = paramInt2;
    itemCount = paramInt3;
    keepOpen = paramBoolean;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    titleResId = StringIds.widgetDropdownTitle;
    return super.onCreateDialog(paramBundle);
  }
  
  @Override
  public void onStart()
  {
    // The adapter reads every choice string from the engine when it is built, so a new list is
    // filled on each onStart.
    DropdownWidgetAdapter localAdapter = new DropdownWidgetAdapter(this);
    View localView = LayoutInflater.from(getActivity()).inflate(LayoutIds.widgetDropdownDialog, null);
    ListView localListView = (ListView)localView.findViewById(ViewIds.dropdownList);
    localListView.setAdapter(localAdapter);
    localListView.setOnItemClickListener(new DropdownItemClickListener(this));
    if (localListView != null)
    {
      // The divider color is stored as a string resource and parsed as a color string.
      localListView.setDivider(new ColorDrawable(Color.parseColor(getActivity().getResources().getString(ColorIds.dropdownDivider))));
      localListView.setSelector(DrawableIds.dropdownSelector);
    }
    if (titleView != null)
    {
      DocTypeResources.setViewBackgroundByType(titleView, DocType.ePDF);
      titleView.setTextColor(-1);
    }
    alertDialog.setView(localView);
    super.onStart();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Drops the engine reference. A later adapter then fills the list with empty strings.
    evInterface = null;
  }
  
  @Override
  public final void onCommand(DialogSpec paramDialogSpec, Object... paramVarArgs) {}

  /**
   * Adapter for the choices of one list widget, read from the engine once at construction.
   */
  public static class DropdownWidgetAdapter
    extends BaseAdapter
  {
    final PdfWidgetDropdownDialog dialog;
    private LayoutInflater inflater = null;
    private Context context = null;
    private List<String> items = new ArrayList<String>();

    public DropdownWidgetAdapter(PdfWidgetDropdownDialog paramDialog)
    {
      dialog = paramDialog;
      context = paramDialog.getActivity();
      inflater = LayoutInflater.from(context);
      loadItems();
    }

    private void loadItems()
    {
      // Adds exactly itemCount strings, using an empty one when the engine is gone, so getCount
      // matches the list.
      for (int i = 0; i < dialog.itemCount; i++)
      {
        String str = "";
        if (dialog.evInterface != null) {
          str = dialog.evInterface.IGetPDFListWidgetString(dialog.widgetIndex, i);
        }
        items.add(str);
      }
    }

    @Override
    public int getCount()
    {
      return dialog.itemCount;
    }

    @Override
    public Object getItem(int paramInt)
    {
      // Returns the position, not the choice text.
      return Integer.valueOf(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
      return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      if (paramView == null) {
        paramView = inflater.inflate(LayoutIds.widgetDropdownItem, null);
      }
      // Rows are recycled, so every view is reset here, including the radio, which is set both
      // checked and unchecked.
      paramView.findViewById(ViewIds.dropdownItemStartView).setVisibility(View.GONE);
      paramView.findViewById(ViewIds.dropdownItemEndView).setVisibility(View.GONE);
      TextView localTextView = (TextView)paramView.findViewById(ViewIds.dropdownItemText);
      RadioButton localRadioButton = (RadioButton)paramView.findViewById(ViewIds.dropdownItemRadio);
      // Keeps the radio from showing the row's pressed state.
      localRadioButton.setDuplicateParentStateEnabled(false);
      if (paramInt == dialog.selectedIndex) {
        localRadioButton.setChecked(true);
      } else {
        localRadioButton.setChecked(false);
      }
      paramView.setBackgroundColor(context.getResources().getColor(ColorIds.dropdownItemBackground));
      localTextView.setTextColor(-16777216);
      localTextView.setText((CharSequence)items.get(paramInt));
      return paramView;
    }
  }
}
