/*
 * Handler that moves focus explicitly on horizontal arrows, right to findOptionButton and left to
 * findPrevButton, consuming both.
 */
package com.privenex.document.text.main;

final class UpFocusHandler extends NavHandler {
   final FindBarController findBarController;

   private UpFocusHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      this.findBarController.editor.viewHolder.findOptionButton.requestFocus();
      return true;
   }

   @Override
   protected final boolean onLeft() {
      this.findBarController.editor.viewHolder.findPrevButton.requestFocus();
      return true;
   }

   UpFocusHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
