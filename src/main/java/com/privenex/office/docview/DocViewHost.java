package com.privenex.office.docview;

/**
 * Document view host that extends {@link DocSurfaceListener}.
 */
public interface DocViewHost extends DocSurfaceListener {
    /**
     * Adds surface refresh and release to the overlay drawing and surface access of
     * DocSurfaceListener.
     */
    void refreshSurface();

    void releaseSurface();
}
