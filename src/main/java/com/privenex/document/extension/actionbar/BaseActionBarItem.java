/*
 * Holds the views of one action bar and carries out what the controller forwards to them.
 * inflateViews must run before the other methods: it attaches the bar layout into the activity's
 * root, looks up the title, the text button and two icon buttons, and registers the controller as
 * their listener, so taps come back here through the controller. Subclasses set labelResId in
 * their constructors, which finish before the controller calls inflateViews, and override
 * updateText to choose which buttons are visible. show and hide toggle the container.
 */
package com.privenex.document.extension.actionbar;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;
import com.privenex.util.TooltipUtil;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;

public abstract class BaseActionBarItem {
	/**
	 * The controller that created this item; its activity, docType and listener are read here.
	 */
	final ActionBarController owner;
	
	protected LinearLayout	barLayout;
	protected ImageButton primaryButton;
	protected ImageButton secondaryButton;
	protected Button textButton;
	protected TextView titleText;
	protected View container;

	/**
	 * String resource of the title; 0 means updateText and refreshText leave the title unchanged.
	 */
	protected int labelResId;
	/**
	 * String resource for the icon buttons' description and tooltip; the password, more-TTS, color
	 * picker and file info items leave it 0.
	 */
	protected int descResId;
	protected int flags;

	protected BaseActionBarItem(ActionBarController controller) {

		owner = controller;
	}

	/**
	 * 기능 : 액션바 제목 텍스트를 설정한다.
	 */
	public void updateText() {
		if (labelResId > 0) {
			titleText.setText(labelResId);
		}
	}

	/**
	 * 기능 : Event 발생시 View에 공통되지 않는 부분의 값을 셋팅 해준다.
	 * 
	 * @param event - 액션바 컨트롤러에 전달된 이벤트타입(Event명)
	 * @param data - 객체 변수로 전달되어짐(data값은 체크 & 캐스팅하여 사용)
	 */
	public void performAction(ActionBarEvent event, Object... data) {
	}

	/**
	 * <pre>
	 * 목표 : 엑션바 버튼의 사용 가능 및 불가능을 설정 할 
	 * 설명 : 엑션바 버튼의 가능, 불가능 상태를 모두 변경 한다. 
	 * 글자 버튼과 아이콘 버튼 둘다 변경된다. 
	 * </pre>
	 * 
	 * @param enabled - 사용가능 유무 설정
	 */
	final public void setButtonsEnabled(boolean enabled) {
		textButton.setEnabled(enabled);
		primaryButton.setEnabled(enabled);
	}

	/**
	 * 기능 : 액션바 제목 텍스트를 다시 갱신 시킨다.
	 */
	public void refreshText() {
		// Same as the base updateText, but subclasses override only updateText, so setState
		// changes the title without touching button visibility.
		if (labelResId > 0) {
			titleText.setText(labelResId);
		}
	}

	/**
	 * 기능 : 아이콘버튼에 Focus를 잡고 싶은 경우에 설정한다.
	 * 
	 * @param isFocusEnable
	 */
	final public void setPrimaryFocusable(boolean isFocusEnable) {
		if (isFocusEnable == true) {
			primaryButton.setFocusable(true);
		} else {
			primaryButton.setFocusable(false);
		}
	}

	/**
	 * 기능 : ActionBar의 View를 Inflate 시킨다.
	 */
	public void inflateViews() {

		// With a non-null root, LayoutInflater.inflate attaches the layout to rootLayout and
		// returns rootLayout itself, so container is the whole root and hiding it hides everything
		// in it.
		LinearLayout rootLayout = (LinearLayout) owner.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarRoot);
		container = owner.activity.getLayoutInflater().inflate(com.privenex.polarisoffice.entbiz.drawable.LayoutIds.actionBar, rootLayout);
		container.setVisibility(View.GONE);

