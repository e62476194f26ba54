package com.privenex.document.slide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.polarisoffice.entbiz.AppResources.StringIds;
import com.privenex.polarisoffice.entbiz.AppResources.ViewIds;

/**
 * Screen for picking a slide animation preset and its options. Choosing a preset swaps in that
 * preset's option panel and sets the matching labels.
 */
public class SlideAnimationAddActivity extends CommonActivity implements OnCheckedChangeListener, ActionBarListener, BitmapDrawer, E.EV_SLIDESHOW_PLAY_TYPE, PptEditorListener
{
	/**
	 * Button currently selected in the first option row, set when defaults are chosen.
	 */
	private ImageButton mPrevSelectedOptBtn = null;
	/**
	 * Button currently selected in the second option row, set only for presets with a sub-option
	 * view.
	 */
	private ImageButton mPrevSelectedOptBtn2 = null;
	
	private ImageButton[] mOptionButton = new ImageButton[OPTION_BUTTONS.length];
	private ImageButton[] mOptionButton2 = new ImageButton[OPTION2_BUTTONS.length];
	
	/**
	 * Holds the option panel currently shown; setOptionLayout writes only index 0.
	 */
	private LinearLayout[] mPrevOption = new LinearLayout[2];

	private LinearLayout mOptionParentView = null;
	private TextView mOption1Tv = null;
	private TextView mOption2Tv = null;
	private LinearLayout mOption_8_fly_layout = null;
	private LinearLayout mOption_2_fly_layout = null;
	private LinearLayout mOption_4_fly_layout = null;
	private LinearLayout mOption_split_layout = null;
	private LinearLayout mOption_shape_layout = null;
	private LinearLayout mOption_wheel_layout = null;
	private LinearLayout mOption_randombar_layout = null;
	private LinearLayout mOption_zoom_layout = null;
	private LinearLayout mOption_rotate_layout = null;
	private LinearLayout mOption_scale_layout = null;
	private LinearLayout mOption_opacity_layout = null;

	private LinearLayout mColorPaletLayout = null;
	SlideAnimationAddColorPalette mColorPalet = null;

	/**
	 * Stays NONE until setOptionLayout matches a preset.
	 */
	private AnimationNodeType mPresetClassType = AnimationNodeType.NONE;
	AnimationEffect mPresetIDType = AnimationEffect.NONE;
	/**
	 * Kind of option panel for the chosen preset; decides which labels appear.
	 */
	int nTypeCheck = 0;
	int nColor = 0;

