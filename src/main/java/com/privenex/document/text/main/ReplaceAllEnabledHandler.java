/*
 * Handler whose down arrow is consumed only while findButton is disabled and is otherwise handed
 * to the framework.
 */
package com.privenex.document.text.main;

final class ReplaceAllEnabledHandler extends NavHandler {
   final FindBarController findBarController;

   public ReplaceAllEnabledHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }

   @Override
   protected final boolean onDown() {
      return !this.findBarController.editor.viewHolder.findButton.isEnabled();
   }
}
