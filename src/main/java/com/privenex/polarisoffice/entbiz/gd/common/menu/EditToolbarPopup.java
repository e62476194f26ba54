/*
 * Shows a floating strip of edit buttons as an Android PopupWindow beside the current selection or
 * object, or shows a larger ContextMenuPopup panel in its place. Subclasses decide whether showing
 * is allowed and prepare state. refresh() resets state, calls prepareShow(), sizes the panel
 * through measure() and collects button ids through addButton()/prepareButtons(). When
 * isReadyToShow() holds, layoutButtons() builds the buttons and places the strip with
 * computePointAroundAnchor() or the panel with computePointWithFallback(). show() hides first,
 * then posts a DeferredShowTask on the constructor's Handler, and dismiss()/hide() cancel that
 * post. anchorRect and visibleRect, set by setAnchorBounds(), are the screen-space inputs shared
 * by both placement methods.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.common.toast.ToastHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.document.toggle.MenuKind;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.docview.callback.EditPopupCallback;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public abstract class EditToolbarPopup extends PopupWindow implements EditPopupCallback, E.EV_DOCTYPE, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_BASE_TYPE, E.EV_EDIT_OBJECT_TYPE, E.EV_STATUS, E.EV_STATUS_EX {

	public Rect bounds = new Rect();
	/**
	 * Panel size that measure() returns during refresh(); layoutButtons() uses it to place the
	 * panel when there are no buttons.
	 */
	public AnchorPoint sizeInfo;
	/**
	 * Menu kind passed to measure() by refresh(); resetState() sets it back to 0.
	 */
	public int pendingKind = 0;
	public boolean deferred = false;
	/**
	 * While true, layoutButtons() sizes the popup but shows nothing; set by suspendUpdates() and
	 * cleared by resetState().
	 */
	private boolean suppressed;
	private boolean visibleFlag = false;
	/**
	 * Set by resetState(); while true, measure() asks the panel to lay out its menu even for kind
	 * 0.
	 */
	protected boolean dirty;
	/**
	 * 0 to 2 name the upper, middle and lower bands and 3 to 5 name the left, center and right
	 * columns used by the placement methods; -1 means none chosen.
	 */
	private final int MODE_NONE = -1;
	private final int MODE_ZERO = 0;
	private final int MODE_ONE = 1;
	private final int MODE_TWO = 2;
	private final int MODE_THREE = 3;
	private final int MODE_FOUR = 4;
	private final int MODE_FIVE = 5;
	Activity activity = null;
	EvBaseViewerFragment viewerFragment = null;
	ContextMenuPopup panel = null;
	/**
	 * Anchor bounds in screen coordinates, written by setAnchorBounds() and zeroed by
	 * resetState(). Both placement methods clamp this field in place to visibleRect, so the
	 * clamped values persist into later calls.
	 */
	Rect anchorRect = new Rect(0, 0, 0, 0);
	View anchorView = null;
	/**
	 * Global visible rectangle of anchorView as of the last successful setAnchorBounds();
	 * resetState() leaves it unchanged.
	 */
	Rect visibleRect = new Rect(0, 0, 0, 0);
	LinearLayout buttonContainer = null;
	HorizontalScrollView scrollView = null;
	FrameLayout rootLayout = null;
	int buttonCount = 0;
	/**
	 * When 1, and the object type is not 3, placement adds the caret origin's y as extra gap below
	 * the anchor; resetState() sets it back to 0.
	 */
	int layoutMode = 0;
	/**
	 * Holds at most ten ids in the order addButton() accepted them; buttonCount says how many are
	 * valid.
	 */
	int[] buttonIds = new int[10];
	Handler handler = null;
	protected ObjectEditOverlay documentState = null;
	Runnable showRunnable = null;
	/**
	 * Document type, read once in the constructor; used to choose between copy rules, showing or
	 * not after select-all, and panel focusability.
	 */
	int editMode = 0;

	/**
	 * Builds the view tree rootLayout > scrollView > buttonContainer, so a row wider than the
	 * popup scrolls horizontally inside it. The window stays non-focusable, so the document keeps
	 * keyboard focus, and rootLayout gets an OutsideTouchDismisser bound to this popup.
	 */
	public EditToolbarPopup(EvBaseViewerFragment viewerFragment, View anchor) {
		super(viewerFragment.getActivity());
		handler = new Handler();
		activity = viewerFragment.getActivity();
		this.viewerFragment = viewerFragment;
		editMode = this.viewerFragment.getDocumentConfig().getDocType();
		anchorView = anchor;

		setOutsideTouchable(true);
		setFocusable(false);

		scrollView = new HorizontalScrollView(activity);
		scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		buttonContainer = new LinearLayout(activity);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		buttonContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		buttonContainer.setGravity(Gravity.CENTER);

		rootLayout = new FrameLayout(activity);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOnTouchListener(new OutsideTouchDismisser(this));

		scrollView.addView(buttonContainer);
		scrollView.setBackgroundResource(android.R.color.transparent);
		setOutsideTouchable(true);
		rootLayout.addView(scrollView);

		// A null background leaves only the content views visible; the button drawables supply the
		// look.
		this.setBackgroundDrawable(null);
		this.setContentView(rootLayout);

		rootLayout.setContentDescription(" ");
		scrollView.setContentDescription(" ");
		buttonContainer.setContentDescription(" ");
	}

	/**
	 * Places the button strip. The visible area is split into three horizontal bands (above,
	 * across, below the anchor) and three vertical columns (left of, over, right of it), each
	 * inset by 6dp. The first band tall enough wins, in the order upper, lower, middle. Only if no
	 * band fits and all three columns are tall enough does it try left, right, then center.
	 * Example at 3x density (offset 18): visibleRect (0,0,1080,1800), anchor (100,500,500,700) and
	 * a 400x120 popup give upper = (18,18,1062,464). It fits, so y = 464-120 = 344 and x = 300-200
	 * = 100.
	 */
	private Point computePointAroundAnchor(int width, int height) {
		Point ret = new Point(0, 0);
		int offset = DisplayUtil.dipToPixelInt(activity, 6.0f);

		// Starting point centered in visibleRect; it survives only when a column is chosen (y is
		// then replaced) or when nothing fits (y becomes lower.top).
		ret.x = (visibleRect.left + visibleRect.right - width) / 2;
		ret.y = (visibleRect.top + visibleRect.bottom - height) / 2;

		// Clamping keeps the band and column arithmetic inside the visible area when the anchor is
		// partly scrolled off.
		if (anchorRect.left < visibleRect.left) {
			anchorRect.left = visibleRect.left;
		}
		if (anchorRect.top < visibleRect.top) {
			anchorRect.top = visibleRect.top;
		}
		if (anchorRect.right > visibleRect.right) {
			anchorRect.right = visibleRect.right;
		}
		if (anchorRect.bottom > visibleRect.bottom) {
			anchorRect.bottom = visibleRect.bottom;
		}

		Rect upper = new Rect();
		Rect middle = new Rect();
		Rect lower = new Rect();
		Rect left = new Rect();
		Rect center = new Rect();
		Rect right = new Rect();

		// For object type 3 the height of the text mark bounds is kept as an extra gap above and
		// below the anchor, so the strip does not cover that mark.
		if (documentState.getObjectType() == 3) {

			int caretHeight = documentState.getTextMarkState().bounds.height();
			upper.set(visibleRect.left + offset, visibleRect.top + offset,
					visibleRect.right - offset, anchorRect.top - caretHeight - offset);
			middle.set(visibleRect.left + offset, anchorRect.top + offset,
					visibleRect.right - offset, anchorRect.bottom - offset);
			lower.set(visibleRect.left + offset, anchorRect.bottom + caretHeight + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);

			left.set(visibleRect.left + offset, visibleRect.top + offset,
					anchorRect.left - offset, visibleRect.bottom - offset);
			center.set(anchorRect.left + offset, visibleRect.top + offset,
					anchorRect.right - offset, visibleRect.bottom - offset);
			right.set(anchorRect.right + offset, visibleRect.top + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);
		} else if (layoutMode == 1) {
			// Only the lower band is pushed down, by the caret origin's y; upper keeps just the
			// inset.
			Point p = documentState.getCaretState().origin;
			int caretOffset = p.y;
			upper.set(visibleRect.left + offset, visibleRect.top + offset,
					visibleRect.right - offset, anchorRect.top - offset);
			middle.set(visibleRect.left + offset, anchorRect.top + offset,
					visibleRect.right - offset, anchorRect.bottom - offset);
			lower.set(visibleRect.left + offset, anchorRect.bottom + caretOffset + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);

			left.set(visibleRect.left + offset, visibleRect.top + offset,
					anchorRect.left - offset, visibleRect.bottom - offset);
			center.set(anchorRect.left + offset, visibleRect.top + offset,
					anchorRect.right - offset, visibleRect.bottom - offset);
			right.set(anchorRect.right + offset, visibleRect.top + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);
		} else {

			// 회전 핸들까지의 거리만큼 여백을 더 둔다.
			int anchor_picture_height = 0;
			// The distance between handle points 5 and 9 is added to the top of middle and center
			// and taken from the bottom of upper and left. Points 3 and 4 apart give 5. It stays 0
			// when lastIndex is 0.
			if (documentState.getShapeState().lastIndex != 0) {
				double xx = (documentState.getShapeState().handlePoints[5].x - documentState.getShapeState().handlePoints[9].x) * (documentState.getShapeState().handlePoints[5].x - documentState.getShapeState().handlePoints[9].x);
				double yy = (documentState.getShapeState().handlePoints[5].y - documentState.getShapeState().handlePoints[9].y) * (documentState.getShapeState().handlePoints[5].y - documentState.getShapeState().handlePoints[9].y);
				anchor_picture_height = (int) Math.sqrt(xx + yy);
			}
			upper.set(visibleRect.left + offset, visibleRect.top + offset,
					visibleRect.right - offset, anchorRect.top - offset * 2 - anchor_picture_height);
			middle.set(visibleRect.left + offset, anchorRect.top + offset * 2 + anchor_picture_height,
					visibleRect.right - offset, anchorRect.bottom - offset * 2);
			lower.set(visibleRect.left + offset, anchorRect.bottom + offset * 2,
					visibleRect.right - offset, visibleRect.bottom - offset);

			left.set(visibleRect.left + offset, visibleRect.top + offset,
					anchorRect.left - offset * 2, visibleRect.bottom - offset - anchor_picture_height);
			center.set(anchorRect.left + offset * 2, visibleRect.top + offset + anchor_picture_height,
					anchorRect.right - offset * 2, visibleRect.bottom - offset);
			right.set(anchorRect.right + offset * 2, visibleRect.top + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);
		}

		// An inverted band or column is collapsed: upper and left to their start edge, middle and
		// center to their midpoint, right to its right edge. Zero height then fails any positive
		// popup height.
		if (upper.bottom < upper.top) {
			upper.bottom = upper.top;
		}

		if (middle.bottom < middle.top) {
			middle.bottom = middle.top = (middle.top + middle.bottom) / 2;
		}

		if (left.right < left.left) {
			left.right = left.left;
		}

		if (center.right < center.left) {
			center.right = center.left = (center.left + center.right) / 2;
		}

		if (right.left > right.right) {
			right.left = right.right;
		}
		int selected = -1;
		int orientation = -1;

		// If upper and lower both fail, reaching the last else means middle is tall enough,
		// because not all three bands failed.
		if (upper.height() < height && middle.height() < height && lower.height() < height) {
			if (left.height() >= height && center.height() >= height && right.height() >= height) {
				if (left.width() >= width && left.height() >= height) {
					orientation = MODE_THREE;
				} else if (right.width() >= width && right.height() >= height) {
					orientation = MODE_FIVE;
				} else if (center.width() >= width && center.height() >= height) {
					orientation = MODE_FOUR;
				}
			}
		} else if (upper.height() >= height) {
			selected = MODE_ZERO;
		} else if (lower.height() >= height) {
			selected = MODE_TWO;
		} else {
			selected = MODE_ONE;
		}

		if (selected != -1) {
			switch (selected) {
			case MODE_ZERO:
				ret.y = upper.bottom - height;
				break;
			case MODE_ONE:
				ret.y = (middle.top + middle.bottom - height) / 2;
				break;
			case MODE_TWO:
				ret.y = lower.top;
				break;
			default:
				break;
			}
			// Horizontally centered on the anchor, then clamped. The right-edge clamp runs last,
			// so it wins when the popup is wider than the space.
			ret.x = (anchorRect.left + anchorRect.right) / 2 - width / 2;

			if (ret.x < offset) {
				ret.x = offset;
			}

			if (ret.x + width > visibleRect.right - offset) {
				ret.x = visibleRect.right - offset - width;
			}

			// 개체 종류 18은 항상 lower 영역 상단에 표시
			if (documentState.getObjectType() == 18) {
				ret.y = lower.top;
			}

		} else if (orientation != -1) {
			switch (orientation) {
			case MODE_THREE:
				ret.x = left.right - width;
				break;
			case MODE_FOUR:
				ret.x = (center.left + center.right - width) / 2;
				break;
			case MODE_FIVE:
				ret.x = right.left;
				break;
			default:
				break;
			}

			// In column mode the strip is vertically centered on the anchor and clamped inside
			// visibleRect less the offset.
			ret.y = (anchorRect.top + anchorRect.bottom) / 2 - height / 2;

			if (ret.y < offset) {
				ret.y = offset;
			}

			if (ret.y + height > visibleRect.bottom - offset) {
				ret.y = visibleRect.bottom - offset - height;
			}
		} else {
			// Neither a band nor a column fits: the strip goes to the top of the lower band, with
			// x still centered in visibleRect.
			ret.y = lower.top;
		}

		return ret;
	}

	/**
	 * Places the context panel. It uses the same band split as computePointAroundAnchor() but
	 * without the handle margin. When no band fits, it picks a column by width instead of height,
	 * and may shrink the panel to the display.
	 */
	protected Point computePointWithFallback(final int argWidth, int argHeight) {
		Point ret = new Point(0, 0);
		int offset = DisplayUtil.dipToPixelInt(activity, 6.0f);
		int width = argWidth;
		int height = argHeight;

		ret.x = (visibleRect.left + visibleRect.right - width) / 2;
		ret.y = (visibleRect.top + visibleRect.bottom - height) / 2;

		if (anchorRect.left < visibleRect.left) {
			anchorRect.left = visibleRect.left;
		}
		if (anchorRect.top < visibleRect.top) {
			anchorRect.top = visibleRect.top;
		}
		if (anchorRect.right > visibleRect.right) {
			anchorRect.right = visibleRect.right;
		}
		if (anchorRect.bottom > visibleRect.bottom) {
			anchorRect.bottom = visibleRect.bottom;
		}

		Rect upper = new Rect();
		Rect middle = new Rect();
		Rect lower = new Rect();
		Rect left = new Rect();
		Rect center = new Rect();
		Rect right = new Rect();

		if (documentState.getObjectType() == 3) {
			int caretHeight = documentState.getTextMarkState().bounds.height();
			upper.set(visibleRect.left + offset, visibleRect.top + offset,
					visibleRect.right - offset, anchorRect.top - caretHeight - offset);
			middle.set(visibleRect.left + offset, anchorRect.top + offset,
					visibleRect.right - offset, anchorRect.bottom - offset);
			lower.set(visibleRect.left + offset, anchorRect.bottom + caretHeight + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);

			left.set(visibleRect.left + offset, visibleRect.top + offset,
					anchorRect.left - offset, visibleRect.bottom - offset);
			center.set(anchorRect.left + offset, visibleRect.top + offset,
					anchorRect.right - offset, visibleRect.bottom - offset);
			right.set(anchorRect.right + offset, visibleRect.top + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);
		} else if (layoutMode == 1) {
			Point p = documentState.getCaretState().origin;
			int caretOffset = p.y;
			upper.set(visibleRect.left + offset, visibleRect.top + offset,
					visibleRect.right - offset, anchorRect.top - offset);
			middle.set(visibleRect.left + offset, anchorRect.top + offset,
					visibleRect.right - offset, anchorRect.bottom - offset);
			lower.set(visibleRect.left + offset, anchorRect.bottom + caretOffset + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);

			left.set(visibleRect.left + offset, visibleRect.top + offset,
					anchorRect.left - offset, visibleRect.bottom - offset);
			center.set(anchorRect.left + offset, visibleRect.top + offset,
					anchorRect.right - offset, visibleRect.bottom - offset);
			right.set(anchorRect.right + offset, visibleRect.top + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);
		} else {
			upper.set(visibleRect.left + offset, visibleRect.top + offset,
					visibleRect.right - offset, anchorRect.top - offset * 2);
			middle.set(visibleRect.left + offset, anchorRect.top + offset * 2,
					visibleRect.right - offset, anchorRect.bottom - offset * 2);
			lower.set(visibleRect.left + offset, anchorRect.bottom + offset * 2,
					visibleRect.right - offset, visibleRect.bottom - offset);

			left.set(visibleRect.left + offset, visibleRect.top + offset,
					anchorRect.left - offset * 2, visibleRect.bottom - offset);
			center.set(anchorRect.left + offset * 2, visibleRect.top + offset,
					anchorRect.right - offset * 2, visibleRect.bottom - offset);
			right.set(anchorRect.right + offset * 2, visibleRect.top + offset,
					visibleRect.right - offset, visibleRect.bottom - offset);
		}

		if (upper.bottom < upper.top) {
			upper.bottom = upper.top;
		}

		if (middle.bottom < middle.top) {
			middle.bottom = middle.top = (middle.top + middle.bottom) / 2;
		}

		// Unlike the other bands, lower is clamped here; an inverted lower collapses to its bottom
		// edge.
		if (lower.top > lower.bottom) {
			lower.top = lower.bottom;
		}

		if (left.right < left.left) {
			left.right = left.left;
		}

		if (center.right < center.left) {
			center.right = center.left = (center.left + center.right) / 2;
		}

		if (right.left > right.right) {
			right.left = right.right;
		}

		int position = -1;

		// This empty branch leaves position at -1, which sends control to the column placement
		// below.
		if (upper.height() < height && middle.height() < height && lower.height() < height) {

		} else if (upper.height() >= height) {
			position = MODE_ZERO;
		} else if (lower.height() >= height) {
			position = MODE_TWO;
		} else {
			position = MODE_ONE;
		}

		if (position != -1) {
			switch (position) {

			case MODE_ZERO:
				ret.y = upper.bottom - height;
				break;
			case MODE_ONE:
				ret.y = (middle.top + middle.bottom - height) / 2;
				break;
			case MODE_TWO:
				ret.y = lower.top;
				break;
			default:
				break;
			}

			// Centered on the anchor using integer division of the sum, then clamped to the inset
			// margins.
			ret.x = (anchorRect.left + anchorRect.right - width) / 2;

			if (ret.x < offset) {
				ret.x = offset;
			}

			if (ret.x + width > visibleRect.right - offset) {
				ret.x = visibleRect.right - offset - width;
			}
		} else {
			int standard = -1;

			// Ties favour left, then right. When center is strictly widest it is kept, unless
			// the wider side column (right on a tie) is also wide enough for the panel.
			if (left.width() >= center.width()) {
				if (left.width() >= right.width()) {
					standard = MODE_THREE;
				} else {
					standard = MODE_FIVE;
				}
			} else if (right.width() >= center.width()) {
				standard = MODE_FIVE;
			} else {
				standard = MODE_FOUR;
				if (right.width() >= left.width()) {
					if (right.width() >= width) {
						standard = MODE_FIVE;
					}
				} else {
					if (left.width() >= width) {
						standard = MODE_THREE;
					}
				}
			}

			// Vertical limits here come from the default display's size, not from
			// visibleRect.bottom.
			Point displaySize = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
			int displayY = displaySize.y;
			int displayTop = visibleRect.top;

			// 화면보다 크면 패널 높이를 줄인다.
			if (height > displayY - displayTop - offset * 2) {
				height = displayY - displayTop - offset * 2;
				panel.setHeight(height);
			}

			// Vertically centered on the anchor, then kept between displayTop+offset and
			// displayY-offset; the lower clamp runs last.
			ret.y = (anchorRect.top + anchorRect.bottom - height) / 2;

			if (ret.y < displayTop + offset) {
				ret.y = displayTop + offset;
			}

			if (ret.y + height > displayY - offset) {
				ret.y = displayY - offset - height;
			}

			// Left: right-aligned to the left column, clamped at the left margin. Center: centered
			// in the center column, clamped at whichever side overflows. Right: left-aligned to
			// the right column, clamped at the right margin.
			switch (standard) {
			case MODE_THREE:
				ret.x = left.right - width;

				if (ret.x < visibleRect.left + offset) {
					ret.x = visibleRect.left + offset;
				}
				break;
			case MODE_FOUR:
				ret.x = (center.left + center.right - width) / 2;

				if (ret.x < visibleRect.left + offset) {
					ret.x = visibleRect.left + offset;
				} else if (ret.x + width > visibleRect.right - offset) {
					ret.x = visibleRect.right - offset - width;
				}
				break;
			case MODE_FIVE:
				ret.x = right.left;

				if (ret.x + width > visibleRect.right - offset) {
					ret.x = visibleRect.right - offset - width;
				}
				break;
			default:
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns the AnchorPoint as constructed unless dirty is set or kind is nonzero; then
	 * panel.showMenu() lays out the menu and the panel's width and height are copied in. In
	 * refresh() resetState() has just set dirty, so showMenu() always runs there.
	 */
	protected AnchorPoint measure(int kind) {
		AnchorPoint ret = new AnchorPoint(this);

		if (dirty || kind != 0) {
			panel.showMenu(documentState, kind);
			ret.width = panel.getWidth();
			ret.height = panel.getHeight();
		}
		return ret;
	}

	/*
	 * anchorView 기준 좌표(l, t, r, b)로 anchorRect를 설정하고, 보이는 영역과 겹치는지 반환한다.
	 */
	protected final boolean setAnchorBounds(int l, int t, int r, int b) {
		// getGlobalVisibleRect() fills offset with anchorView's screen origin. When it returns
		// false, neither anchorRect nor visibleRect changes and the result is false. The overlap
		// test is strict, so an anchor that only touches an edge of the visible area counts as not
		// visible.
		boolean ret = false;
		Rect visible = new Rect();
		Point offset = new Point();

		if (!anchorView.getGlobalVisibleRect(visible, offset)) {

		} else {
			anchorRect.left = offset.x + l;
			anchorRect.top = offset.y + t;
			anchorRect.right = offset.x + r;
			anchorRect.bottom = offset.y + b;
			visibleRect.set(visible);

			ret = anchorRect.right > visible.left
					&& anchorRect.left < visible.right
					&& anchorRect.top < visible.bottom
					&& anchorRect.bottom > visible.top;
		}

		return ret;
	}

	/**
	 * Appends an id to buttonIds unless policy or state filters it out; the order of calls is the
	 * order of buttons on screen.
	 */
	protected void addButton(int id) {

		// In read-only documents, id 1 is added only when
		// MdmVendorPolicy.isUndoAllowedInReadOnly() is true.
		if (viewerFragment.getDocumentConfig().isReadOnly() && !MdmVendorPolicy.isUndoAllowedInReadOnly() && id == 1) {
			return;
		}

		// 편집 기능 제한.
		if (MdmVendorPolicy.isEditBlocked() || !MdmVendorPolicy.isEditEnabled()) {
			if (id == 1 || id == 2 || id == 4 || id == 16) {
				return;
			}
		}
		if (!MdmVendorPolicy.isObjectMenuEnabled()) {
			if (id == 17 || id == 19 || id == 21) {
				return;
			}
		}

		if (!MdmVendorPolicy.isPictureMenuEnabled()) {
			if (id == 12 || id == 14) {
				return;
			}
		}

		if (id == 20) {
			if (!MdmVendorPolicy.isFinishMenuEnabled()) {
				return;
			}
		}

		// Id 18 is skipped when PlatformUtil.lacksBtFeature() reports true.
		if (id == 18 && PlatformUtil.lacksBtFeature()) {
			return;
		}

		// While the document is saving, ids 2, 3 and 4 are dropped.
		if (viewerFragment.getDocumentConfig().isSaving()) {
			switch (id) {
			case 2:
			case 3:
			case 4:
				return;
			}
		}

		// After ten ids, further ids are dropped with no error.
		if (buttonCount != 10) {
			buttonIds[buttonCount] = id;
			buttonCount += 1;
		}
	}

	/**
	 * Runs the action for a tapped button, then dismisses the strip; id 16 returns early instead.
	 */
	protected void onButtonClicked(int id) {
		// Other panels are closed first, except in read-only documents and for id 5, which opens
		// the panel itself.
		if (!viewerFragment.getDocumentConfig().isReadOnly() && id != 5) {
			dismissOtherPanels();
		}

		switch (id) {
		case 1:

			// checkClipboardPolicy() runs before the object-type test, so it runs even when
			// nothing else happens. For types 197 to 199 no edit runs, and a toast appears only
			// for one vendor constant.
			int objType = EvInterface.getInterface().IGetBWPGrapAttrInfo_Editor().eObjectType;
			MdmVendorPolicy.checkClipboardPolicy();
			// 197~199: smart art 개체
			if (objType == 197 || objType == 198 || objType == 199) {
				if (MdmVendor.AIRWATCH == MdmVendorPolicy.vendor) {
					ToastHelper.instance.showShortText(activity, "No copy/paste support for smart art");
				}
			} else {
				// In doc type 1, the copy runs only when bit 0x400000 of the edit-state flags is set.
				// Otherwise a toast is shown and nothing is copied.
				if (editMode == 1 && (PageNavigator.getInstance().getEditState().statusOp & 0x400000) == 0) {
					ToastHelper.instance.showShortText(activity, activity.getString(StringIds.undoUnavailable));
				} else {
					// Calls undo() on the navigator, then the onReset() hook for subclasses.
					PageNavigator.getInstance().undo();
					onReset();
				}
			}
			break;
		case 2:

			int objType2 = EvInterface.getInterface().IGetBWPGrapAttrInfo_Editor().eObjectType;
			MdmVendorPolicy.checkClipboardPolicy();
			if (objType2 == 197 || objType2 == 198 || objType2 == 199) {
				if (MdmVendor.AIRWATCH == MdmVendorPolicy.vendor) {
					ToastHelper.instance.showShortText(activity, "No copy/paste support for smart art");
				}
			} else {
				// Same rule as copy, but for cut, gated on bit 0x800000.
				if (editMode == 1 && (PageNavigator.getInstance().getEditState().statusOp & 0x800000) == 0) {
					ToastHelper.instance.showShortText(activity, activity.getString(StringIds.redoUnavailable));
				} else {
					// Calls redo() on the navigator, then openPanel(), which updates the caret
					// position.
					PageNavigator.getInstance().redo();
					openPanel();
				}
			}
			break;
		case 3:
			// Deletes the selection and falls through to the dismiss() after the switch.
			PageNavigator.getInstance().deleteSelection();
			break;
		// Hides the edit panel through an engine event and closes any action-bar popup. It then
		// shows the panel, if it has items, at the fallback point with the soft keyboard hidden.
		// The dismiss() after the switch closes only this strip; the panel stays, because only
		// hide() dismisses it.
		case 5:
			viewerFragment.execute(EngineEvent.eOnHideEditPanel, 0, 0, 0, 0, new Object[]{0});
			if (viewerFragment.getActionBar() != null) {
				viewerFragment.getActionBar().dismissPopup();
			}
			if (!(panel == null || panel.itemCount <= 0)) {
				Point point = computePointWithFallback(panel.getWidth(), panel.getHeight());
				View focus = activity.getCurrentFocus();
				if (focus != null) {
					InputMethodHelper.hideSoftInput(activity, focus.getWindowToken());
				}
				panel.showAtLocation(anchorView, Gravity.NO_GRAVITY, point.x, point.y);
			}
			break;
		// Returns early because refreshAfterAction() may post a show through show(), and a later
		// dismiss() would cancel that post.
		case 16:
			dismiss();
			refreshAfterAction();
			return;
		// Ids 17 and 21 both send engine command 15 with zero arguments.
		case 17:
		case 21:
			viewerFragment.onEngineCommand(15, 0, 0, 0, 0, 0);
			break;
		case 18:
			openUrl();
			break;
		default:
			viewerFragment.handleMenuEvent(id);
			break;
		}
		dismiss();
	}

	public abstract boolean canShowPanel();

	protected abstract void dismissOtherPanels();

	/**
	 * Cancels any pending deferred show and clears all button and anchor state through
	 * resetState(). It closes the window only if it is showing, then disables the inline menu kind
	 * in the edit history. The panel is left alone.
	 */
	@Override
	public void dismiss() {
		if (handler != null && showRunnable != null) {
			handler.removeCallbacks(showRunnable);
		}
		resetState();
		if (super.isShowing()) {
			super.dismiss();
		}
		viewerFragment.getEditHistory().disable(MenuKind.inline);
	}

	/**
	 * Moves whichever window is up, the panel first, to a freshly computed point with its current
	 * size unchanged; nothing moves unless isReadyToShow() returns true.
	 */
	@Override
	public final void updatePosition() {
		if (panel != null && panel.isShowing()) {
			if (isReadyToShow()) {
				int newWidth = panel.getWidth();
				int newHeight = panel.getHeight();
				Point pt = computePointWithFallback(newWidth, newHeight);
				panel.update(pt.x, pt.y, newWidth, newHeight);
			}
		} else if (super.isShowing() && isReadyToShow()) {
			int newWidth = getWidth();
			int newHeight = getHeight();
			Point pt = computePointAroundAnchor(newWidth, newHeight);
			update(pt.x, pt.y, newWidth, newHeight);
		}
	}

	/**
	 * Both placement methods read this state, and show() does nothing while it is null, so it must
	 * be set before showing.
	 */
	@Override
	public final void setDocumentState(ObjectEditOverlay state) {
		documentState = state;
	}

	@Override
	public final void setVisibleFlag(boolean flag) {
		this.visibleFlag = flag;
	}

	@Override
	public final boolean getVisibleFlag() {
		return visibleFlag;
	}

	/**
	 * Clears visibleFlag and hides both windows. If canShowPanel() allows it, it posts the
	 * deferred show task. The single task object is created once and reused; any earlier post is
	 * removed first, so at most one show is pending.
	 */
	@Override
	public final void show() {
		visibleFlag = false;

		if (!(anchorView == null || activity == null || documentState == null)) {
			hide();

			if (canShowPanel()) {
				if (showRunnable == null) {
					showRunnable = new DeferredShowTask(this);
					handler.post(showRunnable);
				} else {
					handler.removeCallbacks(showRunnable);
					handler.post(showRunnable);
				}
			}
		}
	}

	/**
	 * Also dismisses the panel, which dismiss() alone leaves up.
	 */
	@Override
	public final void hide() {
		dismiss();
		if (panel != null && panel.isShowing()) {
			panel.dismiss();
		}
	}

	/**
	 * The flag lasts only until the next resetState(), which refresh(), dismiss() and hide() all
	 * run.
	 */
	@Override
	public final void suspendUpdates() {
		if (showRunnable != null) {
			handler.removeCallbacks(showRunnable);
		}
		suppressed = true;
	}

	/**
	 * True if either the panel or the strip is up.
	 */
	@Override
	public boolean isShowing() {
		if (panel != null && panel.isShowing()) {
			return true;
		}
		return super.isShowing();
	}

	@Override
	public final void setDeferred() {
		deferred = true;
	}

	protected void openUrl() {
		HyperlinkInfo info = HyperlinkManager.getInstance().getLinkInfo();

		if (info == null || !info.use) {

		} else {
			String url = info.link;
			if (url.startsWith("HTTP") || url.startsWith("Http")) {
				url = url.replaceFirst("H(TTP|ttp)", "http");
			}
			HyperlinkManager.getInstance().openLink(activity, url);
		}
	}


	protected abstract boolean isReadyToShow();


	protected abstract void prepareShow();


	/**
	 * Asks the key input handler to update the caret position (both flags true), except in
	 * document type 2 or when there is no handler.
	 */
	protected void openPanel() {

		if (activity != null	               								// Activity가 valid함.
				&& viewerFragment.getDocumentConfig().getDocType() != 2
				&& viewerFragment.getBaseView().getKeyInputHandler() != null)
		{ 	viewerFragment.getBaseView().getKeyInputHandler().updateCaretPosition(true, true);
		}

	}


	/**
	 * Selects all through the navigator, then shows the popup again unless the document type is 5.
	 */
	protected void refreshAfterAction(){
		PageNavigator.getInstance().selectAll();

		if (editMode != 5) {
			show();
		}
	}

	/**
	 * Cancels any pending show, releases the panel and nulls the views, the activity, the state
	 * and the handler. After this, methods that read these fields can no longer be used on the
	 * popup.
	 */
	public void release() {
		if (showRunnable != null) {
			handler.removeCallbacks(showRunnable);
		}

		showRunnable = null;
		handler = null;

		if (panel != null)	{ panel.release();			}
		panel = null;

		if (scrollView != null)	{ scrollView.removeAllViews();	}
		if (rootLayout != null)	{ rootLayout.removeAllViews();	}
		activity = null;
		documentState = null;
		anchorView = null;
		buttonContainer = null;
		scrollView = null;
		rootLayout = null;
		visibleRect = null;
		buttonIds = null;
	}

	/**
	 * Appends id 5 after any ids already collected when not in mobile view mode and the panel has
	 * items; panel must not be null here. It returns whether at least one button is queued.
	 */
	public boolean prepareButtons() {
		
		if (!MobileViewControl.getInstance().isMobileViewMode()) {
			if (panel.itemCount != 0) {
				addButton(5);
			}
		}

		return buttonCount != 0;
	}

	/**
	 * The order matters. resetState() must run first, because it empties the button list and the
	 * container and sets dirty so that measure() lays out the panel. prepareShow() then runs
	 * before measure() and prepareButtons().
	 */
	public final void refresh() {
		if (canShowPanel()) {
			resetState();
			prepareShow();
			sizeInfo = measure(pendingKind);

			if(prepareButtons()){
				if(isReadyToShow()){
					layoutButtons();
				}
			}

		}
	}

	/**
	 * Returns without change when visibleRect is 0 by 0. Otherwise it creates one ImageView per
	 * queued id, using the id as its view id, and sizes the popup to the measured row. If not
	 * suppressed, it shows the strip, or the panel when there are no buttons.
	 */
	public final void layoutButtons() {
		
		int backupPanelWidth = sizeInfo.width;
		int backupPanelHeight = sizeInfo.height;
		Context context = anchorView.getContext();
		float accelerate = DisplayUtil.dipToPixel(context, 1.0f);
		int visibleWidth = visibleRect.width();
		int visibleHeight = visibleRect.height();
		
		if(visibleWidth == 0 && visibleHeight == 0){
			return;
		}

		ButtonClickListener clickListener = new ButtonClickListener(this);
		// The first button gets the start background, the last the end one and the rest the middle
		// one; a single button gets the single drawable, since it takes the i == 0 path.
		int startToggle = DrawableIds.toolbarBgFirst;
		final int middleToggle = DrawableIds.toolbarBgMiddle;
		int endToggle = DrawableIds.toolbarBgLast;
				
		// 버튼이 하나일경우 양쪽ICON을 표시해야한다.
		if(buttonCount ==1) {
			startToggle = DrawableIds.toolbarBgSingle;
		}

		for (int i = 0; i < buttonCount; ++i) {
			int toggleId = buttonIds[i];
			// Ids with no case below keep this default icon.
			int iconId = DrawableIds.toolbarIconUndo;
			
			switch(toggleId) {
				case 1: iconId = DrawableIds.toolbarIconCopy; break;
				case 2: iconId = DrawableIds.toolbarIconCut; break;
				case 3: iconId = DrawableIds.toolbarIconErase; break;
				case 4: iconId = DrawableIds.toolbarIconPaste; break;
				case 5: iconId = DrawableIds.toolbarIconMore; break;
				case 12: iconId = DrawableIds.toolbarIconAddNote; break;
				case 14: iconId = DrawableIds.toolbarIconErase; break;
				case 16: iconId = DrawableIds.toolbarIconSelectAll; break;
				case 17: iconId = DrawableIds.toolbarIconLink; break;
				case 18: iconId = DrawableIds.toolbarIconHyperlink; break;
				case 19: iconId = DrawableIds.toolbarIconOrder; break;
				case 20:	iconId = DrawableIds.toolbarIconAddBookmark; break;
				case 21: iconId = DrawableIds.toolbarIconRemove; break;
				case 100: iconId = DrawableIds.toolbarIconClearMark; break;
			}
			
			ImageView button = new ImageView(context);
			button.setId(buttonIds[i]);
			button.setImageResource(iconId);
			
			// Edit Popup 아이콘 접근성 설명
			int index = buttonIds[i];
			Resources resources = anchorView.getContext().getResources();
			// Ids without a case, such as 17 to 19 and 21, get an empty description.
			String contentDescription = "";
			switch(index)
			{
			case 1: contentDescription = resources.getString(StringIds.descCopy); break;
			case 2: contentDescription = resources.getString(StringIds.descCut); break;
			case 3: contentDescription = resources.getString(StringIds.descErase); break;
			case 4: contentDescription = resources.getString(StringIds.descPaste); break;
			case 5: contentDescription = resources.getString(StringIds.descMore); break;
			case 12: contentDescription = resources.getString(StringIds.descAddNote); break;
			case 14: contentDescription = resources.getString(StringIds.descErase); break;
			case 16: contentDescription = resources.getString(StringIds.descSelectAll); break;
			case 20: contentDescription = resources.getString(StringIds.descAddBookmark); break;
			case 100: contentDescription = resources.getString(StringIds.descClearMark); break;
			}
			button.setContentDescription(contentDescription);
			
			button.setClickable(true);	
			
			if( i == 0 ) {
				button.setBackgroundResource(startToggle);
			} else if( i == buttonCount-1) {
				button.setBackgroundResource(endToggle);
			} else {
				button.setBackgroundResource(middleToggle);
			}
						
			// 패널 버튼은 폭을 좁게 한다.
			if(buttonIds[i] == 5) {				
				button.setLayoutParams(new LinearLayout.LayoutParams((int) (47.33f * accelerate),
						(int) (40.0f * accelerate)));
			} else { 
				button.setLayoutParams(new LinearLayout.LayoutParams((int) (55.0f * accelerate),
						(int) (40.0f * accelerate)));
			}


			button.setOnClickListener(clickListener);
			buttonContainer.addView(button);
		}

		// Zero specs mean MeasureSpec.UNSPECIFIED, so the row reports its natural width with no
		// limit from the screen.
		buttonContainer.measure(0, 0);
		int actualWidth = buttonContainer.getMeasuredWidth();
		int actualHeight = buttonContainer.getMeasuredHeight();
		int newWidth = actualWidth + scrollView.getPaddingLeft() + scrollView.getPaddingRight();
		int newHeight = actualHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom();

		setWidth(newWidth);
		setHeight(newHeight);
		
		if (!suppressed) {
			final int popupGravity = Gravity.NO_GRAVITY;
			if (buttonCount > 0) {
				Point pt = computePointAroundAnchor(newWidth, newHeight);
				showAtLocation(anchorView, popupGravity, pt.x, pt.y);
			} else {
				if (editMode != 7) {
					panel.setFocusable(false);
				}
				Point pt = computePointWithFallback(backupPanelWidth, backupPanelHeight);
				panel.showAtLocation(anchorView, popupGravity, pt.x, pt.y);				
			}
			viewerFragment.getEditHistory().enable(MenuKind.inline);
		}
	}

	/**
	 * Clears suppression, layout mode, the anchor rect, queued buttons and their views, and the
	 * pending kind, and marks the panel for re-measuring; visibleRect keeps its last value.
	 */
	public final void resetState() {
		suppressed = false;
		layoutMode = 0;
		anchorRect.left = anchorRect.right = anchorRect.top = anchorRect.bottom = 0;
		buttonCount = 0;
		if(buttonContainer != null){
			buttonContainer.removeAllViews();
		}
		pendingKind = 0;
		dirty = true;
	}

	/**
	 * Hook run after the undo action of id 1; it does nothing here.
	 */
	protected void onReset() {
	}

	/**
	 * Passes straight to PopupWindow with the same arguments.
	 */
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
	}
}
