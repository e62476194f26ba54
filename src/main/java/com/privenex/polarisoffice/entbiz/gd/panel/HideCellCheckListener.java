package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

import com.privenex.engine.api.chart.ShapeManager;

final class HideCellCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ColorPanel panel;

  HideCellCheckListener(ColorPanel paramChartPanel)
  {
    panel = paramChartPanel;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // Inverted: checking the box hides the shape, and clearing it shows the shape again.
    ShapeManager.getInstance().setVisible(!paramBoolean);
  }
}
