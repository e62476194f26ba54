/*
 * Wires keyboard handling for the find and replace bar. The constructor registers one
 * ControllerKeyListener on the bar's buttons and inputs, and that listener calls back into
 * updateHandler, onKeyUp, setButtonsFocusable and isButtonFocused. updateHandler replaces
 * currentHandler with a fresh NavHandler subclass chosen by the focused view's id, so arrow and
 * enter keys are resolved per view. onKeyUp adds Ctrl and function key shortcuts that act on the
 * activity and its editor. setButtonsFocusable keeps the bar buttons and the editor in opposite
 * focus states.
 */
package com.privenex.document.text.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * 찾기/바꾸기 도구바 컨트롤러 클래스.
 * 키보드 네비게이션과 키 이벤트 처리를 담당.
 */
final class FindBarController {
    
    /**
     * Owning activity; its viewHolder holds the bar views and its editor field holds the text view
     * that the shortcuts act on.
     */
    final TextEditorActivity editor;
    /**
     * Not assigned in this class; FirstCheckBoxHandler reads and toggles it, and
     * SecondCheckBoxHandler does the same with wholeWordCheckBox.
     */
    CheckBox matchCaseCheckBox;
    CheckBox wholeWordCheckBox;
    
    private final int navMode;
    /**
     * KeyEvent.META_CTRL_ON, the bit onKeyUp tests to detect a held Ctrl key.
     */
    private final int ctrlMetaMask;
    /**
     * Reassigned by updateHandler on every key event; it stays null until the first event comes
     * from a view whose id matches a branch there.
     */
    NavHandler currentHandler;
    private View.OnKeyListener keyListener;
    
    /**
     * 생성자.
     * @param activity TextEditorActivity 인스턴스
     */
    public FindBarController(TextEditorActivity activity) {
        editor = activity;
        navMode = 2;
        ctrlMetaMask = 0x1000;
        // One listener instance serves every view registered below and calls back into this
        // controller.
        keyListener = new ControllerKeyListener(this);
        editor.viewHolder.replaceCloseButton.setOnKeyListener(keyListener);
        editor.viewHolder.replaceButton.setOnKeyListener(keyListener);
        editor.viewHolder.saveButton.setOnKeyListener(keyListener);
        editor.viewHolder.findPrevButton.setOnKeyListener(keyListener);
        editor.viewHolder.findNextButton.setOnKeyListener(keyListener);
        editor.viewHolder.findOptionButton.setOnKeyListener(keyListener);
        editor.viewHolder.replaceOptionButton.setOnKeyListener(keyListener);
        editor.viewHolder.findButton.setOnKeyListener(keyListener);
        editor.viewHolder.findInput.setOnKeyListener(keyListener);
        editor.viewHolder.replaceAllButton.setOnKeyListener(keyListener);
        editor.viewHolder.replaceBar.setOnKeyListener(keyListener);
        editor.viewHolder.replaceButton.setOnKeyListener(keyListener);
        editor.viewHolder.replaceFindInput.setOnKeyListener(keyListener);
        editor.viewHolder.findButton.setOnKeyListener(keyListener);
        editor.viewHolder.replaceWithInput.setOnKeyListener(keyListener);
        editor.viewHolder.replaceAllButton.setOnKeyListener(keyListener);
    }
    
