package com.privenex.document.slide;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationEffectType;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.engine.api.animation.AnimationPresetClass;
import com.privenex.engine.api.animation.AnimationStartMode;
import com.privenex.engine.api.animation.FractionAmount;
import com.privenex.engine.api.animation.RotationAmount;
import com.privenex.engine.api.animation.ShapeType;
import com.privenex.engine.api.animation.SpokeCount;
import com.privenex.engine.api.animation.TextSizeLevel;
import com.privenex.engine.api.animation.TransitionDirection;
import com.privenex.engine.api.animation.TransitionOption;
import com.privenex.engine.api.animation.ZoomOrigin;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Screen for choosing and adding a slide animation. Effect buttons, option buttons and the effect,
 * direction and timing state are all held here, and the class acts as its own listener for radio,
 * action bar, drawing and editor events.
 */
public class SlideAnimationAddActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener, ActionBarListener, BitmapDrawer, E.EV_SLIDESHOW_PLAY_TYPE, EvListener.PptEditorListener {

    /**
     * Each message code is one more than the one before, so the codes run 1 to 7. A new code must
     * go at the end of the chain, or it will take a value another code already uses.
     */
    public final static int MSG_NORMAL_VIEW_MODE    = 1;
    public final static int MSG_GL_VIEW_MODE        = MSG_NORMAL_VIEW_MODE  +1;
    public final static int MSG_START_SLIDE_SHOW    = MSG_GL_VIEW_MODE      +1;
    public final static int MSG_PLAY_SLIDE_SHOW     = MSG_START_SLIDE_SHOW  +1;
    public final static int MSG_CHANGE_SET          = MSG_PLAY_SLIDE_SHOW   +1;
    public final static int MSG_PAGE_SET            = MSG_CHANGE_SET        +1;
    public final static int MSG_PAGE_NEXT           = MSG_PAGE_SET          +1;

    /**
     * Static, so one lock object is shared by every instance of this activity.
     */
    private static Object mEvLock = new Object();

    int mSlideShowStartPage = 1;

    EvInterface mEvInterface = null;
    private boolean mIsCreateMode = true;

    private int mAnimationIndex = 0;
    
    protected LinearLayout mRootView = null;
    
    private ImageButton ani_enterance_01 = null;
    private ImageButton ani_enterance_02 = null;
    private ImageButton ani_enterance_03 = null;
    private ImageButton ani_enterance_04 = null;
    private ImageButton ani_enterance_05 = null;
    private ImageButton ani_enterance_06 = null;
    private ImageButton ani_enterance_07 = null;
    private ImageButton ani_enterance_08 = null;
    private ImageButton ani_enterance_09 = null;
    private ImageButton ani_enterance_10 = null;
    private ImageButton ani_enterance_11 = null;
    private ImageButton ani_enterance_12 = null;
    private ImageButton ani_enterance_13 = null;

    private ImageButton ani_emphasis_01 = null;
    private ImageButton ani_emphasis_02 = null;
    private ImageButton ani_emphasis_03 = null;
    private ImageButton ani_emphasis_04 = null;
    private ImageButton ani_emphasis_05 = null;
    private ImageButton ani_emphasis_06 = null;
    private ImageButton ani_emphasis_07 = null;
    private ImageButton ani_emphasis_08 = null;
    private ImageButton ani_emphasis_09 = null;
    private ImageButton ani_emphasis_10 = null;
    private ImageButton ani_emphasis_11 = null;
    private ImageButton ani_emphasis_12 = null;
    private ImageButton ani_emphasis_13 = null;
    private ImageButton ani_emphasis_14 = null;
    private ImageButton ani_emphasis_15 = null;
    private ImageButton ani_emphasis_16 = null;
    private ImageButton ani_emphasis_17 = null;
    private ImageButton ani_emphasis_18 = null;
    private ImageButton ani_emphasis_19 = null;

    private ImageButton ani_exit_01 = null;
    private ImageButton ani_exit_02 = null;
    private ImageButton ani_exit_03 = null;
    private ImageButton ani_exit_04 = null;
    private ImageButton ani_exit_05 = null;
    private ImageButton ani_exit_06 = null;
    private ImageButton ani_exit_07 = null;
    private ImageButton ani_exit_08 = null;
    private ImageButton ani_exit_09 = null;
    private ImageButton ani_exit_10 = null;
    private ImageButton ani_exit_11 = null;
    private ImageButton ani_exit_12 = null;
    private ImageButton ani_exit_13 = null;
    
