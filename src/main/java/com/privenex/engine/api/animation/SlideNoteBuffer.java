package com.privenex.engine.api.animation;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EV.SLIDE_TRANSITION_INFO;

/**
 * Reads and writes the transition of one slide, and switches the engine's transition setting
 * mode.
 */
final class SlideNoteBuffer extends DocumentTypeHelper {

	SlideNoteBuffer() {}

	/**
	 * The setting's speed is the advance time and its delay the click-advance flag; it applies
	 * to the given slide only.
	 */
	final void setNoteElement(int index, TransitionSetting item) {
		evInterface.ISetSlideShowEffect(index, item.type.ordinal(), item.direction.ordinal(), item.duration,
				item.speed, item.delay, 0);
	}

	final TransitionSetting getNoteElement(int index, TransitionSetting item) {
		SLIDE_TRANSITION_INFO info = evInterface.IGetSlideShowEffect(index);
		TransitionType[] types = TransitionType.values();
		SlideTransitionOption[] directions = SlideTransitionOption.values();
		item.type = info.nEffectType >= 0 && info.nEffectType < types.length ? types[info.nEffectType] : TransitionType.NONE;
		item.direction = info.nOptionType >= 0 && info.nOptionType < directions.length ? directions[info.nOptionType] : SlideTransitionOption.NONE;
		item.duration = info.nDuration;
		item.speed = info.nAdvTime;
		item.delay = info.bAdvClick;
		return item;
	}

	final void setNoteFlag(boolean flag) {
		evInterface.ISetTransitionSettingMode(flag);
	}
}
