/*
 * Shows the option choices (direction, spoke count, zoom origin or in/out) that fit one slide's
 * stored animation effect, and a start-mode radio group, then writes the choices back on confirm.
 * onCreate reads the effect at the slide index from SlideApi and fills parallel entry arrays
 * through addEntry according to the effect type. It turns each entry into a
 * SlideAnimationEffectItemView whose clicks go to a SlideAnimationEffectClickListener.
 * effectDirection and triggerMode hold the choices; onActionBarEvent copies them into a freshly
 * fetched SlideTransition, calls setSlideEffectFlag and finishes, while onOptionSelected only
 * enables the action bar button.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationEffectType;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.engine.api.animation.AnimationStartMode;
import com.privenex.engine.api.animation.ShapeType;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideTransition;
import com.privenex.engine.api.animation.SpokeCount;
import com.privenex.engine.api.animation.TransitionDirection;
import com.privenex.engine.api.animation.TransitionOption;
import com.privenex.engine.api.animation.ZoomOrigin;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public class SlideAnimationEffectActivity extends CommonActivity implements OnCheckedChangeListener, ActionBarListener {
	Context context;

	/**
	 * Number of filled slots in the entry arrays; addEntry writes at this position and then
	 * increments it.
	 */
	private int entryCount = 0;

	/**
	 * Five parallel arrays with a fixed capacity of 20, where slot i of each describes the same
	 * entry. entryIds holds a TransitionOption ordinal that is later used as the view id and also
	 * as an index back into TransitionOption.values().
	 */
	private int[] entryIds = new int[20];
	/**
	 * Selects which title table onCreate uses for the entry: 0 is direction, bar and in/out names,
	 * 2 is spoke counts, 3 is zoom origins.
	 */
	private int[] entryStyles = new int[20];
	private boolean[] entrySelected = new boolean[20];
	private boolean[] entryEnabled = new boolean[20];
	/**
	 * Despite its name, this holds the icon drawable id, which is passed as the drawable argument
	 * of the item view.
	 */
	private int[] entryTitleIds = new int[20];
	/**
	 * Slide index read from the "INDEX_NUM" extra, defaulting to 1 when the extra is absent; it is
	 * used both to load and to store the effect.
	 */
	private int index = 0;

	LinearLayout effectListLayout= null;

	private RadioGroup triggerGroup = null;
	private RadioButton clickEffectButton = null;
	private RadioButton withEffectButton = null;
	private RadioButton afterEffectButton = null;

	private AnimationEffectType presetType = AnimationEffectType.NONE;
	private TransitionDirection soundType = TransitionDirection.NONE;
	private ShapeType textEffectType = ShapeType.NONE;
	private SpokeCount objectEffectType = SpokeCount.NONE;
	private ZoomOrigin paragraphEffectType = ZoomOrigin.NONE;

	private AnimationNodeType effectCategory = AnimationNodeType.NONE;
	private AnimationEffect effectType = AnimationEffect.NONE;
	/**
	 * Chosen option, first set from the stored optionType and package-visible rather than private.
	 * Its ordinal is compared with each entry id to preselect an item, and its value is written
	 * back on confirm.
	 */
	TransitionOption effectDirection = TransitionOption.NONE;
	/**
	 * Start mode written back on confirm; it is set from the stored startMode and then changed by
	 * the radio group.
	 */
	private AnimationStartMode triggerMode = AnimationStartMode.CLICKEFFECT;

	int layoutMode = 0;

	private View.OnClickListener itemClickListener = null;

	/**
	 * Once 20 entries are stored, further calls are silently ignored; the largest case in onCreate
	 * adds eight. Each new entry starts unselected and enabled.
	 */
	private void addEntry(int id, int stringId, int style) {
		if(entryCount < 20) {
			entryIds[entryCount] = id;
			entrySelected[entryCount] = false;
			entryEnabled[entryCount] = true;
			entryTitleIds[entryCount] = stringId;
			entryStyles[entryCount] = style;
			entryCount++;
		}
	}

	@Override protected void onDestroy() {
		if(effectListLayout != null){
			// Recycling starts from the window's root view, not just the list, and happens before
			// super.onDestroy.
			DisplayUtil.recycleViews(effectListLayout.getRootView());
		}

		super.onDestroy();
	}

	@Override public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;

		// Orientation value read here is not used further in this method.
		int screenSize = getResources().getConfiguration().orientation;

		setContentView(LayoutIds.slide_animation_effect);

		ActionBarCommand commandMode = ActionBarCommand.SLIDE_ANIMATION_EFFECT;

		// The activity passes itself twice, presumably as host and as ActionBarListener, so action
		// bar commands arrive in onActionBarEvent.
		mActionBar = new DocumentActionBarController(this, this, commandMode, DocType.eSlide);
        mActionBar.show();

		itemClickListener = new SlideAnimationEffectClickListener(this);

		index = getIntent().getIntExtra("INDEX_NUM", 1);

		effectListLayout = (LinearLayout) findViewById(ViewIds.effect_list);
		effectListLayout.removeAllViews();

		// props is dereferenced directly, so the call must return an effect for this index.
		SlideTransition props = SlideApi.getInstance().getSlideEffect(index);

		effectCategory = props.triggerType;
		effectType = props.effectType;
		effectDirection = props.optionType;
		triggerMode = props.startMode;
		AnimationEffect lEffectType = effectType;

		// clear entries
		for (int i = 0; i < entryCount; ++i) {
			entryIds[i] = 0;
			entrySelected[i] = false;
			entryEnabled[i] = false;
			entryTitleIds[i] = 0;
			entryStyles[i] = 0;
		}
		entryCount = 0;

		// Each case adds one entry per option together with its icon and style. For example,
		// FLY_IN adds eight direction entries with style 0, so ids are ordinals from FROM_BOTTOM
		// through FROM_BOTTOMRIGHT. NONE and any type not listed add nothing, leaving the list
		// empty.
		switch (lEffectType) {
			case NONE:
				break;

			case FLY_IN:
				addEntry( TransitionOption.FROM_BOTTOM.ordinal(), DrawableIds.direction_bottom, 0);
				addEntry( TransitionOption.FROM_BOTTOMLEFT.ordinal(), DrawableIds.direction_bottomleft, 0);
				addEntry( TransitionOption.FROM_LEFT.ordinal(), DrawableIds.direction_left, 0);
				addEntry( TransitionOption.FROM_TOPLEFT.ordinal(), DrawableIds.direction_topleft, 0);
				addEntry( TransitionOption.FROM_TOP.ordinal(), DrawableIds.direction_top, 0);
				addEntry( TransitionOption.FROM_TOPRIGHT.ordinal(), DrawableIds.direction_topright, 0);
				addEntry( TransitionOption.FROM_RIGHT.ordinal(), DrawableIds.direction_right, 0);
				addEntry( TransitionOption.FROM_BOTTOMRIGHT.ordinal(), DrawableIds.direction_bottomright, 0);
				layoutMode = 1;
				break;

			case FLOAT_IN:
				addEntry( TransitionOption.FLOAT_UP.ordinal(), DrawableIds.direction_bottom, 0);
				addEntry( TransitionOption.FLOAT_DOWN.ordinal(), DrawableIds.direction_top, 0);
				layoutMode = 1;
				break;

			case BREAKS:
				addEntry( TransitionOption.HORIZONTAL_IN.ordinal(), DrawableIds.breaks_horizontal_in, 0);
				addEntry( TransitionOption.HORIZONTAL_OUT.ordinal(), DrawableIds.breaks_horizontal_out, 0);
				addEntry( TransitionOption.VERTICAL_IN.ordinal(), DrawableIds.breaks_vertical_in, 0);
				addEntry( TransitionOption.VERTICAL_OUT.ordinal(), DrawableIds.breaks_vertical_out, 0);
				layoutMode = 1;
				break;

			case WIPE:
				addEntry( TransitionOption.FROM_BOTTOM.ordinal(), DrawableIds.direction_bottom, 0);
				addEntry( TransitionOption.FROM_LEFT.ordinal(), DrawableIds.direction_left, 0);
				addEntry( TransitionOption.FROM_TOP.ordinal(), DrawableIds.direction_top, 0);
				addEntry( TransitionOption.FROM_RIGHT.ordinal(), DrawableIds.direction_right, 0);
				layoutMode = 1;
				break;

			case WHEEL:
				// Style 2 routes these entries to the spoke-count title table below.
				addEntry( TransitionOption.SPOKES_1.ordinal(), DrawableIds.wheel_spokes_1, 2);
				addEntry( TransitionOption.SPOKES_2.ordinal(), DrawableIds.wheel_spokes_2, 2);
				addEntry( TransitionOption.SPOKES_3.ordinal(), DrawableIds.wheel_spokes_3, 2);
				addEntry( TransitionOption.SPOKES_4.ordinal(), DrawableIds.wheel_spokes_4, 2);
				addEntry( TransitionOption.SPOKES_8.ordinal(), DrawableIds.wheel_spokes_8, 2);
				layoutMode = 3;
				break;

			case RANDOM_BARS:
				addEntry( TransitionOption.HORIZONTAL.ordinal(), DrawableIds.bars_horizontal, 0);
				addEntry( TransitionOption.VERTICAL.ordinal(), DrawableIds.bars_vertical, 0);
				layoutMode = 1;
				break;

			case ZOOM:
				// Style 3 routes these entries to the zoom-origin title table.
				addEntry( TransitionOption.OBJECT_CENTER.ordinal(), DrawableIds.zoom_object_center, 3);
				addEntry( TransitionOption.SLIDE_CENTER.ordinal(), DrawableIds.zoom_slide_center, 3);
				layoutMode = 4;
				break;

			case FLY_OUT:
				addEntry( TransitionOption.TO_BOTTOM.ordinal(), DrawableIds.direction_bottom, 0);
				addEntry( TransitionOption.TO_BOTTOMLEFT.ordinal(), DrawableIds.direction_bottomleft, 0);
				addEntry( TransitionOption.LEFT.ordinal(), DrawableIds.direction_left, 0);
				addEntry( TransitionOption.TO_TOPLEFT.ordinal(), DrawableIds.direction_topleft, 0);
				addEntry( TransitionOption.TO_TOP.ordinal(), DrawableIds.direction_top, 0);
				addEntry( TransitionOption.TO_TOPRIGHT.ordinal(), DrawableIds.direction_topright, 0);
				addEntry( TransitionOption.RIGHT.ordinal(), DrawableIds.direction_right, 0);
				addEntry( TransitionOption.TO_DOWNRIGHT.ordinal(), DrawableIds.direction_bottomright, 0);
				layoutMode = 1;
				break;

			case FLOAT_OUT:
				addEntry( TransitionOption.FLOAT_UP.ordinal(), DrawableIds.direction_bottom, 0);
				addEntry( TransitionOption.FLOAT_DOWN.ordinal(), DrawableIds.direction_top, 0);
				layoutMode = 1;
				break;

			// The four shape effects share the same In/Out pair with style 0, so their titles come
			// from the option_in and option_out strings.
			case CIRCLE:
			case BOX:
			case DIAMOND:
			case PLUS:
				addEntry( TransitionOption.IN.ordinal(), DrawableIds.shape_in, 0);
				addEntry( TransitionOption.OUT.ordinal(), DrawableIds.shape_out, 0);
				layoutMode = 2;
				break;		
		}

		// Builds one item view per entry, in the order added, so the list order matches the case
		// order above.
		if (entryCount != 0) {
			for (int i = 0; i < entryCount; ++i) {
				int id = entryIds[i];
				int drawableId = entryTitleIds[i];
				int EnumId = entryIds[i];
				int viewType = entryStyles[i];
				Resources resources = context.getResources();

				int titleId  = 0;
				if (viewType == 0) {
					// values()[EnumId] reverses the ordinal() stored in addEntry, so the index is
					// always in range. Any option not listed here falls back to the "none" string.
					switch (TransitionOption.values()[EnumId]) {
						case FROM_BOTTOM:
							titleId = StringIds.from_bottom;
							break;
						case FROM_LEFT:
							titleId = StringIds.from_left;
							break;
						case FROM_RIGHT:
							titleId = StringIds.from_right;
							break;
						case FROM_TOP:
							titleId = StringIds.from_top;
							break;
						case FROM_BOTTOMLEFT:
							titleId = StringIds.from_bottomleft;
							break;
						case FROM_BOTTOMRIGHT:
							titleId = StringIds.from_bottomright;
							break;
						case FROM_TOPLEFT:
							titleId = StringIds.from_topleft;
							break;
						case FROM_TOPRIGHT:
							titleId = StringIds.from_topright;
							break;
						case TO_BOTTOM:
							titleId = StringIds.to_bottom;
							break;
						case LEFT:
							titleId = StringIds.left;
							break;
						case RIGHT:
							titleId = StringIds.right;
							break;
						case TO_TOP:
							titleId = StringIds.to_top;
							break;
						case TO_BOTTOMLEFT:
							titleId = StringIds.to_bottomleft;
							break;
						case TO_DOWNRIGHT:
							titleId = StringIds.to_bottomright;
							break;	
						case TO_TOPLEFT:
							titleId = StringIds.to_topleft;
							break;
						case TO_TOPRIGHT:
							titleId = StringIds.to_topright;
							break;
						case FLOAT_UP:
							titleId = StringIds.float_up;
							break;	
						case FLOAT_DOWN:
							titleId = StringIds.float_down;
							break;
						case HORIZONTAL:
							titleId = StringIds.horizontal;
							break;	
						case VERTICAL:
							titleId = StringIds.vertical;
							break;					
						case IN:
							titleId = StringIds.option_in;
							break;
						case OUT:
							titleId = StringIds.option_out;
							break;	
						case HORIZONTAL_IN:
							titleId = StringIds.horizontal_in;
							break;
						case HORIZONTAL_OUT:
							titleId = StringIds.horizontal_out;
							break;
						case VERTICAL_IN:
							titleId = StringIds.vertical_in;
							break;
						case VERTICAL_OUT:
							titleId = StringIds.vertical_out;
							break;
						default :
							titleId = StringIds.none;
					}
				} else if (viewType == 1) {
					// Style 1 reads the id as an AnimationEffect ordinal instead; none of the
					// cases above add an entry with style 1.
					switch (AnimationEffect.values()[EnumId]) {
						case CIRCLE:
							titleId = StringIds.circle;
							break;		
						case BOX:
							titleId = StringIds.box;	
							break;
						case DIAMOND:
							titleId = StringIds.diamond;	
							break;
						case PLUS:
							titleId = StringIds.plus;	
							break;	
						default :
							titleId = StringIds.none;
					}
				} else if (viewType == 2) {
					switch (TransitionOption.values()[EnumId]) {
						case SPOKES_1:
							titleId = StringIds.spokes_1;
							break;
						case SPOKES_2:
							titleId = StringIds.spokes_2;
							break;
						case SPOKES_3:
							titleId = StringIds.spokes_3;
							break;
						case SPOKES_4:
							titleId = StringIds.spokes_4;
							break;
						case SPOKES_8:
							titleId = StringIds.spokes_8;
							break;
						default :
							titleId = StringIds.none;
					}
				} else if (viewType == 3) {
					switch (TransitionOption.values()[EnumId]) {
						case OBJECT_CENTER:
							titleId = StringIds.object_center;
							break;
						case SLIDE_CENTER:
							titleId = StringIds.slide_center;
							break;
						default :
							titleId = StringIds.none;
					}
				}

				String title = null;
				// titleId stays 0 only when the style matches no branch, and the item view then
				// receives a null title.
				if (titleId != 0) {
					title = resources.getString(titleId);
				}

				boolean selected = entrySelected[i];
				boolean enabled = entryEnabled[i];
				SlideAnimationEffectItemView itemView = new SlideAnimationEffectItemView(this, this, id, drawableId, title);
				// The view id is the same option ordinal that was passed to the constructor as the
				// item id.
				itemView.setId(entryIds[i]);
				// The item is preselected when its option matches the stored one. For example, a
				// FLY_IN effect stored with FROM_LEFT selects the third item, whose id is
				// FROM_LEFT.ordinal().
				if (entryIds[i] == effectDirection.ordinal()) {
					itemView.setSelected(true);
				}
				itemView.setBackgroundResource(DrawableIds.effect_item_background);
				itemView.setOnClickListener(itemClickListener);
				effectListLayout.addView(itemView);
			}
		}

		// These fields must be set before the listener is attached, because onCheckedChanged
		// dereferences all three buttons.
		clickEffectButton = (RadioButton)findViewById(ViewIds.click_effect_button);
		withEffectButton = (RadioButton)findViewById(ViewIds.with_effect_button);
		afterEffectButton = (RadioButton)findViewById(ViewIds.after_effect_button);
		triggerGroup = (RadioGroup)findViewById(ViewIds.trigger_group);
		
 		triggerGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * A chosen option can be confirmed.
	 */
	final void onOptionSelected() {
		// Enables the action bar button, so a confirm is possible after an option has been chosen.
		mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE);
	}

    @Override
    public void onActionBarEvent(int nCmdID) {
        // Confirming writes the chosen option and start mode to the stored effect.
        SlideTransition effect = SlideApi.getInstance().getSlideEffect(index);
        effect.optionType = effectDirection;
        effect.startMode = triggerMode;
        SlideApi.getInstance().setSlideEffectFlag(effect, false);
        finish();
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// All three buttons are unchecked first and then the one matching checkedId is checked. An
		// unrecognised checkedId leaves all three unchecked and triggerMode unchanged.
		if (group == triggerGroup) {
			afterEffectButton.setChecked(false);
			withEffectButton.setChecked(false);
			clickEffectButton.setChecked(false);
			if (checkedId == ViewIds.click_effect_button) {
				triggerMode = AnimationStartMode.CLICKEFFECT;
				clickEffectButton.setChecked(true);
			} else if (checkedId == ViewIds.with_effect_button) {
				triggerMode = AnimationStartMode.WITHEFFECT;
				withEffectButton.setChecked(true);
			} else if (checkedId == ViewIds.after_effect_button) {
				// The constant name AFTETEFFECT is used exactly as the enum declares it.
				triggerMode = AnimationStartMode.AFTETEFFECT;
				afterEffectButton.setChecked(true);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Going back closes the screen without writing the chosen option or start mode to
		// SlideApi.
		finish();
		super.onBackPressed();		
	}
	
}
