/*
 * Runs a page-setup screen. It reads the current page layout from PaperManager and lets the user
 * pick margins, paper size, orientation, column count, apply scope and a page-dividing option,
 * then hands the choices back to the caller as Intent extras. onCreate copies the engine's
 * PageLayoutInfo into fields, initViews binds the views, and restoreSelections replays those
 * fields onto the radios and margin wheels; initViews and restoreSelections run again after an
 * orientation change. Custom margins are edited on a second panel of four WheelButtons, whose
 * touch activity is tracked under a lock and posted through a Handler. Column details come back
 * from PageColumnActivity through onActivityResult, and the action-bar event builds a change mask,
 * fills the result Intent and finishes.
 */
package com.privenex.document.word;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.common.widget.OnItemSelectListener;
import com.privenex.common.widget.WheelButton;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.api.g.PageLayoutInfo;
import com.privenex.engine.api.g.PaperManager;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.PageLayoutRadioButton;
import com.privenex.util.DisplayUtil;

import java.math.BigDecimal;

/**
 * Receives clicks, radio-group changes, wheel callbacks and action-bar events itself; every view
 * listener set in initViews is this instance.
 */
public class PageLayoutActivity extends CommonActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnItemSelectListener, ActionBarListener, E, E.EV_PAGEBREAK_TYPE, E.EV_PAGELAYOUT_SCOPE {

    /**
     * Margins in the user's unit. When metricUnits is set they are plain unit values; otherwise
     * they hold the result of twipsToTenthUnit, which the wheels show divided by 10. These fields
     * are package-visible and are saved and restored across instance-state loss.
     */
    float marginTop;
    float marginLeft;
    float marginBottom;
    float marginRight;
    /**
     * Style code passed to each WheelButton: 3 for the portrait layout and 2 for the landscape
     * one. It is set before initViews runs.
     */
    private int layoutStyle;
    /**
     * Column settings loaded from the engine and replaced by PageColumnActivity's result.
     * columnWidths and columnSpaces may be null, which skips both the width check and the
     * per-column copy in onActionBarEvent.
     */
    private boolean columnEqual;
    private boolean columnBorder;
    private int[] columnWidths;
    private int[] columnSpaces;
    private TextView headerTitleText;
    private TextView headerSubtitleText;
    private TextView headerHintText;
    private TextView headerNoteText;
    private TextView topLabel;
    private TextView bottomLabel;
    private TextView rightLabel;
    private TextView leftLabel;
    private TextView pageSizeLabel;
    private TextView orientationLabel;
    private TextView columnsLabel;
    private TextView scopeLabel;
    /**
     * False while restoreSelections replays saved choices, so markColumnChanged cannot reset
     * columnEqual during that replay; true afterwards.
     */
    private boolean initialized;
    private HorizontalScrollView scrollView;
    private int paperSize;
    /**
     * 0 means custom margins; 1, 2 and 4 are the three preset radios. These codes are set in
     * selectMarginOption and mirrored in restoreSelections and getAvailableWidth.
     */
    private int marginMode;
    private int orientation;
    private int columnCount;
    /**
     * Read from the key_filename extra in initViews; the value 6 hides the last page-dividing
     * checkbox.
     */
    private int fileType;

    public final float zeroInch = 0.0F;
    public final float wheelRangeMax = 5.5F;
    public final int paperSize56 = 56;
    public final int paperSize13 = 13;
    public final int paperSize14 = 14;
    public final int paperSize15 = 15;
    public final int paperSize35 = 35;
    public final int maskNone = 0;
    public final int maskNoneAlt = 0;
    public final int maskOne = 1;
    public final int maskOneAlt = 1;
    public final int maskTwo = 2;
    public final int maskFour = 4;
    public final int maskEight = 8;
    public final int maskSixteen = 16;
    /**
     * Twips constants; 1440 twips make one inch. The preset margin totals in getAvailableWidth use
     * the same amounts as literals.
     */
    public final int oneInchTwips = 1440;
    public final int threeCmTwips = 1701;
    public final int oneInchTwipsB = 1440;
    public final int oneInchTwipsC = 1440;
    public final int halfInchTwips = 720;
    public final int halfInchTwipsB = 720;
    public final int halfInchTwipsC = 720;
    public final int halfInchTwipsD = 720;
    public final int twoInchTwips = 2880;
    public final int oneInchTwipsD = 1440;
    public final int twoInchTwipsB = 2880;
    public final int oneInchTwipsE = 1440;
    /**
     * Page widths in twips per paper-size code, portrait then landscape. getAvailableWidth repeats
     * these values as literals, so a change must be made in both places.
     */
    private final int widthPortrait13 = 16838;
    private final int widthLandscape13 = 23811;
    private final int widthPortrait14 = 11906;
    private final int widthLandscape14 = 16838;
    private final int widthPortrait15 = 8391;
    private final int widthLandscape15 = 11906;
    private final int widthPortrait35 = 12246;
    private final int widthLandscape35 = 15817;

    private PageLayoutRadioButton marginNormalRadio = null;
    private PageLayoutRadioButton marginWideRadio = null;
    private PageLayoutRadioButton marginNarrowRadio = null;
    private PageLayoutRadioButton marginCustomRadio = null;
    private PageLayoutRadioButton paperSize35Radio = null;
    private PageLayoutRadioButton paperSize13Radio = null;
    private PageLayoutRadioButton paperSize14Radio = null;
    private PageLayoutRadioButton paperSize15Radio = null;
    private PageLayoutRadioButton portraitRadio = null;
    private PageLayoutRadioButton landscapeRadio = null;
    private PageLayoutRadioButton singleColumnRadio = null;
    private PageLayoutRadioButton twoColumnRadio = null;
    private PageLayoutRadioButton threeColumnRadio = null;
    private Button applyButton = null;
    private RadioButton scopeSecondRadio = null;
    private RadioButton scopeFirstRadio = null;
    private RadioButton scopeThirdRadio = null;
    private CheckBox noDivideCheck = null;
    private CheckBox divideCheckA = null;
    private CheckBox divideCheckB = null;
    private CheckBox divideCheckC = null;
    private RadioGroup paperSizeGroup = null;
    private RadioGroup orientationGroup = null;
    private RadioGroup columnGroup = null;
    private RadioGroup scopeGroup = null;
    private LinearLayout mainPanel = null;
    LinearLayout customMarginPanel = null;

    WheelButton topWheel = null;
    WheelButton bottomWheel = null;
    WheelButton leftWheel = null;
    WheelButton rightWheel = null;

    /**
     * Guards the four pending flags, which the wheel callbacks read and write together when
     * deciding whether to post or cancel the Handler tasks.
     */
    private Object wheelLock = new Object();
    private boolean topWheelPending = false;
    private boolean leftWheelPending = false;
    private boolean bottomWheelPending = false;
    private boolean rightWheelPending = false;
    /**
     * Set to 0, 1 or 2 by the three scope radios. 2 is the default, and in onActionBarEvent it
     * forces every setting into the result mask even when unchanged.
     */
    private int applyScope = 2;
    /**
     * True while the custom-margin panel is showing. It is saved as mIsStyle so that initViews and
     * onRestoreInstanceState can reopen that panel.
     */
    private boolean customMarginMode = false;
    /**
     * Set in onClick when the custom panel opens: true only if no wheel reads zero at that moment.
     * onActionBarEvent asks for confirmation only while this is true and some wheel's int value is
     * 0.
     */
    boolean marginsValid = false;
    int spareInt = 0;
    float spareFloat = 0.0F;
    /**
     * Taken from PlatformUtil.isMetricUnit. It decides both the wheel ranges and which DisplayUtil
     * conversion turns margins into twips.
     */
    boolean metricUnits = false;

