/*
 * Asks for the text of a PDF text widget in a dialog with positive and negative buttons. The
 * constructor stores the engine interface, widget index and initial text. onStart builds a
 * single-line field holding that text, and button clicks go to WidgetTextClickListener, which is
 * given this dialog.
 */
package com.privenex.document.pdf;

import android.app.Dialog;
import android.os.Bundle;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.ExEditText;
import com.privenex.util.DisplayUtil;

public class PdfWidgetTextDialog extends PhBaseDialog
{
  ExEditText editText = null;
  EvInterface evInterface = null;
  int widgetIndex = 0;
  private String text = null;
  
  public PdfWidgetTextDialog(EvInterface evInterface, int widgetIndex, String text)
  {
    this.evInterface = evInterface;
    this.widgetIndex = widgetIndex;
    this.text = text;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // Set before super.onCreateDialog so the base dialog is built with these buttons, title and
    // listener.
    positiveButtonResId = StringIds.positiveButton;
    negativeButtonResId = StringIds.negativeButton;
    titleResId = StringIds.widgetTextTitle;
    clickListener = new WidgetTextClickListener(this);
    return super.onCreateDialog(savedInstanceState);
  }
  
  @Override
  public void onStart()
  {
    // Each onStart creates a new field filled with the constructor text.
    editText = new ExEditText(getActivity());
    editText.setBackgroundResource(DrawableIds.widgetTextBackground);
    editText.setTextColor(getActivity().getResources().getColor(ColorIds.widgetTextColor));
    editText.setSingleLine();
    int i = DisplayUtil.dpToPx(getActivity(), 10.0F);
    int j = DisplayUtil.dpToPx(getActivity(), 20.0F);
    // Spacing of 10 dp left and right and 20 dp top and bottom.
    alertDialog.setView(editText, i, j, i, j);
    if (titleView != null)
    {
      DocTypeResources.setViewBackgroundByType(titleView, DocType.ePDF);
      titleView.setTextColor(-1);
    }
    editText.setText(text);
    try
    {
      // Puts the cursor after the text; a null initial text throws here and is only logged,
      // leaving the field empty from setText.
      editText.setSelection(text.length());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    super.onStart();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The engine reference is dropped once the dialog is destroyed.
    evInterface = null;
  }
  
  @Override
  public final void onCommand(DialogSpec spec, Object... params) {}
}
