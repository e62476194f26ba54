/*
 * Drives the pen toolbar: it wires the drawing, highlighter, ruler, eraser, erase-all, lasso and
 * panning radio buttons, and turns each click into a tool mode on the DocumentFragment plus pen
 * mode, size, color and transparency calls on the EvInterface engine. The PenDrawOptionsView panel
 * is looked up by loadPenOptions, so loadPenOptions must run before any path that reads or shows
 * that view. Pen colors are kept per pen type in the "PENMODE" SharedPreferences, and
 * savePenOptions and loadPenOptions move type, size and color between the panel and this object's
 * fields. While the options panel is open, this object is the fragment's touch listener through
 * check(), and the show, hide and erase-all follow-ups are posted on a Handler after delayMillis.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privenex.common.control.DocType;
import com.privenex.common.event.KeyEventListener;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.baseframe.PenModeListener;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.AnimIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;
import com.privenex.util.TooltipUtil;

/**
 * 펜 모드의 펜 모드 변경 패널 부분.
 */
public class PenToolbarController implements View.OnClickListener, View.OnLongClickListener, KeyEventListener, PenModeListener
{
	DocumentFragment documentFragment;
	protected Activity activity;
	HorizontalScrollView penOptionsScroll;
	RadioGroup leftRadioGroup;
	RadioGroup rightRadioGroup;
	ImageButton penToggleButton;
	protected RadioButton penDrawButton;
	protected RadioButton eraseButton;
	protected RadioButton eraseAllButton;
	protected RadioButton lassoButton;
	protected RadioButton panningButton;
	protected RadioButton highlighterButton;
	protected RadioButton rulerButton;
	protected RadioButton optionButton;
	private LinearLayout buttonLayout;
	private PenDrawOptionsView penOptionsView;
	/**
	 * Stays -1 until savePenOptions copies the panel's size, and is handed to configure only once
	 * penType is no longer -1.
	 */
	private int penSize = -1;
	private int penColor = -1;
	/**
	 * Opened with mode 0, which is Context.MODE_PRIVATE, and holds one color under each of the
	 * keys "pencle_type", "highlighter_type" and "ruler_type".
	 */
	private SharedPreferences penPreferences;
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that builds this
	 * controller; onClick clears its queue with removeCallbacksAndMessages(null) for every button
	 * except erase-all.
	 */
	private Handler handler;
	/**
	 * Passed to PenDrawOptionsView.setStyleType each time loadPenOptions finds the panel.
	 */
	private DocType controlType = DocType.eCOMMON;
	/** The number of milliseconds to delay. */
	private int delayMillis = 200;
	/**
	 * Built by the fragment's event bus around this object and set on every radio button, so D-pad
	 * and Enter keys on them come back through onKey.
	 */
	private View.OnKeyListener keyListener = null;
	/** 마지막으로 사용한 펜모드를 저장한 변수. */
	int penType = -1;
	/**
	 * Written only by the erase-all branch of onClick, using the same tablet or phone ids that
	 * restoreButtonMode checks; it stays -1 until erase-all is first pressed.
	 */
	int lastSelectedButtonId = -1;

	/**
	 * 클릭 이벤트 처리클래스.
	 *
	 * @param documentFragment the document fragment
	 */
	public PenToolbarController(DocumentFragment documentFragment)
	{
		this.documentFragment = documentFragment;
		this.activity = this.documentFragment.getActivity();

        // Created before any listener is attached, so the runnables posted by showPanel,
        // togglePenOptions and erase-all always have a handler to post to.
        this.handler = new Handler();
		LinearLayout layout = (LinearLayout)activity.findViewById(ViewIds.pen_toolbar);
		this.keyListener = this.documentFragment.getEventBus().createKeyListener(this);

		/////////////////////////////////////////////////////
		this.penOptionsScroll = (HorizontalScrollView)layout.findViewById(ViewIds.pen_toolbar_scroll);
		this.leftRadioGroup = (RadioGroup)layout.findViewById(ViewIds.pen_group_tablet);
		this.rightRadioGroup = (RadioGroup)layout.findViewById(ViewIds.pen_group_phone);

		// The scroll strip starts hidden, and isPenOptionsVisible reports false until something
		// else makes it visible.
		this.penOptionsScroll.setVisibility(View.GONE);

		/////////////////////////////////////////////////////
		this.buttonLayout = (LinearLayout)layout.findViewById(ViewIds.pen_button_layout);
		this.penToggleButton = (ImageButton) this.buttonLayout.findViewById(ViewIds.pen_toggle_button);
		this.penToggleButton.setOnClickListener(this);

		// Tablet
		if( DisplayUtil.isTablet(this.activity) == true ) {
			// Tablet layout: five buttons come from the tablet group and highlighterButton and
			// rulerButton stay null, which is why clearSelection checks each field for null.
			this.penDrawButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_draw_tablet);
			this.penDrawButton.setLongClickable(true);
			this.penDrawButton.setOnLongClickListener(this);
			this.penDrawButton.setOnKeyListener(this.keyListener);
			this.penDrawButton.setOnClickListener(this);

			this.eraseButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_erase_tablet);
			this.eraseButton.setLongClickable(true);
			this.eraseButton.setOnLongClickListener(this);
			this.eraseButton.setOnKeyListener(this.keyListener);
			this.eraseButton.setOnClickListener(this);

