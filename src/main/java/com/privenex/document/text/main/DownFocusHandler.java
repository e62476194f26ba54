/*
 * Handler whose left arrow moves focus to the find option button and consumes the key; other keys
 * keep the base results.
 */
package com.privenex.document.text.main;

final class DownFocusHandler extends NavHandler {
   final FindBarController findBarController;

   private DownFocusHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onLeft() {
      this.findBarController.editor.viewHolder.findOptionButton.requestFocus();
      return true;
   }

   DownFocusHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
