package com.privenex.document.slide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.base.CommonActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.dialog.EditDialogType;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionType;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.R;
import java.util.concurrent.TimeUnit;

/**
 * Slide-transition editor screen. It also serves as an action bar listener, a bitmap drawer and a
 * PPT editor listener for the engine.
 */
public class SlideTransitionActivity extends CommonActivity implements ActionBarListener, BitmapDrawer, EvListener.PptEditorListener {

	EvInterface evInterface = null;

	private ImageButton firstGroupIcon = null;
	private ImageButton toolButton2 = null;
	private ImageButton toolButton3 = null;
	private ImageButton toolButton4 = null;
	private ImageButton toolButton5 = null;
	private ImageButton toolButton6 = null;
	private ImageButton toolButton7 = null;
	private ImageButton toolButton8 = null;
	private ImageButton previewImageButton = null;
	private ImageButton toolButton10 = null;
	private ImageButton toolButton11 = null;
	private ImageButton toolButton12 = null;
	private ImageButton secondGroupIcon = null;
	private ImageButton toolButton14 = null;
	private ImageButton toolButton15 = null;
	private ImageButton toolButton16 = null;
	private ImageButton toolButton17 = null;
	private ImageButton toolButton18 = null;
	private ImageButton toolButton19 = null;
	private ImageButton toolButton20 = null;
	private ImageButton toolButton21 = null;
	private ImageButton toolButton22 = null;
	private ImageButton toolButton23 = null;
	private ImageButton toolButton24 = null;
	private ImageButton toolButton25 = null;
	private ImageButton toolButton26 = null;
	private ImageButton toolButton27 = null;
	private ImageButton toolButton28 = null;
	private ImageButton toolButton29 = null;
	private ImageButton toolButton30 = null;
	private ImageButton toolButton31 = null;
	private ImageButton toolButton32 = null;
	private ImageButton toolButton33 = null;
	private ImageButton toolButton34 = null;
	private ImageButton toolButton35 = null;
	private ImageButton toolButton36 = null;
	private ImageButton toolButton37 = null;
	private ImageButton toolButton38 = null;
	private ImageButton toolButton39 = null;
	private ImageButton toolButton40 = null;
	private ImageButton thirdGroupIcon = null;
	private ImageButton toolButton42 = null;
	private ImageButton toolButton43 = null;
	private ImageButton toolButton44 = null;
	private ImageButton toolButton45 = null;
	private ImageButton toolButton46 = null;
	private ImageButton toolButton47 = null;
	private ImageButton toolButton48 = null;

