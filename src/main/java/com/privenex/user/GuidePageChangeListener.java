/*
 * Reacts to page changes in the guide pager. It finds the page view laid out at the selected
 * position and fills its thumbnail, title and message for pages 1–5. It also shows or hides the
 * shared arrow, switches between the landscape and portrait thumbnail labels, and moves the
 * highlighted dot. It reads the pager, arrow, dot container and orientation flag straight from
 * PhUserGuideActivity, so those fields must be set before the first selection callback. Scroll
 * callbacks are ignored.
 */
package com.privenex.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final PhUserGuideActivity guide;
    
    GuidePageChangeListener(PhUserGuideActivity activity) {
        guide = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) { /** do nothing  */ }

    @Override
    public final void onPageScrolled(int sel, float pos, int arg) { /** do nothing */ }

    @Override
    public final void onPageSelected(int sel) {
        
        /** 넘긴 페이지의 Thumbnail을 변경한다. */
        View page = selectedPage(sel);
        // bResult stays true for pages 1–6 and turns false only in default, which skips the
        // orientation block below. thumbnail is used only in cases 1–5.
        boolean bResult = true;     ImageView thumbnail = (ImageView)page.findViewById(ViewIds.thumbnail);
        // Looked up in the page laid out at the selected position; only pages 1–5 use title,
        // message and thumbnail.
        TextView title = (TextView)page.findViewById(ViewIds.lableTitleTxt);
        TextView message = (TextView)page.findViewById(ViewIds.lableMessageTxt);
        
        // Page 0 falls to default, so the arrow is hidden on the first and last pages and shown on
        // the five middle ones.
        switch(sel) {            
            case 1 : {
                guide.arrowView.setVisibility(View.VISIBLE);
                thumbnail.setImageResource(DrawableIds.guideThumbnail1);
                title.setText(StringIds.guidePage1Title);
                message.setText(StringIds.guidePage1Message);                
            }
            break;
            
            case 2 : {
                guide.arrowView.setVisibility(View.VISIBLE);
                thumbnail.setImageResource(DrawableIds.guideThumbnail2);
                title.setText(StringIds.guidePage2Title);
                message.setText(StringIds.guidePage2Message);
            }
            break;
        
            case 3 : {
                guide.arrowView.setVisibility(View.VISIBLE);
                thumbnail.setImageResource(DrawableIds.guideThumbnail3);
                title.setText(StringIds.guidePage3Title);
                message.setText(StringIds.guidePage3Message);
            }
            break;
        
            case 4 : {
                guide.arrowView.setVisibility(View.VISIBLE);
                thumbnail.setImageResource(DrawableIds.guideThumbnail4);
                title.setText(StringIds.guidePage4Title);
                message.setText(StringIds.guidePage4Message);
            }
            break;
        
            case 5 : {
                guide.arrowView.setVisibility(View.VISIBLE);
                thumbnail.setImageResource(DrawableIds.guideThumbnail5);
                title.setText(StringIds.guidePage5Title);
                message.setText(StringIds.guidePage5Message);
            }
            break;
            
            case 6 : {
                guide.arrowView.setVisibility(View.GONE);
                /** 수평이면 startMsg2를 보여준다 */
                TextView startMsg2 = (TextView)guide.pager.findViewById(ViewIds.labelStartMessage2);
                if(guide.isLandscape) {
                    startMsg2.setVisibility(View.VISIBLE);
                } else {
                    startMsg2.setVisibility(View.GONE);
                }
            }
            break;
            
            // Reached for page 0, since getCount returns 7 and positions run 0–6. Skipping the
            // orientation block leaves page 0 as inflated.
            default : {
                bResult = false;
                guide.arrowView.setVisibility(View.GONE);
            }
            break;
        }
        
        /** orientation에 따라 수평/수직 이미지 설정 */
        if(bResult) {
            // These two are found across the whole pager rather than in page, so the first match
            // among the attached pages is the one toggled.
            TextView landscapeThumbnail = (TextView)guide.pager.findViewById(ViewIds.thumbnailLandscape);            
            TextView portrateThumbnail = (TextView)guide.pager.findViewById(ViewIds.thumbnailPortrate);            
            if(guide.isLandscape == true) {
                portrateThumbnail.setVisibility(View.GONE);
                landscapeThumbnail.setVisibility(View.VISIBLE);
            }
            else {
                portrateThumbnail.setVisibility(View.VISIBLE);
                landscapeThumbnail.setVisibility(View.GONE);
            }
        }
        
        /** pageIndicator를 변경한다 */
        for(int i=0; i<guide.dotContainer.getChildCount(); i++) {
            // Dot i is highlighted exactly when i equals sel. Every child of the container must be
            // an ImageView, or the cast throws.
            ImageView icon = (ImageView)guide.dotContainer.getChildAt(i);
            if(i == sel) icon.setImageResource(DrawableIds.pageDotSelected);
            else icon.setImageResource(DrawableIds.pageDotNormal);
        }
    }

    /**
     * Picks the non-decor child whose left edge is closest to where page sel should start. The
     * pager keeps neighbouring pages attached, and because the adapter inserts each page at index
     * 0, child order follows creation order, not position.
     */
    private View selectedPage(int sel) {
        ViewPager pager = guide.pager;
        // Each page takes the content width plus the page margin. Example: padding 0, width 1080,
        // margin 0 and sel 2 give expected = 2 × 1080 = 2160.
        int expected = pager.getPaddingLeft() + sel * (pager.getWidth() - pager.getPaddingLeft()
                - pager.getPaddingRight() + pager.getPageMargin());
        // If there is no non-decor child, the pager itself is returned, and the caller's lookups
        // then search every page.
        View page = pager;
        int best = Integer.MAX_VALUE;
        for(int i=0; i<pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Decor views are overlays fixed on the pager, not pages, so they are skipped.
            if(((ViewPager.LayoutParams)child.getLayoutParams()).isDecor) continue;
            // Strict < keeps the earlier child on a tie. When layout is exact, the matching page
            // has d = 0.
            int d = Math.abs(child.getLeft() - expected);
            if(d < best) { best = d; page = child; }
        }
        return page;
    }

}
