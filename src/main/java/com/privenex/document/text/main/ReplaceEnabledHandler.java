/*
 * Handler that always consumes right arrow. It consumes down arrow only while replaceAllButton is
 * disabled, letting the framework move focus down otherwise.
 */
package com.privenex.document.text.main;

final class ReplaceEnabledHandler extends NavHandler {
   final FindBarController findBarController;

   private ReplaceEnabledHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      return true;
   }

   @Override
   protected final boolean onDown() {
      return !this.findBarController.editor.viewHolder.replaceAllButton.isEnabled();
   }

   ReplaceEnabledHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
