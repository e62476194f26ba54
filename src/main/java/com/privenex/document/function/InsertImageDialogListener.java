/*
 * Maps a dialog choice to an engine command. Choice 0 inserts an image, or uses the camera when
 * the platform lacks image insertion. Choice 1 always uses the camera, and any other choice does
 * nothing.
 */
package com.privenex.document.function;

import android.content.DialogInterface;

import com.privenex.config.PlatformUtil;
import com.privenex.office.EngineCommand;

final class InsertImageDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final DocumentEditFunction editFunction;

    InsertImageDialogListener(DocumentEditFunction doceditfunction)
    {
        this.editFunction = doceditfunction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch(which)
        {
        default:
            break;

        case 0:
            if(PlatformUtil.supportsImageInsert())
            {
     		    editFunction.executeDocCommand(EngineCommand.DOC_INSERT_IMAGE, new Object[] {
        			Boolean.valueOf(true), Boolean.valueOf(false)
        		});
                // The break sits inside the if, so the unsupported case reaches case 1.
                break;
            }
            // Falls through to the camera when image insertion is unavailable
        case 1:
            
            editFunction.executeDocCommand(EngineCommand.DOC_INSERT_CAMERA, new Object[] {
        			Boolean.valueOf(true)
        		});
            break;
        }
    }
}
