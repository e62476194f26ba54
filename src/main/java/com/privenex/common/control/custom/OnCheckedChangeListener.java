package com.privenex.common.control.custom;

/**
 * Reports a change of a CheckImageView's checked state.
 */
public interface OnCheckedChangeListener {
    /**
     * Called when the checked state of a view has changed.
     *
     * @param buttonView The view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    void onCheckedChanged(CheckImageView buttonView, boolean isChecked);
}
