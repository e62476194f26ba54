/*
 * Handler whose right arrow always sends focus to findNextButton. Its left arrow picks a target
 * from which buttons are enabled.
 */
package com.privenex.document.text.main;

final class ReplaceFocusHandler extends NavHandler {
   final FindBarController findBarController;

   private ReplaceFocusHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      this.findBarController.editor.viewHolder.findNextButton.requestFocus();
      return true;
   }

   @Override
   protected final boolean onLeft() {
      boolean handled = false;
      // With neither saveButton nor replaceButton enabled, focus goes to replaceCloseButton. An
      // enabled saveButton hands the key to the framework. Otherwise focus goes to replaceButton.
      // Both explicit moves consume the key.
      if(!this.findBarController.editor.viewHolder.saveButton.isEnabled() && !this.findBarController.editor.viewHolder.replaceButton.isEnabled()) {
         this.findBarController.editor.viewHolder.replaceCloseButton.requestFocus();
         handled = true;
      } else if(this.findBarController.editor.viewHolder.saveButton.isEnabled()) {
         handled = false;
      } else if(this.findBarController.editor.viewHolder.replaceButton.isEnabled()) {
         this.findBarController.editor.viewHolder.replaceButton.requestFocus();
         handled = true;
      }

      return handled;
   }

   ReplaceFocusHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
