/*
 * Sends one data message to a peer on the transmit thread. First it sends the encrypted JSON
 * payload as a parameters bundle. Then it sends each file, read through an attachment callback in
 * blocks of up to 8192 bytes, with each block encrypted and Base64-encoded into the same Bundle.
 * isRequest chooses the listener that supplies file data and hears the outcome: fileCallback for
 * requests, messageCallback for replies. The first failure reports an error and stops. Failures
 * are a non-data command, empty encrypted output, a send code other than 1, or a failed read.
 * Success is reported only after the last bundle is sent.
 */
package com.solmetro.gt.interdevice_icc.data;

import android.os.Bundle;
import android.util.Base64;

import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.icc.InterDeviceActivationPolicy;
import com.solmetro.gt.icc.InterDeviceAuthPolicy;
import com.solmetro.gt.interdevice_icc.InterDeviceConnection;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

/**
 * Sends a data message and then its file attachments block by block.
 */
public final class SendTask implements Runnable {
	
	
	private static final String TAG = SendTask.class.getSimpleName();
	
	private String address;
	private String command;
	private String payload;
	private String requestId;
	private String[] fileNames;
	private InterDeviceAuthPolicy fileCallback;
	private InterDeviceActivationPolicy messageCallback;
	private InterDeviceConnection session;
	private SideChannelSignallingServiceImpl connection;
	/**
	 * Starts at 0 and goes up by one on each buildBundle call.
	 */
	private int sequenceId;
	/**
	 * ForegroundPreference ordinal, sent once with the parameters bundle.
	 */
	private int frontRequestType;
	private boolean isRequest;
	
	
	
	 public SendTask(
			 String destAddress,
			 String command,
			 String requestId,
			 String jsonString,
			 String[] filePathList,
			 SideChannelSignallingServiceImpl connection, 
			    InterDeviceAuthPolicy fileCallback,
			    InterDeviceActivationPolicy messageCallback,
			    InterDeviceConnection session,
			    int frontRequestType,
			    boolean isRequest)
	 {
		 this.address = destAddress;
		 this.connection = connection;
		 this.command = command;		
		 this.payload = jsonString;
		 this.requestId = requestId;
		 this.fileNames = filePathList;
		 this.fileCallback = fileCallback;
		 this.messageCallback = messageCallback;
		 this.session = session;
		 this.sequenceId = 0;
		 this.frontRequestType = frontRequestType;
		 this.isRequest = isRequest;
		 
	 }

	 
	 /**
	  * Stamps the current sequenceId and then increments it, so the first bundle carries 0 and the
	  * next call would stamp 1.
	  */
	 private Bundle buildBundle()
	 {
		    final Bundle intentMap = new Bundle();
			String requestID = requestId;
			int seqID = sequenceId;	
			
			intentMap.putLong("timestampKey", System.currentTimeMillis());
			intentMap.putString("interd_data_request_id" , requestID ); //always needed
			intentMap.putString("interd_destination_addr" , address ); //always needed
			intentMap.putInt("interd_data_sequence_id" , seqID ); //always needed  
			
			sequenceId++;
			
			
		return intentMap;
	 }
	 
	 
	 /**
	  * For requests the error goes to fileCallback with code 500; for replies, messageCallback
	  * gets only the text.
	  */
	 private void reportSendError(String data) {
		 
		 GTLog.log(16,  TAG, " Message Sent Error. Error = "+ data +"\n"); 
		 
		 if (isRequest) {
			 fileCallback.onErrorResponse(address, 500, data, requestId);
		 } else {
			 messageCallback.onError(data);
		 }
	 }
	 
