package com.privenex.document.text.main;

final class UpFocusHandler extends NavHandler {
   final FindBarController controller10;

   private UpFocusHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.controller10 = controller;
   }

   /**
    * Part of the order prev, next, ctrl, wrap: right goes to ctrl, left to prev.
    */
   @Override
   protected final boolean onRight() {
      this.controller10.editor.viewHolder.findOptionButton.requestFocus();
      return true;
   }

   @Override
   protected final boolean onLeft() {
      this.controller10.editor.viewHolder.findPrevButton.requestFocus();
      return true;
   }

   UpFocusHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
