/*
 * Handles clicks on the panel's action buttons: the picture-correction reset button makes the
 * shared ShapeManager reset picture correction, and any other view id changes nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ActionClickListener
  implements View.OnClickListener
{
  final ColorPanel panel;

  ActionClickListener(ColorPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void onClick(View view)
  {
    int i = view.getId();
    if(i == ViewIds.resetPictureCorrectionButton) {
        ShapeManager.getInstance().resetPictureCorrection();
    } else {
        int ignored = ViewIds.secondaryActionButton;
    }

  }
}
