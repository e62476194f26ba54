package com.privenex.document.slide;

import android.view.View;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.AnimationEffect;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Activity for picking a slide transition option; the shown code only records the option last
 * chosen from the option views in currentEffectOption.
 */
public class SlideTransitionActivity extends CommonActivity implements ActionBarListener, BitmapDrawer, PptEditorListener {

	protected TextView headerText = null;
	
	private SlideSizeListener transitionHelper;
	
	/**
	 * Starts as NONE, so it reads NONE until a matching option view is clicked. A click on a view
	 * whose id matches no branch below leaves the previous value as it is.
	 */
	AnimationEffect.TransitionDirection2 currentEffectOption = AnimationEffect.TransitionDirection2.NONE;

	// Stores the transition option that belongs to the clicked option view.
	private void onTransitionSelected( View v )
	{
		// v must not be null, since getId() is called on it. The ids are tested top to bottom and
		// the first equal one wins, so if two ViewIds constants ever held the same value, only the
		// earlier branch could be reached. The number in each id name groups the options of one
		// transition, and many groups map to the same option value. For example,
		// transition1ThroughBlack and transition2ThroughBlack both give THROUGH_BLACK. The stored
		// value therefore does not tell which group's view was clicked.
		if( v.getId() == ViewIds.transition1None )
		{
			// Only the NONE view sets NONE explicitly. Every other branch sets a different value.
			currentEffectOption = AnimationEffect.TransitionDirection2.NONE ;
		}
		else if( v.getId() == ViewIds.transition1ThroughBlack )
		{
			// Groups 1 and 2 both offer a through-black option, and both store THROUGH_BLACK.
			currentEffectOption = AnimationEffect.TransitionDirection2.THROUGH_BLACK ;
		}
		else if( v.getId() == ViewIds.transition2Soften )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.SOFTEN ;
		}
		else if( v.getId() == ViewIds.transition2ThroughBlack )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.THROUGH_BLACK ;
		}
		else if( v.getId() == ViewIds.transition3FromBottom )
		{
			// The plain FROM_BOTTOM, FROM_LEFT, FROM_RIGHT and FROM_TOP values are reused by
			// groups 3, 4, 9, 10, 16, 21, 23, 25, 28 and 30. Groups 20, 26 and 27 reuse only the
			// left and right pair, and group 11 uses only the left and top pair.
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition3FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition3FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition3FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition4FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition4FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition4FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition4FromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition4FromTopRight )
		{
			// The four diagonal values FROM_TOPRIGHT, FROM_BOTTOMRIGHT, FROM_TOPLEFT and
			// FROM_BOTTOMLEFT are shared by groups 4, 9, 10 and 14.
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOPRIGHT ;
		}
		else if( v.getId() == ViewIds.transition4FromBottomRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOMRIGHT ;
		}
		else if( v.getId() == ViewIds.transition4FromTopLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOPLEFT ;
		}
		else if( v.getId() == ViewIds.transition4FromBottomLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOMLEFT ;
		}
		else if( v.getId() == ViewIds.transition5VerticalOut )
		{
			// Group 5 uses the VERTICAL_OUT and HORIZONTAL_IN style values. These are separate
			// from the plain VERTICAL and HORIZONTAL values set by groups 7, 12, 22 and 29.
			currentEffectOption = AnimationEffect.TransitionDirection2.VERTICAL_OUT ;
		}
		else if( v.getId() == ViewIds.transition5HorizontalIn )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HORIZONTAL_IN ;
		}
		else if( v.getId() == ViewIds.transition5HorizontalOut )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HORIZONTAL_OUT ;
		}
		else if( v.getId() == ViewIds.transition5VerticalIn )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.VERTICAL_IN ;
		}
		else if( v.getId() == ViewIds.transition6SmoothlyFromRight )
		{
			// Group 6 stores values that combine a style and a side, such as SMOOTHLY_FROM_RIGHT.
			// They differ from the plain FROM_RIGHT and FROM_LEFT values.
			currentEffectOption = AnimationEffect.TransitionDirection2.SMOOTHLY_FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition6SmoothlyFromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.SMOOTHLY_FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition6ThroughBlackFromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.THROUGH_BLACK_FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition6ThroughBlackFromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.THROUGH_BLACK_FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition7Vertical )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.VERTICAL ;
		}
		else if( v.getId() == ViewIds.transition7Horizontal )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HORIZONTAL ;
		}
		else if( v.getId() == ViewIds.transition8Circle )
		{
			// Group 8 mixes shape values (CIRCLE, DIAMOND, PLUS) with the IN and OUT values, which
			// groups 24 and 31 also use.
			currentEffectOption = AnimationEffect.TransitionDirection2.CIRCLE ;
		}
		else if( v.getId() == ViewIds.transition8Diamond )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.DIAMOND ;
		}
		else if( v.getId() == ViewIds.transition8Plus )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.PLUS ;
		}
		else if( v.getId() == ViewIds.transition8In )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.IN ;
		}
		else if( v.getId() == ViewIds.transition8Out )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.OUT ;
		}		
		else if( v.getId() == ViewIds.transition9FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition9FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition9FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition9FromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition9FromTopRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOPRIGHT ;
		}
		else if( v.getId() == ViewIds.transition9FromBottomRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOMRIGHT ;
		}
		else if( v.getId() == ViewIds.transition9FromTopLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOPLEFT ;
		}
		else if( v.getId() == ViewIds.transition9FromBottomLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOMLEFT ;
		}				
		else if( v.getId() == ViewIds.transition10FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition10FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition10FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition10FromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition10FromTopRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOPRIGHT ;
		}
		else if( v.getId() == ViewIds.transition10FromBottomRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOMRIGHT ;
		}
		else if( v.getId() == ViewIds.transition10FromTopLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOPLEFT ;
		}
		else if( v.getId() == ViewIds.transition10FromBottomLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOMLEFT ;
		}						
		else if( v.getId() == ViewIds.transition11FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition11FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition12Vertical )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.VERTICAL ;
		}
		else if( v.getId() == ViewIds.transition12Horizontal )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HORIZONTAL ;
		}
		else if( v.getId() == ViewIds.transition13Clockwise )
		{
			// Group 13 is the only group that sets the CLOCKWISE, COUNTER_CLOCKWISE and WEDGE
			// values.
			currentEffectOption = AnimationEffect.TransitionDirection2.CLOCKWISE ;
		}
		else if( v.getId() == ViewIds.transition13CounterClockwise )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.COUNTER_CLOCKWISE ;
		}
		else if( v.getId() == ViewIds.transition13Wedge )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.WEDGE ;
		}
		else if( v.getId() == ViewIds.transition14Center )
		{
			// Group 14 pairs CENTER with the four diagonal values, which are shared with groups 4,
			// 9 and 10.
			currentEffectOption = AnimationEffect.TransitionDirection2.CENTER ;
		}
		else if( v.getId() == ViewIds.transition14FromBottomLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOMLEFT ;
		}
		else if( v.getId() == ViewIds.transition14FromBottomRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOMRIGHT ;
		}
		else if( v.getId() == ViewIds.transition14FromTopRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOPRIGHT ;
		}
		else if( v.getId() == ViewIds.transition14FromTopLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOPLEFT ;
		}

		else if( v.getId() == ViewIds.transition15HexagonsFromLeft )
		{
			// In group 15 the shape is part of the value itself, as with HEXAGONS_FROM_LEFT versus
			// DIAMONDS_FROM_LEFT, so these values are not shared with the plain FROM_* branches.
			currentEffectOption = AnimationEffect.TransitionDirection2.HEXAGONS_FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition15HexagonsFromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HEXAGONS_FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition15HexagonsFromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HEXAGONS_FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition15HexagonsFromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HEXAGONS_FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition15DiamondsFromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.DIAMONDS_FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition15DiamondsFromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.DIAMONDS_FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition15DiamondsFromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.DIAMONDS_FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition15DiamondsFromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.DIAMONDS_FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition16FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition16FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}		
		else if( v.getId() == ViewIds.transition16FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}		
		else if( v.getId() == ViewIds.transition16FromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition17StripsIn )
		{
			// Group 17's strips and particles values each carry their own in or out direction, and
			// no other group uses them.
			currentEffectOption = AnimationEffect.TransitionDirection2.STRIPS_IN ;
		}
		else if( v.getId() == ViewIds.transition17StripsOut )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.STRIPS_OUT ;
		}
		else if( v.getId() == ViewIds.transition17ParticlesIn )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.PARTICLES_IN ;
		}
		else if( v.getId() == ViewIds.transition17ParticlesOut )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.PARTICLES_OUT ;
		}
		else if( v.getId() == ViewIds.transition18Right )
		{
			// RIGHT and LEFT are different values from FROM_RIGHT and FROM_LEFT. Groups 18, 19,
			// 32, 33, 34, 35, 37 and 38 use only this plain pair.
			currentEffectOption = AnimationEffect.TransitionDirection2.RIGHT ;
		}		
		else if( v.getId() == ViewIds.transition18Left )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.LEFT ;
		}
		else if( v.getId() == ViewIds.transition19Right )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.RIGHT ;
		}	
		else if( v.getId() == ViewIds.transition19Left )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.LEFT ;
		}
		else if( v.getId() == ViewIds.transition20FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition20FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition21FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition21FromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition21FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition21FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition22Vertical )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.VERTICAL ;
		}
		else if( v.getId() == ViewIds.transition22Horizontal )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HORIZONTAL ;
		}
		else if( v.getId() == ViewIds.transition23FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition23FromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition23FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition23FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition24In )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.IN ;
		}		
		else if( v.getId() == ViewIds.transition24Out )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.OUT ;
		}	
		else if( v.getId() == ViewIds.transition25FromBottom )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition25FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}	
		else if( v.getId() == ViewIds.transition25FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}	
		else if( v.getId() == ViewIds.transition25FromTop )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}		
		else if( v.getId() == ViewIds.transition26FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}	
		else if( v.getId() == ViewIds.transition26FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}										
		else if( v.getId() == ViewIds.transition27FromRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}	
		else if( v.getId() == ViewIds.transition27FromLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}							
		else if( v.getId() == ViewIds.transition28FromRight )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition28FromBottom )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition28FromLeft )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition28FromTop )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition29Vertical )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.VERTICAL ;
		}
		else if( v.getId() == ViewIds.transition29Horizontal )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.HORIZONTAL ;
		}
		else if( v.getId() == ViewIds.transition30FromRight )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition30FromBottom )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_BOTTOM ;
		}
		else if( v.getId() == ViewIds.transition30FromLeft )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_LEFT ;
		}
		else if( v.getId() == ViewIds.transition30FromTop )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.FROM_TOP ;
		}
		else if( v.getId() == ViewIds.transition31In )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.IN ;
		}
		else if( v.getId() == ViewIds.transition31Out )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.OUT ;
		}
		else if( v.getId() == ViewIds.transition31InWithBounce )	 
		{
			// Group 31 adds bounce variants next to the plain IN and OUT values. Only this group
			// sets IN_WITH_BOUNCE or OUT_WITH_BOUNCE.
			currentEffectOption = AnimationEffect.TransitionDirection2.IN_WITH_BOUNCE ;
		}
		else if( v.getId() == ViewIds.transition31OutWithBounce )	
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.OUT_WITH_BOUNCE ;
		}
		else if( v.getId() == ViewIds.transition32Right )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition32Left )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.LEFT ;
		}
		else if( v.getId() == ViewIds.transition33Right )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition33Left )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.LEFT ;
		}
		else if( v.getId() == ViewIds.transition34Right )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition34Left )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.LEFT ;
		}
		else if( v.getId() == ViewIds.transition35Left )
		{
			// Group 35 tests Left before Right. The order only matters if the two ids were equal,
			// in which case LEFT would be stored.
			currentEffectOption = AnimationEffect.TransitionDirection2.LEFT ;
		}
		else if( v.getId() == ViewIds.transition35Right )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition36PageCurlDoubleLeft )
		{
			// Group 36 stores values that encode both single or double page curl and a side. They
			// are not shared with the plain LEFT and RIGHT values.
			currentEffectOption = AnimationEffect.TransitionDirection2.PAGECURLDOUBLE_LEFT ;
		}
		else if( v.getId() == ViewIds.transition36PageCurlDoubleRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.PAGECURLDOUBLE_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition36PageCurlSingleLeft )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.PAGECURLSINGLE_LEFT ;
		}
		else if( v.getId() == ViewIds.transition36PageCurlSingleRight )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.PAGECURLSINGLE_RIGHT ;
		}
		else if( v.getId() == ViewIds.transition37Right )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition37Left )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.LEFT ;
		}
		else if( v.getId() == ViewIds.transition38Right )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.RIGHT ;
		}
		else if( v.getId() == ViewIds.transition38Left )
		{
			currentEffectOption = AnimationEffect.TransitionDirection2.LEFT ;
		}
	}
}
