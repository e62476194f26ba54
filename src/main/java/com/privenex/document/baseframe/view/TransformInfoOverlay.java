/*
 * Inflates the transform-info layout into a container found in the fragment's activity, keeps the
 * text view from that layout, and picks a policy by document type. release removes everything
 * inflated by clearing the container, then drops it. It nulls the container, so it must follow
 * construction and run only once.
 */
package com.privenex.document.baseframe.view;

import android.app.Activity;
import android.widget.FrameLayout;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class TransformInfoOverlay {
    private DocumentFragment fragment;
    private Activity activity;
    private TransformInfoPolicy mPolicy;
    TransformInfoTextView tvInfo;
    private int iLine = 0x03;
    private FrameLayout vgContainer;
    
    public TransformInfoOverlay(DocumentFragment fragment) {
        this.fragment = fragment;
        this.activity = this.fragment.getActivity();
        // The activity's layout must already contain this container as a FrameLayout before the
        // overlay is built.
        this.vgContainer = (FrameLayout) activity.findViewById(ViewIds.transformInfoContainer);
        activity.getLayoutInflater().inflate(LayoutIds.transformInfoLayout, vgContainer);
        tvInfo = (TransformInfoTextView) vgContainer.findViewById(ViewIds.transformInfoText);
        
        if (this.fragment.getDocumentConfig().getDocType() == 5) {
            mPolicy = new AlternateTransformInfoPolicy(this);
        } else {
            mPolicy = new DefaultTransformInfoPolicy(this);
        }
    }

    public final void release() {
        activity = null;
        vgContainer.removeAllViews();
        vgContainer = null;
    }
    
}
