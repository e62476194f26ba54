/*
 * Turns a tap on a row's icon button into a Handler message whose what is the adapter's
 * messageWhat and whose arg1 is the row position that SheetCFItemAdapter.getView stored in the
 * button's tag.
 */
package com.privenex.document.sheet.activities;

import android.os.Message;
import android.view.View;

final class SheetCFItemClickListener
    implements android.view.View.OnClickListener
{

    final SheetCFItemAdapter parent;

    SheetCFItemClickListener(SheetCFItemAdapter SheetCFItemAdapter)
    {
        parent = SheetCFItemAdapter;
    }

    public final void onClick(View view)
    {
        Message message = parent.handler.obtainMessage();
        message.what = parent.messageWhat;
        message.arg1 = ((Integer)view.getTag()).intValue();
        parent.handler.sendMessage(message);
    }
}