	private void setOptionLayout(int viewId, boolean bFirst)
	{
	    int optionId = 0;
	    int option2Id = 0;
	    
	    // Hide and reset the panel from the last preset first. Each branch below only turns one
	    // panel on, so without this two option panels could be visible at once.
	    if(mPrevOption != null)
	    {
	        setPrevOptionVisibility(false);
	        resetPrevOption();
	    }
	    
	    mOptionParentView.setVisibility(View.VISIBLE);
	    // Each branch shows one panel and records it in mPrevOption[0]. It also names the default
	    // button and sets the preset class, effect and nTypeCheck. If viewId matches no branch,
	    // the previous class, effect and nTypeCheck stay, and optionId stays 0.
	    if(viewId == ViewIds.anim_entrance_fly_in)
	    {
	        mOption_8_fly_layout.setVisibility(View.VISIBLE);
	        mPrevOption[0] = mOption_8_fly_layout;
	        optionId = ViewIds.option_fly8_default;
	        mPresetClassType = AnimationNodeType.ENTERANCE;
	        mPresetIDType = AnimationEffect.FLY_IN;
	        // nTypeCheck drives the labels in setOptionTvView. 2 gives two labels, 5 the color
	        // label and 7 the transparency label. Any other value gets the single generic option
	        // label.
	        nTypeCheck = 1;//1개
	    }
	    else if(viewId == ViewIds.anim_entrance_float_in)
	    {
	        mOption_2_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_2_fly_layout;
            optionId = ViewIds.option_fly2_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.FLOAT_IN;
            nTypeCheck = 1;
	    }
	    else if(viewId == ViewIds.anim_entrance_split)
	    {
	        mOption_split_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_split_layout;
            optionId = ViewIds.option_split_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            // Split is stored as the BREAKS effect, for entrance and exit alike.
            mPresetIDType = AnimationEffect.BREAKS;
            nTypeCheck = 1; //1개
	    }
	    else if(viewId == ViewIds.anim_entrance_wipe)
	    {
	        mOption_4_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_4_fly_layout;
            optionId = ViewIds.option_fly4_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.WIPE;
            nTypeCheck = 1;
	    }
	    else if(viewId == ViewIds.anim_entrance_shape)
	    {
	        mOption_shape_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_shape_layout;
            optionId = ViewIds.option_shape_default;
            option2Id = ViewIds.option2_shape_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.CIRCLE;
            nTypeCheck = 2; //2개
	    }
	    else if(viewId == ViewIds.anim_entrance_wheel)
	    {
	        mOption_wheel_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_wheel_layout;
            optionId = ViewIds.option_wheel_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.WHEEL;
            nTypeCheck = 3;
	    }
	    else if(viewId == ViewIds.anim_entrance_random_bars)
	    {
	        mOption_randombar_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_randombar_layout;
            optionId = ViewIds.option_randombar_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.RANDOM_BARS;
            nTypeCheck = 1;
	    }
	    else if(viewId == ViewIds.anim_entrance_zoom)
	    {
	        mOption_zoom_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_zoom_layout;
            optionId = ViewIds.option_zoom_default;
            mPresetClassType = AnimationNodeType.ENTERANCE;
            mPresetIDType = AnimationEffect.ZOOM;
            nTypeCheck = 4;
	    }
	    else if(viewId == ViewIds.anim_emphasis_color_pulse)
	    {
	        // Color presets have no option buttons. The button area shown above is hidden again
	        // and the color palette takes its place. The palette is recorded in mPrevOption[0] so
	        // the next call hides it.
	        mOptionParentView.setVisibility(View.GONE);
	        mColorPaletLayout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mColorPaletLayout;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.COLOR_PULSE;
            nTypeCheck = 5;
	    }
	    else if(viewId == ViewIds.anim_emphasis_rotate)
	    {
	        mOption_rotate_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_rotate_layout;
            optionId = ViewIds.option_rotate_default;
            option2Id = ViewIds.option2_rotate_default;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.ROTATE;
            // With 0, rotate gets the generic single label in setOptionTvView, although it also
            // sets a second-row default.
            nTypeCheck = 0;
	    }
	    else if(viewId == ViewIds.anim_emphasis_grow_shrink)
	    {
	        mOption_scale_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_scale_layout;
            optionId = ViewIds.option_scale_default;
            option2Id = ViewIds.option2_scale_default;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.GROW_SHRINK;
            nTypeCheck = 0;		    
	    }
	    else if(viewId == ViewIds.anim_emphasis_transparency)
	    {
	        mOption_opacity_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_opacity_layout;
            optionId = ViewIds.option_opacity_default;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.TRANSPARENCY;
            nTypeCheck = 7;	    
	    }
	    else if(viewId == ViewIds.anim_emphasis_object_color)
	    {
	        mOptionParentView.setVisibility(View.GONE);
	        mColorPaletLayout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mColorPaletLayout;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.OBJECT_COLOR;
            nTypeCheck = 5;
	    }
	    else if(viewId == ViewIds.anim_emphasis_line_color)
	    {
	        mOptionParentView.setVisibility(View.GONE);
	        mColorPaletLayout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mColorPaletLayout;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.LINE_COLOR;
            nTypeCheck = 5;
	    }
	    else if(viewId == ViewIds.anim_emphasis_fill_color)
	    {
	        mOptionParentView.setVisibility(View.GONE);
	        mColorPaletLayout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mColorPaletLayout;
            mPresetClassType = AnimationNodeType.EMPHASIS;
            mPresetIDType = AnimationEffect.FILL_COLOR;
            nTypeCheck = 5;
	    }

	    
	    else if(viewId == ViewIds.anim_exit_fly_out)
	    {
	        // Exit presets reuse the entrance panels and default buttons; only mPresetClassType
	        // differs.
	        mOption_8_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_8_fly_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.FLY_OUT;
            optionId = ViewIds.option_fly8_default;
            nTypeCheck = 1;//1개
	    }
	    else if(viewId == ViewIds.anim_exit_float_out)
	    {
	        mOption_2_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_2_fly_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.FLOAT_OUT;
            optionId = ViewIds.option_fly2_default;
            nTypeCheck = 1;
	    }
	    else if(viewId == ViewIds.anim_exit_split)
	    {
	        mOption_split_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_split_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.BREAKS;
            optionId = ViewIds.option_split_default;
            nTypeCheck = 1;
	    }
	    else if(viewId == ViewIds.anim_exit_wipe)
	    {
	        mOption_4_fly_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_4_fly_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.WIPE;
            optionId = ViewIds.option_fly4_default;
            nTypeCheck = 1;
	    }
	    else if(viewId == ViewIds.anim_exit_shape)
	    {
	        mOption_shape_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_shape_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.CIRCLE;
            optionId = ViewIds.option_shape_default;
            option2Id = ViewIds.option2_shape_default;
            nTypeCheck = 2;
	    }
	    else if(viewId == ViewIds.anim_exit_wheel)
	    {
	        mOption_wheel_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_wheel_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.WHEEL;
            optionId = ViewIds.option_wheel_default;
            nTypeCheck = 3;
	    }
	    else if(viewId == ViewIds.anim_exit_random_bars)
	    {
	        mOption_randombar_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_randombar_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.RANDOM_BARS;
            optionId = ViewIds.option_randombar_default;
            nTypeCheck = 1;
	    }
	    else if(viewId == ViewIds.anim_exit_zoom)
	    {
	        mOption_zoom_layout.setVisibility(View.VISIBLE);
            mPrevOption[0] = mOption_zoom_layout;
            mPresetClassType = AnimationNodeType.EXIT;
            mPresetIDType = AnimationEffect.ZOOM;
            optionId = ViewIds.option_zoom_default;
            nTypeCheck = 4;
	    }
	    
	    // When bFirst is true, the preset's default buttons are selected. Otherwise the stored
	    // values are applied to the freshly shown panel.
	    if(bFirst)
	    {
	        // For color presets the palette selection is set to -1 first. nColor then keeps
	        // whatever color the palette reports after that reset.
	        if(nTypeCheck == 5 || nTypeCheck == 6) //색상
	        {
	            mColorPalet.setSelectedColor(-1);
	            nColor = mColorPalet.getSelectedColor();
	        }
	        int idx = findOptionButtonIndex(optionId);
	        // Defaults are applied and all buttons cleared before the default button is selected,
	        // so the clearing cannot undo the new selection.
	        setDefaultOptionValue();
	        optionButtonReset();
	        mOptionButton[idx].setSelected(true);
	        mPrevSelectedOptBtn = mOptionButton[idx];
	        // The option value comes from the selected button's view id.
	        findOptionValue(mOptionButton[idx].getId());
	        
	        // Only shape, rotate and grow/shrink set option2Id; every other preset leaves it at 0.
	        if(hasSubOptionView())
	        {
	            idx = findOption2ButtonIndex(option2Id);
	            mOptionButton2[idx].setSelected(true);
	            mPrevSelectedOptBtn2 = mOptionButton2[idx];
	        }
	    }
	    else
	    {
	        // The returned index is not used on this path. Buttons are cleared and the stored
	        // option values are applied instead of the defaults.
	        findOptionButtonIndex(optionId);
            optionButtonReset();
            
            // Failures while reapplying stored option values or the color picker are swallowed.
            // The panel stays shown with whatever state was reached, and setOptionTvView below
            // still runs.
            try {
                setOptionValue();
                if(nTypeCheck == 5 || nTypeCheck == 6) //색상
                {
                	setColorPickerView();
                }
            } catch(Exception e) {
            }
	    }
	    setOptionTvView();
	}

