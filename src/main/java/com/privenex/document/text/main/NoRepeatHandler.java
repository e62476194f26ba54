/*
 * Handler that consumes right arrow and passes up arrow to the framework, the reverse of the base
 * results for those keys.
 */
package com.privenex.document.text.main;

final class NoRepeatHandler extends NavHandler {
   final FindBarController findBarController;

   private NoRepeatHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onRight() {
      return true;
   }

   @Override
   protected final boolean onUp() {
      return false;
   }

   NoRepeatHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