	private ImageButton toolButton49 = null;
	private ImageButton toolButton50 = null;
	private ImageButton toolButton51 = null;
	private ImageButton toolButton52 = null;
	private ImageButton toolButton53 = null;
	private ImageButton toolButton54 = null;
	private ImageButton toolButton55 = null;
	private ImageButton toolButton56 = null;
	private ImageButton toolButton57 = null;
	private ImageButton toolButton58 = null;
	private ImageButton toolButton59 = null;
	private ImageButton toolButton60 = null;
	private ImageButton toolButton61 = null;
	private ImageButton toolButton62 = null;
	private ImageButton toolButton63 = null;
	private ImageButton toolButton64 = null;
	private ImageButton toolButton65 = null;
	private ImageButton toolButton66 = null;
	private ImageButton toolButton67 = null;
	private ImageButton toolButton68 = null;
	private ImageButton toolButton69 = null;
	private ImageButton toolButton70 = null;
	private ImageButton toolButton71 = null;
	private ImageButton toolButton72 = null;
	private ImageButton toolButton73 = null;
	private ImageButton toolButton74 = null;
	private ImageButton toolButton75 = null;
	private ImageButton toolButton76 = null;
	private ImageButton toolButton77 = null;
	private ImageButton toolButton78 = null;
	private ImageButton toolButton79 = null;
	private ImageButton toolButton80 = null;
	private ImageButton toolButton81 = null;
	private ImageButton toolButton82 = null;
	private ImageButton toolButton83 = null;
	private ImageButton toolButton84 = null;
	private ImageButton toolButton85 = null;
	private ImageButton toolButton86 = null;
	private ImageButton toolButton87 = null;
	private ImageButton toolButton88 = null;
	private ImageButton toolButton89 = null;
	private ImageButton toolButton90 = null;
	private ImageButton toolButton91 = null;
	private ImageButton toolButton92 = null;
	private ImageButton toolButton93 = null;
	private ImageButton toolButton94 = null;
	private ImageButton toolButton95 = null;
	private ImageButton toolButton96 = null;
	private ImageButton toolButton97 = null;
	private ImageButton toolButton98 = null;
	private ImageButton toolButton99 = null;
	private ImageButton toolButton100 = null;
	private ImageButton toolButton101 = null;
	private ImageButton toolButton102 = null;
	private ImageButton toolButton103 = null;
	private ImageButton toolButton104 = null;
	private ImageButton toolButton105 = null;
	private ImageButton toolButton106 = null;
	private ImageButton toolButton107 = null;
	private ImageButton toolButton108 = null;
	private ImageButton toolButton109 = null;
	private ImageButton toolButton110 = null;
	private ImageButton toolButton111 = null;
	private ImageButton toolButton112 = null;
	private ImageButton toolButton113 = null;
	private ImageButton toolButton114 = null;
	private ImageButton toolButton115 = null;
	private ImageButton toolButton116 = null;
	private ImageButton toolButton117 = null;
	private ImageButton toolButton118 = null;
	private ImageButton toolButton119 = null;
	private ImageButton toolButton120 = null;
	private ImageButton toolButton121 = null;
	private ImageButton toolButton122 = null;
	private ImageButton toolButton123 = null;
	private ImageButton toolButton124 = null;
	private ImageButton toolButton125 = null;
	private ImageButton toolButton126 = null;
	private ImageButton toolButton127 = null;
	private ImageButton toolButton128 = null;
	private ImageButton toolButton129 = null;
	private ImageButton toolButton130 = null;
	private ImageButton toolButton131 = null;
	private ImageButton toolButton132 = null;
	private ImageButton toolButton133 = null;
	private ImageButton toolButton134 = null;
	private ImageButton toolButton135 = null;
	private ImageButton toolButton136 = null;
	private ImageButton toolButton137 = null;
	private ImageButton toolButton138 = null;
	private ImageButton toolButton139 = null;
	private ImageButton toolButton140 = null;
	private ImageButton toolButton141 = null;
	private ImageButton toolButton142 = null;
	private ImageButton toolButton143 = null;
	private ImageButton toolButton144 = null;
	private ImageButton toolButton145 = null;
	private ImageButton toolButton146 = null;
	private ImageButton toolButton147 = null;

	private Button firstGroupButton = null;
	private Button effectTabButton = null;
	private Button motionTabButton = null;

	/**
	 * The ordinal of this value is used to index speedIds. Reordering the TransitionType constants
	 * changes which button and option layout a type maps to. NONE and ETC are handled separately
	 * and never index the table.
	 */
	TransitionType transitionType = TransitionType.NONE;
	/**
	 * Volatile so that a write from one thread is seen by another without locking. It stays true
	 * until an enabling sync goes out.
	 */
	volatile boolean slideGlSyncPending = false;
	private SlideSizeListener transitionHelper;

	/**
	 * Forwards the GL sync state to the engine only while a sync is pending. Disabling leaves the
	 * flag set, so a later enable call still reaches the engine. Only an enable clears it, so each
	 * pending sync ends with exactly one enable.
	 */
	final void syncGlSlide(boolean enable) {
		DebugLog.trace();
		if (slideGlSyncPending) {
			evInterface.ISetPPTSlideGLSync(enable);
			if (enable) {
				slideGlSyncPending = false;
			}
		}
	}

