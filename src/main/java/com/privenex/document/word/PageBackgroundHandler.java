/*
 * Stores one page spacing value on the activity for each message. what selects the side (0 top, 1
 * left, 2 right, 3 bottom), and arg1 is kept as it is. Null messages and other codes change
 * nothing.
 */
package com.privenex.document.word;

import android.os.Handler;
import android.os.Message;

final class PageBackgroundHandler extends Handler {
   final PageBackgroundOutlineOptionActivity activity;
   
   PageBackgroundHandler(PageBackgroundOutlineOptionActivity activity) {
       super();
       this.activity = activity;
   }
   
   public final void handleMessage(Message msg) {
       if (msg != null) {
           switch (msg.what) {
           case 0:
               activity.topSpace = msg.arg1;
               break;
           case 1:
               activity.leftSpace = msg.arg1;
               break;
           case 2:
               activity.rightSpace = msg.arg1;
               break;
           case 3:
               activity.bottomSpace = msg.arg1;
               break;
           }
       }
   }
}
