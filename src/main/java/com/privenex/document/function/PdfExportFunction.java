/*
 * Extends the export flow with vendor and policy rules: where the PDF is written, which engine
 * save format is used, and whether an open request first converts the document. Save-as always
 * writes a PDF. Open converts only when the document has changed, and only once until reset,
 * returning false so PdfExportHandler can show save progress. PdfExportHandler sets fastSave
 * before calling doExport, and doExport reads it. cacheDir is overwritten on each conversion and
 * keeps that value for later calls.
 */
package com.privenex.document.function;

import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.office.DocumentSession;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.Exporter;
import com.privenex.sdk.SettingsHolder;

public final class PdfExportFunction extends ExportFunction {
	
	/**
	 * Chooses the save-as engine format (2 when true, 0 when false). PdfExportHandler clears it
	 * for arg1 2, and only a conversion in the open branch sets it back to true.
	 */
	boolean fastSave = true;
	/**
	 * Passed unchanged to the PDF export progress view by PdfExportHandler.
	 */
	int exportMode = 1;
	private int docType;
	
	public PdfExportFunction(DocumentFragment fragment, int mode) {
		super(fragment, mode);
		handler = new PdfExportHandler(this);
		// The cast requires the document config to be a DocumentSession. docType is read once here
		// and never refreshed.
		this.docType = ((DocumentSession)fragment.getDocumentConfig()).getDocType();
	}
	
	@Override
	public final boolean doExport(boolean saveAs) {
		String filePath = fragment.getDocumentConfig().getFilePath();
		int code = fragment.getDocumentConfig().getDocumentCode();
		
		boolean result = false;
		if (filePath == null) {
			result = true;
		} else {
			String inputFileName = filePath.substring(filePath.lastIndexOf(SecureFileTree.separator) + 1);
			
			if (saveAs) {
				// 일부 문서 형식은 웹 모드에서 PDF로 내보내지 않음
				if ((code == 1 || code == 4) && EvInterface.getInterface().IsWebMode() == 1) {
					ToastHelper.instance.showFragmentMessage(fragment, StringIds.pdfExportNotAvailable);
					return true;
				}
				
				// pdf 생성
				saved = true;
				
				// Replaces the extension with .pdf; for example, memo.docx becomes memo.pdf.
				int pos = inputFileName.lastIndexOf('.');
				inputFileName = inputFileName.substring(0, pos);
				inputFileName += ".pdf";

				// For this vendor, the PDF goes under the office storage path with the absolute
				// path of /cache appended. Otherwise a configured cachePath replaces the directory
				// from the constructor, and if none is configured that directory stays.
				if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
					String cachePath = FileNameUtil.getStoragePath("office", true, fragment.getActivity());
					SecureFileTree cacheFile = new SecureFileTree("/cache");
					if(!cacheFile.exists() || !cacheFile.isDirectory())
						cacheFile.mkdir();
					cacheDir = cachePath + cacheFile.getAbsolutePath();
				} else {
					if(SettingsHolder.getInstance().getSettings().options.cachePath != null) {
						cacheDir = SettingsHolder.getInstance().getSettings().options.cachePath ;
					}
				}
								
				FileNameUtil.makeDirectory(cacheDir);
				
				pdfPath = cacheDir + SecureFileTree.separator + inputFileName;

				if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
					// The target path is passed to the vendor policy before the engine writes to
					// it.
					MdmVendorPolicy.sendStringPair(pdfPath, MdmVendorPolicy.getStringFiftyNine());
				}

				
				// The format comes from fastSave; for example, after a message with arg1 2 it is
				// 0.
				int format = fastSave ? 2 : 0;
				EvInterface.getInterface().ISaveDocument(pdfPath, format);
				
				if( MdmVendorPolicy.hasPolicyS()) {
					final Exporter mExporter = SettingsHolder.getInstance().getSettings().exporter;
				}
			} else{
				// 변경되지 않은 문서는 변환하지 않는다
				if (!PageNavigator.getInstance().isModified()
						&& (code != 7 || !EvInterface.getInterface().IPDFUpdated())
						&& docType != 1 && docType != 2
						&& !MdmVendorPolicy.hasPolicyS()) {

					// When nothing was converted, the vendor is told about the source path
					// instead.
					if (MdmVendorPolicy.vendor == MdmVendor.GOOD && !saved) {
						MdmVendorPolicy.sendStringPair(filePath, MdmVendorPolicy.getStringFiftyNine());
					}
				} else if (!saved && pdfPath == null) {
					saved = true;

					if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
						String cachePath = FileNameUtil.getStoragePath("office", true, fragment.getActivity());
						SecureFileTree cacheFile = new SecureFileTree("/cache");
						if(!cacheFile.exists() || !cacheFile.isDirectory())
							cacheFile.mkdir();
						cacheDir = cachePath + cacheFile.getAbsolutePath();
					} else {
						if(SettingsHolder.getInstance().getSettings().options.cachePath != null) {
							cacheDir = SettingsHolder.getInstance().getSettings().options.cachePath ;
						}
					}
					
					FileNameUtil.makeDirectory(cacheDir);
					
					pdfPath = cacheDir + SecureFileTree.separator + inputFileName;
					

					// The engine format is 1 for the two listed vendors and 2 for all others. Only
					// the first vendor also gets the path notification.
					if (MdmVendorPolicy.vendor == MdmVendor.GOOD || MdmVendorPolicy.vendor == MdmVendor.AIRWATCH) {
						if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
							MdmVendorPolicy.sendStringPair(pdfPath, MdmVendorPolicy.getStringFiftyNine());
						}
						
						EvInterface.getInterface().ISaveDocument(pdfPath, 1);
					} else {
						EvInterface.getInterface().ISaveDocument(pdfPath, 2);
					}

					if(MdmVendorPolicy.hasPolicyS()) {
						final Exporter mExporter = SettingsHolder.getInstance().getSettings().exporter;

						// For code 14 under the M flag, the source file is loaded, read in full
						// through an engine file handle, closed, and saved back to filePath.
						if(MdmVendorPolicy.isAirwatchFlagM() && (code == 14)) {
							// 원본 파일 데이터를 읽어 다시 저장한다
							EvInterface.getInterface().ILoadMFileData(filePath);
							int loadMFile = EvInterface.getInterface().IOpenMFile(filePath, "r");
							byte[] buf = new byte[ EvInterface.getInterface().IGetLengthMFile(loadMFile) ];
							EvInterface.getInterface().IReadMFile(loadMFile, buf);
							EvInterface.getInterface().ICloseMFile(loadMFile);
							EvInterface.getInterface().ISaveMFile(filePath, false);
						}
					}
					// Returns false (result was never set), so the handler locks the document and
					// shows save progress. fastSave is restored for the next save-as.
					fastSave = true;
					return result;
				}
				
				if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
					// This vendor gets a service intent instead of a direct file open.
					MdmVendorPolicy.handleGoodServiceIntent(fragment.getActivity());
				} else {
					if(!MdmVendorPolicy.hasPolicyS()) { // policy S일때는 export를 하지 않음
						SecureFileTree pdf = null;
						if (saved && pdfPath != null) {
							pdf = new SecureFileTree(pdfPath);
						}
						
						if (pdf == null || (!pdf.exists() && filePath != null)) {
							pdf = new SecureFileTree(filePath);
						}
						DisplayUtil.openFile(fragment.getActivity(), pdf.getAbsolutePath());
					}
				}
				
				// Reached for every open request that did not start a conversion.
				result =  true;
			}
		}
		
		return result;
	}
}
