/*
 * Dispatches font-effect messages to ParagraphApi. msg.what picks the command group, arg1 picks
 * the button (1-based) and arg2 == 1 means the button was turned on. Next to each engine call it
 * keeps the sibling button rows consistent, by deselecting conflicting buttons or swapping which
 * of two buttons is enabled. Cases 24 and 27 set character spacing as case 22 does, but through
 * buttonSecond. Cases 25 and 28 set strike as case 23 does, but through buttonThird. Unknown what
 * values are ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;

final class FontEffectCommandHandler extends Handler {
	
	final private FontEffectButton button;
	
	FontEffectCommandHandler(FontEffectButton button) {
		this.button = button;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		int value = msg.arg1;
		int select = msg.arg2;
		boolean isToggle = 1 == select;
		switch (what) {
		// what 1 runs one-shot commands by arg1: 1 reset format, 2 clear style, 3 border, 4
		// strike, 5 highlight, 6 shade.
		case 1: {
			if (1 == value) {
				ParagraphApi.getInstance().resetFormat();
			} else if (2 == value) {
				ParagraphApi.getInstance().clearStyle();
			} else if (3 == value) {
				// Turning the border on shows the border panel in the current font color and
				// applies border value 1. Turning it off hides the panel and applies value 0.
				if (1 == select) {
					this.button.showBorderPanel(true, this.button.panelInfo.getFontColor());
					
					ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(1), true);
				} else {
					this.button.showBorderPanel(false, 0);
					
					ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(0), false);
				}
			} else if (4 == value) {
				// Turning strike on deselects index 4 of buttonFirst first; turning highlight on
				// below deselects index 3.
				if (1 == select) {
					this.button.buttonFirst.deselectButton(4);
				}
				ParagraphApi.getInstance().clearStrike();
			} else if (5 == value) {
				if (1 == select) {
					this.button.buttonFirst.deselectButton(3);
				}
				ParagraphApi.getInstance().resetHighlight();
			} else if (6 == value) {
				// In mode 29 the spacing buttons and setFontSpacing are skipped, but shade is
				// reset in every mode.
				if (1 == select && this.button.mode != 29) {
					this.button.buttonSecond.deselectButton(0);
					this.button.buttonSecond.deselectButton(1);
					ParagraphApi.getInstance().setFontSpacing(0, select);
				}
				ParagraphApi.getInstance().resetShade();
			}
			break;
		}
		// what 3 sets bold, italic or underline for arg1 1 to 3, on or off from isToggle; other
		// values do nothing.
		case 3: {
			switch (value) {
			case 1: {
				ParagraphApi.getInstance().setBold(isToggle);
				break;
			}
			case 2: {
				ParagraphApi.getInstance().setItalic(isToggle);
				break;
			}
			case 3: {
				ParagraphApi.getInstance().setUnderline(isToggle);
				break;
			}
			}
			break;
		}
		// what 21 handles font spacing and ignores values above 2. Both spacing buttons are
		// cleared first, so at most one stays selected. On selects index value-1 (value 2 gives
		// index 1), deselects buttonFirst index 5 and applies spacing value. Off applies spacing
		// 0.
		case 21: {
			if (value <= 2) {
				this.button.buttonSecond.deselectButton(0);
				this.button.buttonSecond.deselectButton(1);
				if (isToggle) {
					this.button.buttonFirst.deselectButton(5);
					this.button.buttonSecond.selectButton(value - 1);
					ParagraphApi.getInstance().setFontSpacing(value, 1);
				} else {
					ParagraphApi.getInstance().setFontSpacing(0, 1);
				}
			}
			break;
		}
		// what 22 handles character spacing on buttonThird. On maps value 1 to spacing 2 and value
		// 2 to spacing 3; off sends 1.
		case 22: {
			if (value <= 2) {
				this.button.buttonThird.deselectButton(0);
				this.button.buttonThird.deselectButton(1);
				if (isToggle) {
					this.button.buttonThird.selectButton(value - 1);
					if (value == 1) {
						ParagraphApi.getInstance().setCharSpacing(2);
					} else {
						ParagraphApi.getInstance().setCharSpacing(3);
					}
				} else {
					ParagraphApi.getInstance().setCharSpacing(1);
				}
			}
			break;
		}
		// what 23 is a strike pair on buttonFourth: value 1 turns strike off, value 2 turns it on.
		// The pressed button is deselected and disabled and the other is enabled, so only the
		// opposite action stays available.
		case 23: {
			if (value <= 2) {
				this.button.buttonFourth.deselectButton(value - 1);
				if (value == 1) {
					ParagraphApi.getInstance().setStrike(false);
					this.button.buttonFourth.setButtonEnabled(0, false);
					this.button.buttonFourth.setButtonEnabled(1, true);
				} else {
					ParagraphApi.getInstance().setStrike(true);
					this.button.buttonFourth.setButtonEnabled(0, true);
					this.button.buttonFourth.setButtonEnabled(1, false);
				}
			}
			break;
		}
		case 24:
		case 27: {
			// Both rows are cleared before the value check, so a value above 2 still leaves no
			// selection.
			this.button.buttonSecond.clearSelection();
			this.button.buttonThird.clearSelection();
			if (value <= 2) {
				this.button.buttonSecond.deselectButton(0);
				this.button.buttonSecond.deselectButton(1);
				if (isToggle) {
					this.button.buttonSecond.selectButton(value - 1);
					if (value == 1) {
						ParagraphApi.getInstance().setCharSpacing(2);
					} else {
						ParagraphApi.getInstance().setCharSpacing(3);
					}
				} else {
					ParagraphApi.getInstance().setCharSpacing(1);
				}
			}
			break;
		}
		case 25:
		case 28: {
			// Same strike pair as case 23, on buttonThird, after clearing that row's whole
			// selection.
			this.button.buttonThird.clearSelection();
			if (value <= 2) {
				if (value == 1) {
					ParagraphApi.getInstance().setStrike(false);
					this.button.buttonThird.setButtonEnabled(0, false);
					this.button.buttonThird.setButtonEnabled(1, true);
				} else {
					ParagraphApi.getInstance().setStrike(true);
					this.button.buttonThird.setButtonEnabled(0, true);
					this.button.buttonThird.setButtonEnabled(1, false);
				}
			}
			break;
		}
		// what 26 acts like case 1 for values 1 to 3, but the border case never shows or hides the
		// border panel. Its border value comes from arg1, which is 3 in that branch.
		case 26: {
			switch (value) {
			case 1: {
				ParagraphApi.getInstance().resetFormat();
				break;
			}
			case 2: {
				ParagraphApi.getInstance().clearStyle();
				break;
			}
			case 3: {
				if (1 == select) {
					ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(msg.arg1), true);
				} else {
					ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(msg.arg1), false);
				}
				break;
			}
			}
			break;
		}
		}
	}
}
