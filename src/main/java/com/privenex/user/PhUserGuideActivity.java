/*
 * Hosts the swipeable user guide. onCreate inflates the layout, grabs the dot indicator, arrow and
 * pager, attaches GuidePagerAdapter and GuidePageChangeListener, and records the orientation. The
 * package-private fields are the shared state those helpers read, and startClickListener is the
 * handler the last page's button uses to end the guide. When the locale changes, the orientation
 * flag is refreshed and the texts of the page now shown are set again from string resources.
 */
package com.privenex.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.BaseActivity;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PhUserGuideActivity extends BaseActivity {
    
    /**
     * Set in onCreate before the adapter and listener are attached; both read it through the
     * activity.
     */
    ViewPager pager;
    LinearLayout dotContainer;
    ImageView arrowView;
    /**
     * True when DisplayUtil.getOrientation returns 1. Read by the page listener and
     * onLocaleChanged to choose the landscape variants.
     */
    boolean isLandscape;
    
    /** 페이지 변경 시 호출되는 PageChangeListener */
    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);
    
    /** 마지막 화면에서 bottomBtn을 클릭하면 호출됨 */
    View.OnClickListener startClickListener = new GuideClickListener(this);
    
    /*************************************************************************************************
     * 
     * Override Function
     * 
     *************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ui_phuserguide_activity);
        
        // A touch outside the window, when it is shown floating, does not finish the activity.
        setFinishOnTouchOutside(false);
        
        dotContainer = (LinearLayout)findViewById(ViewIds.dotContainer);
        arrowView = (ImageView)findViewById(ViewIds.arrow);
        
        /** 사용자 가이드 페이저뷰 설정 */
        GuidePagerAdapter adapter = new GuidePagerAdapter(this);        
        pager = (ViewPager)findViewById(ViewIds.guidePager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageChangeListener);
        // Runs after the listener is attached but before any swipe, so isLandscape is set for the
        // first onPageSelected caused by the user.
        refreshOrientation();
    }
    
    @Override
    protected void onLocaleChanged(int arg) {
        super.onLocaleChanged(arg);

        /** orientation 체크 */
        refreshOrientation();
        
        int curPage = pager.getCurrentItem();
        // title and message are looked up in the page view shown at the current scroll position,
        // since the pager also holds neighbouring pages. Only pages 1–5 use title and message.
        View curPageView = currentPageView();
        TextView title = (TextView)curPageView.findViewById(ViewIds.lableTitleTxt);
        TextView message = (TextView)curPageView.findViewById(ViewIds.lableMessageTxt);
        
        // Cases 0 and 6 look up their labels across the whole pager rather than in curPageView.
        // Cases 1–5 use the current page's title and message.
        switch(curPage) {
            case 0 : {
                TextView labelIntro = (TextView)pager.findViewById(ViewIds.labelIntro);
                labelIntro.setText(StringIds.guideIntro);
            }
            break;
            
            case 1 : {
                title.setText(StringIds.guidePage1Title);
                message.setText(StringIds.guidePage1Message);
            }
            break;
            
            case 2 : {
                title.setText(StringIds.guidePage2Title);
                message.setText(StringIds.guidePage2Message);
            }
            break;
            
            case 3 : {
                title.setText(StringIds.guidePage3Title);
                message.setText(StringIds.guidePage3Message);
            }
            break;
            
            case 4 : {
                title.setText(StringIds.guidePage4Title);
                message.setText(StringIds.guidePage4Message);
            }
            break;
            
            case 5 : {
                title.setText(StringIds.guidePage5Title);
                message.setText(StringIds.guidePage5Message);
            }
            break;
            
            case 6 : {
                TextView startTitle = (TextView)pager.findViewById(ViewIds.labelStartTitle);
                TextView startMsg = (TextView)pager.findViewById(ViewIds.labelStartMessage);
                startTitle.setText(StringIds.guideStartTitle);
                startMsg.setText(StringIds.guideStartMessage);
                
                /** 수평이면 startMsg2를 보여준다 */
                TextView startMsg2 = (TextView)pager.findViewById(ViewIds.labelStartMessage2);
                // The same landscape rule as case 6 of GuidePageChangeListener, applied again
                // because refreshOrientation above may have changed isLandscape.
                if(isLandscape) startMsg2.setVisibility(View.VISIBLE);
                else startMsg2.setVisibility(View.GONE);
                
                // The adapter set this button's click listener when it inflated the page, so only
                // its text changes here.
                Button button = (Button)pager.findViewById(ViewIds.bottomBtn);
                button.setText(StringIds.guideStartButton);
            }
            break;
            
            default : {
                // arrowView의 visibility 설정
                arrowView.setVisibility(View.GONE);
            }
            break;
        }
    }
    
    /** Returns the pager child at the current scroll position, or the pager if none is laid out there. */
    private View currentPageView() {
        // The left content edge in content coordinates. Example: padding 0 and width 1080 give a
        // scrollX of 3240 once settled on page 3, which falls inside the child laid out from 3240
        // to 4320.
        int x = pager.getScrollX() + pager.getPaddingLeft();
        for(int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The interval is half-open, so a page's right edge belongs to the next page, and the
            // first child in child order that contains x wins.
            if(child.getLeft() <= x && x < child.getRight()) return child;
        }
        // When no child covers x, the pager is returned, and the caller's lookups search all
        // attached pages.
        return pager;
    }
    
    /** 현재 orientation을 확인한다 */
    private void refreshOrientation() {
        int orientation = DisplayUtil.getOrientation(getResources());
        // Only the value 1 counts as landscape; any other value is treated as portrait.
        if(orientation == 1) isLandscape = true;
        else isLandscape = false;
    }
}
