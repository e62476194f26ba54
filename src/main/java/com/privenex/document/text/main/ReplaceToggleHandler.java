/*
 * Handler that consumes enter and passes up arrow on. It consumes right arrow only while
 * replaceAllButton is disabled, and left arrow only while findButton is disabled.
 */
package com.privenex.document.text.main;

final class ReplaceToggleHandler extends NavHandler {
   final FindBarController findBarController;

   private ReplaceToggleHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      return !this.findBarController.editor.viewHolder.replaceAllButton.isEnabled();
   }

   @Override
   protected final boolean onEnter(int action) {
      return true;
   }

   @Override
   protected final boolean onLeft() {
      return !this.findBarController.editor.viewHolder.findButton.isEnabled();
   }

   @Override
   protected final boolean onUp() {
      return false;
   }

   ReplaceToggleHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
