/*
 * Policy picked for every docType other than 5; it only holds a reference to its overlay.
 */
package com.privenex.document.baseframe.view;

final class DefaultTransformInfoPolicy implements TransformInfoPolicy {
    final TransformInfoOverlay overlay;
    
    DefaultTransformInfoPolicy(TransformInfoOverlay overlay) {
        this.overlay = overlay;
    }
}
