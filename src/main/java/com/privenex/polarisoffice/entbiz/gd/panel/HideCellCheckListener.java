/*
 * Acts as a hide toggle for a compound button: the shared ShapeManager's visibility is set to the
 * opposite of the checked state, so checking hides.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

import com.privenex.engine.api.chart.ShapeManager;

final class HideCellCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ColorPanel panel;

  HideCellCheckListener(ColorPanel colorPanel)
  {
    panel = colorPanel;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    ShapeManager.getInstance().setVisible(!isChecked);
  }
}
