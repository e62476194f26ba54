package com.privenex.sdk;

/**
 * 마커 인터페이스
 */

public interface Marker {
	
}
