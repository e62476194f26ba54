/*
 * Shows a grid of 24 border-style image buttons and keeps at most one of them marked as selected.
 * initViews gives each button a 1-based tag, the shared ButtonClickListener and a state-list
 * image, then sets backgrounds by grid column. refresh reads the current line color and line style
 * from EvShapeInterfaceUtil and maps them back to a button. Clicks go through ButtonClickListener,
 * which updates the same selectedIndex field and applies the border. Both paths report the chosen
 * index plus 72 to the optional SliderListener.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvShapeInterfaceUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.Hashtable;

public final class BorderStylePanel extends BaseEditPanel implements E.EV_BORDER_STYLE
{
    /**
     * 1-based index of the highlighted button, 0 when none. It is package-private because
     * ButtonClickListener reads and writes it, and both paths use it to deselect the old button
     * before changing it.
     */
    int selectedIndex = 0;
    /**
     * Button view ids in grid order: position i holds the button tagged i + 1 and lines up with
     * iconIds[i]. ButtonClickListener also looks buttons up here.
     */
    final int[] buttonIds = {
        ViewIds.borderStyleButton1, ViewIds.borderStyleButton2, ViewIds.borderStyleButton3, ViewIds.borderStyleButton4, ViewIds.borderStyleButton5, ViewIds.borderStyleButton6, ViewIds.borderStyleButton7, 
        ViewIds.borderStyleButton8, ViewIds.borderStyleButton9, ViewIds.borderStyleButton10, ViewIds.borderStyleButton11, ViewIds.borderStyleButton12, ViewIds.borderStyleButton13, ViewIds.borderStyleButton14, 
        ViewIds.borderStyleButton15, ViewIds.borderStyleButton16, ViewIds.borderStyleButton17, ViewIds.borderStyleButton18, ViewIds.borderStyleButton19, ViewIds.borderStyleButton20, ViewIds.borderStyleButton21, 
        ViewIds.borderStyleButton22, ViewIds.borderStyleButton23, ViewIds.borderStyleButton24
    };
    
    /**
     * Default-state drawable for each button, paired by position with buttonIds, so both arrays
     * must keep the same length and order.
     */
    private final int[] iconIds = {
        DrawableIds.borderStyleIcon1, DrawableIds.borderStyleIcon2, DrawableIds.borderStyleIcon3, 
        DrawableIds.borderStyleIcon4, DrawableIds.borderStyleIcon5, DrawableIds.borderStyleIcon6, DrawableIds.borderStyleIcon7, DrawableIds.borderStyleIcon8, DrawableIds.borderStyleIcon9, 
        DrawableIds.borderStyleIcon10, DrawableIds.borderStyleIcon11, DrawableIds.borderStyleIcon12, DrawableIds.borderStyleIcon13, DrawableIds.borderStyleIcon14, DrawableIds.borderStyleIcon15, 
        DrawableIds.borderStyleIcon16, DrawableIds.borderStyleIcon17, DrawableIds.borderStyleIcon18, DrawableIds.borderStyleIcon19, DrawableIds.borderStyleIcon20, DrawableIds.borderStyleIcon21, 
        DrawableIds.borderStyleIcon22, DrawableIds.borderStyleIcon23, DrawableIds.borderStyleIcon24
    };
    
    /**
     * Refers to the same array object as iconIds, so the two extra states added in initViews use
     * the same drawables as the default state.
     */
    private final int[] pressedIconIds = iconIds;
    /**
     * Optional receiver of the chosen index. It is null when the two-argument constructor is used,
     * and every notification checks for null first.
     */
    SliderListener sliderListener;
    /**
     * One listener instance is shared by all 24 buttons and tells them apart by their tags.
     */
    private View.OnClickListener buttonClickListener;
    
    public BorderStylePanel(final DocumentFragment activity, final ShapeFormatUtil helper) {
        super(activity, helper, LayoutIds.borderStylePanel);
        this.sliderListener = null;
        this.buttonClickListener = new ButtonClickListener(this);
    }
    
    public BorderStylePanel(final DocumentFragment activity, final ShapeFormatUtil helper, final SliderListener sliderListener) {
        // Chains to the two-argument constructor, which sets sliderListener to null, and then
        // overwrites that value.
        this(activity, helper);
        this.sliderListener = sliderListener;
    }
    
    // Six buttons per row: the first, last and middle columns get different backgrounds.
    private void applyButtonBackgrounds() {
        for (int i = 0; i < this.buttonIds.length; ++i) {
            final ImageButton button = (ImageButton)this.bodyView.findViewById(this.buttonIds[i]);
            // Example: i = 6 and i = 12 start a row (6 % 6 == 0), i = 11 and i = 23 end a row (11
            // % 6 == 5), and i = 7 takes the middle branch.
            if (i % 6 == 0) {
                DocTypeResources.setViewBackgroundAlt(button, this.controlType);
            }
            else if (i % 6 == 5) {
                DocTypeResources.setViewBackgroundVariant(button, this.controlType);
            }
            else {
                DocTypeResources.setViewBackgroundTertiary(button, this.controlType);
            }
        }
    }
    
    @Override
    protected final void initViews() {
        super.initViews();
        // Runs after super.initViews() and reads each button from bodyView, so the body layout
        // must contain all 24 ids. A missing id gives null from findViewById, and setTag then
        // throws.
        for (int i = 0; i < this.buttonIds.length; ++i) {
            final ImageButton button = (ImageButton)this.bodyView.findViewById(this.buttonIds[i]);
            // The 1-based tag is read back as selectedIndex by ButtonClickListener. Button 1 gets
            // 1, which leaves 0 free to mean no selection.
            button.setTag(i + 1);
            button.setOnClickListener(this.buttonClickListener);
            // StateListDrawable uses the first state set that matches. The two specific states are
            // therefore added before the empty set, which matches any state and acts as the
            // fallback.
            final StateListDrawable image = new StateListDrawable();
            image.addState(new int[] { 16842908 }, this.getResources().getDrawable(this.pressedIconIds[i]));
            image.addState(new int[] { 16842919 }, this.getResources().getDrawable(this.pressedIconIds[i]));
            image.addState(new int[0], this.getResources().getDrawable(this.iconIds[i]));
            button.setImageDrawable(image);
        }
        this.applyButtonBackgrounds();
    }
    
    @Override
    protected final void attachBody() {
        super.attachBody();
    }
    
    // Selects the button (1-based, 0 = none) matching the current line color, dash type and width.
    @Override
    public final void refresh() {
        // Leaves the panel untouched while initialized is false.
        if (this.initialized) {
            // Clears the old highlight first, because selectedIndex is reset to 0 right after this
            // and the old button could no longer be found.
            if (this.selectedIndex > 0) {
                ((ImageButton)this.bodyView.findViewById(this.buttonIds[this.selectedIndex - 1])).setSelected(false);
            }
            this.selectedIndex = 0;
            // Takes the line color under key 4 and the line style under key 8 from the returned
            // table. The casts assume those entry types.
            final Hashtable shapeInfo = EvShapeInterfaceUtil.getShapeInfo(12);
            final EV.SHAPE_LINE_COLOR ev_shape_LINE_COLOR = (EV.SHAPE_LINE_COLOR)shapeInfo.get(Integer.valueOf(4));
            final EV.SHAPE_LINE_STYLE ev_shape_LINE_STYLE = (EV.SHAPE_LINE_STYLE)shapeInfo.get(Integer.valueOf(8));
            // Each of four colors picks a block of six buttons: 1-6, 7-12, 13-18 and 19-24. Inside
            // a block, dash types 1, 2 and 4 pick a pair, and width 20 or 40 picks the first or
            // second button of that pair. Example: the third color with dash type 2 and width 40
            // falls in block 13-18, in pair 15-16, and ends on 16.
            if (ev_shape_LINE_COLOR.nSolidColor.nColor == -16777216L) {
                // The dash checks are separate ifs rather than else-if, but one nDashType value
                // can match at most one of them.
                if (ev_shape_LINE_STYLE.nDashType == 1) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 1;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 2;
                    }
                }
                if (ev_shape_LINE_STYLE.nDashType == 2) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 3;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 4;
                    }
                }
                if (ev_shape_LINE_STYLE.nDashType == 4) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 5;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 6;
                    }
                }
            }
            else if (ev_shape_LINE_COLOR.nSolidColor.nColor == -45734L) {
                if (ev_shape_LINE_STYLE.nDashType == 1) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 7;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 8;
                    }
                }
                if (ev_shape_LINE_STYLE.nDashType == 2) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 9;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 10;
                    }
                }
                if (ev_shape_LINE_STYLE.nDashType == 4) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 11;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 12;
                    }
                }
            }
            else if (ev_shape_LINE_COLOR.nSolidColor.nColor == -9856257L) {
                if (ev_shape_LINE_STYLE.nDashType == 1) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 13;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 14;
                    }
                }
                if (ev_shape_LINE_STYLE.nDashType == 2) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 15;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 16;
                    }
                }
                if (ev_shape_LINE_STYLE.nDashType == 4) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 17;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 18;
                    }
                }
            }
            else if (ev_shape_LINE_COLOR.nSolidColor.nColor == -7943897L) {
                if (ev_shape_LINE_STYLE.nDashType == 1) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 19;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 20;
                    }
                }
                if (ev_shape_LINE_STYLE.nDashType == 2) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 21;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 22;
                    }
                }
                if (ev_shape_LINE_STYLE.nDashType == 4) {
                    if (ev_shape_LINE_STYLE.nWidth == 20L) {
                        this.selectedIndex = 23;
                    }
                    else if (ev_shape_LINE_STYLE.nWidth == 40L) {
                        this.selectedIndex = 24;
                    }
                }
            }
            // Any other color, dash type or width leaves selectedIndex at 0. In that case no
            // button is highlighted and the listener is not called.
            if (this.selectedIndex > 0) {
                if (this.sliderListener != null) {
                    // Reports the index with 72 added, so button 16 is reported as 88.
                    // ButtonClickListener uses the same offset.
                    this.sliderListener.onValueFinished(this.selectedIndex + 72);
                }
                ((ImageButton)this.bodyView.findViewById(this.buttonIds[this.selectedIndex - 1])).setSelected(true);
            }
        }
    }
}