    private ImageButton ani_route_01 = null;
    private ImageButton ani_route_02 = null;
    private ImageButton ani_route_03 = null;
    private ImageButton ani_route_04 = null;
    private ImageButton ani_route_05 = null;
    
    /**
     * These stay null until a selection is made, so code reading them must allow for null.
     */
    private ImageButton mPrevSelectedBtn = null;
    private ImageButton mPrevSelectedOptBtn = null;
    private ImageButton mPrevSelectedOptBtn2 = null;
    
    /**
     * Eight option layout ids.
     */
    static final int OPTION_LAYOUT[] =
    {
            ViewIds.option_layout_01,
            ViewIds.option_layout_02,
            ViewIds.option_layout_03,
            ViewIds.option_layout_04,
            ViewIds.option_layout_05,
            ViewIds.option_layout_06,
            ViewIds.option_layout_07,
            ViewIds.option_layout_08
    };
    
    /**
     * BUTTONS and OPTION_TEXT each hold 44 ids in the same order. The effect button at an index
     * goes with the text view at that same index.
     */
    static final int BUTTONS[] =
        {
            ViewIds.effect_button_01, ViewIds.effect_button_02, ViewIds.effect_button_03, ViewIds.effect_button_04, ViewIds.effect_button_05, ViewIds.effect_button_06, ViewIds.effect_button_07, ViewIds.effect_button_08, ViewIds.effect_button_09, ViewIds.effect_button_10, ViewIds.effect_button_11, ViewIds.effect_button_12, ViewIds.effect_button_13,
            ViewIds.effect_button_14, ViewIds.effect_button_15, ViewIds.effect_button_16, ViewIds.effect_button_17, ViewIds.effect_button_18, ViewIds.effect_button_19, ViewIds.effect_button_20, ViewIds.effect_button_21, ViewIds.effect_button_22, ViewIds.effect_button_23, ViewIds.effect_button_24, ViewIds.effect_button_25, ViewIds.effect_button_26, ViewIds.effect_button_27, ViewIds.effect_button_28, ViewIds.effect_button_29, ViewIds.effect_button_30, ViewIds.effect_button_31, ViewIds.effect_button_32, ViewIds.effect_button_33, ViewIds.effect_button_34, ViewIds.effect_button_35, ViewIds.effect_button_36, ViewIds.effect_button_37, ViewIds.effect_button_38, ViewIds.effect_button_39,
            ViewIds.effect_button_40, ViewIds.effect_button_41, ViewIds.effect_button_42, ViewIds.effect_button_43, ViewIds.effect_button_44,
        };
    
    /**
     * 49 option button ids. mOptionButton is sized from this array's length, so adding or removing
     * an id here resizes that array too.
     */
    static final int OPTION_BUTTONS[] =
        {
            ViewIds.option_button_01, ViewIds.option_button_02, ViewIds.option_button_03, ViewIds.option_button_04, ViewIds.option_button_05, ViewIds.option_button_06, ViewIds.option_button_07, ViewIds.option_button_08, ViewIds.option_button_09, ViewIds.option_button_10, ViewIds.option_button_11, ViewIds.option_button_12, ViewIds.option_button_13, ViewIds.option_button_14, ViewIds.option_button_15, ViewIds.option_button_16, ViewIds.option_button_17, ViewIds.option_button_18,
            ViewIds.option_button_19, ViewIds.option_button_20, ViewIds.option_button_21, ViewIds.option_button_22, ViewIds.option_button_23, ViewIds.option_button_24, ViewIds.option_button_25,
            ViewIds.option_button_26, ViewIds.option_button_27, ViewIds.option_button_28, ViewIds.option_button_29,
            ViewIds.option_button_30, ViewIds.option_button_31, ViewIds.option_button_32, ViewIds.option_button_33, ViewIds.option_button_34, ViewIds.option_button_35, ViewIds.option_button_36, ViewIds.option_button_37, ViewIds.option_button_38, ViewIds.option_button_39, ViewIds.option_button_40, ViewIds.option_button_41, ViewIds.option_button_42,
            ViewIds.option_button_43, ViewIds.option_button_44, ViewIds.option_button_45, ViewIds.option_button_46,
            ViewIds.option_button_47, ViewIds.option_button_48, ViewIds.option_button_49,
        };
    
