/*
 * Builds a slide master action bar from views already inflated inside the activity's action bar
 * container, keeping the back button, label, title, both panels and four action buttons. The
 * constructor wires one shared long-click listener for tooltips, applies theme colours and icons
 * when the vendor policy asks for them, and mirrors the button order for right-to-left locales.
 * showMasterMode and hideMasterMode flip the same six views in opposite directions and record the
 * result in masterMode. isRtl remembers which direction has been applied, so later locale checks
 * reverse the buttons only when the direction really changes.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Action bar for slide master editing, shown only in master mode, with its button panel and title;
 * outside master mode the bar (with its back button, left panel and label) is hidden.
 */
public final class SlideMasterActionBar
{

	private final String tag = "SlideMasterActionBar";

	/**
	 * Package-private so SlideMasterLongClickListener can pass it as the tooltip context.
	 */
	Activity activity;

	private PPTMainFragment fragment;

	private boolean masterMode = false;

	private RelativeLayout rootLayout;

	private ImageButton backButton;

	private TextView labelText;

	private TextView titleText;

	private int state = 0;

	private LinearLayout leftPanel;

	private LinearLayout buttonPanel;

	/**
	 * The four buttons are package-private because the long-click listener anchors each tooltip on
	 * the matching button.
	 */
	ImageButton newSlideButton;

	ImageButton duplicateButton;

	ImageButton deleteButton;

	ImageButton moreButton;

	/**
	 * Direction last applied to the button order; false matches the order as declared in the
	 * layout.
	 */
	protected boolean isRtl = false;

	/**
	 * Must run while the fragment has an activity and the layout already holds the container and
	 * every view looked up here, since the casts and chained findViewById calls assume each one
	 * exists.
	 */
	public SlideMasterActionBar(PPTMainFragment fragment)
	{
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		LinearLayout container = (LinearLayout)activity.findViewById(ViewIds.actionBarContainer);
		rootLayout = (RelativeLayout)container.findViewById(ViewIds.slideMasterActionBar);
		backButton = (ImageButton)rootLayout.findViewById(ViewIds.masterBackButton);
		labelText = (TextView)rootLayout.findViewById(ViewIds.masterLabelText);
		titleText = (TextView)rootLayout.findViewById(ViewIds.masterTitleText);
		titleText.setText(StringIds.slideMasterTitle);

		leftPanel = (LinearLayout)rootLayout.findViewById(ViewIds.masterLeftPanel);
		buttonPanel = (LinearLayout)rootLayout.findViewById(ViewIds.masterButtonPanel);
		newSlideButton = (ImageButton)rootLayout.findViewById(ViewIds.masterNewSlideButton);
		duplicateButton = (ImageButton)rootLayout.findViewById(ViewIds.masterDuplicateButton);
		deleteButton = (ImageButton)rootLayout.findViewById(ViewIds.masterDeleteButton);
		moreButton = (ImageButton)rootLayout.findViewById(ViewIds.masterMoreButton);

		// longClickListener is a field initializer, so it is already set when this body runs; all
		// four buttons share it, and it tells them apart by view id.
		newSlideButton.setLongClickable(true);
		newSlideButton.setOnLongClickListener(longClickListener);
		duplicateButton.setLongClickable(true);
		duplicateButton.setOnLongClickListener(longClickListener);
		deleteButton.setLongClickable(true);
		deleteButton.setOnLongClickListener(longClickListener);
		moreButton.setLongClickable(true);
		moreButton.setOnLongClickListener(longClickListener);

		if (MdmVendorPolicy.useCustomTheme())
		{
			ThemeManager tm = ThemeManager.getInstance();
			// Each view gets its own drawable from a separate createButtonBackground call;
			// Color.parseColor throws IllegalArgumentException if the theme returns a string it
			// cannot parse.
			backButton.setBackgroundDrawable(tm.createButtonBackground());
			newSlideButton.setBackgroundDrawable(tm.createButtonBackground());
			duplicateButton.setBackgroundDrawable(tm.createButtonBackground());
			deleteButton.setBackgroundDrawable(tm.createButtonBackground());
			moreButton.setBackgroundDrawable(tm.createButtonBackground());
			labelText.setTextColor(Color.parseColor(tm.getSubtitle()));
			titleText.setTextColor(Color.parseColor(tm.getSubtitle()));
			rootLayout.setBackgroundColor(Color.parseColor(tm.getTitle()));
			buttonPanel.setBackgroundColor(Color.parseColor(tm.getTitle()));
			leftPanel.setBackgroundColor(Color.parseColor(tm.getTitle()));
			if (tm.getColorScheme() == ColorScheme.WHITE)
			{
				newSlideButton.setImageResource(DrawableIds.masterNewSlideWhite);
				duplicateButton.setImageResource(DrawableIds.masterEditWhite);
				deleteButton.setImageResource(DrawableIds.masterEditWhite);
				moreButton.setImageResource(DrawableIds.masterMoreWhite);
			}
		}

		// Only the right-to-left case calls applyLayoutDirection, since that call reverses the
		// buttons; for left-to-right only the flag is recorded and the title gravity stays as the
		// layout sets it.
		boolean nRtl = DisplayUtil.isRtlLocale(activity.getResources().getConfiguration().locale);
		if (nRtl)
		{
			applyLayoutDirection(nRtl);
		}
		else
		{
			isRtl = nRtl;
		}
	}

