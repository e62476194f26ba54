/*
 * Shows a panel of three wheels for a paragraph's left, right and first-line indent, plus a pair
 * of decrease/increase buttons. setup must run first: it inflates the layout, reads the current
 * paragraph attributes from the engine and sets each wheel's range and starting value. init then
 * creates the per-wheel handlers and resets the wheels, so it depends on setup having found them.
 * applyWheelValue writes a wheel's value to the engine through
 * ShapeFormatUtil.setParagraphAttributes and then calls scheduleUpdate, which posts that wheel's
 * delayed runnable. updateMargins re-reads the engine and shows or hides the wheels for the
 * current selection.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E.EV_INDENTATION;
import com.privenex.office.evengine.E.EV_PARAGRAPH_MASK;
import com.privenex.office.evengine.EV.PARAATT_INFO;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.ShapeFormatUtil;

public class PanelKitIndent extends LinearLayout implements EV_EDIT_OBJECT_TYPE , EV_INDENTATION, EV_PARAGRAPH_MASK
{
    Handler wheelHandler;
    WheelButton  leftMarginWheel;
    WheelButton  rightMarginWheel;
    WheelButton  firstLineWheel;
    /**
     * Snapshot of the engine's paragraph attributes; it is taken in setup and taken again in
     * updateMargins, so the wheel values follow the paragraph under the cursor.
     */
    PARAATT_INFO paraAttInfo;
    ShapeFormatUtil editor;

    protected DocType theme;

    Handler firstLineHandler;
    Handler leftMarginHandler;
    Handler rightMarginHandler;
    Handler unusedHandler;

    private ImageButton decreaseButton;
    private ImageButton increaseButton;

    /**
     * Action codes for scheduleUpdate; they match the ids 1, 2 and 3 that onLayout gives each
     * wheel's handler.
     */
    private final int actionLeft = 1;
    private final int actionRight = 2;
    private final int actionFirstLine = 3;

    private int viewerMode;
    private int documentType;

    private DocumentFragment documentFragment = null;
    private Activity activity = null;

    public PanelKitIndent(Context context)
    {
        super(context);

        this.editor = null;
        this.theme = DocType.eCOMMON;
    }

    public PanelKitIndent(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.editor = null;
        this.theme = DocType.eCOMMON;
    }

    /**
     * Must run after setup, because the wheels are only assigned there and are dereferenced here.
     * Until it runs the handlers are null, and scheduleUpdate would fail.
     */
    public final void init()
    {
        firstLineHandler = new Handler();
        unusedHandler = new Handler();
        leftMarginHandler = new Handler();
        rightMarginHandler = new Handler();
        leftMarginWheel.reset();
        rightMarginWheel.reset();
        firstLineWheel.reset();
    }

    /**
     * Each runnable holds this panel and is posted by scheduleUpdate on the handler for its own
     * wheel.
     */
    Runnable idleRunnable           = new PanelKitIndentRefreshRunnable(this);
    Runnable firstLineRunnable      = new PanelKitIndentFirstLineRunnable(this);
    Runnable leftMarginRunnable     = new PanelKitIndentLeftMarginRunnable(this);
    Runnable rightMarginRunnable    = new PanelKitIndentRightMarginRunnable(this);

    // Coalesces rapid wheel changes: only the last one within 20 ms is applied.
    public final void scheduleUpdate(int n)
    {
        // Any value other than 1 to 3 does nothing. Example: two left-margin changes 10 ms apart
        // remove the first pending post, so only one left-margin runnable runs, 20 ms after the
        // second change.
        switch (n)
        {
            case 1:
                leftMarginHandler.removeCallbacks(leftMarginRunnable);
                leftMarginHandler.postDelayed(leftMarginRunnable, 20L);
                break;

            case 2:
                rightMarginHandler.removeCallbacks(rightMarginRunnable);
                rightMarginHandler.postDelayed(rightMarginRunnable, 20L);
                break;

            case 3:
                firstLineHandler.removeCallbacks(firstLineRunnable);
                firstLineHandler.postDelayed(firstLineRunnable, 20L);
                break;

            default:
                break;
        }
    }

    /**
     * wheelId is 11, 12 or 13, the same third argument setStyle gets for the left, right and
     * first-line wheels in setup.
     */
    public final void applyWheelValue(int wheelId,int value)
    {
        switch (wheelId)
        {
            case 11:
                leftMarginWheel.setIntValue(value,false);
                // The first argument picks which of the next three values is used: 64 with the
                // left value second, 128 with the right value third, 32 with the first-line value
                // fourth. The unused slots are passed as 0.
                ShapeFormatUtil.setParagraphAttributes(64, value, 0, 0);
                scheduleUpdate(actionLeft);
                break;

            case 12:
                // setup assigns rightMarginWheel even when it hides it, so this check only matters
                // before setup has run.
                if (rightMarginWheel != null)
                {
                    rightMarginWheel.setIntValue(value,false);
                    ShapeFormatUtil.setParagraphAttributes(128, 0, value, 0);
                    scheduleUpdate(actionRight);
                }
                break;

            case 13:
                firstLineWheel.setIntValue(value,false);
                ShapeFormatUtil.setParagraphAttributes(32, 0, 0, value);
                scheduleUpdate(actionFirstLine);
                break;

            default:
                break;
        }
    }

    private OnClickListener clickListener = new PanelKitIndentClickListener(this);

    public final void setTheme(DocType theme)
    {
        this.theme = theme;
    }

    public final void setup(DocumentFragment documentFragment, ShapeFormatUtil editor)
    {
        this.documentFragment = documentFragment;
        // documentFragment must be non-null, and the cast below needs it to be an
        // EvBaseViewerFragment, or a ClassCastException is thrown.
        this.activity = this.documentFragment.getActivity();
        this.editor = editor;
        this.documentType = documentFragment.getDocumentConfig().getDocType();
        this.viewerMode = ((EvBaseViewerFragment)documentFragment).getBaseView().getDocInfo().getObjectType();

        LayoutInflater layoutInflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate a xml file
        layoutInflater.inflate(LayoutIds.panelKitIndent, this, true);

        paraAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();

        // For viewer object types 1, 2 and 7 the button row is hidden and the two buttons stay
        // null.
        if(1 == viewerMode || 2 == viewerMode || 7 == viewerMode) {
            findViewById(ViewIds.indentButtonLayout).setVisibility(GONE);
        } else {
            decreaseButton = (ImageButton)findViewById(ViewIds.indentDecreaseButton);
            increaseButton = (ImageButton)findViewById(ViewIds.indentIncreaseButton);

            // theme is read here, so setTheme must be called before setup for it to take effect.
            int imgResId = DocTypeResources.getLabelRes(theme);
            decreaseButton.setBackgroundResource(imgResId);
            increaseButton.setBackgroundResource(imgResId);

            decreaseButton.setOnClickListener(clickListener);
            increaseButton.setOnClickListener(clickListener);
        }

        leftMarginWheel = (WheelButton)findViewById(ViewIds.leftMarginWheel);
        leftMarginWheel.setColorStyle(theme);
        leftMarginWheel.setStyle(getContext(), 4, 11);
        leftMarginWheel.setTitle(StringIds.leftIndentTitle, 0);
        // The left and right wheels get the same range arguments (0, 136, 137, step 5). The
        // first-line wheel below uses 316 and 317 instead.
        leftMarginWheel.setIntRangeWithStep(0, 136, 137, paraAttInfo.a_LeftMargineValue, 5, StringIds.leftIndentTitle, false);

        rightMarginWheel = (WheelButton)findViewById(ViewIds.rightMarginWheel);
        // For document type 3 the right wheel is hidden but still assigned, so later calls on it
        // do not hit null.
        if(documentType == 3) {
            rightMarginWheel.setVisibility(GONE);
        } else {
            rightMarginWheel.setColorStyle(theme);
            rightMarginWheel.setStyle(getContext(), 4, 12);
            rightMarginWheel.setTitle(StringIds.rightIndentTitle, 0);
            rightMarginWheel.setIntRangeWithStep(0, 136, 137, paraAttInfo.a_RightMarginValue, 5, StringIds.rightIndentTitle, false);
        }

        firstLineWheel = (WheelButton)findViewById(ViewIds.firstLineWheel);
        firstLineWheel.setColorStyle(theme);
        firstLineWheel.setStyle(getContext(), 4, 13);
        firstLineWheel.setTitle(StringIds.firstLineIndentTitle, 0);
        firstLineWheel.setIntRangeWithStep(0, 316, 317, paraAttInfo.a_FirstLineValue, 5, StringIds.firstLineIndentTitle, false);

    }

    public final void updateMargins()
    {
        String mark = PageNavigator.getInstance().getMarkString();
        // A mark that spans a line break hides all three wheels. For example, "ab\ncd" hides them,
        // while a null or empty mark shows them.
        if (!TextUtils.isEmpty(mark) && mark.contains("\n"))
        {
            leftMarginWheel.setVisibility(View.GONE);
            firstLineWheel.setVisibility(View.GONE);
            rightMarginWheel.setVisibility(View.GONE);
        }
        else
        {
            paraAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();

            leftMarginWheel.setVisibility(View.VISIBLE);
            leftMarginWheel.setIntValue(paraAttInfo.a_LeftMargineValue,false);

            firstLineWheel.setVisibility(View.VISIBLE);
            firstLineWheel.setIntValue(paraAttInfo.a_FirstLineValue,false);

            if (rightMarginWheel != null)
            {
                // The right wheel stays hidden for document type 3, matching setup.
                if (documentType != 3)
                {
                    rightMarginWheel.setVisibility(View.VISIBLE);
                    rightMarginWheel.setIntValue(paraAttInfo.a_RightMarginValue,false);
                }
            }
        }
    }

    public final void resetWheels()
    {
        leftMarginWheel.refreshTitle();
        firstLineWheel.refreshTitle();
        if (rightMarginWheel != null)
            rightMarginWheel.refreshTitle();
    }

    /**
     * This runs on every layout pass, so a new handler replaces the old one each time. setup must
     * run before the first layout because all three wheels are dereferenced here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        wheelHandler = new PanelKitIndentHandler(this);
        leftMarginWheel.setHandler(wheelHandler, 1);
        rightMarginWheel.setHandler(wheelHandler, 2);
        firstLineWheel.setHandler(wheelHandler, 3);
    }
}
