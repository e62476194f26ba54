/*
 * Base class whose methods return whether a key is consumed. Left, right and enter default to
 * false, letting the framework act. Up and down default to true, stopping its focus move.
 */
package com.privenex.document.text.main;

/**
 * 찾기 도구바에서 포커스된 뷰별 방향키/확인 키 처리의 기본 클래스.
 */
class NavHandler {
   final FindBarController controller;

   private NavHandler(FindBarController controller) {
      this.controller = controller;
   }

   protected boolean onRight() {
      return false;
   }

   protected boolean onEnter(int action) {
      return false;
   }

   protected boolean onLeft() {
      return false;
   }

   protected boolean onDown() {
      return true;
   }

   protected boolean onUp() {
      return true;
   }

   NavHandler(FindBarController controller, byte marker) {
      this(controller);
   }

   NavHandler(FindBarController controller, char marker) {
      this(controller);
   }
}
