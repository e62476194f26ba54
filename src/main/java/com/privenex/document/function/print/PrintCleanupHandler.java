/*
 * Cleans up after printing when it receives message 1002. It removes dialog 26, stops the PRINT
 * progress indicator and deletes the file at the activity's outputPath. Other message codes are
 * ignored.
 */
package com.privenex.document.function.print;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.porting.SecureFileTree;

/**
 * 인쇄 작업 이후 cleanup을 위한 handler
 */
final class PrintCleanupHandler extends Handler
{
    final PrintActivity activity;

    PrintCleanupHandler( PrintActivity printActivity )
    {
        activity = printActivity;
    }

    @Override
    public void handleMessage( Message msg )
    {
        if ( msg.what == 1002 )
        {
            activity.activity.removeDialog( 26 );
            activity.onStopProgress( ViewProgressType.PRINT );
            
            // A null or empty path is skipped, and isFile keeps a directory or a missing path from
            // being deleted.
            if ( activity.outputPath != null && activity.outputPath.length() > 0 )
            {
                SecureFileTree deleteFile = new SecureFileTree( activity.outputPath );
                if ( deleteFile.isFile() )
                    deleteFile.delete();
            }
        }
    }
}
