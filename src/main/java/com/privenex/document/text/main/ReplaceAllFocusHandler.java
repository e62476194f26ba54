package com.privenex.document.text.main;

final class ReplaceAllFocusHandler extends NavHandler {
   final FindBarController controller6;

   private ReplaceAllFocusHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.controller6 = controller;
   }

   /**
    * Fixed horizontal order: left goes to nextButton, right to wrapButton, both consumed.
    */
   @Override
   protected final boolean onRight() {
      this.controller6.editor.viewHolder.replaceOptionButton.requestFocus();
      return true;
   }

   @Override
   protected final boolean onLeft() {
      this.controller6.editor.viewHolder.findNextButton.requestFocus();
      return true;
   }

   ReplaceAllFocusHandler(FindBarController controller, byte marker) {
      this(controller);
   }
}
