/*
 * Picks a handler for each ViewProgressType and forwards dialog cancellation to it. The handler's
 * constructor sets this fragment's fields, and prepare then applies the caller's params.
 */
package com.privenex.common.progress;

import android.content.DialogInterface;

/**
 * PhDefaultViewProgress
 * 
 * 문서 보기 관련 프로그래스 다이얼로그.
 */
public class PhDefaultViewProgress extends PhBaseProgress {

    @Override
    public void startProgress(ProgressKind kind, Object... params) {
        try {
            // Only ViewProgressType kinds are accepted here; the edit subclass handles its own
            // enum before it calls this method.
            switch ((ViewProgressType) kind) {
            case OPEN:
                handler = new OpenProgressHandler(this);
                break;
            case SAVE:
                handler = new SaveProgressHandler(this);
                break;
            case SEARCH:
                handler = new SearchProgressHandler(this);
                break;
            case PDF_EXPORT:
                handler = new PdfExportProgressHandler(this);
                break;
            case SHEET:
                handler = new SheetProgressHandler(this);
                break;
            case PRINT:
                handler = new PrintProgressHandler(this);
                break;
            }
            handler.prepare(params);
        } catch (NullPointerException e) { }
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the back key cancels the dialog, because touches outside are disabled; each
        // handler decides what cancelling means.
        handler.onCancel();
    }
}
