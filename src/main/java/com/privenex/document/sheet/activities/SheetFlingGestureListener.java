/*
 * Turns a horizontal fling on the formula panel into a page flip between three function
 * categories. A fling that qualifies toggles the fragment's flipped flag, moves formulaMode
 * forward or backward around the cycle, and reports the new mode through updateFormulaMode. It
 * then starts a pair of flip animations on the two formula views, both using the fragment's shared
 * animationListener. flipped, swipeToNext and formulaMode live on the fragment, so they carry over
 * from one fling to the next.
 */
package com.privenex.document.sheet.activities;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.privenex.polarisoffice.entbiz.R;

final class SheetFlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SheetEditorFragment fragment;

	SheetFlingGestureListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		boolean eventConsumed = false;

		super.onFling(e1, e2, velocityX, velocityY);

		// Both the horizontal speed and the horizontal distance must be over 50; a 40-pixel drag
		// is ignored at any speed, and the method returns false.
		if (Math.abs(velocityX) > 50 && Math.abs(e2.getX() - e1.getX()) > 50) {
			fragment.flipped = !fragment.flipped;

			// A right-to-left fling (start x greater than end x) moves forward: NUMBER to OPERATOR
			// to SIMBOL and back to NUMBER. Any other mode is left unchanged.
			if (e1.getX() > e2.getX()) {
				fragment.swipeToNext = true;

				if (fragment.formulaMode == SheetFunctionCategory.FX_NUMBER) {
					fragment.formulaMode = SheetFunctionCategory.FX_OPERATOR;
				}
				else if (fragment.formulaMode == SheetFunctionCategory.FX_OPERATOR) {
					fragment.formulaMode = SheetFunctionCategory.FX_SIMBOL;
				}
				else if (fragment.formulaMode == SheetFunctionCategory.FX_SIMBOL) {
					fragment.formulaMode = SheetFunctionCategory.FX_NUMBER;
				}
			}
			else {
				// A left-to-right fling moves backward around the same cycle, for example NUMBER
				// to SIMBOL.
				fragment.swipeToNext = false;

				if (fragment.formulaMode == SheetFunctionCategory.FX_NUMBER) {
					fragment.formulaMode = SheetFunctionCategory.FX_SIMBOL;
				}
				else if (fragment.formulaMode == SheetFunctionCategory.FX_OPERATOR) {
					fragment.formulaMode = SheetFunctionCategory.FX_NUMBER;
				}
				else if (fragment.formulaMode == SheetFunctionCategory.FX_SIMBOL) {
					fragment.formulaMode = SheetFunctionCategory.FX_OPERATOR;
				}
			}

			fragment.updateFormulaMode(fragment.formulaMode);

			Animation animFrontIn, animBackIn;

			if (fragment.swipeToNext) {
				animFrontIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.flip_next_in);
				animBackIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.flip_next_out);
			}
			else {
				animFrontIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.flip_prev_in);
				animBackIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.flip_prev_out);
			}

			animBackIn.setAnimationListener(fragment.animationListener);
			animFrontIn.setAnimationListener(fragment.animationListener);

			// When flipped is true, the first view plays the out animation and is hidden while the
			// second view plays the in animation and is shown. When it is false, the roles swap.
			if (fragment.flipped) {
				fragment.formulaViewFirst.startAnimation(animBackIn);
				fragment.formulaViewSecond.startAnimation(animFrontIn);

				fragment.formulaViewFirst.setVisibility(View.GONE);
				fragment.formulaViewSecond.setVisibility(View.VISIBLE);
			}
			else {
				fragment.formulaViewSecond.startAnimation(animBackIn);
				fragment.formulaViewFirst.startAnimation(animFrontIn);

				fragment.formulaViewSecond.setVisibility(View.GONE);
				fragment.formulaViewFirst.setVisibility(View.VISIBLE);
			}

			eventConsumed = true;
		}

		return eventConsumed;
	}
}
