/*
 * Forwards an item click to the owning grid unit: it sends the bound command with the clicked
 * index first, then eUC_DialogPositiveDismiss, always in that order.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
 private final UiCommand command;
 final AnimatedGridControl owner;

 GridItemClickListener(AnimatedGridControl owner, UiCommand command) {
     this.owner = owner;
     this.command = command;
 }

 @Override
 public final void onItemClick(AdapterView parent, View view, int index, long id) {
  owner.onCommand(owner, command, index);
  owner.onCommand(owner, UiCommand.eUC_DialogPositiveDismiss);
 }
}
