/*
 * Click handler for the bullet style grid. It marks only the clicked button as selected among the
 * panel's buttons, maps the clicked view id to a style value, stores it in the panel and passes it
 * to BulletStylePanel.applyValue. Buttons 1 to 16 send their own number. Buttons 17 to 24 skip
 * values and send 18, 20, 21, 22, 25, 26, 27 and 28. BulletStylePanel.buttonValues holds the same
 * table, and refresh matches engine values against it, so the two tables must change together.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.Iterator;

final class BulletStyleClickListener implements View.OnClickListener
{
	final BulletStylePanel panel;
    
	BulletStyleClickListener(BulletStylePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View view)
	{
        int i = view.getId();
        // Every button is visited on each click, so at most one stays selected. panel.buttons must
        // already have been filled by BulletStylePanel.initViews.
        Iterator<ImageButton> iterator = panel.buttons.iterator();
        while(iterator.hasNext())
        {
            ImageButton imagebutton = (ImageButton)iterator.next();
            if(i == imagebutton.getId())
            {
                imagebutton.setSelected(true);
                continue;
            }
            imagebutton.setSelected(false);
        }
        
        // Button ids map to the style values sent to the engine
        if(i == ViewIds.gridButton1)
        {
        	panel.selectedValue = 1;
        }
        else if(i == ViewIds.gridButton2)
        {
        	panel.selectedValue = 2;
        }
        else if(i == ViewIds.gridButton3)
        {
        	panel.selectedValue = 3;
        }
        else if(i == ViewIds.gridButton4)
        {
        	panel.selectedValue = 4;
        }
        else if(i == ViewIds.gridButton5)
        {
        	panel.selectedValue = 5;
        }
        else if(i == ViewIds.gridButton6)
        {
        	panel.selectedValue = 6;
        }
        else if(i == ViewIds.gridButton7)
        {
        	panel.selectedValue = 7;
        }
        else if(i == ViewIds.gridButton8)
        {
        	panel.selectedValue = 8;
        }
        else if(i == ViewIds.gridButton9)
        {
        	panel.selectedValue = 9;
        }
        else if(i == ViewIds.gridButton10)
        {
        	panel.selectedValue = 10;
        }
        else if(i == ViewIds.gridButton11)
        {
        	panel.selectedValue = 11;
        }
        else if(i == ViewIds.gridButton12)
        {
        	panel.selectedValue = 12;
        }
        else if(i == ViewIds.gridButton13)
        {
        	panel.selectedValue = 13;
        }
        else if(i == ViewIds.gridButton14)
        {
        	panel.selectedValue = 14;
        }
        else if(i == ViewIds.gridButton15)
        {
        	panel.selectedValue = 15;
        }
        else if(i == ViewIds.gridButton16)
        {
        	panel.selectedValue = 16;
        }
        else if(i == ViewIds.gridButton17)
        {
        	// From here on the values skip: button 17 sends 18, not 17.
        	panel.selectedValue = 18;
        }
        else if(i == ViewIds.gridButton18)
        {
        	panel.selectedValue = 20;
        }
        else if(i == ViewIds.gridButton19)
        {
        	panel.selectedValue = 21;
        }
        else if(i == ViewIds.gridButton20)
        {
        	panel.selectedValue = 22;
        }
        else if(i == ViewIds.gridButton21)
        {
        	panel.selectedValue = 25;
        }
        else if(i == ViewIds.gridButton22)
        {
        	panel.selectedValue = 26;
        }
        else if(i == ViewIds.gridButton23)
        {
        	panel.selectedValue = 27;
        }
        else if(i == ViewIds.gridButton24)
        {
        	panel.selectedValue = 28;
        }
		
        // An id that matches no grid button leaves selectedValue unchanged, so the previous value
        // is sent again.
        BulletStylePanel.applyValue(panel.selectedValue);
	}
}
