package com.privenex.user;

import android.widget.CompoundButton;

/**
 * Stores the check box state and plays the click sound.
 */
final class CheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	final UserRegister owner;
	
	CheckChangeListener(UserRegister owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		// playSoundEffect(0) plays SoundEffectConstants.CLICK. The flag is stored before the
		// sound.
		owner.showAfterWeek = flag; 
		owner.agreeCheckBox.playSoundEffect(0);
	}

}
