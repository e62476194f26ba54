/*
 * A DragSortListView that sends eUC_ItemSelect with the index and then eUC_DialogPositiveDismiss
 * to the control when its confirmOnSelect flag is set; the normal item-click handling runs
 * afterwards in every case.
 */
package com.privenex.uxcontrol.uiunit;

import android.content.Context;
import android.view.View;

final class GridItemClickView extends DragSortListView {
 final AnimatedGridControl control;

 GridItemClickView(AnimatedGridControl owner, AnimatedGridControl control, Context context) {
  super(owner, context);
  this.control = control;
 }

 @Override
 public final boolean performItemClick(View view, int index, long id) {
  if (control.confirmOnSelect) {
   control.onCommand(control, UiCommand.eUC_ItemSelect, index);
   control.onCommand(control, UiCommand.eUC_DialogPositiveDismiss);
  }
  return super.performItemClick(view, index, id);
 }
}