	/**
	 * Clears all 47 group buttons, then selects exactly one of them. With ETC, none is selected.
	 */
	private void resetToolbarSelection() {
		firstGroupIcon.setSelected(false);
		toolButton2.setSelected(false);
		toolButton3.setSelected(false);
		toolButton4.setSelected(false);
		toolButton5.setSelected(false);
		toolButton6.setSelected(false);
		toolButton7.setSelected(false);
		toolButton8.setSelected(false);
		previewImageButton.setSelected(false);
		toolButton10.setSelected(false);
		toolButton11.setSelected(false);
		toolButton12.setSelected(false);
		secondGroupIcon.setSelected(false);
		toolButton14.setSelected(false);
		toolButton15.setSelected(false);
		toolButton16.setSelected(false);
		toolButton17.setSelected(false);
		toolButton18.setSelected(false);
		toolButton19.setSelected(false);
		toolButton20.setSelected(false);
		toolButton21.setSelected(false);
		toolButton22.setSelected(false);
		toolButton23.setSelected(false);
		toolButton24.setSelected(false);
		toolButton25.setSelected(false);
		toolButton26.setSelected(false);
		toolButton27.setSelected(false);
		toolButton28.setSelected(false);
		toolButton29.setSelected(false);
		toolButton30.setSelected(false);
		toolButton31.setSelected(false);
		toolButton32.setSelected(false);
		toolButton33.setSelected(false);
		toolButton34.setSelected(false);
		toolButton35.setSelected(false);
		toolButton36.setSelected(false);
		toolButton37.setSelected(false);
		toolButton38.setSelected(false);
		toolButton39.setSelected(false);
		toolButton40.setSelected(false);
		thirdGroupIcon.setSelected(false);
		toolButton42.setSelected(false);
		toolButton43.setSelected(false);
		toolButton44.setSelected(false);
		toolButton45.setSelected(false);
		toolButton46.setSelected(false);
		toolButton47.setSelected(false);
		toolButton48.setSelected(false);

		// With no transition, the group icon follows the selected tab. If no tab is selected, it
		// falls back to the first group.
		if (transitionType == TransitionType.NONE) {
			if (firstGroupButton.isSelected()) {
				firstGroupIcon.setSelected(true);
			} else if (effectTabButton.isSelected()) {
				secondGroupIcon.setSelected(true);
			} else if (motionTabButton.isSelected()) {
				thirdGroupIcon.setSelected(true);
			} else {
				firstGroupIcon.setSelected(true);
			}
		} else if (transitionType != TransitionType.ETC) {
			// speedIds must have an entry for every ordinal that can reach here. That is every
			// constant except NONE and ETC. The id must belong to an ImageButton in the current
			// layout, or the cast fails.
			ImageButton imageButton = (ImageButton) findViewById(speedIds[transitionType.ordinal()]);
			imageButton.setSelected(true);
			// Requesting focus moves focus onto the highlighted effect as well as marking it
			// selected.
			imageButton.requestFocus();
		}
	}