    /**
     * Handler given to each wheel and used to post the two tasks. The tasks are built once and
     * reused, so removeCallbacks can find a pending hide task by identity.
     */
    Handler uiHandler;
    private Runnable hideWheelsTask;
    private Runnable showWheelsTask;

    /**
     * Builds the Handler and both Runnables around this instance before onCreate, so the wheels
     * set up in initViews can be handed them.
     */
    public PageLayoutActivity()
    {
        this.uiHandler = new PageLayoutHandler(this);
        this.hideWheelsTask = new SetBtnEnableRunnable(this);
        this.showWheelsTask = new SetBtnDisableRunnable(this);
    }

    /**
     * Once the screen is initialized, any user change of column count turns equal-width columns
     * back on. After that, per-column widths are ignored in onActionBarEvent unless applyScope is
     * 2.
     */
    private void markColumnChanged()
    {
        if( this.initialized )
            this.columnEqual = true;
    }

    /**
     * Binds every view of the current content view and attaches listeners. It runs after each
     * setContentView, from onCreate and onOrientationChanged, so all view fields point at the
     * newest layout. On the first run the margin fields are still zero; restoreSelections later
     * pushes the real values into the wheels.
     */
    private void initViews() {
        // The action bar is recreated with each layout so its title can be switched between the
        // page-layout and custom-margin strings.
        this.mActionBar = new DocumentActionBarController(this, null, ActionBarCommand.PAGE_LAYOUT);
        this.mActionBar.show();

        this.headerTitleText = (TextView) findViewById(ViewIds.header_title_text);
        this.headerSubtitleText = (TextView) findViewById(ViewIds.header_subtitle_text);
        this.headerHintText = (TextView) findViewById(ViewIds.header_hint_text);
        this.headerNoteText = (TextView) findViewById(ViewIds.header_note_text);


        this.marginNormalRadio = (PageLayoutRadioButton) findViewById(ViewIds.margin_normal);
        this.marginWideRadio = (PageLayoutRadioButton) findViewById(ViewIds.margin_wide);
        this.marginNarrowRadio = (PageLayoutRadioButton) findViewById(ViewIds.margin_narrow);
        this.marginCustomRadio = (PageLayoutRadioButton) findViewById(ViewIds.margin_custom);
        this.paperSize35Radio = (PageLayoutRadioButton) findViewById(ViewIds.paper_size_35);
        this.paperSize13Radio = (PageLayoutRadioButton) findViewById(ViewIds.paper_size_13);
        this.paperSize14Radio = (PageLayoutRadioButton) findViewById(ViewIds.paper_size_14);
        this.paperSize15Radio = (PageLayoutRadioButton) findViewById(ViewIds.paper_size_15);
        this.portraitRadio = (PageLayoutRadioButton) findViewById(ViewIds.orientation_portrait);
        this.landscapeRadio = (PageLayoutRadioButton) findViewById(ViewIds.orientation_landscape);
        this.singleColumnRadio = (PageLayoutRadioButton) findViewById(ViewIds.column_one);
        this.twoColumnRadio = (PageLayoutRadioButton) findViewById(ViewIds.column_two);
        this.threeColumnRadio = (PageLayoutRadioButton) findViewById(ViewIds.column_three);
        this.applyButton = (Button) findViewById(ViewIds.column_setting_button);
        this.scopeFirstRadio = (RadioButton) findViewById(ViewIds.scope_first);
        this.scopeSecondRadio = (RadioButton) findViewById(ViewIds.scope_second);
        this.scopeThirdRadio = (RadioButton) findViewById(ViewIds.scope_third);
        this.noDivideCheck = (CheckBox) findViewById(ViewIds.no_divide_check);
        this.divideCheckA = (CheckBox) findViewById(ViewIds.divide_check_a);
        this.divideCheckB = (CheckBox) findViewById(ViewIds.divide_check_b);
        this.divideCheckC = (CheckBox) findViewById(ViewIds.divide_check_c);

        this.marginNormalRadio.setOnClickListener( this );
        this.marginWideRadio.setOnClickListener( this );
        this.marginNarrowRadio.setOnClickListener( this );
        this.marginCustomRadio.setOnClickListener( this );
        this.applyButton.setOnClickListener( this );
        this.noDivideCheck.setOnClickListener( this );
        this.divideCheckA.setOnClickListener( this );
        this.divideCheckB.setOnClickListener( this );
        this.divideCheckC.setOnClickListener( this );

        // When getSectionDocumentInfo returns 0, the first scope choice is hidden and the second
        // radio gets a different background, so only scopes 1 and 2 can be picked.
        if( PaperManager.getInstance().getSectionDocumentInfo() == 0 )
        {
            this.scopeFirstRadio.setVisibility( View.GONE );
            this.scopeSecondRadio.setBackgroundResource( DrawableIds.scope_radio_background );
        }

        this.scopeFirstRadio.setPadding( 0,  0, 20, 0 );
        this.scopeSecondRadio.setPadding( 0,  0, 20, 0 );
        this.scopeThirdRadio.setPadding( 0,  0, 20, 0 );

        this.paperSizeGroup = (RadioGroup) findViewById(ViewIds.paper_size_group);
        this.paperSizeGroup.setOnCheckedChangeListener( this );
        this.orientationGroup = (RadioGroup) findViewById(ViewIds.orientation_group);
        this.orientationGroup.setOnCheckedChangeListener( this );
        this.columnGroup = (RadioGroup) findViewById(ViewIds.column_group);
        this.columnGroup.setOnCheckedChangeListener( this );
        this.scopeGroup = (RadioGroup) findViewById(ViewIds.scope_group);
        this.scopeGroup.setOnCheckedChangeListener( this );
        this.mainPanel = (LinearLayout) findViewById(ViewIds.main_panel);
        this.customMarginPanel  = (LinearLayout) findViewById(ViewIds.custom_margin_panel);

        this.topLabel = (TextView) findViewById(ViewIds.top_label);
        this.topWheel = (WheelButton) findViewById(ViewIds.top_wheel);
        // Wheel ids 2, 3, 4 and 5 stand for top, bottom, left and right. The same ids come back in
        // onItemSelected and onItemScrolled, so they must stay in step with those switch cases.
        this.topWheel.setStyle( this, layoutStyle, 2 );
        this.topWheel.setHandler( this.uiHandler, 2 );
        this.topWheel.reset();
        this.topWheel.getScroll().setPageChangeListener(this, 2 );

        this.bottomLabel = (TextView) findViewById(ViewIds.bottom_label);
        this.bottomWheel = (WheelButton) findViewById(ViewIds.bottom_wheel);
        this.bottomWheel.setStyle( this, layoutStyle, 3 );
        this.bottomWheel.setHandler( this.uiHandler, 3 );
        this.bottomWheel.reset();
        this.bottomWheel.getScroll().setPageChangeListener(this, 3 );

        this.leftLabel = (TextView) findViewById(ViewIds.left_label);
        this.leftWheel = (WheelButton) findViewById(ViewIds.left_wheel);
        this.leftWheel.setStyle( this, layoutStyle, 4 );
        this.leftWheel.setHandler( this.uiHandler, 4 );
        this.leftWheel.reset();
        this.leftWheel.getScroll().setPageChangeListener(this, 4 );

        this.rightLabel = (TextView) findViewById(ViewIds.right_label);
        this.rightWheel = (WheelButton) findViewById(ViewIds.right_wheel);
        this.rightWheel.setStyle( this, layoutStyle, 5 );
        this.rightWheel.setHandler( this.uiHandler, 5 );
        this.rightWheel.reset();
        this.rightWheel.getScroll().setPageChangeListener(this, 5 );


        // After rotation or state restore, the custom panel reopens if it was showing.
        if( this.customMarginMode )
        {
            this.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{Integer.valueOf(StringIds.custom_margin)});
            this.mainPanel.setVisibility(View.GONE);
            this.customMarginPanel.setVisibility(View.VISIBLE);
        }
        else
        {
            this.mainPanel.setVisibility(View.VISIBLE);
            this.customMarginPanel.setVisibility(View.GONE);
        }


