/*
 * Finds and styles the views of two toolbar panes that share one set of ids, then exposes one pane
 * at a time through public alias fields such as findInput and undoButton. bindViews must run
 * first: it looks up every view, applies the feature switches and theme colors, and mirrors the
 * rows for a right-to-left locale. setActivePane then points the aliases at the second pane for
 * index 0, or at the first pane for 1 and 2. After that, initInputFilters and setRootVisibility
 * act on that pane. refreshLabels reloads strings and mirrors again only when the locale direction
 * no longer matches the recorded rtlLayout, because each mirroring reverses child order once more.
 */
package com.privenex.document.text.control;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.TextLimitFilters;
import com.privenex.common.control.textfielddelete.DeleteImageButton;
import com.privenex.document.text.TextViewHost;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PortingFeatures;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here reads or changes Android views, so calls belong on the UI thread. The class
 * keeps one mutable state, which is the alias fields plus rtlLayout, with no locking.
 */
public final class EditBarController {

	TextViewHost callback;
	
	/**
	 * Both panes stay null until bindViews looks them up in the activity's content view. Every
	 * other view field is found inside one of these two, so the same ids resolve to separate views
	 * in each pane.
	 */
	protected LinearLayout firstPane = null;
	protected LinearLayout secondPane = null;
	/**
	 * Replaced with a new instance on each initInputFilters call. Nothing else reads it.
	 */
	private TextLimitFilters textFilterFactory = null;
	
	// layout 전환
	protected boolean rtlLayout = false;
	
	// public
	public RelativeLayout toolbarLayout;
	/**
	 * This and the following public fields alias views of whichever pane setActivePane last chose.
	 * They are null until its first call. They are reassigned, never cleared, so an index outside
	 * 0 to 2 leaves the earlier targets in place.
	 */
	public LinearLayout activeRowBo;
	public LinearLayout activeRowBs;
	public LinearLayout findBar;
	public LinearLayout replaceBar;
	public LinearLayout ttsBar;
	public TextView titleView;
	public TextView pageModeText;
	public ImageView pageModeButton;
	
	public ImageView fileMenuButton;
	public ImageView findToolButton;
	public ImageView saveButton;
	public ImageView shareButton;
	public ImageView extraMenuButton;
	public ImageView undoButton;
	public ImageView redoButton;
	public ImageView findOptionButton;
	public EditText findInput;
	public ImageView findPrevButton;
	public ImageView findNextButton;
	public ImageView replaceOptionButton;
	public EditText replaceFindInput;
	public ImageView findButton;
	public ImageView replaceButton;
	public EditText replaceWithInput;
	public ImageView replaceAllButton;
	public ImageButton replaceCloseButton;
	public ImageView menuButton;
	public ImageView findCancelButton;
	public ImageView replaceCancelButton;
	/** Not in this editor's panes; callers skip them while null. */
	public ImageView printOnePageButton;
	public ImageView printTwoPageButton;

	// protected
	// Pane1
	protected RelativeLayout firstPaneRoot;
	/**
	 * Views of the first pane, each found by bindViews under the same id as its twin in the second
	 * pane's block below.
	 */
	protected LinearLayout firstPaneRowBo;
	protected LinearLayout firstPaneRowBs;
	protected LinearLayout firstPaneRowBp;
	protected LinearLayout firstPaneRowBt;
	protected LinearLayout firstPaneRowBu;
	protected TextView firstPaneTitle;
	protected TextView firstPaneSubtitle;
	protected ImageView firstPaneBanner;
	protected ImageView firstPaneIconG;
	protected ImageView firstPaneIconL;
	protected ImageView firstPaneIconO;
	protected ImageView firstPaneIconM;
	protected ImageView firstPaneIconY;
	protected ImageView firstPaneIconX;
	protected ImageView firstPaneIconP;
	protected ImageView firstPaneIconJ;
	protected EditText firstPaneEdit;
	protected DeleteImageButton firstPaneClearKt;
	protected ImageView firstPaneIconK;
	protected ImageView firstPaneIconI;
	public LinearLayout firstPaneLayout;
	public LinearLayout firstPaneContainer;
	protected ImageView firstPaneIconV;
	protected EditText firstPaneEditKv;
	protected EditText firstPaneEditKu;
	protected DeleteImageButton firstPaneClearKv;
	protected DeleteImageButton firstPaneClearKu;
	protected ImageView firstPaneIconU;
	protected ImageView firstPaneIconQ;
	protected ImageView firstPaneIconR;
	protected ImageButton firstPaneButton;
	protected ImageView firstPaneIconF;
	protected TextView firstPaneLabel;
	protected ImageView firstPaneImageButton;
	protected TextView firstPaneHintLabel;
	protected ImageView firstPaneOptionButton;
	// Pane2
	protected RelativeLayout secondPaneRoot;
	/**
	 * Second-pane twins of the block above. Index 0 of setActivePane routes the public aliases to
	 * these.
	 */
	protected LinearLayout secondPaneRowBo;
	protected LinearLayout secondPaneRowBs;
	protected LinearLayout secondPaneRowBp;
	protected LinearLayout secondPaneRowBt;
	protected LinearLayout secondPaneRowBu;
	protected TextView secondPaneTitle;
	protected TextView secondPaneSubtitle;
	protected ImageView secondPaneBanner;
	protected ImageView secondPaneIconG;
	protected ImageView secondPaneIconL;
	protected ImageView secondPaneIconO;
	protected ImageView secondPaneIconM;
	protected ImageView secondPaneIconY;
	protected ImageView secondPaneIconX;
	protected ImageView secondPaneIconP;
	protected ImageView secondPaneIconJ;
	protected EditText secondPaneEdit;
	protected DeleteImageButton secondPaneClearKt;
	protected ImageView secondPaneIconK;
	protected ImageView secondPaneIconI;
	public LinearLayout secondPaneLayout;
	public LinearLayout secondPaneContainer;
	protected ImageView secondPaneIconV;
	protected EditText secondPaneEditKv;
	protected EditText secondPaneEditKu;
	protected DeleteImageButton secondPaneClearKv;
	protected DeleteImageButton secondPaneClearKu;
	protected ImageView secondPaneIconU;
	protected ImageView secondPaneIconQ;
	protected ImageView secondPaneIconR;
	protected ImageButton secondPaneButton;
	protected ImageView secondPaneIconF;
	protected ImageView secondPaneImageButton;
	protected TextView secondPaneLabel;
	protected TextView secondPaneHintLabel;
	protected ImageView secondPaneOptionButton;
	
