/*
 * Marker interface with no methods, implemented by both overlay policies.
 */
package com.privenex.document.baseframe.view;

interface TransformInfoPolicy {

    
}
