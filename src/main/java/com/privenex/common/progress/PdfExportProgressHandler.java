/*
 * Drives the PDF export dialog. prepare picks a file name and a title from a DocumentConfig and an
 * optional count, and the message is that name followed by the localized export text. Both cancel
 * paths call ICancel and pass false to DisplayUtil.setProgressActive.
 */
package com.privenex.common.progress;

import android.text.TextUtils;

import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.office.DocumentConfig;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * PdfExportProgressHandler
 * 
 * PDF 내보내기 다이얼로그 처리.
 */
final class PdfExportProgressHandler extends BaseProgressHandler {

    final PdfExportClickListener clickListener = new PdfExportClickListener(this);
    final PhDefaultViewProgress viewProgress;
    
    private int messageResId;
    private String text;
    
    PdfExportProgressHandler(PhDefaultViewProgress progess) {
        super(progess);
        
        viewProgress = progess;
        viewProgress.titleResId = StringIds.pdfExportTitle;
        messageResId = StringIds.pdfExportMessage;
        viewProgress.cancelButtonResId = StringIds.cancel;
    }
    
    private void updateMessage() {
        // No separator is added: for a text of report.docx, the message is report.docx followed
        // directly by the resource string.
        viewProgress.message = new StringBuilder(String.valueOf(text)).append(viewProgress.getResources().getString(messageResId)).toString();
    }
    
    @Override
    public final void onCreate() {
        viewProgress.dialog.setIndeterminate(true);
        updateMessage();
    }
    
    @Override
    public final void prepare(Object... params) {
        DocumentConfig info = (DocumentConfig) params[0];
        // The temp path's file name wins whenever getTempPath is non-empty; otherwise the name
        // comes from the original file path.
        text = TextUtils.isEmpty(info.getTempPath()) 
                ? FileNameUtil.getFileName(info.getFilePath()) 
                : FileNameUtil.getFileName(info.getTempPath());
        
        // A second parameter must be an Integer; any value above 0 selects the alternate title.
        if (params.length > 1 && (Integer) params[1] > 0)
            viewProgress.titleResId = StringIds.pdfExportAltTitle;
        
        viewProgress.cancelButtonListener = clickListener;
    }
    
    @Override
    public final void onCancel() {
        EvInterface.getInterface().ICancel();
        DisplayUtil.setProgressActive(viewProgress.getActivity(), false);
    }
    
    @Override
    public final void onConfigurationChanged() {
        // Rebuilds the message in the new locale; PhBaseProgress applies it right after this call.
        updateMessage();
    }

}
