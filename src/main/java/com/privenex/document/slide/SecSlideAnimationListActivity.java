/*
 * Opens the animation-add screen to edit an existing animation instead of creating one.
 */
package com.privenex.document.slide;

import android.content.Intent;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideTransition;

public class SecSlideAnimationListActivity extends SlideAnimationListActivity {
	@Override
	protected final void openAnimationAdd(int index) {
        // Converts the zero-based list index to the one-based index the engine and the add screen
        // use. When the effect's flags are positive, that slide is selected first.
        SlideTransition effect = SlideApi.getInstance().getSlideEffect(index + 1);
        if (effect != null && effect.flags > 0) {
            SlideApi.getInstance().selectSlide(effect.flags);
        }

        Intent intent = new Intent(this, SecSlideAnimationAddActivity.class);
        intent.putExtra("CREATE_MODE", false);
        intent.putExtra("ANIMATION_INDEX", index + 1);
        // Uses request code 43, the same one SecSlideEditFragment uses when it opens the add
        // screen in create mode.
        startActivityForResult(intent, 43);
	}
}
