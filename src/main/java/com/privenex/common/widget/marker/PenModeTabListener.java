/*
 * Switches pen mode when the pencil, highlighter or ruler tab is clicked, doing what setPenMode
 * does for those three modes and also selecting the tab. The preview uses this listener too; a
 * click there matches no tab, so only markSelectedColor runs.
 */
package com.privenex.common.widget.marker;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;

final class PenModeTabListener implements View.OnClickListener
{
    final PenDrawOptionsView penView;

    PenModeTabListener(PenDrawOptionsView view) {
        penView = view;
    }

    @Override
    public final void onClick(View view) {
        penView.getResources().getColor(ColorIds.swatchColor1);
        int color;
        if (view == penView.pencilTab) {
            penView.pencilTab.setSelected(true);
            penView.highlighterTab.setSelected(false);
            penView.rulerTab.setSelected(false);
            // penMode is set before setPenSize and setPenColor so the width lands in pencilSize
            // and the color is saved back under the pencil key, not the previous mode's key.
            penView.penMode = 0;
            penView.previewView.setMode(0);
            penView.previewView.setGlowAlpha(255);

            penView.setPenSize(penView.pencilSize);
            // Loads this mode's stored color, falling back to preset 8 (preset 9 for the
            // highlighter). setPenColor then writes it back under the same key.
            color = penView.preferences.getInt("pencle_type", penView.getResources().getColor(ColorIds.swatchColor8));
            penView.setPenColor(color);
        } else if (view == penView.highlighterTab) {
            penView.highlighterTab.setSelected(true);
            penView.pencilTab.setSelected(false);
            penView.rulerTab.setSelected(false);
            penView.penMode = 1;
            penView.previewView.setMode(1);
            // The highlighter uses alpha 217, while the other tabs use the opaque 255.
            penView.previewView.setGlowAlpha(217);

            penView.setPenSize(penView.highlighterSize);
            color = penView.preferences.getInt("highlighter_type", penView.getResources().getColor(ColorIds.swatchColor9));
            penView.setPenColor(color);
        } else if (view == penView.rulerTab) {
            penView.rulerTab.setSelected(true);
            penView.pencilTab.setSelected(false);
            penView.highlighterTab.setSelected(false);
            penView.penMode = 3;
            penView.previewView.setGlowAlpha(255);
            penView.previewView.setMode(3);

            penView.setPenSize(penView.rulerSize);
            color = penView.preferences.getInt("ruler_type", penView.getResources().getColor(ColorIds.swatchColor8));
            penView.setPenColor(color);
        }

        penView.markSelectedColor();
    }
}
