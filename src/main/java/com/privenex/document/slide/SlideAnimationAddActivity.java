/*
 * Lets the user pick a slide animation effect, its options and its start trigger, previews each
 * choice through the SlideApi singleton, and returns the result to the calling activity as a
 * twelve-int array. onCreate inflates a layout for the current orientation and InitLayer binds
 * every view. In edit mode, getTranstionInfo then loads an existing effect and setSelectFromEngine
 * mirrors it on screen. Effect presses run through onClicks and setOptionLayout; option presses
 * run through OptionClicks or Option2Clicks into findOptionValue, which merges the two button rows
 * into the preset fields, and each of these presses ends in setPreview. The action bar event packs
 * the fields into the result, while setViewMode switches between two preview surfaces.
 */
package com.privenex.document.slide;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationEffectType;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.engine.api.animation.AnimationPresetClass;
import com.privenex.engine.api.animation.AnimationStartMode;
import com.privenex.engine.api.animation.FractionAmount;
import com.privenex.engine.api.animation.RotationAmount;
import com.privenex.engine.api.animation.ShapeType;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideTransition;
import com.privenex.engine.api.animation.SpokeCount;
import com.privenex.engine.api.animation.TextSizeLevel;
import com.privenex.engine.api.animation.TransitionDirection;
import com.privenex.engine.api.animation.TransitionOption;
import com.privenex.engine.api.animation.TransitionTiming;
import com.privenex.engine.api.animation.WaitState;
import com.privenex.engine.api.animation.ZoomOrigin;
import com.privenex.office.evengine.E.EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

/**
 * Screen for choosing and adding a slide animation. Effect buttons, option buttons and the effect,
 * direction and timing state are all held here, and the class acts as its own listener for radio,
 * action bar, drawing and editor events.
 *
 * Screen for picking an animation effect and its options; each choice is held in the enum fields
 * below, which start at NONE until a button sets them.
 *
 * Screen for picking a slide animation preset and its options. Choosing a preset swaps in that
 * preset's option panel and sets the matching labels.
 *
 * Activity that keeps the chosen effect and its parameters in the fields below and shows them on
 * two rows of image buttons. The first row is held in mOptionButton and the second in
 * mOptionButton2.
 */
public class SlideAnimationAddActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener, ActionBarListener, BitmapDrawer, E.EV_SLIDESHOW_PLAY_TYPE, EvListener.PptEditorListener {

    /**
     * The seven message codes are chained, each one more than the one before, so they run from 1
     * for MSG_NORMAL_VIEW_MODE to 7 for MSG_PAGE_NEXT. Inserting a new code in the middle of the
     * chain shifts the value of every code after it.
     */
    public final static int MSG_NORMAL_VIEW_MODE    = 1;
    public final static int MSG_GL_VIEW_MODE        = MSG_NORMAL_VIEW_MODE  +1;
    public final static int MSG_START_SLIDE_SHOW    = MSG_GL_VIEW_MODE      +1;
    public final static int MSG_PLAY_SLIDE_SHOW     = MSG_START_SLIDE_SHOW  +1;
    public final static int MSG_CHANGE_SET          = MSG_PLAY_SLIDE_SHOW   +1;
    public final static int MSG_PAGE_SET            = MSG_CHANGE_SET        +1;
    public final static int MSG_PAGE_NEXT           = MSG_PAGE_SET          +1;

    /**
     * Because it is static, this single object is shared by every instance of the activity rather
     * than created once per screen.
     */
    private static Object mEvLock = new Object();

    /**
     * Page passed to the renderer when playback starts. It defaults to 1.
     *
     * Used as slot 0 of the result only in create mode.
     */
    int mSlideShowStartPage = 1;

    /**
     * Assigned once in onCreate from EvInterface.getInterface(). onWindowFocusChanged uses it only
     * when it is non-null.
     */
    EvInterface mEvInterface = null;
    /**
     * Read from the CREATE_MODE intent extra before InitLayer runs, so the action bar command
     * chosen there already reflects it. True means a new effect, with defaults and the current
     * page in result slot 0. False means the existing effect at ANIMATION_INDEX is loaded and
     * edited.
     */
    private boolean mIsCreateMode = true;

    /**
     * Index of the effect read by getTranstionInfo.
     *
     * Used as slot 0 of the result only in edit mode.
     */
    private int mAnimationIndex = 0;
    
    /**
     * Looked up in InitLayer from slide_animation_root. Being protected, it is also reachable from
     * subclasses.
     */
    protected LinearLayout mRootView = null;
    
    /**
     * The thirteen entrance buttons are looked up in InitLayer, and setEffectView maps an engine
     * effect back to one of them. onDestroy reaches the whole window tree through the root view of
     * ani_enterance_01 to unbind drawables, so that button must stay inside this layout.
     */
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

    /**
     * InitLayer looks up only ani_emphasis_01 through ani_emphasis_13, so fields 14 to 19 keep
     * their null start value. When setEffectView picks one of them, the null check after its
     * mapping leaves no button selected and no panel shown.
     */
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

    /**
     * All thirteen exit buttons are looked up in InitLayer. In setEffectView the four shape
     * effects CIRCLE, BOX, DIAMOND and PLUS all map to ani_exit_07, mirroring the entrance row.
     */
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
    
    /**
     * Motion path buttons. setOptionLayout has no PATH branch, so pressing one of these only sets
     * the class and effect in onClicks.
     */
    private ImageButton ani_route_01 = null;
    private ImageButton ani_route_02 = null;
    private ImageButton ani_route_03 = null;
    private ImageButton ani_route_04 = null;
    private ImageButton ani_route_05 = null;
    
    /**
     * These stay null until a selection is made, so code reading them must allow for null.
     *
     * Last chosen effect button; clearSelection unselects only this one.
     *
     *  이전 선택을 초기화 하기 위한 버튼 
     */
    private ImageButton mPrevSelectedBtn = null;
    /**
     * Last chosen button in the first option row (rotation direction or scale axis); angle and
     * size presses read its id to build the combined value.
     *
     * The last option buttons selected. optionButtonReset deselects them, and either may be null.
     *
     * Button currently selected in the first option row, set when defaults are chosen.
     *
     * Set whenever setOptionValue marks a first-row button selected. If no branch matches, it
     * keeps whatever it held before.
     */
    private ImageButton mPrevSelectedOptBtn = null;
    /**
     * Last chosen button in the second option row (angle or size); direction and axis presses read
     * its id the same way.
     *
     * Button currently selected in the second option row, set only for presets with a sub-option
     * view.
     *
     * Second-row counterpart of mPrevSelectedOptBtn. Only the shape, rotate and scale panels ever
     * assign it here.
     */
    private ImageButton mPrevSelectedOptBtn2 = null;
    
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
     * This array and OPTION_TEXT each hold 44 ids numbered 01 to 44 in order, so their indexes
     * line up one to one.
     */
    static final int BUTTONS[] =
        {
            ViewIds.effect_button_01, ViewIds.effect_button_02, ViewIds.effect_button_03, ViewIds.effect_button_04, ViewIds.effect_button_05, ViewIds.effect_button_06, ViewIds.effect_button_07, ViewIds.effect_button_08, ViewIds.effect_button_09, ViewIds.effect_button_10, ViewIds.effect_button_11, ViewIds.effect_button_12, ViewIds.effect_button_13,
            ViewIds.effect_button_14, ViewIds.effect_button_15, ViewIds.effect_button_16, ViewIds.effect_button_17, ViewIds.effect_button_18, ViewIds.effect_button_19, ViewIds.effect_button_20, ViewIds.effect_button_21, ViewIds.effect_button_22, ViewIds.effect_button_23, ViewIds.effect_button_24, ViewIds.effect_button_25, ViewIds.effect_button_26, ViewIds.effect_button_27, ViewIds.effect_button_28, ViewIds.effect_button_29, ViewIds.effect_button_30, ViewIds.effect_button_31, ViewIds.effect_button_32, ViewIds.effect_button_33, ViewIds.effect_button_34, ViewIds.effect_button_35, ViewIds.effect_button_36, ViewIds.effect_button_37, ViewIds.effect_button_38, ViewIds.effect_button_39,
            ViewIds.effect_button_40, ViewIds.effect_button_41, ViewIds.effect_button_42, ViewIds.effect_button_43, ViewIds.effect_button_44,
        };
    
    /**
     * Holds 49 option button ids, with option_button_NN at index NN-1; for example,
     * option_button_32 sits at index 31. mOptionButton is sized from this array and filled in the
     * same order, so an index from findOptionButtonIndex addresses the matching button.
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
    
    /**
     * Has the same 44-entry layout as BUTTONS, numbered effect_text_01 to effect_text_44.
     */
    static final int OPTION_TEXT[] =
        {
            ViewIds.effect_text_01, ViewIds.effect_text_02, ViewIds.effect_text_03, ViewIds.effect_text_04, ViewIds.effect_text_05, ViewIds.effect_text_06, ViewIds.effect_text_07, ViewIds.effect_text_08, ViewIds.effect_text_09, ViewIds.effect_text_10, ViewIds.effect_text_11, ViewIds.effect_text_12, ViewIds.effect_text_13,
            ViewIds.effect_text_14, ViewIds.effect_text_15, ViewIds.effect_text_16, ViewIds.effect_text_17, ViewIds.effect_text_18, ViewIds.effect_text_19, ViewIds.effect_text_20, ViewIds.effect_text_21, ViewIds.effect_text_22, ViewIds.effect_text_23, ViewIds.effect_text_24, ViewIds.effect_text_25, ViewIds.effect_text_26, ViewIds.effect_text_27, ViewIds.effect_text_28, ViewIds.effect_text_29, ViewIds.effect_text_30, ViewIds.effect_text_31, ViewIds.effect_text_32, ViewIds.effect_text_33, ViewIds.effect_text_34, ViewIds.effect_text_35, ViewIds.effect_text_36, ViewIds.effect_text_37, ViewIds.effect_text_38, ViewIds.effect_text_39,
            ViewIds.effect_text_40, ViewIds.effect_text_41, ViewIds.effect_text_42, ViewIds.effect_text_43, ViewIds.effect_text_44,
        };
    
    /**
     * String ids for effect names. Several repeat: effect_name_12 appears three times, and
     * effect_name_02, 05 to 09, 11 and 13 appear twice each, so more than one slot shares a label.
     */
    static final int OPTION_TEXT_STR[] =
        {
            StringIds.effect_name_01, StringIds.effect_name_02, StringIds.effect_name_03, StringIds.effect_name_04, StringIds.effect_name_05, StringIds.effect_name_06, StringIds.effect_name_07, StringIds.effect_name_08, StringIds.effect_name_09, StringIds.effect_name_10, StringIds.effect_name_11, StringIds.effect_name_12, StringIds.effect_name_13,
            StringIds.effect_name_14, StringIds.effect_name_15, StringIds.effect_name_16, StringIds.effect_name_12, StringIds.effect_name_17, StringIds.effect_name_18, StringIds.effect_name_19, StringIds.effect_name_20, StringIds.effect_name_21, StringIds.effect_name_22, StringIds.effect_name_23, StringIds.effect_name_24, StringIds.effect_name_25, StringIds.effect_name_26, StringIds.effect_name_27, StringIds.effect_name_28, StringIds.effect_name_29, StringIds.effect_name_30, StringIds.effect_name_31,
            StringIds.effect_name_32, StringIds.effect_name_02, StringIds.effect_name_33, StringIds.effect_name_34, StringIds.effect_name_05, StringIds.effect_name_06, StringIds.effect_name_07, StringIds.effect_name_08, StringIds.effect_name_09, StringIds.effect_name_35, StringIds.effect_name_11, StringIds.effect_name_12, StringIds.effect_name_13,
        };
    
    /**
     * Holds twelve second-row ids: four option2_button ids, then option_button_32 to 35 and 39 to
     * 42, which also appear in OPTION_BUTTONS. For those eight, InitLayer's two loops find the
     * same view. For example, mOptionButton2[4] and mOptionButton[31] are both option_button_32,
     * so selecting it through either array selects one button.
     */
    static final int OPTION2_BUTTONS[] =
        {
            ViewIds.option2_button_01, ViewIds.option2_button_02, ViewIds.option2_button_03, ViewIds.option2_button_04, ViewIds.option_button_32, ViewIds.option_button_33, ViewIds.option_button_34, ViewIds.option_button_35, ViewIds.option_button_39, ViewIds.option_button_40, ViewIds.option_button_41, ViewIds.option_button_42,
    };
    
    /**
     * Sized from the id arrays, so each slot matches the id at the same index.
     *
     * Sized from OPTION_BUTTONS. setOptionValue indexes it directly with findOptionButtonIndex
     * results, so every index returned must fall inside this array and point at a non-null button.
     *
     * Filled in InitLayer; entries stay null until then.
     */
    private ImageButton mOptionButton[] = new ImageButton[OPTION_BUTTONS.length];
    /**
     * InitLayer fills the twelve slots from OPTION2_BUTTONS. findOption2ButtonIndex returns 0 to
     * 11, and 0 on a miss, so every lookup lands inside this array.
     */
    private ImageButton mOptionButton2[] = new ImageButton[OPTION2_BUTTONS.length];

    /**  입장 레이아웃*/
    private LinearLayout mEntrance_layout = null;
    /**
     * Tab content panels. setTabView, onTabclick and onRestoreInstanceState each hide all four
     * before showing one.
     */
    private LinearLayout mEmphasis_layout = null;
    private LinearLayout mExit_layout = null;
    private LinearLayout mRoute_layout = null;
    
    /**
     * Tab buttons whose selected state marks the current tab. onSaveInstanceState tests emphasis,
     * then exit, then route, so if more than one is selected, the first in that order decides the
     * saved code.
     */
    private Button mTabEntrance = null;
    private Button mTabEmphasis = null;
    private Button mTabExit = null;
    private Button mTabRoute = null;
    
    /**
     * Fixed at two slots. Any index above 1 throws ArrayIndexOutOfBoundsException.
     *
     * 옵션에서 이전에 추가된 LinearLayout View 
     *
     * Holds the option panel currently shown; setOptionLayout writes only index 0.
     *
     * Only slot 0 is read here. It is compared by identity against the layout fields to decide
     * which panel's values to reflect.
     *
     * Holds up to two option rows. Null entries are skipped when the visibility is toggled.
     */
    private LinearLayout mPrevOption[] = new LinearLayout[2];
    /**
     * Container for the option panels. setOptionLayout shows it before picking a panel, and color
     * presets hide it again in favour of the palette. clearSelection and
     * setPrevOptionVisibility(false) also hide it.
     */
    private LinearLayout mOptionParentView = null;
    /**
     * Labels above the option rows. setOptionTvView hides both, then shows one or both with text
     * chosen by nTypeCheck.
     */
    private TextView mOption1Tv = null;
    private TextView mOption2Tv = null;
    
    //-- view 기억용 주소...
    // Introduction  - Fly_in
    private LinearLayout mOption_8_fly_layout = null;
    // Introduction  - Float in
    private LinearLayout mOption_2_fly_layout = null;
    // Introduction  - Fly_In
    private LinearLayout mOption_4_fly_layout = null;
    // Introduction  - Split
    private LinearLayout mOption_split_layout = null;
    // Introduction  - Shape
    private LinearLayout mOption_shape_layout = null;
    // Introduction  - Wheel
    private LinearLayout mOption_wheel_layout = null;
    // Introduction  - Random Bar
    private LinearLayout mOption_randombar_layout = null;
    // Introduction  - Zoom
    private LinearLayout mOption_zoom_layout = null;
    // Emphasize  - Rotate
    private LinearLayout mOption_rotate_layout = null;
    // Emphasize  - Scale
    private LinearLayout mOption_scale_layout = null;
    // Emphasize  - Opacity
    private LinearLayout mOption_opacity_layout = null;
    /**
     * Palette panel for the color presets. setOptionLayout stores it in mPrevOption[0] like any
     * option panel, so onTabclick hides it and shows it again together with the option container.
     */
    private LinearLayout mColorPaletLayout = null;
    
