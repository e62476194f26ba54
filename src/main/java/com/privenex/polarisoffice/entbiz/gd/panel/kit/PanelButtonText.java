/*
 * Lays out six equal-width preset buttons and reports taps to the handler given to setHandler. The
 * labels come from one of two size tables, picked by setSheetMode, but the message carries only
 * the button's position, so the receiver has to know which table is showing. A tap clears every
 * button before it selects the tapped one, so at most one preset stays selected.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;

/**
 * Row of six font size presets beside the size wheel. A tap selects the preset and sends message 1
 * with the preset number (1 to 6) in arg1; sheets list larger sizes than the other documents.
 */
public class PanelButtonText extends LinearLayout implements View.OnClickListener {

    /**
     * Both tables need at least as many entries as there are buttons, because setSheetMode reads
     * them by button position.
     */
    private static final int[] SIZES = { 9, 10, 12, 14, 16, 20 };
    private static final int[] SHEET_SIZES = { 12, 14, 20, 24, 32, 44 };

    private final Button[] buttons = new Button[SIZES.length];
    private Handler handler;

    public PanelButtonText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new Button(context);
            buttons[i].setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly among the six buttons.
            addView(buttons[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Starts with the non-sheet labels, so a sheet caller has to call setSheetMode(true)
        // afterwards.
        setSheetMode(false);
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setSheetMode(boolean sheetMode) {
        int[] sizes = sheetMode ? SHEET_SIZES : SIZES;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(String.valueOf(sizes[i]));
        }
    }

    /** The first, middle and last presets get the document type's segment backgrounds. */
    public final void setButtonStyle(DocType style) {
        for (int i = 0; i < buttons.length; i++) {
            if (i == 0) {
                buttons[i].setBackgroundResource(DocTypeResources.getHighlightRes(style));
            } else if (i == buttons.length - 1) {
                buttons[i].setBackgroundResource(DocTypeResources.getOutlineRes(style));
            } else {
                buttons[i].setBackgroundResource(DocTypeResources.getAccentRes(style));
            }
        }
    }

    public final void clearSelection() {
        for (Button button : buttons) {
            button.setSelected(false);
        }
    }

    /**
     * The index is zero-based (0 to 5), unlike the 1-based arg1 of the click message. A value
     * outside that range throws ArrayIndexOutOfBoundsException. The other buttons keep their
     * state, so callers call clearSelection first.
     */
    public final void setSelection(int index) {
        buttons[index].setSelected(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == v) {
                clearSelection();
                v.setSelected(true);
                if (handler != null) {
                    // Example: tapping the third button sends what 1 with arg1 3, whether its
                    // label reads 12 or 20. Without a handler, the tap only changes the selection.
                    handler.sendMessage(Message.obtain(handler, 1, i + 1, 0));
                }
            }
        }
    }
}
