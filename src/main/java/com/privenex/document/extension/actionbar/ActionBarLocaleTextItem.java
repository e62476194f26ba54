/*
 * Action bar item whose title font size follows the device language. For the languages el and hr
 * it uses a fixed 15 dip size, and for any other language it uses the size the title had before
 * this class first changed it.
 */
package com.privenex.document.extension.actionbar;

import android.util.TypedValue;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarLocaleTextItem extends BaseActionBarItem {
	final ActionBarFactory factory;
	private float defaultTitleTextSize;

	public ActionBarLocaleTextItem(ActionBarFactory factory) {
		super(factory);
		this.factory = factory;
		
		labelResId = StringIds.localeTextTitle;
	}
	
    @Override
    public final void updateText() {
        primaryButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);
        
        titleText.setText(labelResId);
        
        String language = factory.activity.getResources().getConfiguration().locale.getLanguage();
        
        // The size is cached before any shrink, so it holds the view's starting size. Zero means
        // not yet cached. If the first call runs under el, the original size is still saved first.
        if (defaultTitleTextSize <= 0) {
            defaultTitleTextSize = titleText.getTextSize();
        }
        
        // Greek and Croatian labels need a smaller font to fit
        if (language.equalsIgnoreCase("el") || language.equalsIgnoreCase("hr")) {
            
            // Other languages get the original size back below after switching away.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            
        } else {
            // getTextSize reports pixels, so the cached value is restored in pixel units. For
            // example, switching from el to en puts back the cached pixel size, not 15 dip.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize);
        }
    }

}
