/*
 * Plain holder for the layouts, icons, thumbnail and label of one slide list item. It has no
 * logic; other classes fill and read its package-private fields.
 */
package com.privenex.document.slide;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SlideItemViewHolder {
    RelativeLayout container;
    
    RelativeLayout contentLayout;
    
    RelativeLayout dragLayout;
    
    LinearLayout bottomBar;
    
    ImageView deleteIcon;
    
    ImageView thumbnail;
    
    ImageView selectedIcon;
    
    ImageView expandIcon;
    
    ImageView collapseIcon;
    
    ImageView moreIcon;
    
    TextView label;
}
