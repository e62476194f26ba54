/*
 * Sets up the document-open dialog: a loading message set in the constructor, an indeterminate
 * spinner, and a title supplied by the caller.
 */
package com.privenex.common.progress;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * OpenProgressHandler
 * 
 * 문서 열기 다이얼로그 처리.
 */
final class OpenProgressHandler extends BaseProgressHandler {

    final PhDefaultViewProgress viewProgress;
    
    OpenProgressHandler(PhDefaultViewProgress progress) {
        super(progress);
        
        viewProgress = progress;
        viewProgress.messageResId = StringIds.loadingMessage;
    }
    
    @Override
    public final void onCreate() {
        viewProgress.dialog.setIndeterminate(true);
    }
    
    @Override
    public final void prepare(Object... params) {
        // params[0] must be a String; it becomes the literal title, which onCreateDialog shows in
        // the custom title view.
        String message = (String) params[0];
        viewProgress.title = message;
    }
    
    @Override
    public final void onCancel() {
        // Cancelling this dialog finishes the whole hosting activity, not only the dialog.
        viewProgress.getActivity().finish();
    }

}
