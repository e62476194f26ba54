/*
 * Background thread that streams one attachment file over an IccConnection in chunks. On each pass
 * it asks the IccManager to fill the connection's shared sendBuffer, checks the chunk and file
 * sizes it reports, waits while the connection is receiving, and passes the chunk to the native
 * _sendDataForFile. The loop stops once the chunks add up to the first reported file size, or on
 * failure or close. A failure reports an error through the connection's listener and closes the
 * connection.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.ndkproxy.util.GTLog;

final class FileDataSenderThread extends Thread
{
    final IccConnection connection;
    
    private IccManager listener;
    
    private IccConnection ownerConnection;
    
    private String fileName;
    
    public FileDataSenderThread(final IccConnection pConnection, final IccManager pListener, final String pFileName, final IccConnection pOwnerConnection)
    {
        this.connection = pConnection;
        this.listener = pListener;
        this.fileName = pFileName;
        this.ownerConnection = pOwnerConnection;
    }
    
    @Override
    public final void run()
    {
        int bytesWritten = 0;
        int fileSize = 0;
        int firstFileSize = 0;
        boolean firstRun = true;
        // The listener writes the chunk length and the total file size into these counters, and
        // they are read back after each call. byteCounter starts at 8192, the same size send gives
        // sendBuffer.
        final ByteCounter byteCounter = new ByteCounter(8192);
        final ByteCounter fileSizeCounter = new ByteCounter(0);
        GTLog.log(16, "IccConnection::", "+ FileDataSenderThread: entering loop for <ELIDED>\n");
        int sentSoFar = 0;
        boolean success = true;
        do
        {
            GTLog.log(16, "IccConnection::", "+ FileDataSenderThread: fetching data\n");
            if (this.connection.serviceClientRoute)
            {
                GTLog.log(16, "IccConnection::", "+ FileDataSenderThread: routing to service client listener");
            }
            else
            {
                GTLog.log(16, "IccConnection::", "+ FileDataSenderThread: routing to service listener");
            }
            // firstRun is true on the first call and becomes false once a chunk has been handed to
            // the native sender.
            success = this.listener.onReadyToSendAttachment(this.connection.sendBuffer, byteCounter, this.fileName, fileSizeCounter, this.connection.serviceClientRoute, firstRun, this.connection.serviceName);
            bytesWritten = byteCounter.getValue();
            GTLog.log(16, "IccConnection::", "+ FileDataSenderThread: data size: " + bytesWritten + " bytes \n");
            fileSize = fileSizeCounter.getValue();
            // The first nonzero size becomes the reference, and any later size that differs fails
            // the transfer. Example: sizes of 5000 and then 6000 set firstFileSize to 5000, and
            // the second pass fails.
            if (firstFileSize == 0)
            {
                firstFileSize = fileSize;
            }
            if (firstFileSize != fileSize)
            {
                GTLog.log(12, "IccConnection::", "+ FileDataSenderThread: file size has changed! was: " + firstFileSize + "now:" + fileSize + "\n");
                success = false;
            }
            else if (fileSize < 0)
            {
                success = false;
                GTLog.log(12, "IccConnection::", "+ FileDataSenderThread: error file size can not be negative\n");
            }
            else if (bytesWritten > fileSize)
            {
                success = false;
                GTLog.log(12, "IccConnection::", "+ FileDataSenderThread: file size inconsistency error 0. byteWritten=" + bytesWritten + " fileSize=" + fileSize + "\n");
            }
            if (success)
            {
                GTLog.log(16, "IccConnection::", "+ FileDataSenderThread: sending data for <ELIDED>\n");
                if (!this.connection.isClosed())
                {
                    // Polls in 100 ms steps until the connection stops receiving, so a chunk never
                    // goes out during a receive. Interruptions are ignored.
                    while (this.connection.isReceiving())
                    {
                        GTLog.log(16, "IccConnection::", "+ FileDataSenderThread: receiving so wait 100ms\n");
                        try
                        {
                            Thread.sleep(100L);
                        }
                        catch (Exception ex)
                        {}
                    }
                    success = this.connection._sendDataForFile(this.connection.clientHandle, this.fileName, this.connection.sendBuffer, bytesWritten, fileSize);
                    // The chunk is counted whether or not the native send succeeded. A false
                    // result still ends the loop through success.
                    sentSoFar += bytesWritten;
                    firstRun = false;
                }
                else
                {
                    GTLog.log(16, "IccConnection::", "- FileDataSenderThread: connection closed\n");
                    success = false;
                }
            }
            else
            {
                GTLog.log(12, "IccConnection::", "- FileDataSenderThread: FAILED TO SEND \n");
            }
        }
        while (sentSoFar < firstFileSize && success && !this.connection.isClosed());
        if (!success)
        {
            GTLog.log(12, "IccConnection::", "+ FileDataSenderThread: error sending data\n");
            if (!this.connection.isClosed())
            {
                // The error is reported against ownerConnection and its role, and only while the
                // connection is still open. The close runs either way.
                this.connection.listener.onConnectionError(this.ownerConnection, this.ownerConnection.isClient, "error sending data");
            }
            this.connection.close();
        }
        GTLog.log(16, "IccConnection::", "- FileDataSenderThread: finished\n");
    }
}
