package com.privenex.uxcontrol.accessory;

/**
 * Receives the entered group's view id from focusIds, not its list position.
 */
public interface OnFocusViewListener {
	/**
     * focus가 다른 포커스 그룹으로 이동했음을 알림
     * @param groupIndex focus가 이동된 그룹의 view id
	 */
    public abstract void onFocusMoved(int groupIndex);
}
