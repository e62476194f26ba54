/*
 * Inflates the arrange layout, then initPanel fills the three lists from string arrays and hides
 * whichever list button does not apply to the panel type. bindListeners then wires the lists and
 * the align row to one PanelKitArrangeHandler under separate message codes, and releaseImages
 * detaches them again. The order of calls matters. setColorTheme has to come before initPanel,
 * since the lists and the align row read the theme there. initPanel has to come before
 * bindListeners, since the position list's code depends on the stored panel type. The static apply
 * methods turn the reported indexes into ShapeManager or EvInterface calls.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ShapeAlignType;
import com.privenex.engine.api.chart.ShapeArrangeOrder;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.engine.api.chart.ShapeTextWrap;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.gesture.PhSurfaceEventHandler;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.ShapeFormatUtil;

/**
 * Arrange kit of the shape, chart and table panels: the order, position and wrap lists open under
 * their buttons, and the alignment row aligns the selected objects. PanelKitArrangeHandler applies
 * the choices; list items and buttons report 1-based indexes.
 */
public class PanelKitArrange extends LinearLayout {

    PanelList orderList;
    PanelList positionList;
    PanelList wrapList;
    private PanelButtonImage alignButtons;
    private Button orderButton;
    private Button positionButton;
    private Button wrapButton;
    /** The document view's gesture handler, which knows the selected object. */
    PhSurfaceEventHandler editor;
    private PanelKitArrangeHandler handler;
    private DocType colorTheme = DocType.eCOMMON;
    /**
     * Stored by initPanel and read by bindListeners to choose the position list's message code.
     */
    private int panelType;

    public PanelKitArrange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.panelKitArrange, this, true);
        orderButton = (Button) findViewById(ViewIds.arrangeOrderButton);
        positionButton = (Button) findViewById(ViewIds.arrangePositionButton);
        wrapButton = (Button) findViewById(ViewIds.arrangeWrapButton);
        orderList = (PanelList) findViewById(ViewIds.arrangeOrderList);
        positionList = (PanelList) findViewById(ViewIds.arrangePositionList);
        wrapList = (PanelList) findViewById(ViewIds.arrangeWrapList);
        alignButtons = (PanelButtonImage) findViewById(ViewIds.arrangeAlignButtons);
    }

    public final void setColorTheme(DocType type) {
        colorTheme = type;
    }

    /**
     * Builds the lists for the panel type: tables (7) have no wrap list, charts (11) no position
     * list.
     */
    public final void initPanel(DocumentFragment fragment, ShapeFormatUtil helper, int type) {
        panelType = type;
        // The cast requires the fragment to be an EvBaseViewerFragment; any other fragment throws
        // ClassCastException.
        editor = ((EvBaseViewerFragment) fragment).getBaseView().getGestureProc();
        setupList(orderList, ArrayIds.arrangeOrderItems);
        setupList(positionList, ArrayIds.arrangePositionItems);
        setupList(wrapList, ArrayIds.arrangeWrapItems);
        alignButtons.setButtonStyle(colorTheme);
        // Six align buttons, drawn from the alignButtonImages array.
        alignButtons.setupWithImageState(6, false, ArrayIds.alignButtonImages);
        // Only the button is hidden. Its list is still filled here and bound in bindListeners, but
        // it can no longer be opened by a tap.
        if (type == 7) {
            wrapButton.setVisibility(View.GONE);
        } else if (type == 11) {
            positionButton.setVisibility(View.GONE);
        }
        applyTexts();
    }

    private void setupList(PanelList list, int itemsId) {
        String[] items = getResources().getStringArray(itemsId);
        list.setColorTheme(colorTheme);
        // Passes both the array resource id and its strings, and takes the item count from the
        // array's length.
        list.setupCustomPanelWithTexts(LayoutIds.panelKitArrangeList, items.length, itemsId, items);
    }

    public final void bindListeners() {
        handler = new PanelKitArrangeHandler(this);
        orderList.setMessageHandler(handler, 1);
        // Tables send code 2 and every other type sends 6. If this runs before initPanel,
        // panelType is still 0, so the code is 6.
        positionList.setMessageHandler(handler, panelType == 7 ? 2 : 6);
        wrapList.setMessageHandler(handler, 3);
        // Each source gets its own code (1, 2 or 6, 3, 5), which is how the single handler tells
        // them apart.
        alignButtons.setMessageHandler(handler, 5);
        orderButton.setOnClickListener(new ListToggleListener(orderList));
        positionButton.setOnClickListener(new ListToggleListener(positionList));
        wrapButton.setOnClickListener(new ListToggleListener(wrapList));
    }

    /** The wrap list shows the selected object's current wrap. */
    public final void refresh() {
        // Tables hide the wrap button, so their wrap list is left untouched.
        if (wrapButton.getVisibility() == View.VISIBLE) {
            // The engine's wrap type starts at 0 while list items start at 1: engine value 0
            // selects item 1, value 2 selects item 3.
            wrapList.setSelectedIndex(EvInterface.getInterface().IGetTextWrapType() + 1);
        }
    }

    public final void applyTexts() {
        orderButton.setText(StringIds.arrangeOrder);
        positionButton.setText(StringIds.arrangePosition);
        wrapButton.setText(StringIds.arrangeWrap);
    }

    public final void releaseImages() {
        // Passing a null handler with code 0 stops each source from posting to the handler, which
        // was built around this kit.
        orderList.setMessageHandler(null, 0);
        positionList.setMessageHandler(null, 0);
        wrapList.setMessageHandler(null, 0);
        alignButtons.setMessageHandler(null, 0);
        handler = null;
    }

    static void applyOrder(int item) {
        // Item 1 maps to the first ShapeArrangeOrder constant. Item 0, or an item past the number
        // of constants, throws ArrayIndexOutOfBoundsException.
        ShapeManager.getInstance().setArrangeOrder(ShapeArrangeOrder.values()[item - 1]);
    }

    static void applyWrap(int item) {
        // Same 1-based mapping as applyOrder, applied to the ShapeTextWrap constants.
        ShapeManager.getInstance().setTextWrap(ShapeTextWrap.values()[item - 1]);
    }

    /** Aligns a text-anchored object on the page (items as ShapeAlignType, 1 = left). */
    static void applyPosition(int item) {
        // Passes the item unchanged; it differs from applyObjectPosition only in the second
        // argument, 1 here and 0 there.
        EvInterface.getInterface().ISetMultiObjectAlign(item, 1);
    }

    /** Aligns the selected objects with each other. */
    static void applyObjectPosition(int item) {
        EvInterface.getInterface().ISetMultiObjectAlign(item, 0);
    }

    final void applyAlign(int button) {
        // Unlike the list methods, this indexes ShapeAlignType with the value exactly as received,
        // without subtracting one.
        ShapeManager.getInstance().setAlignment(ShapeAlignType.values()[button]);
    }

    /** A list button opens its list, or closes it when it is open. */
    static final class ListToggleListener implements View.OnClickListener {
        private final PanelList list;

        ListToggleListener(PanelList list) {
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            // Any state other than VISIBLE, including INVISIBLE, opens the list. Lists do not
            // close one another, so several can be open at once.
            list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
