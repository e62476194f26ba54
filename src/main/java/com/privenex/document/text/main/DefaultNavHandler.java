/*
 * Handler keeping every base class key result unchanged for its view.
 */
package com.privenex.document.text.main;

final class DefaultNavHandler extends NavHandler {
   final FindBarController findBarController;

   public DefaultNavHandler(FindBarController controller) {
      super(controller, (byte)0);
      this.findBarController = controller;
   }
}
