package com.privenex.document.slide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideTransition;
import com.privenex.engine.api.animation.SpokeCount;
import com.privenex.engine.api.animation.TextSizeLevel;
import com.privenex.engine.api.animation.TransitionDirection;
import com.privenex.engine.api.animation.TransitionOption;
import com.privenex.engine.api.animation.ZoomOrigin;
import com.privenex.office.evengine.E.EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SlideAnimationAddActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener, ActionBarListener, BitmapDrawer, EV_SLIDESHOW_PLAY_TYPE, PptEditorListener {

	/**
	 * Page passed to the renderer when playback starts. It defaults to 1.
	 */
	int			mSlideShowStartPage		= 1;

	/**
	 * Index of the effect read by getTranstionInfo.
	 */
	private int					mAnimationIndex			= 0;

	private ImageButton	ani_enterance_01	= null;
	private ImageButton	ani_enterance_02	= null;
	private ImageButton	ani_enterance_03	= null;
	private ImageButton	ani_enterance_04	= null;
	private ImageButton	ani_enterance_05	= null;
	private ImageButton	ani_enterance_06	= null;
	private ImageButton	ani_enterance_07	= null;
	private ImageButton	ani_enterance_08	= null;
	private ImageButton	ani_enterance_09	= null;
	private ImageButton	ani_enterance_10	= null;
	private ImageButton	ani_enterance_11	= null;
	private ImageButton	ani_enterance_12	= null;
	private ImageButton	ani_enterance_13	= null;
	private ImageButton	ani_emphasis_01		= null;
	private ImageButton	ani_emphasis_02		= null;
	private ImageButton	ani_emphasis_03		= null;
	private ImageButton	ani_emphasis_04		= null;
	private ImageButton	ani_emphasis_05		= null;
	private ImageButton	ani_emphasis_06		= null;
	private ImageButton	ani_emphasis_07		= null;
	private ImageButton	ani_emphasis_08		= null;
	private ImageButton	ani_emphasis_09		= null;
	private ImageButton	ani_emphasis_10		= null;
	private ImageButton	ani_emphasis_11		= null;
	private ImageButton	ani_emphasis_12		= null;
	private ImageButton	ani_emphasis_13		= null;
	private ImageButton	ani_emphasis_14		= null;
	private ImageButton	ani_emphasis_15		= null;
	private ImageButton	ani_emphasis_16		= null;
	private ImageButton	ani_emphasis_17		= null;
	private ImageButton	ani_emphasis_18		= null;
	private ImageButton	ani_emphasis_19		= null;
	private ImageButton	ani_exit_01			= null;
	private ImageButton	ani_exit_02			= null;
	private ImageButton	ani_exit_03			= null;
	private ImageButton	ani_exit_04			= null;
	private ImageButton	ani_exit_05			= null;
	private ImageButton	ani_exit_06			= null;
	private ImageButton	ani_exit_07			= null;
	private ImageButton	ani_exit_08			= null;
	private ImageButton	ani_exit_09			= null;
	private ImageButton	ani_exit_10			= null;

	/** 이전 선택을 초기화 하기 위한 버튼 */
	private ImageButton	mPrevSelectedBtn			= null;

	/**
	 * The last option buttons selected. optionButtonReset deselects them, and either may be null.
	 */
	private ImageButton mPrevSelectedOptBtn = null;
	private ImageButton mPrevSelectedOptBtn2 = null;

	
	/**  입장 레이아웃*/
	private LinearLayout			mEntrance_layout				= null;

	private Button					mTabEntrance					= null;

	/**옵션에서 이전에 추가된 LinearLayout View */
	private LinearLayout[] mPrevOption = new LinearLayout[2];		

	protected SlideShowSurfaceView	mSlideImage;
	protected SlideShowGLSurfaceView	mSlideGLImage;

	private LinearLayout 		mOption_8_fly_layout = null;
	private LinearLayout		mOption_2_fly_layout = null;
	private LinearLayout		mOption_4_fly_layout = null;
	
	private LinearLayout 		mOption_split_layout = null;
	private LinearLayout 		mOption_shape_layout = null;
	private LinearLayout 		mOption_wheel_layout = null;
	private LinearLayout 		mOption_randombar_layout = null;
	private LinearLayout 		mOption_zoom_layout = null;
	
	private LinearLayout 		mOption_rotate_layout = null;
	private LinearLayout 		mOption_scale_layout = null;
	private LinearLayout 		mOption_opacity_layout = null;
	
	SlideAnimationAddColorPalette	mColorPalet		= null;
	
	/**
	 * Radio button that setDefaultTriggerTypeView checks to show the click trigger.
	 */
	private RadioButton						mSelect					= null;
	private AnimationEffectType 	mAnimationType			= AnimationEffectType.NONE;
	private TransitionDirection 	mDirectionType			= TransitionDirection.NONE;
	private ShapeType 				mShapesType			= ShapeType.NONE;
	private SpokeCount				nSpokesType			= SpokeCount.NONE;
	private ZoomOrigin 				nVanishingPointType	= ZoomOrigin.NONE;
	private AnimationPresetClass		nPresetType			= AnimationPresetClass.NONE;

	private AnimationNodeType mPresetClassType = AnimationNodeType.NONE;
	AnimationEffect mPresetIDType = AnimationEffect.NONE;
	TransitionOption mPresetSubType = TransitionOption.NONE;
	
	/**
	 * Initial trigger before any effect is loaded. getTranstionInfo and setDefaultTriggerTypeView
	 * both overwrite it.
	 */
	private AnimationStartMode nTriggerType			= AnimationStartMode.WITHEFFECT;
	/**
	 * Duration and delay are copied as-is from the slide effect, and resetOptionValue leaves them
	 * alone.
	 */
	private int						nDuration				= 0;						// 지속 시간
	private int						nDelay					= 0;						// 애니메이션 지연
	
	int						nColor;
	
	private FractionAmount	nTransparency			= FractionAmount.NONE;				// 투명도
	private TextSizeLevel			nScaleX					= TextSizeLevel.NONE;
	private TextSizeLevel			nScaleY					= TextSizeLevel.NONE;
	private RotationAmount		nAngle					= RotationAmount.NONE;

	private void getTranstionInfo()
	{
		System.out.println("IGetAnimationInfo start index " + mAnimationIndex);
		SlideTransition sti = null;
		// The result is dereferenced with no null check, so getSlideEffect must return an effect
		// for mAnimationIndex.
		sti = SlideApi.getInstance().getSlideEffect(mAnimationIndex);	
		System.out.println("IGetAnimationInfo end");
		// The names cross over here: triggerType fills mPresetClassType and nodeType fills
		// nPresetType, while startMode is what fills nTriggerType.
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
		// The colour is taken from sti.timestamp through an int cast, and setColorPickerView
		// passes it to the palette unchanged.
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

		// mPrevSelectedBtn must be non-null here or getId() throws. Only the listed NO_OPTION ids
		// return false; every other id, including unknown ones, counts as having an option view.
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

		// This has the opposite default from hasOptionView: only these four ids return true and
		// anything else returns false.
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
	

	/**
	 * Pause the slide surface and release the GL view before finish(), so that playback is stopped
	 * before the activity goes away.
	 */
	private void onFinish(){
		mSlideImage.pause();
		
		releaseSlideGL();
		
		finish();
	}
	
	/**
	 * 옵션 버튼 선택 해제
	 */
	private void optionButtonReset(){
		
		// Either button may still be null if no option was chosen. The references are kept; only
		// the selected state is cleared.
		if(null != mPrevSelectedOptBtn){
			mPrevSelectedOptBtn.setSelected(false);
		}
		if (null != mPrevSelectedOptBtn2) {
			mPrevSelectedOptBtn2.setSelected(false);
		}
	}
	
	final void requestRendering(){
		// Playback starts from mSlideShowStartPage, and a render is then requested so the new
		// frame is drawn.
		mSlideGLImage.renderer.play(5, mSlideShowStartPage);
		mSlideGLImage.requestRender();
		setViewMode(true);	
	}
	
	/**
	 * 옵션값 초기화 함수
	 * 
	 */
	private void resetOptionValue(boolean boSpe){
		
		// When boSpe is true, subtype and direction are cleared as well. Otherwise they carry over
		// to the next effect. Effect type, trigger, duration, delay and colour are never reset
		// here.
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
		// Only the references are dropped; the option views themselves are not hidden or removed.
		for( int i = 0 ; i < mPrevOption.length  ; i ++ )
		{
			mPrevOption[i] = null;
		}	
	}
		
	/**
	 * colorpicker view에 현재 색상 설정 함수
	 */
	private void setColorPickerView(){
		
		mColorPalet.setSelectedColor(nColor);
	}
	
	private void setDefaultOptionValue(){
		
		// Only slot 0 of mPrevOption is checked, by reference. If it is null or matches no layout,
		// no value changes.
		if (mPrevOption[0] == mOption_8_fly_layout) {
			// The 8-way fly layout sets a direction only for FLY_IN or FLY_OUT. Any other effect
			// type keeps its current direction.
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
			// The shape layout also resets the effect id to CIRCLE, because circle, box, diamond
			// and plus share one button and differ only by mPresetIDType.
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
			// Scale sets both axes together, so a partial default never appears.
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
		mEntrance_layout.setVisibility(View.VISIBLE);

	}
	
	/**
	 * 
	 * trigger view reset
	 */
	private void setDefaultTriggerTypeView(){	
		
		// This reset uses CLICKEFFECT even though the field starts as WITHEFFECT, and it checks
		// mSelect so the radio group matches.
		nTriggerType		= AnimationStartMode.CLICKEFFECT;

		mSelect.setChecked(true);		
	}
	
	private void setEffectView()
	{
		// If no class/effect pair matches, mPrevSelectedBtn keeps whatever it held before (null at
		// first), and that button is the one reselected below.
		if( mPresetClassType == AnimationNodeType.ENTERANCE )
		{
			// CIRCLE, BOX, DIAMOND and PLUS all select the same shape button; the option layout
			// then tells them apart.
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
				// The button id picks the option layout to show for the effect being loaded.
				setOptionLayout(mPrevSelectedBtn.getId(), false);
			}		
		}
	}
	
	private void setOption2ItemView()
	{
	}
	
	

}
