/*
 * Handler for the whole word check box, working like the match case handler. Enter key down is
 * consumed, and enter key up flips wholeWordCheckBox and wholeWordEnabled together with a click
 * sound. Up arrow is passed to the framework.
 */
package com.privenex.document.text.main;

import android.media.AudioManager;

final class SecondCheckBoxHandler extends NavHandler {
   final FindBarController findBarController;

   private SecondCheckBoxHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onEnter(int action) {
      boolean result = true;
      // Works like FirstCheckBoxHandler, but for wholeWordCheckBox and wholeWordEnabled.
      if(action == 1) {
         if(this.findBarController.wholeWordCheckBox.isChecked()) {
            this.findBarController.editor.wholeWordEnabled = false;
            this.findBarController.wholeWordCheckBox.setChecked(false);
         } else {
            this.findBarController.editor.wholeWordEnabled = true;
            this.findBarController.wholeWordCheckBox.setChecked(true);
         }

         ((AudioManager)this.findBarController.editor.getBaseContext().getSystemService("audio")).playSoundEffect(0);
         result = false;
      }

      return result;
   }

   @Override
   protected final boolean onDown() {
      // Down arrow is consumed only when getPageCount returns 1 or 2; any other count, 0 included,
      // lets the framework move focus down.
      return this.findBarController.editor.getPageCount() == 1 || this.findBarController.editor.getPageCount() == 2;
   }

   @Override
   protected final boolean onUp() {
      return false;
   }

   SecondCheckBoxHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
