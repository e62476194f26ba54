/*
 * Provides a font-size control made of a value wheel and a text button, both inflated and bound in
 * the constructor. initListeners attaches handlers, and initPanel sets sheet mode and the wheel's
 * style and range. Every wheel change goes through postWheelSize, which posts a FontSizeUpdater to
 * the wheel's queue, so the wheel updates later and not during the call.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.privenex.common.control.DocType;
import com.privenex.common.widget.WheelButton;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.TypedPanel;

public class FontSizeButton extends LinearLayout implements E.EV_DOCTYPE {
    Handler wheelHandler;
    Handler textHandler;
    WheelButton sizeWheel;
    PanelButtonText textButton;

    Integer defaultSize;
    int panelType;
    TypedPanel panelData;
    protected DocType docType = DocType.eCOMMON;
    private Context context;

    public FontSizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The starting value passed to the wheel range in initPanel, and the value that
        // refreshWheelSize and updateSizeState post; the shown code never changes it.
        defaultSize = Integer.valueOf(12);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.fontSizeButton, this, true);
        sizeWheel = (WheelButton) findViewById(ViewIds.fontSizeWheel);
        textButton = (PanelButtonText) findViewById(ViewIds.fontSizeTextButton);
    }

    /**
     * Nothing is posted while the wheel view is missing.
     */
    final void postWheelSize(int size) {
        if (sizeWheel != null) {
            sizeWheel.post(new FontSizeUpdater(this, size));
        }
    }

    static void refreshWheelSize(FontSizeButton button) {
        button.postWheelSize(button.defaultSize);
    }

    public final void initListeners() {
        textHandler = new FontSizeHandler(this);
        wheelHandler = new FontSizeUpdateHandler(this);
        sizeWheel.reset();
        textButton.setHandler(textHandler);
        sizeWheel.setHandler(wheelHandler, 0);
    }

    /** The wheel moved: the preset row follows the new size. */
    final void updateSizeState() {
        postWheelSize(defaultSize);
    }

    public final void setWheelValue(int value) {
        postWheelSize(value);
    }

    public final void setAnimType(DocType docType) {
        this.docType = docType;
        sizeWheel.setColorStyle(docType);
        textButton.setButtonStyle(docType);
    }

    public final void initPanel(TypedPanel panelData, int panelType) {
        this.panelData = panelData;
        this.panelType = panelType;
        // Only panel type 3 turns on sheet mode for the text button.
        if (panelType == 3) {
            textButton.setSheetMode(true);
        } else {
            textButton.setSheetMode(false);
        }

        sizeWheel.setStyle(context, 4, 7);
        sizeWheel.setFloatRange(127, 127, defaultSize.intValue(), StringIds.fontSizeTitle);
        sizeWheel.hideTitle();
    }

    public final void applySize(int customSize) {
        postWheelSize(customSize);
        // The wheel update is only queued, but the engine call runs right away, so the engine gets
        // the new size before the wheel shows it.
        ParagraphApi.getInstance().setFontSize((float) customSize);
    }
}
