/*
 * Shows a grid of 72 preset buttons and keeps the selection in step with the engine. initViews
 * looks up each button, tags it with its 1-based preset number, gives all of them one shared
 * QuickStyleClickListener, then calls refresh. refresh reads the current theme preset from the
 * engine, falls back to 50 when the engine reports 0, reports the value to the optional
 * SliderListener and marks the matching button. The preset field is shared state: refresh and the
 * click listener both write it, and both index buttons with preset - 1, so initViews must have run
 * first.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.base.DebugLog;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvShapeInterfaceUtil;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public final class SlideQuickStylePanel extends BaseEditPanel
{
    /**
     * Position i holds the button for preset i + 1, so the 72 entries make 1 to 72 the presets
     * that can be shown as selected.
     */
    private final int[] buttonIds = 
        {
            ViewIds.theme_preset_1 , ViewIds.theme_preset_2 , ViewIds.theme_preset_3 , ViewIds.theme_preset_4 , ViewIds.theme_preset_5 , ViewIds.theme_preset_6 , ViewIds.theme_preset_7 , ViewIds.theme_preset_8 , ViewIds.theme_preset_9 ,
            ViewIds.theme_preset_10 , ViewIds.theme_preset_11 , ViewIds.theme_preset_12 , ViewIds.theme_preset_13 , ViewIds.theme_preset_14 , ViewIds.theme_preset_15 , ViewIds.theme_preset_16 , ViewIds.theme_preset_17 , ViewIds.theme_preset_18 ,
            ViewIds.theme_preset_19 , ViewIds.theme_preset_20 , ViewIds.theme_preset_21 , ViewIds.theme_preset_22 , ViewIds.theme_preset_23 , ViewIds.theme_preset_24 , ViewIds.theme_preset_25 , ViewIds.theme_preset_26 , ViewIds.theme_preset_27 ,
            ViewIds.theme_preset_28 , ViewIds.theme_preset_29 , ViewIds.theme_preset_30 , ViewIds.theme_preset_31 , ViewIds.theme_preset_32 , ViewIds.theme_preset_33 , ViewIds.theme_preset_34 , ViewIds.theme_preset_35 , ViewIds.theme_preset_36 , 
            ViewIds.theme_preset_37 , ViewIds.theme_preset_38 , ViewIds.theme_preset_39 , ViewIds.theme_preset_40 , ViewIds.theme_preset_41 , ViewIds.theme_preset_42 , ViewIds.theme_preset_43 , ViewIds.theme_preset_44 , ViewIds.theme_preset_45 ,
            ViewIds.theme_preset_46 , ViewIds.theme_preset_47 , ViewIds.theme_preset_48 , ViewIds.theme_preset_49 , ViewIds.theme_preset_50 , ViewIds.theme_preset_51 , ViewIds.theme_preset_52 , ViewIds.theme_preset_53 , ViewIds.theme_preset_54 ,
            ViewIds.theme_preset_55 , ViewIds.theme_preset_56 , ViewIds.theme_preset_57 , ViewIds.theme_preset_58 , ViewIds.theme_preset_59 , ViewIds.theme_preset_60 , ViewIds.theme_preset_61 , ViewIds.theme_preset_62 , ViewIds.theme_preset_63 , 
            ViewIds.theme_preset_64 , ViewIds.theme_preset_65 , ViewIds.theme_preset_66 , ViewIds.theme_preset_67 , ViewIds.theme_preset_68 , ViewIds.theme_preset_69 , ViewIds.theme_preset_70 , ViewIds.theme_preset_71 , ViewIds.theme_preset_72 

        };
    
    /**
     * Filled by initViews in buttonIds order and null before that; index preset - 1 gives the
     * button for a preset.
     */
    ArrayList                           buttons         = null;
    /**
     * Current 1-based preset; also written by QuickStyleClickListener on each click, and 50 is the
     * value refresh uses when the engine reports none.
     */
    int                                 preset          = 50;
    
    /**
     * May stay null; refresh and the click listener both check it before calling onValueChanged.
     */
    SliderListener                      sliderListener  = null;
    /**
     * One instance serves all 72 buttons; it tells them apart only by the Integer tag set in
     * initViews.
     */
    View.OnClickListener                clickListener   = new QuickStyleClickListener( this );
    boolean                             enabled         = true;

    /**
     * Supplies the quick style layout id to BaseEditPanel; the public constructor chains here and
     * then stores the listener.
     */
    private SlideQuickStylePanel( DocumentFragment fragment, ShapeFormatUtil shapeFormatUtil)
    {
        super( fragment , shapeFormatUtil , LayoutIds.quick_style_panel );  
    }

    public SlideQuickStylePanel( DocumentFragment fragment, ShapeFormatUtil shapeFormatUtil, SliderListener listener )
    {
        this( fragment, shapeFormatUtil );
        this.sliderListener = listener;
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        
        // themes
        this.buttons = new ArrayList( this.buttonIds.length );
        for( int i = 0; i < this.buttonIds.length; ++i )
        {
            final ImageButton btn = ( ImageButton )bodyView.findViewById( this.buttonIds[i] );
            // The tag is the 1-based preset, e.g. index 0 gets tag 1, and the click listener reads
            // it back and selects buttons.get(tag - 1).
            btn.setTag( i + 1 );
            btn.setOnClickListener( this.clickListener );
            this.buttons.add( i, btn );
        }
        
        // Syncs the selection with the engine as soon as the buttons exist.
        refresh();
    }

    @Override
    protected final void attachBody()
    {
        super.attachBody();
    }
    
    @Override
    public final void refresh()
    {
        // Returns early while initialized is false, which keeps the buttons list from being read
        // before initViews fills it.
        if( !initialized )
        {
            return;
        }
        
        // Clears every selection first so exactly one button ends up selected after this pass.
        for( int i = 0; i < this.buttonIds.length; ++i )
        {
            ((ImageButton)this.buttons.get( i )).setSelected( false );
        }
        
        // Sets the engine's quick style frame type to 0 on the quick style info object before the
        // shape info is read.
        EvInterface.getInterface().EV().getShapeQuickStyleInfo().nQuickStyleFrameType = 0;

        // Takes the theme preset from the engine's shape quick style entry.
        EV.SHAPE_QUICK_STYLE shapeQuickStyle = ( EV.SHAPE_QUICK_STYLE )EvShapeInterfaceUtil.getShapeInfo( 1 ).get( 1 );
        preset = shapeQuickStyle.nShapeThemePreset;

        DebugLog.log();
        
        // the engine reports 0 when no preset is set
        if( preset == 0 )
        {
            // E.g. an engine value of 0 becomes 50, so button index 49 is selected below.
            preset = 50;
        }
        
        // The slider gets the same 1-based value that selects buttons.get(preset - 1) on the next
        // line.
        if (sliderListener != null)
        {
            sliderListener.onValueChanged(preset);
        }
        
        ((ImageButton)this.buttons.get( preset - 1)).setSelected( true );
    }
}
