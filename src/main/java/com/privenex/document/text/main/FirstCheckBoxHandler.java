/*
 * Handler for the match case check box. Enter key down is consumed. On enter key up, the check box
 * and the activity's matchCaseEnabled flip together and a click sounds. Down arrow is never
 * consumed.
 */
package com.privenex.document.text.main;

import android.media.AudioManager;

final class FirstCheckBoxHandler extends NavHandler {
   final FindBarController findBarController;

   private FirstCheckBoxHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onEnter(int action) {
      boolean result = true;
      // Action 1 is ACTION_UP. It toggles matchCaseCheckBox, updates matchCaseEnabled, plays the key
      // click effect 0 and returns false. Other actions are consumed.
      if(action == 1) {
         // The check box state, not matchCaseEnabled, decides the new value, and both are then set
         // to it.
         if(this.findBarController.matchCaseCheckBox.isChecked()) {
            this.findBarController.editor.matchCaseEnabled = false;
            this.findBarController.matchCaseCheckBox.setChecked(false);
         } else {
            this.findBarController.editor.matchCaseEnabled = true;
            this.findBarController.matchCaseCheckBox.setChecked(true);
         }

         ((AudioManager)this.findBarController.editor.getBaseContext().getSystemService("audio")).playSoundEffect(0);
         result = false;
      }

      return result;
   }

   @Override
   protected final boolean onDown() {
      return false;
   }

   FirstCheckBoxHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