	/**
	 * Clears the selected state of every side button, in groups of four as they are laid out.
	 * Nothing is reselected here.
	 */
	private void clearSideSelections() {
		toolButton49.setSelected(false);
		toolButton50.setSelected(false);
		toolButton51.setSelected(false);
		toolButton52.setSelected(false);
		
		toolButton53.setSelected(false);
		toolButton54.setSelected(false);
		toolButton55.setSelected(false);
		toolButton56.setSelected(false);
		
		toolButton57.setSelected(false);
		toolButton58.setSelected(false);
		toolButton59.setSelected(false);
		toolButton60.setSelected(false);
		
		toolButton61.setSelected(false);
		toolButton62.setSelected(false);
		toolButton63.setSelected(false);
		toolButton64.setSelected(false);
		
		toolButton65.setSelected(false);
		toolButton66.setSelected(false);
		toolButton67.setSelected(false);
		toolButton68.setSelected(false);
		
		toolButton69.setSelected(false);
		toolButton70.setSelected(false);
		toolButton71.setSelected(false);
		toolButton72.setSelected(false);
		
		toolButton73.setSelected(false);
		toolButton74.setSelected(false);
		toolButton75.setSelected(false);
		toolButton76.setSelected(false);
		
		toolButton77.setSelected(false);
		toolButton78.setSelected(false);
		toolButton79.setSelected(false);
		toolButton80.setSelected(false);
		
		toolButton81.setSelected(false);
		toolButton82.setSelected(false);
		toolButton83.setSelected(false);
		toolButton84.setSelected(false);
		
		toolButton85.setSelected(false);
		toolButton86.setSelected(false);
		toolButton87.setSelected(false);
		toolButton88.setSelected(false);
		
		toolButton89.setSelected(false);
		toolButton90.setSelected(false);
		toolButton91.setSelected(false);
		toolButton92.setSelected(false);
		
		toolButton93.setSelected(false);
		toolButton94.setSelected(false);
		toolButton95.setSelected(false);
		toolButton96.setSelected(false);
		
		toolButton97.setSelected(false);
		toolButton98.setSelected(false);
		toolButton99.setSelected(false);
		toolButton100.setSelected(false);
		
		toolButton101.setSelected(false);
		toolButton102.setSelected(false);
		toolButton103.setSelected(false);
		toolButton104.setSelected(false);
		
		toolButton105.setSelected(false);
		toolButton106.setSelected(false);
		toolButton107.setSelected(false);
		toolButton108.setSelected(false);
		
		toolButton109.setSelected(false);
		toolButton110.setSelected(false);
		toolButton111.setSelected(false);
		toolButton112.setSelected(false);
		
		toolButton113.setSelected(false);
		toolButton114.setSelected(false);
		toolButton115.setSelected(false);
		toolButton116.setSelected(false);
		
		toolButton117.setSelected(false);
		toolButton118.setSelected(false);
		toolButton119.setSelected(false);
		toolButton120.setSelected(false);
		
		toolButton121.setSelected(false);
		toolButton122.setSelected(false);
		toolButton123.setSelected(false);
		toolButton124.setSelected(false);
		
		toolButton125.setSelected(false);
		toolButton126.setSelected(false);
		toolButton127.setSelected(false);
		toolButton128.setSelected(false);
		
		toolButton129.setSelected(false);
		toolButton130.setSelected(false);
		toolButton131.setSelected(false);
		toolButton132.setSelected(false);
		
		toolButton133.setSelected(false);
		toolButton134.setSelected(false);
		toolButton135.setSelected(false);
		toolButton136.setSelected(false);
		
		toolButton137.setSelected(false);
		toolButton138.setSelected(false);
		toolButton139.setSelected(false);
		toolButton140.setSelected(false);
		
		toolButton141.setSelected(false);
		toolButton142.setSelected(false);
		toolButton143.setSelected(false);
		toolButton144.setSelected(false);
		
		toolButton145.setSelected(false);
		toolButton146.setSelected(false);
		toolButton147.setSelected(false);

		toolButton148.setSelected(false);
		toolButton149.setSelected(false);
		toolButton150.setSelected(false);
		toolButton151.setSelected(false);

		toolButton152.setSelected(false);
		toolButton153.setSelected(false);
		toolButton154.setSelected(false);
		toolButton155.setSelected(false);

		toolButton156.setSelected(false);
		toolButton157.setSelected(false);
		toolButton158.setSelected(false);
		toolButton159.setSelected(false);

		toolButton160.setSelected(false);
		toolButton161.setSelected(false);
		toolButton162.setSelected(false);
		toolButton163.setSelected(false);

		toolButton164.setSelected(false);
		toolButton165.setSelected(false);
		toolButton166.setSelected(false);
		toolButton167.setSelected(false);

		toolButton168.setSelected(false);
		toolButton169.setSelected(false);
		toolButton170.setSelected(false);

		toolButton171.setSelected(false);
		toolButton172.setSelected(false);
		toolButton173.setSelected(false);
		toolButton174.setSelected(false);

		toolButton175.setSelected(false);
		toolButton176.setSelected(false);
		toolButton177.setSelected(false);
		toolButton178.setSelected(false);
		toolButton179.setSelected(false);
	}
	
