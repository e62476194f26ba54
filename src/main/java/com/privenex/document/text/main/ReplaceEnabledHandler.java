package com.privenex.document.text.main;

final class ReplaceEnabledHandler extends NavHandler {
   final FindBarController controller16;

   private ReplaceEnabledHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.controller16 = controller;
   }

   /**
    * Right is always consumed; down only while replace-all is disabled.
    */
   @Override
   protected final boolean onRight() {
      return true;
   }

   @Override
   protected final boolean onDown() {
      return !this.controller16.editor.viewHolder.replaceAllButton.isEnabled();
   }

   ReplaceEnabledHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
