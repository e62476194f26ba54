/*
 * Declares the slide and transition operations available to callers and supplies one shared
 * SlideShowEngine as the implementation. getInstance creates that engine lazily, using
 * double-checked locking on a volatile field, so concurrent first callers get the same object. The
 * package-private constructor means only classes in this package can subclass it.
 */
package com.privenex.engine.api.animation;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class SlideApi extends DocumentTypeHelper {

SlideApi() {
}
/**
 * Read without the lock on the fast path, so it must stay volatile; this makes a fully constructed
 * engine visible to every thread.
 */
private static volatile SlideApi instance;

public static SlideApi getInstance() {
	if (SlideApi.instance == null) {
		synchronized (SlideApi.class) {
			// Checked again under the lock so that two threads that both saw null do not each
			// create an engine.
			if (SlideApi.instance == null) {
				SlideApi.instance = new SlideShowEngine();
			}
		}
	}
	return SlideApi.instance;
}

public abstract void applyMasterLayout(WaitState state);
public abstract boolean checkSlideFlag(PageMove move, int index);
public abstract void applySlideEffect(SlideTransition effect);
public abstract void applyEffectSet(TransitionTiming effect);
public abstract void refreshSlides();
public abstract void setSlideRange(int startPos, int endPos, int index);
public abstract void setSlideElement(int type, TransitionSetting effect);
public abstract void setSlideEffectFlag(SlideTransition effect, boolean bSet);
public abstract boolean toggleEnabled(boolean bEnable);
public abstract int getModeIndex(SlideViewMode mode, int index);
public abstract SlideTransition getSlideEffect(int index);
public abstract void setEffectSet(TransitionTiming timing);
public abstract void setSlideName(String name);
public abstract void setSlideFlag(boolean bSlide);
public abstract void selectSlide(int index);
public abstract TransitionSetting getSlideElement(int index);
public abstract TransitionTiming getEffectSet();
public abstract String getSlideText(int index);
public abstract boolean isModified();
}