	/**
	 * Page numbers are 1-based. Previous is hidden on page 1 and next on page pageCount. A
	 * one-page document hides both. For example, with pageCount 5, page 1 shows only next, page 3
	 * shows both, and page 5 shows only previous.
	 */
	final void updatePageControls() {
		final int pageNumber = EvInterface.getInterface().IGetConfig().nCurPage;
		boolean prevVisible = pageNumber != 1;
		boolean nextVisible = pageNumber != pageCount;
		// setVisibility is called only when the value actually changes. This avoids relayout on
		// every call.
		if (nextPageButton.getVisibility() != (nextVisible ? View.VISIBLE : View.GONE)) {
			nextPageButton.setVisibility(nextVisible ? View.VISIBLE : View.GONE);
		}
		if (prevPageButton.getVisibility() != (prevVisible ? View.VISIBLE : View.GONE)) {
			prevPageButton.setVisibility(prevVisible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * GL sync is turned off before the engine event and the handler messages are sent. Because it
	 * was turned off rather than on, a pending sync stays pending for the next enable. The two
	 * messages are queued in this order, 7 before 5.
	 */
	private void resetTransitionState() {
		syncGlSlide(false);
		SlideApi.getInstance().sendEvent(5, currentPage, -1);
		handler.sendEmptyMessage(7);
		handler.sendEmptyMessage(5);
	}

	/**
	 * Exactly one option layout ends up visible, chosen from the current transition's button id.
	 * If the id matches no layout, or the type is ETC, the whole option panel is hidden instead.
	 */
	private void showSelectedTransitionLayout() {
		optionPanel.setVisibility(View.VISIBLE);

		// Every layout is hidden first so that a layout shown for an earlier transition does not
		// stay visible.
		optionLayout1.setVisibility(View.GONE);
		optionLayout2.setVisibility(View.GONE);
		optionLayout3.setVisibility(View.GONE);
		optionLayout4.setVisibility(View.GONE);
		optionLayout5.setVisibility(View.GONE);
		optionLayout6.setVisibility(View.GONE);
		optionLayout7.setVisibility(View.GONE);
		optionLayout8.setVisibility(View.GONE);
		optionLayout9.setVisibility(View.GONE);
		optionLayout10.setVisibility(View.GONE);
		optionLayout11.setVisibility(View.GONE);
		optionLayout12.setVisibility(View.GONE);
		optionLayout13.setVisibility(View.GONE);
		optionLayout14.setVisibility(View.GONE);
		optionLayout15.setVisibility(View.GONE);
		optionLayout16.setVisibility(View.GONE);
		optionLayout17.setVisibility(View.GONE);
		optionLayout18.setVisibility(View.GONE);
		optionLayout19.setVisibility(View.GONE);
		optionLayout20.setVisibility(View.GONE);
		optionLayout21.setVisibility(View.GONE);
		optionLayout22.setVisibility(View.GONE);
		optionLayout23.setVisibility(View.GONE);
		optionLayout24.setVisibility(View.GONE);
		optionLayout25.setVisibility(View.GONE);
		optionLayout26.setVisibility(View.GONE);
		optionLayout27.setVisibility(View.GONE);
		optionLayout28.setVisibility(View.GONE);
		optionLayout29.setVisibility(View.GONE);
		optionLayout30.setVisibility(View.GONE);
		optionLayout31.setVisibility(View.GONE);
		optionLayout32.setVisibility(View.GONE);
		optionLayout33.setVisibility(View.GONE);
		optionLayout34.setVisibility(View.GONE);
		optionLayout35.setVisibility(View.GONE);
		optionLayout36.setVisibility(View.GONE);
		optionLayout37.setVisibility(View.GONE);
		optionLayout38.setVisibility(View.GONE);
		
		LinearLayout curLayout = null;
		if (transitionType != TransitionType.ETC) {
			boolean hideOptions = false;
			// ETC is excluded above, and NONE is not excluded. So speedIds must also hold an entry
			// for NONE's ordinal, or this lookup fails.
			final int buttonId = speedIds[transitionType.ordinal()];
			if (buttonId == R.id.transition_button_1) {
				optionLayout1.setVisibility(View.VISIBLE);
				curLayout = optionLayout1;
			} else if (buttonId == R.id.transition_button_2) {
				optionLayout2.setVisibility(View.VISIBLE);
				curLayout = optionLayout2;
			} else if (buttonId == R.id.transition_button_3) {
				optionLayout3.setVisibility(View.VISIBLE);
				curLayout = optionLayout3;
			} else if (buttonId == R.id.transition_button_4) {
				optionLayout4.setVisibility(View.VISIBLE);
				curLayout = optionLayout4;
			} else if (buttonId == R.id.transition_button_5) {
				optionLayout5.setVisibility(View.VISIBLE);
				curLayout = optionLayout5;
			} else if (buttonId == R.id.transition_button_6) {
				optionLayout6.setVisibility(View.VISIBLE);
				curLayout = optionLayout6;
			} else if (buttonId == R.id.transition_button_7) {
				optionLayout7.setVisibility(View.VISIBLE);
				curLayout = optionLayout7;
			} else if (buttonId == R.id.transition_button_8) {
				optionLayout8.setVisibility(View.VISIBLE);
				curLayout = optionLayout8;
			} else if (buttonId == R.id.transition_button_9) {
				optionLayout9.setVisibility(View.VISIBLE);
				curLayout = optionLayout9;
			} else if (buttonId == R.id.transition_button_10) {
				optionLayout10.setVisibility(View.VISIBLE);
				curLayout = optionLayout10;
			} else if (buttonId == R.id.transition_button_11) {
				optionLayout11.setVisibility(View.VISIBLE);
				curLayout = optionLayout11;
			} else if (buttonId == R.id.transition_button_12) {
				optionLayout12.setVisibility(View.VISIBLE);
				curLayout = optionLayout12;
			} else if (buttonId == R.id.transition_button_13) {
				optionLayout13.setVisibility(View.VISIBLE);
				curLayout = optionLayout13;
			} else if (buttonId == R.id.transition_button_14) {
				optionLayout14.setVisibility(View.VISIBLE);
				curLayout = optionLayout14;
			} else if (buttonId == R.id.transition_button_15) {
				optionLayout15.setVisibility(View.VISIBLE);
				curLayout = optionLayout15;
			} else if (buttonId == R.id.transition_button_16) {
				optionLayout16.setVisibility(View.VISIBLE);
				curLayout = optionLayout16;
			} else if (buttonId == R.id.transition_button_17) {
				optionLayout17.setVisibility(View.VISIBLE);
				curLayout = optionLayout17;
			} else if (buttonId == R.id.transition_button_18) {
				optionLayout18.setVisibility(View.VISIBLE);
				curLayout = optionLayout18;
			} else if (buttonId == R.id.transition_button_19) {
				optionLayout19.setVisibility(View.VISIBLE);
				curLayout = optionLayout19;
			} else if (buttonId == R.id.transition_button_20) {
				optionLayout20.setVisibility(View.VISIBLE);
				curLayout = optionLayout20;
			} else if (buttonId == R.id.transition_button_21) {
				optionLayout21.setVisibility(View.VISIBLE);
				curLayout = optionLayout21;
			} else if (buttonId == R.id.transition_button_22) {
				optionLayout22.setVisibility(View.VISIBLE);
				curLayout = optionLayout22;
			} else if (buttonId == R.id.transition_button_23) {
				optionLayout23.setVisibility(View.VISIBLE);
				curLayout = optionLayout23;
			} else if (buttonId == R.id.transition_button_24) {
				optionLayout24.setVisibility(View.VISIBLE);
				curLayout = optionLayout24;
			} else if (buttonId == R.id.transition_button_25) {
				optionLayout25.setVisibility(View.VISIBLE);
				curLayout = optionLayout25;
			} else if (buttonId == R.id.transition_button_26) {
				optionLayout26.setVisibility(View.VISIBLE);
				curLayout = optionLayout26;
			} else if (buttonId == R.id.transition_button_27) {
				optionLayout27.setVisibility(View.VISIBLE);
				curLayout = optionLayout27;
			} else if (buttonId == R.id.transition_button_28) {
				optionLayout28.setVisibility(View.VISIBLE);
				curLayout = optionLayout28;
			} else if (buttonId == R.id.transition_button_29) {
				optionLayout29.setVisibility(View.VISIBLE);
				curLayout = optionLayout29;
			} else if (buttonId == R.id.transition_button_30) {
				optionLayout30.setVisibility(View.VISIBLE);
				curLayout = optionLayout30;
			} else if (buttonId == R.id.transition_button_31) {
				optionLayout31.setVisibility(View.VISIBLE);
				curLayout = optionLayout31;
			} else if (buttonId == R.id.transition_button_32) {
				optionLayout32.setVisibility(View.VISIBLE);
				curLayout = optionLayout32;
			} else if (buttonId == R.id.transition_button_33) {
				optionLayout33.setVisibility(View.VISIBLE);
				curLayout = optionLayout33;
			} else if (buttonId == R.id.transition_button_34) {
				optionLayout34.setVisibility(View.VISIBLE);
				curLayout = optionLayout34;
			} else if (buttonId == R.id.transition_button_35) {
				optionLayout35.setVisibility(View.VISIBLE);
				curLayout = optionLayout35;
			} else if (buttonId == R.id.transition_button_36) {
				optionLayout36.setVisibility(View.VISIBLE);
				curLayout = optionLayout36;
			} else if (buttonId == R.id.transition_button_37) {
				optionLayout37.setVisibility(View.VISIBLE);
				curLayout = optionLayout37;
			} else if (buttonId == R.id.transition_button_38) {
				optionLayout38.setVisibility(View.VISIBLE);
				curLayout = optionLayout38;
			} else {
				optionPanel.setVisibility(View.GONE);
				hideOptions = true;
			}

			if (!hideOptions) {
				// The first selected child becomes selectedEffectView. If no child is selected,
				// selectedEffectView keeps its previous value.
				for (int i = 0; i < curLayout.getChildCount(); i++) {
					if (curLayout.getChildAt(i).isSelected()) {
						selectedEffectView = curLayout.getChildAt(i);
						return;
					}
				}
			}
		} else {
			optionPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Formats advanceTimeValue (milliseconds) as minutes within the hour, seconds within the
	 * minute, and hundredths of a second. Whole hours are dropped. Examples: 65,430 ms gives "01 :
	 * 05 : 43", and 3,725,000 ms (62 min 5 s) gives "02 : 05 : 00". Integer division truncates, so
	 * 999 ms shows as 99 hundredths.
	 */
	final void updateTimerText() {
		String timeText = String.format(
				"%02d : %02d : %02d",
				TimeUnit.MILLISECONDS.toMinutes(advanceTimeValue)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(advanceTimeValue)),
				TimeUnit.MILLISECONDS.toSeconds(advanceTimeValue)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(advanceTimeValue)),
				(TimeUnit.MILLISECONDS.toMillis(advanceTimeValue)
						- TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(advanceTimeValue))) / 10);
		// The formatted time is shown as this button's label.
		cancelButton.setText(timeText);
	}

	/**
	 * The dialog starts from the current advance time. Its result comes back through
	 * timeDialogHandler, not through a return value.
	 */
	private void showTransitionTimeDialog() {
		onDialog(EditDialogType.SLIDE_TRANSITION_TIME, advanceTimeValue, timeDialogHandler);
	}

	/**
	 * Posting to headerText runs the page-number update on the UI thread after the current
	 * message. This makes the method callable from other threads.
	 */
	final void postUiUpdate() {
		headerText.post(new PageNumberUpdateTask(this));
	}

	/**
	 * finishStarted makes this run at most once, so repeated back or close events do not pause or
	 * finish twice.
	 */
	private void finishSafely() {
		if (!finishStarted) {
			finishStarted = true;
			// System.gc() is only a request. The VM may ignore it.
			System.gc();
			// The slide show surface is paused before the activity finishes.
			slideShowSurfaceView.pause();
			if (glSurfaceView != null) {
				// The render-size task is queued on the GL thread, and the calling thread then
				// waits 500 ms to give it a chance to run before finish. Finish is not delayed
				// when there is no GL surface.
				glSurfaceView.queueEvent(new RenderSizeTask(this));
				try {
					// An interrupt cuts the wait short, but finish still runs.
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
			super.finish();
		}
	}
}
