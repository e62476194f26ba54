package com.privenex.document.slide;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.engine.api.animation.AnimationStartMode;
import com.privenex.engine.api.animation.FractionAmount;
import com.privenex.engine.api.animation.RotationAmount;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideTransition;
import com.privenex.engine.api.animation.TextSizeLevel;
import com.privenex.engine.api.animation.TransitionOption;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SlideAnimationAddActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener, ActionBarListener, BitmapDrawer, E.EV_SLIDESHOW_PLAY_TYPE, EvListener.PptEditorListener {
	
	SlideAnimationPresetPopup mMenubar;

	
	private LinearLayout mEntrance_layout = null;
	private LinearLayout mEmphasis_layout = null;
	private LinearLayout mExit_layout = null;
	private LinearLayout mRoute_layout = null;
	
	private Button mTabEntrance = null;
	private Button mTabEmphasis = null;
	private Button mTabExit = null;
	private Button mTabRoute = null;
	
	/**
	 * Holds up to two option rows. Null entries are skipped when the visibility is toggled.
	 */
	private LinearLayout[] mPrevOption = new LinearLayout[2];
	private LinearLayout mOptionParentView = null;
	
	private RadioButton mSelect = null;
	private RadioButton mNext_effect = null;
	private RadioButton mBefre_effect = null;
	
	private AnimationNodeType mPresetClassType = AnimationNodeType.NONE;
	AnimationEffect mPresetIDType = AnimationEffect.NONE;
	TransitionOption mPresetSubType = TransitionOption.NONE;
	/**
	 * Starts as WITHEFFECT, so mNext_effect is the radio checked by default.
	 */
	private AnimationStartMode nTriggerType = AnimationStartMode.WITHEFFECT;
	int nTypeCheck = 0;
	int nColor = 0;
	private FractionAmount nTransparency = FractionAmount.NONE;
	/**
	 * nScaleX and nScaleY are written to the preview's fromSize and toSize.
	 */
	private TextSizeLevel nScaleX = TextSizeLevel.NONE;
	private TextSizeLevel nScaleY = TextSizeLevel.NONE;
	private RotationAmount nAngle = RotationAmount.NONE;
	
	int mSlideShowStartPage = 1;
   
    /** Fills the option popup for the chosen effect and sets that effect's default preset. */
    private void setPopoverItemInsert(int vId){
    	mMenubar.clearItems();
		if(vId == ViewIds.entrance_fly_in){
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
	     	// From here the ids are AnimationEffect ordinals rather than TransitionOption
	     	// ordinals, and the two can be equal. Only the last argument (1 instead of 0) tells
	     	// these shape items apart from the In/Out items above.
	     	mMenubar.addItem(AnimationEffect.CIRCLE.ordinal(), DrawableIds.shape_circle, 1);
	     	mMenubar.addItem(AnimationEffect.BOX.ordinal(), DrawableIds.shape_box, 1);
	     	mMenubar.addItem(AnimationEffect.DIAMOND.ordinal(), DrawableIds.shape_diamond, 1);
	     	mMenubar.addItem(AnimationEffect.PLUS.ordinal(), DrawableIds.shape_plus, 1);
       		// For the shape effect, the effect id is the shape itself (CIRCLE by default), and the
       		// sub-option only chooses In or Out.
       		mPresetSubType = TransitionOption.IN;
       		mPresetIDType = AnimationEffect.CIRCLE;
			mPresetClassType = AnimationNodeType.ENTERANCE;
       		// nTypeCheck follows the kind of popup: 1 for plain option lists, 2 for shape, 3 for
       		// wheel and 4 for zoom. The entrance and exit branches use the same values.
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
			// The exit fly-out list uses the TO_* options plus LEFT and RIGHT. The arrow icons
			// point in the direction of travel, the reverse of the entrance fly-in icons.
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
    
    /**
     * The shared parent is shown or hidden once for each non-null entry. When both entries are
     * null, the parent's visibility is left unchanged. mOptionParentView must be set before any
     * entry is non-null.
     */
    private void setPrevOptionVisibility(boolean enable) {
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

	/**
	 * Builds the preview from the object returned by getSlideEffect(0) and passes that same object
	 * to applySlideEffect. Every field is written first, so nothing set by an earlier preview
	 * carries over into this one.
	 */
	final void setPreview() {

	    	// The start mode comes from SlideAnimationDefaults, not from nTriggerType, so the
	    	// radio choice shown by setTriggerTypeView has no effect on the preview.
	    	AnimationStartMode nStartMode = SlideAnimationDefaults.defaultEffect;

	    	SlideTransition effect = SlideApi.getInstance().getSlideEffect(0);
    	
		    	effect.triggerType = mPresetClassType;
		    	effect.effectType = mPresetIDType;
		    	effect.optionType = mPresetSubType;
		    	// The slide index comes from mSlideShowStartPage, which starts at 1.
		    	effect.index = mSlideShowStartPage;
		    	effect.startMode = nStartMode;
		    	// Fixed preview timing: the delay is 1000 and the duration is 0, whatever the user
		    	// picked.
		    	effect.delay = 1000;
		    	effect.duration = 0;
		    	effect.fraction = nTransparency;
		    	effect.fromSize = nScaleX;
		    	effect.toSize = nScaleY;
		    	effect.rotation = nAngle;
		    	// The timestamp field receives nColor, which starts at 0.
		    	effect.timestamp = nColor;
		    	
		    	SlideApi.getInstance().applySlideEffect(effect);
	  
	}
	
	/**
	 * Syncs all controls from the current preset fields: first the tab, then the effect, the
	 * colour picker and the trigger radios.
	 */
	private void setSelectFromEngine(){
    	setTabView();
    	setEffectView();
    	setColorPickerView();
    	setTriggerTypeView();
	}
    
    /**
     * Hides all four layouts first, so exactly one is visible afterwards. Any class other than
     * EMPHASIS, EXIT or PATH, including NONE and ENTERANCE, falls back to the entrance tab.
     */
    private void setTabView(){
    	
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

  
 
    
	/**
	 * Unchecks all three radios before checking one, so only one ends up checked. WITHEFFECT maps
	 * to mNext_effect and AFTETEFFECT to mBefre_effect. Every other mode maps to mSelect.
	 */
	private void setTriggerTypeView(){
		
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
	
	

}
