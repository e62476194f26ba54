package com.privenex.document.text.main;

final class AlwaysTrueHandler extends NavHandler {
   final FindBarController controller4;

   private AlwaysTrueHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.controller4 = controller;
   }

   /**
    * Consuming right keeps focus where it is.
    */
   @Override
   protected final boolean onRight() {
      return true;
   }

   AlwaysTrueHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
