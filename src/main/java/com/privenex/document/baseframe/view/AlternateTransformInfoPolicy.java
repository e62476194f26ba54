/*
 * Transform-info policy that TransformInfoOverlay picks for docType 5; it only keeps its overlay.
 */
package com.privenex.document.baseframe.view;

final class AlternateTransformInfoPolicy implements TransformInfoPolicy {
    final TransformInfoOverlay overlay;
    
    AlternateTransformInfoPolicy(TransformInfoOverlay overlay) {
        this.overlay = overlay;
    }
}