    /**
     * One listener instance, bound to this controller, shared by the three inputs that
     * initInputFilters wires up.
     */
    View.OnTouchListener touchListener = new ToolbarTouchListener(this);
    private Activity activity;
	
	/**
	 * Only stores its arguments. No view is looked up here, so bindViews has to run before any
	 * method that touches a view field.
	 */
	public EditBarController(Activity activity, TextViewHost callback) {
	    this.activity = activity;
	    this.callback = callback;
	}

	/** @param container 뒤집을 대상 컨테이너(자식 View들의 순서가 바뀜) */
	private static void reverseChildOrder(ViewGroup container) {
	    // The count is read once, before anything is detached.
	    int count = container.getChildCount();

	    // Children are copied out first because removeAllViews detaches them. Null slots are
	    // dropped, so the list can be shorter than count. An empty container gives an empty list
	    // and the method leaves it empty.
	    List<View> children = new ArrayList<View>();
	    for (int i = 0; i < count; i++) {
	        View child = container.getChildAt(i);
	        if (child != null) {
	            children.add(child);
	        }
	    }

	    // Detaching everything before re-adding is required, since addView throws
	    // IllegalStateException for a child that still has a parent.
	    container.removeAllViews();

	    final int size = children.size();
	    for (int i = 0; i < size; i++) {
	        // Index size-1-i walks the list backwards. With children A, B, C, step 0 adds C at 0,
	        // step 1 adds B at 1 and step 2 adds A at 2, giving C, B, A. Running the method twice
	        // restores A, B, C, so it is a toggle, not a set-to-direction.
	        View child = children.get(size - 1 - i);
	        if (child != null) {
	            container.addView(child, i);
	        }
	    }
	}
    