	private void setOptionTvView()
	{
	    // Both labels are hidden first so a second label left from the previous preset does not
	    // stay visible.
	    mOption1Tv.setVisibility(View.GONE);
        mOption2Tv.setVisibility(View.GONE);
        // For 2, 8 and 9 both labels are shown; only the second label's text differs.
        if(nTypeCheck == 2 || nTypeCheck == 8 || nTypeCheck == 9)
        {
            mOption1Tv.setVisibility(View.VISIBLE);
            mOption2Tv.setVisibility(View.VISIBLE);
            if(nTypeCheck == 2)
            {
                mOption1Tv.setText(StringIds.option_label);
                mOption2Tv.setText(StringIds.shape_option_label);
            }
            else if(nTypeCheck == 8)
            {
                mOption1Tv.setText(StringIds.option_label);
                mOption2Tv.setText(StringIds.transparency_option_label);
            }
            else if(nTypeCheck == 9)
            {
            	mOption1Tv.setText(StringIds.option_label);
            	mOption2Tv.setText(StringIds.second_option_label);
            }
        }
        else if(nTypeCheck == 5 || nTypeCheck == 6) //색상
        {
        	mOption1Tv.setVisibility(View.VISIBLE);
            mOption1Tv.setText(StringIds.color_option_label);
        }
        else if(nTypeCheck == 7)
        {
            mOption1Tv.setVisibility(View.VISIBLE);
            mOption1Tv.setText(StringIds.transparency_option_label);
        }
        else
        {
            mOption1Tv.setVisibility(View.VISIBLE);
            mOption1Tv.setText(StringIds.option_label);
        }
	}
}
