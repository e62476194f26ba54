/*
 * Shows 42 style buttons and keeps the selection in step with ImageEffectManager. The constructor
 * creates an empty list. initViews then fills it from buttonIds, tags each button with its 1-based
 * position, attaches the shared click and key listeners, calls refresh and last sets the badge
 * backgrounds. A click goes through StyleButtonClickListener, which passes the index to applyStyle
 * and so to setEffectLevel. refresh reads the selection back from getFrameCount and does nothing
 * until the inherited initialized flag is set.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public final class LinePanel extends BaseEditPanel {

    /**
     * 1-based index of the selected button, where 0 means none.
     */
    int selectedIndex = 0;
    ArrayList buttons;
    DocumentFragment fragment;
    Activity activity;
    /**
     * Also read by ButtonKeyListener, which uses its length to find the last button.
     */
    final int[] buttonIds = {
            ViewIds.styleButton1,
            ViewIds.styleButton2,
            ViewIds.styleButton3,
            ViewIds.styleButton4,
            ViewIds.styleButton5,
            ViewIds.styleButton6,
            ViewIds.styleButton7,
            ViewIds.styleButton8,
            ViewIds.styleButton9,
            ViewIds.styleButton10,
            ViewIds.styleButton11,
            ViewIds.styleButton12,
            ViewIds.styleButton13,
            ViewIds.styleButton14,
            ViewIds.styleButton15,
            ViewIds.styleButton16,
            ViewIds.styleButton17,
            ViewIds.styleButton18,
            ViewIds.styleButton19,
            ViewIds.styleButton20,
            ViewIds.styleButton21,
            ViewIds.styleButton22,
            ViewIds.styleButton23,
            ViewIds.styleButton24,
            ViewIds.styleButton25,
            ViewIds.styleButton26,
            ViewIds.styleButton27,
            ViewIds.styleButton28,
            ViewIds.styleButton29,
            ViewIds.styleButton30,
            ViewIds.styleButton31,
            ViewIds.styleButton32,
            ViewIds.styleButton33,
            ViewIds.styleButton34,
            ViewIds.styleButton35,
            ViewIds.styleButton36,
            ViewIds.styleButton37,
            ViewIds.styleButton38,
            ViewIds.styleButton39,
            ViewIds.styleButton40,
            ViewIds.styleButton41,
            ViewIds.styleButton42
    };

    public LinePanel(DocumentFragment fragment, ShapeFormatUtil host) {
        super(fragment, host, LayoutIds.stylePanel);

        this.fragment = fragment;
        activity = this.fragment.getActivity();
        // Created empty here, so initViews only adds buttons to it.
        buttons = new ArrayList(this.buttonIds.length);
    }

    /**
     * Both listeners are created once per panel and shared by all 42 buttons.
     */
    View.OnKeyListener keyListener = new ButtonKeyListener(this);
    View.OnClickListener clickListener = new StyleButtonClickListener(this);

    /**
     * Static, so it changes the shared ImageEffectManager instance, using the 1-based button
     * index.
     */
    public static void applyStyle(int applyFrameTypeIndex) {
        DebugLog.trace();
        ImageEffectManager.getInstance().setEffectLevel(applyFrameTypeIndex);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        for (int i = 0; i < this.buttonIds.length; i++) {
            ImageButton button = (ImageButton) this.bodyView.findViewById(this.buttonIds[i]);
            button.setTag(Integer.valueOf(i + 1));
            button.setOnClickListener(clickListener);
            button.setOnKeyListener(this.keyListener);
            this.buttons.add(i, button);
        }
        // refresh only changes the selected flags, so the backgrounds set next still apply to
        // every button.
        refresh();

        // The badge depends on the inherited controlType, and one resource id is used for all
        // buttons.
        int padLineRedId = DocTypeResources.getBadgeRes(controlType);
        for (Object button : buttons) {
            ((ImageButton) button).setBackgroundResource(padLineRedId);
        }
    }

    @Override
    public final void attachBody() {
        super.attachBody();
    }

    @Override
    public final void refresh() {
        if (!initialized) {
            return;
        }

        for (int i = 0; i < this.buttonIds.length; i++) {
            ((ImageButton) buttons.get(i)).setSelected(false);
        }

        // The frame count is read as a 1-based button index.
        selectedIndex = ImageEffectManager.getInstance().getFrameCount();

        // Example: a count of 3 selects buttons.get(2), while 0 or any value above 42 leaves every
        // button unselected.
        if (selectedIndex != 0) {
            if (selectedIndex - 1 < this.buttonIds.length) {
                ((ImageButton) this.buttons.get(selectedIndex - 1)).setSelected(true);
            }
        }
    }
}
