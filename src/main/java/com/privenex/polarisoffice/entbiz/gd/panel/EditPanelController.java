/*
 * Builds an align panel from the layout given to BaseEditPanel, holding a group of six align
 * buttons and a group of two distribute buttons, and applies the pressed alignment or distribution
 * to the current selection through the ShapeManager singleton. initViews finds both button groups
 * in bodyView, and attachBody then gives each group a handler built with this panel. attachBody
 * needs initViews to have run first, since it uses both button fields. refresh reads the selection
 * handle count from the fragment's renderer and shows or hides the distribute row, doing nothing
 * until the panel is initialized.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ShapeAlignType;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage;

public final class EditPanelController extends BaseEditPanel {

    /**
     * Handlers for the align and distribute groups; attachBody sets them, each built with this
     * panel.
     */
    Handler firstHandler;
    Handler secondHandler;
    /**
     * Button groups looked up in bodyView by initViews; until then they are null.
     */
    PanelButtonImage alignButtons;
    PanelButtonImage distributeButtons;

    public EditPanelController(DocumentFragment argFragment, ShapeFormatUtil host)
    {
        super(argFragment, host, LayoutIds.alignPanelLayout);
    }

    // Maps the pressed align button (1..6) to an alignment of the selection.
    static void applyAlign(int button) {
        // Any value outside 1..6, including 0, falls to default and changes nothing; button 4, for
        // example, sets TOP.
        switch (button) {
            case 1:
                ShapeManager.getInstance().setAlignment(ShapeAlignType.LEFT);
                break;
            case 2:
                ShapeManager.getInstance().setAlignment(ShapeAlignType.CENTER);
                break;
            case 3:
                ShapeManager.getInstance().setAlignment(ShapeAlignType.RIGHT);
                break;
            case 4:
                ShapeManager.getInstance().setAlignment(ShapeAlignType.TOP);
                break;
            case 5:
                ShapeManager.getInstance().setAlignment(ShapeAlignType.MIDDLE);
                break;
            case 6:
                ShapeManager.getInstance().setAlignment(ShapeAlignType.BOTTOM);
                break;
            default:
                break;
        }
    }

    // Maps the pressed distribute button (1..2) to a distribution of the selection.
    static void applyDistribute(int button) {
        // Both distribute modes go through setAlignment, like the align modes; values other than 1
        // and 2 do nothing.
        switch (button) {
            case 1:
                ShapeManager.getInstance().setAlignment(ShapeAlignType.DISTRIBUTE_HORIZONTALLY);
                break;
            case 2:
                ShapeManager.getInstance().setAlignment(ShapeAlignType.DISTRIBUTE_VERTICALLY);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        this.alignButtons = ((PanelButtonImage)this.bodyView.findViewById(ViewIds.alignButtons));
        this.alignButtons.setButtonStyle(controlType);
        // The six align buttons take their images from ArrayIds.alignButtonImages and a label from
        // StringIds.alignLabel; clearSelection then leaves no button pressed.
        this.alignButtons.setupWithLabel(6, ArrayIds.alignButtonImages, StringIds.alignLabel);
        this.alignButtons.clearSelection();
        this.distributeButtons = ((PanelButtonImage)this.bodyView.findViewById(ViewIds.distributeButtons));
        this.distributeButtons.setButtonStyle(controlType);
        // Unlike the align group, the two distribute buttons are set up without a label.
        this.distributeButtons.setupWithImageStateFlag(2, true, ArrayIds.distributeButtonImages, true);
        this.distributeButtons.clearSelection();
    }

    @Override
    protected final void attachBody()
    {
        super.attachBody();
        // Each attachBody call makes new handler objects, which replace the earlier ones both in
        // these fields and in the button groups.
        this.firstHandler = new PrimaryPanelHandler(this);
        this.secondHandler = new SecondaryPanelHandler(this);
        this.alignButtons.setMessageHandler(this.firstHandler, 0);
        this.distributeButtons.setMessageHandler(this.secondHandler, 0);
    }

    public final void refresh() {
        // A call made before initialization is dropped, not deferred; the row is set only by a
        // later refresh.
        if (!this.initialized) {
            return;
        }
        PanelButtonImage buttons;
        int visibility;
        // The distribute buttons are shown only from three selected objects up. For example, two
        // selected objects hide them and three show them.
        if (((EvBaseViewerFragment)this.fragment).getBaseView().getGestureProc().getDocRenderer().getHandleInfoPool().count >= 3) {
            buttons = this.distributeButtons;
            visibility = 0;
        } else {
            buttons = this.distributeButtons;
            visibility = 8;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden distribute row takes no room in the
        // layout.
        buttons.setVisibility(visibility);
    }
}
