package com.privenex.document.slide;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.office.evengine.E$EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.EvListener$PptEditorListener;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Activity that keeps the chosen effect and its parameters in the fields below and shows them on
 * two rows of image buttons. The first row is held in mOptionButton and the second in
 * mOptionButton2.
 */
public class SlideAnimationAddActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener, ActionBarListener, BitmapDrawer, E$EV_SLIDESHOW_PLAY_TYPE, EvListener$PptEditorListener{
	
	/**
	 * Set whenever setOptionValue marks a first-row button selected. If no branch matches, it
	 * keeps whatever it held before.
	 */
	private ImageButton mPrevSelectedOptBtn	= null;
	/**
	 * Second-row counterpart of mPrevSelectedOptBtn. Only the shape, rotate and scale panels ever
	 * assign it here.
	 */
	private ImageButton mPrevSelectedOptBtn2= null;
	/**
	 * Sized from OPTION_BUTTONS. setOptionValue indexes it directly with findOptionButtonIndex
	 * results, so every index returned must fall inside this array and point at a non-null button.
	 */
	private ImageButton[] mOptionButton		= new ImageButton[OPTION_BUTTONS.length];
	/**
	 * Sized from OPTION2_BUTTONS and indexed the same way with findOption2ButtonIndex results.
	 */
	private ImageButton[] mOptionButton2	= new ImageButton[OPTION2_BUTTONS.length];
	/**
	 * Only slot 0 is read here. It is compared by identity against the layout fields to decide
	 * which panel's values to reflect.
	 */
	private LinearLayout[] mPrevOption		= new LinearLayout[2];

	private LinearLayout mOption_8_fly_layout;	// Introduction  - Fly_in
	private LinearLayout mOption_2_fly_layout;	// Introduction  - Float in
	private LinearLayout mOption_4_fly_layout;	// Introduction  - Fly_In
	private LinearLayout mOption_split_layout;	// Introduction  - Split
	private LinearLayout mOption_shape_layout;	// Introduction  - Shape
	private LinearLayout mOption_wheel_layout;	// Introduction  - Wheel
	private LinearLayout mOption_randombar_layout;// Introduction  - Random Bar
	private LinearLayout mOption_zoom_layout;		// Introduction  - Zoom
	private LinearLayout mOption_rotate_layout;	// Emphasize  - Rotate
	private LinearLayout mOption_scale_layout;	// Emphasize  - Scale
	private LinearLayout mOption_opacity_layout;	// Emphasize  - Opacity
	
	/**
	 * Starts as NONE, which matches no branch in setOptionValue, so nothing is selected until a
	 * real value is assigned.
	 */
	com.privenex.engine.api.animation.AnimationEffect mPresetIDType = com.privenex.engine.api.animation.AnimationEffect.NONE;
	com.privenex.engine.api.animation.TransitionOption 	mPresetSubType = com.privenex.engine.api.animation.TransitionOption.NONE;
	/**
	 * This and the three fields below also start as NONE. NONE matches nothing in the opacity,
	 * scale or rotate branches.
	 */
	private com.privenex.engine.api.animation.FractionAmount nTransparency = com.privenex.engine.api.animation.FractionAmount.NONE;
	private com.privenex.engine.api.animation.TextSizeLevel nScaleX = com.privenex.engine.api.animation.TextSizeLevel.NONE; 
	private com.privenex.engine.api.animation.TextSizeLevel nScaleY = com.privenex.engine.api.animation.TextSizeLevel.NONE; 
	private com.privenex.engine.api.animation.RotationAmount nAngle = com.privenex.engine.api.animation.RotationAmount.NONE; 
	
	// Selects the option buttons that match the current effect settings
	private void setOptionValue()
	{

		// Panels are matched with ==, so mPrevOption[0] must be the very layout object stored in
		// these fields. A null or any other view falls through every branch and nothing is
		// selected. This method only ever calls setSelected(true) and never deselects, so a button
		// selected earlier stays selected.
		if(mPrevOption[0] == mOption_8_fly_layout){
			// The eight-direction panel accepts either end of a path for each button. For example,
			// FROM_BOTTOM and TO_TOP both select fly8_from_bottom.
			if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.FROM_BOTTOM || mPresetSubType == com.privenex.engine.api.animation.TransitionOption.TO_TOP){
				// The index is used without a check, so the lookup has to find this id among the
				// first-row buttons.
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
			// Only FLOAT_UP and FLOAT_DOWN are recognised. Any other subtype leaves the float row
			// unselected.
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
			// Unlike the eight-direction panel, this one accepts only FROM_ values. A TO_ subtype
			// selects no button.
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
			// Each split button maps to exactly one subtype: horizontal or vertical, in or out.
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
			// The shape panel fills both rows. The in/out direction comes from mPresetSubType and
			// goes to the first row.
			if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.IN){
				int index = findOptionButtonIndex(ViewIds.shape_in);
				mOptionButton[index].setSelected(true);
				mPrevSelectedOptBtn = mOptionButton[index];	
			}else if(mPresetSubType == com.privenex.engine.api.animation.TransitionOption.OUT){
				int index = findOptionButtonIndex(ViewIds.shape_out);
				mOptionButton[index].setSelected(true);
				mPrevSelectedOptBtn = mOptionButton[index];	
			}
				
			// The shape kind comes from mPresetIDType and goes to the second row. It is checked
			// independently of the in/out test above, so either row can end up selected without
			// the other.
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
			// Only spoke counts 1, 2, 3, 4 and 8 have buttons. Any other subtype leaves the wheel
			// row unselected.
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
			// Only HORIZONTAL and VERTICAL are recognised here. Note that split uses the separate
			// HORIZONTAL_IN and HORIZONTAL_OUT values.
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
			// Zoom recognises only OBJECT_CENTER and SLIDE_CENTER.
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
			// One nAngle value is split across both rows: direction goes to the first row and
			// amount to the second. For example, COUNTERCLOCKWISE_180 selects
			// rotate_counterclockwise and rotate_180. Every matching branch sets both rows.
			if(nAngle == com.privenex.engine.api.animation.RotationAmount.CLOCKWISE_90){
				int index1 = findOptionButtonIndex(ViewIds.rotate_clockwise);
				mOptionButton[index1].setSelected(true);
				mPrevSelectedOptBtn = mOptionButton[index1];	
				// The amount buttons are shared by both directions, so rotate_90 serves
				// CLOCKWISE_90 and COUNTERCLOCKWISE_90 alike.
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
			// The (nScaleX, nScaleY) pair decides both rows. A varied X with NORMAL Y picks
			// scale_width. NORMAL X with a varied Y picks scale_height. Equal varied values pick
			// scale_both. The second row always gets the level that is not NORMAL. For example, X
			// = SMALL with Y = NORMAL selects scale_width and scale_small.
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

			// The opacity row is driven by nTransparency and uses only the first row. QUARTER,
			// HALF, THREE_QUARTER and FULL each select one button, and any other value selects
			// none.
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
	
}