    /**
     * Color picker. InitLayer starts it at white, and setOptionLayout's first-time path resets it
     * and copies its selection into nColor. setColorPickerView pushes nColor back into it when an
     * existing effect is restored.
     */
    SlideAnimationAddColorPalette mColorPalet = null;
    /**
     * Preset popup built in InitLayer with mPopoverListener. setPopoverItemInsert clears it and
     * refills its items for one effect.
     */
    SlideAnimationPresetPopup mMenubar;
    
    /**
     * Trigger radios: mSelect stands for CLICKEFFECT, mNext_effect for WITHEFFECT and
     * mBefre_effect for AFTETEFFECT, as both setTriggerTypeView and onChecked map them.
     */
    private RadioGroup mGroup = null;
    private RadioButton mSelect = null;
    private RadioButton mNext_effect = null;
    private RadioButton mBefre_effect = null;

    /**
     * mAnimationType is set only by getTranstionInfo. setDefaultOptionValue reads it to pick
     * mDirectionType for the eight-direction panel, so in create mode, where it stays NONE, that
     * branch changes nothing.
     */
    private AnimationEffectType mAnimationType = AnimationEffectType.NONE;
    private TransitionDirection mDirectionType =TransitionDirection.NONE;
    /**
     * Shape, spoke count, zoom origin and node type are filled by getTranstionInfo, and
     * resetOptionValue clears the first three. Neither setPreview nor the result array carries any
     * of these four.
     */
    private ShapeType mShapesType = ShapeType.NONE;
    private SpokeCount nSpokesType = SpokeCount.NONE;
    private ZoomOrigin nVanishingPointType = ZoomOrigin.NONE;
    private AnimationPresetClass nPresetType = AnimationPresetClass.NONE;
    /**
     * Stays NONE until setOptionLayout matches a preset.
     *
     * Defaults report NONE for class, effect and option, and WITHEFFECT as the trigger, if the
     * user confirms without changing them.
     */
    private AnimationNodeType mPresetClassType = AnimationNodeType.NONE;
    
    /**
     * Besides naming the effect, this value decides how direction buttons are read in
     * findOptionValue, so it has to be set before a direction press is handled.
     *
     * Starts as NONE, which matches no branch in setOptionValue, so nothing is selected until a
     * real value is assigned.
     */
    AnimationEffect mPresetIDType = AnimationEffect.NONE;
    /**
     * Option of the chosen effect. findOptionValue, setDefaultOptionValue and setPopoverItemInsert
     * write it, setOptionValue reads it back to select buttons, and it fills slot 3 of the result
     * array.
     */
    TransitionOption mPresetSubType = TransitionOption.NONE;
    /**
     * Unlike the fields around it, this does not start at NONE. It defaults to WITHEFFECT.
     *
     * Initial trigger before any effect is loaded. getTranstionInfo and setDefaultTriggerTypeView
     * both overwrite it.
     *
     * Starts as WITHEFFECT, so mNext_effect is the radio checked by default.
     */
    private AnimationStartMode nTriggerType = AnimationStartMode.WITHEFFECT;
    /**
     * Label code for setOptionTvView. setOptionLayout and setPopoverItemInsert set it per effect,
     * and onClicks resets it to 0. Values assigned here are 1 for single-row options, 2 for shape,
     * 3 for wheel, 4 for zoom, 5 for color, 7 for transparency, and 0 for rotate and scale. For
     * example, 2 shows option_label with shape_option_label, while 0 shows option_label alone.
     */
    int nTypeCheck = 0;
        
    private int nFrameType;
    private int nFrameID;
    
    private int nIndex;
    private int nOrder;
    private int nPageNum;
    private int nMoveIndex;
    
    /**
     * Duration and delay are copied as-is from the slide effect, and resetOptionValue leaves them
     * alone.
     */
    // 지속 시간
    private int nDuration = 0;
    // 애니메이션 지연
    private int nDelay = 0;
    
    /**
     * Effect color, carried in the engine's timestamp field. getTranstionInfo casts that field to
     * int, setPreview writes the value back into it, and it fills slot 7 of the result array.
     */
    int nColor = 0;
    // 투명도
    private FractionAmount nTransparency =FractionAmount.NONE;
    
    /**
     * findOptionValue builds scale and rotation from two button rows. They stay NONE until an
     * option sets them, and resetOptionValue returns them to NONE on every effect press.
     */
    private TextSizeLevel nScaleX = TextSizeLevel.NONE;
    private TextSizeLevel nScaleY = TextSizeLevel.NONE;
    private RotationAmount nAngle = RotationAmount.NONE;
    
    /**
     * Set to true on both exit paths, the action bar event and the back press, before onFinish
     * runs.
     */
    boolean mbFinish = false;
    private final String TAG = "SlideAnimationActivity";
    /**
     * Two preview surfaces. InitLayer places the normal one above the GL one with
     * setZOrderMediaOverlay(true) and starts it INVISIBLE. setViewMode shows or hides it.
     */
    protected SlideShowSurfaceView mSlideImage = null;
    protected SlideShowGLSurfaceView mSlideGLImage = null;

    /**
     * Records which surface draws. It starts true, so a first setViewMode(true) returns at once.
     * While it is true, onDrawBitmap draws through the GL view; while it is false, it draws
     * through the normal surface.
     */
    private boolean m_bIsUseGLES = true;
    /**
     * Gates drawing: while false, getBitmap returns null and onDrawBitmap does nothing.
     */
    boolean mbSlideShow = false;
    
    /**
     * Receives message 1 from OnPptSlideShowEffectEnd and a delayed message 3 from onRestart. The
     * handler is constructed with this activity.
     */
    Handler mHandler = new SlideAnimationAddMessageHandler(this);
    
    /**
     * Size listeners for the GL surface and the normal surface, attached in InitLayer. Each is
     * built with this activity.
     */
    private SlideSizeListener mSlideShowGLSurfaceViewListener        = new SlideAnimationAddSurfaceListener(this);
    private SlideSizeListener mSlideShowSurfaceViewListener        = new SlideAnimationAddScreenListener(this);
    
    
    Rect a_info = null;
       
    /**
     * InitLayer sets this as the event listener of the GL view's renderer.
     */
    private SlideEventListener mSlideShowGLRendererListener = new SlideShowEventListener(this);

    /**
     * Created in InitLayer before mMenubar because the popup constructor receives it. Moving that
     * assignment after the popup is built would hand the popup null.
     */
    private View.OnClickListener mPopoverListener = null;
    
    /**
     * Receives message 0 from OnPptSlideAnimationPreview.
     */
    private Handler renderHandler = new SlideAnimationAddRenderHandler(this);

    /**
     * Hides the option container and the palette and unselects the last effect button. It does not
     * hide the panel held in mPrevOption or unselect option buttons. onClicks calls it before
     * recording the new button, so the old button is the one cleared. The views must already be
     * bound by InitLayer.
     */
    private void clearSelection() {		
        mOptionParentView.setVisibility(View.GONE);
        mColorPaletLayout.setVisibility(View.GONE);
        
        if(mPrevSelectedBtn != null)
            mPrevSelectedBtn.setSelected(false);
    }

    /**
     * Scans OPTION2_BUTTONS linearly for an id; option_button_33, for example, gives 5. A miss
     * returns 0, the same as a hit on option2_button_01, so callers then get the first second-row
     * button rather than an error.
     */
    private int findOption2ButtonIndex(int resId) {
        for (int i=0; i<OPTION2_BUTTONS.length; i++) {
            if (OPTION2_BUTTONS[i] == resId)
                return i;
        }
        return 0;
    }

    /**
     * Runs the same scan over OPTION_BUTTONS: option_button_32 gives 31. An id not in the array
     * gives 0, which callers treat as option_button_01.
     */
    private int findOptionButtonIndex(int resId) {
        for (int i=0; i<OPTION_BUTTONS.length; i++) {
            if (OPTION_BUTTONS[i] == resId)
                return i;
        }
        return 0;
    }

