package com.privenex.document.slide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.TransitionDirection2;
import com.privenex.engine.api.animation.TransitionType;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/////////////////////////////////////////////////////////////////////////	
// SlideTransitionActivity
/////////////////////////////////////////////////////////////////////////	
public class SlideTransitionActivity extends CommonActivity implements ActionBarListener, BitmapDrawer, EvListener.PptEditorListener 
{
	private RadioButton clickAdvanceRadio = null;
	EvInterface evInterface = null;
	private ImageButton firstGroupIcon = null;
	private ImageButton secondGroupIcon = null;
	private ImageButton thirdGroupIcon = null;
	protected TextView headerText = null;
	private Button firstGroupButton = null;
	private Button effectTabButton = null;
	private Button motionTabButton = null;
	
	private LinearLayout firstGroupLayout = null;
	private LinearLayout secondGroupLayout = null;
	private LinearLayout thirdGroupLayout = null;
	
	//Current transition infor;
	TransitionType transitionType = TransitionType.NONE;
	/**
	 * Read through getEffectIndexMap only for type indices handled in the switch below. For all
	 * other types the direction has no effect on the selection.
	 */
	TransitionDirection2 currentEffectOption = TransitionDirection2.NONE;
	
	protected SlideShowSurfaceView slideShowSurfaceView = null;
	
	/**
	 * Starts in the waiting state. In setSurfaceHidden, true hides the surface and false shows and
	 * draws it.
	 */
	private boolean isWaiting = true;
	
	private EventListener transitionHelper;
	
	/**
	 * 화면이 대기 상태인지 설정
	 * 
	 * @param isWaiting
	 */
	protected final void setSurfaceHidden(boolean isWaiting) {
		
		// Only a change of state does anything, so repeated calls with the same value never
		// redraw. Because isWaiting starts true, a first call with true leaves the surface's
		// visibility untouched.
		if (this.isWaiting != isWaiting ) {
			
			this.isWaiting = isWaiting;
			
			if ( this.isWaiting ) {
				slideShowSurfaceView.setVisibility(View.INVISIBLE);
			}else {
				slideShowSurfaceView.setVisibility(View.VISIBLE);
				// Leaving the waiting state always draws the bitmap once, right after the surface
				// is made visible.
				slideShowSurfaceView.drawBitmapToSurface();
			}
		}
	}
	