    /**
     * 포커스된 뷰에 따라 현재 네비게이션 핸들러 업데이트.
     * @param view 포커스된 뷰
     */
    final void updateHandler(View view) {
        // Each call builds a new handler object, so nothing is carried between key events by a
        // handler; an id matching no branch leaves the previous handler in place.
        int id = view.getId();

        if (id == ViewIds.focusRequestItem) {
			currentHandler = new FocusRequestTask(this, (byte) 0);
		} else if (id == ViewIds.saveButton) {
			currentHandler = new ScrollEnabledHandler(this, (byte) 0);
		} else if (id == ViewIds.prevButton) {
			currentHandler = new ReplaceFocusHandler(this, (byte) 0);
		} else if (id == ViewIds.nextButton) {
			currentHandler = new UpFocusHandler(this, (byte) 0);
		} else if (id == ViewIds.ctrlButton) {
			currentHandler = new ReplaceAllFocusHandler(this, (byte) 0);
		} else if (id == ViewIds.wrapButton) {
			currentHandler = new DownFocusHandler(this, (byte) 0);
		} else if (id == ViewIds.baseNavItem) {
			currentHandler = new NavHandler(this, '\0');
		} else if (id == ViewIds.defaultNavItem) {
			currentHandler = new DefaultNavHandler(this);
		} else if (id == ViewIds.nextFocusItem) {
			currentHandler = new NextFocusHandler(this, (byte) 0);
		} else if (id == ViewIds.alwaysTrueItem) {
			currentHandler = new AlwaysTrueHandler(this, (byte) 0);
		} else if (id == ViewIds.replaceAllEnabledItem) {
			currentHandler = new ReplaceAllEnabledHandler(this);
		} else if (id == ViewIds.findToggleItem) {
			currentHandler = new FindToggleHandler(this, (byte) 0);
		} else if (id == ViewIds.replaceEnabledItem) {
			currentHandler = new ReplaceEnabledHandler(this, (byte) 0);
		} else if (id == ViewIds.wrapHandlerItem) {
			currentHandler = new WrapHandler(this, (byte) 0);
		} else if (id == ViewIds.replaceToggleItem) {
			currentHandler = new ReplaceToggleHandler(this, (byte) 0);
		} else if (id == ViewIds.noRepeatItem) {
			currentHandler = new NoRepeatHandler(this, (byte) 0);
		} else if (id == ViewIds.firstCheckBox) {
			currentHandler = new FirstCheckBoxHandler(this, (byte) 0);
		} else if (id == ViewIds.secondCheckBox) {
			currentHandler = new SecondCheckBoxHandler(this, (byte) 0);
		}
    }
    
    /**
     * 키 업 이벤트 처리.
     * Ctrl+조합 단축키 및 Enter 키 처리.
     * @param view 포커스된 뷰
     * @param keyCode 키 코드
     * @param event KeyEvent 객체
     * @return 이벤트 처리 여부
     */
    final boolean onKeyUp(View view, int keyCode, KeyEvent event) {
        boolean result = false;
        // Ctrl is tested against ctrlMetaMask, and 0x1 is KeyEvent.META_SHIFT_ON, which only the
        // text size keys use.
        boolean isCtrlPressed = (event.getMetaState() & ctrlMetaMask) == ctrlMetaMask;
        boolean isShiftPressed = (event.getMetaState() & 0x1) == 0x1;

        // Refreshes currentHandler so an enter key up reaches the handler for the view that
        // released it.
        this.updateHandler(view);
        
        switch (keyCode) {
        // Enter or D-pad centre key up passes ACTION_UP (1) to onEnter. This is the only case
        // whose result is returned; every shortcut below returns false.
        case 23:
        case 66:
            result = this.currentHandler.onEnter(event.getAction());
            /* fallthrough */
        default:
            break;
        // Ctrl+A selects from 0 to the text length, but only when the editor allows select all.
        case 29:
            if (isCtrlPressed && editor.editor.isSelectAllAllowed())
                editor.editor.setSelection(0, editor.editor.getText().length());
            break;
        // Ctrl+C copies only when there is a selection.
        case 31:
            if (isCtrlPressed && editor.editor.hasSelection())
                editor.editor.copySelection();
            break;
        // Ctrl+F and Ctrl+H pass 2 and 3 to setProgressValue.
        case 34:
            if (isCtrlPressed)
                editor.setProgressValue(2);
            break;
        case 36:
            if (isCtrlPressed)
                editor.setProgressValue(3);
            break;
        // Ctrl+P opens the find dialog.
        case 44:
            if (isCtrlPressed)
                editor.showFindDialog();
            break;
        // Ctrl+S starts saving or closing only while isSinglePage is true.
        case 47:
            if (isCtrlPressed && editor.editor.isSinglePage())
                editor.startSaveOrClose();
            break;
        case 50:
            if (isCtrlPressed)
                editor.editor.pasteFromClipboard();
            break;
        // Ctrl+X cuts only when there is a selection.
        case 52:
            if (isCtrlPressed && editor.editor.hasSelection())
                editor.editor.cutSelection();
            break;
        // F10 dismisses the selection with no modifier check.
        case 140:
            editor.editor.dismissSelection();
            break;
        // Ctrl+Y and Ctrl+Z start a DocumentLoadThread with false and true, gated on saveButton
        // and replaceButton being enabled, so a disabled button also disables its shortcut.
        case 53:
            if (isCtrlPressed && editor.viewHolder.saveButton.isEnabled())
                new DocumentLoadThread(editor, false).start();
            break;
        case 54:
            if (isCtrlPressed && editor.viewHolder.replaceButton.isEnabled())
                new DocumentLoadThread(editor, true).start();
            break;
        // F12 calls saveAsDocument(1) with no modifier check.
        case 142:
            editor.saveAsDocument(1);
            break;
        // Period and comma with Ctrl or Shift call adjustTextSize with true and false
        // respectively.
        case 56:
            if (isCtrlPressed || isShiftPressed)
                editor.editor.adjustTextSize(true);
            break;
        case 55:
            if (isCtrlPressed || isShiftPressed)
                editor.editor.adjustTextSize(false);
            break;
        // F1 launches feedback; as the last case it needs no break.
        case 131:
            TextEditorActivity.launchFeedback(editor);
        }
        
        return result;
    }
    
