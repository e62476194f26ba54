/*
 * Handles clicks on every color swatch of the pen options view. The swatch matching the current
 * pen color is deselected and the clicked one selected. The custom swatch opens a color picker,
 * while a preset swatch becomes the pen color at once and is saved for the current mode.
 */
package com.privenex.common.widget.marker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privenex.component.colorpicker.ColorPickerActivity;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ColorSwatchListener implements View.OnClickListener
{
    final PenDrawOptionsView penView;

    ColorSwatchListener(PenDrawOptionsView view) {
        penView = view;
    }

    @Override
    public final void onClick(View view) {
        MarkerColorImageView selectedColorImageView = penView.getSelectedColorView();
        if (selectedColorImageView != null) {
            selectedColorImageView.setSelected(false);
        }
        view.setSelected(true);
        if (view.getId() == ViewIds.customColorSwatch) {
            // The custom swatch stays selected while the picker is open. The picker is started for
            // result with request code 21, from the fragment when one was set and otherwise from
            // the context, which must then be an Activity.
            Intent intent = new Intent(penView.getContext(), ColorPickerActivity.class);
            intent.putExtra("color_type", 1);
            intent.putExtra("color_value", penView.penColor);
            intent.putExtra("style_type", penView.styleType.getCode());
            if (penView.fragment != null) {
                penView.fragment.startActivityForResult(intent, 21);
            } else {
                ((Activity)penView.getContext()).startActivityForResult(intent, 21);
            }
        } else {
            // This is cleared explicitly because getSelectedColorView only finds the swatch whose
            // fill equals penColor. After a picker that returned nothing, the custom swatch can
            // still be selected while penColor matches a preset.
            penView.customColorSwatch.setSelected(false);
            penView.penColor = ((MarkerColorImageView)view).getFillColor();
            penView.previewView.setGlowColor(penView.penColor);
            penView.saveColor(penView.penColor);
        }
    }
}
