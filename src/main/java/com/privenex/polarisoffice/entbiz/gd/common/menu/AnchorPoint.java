package com.privenex.polarisoffice.entbiz.gd.common.menu;

/**
 * Holds a mutable x and y for one popup. The popup reference is fixed at construction.
 */
final class AnchorPoint {    
    int x;
    int y;
    final EditToolbarPopup popup;
    AnchorPoint(EditToolbarPopup view) {
        popup = view;
    }
}
