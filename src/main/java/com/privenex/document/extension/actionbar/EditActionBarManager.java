/*
 * Builds and drives a document's two-part action bar: a top bar of menu, search, share, undo/redo
 * and close buttons, and a bottom bar with undo, redo, edit, insert, close and optional
 * user-option buttons, both held in a ViewSwitcher. The constructor looks up every button in the
 * activity's layout and attaches the shared touch listener. It then applies vendor policy, a
 * background chosen by document type, an optional custom theme and right-to-left ordering.
 * setPanelShown, usually reached through updatePanelState, moves the switcher between child 0 and
 * child 1, animated or pinned, and then sets which buttons are visible. panelState,
 * reverseAnimation, buttonsDisabled and menuMode carry state between calls, and engine
 * notifications go out through fragment.execute with EngineEvent codes.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.preference.AppPreferences;
import com.privenex.component.PasswordFragment;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.DocumentSession;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;
import com.privenex.util.DisplayUtil;
import com.privenex.util.TooltipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnLongClickListener so the bottom bar's buttons can show tooltips. Implements
 * AnimationListener only for the help-arrow animation; the bar's slide animations report to the
 * separate animationListener field.
 */
public class EditActionBarManager implements View.OnLongClickListener, Animation.AnimationListener
{
    /**
     * Supplies the document configuration read throughout this class and the execute channel used
     * to send engine events.
     */
    protected DocumentFragment fragment;
    /**
     * Taken from the fragment in the constructor, so the fragment must already be attached;
     * getActivity returns null otherwise and the first findViewById call fails.
     */
    protected Activity activity;
    ToggleListener toggleListener;
    ActionBarBackHandler backHandler;

    LinearLayout rootLayout;
    /**
     * Its displayed child is 0 or 1; setPanelShown animates between the two or sets the child
     * directly. Touches stay blocked from construction until resetActionBar runs.
     */
    ViewSwitcherActionBar actionBarSwitcher;

    // Top Section
    private LinearLayout topButtonLayout;
    protected ImageButton leftMenuButton;
    protected ImageButton rightMenuButton;
    protected ImageButton topSearchButton;
    protected ImageButton topMenuButton;
    protected ImageButton topShareButton;
    protected ImageButton topUndoButton;
    protected ImageButton topRedoButton;
    protected ImageButton topCloseButton;
    protected ImageButton userOptionButton;
    /**
     * Starts GONE. Only setKeyListener and the theme code touch it later; setOverflowVisible acts
     * on bottomOverflowLayout instead.
     */
    private LinearLayout overflowLayout;

    // Bottom Section
    private RelativeLayout backgroundLayout;
    private LinearLayout bottomButtonLayout;
    private TextView titleText;
    protected ImageButton bottomTopButton;
    protected ImageButton bottomLeftMenuButton;
    protected ImageButton bottomRightMenuButton;
    protected ImageButton undoButton;
    protected ImageButton redoButton;
    protected ImageButton editButton;
    protected ImageButton insertMenuButton;
    protected ImageButton closeButton;
    protected ImageButton bottomUserOptionButton;
    private LinearLayout bottomOverflowLayout;

    ActionItemListener panelListener;
    /**
     * Replaced on every showMenuPopup call. onButtonClick reads its mode, so the latest popup
     * decides whether clicks are handed back to the caller.
     */
    protected ActionBarMenuPopup currentPopup;

    private final int defaultOffset = 50;
    private final int defaultHeight = 50;

    /**
     * 1 means the panel was last pinned as shown, 0 as hidden. Within this class it is written
     * only by setPanelShown with forcePinned, and updatePanelState reads it.
     */
    private int panelState;

    /**
     * Set by disableEditButtons and cleared by enableEditButtons. While true, updatePanelState
     * treats the panel as hidden; disableMainButtons leaves it untouched.
     */
    private boolean buttonsDisabled;
    public View.OnKeyListener keyListener = null;

    /**
     * Records which child ordering is currently applied. applyLayoutDirection flips the order on
     * every call, so this flag is what stops a second flip from undoing the first.
     */
    protected boolean isRtl = false;

