package com.privenex.document.slide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.FractionAmount;
import com.privenex.engine.api.animation.RotationAmount;
import com.privenex.engine.api.animation.ShapeType;
import com.privenex.engine.api.animation.SpokeCount;
import com.privenex.engine.api.animation.TextSizeLevel;
import com.privenex.engine.api.animation.TransitionDirection;
import com.privenex.engine.api.animation.TransitionOption;
import com.privenex.engine.api.animation.ZoomOrigin;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Screen for picking an animation effect and its options; each choice is held in the enum fields
 * below, which start at NONE until a button sets them.
 */
public class SlideAnimationAddActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener, ActionBarListener, BitmapDrawer, E.EV_SLIDESHOW_PLAY_TYPE, EvListener.PptEditorListener {

	/**
	 * Last chosen effect button; clearSelection unselects only this one.
	 */
	private ImageButton mPrevSelectedBtn = null;
	/**
	 * Last chosen button in the first option row (rotation direction or scale axis); angle and
	 * size presses read its id to build the combined value.
	 */
	private ImageButton mPrevSelectedOptBtn = null;
	/**
	 * Last chosen button in the second option row (angle or size); direction and axis presses read
	 * its id the same way.
	 */
	private ImageButton mPrevSelectedOptBtn2 = null;

	private LinearLayout mOptionParentView = null;
	private LinearLayout mColorPaletLayout = null;

	private TransitionDirection	mDirectionType		= TransitionDirection.NONE;
	private ShapeType 			mShapesType			= ShapeType.NONE;
	private SpokeCount 			nSpokesType 		= SpokeCount.NONE;
	private ZoomOrigin 			nVanishingPointType = ZoomOrigin.NONE;

	/**
	 * Besides naming the effect, this value decides how direction buttons are read in
	 * findOptionValue, so it has to be set before a direction press is handled.
	 */
	AnimationEffect 		mPresetIDType		= AnimationEffect.NONE;
	TransitionOption		mPresetSubType		= TransitionOption.NONE;

	private FractionAmount		nTransparency 		= FractionAmount.NONE;
	private TextSizeLevel		nScaleX 			= TextSizeLevel.NONE;
	private TextSizeLevel		nScaleY 			= TextSizeLevel.NONE;
	private RotationAmount		nAngle 				= RotationAmount.NONE;

	/**
	 * Hides both option panels and unselects the effect button; the option-button references are
	 * kept, so a later angle or size press still pairs with the old partner.
	 */
	private void clearSelection() {		
		mOptionParentView.setVisibility(View.GONE);
		mColorPaletLayout.setVisibility(View.GONE);
		
		if(mPrevSelectedBtn != null)
			mPrevSelectedBtn.setSelected(false);
	}

	/**
	 * Returns the position of resId in OPTION2_BUTTONS, or 0 when it is absent, which cannot be
	 * told apart from a match on the first entry.
	 */
	private int findOption2ButtonIndex(int resId) {
		for (int i=0; i<OPTION2_BUTTONS.length; i++) {
			if (OPTION2_BUTTONS[i] == resId)
				return i;
		}
		return 0;
	}

	/**
	 * Same lookup over OPTION_BUTTONS, with the same 0 result for an id that is not found.
	 */
	private int findOptionButtonIndex(int resId) {
		for (int i=0; i<OPTION_BUTTONS.length; i++) {
			if (OPTION_BUTTONS[i] == resId)
				return i;
		}
		return 0;
	}

	/**
	 * Turns a pressed button id into engine values; an id matching no branch changes nothing.
	 * Paired rows are combined with the other row's last button: pressing angle180 while clockwise
	 * is selected gives CLOCKWISE_180, and pressing counterClockwise afterwards gives
	 * COUNTERCLOCKWISE_180.
	 */
	private void findOptionValue(int resId)
	{
		// For FLY_IN the button names the direction of travel, so the option is the opposite
		// starting edge: up gives FROM_BOTTOM and up-right gives FROM_BOTTOMLEFT. Other effects
		// take the TO_ form of the same direction.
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
			// For effects other than FLY_IN, right and left map to RIGHT and LEFT rather than TO_
			// values.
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
			// Shape buttons replace the effect itself rather than its option, so after one of them
			// direction presses no longer use the FLY_IN mapping.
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
			// With no angle chosen yet, clockwise falls back to 90 degrees.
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
			if(mPrevSelectedOptBtn2.getId() == ViewIds.angle90)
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
			// An angle only applies together with a rotation direction; if the first-row button is
			// neither clockwise nor counterClockwise, nAngle keeps its value.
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
			// With no size chosen yet, picking the horizontal axis leaves both scales as they
			// were.
			if(mPrevSelectedOptBtn2 != null)
			{
				if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSnippety)
				{
					// Single-axis scaling keeps the other axis at NORMAL; horizontal with small
					// gives X SMALL and Y NORMAL.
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
			if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSnippety)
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
			if(mPrevSelectedOptBtn2.getId() == ViewIds.sizeSnippety)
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
			// These size branches mirror the axis branches above, so either press order ends with
			// the same X and Y pair.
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

}