			this.eraseAllButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_erase_all_tablet);
			this.eraseAllButton.setLongClickable(true);
			this.eraseAllButton.setOnLongClickListener(this);
			this.eraseAllButton.setOnKeyListener(this.keyListener);
			this.eraseAllButton.setOnClickListener(this);

			this.lassoButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_lasso_tablet);
			this.lassoButton.setLongClickable(true);
			this.lassoButton.setOnLongClickListener(this);
			this.lassoButton.setOnKeyListener(this.keyListener);
			this.lassoButton.setOnClickListener(this);

			this.panningButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_panning_tablet);
			this.panningButton.setLongClickable(true);
			this.panningButton.setOnLongClickListener(this);
			this.panningButton.setOnKeyListener(this.keyListener);
			this.panningButton.setOnClickListener(this);

			// Only one group is ever shown; the tablet branch hides the phone group and the phone
			// branch hides the tablet group.
			this.rightRadioGroup.setVisibility(View.GONE);
		}
		// Phone
		else {
			// Phone layout: seven buttons, the five shared ones plus highlighter and ruler, all
			// from the phone group.
			this.penDrawButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_draw_phone);
			this.penDrawButton.setLongClickable(true);
			this.penDrawButton.setOnLongClickListener(this);
			this.penDrawButton.setOnKeyListener(this.keyListener);
			this.penDrawButton.setOnClickListener(this);

			this.highlighterButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_highlighter_phone);
			this.highlighterButton.setLongClickable(true);
			this.highlighterButton.setOnLongClickListener(this);
			this.highlighterButton.setOnKeyListener(this.keyListener);
			this.highlighterButton.setOnClickListener(this);

			this.rulerButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_ruler_phone);
			this.rulerButton.setLongClickable(true);
			this.rulerButton.setOnLongClickListener(this);
			this.rulerButton.setOnKeyListener(this.keyListener);
			this.rulerButton.setOnClickListener(this);

			this.eraseButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_erase_phone);
			this.eraseButton.setLongClickable(true);
			this.eraseButton.setOnLongClickListener(this);
			this.eraseButton.setOnKeyListener(this.keyListener);
			this.eraseButton.setOnClickListener(this);

			this.eraseAllButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_erase_all_phone);
			this.eraseAllButton.setLongClickable(true);
			this.eraseAllButton.setOnLongClickListener(this);
			this.eraseAllButton.setOnKeyListener(this.keyListener);
			this.eraseAllButton.setOnClickListener(this);

			this.lassoButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_lasso_phone);
			this.lassoButton.setLongClickable(true);
			this.lassoButton.setOnLongClickListener(this);
			this.lassoButton.setOnKeyListener(this.keyListener);
			this.lassoButton.setOnClickListener(this);

			this.panningButton = (RadioButton)this.buttonLayout.findViewById(ViewIds.pen_panning_phone);
			this.panningButton.setLongClickable(true);
			this.panningButton.setOnLongClickListener(this);
			this.panningButton.setOnKeyListener(this.keyListener);
			this.panningButton.setOnClickListener(this);

			this.leftRadioGroup.setVisibility(View.GONE);
		}

		// load Preferences
		this.penPreferences = activity.getSharedPreferences("PENMODE", 0);
	}

	/**
	 * 모두 지우기 후 이전에 선택되어 있던 버튼의 모드를 다시 적용한다.
	 *
	 * @param buttonId the id of the previously selected button
	 */
	void restoreButtonMode(int buttonId)
	{
		// Each branch first calls savePenOptions, which puts the engine in NORMAL and closes the
		// nib, and then sets the previous mode up again. For drawing, highlighter and ruler,
		// penType is forced to 0, 1 or 3 after saving, so loadPenOptions reads the color for that
		// type and not the one the panel held.
		if ((buttonId == ViewIds.pen_draw_tablet) || (buttonId == ViewIds.pen_draw_phone))
		{
			this.savePenOptions();
			this.penType = 0;
			this.loadPenOptions();
			this.applyPenMode(EditMode.PEN_DRAW);
		}
		else if (buttonId == ViewIds.pen_highlighter_phone)
		{
			this.savePenOptions();
			this.penType = 1;
			this.loadPenOptions();
			this.applyPenModeAndSize(EditMode.PEN_HIGHLIGHT);
		}
		else if (buttonId == ViewIds.pen_ruler_phone)
		{
			this.savePenOptions();
			this.penType = 3;
			this.loadPenOptions();
			this.applyPenModeAndSize(EditMode.PEN_RULER);
		}
		else if ((buttonId == ViewIds.pen_erase_tablet) || (buttonId == ViewIds.pen_erase_phone))
		{
			// Eraser and lasso only need their engine mode, so the panel is not loaded again here.
			this.savePenOptions();
			this.applyPenMode(EditMode.PEN_EREASE);
		}
		else if ((buttonId == ViewIds.pen_lasso_tablet) || (buttonId == ViewIds.pen_lasso_phone))
		{
			this.savePenOptions();
			this.applyPenMode(EditMode.PEN_LASSO);
		}
		else if ((buttonId == ViewIds.pen_panning_tablet) || (buttonId == ViewIds.pen_panning_phone))
		{
			this.savePenOptions();
			// Panning goes to EDIT_PANNING straight on the fragment, while the panning click in
			// onClick uses PEN_PANNING.
			this.documentFragment.setToolMode(EditMode.EDIT_PANNING);
		}
	}

	/**
	 * 펜 모드를 설정한다.
	 *
	 * @param mode the new pen mode
	 */
	private void applyPenMode(EditMode mode)
	{
		// The fragment's tool mode is always set first, before any engine call, so getToolMode
		// already reports the new mode even where no engine call follows.
		this.documentFragment.setToolMode(mode);

		int penColorBack;
		int penSizeBack;

		switch (mode) {
			case NORMAL:
				EvInterface.getInterface().ISetPenMode(0, true);
				break;
			case PEN_OPTION:
				this.penOptionsView.setVisibility(View.VISIBLE);
				break;
			case PEN_DRAW:
			case PEN_HIGHLIGHT:
			case PEN_RULER:
				SharedPreferences.Editor editor = this.penPreferences.edit();
				penColorBack = penOptionsView.getPenColor();
				// The branch is chosen by the panel's current pen mode and not by the mode
				// argument, so PEN_HIGHLIGHT applied while the panel is in mode 0 still saves
				// "pencle_type" and sets engine mode 2. Panel mode 2 sets engine mode 1 and saves
				// no color.
				switch (this.penOptionsView.getPenMode())
				{
				case 0:
					// Uses commit(), so the color is written to storage synchronously before the
					// engine calls below.
					editor.putInt("pencle_type", penColorBack);
					editor.commit();

					this.documentFragment.setTouchListener((PenModeListener)null);
					EvInterface.getInterface().ISetPenMode( 2, true );
					break;
				case 1:
					editor.putInt("highlighter_type", penColorBack);
					editor.commit();

					EvInterface.getInterface().ISetPenMode( 5, true );
					break;
				case 2:
					EvInterface.getInterface().ISetPenMode( 1, true );
					break;
				case 3:
					editor.putInt("ruler_type", penColorBack);
					editor.commit();

					EvInterface.getInterface().ISetPenMode( 8, true );
					break;
				default:
					break;
				}

				// Integer arithmetic scales the panel size: size 5 gives 5 * 72 / 10 = 36, and
				// size 7 gives 504 / 10 = 50, with the fraction dropped.
				penSizeBack = penOptionsView.getPenSize() * 72 / 10;

				EvInterface.getInterface().ISetPenSize(penSizeBack);
				EvInterface.getInterface().ISetPenColor(this.penOptionsView.getPenColor());
				EvInterface.getInterface().ISetPenTransparency(PenDrawOptionsView.getOpaqueAlpha());

				// Drawing closes the panel and ends its tracking, so a later check() call starts
				// again from a non-tracking state.
				this.penOptionsView.setVisibility(View.GONE);
				this.penOptionsView.stopTracking();
				break;

			case PEN_LASSO:
				EvInterface.getInterface().ISetPenMode(9, true);
				EvInterface.getInterface().ISetInfraPenDrawMode(1);
				break;
			case PEN_EREASE:
				EvInterface.getInterface().ISetPenMode(10, true);
				break;

            default:
                break;
		}
	}

	/**
	 * Works like applyPenMode, except that the drawing branches key off the mode argument and read
	 * the size of that tool (pencil, highlighter or ruler) from the panel. PEN_OPTION also calls
	 * restoreMode with the panel's current mode and size before showing it.
	 */
	private void applyPenModeAndSize(EditMode mode)
	{
		this.documentFragment.setToolMode(mode);

		int penColorBack;
		int penSizeBack;

		switch (mode) {
		case NORMAL:
			EvInterface.getInterface().ISetPenMode(0, true);
			break;

		// 펜의 툴바를 지정해 준다.
		case PEN_OPTION:
			this.penOptionsView.restoreMode(this.penOptionsView.getPenMode(), this.penOptionsView.getPenSize());
			this.penOptionsView.setVisibility(View.VISIBLE);
			break;

		case PEN_DRAW:
		case PEN_HIGHLIGHT:
		case PEN_RULER:
			SharedPreferences.Editor editor = this.penPreferences.edit();
			penColorBack = penOptionsView.getPenColor();
			// The pencil size is the default, and the highlighter and ruler cases below replace
			// it. For example, a highlighter size of 10 becomes 720 / 10 = 72.
			penSizeBack = penOptionsView.getPencilSize() * 72 / 10;

			switch (mode)
			{
			case PEN_DRAW:
				editor.putInt("pencle_type", penColorBack);
				editor.commit();

				this.documentFragment.setTouchListener((PenModeListener)null);
				EvInterface.getInterface().ISetPenMode( 2, true );
				break;
			case PEN_HIGHLIGHT:
				editor.putInt("highlighter_type", penColorBack);
				editor.commit();

				EvInterface.getInterface().ISetPenMode( 5, true );
				penSizeBack = penOptionsView.getHighlighterSize() * 72 / 10;
				break;
			case PEN_RULER:
				editor.putInt("ruler_type", penColorBack);
				editor.commit();

				EvInterface.getInterface().ISetPenMode( 8, true );
				penSizeBack = penOptionsView.getRulerSize() * 72 / 10;
				break;
            default:
                break;
			}

			EvInterface.getInterface().ISetPenSize(penSizeBack);
			EvInterface.getInterface().ISetPenColor(penColorBack);
			EvInterface.getInterface().ISetPenTransparency(PenDrawOptionsView.getOpaqueAlpha());

			this.penOptionsView.setVisibility(View.GONE);
			this.penOptionsView.stopTracking();
			break;

		case PEN_LASSO:
			EvInterface.getInterface().ISetPenMode(9, true);
			EvInterface.getInterface().ISetInfraPenDrawMode(1);
			break;
		case PEN_EREASE:
			EvInterface.getInterface().ISetPenMode(10, true);
			break;

        default:
            break;
		}
	}

	/**
	 * Clears the selected state only; the RadioGroup's checked state and the engine mode are left
	 * unchanged.
	 */
	final void clearSelection()
	{
		if (this.penDrawButton != null)
			this.penDrawButton.setSelected(false);

		if (this.highlighterButton != null)
			this.highlighterButton.setSelected(false);

		if (this.rulerButton != null)
			this.rulerButton.setSelected(false);

		if (this.optionButton != null)
			this.optionButton.setSelected(false);

		if (this.lassoButton != null)
			this.lassoButton.setSelected(false);

		if (this.eraseButton != null)
			this.eraseButton.setSelected(false);

		if (this.eraseAllButton != null)
			this.eraseAllButton.setSelected(false);

		if (this.panningButton != null)
			this.panningButton.setSelected(false);
	}

	private void positionPenOptions()
	{
		// A width of 0 means the panel has not been laid out yet, so it is measured with
		// UNSPECIFIED specs to get a width for centering.
		int width = this.penOptionsView.getWidth();

		if (width == 0)
		{
			// Don't know our final width; measure the view.
			this.penOptionsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			width = this.penOptionsView.getMeasuredWidth();
		}

		int penLeft = 0;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.penOptionsView.getLayoutParams();
		// The panel is centered under the anchor button, which is the pen button unless the wide
		// layout has the highlighter or ruler selected.
		RadioButton anchor = this.penDrawButton;

		if(DisplayUtil.isWideLayout(this.activity) == true)
		{
			if (this.highlighterButton.isSelected())
				anchor = this.highlighterButton;
			else if (this.rulerButton.isSelected())
				anchor = this.rulerButton;

			// Worked example: group left 0, anchor left 100, anchor width 60 and panel width 300
			// give 0 + 100 + 30 - 150 = -20, which the clamp below turns into 0.
			penLeft = this.rightRadioGroup.getLeft() + anchor.getLeft() + (anchor.getWidth() / 2) - (width / 2);
		}
		else
			penLeft = this.leftRadioGroup.getLeft() + anchor.getLeft() + (anchor.getWidth() / 2) - (width / 2);

		// Negative margins are clamped to 0 so the panel never starts left of its parent.
		params.leftMargin = (penLeft < 0) ? 0 : penLeft;
		// Places the panel at the page's bottom, right over the button bar, which stands under the
		// page (below it, the panel lay over the top of the page, where a stroke starts).
		params.gravity = Gravity.BOTTOM;

		// The show animation is attached to the panel here and runs when the panel next becomes
		// visible.
		Animation trayAnimation = AnimationUtils.loadAnimation(this.activity, AnimIds.pen_options_show);
		this.penOptionsView.setAnimation(trayAnimation);
	}

	final void loadPenOptions()
	{
		// The panel is looked up again on each call. The apply methods, savePenOptions and check
		// all dereference this field, so this method has to run before them.
		this.penOptionsView = (PenDrawOptionsView)this.activity.findViewById(ViewIds.pen_draw_options_view);
		this.penOptionsView.setStyleType(this.controlType);

		// penType -1 means nothing has been saved yet, so the panel starts as type 0 with size 5
		// and the stored "pencle_type" color, or ColorIds.pen_default when none is stored.
		if (-1 == this.penType)
		{
			int nColor = this.penPreferences.getInt("pencle_type", this.activity.getResources().getColor(ColorIds.pen_default));
			this.penOptionsView.configure(0/* 펜 */, 5, nColor);
		}
		else
		{
			if(this.penType == 0) {
				this.penColor = this.penPreferences.getInt("pencle_type", this.activity.getResources().getColor(ColorIds.pen_default));
			}
			else if(this.penType == 1) {
				this.penColor = this.penPreferences.getInt("highlighter_type", this.activity.getResources().getColor(ColorIds.highlighter_default));
			}
			else if(this.penType == 3) {
				this.penColor = this.penPreferences.getInt("ruler_type", this.activity.getResources().getColor(ColorIds.pen_default));
			}
			else {
				// Types other than 0, 1 and 3 have no stored color, so configure receives -1.
				this.penColor = -1;
			}
			this.penOptionsView.configure(this.penType, this.penSize, this.penColor);
		}

		// 펜의 닙을 열어준다.
		EvInterface.getInterface().ISetInfraPenDrawMode(1);
	}

	/**
	 * Copies type, size and color out of the panel before applyPenMode(NORMAL) and the hide, so
	 * loadPenOptions can give them back later. It needs penOptionsView to be loaded already.
	 */
	final void savePenOptions()
	{
		this.penType = this.penOptionsView.getPenMode();	// 펜, 형광펜, 지우개를 가지고 있는 변수
		this.penSize = this.penOptionsView.getPenSize(); // 굵기를 가지고 있는 변수
		this.penColor = this.penOptionsView.getPenColor(); // 색을 가지고 있는 변수

		// The NORMAL case sets engine pen mode 0 and sets the fragment's tool mode to NORMAL.
		this.applyPenMode(EditMode.NORMAL);

		this.penOptionsView.setVisibility(View.GONE);
		this.documentFragment.setTouchListener((PenModeListener)null);

		// 닙을 닫아준다.
		EvInterface.getInterface().ISetInfraPenDrawMode(0);
	}

	/**
	 * 메뉴 패널을 표시하기 위한 닶을 지연시간 후 화면에 나타낸다.
	 */
	public final void showPanel()
	{
		// Sends action-bar event 132 right away; ShowPanelRunnable runs only after delayMillis,
		// which is 200 ms by default.
		documentFragment.onActionBarEvent(132);
		handler.postDelayed(new ShowPanelRunnable(this),delayMillis);
	}

	/**
	 * Sets the delay millis.
	 *
	 * @param delayMillis the new delay millis
	 */
	public final void setDelayMillis(int delayMillis)
	{
		this.delayMillis = delayMillis;
	}

	/**
	 * 메뉴 버튼을 활성화/비활성화 한다.
	 *
	 * @param enabled
	 */
	public final void setButtonsEnabled(boolean enabled)
	{
		// Highlighter and ruler are changed only in the wide layout; on a tablet build they are
		// null and are skipped only because the wide-layout check fails there.
		this.penDrawButton.setEnabled(enabled);
		this.eraseButton.setEnabled(enabled);
		this.eraseAllButton.setEnabled(enabled);
		this.lassoButton.setEnabled(enabled);
		this.panningButton.setEnabled(enabled);

		if (DisplayUtil.isWideLayout(this.activity))
		{
			this.highlighterButton.setEnabled(enabled);
			this.rulerButton.setEnabled(enabled);
		}
	}

	/**
	 * Touch filter used while the options panel is open. A touch inside the panel's rectangle
	 * returns false and is left alone. Outside it, a panel that is not tracking is closed by
	 * applying PEN_DRAW, and the fragment's listener is cleared. A tracking panel stops tracking
	 * on ACTION_UP and returns false. In every other case the method returns true.
	 */
	@Override
	public final boolean check(int eType, int x, int y)
	{
		Rect bounds = new Rect();
		this.penOptionsView.getGlobalVisibleRect(bounds);

		Rect global = null;

		// With the SDK flag set, the panel's own left, top, right and bottom in its parent are
		// used instead of the global visible rectangle, so x and y are compared in parent
		// coordinates.
		if (PlatformUtil.isSdkFlagEnabled() == true) {
			global = new Rect(this.penOptionsView.getLeft(), this.penOptionsView.getTop(), this.penOptionsView.getRight(), this.penOptionsView.getBottom());
		}
		else {
			global = bounds;
		}

		if (global.contains(x, y))
		{
			return false;
		}

		if (!this.penOptionsView.isTracking())
		{
			this.applyPenMode(EditMode.PEN_DRAW);
			this.documentFragment.setTouchListener((PenModeListener)null);
		} else if (eType == MotionEvent.ACTION_UP) {
			this.penOptionsView.stopTracking();
			return false;
		}

		// Reached after closing a non-tracking panel, or while tracking continues on any event
		// other than ACTION_UP.
		return true;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		// Only ACTION_DOWN is looked at; key-up and repeat events always return false.
		boolean bConsumed = false;
		switch (event.getAction())
		{
		case KeyEvent.ACTION_DOWN:
			switch (keyCode)
			{
			// With the panel open, D-pad down moves focus to its pencil control. With the panel
			// closed, the key is consumed unless panning is selected, so focus can leave the
			// toolbar downward only in panning mode.
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if ((null != this.penOptionsView) && (this.penOptionsView.getVisibility() == View.VISIBLE))
				{
					this.penOptionsView.setFocusable(true);
					this.penOptionsView.requestPencilFocus();
					bConsumed = true;
				}
				else
				{
					if(this.panningButton.isSelected() == false)
						bConsumed = true;
				}
				break;
			// Center and Enter close an open panel but leave bConsumed false, so the view's own
			// key handling still runs.
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if(this.penOptionsView.getVisibility() == View.VISIBLE)
				{
					this.penOptionsView.setVisibility(View.GONE);
					this.documentFragment.setTouchListener((PenModeListener)null);
				}
				break;
            default:
                break;
			}
			break;
        default:
            break;
		}

		return bConsumed;
	}

	public final void setButtonSize(boolean isLargeButton)
	{
		// The strip height is fixed at 43 dp; only the button width depends on isLargeButton,
		// either 53.33 dp or 65 dp.
		int nBarWidth = (int)DisplayUtil.dpToPx(this.activity, 43);
		this.penOptionsScroll.getLayoutParams().height = nBarWidth;

		int nWidth;
		if(isLargeButton == false)
			nWidth = (int)DisplayUtil.dpToPx(this.activity, 53.33f);
		else
			nWidth = (int)DisplayUtil.dpToPx(this.activity, 65f);

		this.penDrawButton.getLayoutParams().width = nWidth;
		this.eraseButton.getLayoutParams().width = nWidth;
		this.eraseAllButton.getLayoutParams().width = nWidth;
		this.lassoButton.getLayoutParams().width = nWidth;
		this.panningButton.getLayoutParams().width = nWidth;

		if (DisplayUtil.isWideLayout(this.activity))
		{
			this.highlighterButton.getLayoutParams().width = nWidth;
			this.rulerButton.getLayoutParams().width = nWidth;
		}

		// Every button gets the same 5 dp top padding and no padding on the other sides.
		int buttonPadding = (int)DisplayUtil.dpToPx(this.activity, 5);
		this.penDrawButton.setPadding(0, buttonPadding, 0, 0);
		this.eraseButton.setPadding(0, buttonPadding, 0, 0);
		this.eraseAllButton.setPadding(0, buttonPadding, 0, 0);
		this.lassoButton.setPadding(0, buttonPadding, 0, 0);
		this.panningButton.setPadding(0, buttonPadding, 0, 0);

		if (DisplayUtil.isWideLayout(this.activity))
		{
			this.highlighterButton.setPadding(0, buttonPadding, 0, 0);
			this.rulerButton.setPadding(0, buttonPadding, 0, 0);
		}
	}

	/**
	 * Returns true when it acted: either the options panel was open and PEN_DRAW closes it, or the
	 * strip was visible and a hide is started. It returns false when the strip is already hidden.
	 * The toggle is deselected in both of the last two cases.
	 */
	public final boolean togglePenOptions()
	{
		if (this.documentFragment.getToolMode() == EditMode.PEN_OPTION)
		{
			this.applyPenMode(EditMode.PEN_DRAW);
			return true;
		}

		this.penToggleButton.setSelected(false);

		if (this.penOptionsScroll.getVisibility() != View.VISIBLE)
			return false;

		// Sends event 292 and disables the buttons so no click lands while HidePanelRunnable waits
		// delayMillis; focus then moves to the fragment's second surface view.
		this.documentFragment.onActionBarEvent(292);
		this.setButtonsEnabled(false);
		this.handler.postDelayed(new HidePanelRunnable(this), this.delayMillis);
		this.documentFragment.getSurfaceView2().requestFocus();
		return true;
	}

	public final boolean isPenOptionsVisible() {
		return (this.penOptionsScroll.getVisibility() == View.VISIBLE) ? true : false;
	}

	/**
	 * Safe to call before loadPenOptions because of the null check. It leaves PEN_OPTION mode by
	 * applying PEN_DRAW, and always clears the touch listener.
	 */
	public final void hidePenOptions()
	{
        if (this.penOptionsView == null) {
            return;
		}
		this.penOptionsView.setVisibility(View.GONE);

		if (this.documentFragment.getToolMode() == EditMode.PEN_OPTION)
		{
			this.applyPenMode(EditMode.PEN_DRAW);
		}
		this.documentFragment.setTouchListener((PenModeListener)null);
	}

	@Override
	public void onClick(View v)
	{
		// Any button click except erase-all cancels pending show, hide and erase-all follow-ups
		// posted on the handler.
		int resId = v.getId();
		if((resId != ViewIds.pen_erase_all_tablet) && (resId !=ViewIds.pen_erase_all_phone))
			this.handler.removeCallbacksAndMessages(null);

		if ((resId == ViewIds.pen_draw_tablet) || (resId == ViewIds.pen_draw_phone))
		{
			if(DisplayUtil.isWideLayout(this.activity) == true)
			{
				// A second tap on the already selected pen button opens the options panel.
				// PEN_DRAW is applied first so the engine holds the pencil settings, then
				// PEN_OPTION shows the panel, and the touch listener lets check() close it on
				// outside touches.
				if(this.penDrawButton.isSelected()) {	// 펜 버튼을 한번 더 클릭 했을 경우 펜 옵션을 보여준다.
					this.positionPenOptions();

					this.applyPenModeAndSize(EditMode.PEN_DRAW);
					this.applyPenModeAndSize(EditMode.PEN_OPTION);
					this.documentFragment.setTouchListener(this);

				} else {
					// The first tap sets the panel to mode 0 before applying, so the pencil key
					// and size are used.
					this.penOptionsView.setPenMode(0);
					this.applyPenModeAndSize(EditMode.PEN_DRAW);
				}
			}
			else {
				//펜버튼의 상태에 따라서 펜엔진과 PenOption 설정
				if(this.penDrawButton.isSelected() == true) {
					this.positionPenOptions();
					this.applyPenMode(EditMode.PEN_OPTION);
					this.documentFragment.setTouchListener(this);
				} else {
					// Off the wide layout, applyPenMode picks the engine mode from the panel's
					// current pen mode, which may not be 0.
					this.applyPenMode(EditMode.PEN_DRAW);
					this.documentFragment.setTouchListener((PenModeListener)null);
				}
			}
			// The selection is set last, so the isSelected test above still sees the state from
			// before this click.
			this.clearSelection();
			this.penDrawButton.setSelected(true);
		}
		else if (resId == ViewIds.pen_highlighter_phone)
		{
			if(DisplayUtil.isWideLayout(this.activity) == true)
			{
				if(this.highlighterButton.isSelected()) {
					this.positionPenOptions();

					this.applyPenModeAndSize(EditMode.PEN_HIGHLIGHT);
					this.applyPenModeAndSize(EditMode.PEN_OPTION);
					this.documentFragment.setTouchListener(this);

				} else {
					this.penOptionsView.setPenMode(1);
					this.applyPenModeAndSize(EditMode.PEN_HIGHLIGHT);
				}
			}
			else {
				//형광펜 버튼의 상태에 따라서 펜엔진과 PenOption 설정
				if(this.highlighterButton.isSelected() == true) {
					this.positionPenOptions();
					this.applyPenMode(EditMode.PEN_OPTION);
					this.documentFragment.setTouchListener(this);
				} else {
					this.applyPenModeAndSize(EditMode.PEN_HIGHLIGHT);
					this.documentFragment.setTouchListener((PenModeListener)null);
				}
			}
			this.clearSelection();
			this.highlighterButton.setSelected(true);
		}
		else if (resId == ViewIds.pen_ruler_phone)
		{
			// Unlike the pen and highlighter branches, the selected-ruler path does not call
			// clearSelection, so the ruler stays selected while its options panel opens.
			if(this.rulerButton.isSelected())
			{
				this.positionPenOptions();

				this.applyPenModeAndSize(EditMode.PEN_RULER);
				if(DisplayUtil.isWideLayout(this.activity))
					this.applyPenModeAndSize(EditMode.PEN_OPTION);
				else
					this.applyPenMode(EditMode.PEN_OPTION);
				this.documentFragment.setTouchListener(this);
			}
			else
			{
				// The first tap on the ruler sets the panel to mode 3 and applies the ruler's own
				// size.
				this.penOptionsView.setPenMode(3);
				this.applyPenModeAndSize(EditMode.PEN_RULER);
				this.clearSelection();
				this.rulerButton.setSelected(true);
			}
		}
		else if (resId == ViewIds.pen_option)
		{
			// Opens the panel without first applying a drawing mode; PEN_OPTION in
			// applyPenModeAndSize calls restoreMode with the panel's current values.
			this.positionPenOptions();
			this.applyPenModeAndSize(EditMode.PEN_OPTION);
			this.documentFragment.setTouchListener(this);

			this.clearSelection();
			this.optionButton.setSelected(true);
		}
		else if ((resId == ViewIds.pen_lasso_tablet) || (resId == ViewIds.pen_lasso_phone))
		{
			this.applyPenMode(EditMode.PEN_LASSO);
			this.clearSelection();
			this.lassoButton.setSelected(true);
		}
		else if ((resId == ViewIds.pen_erase_tablet) || (resId == ViewIds.pen_erase_phone))
		{
			this.applyPenMode(EditMode.PEN_EREASE);
			this.clearSelection();
			this.eraseButton.setSelected(true);
		}
		else if ((resId == ViewIds.pen_erase_all_tablet) || (resId == ViewIds.pen_erase_all_phone))
		{
			// The engine erases all strokes first; the rest of the branch only records and
			// restores which tool was active.
			EvInterface.getInterface().IInfraPenAllErase();

			// Checked in a fixed order: pen, highlighter and ruler (wide layout only), eraser,
			// lasso, panning. The first selected button wins, and null is passed when none is
			// selected.
			final RadioButton runAfter;

			// 어느 라디오버튼이 눌렀었는지 이전 상태를 저장
			if ( this.penDrawButton.isSelected() )
			{
				// isTablet picks between the tablet and phone ids, so the stored id matches a
				// branch of restoreButtonMode.
				this.lastSelectedButtonId = (DisplayUtil.isTablet(this.activity) == true) ? ViewIds.pen_draw_tablet : ViewIds.pen_draw_phone;
				runAfter = this.penDrawButton;
			}
			else if (DisplayUtil.isWideLayout(this.activity) && this.highlighterButton.isSelected() )
			{
				this.lastSelectedButtonId = ViewIds.pen_highlighter_phone;
				runAfter = this.highlighterButton;
			}
			else if (DisplayUtil.isWideLayout(this.activity) && this.rulerButton.isSelected())
			{
				this.lastSelectedButtonId = ViewIds.pen_ruler_phone;
				runAfter = this.rulerButton;
			}
			else if (this.eraseButton.isSelected())
			{
				this.lastSelectedButtonId = (DisplayUtil.isTablet(this.activity) == true) ? ViewIds.pen_erase_tablet : ViewIds.pen_erase_phone;
				runAfter = this.eraseButton;
			}
			else if (this.lassoButton.isSelected())
			{
				this.lastSelectedButtonId = (DisplayUtil.isTablet(this.activity) == true) ? ViewIds.pen_lasso_tablet : ViewIds.pen_lasso_phone;
				runAfter = this.lassoButton;
			}
			else if (this.panningButton.isSelected())
			{
				this.lastSelectedButtonId = (DisplayUtil.isTablet(this.activity) == true) ? ViewIds.pen_panning_tablet : ViewIds.pen_panning_phone;
				runAfter = this.panningButton;
			}
			else
			{
				runAfter = null;
			}
			// Selections are cleared at once, and SelectPanelViewRunnable gets the remembered
			// button after delayMillis.
			this.clearSelection();
			this.handler.postDelayed(new SelectPanelViewRunnable(this, runAfter), this.delayMillis);
		}
		// The toggle opens the panel, or closes it when open, as the action bar's pen button does.
		else if (resId == ViewIds.pen_toggle_button)
		{
			// The toggle's selected state decides the action: showPanel when it is not selected,
			// togglePenOptions when it is.
			if (!this.penToggleButton.isSelected())
				this.showPanel();
			else
				this.togglePenOptions();
		}
		else if (resId == ViewIds.pen_panning_tablet || resId == ViewIds.pen_panning_phone)
		{
			// 바로 Panning모드로 들어갈 때는 펜잉크 없어지도록 한다.
			EvInterface.getInterface().ISetPenMode(0, false);
			// 닙을 닫아준다.
			EvInterface.getInterface().ISetInfraPenDrawMode(0);
			// Pen mode 0 with false and draw mode 0 close the nib before the fragment is sent
			// eOnInfraPenDrawing with zero arguments and a single 0 payload.
			this.documentFragment.execute( EngineEvent.eOnInfraPenDrawing, 0, 0, 0, 0, new Object[] { 0 } );

			this.documentFragment.setToolMode(EditMode.PEN_PANNING);
			this.clearSelection();
			this.panningButton.setSelected(true);
		}
	}

	@Override
	public boolean onLongClick(View v) {

		// Returns true for every known button id after showing its tooltip, and false for any
		// other id so the default long-click handling can run.
		boolean result = true;
		this.activity.findViewById(ViewIds.pen_toolbar);

        int resId = v.getId();
        if (resId == ViewIds.pen_draw_tablet || resId == ViewIds.pen_draw_phone)
        {
            TooltipUtil.showTooltip(this.activity, this.penDrawButton, StringIds.tooltip_pen);
        }
		else if ( resId == ViewIds.pen_highlighter_phone )
		{
			TooltipUtil.showTooltip(this.activity, this.highlighterButton, StringIds.tooltip_highlighter);
		}
		else if ( resId == ViewIds.pen_ruler_phone )
		{
			TooltipUtil.showTooltip(this.activity, this.rulerButton, StringIds.tooltip_ruler);
		}
		else if ( resId == ViewIds.pen_option )
		{
			TooltipUtil.showTooltip(this.activity, this.optionButton, StringIds.tooltip_pen_option);
		}
        else if (resId == ViewIds.pen_lasso_tablet || resId == ViewIds.pen_lasso_phone)
        {
            TooltipUtil.showTooltip(this.activity, this.lassoButton, StringIds.tooltip_lasso);
        }
        else if (resId == ViewIds.pen_erase_tablet || resId == ViewIds.pen_erase_phone)
        {
            TooltipUtil.showTooltip(this.activity, this.eraseButton, StringIds.tooltip_eraser);
        }
        else if (resId == ViewIds.pen_erase_all_tablet || resId == ViewIds.pen_erase_all_phone)
        {
            TooltipUtil.showTooltip(this.activity, this.eraseAllButton, StringIds.tooltip_erase_all);
        }
        else if (resId == ViewIds.pen_panning_tablet || resId == ViewIds.pen_panning_phone)
        {
            TooltipUtil.showTooltip(this.activity, this.panningButton, StringIds.tooltip_panning);
        }
		else
			result = false;

		return result;
	}

}
