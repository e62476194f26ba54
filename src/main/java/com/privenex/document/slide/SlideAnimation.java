/*
 * Builds a display descriptor for one slide animation from a SlideTransition. The constructor
 * copies the trigger type, the effect and three integer values from the transition. It then
 * resolves two Android resource ids: a drawable chosen by the numeric effect index, and a string
 * chosen by the pair of animation group and effect. Both ids are fixed once construction ends, and
 * the getters only return them. Two boolean flags, toggled and done, hold per-instance state that
 * callers change through toggle and markDone. All of this runs in the constructor, so the
 * SlideTransition must be fully populated before it is passed in.
 */
package com.privenex.document.slide;

import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationEffectType;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.engine.api.animation.AnimationPresetClass;
import com.privenex.engine.api.animation.SlideTransition;
import com.privenex.polarisoffice.entbiz.R;

/**
 * Declared final, so no subclass can override the lookups. Changing which resource a value maps to
 * means editing the switches in the constructor.
 */
public final class SlideAnimation
{
	private boolean initialized;

	/**
	 * String resource id for the effect's label. It stays 0 when the group is one of the four
	 * handled ones but the effect reaches that group's switch default, so a 0 here means no label
	 * was chosen.
	 */
	private int effectTextId;
	/**
	 * Drawable resource id picked by effectIndex. Every path through the first switch assigns it,
	 * including the default, so after construction it always holds one of the listed drawables.
	 */
	private int effectImageId;

	private AnimationEffectType transition;
	private AnimationPresetClass transitionDirection;

	/**
	 * Copied from st.triggerType. Only EMPHASIS, ENTERANCE, EXIT and PATH get effect-specific
	 * labels. Any other value, NONE included, yields anim_not_support.
	 */
	private AnimationNodeType animationGroup;
	private AnimationEffect    animationEffect;
	private int                duration;
	/**
	 * Holds st.speed and is the key of the drawable switch. Values 1 to 181 have their own cases;
	 * 0, negatives and anything from 182 up fall to the default drawable.
	 */
	private int                effectIndex;
	private int                delayTime;

	/**
	 * Starts false and is inverted by each toggle call, so an even number of calls restores false.
	 */
	private boolean            toggled;
	/**
	 * One-way flag: markDone sets it and nothing in this class clears it, so once an instance
	 * reports done it stays done for the life of the object.
	 */
	private boolean            done;