        if (this.metricUnits)
        {
            // Metric wheels take values directly, with a 0.04 step. The upper limit is rounded
            // down to two decimals (BigDecimal rounding mode 1), so it never exceeds the unrounded
            // limit.
            float maxValue = new BigDecimal(2.1653543307086616D).setScale(2, 1).floatValue();
            this.topWheel.setFloatRangeScaled(maxValue, 0.04F, this.marginTop);
            this.bottomWheel.setFloatRangeScaled(maxValue, 0.04F, this.marginBottom);
            this.leftWheel.setFloatRangeScaled(maxValue, 0.04F, this.marginLeft);
            this.rightWheel.setFloatRangeScaled(maxValue, 0.04F, this.marginRight);
        }
        else
        {
            // Otherwise each wheel shows a tenth of the stored value, from 0 to 5.5 in 0.1 steps;
            // a stored marginTop of 10.0 shows as 1.0.
            this.topWheel.setFloatRangeScaled(5.5F, 0.1F, this.marginTop / 10.0F);
            this.bottomWheel.setFloatRangeScaled(5.5F, 0.1F, this.marginBottom / 10.0F);
            this.leftWheel.setFloatRangeScaled(5.5F, 0.1F, this.marginLeft / 10.0F);
            this.rightWheel.setFloatRangeScaled(5.5F, 0.1F, this.marginRight / 10.0F);
        }

        String topFormat = this.getResources().getString(StringIds.margin_top_format);
        String bottomFormat = this.getResources().getString(StringIds.margin_bottom_format);
        String leftFormat = this.getResources().getString(StringIds.margin_left_format);
        String rightFormat = this.getResources().getString(StringIds.margin_right_format);
        // Each label format receives the unit name; the metric name is lower-cased first.
        if (this.metricUnits)
        {
            this.topLabel.setText(String.format(topFormat, this.getResources().getString(StringIds.unit_metric).toLowerCase()));
            this.bottomLabel.setText(String.format(bottomFormat, this.getResources().getString(StringIds.unit_metric).toLowerCase()));
            this.leftLabel.setText(String.format(leftFormat, this.getResources().getString(StringIds.unit_metric).toLowerCase()));
            this.rightLabel.setText(String.format(rightFormat, this.getResources().getString(StringIds.unit_metric).toLowerCase()));
        }
        else
        {
            this.topLabel.setText(String.format(topFormat, this.getResources().getString(StringIds.unit_default)));
            this.bottomLabel.setText(String.format(bottomFormat, this.getResources().getString(StringIds.unit_default)));
            this.leftLabel.setText(String.format(leftFormat, this.getResources().getString(StringIds.unit_default)));
            this.rightLabel.setText(String.format(rightFormat, this.getResources().getString(StringIds.unit_default)));
        }

        this.topWheel.setTitle(StringIds.margin_top_format, 8);
        this.bottomWheel.setTitle(StringIds.margin_bottom_format, 8);
        this.leftWheel.setTitle(StringIds.margin_left_format, 8);
        this.rightWheel.setTitle(StringIds.margin_right_format, 8);

        // In custom mode the wheels show the current margins at once, using the same divide-by-10
        // rule as setWheelValues for non-metric units.
        if( this.customMarginMode )
            setWheelValues( this.marginTop, this.marginLeft, this.marginRight, this.marginBottom );


        this.pageSizeLabel = (TextView) findViewById(ViewIds.page_size_label);
        this.orientationLabel = (TextView) findViewById(ViewIds.orientation_label);
        this.columnsLabel = (TextView) findViewById(ViewIds.columns_label);

