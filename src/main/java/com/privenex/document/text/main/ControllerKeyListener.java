/*
 * A single key listener is shared by every find and replace bar view. On each key down it asks the
 * controller to pick a handler for the focused view and routes arrow and enter keys to it. On key
 * up it hands the event to the controller's shortcut handling. The returned boolean follows the
 * OnKeyListener contract: true stops the framework's own focus move or click.
 */
package com.privenex.document.text.main;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

/**
 * 찾기 도구바 컨트롤러를 위한 키 리스너.
 * 포커스된 뷰에 따라 적절한 핸들러로 키 이벤트를 디스패치.
 */
final class ControllerKeyListener implements View.OnKeyListener {
    final FindBarController controller;
    
    /**
     * 생성자.
     * @param controller FindBarController 인스턴스
     */
    ControllerKeyListener(FindBarController controller) { this.controller = controller; }
    
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean handled = false;
            // 0x1000 is KeyEvent.META_CTRL_ON, so a down arrow pressed with Ctrl held takes the
            // early return below.
            boolean isCtrlPressed = (event.getMetaState() & 0x1000) == 0x1000;
            
            // Must run before the switch so currentHandler matches the view that received this
            // key.
            controller.updateHandler(view);
            
            switch (keyCode) {
            default:
                break;
            case 19:
                handled = controller.currentHandler.onUp();
                break;
            case 20:
                boolean isDefaultDevice = (event.getDeviceId() == 0);
                // Without Ctrl and from a nonzero device id, a down arrow on a focused bar button
                // makes the buttons unfocusable and gives focus to the editor. Otherwise the
                // handler decides. With Ctrl held or device id 0, the buttons are only made
                // unfocusable and the key is consumed.
                if (!isCtrlPressed && !isDefaultDevice) {
                    if (controller.isButtonFocused()) {
                        controller.setButtonsFocusable(false);
                        controller.editor.editor.requestFocus();
                        return true;
                    }
                    handled = controller.currentHandler.onDown();
                    break;
                }
                
                controller.setButtonsFocusable(false);
                return true;
            case 21:
                handled = controller.currentHandler.onLeft();
                break;
            case 22:
                handled = controller.currentHandler.onRight();
                break;
            // Left or right Alt (57, 58) makes the buttons unfocusable only from API level 14,
            // while below it the soft right key (2) does so; neither case consumes the key.
            case 57:
            case 58:
                if (Build.VERSION.SDK_INT >= 14)
                    controller.setButtonsFocusable(false);
                break;
            case 23:
            case 66:
                // onEnter receives ACTION_DOWN (0) here, so the check box handlers consume it
                // without toggling.
                handled = controller.currentHandler.onEnter(event.getAction());
                break;
            case 2:
                if (Build.VERSION.SDK_INT < 14)
                    controller.setButtonsFocusable(false);
                break;
            }
            return handled;
        }
        
        if (event.getAction() == KeyEvent.ACTION_UP)
            return controller.onKeyUp(view, keyCode, event);
        
        return false;
    }
}