		barLayout = (LinearLayout) owner.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarLayout);
		// PDF, slide and sheet documents get their own bar background; other types keep the
		// layout's.
		switch(owner.docType)
		{
			case ePDF:
			{
				// setBackground from Jelly Bean on, the older setBackgroundDrawable before it.
				if (DisplayUtil.isJellyBeanOrAbove() == true)
					barLayout.setBackground(owner.activity.getResources().getDrawable(com.privenex.polarisoffice.entbiz.drawable.DrawableIds.pdfActionBarBackground));
				else
					barLayout.setBackgroundDrawable(owner.activity.getResources().getDrawable(com.privenex.polarisoffice.entbiz.drawable.DrawableIds.pdfActionBarBackground));
				break;
			}
			case eSlide:
			{
				if (DisplayUtil.isJellyBeanOrAbove() == true)
					barLayout.setBackground(owner.activity.getResources().getDrawable(com.privenex.polarisoffice.entbiz.drawable.DrawableIds.slideActionBarBackground));
				else
					barLayout.setBackgroundDrawable(owner.activity.getResources().getDrawable(com.privenex.polarisoffice.entbiz.drawable.DrawableIds.slideActionBarBackground));
				break;
			}
			case eSheet:
			{
				if (DisplayUtil.isJellyBeanOrAbove() == true)
					barLayout.setBackground(owner.activity.getResources().getDrawable(com.privenex.polarisoffice.entbiz.drawable.DrawableIds.sheetActionBarBackground));
				else
					barLayout.setBackgroundDrawable(owner.activity.getResources().getDrawable(com.privenex.polarisoffice.entbiz.drawable.DrawableIds.sheetActionBarBackground));
				break;
			}
			default:
				break;
		}
		titleText = (TextView) owner.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarTitle);

		// Clicks go to the controller, which hands them back to onClick here; the controller's
		// onKey always returns false, so keys are not consumed.
		textButton = (Button) owner.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarTextButton);
		textButton.setOnClickListener(owner);
		textButton.setOnKeyListener(owner);

		primaryButton = (ImageButton) owner.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarPrimaryButton);
		primaryButton.setOnClickListener(owner);
		primaryButton.setOnLongClickListener(owner);
		if (descResId != 0) {
			primaryButton.setContentDescription(owner.activity.getString(descResId));
		}

		secondaryButton = (ImageButton) owner.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarSecondaryButton);
		secondaryButton.setOnClickListener(owner);
		secondaryButton.setOnLongClickListener(owner);
		if (descResId != 0) {
			secondaryButton.setContentDescription(owner.activity.getString(descResId));
		}
		// Wired like the primary button but hidden, and nothing in these classes makes it visible.
		secondaryButton.setVisibility(View.GONE);

		// Under policy B the theme replaces button backgrounds and text and bar colors, and fixes
		// the bar height at 48 dp converted to pixels.
		if( MdmVendorPolicy.hasPolicyB() )
		{
			ThemeManager theme = ThemeManager.getInstance();
			primaryButton.setBackgroundDrawable(theme.createButtonBackground());
			secondaryButton.setBackgroundDrawable(theme.createButtonBackground());
			textButton.setBackgroundDrawable(theme.createButtonBackground());
			// Color.parseColor throws IllegalArgumentException if the theme string is not a color
			// such as #RRGGBB.
			titleText.setTextColor(Color.parseColor(theme.getSubtitle()));
			
			barLayout.setBackgroundColor(Color.parseColor(theme.getTitle()));
			// The cast needs barLayout's parent to be a LinearLayout; requestLayout makes the new
			// height take effect.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)barLayout.getLayoutParams();
			layoutParams.height = DisplayUtil.dipToPixel(owner.activity, 48.0F);
			barLayout.setLayoutParams(layoutParams);
			barLayout.requestLayout();
			
			// Only the white scheme swaps the icons; other schemes keep the layout's images.
			if( theme.getColorScheme() == ColorScheme.WHITE )
			{
				primaryButton.setImageResource(com.privenex.polarisoffice.entbiz.drawable.DrawableIds.actionBarButtonIconWhite);
				secondaryButton.setImageResource(com.privenex.polarisoffice.entbiz.drawable.DrawableIds.actionBarButtonIconWhite);
			}
		}
		// The bar is shown with its own title and buttons (show() alone leaves them as inflated);
		// a bar whose title comes later (labelResId 0) gets them from its screen's performAction.
		if (labelResId > 0)
			updateText();
	}

	/**
	 * Selecting also makes the primary button focusable and moves focus to it; deselecting clears
	 * focusability, which also drops any focus it holds.
	 */
	final public void setPrimarySelected(boolean isSelected) {
		if (isSelected == true) {
			primaryButton.setSelected(true);
			primaryButton.setFocusable(true);
			primaryButton.requestFocus();
		} else {
			primaryButton.setSelected(false);
			primaryButton.setFocusable(false);
		}
	}

	/**
	 * 액션바 화면에 보인다.
	 */
	final public void show() {
		container.setVisibility(View.VISIBLE);
	}

	/**
	 * 액션바 화면에서 감춘다.
	 */
	final public void hide() {
		container.setVisibility(View.GONE);
	}

	final public boolean isShown() {
		// Returns false rather than failing while container is still null, before inflateViews.
		return (container != null && container.getVisibility() == View.VISIBLE) ? true : false;
	}

	/**
	 * A long press on either icon button ends here, but the tooltip is always anchored to the
	 * primary button; with descResId 0 the default string is used.
	 */
	final public void showTooltip() {
		if (descResId == 0) {
			TooltipUtil.showTooltip(owner.activity, primaryButton, com.privenex.polarisoffice.entbiz.drawable.StringIds.actionBarDefaultTooltip);
		} else {
			TooltipUtil.showTooltip(owner.activity, primaryButton, descResId);
		}
	}

	/**
	 * @return - 액션바 레이아웃의 높이
	 */
	final public int getLayoutHeight() {
		// View.getHeight is 0 before the first layout pass, for example right after inflateViews,
		// since the container starts GONE.
		return barLayout.getHeight();
	}

	public void onClick(View v) {
		// Sends code 0 to the controller's listener, so setListener must be called before the
		// first click; the more-TTS item overrides this.
		owner.listener.onActionBarEvent(0);
	}
}
