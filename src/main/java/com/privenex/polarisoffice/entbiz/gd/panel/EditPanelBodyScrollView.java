/*
 * Vertical ScrollView for an edit panel that tracks up to ten section views and up to five tab
 * radio buttons, each paired with a title label. attachListeners must run before the view scrolls
 * or gets generic motion events, because onScrollChanged posts to the handler it creates and
 * onGenericMotionEvent uses its gesture detector. release undoes that and must come last. On each
 * scroll change the view checks the tab whose section fills most of the viewport and reschedules a
 * 300 ms scroll-end task. When flingDisabled is unset, ScrollFlingListener turns a fling into a
 * jump to the section picked by findVisibleSection.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

public class EditPanelBodyScrollView extends ScrollView
{
	/**
	 * Slot i of radioButtons pairs with slot i of labels. onScrollChanged reads labels[i].getTop()
	 * whenever radioButtons[i] is set, so a button without a label at the same index throws.
	 */
	RadioButton[] radioButtons = new RadioButton[5];
	TextView[] labels = new TextView[5];
	/**
	 * Filled from index 0 in add order by addSection. sectionCount counts the used slots and stops
	 * at 10.
	 */
	View[] sections = new View[10];
	/**
	 * Set by lockFling. While true, flings get plain ScrollView handling and snapToNearestSection
	 * only resets the delta.
	 */
	boolean flingDisabled;
	int lastScrollY = 0;
	/**
	 * Signed scroll step of largest magnitude since the last reset. snapToNearestSection treats a
	 * magnitude of 50 or less as a slow scroll.
	 */
	int scrollDelta = 0;
	private OnClickListener clickListener = null;
	private Handler handler = null;
	private Runnable scrollEndTask = null;
	private GestureDetector.SimpleOnGestureListener gestureListener = null;
	GestureDetector gestureDetector = null;
	private OnTouchListener touchListener = null;
	int sectionCount = 0;

	public EditPanelBodyScrollView( final Context context )
	{
		super( context );
		initSections();
	}
	
	public EditPanelBodyScrollView( final Context context, final AttributeSet attrs )
	{
		super( context, attrs );
		initSections();
	}

	public EditPanelBodyScrollView( final Context context, final AttributeSet attrs, final int defStyle )
	{
		super( context, attrs, defStyle );
		initSections();
	}

	private void initSections()
	{
		// All three constructors share this setup. The gesture listener is created here, but the
		// detector that uses it is built only in attachListeners.
		this.gestureListener = new ScrollFlingListener(this);

		this.setVerticalFadingEdgeEnabled( false );
		radioButtons[0] = null;
		labels[0] = null;
		radioButtons[1] = null;
		labels[1] = null;
		radioButtons[2] = null;
		labels[2] = null;
		radioButtons[3] = null;
		labels[3] = null;
		radioButtons[4] = null;
		labels[4] = null;

		clickListener = new ScrollClickListener(this);

		for (int i = 0; i < sections.length; i++)
			sections[i] = null;
	}

	void resetScrollDelta()
	{
		this.scrollDelta = 0;
	}

	// Returns the last visible section whose top lies above (forward) or at/below (backward) the current scroll position
	protected final int findVisibleSection( final boolean forward )
	{
		final int scrollY = this.getScrollY();
		int foundSection = -1;
		int[] location = new int[2];
		int y;

		if (forward == true)
		{
			this.getLocationOnScreen( location );
    		// startTop is the screen y of the content's top edge, so location[1] - startTop turns
    		// a section's screen position into a content offset. Example: the view sits at screen
    		// y 100 and is scrolled by 300, so startTop is -200; a section on screen at 150 lies
    		// at offset 350.
    		final int startTop = location[1] - scrollY;

    		for (int i = 0; i < sectionCount; i++)
    		{
    			if (sections[i] == null || sections[i].isShown() == false)
    				continue;

    			sections[i].getLocationOnScreen( location );
    			y = location[1] - startTop;
    			// Sections are taken as ordered top to bottom. The scan stops at the first one at
    			// or below scrollY and keeps the last one above it, or -1 if none is above.
    			if (y >= scrollY)
    				break;
    			else
    				foundSection = i;
    		}
		}
		else
		{
			this.getLocationOnScreen( location );
			int startTop = location[1] - scrollY;

    		for (int i = sectionCount - 1; i >= 0; i--)
    		{
    			if (sections[i] == null || sections[i].isShown() == false)
    				continue;

    			sections[i].getLocationOnScreen( location );
    			y = location[1] - startTop;
    			// Scanning upward keeps the topmost section at or below scrollY, and yields -1
    			// when the last visible section is already above it.
    			if (y < scrollY)
    				break;
    			else
    				foundSection = i;
    		}
		}

		return foundSection;
	}
	
	public final void lockFling()
	{
		this.flingDisabled = true;
	}

	public final void scrollToView( final View view )
	{
		// getTop is relative to the view's parent, so it matches a scroll offset only for direct
		// children of the scrolled content.
		this.smoothScrollTo( 0, view.getTop() );
	}
	
	public final void release()
	{
		// The pending scroll-end task is cancelled before the handler is dropped. Afterwards the
		// arrays and the handler are null, so any add, register or scroll call throws.
		if( this.handler != null )
		{
			this.handler.removeCallbacks( this.scrollEndTask );
			this.scrollEndTask = null;
			this.handler = null;
		}

		this.setOnTouchListener( null );
		this.touchListener = null;
		this.gestureListener = null;
		this.gestureDetector = null;

		if (radioButtons[0] != null)
			radioButtons[0].setOnClickListener(null);
		if (radioButtons[1] != null)
			radioButtons[1].setOnClickListener(null);
		if (radioButtons[2] != null)
			radioButtons[2].setOnClickListener(null);
		if (radioButtons[3] != null)
			radioButtons[3].setOnClickListener(null);
		if (radioButtons[4] != null)
			radioButtons[4].setOnClickListener(null);

		this.clickListener = null;
		this.radioButtons = null;
		this.labels = null;
		this.sections = null;
	}
	
	public final void addSection( final View section )
	{
		// Null views and views past the tenth are ignored without notice.
		if( section == null || this.sectionCount == sections.length )
			return;
		
		this.sections[this.sectionCount++] = section;
	}

	/** Panels register their sections under these names too. */
	public final void registerView( final View section )
	{
		addSection( section );
	}

	public final void registerChildView( final View section )
	{
		addSection( section );
	}

	public final void addFocusView( final View section )
	{
		addSection( section );
	}

	/** A tab button of the panel was tapped: the view scrolls to that section. */
	public final void selectSymbol( final int section )
	{
		if (section >= 0 && section < sectionCount && sections[section] != null)
		{
			lockFling();
			scrollToView( sections[section] );
		}
	}

	/**
	 * Section titles: the snap after a scroll stops at them. Titles past the fifth are dropped.
	 */
	public final void registerLabel( final View label )
	{
		// An already registered label is matched by identity before the first free slot is
		// reached, so it is not stored twice. A label that is not a TextView throws
		// ClassCastException.
		for (int i = 0; i < labels.length; i++)
		{
			if (labels[i] == label)
				return;
			if (labels[i] == null)
			{
				labels[i] = (TextView) label;
				return;
			}
		}
	}

	public final void addTitleView( final View label )
	{
		registerLabel( label );
	}

	public final void addTabView( final View label )
	{
		registerLabel( label );
	}

	public final void applyTitleStyle( final TextView label )
	{
		registerLabel( label );
	}

	/**
	 * After a slow scroll (no label snap) the view settles on the section top nearest to it when
	 * that top is less than 50 px away. The measured scroll step starts again from 0.
	 */
	static void snapToNearestSection( final EditPanelBodyScrollView view )
	{
		if (Math.abs( view.scrollDelta ) <= 50 && !view.flingDisabled)
		{
			final int scrollY = view.getScrollY();
			int nearest = -1;
			for (int i = 0; i < view.sectionCount; i++)
			{
				if (view.sections[i] == null || !view.sections[i].isShown())
					continue;
				final int top = view.sections[i].getTop();
				// Keeps the section top closest to scrollY, and the earlier section wins a tie.
				// Example: scrollY 200 with tops 0, 180 and 400 picks 180, which is 20 px away, so
				// the view scrolls up by 20.
				if (nearest == -1 || Math.abs( top - scrollY ) < Math.abs( nearest - scrollY ))
					nearest = top;
			}
			if (nearest != -1 && nearest != scrollY && Math.abs( nearest - scrollY ) < 50)
				view.smoothScrollTo( 0, nearest );
		}
		// The delta is reset on every call, fast or slow, so the next scroll is measured from
		// zero.
		view.resetScrollDelta();
	}

	public final void attachListeners()
	{
		this.gestureDetector = new GestureDetector( this.getContext(), this.gestureListener );
		this.touchListener = new ScrollTouchListener(this);

		this.setOnTouchListener( this.touchListener );
		// The handler binds to the calling thread's looper, and onScrollChanged posts to it from
		// then on.
		this.handler = new Handler();
		this.scrollEndTask = new ScrollSnapRunnable(this);
	}
	
	@Override
	public boolean onGenericMotionEvent( final MotionEvent event )
	{
		// The event goes to the ScrollView only when the gesture detector does not consume it, and
		// it is always reported as handled.
		if (!gestureDetector.onTouchEvent( event ))
			super.onGenericMotionEvent( event );
    return true;
  }

	@Override
	protected void onScrollChanged( final int l, final int t, final int oldl, final int oldt )
	{
		RadioButton radio = null;
		int delta = (t - oldt);
		
		// Only the largest step keeps its sign: steps of +10, -30 and +20 leave scrollDelta at
		// -30.
		if (Math.abs(delta) > Math.abs(this.scrollDelta))
			this.scrollDelta = delta;

		if (oldt != t)
		{
			int[] tops = new int[5];
			int[] bottoms = new int[5];

			// bottom 은 마지막가 아닌 이상 다음 section의 top을 기준으로 잡는다 

			int visibleTop = -1;
			int visibleBottom = -1;
			int contentHeight = this.getChildAt( 0 ).getHeight();
			// The loop walks from the last slot upward so that tops[i + 1] is already known.
			// visibleBottom ends as the highest present index and visibleTop as the lowest.
			// Example: tabs 0, 1 and 3 are present with labels at 0, 400 and 900 in content 1500
			// high. Tab 3 spans 900..1500, slot 2 collapses to 900..900, tab 1 spans 400..900, and
			// tab 0 spans 0..400.
			for (int i = 4; i >= 0; i--)
			{
				if (radioButtons[i] != null)
				{
					if (visibleBottom == -1)
						visibleBottom = i;

					tops[i] = labels[i].getTop();

					if (i == 4)
						bottoms[i] = contentHeight;
					else
						bottoms[i] = tops[i + 1];

					visibleTop = i;
				}
				else
				{
					if (i == 4)
					{
						tops[i] = contentHeight;
						bottoms[i] = contentHeight;
					}
					else
					{
						tops[i] = tops[i + 1];
						bottoms[i] = tops[i + 1];
					}
				}
			}


			// 정해진 viewport에서 tabHeader가 visible한가를 체크해서 가장 visible size가 큰 section을 찾는다.
			int[] height_visible = new int[5];
			int selectedTab = -1;

			for (int i = 0; i < 5; i++)
			{
				do
				{
					if (tops[i] == bottoms[i])
						height_visible[i] = 0;
					// 지워진 tab이라 top과 bottom이 같으면서 0이 되는 tab의 경우는 visible size를 0으로 해야 한다.
					else if (bottoms[i] < t)	// 시작이 넘어감
						height_visible[i] = 0;
					else if (tops[i] > (t + this.getHeight()))	// 끝이 넘어감
						height_visible[i] = 0;
					else if (tops[i] < t)	// top 잘림
					{
						// Example with viewport height 600 at t 500: a tab spanning 400..900 is
						// cut at its top and gets 900 - 500 = 400 px, while one spanning 300..1400
						// fills all 600.
						if (bottoms[i] < t + this.getHeight())	// top 잘림, bottom 온전
						{
							height_visible[i] = bottoms[i] - t;
						}
						else	// top 잘림, bottom 잘림
						{
							height_visible[i] = this.getHeight();
						}
					}
					else	// bottom 잘림, top 온전
					{
						if (bottoms[i] < t + this.getHeight())	// bottom이 온전
						{
							height_visible[i] = bottoms[i] - tops[i];
						}
						else	// bottom 잘림
						{
							height_visible[i] = t + this.getHeight() - tops[i];
						}
					}
				} while (false);
			}

			int max = 0;
			int index = -1;
			for (int i = 0; i < 5; i++)
			{
				// Strict > keeps the earlier tab on a tie, and index stays -1 when nothing is
				// visible.
				if (height_visible[i] > max)
				{
					max = height_visible[i];
					index = i;
				}
			}

			// At the very top or bottom, the first or last present tab wins whatever its visible
			// size, so a short final section can still be selected.
			if (t <= 0)
			{
				index = visibleTop;
			}
			else if (t >= contentHeight - this.getHeight())
			{
				index = visibleBottom;
			}

			selectedTab = index;

			switch (selectedTab)
			{
				case 0:
					radio = radioButtons[0];
					break;

				case 1:
					radio = radioButtons[1];
					break;

				case 2:
					radio = radioButtons[2];
					break;

				case 3:
					radio = radioButtons[3];
					break;

				case 4:
					radio = radioButtons[4];
					break;

				default:
					break;
			}
		}

		// No radio button changes when the offset did not move or when no present tab was chosen.
		if (radio != null)
			radio.setChecked( true );

		this.lastScrollY = t;
		
		// Each scroll change pushes the task 300 ms further out, so it runs only after scrolling
		// has paused that long.
		this.handler.removeCallbacks( this.scrollEndTask );
		this.handler.postDelayed( this.scrollEndTask, 300 );
		
		super.onScrollChanged( l, t, oldl, oldt );
	}
	
}
