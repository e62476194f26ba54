package com.privenex.document.pdf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the choices of one list widget, read from the engine once at construction.
 */
public class PdfWidgetDropdownDialog$DropdownWidgetAdapter
  extends BaseAdapter
{
  final PdfWidgetDropdownDialog dialog;
  private LayoutInflater inflater = null;
  private Context context = null;
  private List<String> items = new ArrayList<String>();
  
  public PdfWidgetDropdownDialog$DropdownWidgetAdapter(PdfWidgetDropdownDialog paramDialog)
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
    paramView.findViewById(ViewIds.dropdownItemStartView).setVisibility(8);
    paramView.findViewById(ViewIds.dropdownItemEndView).setVisibility(8);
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
