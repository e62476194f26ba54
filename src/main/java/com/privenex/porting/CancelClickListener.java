/*
 * Dismisses the dialog on click; DialogHelper attaches it as the CANCEL button.
 */
package com.privenex.porting;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
