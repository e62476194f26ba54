package com.privenex.document.text.main;

import android.media.AudioManager;

final class FirstCheckBoxHandler extends NavHandler {
   final FindBarController controller7;

   private FirstCheckBoxHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.controller7 = controller;
   }

   @Override
   protected final boolean onEnter(int action) {
      boolean result = true;
      // Action 1 is ACTION_UP. It toggles wrapCheckBox, updates matchCaseEnabled, plays the key
      // click effect 0 and returns false. Other actions are consumed.
      if(action == 1) {
         if(this.controller7.wrapCheckBox.isChecked()) {
            this.controller7.editor.matchCaseEnabled = false;
            this.controller7.wrapCheckBox.setChecked(false);
         } else {
            this.controller7.editor.matchCaseEnabled = true;
            this.controller7.wrapCheckBox.setChecked(true);
         }

         ((AudioManager)this.controller7.editor.getBaseContext().getSystemService("audio")).playSoundEffect(0);
         result = false;
      }

      return result;
   }

   /**
    * Down is passed on so focus can leave.
    */
   @Override
   protected final boolean onDown() {
      return false;
   }

   FirstCheckBoxHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
