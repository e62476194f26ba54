/*
 * Handler that consumes enter and lets down arrow through. It consumes right arrow only while
 * replaceButton is disabled, otherwise leaving that key to the framework.
 */
package com.privenex.document.text.main;

final class FindToggleHandler extends NavHandler {
   final FindBarController findBarController;

   private FindToggleHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      return !this.findBarController.editor.viewHolder.replaceButton.isEnabled();
   }

   @Override
   protected final boolean onEnter(int action) {
      return true;
   }

   @Override
   protected final boolean onDown() {
      return false;
   }

   FindToggleHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