    static final int OPTION_TEXT[] =
        {
            ViewIds.effect_text_01, ViewIds.effect_text_02, ViewIds.effect_text_03, ViewIds.effect_text_04, ViewIds.effect_text_05, ViewIds.effect_text_06, ViewIds.effect_text_07, ViewIds.effect_text_08, ViewIds.effect_text_09, ViewIds.effect_text_10, ViewIds.effect_text_11, ViewIds.effect_text_12, ViewIds.effect_text_13,
            ViewIds.effect_text_14, ViewIds.effect_text_15, ViewIds.effect_text_16, ViewIds.effect_text_17, ViewIds.effect_text_18, ViewIds.effect_text_19, ViewIds.effect_text_20, ViewIds.effect_text_21, ViewIds.effect_text_22, ViewIds.effect_text_23, ViewIds.effect_text_24, ViewIds.effect_text_25, ViewIds.effect_text_26, ViewIds.effect_text_27, ViewIds.effect_text_28, ViewIds.effect_text_29, ViewIds.effect_text_30, ViewIds.effect_text_31, ViewIds.effect_text_32, ViewIds.effect_text_33, ViewIds.effect_text_34, ViewIds.effect_text_35, ViewIds.effect_text_36, ViewIds.effect_text_37, ViewIds.effect_text_38, ViewIds.effect_text_39,
            ViewIds.effect_text_40, ViewIds.effect_text_41, ViewIds.effect_text_42, ViewIds.effect_text_43, ViewIds.effect_text_44,
        };
    
    /**
     * The same string id can appear more than once, so several buttons share one label.
     * effect_name_12 appears three times and effect_name_02 twice.
     */
    static final int OPTION_TEXT_STR[] =
        {
            StringIds.effect_name_01, StringIds.effect_name_02, StringIds.effect_name_03, StringIds.effect_name_04, StringIds.effect_name_05, StringIds.effect_name_06, StringIds.effect_name_07, StringIds.effect_name_08, StringIds.effect_name_09, StringIds.effect_name_10, StringIds.effect_name_11, StringIds.effect_name_12, StringIds.effect_name_13,
            StringIds.effect_name_14, StringIds.effect_name_15, StringIds.effect_name_16, StringIds.effect_name_12, StringIds.effect_name_17, StringIds.effect_name_18, StringIds.effect_name_19, StringIds.effect_name_20, StringIds.effect_name_21, StringIds.effect_name_22, StringIds.effect_name_23, StringIds.effect_name_24, StringIds.effect_name_25, StringIds.effect_name_26, StringIds.effect_name_27, StringIds.effect_name_28, StringIds.effect_name_29, StringIds.effect_name_30, StringIds.effect_name_31,
            StringIds.effect_name_32, StringIds.effect_name_02, StringIds.effect_name_33, StringIds.effect_name_34, StringIds.effect_name_05, StringIds.effect_name_06, StringIds.effect_name_07, StringIds.effect_name_08, StringIds.effect_name_09, StringIds.effect_name_35, StringIds.effect_name_11, StringIds.effect_name_12, StringIds.effect_name_13,
        };
    
    /**
     * 12 ids. Only the first four are option2 ids. The other eight (32 to 35 and 39 to 42) are
     * also in OPTION_BUTTONS, so the same views can be looked up through both mOptionButton and
     * mOptionButton2.
     */
    static final int OPTION2_BUTTONS[] =
        {
            ViewIds.option2_button_01, ViewIds.option2_button_02, ViewIds.option2_button_03, ViewIds.option2_button_04, ViewIds.option_button_32, ViewIds.option_button_33, ViewIds.option_button_34, ViewIds.option_button_35, ViewIds.option_button_39, ViewIds.option_button_40, ViewIds.option_button_41, ViewIds.option_button_42,
    };
    
    /**
     * Sized from the id arrays, so each slot matches the id at the same index.
     */
    private ImageButton mOptionButton[] = new ImageButton[OPTION_BUTTONS.length];
    private ImageButton mOptionButton2[] = new ImageButton[OPTION2_BUTTONS.length];

