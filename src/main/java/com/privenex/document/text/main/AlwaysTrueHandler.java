/*
 * Focus handler whose right arrow press is always consumed, so the framework never moves focus
 * rightward from this view; other keys keep the base results.
 */
package com.privenex.document.text.main;

final class AlwaysTrueHandler extends NavHandler {
   final FindBarController findBarController;

   private AlwaysTrueHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      return true;
   }

   AlwaysTrueHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
