/*
 * Builds a PDF copy of the open document through the engine's ISaveDocument, and later opens
 * either that copy or the source file with DisplayUtil.openFile. The constructor fixes the export
 * directory as the share path joined with the saved mode, and it installs an ExportHandler that
 * calls doExport from messages. The fields saved and pdfPath carry a generated PDF from a save-as
 * call to a later open call. reset clears both, so the next open falls back to the source file.
 */
package com.privenex.document.function;

import android.os.Handler;

import com.privenex.common.toast.ToastHelper;
import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.SecureFileTree;

public class ExportFunction {
	
	protected DocumentFragment fragment;
	/**
	 * Set when PDF generation starts. Together with pdfPath, it decides whether the open branch
	 * looks for a generated file.
	 */
	protected boolean saved;
	protected String pdfPath;
	protected String cacheDir;
	protected Handler handler;
	
	public ExportFunction(DocumentFragment fragment, int savedMode) {
		this.fragment = fragment;
		// cacheDir is read back from the config right after it is set. For example, mode 3 gives
		// sharePath + separator + "3".
		this.fragment.getDocumentConfig().setExportPath(AppPaths.sharePath + SecureFileTree.separator + savedMode);
		this.cacheDir = this.fragment.getDocumentConfig().getExportPath();
		this.handler = new ExportHandler(this);
	}
	
	public final void reset() {
		pdfPath = null;
		saved = false;
	}
	
	public boolean doExport(boolean saveAs) {
		String filePath = fragment.getDocumentConfig().getFilePath();
		int code = fragment.getDocumentConfig().getDocumentCode();
		
		boolean result = false;
		// A document without a file path has nothing to export, and it still reports true.
		if (filePath == null) {
			result = true;
		} else {
			// Keeps the part after the last separator. If there is no separator, lastIndexOf gives
			// -1 and the whole path is kept.
			String inputFileName = filePath.substring(filePath.lastIndexOf(SecureFileTree.separator) + 1);
			
			if (saveAs) {
				// 일부 문서 형식은 웹 모드에서 PDF로 내보내지 않음
				if ((code == 1 || code == 4) && EvInterface.getInterface().IsWebMode() == 1) {
					ToastHelper.instance.showFragmentMessage(fragment, StringIds.pdfExportNotAvailable);
					// Returns true before saved is touched, so a refused export leaves the earlier
					// state as it was.
					return true;
				}
				
				// pdf 생성
				saved = true;
				// Only the last extension is replaced: report.v2.docx becomes report.v2.pdf, and a
				// name without a dot just gets .pdf appended.
				int pos = inputFileName.lastIndexOf('.');
				if (pos >= 0) {
					inputFileName = inputFileName.substring(0, pos);
				}
				inputFileName += ".pdf";
				
				FileNameUtil.makeDirectory(cacheDir);
				
				pdfPath = cacheDir + SecureFileTree.separator + inputFileName;
				// saved was set before this engine call, so a later open branch will look for
				// pdfPath.
				EvInterface.getInterface().ISaveDocument(pdfPath, 0);
			} else {
				SecureFileTree pdf = null;
				if (saved && pdfPath != null) { // 저장된적 있는경우 export 폴더에 정보가 있는지 검색
					pdf = new SecureFileTree(pdfPath);
				}

				// Falls back to the source file when no PDF was started or the generated file does
				// not exist.
				if (pdf == null || (!pdf.exists() && filePath != null)) { // 저장된적 없다면 원본파일 이용
					pdf = new SecureFileTree(filePath);
				}
				DisplayUtil.openFile(fragment.getActivity(), pdf.getAbsolutePath());
				
				result = true;
			}
			
		}
		
		// false comes only from a save-as that started a PDF. The handler takes false as the sign
		// to lock the document and show progress.
		return result;
	}
	
	public final Handler getHandler() {
		return handler;
	}
	
	public final boolean isSaved() {
		return saved;
	}
	
	public final void markSaved() {
		this.saved = true;
	}
	
	public final DocumentFragment getFragment() {
		return fragment;
	}
}
