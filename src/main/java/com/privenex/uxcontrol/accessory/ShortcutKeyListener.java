package com.privenex.uxcontrol.accessory;

/**
 * meta is a bitmask, so combinations arrive summed: Ctrl+Shift as 5, Ctrl+Alt as 3.
 */
public interface ShortcutKeyListener {
	/**
     * 사용자가 shortcut key를 눌렀을때 이벤트를 알려준다.
     * @param action 이벤트 발생 종류(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
     * @param meta 키 조합 상태(1- Ctrl, 2- Alt, 4- Shift)
     * @param key 발생한 키 코드
     * @return 이벤트처리여부(true- processed, false-not processed)
	 */
    public abstract boolean onShortcutKey(int action, int meta, int key);
    
    /**
     * 사용자가 modifierKey가 disappear 되었을때 이벤트를 알려준다.
     * @param meta 해제된 이전 키 조합 상태
	 */
    public abstract void onShortcutChanged(int meta);
}
