/*
 * Passes only save and save-as engine events and document commands to SaveBaseFunction, dropping
 * all others. It also builds the intent that opens SecSaveAsActivity. Under the GOOD vendor
 * policy, when isFlagEOrGood() holds, ON_SAVE is passed up as ON_SAVE_BACK instead.
 */
package com.privenex.document.function.save;

import android.content.Intent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportFunction;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

/**
 * SaveAsFunction
 * 
 * 문서를 'SaveAs' 한다.
 */
public final class SaveAsFunction extends SaveBaseFunction
{
	public SaveAsFunction(final DocumentFragment actModel)
	{
		super( actModel );
	}

	@Override
	public void execute(ExportFunction actFunction, Object... param)
	{
		super.execute(actFunction, param);
	}

	@Override
	public void handleEvent(EngineEvent event)
	{
		switch ( event )
		{
			case ON_SAVE :
				// The local event is swapped before the shared super call, so the base class
				// receives ON_SAVE_BACK in place of ON_SAVE.
				if(event == EngineEvent.ON_SAVE && MdmVendorPolicy.vendor == MdmVendor.GOOD && MdmVendorPolicy.isFlagEOrGood())
					event = EngineEvent.ON_SAVE_BACK;

				super.handleEvent(event);
				break;
				
			case ON_SAVEAS:
				super.handleEvent(event);
				break;

			default:
				break;
		}
	}
	
	@Override
	public void handleDocumentEvent(EngineCommand cmd, Object... param)
	{
		switch ( cmd )
		{
			case DOC_SAVE:
				super.handleDocumentEvent(cmd);
				break;
				
			case DOC_SAVEAS:
				// A DOC_SAVEAS caller must put an Intent first in param; a missing or differently
				// typed first argument makes this cast or index throw.
				super.handleDocumentEvent(cmd, (Intent)param[0]);
				break;

			default:
				break;
		}
	}

	@Override
	protected Intent createSaveIntent()
	{
		// The target is SecSaveAsActivity, named explicitly, with the fragment's current activity
		// as the context.
		return new Intent(fragment.getActivity( ), SecSaveAsActivity.class);
	}
}
