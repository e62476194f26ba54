/*
 * Mode action that opens the print range popup for the current document. The exception is a
 * WordEditorFragment in web mode, where a short toast says printing is unavailable instead. Its
 * other hooks do nothing, and isReady is always false.
 */
package com.privenex.polarisoffice.entbiz.gd.print.action;

import android.app.Activity;
import android.widget.Toast;

import com.privenex.common.dialog.ViewDialogType;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.printing.ModeController;

public final class PrintRangeAction implements ModeController{

	PrintController	printAdapter;

	public PrintRangeAction(PrintController printAdapter) {
		this.printAdapter	= printAdapter;
	}

	@Override
	public final void attachActivity(final Activity _activity) { }

	@Override
	public final void attachFragment(final DocumentFragment _fragment) {

		EvInterface		oEvInterface = EvInterface.getInterface();

		if(_fragment instanceof  WordEditorFragment && oEvInterface.IsWebMode() == 1) {
			Toast.makeText(_fragment.getActivity().getApplicationContext(), _fragment.getActivity().getString(StringIds.print_unavailable_in_web_mode), Toast.LENGTH_SHORT).show();
		}
		else {
			// The popup receives the engine's total page count and the print controller as its
			// arguments, in that order.
			_fragment.showDialog(ViewDialogType.POPUP_PRINT_RANGE, new Object[] {oEvInterface.IGetConfig().nTotalPages, printAdapter});
		}
	}

	@Override
	public final void release() { }

	@Override
	public final Boolean isReady() {
		return false;
	}
}