	 /**
	  * The success callback receives the file list that was sent, which may be null.
	  */
	 private void reportSendSuccess() {
		 GTLog.log(16,  TAG, " Message Sent Success. Informing Client\n");
		 
		 if (isRequest) {
			 fileCallback.onMessageSent(address, requestId, fileNames);
		 } else {
			 messageCallback.onMessageSent(address, requestId, fileNames);
		 }
	 }
	 	 
	 
	@Override
	public final void run() {
		 
		 GTLog.log(16,  TAG, " Send ICC Data \n");
		 
			//                    not data command 
	        if(!"!interd_data".equals(command))
	        { 
	            GTLog.log(16,  TAG, " Error - Non Data Command Received\n");
	            reportSendError(" Error - Non Data Command Received");
	            return; 
	        }            
			
	        Bundle bundle = buildBundle();
			
			// getBytes() uses the platform default charset.
			byte[] encryptedData = session.encryptDataToSend(payload.getBytes());
			
			if(encryptedData == null || encryptedData.length == 0)
			{
				GTLog.log(12,  TAG, " Error - No Encrypted Data to Send\n");			 
				reportSendError(" Error - No Encrypted Data to Send");
				return;
			}	
			
			// bit 1: parameters message, bit 8: no file attachments follow
			int msgType = 1;
			
			if(fileNames == null || fileNames.length == 0)
			{
				GTLog.log(16,  TAG, " No File Attachements to send. Just Parameters \n");
				// The result is 9 when nothing follows, so the receiver delivers at once; with
				// files it stays 1, and the receiver caches the parameters.
				msgType |= 8;
			}			
				
			
			bundle.putString(
 					  "interd_data_body",  
 					  Base64.encodeToString(encryptedData, Base64.DEFAULT));
			
			
		 	bundle.putInt("interd_message_type", msgType);
		 	bundle.putInt("interd_front_request_type", frontRequestType);
			
			// A return value of 1 is the only success code.
			int errCode = connection.sendBundle(address, command, bundle);
			
			
			if(errCode != 1)
			{
				reportSendError(" Error - Send Data Failed with error = " + errCode);
				return;
			}
			
			// True exactly when no files were given.
			boolean send_complete = ((msgType&8) == 8) ? true : false;

			if(!send_complete)    
			{
				for (int fileIndex = 0; fileIndex < fileNames.length; fileIndex++) 
				{

					GTLog.log(16,  TAG, " Number Files to send = " + fileNames.length + "\n");

					String sFile = fileNames[fileIndex];

					int bytesRead = 0; 
					boolean lastFile = false ;
					int totalFileSize = 0;
					boolean nextBlockExists = true;
					
					// Only the final file's last block carries the end-of-message flag 8.
					if(fileIndex == fileNames.length - 1)
					{
						lastFile = true;
					}               

					// bytesInArray starts at the buffer size and fileSize at 0. The callback's
					// read count and total size are taken from them after each call.
					ByteCounter bytesInArray = new ByteCounter(8192);
					ByteCounter fileSize = new ByteCounter(0);

					// temp array size is the size of the data to be sent 
					byte[] buffer = new byte[8192];
					byte[] bytesToSend = null;

					while (nextBlockExists)
					{
						// advances the sequence id; the blocks are sent in the same bundle
						buildBundle();
												
						boolean ok;
						if (isRequest) {
							ok =  fileCallback.onReadyToSendAttachmentData
								(buffer, bytesInArray, sFile,fileSize, true);
						} else {
							ok =  messageCallback.onReadyToSendAttachmentData
							(buffer, bytesInArray, sFile,fileSize, true);
						}

						if(!ok)
						{
							reportSendError(" Error - Requesting File Data Failed with error = " + ok);

							return;
						}

						//If file size is not set, we're on the first iteration.
						if(totalFileSize == 0)
						{
							// The total size is taken from the first read only. If it reports 0,
							// the check below ends the file after one block.
							totalFileSize = fileSize.getValue();
						}

						bytesRead += bytesInArray.getValue();                  

						// A short read is copied into an exact-size array, so stale bytes past the
						// read count are not encrypted. For example, reading 3000 bytes sends a
						// 3000-byte array.
						if(bytesInArray.getValue() == buffer.length)
						{
							bytesToSend = session.encryptDataToSend(buffer);
						}
						else
						{
							bytesToSend = new byte[bytesInArray.getValue()];

							System.arraycopy(buffer,0,bytesToSend,0,bytesInArray.getValue());
					
							bytesToSend = session.encryptDataToSend(bytesToSend);
						}	

						if(bytesToSend == null || bytesToSend.length == 0)
						{
							GTLog.log(12,  TAG, " Error - No Encrypted Data to Send\n");

							reportSendError("Error - No Encrypted Data to Send");

							return;
						}

						bundle.putString(
								"interd_data_body",
								Base64.encodeToString(bytesToSend, Base64.DEFAULT));

						// The sender's path string travels as the attachment name, which the
						// receiver places under its inbox folder.
						bundle.putString("interd_data_filename" , sFile );

						// 2: file block, 6: last block of a file, 14: last block of the last file
						msgType = 2;

						// Example: a 20000-byte file goes as blocks of 8192, 8192 and 3616 bytes.
						// bytesRead reaches 20000 on the third block, which is sent as 6, or as 14
						// if it is the last file.
						if(bytesRead >= totalFileSize)
						{
							msgType = 6;

							nextBlockExists = false;

							if(lastFile)
							{
								msgType = 14;
							}
						}

						bundle.putInt("interd_message_type", msgType);

						errCode = connection.sendBundle(address, command, bundle);


						if(errCode != 1)
						{
							reportSendError(" Error - Send Data Failed with error = " + errCode);

							return;
						}
					}
				}     

				
			}		
			
			// Reached right after the parameters when there are no files, otherwise only after
			// every block of every file was sent.
			reportSendSuccess();
	                
	 }
}