	/**
	 * Reverses the children whatever rtl is, so it acts as a toggle; callers invoke it only when
	 * rtl differs from isRtl, which keeps the order in step with the flag. Four buttons [new,
	 * duplicate, delete, more] become [more, delete, duplicate, new].
	 */
	private void applyLayoutDirection(boolean rtl)
	{
		if (buttonPanel != null)
		{
			// reverse the order of the buttons
			LinearLayout container = buttonPanel;
			int count = container.getChildCount();
			List<View> views = new ArrayList<View>();
			View v = null;
			// Children are copied out first because removeAllViews empties the container, after
			// which they could no longer be read by index.
			for (int i=0; i<count; i++)
			{
				v = container.getChildAt(i);
				if (v != null)
				{
					views.add(v);
				}
			}
			container.removeAllViews();
			count = views.size();
			v = null;
			for (int i=0; i<count; i++)
			{
				// Reads from the end: with count 4, i of 0 takes index 3 and i of 3 takes index 0.
				v = views.get(count - 1 - i);
				if (v != null)
				{
					container.addView(v, i);
				}
			}
		}

		// 타이들 정렬 설정.
		if (rtl)
			titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		else
			titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		isRtl = rtl;
	}

	/**
	 * Re-reads the current locale, for example after a configuration change, and does nothing when
	 * the direction already matches isRtl or the activity is null.
	 */
	public final void updateLayoutDirection()
	{
		if (activity != null)
		{
			boolean rtl = DisplayUtil.isRtlLocale(activity.getResources().getConfiguration().locale);
			if (isRtl != rtl)
				applyLayoutDirection(rtl);
		}
	}

	/**
	 * Delete gets its own listener; setButtonClickListener covers only the other three buttons.
	 */
	public final void setDeleteClickListener(View.OnClickListener deleteClickListener)
	{
		deleteButton.setOnClickListener(deleteClickListener);
	}

	public final void showMasterMode()
	{
		masterMode = true;
		rootLayout.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
		leftPanel.setVisibility(View.GONE);
		buttonPanel.setVisibility(View.VISIBLE);
		labelText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
	}

	public final void setButtonClickListener(View.OnClickListener clickListener)
	{
		newSlideButton.setOnClickListener(clickListener);
		duplicateButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
	}

	public final void hideMasterMode()
	{
		masterMode = false;
		rootLayout.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		leftPanel.setVisibility(View.VISIBLE);
		buttonPanel.setVisibility(View.GONE);
		labelText.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);
	}

	/**
	 * Requires titleText to already have layout params from its parent, since lp is changed in
	 * place and set back.
	 */
	public final void wrapTitleWidth()
	{
		ViewGroup.LayoutParams lp = titleText.getLayoutParams();
		lp.width	= ViewGroup.LayoutParams.WRAP_CONTENT;
		titleText.setLayoutParams(lp);
	}

	public final boolean isMasterMode()
	{
		return masterMode;
	}

	/**
	 * Created with this during field initialization, before the constructor body runs, so the
	 * listener keeps the owning bar for its whole lifetime.
	 */
	View.OnLongClickListener longClickListener = new SlideMasterLongClickListener(this);
}
