/*
 * Export action whose picker is ExportActivity. On the result, execute first blocks .pdf targets
 * when the document type is 1 and the engine is in web mode. Next it copies any sync extras into
 * the DocumentState. Document type 5 with a non-.txt extension is rendered to image files through
 * the engine's print path. Every other case goes to BaseExportAction.execute.
 */
package com.privenex.document.function;

import android.content.Intent;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.office.DocumentState;
import com.privenex.office.evengine.EV.PRINT_INFO;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.ExportActivity;
import com.privenex.util.DisplayUtil;

public class PdfExportAction extends BaseExportAction {
	
	public PdfExportAction(DocumentFragment fragment) {
		super(fragment);
	}

	@Override
	protected Intent createIntent() {
		return new Intent(activity, ExportActivity.class);
	}
		
	
	@Override
	public void execute(Intent intent) {
		String pdfExportPath = intent.getStringExtra("key_new_file");
		// The extension keeps its dot. A path with no "." makes lastIndexOf return -1, and
		// substring then throws.
		String extension = pdfExportPath.substring(pdfExportPath.lastIndexOf("."));
		
		boolean PdfDecEnable = fragment.getDocumentConfig().getDocType() == 1 && EvInterface.getInterface().IsWebMode() == 1;
		
		
		if( PdfDecEnable && (extension.equalsIgnoreCase(".pdf") || extension.equalsIgnoreCase(".PDF")) ){
			ToastHelper.instance.showShortMessage(activity, StringIds.exportBlockedMessage);
			return;
		}
		if (intent.getStringExtra("key_sync_file_path") != null) {
			// Runs only when "key_sync_file_path" is present. It requires the document to be a
			// DocumentState and marks it both modified and saved.
			DocumentState config = (DocumentState)document;
			int nServiceType = intent.getIntExtra("key_sync_service_type", -1);
			String currentFile = intent.getStringExtra("key_sync_current_file");
			String filePath = intent.getStringExtra("key_sync_file_path");
			String targetId = intent.getStringExtra("key_sync_target_id");
			String storageId = intent.getStringExtra("key_sync_storage_id");
			String fileId = intent.getStringExtra("key_sync_file_id");
			config.setSyncServiceType(nServiceType);
			config.setSyncCurrentFile(currentFile);
			config.setSyncFilePath(filePath);
			config.setSyncTargetId(targetId);
			config.setSyncStorageId(storageId);
			config.setSyncFileId(fileId);
			config.setModified(true);
			config.setSaved(true);

		}

        
		boolean txtDecEnable = document.getDocType() == 5;
		// This is true for every extension except .txt. So type 5 with ".png" takes the image
		// path, and ".txt" goes to the base class.
		boolean exportTxt = !extension.equalsIgnoreCase(".txt");

		// export the pages as images
		if( txtDecEnable && exportTxt ) {
									
			document.setSavePath(pdfExportPath);

			DisplayUtil.setOrientationLock(activity, true);
			// The fragment must be a PdfEditorFragment here, or the cast that follows fails.
			fragment.showProgress(ViewProgressType.PDF_EXPORT, new Object[] { document });
			((PdfEditorFragment) fragment).markExportPending();
			
			// For example, "/sdcard/Docs/report.png" gives the name "report" and the folder
			// "/sdcard/Docs".
			String exportName = pdfExportPath.substring(pdfExportPath.lastIndexOf("/")+1, pdfExportPath.lastIndexOf("."));
			String exportPath = pdfExportPath.substring(0, pdfExportPath.lastIndexOf("/"));
			// .png gives 18. .jpg and any other extension give 16.
			int nOption = 16;
			if(extension.equalsIgnoreCase(".png")){
				nOption = 18;
			}
			else if(extension.equalsIgnoreCase(".jpg")){
				nOption = 16;
			}
			
			PRINT_INFO printInfo = EvInterface.getInterface().EV().getPrintInfo();
			printInfo.nPaperSize = 0;
			printInfo.nPrintOptions = nOption; 
			printInfo.nMargin = 0;
			printInfo.nPrintRes = 4;
			printInfo.bShowBorder = false;
			printInfo.szFilePath = null;
			printInfo.szPageBoundary = null;
			printInfo.szOutputPath = exportPath;
			printInfo.bWithDraw = true;
			printInfo.szOutputFilename = exportName;
						
			// The current page sets start and end to nCurPage. Otherwise the range runs from 1 to
			// nTotalPages.
			if(intent.getBooleanExtra("key_export_current_page", false)){// current 	
				printInfo.nStartPage = EvInterface.getInterface().IGetConfig().nCurPage;
				printInfo.nEndPage = printInfo.nStartPage;
			}
			else{// All
				printInfo.nStartPage = 1;
				printInfo.nEndPage = EvInterface.getInterface().IGetConfig().nTotalPages;									
			}
								
			EvInterface.getInterface().ISetPrintEx(printInfo);
		}
		else {
			super.execute(intent);
		}
		
	}
}
