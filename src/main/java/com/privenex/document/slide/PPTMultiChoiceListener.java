/*
 * Stores each master-page check toggle in the fragment's masterPageChecked array. After every
 * toggle it rebuilds a bit mask from the first five entries and passes it to the effect manager as
 * the transition type.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

import com.privenex.engine.api.animation.EffectManager;

final class PPTMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final PPTMainFragment fragment;

    PPTMultiChoiceListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.fragment.masterPageChecked[which] = isChecked;
        // Entry i sets bit 1 << i, so with entries 0 and 2 checked the type is 0x1 | 0x4 = 5.
        int type = 0;

        if (this.fragment.masterPageChecked[0])
            type |= 0x1;

        if (this.fragment.masterPageChecked[1])
            type |= 0x2;

        if (this.fragment.masterPageChecked[2])
            type |= 0x4;

        if (this.fragment.masterPageChecked[3])
            type |= 0x8;

        if (this.fragment.masterPageChecked[4])
            type |= 0x10;

        EffectManager.getInstance().setTransitionType(type);
    }
}
