/*
 * Handler that moves focus explicitly on horizontal arrows, right to replaceOptionButton and left
 * to findNextButton. It consumes both, so the framework's own focus search does not run.
 */
package com.privenex.document.text.main;

final class ReplaceAllFocusHandler extends NavHandler {
   final FindBarController findBarController;

   private ReplaceAllFocusHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      this.findBarController.editor.viewHolder.replaceOptionButton.requestFocus();
      return true;
   }

   @Override
   protected final boolean onLeft() {
      this.findBarController.editor.viewHolder.findNextButton.requestFocus();
      return true;
   }

   ReplaceAllFocusHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
