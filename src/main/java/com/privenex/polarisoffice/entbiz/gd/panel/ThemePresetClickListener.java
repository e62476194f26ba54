/*
 * Handles clicks on QuickStylePanel preset buttons. It clears all selections when selectedStyle is
 * non-zero, stores the clicked button's Integer tag as selectedStyle, notifies the optional slider
 * listener and selects buttons.get(tag - 1). It passes the preset to
 * ImageEffectManager.setEffectLevel only when the fragment's doc info reports a non-zero object
 * type.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;

import java.util.ArrayList;

final class ThemePresetClickListener implements View.OnClickListener
{
    final QuickStylePanel panel;
    
    ThemePresetClickListener( final QuickStylePanel panel )
    {
        this.panel = panel;
    }
    
    @Override
    public final void onClick( final View v )
    {
        if( panel.selectedStyle != 0 )
        {
            for( final ImageButton btn : ( ArrayList<ImageButton> )panel.buttons )
            {
                btn.setSelected( false );
            }
        }
            
        // The tag must be an Integer equal to the button's 1-based position, e.g. tag 3 selects
        // buttons index 2.
        panel.selectedStyle = ( Integer )v.getTag();
        if( panel.sliderListener != null )
        {
            panel.sliderListener.onValueChanged( panel.selectedStyle );
        }
        ( ( ImageButton )panel.buttons.get( panel.selectedStyle - 1 ) ).setSelected( true );
        
        // the preset is only passed to the engine while the editor reports a mode
        final int preset = panel.selectedStyle;
        // An object type of 0 still updates the buttons and the listener, but sends nothing to
        // ImageEffectManager.
        if( ( ( EvBaseViewerFragment )panel.fragment ).getBaseView().getDocInfo().getObjectType() != 0 )
        {
            DebugLog.log();
            ImageEffectManager.getInstance().setEffectLevel( preset );
        }
    }
}
