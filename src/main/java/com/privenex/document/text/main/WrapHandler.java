/*
 * Handler that consumes left arrow and passes up arrow to the framework; right, down and enter
 * keep the base class results.
 */
package com.privenex.document.text.main;

final class WrapHandler extends NavHandler {
   final FindBarController findBarController;

   private WrapHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onLeft() {
      return true;
   }

   @Override
   protected final boolean onUp() {
      return false;
   }

   WrapHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
