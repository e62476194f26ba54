/*
 * Edit panel with two three-state image button groups and a wrap check box, kept in step with the
 * current sheet cell style from SheetEngine. On refresh, the horizontal alignment code picks the
 * first group's selection, the vertical alignment code picks the second's, and the wrap flag sets
 * the check box. initViews builds the widgets and ends with refresh. attachBody then hooks each
 * group to its own Handler with ids 0 and 1, and applyTexts reloads the labels. Both refresh and
 * applyTexts do nothing until the base panel's initialized flag is set.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.CharacterStyle;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage;

public final class BulletPanel extends BaseEditPanel
{
    Handler styleHandler;
    Handler typeHandler;
    private PanelButtonImage bulletButton;
    private PanelButtonImage numberButton;
    private CheckBox checkBox;
    /**
     * After refresh, bulletValue holds the horizontal alignment code and numberValue the vertical
     * one; 268 and 271 only apply before the first refresh.
     */
    private int bulletValue = 268;
    private int numberValue = 271;
    View.OnClickListener checkClickListener = new PanelCloseClickListener(this);

    public BulletPanel(DocumentFragment docFragment)
    {
        super(docFragment, LayoutIds.bullet_panel);
    }

    /**
     * Static, so it can be called without a panel instance; its only action is the paragraph
     * engine's setWordWrap call.
     */
    public static void resetState()
    {
        ParagraphApi.getInstance().setWordWrap();
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        super.bindTextViews(ViewIds.bullet_tab_first, ViewIds.bullet_tab_second, 0, 0, 0);
        super.setResIds(StringIds.alignment_title, StringIds.option_title, 0, 0, 0);

        this.bulletButton = (PanelButtonImage)this.bodyView.findViewById(ViewIds.bullet_button);
        this.bulletButton.setButtonStyle(this.controlType);
        this.bulletButton.setupWithImageState(3, true, ArrayIds.align_three_images);

        this.numberButton = (PanelButtonImage)this.bodyView.findViewById(ViewIds.number_button);
        this.numberButton.setButtonStyle(this.controlType);
        this.numberButton.setupWithImageState(3, true, ArrayIds.vertical_align_images);
        this.checkBox = (CheckBox)this.bodyView.findViewById(ViewIds.bullet_check);
        this.checkBox.setOnClickListener(this.checkClickListener);
        DocTypeResources.setCheckBoxIconByType(this.checkBox, this.controlType);
        // Runs last so every widget is assigned before refresh selects buttons; refresh returns
        // early while initialized is false.
        refresh();
    }

    @Override
    protected final void attachBody()
    {
        super.attachBody();
        // Created after super.attachBody, so each attach binds fresh handlers to this panel.
        this.styleHandler = new HorizontalAlignHandler(this);
        this.typeHandler = new VerticalAlignHandler(this);
        this.bulletButton.setMessageHandler(this.styleHandler, 0);
        this.numberButton.setMessageHandler(this.typeHandler, 1);
    }

    @Override
    public final void refresh()
    {
        boolean isOn = false;
        if (!this.initialized)
            return;

        CharacterStyle characterStyle = SheetEngine.getInstance().getSheetInfo();
        this.bulletValue = characterStyle.horizontalAlignment;
        this.numberValue = characterStyle.verticalAlignment;
        int index = 0;
        // Horizontal codes 265, 266 and 267 map to button indices 0, 1 and 2. Code 0 becomes -1
        // for no selection, and any other code falls back to index 0. Example: 266 selects the
        // middle button.
        switch (this.bulletValue)
        {
        case 0:
            index = -1;
            break;
        case 267:
            index = 2;
            break;
        case 266:
            index = 1;
            break;
        case 265:
            index = 0;
            break;
        default:
            break;
        }

        if (index == -1)
            this.bulletButton.clearSelection();
        else
            this.bulletButton.selectButton(index);

        index = 0;
        // Vertical codes 269, 270 and 271 map to indices 0, 1 and 2, and unknown codes map to 0;
        // unlike the first group there is no cleared state.
        switch (this.numberValue)
        {
        case 271:
            index = 2;
            break;
        case 270:
            index = 1;
            break;
        case 269:
            index = 0;
            break;
        default:
            break;
        }

        this.numberButton.selectButton(index);

        characterStyle = SheetEngine.getInstance().getSheetInfo();
        // Checked exactly when wrap is nonzero; isOn is never changed from false, so every other
        // value unchecks the box.
        this.checkBox.setChecked(characterStyle.wrap != 0 ? true : isOn);
    }

    @Override
    public final void applyTexts()
    {
        if (!this.initialized)
            return;
        super.applyTexts();

        if (this.bulletButton != null)
            this.bulletButton.refreshLabel();
        if (this.numberButton != null)
            this.numberButton.refreshLabel();

        // The option title is relabelled only when the layout contains it.
        TextView templete = (TextView)this.bodyView.findViewById(ViewIds.bullet_option_title);
        if (templete != null)
            templete.setText(StringIds.option_title);
    }
}
