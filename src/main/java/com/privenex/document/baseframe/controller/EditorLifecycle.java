package com.privenex.document.baseframe.controller;

/**
 * An editor's document controller as the viewer fragment drives it: redrawn on request, and
 * released when the fragment is gone.
 */
public interface EditorLifecycle {
    void refresh();

    void destroy();
}