	/**
	 * Reads five fields of st directly, so a null st throws NullPointerException at the first
	 * copy, before any resource id is chosen. Example: triggerType ENTERANCE, effectType FLY_IN
	 * and speed 3 give effectImageId cn_anim_flyin through the first switch and effectTextId
	 * anim_fly_in through the ENTERANCE switch.
	 */
	public SlideAnimation(SlideTransition st)
	{
		// Every field is first reset to a neutral default. The five fed from st are overwritten a
		// few lines later, while transition and transitionDirection keep NONE.
		this.initialized     = false;

		this.effectTextId    = 0;
		this.effectImageId   = 0;

		this.transition      = AnimationEffectType.NONE;
		this.transitionDirection = AnimationPresetClass.NONE;

		this.animationGroup  = AnimationNodeType.NONE;
		this.animationEffect = AnimationEffect.NONE;
		this.duration        = 0;
		this.effectIndex     = 0;
		this.delayTime       = 0;

		this.toggled         = false;
		this.done            = false;

		// The three int values are stored under different names from their source fields:
		// repeatCount goes to duration, speed to effectIndex and flags to delayTime. The image
		// lookup below keys on effectIndex, so changing which source field feeds it changes every
		// image choice.
		this.animationGroup  = st.triggerType;
		this.animationEffect = st.effectType;
		this.duration        = st.repeatCount;
		this.effectIndex     = st.speed;
		this.delayTime       = st.flags;
		// Set once the st values are copied, before either resource lookup runs.
		initialized          = true;

		// Maps effectIndex to a preview drawable. Each case ends in break with no fall-through, so
		// exactly one drawable is assigned per index.
		switch ( effectIndex )
		{
		// Example: a transition whose speed is 1 ends with effectImageId set to
		// R.drawable.cn_anim_appear. The label is chosen independently below from group and
		// effect, so the image and the text are not derived from the same input.
		case 1: effectImageId = R.drawable.cn_anim_appear;                    break;
		case 2: effectImageId = R.drawable.cn_filldirroff;                    break;
		case 3: effectImageId = R.drawable.cn_anim_flyin;                     break;
		case 4: effectImageId = R.drawable.cn_filldirrin;                     break;
		case 5: effectImageId = R.drawable.cn_splitvertirout_16;              break;
		case 6: effectImageId = R.drawable.cn_interlinedirhorzin;             break;
		case 7: effectImageId = R.drawable.cn_interlinedirhorzout;            break;
		case 8: effectImageId = R.drawable.cn_interlinedirvertout;            break;
		case 9: effectImageId = R.drawable.cn_interlinedirdownleftout;        break;
		case 10: effectImageId = R.drawable.cn_interlinedirdownrightout;       break;
		case 11: effectImageId = R.drawable.cn_interlinedirupleftout;          break;
		case 12: effectImageId = R.drawable.cn_interlinedirupoutout;           break;
		case 13: effectImageId = R.drawable.cn_interlinedirrightout;           break;
		case 14: effectImageId = R.drawable.cn_interlinedirleftout;            break;
		case 15: effectImageId = R.drawable.cn_goingdowndirourte2page;         break;
		// Indices 15 and 16 map to the same drawable, as do 24 and 25, 36 and 85, and 97 and 163.
		// The image id alone therefore cannot recover the index that produced it.
		case 16: effectImageId = R.drawable.cn_goingdowndirourte2page;         break;
		case 17: effectImageId = R.drawable.cn_filldirdiamond;                 break;
		case 18: effectImageId = R.drawable.cn_triangledirrightout;            break;
		case 19: effectImageId = R.drawable.cn_interlinedirright2in;           break;
		case 20: effectImageId = R.drawable.cn_growandturn;                    break;
		case 21: effectImageId = R.drawable.cn_swdirright2right;               break;
		case 22: effectImageId = R.drawable.cn_growdirhorzin;                  break;
		case 23: effectImageId = R.drawable.cn_interlinedirdownleftin;         break;
		case 24: effectImageId = R.drawable.cn_triangledirupin;                break;
		case 25: effectImageId = R.drawable.cn_triangledirupin;                break;
		case 26: effectImageId = R.drawable.cn_filldirleftout1;                break;
		case 27: effectImageId = R.drawable.cn_dogeartrapezout;                break;
		case 28: effectImageId = R.drawable.cn_filldirupout;                   break;
		case 29: effectImageId = R.drawable.cn_dogeartrapezin;                 break;
		case 30: effectImageId = R.drawable.cn_diagonalsquaredirright;         break;
		case 31: effectImageId = R.drawable.cn_upoutdirwipeoffeffect;          break;
		case 32: effectImageId = R.drawable.cn_dogeartrapezin1;                break;
		case 33: effectImageId = R.drawable.cn_filldirrightout;                break;
		case 34: effectImageId = R.drawable.cn_stripesandchevronsdirdownright; break;
		case 35: effectImageId = R.drawable.cn_fliphorzandrotate1page;         break;
		case 36: effectImageId = R.drawable.cn_interlinedirrightin;            break;
		case 37: effectImageId = R.drawable.cn_interlinedirvertin;             break;
		case 38: effectImageId = R.drawable.cn_filmstriphoriin;                break;
		case 39: effectImageId = R.drawable.cn_diagonalstripesdirdownright;    break;
		case 40: effectImageId = R.drawable.cn_rotatingdircw2pages;            break;
		case 41: effectImageId = R.drawable.cn_filldirupright;                 break;
		case 42: effectImageId = R.drawable.cn_stripesandchevronsdirdownleft;  break;
		case 43: effectImageId = R.drawable.cn_lightvertbeforesolidse;         break;
		case 44: effectImageId = R.drawable.cn_interlinedirrightout1;          break;
		case 45: effectImageId = R.drawable.cn_swdirdown2up1pages;             break;
		case 46: effectImageId = R.drawable.cn_fliphorzonty2pages1anim;        break;
		case 47: effectImageId = R.drawable.cn_fliphorzpast2pages;             break;
		case 48: effectImageId = R.drawable.cn_parallelarrowsdirright;         break;
		case 49: effectImageId = R.drawable.cn_threesquaredirhorzout;          break;
		case 50: effectImageId = R.drawable.cn_curtainpleats;                  break;
		case 51: effectImageId = R.drawable.cn_ballshapedirrightup;            break;
		case 52: effectImageId = R.drawable.cn_fliphorz2pages;                 break;
		case 53: effectImageId = R.drawable.cn_flowerdirin;                    break;
		case 54: effectImageId = R.drawable.cn_interlinedirhorzin1;            break;
		case 55: effectImageId = R.drawable.cn_threesquaredirhorzin;           break;
		case 56: effectImageId = R.drawable.cn_interlinedirdownrightin1;       break;
		case 57: effectImageId = R.drawable.cn_threesquaredirvertout;          break;
		case 58: effectImageId = R.drawable.cn_rectrndcorxrndcorcntrin;        break;
		case 59: effectImageId = R.drawable.cn_interlinedirupleftin1;          break;
		case 60: effectImageId = R.drawable.cn_rippledirrightin;               break;
		case 61: effectImageId = R.drawable.cn_fillwithime2topless10;          break;
		case 62: effectImageId = R.drawable.cn_interlinedirleftin1;            break;
		case 63: effectImageId = R.drawable.cn_redressdirleft7seg2pages;       break;
		case 64: effectImageId = R.drawable.cn_parallelogramdirdownleftin;     break;
		case 65: effectImageId = R.drawable.cn_interlinedirdownin1;            break;
		case 66: effectImageId = R.drawable.cn_ballshapedirradilopen;          break;
		case 67: effectImageId = R.drawable.cn_redressdirleft;                 break;
		case 68: effectImageId = R.drawable.cn_interlinedirvertout2pages;      break;
		case 69: effectImageId = R.drawable.cn_rectvertwithsdwoutlandebindou;  break;
		case 70: effectImageId = R.drawable.cn_filldirdownright;               break;
		case 71: effectImageId = R.drawable.cn_filldirdownleft;                break;
		case 72: effectImageId = R.drawable.cn_filldirupleft;                  break;
		case 73: effectImageId = R.drawable.cn_filmholesdirup;                 break;
		case 74: effectImageId = R.drawable.cn_peanutdirhorzin;                break;
		case 75: effectImageId = R.drawable.cn_newspaper02dir2off;             break;
		case 76: effectImageId = R.drawable.cn_oblongdirincornerrect;          break;
		case 77: effectImageId = R.drawable.cn_filldirright;                   break;
		case 78: effectImageId = R.drawable.cn_parallelarrowsdirleft;          break;
		case 79: effectImageId = R.drawable.cn_lightdirradialin;               break;
		case 80: effectImageId = R.drawable.cn_lightdirdownleftin;             break;
		case 81: effectImageId = R.drawable.cn_rippledirdownleftin;            break;
		case 82: effectImageId = R.drawable.cn_interlinedirdownleftin1;        break;
		case 83: effectImageId = R.drawable.cn_peanutdirhorzin1;               break;
		case 84: effectImageId = R.drawable.cn_filldirleft;                    break;
		case 85: effectImageId = R.drawable.cn_interlinedirrightin;            break;
		case 86: effectImageId = R.drawable.cn_filldirdown;                    break;
		case 87: effectImageId = R.drawable.cn_filmstriphorzin;                break;
		case 88: effectImageId = R.drawable.cn_filldirup1;                     break;
		case 89: effectImageId = R.drawable.cn_fliphorzontal;                  break;
		case 90: effectImageId = R.drawable.cn_filmholesdirleft;               break;
		case 91: effectImageId = R.drawable.cn_fliphorzon2pages;               break;
		case 92: effectImageId = R.drawable.cn_linedirpinwheelin;              break;
		case 93: effectImageId = R.drawable.cn_filmstriphorin1;                break;
		case 94: effectImageId = R.drawable.cn_stripesdirdownright;            break;
		case 95: effectImageId = R.drawable.cn_parallelarrowsdirdown;          break;
		case 96: effectImageId = R.drawable.cn_freefiguredirin;                break;
		case 97: effectImageId = R.drawable.cn_fliphorz2pagesleft;             break;
		case 98: effectImageId = R.drawable.cn_intersectingcirdirodd;          break;
		case 99: effectImageId = R.drawable.cn_equallytrianglesdirin;          break;
		case 100: effectImageId = R.drawable.cn_parallelarrowsdirin;            break;
		case 101: effectImageId = R.drawable.cn_interlinedirrightout2pages;     break;
		case 102: effectImageId = R.drawable.cn_filldirhorzout;                 break;
		case 103: effectImageId = R.drawable.cn_freefiguredirdown;              break;
		case 104: effectImageId = R.drawable.cn_circlesquaredirstraightout;     break;
		case 105: effectImageId = R.drawable.cn_ballshapedirrighttomid;         break;
		case 106: effectImageId = R.drawable.cn_floodilluminationdirvertin;     break;
		case 107: effectImageId = R.drawable.cn_peelinedirclockwise;            break;
		case 108: effectImageId = R.drawable.cn_filmetckout_2pageswithanim;     break;
		case 109: effectImageId = R.drawable.cn_fliphorl2pageswithanim;         break;
		case 110: effectImageId = R.drawable.slideshow_photoeffect_angle_right; break;
		case 111: effectImageId = R.drawable.angle_50;						    break;
		case 112: effectImageId = R.drawable.cn_easingin;						break;
		case 113: effectImageId = R.drawable.cn_lightleftbeforesolidse;			break;
		case 114: effectImageId = R.drawable.cn_newspaper01dir2off;				break;
		case 115: effectImageId = R.drawable.cn_peelinedirleft;					break;
		case 116: effectImageId = R.drawable.cn_interlinedirupleftout2pages;	break;
		case 117: effectImageId = R.drawable.cn_fliphorzfromh1to2page;			break;
		case 118: effectImageId = R.drawable.cn_flashonceeffect;				break;
		case 119: effectImageId = R.drawable.cn_wisdirre;						break;
		case 120: effectImageId = R.drawable.cn_zoomineffect;					break;
		case 121: effectImageId = R.drawable.cn_ballshapedirup;					break;
		case 122: effectImageId = R.drawable.cn_anim3_ballshapedirrightmid;		break;
		case 123: effectImageId = R.drawable.cn_anim3_bevirsolidout;			break;
		case 124: effectImageId = R.drawable.cn_anim3_bevirrndcirsolidout;		break;
		case 125: effectImageId = R.drawable.cn_anim3_bevirrndirsolidout;		break;
		case 126: effectImageId = R.drawable.cn_anim3_ballshapedirradilopen;	break;
		case 127: effectImageId = R.drawable.cn_anim3_ballshapedirdown;			break;
		case 128: effectImageId = R.drawable.cn_anim3_ballshapedirupright;		break;
		case 129: effectImageId = R.drawable.cn_anim3_ballshapedirupleft;		break;
		case 130: effectImageId = R.drawable.cn_anim3_ballshapedirdownright;	break;
		case 131: effectImageId = R.drawable.cn_anim3_ballshapedirdownleft;		break;
		case 132: effectImageId = R.drawable.cn_compressdirdownleft;			break;
		case 133: effectImageId = R.drawable.cn_rndrectcompressdirleft;			break;
		case 134: effectImageId = R.drawable.cn_peelone;						break;
		case 135: effectImageId = R.drawable.cn_tetxturedirright;				break;
		case 136: effectImageId = R.drawable.cn_swivelonoffeffect;				break;
		case 137: effectImageId = R.drawable.cn_wavyeffect;						break;
		case 138: effectImageId = R.drawable.cn_breakeffect;					break;
		case 139: effectImageId = R.drawable.cn_rndrectcompressdirright;		break;
		case 140: effectImageId = R.drawable.cn_rectangle;						break;
		case 141: effectImageId = R.drawable.cn_arrowdup;						break;
		case 142: effectImageId = R.drawable.cn_starsnew;						break;
		case 143: effectImageId = R.drawable.cn_turn_double_right;				break;
		case 144: effectImageId = R.drawable.cn_turn_top_right;					break;
		case 145: effectImageId = R.drawable.cn_turn_bottom_right;				break;
		case 146: effectImageId = R.drawable.cn_turn_top_left;					break;
		case 147: effectImageId = R.drawable.cn_turn_double_left;				break;
		case 148: effectImageId = R.drawable.cn_turn_bottom_left;				break;
		case 149: effectImageId = R.drawable.cn_turn_top;						break;
		case 150: effectImageId = R.drawable.cn_turn_bottom_half_top_left;		break;
		case 151: effectImageId = R.drawable.cn_turn_double_bottom;				break;
		case 152: effectImageId = R.drawable.cn_turn_half_top;					break;
		case 153: effectImageId = R.drawable.cn_turn_half_bottom_left;			break;
		case 154: effectImageId = R.drawable.cn_turn_half_bottom_right;			break;
		case 155: effectImageId = R.drawable.cn_turn_up_left;					break;
		case 156: effectImageId = R.drawable.cn_turn_up_right;					break;
		case 157: effectImageId = R.drawable.cn_turn_down_left;					break;
		case 158: effectImageId = R.drawable.cn_turn_down_right;				break;
		case 159: effectImageId = R.drawable.cn_decel_8;						break;
		case 160: effectImageId = R.drawable.cn_backgroundcolor;				break;
		case 161: effectImageId = R.drawable.cn_backgroundshadow;				break;
		case 162: effectImageId = R.drawable.cn_blurapperance;					break;
		case 163: effectImageId = R.drawable.cn_fliphorz2pagesleft;				break;
		case 164: effectImageId = R.drawable.cn_drop_petal;						break;
		case 165: effectImageId = R.drawable.cn_rollhorizontally;				break;
		case 166: effectImageId = R.drawable.cn_curtain;						break;
		case 167: effectImageId = R.drawable.cn_wave_form;						break;
		case 168: effectImageId = R.drawable.cn_continueswheying;				break;
		case 169: effectImageId = R.drawable.cn_down_bottom;					break;

		case 170: effectImageId = R.drawable.cn_emphasis;						break;
		case 171: effectImageId = R.drawable.cn_spin_left;						break;
		case 172: effectImageId = R.drawable.cn_material_item;					break;
		case 173: effectImageId = R.drawable.cn_bouncing;						break;

		case 174: effectImageId = R.drawable.cn_circletriangle;					break;
		case 175: effectImageId = R.drawable.cn_glow;							break;
		case 176: effectImageId = R.drawable.cn_1atoma;							break;
		case 177: effectImageId = R.drawable.cn_verticalzoomimage;				break;
		case 178: effectImageId = R.drawable.cn_imagezoomhorizontal;			break;
		case 179: effectImageId = R.drawable.cn_verticalimagezoomout;			break;
		case 180: effectImageId = R.drawable.cn_verticalzoomoriginalsize;		break;
		// 181 is the highest index with its own case. A new index needs its own case above the
		// default; without one it shows the default drawable.
		case 181: effectImageId = R.drawable.cn_verticalimagereduction;			break;

		// Reached for 0, negative values and anything above 181, so an unrecognised index still
		// gets a drawable and effectImageId never stays at its initial 0.
		default:  effectImageId = R.drawable.cn_photoeffect_angle_right;
			break;
		}

		// The label is chosen by group first because the same AnimationEffect constant needs
		// different text per group. Trace: ROTATE yields anim_rotate under EMPHASIS,
		// anim_enter_rotate under ENTERANCE and anim_exit_rotate under EXIT, while under PATH it
		// reaches the default and leaves 0.
		if ( animationGroup == AnimationNodeType.EMPHASIS )
		{
			// Java throws NullPointerException when switching on a null enum, so a null
			// animationEffect fails here. The same holds for the three group switches below, but
			// not for the final else branch, which never reads the effect.
			switch ( animationEffect )
			{
			case ROTATE:                effectTextId = R.string.anim_rotate;                               break;
			case PULSE:                 effectTextId = R.string.anim_pulse;                                break;
			case COLOR_PULSE:           effectTextId = R.string.anim_color_pulse;                          break;
			case TEETER:                effectTextId = R.string.anim_teeter;                               break;
			case GROW_SHRINK:           effectTextId = R.string.anim_grow_shrink;                          break;
			case DESATURATE:            effectTextId = R.string.anim_desaturate;                           break;
			case DARKEN:                effectTextId = R.string.anim_darken;                               break;
			case LIGHTEN:               effectTextId = R.string.anim_lighten;                              break;
			case TRANSPARENCY:          effectTextId = R.string.anim_transparency;                         break;
			case OBJECT_COLOR:          effectTextId = R.string.anim_object_color;                         break;
			case COMPLEMENTARY_COLOR:   effectTextId = R.string.anim_complementary_color;                  break;
			case LINE_COLOR:            effectTextId = R.string.anim_line_color;                           break;
			case FILL_COLOR:            effectTextId = R.string.anim_fill_color;                           break;
			// These six effects fall through to the same anim_not_support label as NOT_SUPPORT.
			// EMPHASIS effects with no case at all get no label.
			case BRUSH_COLOR:
			case FONT_COLOR:
			case UNDERLINE:
			case BOLD_FLASH:
			case BOLD_REVEAL:
			case WAVES:
			case NOT_SUPPORT:
				effectTextId = R.string.anim_not_support;
				break;
			// Any EMPHASIS effect not listed above, for example FADE or APPEAR, leaves
			// effectTextId at 0 rather than anim_not_support.
			default:
				break;
			}
		}
		else if ( animationGroup == AnimationNodeType.ENTERANCE )
		{
			// Entrance labels. APPEAR, FLOAT_IN and GROW_TURN have cases only here, while
			// DISAPPEAR, FLOAT_OUT and SHRINK_TURN have cases only in the EXIT switch. Each of
			// those under the other group therefore ends with a 0 label.
			switch ( animationEffect )
			{
			case APPEAR:                effectTextId = R.string.anim_appear;                               break;
			case FADE:                  effectTextId = R.string.anim_fade;                                 break;
			case FLY_IN:                effectTextId = R.string.anim_fly_in;                               break;
			case FLOAT_IN:              effectTextId = R.string.anim_float_in;                             break;
			case BREAKS:                effectTextId = R.string.anim_breaks;                               break;
			case WIPE:                  effectTextId = R.string.anim_wipe;                                 break;
			case WHEEL:                 effectTextId = R.string.anim_wheel;                                break;
			case RANDOM_BARS:           effectTextId = R.string.anim_random_bars;                          break;
			case GROW_TURN:             effectTextId = R.string.anim_grow_turn;                            break;
			case ZOOM:                  effectTextId = R.string.anim_zoom;                                 break;
			case ROTATE:                effectTextId = R.string.anim_enter_rotate;                         break;
			case BOUNCE:                effectTextId = R.string.anim_bounce;                               break;
			case NOT_SUPPORT:           effectTextId = R.string.anim_not_support;                          break;
			// Four shape effects fall through to one anim_expand label, so the text does not tell
			// CIRCLE apart from BOX, DIAMOND or PLUS. Their drawable still depends only on
			// effectIndex.
			case CIRCLE:              case BOX:               case DIAMOND:    case PLUS:
				effectTextId = R.string.anim_expand;                          break;
			// Example: ENTERANCE with DISAPPEAR lands here and effectTextId stays 0.
			default:
				break;
			}
		}
		else if ( animationGroup == AnimationNodeType.EXIT )
		{
			// Exit labels mostly use exit-specific strings for the same effects: FADE gives
			// anim_fade_out here but anim_fade under ENTERANCE, and WIPE gives anim_exit_wipe
			// rather than anim_wipe.
			switch ( animationEffect )
			{
			case FADE:                  effectTextId = R.string.anim_fade_out;                               break;
			case BREAKS:                effectTextId = R.string.anim_exit_breaks;                            break;
			case WIPE:                  effectTextId = R.string.anim_exit_wipe;                              break;
			case WHEEL:                 effectTextId = R.string.anim_exit_wheel;                             break;
			case RANDOM_BARS:           effectTextId = R.string.anim_exit_random_bars;                       break;
			case ZOOM:                  effectTextId = R.string.anim_exit_zoom;                              break;
			case ROTATE:                effectTextId = R.string.anim_exit_rotate;                            break;
			case BOUNCE:                effectTextId = R.string.anim_exit_bounce;                            break;
			case DISAPPEAR:             effectTextId = R.string.anim_exit_disapper;                          break;
			case FLY_OUT:               effectTextId = R.string.anim_fly_out;                                break;
			case FLOAT_OUT:             effectTextId = R.string.anim_float_out;                              break;
			case SHRINK_TURN:           effectTextId = R.string.anim_shrink_turn;                            break;
			case NOT_SUPPORT:           effectTextId = R.string.anim_not_support;                            break;
			// The same four shapes collapse to anim_exit_contract, the exit-side counterpart of
			// the anim_expand label chosen for entrances.
			case CIRCLE:             case BOX:              case DIAMOND:       case PLUS:
				effectTextId = R.string.anim_exit_contract;                        break;
			default:
				break;
			}
		}
		else if ( animationGroup == AnimationNodeType.PATH )
		{
			// Motion-path labels cover only five effects. Unlike the other three groups there is
			// no NOT_SUPPORT case, so NOT_SUPPORT under PATH reaches the default and leaves
			// effectTextId at 0 instead of the not-supported text.
			switch ( animationEffect )
			{
			case LINEDOWN: effectTextId = R.string.anim_left_down;         break;
			case OVALDOWN: effectTextId = R.string.anim_oval_down;         break;
			case ROTATEDOWN: effectTextId = R.string.anim_rotate_down;        break;
			case REPEATHORIZONTALFIGU: effectTextId = R.string.anim_repeat_horizontal_figure;     break;
			case BUZZSAW: effectTextId = R.string.anim_buzzsaw;            break;
			default:
				break;
			}
		}
		else
		{
			AnimationEffect effect = AnimationEffect.NONE;
			// Any group outside the four handled ones always gets the not-supported label here. A
			// 0 label can therefore only come from a recognised group whose effect has no case.
			effectTextId = R.string.anim_not_support;
		}
	}

	/**
	 * Both getters return values fixed during construction; nothing after the constructor
	 * reassigns them, so repeated calls give the same ids.
	 */
	public int getEffectTextId() { return effectTextId; }
	public int getEffectImageId() { return effectImageId; }

	/**
	 * Each call inverts the flag rather than setting it, so a caller that needs a known state
	 * should read isToggled first instead of assuming one.
	 */
	public void toggle() { toggled = !toggled; }
	public boolean isToggled() { return toggled; }

	/**
	 * Calling markDone again has no further effect since it only writes true; isDone reports true
	 * from the first call onward.
	 */
	public void markDone(){ done = true; }
	public boolean isDone(){ return done; }

}
