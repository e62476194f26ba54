/*
 * Handler whose left arrow is consumed only while replaceButton is disabled and is otherwise left
 * to the framework.
 */
package com.privenex.document.text.main;

final class ScrollEnabledHandler extends NavHandler {
   final FindBarController findBarController;

   private ScrollEnabledHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onLeft() {
      return !this.findBarController.editor.viewHolder.replaceButton.isEnabled();
   }

   ScrollEnabledHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