        // On phones in portrait, the columns label's weight is narrowed by screen-size code; codes
        // other than 3 and 4 keep the weight from the layout.
        if( getOrientation() == Configuration.ORIENTATION_PORTRAIT  )
        {
            if( !DisplayUtil.isTablet(getApplicationContext()) )
            {
                int displaySize = DisplayUtil.getScreenSize(getApplicationContext());
                LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) this.columnsLabel.getLayoutParams();
                if( displaySize == 3 )
                    parms.weight = 0.69f;
                else if( displaySize == 4 )
                    parms.weight = 0.63f;

                this.columnsLabel.setLayoutParams(parms);
            }
        }

        this.scopeLabel = (TextView) findViewById(ViewIds.scope_label);
        this.scrollView = (HorizontalScrollView) findViewById(ViewIds.wheel_scroll_view);

        // The horizontal scroll container is optional in the layout; when it is present, each
        // wheel's scroller is told about it.
        if( this.scrollView != null )
        {
            this.topWheel.getScroll().setParentScrollView(this.scrollView);
            this.bottomWheel.getScroll().setParentScrollView(this.scrollView);
            this.leftWheel.getScroll().setParentScrollView(this.scrollView);
            this.rightWheel.getScroll().setParentScrollView(this.scrollView);
        }

        // The key_filename extra is read as an int file type, and docexttype as a second type
        // code; file type 6 or docexttype 29 hides the last dividing checkbox.
        fileType = getIntent().getIntExtra("key_filename", 0);
        int docExtType = getIntent().getIntExtra("docexttype", 0);

        if (fileType == 6 || docExtType == 29) {
            CheckBox a_oDivideC = (CheckBox) findViewById(ViewIds.divide_check_c);
            a_oDivideC.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Moves all four wheels to the given margins: metric values go in as they are, others divided
     * by 10. The parameter order is top, left, right, bottom.
     */
    private void setWheelValues( float top, float left, float right, float bottom)
    {
        if (this.metricUnits)
        {
            this.topWheel.setFloatValue(top);
            this.leftWheel.setFloatValue(left);
            this.rightWheel.setFloatValue(right);
            this.bottomWheel.setFloatValue(bottom);
        }
        else
        {
            this.topWheel.setFloatValue(top / 10.0F);
            this.leftWheel.setFloatValue(left / 10.0F);
            this.rightWheel.setFloatValue(right / 10.0F);
            this.bottomWheel.setFloatValue(bottom / 10.0F);
        }
    }

    /**
     * Clears all three scope radios, checks the given one and derives applyScope from whichever is
     * then checked. A view that is not one of the three leaves applyScope unchanged.
     */
    private void selectApplyScope(View view)
    {
        this.scopeFirstRadio.setChecked(false);
        this.scopeSecondRadio.setChecked(false);
        this.scopeThirdRadio.setChecked(false);
        ((RadioButton)view).setChecked(true);

        if( this.scopeFirstRadio.isChecked() )
            this.applyScope = 0;
        else if( this.scopeSecondRadio.isChecked() )
            this.applyScope = 1;
        else if( this.scopeThirdRadio.isChecked() )
            this.applyScope = 2;
    }

    /**
     * Same pattern for orientation: 0 if the portrait radio ends up checked, otherwise 1.
     */
    private void selectOrientation(View view)
    {
        this.portraitRadio.setChecked(false);
        this.landscapeRadio.setChecked(false);
        ((PageLayoutRadioButton) view).setChecked(true);

        if( this.portraitRadio.isChecked() )
            this.orientation = 0;
        else
            this.orientation = 1;
    }

    /**
     * Pushes the current margin fields into the wheels, with the same effect as setWheelValues
     * called on the fields. It is used when the custom panel opens and at the end of
     * restoreSelections.
     */
    private void pushWheelValues() {
        if (this.metricUnits)
        {
            this.topWheel.setFloatValue(this.marginTop);
            this.leftWheel.setFloatValue(this.marginLeft);
            this.rightWheel.setFloatValue(this.marginRight);
            this.bottomWheel.setFloatValue(this.marginBottom);
        }
        else
        {
            this.topWheel.setFloatValue(this.marginTop / 10.0F);
            this.leftWheel.setFloatValue(this.marginLeft / 10.0F);
            this.rightWheel.setFloatValue(this.marginRight / 10.0F);
            this.bottomWheel.setFloatValue(this.marginBottom / 10.0F);
        }
    }

    /**
     * Sets columnCount to 1, 2 or 3 from the radio left checked. It does not touch the
     * column-settings button, so callers set that themselves.
     */
    private void selectColumnOption( View view ) {
        this.singleColumnRadio.setChecked(false);
        this.twoColumnRadio.setChecked(false);
        this.threeColumnRadio.setChecked(false);
        ((PageLayoutRadioButton) view).setChecked(true);

        if (this.singleColumnRadio.isChecked())
            this.columnCount = 1;
        else if (this.twoColumnRadio.isChecked())
            this.columnCount = 2;
        else if (this.threeColumnRadio.isChecked())
            this.columnCount = 3;
    }

    /**
     * Called by a wheel with its id. Under the lock it marks that wheel pending, cancels any
     * queued hide task and posts the show task. An unknown id changes no flag but still posts if
     * another wheel is already pending.
     */
    @Override
    public final void onItemSelected(int wheelID)
    {
        synchronized(this.wheelLock)
        {
            switch(wheelID)
            {
                case 2:
                    this.topWheelPending = true;
                    break;
                case 4:
                    this.leftWheelPending = true;
                    break;
                case 3:
                    this.bottomWheelPending = true;
                    break;
                case 5:
                    this.rightWheelPending = true;
                    break;
                default:
                    break;
            }

            if(this.topWheelPending || this.leftWheelPending || this.bottomWheelPending || this.rightWheelPending)
            {
                this.uiHandler.removeCallbacks(this.hideWheelsTask);
                this.uiHandler.post(this.showWheelsTask);
            }
        }

    }

    /**
     * Clears the wheel's pending flag. Only when all four flags are clear is the hide task posted,
     * 100 ms later, so a new onItemSelected in that window can remove it before it runs.
     */
    @Override
    public final void onItemScrolled(int wheelID)
    {
        synchronized(this.wheelLock)
        {
            switch(wheelID)
            {
                case 2:
                    this.topWheelPending = false;
                    break;
                case 4:
                    this.leftWheelPending = false;
                    break;
                case 3:
                    this.bottomWheelPending = false;
                    break;
                case 5:
                    this.rightWheelPending = false;
                    break;
                default:
                    break;
            }

            if(!this.topWheelPending && !this.leftWheelPending && !this.bottomWheelPending && !this.rightWheelPending)
            {
                this.uiHandler.postDelayed(this.hideWheelsTask, 100L);
            }
        }

    }

    /**
     * Handles the action-bar event in three cases, checked in order. Zero custom margins raise a
     * confirmation dialog; an open custom panel is closed back to the main panel; otherwise the
     * settings are checked, packed into an Intent and returned.
     */
    @Override
    public void onActionBarEvent(int eventId)
    {
        PageLayoutInfo oPageLayoutInfo;
        // A getIntValue of 0 on any wheel counts as a zero margin here. The dialog's buttons are
        // handled by PageLayoutCancelListener and PageLayoutApplyListener, and this call itself
        // sets no result.
        if( this.marginsValid && (this.topWheel.getIntValue() == 0 || this.leftWheel.getIntValue() == 0 || this.bottomWheel.getIntValue() == 0 || this.rightWheel.getIntValue() == 0) )
        {
            (new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId() ))
                    .setMessageText( getResources().getString( StringIds.margin_zero_message) )
                    .setTitleText( getResources().getString( StringIds.custom_margin) )
                    .setPositiveButton(StringIds.dialog_positive, new PageLayoutCancelListener( this ))
                    .setNeutralButton(StringIds.dialog_neutral, new PageLayoutApplyListener( this )).show();
        }
        else if( this.customMarginPanel.getVisibility() == View.VISIBLE )
        {
            // Closing the custom panel leaves the margin fields as they are and re-selects the
            // custom radio, so marginMode becomes 0 for the next press.
            this.customMarginPanel.setVisibility(View.GONE);
            this.mainPanel.setVisibility(View.VISIBLE);
            this.customMarginMode = false;
            this.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{Integer.valueOf(StringIds.page_layout_title)});
            this.selectMarginOption(this.marginCustomRadio);
        }
        else
        {
            // With unequal widths on two or three columns, the sum of every width and spacing must
            // fit the printable width. Example: widths 3000 and 3000 with one 500 spacing total
            // 6500. With paper code 15 in portrait (8391) and marginMode 1 (2880), the limit is
            // 5511, so a toast shows and the screen stays open.
            if (!this.columnEqual && this.columnCount > 1) {
                int totalWidth = 0;
                for (int width : this.columnWidths) {
                    totalWidth += width;
                }
                for (int space : this.columnSpaces) {
                    totalWidth += space;
                }

                if (this.getAvailableWidth() < totalWidth) {
                    ToastHelper.showShortText(this, this.getString(StringIds.column_width_exceeded));
                    // Returning here sets no result, leaving the user on the main panel to change
                    // columns or margins.
                    return;
                }
            }

            // Starts from the engine's current layout and overwrites only the fields whose value
            // differs, or all of them when pageApply is 2.
            oPageLayoutInfo = PaperManager.getInstance().getPaperInfo();
            oPageLayoutInfo.pageApply = this.applyScope;
            // Result mask bits: 2 = margins, 1 = paper size, 4 = direction, 8 = columns. Column
            // changes also set bit 8 in oPageLayoutInfo.paperMask, which travels separately as
            // PAPER_MASK.
            int mask;

            // Custom margins are converted to twips, and 1 is added before comparing with the
            // stored int fields; the stored values are then truncated to int. For example, a
            // converted 1440.0 becomes 1441.0 and is stored as 1441.
            if (this.marginMode == 0) {
                float top;
                float left;
                float bottom;
                float right;
                if (this.metricUnits) {
                    top = DisplayUtil.unitToTwips(this.marginTop) + 1.0F;
                    left = DisplayUtil.unitToTwips(this.marginLeft) + 1.0F;
                    bottom = DisplayUtil.unitToTwips(this.marginBottom) + 1.0F;
                    right = DisplayUtil.unitToTwips(this.marginRight) + 1.0F;
                } else {
                    top = DisplayUtil.tenthUnitToTwips(this.marginTop) + 1.0F;
                    left = DisplayUtil.tenthUnitToTwips(this.marginLeft) + 1.0F;
                    bottom = DisplayUtil.tenthUnitToTwips(this.marginBottom) + 1.0F;
                    right = DisplayUtil.tenthUnitToTwips(this.marginRight) + 1.0F;
                }

                // A margin change also sets paperMargin to 0, so the result reports margin type 0
                // together with the explicit values.
                if (oPageLayoutInfo.pageApply == 2 || oPageLayoutInfo.top != top || oPageLayoutInfo.left != left || oPageLayoutInfo.bottom != bottom || oPageLayoutInfo.right != right) {
                    oPageLayoutInfo.paperMargin = 0;
                    oPageLayoutInfo.top = (int) top;
                    oPageLayoutInfo.left = (int) left;
                    oPageLayoutInfo.bottom = (int) bottom;
                    oPageLayoutInfo.right = (int) right;
                    mask = 2;
                } else {
                    mask = 0;
                }
            } else if (oPageLayoutInfo.paperMargin != this.marginMode || oPageLayoutInfo.pageApply == 2) {
                oPageLayoutInfo.paperMargin = this.marginMode;
                mask = 2;
            } else {
                mask = 0;
            }

            // Bits 1 and 4 follow the same rule: each is set when the choice differs from the
            // engine's or when the scope is 2.
            if (oPageLayoutInfo.paperSize != this.paperSize || oPageLayoutInfo.pageApply == 2) {
                oPageLayoutInfo.paperSize = this.paperSize;
                mask |= 1;
            }

            if (oPageLayoutInfo.direction != this.orientation || oPageLayoutInfo.pageApply == 2) {
                oPageLayoutInfo.direction = this.orientation;
                mask |= 4;
            }

            // Changes to count, equal width or border line all raise bit 8 in both mask and
            // paperMask, so any of them marks the columns as changed.
            if (oPageLayoutInfo.colNum != this.columnCount || oPageLayoutInfo.pageApply == 2) {
                oPageLayoutInfo.colNum = this.columnCount;
                oPageLayoutInfo.paperMask |= 8;
                mask |= 8;
            }

            if (oPageLayoutInfo.equalWidth != this.columnEqual || oPageLayoutInfo.pageApply == 2) {
                oPageLayoutInfo.equalWidth = this.columnEqual;
                oPageLayoutInfo.paperMask |= 8;
                mask |= 8;
            }

            if (oPageLayoutInfo.borderLine != this.columnBorder || oPageLayoutInfo.pageApply == 2) {
                oPageLayoutInfo.borderLine = this.columnBorder;
                oPageLayoutInfo.paperMask |= 8;
                mask |= 8;
            }

            // Per-column values are copied only when columns are unequal or the scope is 2. Only
            // indices covered by the local arrays are written, so the engine's colWid and colSpace
            // must be at least as long; a difference in any slot raises bit 8.
            if (this.columnWidths != null && this.columnSpaces != null && (!oPageLayoutInfo.equalWidth || oPageLayoutInfo.pageApply == 2)) {
                boolean changed = false;
                for (int index = 0; index < this.columnWidths.length; ++index) {
                    if (oPageLayoutInfo.colWid[index] != this.columnWidths[index]) {
                        oPageLayoutInfo.colWid[index] = this.columnWidths[index];
                        changed = true;
                    }
                }

                for (int index = 0; index < this.columnSpaces.length; ++index) {
                    if (oPageLayoutInfo.colSpace[index] != this.columnSpaces[index]) {
                        oPageLayoutInfo.colSpace[index] = this.columnSpaces[index];
                        changed = true;
                    }
                }

                if (changed) {
                    oPageLayoutInfo.paperMask |= 8;
                    mask |= 8;
                }
            }

            new StringBuilder("ISetPaperInfo: mask : ").append(mask).append("nPaperMargin :").append(oPageLayoutInfo.paperMargin)
                    .append(", oPageLayoutInfo.paperSize:").append(oPageLayoutInfo.paperSize).append(", oPageLayoutInfo.direction:")
                    .append(oPageLayoutInfo.direction).append(", oPageLayoutInfo.colNum:").append(oPageLayoutInfo.colNum)
                    .append(", oPageLayoutInfo.pageApply:").append(oPageLayoutInfo.pageApply).append(", oPageLayoutInfo.header:")
                    .append(oPageLayoutInfo.header).append(", oPageLayoutInfo.footer:").append(oPageLayoutInfo.footer);
            DebugLog.log();
            // The extra names form the contract with the calling activity. The local mask and the
            // engine's paperMask are sent as separate extras.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("MASK", mask);
            resultIntent.putExtra("PAPER_BOTTOM", oPageLayoutInfo.bottom);
            resultIntent.putExtra("PAPER_LEFT", oPageLayoutInfo.left);
            resultIntent.putExtra("PAPER_MARGINTYPE", oPageLayoutInfo.paperMargin);
            resultIntent.putExtra("PAPER_ORIENTATIONTYPE", oPageLayoutInfo.direction);
            resultIntent.putExtra("PAPER_RIGHT", oPageLayoutInfo.right);
            resultIntent.putExtra("PAPER_SIZETYPE", oPageLayoutInfo.paperSize);
            resultIntent.putExtra("PAPER_TOP", oPageLayoutInfo.top);
            resultIntent.putExtra("PAPER_ALLPAGE", oPageLayoutInfo.pageApply);
            resultIntent.putExtra("PAPER_MASK", oPageLayoutInfo.paperMask);
            resultIntent.putExtra("PAPER_COLUMN", oPageLayoutInfo.colNum);
            resultIntent.putExtra("PAPER_COLUMN_EQUAL", oPageLayoutInfo.equalWidth);
            resultIntent.putExtra("PAPER_COLUMN_BORDER", oPageLayoutInfo.borderLine);
            resultIntent.putExtra("PAPER_COLUMN_WIDTH", oPageLayoutInfo.colWid);
            resultIntent.putExtra("PAPER_COLUMN_SPACE", oPageLayoutInfo.colSpace);
            // Maps the checked dividing checkbox to 1, 2, 3 or 5, or to 0 when none is checked.
            // onClick keeps at most one checked, and the first match in this order wins.
            int pageDividing;
            if (this.noDivideCheck.isChecked()) {
                pageDividing = 1;
            } else if (this.divideCheckA.isChecked()) {
                pageDividing = 2;
            } else if (this.divideCheckB.isChecked()) {
                pageDividing = 3;
            } else if (this.divideCheckC.isChecked()) {
                pageDividing = 5;
            } else {
                pageDividing = 0;
            }

            resultIntent.putExtra("PAGE_DIVDING", pageDividing);
            // -1 equals Activity.RESULT_OK; finishing here ends the screen with the filled Intent.
            this.setResult(-1, resultIntent);
            this.finish();
        }

    }


    /**
     * Takes back the column settings from PageColumnActivity for request 70, the code onClick uses
     * to launch it. A result other than OK keeps the previous column fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Custom mode is cleared before the result code is checked, so any return from a started
        // activity records the custom panel as closed in the saved state.
        this.customMarginMode = false;
        if( resultCode == Activity.RESULT_OK )
        {
            switch (requestCode)
            {
                case 70 :
                    // Missing extras fall back to equal widths with no border. Missing width or
                    // space arrays come back as null, which later skips the width check and the
                    // copy.
                    this.columnEqual = data.getBooleanExtra("page_column_equal", true);
                    this.columnBorder = data.getBooleanExtra("page_column_border", false);
                    this.columnWidths = data.getIntArrayExtra("page_column_widths");
                    this.columnSpaces = data.getIntArrayExtra("page_column_spaces");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Back first leaves the custom panel the same way the action bar does. Only from the main
     * panel does it close the screen, which then ends with the activity's default canceled result.
     */
    @Override
    public void onBackPressed() {
        if( this.customMarginPanel.getVisibility() == View.VISIBLE )
        {
            this.customMarginPanel.setVisibility(View.GONE);
            this.mainPanel.setVisibility(View.VISIBLE);
            this.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{Integer.valueOf(StringIds.page_layout_title)});
            this.customMarginMode = false;
            this.selectMarginOption(this.marginCustomRadio);
        }
        else
            super.onBackPressed();
    }

    /**
     * Checks only the given margin radio and sets marginMode from it. Each preset first reloads
     * the margins from the engine, replacing any values edited on the wheels; the custom radio
     * keeps the current margins and sets mode 0.
     */
    private void selectMarginOption(View view) {
        this.marginNormalRadio.setChecked(false);
        this.marginWideRadio.setChecked(false);
        this.marginNarrowRadio.setChecked(false);
        this.marginCustomRadio.setChecked(false);
        ((PageLayoutRadioButton)view).setChecked(true);

        if( this.marginNormalRadio.isChecked() )
        {
            this.loadMarginsFromEngine();
            if (fileType == 6) {
                this.marginMode = 1;
            }
            else
            {
                this.marginMode = 1;
            }
        }
        else if( this.marginWideRadio.isChecked() )
        {
            this.loadMarginsFromEngine();
            if (fileType == 6) {
                this.marginMode = 2;
            }
            else
            {
                this.marginMode = 2;
            }
        }
        else if( this.marginNarrowRadio.isChecked() )
        {
            this.loadMarginsFromEngine();
            if (fileType == 6) {
                this.marginMode = 4;
            }
            else
            {
                this.marginMode = 4;
            }
        }
        else if( this.marginCustomRadio.isChecked() )
        {
            // Custom keeps whatever margins the fields hold, so getAvailableWidth and
            // onActionBarEvent convert those fields.
            this.marginMode = 0;
        }

    }

    /**
     * Reads the engine's margins in twips and converts them to the user's unit. Each is then
     * rounded to two decimals half-up (BigDecimal mode 4), so 2.546 becomes 2.55 and 2.544 becomes
     * 2.54.
     */
    private void loadMarginsFromEngine() {
        PageLayoutInfo paperInfo = PaperManager.getInstance().getPaperInfo();
        if (this.metricUnits) {
            this.marginTop = DisplayUtil.twipsToUnit(paperInfo.top);
            this.marginLeft = DisplayUtil.twipsToUnit(paperInfo.left);
            this.marginBottom = DisplayUtil.twipsToUnit(paperInfo.bottom);
            this.marginRight = DisplayUtil.twipsToUnit(paperInfo.right);
        } else {
            this.marginTop = DisplayUtil.twipsToTenthUnit(paperInfo.top);
            this.marginLeft = DisplayUtil.twipsToTenthUnit(paperInfo.left);
            this.marginBottom = DisplayUtil.twipsToTenthUnit(paperInfo.bottom);
            this.marginRight = DisplayUtil.twipsToTenthUnit(paperInfo.right);
        }

        this.marginTop = (new BigDecimal(this.marginTop)).setScale(2, 4).floatValue();
        this.marginLeft = (new BigDecimal(this.marginLeft)).setScale(2, 4).floatValue();
        this.marginBottom = (new BigDecimal(this.marginBottom)).setScale(2, 4).floatValue();
        this.marginRight = (new BigDecimal(this.marginRight)).setScale(2, 4).floatValue();
    }

    /**
     * Changes the column-settings button only if its enabled state differs, so repeated calls do
     * nothing.
     */
    private void setApplyEnabled(boolean enabled) {
        if( this.applyButton.isEnabled() != enabled )
            this.applyButton.setEnabled(enabled);
    }

    /**
     * Handles changes in the four radio groups. Each branch re-checks by hand the radio matching
     * checkedId and sets the matching field. For paper size and columns, an id with no match
     * leaves the field unchanged but every radio unchecked.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {

        if(group == this.paperSizeGroup)
        {
            this.paperSize35Radio.setChecked(false);
            this.paperSize13Radio.setChecked(false);
            this.paperSize14Radio.setChecked(false);
            this.paperSize15Radio.setChecked(false);

            if( checkedId == ViewIds.paper_size_35 )
            {
                this.paperSize = 35;
                this.paperSize35Radio.setChecked(true);
            }
            else if( checkedId == ViewIds.paper_size_13 )
            {
                this.paperSize = 13;
                this.paperSize13Radio.setChecked(true);
            }
            else if( checkedId == ViewIds.paper_size_14 )
            {
                this.paperSize = 14;
                this.paperSize14Radio.setChecked(true);
            }
            else if( checkedId == ViewIds.paper_size_15 )
            {
                this.paperSize = 15;
                this.paperSize15Radio.setChecked(true);
            }

        }
        else if( group == this.orientationGroup )
        {
            // Any id other than portrait is treated as landscape, including the -1 a RadioGroup
            // reports when cleared.
            if( checkedId == ViewIds.orientation_portrait )
            {
                this.orientation = 0;
                this.portraitRadio.setChecked(true);
                this.landscapeRadio.setChecked(false);
            }
            else
            {
                this.orientation = 1;
                this.portraitRadio.setChecked(false);
                this.landscapeRadio.setChecked(true);
            }
        }
        else if(group == this.columnGroup )
        {
            this.singleColumnRadio.setChecked(false);
            this.twoColumnRadio.setChecked(false);
            this.threeColumnRadio.setChecked(false);

            if( checkedId == ViewIds.column_one )
            {
                this.columnCount = 1;
                // markColumnChanged runs for these user changes so that equal widths are restored.
                // One column disables the column-settings button; two or three enable it.
                this.markColumnChanged();
                this.setApplyEnabled(false);
                this.singleColumnRadio.setChecked(true);
            }
            else if( checkedId == ViewIds.column_two )
            {
                this.columnCount = 2;
                this.markColumnChanged();
                this.setApplyEnabled(true);
                this.twoColumnRadio.setChecked(true);
            }
            else if( checkedId == ViewIds.column_three )
            {
                this.columnCount = 3;
                this.markColumnChanged();
                this.setApplyEnabled(true);
                this.threeColumnRadio.setChecked(true);
            }

        }
        else if( group == this.scopeGroup )
        {
            // Scope changes set only applyScope; unlike the other groups, the scope radios are not
            // re-checked here.
            if( checkedId == ViewIds.scope_first )
                this.applyScope = 0;
            else if( checkedId == ViewIds.scope_second )
                this.applyScope = 1;
            else if( checkedId == ViewIds.scope_third )
                this.applyScope = 2;
        }
    }

    // Page width in twips for the selected size and orientation, less the left and right margins.
    private int getAvailableWidth() {
        // 16838 is the starting value, which paper code 13 in portrait and code 14 in landscape
        // keep.
        int pageWidth = 16838;
        switch(this.paperSize) {
            case 13:
                if (this.orientation != 0) {
                    pageWidth = 23811;
                }
                break;
            case 14:
                if (this.orientation == 0) {
                    pageWidth = 11906;
                }
                break;
            case 15:
                pageWidth = this.orientation == 0 ? 8391 : 11906;
                break;
            case 35:
                pageWidth = this.orientation == 0 ? 12246 : 15817;
                break;
            default:
                // Unknown paper codes use the engine's paperWidth for both orientations.
                pageWidth = PaperManager.getInstance().getPaperInfo().paperWidth;
                break;
        }

        // Total of the left and right margins in twips. Custom margins convert the current fields;
        // presets use fixed totals, with mode 1 giving 2880, mode 2 giving 5760 and mode 4 giving
        // 1440. Any mode not listed subtracts nothing. Example: code 35 in landscape with mode 2
        // yields 15817 - 5760 = 10057.
        int marginWidth = 0;
        switch(this.marginMode) {
            case 0:
                if (this.metricUnits)
                    marginWidth = (int)(DisplayUtil.unitToTwips(this.marginLeft) + DisplayUtil.unitToTwips(this.marginRight));
                else
                    marginWidth = (int)(DisplayUtil.tenthUnitToTwips(this.marginLeft) + DisplayUtil.tenthUnitToTwips(this.marginRight));
                break;
            case 1:
                marginWidth = 2880;
                break;
            case 2:
                marginWidth = 5760;
                break;
            case 4:
                marginWidth = 1440;
                break;
            case 5:
                // Modes 5 and 6 are not set by this screen's radios but can arrive from the
                // engine's paperMargin in onCreate; they convert 10 and 40 tenth units per side.
                marginWidth = (int)(DisplayUtil.tenthUnitToTwips(10.0F) + DisplayUtil.tenthUnitToTwips(10.0F));
                break;
            case 6:
                marginWidth = (int)(DisplayUtil.tenthUnitToTwips(40.0F) + DisplayUtil.tenthUnitToTwips(40.0F));
                break;
            default:
                break;
        }

        // The result can be zero or negative when the margins exceed the page width; callers
        // compare against it or pass it to PageColumnActivity as is.
        return pageWidth - marginWidth;
    }

    /**
     * Replays the stored fields onto the radios and wheels after the views are created. Each
     * select helper re-derives its field from the checked radio. A margin mode other than 1, 2 or
     * 4 falls to the custom radio and becomes 0, and a preset reloads its margins from the engine.
     */
    private void restoreSelections()
    {
        // Turned off so that any onCheckedChanged fired while radios are re-checked leaves
        // columnEqual alone.
        this.initialized = false;

        switch( this.marginMode)
        {
            case 1:
                this.selectMarginOption(this.marginNormalRadio);
                break;
            case 2:
                this.selectMarginOption(this.marginWideRadio);
                break;
            case 4:
                this.selectMarginOption(this.marginNarrowRadio);
                break;
            default:
                this.selectMarginOption(this.marginCustomRadio);
                break;
        }

        switch( this.paperSize )
        {
            case 35:
                this.selectPaperSize( this.paperSize35Radio );
                break;
            case 13:
                this.selectPaperSize(this.paperSize13Radio);
                break;
            case 14:
                this.selectPaperSize( this.paperSize14Radio );
                break;
            case 15:
                this.selectPaperSize(this.paperSize15Radio);
                break;
            default:
                break;
        }

        switch( this.orientation )
        {
            case 0:
                this.selectOrientation(this.portraitRadio);
                break;
            case 1:
                this.selectOrientation(this.landscapeRadio);
                break;
            default:
                break;
        }

        // The column-settings button is enabled only for two or three columns, matching
        // onCheckedChanged.
        switch( this.columnCount )
        {
            case 1:
                this.selectColumnOption(this.singleColumnRadio);
                this.setApplyEnabled(false);
                break;
            case 2:
                this.selectColumnOption(this.twoColumnRadio);
                this.setApplyEnabled(true);
                break;
            case 3:
                this.selectColumnOption( this.threeColumnRadio );
                this.setApplyEnabled(true);
                break;
            default:
                break;
        }

        switch( this.applyScope )
        {
            case 0:
                this.selectApplyScope( this.scopeFirstRadio );
                break;
            case 1:
                this.selectApplyScope( this.scopeSecondRadio );
                break;
            case 2:
                this.selectApplyScope( this.scopeThirdRadio );
                break;
            default:
                break;
        }

        // Wheels are filled last, after any preset has reloaded the margin fields; from the next
        // line on, user column changes reset equal widths.
        this.pushWheelValues();
        this.initialized = true;
    }

    /**
     * Paper-size counterpart of selectColumnOption. Only codes 35, 13, 14 and 15 have radios, so
     * restoreSelections leaves other codes unselected and paperSize unchanged.
     */
    private void selectPaperSize(View radio) {
        this.paperSize35Radio.setChecked(false);
        this.paperSize13Radio.setChecked(false);
        this.paperSize14Radio.setChecked(false);
        this.paperSize15Radio.setChecked(false);
        ((PageLayoutRadioButton)radio).setChecked(true);

        if( this.paperSize35Radio.isChecked() )
            paperSize = 35;
        else if( this.paperSize13Radio.isChecked() )
            paperSize = 13;
        else if( this.paperSize14Radio.isChecked() )
            paperSize = 14;
        else if( this.paperSize15Radio.isChecked() )
            paperSize = 15;

    }

    /**
     * Handles direct clicks: the four margin radios, the column-settings button and the four
     * dividing checkboxes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if( id == ViewIds.margin_normal || id == ViewIds.margin_wide || id == ViewIds.margin_narrow )
        {
            this.selectMarginOption( (PageLayoutRadioButton) v );
        }
        else if( id == ViewIds.margin_custom )
        {
            // Opening the custom panel selects mode 0, swaps the panels, loads the wheels from the
            // fields and then records whether every wheel started non-zero.
            this.selectMarginOption( (PageLayoutRadioButton) v );
            this.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{Integer.valueOf(StringIds.custom_margin)});
            this.mainPanel.setVisibility(View.GONE);
            this.customMarginPanel.setVisibility(View.VISIBLE);
            this.pushWheelValues();
            this.customMarginMode = true;
            // marginsValid is reset each time the panel opens. The dialog in onActionBarEvent
            // therefore appears only when margins that started non-zero are later set to 0.
            this.marginsValid = true;
            if( this.topWheel.getFloatValue().floatValue() == 0.0F || this.leftWheel.getFloatValue().floatValue() == 0.0F || this.bottomWheel.getFloatValue().floatValue() == 0.0F || this.rightWheel.getFloatValue().floatValue() == 0.0F )
                this.marginsValid = false;
        }
        else if( id == ViewIds.column_setting_button )
        {
            // The INTCMD extra, -1 if absent, is passed on unchanged together with the printable
            // width and the current column settings. The answer comes back through
            // onActivityResult with request code 70.
            int intCmd = this.getIntent().getIntExtra( "INTCMD", -1 );
            Intent intent = new Intent( this, PageColumnActivity.class );
            intent.putExtra( "INTCMD", intCmd );
            intent.putExtra( "PageSizeWidth", this.getAvailableWidth() );
            intent.putExtra( "PageColumns", this.columnCount );
            intent.putExtra( "column_equal", this.columnEqual );
            intent.putExtra( "column_border", this.columnBorder );
            intent.putExtra( "page_column_widths", this.columnWidths );
            intent.putExtra( "page_column_spaces", this.columnSpaces );
            this.startActivityForResult(intent, 70);
        }
        else if( id == ViewIds.no_divide_check || id == ViewIds.divide_check_a || id == ViewIds.divide_check_b || id == ViewIds.divide_check_c )
        {
            // Unchecks every other dividing checkbox, so at most one stays checked. Clicking the
            // checked one again leaves none, which the result maps to 0.
            if( v != noDivideCheck )
                noDivideCheck.setChecked( false );
            if( v != divideCheckA )
                divideCheckA.setChecked( false );
            if( v != divideCheckB )
                divideCheckB.setChecked( false );
            if( v != divideCheckC )
                divideCheckC.setChecked( false );
        }
    }

    /**
     * Copies the wheel values back into the margin fields before the configuration change is
     * handled, multiplying by 10 for non-metric units to undo the display rule. restoreSelections
     * can then push them into the new wheels.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if( this.metricUnits )
        {
            this.marginTop = this.topWheel.getFloatValue();
            this.marginLeft = this.leftWheel.getFloatValue();
            this.marginRight = this.rightWheel.getFloatValue();
            this.marginBottom = this.bottomWheel.getFloatValue();
        }
        else
        {
            this.marginTop = this.topWheel.getFloatValue() * 10.0f;
            this.marginLeft = this.leftWheel.getFloatValue() * 10.0f;
            this.marginRight = this.rightWheel.getFloatValue() * 10.0f;
            this.marginBottom = this.bottomWheel.getFloatValue() * 10.0f;
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Picks the layout by current orientation, binds the views, then loads the engine's layout
     * into fields and replays them. initViews runs before the margins are loaded, so
     * restoreSelections is what puts the real values into the wheels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
        {
            this.layoutStyle = 3;
            this.setContentView(LayoutIds.page_layout_portrait);
        }
        else
        {
            this.layoutStyle = 2;
            this.setContentView(LayoutIds.page_layout_landscape);
        }

        // The unit flag must be known before initViews sets the wheel ranges and labels.
        this.metricUnits = PlatformUtil.isMetricUnit(this.getApplicationContext());
        this.initViews();

        PageLayoutInfo a_pPaper = PaperManager.getInstance().getPaperInfo();
        new StringBuilder("getPaperInfoEngin: nPaperMargin: ").append(a_pPaper.paperMargin).append(", a_pPaper.paperSize: ")
                .append(a_pPaper.paperSize).append(", a_pPaper.direction: ").append(a_pPaper.direction).append(", a_pPaper.colNum: ").append(a_pPaper.colNum)
                .append(", a_pPaper.top: ").append(a_pPaper.top).append(", a_pPaper.left:").append(a_pPaper.left)
                .append(", a_pPaper.right:").append(a_pPaper.right).append(", a_pPaper.bottom:").append(a_pPaper.bottom)
                .append(", a_pPaper.header:").append(a_pPaper.header).append(", a_pPaper.footer:").append(a_pPaper.footer);
        DebugLog.log();

        // Every choice starts from the engine's current values, which later serve as the baseline
        // for the change mask.
        this.marginMode = a_pPaper.paperMargin;
        this.paperSize = a_pPaper.paperSize;
        this.orientation = a_pPaper.direction;
        this.columnCount = a_pPaper.colNum;

        if (this.metricUnits)
        {
            this.marginTop = DisplayUtil.twipsToUnit(a_pPaper.top);
            this.marginLeft = DisplayUtil.twipsToUnit(a_pPaper.left);
            this.marginBottom = DisplayUtil.twipsToUnit(a_pPaper.bottom);
            this.marginRight = DisplayUtil.twipsToUnit(a_pPaper.right);
        }
        else
        {
            this.marginTop = DisplayUtil.twipsToTenthUnit(a_pPaper.top);
            this.marginLeft = DisplayUtil.twipsToTenthUnit(a_pPaper.left);
            this.marginBottom = DisplayUtil.twipsToTenthUnit(a_pPaper.bottom);
            this.marginRight = DisplayUtil.twipsToTenthUnit(a_pPaper.right);
        }

        // Same two-decimal, half-up rounding as loadMarginsFromEngine.
        this.marginTop = (new BigDecimal(this.marginTop)).setScale(2, 4).floatValue();
        this.marginLeft = (new BigDecimal(this.marginLeft)).setScale(2, 4).floatValue();
        this.marginBottom = (new BigDecimal(this.marginBottom)).setScale(2, 4).floatValue();
        this.marginRight = (new BigDecimal(this.marginRight)).setScale(2, 4).floatValue();

        this.columnEqual = a_pPaper.equalWidth;
        this.columnBorder = a_pPaper.borderLine;
        // The column arrays are taken straight from this PageLayoutInfo; onActionBarEvent later
        // compares them slot by slot with getPaperInfo's colWid and colSpace.
        this.columnWidths = a_pPaper.colWid;
        this.columnSpaces = a_pPaper.colSpace;

        this.restoreSelections();
    }

    /**
     * Reapplies every localized string and re-reads the unit setting, then formats the margin
     * labels with the matching unit name, as initViews does.
     */
    @Override
    protected void onLocaleChanged(int locale)
    {
        if( this.customMarginPanel.getVisibility() == View.VISIBLE )
            this.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{Integer.valueOf(StringIds.custom_margin)});
        else
            this.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{Integer.valueOf(StringIds.page_layout_title)});

        this.setTitle( StringIds.window_title);
        this.headerTitleText.setText( StringIds.header_title);
        this.headerSubtitleText.setText( StringIds.header_subtitle);
        this.headerHintText.setText( StringIds.header_hint);
        this.headerNoteText.setText( StringIds.window_title);
        this.marginCustomRadio.setText( StringIds.custom_margin);
        this.metricUnits = PlatformUtil.isMetricUnit(this.getApplicationContext());
        String a_sTop = this.getResources().getString( StringIds.margin_top_format);
        String a_sBottom = this.getResources().getString( StringIds.margin_bottom_format);
        String a_sLeft = this.getResources().getString( StringIds.margin_left_format);
        String a_sRight = this.getResources().getString(StringIds.margin_right_format);

        if (this.metricUnits) {
            this.topLabel.setText(String.format(a_sTop, this.getResources().getString(StringIds.unit_metric).toLowerCase()));
            this.bottomLabel.setText(String.format(a_sBottom, this.getResources().getString(StringIds.unit_metric).toLowerCase()));
            this.leftLabel.setText(String.format(a_sLeft, this.getResources().getString(StringIds.unit_metric).toLowerCase()));
            this.rightLabel.setText(String.format(a_sRight, this.getResources().getString(StringIds.unit_metric).toLowerCase()));
        } else {
            this.topLabel.setText(String.format(a_sTop, this.getResources().getString(StringIds.unit_default)));
            this.bottomLabel.setText(String.format(a_sBottom, this.getResources().getString(StringIds.unit_default)));
            this.leftLabel.setText(String.format(a_sLeft, this.getResources().getString(StringIds.unit_default)));
            this.rightLabel.setText(String.format(a_sRight, this.getResources().getString(StringIds.unit_default)));
        }

        // The first scope radio's text is set only while it is visible.
        if( this.scopeFirstRadio.getVisibility() == View.VISIBLE )
            this.scopeFirstRadio.setText( StringIds.scope_first);
        this.scopeSecondRadio.setText( StringIds.scope_second);
        this.scopeThirdRadio.setText( StringIds.scope_third);
        this.applyButton.setText( StringIds.column_setting);
        this.pageSizeLabel.setText( StringIds.page_size);
        this.orientationLabel.setText( StringIds.orientation);
        this.columnsLabel.setText( StringIds.columns);
        this.scopeLabel.setText( StringIds.apply_scope);
    }


    /**
     * Handles rotation in place: it loads the matching layout, rebuilds every view reference,
     * replays the fields and refreshes any open number-input popup. Field values carry over, since
     * this path keeps the same activity instance.
     */
    @Override
    protected void onOrientationChanged(int newOrientation)
    {
        if( newOrientation == Configuration.ORIENTATION_PORTRAIT )
        {
            this.layoutStyle = 3;
            this.setContentView(LayoutIds.page_layout_portrait);
        }
        else
        {
            this.layoutStyle = 2;
            this.setContentView(LayoutIds.page_layout_landscape);
        }

        this.initViews();
        this.restoreSelections();
        NumberInputPopupWindow.refresh();
        super.onOrientationChanged(newOrientation);
    }


    /**
     * Restores custom mode and the four margins saved in onSaveInstanceState, then reopens the
     * custom panel with those values. This runs after onCreate, so the views exist and the saved
     * margins replace the ones restoreSelections pushed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        this.customMarginMode = savedInstanceState.getBoolean( "mIsStyle" );
        this.marginTop = savedInstanceState.getFloat( "m_nCustomTop" );
        this.marginRight = savedInstanceState.getFloat( "m_nCustomRight" );
        this.marginLeft = savedInstanceState.getFloat( "m_nCustomLeft" );
        this.marginBottom = savedInstanceState.getFloat( "m_nCustomBottom" );

        if( this.customMarginMode )
        {
            this.mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{Integer.valueOf(StringIds.custom_margin)});
            this.mainPanel.setVisibility(View.GONE);
            this.customMarginPanel.setVisibility(View.VISIBLE);
            this.setWheelValues( this.marginTop, this.marginLeft, this.marginRight, this.marginBottom );
        }
        else
        {
            this.mainPanel.setVisibility(View.VISIBLE);
            this.customMarginPanel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves only custom mode and the four margins; the other choices are taken from the engine
     * again in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean( "mIsStyle", this.customMarginMode );
        outState.putFloat( "m_nCustomTop", this.marginTop );
        outState.putFloat( "m_nCustomRight", this.marginRight );
        outState.putFloat( "m_nCustomLeft", this.marginLeft );
        outState.putFloat( "m_nCustomBottom", this.marginBottom );
    }
}
