/*
 * Follows a ViewPager: the page count comes from its adapter through a data-set observer, and the
 * current page from page-change callbacks. It then draws centred dots at a fixed spacing. Nothing
 * shows until setViewPager runs. That call first detaches from any earlier pager and adapter, so
 * they stop redrawing this view.
 */
package com.solmetro.launcher.view.SectionsPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.solmetro.launcher.R;

/**
 * Row of dots under the launch pad pager, one per page, the current page drawn solid. Nothing is
 * drawn while there is a single page or none.
 */
public class SectionsPageIndicatorView extends View implements SectionsPagerListener {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reads the count and the current page again whenever the adapter reports a change.
     */
    private final DataSetObserver pageCountObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };
    private final float radius;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int pageCount;
    private int currentPage;

    public SectionsPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp in pixels: at density 2 it is 6 px.
        radius = 3 * getResources().getDisplayMetrics().density;
        selectedPaint.setColor(Color.DKGRAY);
        normalPaint.setColor(Color.LTGRAY);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(pageCountObserver);
        }
        viewPager = pager;
        // The adapter may be null; update then counts zero pages.
        adapter = pager.getAdapter();
        pager.addOnPageChangeListener(this);
        if (adapter != null) {
            adapter.registerDataSetObserver(pageCountObserver);
        }
        update();
    }

    private void update() {
        pageCount = adapter != null ? adapter.getCount() : 0;
        currentPage = viewPager != null ? viewPager.getCurrentItem() : 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the solid dot moves, so the count is not read again.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from a dimension resource and is fitted to the parent's spec by
        // resolveSize; the width takes what the parent allows.
        int height = getResources().getDimensionPixelSize(R.dimen.launchpad_page_indicator_height);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount > 1) {
            float spacing = radius * 4;
            // Places the first dot so the row is centred: with width 300, radius 6 (spacing 24)
            // and 3 pages, x = (300 - 48) / 2 = 126, which gives dots at 126, 150 and 174.
            float x = (getWidth() - spacing * (pageCount - 1)) / 2;
            float y = getHeight() / 2f;
            for (int i = 0; i < pageCount; i++) {
                canvas.drawCircle(x + i * spacing, y, radius, i == currentPage ? selectedPaint : normalPaint);
            }
        }
    }
}