    /**
     * 버튼 포커스 가능 여부 설정.
     * @param focusable 포커스 가능 여부
     */
    public final void setButtonsFocusable(boolean focusable) {
        // These ten buttons are the same ten that isButtonFocused checks, so both lists must
        // change together.
        editor.viewHolder.findPrevButton.setFocusable(focusable);
        editor.viewHolder.findNextButton.setFocusable(focusable);
        editor.viewHolder.findOptionButton.setFocusable(focusable);
        editor.viewHolder.replaceOptionButton.setFocusable(focusable);
        editor.viewHolder.findButton.setFocusable(focusable);
        editor.viewHolder.menuButton.setFocusable(focusable);
        editor.viewHolder.replaceAllButton.setFocusable(focusable);
        editor.viewHolder.replaceButton.setFocusable(focusable);
        editor.viewHolder.saveButton.setFocusable(focusable);
        editor.viewHolder.replaceCloseButton.setFocusable(focusable);

        // The editor always gets the opposite state. When the buttons become focusable, the editor
        // loses focusability and hides its cursor, keeping arrow keys inside the bar; false
        // restores editing.
        if (focusable) {
            editor.editor.setCursorVisible(false);
            editor.editor.setFocusable(false);
        } else {
            editor.editor.setCursorVisible(true);
            editor.editor.setFocusable(true);
        }
    }
    
    /**
     * 버튼 중 하나가 포커스되었는지 확인.
     * @return 버튼 포커스 여부
     */
    public final boolean isButtonFocused() {
        // True if any of the ten buttons from setButtonsFocusable has focus; the text inputs and
        // check boxes are not checked.
        return editor.viewHolder.findPrevButton.isFocused() ||
                editor.viewHolder.findNextButton.isFocused() ||
                editor.viewHolder.findOptionButton.isFocused() ||
                editor.viewHolder.replaceOptionButton.isFocused() ||
                editor.viewHolder.findButton.isFocused() ||
                editor.viewHolder.menuButton.isFocused() ||
                editor.viewHolder.replaceAllButton.isFocused() ||
                editor.viewHolder.replaceButton.isFocused() ||
                editor.viewHolder.saveButton.isFocused() ||
                editor.viewHolder.replaceCloseButton.isFocused();
    }
}
