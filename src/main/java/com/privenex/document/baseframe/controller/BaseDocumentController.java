/*
 * Base controller that owns a HandleBase presenter for a document fragment and forwards
 * point-array changes to it. getPresenterType and getState read the object type and object info
 * back from that same presenter. The presenter lives from construction until destroy, which
 * releases it and sets it to null, so these calls only work before destroy.
 */
package com.privenex.document.baseframe.controller;

import android.app.Activity;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.docview.handle.HandleBase;
import com.privenex.office.docview.handle.PointArrayListener;
import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY;

/**********************************************
 * 
 * Document Controller 에서의 기능을 지원한다.
 * - Point Array listener
 **********************************************/
public class BaseDocumentController implements PointArrayListener {
    protected DocumentFragment fragment;
    protected HandleBase presenter;
    protected Activity activity;

    public BaseDocumentController(DocumentFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        // The presenter draws on the fragment's second surface view; DocumentEditorController
        // replaces it right after this constructor returns.
        this.presenter = new HandleBase(this.activity, this.fragment, fragment.getSurfaceView2());
    }

    public void destroy() {
        presenter.release();
        presenter = null;
    }
    
    @Override
    public void onPointArrayChanged(EDITOR_OBJECT_POINTARRAY pObjectPointArray) {
        presenter.onPointArrayChanged(pObjectPointArray);
    }
    
    public final int getPresenterType() {
    	return presenter.getObjectType();
    }

	@Override
    public final DocState getState() {
        return presenter.getObjectInfo();
    }
}