    /** Reverses the rows of the pane and swaps the sides of its end and start groups for RTL or LTR. */
    private static void arrangeRowsForDirection(ViewGroup pane, boolean rtl) {
        // A null pane is skipped entirely, layout rules included.
        if(pane != null) {
            LinearLayout endGroup = (LinearLayout) pane.findViewById(ViewIds.end_group);
            LinearLayout centerGroup = (LinearLayout) pane.findViewById(ViewIds.center_group);
            LinearLayout startGroup = (LinearLayout) pane.findViewById(ViewIds.start_group);
            final LinearLayout subtitleRow = (LinearLayout) pane.findViewById(ViewIds.subtitle_row);

            // The four rows are reversed for both values of rtl. The result depends on how many
            // times this ran, not on the flag. Callers must therefore only call it on an actual
            // change of direction, which setRtlLayout's callers check through rtlLayout.
            if (endGroup != null) {
                reverseChildOrder(endGroup);
            }
            if (centerGroup != null) {
                reverseChildOrder(centerGroup);
            }
            if (startGroup != null) {
                reverseChildOrder(startGroup);
            }
            if (subtitleRow != null) {
                reverseChildOrder(subtitleRow);
            }
            
            // From here on, both end_group and start_group must exist in the pane as children of a
            // RelativeLayout. Their params are cast to RelativeLayout.LayoutParams, and endGroup's
            // id is used as an anchor.
            RelativeLayout.LayoutParams endGroupParams = (RelativeLayout.LayoutParams) endGroup.getLayoutParams();
            RelativeLayout.LayoutParams startGroupParams = (RelativeLayout.LayoutParams) startGroup.getLayoutParams();
            
            // Each side rule is removed before its opposite is added. A view holding both
            // ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT would be stretched across the parent. For
            // RTL, the end group pins to the left edge, and the start group pins to the right edge
            // and lays out to the right of the end group.
            if (rtl) {
            	endGroupParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            	endGroupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            	startGroupParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            	startGroupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            	
            	startGroupParams.removeRule(RelativeLayout.LEFT_OF);
            	// RIGHT_OF and LEFT_OF are mirror rules, so each branch drops the other one first.
            	// Otherwise the start group could keep a stale anchor from an earlier call.
            	startGroupParams.addRule(RelativeLayout.RIGHT_OF, endGroup.getId());
            } else {
            	endGroupParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            	endGroupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            	startGroupParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            	startGroupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            	startGroupParams.removeRule(RelativeLayout.RIGHT_OF);
            	startGroupParams.addRule(RelativeLayout.LEFT_OF, endGroup.getId());
            }

            // Setting the params back on the views requests a new layout. Editing the rule list of
            // the params object alone does not.
            endGroup.setLayoutParams(endGroupParams);
            startGroup.setLayoutParams(startGroupParams);
        }
    }
    
    /**
     * Mirrors both panes and aligns their titles and subtitles to the reading side, then records
     * the direction in rtlLayout. Because the row reversal is a toggle, calling this twice with
     * the same value undoes the child order, which is why bindViews and refreshLabels call it only
     * when the direction differs. It needs bindViews to have run, since the four title views are
     * used without null checks.
     */
    private void setRtlLayout(boolean rtl)
    {
    	arrangeRowsForDirection(firstPane, rtl);
    	arrangeRowsForDirection(secondPane, rtl);
    	
    	// Absolute LEFT and RIGHT gravities are used, not START and END. The text side therefore
    	// follows the rtl flag alone, not each view's own layout direction.
    	if (rtl) {
    		firstPaneTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    		secondPaneTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    		firstPaneSubtitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    		secondPaneSubtitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    	} else {
    		firstPaneTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    		secondPaneTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    		firstPaneSubtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    		secondPaneSubtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    	}

    	// Recorded last, after the views were changed, so refreshLabels compares against the state
    	// actually applied.
    	rtlLayout = rtl;
    }
    
    /**
     * Attaches the shared touch listener and a 40-character limit to the find, replace-find and
     * replace-with inputs of the pane chosen by the latest setActivePane. Before that call those
     * aliases are null. The other pane's inputs are not touched. Each call builds a new
     * TextLimitFilters and asks it for filters once per input.
     */
    public final void initInputFilters() {
    	findInput.setOnTouchListener(touchListener);
    	replaceFindInput.setOnTouchListener(touchListener);
    	replaceWithInput.setOnTouchListener(touchListener);
    	
    	textFilterFactory = new TextLimitFilters(activity);
    	// The limit is set before the first getFilters call below.
    	textFilterFactory.setMaxLength(40);
    	
    	findInput.setFilters(textFilterFactory.getFilters());
    	replaceFindInput.setFilters(textFilterFactory.getFilters());
    	replaceWithInput.setFilters(textFilterFactory.getFilters());
    }
    
	/**
	 * Call this only after setActivePane has picked a pane, otherwise toolbarLayout is still null.
	 */
	public final void setRootVisibility(int visibility) {
	    // Passes the value straight to the active pane's root. The inactive pane's root keeps its
	    // own visibility.
	    this.toolbarLayout.setVisibility(visibility);
	}
    
