/*
 * One long-click handler shared by several toolbar buttons. It compares the pressed view by
 * identity against the activity's highlighter, marker-mode, pen-mode and eraser button fields,
 * checked in that order, and shows the matching tooltip. The highlighter tooltip also depends on
 * the activity's currentMode. The method returns true on every path, so the long press is consumed
 * even when no tooltip is shown.
 */
package com.privenex.document.slide.dualview;

import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ToolbarLongClickListener implements View.OnLongClickListener {
    final SlideShowExternalDisplayActivity activity;

    ToolbarLongClickListener(SlideShowExternalDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (v == activity.highlighterButton) {
            // Modes 2 and 4 show the same tooltip; in any other mode, a long press on the
            // highlighter shows nothing.
            switch (activity.currentMode) {
                case 2:
                    TooltipUtil.showTooltip(activity, activity.slideContainer, activity.highlighterButton, StringIds.tooltipHighlighter, Boolean.valueOf(true));
                    break;

                case 4:
                    TooltipUtil.showTooltip(activity, activity.slideContainer, activity.highlighterButton, StringIds.tooltipHighlighter, Boolean.valueOf(true));
                    break;

                default:
                    break;
            }
        } else if (v == activity.markerModeButton) {
            // Reaching this check with v null means markerModeButton is also null, and the check
            // then skips the tooltip.
            if (v != null) {
                TooltipUtil.showTooltip(activity, activity.slideContainer, activity.markerModeButton, StringIds.tooltipMarkerMode, Boolean.valueOf(true));
            }
        } else if (v == activity.penModeButton) {
            TooltipUtil.showTooltip(activity, activity.slideContainer, activity.penModeButton, StringIds.tooltipPenMode, Boolean.valueOf(true));
        } else if (v == activity.eraserButton) {
            TooltipUtil.showTooltip(activity, activity.slideContainer, activity.eraserButton, StringIds.tooltipEraser, Boolean.valueOf(true));
        }

        return true;
    }
}
