package com.privenex.document.text.main;

final class ReplaceAllEnabledHandler extends NavHandler {
   final FindBarController controller17;

   public ReplaceAllEnabledHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.controller17 = controller;
   }

   /**
    * Down is blocked while the match-case button is disabled.
    */
   @Override
   protected final boolean onDown() {
      return !this.controller17.editor.viewHolder.findButton.isEnabled();
   }
}