    /**
     * 
     * 각각의 View 를 바인딩한다
     */
    public final void bindViews() {
    	// Both lookups are in the activity's current content view, so setContentView with a layout
    	// holding these ids must have happened. Most later lookups are used without null checks
    	// and assume the view exists.
    	firstPane = (LinearLayout)activity.findViewById(ViewIds.first_pane);
    	secondPane = (LinearLayout)activity.findViewById(ViewIds.second_pane);
    	
    	// Panels
    	firstPaneRoot = (RelativeLayout)firstPane.findViewById(ViewIds.pane_root);
    	secondPaneRoot = (RelativeLayout)secondPane.findViewById(ViewIds.pane_root);

    	firstPaneRowBo = (LinearLayout)firstPane.findViewById(ViewIds.top_row);
    	secondPaneRowBo = (LinearLayout)secondPane.findViewById(ViewIds.top_row);
    	firstPaneRowBs = (LinearLayout)firstPane.findViewById(ViewIds.separator_row);
    	secondPaneRowBs = (LinearLayout)secondPane.findViewById(ViewIds.separator_row);
    	firstPaneRowBp = (LinearLayout)firstPane.findViewById(ViewIds.content_row);
    	secondPaneRowBp = (LinearLayout)secondPane.findViewById(ViewIds.content_row);
    	firstPaneRowBt = (LinearLayout)firstPane.findViewById(ViewIds.extra_row);
    	secondPaneRowBt = (LinearLayout)secondPane.findViewById(ViewIds.extra_row);
    	firstPaneRowBu = (LinearLayout)firstPane.findViewById(ViewIds.subtitle_row);
    	secondPaneRowBu = (LinearLayout)secondPane.findViewById(ViewIds.subtitle_row);
    	
    	// Title
    	firstPaneTitle = (TextView)firstPane.findViewById(ViewIds.title_text);    	
    	
    	firstPaneIconX = (ImageView) firstPane.findViewById(ViewIds.icon_x);
    	firstPaneIconP = (ImageView) firstPane.findViewById(ViewIds.icon_p);
    	// Undo and redo start disabled in the first pane. The second pane's pair is disabled
    	// further down, after the feature checks.
    	firstPaneIconX.setEnabled(false);
    	firstPaneIconP.setEnabled(false);
    	
    	firstPaneIconG = (ImageView)firstPane.findViewById(ViewIds.icon_g);
    	firstPaneIconL = (ImageView)firstPane.findViewById(ViewIds.icon_l);
    	firstPaneIconO = (ImageView)firstPane.findViewById(ViewIds.icon_o);
    	firstPaneIconM = (ImageView)firstPane.findViewById(ViewIds.icon_m);
    	firstPaneBanner = (ImageView)firstPane.findViewById(ViewIds.banner_image);
    	
    	secondPaneTitle = (TextView)secondPane.findViewById(ViewIds.title_text);    	
    	
    	secondPaneIconX = (ImageView) secondPane.findViewById(ViewIds.icon_x);
    	secondPaneIconP = (ImageView) secondPane.findViewById(ViewIds.icon_p);

    	secondPaneIconG = (ImageView)secondPane.findViewById(ViewIds.icon_g);
    	secondPaneIconL = (ImageView)secondPane.findViewById(ViewIds.icon_l);
    	secondPaneIconO = (ImageView)secondPane.findViewById(ViewIds.icon_o);
    	secondPaneIconM = (ImageView)secondPane.findViewById(ViewIds.icon_m);
    	// When the feature is off, M is hidden in both panes but stays bound, so the theme code
    	// below can still set its background and image.
    	if(!PortingFeatures.showIconM()) {
			firstPaneIconM.setVisibility(View.GONE);
			secondPaneIconM.setVisibility(View.GONE);
		}
    	
    	// Y is looked up only when its feature is on. Otherwise both Y fields stay null, which is
    	// why setActivePane repeats this check before using them and the theme code never touches
    	// Y.
    	if(PortingFeatures.showIconY()) {
        	firstPaneIconY = (ImageView)firstPane.findViewById(ViewIds.icon_y);
        	secondPaneIconY = (ImageView)secondPane.findViewById(ViewIds.icon_y);
    		firstPaneIconY.setVisibility(View.VISIBLE);
    		secondPaneIconY.setVisibility(View.VISIBLE);
    	}

    	if(!PortingFeatures.showIconO()) {
    		firstPaneIconO.setVisibility(View.GONE);
        	secondPaneIconO.setVisibility(View.GONE);
    	}
    	
    	secondPaneIconX.setEnabled(false);
    	secondPaneIconP.setEnabled(false);
    	
    	
    	secondPaneBanner = (ImageView)secondPane.findViewById(ViewIds.banner_image);
    	
    	// SubTitle 부분
    	firstPaneSubtitle = (TextView)firstPaneRowBu.findViewById(ViewIds.title_text);
    	// The lookup is scoped to the subtitle row and reuses the title_text id, so it finds the
    	// row's own text view under that id.
    	secondPaneSubtitle = (TextView)secondPaneRowBu.findViewById(ViewIds.title_text);
    	
    	firstPaneContainer = (LinearLayout) firstPane.findViewById(ViewIds.input_container);
        secondPaneContainer = (LinearLayout) secondPane.findViewById(ViewIds.input_container);
    	
        // Content - main edit
    	firstPaneIconJ = (ImageView) firstPane.findViewById(ViewIds.icon_j);
    	secondPaneIconJ = (ImageView) secondPane.findViewById(ViewIds.icon_j);
    	
    	firstPaneEdit = (EditText) firstPane.findViewById(ViewIds.main_edit);
    	firstPaneClearKt = (DeleteImageButton) firstPane.findViewById(ViewIds.main_edit_clear);
    	// Each edit field gets its own clear button. There are three pairs per pane: main,
    	// secondary and extra.
    	firstPaneClearKt.attachTo(firstPaneEdit);

        secondPaneEdit = (EditText) secondPane.findViewById(ViewIds.main_edit);
        secondPaneClearKt = (DeleteImageButton) secondPane.findViewById(ViewIds.main_edit_clear);
        secondPaneClearKt.attachTo(secondPaneEdit);
        
    	firstPaneIconK = (ImageView) firstPane.findViewById(ViewIds.icon_k);
    	secondPaneIconK = (ImageView) secondPane.findViewById(ViewIds.icon_k);
    	firstPaneIconK.setEnabled(false);
        firstPaneIconK.setFocusable(false);
    	secondPaneIconK.setEnabled(false);
        secondPaneIconK.setFocusable(false);
        
    	firstPaneIconI = (ImageView) firstPane.findViewById(ViewIds.icon_i);
    	secondPaneIconI = (ImageView) secondPane.findViewById(ViewIds.icon_i);
    	firstPaneIconI.setEnabled(false);
        firstPaneIconI.setFocusable(false);
        secondPaneIconI.setEnabled(false);
        secondPaneIconI.setFocusable(false);
        
        firstPaneLayout = (LinearLayout) firstPane.findViewById(ViewIds.option_layout);
        secondPaneLayout = (LinearLayout) secondPane.findViewById(ViewIds.option_layout);

    	// Content - secondary edit
    	firstPaneIconV = (ImageView) firstPane.findViewById(ViewIds.icon_v);
    	secondPaneIconV = (ImageView) secondPane.findViewById(ViewIds.icon_v);        

    	firstPaneEditKv = (EditText) firstPane.findViewById(ViewIds.secondary_edit);
    	firstPaneClearKv = (DeleteImageButton) firstPane.findViewById(ViewIds.secondary_edit_clear);
    	firstPaneClearKv.attachTo(firstPaneEditKv);
    	
        secondPaneEditKv = (EditText) secondPane.findViewById(ViewIds.secondary_edit);
        secondPaneClearKv = (DeleteImageButton) secondPane.findViewById(ViewIds.secondary_edit_clear);
        secondPaneClearKv.attachTo(secondPaneEditKv);
    	
    	firstPaneIconU = (ImageView) firstPane.findViewById(ViewIds.icon_u);
    	secondPaneIconU = (ImageView) secondPane.findViewById(ViewIds.icon_u);
    	// U, Q and R are only disabled. Unlike K and I, their focusable state is left as inflated.
    	firstPaneIconU.setEnabled(false);
        secondPaneIconU.setEnabled(false);
        
    	firstPaneIconQ = (ImageView) firstPane.findViewById(ViewIds.icon_q);
    	secondPaneIconQ = (ImageView) secondPane.findViewById(ViewIds.icon_q);
        firstPaneIconQ.setEnabled(false);
        secondPaneIconQ.setEnabled(false);
        
    	// Content - extra edit
    	firstPaneEditKu = (EditText) firstPane.findViewById(ViewIds.extra_edit);
    	firstPaneClearKu = (DeleteImageButton) firstPane.findViewById(ViewIds.extra_edit_clear);
    	firstPaneClearKu.attachTo(firstPaneEditKu);
    	
        secondPaneEditKu = (EditText) secondPane.findViewById(ViewIds.extra_edit);
        secondPaneClearKu = (DeleteImageButton) secondPane.findViewById(ViewIds.extra_edit_clear);
        secondPaneClearKu.attachTo(secondPaneEditKu);
        
    	firstPaneIconR = (ImageView) firstPane.findViewById(ViewIds.icon_r);
    	secondPaneIconR = (ImageView) secondPane.findViewById(ViewIds.icon_r);
        firstPaneIconR.setEnabled(false);
        secondPaneIconR.setEnabled(false);
    	
        firstPaneButton = (ImageButton) firstPane.findViewById(ViewIds.action_button);
        secondPaneButton = (ImageButton) secondPane.findViewById(ViewIds.action_button);
        firstPaneIconF = (ImageView) firstPane.findViewById(ViewIds.icon_f);
        secondPaneIconF = (ImageView) secondPane.findViewById(ViewIds.icon_f);
        
        firstPaneLabel = (TextView) firstPane.findViewById(ViewIds.label_text);
        secondPaneLabel = (TextView) secondPane.findViewById(ViewIds.label_text);
        // Both label and option buttons are cast to ImageButton, though stored as ImageView. These
        // views, the labels, the hint labels and the extra row are the only ones the theme code
        // checks for null.
        firstPaneImageButton = (ImageButton) firstPane.findViewById(ViewIds.label_button);
        secondPaneImageButton = (ImageButton) secondPane.findViewById(ViewIds.label_button);
        
        firstPaneHintLabel = (TextView) firstPane.findViewById(ViewIds.hint_label_text);
        secondPaneHintLabel = (TextView) secondPane.findViewById(ViewIds.hint_label_text);
        firstPaneOptionButton = (ImageButton) firstPane.findViewById(ViewIds.option_button);
        secondPaneOptionButton = (ImageButton) secondPane.findViewById(ViewIds.option_button);
        
    	// createButtonBackground is called once per view. Text colors come from getSubtitle and
    	// row backgrounds from getTitle, each parsed by Color.parseColor, which throws
    	// IllegalArgumentException for a string it cannot read.
    	if (PortingFeatures.useCustomTheme()) {
			ThemeManager themeManager = ThemeManager.getInstance();
			
			firstPaneIconX.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconX.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconP.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconP.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconG.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconG.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconL.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconL.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconO.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconO.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconM.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconM.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconI.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconI.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconK.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconK.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconQ.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconQ.setBackgroundDrawable(themeManager.createButtonBackground());
			firstPaneIconV.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconV.setBackgroundDrawable(themeManager.createButtonBackground());
			
			if (firstPaneImageButton != null)
				firstPaneImageButton.setBackgroundDrawable(themeManager.createButtonBackground());
			
			if (secondPaneImageButton != null)
				secondPaneImageButton.setBackgroundDrawable(themeManager.createButtonBackground());
			
			if (firstPaneOptionButton != null)
				firstPaneOptionButton.setBackgroundDrawable(themeManager.createButtonBackground());
			
			if (secondPaneOptionButton != null)
				secondPaneOptionButton.setBackgroundDrawable(themeManager.createButtonBackground());
			
			firstPaneIconJ.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconJ.setBackgroundDrawable(themeManager.createButtonBackground());

			firstPaneIconU.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconU.setBackgroundDrawable(themeManager.createButtonBackground());

			firstPaneIconR.setBackgroundDrawable(themeManager.createButtonBackground());
			secondPaneIconR.setBackgroundDrawable(themeManager.createButtonBackground());

			firstPaneTitle.setTextColor(Color.parseColor(themeManager.getSubtitle()));
			secondPaneTitle.setTextColor(Color.parseColor(themeManager.getSubtitle()));
			
			if (firstPaneLabel != null)
				firstPaneLabel.setTextColor(Color.parseColor(themeManager.getSubtitle()));
			
			if (secondPaneLabel != null)
				secondPaneLabel.setTextColor(Color.parseColor(themeManager.getSubtitle()));
			
			if (firstPaneHintLabel != null)
				firstPaneHintLabel.setTextColor(Color.parseColor(themeManager.getSubtitle()));
			
			if (secondPaneHintLabel != null)
				secondPaneHintLabel.setTextColor(Color.parseColor(themeManager.getSubtitle()));
			
			firstPaneRowBo.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
			secondPaneRowBo.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
			
			firstPaneRoot.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
			secondPaneRoot.setBackgroundColor(Color.parseColor(themeManager.getTitle()));

			firstPaneRowBp.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
			secondPaneRowBp.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
			
			if (firstPaneRowBt != null)
				firstPaneRowBt.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
			
			if (secondPaneRowBt != null)
				secondPaneRowBt.setBackgroundColor(Color.parseColor(themeManager.getTitle()));

			firstPaneRowBu.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
			secondPaneRowBu.setBackgroundColor(Color.parseColor(themeManager.getTitle()));

			// Only the WHITE scheme swaps images. Other schemes keep the inflated icons. Some
			// views share an image: V takes O's white icon, U takes I's, and the label and option
			// buttons both take the label button image.
			if(themeManager.getColorScheme() == ColorScheme.WHITE) {
				firstPaneIconX.setImageResource(DrawableIds.icon_x_white);
				firstPaneIconP.setImageResource(DrawableIds.icon_p_white);
				firstPaneIconG.setImageResource(DrawableIds.icon_g_white);
				firstPaneIconL.setImageResource(DrawableIds.icon_l_white);
				firstPaneIconO.setImageResource(DrawableIds.icon_o_white);
				firstPaneIconM.setImageResource(DrawableIds.icon_m_white);
				firstPaneIconI.setImageResource(DrawableIds.icon_i_white);
				firstPaneIconK.setImageResource(DrawableIds.icon_k_white);
				firstPaneIconQ.setImageResource(DrawableIds.icon_q_white);
				firstPaneIconV.setImageResource(DrawableIds.icon_o_white);
				if (firstPaneImageButton != null){
					firstPaneImageButton.setImageResource(DrawableIds.label_button_white);
				}
				
				if (firstPaneOptionButton != null){
					firstPaneOptionButton.setImageResource(DrawableIds.label_button_white);
				}
				
				// J's white image depends on device class: the O icon on a tablet, the G icon
				// otherwise. The same rule is repeated for the second pane.
				if(DisplayUtil.isTablet(activity)){
					firstPaneIconJ.setImageResource(DrawableIds.icon_o_white);
				}
				else{
					firstPaneIconJ.setImageResource(DrawableIds.icon_g_white);
				}
				firstPaneIconU.setImageResource(DrawableIds.icon_i_white);
				firstPaneIconR.setImageResource(DrawableIds.icon_r_white);
				
				secondPaneIconX.setImageResource(DrawableIds.icon_x_white);
				secondPaneIconP.setImageResource(DrawableIds.icon_p_white);
				secondPaneIconG.setImageResource(DrawableIds.icon_g_white);
				secondPaneIconL.setImageResource(DrawableIds.icon_l_white);
				secondPaneIconO.setImageResource(DrawableIds.icon_o_white);
				secondPaneIconM.setImageResource(DrawableIds.icon_m_white);
				secondPaneIconI.setImageResource(DrawableIds.icon_i_white);
				secondPaneIconK.setImageResource(DrawableIds.icon_k_white);
				secondPaneIconQ.setImageResource(DrawableIds.icon_q_white);
				secondPaneIconV.setImageResource(DrawableIds.icon_o_white);
				if (secondPaneImageButton != null){
					secondPaneImageButton.setImageResource(DrawableIds.label_button_white);
				}
				
				if (secondPaneOptionButton != null){
					secondPaneOptionButton.setImageResource(DrawableIds.label_button_white);
				}
				
				if(DisplayUtil.isTablet(activity)) {
					secondPaneIconJ.setImageResource(DrawableIds.icon_o_white);
				} else {
					secondPaneIconJ.setImageResource(DrawableIds.icon_g_white);
				}
				secondPaneIconU.setImageResource(DrawableIds.icon_i_white);
				secondPaneIconR.setImageResource(DrawableIds.icon_r_white);
			}
    	}
    	
		// The default banner is set on both panes unless the porting layer supplies its own.
		if(!PortingFeatures.hasOwnBanner()) {
			firstPaneBanner.setImageResource(DrawableIds.default_banner);
			secondPaneBanner.setImageResource(DrawableIds.default_banner);
		}
    	
    	// Direction comes from the configuration locale. LTR keeps the inflated order and only
    	// records false. RTL mirrors once through setRtlLayout. Running bindViews again on the
    	// same views would reverse the rows back while rtlLayout still reads true.
    	boolean rtl = DisplayUtil.isRtlLocale(activity.getResources().getConfiguration().locale);
    	if (rtl) {
    		setRtlLayout(rtl);
    	} else {
    		rtlLayout = rtl;
    	}
	}
    
