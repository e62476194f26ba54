/*
 * Builds and drives a document screen's top action bar. The constructor inflates the bar into the
 * activity's actionbar_wrap layout and looks up its buttons. It wires each button to a listener
 * object that is given this panel, then applies MDM vendor policy, optional theme colors and
 * right-to-left ordering. After that, callers steer the bar through applyEvent, setEnabled,
 * refresh and setState, which change its visibility, lock state, layout direction and undo/redo
 * buttons. Two pop-ups are kept: contextPopup, which showPopup rebuilds for each anchor, and
 * overflowPopup, whose list buildFileMenuList fills from the icon/title tables under policy and
 * document-type conditions. Selections reach the document through onButtonClick, notifyActionEvent
 * and handleMenuAction, which forward ids to fragment.onActionBarEvent or
 * actionListener.onItemSelected.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.event.KeyEventListener;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.util.DisplayUtil;
import com.privenex.util.TooltipUtil;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.gd.common.ActionbarFileMenuAdapter;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.DocumentInfo;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Long clicks on every button created here come back to onLongClick for tooltips. Key events from
 * the event-bus listener end in onKey, which forwards to the overridable handleKey.
 */
public class ActionBarPanel implements OnLongClickListener, KeyEventListener,
        ActionBarView {

    /**
     * Within this class it is only read and cleared by handleMenuAction for id 0.
     */
    protected ActionBarController toolbarListener;

    /**
     * Read only by cancelAnimation, which cancels its toast when this is non-null.
     */
    protected EditActionBarManager parentBar;

    // Layout Resources
    protected LinearLayout toolbarLayout;
    /**
     * Holds the tool, popup and menu groups that applyLayoutDirection reorders. For documentType 5
     * the constructor gives it the actionbar_bg_pdf background.
     */
    protected RelativeLayout toolbarContainer;

    /**
     * Shows title, except under the extra-button policy, where the text is blanked and the view is
     * restyled by styleActionButton and MdmVendorPolicy.decorateTitle.
     */
    protected TextView titleView;

    /**
     * Each button is looked up under the menubar by createButton; onLongClick matches on these
     * view ids to choose a tooltip.
     */
    protected ImageButton leftButton;
    protected ImageButton menuButton;
    protected ImageButton sortButton;
    protected ImageButton moreButton;
    protected ImageButton shareButton;
    protected ImageButton findButton;

    /**
     * Both start disabled; updateButtonStates keeps their enabled and focusable flags in line with
     * isUndoEnabled and isRedoEnabled.
     */
    protected ImageButton undoButton;
    protected ImageButton redoButton;
    
    /**
     * Hidden by the constructor right after it is wired.
     */
    protected ImageButton tabButton;

    /**
     * Only assigned when MdmVendorPolicy.isExtraButtonEnabled() is true; otherwise it stays null,
     * so any use must check that policy first.
     */
    protected ImageButton extraButton;
    
    /**
     * Content view of overflowPopup; buildFileMenuList finds file_menu_list inside it on every
     * call.
     */
    protected View overflowView;

    // Menus
    protected ActionPopupMenu contextPopup;
    /**
     * Looked up again and given a new adapter each time buildFileMenuList runs.
     */
    public ListView fileMenuList;

    public DocumentFragment fragment;

    public Activity activity;
    /**
     * Width is the file_menu_popup_width dimension in pixels and height wraps its content;
     * setState dismisses it when the layout direction flips.
     */
    public PopupWindow overflowPopup;

    /**
     * Read once from getDocType() and compared against raw numbers throughout, for example 5 for
     * the background and 7 or 0 for the reduced file menu.
     */
    protected int documentType;

    /**
     * Read once from getEngineType(); values 1, 3 and 5 can hide the more button, and 30, 31 and
     * 32 drop several full file-menu rows.
     */
    protected int docSubType;

    protected ActionItemListener actionListener;

    /**
     * Set only by SET_BROADCAST_MODE in applyEvent; while true, refresh posts nothing and the
     * whole bar stays GONE.
     */
    protected boolean locked;// for disable Toolbar

    protected String title;

    /**
     * Its visibility is driven by updateLayoutForRotation from the undo/redo state, and it shares
     * the panel's key listener.
     */
    private LinearLayout rightGroup;

    Object lock = new Object();

    // { icon, title } pairs of the file menu
    final int[][] fullMenuItems = {
            { DrawableIds.menu_file_manager, StringIds.file_manager },
            { DrawableIds.menu_new_document, StringIds.new_document },
            { DrawableIds.menu_open, StringIds.save_as_title },
            { DrawableIds.menu_share, StringIds.exportTitle },
            { DrawableIds.menu_send_drive, StringIds.send_drive },
            { DrawableIds.menu_print, StringIds.print },
            { DrawableIds.menu_copy_text, StringIds.copy_text },
            { DrawableIds.menu_document_info, StringIds.document_info }
    };
    
    /**
     * Same { icon, title } pairs without the new_document and exportTitle rows, used when
     * documentType is 7 or 0. buildFileMenuList gates rows by index, so reordering rows changes
     * which condition applies to which item.
     */
    final int[][] reducedMenuItems = {
    		{ DrawableIds.menu_file_manager, StringIds.file_manager },
    		{ DrawableIds.menu_open, StringIds.save_as_title },
    		{ DrawableIds.menu_send_drive, StringIds.send_drive },
    		{ DrawableIds.menu_print, StringIds.print },
    		{ DrawableIds.menu_copy_text, StringIds.copy_text },
    		{ DrawableIds.menu_document_info, StringIds.document_info }
    };

    // Listeners
    protected OnKeyListener keyListener = null;

    // Animation
    TranslateAnimation showAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    /**
     * Slides the bar from its place up by its own full height (-1.0 relative to self), the reverse
     * of showAnimation. Only this one gets an AnimationCallbackListener in the constructor.
     */
    TranslateAnimation hideAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);

    /**
     * Milliseconds, passed to setDuration for both animations.
     */
    private final int animDuration = 300;

    /**
     * Direction last applied by applyLayoutDirection. setState compares it with the current locale
     * so the child order is reversed only when the direction actually changes.
     */
    protected boolean rightAligned = false;
    
    /**
     * Every listener below is handed this panel; what each one does on a click lives in its own
     * class. commonClickListener is shared by the left, menu and extra buttons.
     */
    protected final OnClickListener commonClickListener = new ToolbarClickListener(
            this);

    protected final OnClickListener defaultClickListener = new ButtonClickListener(
            this);

    protected final OnClickListener overflowClickListener = new RepeatClickListener(
            this);


    protected final OnClickListener popupClickListener = new ViewClickListener(
            this);

    protected final OnClickListener secondaryClickListener = new PressClickListener(
            this);

    protected final OnClickListener primaryClickListener = new ToolClickListener(
            this);

    /**
     * Attached to each contextPopup created by showPopup.
     */
    final PopupWindow.OnDismissListener popupDismissListener = new PopupDismissListener(
            this);

    protected final OnClickListener undoClickListener = new MenuOpenClickListener(
            this);

    protected final OnClickListener redoClickListener = new MenuCloseClickListener(
            this);

    protected OnClickListener backClickListener = new HideClickListener(this);

    protected OnClickListener tabClickListener = new ToggleClickListener(this);

    /**
     * Posted on toolbarLayout by showRightMenuAnimated and removed by dismissPopup, so dismissing
     * first cancels a pending run.
     */
    private final Runnable hideRunnable = new DismissRunnable(this);

    /**
     * Posted 200 ms after onToolbarClosed.
     */
    private final Runnable closeRunnable = new HideRunnable(this);
    
    final Runnable updateRunnable = new ClearRunnable(this);

    protected OnClickListener extraClickListener = new UnlockedButtonClickListener(this);

    /**
     * Bound to the looper of the thread running the constructor. onToolbarClosed drops everything
     * queued on it before posting again.
     */
    private Handler handler;

    /**
     * The fragment must already be attached: getActivity() is used at once for view lookups, and
     * the activity must already contain actionbar_wrap with the menubar views inside it.
     */
    protected ActionBarPanel(DocumentFragment fragment,
            ActionItemListener actionListener) {

        // Initialize Members
        this.fragment = fragment;
        this.activity = this.fragment.getActivity();
        this.actionListener = actionListener;
        this.handler = new Handler();
        // Must exist before the createButton calls below, which attach it to every button.
        this.keyListener = this.fragment.getEventBus().createKeyListener(this);
        this.documentType = this.fragment.getDocumentConfig().getDocType();
        this.docSubType = this.fragment.getDocumentConfig().getEngineType();

        title = this.fragment.getDocumentConfig().getDisplayName();

        // Get Layout Resources
        LinearLayout wrapBar = (LinearLayout) this.activity
                .findViewById(ViewIds.actionbar_wrap);
        // With a non-null root, inflate attaches the layout to wrapBar and returns wrapBar itself,
        // so toolbarLayout is the wrap bar, and hiding it hides the whole bar.
        toolbarLayout = (LinearLayout) this.activity.getLayoutInflater()
                .inflate(LayoutIds.actionbar, wrapBar);

        // Menubar views are searched through wrapBar, which now holds the inflated actionbar
        // layout.
        LinearLayout menubar = (LinearLayout) wrapBar
                .findViewById(ViewIds.actionbar_menubar);

        toolbarContainer = (RelativeLayout) toolbarLayout
                .findViewById(ViewIds.actionbar_container);
        // setBackground is used when DisplayUtil reports support; otherwise the older
        // setBackgroundDrawable call sets the same drawable.
        if ( this.fragment.getDocumentConfig().getDocType() == 5 ) {
            if (DisplayUtil.supportsSetBackground()) {
                toolbarContainer.setBackground(this.activity.getResources().getDrawable(DrawableIds.actionbar_bg_pdf));
            } else {
                toolbarContainer.setBackgroundDrawable(this.activity.getResources().getDrawable(DrawableIds.actionbar_bg_pdf));
            }
        }
        
        titleView = (TextView) menubar.findViewById(ViewIds.actionbar_title);
        titleView.setText( title );
        
        // styleActionButton gives the title a fixed 75 dp width. setTitle repeats these three
        // steps, so the two places must stay in step.
        if (MdmVendorPolicy.isExtraButtonEnabled()) {
        	titleView.setText("");
        	styleActionButton(titleView);
        	MdmVendorPolicy.decorateTitle(titleView);
		}
        titleView.setOnKeyListener( keyListener );

        // Setup Listeners
        leftButton = createButton( menubar, ViewIds.actionbar_left, commonClickListener );
        // The left, menu and extra buttons share commonClickListener, while each other button has
        // its own listener.
        menuButton = createButton( menubar, ViewIds.actionbar_menu, commonClickListener );
        sortButton = createButton( menubar, ViewIds.actionbar_sort, primaryClickListener );
        moreButton = createButton( menubar, ViewIds.actionbar_more, overflowClickListener );
        shareButton = createButton( menubar, ViewIds.actionbar_share, secondaryClickListener );
        findButton = createButton(menubar, ViewIds.actionbar_find, backClickListener);

        // Undo/Redo buttons start disabled
        undoButton = createDisabledButton(menubar, ViewIds.actionbar_undo, undoClickListener);
        // undoClickListener and redoClickListener are separate objects, each wired only to its own
        // button.
        redoButton = createDisabledButton(menubar, ViewIds.actionbar_redo, redoClickListener);

        // Created and wired like the others, then set GONE a few lines below.
        tabButton = createButton( menubar, ViewIds.actionbar_tab, tabClickListener);
        if(MdmVendorPolicy.isExtraButtonEnabled()){
        	extraButton = createButton(menubar, ViewIds.actionbar_extra, commonClickListener);
        	extraButton.setVisibility(View.VISIBLE);
        }
        
        tabButton.setVisibility( View.GONE );
        
        // Either check can hide the more button on its own. Policy may disable it outright, and
        // docSubType 1, 3 or 5 hides it unless the policy says it is always shown.
        if( !MdmVendorPolicy.isMoreButtonEnabled() ) {
            moreButton.setVisibility( View.GONE );
        }
        
        if( !MdmVendorPolicy.isMoreButtonAlwaysShown() && ( docSubType == 1 || docSubType == 3 || docSubType == 5 ) ) {
            moreButton.setVisibility( View.GONE );
        }

        // The group is found under the menubar; it gets its own click listener and the shared key
        // listener.
        rightGroup = (LinearLayout) menubar.findViewById(ViewIds.actionbar_right_group);
        rightGroup.setOnClickListener(new EmptyClickListener(this));
        rightGroup.setOnKeyListener( keyListener );

        // Setup Animations & Pop-up window
        hideAnimation.setAnimationListener(new AnimationCallbackListener(this));

        // Both directions use the same 300 ms.
        showAnimation.setDuration(animDuration);
        hideAnimation.setDuration(animDuration);

        WindowManager wm = (WindowManager) this.activity
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // Get Resources
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        // Sets the density on the metrics from getResources().getDisplayMetrics() to the display's
        // value before popupWidth is read.
        this.activity.getResources().getDisplayMetrics().density = metrics.density;
        int popupWidth = this.activity.getResources().getDimensionPixelSize(
                DimenRes.file_menu_popup_width);

        // Overflow Popup
        overflowView = this.activity.getLayoutInflater().inflate(
                LayoutIds.file_menu_popup, null);
        // The popup is outside-touchable and given a background drawable; on older Android
        // versions a popup without a background does not close on outside taps. Focusable lets it
        // receive key input.
        overflowPopup = new PopupWindow(overflowView, popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        overflowPopup.setOutsideTouchable(true);
        overflowPopup.setBackgroundDrawable(new BitmapDrawable());
        overflowPopup.setFocusable(true);
        overflowPopup.setAnimationStyle(StyleRes.file_menu_popup_animation);

        // Each button gets a separate drawable from createButtonBackground. The theme strings are
        // parsed by Color.parseColor, which throws IllegalArgumentException for text it cannot
        // parse.
        if( MdmVendorPolicy.isCustomThemeEnabled() ) {
            ThemeManager themeManager = ThemeManager.getInstance();
            
            leftButton.setBackgroundDrawable(themeManager.createButtonBackground());
            menuButton.setBackgroundDrawable(themeManager.createButtonBackground());
            sortButton.setBackgroundDrawable(themeManager.createButtonBackground());
            moreButton.setBackgroundDrawable(themeManager.createButtonBackground());
            shareButton.setBackgroundDrawable(themeManager.createButtonBackground());
            findButton.setBackgroundDrawable(themeManager.createButtonBackground());
            undoButton.setBackgroundDrawable(themeManager.createButtonBackground());
            redoButton.setBackgroundDrawable(themeManager.createButtonBackground());
            tabButton.setBackgroundDrawable(themeManager.createButtonBackground());
            
            // The subtitle color goes to the title text; the title color fills the right group,
            // toolbar, container, wrap bar and menubar.
            titleView.setTextColor(Color.parseColor(themeManager.getSubtitle()));
            rightGroup.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
            toolbarLayout.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
            toolbarContainer.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
            wrapBar.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
            menubar.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
            
            // For White Theme
            if(themeManager.getColorScheme() == ColorScheme.WHITE) {
                // In the WHITE scheme every button but leftButton, and the optional extraButton,
                // switches to its white icon.
                menuButton.setImageResource(DrawableIds.menu_white);
                sortButton.setImageResource(DrawableIds.sort_white);
                moreButton.setImageResource(DrawableIds.more_white);
                shareButton.setImageResource(DrawableIds.share_white);
                findButton.setImageResource(DrawableIds.find_white);
                undoButton.setImageResource(DrawableIds.undo_white);
                redoButton.setImageResource(DrawableIds.redo_white);
                tabButton.setImageResource(DrawableIds.tab_white);
            }
        }

        // reverseChildOrder flips order on every call, so applyLayoutDirection runs here only for
        // right-to-left locales. For left-to-right only rightAligned (false) is recorded and the
        // inflated order is kept.
        boolean enableRight = DisplayUtil
                .isRightToLeft(this.activity.getResources().getConfiguration().locale);
        if (enableRight)
            applyLayoutDirection(enableRight);
        else
            rightAligned = enableRight;

        // Checked last, so this policy hides the menu button after all theming has been applied.
        if( !MdmVendorPolicy.isMenuButtonEnabled() ) {
        	menuButton.setVisibility(View.GONE);
        } 
    }

    /**
     * A missing id returns null and throws NullPointerException at setOnClickListener. Each button
     * gets long-click tooltips via onLongClick and the shared keyListener.
     */
    private ImageButton createButton(LinearLayout menubar, final int id,
            final OnClickListener listener) {
        ImageButton button = (ImageButton) menubar.findViewById(id);
        button.setOnClickListener(listener);
        button.setLongClickable(true);
        button.setOnLongClickListener(this);
        button.setOnKeyListener( keyListener );
        return button;
    }

    /**
     * A non-zero menuIcon adds an icon item. Zero falls back to addItemIfAvailable with the flags
     * false and true. contextPopup must already exist.
     */
    private void showMenuItem(int groupId, int titleId, int menuIcon) {
        if (menuIcon != 0)
            contextPopup.addIconItem(groupId, titleId, menuIcon);
        else
            contextPopup.addItemIfAvailable(groupId, titleId, false, true);
    }

    /**
     * Collects the non-null children, removes all views, then re-adds them last-first at
     * increasing index: A, B, C becomes C, B, A. Calling it twice restores the first order, which
     * is why callers track rightAligned.
     */
    private static void reverseChildOrder(ViewGroup group) {
        int childCount = group.getChildCount();
        List<View> children = new ArrayList<View>();

        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child != null) {
                children.add(child);
            }
        }

        group.removeAllViews();

        int size = children.size();
        for (int i = 0; i < size; i++) {
            View child = children.get(size - 1 - i);
            if (child != null) {
                group.addView(child, i);
            }
        }
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for the given panel's toolbarLayout.
     */
    static int getToolbarVisibility(ActionBarPanel panel) {
        return panel.toolbarLayout.getVisibility();
    }

    /**
     * Same wiring as createButton, but the button starts disabled. Its focusable flag stays as
     * inflated until updateButtonStates changes it.
     */
    private ImageButton createDisabledButton(LinearLayout menubar, int id, OnClickListener listener) {
        ImageButton button = (ImageButton) menubar.findViewById(id);
        button.setOnClickListener(listener);
        button.setLongClickable(true);
        button.setOnLongClickListener(this);
        button.setOnKeyListener( keyListener );
        button.setEnabled( false );
        return button;
    }

    /**
     * The right group follows showUndoRedo directly. On phone layouts in portrait (rotation 0 or
     * 180) the title is shown only when undo/redo are not. In landscape (90 or 270) the title
     * always shows, and non-phone layouts leave the title as it is.
     */
    private void updateLayoutForRotation(boolean showUndoRedo) {
        
        if( showUndoRedo )
            setRightGroupVisible( true );
        else
            setRightGroupVisible( false );
        
        if (DisplayUtil.isPhoneLayout(this.activity) ) {
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if( showUndoRedo )
                        setTitleVisible( false );
                    else
                        setTitleVisible( true );
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    setTitleVisible( true );
                    break;
            }
        }
    }

    /**
     * v must sit in a LinearLayout, since its params are cast to LinearLayout.LayoutParams. The
     * result is 75 dp wide, full height, with a 5 dp left margin; weight 0 keeps the width fixed.
     */
    private void styleActionButton(View v) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.width = DisplayUtil.dipToPixel(this.activity, 75.0F);
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        params.leftMargin = DisplayUtil.dipToPixel(this.activity, 5.0F);
        params.weight = 0;
        v.setLayoutParams(params);
        v.setBackgroundColor(0xFFAA8888);
    }

    private void setRightGroupVisible(boolean show) {
        if (show) {
            rightGroup.setVisibility( View.VISIBLE );
        } else {
            rightGroup.setVisibility( View.GONE );
        }
    }

    /**
     * All three groups are reversed on every call whatever isRight is, so calls must alternate
     * direction. RelativeLayout.LayoutParams.removeRule needs API level 17 or later.
     */
    private void applyLayoutDirection(boolean isRight) {
        if (toolbarContainer != null) {
            LinearLayout toolButton = (LinearLayout) toolbarContainer
                    .findViewById(ViewIds.actionbar_tool_group);
            LinearLayout popupButton = (LinearLayout) toolbarContainer
                    .findViewById(ViewIds.actionbar_popup_group);
            LinearLayout menuButton = (LinearLayout) toolbarContainer
                    .findViewById(ViewIds.actionbar_menu_group);

            if (toolButton != null) {
                reverseChildOrder(toolButton);
            }
            if (popupButton != null) {
                reverseChildOrder(popupButton);
            }
            if (menuButton != null) {
                reverseChildOrder(menuButton);
            }
            
            // Rules are swapped as pairs: for right-to-left the tool group anchors to the parent's
            // left and the menu group to the right, placed right of the tool group. Left-to-right
            // is the mirror.
            if (toolButton != null && menuButton != null) {
                RelativeLayout.LayoutParams toolButtonLayoutParams = (RelativeLayout.LayoutParams) toolButton.getLayoutParams();
                RelativeLayout.LayoutParams menuButtonLayoutParams = (RelativeLayout.LayoutParams) menuButton.getLayoutParams();
                if ( isRight ) {
                    toolButtonLayoutParams.removeRule( RelativeLayout.ALIGN_PARENT_RIGHT );
                    toolButtonLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
                    menuButtonLayoutParams.removeRule( RelativeLayout.ALIGN_PARENT_LEFT );
                    menuButtonLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
                    menuButtonLayoutParams.removeRule( RelativeLayout.LEFT_OF );
                    menuButtonLayoutParams.addRule( RelativeLayout.RIGHT_OF, toolButton.getId() );
                } else {
                    toolButtonLayoutParams.removeRule( RelativeLayout.ALIGN_PARENT_LEFT );
                    toolButtonLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
                    menuButtonLayoutParams.removeRule( RelativeLayout.ALIGN_PARENT_RIGHT );
                    menuButtonLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
                    menuButtonLayoutParams.removeRule( RelativeLayout.RIGHT_OF );
                    menuButtonLayoutParams.addRule( RelativeLayout.LEFT_OF, toolButton.getId() );
                }
                toolButton.setLayoutParams(toolButtonLayoutParams);
                menuButton.setLayoutParams(menuButtonLayoutParams);
            }
            
        }
        // The title gravity follows the same direction even when toolbarContainer is null.
        if (isRight)
            titleView.setGravity( android.view.Gravity.RIGHT
                    | android.view.Gravity.CENTER_VERTICAL );
        else
            titleView.setGravity( android.view.Gravity.LEFT
                    | android.view.Gravity.CENTER_VERTICAL );

        // Recorded last so setState sees the direction that was actually applied.
        rightAligned = isRight;
    }

    /**
     * The ShowAnimationRunnable is posted on a new Handler for the calling thread, which must have
     * a Looper, so it runs after the current message. Nothing is posted while locked.
     */
    @Override
    public void refresh() {

        if (locked == false) {
            new Handler()
                    .post(new ShowAnimationRunnable(this));
        }
    }

    /**
     * The state argument is ignored. Only a change in locale direction triggers work: the layout
     * is mirrored again and both pop-ups are dismissed.
     */
    @Override
    public void setState(int state) {
        
        if ( activity != null ) {
            boolean enableRight = DisplayUtil.isRightToLeft(activity.getResources()
                    .getConfiguration().locale);
            if (rightAligned != enableRight) {
                applyLayoutDirection(enableRight);
                if (overflowPopup != null && overflowPopup.isShowing()) {
                    overflowPopup.dismiss();
                }
                if (contextPopup != null && contextPopup.isShowing()) {
                    contextPopup.dismiss();
                }
            }
        } 
    }

    /**
     * Any open popup is dismissed and the old anchor's selection cleared before contextPopup is
     * replaced. Only the menu-button anchor fills and shows the new popup; for any other anchor it
     * is created but not shown.
     */
    protected void showPopup(View anchor) {
        dismissPopup();

        if (this.contextPopup != null && this.contextPopup.isAnchorSelected()) {
            contextPopup.clearAnchorSelection();
        }

        contextPopup = createPopup(anchor);
        contextPopup.setOnDismissListener(popupDismissListener);

        // ColorDrawable(0) is fully transparent, and together with outside-touchable it lets taps
        // outside close the popup.
        contextPopup.setBackgroundDrawable(new ColorDrawable(0));
        contextPopup.setOutsideTouchable(true);

        int id = anchor.getId();
        // Populate items & show the popup

        if (id == ViewIds.actionbar_menu) {
            contextPopup.setMode(ActionBarMenu.RIGHT_MENU, anchor);
            menuButton.setSelected(true);

            populateMenuItems();
            showRightMenuAnimated();
        }
    }

    /**
     * args must match the event: a Boolean for SET_BROADCAST_MODE and SHOW_ACTIONBAR_TITLE, an
     * Integer for CHANGE_ACTIONBAR. A wrong type throws ClassCastException, no argument throws
     * ArrayIndexOutOfBoundsException, and null throws NullPointerException on unboxing.
     */
    @Override
    public void applyEvent(ActionBarEvent event, Object... args) {
        switch (event) {
            case SET_BROADCAST_MODE: {
                // Locking also dismisses the context popup so nothing stays open over the hidden
                // bar.
                locked = (Boolean) args[0];

                if (locked) {
                    dismissPopup();
                    toolbarLayout.setVisibility(View.GONE);
                } else {
                    toolbarLayout.setVisibility(View.VISIBLE);
                }
            }
                break;
            case CHANGE_ACTIONBAR:
                handleMenuAction(((Integer) args[0]).intValue());
                break;
            case CHANGE_SCREEN: {
                // Only a showing popup is resized; a hidden one is left as is.
                if (contextPopup != null && contextPopup.isShowing()) {
                    contextPopup.updateHeight();
                }                
            }
                break;
            case UPDATE_ACTIONBAR_PASSWORD:
                disableOverflowButton();
                break;
            case UPDATE_ACTIONBAR_UNDOREDO:
                updateButtonStates();
                break;
            case SHOW_ACTIONBAR_TITLE:
                setTitleVisible( ((Boolean) args[0]).booleanValue() );
                break;
            default:
                break;
        }
    }

    /**
     * The stored title is always updated, but under the extra-button policy the view shows empty
     * text. styleActionButton runs again on each call and sets the same params.
     */
    protected void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
        if (MdmVendorPolicy.isExtraButtonEnabled()) {
        	titleView.setText("");
        	styleActionButton(titleView);
        	MdmVendorPolicy.decorateTitle(titleView);
		}
    }

    /**
     * Both branches dismiss the context popup first, then post the show or hide runnable to run
     * after the current message. Unlike refresh, this does not check locked.
     */
    @Override
    final public void setEnabled(boolean enabled) {
        if (enabled) {
            dismissPopup();
            new Handler().post(new ShowAnimationRunnable(this));
        } else {
            dismissPopup();
            new Handler().post(new HideViewRunnable(this));
        }
    }

    /**
     * Final, so subclasses change key behavior through handleKey instead.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return handleKey(v, keyCode, event);
    }

    /**
     * actionbar_sort deselects the sort button, dismisses the popup, hides the whole bar and
     * forwards the id. Ids 297 and 324 dismiss the popup, close a PdfEditorFragment's thumbnail
     * panel, then forward. Any other id except 0 is ignored.
     */
    protected void handleMenuAction(int selectId) {

        if (selectId == ViewIds.actionbar_sort) {
        	sortButton.setSelected( false );
        	dismissPopup();
        	toolbarLayout.setVisibility( View.GONE );
        	actionListener.onItemSelected( selectId );
            
        } else {
            switch (selectId) {
                // Id 0 restores the bar and hides toolbarListener's bar once. The reference is then
                // cleared, so a second 0 does not call it again.
                case 0:
                    toolbarLayout.setVisibility( View.VISIBLE );
                    
                    if (toolbarListener != null) {
                        toolbarListener.setEnabled(false);
                    }
                    toolbarListener = null;
                    break;
                    
                case 297:
                case 324:
                    dismissPopup();
                    
                    if ( fragment instanceof PdfEditorFragment ) {
                        PdfEditorFragment pdfFragment = (PdfEditorFragment) fragment;
                        pdfFragment.hideThumbnailPanel( false, false );
                    }
                    actionListener.onItemSelected( selectId );
                    break;
            }
        }
    }

    /**
     * An ActionMenuItem flips its check state before the popup closes; then the view id is passed
     * to the fragment.
     */
    protected void onButtonClick(View v) {
        if (v instanceof ActionMenuItem) {
            ActionMenuItem item = (ActionMenuItem) v;
            item.toggleCheck();
        }
        dismissPopup();
        fragment.onActionBarEvent( v.getId() );
    }

    protected void setTitleVisible(boolean show) {
        if (show) {
            titleView.setVisibility( View.VISIBLE );
        } else {
            titleView.setVisibility( View.GONE );
        }
    }

    /**
     * Only VISIBLE counts as enabled; INVISIBLE and GONE both report false.
     */
    @Override
    final public boolean isEnabled() {
        return toolbarLayout.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * Returning false leaves every key unconsumed; subclasses override this to handle keys.
     */
    protected boolean handleKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Hides the keyboard, then deselects sort and disables the left and menu buttons. A null token
     * makes removeCallbacksAndMessages drop every pending item on handler, so repeated calls
     * within 200 ms restart the delay and closeRunnable runs once.
     */
    protected void onToolbarClosed(View v) {
        fragment.hideSoftKeyboard( true );
        sortButton.setSelected(false);
        
        leftButton.setEnabled(false);
        menuButton.setEnabled(false);
        
        if ( fragment instanceof PdfEditorFragment ) {
            PdfEditorFragment pdfFragment = (PdfEditorFragment) fragment;
            pdfFragment.hideThumbnailPanel( false, false );
        }
        handler.removeCallbacksAndMessages( null );
        handler.postDelayed( closeRunnable, 200 );
    }

    /**
     * setFocusable(true) is needed before requestFocus, since a view that is not focusable cannot
     * take focus.
     */
    protected final void setMenuFocus(boolean hasFocus) {
        if (hasFocus) {
            menuButton.setFocusable(true);
            menuButton.requestFocus();
            menuButton.requestFocusFromTouch();
        } else {
            menuButton.clearFocus();
        }
    }

    /**
     * Returns false in this class whatever the toolbar shows; isEnabled reports the bar's
     * visibility.
     */
    @Override
    final public boolean isVisible() {
        return false;
    }

    /**
     * For the more button, the inverse of its current selected state is reported as the new
     * checked value: not selected gives checked true. Every id returns true.
     */
    protected boolean onOverflowSelected(int selectId) {

        if (selectId == ViewIds.actionbar_more) {
            boolean checked = !moreButton.isSelected();
            actionListener.onItemCheckedChanged(selectId, checked);
        }

        return true;

    }

    /**
     * Hook used by showPopup; subclasses may return another ActionPopupMenu wired to
     * popupClickListener.
     */
    protected ActionPopupMenu createPopup(View anchor) {
        return new ActionPopupMenu( fragment, anchor, popupClickListener );
    }

    @Override
    final public boolean isSelected() {
        return false;
    }

    /**
     * Unknown ids default to true. Id 297 is disabled when the engine reports nTotalPages of 1 or
     * less, for example a one-page document.
     */
    protected boolean isItemEnabled(int itemId) {
        boolean bReturn = true;
        switch (itemId) {
            case 81:
                // printing needs platform support; PDF documents must also allow it
                if (PrintController.isPrintSupported()
                        && (documentType != 5 || EvInterface.getInterface().IIsPDFPrintAble())) {
                    break;
                }
                bReturn = false;
                break;
            case 297:
                if (EvInterface.getInterface().IGetConfig().nTotalPages <= 1) {
                    bReturn = false;
                }
                break;
            default:
                break;
        }

        return bReturn;
    }

    /**
     * Only dismisses the context popup; visibility and button states are untouched.
     */
    @Override
    final public void reset() {
        dismissPopup();
    }

    /**
     * Passes the id straight to the fragment without dismissing any popup, unlike onButtonClick.
     */
    public final void notifyActionEvent(int id) {
        fragment.onActionBarEvent(id);
    }

    /**
     * Returns the bar height in pixels, which is 0 before the first layout pass.
     */
    @Override
    final public int getState() {
        return toolbarLayout.getHeight();
    }

    /**
     * toolbarLayout must be attached, since getHandler() returns null for a detached view.
     * Removing before posting keeps at most one hideRunnable queued.
     */
    protected final void showRightMenuAnimated() {
        contextPopup.setBackgroundDrawable( new ColorDrawable( 0 ) );
        contextPopup.setAnimationStyle(StyleRes.right_menu_animation);
        toolbarLayout.getHandler().removeCallbacks( hideRunnable );
        toolbarLayout.post( hideRunnable );
    }

    /**
     * Returns true only when an open contextPopup was dismissed; overflowPopup is not touched
     * here.
     */
    public final boolean dismissPopup() {

        if (toolbarLayout != null && toolbarLayout.getHandler() != null) {
            toolbarLayout.getHandler().removeCallbacks( hideRunnable );
        }

        if (contextPopup != null && contextPopup.isShowing()) {
            contextPopup.dismiss();
            return true;
        }

        return false;
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onResetState() {

    }

    /**
     * It is also made unfocusable so key navigation skips the disabled button;
     * enableOverflowButton restores both flags.
     */
    protected void disableOverflowButton() {
        moreButton.setEnabled(false);
        moreButton.setFocusable(false);
    }

    protected void enableOverflowButton() {
        moreButton.setEnabled(true);
        moreButton.setFocusable(true);

    }

    /**
     * The input method is hidden before the engine call; IRedoUndo gets 1 for redo and 0 for undo.
     */
    protected void redo() {
        fragment.hideInputMethod();
        EvInterface.getInterface().IRedoUndo(1);
    }

    protected void undo() {
        fragment.hideInputMethod();
        EvInterface.getInterface().IRedoUndo(0);
    }

    /**
     * Ids come from list position, so item 2 gets 1282 even when items 0 and 1 were not shown. ALL
     * items are always added, VIEW items only when fragment.canEditText() is true, and EDIT items
     * only when it is false.
     */
    protected void populateMenuItems() {
        if (MdmVendorPolicy.hasCustomMenuItems()) {
		    ArrayList<DocumentInfo> files = SettingsHolder.getInstance().getSettings().menuConfig.getItems();
		    // custom menu item ids start at 1280
		    for(int i = 0; i < files.size(); i++) {
        	    int resId = files.get( i ).getFlags();
        	
        	    switch (files.get(i).getAccessMode()) {
        	        case ALL:
        	            showMenuItem( 1280 + i, files.get( i ).getPageCount() , resId );
        	            break;
        	        case VIEW:
        	            if( fragment.canEditText() )
        	                showMenuItem( 1280 + i, files.get( i ).getPageCount() , resId );
        	            break;
        	        case EDIT:
        	            if( !fragment.canEditText() )
        	                showMenuItem( 1280 + i, files.get( i ).getPageCount() , resId );
        	            break;
        	        default:
        	            break;
        	    }
        	}
        } 
    }

    /**
     * contextPopup must already exist. Each annotation adds id 4096 + i with cnt as the title
     * argument.
     */
    protected final void populateAnnotationItems() {
        int cnt = 0;
        if (MdmVendorPolicy.isExtraButtonEnabled()) {
        	ArrayList<?> annotations = SettingsHolder.getInstance().getSettings().annotationConfig.getAnnotations();
    		// annotation item ids start at 4096
    		for(int i = 0; i < annotations.size(); i++) {
        		contextPopup.addItemIfAvailable(4096 + i, cnt, false, true);
        	}
        }
    }

    /**
     * Goes through setEnabled(true), so it also dismisses the context popup before the bar is
     * shown.
     */
    final protected void showMenu() {
        setEnabled( true );
    }

    /**
     * Returns true (consumed) when v is one of the listed buttons. Other views, such as the extra
     * button or the title, return false so normal long-click handling goes on.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean result = true;

        int id = v.getId();

        if (id == ViewIds.actionbar_left) {
            TooltipUtil.showTooltip( activity, leftButton,
                    StringIds.tooltip_left );
        } else if (id == ViewIds.actionbar_sort) {
            TooltipUtil.showTooltip( activity, sortButton,
                    StringIds.tooltip_sort );
        } else if (id == ViewIds.actionbar_more) {
            TooltipUtil.showTooltip( activity, moreButton,
                    StringIds.tooltip_more );
        } else if (id == ViewIds.actionbar_menu) {
            TooltipUtil.showTooltip( activity, menuButton,
                    StringIds.tooltip_menu );
        } else if (id == ViewIds.actionbar_share) {
            TooltipUtil.showTooltip( activity, shareButton,
                    StringIds.tooltip_share );
        } else if (id == ViewIds.actionbar_find) {
            TooltipUtil.showTooltip( activity, findButton,
                    StringIds.tooltip_find );
        }
        else if (id == ViewIds.actionbar_undo) {
            TooltipUtil.showTooltip( activity, undoButton,
                    StringIds.tooltip_undo );
        } else if (id == ViewIds.actionbar_redo) {
            TooltipUtil.showTooltip( activity, redoButton,
                    StringIds.tooltip_redo );
        } else if (id == ViewIds.actionbar_tab ) {
            TooltipUtil.showTooltip( activity, tabButton,
                    StringIds.tooltip_share );
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * A button is written only when a flag differs from the wanted value. Afterwards the right
     * group is shown when at least one button is enabled and either the fragment cannot edit text
     * or documentType is 5. Example: undo on, redo off, canEditText false gives
     * updateLayoutForRotation(true).
     */
    protected void updateButtonStates() {
        
        // Undo/Redo button enabled state
        boolean undoEnabled = isUndoEnabled();
        // Compares the combined flag: enabled true and focusable false with undoEnabled true gives
        // false != true, so only setFocusable runs.
        if (((undoButton.isEnabled() && undoButton.isFocusable()) != undoEnabled)) {
            if( undoButton.isEnabled() != undoEnabled )
                undoButton.setEnabled(undoEnabled);
            if( undoButton.isFocusable() != undoEnabled )
                undoButton.setFocusable(undoEnabled);
        }

        boolean redoEnabled = isRedoEnabled();
        if (((redoButton.isEnabled() && redoButton.isFocusable()) != redoEnabled)) {
            if( redoButton.isEnabled() != redoEnabled )
                redoButton.setEnabled(redoEnabled);
            if( redoButton.isFocusable() != redoEnabled )
                redoButton.setFocusable(redoEnabled);
        }
        
        // Reads the buttons after the updates above, so it reflects the new state.
        boolean noUndoRedo = !undoButton.isEnabled() && !redoButton.isEnabled();
        
        if ((!noUndoRedo) && (fragment.canEditText() == false || documentType == 5)) {
            updateLayoutForRotation(true);
        } else {
            updateLayoutForRotation(false);
        }
        
    }

    /**
     * Both hooks return false in this class, so undo and redo stay disabled unless a subclass
     * overrides them.
     */
    protected boolean isUndoEnabled() {
        return false;
    }
    
    protected boolean isRedoEnabled() {
        return false;
    }

    /**
     * Fixed at 0 in this class.
     */
    public int getMode() {
        return 0;
    }

    /**
     * Focus goes to the first enabled button in the order undo, redo, then more.
     */
    protected final void focusDefaultButton() {
        if( undoButton.isEnabled() ) {
            undoButton.requestFocus();
        } else if( redoButton.isEnabled() ) {
            redoButton.requestFocus();
        } else {
            moreButton.requestFocus();
        }
    }

    /**
     * The three lists are parallel and filled by the same branch, so each branch must add to all
     * three or none. documentType 7 or 0 uses reducedMenuItems, any other value uses
     * fullMenuItems, and rows are gated by their index i.
     */
    protected void buildFileMenuList() {
        ArrayList<Integer> listImageId = new ArrayList<Integer>();
        ArrayList<String> listTitle = new ArrayList<String>();
        ArrayList<Boolean> listEnable = new ArrayList<Boolean>();

        if( documentType == 7 || documentType == 0 ) {
            for( int i=0; i<reducedMenuItems.length; ++i ) {
                // Row 0 is always added and enabled; row 5 is also added without a condition.
                if( i == 0 ) {
                    listTitle.add( activity.getResources().getString( reducedMenuItems[i][1] ) );
                    listImageId.add( reducedMenuItems[i][0] );
                    listEnable.add( true );
                } else if( i == 1 && MdmVendorPolicy.isFlagFOrGood() ) {
                    if( MdmVendorPolicy.isAirwatchFlagM() && documentType == 7 ) {
                        listTitle.add( activity.getResources().getString( reducedMenuItems[i][1] ) );
                        listImageId.add( reducedMenuItems[i][0] );
                        listEnable.add( true );
                    }
                } else if( i == 2 && MdmVendorPolicy.isFlagFOrTransfer() ) {
                	if( MdmVendor.AIRWATCH == MdmVendorPolicy.vendor && documentType == 2 ) {
                		if( fragment.getDocumentConfig().isLocked() ) {
                			continue;
                		}
                    }
                    
                    listTitle.add( activity.getResources().getString( reducedMenuItems[i][1] ) );
                    listImageId.add( reducedMenuItems[i][0] );
                    listEnable.add( isItemEnabled( 326 ) );
                } else if( i == 3 && PlatformUtil.supportsSdk19Feature() ) {
                    listTitle.add( activity.getResources().getString( reducedMenuItems[i][1] ) );
                    listImageId.add( reducedMenuItems[i][0] );
                    listEnable.add( isItemEnabled( 81 ) );
                } else if( i == 4 && MdmVendorPolicy.isFlagEOrGoodCopy() ) {
                    listTitle.add( activity.getResources().getString( reducedMenuItems[i][1] ) );
                    listImageId.add( reducedMenuItems[i][0] );
                    listEnable.add( true );
                } else if( i == 5 ) {
                    listTitle.add( activity.getResources().getString( reducedMenuItems[i][1] ) );
                    listImageId.add( reducedMenuItems[i][0] );
                    listEnable.add( true );
                }
            }
        } else {
            for( int i=0; i<fullMenuItems.length; ++i ) {
                if( i == 0 ) {
                    listTitle.add( activity.getResources().getString( fullMenuItems[i][1] ) );
                    listImageId.add( fullMenuItems[i][0] );
                    listEnable.add( true );
                } else if( i == 1 && MdmVendorPolicy.isFlagDOrGood() && docSubType != 30 && docSubType != 31 && docSubType != 32 ) {
                    if( MdmVendor.GOOD == MdmVendorPolicy.vendor
                            && MdmVendorPolicy.isFlagEOrGood() ) {
                        
                        // One vendor with one policy flag gets the new_document_alt string, while
                        // the icon stays the same.
                        listTitle.add( activity.getResources().getString( StringIds.new_document_alt ) );
                        
                    } else {
                        listTitle.add( activity.getResources().getString( fullMenuItems[i][1] ) );
                    }

                    listImageId.add( fullMenuItems[i][0] );
                    // When both policies hold the row is enabled outright. In this class
                    // isItemEnabled(1), like ids 2, 3 and 326, falls to the default case and
                    // returns true.
                    listEnable.add( MdmVendorPolicy.hasPolicyG() && MdmVendorPolicy.hasPolicyE() ? true : isItemEnabled( 1 ) );
                } else if( i == 2 && MdmVendorPolicy.isFlagFOrGood() && docSubType != 30 && docSubType != 31 && docSubType != 32 ) {
                    listTitle.add( activity.getResources().getString( fullMenuItems[i][1] ) );
                    listImageId.add( fullMenuItems[i][0] );
                    listEnable.add( isItemEnabled( 3 ) );
                } else if( i == 3 && MdmVendorPolicy.isFlagGOrGood() && docSubType != 30 && docSubType != 31 && docSubType != 32 ) {
                    listTitle.add( activity.getResources().getString( fullMenuItems[i][1] ) );
                    listImageId.add( fullMenuItems[i][0] );
                    listEnable.add( isItemEnabled( 2 ) );
                } else if( i == 4 && MdmVendorPolicy.isFlagFOrTransfer() ) {
                    // For this vendor with documentType 2 and a locked document, continue skips
                    // the row in all three lists at once.
                    if ( MdmVendor.AIRWATCH == MdmVendorPolicy.vendor
                            && documentType == 2 ) {
                        if( fragment.getDocumentConfig().isLocked() ) {
                            continue;
                        }
                    }
                    
                    listTitle.add( activity.getResources().getString( fullMenuItems[i][1] ) );
                    listImageId.add( fullMenuItems[i][0] );
                    // For this vendor the row is disabled when getFileCount returns 0 or less,
                    // whatever isItemEnabled says.
                    if( MdmVendor.GOOD == MdmVendorPolicy.vendor ) {
                        if( MdmVendorPolicy.getFileCount( this.activity ) > 0 ) {
                          listEnable.add( isItemEnabled( 326 ) );
                        } else {
                          listEnable.add( false );
                        }
                    } else {
                      listEnable.add( isItemEnabled( 326 ) );
                    }
                    
                } else if( i == 5 && PlatformUtil.supportsSdk19Feature() && docSubType != 30 && docSubType != 31 && docSubType != 32 ) {
                    listTitle.add( activity.getResources().getString( fullMenuItems[i][1] ) );
                    listImageId.add( fullMenuItems[i][0] );
                    listEnable.add( isItemEnabled( 81 ) );
                } else if( i == 6 && MdmVendorPolicy.isFlagEOrGoodCopy() ) {
                    listTitle.add( activity.getResources().getString( fullMenuItems[i][1] ) );
                    listImageId.add( fullMenuItems[i][0] );
                    listEnable.add( true );
                } else if( i == 7 ) {
                    listTitle.add( activity.getResources().getString( fullMenuItems[i][1] ) );
                    listImageId.add( fullMenuItems[i][0] );
                    listEnable.add( true );
                }
            }
        }

        fileMenuList = (ListView) overflowView.findViewById(ViewIds.file_menu_list);
        // A divider color with zero alpha and a height of 0 leave no visible lines between rows.
        fileMenuList.setDivider( new ColorDrawable( 0x000000 ) );
        fileMenuList.setDividerHeight( 0 );
        fileMenuList.setFadingEdgeLength( 0 );

        // documentType 2 moves focus back to the fragment's view before the adapter is set.
        if( documentType == 2 ) {
           fragment.getView().requestFocus();
        }

        ActionbarFileMenuAdapter adapter = new ActionbarFileMenuAdapter( this.activity, listImageId, listTitle, listEnable );
        fileMenuList.setAdapter( adapter );
        // The click listener follows the same reduced or full split as the rows, and gets the same
        // listEnable list as the adapter.
        if( documentType == 7 || documentType == 0 ) {
            fileMenuList.setOnItemClickListener( new MenuItemClickListener( this, listEnable ) );
        } else {
            fileMenuList.setOnItemClickListener( new ToolMenuItemClickListener( this, listEnable ) );
        }

    }

    /**
     * Only acts when parentBar is set, and then cancels its toast.
     */
    public void cancelAnimation() {
        if( parentBar != null ) {
            parentBar.toast.cancel();
        }
    }
}