    /**
     * Expects the activity's content view to already hold edit_actionbar_root and every id looked
     * up below. findViewById returns null for a missing id, and the following call would then
     * throw.
     */
    public EditActionBarManager(DocumentFragment fragment, ActionBarBackHandler backHandler, ToggleListener toggleListener)
    {
        this.fragment = fragment;
        this.activity = this.fragment.getActivity();
        this.backHandler = backHandler;
        this.toggleListener = toggleListener;

        // gestureListener and touchListener are field initializers, which Java runs before this
        // body, so they are set here. Long-press detection is turned off in the detector.
        this.gestureDetector = new GestureDetector(activity, gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);

        // The toast's view is inflated with no parent. onLocaleChanged builds a fresh one, so a
        // reference to this toast taken earlier goes stale after a locale change.
        View customToastroot = activity.getLayoutInflater().inflate(R.layout.custom_toast, null, false);

        toast = new Toast(activity);
        toast.setView(customToastroot);
        toast.setDuration(Toast.LENGTH_SHORT);
        this.rootLayout = (LinearLayout) activity.findViewById(R.id.edit_actionbar_root);
        this.rootLayout.setOnTouchListener(touchListener);
        this.actionBarSwitcher = (ViewSwitcherActionBar) this.rootLayout.findViewById(R.id.actionbar_switcher);
        // Blocks touches on the switcher until resetActionBar unblocks them, which happens on the
        // non-animated paths of setPanelShown.
        this.actionBarSwitcher.setTouchBlocked(true);

        // Top Section
        LinearLayout topActionBarRoot = (LinearLayout) this.rootLayout.findViewById(R.id.actionbar_top);
        TextView topTitleText = (TextView) topActionBarRoot.findViewById(R.id.actionbar_title);
        topTitleText.setOnTouchListener(touchListener);
        this.topButtonLayout = (LinearLayout) topActionBarRoot.findViewById(R.id.actionbar_button_layout);
        this.leftMenuButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_left_menu);
        this.rightMenuButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_right_menu);
        this.topSearchButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_search);
        this.topMenuButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_menu);
        this.topShareButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_share);
        this.topUndoButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_top_undo);
        this.topRedoButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_top_redo);
        this.topCloseButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_top_close);
        // userOptionButton is looked up only under this policy and otherwise stays null. Every
        // later use is guarded by the same policy check or by a null check.
        if( MdmVendorPolicy.isUserOptionEnabled() ) {
            this.userOptionButton = this.findLinearButton(topActionBarRoot, R.id.actionbar_user_option);
            this.userOptionButton.setVisibility( View.VISIBLE);
        }

        // 쉐어 기능 사용 안함 시 버튼 감춤.
        if(this.fragment.getDocumentConfig().getDocType() == 6 || !MdmVendorPolicy.isShareEnabled() || !MdmVendorPolicy.isShareTemplateEnabled()) {
            this.topShareButton.setVisibility(View.GONE);
        }

        // View modes 1, 3 and 5 also hide share unless the policy allows sharing in view mode.
        // setPanelShown repeats the same rule each time the top bar is configured.
        int EditMode = this.fragment.getDocumentConfig().getViewMode();

        switch( EditMode ) {
            case 1:
            case 3:
            case 5:
                if(!MdmVendorPolicy.isShareAllowedInViewMode() ) {
                    this.topShareButton.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }

        this.overflowLayout = (LinearLayout) topActionBarRoot.findViewById(R.id.actionbar_top_overflow);
        this.overflowLayout.setOnTouchListener(this.touchListener);
        this.overflowLayout.setVisibility(View.GONE);
        // Each overflow layout gets a ToolbarNoOpClickListener bound to this manager, so clicks on
        // the strip go to that listener and not to views behind it.
        this.overflowLayout.setOnClickListener(new ToolbarNoOpClickListener(this));

        // Bottom Section
        RelativeLayout bottomActionBarRoot = (RelativeLayout) this.rootLayout.findViewById(R.id.actionbar_bottom);
        this.backgroundLayout = (RelativeLayout) this.rootLayout.findViewById(R.id.actionbar_background);

        // Only document types 2, 3 and 5 get a drawable here; any other type keeps the layout's
        // own background. setBackground is used on Jelly Bean or later, and the older
        // setBackgroundDrawable below that.
        switch (this.fragment.getDocumentConfig().getDocType()) {
            case 2:
                if( DisplayUtil.isJellyBeanOrLater())
                    this.backgroundLayout.setBackground( activity.getResources().getDrawable( R.drawable.actionbar_bg_type2 ) );
                else
                    this.backgroundLayout.setBackgroundDrawable( activity.getResources().getDrawable(R.drawable.actionbar_bg_type2) );
                break;
            case 3:
                if( DisplayUtil.isJellyBeanOrLater())
                    this.backgroundLayout.setBackground( activity.getResources().getDrawable( R.drawable.actionbar_bg_type3 ) );
                else
                    this.backgroundLayout.setBackgroundDrawable( activity.getResources().getDrawable(R.drawable.actionbar_bg_type3) );
                break;
            case 5:
                if( DisplayUtil.isJellyBeanOrLater())
                    this.backgroundLayout.setBackground( activity.getResources().getDrawable( R.drawable.actionbar_bg_type5 ) );
                else
                    this.backgroundLayout.setBackgroundDrawable( activity.getResources().getDrawable(R.drawable.actionbar_bg_type5) );
                break;
        }

        this.bottomButtonLayout = (LinearLayout) bottomActionBarRoot.findViewById(R.id.actionbar_button_layout);
        this.titleText = (TextView) bottomActionBarRoot.findViewById(R.id.actionbar_title);
        this.titleText.setOnTouchListener(this.touchListener);

        this.bottomTopButton = this.findRelativeButton(bottomActionBarRoot, R.id.actionbar_menu);
        this.bottomLeftMenuButton = this.findRelativeButton(bottomActionBarRoot, R.id.actionbar_left_menu);
        this.bottomRightMenuButton = this.findRelativeButton(bottomActionBarRoot, R.id.actionbar_right_menu);
        // Undo and redo start disabled. refreshUndoRedoState enables them later from the engine's
        // status bits.
        this.undoButton = this.findDisabledButton(bottomActionBarRoot, R.id.actionbar_undo);
        this.redoButton = this.findDisabledButton(bottomActionBarRoot, R.id.actionbar_redo);
        this.editButton = this.findRelativeButton(bottomActionBarRoot, R.id.actionbar_edit);
        this.insertMenuButton = this.findRelativeButton(bottomActionBarRoot, R.id.actionbar_insert);
        this.closeButton = this.findRelativeButton(bottomActionBarRoot, R.id.actionbar_close);

        if( MdmVendorPolicy.isUserOptionEnabled() ) {
            this.bottomUserOptionButton = this.findRelativeButton(bottomActionBarRoot, R.id.actionbar_user_option);
            this.bottomUserOptionButton.setVisibility(View.VISIBLE);
        }

        this.bottomOverflowLayout = (LinearLayout) bottomActionBarRoot.findViewById(R.id.actionbar_bottom_overflow);
        this.bottomOverflowLayout.setOnTouchListener(this.touchListener);
        this.bottomOverflowLayout.setVisibility(View.GONE);
        this.bottomOverflowLayout.setOnClickListener(new ToolbarNoOpClickListener(this));

        // 외부 테마 적용 처리.
        if(MdmVendorPolicy.isCustomThemeEnabled()) {
            ThemeManager manager = ThemeManager.getInstance();

            // 버튼 백그라운드 드로어블 변경
            this.leftMenuButton.setBackgroundDrawable(manager.getButtonBackground());
            this.rightMenuButton.setBackgroundDrawable(manager.getButtonBackground());
            this.topSearchButton.setBackgroundDrawable(manager.getButtonBackground());
            this.topMenuButton.setBackgroundDrawable(manager.getButtonBackground());
            this.topShareButton.setBackgroundDrawable(manager.getButtonBackground());
            this.topUndoButton.setBackgroundDrawable(manager.getButtonBackground());
            this.topRedoButton.setBackgroundDrawable(manager.getButtonBackground());
            this.topCloseButton.setBackgroundDrawable(manager.getButtonBackground());

            this.bottomTopButton.setBackgroundDrawable(manager.getButtonBackground());
            this.bottomLeftMenuButton.setBackgroundDrawable(manager.getButtonBackground());
            this.bottomRightMenuButton.setBackgroundDrawable(manager.getButtonBackground());
            this.undoButton.setBackgroundDrawable(manager.getButtonBackground());
            this.redoButton.setBackgroundDrawable(manager.getButtonBackground());
            this.editButton.setBackgroundDrawable(manager.getButtonBackground());
            this.insertMenuButton.setBackgroundDrawable(manager.getButtonBackground());
            this.closeButton.setBackgroundDrawable(manager.getButtonBackground());

            // 텍스트뷰 글자색 변경
            this.titleText.setTextColor(Color.parseColor(manager.getTextColor()));
            topTitleText.setTextColor(Color.parseColor(manager.getTextColor()));

            // 컨테이너(Layout) 백그라운드 색상 변경
            this.topButtonLayout.setBackgroundColor(Color.parseColor(manager.getBackgroundColor()));
            this.overflowLayout.setBackgroundColor(Color.parseColor(manager.getBackgroundColor()));

            this.backgroundLayout.setBackgroundColor(Color.parseColor(manager.getBackgroundColor()));

            this.bottomButtonLayout.setBackgroundColor(Color.parseColor(manager.getBackgroundColor()));
            this.backgroundLayout.setBackgroundColor(Color.parseColor(manager.getBackgroundColor()));
            this.bottomOverflowLayout.setBackgroundColor(Color.parseColor(manager.getBackgroundColor()));

            topActionBarRoot.setBackgroundColor(Color.parseColor(manager.getBackgroundColor()));
            bottomActionBarRoot.setBackgroundColor(Color.parseColor(manager.getBackgroundColor()));

            // The WHITE scheme swaps icons on every top and bottom button except the two left menu
            // buttons; the bottom one can be changed later through setLeftMenuIcon.
            if (manager.getColorScheme() == ColorScheme.WHITE) {
                this.rightMenuButton.setImageResource(R.drawable.btn_more_white);
                this.topSearchButton.setImageResource(R.drawable.btn_search_white);
                this.topMenuButton.setImageResource(R.drawable.btn_menu_white);
                this.topShareButton.setImageResource(R.drawable.btn_share_white);
                this.topUndoButton.setImageResource(R.drawable.btn_undo_white);
                this.topRedoButton.setImageResource(R.drawable.btn_redo_white);
                this.topCloseButton.setImageResource(R.drawable.btn_cancel_white);
                this.bottomTopButton.setImageResource(R.drawable.btn_menu_white);
                this.bottomRightMenuButton.setImageResource(R.drawable.btn_more_white);
                this.undoButton.setImageResource(R.drawable.btn_undo_white);
                this.redoButton.setImageResource(R.drawable.btn_redo_white);
                this.editButton.setImageResource(R.drawable.btn_share_white);
                this.insertMenuButton.setImageResource(R.drawable.btn_insert_white);
                this.closeButton.setImageResource(R.drawable.btn_done_white);
            }
        }

        // Check if Layout Direction is Right To Left
        final boolean isHebrew = DisplayUtil.isRtlLocale(this.activity.getResources().getConfiguration().locale);
        if( isHebrew) {
            applyLayoutDirection( isHebrew);
        } else {
            this.isRtl = isHebrew;
        }

    }

    /**
     * Top-bar buttons get only the touch listener and no long-click listener, so onLongClick never
     * fires for them.
     */
    private ImageButton findLinearButton(LinearLayout parentLayout, int buttonId)
    {
        ImageButton button = (ImageButton) parentLayout.findViewById(buttonId);
        button.setOnTouchListener(this.touchListener);
        return button;
    }

    /**
     * Bottom-bar buttons get the touch listener plus this class as long-click listener;
     * onLongClick picks the tooltip by view id.
     */
    private ImageButton findRelativeButton(RelativeLayout parentLayout, int buttonId)
    {
        ImageButton button = (ImageButton) parentLayout.findViewById(buttonId);
        button.setOnTouchListener(this.touchListener);
        button.setOnLongClickListener(this);
        return button;
    }

    /**
     * Rebuilds the children in reverse: A, B, C becomes C, B, A. Calling it twice restores the
     * original order. Null children are dropped, and each child keeps its own layout params when
     * re-added.
     */
    private static void reverseChildOrder( ViewGroup parent) {
        int nChildCount = parent.getChildCount();
        List<View> children = new ArrayList<View>();
        for( int i = 0; i < nChildCount; ++i)
        {
            View child = parent.getChildAt( i);

            if( child != null)
                children.add( child);
        }

        // Every child is detached first; addView throws IllegalStateException for a view that
        // still has a parent.
        parent.removeAllViews();

        int listSize = children.size();
        for( int i = 0; i < listSize; ++i)
        {
            View child = children.get( listSize - 1 - i);

            if( child != null)
                parent.addView( child, i);
        }
    }

    /**
     * Same wiring as findRelativeButton, but the button starts disabled; used only for undo and
     * redo.
     */
    private ImageButton findDisabledButton(RelativeLayout parentLayout, int buttonId) {
        ImageButton button = this.findRelativeButton( parentLayout, buttonId);
        button.setEnabled(false);
        return button;
    }


    /**
     * Hides the component edit panel first (flag 0), then sends the show-edit-panel event with the
     * given type.
     */
    private void hideComponentAndNotify(int buttonType) {
        this.hideComponentPanel(false);
        this.notifyShowEditPanel(buttonType);
    }



    /**
     * Flips the child order of the left, centre and right groups on every call, whatever the
     * argument. Callers must call it only when the direction actually changes, which the
     * constructor and onLocaleChanged check.
     */
    private void applyLayoutDirection( boolean isRtl)
    {
        if( backgroundLayout != null) {
            LinearLayout leftLayout = (LinearLayout) backgroundLayout.findViewById(R.id.actionbar_left_layout);
            LinearLayout centeredLayout = (LinearLayout) backgroundLayout.findViewById(R.id.actionbar_button_layout);
            LinearLayout rightLayout = (LinearLayout) backgroundLayout.findViewById(R.id.actionbar_right_layout);

            if( leftLayout != null)
                reverseChildOrder( leftLayout);

            if( centeredLayout != null)
                reverseChildOrder( centeredLayout);

            if( rightLayout != null)
                reverseChildOrder( rightLayout);

            // For RTL the left group is pinned to the parent's left and the right group sits to
            // its right. For LTR the left group goes to the parent's right and the right group to
            // the parent's left, left of it. removeRule clears the opposite rule so the two never
            // conflict.
            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
            RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
            if( isRtl) {
                leftLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                rightLayoutParams.removeRule( RelativeLayout.ALIGN_PARENT_LEFT);
                rightLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT);

                rightLayoutParams.removeRule( RelativeLayout.LEFT_OF);
                rightLayoutParams.addRule( RelativeLayout.RIGHT_OF, leftLayout.getId());
            } else {
                leftLayoutParams.removeRule( RelativeLayout.ALIGN_PARENT_LEFT);
                leftLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT);

                rightLayoutParams.removeRule( RelativeLayout.ALIGN_PARENT_RIGHT);
                rightLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT);

                rightLayoutParams.removeRule( RelativeLayout.RIGHT_OF);
                rightLayoutParams.addRule( RelativeLayout.LEFT_OF, leftLayout.getId());
            }

            leftLayout.setLayoutParams( leftLayoutParams);
            rightLayout.setLayoutParams( rightLayoutParams);
        }

        // The title's text follows the reading direction: right-aligned for RTL, left-aligned
        // otherwise, and vertically centred in both cases.
        if( isRtl)
            titleText.setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
        else
            titleText.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );

        this.isRtl = isRtl;
    }

    /**
     * 문서 종류와 보기 모드에 따라 도움말 애니메이션 방향을 결정한다.
     */
    private boolean isPanelAllowed( boolean isto )
    {
        // Starts from the caller's flag. Types 1 and 2 force false and type 3 forces true, but
        // only in view modes 1 to 6; any other mode keeps the flag. Any other type returns false
        // when the path stored under the save-path key equals the open file's path.
        boolean result = isto;
        int documentMode = fragment.getDocumentConfig().getViewMode();
        // The document type here comes from getIntCommand on the config cast to DocumentSession,
        // not from getDocType. A config of any other class throws ClassCastException.
        int documentType = ((DocumentSession)fragment.getDocumentConfig()).getIntCommand();

        switch( documentType )
        {
            case 1:
            case 2:
                switch( documentMode )
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        result = false;
                        break;
                }
                break;

            case 3:

                switch( documentMode )
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        result = true;
                        break;
                }
                break;

            default:
                AppPreferences.getInstance();
                // A missing preference gives null, which fails the null check, so the caller's
                // flag is kept.
                String lastDocPath = AppPreferences.getStringPref(activity, fragment.getDocumentConfig().getSavePath());
                boolean equalWith = (lastDocPath !=null && lastDocPath.contentEquals(((DocumentSession)fragment.getDocumentConfig()).getFilePath()));

                if(equalWith)
                    result = false;
                break;
        }

        return result;
    }



    /**
     * 0 is the default. onLongClick uses it to choose between the normal and the mode-specific
     * tooltips for the edit and right-menu buttons.
     */
    protected int menuMode = 0;
    /**
     * Handed to each popup when it is built in createMenuPopup, so a listener set later reaches
     * only popups created after that.
     */
    protected View.OnClickListener popupClickListener = null;


    /**
     * Looked up on each help run in handleToolbarEvent and null before the first run.
     * onAnimationStart and onAnimationEnd assume it is set.
     */
    LinearLayout animLayout;



    /**
     * Public and rebuilt by onLocaleChanged. Callers should read the field each time and not keep
     * the old Toast.
     */
    public Toast toast;

    private Animation.AnimationListener animationListener = new AnimationStateListener(this);
    private View.OnTouchListener touchListener = new GestureTouchListener( this);
    GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new SwipeGestureListener( this);

    /**
     * Only NAVI_SCREEN is handled; any other event does nothing.
     */
    public final void handleToolbarEvent(ActionBarEvent cmdID)
    {
        switch (cmdID)
        {
            case NAVI_SCREEN:
            {
                // The help arrow runs only when help animation is enabled by policy, the view mode
                // is none of 29 to 32, the document type is 6, the device type is not 0 and the
                // edition type is not 1.
                if( MdmVendorPolicy.isHelpAnimationEnabled()
                        && fragment.getDocumentConfig().getViewMode() != 29
                        && PlatformUtil.getDeviceType() != 0
                        && fragment.getDocumentConfig().getViewMode() != 32
                        && fragment.getDocumentConfig().getViewMode() != 30
                        && fragment.getDocumentConfig().getViewMode() != 31
                        && fragment.getDocumentConfig().getDocType() == 6
                        && PlatformUtil.getEditionType() != 1 )
                {
                    // 사용자가 도움말을 확인한 횟수
                    int nCount = AppPreferences.getInstance().getIntKey( activity, AppPreferences.KeySet.KEY_HAND_ANIMATION, 0);
                    // The stored count is raised by one on each run, so the arrow shows at most
                    // three times per preference store: counts 0, 1 and 2 run it, and 3 stops it.
                    if( nCount < 3)
                    {
                        animLayout = (LinearLayout) activity.findViewById(R.id.help_anim_layout);
                        // isPanelAllowed picks both the animation resource and the spacer width;
                        // onAnimationEnd calls it again with the same preference to pick the
                        // opposite width.
                        boolean isPanelAllowed = isPanelAllowed(AppPreferences.getInstance().getBooleanKey( activity, AppPreferences.KeySet.KEY_VIEW_MODE, true));
                        Animation translationAnim;

                        if( isPanelAllowed )
                            translationAnim = AnimationUtils.loadAnimation(activity, R.anim.help_anim_panel );
                        else
                            translationAnim = AnimationUtils.loadAnimation( activity, R.anim.help_anim_no_panel );

                        translationAnim.setAnimationListener(this);

                        // 첫번째 Spacer
                        View view = new View(activity);

                        int width = 0;

                        // The spacer takes a share of the parent's current width. For a 1000 px
                        // parent that is 150 px when the panel is allowed and 750 px otherwise. A
                        // parent not yet laid out reports 0, giving a zero-width spacer.
                        if( isPanelAllowed)
                            width = (int) ((0.15) * ( (View)animLayout.getParent() ).getWidth() );
                        else
                            width = (int) ((0.75) * ( (View)animLayout.getParent() ).getWidth() );

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( width, LinearLayout.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams( params);
                        // Children are appended each run: the spacer, then the arrow image.
                        // onAnimationEnd reaches them by index 0 and 1.
                        animLayout.addView(view);

                        // 두번째 이미지 뷰. 화살표 이미지를 넣는다.
                        ImageView iv = new ImageView(activity);
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        iv.setLayoutParams( imageParams);
                        iv.setImageResource( R.drawable.help_arrow);

                        animLayout.addView(iv);

                        // This class is the listener, so onAnimationStart shows animLayout and
                        // onAnimationEnd resizes the spacer and schedules the hide.
                        animLayout.startAnimation(translationAnim);

                        // 사용자가 해당 애니메이션을 확인하면, 카운트를 올려준다.
                        AppPreferences.getInstance().putIntKey( activity, AppPreferences.KeySet.KEY_HAND_ANIMATION, nCount + 1);

                    }
                }
            }
            break;
        }
    }

    public final void setPanelListener( ActionItemListener listener )
    {
        this.panelListener = listener;
    }

    /**
     * The title text is set first, then cleared again when user options are enabled.
     */
    public final void setTitle(String title)
    {
        this.titleText.setText(title);

        // The title is changed into a fixed 75 dp box with a 5 dp left margin, zero weight and
        // full height. The cast needs the title's parent to be a LinearLayout.
        // MdmVendorPolicy.decorateTitle then gets the view.
        if( MdmVendorPolicy.isUserOptionEnabled() ) {
            this.titleText.setText("");
            LinearLayout.LayoutParams param =  (LinearLayout.LayoutParams)this.titleText.getLayoutParams();
            param.width = DisplayUtil.dipToPx( activity, 75);
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
            param.leftMargin = DisplayUtil.dipToPx( activity, 5);
            param.weight = 0;
            this.titleText.setLayoutParams(param);
            this.titleText.setBackgroundColor(0xFFAA8888);
            MdmVendorPolicy.decorateTitle(this.titleText);
        }
    }

    /**
     * The overflow strip follows the flag. The title is hidden only in portrait rotations (0 or
     * 180) on a small screen while the panel is visible, and shown otherwise; landscape always
     * shows it.
     */
    public final void setPanelVisible(boolean visible)
    {
        int orientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if( visible )
            this.setOverflowVisible( true);
        else
            this.setOverflowVisible( false);

        // A rotation value that matches none of these cases leaves the title's visibility
        // unchanged.
        switch( orientation )
        {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                if( DisplayUtil.isSmallScreen(activity)
                        && visible )
                    this.setTitleVisible(false);
                else
                    this.setTitleVisible(true);
                break;

            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                this.setTitleVisible(true);
                break;
        }
    }

    /**
     * First moves the switcher (pinned, animated, or forced back to child 0), then configures the
     * visible bar's buttons, clears menu selection, and posts a position update.
     */
    public final void setPanelShown(boolean shown, boolean forcePinned)
    {
        // Switching is allowed only when policy enables it, view mode 29 is used only on device
        // type 1, modes 30 to 32 are excluded, and type-6 documents are limited to edition 2.
        // updatePanelState applies the exact opposite test, so change both together.
        if( MdmVendorPolicy.isPanelSwitchEnabled()
                && ( fragment.getDocumentConfig().getViewMode() != 29
                    || PlatformUtil.getDeviceType() == 1 )
                    && fragment.getDocumentConfig().getViewMode() != 32
                    && fragment.getDocumentConfig().getViewMode() != 30
                    && fragment.getDocumentConfig().getViewMode() != 31
                    && ( fragment.getDocumentConfig().getDocType() != 6
                    || PlatformUtil.getEditionType() == 2 ) )
        {
            // Pinning sets the child with no animation and returns before any button is updated.
            // It also records panelState and sets reverseAnimation so the next animated switch
            // uses the reverse slides after a pin to hidden.
            if(forcePinned)
            {
                panelState = shown ? 1 : 0;
                reverseAnimation = !shown;
                actionBarSwitcher.setDisplayedChild(shown ? 1 : 0);
                return;
            }


            // Should it be animated?
            boolean doAnimation = actionBarSwitcher.getDisplayedChild() == 0 && shown;
            // Animates only when the bar is really changing: child 0 with shown true goes to child
            // 1, and child 1 with shown false goes back. Any other pair is already in place and
            // only unblocks touches.
            doAnimation = (actionBarSwitcher.getDisplayedChild() == 1 && !shown) ? true : doAnimation;

            if( doAnimation)
            {
                if( reverseAnimation )
                {
                    actionBarSwitcher.setInAnimation( activity, R.anim.slide_in_reverse);
                    actionBarSwitcher.setOutAnimation( activity, R.anim.slide_out_reverse);
                }
                else
                {
                    actionBarSwitcher.setInAnimation( activity, R.anim.slide_in);
                    actionBarSwitcher.setOutAnimation( activity, R.anim.slide_out);
                }

                // Both animations of the pair get the shared animationListener, which is separate
                // from this class's help-animation callbacks.
                actionBarSwitcher.getInAnimation().setAnimationListener( animationListener);
                actionBarSwitcher.getOutAnimation().setAnimationListener( animationListener);

                if( shown	)
                    actionBarSwitcher.showNext();
                else
                    actionBarSwitcher.showPrevious();

                // The fragment is told the new bar state right after the switch starts, without
                // waiting for the slide to end.
                fragment.setActionBarHidden(!shown );
            }
            else
                this.resetActionBar();
        }
        else
        {
            // When switching is not allowed the switcher is forced to child 0. A pin returns here;
            // otherwise the action bar is marked hidden and shown is forced false, so the top-bar
            // setup below runs.
            actionBarSwitcher.setDisplayedChild( 0 );
            this.resetActionBar();

            if(forcePinned)
                return;

            fragment.setActionBarHidden(true);
            shown = false;
        }

        // Then update the panel's buttons accordingly
        int nEditMode = fragment.getDocumentConfig().getViewMode();

        // Edit is first made visible if sharing is enabled. Modes 1, 3 and 5 without view-mode
        // sharing, and modes 16 and 29, then hide it; later GONE calls override the earlier
        // VISIBLE.
        if( shown)
        {
            if (MdmVendorPolicy.isShareEnabled()) {
                this.editButton.setVisibility(View.VISIBLE );
            }

            switch (nEditMode) {
                case 1:
                case 3:
                case 5:
                    if (!MdmVendorPolicy.isShareAllowedInViewMode()) {
                        this.editButton.setVisibility(View.GONE);
                    }
                    break;

                case 16:
                case 29:
                    this.editButton.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }

            this.insertMenuButton.setVisibility(View.VISIBLE );
            this.closeButton.setVisibility(View.VISIBLE );
            this.bottomTopButton.setVisibility(View.GONE );
            this.bottomButtonLayout.requestLayout();
        }
        else
        {
            // The share button follows the same pattern: it is shown when both share policies and
            // share visibility allow it, then hidden by a disallowed share button, by view modes
            // 1, 3 and 5 without permission, or by modes 16 and 29 to 32.
            this.setTitleVisible(true);

            if(MdmVendorPolicy.isShareEnabled() && MdmVendorPolicy.isShareTemplateEnabled() ) {
                if (MdmVendorPolicy.isShareVisible()) {
                    this.topShareButton.setVisibility(View.VISIBLE);
                }
            }

            if( !MdmVendorPolicy.isShareButtonAllowed()) {
                this.topShareButton.setVisibility(View.GONE);
            }

            switch( nEditMode)
            {
                case 1:
                case 3:
                case 5:
                    if(!MdmVendorPolicy.isShareAllowedInViewMode()) {
                        this.topShareButton.setVisibility(View.GONE);
                    }
                    break;

                case 16:
                case 29:
                case 30:
                case 31:
                case 32:
                    this.topShareButton.setVisibility(View.GONE);
                    break;
            }

            this.topMenuButton.setVisibility(View.VISIBLE );
            this.topSearchButton.setVisibility(View.VISIBLE );
            this.topButtonLayout.requestLayout();
        }

        // Request view focus
        ((EvBaseViewerFragment)fragment).requestViewFocus();

        // Selection marks set by showMenuPopup are cleared here, so no menu button stays
        // highlighted after the bar changes state. The focus call above needs the fragment to be
        // an EvBaseViewerFragment.
        this.leftMenuButton.setSelected(false);
        this.rightMenuButton.setSelected(false);
        this.topMenuButton.setSelected(false);
        this.topSearchButton.setSelected(false);

        this.bottomLeftMenuButton.setSelected(false);
        this.bottomRightMenuButton.setSelected(false);
        this.insertMenuButton.setSelected(false);
        this.editButton.setSelected(false);

        this.closeButton.setSelected(false );

        // Nothing is posted once the document config reports finished. The runnable is queued on
        // the root view, so it runs after this call returns.
        if( !fragment.getDocumentConfig().isFinished())
        {
            if( topCloseButton.isSelected() )
            {
                topCloseButton.setSelected(false);
                editButton.setVisibility( View.VISIBLE);
            }

            rootLayout.post( new ToolbarPositionRunnable( this, shown) );
        }
    }

    /**
     * Overridable factory; showMenuPopup calls it on every use, passing the popupClickListener
     * current at that moment.
     */
    public ActionBarMenuPopup createMenuPopup(View anchorView)
    {
        return new ActionBarMenuPopup(fragment, anchorView, popupClickListener);
    }

    /**
     * Builds a popup, sets its menu mode from the anchor's id, and marks the matching button
     * selected. The popup is returned, not shown, and setPanelShown clears the selection marks
     * later.
     */
    public final ActionBarMenuPopup showMenuPopup(View anchorView)
    {
        final int buttonID = anchorView.getId();

        // 각 버튼의 타입별 팝업을 보여준다.
        currentPopup = this.createMenuPopup(anchorView);
        // A new popup replaces currentPopup on every call. An ID matching none of these branches
        // gets a popup with no setMode call.
        if ( buttonID == R.id.actionbar_left_menu )
        {
            currentPopup.setMode(ActionBarMenu.LEFT_MENU, anchorView);
            // Whichever left button was tapped, the bottom left button is the one marked selected.
            this.bottomLeftMenuButton.setSelected(true);
        }
        else if(buttonID == R.id.actionbar_right_menu )
        {
            currentPopup.setMode(ActionBarMenu.RIGHT_MENU, anchorView);
            if( this.bottomRightMenuButton != null && this.bottomRightMenuButton.isShown())
                this.bottomRightMenuButton.setSelected(true);
            else if( this.rightMenuButton != null && this.rightMenuButton.isShown())
                this.rightMenuButton.setSelected(true);
        }
        else if( buttonID == R.id.actionbar_menu )
        {
            // The menu button holds the right menu, as the action bar's own (ActionBarPanel.showPopup).
            currentPopup.setMode(ActionBarMenu.RIGHT_MENU, anchorView);
        }
        else if( buttonID == R.id.actionbar_user_option )
        {
            currentPopup.setMode(ActionBarMenu.USER_OPTION_MENU, anchorView);

            if( this.bottomUserOptionButton != null && this.bottomUserOptionButton.isShown())
                this.bottomUserOptionButton.setSelected(true);
            else if( this.userOptionButton != null && this.userOptionButton.isShown())
                this.userOptionButton.setSelected(true);
        }
        else if( buttonID == R.id.actionbar_insert )
        {
            currentPopup.setMode(ActionBarMenu.INSERT_MENU, anchorView);
            this.insertMenuButton.setSelected(true);
        }



        // The outside-touchable flag is applied for every button id, including ids that got no
        // setMode call.
        currentPopup.setOutsideTouchable( true);

        // Opening the insert menu removes the edit button's selection. The edit id, which matched
        // none of the mode branches above, marks edit selected and asks the popup to lay out its
        // items.
        if( buttonID == R.id.actionbar_insert )
        {
            if( editButton != null)
                this.editButton.setSelected(false);
        }
        else if( buttonID == R.id.actionbar_edit )
        {
            this.editButton.setSelected(true);
            currentPopup.layoutItems();
        }

        return currentPopup;
    }

    /**
     * Only bottom-bar buttons reach this listener. Returning true consumes the long press once a
     * tooltip is shown; ids with no tooltip, such as the user-option button, return false so the
     * press is not consumed.
     */
    @Override
    public boolean onLongClick(View view)
    {
        boolean tooltipShown = true;
        final int viewID = view.getId();

        if( viewID == R.id.actionbar_left_menu) {
            TooltipUtil.showTooltip(this.activity,
                    bottomLeftMenuButton, R.string.tooltip_left_menu);
        } else if( viewID == R.id.actionbar_undo ) {
            TooltipUtil.showTooltip( this.activity,
                    this.undoButton, R.string.tooltip_undo);
        } else if( viewID == R.id.actionbar_redo) {
            TooltipUtil.showTooltip(this.activity,
                    redoButton, R.string.tooltip_redo);
        } else if( viewID == R.id.actionbar_edit) {

            // With menuMode 0 the edit tooltip depends on the fragment's read-only state; in any
            // other mode a single mode tooltip is shown.
            if( this.menuMode == 0 ) {
                if( !fragment.isReadOnlyMode()) {
                    TooltipUtil.showTooltip(this.activity,
                            editButton, R.string.tooltip_edit_on);
                } else {
                    TooltipUtil.showTooltip(this.activity,
                            editButton, R.string.tooltip_edit_off);
                }
            } else {
                TooltipUtil.showTooltip(this.activity,
                        editButton, R.string.tooltip_edit_mode);
            }
        } else if( viewID == R.id.actionbar_insert) {
            TooltipUtil.showTooltip(this.activity,
                    insertMenuButton, R.string.tooltip_insert);
        } else if( viewID == R.id.actionbar_close) {
            TooltipUtil.showTooltip(this.activity,
                    closeButton, R.string.tooltip_close);
        } else if( viewID == R.id.actionbar_right_menu) {
            if( this.menuMode == 0 ) {
                TooltipUtil.showTooltip(this.activity,
                        bottomRightMenuButton, R.string.tooltip_more);
            } else {
                TooltipUtil.showTooltip(this.activity,
                        bottomRightMenuButton, R.string.tooltip_more_mode);
            }
        } else {
            tooltipShown = false;
        }

        return tooltipShown;
    }


    /**
     * Reapplies the reading direction only if it changed, tells the engine, and rebuilds the
     * toast. With a null activity the direction check is skipped, but the inflate below still
     * dereferences it.
     */
    public void onLocaleChanged()
    {
        boolean isHebrew = false;

        if( this.activity != null )
        {
            // Check if Layout Direction is Right To Left
            isHebrew = DisplayUtil.isRtlLocale(this.activity.getResources().getConfiguration().locale);

            // isRtl is compared first because applyLayoutDirection reverses children on every
            // call; calling it again for the same locale would undo the order.
            if (this.isRtl != isHebrew) {
                applyLayoutDirection( isHebrew );
            }
        }

        this.fragment.execute(EngineEvent.eOnLocaleChangedEditPanel, 0, 0, 0, 0, new Object[]{0});

        // A freshly inflated view resolves its resources against the current configuration, which
        // is why the toast is built again.
        View customToastroot = this.activity.getLayoutInflater().inflate(R.layout.custom_toast, null, false);

        this.toast = new Toast(activity);
        this.toast.setView(customToastroot);
        this.toast.setDuration(Toast.LENGTH_SHORT);
    }



    /**
     * Picks the reverse slide pair for the next animated switch. Within this class it changes only
     * when setPanelShown pins the panel.
     */
    public boolean reverseAnimation;


    /**
     * Sends the show-edit-panel event with the type in the first integer argument;
     * hideComponentAndNotify passes 1, 2 or 3.
     */
    public final void notifyShowEditPanel(int nType) {
        this.fragment.execute(EngineEvent.eOnShowEditPanel, nType, 0, 0, 0, new Object[]{0});
    }

    public final void setLeftMenuIcon( int iconID )
    {
        this.bottomLeftMenuButton.setImageResource(iconID);
    }

    /**
     * Shows or hides an item of the bar; ids the bar does not hold are ignored.
     */
    public final void setItemVisible( int itemId, boolean visible )
    {
        View item = this.rootLayout.findViewById( itemId );
        if( item != null )
            item.setVisibility( visible ? View.VISIBLE : View.GONE );
    }

    /**
     * Only the bottom overflow strip is affected; the top one stays as the constructor left it.
     */
    public final void setOverflowVisible( boolean visible )
    {
        if( visible )
        {
            this.bottomOverflowLayout.setVisibility(View.VISIBLE );
        }
        else
        {
            this.bottomOverflowLayout.setVisibility(View.GONE );
        }
    }

    public final void setCloseEnabled( boolean enabled )
    {
        this.closeButton.setEnabled(enabled);
    }

    /**
     * These setters replace whatever listener the button had, since a View holds a single
     * OnClickListener.
     */
    public final void setEditClickListener( View.OnClickListener listener )
    {
        this.editButton.setOnClickListener( listener);
    }

    public final void setUndoClickListener( View.OnClickListener listener )
    {
        this.undoButton.setOnClickListener( listener);
    }

    public final void setRedoClickListener( View.OnClickListener listener )
    {
        this.redoButton.setOnClickListener( listener);
    }

    public final void setCloseClickListener( View.OnClickListener listener )
    {
        this.closeButton.setOnClickListener( listener );
    }

    public final void setSearchClickListener( View.OnClickListener listener )
    {
        this.topSearchButton.setOnClickListener( listener );
    }

    public final void setShareClickListener( View.OnClickListener listener )
    {
        this.topShareButton.setOnClickListener( listener );
    }

    public final void setToolbarClickListener( View.OnClickListener listener)
    {
        // The top bar's menu buttons carry the same ids as the bottom ones (showMenuPopup tells them by id).
        this.leftMenuButton.setOnClickListener( listener );
        this.rightMenuButton.setOnClickListener( listener );
        this.topMenuButton.setOnClickListener( listener );
        this.bottomLeftMenuButton.setOnClickListener( listener );
        this.bottomRightMenuButton.setOnClickListener( listener );

        // bottomUserOptionButton exists only under this policy, matching the constructor, so the
        // guard keeps the call off a null field.
        if( MdmVendorPolicy.isUserOptionEnabled() )
        {
            this.bottomUserOptionButton.setOnClickListener(listener);
        }

        this.insertMenuButton.setOnClickListener( listener );
    }

    public final void enableLeftButtons()
    {
        this.leftMenuButton.setEnabled( true );
        this.rightMenuButton.setEnabled( true );
    }

    public final boolean isRightMenuShown()
    {
        return this.bottomRightMenuButton.isShown();
    }

    /**
     * Focusability follows the enabled state, so key navigation skips a disabled undo or redo
     * button. The enabled flags are what isUndoRedoDisabled and requestDefaultFocus read.
     */
    public final void setUndoEnabled( boolean enabled )
    {
        this.undoButton.setEnabled( enabled );
        this.undoButton.setFocusable( enabled );
    }

    public final void setRedoEnabled( boolean enabled )
    {
        this.redoButton.setEnabled( enabled );
        this.redoButton.setFocusable( enabled );
    }

    /**
     * The listener is stored and set on every top and bottom button, the title and both overflow
     * strips. The user-option buttons are not included.
     */
    public final void setKeyListener( View.OnKeyListener l )
    {
        keyListener = l;

        leftMenuButton.setOnKeyListener( keyListener );
        rightMenuButton.setOnKeyListener( keyListener );

        topSearchButton.setOnKeyListener( keyListener );
        topMenuButton.setOnKeyListener( keyListener );
        topShareButton.setOnKeyListener( keyListener );
        overflowLayout.setOnKeyListener( keyListener );
        topUndoButton.setOnKeyListener( keyListener );
        topRedoButton.setOnKeyListener( keyListener );
        bottomTopButton.setOnKeyListener( keyListener );
        titleText.setOnKeyListener( keyListener );
        bottomLeftMenuButton.setOnKeyListener( keyListener );
        bottomRightMenuButton.setOnKeyListener( keyListener );
        bottomOverflowLayout.setOnKeyListener( keyListener );
        undoButton.setOnKeyListener( keyListener );
        redoButton.setOnKeyListener( keyListener );
        editButton.setOnKeyListener( keyListener );
        insertMenuButton.setOnKeyListener( keyListener );
        closeButton.setOnKeyListener( keyListener );

        topCloseButton.setOnKeyListener( keyListener );
    }

    /**
     * Unlike disableMainButtons, this also sets buttonsDisabled, which makes updatePanelState
     * treat the panel as hidden.
     */
    public final void disableEditButtons()
    {
        this.buttonsDisabled = true;
        this.editButton.setEnabled( false );
        this.editButton.setFocusable( false );
        this.insertMenuButton.setEnabled( false );
        this.insertMenuButton.setFocusable( false );
        this.closeButton.setEnabled( false );
        this.closeButton.setFocusable( false );
    }

    public final void enableEditButtons()
    {
        this.buttonsDisabled = false;
        this.editButton.setEnabled( true );
        this.editButton.setFocusable( true );
        this.insertMenuButton.setEnabled( true );
        this.insertMenuButton.setFocusable( true );
        this.closeButton.setEnabled( true );
        this.closeButton.setFocusable( true );
    }

    /**
     * Returns true only for the three ids handled here, each of which hides the component panel
     * and sends its own edit-panel type. Every other id, and any click while the insert popup is
     * current, returns false for the caller.
     */
    public final boolean onButtonClick(View b)
    {
        boolean result = true;

        // The insert menu's items are its own (17 inserts a chart, 96 a hyperlink): they go back to
        // the caller.
        if( currentPopup != null && currentPopup.mode == ActionBarMenu.INSERT_MENU )
            return false;

        // 17 sends type 1, 96 sends type 2 and 8228 sends type 3.
        switch( b.getId() )
        {
            case 17:
                this.hideComponentAndNotify(1);
                break;

            case 96:
                this.hideComponentAndNotify(2);
                break;

            case 8228:
                this.hideComponentAndNotify(3);
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Focusable is set before focus is requested, since a non-focusable view ignores requestFocus.
     * requestFocusFromTouch also works while the window is in touch mode.
     */
    public final void focusRightMenu( boolean focused )
    {
        if( focused )
        {
            this.bottomRightMenuButton.setFocusable(true);
            this.bottomRightMenuButton.requestFocus();
            this.bottomRightMenuButton.requestFocusFromTouch();
        }
        else
            this.bottomRightMenuButton.clearFocus();
    }

    /**
     * Read by onLongClick and getMode; nothing else in this class changes menuMode.
     */
    public final void setMode( int mode )
    {
        this.menuMode = mode;
    }

    /**
     * Works out whether the panel should be shown and passes that to setPanelShown without
     * pinning. BWP protection can return early with true.
     */
    public final void updatePanelState()
    {
        // Shown only when the panel was last pinned as shown and the edit buttons are not
        // disabled.
        boolean panelShown = this.panelState == 1 && !this.buttonsDisabled;

        // These are the cases in which setPanelShown refuses to switch; clearing the flag here
        // keeps both methods in agreement.
        if( ( this.fragment.getDocumentConfig().getDocType() == 6 && PlatformUtil.getEditionType() != 2 )
                || ( this.fragment.getDocumentConfig().getViewMode() == 29 && PlatformUtil.getDeviceType() != 1 )
                || this.fragment.getDocumentConfig().getViewMode() == 30
                || this.fragment.getDocumentConfig().getViewMode() == 31
                || this.fragment.getDocumentConfig().getViewMode() == 32 )
        {
            panelShown = false;
        }

        // With BWP protection the panel may be shown even when the checks above cleared
        // panelShown. setPanelShown's own gate still applies after that.
        if( MdmVendorPolicy.isBwpProtectionEnabled() ) {
            int nStatusInfo = EvInterface.getInterface().IGetBWPProtectStatusInfo();
            boolean bReadOnlyFile = false;

            // A writability check is made only for status 0; a file that exists but is not
            // writable is treated as read-only and skips the forced show.
            if( nStatusInfo == 0 ) {
                SecureFileTree file = new SecureFileTree( this.fragment.getDocumentConfig().getFilePath() );
                if( file.exists() == true && file.canWrite() == false ) {
                    bReadOnlyFile = true;
                }
            }

            if(bReadOnlyFile == false) {
                boolean bShowPanel;
                // Takes the text after the last dot: "/docs/a.b.docx" gives "docx". With no dot,
                // lastIndexOf returns -1, so the whole path is used; "/my.dir/readme" gives
                // "dir/readme".
                String extension = this.fragment.getDocumentConfig().getFilePath().substring( this.fragment.getDocumentConfig().getFilePath().lastIndexOf(".") + 1 );
                // Encrypted formats show the panel only when no saved password was used.
                if( PlatformUtil.isEncryptedFormat( extension ) ) {
                    bShowPanel = !PasswordFragment.useSavedPassword;
                } else {
                    // 0x04, 0x20 권한이 모두 없을 때 패널을 보여준다.
                    bShowPanel = ((nStatusInfo & 0x04 ) != 0x04 &&
                            (nStatusInfo & 0x20 ) != 0x20);
                }

                // For other formats the panel is shown when neither bit is set. Status 0x01
                // passes; 0x24 has both bits set and falls through to panelShown.
                if( bShowPanel ) {
                    setPanelShown( true, false );
                    return;
                }
            }
        }

        this.setPanelShown( panelShown , false);
    }

    /**
     * Bit 2 of the editor's status enables undo and bit 1 enables redo: status 3 enables both, 2
     * undo only, 0 neither. The status is read separately for each bit.
     */
    public final void refreshUndoRedoState() {
        if( (EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 2) == 2  )
            this.setUndoEnabled(true);
        else
            this.setUndoEnabled(false);

        if( (EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 1) == 1 )
            this.setRedoEnabled(true);
        else
            this.setRedoEnabled(false);

        // The overflow strip, and on small portrait screens the title, follow whether any history
        // step is available; with both disabled the panel is treated as not visible.
        if( this.isUndoRedoDisabled())
            setPanelVisible(false);
        else
            setPanelVisible(true);
    }

    /**
     * Reads the buttons' enabled flags, so it reflects the last setUndoEnabled and setRedoEnabled
     * calls, not the engine directly.
     */
    public final boolean isUndoRedoDisabled()
    {
        return !this.undoButton.isEnabled() && !this.redoButton.isEnabled();
    }

    public final boolean isUndoEnabled()
    {
        return this.undoButton.isEnabled();
    }

    public final void setTitleVisible(boolean visible)
    {
        if( visible)
            this.titleText.setVisibility(View.VISIBLE);
        else
            this.titleText.setVisibility(View.GONE);
    }

    public final void clearDefaultFocus() {
        this.rightMenuButton.clearFocus();
    }

    /**
     * Focus goes to the first enabled of undo and redo, and otherwise to edit, whatever edit's
     * state.
     */
    public final void requestDefaultFocus() {
        if( this.undoButton.isEnabled() )
            this.undoButton.requestFocus();
        else if( this.redoButton.isEnabled() )
            this.redoButton.requestFocus();
        else
            this.editButton.requestFocus();
    }

    /**
     * true is sent to the engine as 1 and false as 0.
     */
    public final void hideComponentPanel(boolean hide)
    {
        int nHideHOComponentPanel = ((hide) ? 1 : 0);
        this.fragment.execute(EngineEvent.eOnHideComponentEditPanel, nHideHOComponentPanel, 0, 0, 0, new Object[]{0});
    }

    public final void hideEditPanel()
    {
        this.fragment.execute(EngineEvent.eOnHideEditPanel, 0, 0, 0, 0, new Object[]{0});
    }

    /**
     * Unblocks the touches the constructor blocked; the null check covers a call made before the
     * switcher is found.
     */
    public final void resetActionBar() {

        if(actionBarSwitcher != null)
            actionBarSwitcher.setTouchBlocked(false);
    }

    /**
     * Disables and unfocuses edit, insert and close but leaves buttonsDisabled alone, so
     * updatePanelState is not affected.
     */
    public final void disableMainButtons()
    {
        this.editButton.setEnabled(false );
        this.editButton.setFocusable(false );
        this.insertMenuButton.setEnabled( false );
        this.insertMenuButton.setFocusable( false );
        this.closeButton.setEnabled( false );
        this.closeButton.setFocusable( false );
    }

    /**
     * Besides edit, insert and close, this also re-enables the top right menu button, which
     * disableMainButtons never disabled.
     */
    public final void enableMainButtons()
    {
        this.editButton.setEnabled(true );
        this.editButton.setFocusable( true );
        this.insertMenuButton.setEnabled( true );
        this.insertMenuButton.setFocusable( true );

        this.closeButton.setEnabled( true );
        this.closeButton.setFocusable( true );

        this.rightMenuButton.setFocusable(true);
        this.rightMenuButton.setEnabled(true);
    }

    public final int getMode()
    {
        return this.menuMode;
    }

    /**
     * Takes effect only for popups built after this call, because createMenuPopup passes the
     * listener when it builds the popup.
     */
    public final void setPopupClickListener( View.OnClickListener listener )
    {
        this.popupClickListener = listener;
    }

    /**
     * Runs for the help animation. An animation of exactly 499 ms gets the spacer resize step;
     * every end, of any length, schedules the hide one second later.
     */
    @Override
    public void onAnimationEnd(Animation arg0)
    {
        // 첫 단계 애니메이션이 끝나면 Spacer 넓이를 다시 계산한다.
        if( arg0.getDuration() == 499)
        {
            // The arrow is hidden while the spacer at index 0 changes width, then shown again, so
            // it reappears at its new place.
            View childView = animLayout.getChildAt(1);
            childView.setVisibility(View.GONE);

            // The widths swap from the start: 75% of the parent's width when the panel is allowed
            // and 15% otherwise, which is 750 or 150 px for a 1000 px parent.
            childView = animLayout.getChildAt(0);
            int width = 0;

            if( isPanelAllowed(AppPreferences.getInstance().getBooleanKey( activity, AppPreferences.KeySet.KEY_VIEW_MODE, true)) )
                width = (int) ((0.75) * ( (View)animLayout.getParent() ).getWidth() );
            else
                width = (int) ((0.15) * ( (View)animLayout.getParent() ).getWidth() );

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( width , LinearLayout.LayoutParams.MATCH_PARENT);
            childView.setLayoutParams( params);

            childView = animLayout.getChildAt(1);
            childView.setVisibility(View.VISIBLE);
        }

        // Handler() binds to the looper of the calling thread, here the UI thread that delivers
        // animation callbacks, so HideAnimLayoutRunnable runs there after 1000 ms.
        new Handler().postDelayed( new HideAnimLayoutRunnable(this), 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // animLayout is made visible only when the animation starts, and HideAnimLayoutRunnable is
        // queued only after it ends.
        animLayout.setVisibility(View.VISIBLE);
    }
}
