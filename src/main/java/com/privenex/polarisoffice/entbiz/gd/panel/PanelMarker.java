package com.privenex.polarisoffice.entbiz.gd.panel;

/**
 * 상속만 받기 위한 인터페이스.
 *
 */

public interface PanelMarker {

}
