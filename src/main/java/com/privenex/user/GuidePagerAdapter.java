/*
 * Supplies the seven pages of the user guide pager. Position 0 inflates the first layout with a
 * vendor-specific logo and favicon. Position 6 inflates the last layout and wires its bottomBtn to
 * the activity's startClickListener. Positions 1–5 share the center layout with a vendor-specific
 * favicon, and their texts and thumbnail are filled by GuidePageChangeListener on selection. Each
 * page is built fresh, added to the pager and returned as its own key.
 */
package com.privenex.user;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class GuidePagerAdapter extends PagerAdapter {
    
    final PhUserGuideActivity activity;
    
    private LayoutInflater inflater;
    
    public GuidePagerAdapter(PhUserGuideActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public final int getCount() {
        // A fixed count. GuidePageChangeListener and PhUserGuideActivity switch on positions 0–6,
        // so changing it needs matching cases there.
        return 7;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        View view = null;
    
        if(position == 0) {
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the pager; the view is attached later by addView.
            view = inflater.inflate(LayoutIds.ui_phuserguide_first, null);
            // A failed lookup or resource load is printed, and the page is still added, just
            // without the vendor images.
            try {
                ImageView logo = (ImageView)view.findViewById(ViewIds.logo);                    // logo Image Id 설정
                ImageView favicon = (ImageView)view.findViewById(ViewIds.favicon);                    // favicon Image Id 설정
                if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE) {
                    logo.setImageResource(DrawableIds.guideLogoKOffice);
                    favicon.setImageResource(DrawableIds.logoKOffice);
                } else {
                    logo.setImageResource(DrawableIds.guideLogoDefault);
                    favicon.setImageResource(DrawableIds.logoDefault);
                }
            } catch (Exception e) { e.printStackTrace(); }
            
        } else if(position == 6) {
            view = inflater.inflate(LayoutIds.ui_phuserguide_last, null);
            // startClickListener is a field initializer of the activity, so it already exists when
            // onCreate creates this adapter.
            view.findViewById(ViewIds.bottomBtn).setOnClickListener(activity.startClickListener);
        
            try {
                ImageView icon = (ImageView)view.findViewById(ViewIds.thumbnailFavicon);
                if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE) {
                    icon.setImageResource(DrawableIds.guideFaviconKOffice);
                } else {
                    icon.setImageResource(DrawableIds.guideFaviconDefault);
                }
            } catch (Exception e) { e.printStackTrace(); }
            
        } else {
            view = inflater.inflate(LayoutIds.ui_phuserguide_center, null);
            
            try {
                ImageView icon = (ImageView)view.findViewById(ViewIds.thumbnailFavicon);
                if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE) {
                    icon.setImageResource(DrawableIds.guideFaviconKOffice);
                } else {
                    icon.setImageResource(DrawableIds.guideFaviconDefault);
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
        
        ((ViewPager)container).addView(view, 0);
        
        return view;
    }
    
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
