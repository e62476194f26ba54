/*
 * Default animation start mode for the slide-animation screens: WITHEFFECT.
 */
package com.privenex.document.slide;

import com.privenex.engine.api.animation.AnimationStartMode;

interface SlideAnimationDefaults {
	AnimationStartMode defaultEffect = AnimationStartMode.WITHEFFECT;
}
