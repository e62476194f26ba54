package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;

import java.util.ArrayList;

/**
 * Click handler for the SlideQuickStylePanel buttons. Each tag holds the 1-based preset number set in
 * initViews.
 */
final class QuickStyleClickListener implements View.OnClickListener
{
    final SlideQuickStylePanel panel;
    
    QuickStyleClickListener( final SlideQuickStylePanel panel )
    {
        this.panel = panel;
    }
    
    @Override
    public final void onClick( final View v )
    {
        // refresh turns 0 into 50, so after a refresh this clear always runs.
        if( panel.preset != 0 )
        {
            for( final ImageButton btn : ( ArrayList<ImageButton> )panel.buttons )
            {
                btn.setSelected( false );
            }
        }
            
        // A tag of t selects buttons.get(t - 1). For example, tag 72 selects the last button.
        panel.preset = ( Integer )v.getTag();
        if( panel.sliderListener != null )
        {
            panel.sliderListener.onValueChanged( panel.preset );
        }
        ( ( ImageButton )panel.buttons.get( panel.preset - 1 ) ).setSelected( true );
        
        // the preset is only passed to the engine while the editor reports a mode
        final int preset = panel.preset;
        // The selection and listener update always happen. applyThemePreset runs only when the
        // editor mode is non-zero.
        if( ( ( EvBaseViewerFragment )panel.fragment ).getBaseView().getDocInfo().getObjectType() != 0 )
        {
            DebugLog.log();
            ImageEffectManager.getInstance().setEffectLevel( preset );
        }
    }
}
