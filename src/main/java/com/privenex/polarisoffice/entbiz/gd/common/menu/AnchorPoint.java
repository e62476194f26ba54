package com.privenex.polarisoffice.entbiz.gd.common.menu;

/**
 * Holds the measured width and height of one popup's menu. The popup reference is fixed at
 * construction.
 */
final class AnchorPoint {    
    int width;
    int height;
    final EditToolbarPopup popup;
    AnchorPoint(EditToolbarPopup view) {
        popup = view;
    }
}