    /**
     * Turns one pressed option id into preset fields. Direction ids depend on mPresetIDType, while
     * shape ids replace the effect itself. Rotation and scale ids are merged with the button last
     * recorded in the other row. An id matching no branch changes nothing.
     */
    private void findOptionValue(int resId)
    {
        // With FLY_IN, an arrow names the side the object comes from, which is the opposite side:
        // up gives FROM_BOTTOM. With any other effect it names where the object goes: up gives
        // TO_TOP. setOptionValue maps both values back to the fly8_from_bottom button.
        if (resId == ViewIds.directionUp)
        {
            if(mPresetIDType == AnimationEffect.FLY_IN)
                mPresetSubType =  TransitionOption.FROM_BOTTOM;
            else
                mPresetSubType =  TransitionOption.TO_TOP;
        }
        else if (resId == ViewIds.directionUpRight)
        {
            if(mPresetIDType == AnimationEffect.FLY_IN)
                mPresetSubType =  TransitionOption.FROM_BOTTOMLEFT;
            else
                mPresetSubType =  TransitionOption.TO_TOPRIGHT;
        }
        else if (resId == ViewIds.directionRight)
        {
            // For effects other than FLY_IN, right and left give RIGHT and LEFT rather than TO_
            // values. setOptionValue pairs RIGHT with FROM_LEFT and LEFT with FROM_RIGHT, so both
            // values still find the same arrow button.
            if(mPresetIDType == AnimationEffect.FLY_IN)
                mPresetSubType =  TransitionOption.FROM_LEFT;
            else
                mPresetSubType =  TransitionOption.RIGHT;
        }
        else if (resId == ViewIds.directionDownRight)
        {
            if(mPresetIDType == AnimationEffect.FLY_IN)
                mPresetSubType =  TransitionOption.FROM_TOPLEFT;
            else
                mPresetSubType =  TransitionOption.TO_DOWNRIGHT;
        }
        else if (resId == ViewIds.directionDown)
        {
            if(mPresetIDType == AnimationEffect.FLY_IN)
                mPresetSubType =  TransitionOption.FROM_TOP;
            else
                mPresetSubType =  TransitionOption.TO_BOTTOM;
        }
        else if (resId == ViewIds.directionDownLeft)
        {
            if(mPresetIDType == AnimationEffect.FLY_IN)
                mPresetSubType =  TransitionOption.FROM_TOPRIGHT;
            else
                mPresetSubType =  TransitionOption.TO_BOTTOMLEFT;
        }
        else if (resId == ViewIds.directionLeft)
        {
            if(mPresetIDType == AnimationEffect.FLY_IN)
                mPresetSubType =  TransitionOption.FROM_RIGHT;
            else
                mPresetSubType =  TransitionOption.LEFT;
        }
        else if (resId == ViewIds.directionUpLeft)
        {
            if(mPresetIDType == AnimationEffect.FLY_IN)
                mPresetSubType =  TransitionOption.FROM_BOTTOMRIGHT;
            else
                mPresetSubType =  TransitionOption.TO_TOPLEFT;
        }
        else if (resId == ViewIds.floatUp) //float up
        {
            // The float, edge, split, in/out, spoke, random-bar and zoom-origin ids set the option
            // directly, whatever the current effect is.
            mPresetSubType = TransitionOption.FLOAT_UP;
        }
        else if (resId == ViewIds.floatDown) //float down
        {
            mPresetSubType = TransitionOption.FLOAT_DOWN;
        }
        else if (resId == ViewIds.fromBottom)
        {
            mPresetSubType = TransitionOption.FROM_BOTTOM;
        }
        else if (resId == ViewIds.fromLeft)
        {
            mPresetSubType = TransitionOption.FROM_LEFT;
        }
        else if (resId == ViewIds.fromRight)
        {
            mPresetSubType = TransitionOption.FROM_RIGHT;
        }
        else if (resId == ViewIds.fromTop)
        {
            mPresetSubType = TransitionOption.FROM_TOP;
        }
        else if (resId == ViewIds.horizontalIn) //HorizontalIn
        {
            mPresetSubType = TransitionOption.HORIZONTAL_IN;
        }
        else if (resId == ViewIds.horizontalOut) //HorizontalOut
        {
            mPresetSubType = TransitionOption.HORIZONTAL_OUT;
        }
        else if (resId == ViewIds.verticalIn) //VerticalIn
        {
            mPresetSubType = TransitionOption.VERTICAL_IN;
        }
        else if (resId == ViewIds.verticalOut) //VerticalOut
        {
            mPresetSubType = TransitionOption.VERTICAL_OUT;
        }
        else if (resId == ViewIds.optionIn) //In
        {
            mPresetSubType = TransitionOption.IN;
        }
        else if (resId == ViewIds.optionOut) //Out
        {
            mPresetSubType = TransitionOption.OUT;
        }
        else if (resId == ViewIds.shapeCircle) //Circle
        {
            // Shape ids change mPresetIDType, not mPresetSubType, so after a press the effect is
            // CIRCLE, BOX, DIAMOND or PLUS. This is why setEffectView maps all four to one shape
            // button and setOptionValue picks the second-row shape from the effect.
            mPresetIDType = AnimationEffect.CIRCLE;
        }
        else if (resId == ViewIds.shapeBox) //Box
        {
            mPresetIDType = AnimationEffect.BOX;
        }
        else if (resId == ViewIds.shapeDiamond) //Diamond
        {
            mPresetIDType = AnimationEffect.DIAMOND;
        }
        else if (resId == ViewIds.shapePlus) //Plus
        {
            mPresetIDType = AnimationEffect.PLUS;
        }
        else if (resId == ViewIds.spokes1) //1 Spoke
        {
            mPresetSubType = TransitionOption.SPOKES_1;
        }
        else if (resId == ViewIds.spokes2) //2 Spoke
        {
            mPresetSubType = TransitionOption.SPOKES_2;
        }
        else if (resId == ViewIds.spokes3) //3 Spoke
        {
            mPresetSubType = TransitionOption.SPOKES_3;
        }
        else if (resId == ViewIds.spokes4) //4 Spoke
        {
            mPresetSubType = TransitionOption.SPOKES_4;
        }
        else if (resId == ViewIds.spokes8) //8 Spoke
        {
            mPresetSubType = TransitionOption.SPOKES_8;
        }
        else if (resId == ViewIds.horizontal) //Horizontal
        {
            mPresetSubType = TransitionOption.HORIZONTAL;
        }
        else if (resId == ViewIds.vertical) //Vertical
        {
            mPresetSubType = TransitionOption.VERTICAL;
        }
        else if (resId == ViewIds.objectCenter) //Center Object
        {
            mPresetSubType = TransitionOption.OBJECT_CENTER;
        }
        else if (resId == ViewIds.slideCenter) //Center Slide
        {
            mPresetSubType = TransitionOption.SLIDE_CENTER;
        }
        else if (resId == ViewIds.clockwise) //CW
        {
            // Clockwise keeps the angle held in the second row: with angle180 there it gives
            // CLOCKWISE_180. With no second-row button it falls back to 90. With any other
            // second-row id, nAngle is left as it was.
            if(mPrevSelectedOptBtn2 == null)
                nAngle = RotationAmount.CLOCKWISE_90;
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.angle90)
                nAngle = RotationAmount.CLOCKWISE_90;
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.angle180)
                nAngle = RotationAmount.CLOCKWISE_180;
            else if(mPrevSelectedOptBtn2.getId() ==  ViewIds.angle360)
                nAngle = RotationAmount.CLOCKWISE_360;
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.angle720)
                nAngle = RotationAmount.CLOCKWISE_720;
        }
        else if (resId == ViewIds.counterClockwise) //CCW
        {
            if(mPrevSelectedOptBtn2 == null)
                nAngle = RotationAmount.COUNTERCLOCKWISE_90;
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.angle90)
                nAngle = RotationAmount.COUNTERCLOCKWISE_90;
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.angle180)
                nAngle = RotationAmount.COUNTERCLOCKWISE_180;
            else if(mPrevSelectedOptBtn2.getId() ==  ViewIds.angle360)
                nAngle = RotationAmount.COUNTERCLOCKWISE_360;
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.angle720)
                nAngle = RotationAmount.COUNTERCLOCKWISE_720;
        }
        else if (resId == ViewIds.angle90) //90
        {
            // Angle presses read the direction from the first row. These branches call
            // mPrevSelectedOptBtn.getId() with no null check, so a first-row button must already
            // be recorded. If that button is neither rotation direction, nAngle is unchanged.
            if(mPrevSelectedOptBtn.getId() == ViewIds.clockwise)
                nAngle = RotationAmount.CLOCKWISE_90;
            else if(mPrevSelectedOptBtn.getId() == ViewIds.counterClockwise)
                nAngle = RotationAmount.COUNTERCLOCKWISE_90;
        }
        else if (resId == ViewIds.angle180) //180
        {
            if(mPrevSelectedOptBtn.getId() == ViewIds.clockwise)
                nAngle = RotationAmount.CLOCKWISE_180;
            else if(mPrevSelectedOptBtn.getId() == ViewIds.counterClockwise)
                nAngle = RotationAmount.COUNTERCLOCKWISE_180;
        }
        else if (resId == ViewIds.angle360) //360
        {
            if(mPrevSelectedOptBtn.getId() == ViewIds.clockwise)
                nAngle = RotationAmount.CLOCKWISE_360;
            else if(mPrevSelectedOptBtn.getId() == ViewIds.counterClockwise)
                nAngle = RotationAmount.COUNTERCLOCKWISE_360;
        }
        else if (resId == ViewIds.angle720) //720
        {
            if(mPrevSelectedOptBtn.getId() == ViewIds.clockwise)
                nAngle = RotationAmount.CLOCKWISE_720;
            else if(mPrevSelectedOptBtn.getId() == ViewIds.counterClockwise)
                nAngle = RotationAmount.COUNTERCLOCKWISE_720;
        }
        else if (resId == ViewIds.scaleHorizontal)
        {
            // Axis presses combine with the size held in the second row: horizontal with sizeLarge
            // gives X LARGE and Y NORMAL. With no size chosen, nothing changes.
            if(mPrevSelectedOptBtn2 != null)
            {
                if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSnippety)
                {
                    nScaleX = TextSizeLevel.SNIPPETY;
                    nScaleY = TextSizeLevel.NORMAL;
                }
                else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSmall)
                {
                    nScaleX = TextSizeLevel.SMALL;
                    nScaleY = TextSizeLevel.NORMAL;
                }
                else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeLarge)
                {
                    nScaleX = TextSizeLevel.LARGE;
                    nScaleY = TextSizeLevel.NORMAL;
                }
                else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeHuge)
                {
                    nScaleX = TextSizeLevel.HUGE;
                    nScaleY = TextSizeLevel.NORMAL;
                }
            }
        }
        else if (resId == ViewIds.scaleVertical)
        {
            // Vertical is the mirror case: sizeSmall gives X NORMAL and Y SMALL.
            if(mPrevSelectedOptBtn2 == null)
            {
                // No size chosen yet; both scales stay as they were.
            }
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSnippety)
            {
                nScaleX = TextSizeLevel.NORMAL;
                nScaleY = TextSizeLevel.SNIPPETY;
            }
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSmall)
            {
                nScaleX = TextSizeLevel.NORMAL;
                nScaleY = TextSizeLevel.SMALL;
            }
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeLarge)
            {
                nScaleX = TextSizeLevel.NORMAL;
                nScaleY = TextSizeLevel.LARGE;
            }
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeHuge)
            {
                nScaleX = TextSizeLevel.NORMAL;
                nScaleY = TextSizeLevel.HUGE;
            }
        }
        else if (resId == ViewIds.scaleBoth)
        {
            // Both axes take the chosen size, so sizeHuge gives HUGE for X and HUGE for Y.
            if(mPrevSelectedOptBtn2 == null)
            {
                // No size chosen yet; both scales stay as they were.
            }
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSnippety)
            {
                nScaleX = TextSizeLevel.SNIPPETY;
                nScaleY = TextSizeLevel.SNIPPETY;
            }
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSmall)
            {
                nScaleX = TextSizeLevel.SMALL;
                nScaleY = TextSizeLevel.SMALL;
            }
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeLarge)
            {
                nScaleX = TextSizeLevel.LARGE;
                nScaleY = TextSizeLevel.LARGE;
            }
            else if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeHuge)
            {
                nScaleX = TextSizeLevel.HUGE;
                nScaleY = TextSizeLevel.HUGE;
            }
        }
        else if (resId == ViewIds.sizeSnippety)
        {
            // Size presses read the axis from the first row, again without a null check.
            // scaleVertical with sizeSnippety gives X NORMAL and Y SNIPPETY. A first-row id that
            // is not an axis leaves both scales alone.
            if(mPrevSelectedOptBtn.getId() == ViewIds.scaleHorizontal)
            {
                nScaleX = TextSizeLevel.SNIPPETY;
                nScaleY = TextSizeLevel.NORMAL;
            }
            else if(mPrevSelectedOptBtn.getId() == ViewIds.scaleVertical)
            {
                nScaleX = TextSizeLevel.NORMAL;
                nScaleY = TextSizeLevel.SNIPPETY;
            }
            else if(mPrevSelectedOptBtn.getId() == ViewIds.scaleBoth)
            {
                nScaleX = TextSizeLevel.SNIPPETY;
                nScaleY = TextSizeLevel.SNIPPETY;
            }
        }
        else if (resId == ViewIds.sizeSmall)
        {
            if(mPrevSelectedOptBtn.getId() == ViewIds.scaleHorizontal)
            {
                nScaleX = TextSizeLevel.SMALL;
                nScaleY = TextSizeLevel.NORMAL;
            }
            else if(mPrevSelectedOptBtn.getId() == ViewIds.scaleVertical)
            {
                nScaleX = TextSizeLevel.NORMAL;
                nScaleY = TextSizeLevel.SMALL;
            }
            else if(mPrevSelectedOptBtn.getId() == ViewIds.scaleBoth)
            {
                nScaleX = TextSizeLevel.SMALL;
                nScaleY = TextSizeLevel.SMALL;
            }
        }
        else if (resId == ViewIds.sizeLarge)
        {
            if(mPrevSelectedOptBtn.getId() == ViewIds.scaleHorizontal)
            {
                nScaleX = TextSizeLevel.LARGE;
                nScaleY = TextSizeLevel.NORMAL;
            }
            else if(mPrevSelectedOptBtn.getId() == ViewIds.scaleVertical)
            {
                nScaleX = TextSizeLevel.NORMAL;
                nScaleY = TextSizeLevel.LARGE;
            }
            else if(mPrevSelectedOptBtn.getId() == ViewIds.scaleBoth)
            {
                nScaleX = TextSizeLevel.LARGE;
                nScaleY = TextSizeLevel.LARGE;
            }
        }
        else if (resId == ViewIds.sizeHuge)
        {
            if(mPrevSelectedOptBtn.getId() == ViewIds.scaleHorizontal)
            {
                nScaleX = TextSizeLevel.HUGE;
                nScaleY = TextSizeLevel.NORMAL;
            }
            else if(mPrevSelectedOptBtn.getId() == ViewIds.scaleVertical)
            {
                nScaleX = TextSizeLevel.NORMAL;
                nScaleY = TextSizeLevel.HUGE;
            }
            else if(mPrevSelectedOptBtn.getId() == ViewIds.scaleBoth)
            {
                nScaleX = TextSizeLevel.HUGE;
                nScaleY = TextSizeLevel.HUGE;
            }
        }
        else if (resId == ViewIds.transparencyQuarter) //25%
        {
            // Transparency ids set nTransparency directly; no other row is consulted.
            nTransparency = FractionAmount.QUARTER;
        }
        else if (resId == ViewIds.transparencyHalf) //50%
        {
            nTransparency = FractionAmount.HALF;
        }
        else if (resId == ViewIds.transparencyThreeQuarter) //75%
        {
            nTransparency = FractionAmount.THREE_QUARTER;
        }
        else if (resId == ViewIds.transparencyFull) //100%
        {
            nTransparency = FractionAmount.FULL;
        }
    }

    private void getTranstionInfo()
    {
        // Loads the effect at mAnimationIndex and copies its fields. Several names cross over: the
        // engine's triggerType becomes mPresetClassType, nodeType becomes nPresetType, startMode
        // becomes nTriggerType and timestamp becomes nColor. setSelectFromEngine must run
        // afterwards to show these values.
        System.out.println("IGetAnimationInfo start index " + mAnimationIndex);
        SlideTransition sti = null;
        sti = SlideApi.getInstance().getSlideEffect(mAnimationIndex);	
        System.out.println("IGetAnimationInfo end");
        mPresetClassType	=	sti.triggerType;
        mPresetIDType		=	sti.effectType;
        mPresetSubType		=	sti.optionType;
        
        mAnimationType		=	sti.animationEffect;
        mDirectionType		=	sti.direction;
        
        mShapesType			=	sti.shape;
        nSpokesType			=	sti.spokes;
        
        nVanishingPointType	=	sti.origin;
        nPresetType			=	sti.nodeType;
        
        nTriggerType		=	sti.startMode;
        // The int cast narrows whatever type timestamp has. setPreview later stores nColor back
        // into the same field.
        nColor				=	(int)sti.timestamp;
        
        nTransparency		=	sti.fraction;
        nScaleX				=	sti.fromSize;
        nScaleY				=	sti.toSize;
        
        nDuration			=	sti.duration;
        nDelay				=	sti.delay;
        
        nAngle				=	sti.rotation;
    }
    
    
    /**
     * 각 효과별 레이아웃이 존재하는지 여부를 반환한다.
     */
    private boolean hasOptionView(){

        // Reads mPrevSelectedBtn without a null check, so a button must already be recorded. It
        // returns false only for the sixteen ANI_NO_OPTION ids and true for every other id,
        // including ids in neither list.
        int selectedId = mPrevSelectedBtn.getId();
        
        if (			
                selectedId == ViewIds.ANI_NO_OPTION_01
            ||	selectedId == ViewIds.ANI_NO_OPTION_02
            ||	selectedId == ViewIds.ANI_NO_OPTION_03
            ||	selectedId == ViewIds.ANI_NO_OPTION_04
            ||	selectedId == ViewIds.ANI_NO_OPTION_05
            
            ||	selectedId == ViewIds.ANI_NO_OPTION_06
            ||	selectedId == ViewIds.ANI_NO_OPTION_07
            
            ||	selectedId == ViewIds.ANI_NO_OPTION_08
            ||	selectedId == ViewIds.ANI_NO_OPTION_09
            ||	selectedId == ViewIds.ANI_NO_OPTION_10
            ||	selectedId == ViewIds.ANI_NO_OPTION_11				

            ||	selectedId == ViewIds.ANI_NO_OPTION_12
            ||	selectedId == ViewIds.ANI_NO_OPTION_13
            ||	selectedId == ViewIds.ANI_NO_OPTION_14
            ||	selectedId == ViewIds.ANI_NO_OPTION_15
            ||	selectedId == ViewIds.ANI_NO_OPTION_16
                ){					
            return false;			
        }
        return true;
    }
    
    /**
     * 각 효과별 서브 옵션 레이아웃이 존재하는지 여부를 반환한다.
     */
    private boolean hasSubOptionView(){

        // True only for the four ANI_SUB_OPTION ids. setOptionLayout then selects the second-row
        // default; when option2Id has no match, findOption2ButtonIndex's fallback selects
        // mOptionButton2[0].
        int selectedId = mPrevSelectedBtn.getId();
        
        if (
                selectedId == ViewIds.ANI_SUB_OPTION_01
            ||	selectedId == ViewIds.ANI_SUB_OPTION_02
            ||	selectedId == ViewIds.ANI_SUB_OPTION_03
            ||	selectedId == ViewIds.ANI_SUB_OPTION_04
                ){					
            return true;			
        }
        return false;
    }
    

    private void onFinish(){
        // Pauses the normal surface, then calls releaseSlideGL, which blocks this thread for 500
        // ms after queuing GL cleanup; only then does finish() run. The action bar event, the back
        // press and activity result 45 all finish the screen through here.
        mSlideImage.pause();
        
        releaseSlideGL();
        
        finish();
    }
    
    /**
     * 옵션 버튼 선택 해제
     */
    private void optionButtonReset(){
        
        // Only unselects the buttons. Both fields keep pointing at them, so the next angle or size
        // press still reads the old button's id in findOptionValue.
        if(null != mPrevSelectedOptBtn){
            mPrevSelectedOptBtn.setSelected(false);
        }
        if (null != mPrevSelectedOptBtn2) {
            mPrevSelectedOptBtn2.setSelected(false);
        }
    }
    
    final void requestRendering(){
        // Posts event 5 with the start page to the GL renderer, requests a frame and switches to
        // GL mode. onRestart does the same three steps but calls setViewMode before requestRender.
        mSlideGLImage.renderer.postEvent(5, mSlideShowStartPage);
        mSlideGLImage.requestRender();
        setViewMode(true);	
    }
    
    /**
     * 옵션값 초기화 함수
     * 
     */
    private void resetOptionValue(boolean boSpe){
        
        // With boSpe true, the option and direction are cleared as well; onClicks passes true.
        // Either way, duration, delay, color, trigger, class and effect are untouched, so they
        // survive a change of effect.
        if(boSpe){
            mPresetSubType = TransitionOption.NONE;
            mDirectionType = TransitionDirection.NONE;	
        }
        mShapesType = ShapeType.NONE;
        nSpokesType = SpokeCount.NONE;
        nVanishingPointType = ZoomOrigin.NONE;
        nTransparency = FractionAmount.NONE;
        nAngle = RotationAmount.NONE;
        nScaleX = TextSizeLevel.NONE;
        nScaleY = TextSizeLevel.NONE;
        
    }
    
    /**
     * 이전 옵션 view 초기화 함수
     */
    private void resetPrevOption()
    {
        // Only forgets the panels without hiding them. setOptionLayout therefore hides them with
        // setPrevOptionVisibility(false) first; a panel dropped here while visible would stay on
        // screen with nothing left to hide it.
        for( int i = 0 ; i < mPrevOption.length  ; i ++ )
        {
            mPrevOption[i] = null;
        }	
    }
        
    /**
     * colorpicker view에 현재 색상 설정 함수
     */
    private void setColorPickerView(){
        
        // Pushes nColor into the palette. setSelectFromEngine calls this for every restored
        // effect, whether or not it is a color effect.
        mColorPalet.setSelectedColor(nColor);
    }
    
    private void setDefaultOptionValue(){
        
        // Picks defaults by the panel now in mPrevOption[0], so setOptionLayout must store the
        // panel before calling this. The eight-direction panel sets mDirectionType from
        // mAnimationType, not mPresetSubType. The shape panel sets both the option and the effect.
        // The color palette matches no branch.
        if (mPrevOption[0] == mOption_8_fly_layout) {
            if (mAnimationType == AnimationEffectType.FLY_IN) {
                mDirectionType = TransitionDirection.FROM_BOTTOM;
            } else if (mAnimationType == AnimationEffectType.FLY_OUT) {
                mDirectionType = TransitionDirection.TO_TOP;
            }
        } else if (mPrevOption[0] == mOption_2_fly_layout) {
            mPresetSubType = TransitionOption.FLOAT_UP;
        } else if (mPrevOption[0] == mOption_4_fly_layout) {
            mPresetSubType = TransitionOption.FROM_BOTTOM;
        } else if (mPrevOption[0] == mOption_split_layout) {
            mPresetSubType = TransitionOption.HORIZONTAL_IN;
        } else if (mPrevOption[0] == mOption_shape_layout) {
            mPresetSubType = TransitionOption.IN;
            mPresetIDType = AnimationEffect.CIRCLE;
        } else if (mPrevOption[0] == mOption_wheel_layout) {
            mPresetSubType = TransitionOption.SPOKES_1;
            
        } else if (mPrevOption[0] == mOption_randombar_layout) {
            mPresetSubType = TransitionOption.HORIZONTAL;
        } else if (mPrevOption[0] == mOption_zoom_layout) {
            mPresetSubType = TransitionOption.OBJECT_CENTER;
        } else if (mPrevOption[0] == mOption_rotate_layout) {
            nAngle =  RotationAmount.CLOCKWISE_90;
        } else if (mPrevOption[0] == mOption_scale_layout) {
            nScaleX = TextSizeLevel.SNIPPETY;
            nScaleY = TextSizeLevel.NORMAL;
        } else if (mPrevOption[0] == mOption_opacity_layout) {
            nTransparency = FractionAmount.QUARTER;
        }
        
    }
    
    /**
     * 탭 초기화 함수
     */
    private void setDefaultTabView(){
        
        // 입장
        mTabEntrance.setSelected(true);
        // Shows only the entrance layout. The other three are not hidden here, so they keep the
        // visibility the inflated layout gives them.
        mEntrance_layout.setVisibility(View.VISIBLE);

    }
    
    /**
     * 
     * trigger view reset
     */
    private void setDefaultTriggerTypeView(){	
        
        // Create mode starts with a click trigger, overriding the field's WITHEFFECT start value.
        // Checking mSelect keeps the radios in step with it.
        nTriggerType		= AnimationStartMode.CLICKEFFECT;

        mSelect.setChecked(true);		
    }
    
    private void setEffectView()
    {
        // Maps the class and effect loaded from the engine back to a button; all four shape
        // effects land on the same button. An effect with no match leaves mPrevSelectedBtn as it
        // was, which is null on a fresh screen.
        if( mPresetClassType == AnimationNodeType.ENTERANCE )
        {
            if(mPresetIDType == AnimationEffect.APPEAR){mPrevSelectedBtn = ani_enterance_01;}
            else if(mPresetIDType == AnimationEffect.FADE){mPrevSelectedBtn = ani_enterance_02;}
            else if(mPresetIDType == AnimationEffect.FLY_IN){mPrevSelectedBtn = ani_enterance_03;}
            else if(mPresetIDType == AnimationEffect.FLOAT_IN){mPrevSelectedBtn = ani_enterance_04;}
            else if(mPresetIDType == AnimationEffect.BREAKS){mPrevSelectedBtn = ani_enterance_05;}
            else if(mPresetIDType == AnimationEffect.WIPE){mPrevSelectedBtn = ani_enterance_06;}
            else if(mPresetIDType == AnimationEffect.CIRCLE){mPrevSelectedBtn = ani_enterance_07;}
            else if(mPresetIDType == AnimationEffect.BOX){mPrevSelectedBtn = ani_enterance_07;}
            else if(mPresetIDType == AnimationEffect.DIAMOND){mPrevSelectedBtn = ani_enterance_07;}
            else if(mPresetIDType == AnimationEffect.PLUS){mPrevSelectedBtn = ani_enterance_07;}
            else if(mPresetIDType == AnimationEffect.WHEEL){mPrevSelectedBtn = ani_enterance_08;}
            else if(mPresetIDType == AnimationEffect.RANDOM_BARS){mPrevSelectedBtn = ani_enterance_09;}
            else if(mPresetIDType == AnimationEffect.GROW_TURN){mPrevSelectedBtn = ani_enterance_10;}
            else if(mPresetIDType == AnimationEffect.ZOOM){mPrevSelectedBtn = ani_enterance_11;}
            else if(mPresetIDType == AnimationEffect.ROTATE){mPrevSelectedBtn = ani_enterance_12;}
            else if(mPresetIDType == AnimationEffect.BOUNCE){mPrevSelectedBtn = ani_enterance_13;}
        }
        else if( mPresetClassType == AnimationNodeType.EMPHASIS )
        {
            if(mPresetIDType == AnimationEffect.PULSE){mPrevSelectedBtn = ani_emphasis_01;}
            else if(mPresetIDType == AnimationEffect.COLOR_PULSE){mPrevSelectedBtn = ani_emphasis_02;}
            else if(mPresetIDType == AnimationEffect.TEETER){mPrevSelectedBtn = ani_emphasis_03;}
            else if(mPresetIDType == AnimationEffect.ROTATE){mPrevSelectedBtn = ani_emphasis_04;}
            else if(mPresetIDType == AnimationEffect.GROW_SHRINK){mPrevSelectedBtn = ani_emphasis_05;}
            else if(mPresetIDType == AnimationEffect.DESATURATE){mPrevSelectedBtn = ani_emphasis_06;}
            else if(mPresetIDType == AnimationEffect.DARKEN){mPrevSelectedBtn = ani_emphasis_07;}
            else if(mPresetIDType == AnimationEffect.LIGHTEN){mPrevSelectedBtn = ani_emphasis_08;}
            else if(mPresetIDType == AnimationEffect.TRANSPARENCY){mPrevSelectedBtn = ani_emphasis_09;}
            else if(mPresetIDType == AnimationEffect.OBJECT_COLOR){mPrevSelectedBtn = ani_emphasis_10;}
            else if(mPresetIDType == AnimationEffect.COMPLEMENTARY_COLOR){mPrevSelectedBtn = ani_emphasis_11;}
            else if(mPresetIDType == AnimationEffect.LINE_COLOR){mPrevSelectedBtn = ani_emphasis_12;}
            else if(mPresetIDType == AnimationEffect.FILL_COLOR){mPrevSelectedBtn = ani_emphasis_13;}
            else if(mPresetIDType == AnimationEffect.BRUSH_COLOR){mPrevSelectedBtn = ani_emphasis_14;}
            else if(mPresetIDType == AnimationEffect.FONT_COLOR){mPrevSelectedBtn = ani_emphasis_15;}
            else if(mPresetIDType == AnimationEffect.UNDERLINE){mPrevSelectedBtn = ani_emphasis_16;}
            else if(mPresetIDType == AnimationEffect.BOLD_FLASH){mPrevSelectedBtn = ani_emphasis_17;}
            else if(mPresetIDType == AnimationEffect.BOLD_FLASH){mPrevSelectedBtn = ani_emphasis_18;}
            else if(mPresetIDType == AnimationEffect.WAVES){mPrevSelectedBtn = ani_emphasis_19;}
        }
        else if( mPresetClassType == AnimationNodeType.EXIT )
        {				
            // Exit uses SHRINK_TURN where entrance has GROW_TURN, and FLY_OUT and FLOAT_OUT where
            // entrance has FLY_IN and FLOAT_IN. FADE, BREAKS, WIPE, the shapes, WHEEL,
            // RANDOM_BARS, ZOOM, ROTATE and BOUNCE occur in both rows, so the class decides which
            // button is chosen.
            if(mPresetIDType == AnimationEffect.DISAPPEAR){mPrevSelectedBtn = ani_exit_01;}
            else if(mPresetIDType == AnimationEffect.FADE){mPrevSelectedBtn = ani_exit_02;}
            else if(mPresetIDType == AnimationEffect.FLY_OUT){mPrevSelectedBtn = ani_exit_03;}
            else if(mPresetIDType == AnimationEffect.FLOAT_OUT){mPrevSelectedBtn = ani_exit_04;}
            else if(mPresetIDType == AnimationEffect.BREAKS){mPrevSelectedBtn = ani_exit_05;}
            else if(mPresetIDType == AnimationEffect.WIPE){mPrevSelectedBtn = ani_exit_06;}
            else if(mPresetIDType == AnimationEffect.CIRCLE){mPrevSelectedBtn = ani_exit_07;}
            else if(mPresetIDType == AnimationEffect.BOX){mPrevSelectedBtn = ani_exit_07;}
            else if(mPresetIDType == AnimationEffect.DIAMOND){mPrevSelectedBtn = ani_exit_07;}
            else if(mPresetIDType == AnimationEffect.PLUS){mPrevSelectedBtn = ani_exit_07;}
            else if(mPresetIDType == AnimationEffect.WHEEL){mPrevSelectedBtn = ani_exit_08;}
            else if(mPresetIDType == AnimationEffect.RANDOM_BARS){mPrevSelectedBtn = ani_exit_09;}
            else if(mPresetIDType == AnimationEffect.SHRINK_TURN){mPrevSelectedBtn = ani_exit_10;}
            else if(mPresetIDType == AnimationEffect.ZOOM){mPrevSelectedBtn = ani_exit_11;}
            else if(mPresetIDType == AnimationEffect.ROTATE){mPrevSelectedBtn = ani_exit_12;}
            else if(mPresetIDType == AnimationEffect.BOUNCE){mPrevSelectedBtn = ani_exit_13;}
        }
        else if( mPresetClassType == AnimationNodeType.PATH )
        {
            // Path effects map to the five route buttons. setOptionLayout has no PATH branch, so
            // the call below shows no panel for them.
            if(mPresetIDType == AnimationEffect.LINEDOWN){mPrevSelectedBtn = ani_route_01;}
            else if(mPresetIDType == AnimationEffect.OVALDOWN){mPrevSelectedBtn = ani_route_02;}
            else if(mPresetIDType == AnimationEffect.ROTATEDOWN){mPrevSelectedBtn = ani_route_03;}
            else if(mPresetIDType == AnimationEffect.BUZZSAW){mPrevSelectedBtn = ani_route_04;}
            else if(mPresetIDType == AnimationEffect.REPEATHORIZONTALFIGU){mPrevSelectedBtn = ani_route_05;}
        }
        
        // 선택된 화면이 있으면, 레이아웃 불러오기.
        if (null != mPrevSelectedBtn) {
            mPrevSelectedBtn.setSelected(true);
            
            // 선택한 버튼에 따라 이전 레이아웃 출력
            if (hasOptionView()) {
                // Passing false makes the panel reflect the values already loaded instead of
                // applying defaults.
                setOptionLayout(mPrevSelectedBtn.getId(), false);
            }		
        }
    }
    
    private void setOption2ItemView()
    {
    }

    /**
     * Shows the option panel for one effect button and sets its class, effect and nTypeCheck,
     * after hiding and forgetting the previous panels. With bFirst true, defaults are applied and
     * the default buttons selected. With false, setOptionValue selects the buttons matching the
     * current fields. The labels are refreshed at the end either way.
     */
    private void setOptionLayout(int viewId, boolean bFirst)
    {
        int optionId = 0;
        int option2Id = 0;
        
        // The array is created with the field and never replaced, so this block runs on every
        // call. setPrevOptionVisibility also hides the container, which the next statement shows
        // again.
        if(mPrevOption != null)
        {
            setPrevOptionVisibility(false);
            resetPrevOption();
        }
        
        mOptionParentView.setVisibility(View.VISIBLE);
        // For example, anim_entrance_fly_in shows the eight-direction panel, selects
        // option_fly8_default and sets nTypeCheck to 1, so a single generic label appears.
        if(viewId == ViewIds.anim_entrance_fly_in)
        {
            mOption_8_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_8_fly_layout;
            optionId = ViewIds.option_fly8_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.FLY_IN;
            nTypeCheck = 1;//1개
        }
        else if(viewId == ViewIds.anim_entrance_float_in)
        {
            mOption_2_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_2_fly_layout;
            optionId = ViewIds.option_fly2_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.FLOAT_IN;
            nTypeCheck = 1;
        }
        else if(viewId == ViewIds.anim_entrance_split)
        {
            mOption_split_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_split_layout;
            optionId = ViewIds.option_split_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.BREAKS;
            nTypeCheck = 1; //1개
        }
        else if(viewId == ViewIds.anim_entrance_wipe)
        {
            mOption_4_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_4_fly_layout;
            optionId = ViewIds.option_fly4_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.WIPE;
            nTypeCheck = 1;
        }
        else if(viewId == ViewIds.anim_entrance_shape)
        {
            // Shape has two rows, so it also names a second-row default and uses nTypeCheck 2 to
            // show two labels.
            mOption_shape_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_shape_layout;
            optionId = ViewIds.option_shape_default;
            option2Id = ViewIds.option2_shape_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.CIRCLE;
            nTypeCheck = 2; //2개
        }
        else if(viewId == ViewIds.anim_entrance_wheel)
        {
            mOption_wheel_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_wheel_layout;
            optionId = ViewIds.option_wheel_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.WHEEL;
            nTypeCheck = 3;
        }
        else if(viewId == ViewIds.anim_entrance_random_bars)
        {
            mOption_randombar_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_randombar_layout;
            optionId = ViewIds.option_randombar_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.RANDOM_BARS;
            nTypeCheck = 1;
        }
        else if(viewId == ViewIds.anim_entrance_zoom)
        {
            mOption_zoom_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_zoom_layout;
            optionId = ViewIds.option_zoom_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.ZOOM;
            nTypeCheck = 4;
        }
        else if(viewId == ViewIds.anim_emphasis_color_pulse)
        {
            // Color presets hide the option container and show the palette instead. optionId stays
            // 0 for them, so no first-row button is selected.
            mOptionParentView.setVisibility(View.GONE);
            mColorPaletLayout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mColorPaletLayout;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.COLOR_PULSE;
            nTypeCheck = 5;
        }
        else if(viewId == ViewIds.anim_emphasis_rotate)
        {
            mOption_rotate_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_rotate_layout;
            optionId = ViewIds.option_rotate_default;
            option2Id = ViewIds.option2_rotate_default;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.ROTATE;
            // Rotate and scale have two button rows but use nTypeCheck 0, so setOptionTvView shows
            // only the generic label for them.
            nTypeCheck = 0;
        }
        else if(viewId == ViewIds.anim_emphasis_grow_shrink)
        {
            mOption_scale_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_scale_layout;
            optionId = ViewIds.option_scale_default;
            option2Id = ViewIds.option2_scale_default;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.GROW_SHRINK;
            nTypeCheck = 0;		    
        }
        else if(viewId == ViewIds.anim_emphasis_transparency)
        {
            mOption_opacity_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_opacity_layout;
            optionId = ViewIds.option_opacity_default;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.TRANSPARENCY;
            nTypeCheck = 7;	    
        }
        else if(viewId == ViewIds.anim_emphasis_object_color)
        {
            mOptionParentView.setVisibility(View.GONE);
            mColorPaletLayout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mColorPaletLayout;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.OBJECT_COLOR;
            nTypeCheck = 5;
        }
        else if(viewId == ViewIds.anim_emphasis_line_color)
        {
            mOptionParentView.setVisibility(View.GONE);
            mColorPaletLayout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mColorPaletLayout;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.LINE_COLOR;
            nTypeCheck = 5;
        }
        else if(viewId == ViewIds.anim_emphasis_fill_color)
        {
            mOptionParentView.setVisibility(View.GONE);
            mColorPaletLayout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mColorPaletLayout;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.FILL_COLOR;
            nTypeCheck = 5;
        }

        
        else if(viewId == ViewIds.anim_exit_fly_out)
        {
            // Fly out reuses the eight-direction panel. Because mPresetIDType is FLY_OUT,
            // findOptionValue then reads the arrows as TO_ directions.
            mOption_8_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_8_fly_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.FLY_OUT;
            optionId = ViewIds.option_fly8_default;
            nTypeCheck = 1;//1개
        }
        else if(viewId == ViewIds.anim_exit_float_out)
        {
            mOption_2_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_2_fly_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.FLOAT_OUT;
            optionId = ViewIds.option_fly2_default;
            nTypeCheck = 1;
        }
        else if(viewId == ViewIds.anim_exit_split)
        {
            mOption_split_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_split_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.BREAKS;
            optionId = ViewIds.option_split_default;
            nTypeCheck = 1;
        }
        else if(viewId == ViewIds.anim_exit_wipe)
        {
            mOption_4_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_4_fly_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.WIPE;
            optionId = ViewIds.option_fly4_default;
            nTypeCheck = 1;
        }
        else if(viewId == ViewIds.anim_exit_shape)
        {
            mOption_shape_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_shape_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.CIRCLE;
            optionId = ViewIds.option_shape_default;
            option2Id = ViewIds.option2_shape_default;
            nTypeCheck = 2;
        }
        else if(viewId == ViewIds.anim_exit_wheel)
        {
            mOption_wheel_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_wheel_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.WHEEL;
            optionId = ViewIds.option_wheel_default;
            nTypeCheck = 3;
        }
        else if(viewId == ViewIds.anim_exit_random_bars)
        {
            mOption_randombar_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_randombar_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.RANDOM_BARS;
            optionId = ViewIds.option_randombar_default;
            nTypeCheck = 1;
        }
        else if(viewId == ViewIds.anim_exit_zoom)
        {
            mOption_zoom_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_zoom_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.ZOOM;
            optionId = ViewIds.option_zoom_default;
            nTypeCheck = 4;
        }
        
        // An id matching no branch above leaves the container visible and empty, and the class,
        // effect and nTypeCheck as they were.
        if(bFirst)
        {
            if(nTypeCheck == 5 || nTypeCheck == 6) //색상
            {
                // Passes -1 to the palette and takes nColor from whatever the palette then
                // reports, rather than setting nColor directly.
                mColorPalet.setSelectedColor(-1);
                nColor = mColorPalet.getSelectedColor();
            }
            // idx is computed before the optionId check. For color presets optionId is 0, and the
            // index goes unused.
            int idx = findOptionButtonIndex(optionId);
            // Order here: defaults first, then old selections are cleared, then the default button
            // is selected and findOptionValue is run on it, which may overwrite the default just
            // set. If that button is a rotation or scale direction, findOptionValue reads
            // mPrevSelectedOptBtn2 as it stood before this call, since the second row is chosen
            // only below.
            setDefaultOptionValue();
            optionButtonReset();
            if(optionId != 0)
            {
                mOptionButton[idx].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[idx];
                findOptionValue(mOptionButton[idx].getId());
            }
            
            // The second-row default is only selected and recorded; findOptionValue is not run for
            // it.
            if(hasSubOptionView())
            {
                idx = findOption2ButtonIndex(option2Id);
                mOptionButton2[idx].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[idx];
            }
        }
        else
        {
            findOptionButtonIndex(optionId);
            optionButtonReset();
            
            // Any exception from restoring the buttons or the color is caught and dropped. A
            // failed restore can therefore leave a partial selection, and the labels are still set
            // below.
            try {
                setOptionValue();
                if(nTypeCheck == 5 || nTypeCheck == 6) //색상
                {
                    setColorPickerView();
                }
            } catch(Exception e) {
            }
        }
        setOptionTvView();
    }

    /**
     * Hides both labels, then shows them by nTypeCheck: 2, 8 and 9 show two labels, 5 and 6 show
     * the color label, and 7 shows the transparency label. Any other value shows one generic
     * label.
     */
    private void setOptionTvView()
    {
        mOption1Tv.setVisibility(View.GONE);
        mOption2Tv.setVisibility(View.GONE);
        if(nTypeCheck == 2 || nTypeCheck == 8 || nTypeCheck == 9)
        {
            mOption1Tv.setVisibility(View.VISIBLE);
            mOption2Tv.setVisibility(View.VISIBLE);
            if(nTypeCheck == 2)
            {
                mOption1Tv.setText(StringIds.option_label);
                mOption2Tv.setText(StringIds.shape_option_label);
            }
            else if(nTypeCheck == 8)
            {
                mOption1Tv.setText(StringIds.option_label);
                mOption2Tv.setText(StringIds.transparency_option_label);
            }
            else if(nTypeCheck == 9)
            {
                mOption1Tv.setText(StringIds.option_label);
                mOption2Tv.setText(StringIds.second_option_label);
            }
        }
        else if(nTypeCheck == 5 || nTypeCheck == 6) //색상
        {
            mOption1Tv.setVisibility(View.VISIBLE);
            mOption1Tv.setText(StringIds.color_option_label);
        }
        else if(nTypeCheck == 7)
        {
            mOption1Tv.setVisibility(View.VISIBLE);
            mOption1Tv.setText(StringIds.transparency_option_label);
        }
        else
        {
            mOption1Tv.setVisibility(View.VISIBLE);
            mOption1Tv.setText(StringIds.option_label);
        }
    }
 
    
    // Selects the option buttons that match the current effect settings
    private void setOptionValue()
    {

        // Inverse of findOptionValue: looks at the panel in mPrevOption[0], finds the button that
        // matches the current field values, and selects and records it. A value with no matching
        // button selects nothing and leaves the recorded buttons unchanged. Every lookup goes
        // through findOptionButtonIndex or findOption2ButtonIndex, whose miss value is index 0.
        if(mPrevOption[0] == mOption_8_fly_layout){
            // Each arrow accepts both the FLY_IN value and the other value findOptionValue
            // produces for it, so FROM_BOTTOM and TO_TOP both select fly8_from_bottom.
            if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_BOTTOM || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.TO_TOP){
                int index = findOptionButtonIndex(ViewIds.fly8_from_bottom);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];		
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_BOTTOMLEFT || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.TO_TOPRIGHT){
                int index = findOptionButtonIndex(ViewIds.fly8_from_bottom_left);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];		
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_LEFT || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.RIGHT){
                int index = findOptionButtonIndex(ViewIds.fly8_from_left);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];		
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_TOPLEFT || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.TO_DOWNRIGHT){
                int index = findOptionButtonIndex(ViewIds.fly8_from_top_left);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];		
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_TOP || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.TO_BOTTOM){
                int index = findOptionButtonIndex(ViewIds.fly8_from_top);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];		
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_TOPRIGHT || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.TO_BOTTOMLEFT){
                int index = findOptionButtonIndex(ViewIds.fly8_from_top_right);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];		
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_RIGHT || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.LEFT){
                int index = findOptionButtonIndex(ViewIds.fly8_from_right);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];		
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_BOTTOMRIGHT || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.TO_TOPLEFT){
                int index = findOptionButtonIndex(ViewIds.fly8_from_bottom_right);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];		
            }
        }else if(mPrevOption[0] == mOption_2_fly_layout){
            if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FLOAT_UP){
                int index = findOptionButtonIndex(ViewIds.float_up);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FLOAT_DOWN){
                int index = findOptionButtonIndex(ViewIds.float_down);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }
        }else if(mPrevOption[0] == mOption_4_fly_layout){
            if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_BOTTOM){
                int index = findOptionButtonIndex(ViewIds.fly4_from_bottom);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_LEFT){
                int index = findOptionButtonIndex(ViewIds.fly4_from_left);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_RIGHT){
                int index = findOptionButtonIndex(ViewIds.fly4_from_right);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_TOP){
                int index = findOptionButtonIndex(ViewIds.fly4_from_top);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }
        }else if(mPrevOption[0] == mOption_split_layout){
            if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.HORIZONTAL_IN){
                int index = findOptionButtonIndex(ViewIds.split_horizontal_in);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.HORIZONTAL_OUT){
                int index = findOptionButtonIndex(ViewIds.split_horizontal_out);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.VERTICAL_IN){
                int index = findOptionButtonIndex(ViewIds.split_vertical_in);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.VERTICAL_OUT){
                int index = findOptionButtonIndex(ViewIds.split_vertical_out);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }
        }else if(mPrevOption[0] == mOption_shape_layout){
            if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.IN){
                int index = findOptionButtonIndex(ViewIds.shape_in);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.OUT){
                int index = findOptionButtonIndex(ViewIds.shape_out);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }
                
            // The shape row follows the effect, not the option, because shape presses change
            // mPresetIDType.
            if(mPresetIDType == com.privenex.engine.api.animation.AnimationEffect.CIRCLE){
                int index = findOption2ButtonIndex(ViewIds.shape_circle);
                mOptionButton2[index].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index];	
            }else if(mPresetIDType == com.privenex.engine.api.animation.AnimationEffect.BOX){
                int index = findOption2ButtonIndex(ViewIds.shape_box);
                mOptionButton2[index].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index];	
            }else if(mPresetIDType == com.privenex.engine.api.animation.AnimationEffect.DIAMOND){
                int index = findOption2ButtonIndex(ViewIds.shape_diamond);
                mOptionButton2[index].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index];	
            }else if(mPresetIDType == com.privenex.engine.api.animation.AnimationEffect.PLUS){
                int index = findOption2ButtonIndex(ViewIds.shape_plus);
                mOptionButton2[index].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index];	
            }
        }else if(mPrevOption[0] == mOption_wheel_layout){
            if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.SPOKES_1){
                int index = findOptionButtonIndex(ViewIds.wheel_spokes_1);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.SPOKES_2){
                int index = findOptionButtonIndex(ViewIds.wheel_spokes_2);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.SPOKES_3){
                int index = findOptionButtonIndex(ViewIds.wheel_spokes_3);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.SPOKES_4){
                int index = findOptionButtonIndex(ViewIds.wheel_spokes_4);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.SPOKES_8){
                int index = findOptionButtonIndex(ViewIds.wheel_spokes_8);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }
        }else if(mPrevOption[0] == mOption_randombar_layout){
            if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.HORIZONTAL){
                int index = findOptionButtonIndex(ViewIds.randombar_horizontal);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.VERTICAL){
                int index = findOptionButtonIndex(ViewIds.randombar_vertical);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }
        }else if(mPrevOption[0] == mOption_zoom_layout){
            if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.OBJECT_CENTER){
                int index = findOptionButtonIndex(ViewIds.zoom_object_center);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.SLIDE_CENTER){
                int index = findOptionButtonIndex(ViewIds.zoom_slide_center);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }
        }else if(mPrevOption[0] == mOption_rotate_layout){
            // Both rows come from nAngle. COUNTERCLOCKWISE_360, for instance, selects
            // rotate_counterclockwise in the first row and rotate_360 in the second.
            if(nAngle == com.privenex.engine.api.animation.RotationAmount.CLOCKWISE_90){
                int index1 = findOptionButtonIndex(ViewIds.rotate_clockwise);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.rotate_90);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nAngle == com.privenex.engine.api.animation.RotationAmount.CLOCKWISE_180){
                int index1 = findOptionButtonIndex(ViewIds.rotate_clockwise);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.rotate_180);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nAngle == com.privenex.engine.api.animation.RotationAmount.CLOCKWISE_360){
                int index1 = findOptionButtonIndex(ViewIds.rotate_clockwise);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.rotate_360);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nAngle == com.privenex.engine.api.animation.RotationAmount.CLOCKWISE_720){
                int index1 = findOptionButtonIndex(ViewIds.rotate_clockwise);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.rotate_720);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nAngle == com.privenex.engine.api.animation.RotationAmount.COUNTERCLOCKWISE_90){
                int index1 = findOptionButtonIndex(ViewIds.rotate_counterclockwise);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.rotate_90);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nAngle == com.privenex.engine.api.animation.RotationAmount.COUNTERCLOCKWISE_180){
                int index1 = findOptionButtonIndex(ViewIds.rotate_counterclockwise);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.rotate_180);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nAngle == com.privenex.engine.api.animation.RotationAmount.COUNTERCLOCKWISE_360){
                int index1 = findOptionButtonIndex(ViewIds.rotate_counterclockwise);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.rotate_360);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nAngle == com.privenex.engine.api.animation.RotationAmount.COUNTERCLOCKWISE_720){
                int index1 = findOptionButtonIndex(ViewIds.rotate_counterclockwise);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.rotate_720);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }
        }else if(mPrevOption[0] == mOption_scale_layout){
            // Width, height or both is read from which scale is NORMAL: SMALL with NORMAL selects
            // scale_width and scale_small. A pair such as LARGE with SMALL matches no branch.
            if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.SNIPPETY && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.NORMAL){
                int index1 = findOptionButtonIndex(ViewIds.scale_width);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_snippety);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.SMALL && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.NORMAL){
                int index1 = findOptionButtonIndex(ViewIds.scale_width);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_small);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.LARGE && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.NORMAL){
                int index1 = findOptionButtonIndex(ViewIds.scale_width);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_large);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.HUGE && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.NORMAL){
                int index1 = findOptionButtonIndex(ViewIds.scale_width);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_huge);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.NORMAL && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.SNIPPETY){
                int index1 = findOptionButtonIndex(ViewIds.scale_height);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_snippety);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.NORMAL && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.SMALL){
                int index1 = findOptionButtonIndex(ViewIds.scale_height);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_small);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.NORMAL && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.LARGE){
                int index1 = findOptionButtonIndex(ViewIds.scale_height);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_large);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.NORMAL && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.HUGE){
                int index1 = findOptionButtonIndex(ViewIds.scale_height);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_huge);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.SNIPPETY && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.SNIPPETY){
                int index1 = findOptionButtonIndex(ViewIds.scale_both);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_snippety);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.SMALL && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.SMALL){
                int index1 = findOptionButtonIndex(ViewIds.scale_both);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_small);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.LARGE && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.LARGE){
                int index1 = findOptionButtonIndex(ViewIds.scale_both);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_large);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }else if(nScaleX == com.privenex.engine.api.animation.TextSizeLevel.HUGE && nScaleY == com.privenex.engine.api.animation.TextSizeLevel.HUGE){
                int index1 = findOptionButtonIndex(ViewIds.scale_both);
                mOptionButton[index1].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index1];	
                int index2 = findOption2ButtonIndex(ViewIds.scale_huge);
                mOptionButton2[index2].setSelected(true);
                mPrevSelectedOptBtn2 = mOptionButton2[index2];
            }
        }else if(mPrevOption[0] == mOption_opacity_layout){

            // Transparency has one row. The color palette matches no branch in this method;
            // setColorPickerView handles it.
            if(nTransparency == com.privenex.engine.api.animation.FractionAmount.QUARTER){
                int index = findOptionButtonIndex(ViewIds.opacity_quarter);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(nTransparency == com.privenex.engine.api.animation.FractionAmount.HALF){
                int index = findOptionButtonIndex(ViewIds.opacity_half);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(nTransparency == com.privenex.engine.api.animation.FractionAmount.THREE_QUARTER){
                int index = findOptionButtonIndex(ViewIds.opacity_three_quarter);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }else if(nTransparency == com.privenex.engine.api.animation.FractionAmount.FULL){
                int index = findOptionButtonIndex(ViewIds.opacity_full);
                mOptionButton[index].setSelected(true);
                mPrevSelectedOptBtn = mOptionButton[index];	
            }
                
        }
        
        
    }
   
    /** Fills the option popup for the chosen effect and sets that effect's default preset. */
    private void setPopoverItemInsert(int vId){
        // Item ids are enum ordinals, and items sharing a third argument form one set: 0 for
        // directions and other options, 1 for shapes, 2 for spokes and 3 for zoom origins. For
        // shape, IN and OUT are TransitionOption ordinals while the shapes are AnimationEffect
        // ordinals, so an id alone does not say which enum it came from. An unknown vId clears the
        // list and leaves the state unchanged.
        mMenubar.clearItems();
        if(vId == ViewIds.entrance_fly_in){
               // The fly-in items pair FROM_BOTTOM with direction_up, the same pairing
               // findOptionValue uses for its directionUp branch.
               mMenubar.addItem(TransitionOption.FROM_BOTTOM.ordinal(), DrawableIds.direction_up, 0);
             mMenubar.addItem(TransitionOption.FROM_BOTTOMLEFT.ordinal(), DrawableIds.direction_up_right, 0);
             mMenubar.addItem(TransitionOption.FROM_LEFT.ordinal(), DrawableIds.direction_right, 0);
               mMenubar.addItem(TransitionOption.FROM_TOPLEFT.ordinal(), DrawableIds.direction_down_right, 0);
               mMenubar.addItem(TransitionOption.FROM_TOP.ordinal(), DrawableIds.direction_down, 0);
               mMenubar.addItem(TransitionOption.FROM_TOPRIGHT.ordinal(), DrawableIds.direction_down_left, 0);
               mMenubar.addItem(TransitionOption.FROM_RIGHT.ordinal(), DrawableIds.direction_left, 0);
               mMenubar.addItem(TransitionOption.FROM_BOTTOMRIGHT.ordinal(), DrawableIds.direction_up_left, 0);
               mPresetIDType = AnimationEffect.FLY_IN;
            mPresetSubType = TransitionOption.FROM_BOTTOM;
            mPresetClassType = AnimationNodeType.ENTERANCE;
               nTypeCheck = 1;
        }else if(vId == ViewIds.entrance_float_in){
               mMenubar.addItem(TransitionOption.FLOAT_UP.ordinal(), DrawableIds.direction_up, 0);
                 mMenubar.addItem(TransitionOption.FLOAT_DOWN.ordinal(), DrawableIds.direction_down, 0);
                 mPresetIDType = AnimationEffect.FLOAT_IN;
                mPresetSubType = TransitionOption.FLOAT_UP;
                mPresetClassType = AnimationNodeType.ENTERANCE;
                nTypeCheck = 1;
        }else if(vId == ViewIds.entrance_breaks){
               mMenubar.addItem(TransitionOption.HORIZONTAL_IN.ordinal(), DrawableIds.option_horizontal_in, 0);
                 mMenubar.addItem(TransitionOption.HORIZONTAL_OUT.ordinal(), DrawableIds.option_horizontal_out, 0);
                 mMenubar.addItem(TransitionOption.VERTICAL_IN.ordinal(), DrawableIds.option_vertical_in, 0);
                 mMenubar.addItem(TransitionOption.VERTICAL_OUT.ordinal(), DrawableIds.option_vertical_out, 0);
                 mPresetIDType = AnimationEffect.BREAKS;
                mPresetSubType = TransitionOption.HORIZONTAL_IN;
                mPresetClassType = AnimationNodeType.ENTERANCE;
                nTypeCheck = 1;
        }else if(vId == ViewIds.entrance_wipe){
               mMenubar.addItem(TransitionOption.FROM_BOTTOM.ordinal(), DrawableIds.direction_up, 0);
             mMenubar.addItem(TransitionOption.FROM_LEFT.ordinal(), DrawableIds.direction_right, 0);
             mMenubar.addItem(TransitionOption.FROM_TOP.ordinal(), DrawableIds.direction_down, 0);
             mMenubar.addItem(TransitionOption.FROM_RIGHT.ordinal(), DrawableIds.direction_left, 0);
             mPresetIDType = AnimationEffect.WIPE;
            mPresetSubType = TransitionOption.FROM_BOTTOM;
            mPresetClassType = AnimationNodeType.ENTERANCE;
               nTypeCheck = 1;
        }else if(vId == ViewIds.entrance_shape){
            mMenubar.addItem(TransitionOption.IN.ordinal(), DrawableIds.option_in, 0);
             mMenubar.addItem(TransitionOption.OUT.ordinal(), DrawableIds.option_out, 0);
             mMenubar.addItem(AnimationEffect.CIRCLE.ordinal(), DrawableIds.shape_circle, 1);
             mMenubar.addItem(AnimationEffect.BOX.ordinal(), DrawableIds.shape_box, 1);
             mMenubar.addItem(AnimationEffect.DIAMOND.ordinal(), DrawableIds.shape_diamond, 1);
             mMenubar.addItem(AnimationEffect.PLUS.ordinal(), DrawableIds.shape_plus, 1);
               mPresetSubType = TransitionOption.IN;
               mPresetIDType = AnimationEffect.CIRCLE;
            mPresetClassType = AnimationNodeType.ENTERANCE;
               nTypeCheck = 2;
        }else if(vId == ViewIds.entrance_wheel){
            mMenubar.addItem(TransitionOption.SPOKES_1.ordinal(), DrawableIds.spokes_1, 2);
             mMenubar.addItem(TransitionOption.SPOKES_2.ordinal(), DrawableIds.spokes_2, 2);
             mMenubar.addItem(TransitionOption.SPOKES_3.ordinal(), DrawableIds.spokes_3, 2);
             mMenubar.addItem(TransitionOption.SPOKES_4.ordinal(), DrawableIds.spokes_4, 2);
             mMenubar.addItem(TransitionOption.SPOKES_8.ordinal(), DrawableIds.spokes_8, 2);
             mPresetIDType = AnimationEffect.WHEEL;
            mPresetSubType = TransitionOption.SPOKES_1;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            nTypeCheck = 3;
        }else if(vId == ViewIds.entrance_random_bars){
             mMenubar.addItem(TransitionOption.HORIZONTAL.ordinal(), DrawableIds.option_horizontal, 0);
             mMenubar.addItem(TransitionOption.VERTICAL.ordinal(), DrawableIds.option_vertical, 0);
             mPresetIDType = AnimationEffect.RANDOM_BARS;
             mPresetSubType = TransitionOption.HORIZONTAL;
            mPresetClassType = AnimationNodeType.ENTERANCE;
             nTypeCheck = 1;
        }else if(vId == ViewIds.entrance_zoom){
            mMenubar.addItem(TransitionOption.OBJECT_CENTER.ordinal(), DrawableIds.zoom_object_center, 3);
             mMenubar.addItem(TransitionOption.SLIDE_CENTER.ordinal(), DrawableIds.zoom_slide_center, 3);
             mPresetIDType = AnimationEffect.ZOOM;
             mPresetSubType = TransitionOption.OBJECT_CENTER;
            mPresetClassType = AnimationNodeType.ENTERANCE;
             nTypeCheck = 4;
        }else if(vId == ViewIds.exit_fly_out){
            // Fly out lists TO_ values with arrows pointing where the object leaves, and it
            // defaults to TO_BOTTOM.
            mMenubar.addItem(TransitionOption.TO_BOTTOM.ordinal(), DrawableIds.direction_down, 0);
             mMenubar.addItem(TransitionOption.TO_BOTTOMLEFT.ordinal(), DrawableIds.direction_down_left, 0);
             mMenubar.addItem(TransitionOption.LEFT.ordinal(), DrawableIds.direction_left, 0);
             mMenubar.addItem(TransitionOption.TO_TOPLEFT.ordinal(), DrawableIds.direction_up_left, 0);
             mMenubar.addItem(TransitionOption.TO_TOP.ordinal(), DrawableIds.direction_up, 0);
             mMenubar.addItem(TransitionOption.TO_TOPRIGHT.ordinal(), DrawableIds.direction_up_right, 0);
             mMenubar.addItem(TransitionOption.RIGHT.ordinal(), DrawableIds.direction_right, 0);
             mMenubar.addItem(TransitionOption.TO_DOWNRIGHT.ordinal(), DrawableIds.direction_down_right, 0);
             mPresetIDType = AnimationEffect.FLY_OUT;
             mPresetSubType = TransitionOption.TO_BOTTOM;
             mPresetClassType = AnimationNodeType.EXIT;
             nTypeCheck = 1;
        }else if(vId == ViewIds.exit_float_out){
             mMenubar.addItem(TransitionOption.FLOAT_UP.ordinal(), DrawableIds.direction_up, 0);
             mMenubar.addItem(TransitionOption.FLOAT_DOWN.ordinal(), DrawableIds.direction_down, 0);
              mPresetIDType = AnimationEffect.FLOAT_OUT;
             mPresetSubType = TransitionOption.FLOAT_UP;
             mPresetClassType = AnimationNodeType.EXIT;
             nTypeCheck = 1;
        }else if(vId == ViewIds.exit_breaks){
               mMenubar.addItem(TransitionOption.HORIZONTAL_IN.ordinal(), DrawableIds.option_horizontal_in, 0);
             mMenubar.addItem(TransitionOption.HORIZONTAL_OUT.ordinal(), DrawableIds.option_horizontal_out, 0);
             mMenubar.addItem(TransitionOption.VERTICAL_IN.ordinal(), DrawableIds.option_vertical_in, 0);
             mMenubar.addItem(TransitionOption.VERTICAL_OUT.ordinal(), DrawableIds.option_vertical_out, 0);
             mPresetIDType = AnimationEffect.BREAKS;
             mPresetSubType = TransitionOption.HORIZONTAL_IN;
             mPresetClassType = AnimationNodeType.EXIT;
             nTypeCheck = 1;
    
        }else if(vId == ViewIds.exit_wipe){
               mMenubar.addItem(TransitionOption.FROM_BOTTOM.ordinal(), DrawableIds.direction_up, 0);
             mMenubar.addItem(TransitionOption.FROM_LEFT.ordinal(), DrawableIds.direction_right, 0);
             mMenubar.addItem(TransitionOption.FROM_TOP.ordinal(), DrawableIds.direction_down, 0);
             mMenubar.addItem(TransitionOption.FROM_RIGHT.ordinal(), DrawableIds.direction_left, 0);
             mPresetIDType = AnimationEffect.WIPE;
            mPresetSubType = TransitionOption.FROM_BOTTOM;
            mPresetClassType = AnimationNodeType.EXIT;
               nTypeCheck = 1;
        }else if(vId == ViewIds.exit_shape){
            mMenubar.addItem(TransitionOption.IN.ordinal(), DrawableIds.option_in, 0);
             mMenubar.addItem(TransitionOption.OUT.ordinal(), DrawableIds.option_out, 0);
             mMenubar.addItem(AnimationEffect.CIRCLE.ordinal(), DrawableIds.shape_circle, 1);
             mMenubar.addItem(AnimationEffect.BOX.ordinal(), DrawableIds.shape_box, 1);
             mMenubar.addItem(AnimationEffect.DIAMOND.ordinal(), DrawableIds.shape_diamond, 1);
             mMenubar.addItem(AnimationEffect.PLUS.ordinal(), DrawableIds.shape_plus, 1);
             mPresetSubType = TransitionOption.IN;
             mPresetClassType = AnimationNodeType.EXIT;
             mPresetIDType = AnimationEffect.CIRCLE;
             nTypeCheck = 2;
        }else if(vId == ViewIds.exit_wheel){
            mMenubar.addItem(TransitionOption.SPOKES_1.ordinal(), DrawableIds.spokes_1, 2);
             mMenubar.addItem(TransitionOption.SPOKES_2.ordinal(), DrawableIds.spokes_2, 2);
             mMenubar.addItem(TransitionOption.SPOKES_3.ordinal(), DrawableIds.spokes_3, 2);
             mMenubar.addItem(TransitionOption.SPOKES_4.ordinal(), DrawableIds.spokes_4, 2);
             mMenubar.addItem(TransitionOption.SPOKES_8.ordinal(), DrawableIds.spokes_8, 2);
             mPresetIDType = AnimationEffect.WHEEL;
             mPresetSubType = TransitionOption.SPOKES_1;
            mPresetClassType = AnimationNodeType.EXIT;
            nTypeCheck = 3;
        }else if(vId == ViewIds.exit_random_bars){
               mMenubar.addItem(TransitionOption.HORIZONTAL.ordinal(), DrawableIds.option_horizontal, 0);
             mMenubar.addItem(TransitionOption.VERTICAL.ordinal(), DrawableIds.option_vertical, 0);
             mPresetIDType = AnimationEffect.RANDOM_BARS;
             mPresetSubType = TransitionOption.HORIZONTAL;
            mPresetClassType = AnimationNodeType.EXIT;
             nTypeCheck = 1;
        }else if(vId == ViewIds.exit_zoom){
            mMenubar.addItem(TransitionOption.OBJECT_CENTER.ordinal(), DrawableIds.zoom_object_center, 3);
             mMenubar.addItem(TransitionOption.SLIDE_CENTER.ordinal(), DrawableIds.zoom_slide_center, 3);
             mPresetIDType = AnimationEffect.ZOOM;
             mPresetSubType = TransitionOption.OBJECT_CENTER;
            mPresetClassType = AnimationNodeType.EXIT;
             nTypeCheck = 4;
        }
    }
    
    private void setPrevOptionVisibility(boolean enable) {
        // Shows or hides each non-null panel, and the container along with it. When both slots are
        // null, the container is left as it is.
        for(LinearLayout layout : mPrevOption) {
            if(layout!=null) {
                if(enable){
                    mOptionParentView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                }else{
                    mOptionParentView.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                }
            }
        }
    }

    final void setPreview() {

            // Writes the current choices into effect slot 0 and applies it. The start mode comes
            // from SlideAnimationDefaults.defaultEffect, and delay and duration are fixed at 1000
            // and 0, so the preview ignores nTriggerType, nDuration and nDelay. index is the start
            // page in both modes.
            AnimationStartMode nStartMode = SlideAnimationDefaults.defaultEffect;

            SlideTransition effect = SlideApi.getInstance().getSlideEffect(0);
        
                effect.triggerType = mPresetClassType;
                effect.effectType = mPresetIDType;
                effect.optionType = mPresetSubType;
                effect.index = mSlideShowStartPage;
                effect.startMode = nStartMode;
                effect.delay = 1000;
                effect.duration = 0;
                effect.fraction = nTransparency;
                effect.fromSize = nScaleX;
                effect.toSize = nScaleY;
                effect.rotation = nAngle;
                effect.timestamp = nColor;
                
                SlideApi.getInstance().applySlideEffect(effect);
      
    }
    
    private void setSelectFromEngine(){
        // Order matters here: the tab is shown first, then setEffectView selects the button and
        // may call setOptionLayout, then the palette and trigger radios are set. getTranstionInfo
        // must have filled the fields before this runs.
        setTabView();
        setEffectView();
        setColorPickerView();
        setTriggerTypeView();
    }
    
    private void setTabView(){
        
        // Hides all four panels and selects the tab for the class; NONE and ENTERANCE both fall to
        // the entrance tab. The other tab buttons are not unselected here.
        mEntrance_layout.setVisibility(View.GONE);
        mEmphasis_layout.setVisibility(View.GONE);
        mExit_layout.setVisibility(View.GONE);
        mRoute_layout.setVisibility(View.GONE);
        
        if(mPresetClassType == AnimationNodeType.EMPHASIS){
            mTabEmphasis.setSelected(true);
            mEmphasis_layout.setVisibility(View.VISIBLE);
        }else if(mPresetClassType == AnimationNodeType.EXIT){
            mTabExit.setSelected(true);
            mExit_layout.setVisibility(View.VISIBLE);
        }else if(mPresetClassType == AnimationNodeType.PATH){
            mTabRoute.setSelected(true);
            mRoute_layout.setVisibility(View.VISIBLE);
        }else{
            mTabEntrance.setSelected(true);
            mEntrance_layout.setVisibility(View.VISIBLE);
        }
    }

  
 
    
    private void setTriggerTypeView(){
        
        // All three radios are cleared first so only one ends up checked. Any mode other than
        // WITHEFFECT and AFTETEFFECT, NONE included, checks mSelect.
        mBefre_effect.setChecked(false);
        mNext_effect.setChecked(false);
        mSelect.setChecked(false);
        
        if(nTriggerType == AnimationStartMode.WITHEFFECT){
            mNext_effect.setChecked(true);
        }else if(nTriggerType == AnimationStartMode.AFTETEFFECT){
            mBefre_effect.setChecked(true);
        }else {
            mSelect.setChecked(true);
        }
        
    }
    
    /**
     * Binds every view and listener once, from onCreate. The action bar is created and disabled
     * first, mPopoverListener exists before mMenubar is built, and the palette callback and radio
     * listener are set only after their views are found. The first user choice enables the action
     * bar again.
     */
    protected void InitLayer()
    {
        final ActionBarCommand commandCreate = ActionBarCommand.SLIDE_ANIMATION_ADD;
        final ActionBarCommand commandEdit = ActionBarCommand.SLIDE_ANIMATION_EDIT;
        // Create mode uses SLIDE_ANIMATION_ADD and edit mode uses SLIDE_ANIMATION_EDIT, so
        // mIsCreateMode must already be read from the intent, as onCreate does.
        final ActionBarCommand commandType = ( mIsCreateMode == true) ? commandCreate : commandEdit;
        
        mActionBar = new DocumentActionBarController( this, this, commandType, DocType.eSlide );
        mActionBar.onPause();
        mActionBar.dispatchAction( ActionBarEvent.SET_BTN_DISABLE );
        
        mPopoverListener = new SlideAnimationPresetClickListener( this );
        
        mRootView = ( LinearLayout ) findViewById( ViewIds.slide_animation_root );
    
        ani_enterance_01 = ( ImageButton ) findViewById( ViewIds.ani_enterance_01 );
        ani_enterance_02 = ( ImageButton ) findViewById( ViewIds.ani_enterance_02 );
        ani_enterance_03 = ( ImageButton ) findViewById( ViewIds.ani_enterance_03 );
        ani_enterance_04 = ( ImageButton ) findViewById( ViewIds.ani_enterance_04 );
        ani_enterance_05 = ( ImageButton ) findViewById( ViewIds.ani_enterance_05 );
        ani_enterance_06 = ( ImageButton ) findViewById( ViewIds.ani_enterance_06 );
        ani_enterance_07 = ( ImageButton ) findViewById( ViewIds.ani_enterance_07 );
        ani_enterance_08 = ( ImageButton ) findViewById( ViewIds.ani_enterance_08 );
        ani_enterance_09 = ( ImageButton ) findViewById( ViewIds.ani_enterance_09 );
        ani_enterance_10 = ( ImageButton ) findViewById( ViewIds.ani_enterance_10 );
        ani_enterance_11 = ( ImageButton ) findViewById( ViewIds.ani_enterance_11 );
        ani_enterance_12 = ( ImageButton ) findViewById( ViewIds.ani_enterance_12 );
        ani_enterance_13 = ( ImageButton ) findViewById( ViewIds.ani_enterance_13 );
        
        ani_emphasis_01 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_01 );
        ani_emphasis_02 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_02 );
        ani_emphasis_03 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_03 );
        ani_emphasis_04 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_04 );
        ani_emphasis_05 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_05 );
        ani_emphasis_06 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_06 );
        ani_emphasis_07 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_07 );
        ani_emphasis_08 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_08 );
        ani_emphasis_09 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_09 );
        ani_emphasis_10 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_10 );
        ani_emphasis_11 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_11 );
        ani_emphasis_12 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_12 );
        ani_emphasis_13 = ( ImageButton ) findViewById( ViewIds.ani_emphasis_13 );
        
        ani_exit_01 = ( ImageButton ) findViewById( ViewIds.ani_exit_01 );
        ani_exit_02 = ( ImageButton ) findViewById( ViewIds.ani_exit_02 );
        ani_exit_03 = ( ImageButton ) findViewById( ViewIds.ani_exit_03 );
        ani_exit_04 = ( ImageButton ) findViewById( ViewIds.ani_exit_04 );
        ani_exit_05 = ( ImageButton ) findViewById( ViewIds.ani_exit_05 );
        ani_exit_06 = ( ImageButton ) findViewById( ViewIds.ani_exit_06 );
        ani_exit_07 = ( ImageButton ) findViewById( ViewIds.ani_exit_07 );
        ani_exit_08 = ( ImageButton ) findViewById( ViewIds.ani_exit_08 );
        ani_exit_09 = ( ImageButton ) findViewById( ViewIds.ani_exit_09 );
        ani_exit_10 = ( ImageButton ) findViewById( ViewIds.ani_exit_10 );
        ani_exit_11 = ( ImageButton ) findViewById( ViewIds.ani_exit_11 );
        ani_exit_12 = ( ImageButton ) findViewById( ViewIds.ani_exit_12 );
        ani_exit_13 = ( ImageButton ) findViewById( ViewIds.ani_exit_13 );
        
        ani_route_01 = ( ImageButton ) findViewById( ViewIds.ani_route_01 );
        ani_route_02 = ( ImageButton ) findViewById( ViewIds.ani_route_02 );
        ani_route_03 = ( ImageButton ) findViewById( ViewIds.ani_route_03 );
        ani_route_04 = ( ImageButton ) findViewById( ViewIds.ani_route_04 );
        ani_route_05 = ( ImageButton ) findViewById( ViewIds.ani_route_05 );
        
        mEntrance_layout = ( LinearLayout) findViewById( ViewIds.entrance_layout );
        mEmphasis_layout = ( LinearLayout) findViewById( ViewIds.emphasis_layout );
        mExit_layout = ( LinearLayout) findViewById( ViewIds.exit_layout );
        mRoute_layout = ( LinearLayout ) findViewById( ViewIds.route_layout );
        
        mTabEntrance = ( Button) findViewById( ViewIds.tab_entrance );
        mTabEmphasis = ( Button) findViewById( ViewIds.tab_emphasis );
        mTabExit = ( Button) findViewById( ViewIds.tab_exit );
        mTabRoute = ( Button) findViewById( ViewIds.tab_route );
        
        mColorPaletLayout = ( LinearLayout) findViewById( ViewIds.color_palette_layout );
        mColorPalet = ( SlideAnimationAddColorPalette ) findViewById( ViewIds.color_palette );
        mColorPalet.setColorBitmapProvider( this);
        
        mOptionParentView = ( LinearLayout) findViewById( ViewIds.option_parent );
        mOption_8_fly_layout = ( LinearLayout) findViewById( ViewIds.option_8_fly_layout );
        mOption_2_fly_layout = ( LinearLayout) findViewById( ViewIds.option_2_fly_layout );
        mOption_4_fly_layout = ( LinearLayout) findViewById( ViewIds.option_4_fly_layout );
        mOption_split_layout = ( LinearLayout) findViewById( ViewIds.option_split_layout );
        mOption_shape_layout = ( LinearLayout) findViewById( ViewIds.option_shape_layout );
        
        mOption_wheel_layout = ( LinearLayout) findViewById( ViewIds.option_wheel_layout );
        mOption_randombar_layout = ( LinearLayout) findViewById( ViewIds.option_randombar_layout );
        mOption_zoom_layout = ( LinearLayout) findViewById( ViewIds.option_zoom_layout );
        mOption_rotate_layout = ( LinearLayout) findViewById( ViewIds.option_rotate_layout );
        mOption_scale_layout = ( LinearLayout) findViewById( ViewIds.option_scale_layout );
        mOption_opacity_layout = ( LinearLayout) findViewById( ViewIds.option_opacity_layout );
        
        mOption1Tv = ( TextView ) findViewById( ViewIds.option1_text );
        mOption2Tv = ( TextView ) findViewById( ViewIds.option2_text );
        
        mSelect 		= ( RadioButton ) findViewById( ViewIds.trigger_select );
        mNext_effect 	= ( RadioButton ) findViewById( ViewIds.trigger_next_effect );
        mBefre_effect 	= ( RadioButton ) findViewById( ViewIds.trigger_before_effect );
        mGroup 			= ( RadioGroup ) findViewById( ViewIds.trigger_group );
        mGroup.setOnCheckedChangeListener( this );
        
        //-- Image Button 변수 모아두기
        for( int i=0 ; i<OPTION_BUTTONS.length ; ++i )
            mOptionButton[i] = ( ImageButton) findViewById( OPTION_BUTTONS[i] );
        
        // Eight of these ids also appear in OPTION_BUTTONS, so both arrays get the same view
        // objects for them.
        for( int i=0 ; i<OPTION2_BUTTONS.length ; ++i )
            mOptionButton2[i] = ( ImageButton) findViewById( OPTION2_BUTTONS[i] );
        
        //-- COLOR PALETTE 생성 및 초기화
        mColorPalet.setCallback( new SlideAnimationColorHandler(this) );
        // White is only a start value. A color preset's first-time path replaces it, and edit mode
        // replaces it through setColorPickerView.
        mColorPalet.setSelectedColor( Color.WHITE );
        
        mMenubar = new SlideAnimationPresetPopup( this, this, mPopoverListener );
        
        mSlideGLImage = (SlideShowGLSurfaceView)findViewById(ViewIds.slide_show_gl_view);
        mSlideImage = (SlideShowSurfaceView)findViewById(ViewIds.slide_show_view);
        // Puts the normal surface above the GL surface. It stays INVISIBLE until
        // setViewMode(false) shows it.
        mSlideImage.setZOrderMediaOverlay(true); 
        mSlideImage.setVisibility(View.INVISIBLE);
        
        mSlideGLImage.setSizeListener(mSlideShowGLSurfaceViewListener);
        mSlideImage.setSizeListener(mSlideShowSurfaceViewListener);
        mSlideGLImage.renderer.setEventListener(mSlideShowGLRendererListener);
        
    }
    
    public void onChecked( View v )
    {
        // Maps the clicked radio's id to a start mode, then enables confirming. The view is cast
        // to RadioButton, so only radio buttons may call this. An unknown id leaves nTriggerType
        // alone but still checks the button and enables the action bar.
        int nID = v.getId();
        if ( ViewIds.trigger_select == nID )
            nTriggerType = AnimationStartMode.CLICKEFFECT;
        else if ( ViewIds.trigger_next_effect == nID )
            nTriggerType = AnimationStartMode.WITHEFFECT;
        else if ( ViewIds.trigger_before_effect == nID )
            nTriggerType = AnimationStartMode.AFTETEFFECT;
        (( RadioButton )v).setChecked( true );
        
        mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
    }
    
    //-- Option
    public void OptionClicks( View v )
    {
        // Any press while the GL view is visible first restores the master layout and switches to
        // the normal surface. Then the old first-row button is unselected and the new one
        // recorded, findOptionValue merges its value, confirming is enabled and the preview is
        // updated.
        if ( mSlideGLImage.getVisibility() == View.VISIBLE ) {
            SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL );
            setViewMode( false );
        }
        if ( null != mPrevSelectedOptBtn )
            mPrevSelectedOptBtn.setSelected( false );
        v.setSelected( true );
        mPrevSelectedOptBtn = (ImageButton ) v;
        findOptionValue( v.getId() );
        
        mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
        setPreview();
    }
    
    public void Option2Clicks( View v )
    {
        // Second-row counterpart of OptionClicks. With counterClockwise recorded in the first row,
        // pressing angle180 here gives COUNTERCLOCKWISE_180.
        if ( mSlideGLImage.getVisibility() == View.VISIBLE ) {
            SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL );
            setViewMode( false );
        }
        if ( null != mPrevSelectedOptBtn2 )
            mPrevSelectedOptBtn2.setSelected( false );
        v.setSelected( true );
        mPrevSelectedOptBtn2 = (ImageButton ) v;
        findOptionValue( v.getId() );
        
        mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
        setPreview();
    }
    
    //-- Action Bar
    @Override
    public void onActionBarEvent(int nType)
    {
        // nType is not inspected, so every action bar event confirms. The twelve-int array under
        // animation_effect holds, in order: start page (create) or effect index (edit), then
        // class, effect, option and trigger as ordinals, then duration, delay and color, then
        // transparency, scale X, scale Y and angle as ordinals. Any reader of the array depends on
        // this order.
        if ( mSlideGLImage.getVisibility() == View.VISIBLE ) {
            SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL );
            setViewMode( false );
        }
        mbFinish = true;
        
        Intent intent = new Intent();
        if(mIsCreateMode == true)
        {
            intent.putExtra("animation_effect", new int[] {mSlideShowStartPage, mPresetClassType.ordinal(), mPresetIDType.ordinal(), mPresetSubType.ordinal(), nTriggerType.ordinal(), nDuration, nDelay, nColor, nTransparency.ordinal(), nScaleX.ordinal(), nScaleY.ordinal(), nAngle.ordinal() });
        }
        else
        {
            intent.putExtra("animation_effect", new int[] {mAnimationIndex, mPresetClassType.ordinal(), mPresetIDType.ordinal(), mPresetSubType.ordinal(), nTriggerType.ordinal(), nDuration, nDelay, nColor, nTransparency.ordinal(), nScaleX.ordinal(), nScaleY.ordinal(), nAngle.ordinal() });
        }
        // setResult comes before onFinish, which ends in finish(), so the result is set before the
        // activity closes.
        SlideAnimationAddActivity.this.setResult( CommonActivity.RESULT_OK, intent );
        onFinish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only request code 45 ends this screen here, with RESULT_OK and no data. Other results
        // are left to super.
        if(requestCode == 45) {
            SlideAnimationAddActivity.this.setResult( RESULT_OK );
            onFinish();
        }
    }
    
    @Override
    public void onBackPressed() {
        if ( mSlideGLImage.getVisibility() == View.VISIBLE ) {
            SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL );
            setViewMode( false );
        }
        // Both surfaces go GONE before finishing. The result is RESULT_OK with an empty intent, so
        // unlike a confirm it carries no animation_effect extra.
        mSlideImage.setVisibility(View.GONE);
        mSlideGLImage.setVisibility(View.GONE);
        mbFinish = true;
        SlideAnimationAddActivity.this.setResult( RESULT_OK, new Intent() );
        onFinish();
        super.onBackPressed();
    }

    @Override
    public void OnPptSlideShowEffectEnd(int nPage) {
        // Only the end of an effect on page 0 posts message 1 to mHandler; other pages are
        // ignored.
        if(nPage == 0){
        mHandler.sendEmptyMessage(1);
        }
    }
    
    /**
     * The editor callbacks from here on mostly do nothing, and those returning a Bitmap return
     * null; they satisfy PptEditorListener. OnPptSlideAnimationPreview is the only one that acts.
     */
    @Override
    public void OnPptSlideShowDrawBitmap() {
        
    }

    @Override
    public void OnPptDrawSlidesBitmap(int nPage) {
        
    }

    @Override
    public Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight) {
        return null;
    }
    
    @Override
    public Bitmap OnPptGetSlidesBitmap(int nPage, int nWidth,
            int nHeight, int nType, boolean bHidden, String text) {
        return null;
    }
    
    /**
     * Re-enables the palette, posts message 0 to renderHandler and enables confirming.
     */
    @Override
    public void OnPptSlideAnimationPreview() {
        mColorPalet.setEnabled( true);
        renderHandler.sendEmptyMessage( 0);
        mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
    }
    
    @Override
    public void OnPptSlidenoteStart() {
    }

    public void OnPptInsertchart(int arg0) {
    }

    @Override
    public void OnPptOnDrawSlidenote(int arg0) {
    }

    @Override
    public Bitmap OnPptGetSlidenoteBitmap(int arg0, int arg1) {
        return null;
    }

    @Override
    public void OnPptSlideMoveNext() {
    }

    @Override
    public void OnPptSlideMovePrev() {
    }

    @Override
    public void OnPPTSlideHideCheck(boolean arg0) {
    }

    @Override
    public void OnPptSlideDelete() {
    }

    @Override
    public void OnPptSlideexInsert() {
    }

    @Override
    public Bitmap getBitmap(int nWidth, int nHight, boolean bPrev) {
        // Returns null unless mbSlideShow is true. Otherwise it takes the bitmap from the normal
        // surface at the requested size.
        Bitmap bit = null;
        if(mbSlideShow == true)
            bit = mSlideImage.obtainBitmap(nWidth, nHight);
        return bit;
    }

    @Override
    public Bitmap OnPptGetMasterLayoutBitmap(boolean bValue, int nWidth,
            int nHeight, int nReserve1, int nReserve2, int nBrightness,
            boolean bWaitTime, String strFileName) {
        return null;
    }

    @Override
    public void OnPptDrawMasterLayoutBitmap(int arg0, int arg1) {
    }

    @Override
    public void OnSpuitColor(int formatType, long colorValue) {
    }

    @Override
    public void OnSpellCheck(String arg0, int arg1, int arg2, int arg3,
            int arg4, int arg5, int arg6, int arg7, int arg8) {
    }

    @Override
    public void OnPPTMasterFuncEvent(int nFuncID, boolean bSelected) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reacts only to mGroup. The three radios are cleared, then the one matching checkedId is
        // checked and nTriggerType set. A checkedId matching none of the three ids leaves all
        // radios unchecked and the trigger unchanged. The ids tested here differ in name from
        // those onChecked tests.
        if( group == mGroup){
            mBefre_effect.setChecked( false);
            mNext_effect.setChecked( false);
            mSelect.setChecked( false);
            if(checkedId == ViewIds.trigger_on_click){
                nTriggerType = AnimationStartMode.CLICKEFFECT;
                mSelect.setChecked(true);
            }else if(checkedId== ViewIds.trigger_with_previous){
                nTriggerType = AnimationStartMode.WITHEFFECT;
                mNext_effect.setChecked( true);
            }else if(checkedId == ViewIds.trigger_after_previous){
                nTriggerType = AnimationStartMode.AFTETEFFECT;
                mBefre_effect.setChecked( true);
            }
        }
    }

    public void onClicks(View v)
    {
        // Handles effect buttons. It leaves GL mode, clears the options and the old selection,
        // resets nTypeCheck and records the new button. The ids listed below set class and effect
        // directly; any other id goes to setOptionLayout with defaults. Every press then enables
        // confirming and updates the preview.
        if( mSlideGLImage.getVisibility() == View.VISIBLE){
            SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL);
            setViewMode( false);
        }

        // resetOptionValue runs before the branches, so directly set effects end with option,
        // scale, angle and transparency at NONE, while setOptionLayout refills defaults for its
        // own effects.
        resetOptionValue( true);
        clearSelection();
        nTypeCheck = 0;
        int id = v.getId();
        mPrevSelectedBtn = (ImageButton)v;
        mPrevSelectedBtn.setSelected(true);

        if(id == ViewIds.ani_entrance_appear)
        {
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.APPEAR;
        }
        else if(id == ViewIds.ani_entrance_fade)
        {
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.FADE;
        }
        else if(id == ViewIds.ani_entrance_grow_turn)
        {
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.GROW_TURN;
        }
        else if(id == ViewIds.ani_entrance_rotate)
        {
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.ROTATE;
        }
        else if(id == ViewIds.ani_entrance_bounce)
        {
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.BOUNCE;
        }
        else if(id == ViewIds.ani_emphasis_pulse)
        {
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.PULSE;
        }
        else if(id == ViewIds.ani_emphasis_teeter)
        {
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.TEETER;
        }
        else if(id == ViewIds.ani_emphasis_desaturate)
        {
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.DESATURATE;
        }
        else if(id == ViewIds.ani_emphasis_darken)
        {
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.DARKEN;
        }
        else if(id == ViewIds.ani_emphasis_lighten)
        {
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.LIGHTEN;
        }
        else if(id == ViewIds.ani_emphasis_complementary_color)
        {
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.COMPLEMENTARY_COLOR;
        }
        else if(id == ViewIds.ani_exit_disappear)
        {
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.DISAPPEAR;
        }
        else if(id == ViewIds.ani_exit_fade)
        {
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.FADE;
        }
        else if(id == ViewIds.ani_exit_shrink_turn)
        {
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.SHRINK_TURN;
        }
        else if(id == ViewIds.ani_exit_rotate)
        {
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.ROTATE;
        }
        else if(id == ViewIds.ani_exit_bounce)
        {
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.BOUNCE;
        }
        else if(id == ViewIds.ani_path_line_down)
        {
            mPresetClassType = AnimationNodeType.PATH;
            mPresetIDType = AnimationEffect.LINEDOWN;
        }
        else if(id == ViewIds.ani_path_oval_down)
        {
            mPresetClassType = AnimationNodeType.PATH;
            mPresetIDType = AnimationEffect.OVALDOWN;
        }
        else if(id == ViewIds.ani_path_rotate_down)
        {
            mPresetClassType = AnimationNodeType.PATH;
            mPresetIDType = AnimationEffect.ROTATEDOWN;
        }
        else if(id == ViewIds.ani_path_buzzsaw)
        {
            mPresetClassType = AnimationNodeType.PATH;
            mPresetIDType = AnimationEffect.BUZZSAW;
        }
        else if(id == ViewIds.ani_path_repeat_horizontal_figure)
        {
            mPresetClassType = AnimationNodeType.PATH;
            mPresetIDType = AnimationEffect.REPEATHORIZONTALFIGU;
        }
        else
        {
            // Ids not named above take their class and effect from setOptionLayout. An id it does
            // not know leaves both as they were before the press.
            setOptionLayout( v.getId(), true );
        }
        mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[]{});
        setPreview();
    }

    public void onCloseDoc() {
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        // Layouts are chosen by orientation only in onCreate. This handler refreshes the number
        // popup and does not swap layouts.
        NumberInputPopupWindow.refresh();
        super.onConfigurationChanged( newConfig );
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // Order: inflate the layout for the current orientation, register as engine listener, take
        // the current page as start page, read the mode extras, bind views in InitLayer, then
        // either load the existing effect or set create defaults. In edit mode without an
        // ANIMATION_INDEX extra, index 1 is used.
        super.onCreate(savedInstanceState);

        if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            setContentView(LayoutIds.slide_animation_add_portrait);
        }
        else
        {
            setContentView(LayoutIds.slide_animation_add_landscape);
        }

        mEvInterface = EvInterface.getInterface();
        EvInterface.getInterface().ISetEngineListener(null, this, null);
        mSlideShowStartPage = mEvInterface.IGetConfig().nCurPage;

        Intent intent = getIntent();
        mIsCreateMode = intent.getBooleanExtra( "CREATE_MODE", true );
        if( mIsCreateMode == false){
            mAnimationIndex = intent.getIntExtra("ANIMATION_INDEX", 1);
        }

        InitLayer();

        if( mIsCreateMode == false){
            getTranstionInfo();
            setSelectFromEngine();
        }else{
            setDefaultTabView();
            setDefaultTriggerTypeView();
        }

        // Runs only when toggleEnabled(true) reports true. It zeroes duration, delay, speed,
        // effect index and repeat count, sets startPage to 2 and autoAdvance to true, then writes
        // the set back.
        if(SlideApi.getInstance().toggleEnabled( true))
        {
            TransitionTiming effect = SlideApi.getInstance().getEffectSet();
            effect.duration = 0;
            effect.delay = 0;
            effect.speed = 0;
            effect.effectIndex = 0;
            effect.repeatCount = 0;
            effect.startPage = 2;
            effect.autoAdvance = true;
            SlideApi.getInstance().setEffectSet( effect);
        }

    }

    @Override
    protected void onDestroy()
    {
        // Unbinds drawables from the root view reached through ani_enterance_01, which covers the
        // whole window tree. The button is null if InitLayer never ran, in which case this step is
        // skipped.
        if( ani_enterance_01 != null)
            DisplayUtil.unbindDrawables( ani_enterance_01.getRootView());
        super.onDestroy();
    }

    @Override
    public void onDrawBitmap( int nWidth, int nHeight, int nPage, int nAniStep, int[] nPixels )
    {
        // Acts only while mbSlideShow is true. The GL view is marked content-ready in both modes,
        // then the frame is drawn through the surface that m_bIsUseGLES selects.
        if( mbSlideShow)
        {
            mSlideGLImage.markContentReady();
            if( m_bIsUseGLES)
            {
                mSlideGLImage.drawFrame();
            }
            else
            {
                mSlideImage.drawBitmapToSurface();
            }
        }
    }


    @Override
    protected void onRestart() {

        // On return the master layout is restored. If the normal surface is visible,
        // setViewMode(false) is called; it returns at once when GL mode is already off. Otherwise,
        // with no effect chosen, message 3 is posted after 500 ms; with an effect, the start page
        // is rendered in GL mode. super.onRestart runs last.
        SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL);
        if( mSlideImage.getVisibility() == View.VISIBLE){
            setViewMode( false);
        }else{
            if( mPresetIDType == AnimationEffect.NONE){
                mHandler.sendEmptyMessageDelayed( 3, 500);
            }else{
                // Same steps as requestRendering, except that GL mode is entered before the frame
                // is requested.
                mSlideGLImage.renderer.postEvent(5, mSlideShowStartPage);
                setViewMode( true);
                mSlideGLImage.requestRender();
            }
        }
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Tab codes match onSaveInstanceState: 1 emphasis, 3 exit, 5 route, and anything else
        // entrance, which is saved as 4. Class, effect and trigger come back from their ordinals,
        // with 0 when missing. If the saved tab code equals the class ordinal, setSelectFromEngine
        // rebuilds the whole selection; otherwise only the tab is shown and no effect button is
        // reselected.
        int nSelectedTab = savedInstanceState.getInt( "CURRENT_TAB", 0 );

        mPresetClassType= AnimationNodeType.values()[ savedInstanceState.getInt( "CURRENT_PRESET_TYPE", 0)];
        mPresetIDType = AnimationEffect.values()[ savedInstanceState.getInt( "CURRENT_ANIMATION_TYPE", 0)];
        nTriggerType = AnimationStartMode.values()[ savedInstanceState.getInt( "CURRENT_TRIGGER_TYPE", 0)];

        mTabEntrance.setSelected( false );
        mTabEmphasis.setSelected( false );
        mTabExit.setSelected( false );
        mTabRoute.setSelected( false );
        mEntrance_layout.setVisibility( View.GONE) ;
        mEmphasis_layout.setVisibility( View.GONE );
        mExit_layout.setVisibility( View.GONE);
        mRoute_layout.setVisibility(View.GONE);

        if( nSelectedTab == mPresetClassType.ordinal()) {
            setSelectFromEngine();
        } else {
            if( nSelectedTab == 1) {
                mTabEmphasis.setSelected( true );
                mEmphasis_layout.setVisibility( View.VISIBLE );
            } else if( nSelectedTab == 3) {
                mTabExit.setSelected( true );
                mExit_layout.setVisibility( View.VISIBLE);
            } else if( nSelectedTab == 5) {
                mTabRoute.setSelected(true);
                mRoute_layout.setVisibility(View.VISIBLE);
            } else {
                mTabEntrance.setSelected( true );
                mEntrance_layout.setVisibility( View.VISIBLE );
            }
        }

        super.onRestoreInstanceState( savedInstanceState );
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registers as listener on every resume through ISetListener; onCreate used
        // ISetEngineListener instead. onWindowFocusChanged repeats this registration.
        EvInterface.getInterface().ISetListener(null, this, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Entrance, or no selected tab, is saved as 4; emphasis as 1, exit as 3 and route as 5.
        // The preset fields are saved as ordinals and read back through values() in
        // onRestoreInstanceState.
        int nCurrentTab = 4;
        if( mTabEmphasis.isSelected()) {
            nCurrentTab = 1;
        } else if( mTabExit.isSelected()){
            nCurrentTab = 3;
        } else if( mTabRoute.isSelected()){
            nCurrentTab = 5;
        }
        outState.putInt( "CURRENT_TAB", nCurrentTab );
        outState.putInt( "CURRENT_PRESET_TYPE", mPresetClassType.ordinal() );
        outState.putInt( "CURRENT_ANIMATION_TYPE", mPresetIDType.ordinal() );
        outState.putInt( "CURRENT_TRIGGER_TYPE", nTriggerType.ordinal() );
        super.onSaveInstanceState(outState);
    }

    public void onTabclick(View v)
    {
        // Switching tabs hides every panel and the option container, then shows them again only
        // when the tab matches the current class. The route tab never shows them again, since
        // setOptionLayout has no PATH branch.
        SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL);
        mEntrance_layout.setVisibility(View.GONE);
        mEmphasis_layout.setVisibility(View.GONE);
        mExit_layout.setVisibility(View.GONE);
        mRoute_layout.setVisibility(View.GONE);

        mTabEntrance.setSelected(false);
        mTabEmphasis.setSelected(false);
        mTabExit.setSelected(false);
        mTabRoute.setSelected( false);

        setPrevOptionVisibility(false);

        int id = v.getId();
        if( id == ViewIds.tab_entrance)
        {
            mEntrance_layout.setVisibility(View.VISIBLE);
            mTabEntrance.setSelected( true );
            if( mPresetClassType == AnimationNodeType.ENTERANCE) {
                setPrevOptionVisibility(true);
            }
        }
        else if( id == ViewIds.tab_emphasis)
        {
            mEmphasis_layout.setVisibility(View.VISIBLE);
            mTabEmphasis.setSelected( true );
            if( mPresetClassType == AnimationNodeType.EMPHASIS) {
                setPrevOptionVisibility( true );
            }
        }
        else if( id == ViewIds.tab_exit)
        {
            mExit_layout.setVisibility(View.VISIBLE);
            mTabExit.setSelected( true );
            if( mPresetClassType == AnimationNodeType.EXIT)
                setPrevOptionVisibility( true);
        }
        else if(id == ViewIds.tab_route)
        {
            mRoute_layout.setVisibility(View.VISIBLE);
            mTabRoute.setSelected( true );
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged( hasFocus);
        // Re-registers as listener whenever the window gains focus, provided mEvInterface has been
        // set.
        if( hasFocus && mEvInterface != null)
            mEvInterface.ISetListener(null, this, null);
    }

    public void releaseSlideGL() {
        // Queues a setup runnable on the GL thread, then blocks the calling thread for 500 ms; an
        // interrupt cuts the wait short and is ignored. onFinish calls finish() only after this
        // returns.
        if( mSlideGLImage != null) {
            mSlideGLImage.queueEvent( new SlideShowSetupRunnable(this));
            try {
                Thread.sleep( 500);
            } catch (InterruptedException e) {
            }

        }
    }


    protected void setViewMode( boolean bGL )
    {
        // Does nothing when the mode is unchanged. Entering GL mode clears a pending redraw and
        // waits 200 ms before hiding the normal surface; leaving it shows the normal surface and
        // draws into it. Only mSlideImage's visibility changes here, so the GL view's visibility,
        // which the click handlers test, stays as it was.
        if( m_bIsUseGLES == bGL )
            return;

        m_bIsUseGLES = bGL;
        if( m_bIsUseGLES)
        {
            if( mSlideGLImage.isRedrawPending())
             {
                try {
                    mSlideGLImage.clearRedrawPending();
                    Thread.sleep( 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mSlideImage.setVisibility( View.INVISIBLE );
        }
        else
        {
            mSlideImage.setVisibility(View.VISIBLE);
            mSlideImage.drawBitmapToSurface();
        }
    }
}