    private LinearLayout mEntrance_layout = null;
    private LinearLayout mEmphasis_layout = null;
    private LinearLayout mExit_layout = null;
    private LinearLayout mRoute_layout = null;
    
    private Button mTabEntrance = null;
    private Button mTabEmphasis = null;
    private Button mTabExit = null;
    private Button mTabRoute = null;
    
    /**
     * Fixed at two slots. Any index above 1 throws ArrayIndexOutOfBoundsException.
     */
    private LinearLayout mPrevOption[] = new LinearLayout[2];
    private LinearLayout mOptionParentView = null;
    private TextView mOption1Tv = null;
    private TextView mOption2Tv = null;
    
    private LinearLayout mOption_8_fly_layout = null;
    private LinearLayout mOption_2_fly_layout = null;
    private LinearLayout mOption_4_fly_layout = null;
    private LinearLayout mOption_split_layout = null;
    private LinearLayout mOption_shape_layout = null;
    private LinearLayout mOption_wheel_layout = null;
    private LinearLayout mOption_randombar_layout = null;
    private LinearLayout mOption_zoom_layout = null;
    private LinearLayout mOption_rotate_layout = null;
    private LinearLayout mOption_scale_layout = null;
    private LinearLayout mOption_opacity_layout = null;
    private LinearLayout mColorPaletLayout = null;
    
    SlideAnimationAddColorPalette mColorPalet = null;
    SlideAnimationPresetPopup mMenubar;
    
    private RadioGroup mGroup = null;
    private RadioButton mSelect = null;
    private RadioButton mNext_effect = null;
    private RadioButton mBefre_effect = null;

    /**
     * NONE means nothing has been chosen yet for that property.
     */
    private AnimationEffectType mAnimationType = AnimationEffectType.NONE;
    private TransitionDirection mDirectionType =TransitionDirection.NONE;
    private ShapeType mShapesType = ShapeType.NONE;
    private SpokeCount nSpokesType = SpokeCount.NONE;
    private ZoomOrigin nVanishingPointType = ZoomOrigin.NONE;
    private AnimationPresetClass nPresetType = AnimationPresetClass.NONE;
    private AnimationNodeType mPresetClassType = AnimationNodeType.NONE;
    
    AnimationEffect mPresetIDType = AnimationEffect.NONE;
    TransitionOption mPresetSubType = TransitionOption.NONE;
    /**
     * Unlike the fields around it, this does not start at NONE. It defaults to WITHEFFECT.
     */
    private AnimationStartMode nTriggerType = AnimationStartMode.WITHEFFECT;
    int nTypeCheck = 0;
        
    private int nFrameType;
    private int nFrameID;
    
    private int nIndex;
    private int nOrder;
    private int nPageNum;
    private int nMoveIndex;
    
    private int nDuration = 0;
    private int nDelay = 0;
    
    int nColor = 0;
    private FractionAmount nTransparency =FractionAmount.NONE;
    
    private TextSizeLevel nScaleX = TextSizeLevel.NONE;
    private TextSizeLevel nScaleY = TextSizeLevel.NONE;
    private RotationAmount nAngle = RotationAmount.NONE;
    
    boolean mbFinish = false;
    private final String TAG = "SlideAnimationActivity";
    protected SlideShowSurfaceView mSlideImage = null;
    protected SlideShowGLSurfaceView mSlideGLImage = null;

    /**
     * True by default, so the GL view path is the starting choice over the plain surface view.
     */
    private boolean m_bIsUseGLES = true;
    boolean mbSlideShow = false;
    
    /**
     * Field initializers run before the constructor body. This handler and the listeners below are
     * given this before the activity has finished constructing, so they must not use its state
     * until after onCreate.
     */
    Handler mHandler = new SlideAnimationAddMessageHandler(this);
    
    private SlideListener mSlideShowGLSurfaceViewListener        = new SlideAnimationAddSurfaceListener(this);
    private SlideSizeListener mSlideShowSurfaceViewListener        = new SlideAnimationAddScreenListener(this);
    
    
    Rect a_info = null;
       
    private SlideEventListener mSlideShowGLRendererListener = new SlideShowEventListener(this);

    private View.OnClickListener mPopoverListener = null;
    
    private Handler renderHandler = new SlideAnimationAddRenderHandler(this);
}
