package com.privenex.document.slide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.engine.api.animation.AnimationStartMode;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionOption;
import com.privenex.engine.api.animation.WaitState;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;

public class SlideAnimationAddActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener, ActionBarListener
																 , BitmapDrawer
																 , E.EV_SLIDESHOW_PLAY_TYPE
																 , EvListener.PptEditorListener
{
    private ImageButton	ani_enterance_01 = null;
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
	
	private ImageButton mPrevSelectedOptBtn = null;
	private ImageButton mPrevSelectedOptBtn2 = null;
	
	/**
	 * Filled in InitLayer; entries stay null until then.
	 */
	private ImageButton[] mOptionButton = new ImageButton[OPTION_BUTTONS.length];
	private ImageButton[] mOptionButton2 = new ImageButton[OPTION2_BUTTONS.length];
	
	private LinearLayout mEntrance_layout = null;
	private LinearLayout mEmphasis_layout = null;
	private LinearLayout mExit_layout = null;
	private LinearLayout mRoute_layout = null;
	
	private Button mTabEntrance = null;
	private Button mTabEmphasis = null;
	private Button mTabExit = null;
	private Button mTabRoute = null;
	
	private LinearLayout mOptionParentView = null;
	private TextView mOption1Tv = null;
	private TextView mOption2Tv = null;	
	private LinearLayout mOption_8_fly_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_2_fly_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_4_fly_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_split_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_shape_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_wheel_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_randombar_layout = null;	//-- view 기억용 주소...
	private LinearLayout mOption_zoom_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_rotate_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_scale_layout = null;		//-- view 기억용 주소...
	private LinearLayout mOption_opacity_layout = null;		//-- view 기억용 주소...
	
	private LinearLayout mColorPaletLayout = null;
	 SlideAnimationAddColorPalette mColorPalet = null;
	
	private RadioGroup mGroup = null;
	private RadioButton mSelect = null;
	private RadioButton mNext_effect = null;
	private RadioButton mBefre_effect = null;
	
	/**
	 * Defaults report NONE for class, effect and option, and WITHEFFECT as the trigger, if the
	 * user confirms without changing them.
	 */
	private AnimationNodeType	mPresetClassType = AnimationNodeType.NONE;
	AnimationEffect		mPresetIDType = AnimationEffect.NONE;
	TransitionOption	mPresetSubType = TransitionOption.NONE;
	private AnimationStartMode	nTriggerType = AnimationStartMode.WITHEFFECT;
	
	SlideAnimationPresetPopup	mMenubar;
	private View.OnClickListener		mPopoverListener;
	
	/**
	 * Used as slot 0 of the result only in create mode.
	 */
	int mSlideShowStartPage = 1;
	
	private boolean mIsCreateMode = true;
	/**
	 * Used as slot 0 of the result only in edit mode.
	 */
	private int	mAnimationIndex = 0;
	
	protected LinearLayout mRootView	= null;
    
	/**
	 * Looks up every view by id, so it has to run after the content view is set; the action bar,
	 * popup listener, palette callback and slide surface listeners are all wired here.
	 */
	protected void InitLayer()
	{
		final ActionBarCommand commandCreate = ActionBarCommand.SLIDE_ANIMATION_ADD;
		final ActionBarCommand commandEdit = ActionBarCommand.SLIDE_ANIMATION_EDIT;
		// mIsCreateMode must already hold its final value when InitLayer runs, since it picks the
		// action bar command and also decides what slot 0 of the result array means.
		final ActionBarCommand commandType = ( mIsCreateMode == true) ? commandCreate : commandEdit;
		
		mActionBar = new DocumentActionBarController( this, this, commandType, DocType.eSlide );
		mActionBar.init();
		// The confirm button stays disabled until a trigger or option is picked or a preview
		// finishes; each of those paths re-enables it.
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
		mColorPalet.setCommonInterface2( this);
		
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
		
		for( int i=0 ; i<OPTION2_BUTTONS.length ; ++i )
			mOptionButton2[i] = ( ImageButton) findViewById( OPTION2_BUTTONS[i] );
		
		//-- COLOR PALETTE 생성 및 초기화
		mColorPalet.setCallback( new SlideAnimationColorHandler(this) );
		// Palette starts on white before the user picks a color.
		mColorPalet.setSelectedColor( Color.WHITE );
		
		// The popup receives mPopoverListener, so that listener has to be created earlier in this
		// method.
		mMenubar = new SlideAnimationPresetPopup( this, this, mPopoverListener );
		
		mSlideGLImage = (SlideShowGLSurfaceView)findViewById(ViewIds.slide_show_gl_view);
		mSlideImage = (SlideShowSurfaceView)findViewById(ViewIds.slide_show_view);
		// Media overlay ordering puts this SurfaceView above the GL surface; Android only applies
		// it if it is set before the surface is attached to the window.
		mSlideImage.setZOrderMediaOverlay(true); 
		// The plain surface starts hidden; the GL surface's visibility is what the click and back
		// handlers test to detect a running preview.
		mSlideImage.setVisibility(View.INVISIBLE);
		
		mSlideGLImage.setSizeListener(mSlideShowGLSurfaceViewListener);
		mSlideImage.setSizeListener(mSlideShowSurfaceViewListener);
		mSlideGLImage.renderer.setSlideListener(mSlideShowGLRendererListener);
		
	}
	
	public void onChecked( View v )
	{
		int nID = v.getId();
		// An id matching none of the three leaves nTriggerType unchanged, but the button is still
		// checked and the action bar still enabled.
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
		// A click while the GL preview is showing first restores the master layout and leaves
		// preview mode, so the new preview does not start over the running one.
		if ( mSlideGLImage.getVisibility() == View.VISIBLE ) {
			SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL );
			setViewMode( false );
		}
		// Only one button per option group stays selected; the previous one is cleared before the
		// new one is marked.
		if ( null != mPrevSelectedOptBtn )
			mPrevSelectedOptBtn.setSelected( false );
		v.setSelected( true );
		// The cast assumes every view wired to this handler is an ImageButton.
		mPrevSelectedOptBtn = (ImageButton ) v;
		findOptionValue( v.getId() );
		
		mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
		setPreview();
	}
	
	public void Option2Clicks( View v )
	{
		if ( mSlideGLImage.getVisibility() == View.VISIBLE ) {
			SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL );
			setViewMode( false );
		}
		// Second option group keeps its own selection, independent of the first group.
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
		// Preview mode is closed before building the result so the engine is back on the master
		// layout when the caller resumes.
		if ( mSlideGLImage.getVisibility() == View.VISIBLE ) {
			SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL );
			setViewMode( false );
		}
		// Marked before onFinish so finishing code can tell a deliberate exit.
		mbFinish = true;
		
		Intent intent = new Intent();
		if(mIsCreateMode == true)
		{
			// The array layout is positional and the receiver reads it by index: slot 0 is the
			// start page here, then class, effect and option ordinals, trigger ordinal, duration,
			// delay, color, and the transparency, scale X, scale Y and angle ordinals. Because
			// enums travel as ordinal(), reordering constants in any of these enums changes what
			// the receiver decodes.
			intent.putExtra("animation_effect", new int[] {mSlideShowStartPage, mPresetClassType.ordinal(), mPresetIDType.ordinal(), mPresetSubType.ordinal(), nTriggerType.ordinal(), nDuration, nDelay, nColor, nTransparency.ordinal(), nScaleX.ordinal(), nScaleY.ordinal(), nAngle.ordinal() });
		}
		else
		{
			// Same layout as create mode, except slot 0 carries the index of the animation being
			// edited instead of the start page.
			intent.putExtra("animation_effect", new int[] {mAnimationIndex, mPresetClassType.ordinal(), mPresetIDType.ordinal(), mPresetSubType.ordinal(), nTriggerType.ordinal(), nDuration, nDelay, nColor, nTransparency.ordinal(), nScaleX.ordinal(), nScaleY.ordinal(), nAngle.ordinal() });
		}
		SlideAnimationAddActivity.this.setResult( CommonActivity.RESULT_OK, intent );
		onFinish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result for request 45 ends this screen with RESULT_OK, whatever resultCode or data
		// came back.
		if(requestCode == 45) {
			SlideAnimationAddActivity.this.setResult( RESULT_OK );
			onFinish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes any running preview, hides both surfaces, and returns RESULT_OK with an
		// empty intent, so the caller gets no "animation_effect" extra on this path.
		if ( mSlideGLImage.getVisibility() == View.VISIBLE ) {
			SlideApi.getInstance().applyMasterLayout( WaitState.NORMAL );
			setViewMode( false );
		}
		mSlideImage.setVisibility(View.GONE);
		mSlideGLImage.setVisibility(View.GONE);
		mbFinish = true;
		SlideAnimationAddActivity.this.setResult( RESULT_OK, new Intent() );
		onFinish();
		super.onBackPressed();
	}

	protected SlideShowSurfaceView mSlideImage;
	protected SlideShowGLSurfaceView mSlideGLImage;
	boolean		mbSlideShow = false;
	Handler		mHandler;	
	private Handler		renderHandler;
	
	private SlideListener	mSlideShowGLSurfaceViewListener;

	private SlideSizeListener mSlideShowSurfaceViewListener;
	
	private SlideEventListener	mSlideShowGLRendererListener;

	@Override
	public void OnPptSlideShowEffectEnd(int paramInt) {
		// Only a zero argument posts message 1; any other value is ignored.
		if(paramInt == 0){
		mHandler.sendEmptyMessage(1);
		}
	}
	
	@Override
	public void OnPptSlideShowDrawBitmap() {
		
	}

	@Override
	public void OnPptDrawSlidesBitmap(int paramInt) {
		
	}

	/**
	 * The callbacks below with empty bodies or a null return take no part in this screen.
	 */
	@Override
	public Bitmap OnPptSlideShowGetBitmap(int paramInt1, int paramInt2) {
		return null;
	}
	
	@Override
	public Bitmap OnPptGetSlidesBitmap(int paramInt1, int paramInt2,
			int paramInt3, int paramInt4, boolean paramBoolean, String paramString) {
		return null;
	}
	
	@Override
	public void OnPptSlideAnimationPreview() {
		// End of an animation preview: the palette is usable again, the renderer is notified with
		// message 0, and confirm is enabled.
		mColorPalet.setEnabled( true);
		renderHandler.sendEmptyMessage( 0);
		mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
	}
	
	@Override
	public void OnPptSlidenoteStart() {
	}

	@Override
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
		Bitmap bit = null;
		// Returns null unless a slide show is running; bPrev does not affect the result.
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
}
