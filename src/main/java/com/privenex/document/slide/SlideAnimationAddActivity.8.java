package com.privenex.document.slide;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privenex.base.CommonActivity;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.engine.api.animation.AnimationStartMode;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;
import com.privenex.engine.api.animation.WaitState;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public class SlideAnimationAddActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener, ActionBarListener, BitmapDrawer, E.EV_SLIDESHOW_PLAY_TYPE, EvListener.PptEditorListener{

	int mSlideShowStartPage = 1;
	EvInterface mEvInterface = null;
	private boolean mIsCreateMode = true;
	private int mAnimationIndex = 0;
	private ImageButton ani_enterance_01 = null;
	private ImageButton mPrevSelectedBtn = null;
	private LinearLayout mEntrance_layout = null;
	private LinearLayout mEmphasis_layout = null;
	private LinearLayout mExit_layout = null;
	private LinearLayout mRoute_layout = null;
	private Button mTabEntrance = null;
	private Button mTabEmphasis = null;
	private Button mTabExit = null;
	private Button mTabRoute = null;
	private RadioGroup mGroup = null;
	private RadioButton mSelect = null;
	private RadioButton mNext_effect = null;
	private RadioButton mBefre_effect = null;
	private AnimationNodeType mPresetClassType = AnimationNodeType.NONE;
	AnimationEffect mPresetIDType = AnimationEffect.NONE;
	private AnimationStartMode nTriggerType = AnimationStartMode.WITHEFFECT;
	int nTypeCheck = 0;

	protected SlideShowSurfaceView		mSlideImage;
	protected SlideShowGLSurfaceView		mSlideGLImage;
	private boolean					m_bIsUseGLES;
	boolean								mbSlideShow;
	Handler								mHandler;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The three trigger buttons are cleared first so that exactly one stays checked, and it
		// matches nTriggerType.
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
		// A visible GL preview is dropped back to the bitmap surface before a new preset is
		// applied.
		if( mSlideGLImage.getVisibility() == View.VISIBLE){
			SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL);
			setViewMode( false);
		}

		resetOptionValue( true);
		clearSelection();
		nTypeCheck = 0;
		int id = v.getId();
		// The clicked view must be an ImageButton or this cast throws; it is kept so the next
		// click can clear its selection.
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
			setOptionLayout( v.getId(), true );
		}
		mActionBar.sendEvent(ActionBarEvent.SET_BTN_ENABLE, new Object[]{});
		setPreview();
	}

	public void onCloseDoc() {
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		// The popup is refreshed before the base class handles the new configuration.
		NumberInputPopupWindow.refresh();
		super.onConfigurationChanged( newConfig );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		// The layout is chosen from the orientation at creation time only.
		if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			setContentView(LayoutIds.slide_animation_add_portrait);
		}
		else
		{
			setContentView(LayoutIds.slide_animation_add_landscape);
		}

		mEvInterface = EvInterface.getInterface();
		// This activity registers itself as the engine listener; onResume and onWindowFocusChanged
		// register it again so it stays the listener after returning.
		EvInterface.getInterface().ISetEngineListener(null, this, null);
		// The current engine page becomes the page previews start from.
		mSlideShowStartPage = mEvInterface.IGetConfig().nCurPage;

		Intent intent = getIntent();
		// Without the extra, the screen opens in create mode; ANIMATION_INDEX is read only when
		// editing, defaulting to 1.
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

		// The effect set is reset only when toggleEnabled(true) reports success.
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
		// All drawables under the root view are released; this is skipped if the layout was never
		// initialised.
		if( ani_enterance_01 != null)
			DisplayUtil.unbindDrawables( ani_enterance_01.getRootView());
		super.onDestroy();
	}

	@Override
	public void onDrawBitmap( int nWidth, int nHeight, int nPage, int nAniStep, int[] nPixels )
	{
		// Frames are ignored until mbSlideShow is set.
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

		// This runs before super.onRestart().
		SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL);
		if( mSlideImage.getVisibility() == View.VISIBLE){
			setViewMode( false);
		}else{
			// With no effect chosen yet, only a delayed handler message is sent; otherwise the GL
			// renderer replays from the start page and the GL view is shown.
			if( mPresetIDType == AnimationEffect.NONE){
				mHandler.sendEmptyMessageDelayed( 3, 500);
			}else{
				mSlideGLImage.renderer.postCommand(5, mSlideShowStartPage);
				setViewMode( true);
				mSlideGLImage.requestRender();
			}
		}
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		int nSelectedTab = savedInstanceState.getInt( "CURRENT_TAB", 0 );

		// Enum values are stored by ordinal, so reordering AnimationNodeType, AnimationEffect or
		// AnimationStartMode breaks restored state, and an out-of-range ordinal throws
		// ArrayIndexOutOfBoundsException.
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

		// When the saved tab code equals the restored class type's ordinal, the view is rebuilt by
		// setSelectFromEngine; otherwise only the tab is restored, and any code other than 1, 3 or
		// 5 falls back to entrance.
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
		EvInterface.getInterface().ISetListener(null, this, null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Tab codes are 4 for entrance (the default), 1 for emphasis, 3 for exit and 5 for route;
		// onRestoreInstanceState reads them back with the same values.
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
		if( hasFocus && mEvInterface != null)
			mEvInterface.ISetListener(null, this, null);
	}

	public void releaseSlideGL() {
		if( mSlideGLImage != null) {
			// The setup runnable runs on the GL thread, so the caller is blocked for 500 ms to
			// give it time to finish.
			mSlideGLImage.queueEvent( new SlideShowSetupRunnable(this));
			try {
				Thread.sleep( 500);
			} catch (InterruptedException e) {
			}

		}
	}


	protected void setViewMode( boolean bGL )
	{
		// Calling with the current mode does nothing, so repeated calls do not redraw or wait.
		if( m_bIsUseGLES == bGL )
			return;

		m_bIsUseGLES = bGL;
		if( m_bIsUseGLES)
		{
			// A pending GL redraw is cleared and given 200 ms before the bitmap surface is hidden;
			// any failure here is only logged.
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
