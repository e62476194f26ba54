/*
 * A dialog click listener whose onClick ignores the dialog and the button index and does nothing.
 */
package com.solmetro.gd.ui;

import android.content.DialogInterface;

/* package (non-public) */ final class NoOpClickListener implements DialogInterface.OnClickListener
{
    @Override public void onClick(DialogInterface dialog, int which) {}
}
