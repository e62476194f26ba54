/*
 * Confirm button of the view options dialog. It packs each listed option's checked state into a
 * Bundle of booleans and sends it to the dialog's handler as a Message whose what is the request
 * code. Then it closes the dialog.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

final class OptionsConfirmClickListener implements DialogInterface.OnClickListener {

    final SpellCheckOptionsDialog dialog;

    OptionsConfirmClickListener(SpellCheckOptionsDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {

        // With no handler set, confirming only closes the dialog.
        if (this.dialog.mHandler != null) {

            Message message = this.dialog.mHandler.obtainMessage();
            message.what = this.dialog.requestCode;

            Bundle extras = new Bundle();
            // The loop runs to the adapter's count but reads the items list, so the two must hold
            // the same entries in the same order.
            for (int i = 0; i < this.dialog.option.getCount(); i++) {
                // Items are identified by their title string id. Each match writes the key that
                // setOptionChecked accepts, and an item matching no id adds nothing.
                int titleResId = this.dialog.items.get(i).titleResId;
                if (titleResId == this.dialog.memoTitleId) {
                    extras.putBoolean("MEMO", this.dialog.items.get(i).checked);
                }
                else if (titleResId == this.dialog.rulerTitleId) {
                    extras.putBoolean("RULER", this.dialog.items.get(i).checked);
                }
                else if (titleResId == this.dialog.spellTitleId) {
                    extras.putBoolean("SPELL_CHECK", this.dialog.items.get(i).checked);
                }
                else if (titleResId == this.dialog.noMargindTitleId) {
                    extras.putBoolean("NO_MARGIN_VIEW", this.dialog.items.get(i).checked);
                }
                else if (titleResId == this.dialog.reflowTitleId) {
                    extras.putBoolean("REFLOW_TEXT", this.dialog.items.get(i).checked);
                }
                else if (titleResId == this.dialog.singleSlideTitleId) {
                    extras.putBoolean("SINGLE_SLIDE_VIEW", this.dialog.items.get(i).checked);
                }
                else if (titleResId == this.dialog.smartGuideTitleId) {
                    extras.putBoolean("SMART_GUIDE", this.dialog.items.get(i).checked);
                }
                else if (titleResId == this.dialog.aniPathTitleId) {
                    extras.putBoolean("ANI_PATH", this.dialog.items.get(i).checked);
                }
            }
            // Only options that were actually listed get a key, so the receiver sees no entry for
            // options not shown.
            message.setData(extras);
            this.dialog.mHandler.sendMessage(message);
        }

        this.dialog.dismiss();
    }
}
