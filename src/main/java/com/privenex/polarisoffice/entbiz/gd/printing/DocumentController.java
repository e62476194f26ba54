/*
 * Lazily created singleton that chooses and holds one ModeController for the current document.
 * open, used with an Activity and EditCtrl, and openFragment, used with a DocumentFragment, each
 * replace the held controller according to PlatformUtil: legacy print mode first, then the SDK 19
 * or newer check, then a fallback. isReady and close delegate to whichever controller was set
 * last, giving false or doing nothing when none is held.
 */
package com.privenex.polarisoffice.entbiz.gd.printing;

import android.app.Activity;

import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.text.control.EditCtrl;
import com.privenex.util.FileNameUtil;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.E.EV_DOCTYPE;
import com.privenex.polarisoffice.entbiz.gd.print.ExportAllAdapter;
import com.privenex.polarisoffice.entbiz.gd.print.ExportRangeAdapter;
import com.privenex.polarisoffice.entbiz.gd.print.FileCopyAdapter;
import com.privenex.polarisoffice.entbiz.gd.print.TextPrintAdapter;
import com.privenex.polarisoffice.entbiz.gd.print.action.PrintExternalAction;
import com.privenex.polarisoffice.entbiz.gd.print.action.PrintRangeAction;
import com.privenex.polarisoffice.entbiz.gd.print.action.PrintTextAction;

public final class DocumentController implements EV_DOCTYPE {
    public static DocumentController instance;
    private ModeController controller = null;

    public static DocumentController getInstance() {
        // The first call creates the instance; later calls return that same object.
        return instance != null ? instance : (instance = new DocumentController());
    }

    public final void open(Activity activity, EditCtrl ctrl, String docPath) {
        // Legacy print mode takes priority over the SDK check. If neither holds, no controller is
        // set and none is attached to the new activity.
        if (PlatformUtil.isLegacyPrintMode()) {
            controller = new PrintTextAction(ctrl, docPath);
        } else if (PlatformUtil.isSdkAtLeast19()) {
            controller = new TextPrintAdapter(activity, ctrl, FileNameUtil.getFileName(docPath));
        } else {
            controller = null;
        }
        if (controller != null) {
        	controller.attachActivity(activity);
        }
    }

    public final void openFragment(DocumentFragment fragment, PhSurfaceView view, int docType, String docPath, PrintController printController) {
        if (PlatformUtil.isLegacyPrintMode()) {
            controller = new PrintExternalAction(view, docPath);
        } else if (PlatformUtil.isSdkAtLeast19()) {
            // Example: docType 5 uses FileCopyAdapter, the only adapter given the full docPath; 2
            // uses ExportAllAdapter; any other type, such as 3, uses ExportRangeAdapter with just
            // the file name.
            if (docType == 5) {
                controller = new FileCopyAdapter(docType, FileNameUtil.getFileName(docPath), docPath, fragment.getActivity());
            } else if (docType == 2) {
                controller = new ExportAllAdapter(docType, FileNameUtil.getFileName(docPath), fragment.getActivity());
            } else {
                controller = new ExportRangeAdapter(docType, FileNameUtil.getFileName(docPath), fragment.getActivity());
            }
        } else {
            // Every branch assigns a new controller, so attachFragment below always has a non-null
            // target.
            controller = new PrintRangeAction(printController);
        }
        controller.attachFragment(fragment);
    }

    public final Boolean isReady() {
        // A null answer from the controller, or no controller at all, becomes false, so callers
        // always get a non-null Boolean.
        return (controller != null) ? (controller.isReady() != null) ? controller.isReady() : Boolean.valueOf(false) : Boolean.valueOf(false);
    }

    public final void close() {
        if (controller != null) {
            // The reference is kept after release, so isReady still queries this controller until
            // open or openFragment replaces it.
            controller.release();
        }
    }

    /**
     * Private, so getInstance is the only way to create one.
     */
    private DocumentController() {
    }
}
