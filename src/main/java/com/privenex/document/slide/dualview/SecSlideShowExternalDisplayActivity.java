/*
 * Runs the on-screen controller of a slide show shown on an external display: play/pause, page
 * navigation through the slide engine, and a note panel that can be shown or hidden. onCreate
 * binds the controller views after the parent's own setup, shows the controller and hides the
 * dual-view layout. The click handlers then match the clicked view against those fields, and share
 * the inherited isSuspended flag, externalSurface and noteLayout with the parent class.
 */
package com.privenex.document.slide.dualview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SecSlideShowExternalDisplayActivity extends SlideShowExternalDisplayActivity
{
	/**
	 * Both layouts and all button fields stay null until onCreate binds them, so clicks must not
	 * arrive before it.
	 */
	private LinearLayout	controllerLayout	= null;
	private RelativeLayout	dualViewLayout		= null;

	private ImageView	firstPageButton		= null;
	private ImageView	lastPageButton		= null;
	private ImageView	prevPageButton2		= null;
	private ImageView	nextPageButton2		= null;
	private ImageView	playPauseButton		= null;
	private ImageView	noteButton2			= null;


	@Override
	public void onClickController(View v)
	{
		// Views are compared by reference, so a view not bound in onCreate matches no branch and
		// only refreshes the note.
		if ( v == playPauseButton )
		{
			// The icon and surface state follow the flag, so the icon always shows the state after
			// this click.
			if (isSuspended)
			{
				isSuspended = false;
				playPauseButton.setImageResource( DrawableIds.playingIcon );
				externalSurface.setActive(true);
				// Only unpausing redraws; pausing just makes the surface inactive.
				externalSurface.drawFrame();
			}
			else
			{
				isSuspended = true;
				playPauseButton.setImageResource( DrawableIds.pausedIcon );
				externalSurface.setActive(false);
			}
		}
		else if( v == prevPageButton2 )
		{
			// The four navigation buttons differ only in the first argument (1 to 4), and the
			// engine picks the target slide from it.
			SlideApi.getInstance().setSlideRange(1, 1, -1);
		}
		else if( v == nextPageButton2 )
		{
			SlideApi.getInstance().setSlideRange(2, 1, -1);
		}
		else if( v == firstPageButton )
		{
			SlideApi.getInstance().setSlideRange(3, 1, -1);
		}
		else if( v == lastPageButton )
		{
			SlideApi.getInstance().setSlideRange(4, 1, -1);
		}
		// Runs after every controller click, play/pause included: the note of the slide the show is on.
		updateNoteText();
	}

	@Override
	public void onClickNote(View v)
	{
		// Hiding skips the note refresh; showing refreshes it, since the text may be stale while
		// hidden.
		if (noteLayout.getVisibility() == View.VISIBLE) {
			noteLayout.setVisibility(View.GONE);
			// setBackground is only available on newer platform versions
			if(DisplayUtil.isJellyBeanOrAbove() == true){
				noteButton2.setBackground(getResources().getDrawable(DrawableIds.noteHiddenBackground));
			}else{
				noteButton2.setBackgroundDrawable(getResources().getDrawable(DrawableIds.noteHiddenBackground));
			}

		} else {
			noteLayout.setVisibility(View.VISIBLE);
			if(DisplayUtil.isJellyBeanOrAbove() == true){
				noteButton2.setBackground(getResources().getDrawable(DrawableIds.noteShownBackground));
			}else{
				noteButton2.setBackgroundDrawable(getResources().getDrawable(DrawableIds.noteShownBackground));
			}

			updateNoteText();
		}
	}

	// Life Cycle
	//************************************************************
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// findViewById only finds views in a content view that is already set, and this method
		// sets none itself, so it relies on the parent's onCreate above.
		dualViewLayout	= (RelativeLayout)findViewById(ViewIds.dualViewLayout);
		controllerLayout	= (LinearLayout)findViewById(ViewIds.controllerLayout);

		firstPageButton	= (ImageView)findViewById(ViewIds.firstPageButton);
		lastPageButton	= (ImageView)findViewById(ViewIds.lastPageButton);
		prevPageButton2	=  (ImageView)findViewById(ViewIds.prevPageButton);
		nextPageButton2	=  (ImageView)findViewById(ViewIds.nextPageButton);
		playPauseButton	= (ImageView)findViewById(ViewIds.playPauseButton);
		noteButton2		= (ImageView)findViewById(ViewIds.noteButton);

		controllerLayout.setVisibility( View.VISIBLE );
		dualViewLayout.setVisibility( View.GONE );
	}
}
