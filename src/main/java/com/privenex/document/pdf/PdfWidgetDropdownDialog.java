/*
 * Shows the choices of a PDF list widget as a single-choice list in a dialog. The constructor
 * takes the engine interface, widget index, item count and current selection. onStart builds an
 * adapter that reads each item's text from the engine and marks the selected row's radio button.
 * Item clicks go to DropdownItemClickListener.
 */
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

public class PdfWidgetDropdownDialog extends PhBaseDialog
{
  /**
   * Read by the nested adapter through its dialog reference.
   */
  int itemCount;
  int selectedIndex;
  int widgetIndex;
  EvInterface evInterface = null;
  private boolean keepOpen;
  
  public PdfWidgetDropdownDialog(EvInterface evInterface, int selectedIndex, int widgetIndex, int itemCount, boolean keepOpen)
  {
    this.evInterface = evInterface;
    this.selectedIndex = selectedIndex;
    this.widgetIndex = widgetIndex;
    this.itemCount = itemCount;
    this.keepOpen = keepOpen;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // Set before super.onCreateDialog so it is in place while the base dialog is built.
    titleResId = StringIds.widgetDropdownTitle;
    return super.onCreateDialog(savedInstanceState);
  }
  
  @Override
  public void onStart()
  {
    // Runs on every start: a new content view and adapter are built, so the engine strings are
    // read again, and the view is set on alertDialog before super.onStart.
    DropdownWidgetAdapter adapter = new DropdownWidgetAdapter(this);
    View contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.widgetDropdownDialog, null);
    ListView listView = (ListView)contentView.findViewById(ViewIds.dropdownList);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new DropdownItemClickListener(this));
    if (listView != null)
    {
      // The divider resource must hold a string Color.parseColor accepts, or this throws
      // IllegalArgumentException.
      listView.setDivider(new ColorDrawable(Color.parseColor(getActivity().getResources().getString(ColorIds.dropdownDivider))));
      listView.setSelector(DrawableIds.dropdownSelector);
    }
    if (titleView != null)
    {
      DocTypeResources.setViewBackgroundByType(titleView, DocType.ePDF);
      titleView.setTextColor(-1);
    }
    alertDialog.setView(contentView);
    super.onStart();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // With the engine reference gone, an adapter built later would load only empty strings.
    evInterface = null;
  }
  
  @Override
  public final void onCommand(DialogSpec spec, Object... params) {}

  /**
   * Holds the item texts loaded once in its constructor; getItem returns the position itself, not
   * the text.
   */
  public static class DropdownWidgetAdapter
    extends BaseAdapter
  {
    final PdfWidgetDropdownDialog dialog;
    private LayoutInflater inflater = null;
    private Context context = null;
    private List<String> items = new ArrayList<String>();

    public DropdownWidgetAdapter(PdfWidgetDropdownDialog dialog)
    {
      this.dialog = dialog;
      context = dialog.getActivity();
      inflater = LayoutInflater.from(context);
      loadItems();
    }

    private void loadItems()
    {
      // One entry per index from 0 to itemCount-1; without an engine each is an empty string, so
      // the row count still matches itemCount, and itemCount 0 gives an empty list.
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
    public Object getItem(int position)
    {
      return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // A recycled row may carry another row's state, so every property below is set each time.
      if (convertView == null) {
        convertView = inflater.inflate(LayoutIds.widgetDropdownItem, null);
      }
      convertView.findViewById(ViewIds.dropdownItemStartView).setVisibility(View.GONE);
      convertView.findViewById(ViewIds.dropdownItemEndView).setVisibility(View.GONE);
      TextView textView = (TextView)convertView.findViewById(ViewIds.dropdownItemText);
      RadioButton radioButton = (RadioButton)convertView.findViewById(ViewIds.dropdownItemRadio);
      // Keeps the radio button from taking the row's pressed state, so only the checked flag
      // shows.
      radioButton.setDuplicateParentStateEnabled(false);
      if (position == dialog.selectedIndex) {
        radioButton.setChecked(true);
      } else {
        radioButton.setChecked(false);
      }
      convertView.setBackgroundColor(context.getResources().getColor(ColorIds.dropdownItemBackground));
      textView.setTextColor(-16777216);
      textView.setText((CharSequence)items.get(position));
      return convertView;
    }
  }
}
