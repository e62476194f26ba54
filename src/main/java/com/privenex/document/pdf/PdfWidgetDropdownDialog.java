package com.privenex.document.pdf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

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
    PdfWidgetDropdownDialog$DropdownWidgetAdapter localAdapter = new PdfWidgetDropdownDialog$DropdownWidgetAdapter(this);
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
}