	/**
	 * 슬라이드 트랜지션 효과 설정
	 */
	public final void updateTransitionSelection() {
		// Zero means no direction button to select. It changes only when both the type index and
		// the direction index match a case below.
		int selectAnim = 0;
		
		// All three group layouts and tab buttons are cleared first, so that exactly one group and
		// one tab end up shown and selected below.
		firstGroupLayout.setVisibility(View.GONE);
		secondGroupLayout.setVisibility(View.GONE);
		thirdGroupLayout.setVisibility(View.GONE);
		firstGroupButton.setSelected(false);
		effectTabButton.setSelected(false);
		motionTabButton.setSelected(false);
		
		if (transitionType == TransitionType.NONE) {
			// With no transition set, the tab follows whichever group icon is selected, checked in
			// first, second, third order. If none is selected it falls back to the first group.
			if (firstGroupIcon.isSelected()) {
				firstGroupLayout.setVisibility(View.VISIBLE);
				firstGroupButton.setSelected(true);
			} else if (secondGroupIcon.isSelected()) {
				secondGroupLayout.setVisibility(View.VISIBLE);
				effectTabButton.setSelected(true);
			} else if (thirdGroupIcon.isSelected()) {
				thirdGroupLayout.setVisibility(View.VISIBLE);
				motionTabButton.setSelected(true);
			} else {
				firstGroupLayout.setVisibility(View.VISIBLE);
				firstGroupButton.setSelected(true);
			}
		} else {
			// The grouping follows the declaration order of TransitionType. Everything up to
			// BLINK, plus ETC, goes to the first group. Types after BLINK up to ZOOM, or from
			// FALLOVER through ORIGAMI, go to the second group, and all others to the third.
			// Inserting or reordering enum constants moves transitions between tabs without any
			// other change here.
			if (transitionType.ordinal() <= TransitionType.BLINK.ordinal() ||
				transitionType == TransitionType.ETC) {
					firstGroupLayout.setVisibility(View.VISIBLE);
					firstGroupButton.setSelected(true);
			} else if ( transitionType.ordinal() <= TransitionType.ZOOM.ordinal() || 
					( transitionType.ordinal() >= TransitionType.FALLOVER.ordinal() && transitionType.ordinal() <= TransitionType.ORIGAMI.ordinal() ) ) {
				secondGroupLayout.setVisibility(View.VISIBLE);
				effectTabButton.setSelected(true);
			} else {
				thirdGroupLayout.setVisibility(View.VISIBLE);
				motionTabButton.setSelected(true);
			}
		}
		
		resetToolbarSelection();
		
		// Each effect layout gets its first child selected. Every id in effectIds must resolve to
		// a LinearLayout with at least one child, or this throws.
		for (int effectId : effectIds ) {
			LinearLayout anim = (LinearLayout)findViewById(effectId);
			anim.getChildAt(0).setSelected(true);
		}
		
		showSelectedTransitionLayout();
		
		clearSideSelections();
		// case labels are the enum switch-map indices of the transition type and its direction
		switch (getKindIndexMap()[transitionType.ordinal()]) 
		{
		// Both maps are indexed by ordinal, so each needs an entry for every constant of its enum.
		// A kind or direction index without a case here leaves selectAnim at 0.
		case 2:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 1:
				selectAnim = ViewIds.TRANSITION_2_DIRECTION_1;
				break;
			case 3:
				selectAnim = ViewIds.TRANSITION_2_DIRECTION_3;
				break;
			}
			break;
		case 3:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 2:
				selectAnim = ViewIds.TRANSITION_3_DIRECTION_2;
				break;
			case 3:
				selectAnim = ViewIds.TRANSITION_3_DIRECTION_3;
				break;
			}
			break;
		case 4:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_4_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_4_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_4_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_4_DIRECTION_7;
				break;
			}
			break;
		case 5:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_7;
				break;
			case 8:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_8;
				break;
			case 9:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_9;
				break;
			case 10:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_10;
				break;
			case 11:
				selectAnim = ViewIds.TRANSITION_5_DIRECTION_11;
				break;
			}
			break;
		case 6:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 29:
				selectAnim = ViewIds.TRANSITION_6_DIRECTION_29;
				break;
			case 30:
				selectAnim = ViewIds.TRANSITION_6_DIRECTION_30;
				break;
			case 31:
				selectAnim = ViewIds.TRANSITION_6_DIRECTION_31;
				break;
			case 32:
				selectAnim = ViewIds.TRANSITION_6_DIRECTION_32;
				break;
			}
			break;
		case 7:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 15:
				selectAnim = ViewIds.TRANSITION_7_DIRECTION_15;
				break;
			case 16:
				selectAnim = ViewIds.TRANSITION_7_DIRECTION_16;
				break;
			case 17:
				selectAnim = ViewIds.TRANSITION_7_DIRECTION_17;
				break;
			case 18:
				selectAnim = ViewIds.TRANSITION_7_DIRECTION_18;
				break;
			}
			break;
		case 8:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 27:
				selectAnim = ViewIds.TRANSITION_8_DIRECTION_27;
				break;
			case 28:
				selectAnim = ViewIds.TRANSITION_8_DIRECTION_28;
				break;
			}
			break;
		case 9:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 37:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_37;
				break;
			case 38:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_38;
				break;
			case 41:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_41;
				break;
			case 42:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_42;
				break;
			case 43:
				selectAnim = ViewIds.TRANSITION_9_DIRECTION_43;
				break;
			}
			break;
		case 10:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_7;
				break;
			case 8:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_8;
				break;
			case 9:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_9;
				break;
			case 10:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_10;
				break;
			case 11:
				selectAnim = ViewIds.TRANSITION_10_DIRECTION_11;
				break;
			}
			break;
		case 11:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_7;
				break;
			case 8:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_8;
				break;
			case 9:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_9;
				break;
			case 10:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_10;
				break;
			case 11:
				selectAnim = ViewIds.TRANSITION_11_DIRECTION_11;
				break;
			}
			break;
		case 14:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 5:
				selectAnim = ViewIds.TRANSITION_14_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_14_DIRECTION_6;
				break;
			}
			break;
		case 15:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 27:
				selectAnim = ViewIds.TRANSITION_15_DIRECTION_27;
				break;
			case 28:
				selectAnim = ViewIds.TRANSITION_15_DIRECTION_28;
				break;
			}
			// fall through
		case 16:
			// Case 15 runs into this switch after its own. It keeps a 27 or 28 result only because
			// none of 44, 45 or 46 is 27 or 28, so these index sets must stay disjoint. When case
			// 15 matched nothing, a direction index of 44 to 46 selects a TRANSITION_16 button.
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 44:
				selectAnim = ViewIds.TRANSITION_16_DIRECTION_44;
				break;
			case 45:
				selectAnim = ViewIds.TRANSITION_16_DIRECTION_45;
				break;
			case 46:
				selectAnim = ViewIds.TRANSITION_16_DIRECTION_46;
				break;
			}
			break;
		case 17:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 8:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_8;
				break;
			case 9:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_9;
				break;
			case 10:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_10;
				break;
			case 11:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_11;
				break;
			case 12:
				selectAnim = ViewIds.TRANSITION_17_DIRECTION_12;
				break;
			}
			break;
		case 19:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 19:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_19;
				break;
			case 20:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_20;
				break;
			case 21:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_21;
				break;
			case 22:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_22;
				break;
			case 23:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_23;
				break;
			case 24:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_24;
				break;
			case 25:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_25;
				break;
			case 26:
				selectAnim = ViewIds.TRANSITION_19_DIRECTION_26;
				break;
			}
			break;
		case 20:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_20_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_20_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_20_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_20_DIRECTION_7;
				break;
			}
			break;
		case 21:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 33:
				selectAnim = ViewIds.TRANSITION_21_DIRECTION_33;
				break;
			case 34:
				selectAnim = ViewIds.TRANSITION_21_DIRECTION_34;
				break;
			case 35:
				selectAnim = ViewIds.TRANSITION_21_DIRECTION_35;
				break;
			case 36:
				selectAnim = ViewIds.TRANSITION_21_DIRECTION_36;
				break;
			}
			break;
		case 22:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_22_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_22_DIRECTION_14;
				break;
			}
			break;
		case 23:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_23_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_23_DIRECTION_14;
				break;
			}
			break;
		case 24:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_24_DIRECTION_4;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_24_DIRECTION_6;
				break;
			}
			break;
		case 25:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_25_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_25_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_25_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_25_DIRECTION_7;
				break;
			}
			break;
		case 26:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 27:
				selectAnim = ViewIds.TRANSITION_26_DIRECTION_27;
				break;
			case 28:
				selectAnim = ViewIds.TRANSITION_26_DIRECTION_28;
				break;
			}
			break;
		case 27:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_27_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_27_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_27_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_27_DIRECTION_7;
				break;
			}
			break;
		case 28:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 37:
				selectAnim = ViewIds.TRANSITION_28_DIRECTION_37;
				break;
			case 38:
				selectAnim = ViewIds.TRANSITION_28_DIRECTION_38;
				break;
			}
			break;
		case 29:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_29_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_29_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_29_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_29_DIRECTION_7;
				break;
			}
			break;
		case 30:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_30_DIRECTION_4;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_30_DIRECTION_6;
				break;
			}
			break;
		case 31:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_31_DIRECTION_4;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_31_DIRECTION_6;
				break;
			}
			break;
		case 32:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_32_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_32_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_32_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_32_DIRECTION_7;
				break;
			}
			break;
		case 33:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 27:
				selectAnim = ViewIds.TRANSITION_33_DIRECTION_27;
				break;
			case 28:
				selectAnim = ViewIds.TRANSITION_33_DIRECTION_28;
				break;
			}
			break;
		case 34:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 4:
				selectAnim = ViewIds.TRANSITION_34_DIRECTION_4;
				break;
			case 5:
				selectAnim = ViewIds.TRANSITION_34_DIRECTION_5;
				break;
			case 6:
				selectAnim = ViewIds.TRANSITION_34_DIRECTION_6;
				break;
			case 7:
				selectAnim = ViewIds.TRANSITION_34_DIRECTION_7;
				break;
			}
			break;
		case 35:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 37:
				selectAnim = ViewIds.TRANSITION_35_DIRECTION_37;
				break;
			case 38:
				selectAnim = ViewIds.TRANSITION_35_DIRECTION_38;
				break;
			case 39:
				selectAnim = ViewIds.TRANSITION_35_DIRECTION_39;
				break;
			case 40:
				selectAnim = ViewIds.TRANSITION_35_DIRECTION_40;
				break;
			}
			break;
		case 36:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_36_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_36_DIRECTION_14;
				break;
			}
			break;
		case 37:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_37_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_37_DIRECTION_14;
				break;
			}
			break;
		case 39:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_39_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_39_DIRECTION_14;
				break;
			}
			break;
		case 43:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_43_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_43_DIRECTION_14;
				break;
			}
			break;
		case 44:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 47:
				selectAnim = ViewIds.TRANSITION_44_DIRECTION_47;
				break;
			case 48:
				selectAnim = ViewIds.TRANSITION_44_DIRECTION_48;
				break;
			case 49:
				selectAnim = ViewIds.TRANSITION_44_DIRECTION_49;
				break;
			case 50:
				selectAnim = ViewIds.TRANSITION_44_DIRECTION_50;
				break;
			}
			break;
		case 45:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_45_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_45_DIRECTION_14;
				break;
			}
			break;
		case 46:
			switch (getEffectIndexMap()[currentEffectOption.ordinal()]) 
			{
			case 13:
				selectAnim = ViewIds.TRANSITION_46_DIRECTION_13;
				break;
			case 14:
				selectAnim = ViewIds.TRANSITION_46_DIRECTION_14;
				break;
			}
			break;
		}
		// With 0 no direction button is selected, and whatever clearSideSelections left stays as
		// it is.
		if (selectAnim != 0)
		{
			// selectAnim holds a ViewIds id that must name an ImageButton in the current layout,
			// or the cast or the call throws.
			ImageButton button = (ImageButton)findViewById(selectAnim);
			button.setSelected(true);
		}
	}

}