    /**
     * 
     * 선택된 Bar 설정
     */
    public final void setActivePane(int index) {
    	
    	// Index 0 selects the second pane. 1 and 2 both select the first. Any other value changes
    	// nothing. Neither branch shows or hides a pane; callers do that through toolbarLayout,
    	// for example with setRootVisibility.
    	switch(index){
    		case 0:
				pageModeButton = secondPaneBanner;
				titleView = secondPaneTitle;
				fileMenuButton = secondPaneIconG;
				findToolButton = secondPaneIconL;
				saveButton = secondPaneIconO;				
				shareButton = secondPaneIconM;
				// Without this feature the Y icons were never bound, so extraMenuButton keeps its
				// previous value, which is null unless set before.
				if(PortingFeatures.showIconY() == true) {
					extraMenuButton = secondPaneIconY;
				}				
				undoButton = secondPaneIconX;
				redoButton = secondPaneIconP;
				// This assignment is what setRootVisibility depends on. Until a case here runs,
				// toolbarLayout is null.
				toolbarLayout = secondPaneRoot;
				activeRowBo = secondPaneRowBo;
				activeRowBs = secondPaneRowBs;
				findBar = secondPaneRowBp;
				replaceBar = secondPaneRowBt;
				ttsBar = secondPaneRowBu;
				pageModeText = secondPaneSubtitle;
				findOptionButton = secondPaneIconJ;
				// Only the aliases move. A touch listener or filters set by an earlier
				// initInputFilters stay on the views they were applied to, so the newly aliased
				// inputs lack them until initInputFilters runs again.
				findInput = secondPaneEdit;
				findPrevButton = secondPaneIconK;
				findNextButton = secondPaneIconI;
				replaceOptionButton = secondPaneIconV;
				replaceFindInput = secondPaneEditKv;				
				findButton = secondPaneIconU;
				replaceButton = secondPaneIconQ;
				replaceWithInput = secondPaneEditKu;
				replaceAllButton = secondPaneIconR;
				replaceCloseButton = secondPaneButton;
				menuButton = secondPaneIconF;
				findCancelButton = secondPaneImageButton;
				replaceCancelButton = secondPaneOptionButton;
				
				// 기본 세팅
				saveButton.setVisibility(PortingFeatures.showIconO() ? View.VISIBLE : View.GONE);
				// In the second pane, O (when its feature is on) and V are shown again each time it is selected.
				replaceOptionButton.setVisibility(View.VISIBLE);	
				// Case 0 leaves undo and redo visibility alone, so the second pane's X and P keep
				// whatever state they last had.
				break;

    		// 1 and 2 fall through to the same first-pane mapping.
    		case 1:
    		case 2:
				pageModeButton = firstPaneBanner;
				titleView = firstPaneTitle;
				fileMenuButton = firstPaneIconG;
				findToolButton = firstPaneIconL;
				saveButton = firstPaneIconO;
				shareButton = firstPaneIconM;
				if(PortingFeatures.showIconY() == true) {
					extraMenuButton = firstPaneIconY;
				}
				undoButton = firstPaneIconX;
				redoButton = firstPaneIconP;
				toolbarLayout = firstPaneRoot;
				activeRowBo = firstPaneRowBo;
				activeRowBs = this.firstPaneRowBs;
				findBar = firstPaneRowBp;
				replaceBar = firstPaneRowBt;
				ttsBar = firstPaneRowBu;
				pageModeText = firstPaneSubtitle;
				findOptionButton = firstPaneIconJ;
				findInput = firstPaneEdit;
				findPrevButton = firstPaneIconK;
				findNextButton = firstPaneIconI;
				replaceOptionButton = firstPaneIconV;
				replaceFindInput = firstPaneEditKv;
				findButton = firstPaneIconU;
				replaceButton = firstPaneIconQ;
				replaceWithInput = firstPaneEditKu;
				replaceAllButton = firstPaneIconR;
				replaceCloseButton = firstPaneButton;
				menuButton = firstPaneIconF;
				findCancelButton = firstPaneImageButton;
				replaceCancelButton = firstPaneOptionButton;
				
				// 각각의 P,X,V 버튼은 Default로 GONE 처리한다.
				redoButton.setVisibility(View.GONE);
				// These hides run on every selection of the first pane, so any earlier showing of
				// X, P or V there is reset.
				undoButton.setVisibility(View.GONE);
				replaceOptionButton.setVisibility(View.GONE);
				break;

    		// An unknown index leaves every alias as set by the previous call, or null if there
    		// was none.
    		default:
    			break;
    	}
    }
    
