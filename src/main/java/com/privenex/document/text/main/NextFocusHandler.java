/*
 * Handler that consumes enter. On right arrow it passes the key to the framework while menuButton
 * is enabled.
 */
package com.privenex.document.text.main;

final class NextFocusHandler extends NavHandler {
   final FindBarController findBarController;

   private NextFocusHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      boolean handled = false;
      // With menuButton disabled, the key is consumed anyway: focus jumps to replaceAllButton if
      // that button is enabled and otherwise stays put.
      if(this.findBarController.editor.viewHolder.menuButton.isEnabled()) {
         handled = false;
      } else {
         if(this.findBarController.editor.viewHolder.replaceAllButton.isEnabled()) {
            this.findBarController.editor.viewHolder.replaceAllButton.requestFocus();
         }

         handled = true;
      }

      return handled;
   }

   @Override
   protected final boolean onEnter(int action) {
      return true;
   }

   NextFocusHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
