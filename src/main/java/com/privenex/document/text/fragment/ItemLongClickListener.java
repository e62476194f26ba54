/*
 * Shows a tooltip when a toolbar, find bar, replace bar or title button is long-pressed, choosing
 * the text by the pressed view's id. The ids are tested in turn in an if-else chain. Each match
 * shows one tooltip and returns true, which consumes the long click. Bar buttons use
 * TooltipUtil.showTooltip with the activity, the view and a string id, while the three title
 * buttons use showAnchoredTooltip, which also receives the toolbar layout. An id outside the chain
 * returns false.
 */
package com.privenex.document.text.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.TooltipUtil;

final class ItemLongClickListener implements View.OnLongClickListener {
    final TextEditorFragment fragment;

    ItemLongClickListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The id is read once and compared against ViewIds constants; if two views shared an id,
        // both would get the tooltip of whichever branch comes first.
        int id = v.getId();
        if (id == ViewIds.modeButton) {
            Activity activity = this.fragment.getActivity();
            RelativeLayout toolbarLayout = this.fragment.editBarController.toolbarLayout;
            // The same three-argument call repeats for each toolbar button from mode through save,
            // and each button has its own string id.
            TooltipUtil.showTooltip(activity, v, StringIds.modeTooltip);
            return true;
        } else if (id == ViewIds.undoButton) {
            Activity activity = this.fragment.getActivity();
            RelativeLayout toolbarLayout = this.fragment.editBarController.toolbarLayout;
            TooltipUtil.showTooltip(activity, v, StringIds.undo);
            return true;
        } else if (id == ViewIds.redoButton) {
            Activity activity = this.fragment.getActivity();
            RelativeLayout toolbarLayout = this.fragment.editBarController.toolbarLayout;
            TooltipUtil.showTooltip(activity, v, StringIds.redo);
            return true;
        } else if (id == ViewIds.findButton) {
            Activity activity = this.fragment.getActivity();
            RelativeLayout toolbarLayout = this.fragment.editBarController.toolbarLayout;
            TooltipUtil.showTooltip(activity, v, StringIds.findTooltip);
            return true;
        } else if (id == ViewIds.replaceButton) {
            Activity activity = this.fragment.getActivity();
            RelativeLayout toolbarLayout = this.fragment.editBarController.toolbarLayout;
            TooltipUtil.showTooltip(activity, v, StringIds.replaceTooltip);
            return true;
        } else if (id == ViewIds.shareButton) {
            Activity activity = this.fragment.getActivity();
            RelativeLayout toolbarLayout = this.fragment.editBarController.toolbarLayout;
            TooltipUtil.showTooltip(activity, v, StringIds.shareTooltip);
            return true;
        } else if (id == ViewIds.saveButton) {
            Activity activity = this.fragment.getActivity();
            RelativeLayout toolbarLayout = this.fragment.editBarController.toolbarLayout;
            TooltipUtil.showTooltip(activity, v, StringIds.saveTooltip);
            return true;
        } else if (id == ViewIds.previousButton) {
            Activity activity = this.fragment.getActivity();
            LinearLayout findBar = this.fragment.editBarController.findBar;
            TooltipUtil.showTooltip(activity, v, StringIds.previousTooltip);
            return true;
        } else if (id == ViewIds.nextButton) {
            Activity activity = this.fragment.getActivity();
            LinearLayout findBar = this.fragment.editBarController.findBar;
            TooltipUtil.showTooltip(activity, v, StringIds.nextTooltip);
            return true;
        } else if (id == ViewIds.findOptionButton) {
            Activity activity = this.fragment.getActivity();
            LinearLayout findBar = this.fragment.editBarController.findBar;
            TooltipUtil.showTooltip(activity, v, StringIds.optionTooltip);
            return true;
        } else if (id == ViewIds.closeButton) {
            Activity activity = this.fragment.getActivity();
            LinearLayout findBar = this.fragment.editBarController.findBar;
            TooltipUtil.showTooltip(activity, v, StringIds.closeTooltip);
            return true;
        } else if (id == ViewIds.replaceOptionButton) {
            Activity activity = this.fragment.getActivity();
            LinearLayout replaceBar = this.fragment.editBarController.replaceBar;
            TooltipUtil.showTooltip(activity, v, StringIds.optionTooltip);
            return true;
        } else if (id == ViewIds.replaceOneButton) {
            Activity activity = this.fragment.getActivity();
            LinearLayout replaceBar = this.fragment.editBarController.replaceBar;
            TooltipUtil.showTooltip(activity, v, StringIds.replaceOneTooltip);
            return true;
        } else if (id == ViewIds.replaceAllButton) {
            Activity activity = this.fragment.getActivity();
            LinearLayout replaceBar = this.fragment.editBarController.replaceBar;
            TooltipUtil.showTooltip(activity, v, StringIds.replaceAllTooltip);
            return true;
        } else if (id == ViewIds.moreButton) {
            Activity activity = this.fragment.getActivity();
            ImageView moreImage = this.fragment.editBarController.menuButton;
            TooltipUtil.showTooltip(activity, v, StringIds.moreTooltip);
            return true;
        } else if (id == ViewIds.titleLeftButton) {
            TooltipUtil.showAnchoredTooltip(this.fragment.getActivity(), this.fragment.editBarController.toolbarLayout, v, StringIds.titleLeftTooltip);
            return true;
        } else if (id == ViewIds.titleToggleButton) {
            // The toggle's text follows the fragment's matchCaseOption at the moment of the press:
            // true gives toggleOnTooltip and false gives toggleOffTooltip.
            if (fragment.matchCaseOption) {
                TooltipUtil.showAnchoredTooltip(this.fragment.getActivity(), this.fragment.editBarController.toolbarLayout, v, StringIds.toggleOnTooltip);
                return true;
            }
            TooltipUtil.showAnchoredTooltip(this.fragment.getActivity(), this.fragment.editBarController.toolbarLayout, v, StringIds.toggleOffTooltip);
            return true;
        } else if (id == ViewIds.titleRightButton) {
            TooltipUtil.showAnchoredTooltip(this.fragment.getActivity(), this.fragment.editBarController.toolbarLayout, v, StringIds.titleRightTooltip);
            return true;
        } else {
            // Returning false for unknown ids leaves the long click unconsumed, so the platform's
            // default long-click handling, such as a context menu, can still run.
            return false;
        }
    }
}