    /**
     * Reapplies hint and label strings from resource ids, then mirrors the panes if the locale's
     * direction differs from rtlLayout. The null checks let it run before setActivePane, when the
     * input and page-mode aliases are still null. Only the active pane's inputs and subtitle get
     * text, while the label and hint label of both panes are set.
     */
    public final void refreshLabels() {
    	if (findInput != null) {
    		findInput.setHint(StringIds.edit_hint); 
    	}
    	if (replaceFindInput != null) {
    		replaceFindInput.setHint(StringIds.edit_hint);
    	}
    	if (replaceWithInput != null) {
    		replaceWithInput.setHint(StringIds.extra_edit_hint);
    	}
    	if (pageModeText != null) {
    		// pageModeText is the active pane's subtitle, so the inactive pane's subtitle keeps
    		// its old text.
    		pageModeText.setText(StringIds.subtitle_text);
    	}
    	if (firstPaneLabel != null) {
    		firstPaneLabel.setText(StringIds.label_text);
    	}
    	if (secondPaneLabel != null) {
    		secondPaneLabel.setText(StringIds.label_text);
    	}
    	if (firstPaneHintLabel != null) {
    		firstPaneHintLabel.setText(StringIds.label_text);
    	}
    	if (secondPaneHintLabel != null) {
    		secondPaneHintLabel.setText(StringIds.label_text);
    	}
    	
    	// Example: bound under an LTR locale, rtlLayout is false. After a switch to an RTL locale,
    	// isRtlLocale is true, the values differ, and setRtlLayout(true) reverses the rows once. A
    	// repeat call under the same locale finds them equal and does nothing. A return to LTR
    	// reverses again, restoring the inflated order.
    	if (activity != null) {
    		boolean rtl = DisplayUtil.isRtlLocale(activity.getResources().getConfiguration().locale);
    		if (rtlLayout != rtl) {
        		setRtlLayout(rtl);
    		}
    	}
    }
}
