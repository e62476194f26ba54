/*
 * Extends SaveAsEditFunction with a save intent that opens SecSaveAsActivity, and passes execute
 * and every engine event to the parent unchanged. Document commands are filtered, so only DOC_SAVE
 * and DOC_SAVEAS reach the parent.
 */
package com.privenex.document.function.save;

import android.content.Intent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportFunction;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;

/**
 * SecSaveAsFunction
 * 
 * SecSaveAsActivity 를 사용하는 저장 기능.
 */
public final class SecSaveAsFunction extends SaveAsEditFunction
{
	public SecSaveAsFunction(final DocumentFragment actModel)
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
		super.handleEvent(event);
	}

	@Override
	public void handleDocumentEvent(EngineCommand cmd, Object... param)
	{
		switch ( cmd )
		{
			case DOC_SAVE:
				// DOC_SAVE is forwarded without any of the given parameters.
				super.handleDocumentEvent(cmd);
				break;
				
			case DOC_SAVEAS:
				// The Intent for save-as must be the first element of param, or the cast fails.
				super.handleDocumentEvent(cmd, (Intent)param[0]);
				break;

			default:
				break;
		}
	}
		
	@Override
	protected Intent createSaveIntent()
	{
		return new Intent(fragment.getActivity( ), SecSaveAsActivity.class);
	}	
	
}
