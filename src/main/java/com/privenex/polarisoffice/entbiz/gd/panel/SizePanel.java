/*
 * Paragraph format panel that shows or hides its sections (alignment, vertical alignment, spacing,
 * list, indent, text flow and LTR/RTL direction) and keeps them in sync with ParagraphApi.
 * Visibility depends on the document's object type, doc type and engine type, plus the creation
 * mode. initViews decides visibility and sets up the widgets, attachBody wires the image buttons
 * to a SizePanelMessageHandler and initialises unflagged kits, and refresh reads
 * ParagraphAttributes to select matching buttons. Edits go back through the static applyAlignment,
 * applyOrientation and applyOrientationEx, through applyValue for wheels, and through
 * applyAlignmentType for direction clicks. Two lazily built static tables turn Alignment and
 * TextFlow ordinals into the small codes the switches test.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.font.Alignment;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.engine.api.font.ParagraphAttributes;
import com.privenex.engine.api.font.TextFlow;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.E.EV_PARAGRAPH_ALIGN;
import com.privenex.office.evengine.E.EV_PARAGRAPH_MASK;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelKitIndent;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelKitList;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelKitSpacing;

public final class SizePanel extends BaseEditPanel implements EV_PARAGRAPH_ALIGN, EV_PARAGRAPH_MASK
{
    /**
     * Ordinal tables filled on first use by buildAlignOrdinalMap and buildDirectionOrdinalMap;
     * being static, they are shared by every panel.
     */
    private static int[] alignOrdinalMap = null;
    private static int[] directionOrdinalMap = null;
    private final int firstValue = 1;
    private final int secondValue = 2;
    /**
     * Image button bound to the paragraph_text_flow view; refresh selects its entry from the
     * paragraph's text flow.
     */
    private PanelButtonImage spacingButton;
    private final int fourthValue = 4;
    private final int fifthValue = 5;
    private PanelButtonImage alignButton;
    private PanelButtonImage verticalAlignButton;
    private LinearLayout directionLayout;
    private PanelKitSpacing spacingKit;
    private PanelKitList listKit;
    private PanelKitIndent indentKit;
    /**
     * Package-visible so DirectionClickListener can compare the clicked view against them and flip
     * their selected state.
     */
    ImageButton ltrButton;
    ImageButton rtlButton;
    private final int zeroValue = 0;
    private final int oneValue = 1;
    private final int twoValue = 2;
    private final int threeValue = 3;
    /**
     * Shared by the alignment, vertical alignment and text flow buttons; created in attachBody.
     */
    Handler messageHandler;
    private final int fourValue = 4;
    private final int fiveValue = 5;
    private final int sixValue = 6;
    private final int sevenValue = 7;
    private final int zeroAltValue = 0;
    private final int oneAltValue = 1;
    /**
     * Creation mode passed in as crtMode. Modes 4, 14 and 15 hide the list views, and mode 1 can
     * disable two text flow entries in refresh.
     */
    private int panelMode = 0;
    /**
     * Set in initViews and read again in attachBody, which initialises only the kits whose flag is
     * false.
     */
    private boolean listHidden = false;
    private boolean spacingHidden = false;
    private boolean indentHidden = false;
    /**
     * viewType is the config's doc type, contentType its engine type, and documentMode the base
     * view's object type; all three are fixed at construction.
     */
    private int viewType = 0;
    private int contentType = 0;
    private int documentMode = 0;
    private View.OnClickListener directionClickListener;

    public SizePanel(DocumentFragment docFragment, ShapeFormatUtil shapeFormatUtil, int crtMode)
    {
        super(docFragment, shapeFormatUtil, LayoutIds.paragraph_panel);
        this.directionClickListener = new DirectionClickListener(this);
        this.panelMode = crtMode;
        this.viewType = docFragment.getDocumentConfig().getDocType();
        this.contentType = docFragment.getDocumentConfig().getEngineType();
        // Requires docFragment to be an EvBaseViewerFragment; any other fragment type throws
        // ClassCastException here.
        this.documentMode = ((EvBaseViewerFragment)docFragment).getBaseView().getDocInfo().getObjectType();
    }

    /**
     * Codes 1 to 5 map to GARO, SERO, SERO_90, SERO_270 and GARO_ROTATE; any other code sends
     * TextFlow.NONE to the engine.
     */
    public static void applyOrientation(int nDirection)
    {
        TextFlow eTextFlow = TextFlow.NONE;
        switch (nDirection)
        {
        case 1:
            eTextFlow = TextFlow.GARO;
            break;
        case 2:
            eTextFlow = TextFlow.SERO;
            break;
        case 3:
            eTextFlow = TextFlow.SERO_90;
            break;
        case 4:
            eTextFlow = TextFlow.SERO_270;
            break;
        case 5:
            eTextFlow = TextFlow.GARO_ROTATE;
            break;
        default:
            break;
        }
        ParagraphApi.getInstance().setTextFlow(eTextFlow);
    }

    /**
     * Matches applyOrientation for 1 to 4, but 5 means SERO_RTL rather than GARO_ROTATE, and 6
     * adds SERO_LTR; other codes send NONE.
     */
    public static void applyOrientationEx(int nDirection)
    {
        TextFlow eTextFlow = TextFlow.NONE;
        switch (nDirection)
        {
        case 1:
            eTextFlow = TextFlow.GARO;
            break;
        case 2:
            eTextFlow = TextFlow.SERO;
            break;
        case 3:
            eTextFlow = TextFlow.SERO_90;
            break;
        case 4:
            eTextFlow = TextFlow.SERO_270;
            break;
        case 5:
            eTextFlow = TextFlow.SERO_RTL;
            break;
        case 6:
            eTextFlow = TextFlow.SERO_LTR;
            break;
        default:
            break;
        }
        ParagraphApi.getInstance().setTextFlow(eTextFlow);
    }

    /**
     * Group 1 reads nAlignment 1 to 5 as left, center, right, justify and distribute. Any other
     * group reads 1 to 3 as top, middle and bottom. Out-of-range values pass Alignment.NONE to
     * setAlignment.
     */
    public static void applyAlignment(int nGroup, int nAlignment)
    {
        Alignment eAlignment = Alignment.NONE;
        if (nGroup == 1)
        {
            switch (nAlignment)
            {
            case 1:
                eAlignment = Alignment.LEFT;
                break;
            case 2:
                eAlignment = Alignment.CENTER;
                break;
            case 3:
                eAlignment = Alignment.RIGHT;
                break;
            case 4:
                eAlignment = Alignment.JUSTIFY;
                break;
            case 5:
                eAlignment = Alignment.DISTRIBUTE;
                break;
            default:
                break;
            }
        }
        else
        {
            switch (nAlignment)
            {
            case 1:
                eAlignment = Alignment.TOP;
                break;
            case 2:
                eAlignment = Alignment.MIDDLE;
                break;
            case 3:
                eAlignment = Alignment.BOTTOM;
                break;
            default:
                break;
            }
        }
        ParagraphApi.getInstance().setAlignment(eAlignment);
    }

    // Maps Alignment values to the switch indices used by this panel
    private static int[] buildAlignOrdinalMap()
    {
        // Built once and cached in alignOrdinalMap. NONE is code 1, horizontal values 2 to 6,
        // vertical values 7 to 9; slots left unassigned stay 0 and fall to each switch's default
        // branch.
        int[] arrayOfInt = alignOrdinalMap;
        if (arrayOfInt == null)
        {
            arrayOfInt = new int[Alignment.values().length];
            try
            {
                // Each assignment is guarded so a constant absent from the runtime Alignment enum
                // leaves its slot 0 instead of aborting the table.
                arrayOfInt[Alignment.BOTTOM.ordinal()] = 9;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[Alignment.CENTER.ordinal()] = 3;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[Alignment.DISTRIBUTE.ordinal()] = 6;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[Alignment.JUSTIFY.ordinal()] = 5;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[Alignment.LEFT.ordinal()] = 2;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[Alignment.MIDDLE.ordinal()] = 8;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[Alignment.NONE.ordinal()] = 1;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[Alignment.RIGHT.ordinal()] = 4;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[Alignment.TOP.ordinal()] = 7;
            }
            catch (NoSuchFieldError ignored) {}
            alignOrdinalMap = arrayOfInt;
        }
        return arrayOfInt;
    }

    // Maps TextFlow values to the switch indices used by this panel
    private static int[] buildDirectionOrdinalMap()
    {
        // Same lazy cache for TextFlow: NONE is 1, the flow values 2 to 8, and the two bidi
        // directions 9 and 10.
        int[] arrayOfInt = directionOrdinalMap;
        if (arrayOfInt == null)
        {
            arrayOfInt = new int[TextFlow.values().length];
            try
            {
                arrayOfInt[TextFlow.BIDI_LTR.ordinal()] = 9;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.BIDI_RTL.ordinal()] = 10;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.GARO.ordinal()] = 2;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.GARO_ROTATE.ordinal()] = 3;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.NONE.ordinal()] = 1;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.SERO.ordinal()] = 4;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.SERO_270.ordinal()] = 6;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.SERO_90.ordinal()] = 5;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.SERO_LTR.ordinal()] = 8;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                arrayOfInt[TextFlow.SERO_RTL.ordinal()] = 7;
            }
            catch (NoSuchFieldError ignored) {}
            directionOrdinalMap = arrayOfInt;
        }
        return arrayOfInt;
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        // Text flow starts hidden unless the object type is 6, 7 or 18. Example: documentMode 6
        // gives false, while documentMode 0 gives true until the override below.
        boolean bHideTextFlow = 6 != this.documentMode && 7 != this.documentMode && 18 != this.documentMode
                || 2 == this.documentMode;
        // Object type 0 in doc types 1 or 3, and object type 7 in doc type 3, show text flow
        // again.
        if (this.documentMode == 0 && (3 == this.viewType || 1 == this.viewType))
            bHideTextFlow = false;
        else if (7 == this.documentMode && 3 == this.viewType)
            bHideTextFlow = false;
        // List hidden for object types 1, 2, 7 and 18; later rules can still hide it for other
        // types.
        if (1 == this.documentMode || 2 == this.documentMode || 7 == this.documentMode || 18 == this.documentMode)
        {
            this.listHidden = true;
        }

        boolean bHideVerticalAlignment = 1 == this.viewType;
        boolean bHideDirection;
        // Doc type 2 with these object types keeps only the two alignment rows. Spacing, indent,
        // list, direction and text flow are hidden, and vertical alignment is forced visible.
        if (2 == this.viewType && (6 == this.documentMode || 7 == this.documentMode
                        || 18 == this.documentMode || 113 == this.documentMode))
        {
            this.spacingHidden = true;
            this.indentHidden = true;
            this.listHidden = true;
            bHideDirection = true;
            bHideVerticalAlignment = false;
            bHideTextFlow = true;
        }
        else
        {
            bHideDirection = false;
        }

        // Engine type 29 hides direction and text flow regardless of the choices above.
        if (this.contentType == 29)
        {
            bHideDirection = true;
            bHideTextFlow = true;
        }
        // Doc type 6 hides spacing and vertical alignment.
        if (6 == this.viewType)
        {
            this.spacingHidden = true;
            bHideVerticalAlignment = true;
        }

        // Local copies taken after every rule above has run; the fields stay for attachBody.
        boolean bHideSpacing = this.spacingHidden;
        boolean bHideList = this.listHidden;
        boolean bHideSpaceChange = this.indentHidden;

        this.alignButton = (PanelButtonImage)this.bodyView.findViewById(ViewIds.paragraph_align);
        this.alignButton.setButtonStyle(this.controlType);
        // Doc type 2 offers three horizontal choices, all other doc types five.
        switch (this.viewType)
        {
        case 2:
            this.alignButton.setupWithImageState(3, true, ArrayIds.align_three_images);
            break;
        default:
            this.alignButton.setupWithImageState(5, true, ArrayIds.align_five_images);
            break;
        }

        this.verticalAlignButton = (PanelButtonImage)this.bodyView.findViewById(ViewIds.paragraph_vertical_align);
        this.verticalAlignButton.setButtonStyle(this.controlType);
        if (bHideVerticalAlignment)
        {
            // Same view as verticalAlignButton, looked up again by id.
            this.bodyView.findViewById(ViewIds.paragraph_vertical_align).setVisibility(View.GONE);
        }
        else
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.alignButton.getLayoutParams();
            // The margin is added only when the vertical row sits below the alignment row.
            params.bottomMargin = 5;
            this.alignButton.setLayoutParams(params);
            this.verticalAlignButton.setupWithImageState(3, true, ArrayIds.vertical_align_images);
        }

        this.spacingKit = (PanelKitSpacing)this.bodyView.findViewById(ViewIds.paragraph_spacing_kit);
        this.spacingKit.setColorTheme(this.controlType);
        if (bHideSpacing)
        {
            this.bodyView.findViewById(ViewIds.paragraph_spacing_title).setVisibility(View.GONE);
            this.bodyView.findViewById(ViewIds.paragraph_spacing_kit).setVisibility(View.GONE);
        }
        else
        {
            // The spacing kit is bound only when shown; attachBody likewise skips its init when
            // spacingHidden is set.
            this.spacingKit.bindViews(this.fragment, this.shapeHelper);
        }

        this.listKit = (PanelKitList)this.bodyView.findViewById(ViewIds.paragraph_list_kit);
        this.listKit.setTheme(this.controlType);
        if (bHideList)
        {
            this.bodyView.findViewById(ViewIds.paragraph_list_title).setVisibility(View.GONE);
            this.bodyView.findViewById(ViewIds.paragraph_list_kit).setVisibility(View.GONE);
        }
        else
        {
            // Modes 4, 14 and 15 hide the list views without setting listHidden, so attachBody
            // still calls initListeners. refresh skips the kit because it checks visibility, not
            // the flag.
            if (this.panelMode == 4 || this.panelMode == 14 || this.panelMode == 15)
            {
                this.bodyView.findViewById(ViewIds.paragraph_list_title).setVisibility(View.GONE);
                this.bodyView.findViewById(ViewIds.paragraph_list_kit).setVisibility(View.GONE);
            }
            else
            {
                this.listKit.setup(this.fragment, this.viewType);
            }

        }

        this.indentKit = (PanelKitIndent)this.bodyView.findViewById(ViewIds.paragraph_indent_kit);
        this.indentKit.setTheme(this.controlType);
        if (bHideSpaceChange)
        {
            this.bodyView.findViewById(ViewIds.paragraph_indent_title).setVisibility(View.GONE);
            this.bodyView.findViewById(ViewIds.paragraph_indent_kit).setVisibility(View.GONE);
        }
        else
        {
            this.indentKit.setup(this.fragment, this.shapeHelper);
        }

        this.spacingButton = (PanelButtonImage)this.bodyView.findViewById(ViewIds.paragraph_text_flow);
        this.spacingButton.setButtonStyle(this.controlType);
        // Engine types 1 and 2 get five flow choices and are made visible, 5 and 16 get two, and 6
        // gets six; none of these consult bHideTextFlow. Any other engine type keeps the layout's
        // button without image setup, and hides it when bHideTextFlow is true.
        switch (this.contentType)
        {
        case 1:
        case 2:
            this.spacingButton.setupWithImageState(5, true, ArrayIds.text_flow_five_images);
            this.spacingButton.setVisibility(View.VISIBLE);
            break;
        case 5:
            this.spacingButton.setupWithImageState(2, true, ArrayIds.text_flow_two_images);
            break;
        case 6:
            this.spacingButton.setupWithImageState(6, true, ArrayIds.text_flow_six_images);
            break;
        case 16:
            this.spacingButton.setupWithImageState(2, true, ArrayIds.text_flow_two_images);
            break;
        default:
            if (bHideTextFlow)
                this.spacingButton.setVisibility(View.GONE);
            break;
        }

        this.directionLayout = (LinearLayout)this.bodyView.findViewById(ViewIds.paragraph_direction_layout);
        this.ltrButton = (ImageButton)this.bodyView.findViewById(ViewIds.paragraph_direction_ltr);
        this.rtlButton = (ImageButton)this.bodyView.findViewById(ViewIds.paragraph_direction_rtl);
        // Listeners are attached only when the direction row is shown.
        if (bHideDirection)
        {
            this.directionLayout.setVisibility(View.GONE);
        }
        else
        {
            this.ltrButton.setOnClickListener(this.directionClickListener);
            this.rtlButton.setOnClickListener(this.directionClickListener);
        }
        // Hide the group title when both text flow and direction are hidden
        if (bHideTextFlow && bHideDirection)
        {
            this.bodyView.findViewById(ViewIds.paragraph_direction_title).setVisibility(View.GONE);
        }

        this.panelController.applyTitleStyle((TextView)this.bodyView.findViewById(ViewIds.paragraph_align_title));
        this.panelController.applyTitleStyle((TextView)this.bodyView.findViewById(ViewIds.paragraph_list_title));
        this.panelController.applyTitleStyle((TextView)this.bodyView.findViewById(ViewIds.paragraph_indent_title));
        this.panelController.applyTitleStyle((TextView)this.bodyView.findViewById(ViewIds.paragraph_spacing_title));
        this.panelController.applyTitleStyle((TextView)this.bodyView.findViewById(ViewIds.paragraph_direction_title));

        // Doc type 6 or engine type 29 also hide the two buttons themselves; for doc type 6 the
        // direction row can stay visible.
        if (this.viewType == 6 || this.contentType == 29)
        {
            this.ltrButton.setVisibility(View.GONE);
            this.rtlButton.setVisibility(View.GONE);
        }
        // Backgrounds are applied whether or not the buttons are shown.
        int ltrResId = DocTypeResources.getHighlightRes(this.controlType);
        int rtlResId = DocTypeResources.getOutlineRes(this.controlType);
        this.ltrButton.setBackgroundResource(ltrResId);
        this.rtlButton.setBackgroundResource(rtlResId);
    }

    /**
     * Routes wheel changes by group: 8 to 10 go to the spacing kit, 11 to 13 to the indent kit,
     * and other groups are ignored. Example: group 12 with value 3 calls
     * indentKit.applyWheelValue(12, 3).
     */
    public final void applyValue(int nGroup, int nValue)
    {
        switch (nGroup)
        {
        case 8:
        case 9:
        case 10:
            this.spacingKit.setSpacingValue(nGroup, nValue);
            break;
        case 11:
        case 12:
        case 13:
            this.indentKit.applyWheelValue(nGroup, nValue);
            break;
        default:
            break;
        }
    }

    /**
     * Takes a TextFlow (BIDI_LTR or BIDI_RTL from DirectionClickListener) and writes it to the
     * engine. It then reselects the alignment button with refresh's mapping: left, center, right,
     * justify and distribute select 0 to 4, while NONE or a vertical value leaves the selection
     * unchanged.
     */
    public final void applyAlignmentType(TextFlow nDirectionEx)
    {
        ParagraphApi.getInstance().setTextFlow(nDirectionEx);
        // Read after setTextFlow, so the button follows the engine's alignment as it stands after
        // the change.
        switch (buildAlignOrdinalMap()[ParagraphApi.getInstance().getParagraphAttributes().horizontalAlign.ordinal()])
        {
        case 2:
            this.alignButton.selectButton(0);
            break;
        case 3:
            this.alignButton.selectButton(1);
            break;
        case 4:
            this.alignButton.selectButton(2);
            break;
        case 5:
            this.alignButton.selectButton(3);
            break;
        case 6:
            this.alignButton.selectButton(4);
            break;
        default:
            break;
        }
    }

    @Override
    protected final void attachBody()
    {
        super.attachBody();
        this.messageHandler = new SizePanelMessageHandler(this);
        // These ids match the codes SizePanelMessageHandler switches on: 1 horizontal, 2 vertical,
        // 4 applyOrientation, 5 applyOrientationEx.
        this.alignButton.setMessageHandler(this.messageHandler, 1);
        this.verticalAlignButton.setMessageHandler(this.messageHandler, 2);
        // Doc types 1 and 6 send text flow choices as code 4 and doc type 3 as code 5; other doc
        // types give the button no handler.
        if (1 != this.viewType && 6 != this.viewType)
        {
            if (3 == this.viewType)
                this.spacingButton.setMessageHandler(this.messageHandler, 5);
        }
        else
        {
            this.spacingButton.setMessageHandler(this.messageHandler, 4);
        }
        // Each kit is initialised only if initViews did not flag it hidden, matching the bind and
        // setup calls skipped there.
        if (!this.spacingHidden)
        {
            this.spacingKit.init();
        }

        if (!this.listHidden)
        {
            this.listKit.initListeners();
        }

        if (!this.indentHidden)
        {
            this.indentKit.init();
        }
    }

    @Override
    public final void refresh()
    {
        if (!this.initialized)
            return;

        // For doc type 1, except engine type 29, text flow visibility is decided again on every
        // refresh from the edit state.
        if (1 == this.viewType && this.contentType != 29)
        {
            int nEnableID = PageNavigator.getInstance().getEditState().statusOp;
            // Each mask equals its comparison constant (0x4000000 is 67108864, 0x8000000 is
            // 134217728). The button therefore shows only when neither bit is set in statusOp;
            // either bit hides it.
            if ((0x4000000 & nEnableID) != 67108864 && (nEnableID & 0x8000000) != 134217728)
            {
                this.spacingButton.setVisibility(View.VISIBLE);
                // In panel mode 1 with bit 0 of editInfo set, entries 2 and 3 are disabled.
                // Otherwise they are enabled again, so an earlier disable does not carry over.
                if (this.panelMode == 1
                    && (((EvBaseViewerFragment)this.fragment).getBaseView().getDocInfo().editInfo & 1) != 0)
                {
                    this.spacingButton.setButtonEnabled(2, false);
                    this.spacingButton.setButtonEnabled(3, false);
                }
                else
                {
                    this.spacingButton.setButtonEnabled(2, true);
                    this.spacingButton.setButtonEnabled(3, true);
                }
            }
            else
            {
                this.spacingButton.setVisibility(View.GONE);
            }
        }

        ParagraphAttributes sInfo = ParagraphApi.getInstance().getParagraphAttributes();
        // Codes 2 to 6 (left, center, right, justify, distribute) select buttons 0 to 4; NONE
        // (code 1) and unmapped values leave the current selection.
        switch (buildAlignOrdinalMap()[sInfo.horizontalAlign.ordinal()])
        {
        case 2:
            this.alignButton.selectButton(0);
            break;
        case 3:
            this.alignButton.selectButton(1);
            break;
        case 4:
            this.alignButton.selectButton(2);
            break;
        case 5:
            this.alignButton.selectButton(3);
            break;
        case 6:
            this.alignButton.selectButton(4);
            break;
        default:
            break;
        }
        if (this.verticalAlignButton != null)
        {
            // Uses the same table: TOP 7, MIDDLE 8 and BOTTOM 9 select buttons 0, 1 and 2; any
            // other value leaves the selection.
            switch (buildAlignOrdinalMap()[sInfo.verticalAlign.ordinal()])
            {
            case 7:
                this.verticalAlignButton.selectButton(0);
                break;
            case 8:
                this.verticalAlignButton.selectButton(1);
                break;
            case 9:
                this.verticalAlignButton.selectButton(2);
                break;
            default:
                break;
            }
        }

        // Kits are updated only while visible, so hidden sections keep their last state.
        if (this.spacingKit != null && this.spacingKit.getVisibility() == View.VISIBLE)
            this.spacingKit.updateFromDocument();

        if (this.listKit != null && this.listKit.getVisibility() == View.VISIBLE)
            this.listKit.updateFromEngine();

        if (this.indentKit != null && this.indentKit.getVisibility() == View.VISIBLE)
            this.indentKit.updateMargins();

        if (this.directionLayout != null && this.directionLayout.getVisibility() == View.VISIBLE)
        {
            TextFlow direction = sInfo.bidi;
            // Both buttons are cleared first, so a bidi value other than LTR or RTL leaves neither
            // selected.
            if (this.ltrButton != null && this.ltrButton.isSelected())
                this.ltrButton.setSelected(false);
            if (this.rtlButton != null && this.rtlButton.isSelected())
                this.rtlButton.setSelected(false);

            switch (buildDirectionOrdinalMap()[direction.ordinal()])
            {
            case 9:
                this.ltrButton.setSelected(true);
                break;
            case 10:
                this.rtlButton.setSelected(true);
                break;
            default:
                break;
            }
        }
        if (this.spacingButton != null && this.spacingButton.getVisibility() == View.VISIBLE)
        {
            TextFlow eTextFlow = sInfo.textFlow;
            int index = 0;
            // The index is one less than the nDirection that applyOrientation or
            // applyOrientationEx turns into the same flow. Example: SERO_90 has code 5, selects
            // index 2, and is nDirection 3 there. GARO_ROTATE and SERO_RTL both land on 4; NONE
            // and the bidi values fall back to 0.
            switch (buildDirectionOrdinalMap()[eTextFlow.ordinal()])
            {
            case 2:
                index = 0;
                break;
            case 3:
                index = 4;
                break;
            case 4:
                index = 1;
                break;
            case 5:
                index = 2;
                break;
            case 6:
                index = 3;
                break;
            case 7:
                index = 4;
                break;
            case 8:
                index = 5;
                break;
            default:
                break;
            }
            this.spacingButton.selectButton(index);
        }
    }

    @Override
    public final void applyTexts()
    {
        // Text reloads wait until the base panel is initialized.
        if (!this.initialized)
            return;

        super.applyTexts();

        // Widgets are null-checked before relabelling, but the five section titles below are set
        // without checks, so the layout must contain them.
        if (this.alignButton != null)
            this.alignButton.refreshLabel();
        if (this.verticalAlignButton != null)
            this.verticalAlignButton.refreshLabel();
        if (this.indentKit != null)
            this.indentKit.resetWheels();
        if (this.spacingKit != null)
            this.spacingKit.updateLabels();
        if (this.listKit != null)
            this.listKit.resetWheel();
        if (this.spacingButton != null)
            this.spacingButton.refreshLabel();

        ((TextView)this.bodyView.findViewById(ViewIds.paragraph_align_title)).setText(StringIds.alignment_title);
        ((TextView)this.bodyView.findViewById(ViewIds.paragraph_list_title)).setText(StringIds.list_title);
        ((TextView)this.bodyView.findViewById(ViewIds.paragraph_indent_title)).setText(StringIds.indent_title);
        ((TextView)this.bodyView.findViewById(ViewIds.paragraph_spacing_title)).setText(StringIds.spacing_title);
        ((TextView)this.bodyView.findViewById(ViewIds.paragraph_direction_title)).setText(StringIds.direction_title);
    }
}
