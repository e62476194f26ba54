package com.privenex.document.text.main;

import android.media.AudioManager;

final class SecondCheckBoxHandler extends NavHandler {
   final FindBarController controller8;

   private SecondCheckBoxHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.controller8 = controller;
   }

   @Override
   protected final boolean onEnter(int action) {
      boolean result = true;
      // Works like FirstCheckBoxHandler, but for soundCheckBox and wholeWordEnabled.
      if(action == 1) {
         if(this.controller8.soundCheckBox.isChecked()) {
            this.controller8.editor.wholeWordEnabled = false;
            this.controller8.soundCheckBox.setChecked(false);
         } else {
            this.controller8.editor.wholeWordEnabled = true;
            this.controller8.soundCheckBox.setChecked(true);
         }

         ((AudioManager)this.controller8.editor.getBaseContext().getSystemService("audio")).playSoundEffect(0);
         result = false;
      }

      return result;
   }

   /**
    * Down is consumed only in view modes 1 and 2; up always passes on.
    */
   @Override
   protected final boolean onDown() {
      return this.controller8.editor.getPageCount() == 1 || this.controller8.editor.getPageCount() == 2;
   }

   @Override
   protected final boolean onUp() {
      return false;
   }

   SecondCheckBoxHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
