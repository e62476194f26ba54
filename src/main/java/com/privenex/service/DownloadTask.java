/*
 * Downloads the file at the service's downloadUrl into its temp directory on a background thread,
 * writing progress into fields of the shared UpdateService that its size getters read. The
 * service's running flag is polled once per buffer, so another thread can cancel. Cancel,
 * completion and each caught failure end with a broadcast and stopSelf. downloadUrl must be set
 * before startDownload runs this task, and fileName must be a bare name, which isPlainFileName
 * checks before it is joined to tempDir.
 */
package com.privenex.service;

import android.content.Intent;

import com.privenex.base.DebugLog;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.util.FileNameUtil;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * APK download task.
 */
 final class DownloadTask implements Runnable {
	
	/**
	 * Shared with VersionCheckTask; this task reads downloadUrl and fileName from it and writes
	 * contentLength, downloadedBytes, tempDir and cancelled.
	 */
	final UpdateService service;
	
	DownloadTask(UpdateService service)
	{
		this.service = service;
	}	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		
		try {
			URL url = new URL(service.downloadUrl);			
	        HttpURLConnection c = (HttpURLConnection)url.openConnection();
	        // A 30-second connect timeout; a timeout surfaces as an IOException and ends in the
	        // network-error broadcast.
	        c.setConnectTimeout(30000);
	        c.setRequestMethod("GET");
	        c.connect();
	        				      
	        // This is -1 when the server sends no length, which getTotalSizeMb rounds to 0.0.
	        service.contentLength = c.getContentLength();
	        service.downloadedBytes = 0;
	        if(null == service.fileName)// fallback file name
	        	service.fileName = "PolarisOffice.apk";
	        // fileName may come from the server's XML, so a name with separators or dot entries is
	        // refused before it is joined to a path.
	        if (!isPlainFileName(service.fileName))
	        	throw new IOException("Invalid file name");
	        if(AppPaths.appDataPath.length() > 0)
	    		FileNameUtil.createDirectory(AppPaths.appDataPath, true, service);
	        service.tempDir = FileNameUtil.getDirectoryPath(FileTypes.tempDir, "polarisTemp", AppPaths.tempPath, service);
	        // The name is appended to tempDir with no separator added here.
	        SecureFileTree secureFileTree = new SecureFileTree(service.tempDir + service.fileName);
	        PLFileOutputStream out = null;
	        InputStream in = null;

	        try {
		        out = new PLFileOutputStream(secureFileTree);	        
		        in = c.getInputStream();
		        
		        // resume: skip the bytes already in the file
		        if (secureFileTree.exists()){
		        	service.downloadedBytes = secureFileTree.length();
		        	// The full body is requested and the leading bytes are skipped locally, with
		        	// progress starting from the existing file length.
		        	in.skip(secureFileTree.length());
		        }
		        service.contentLength = c.getContentLength();
				int len;
		        byte[] buf = new byte[1024];				
				// Reads 1 KB at a time until read returns 0 or -1. Each chunk checks running
				// first, so a cancel takes effect within one buffer.
				while ((len = in.read(buf)) > 0) {				
					if(service.running){// cleared when the download is cancelled
						out.write(buf,0,len);
						service.downloadedBytes = service.downloadedBytes + len;
					}
					else{
						service.cancelled = true;
						break;
					}
				}
			    // A cancel sends the user-cancel broadcast; otherwise the completion broadcast
			    // carries the file name under APKFileNameForInstall.
			    if(service.cancelled){
			    	Intent intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_USER_CANCEL");
				    service.sendBroadcast(intent);
				    service.stopSelf();
			    }
			    else{
				    Intent intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_DOWNLOAD_COMPLETE");
				    intent.putExtra("APKFileNameForInstall", service.fileName);
				    service.sendBroadcast(intent);
				    service.stopSelf();
			    }
	        } finally {
	        	// The nested finally blocks close the output, then the input, then disconnect, so
	        	// a close that throws still lets the later steps run.
	        	try {
	        		if (out != null)
	        			out.close();
	        	} finally {
	        		try {
	        			if (in != null)
	        				in.close();
	        		} finally {
	        			c.disconnect();
	        		}
	        	}
	        }
		} catch (MalformedURLException exception) {
		    
		    // Each failure branch sends the network-error broadcast and clears running, so the
		    // next onBind can start a new check thread.
		    Intent intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR");
		    service.sendBroadcast(intent);
		    service.running = false;
		    service.stopSelf();		    
		}catch (IOException exception) {		    
		    Intent intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR");
		    service.sendBroadcast(intent);
		    service.running = false;
		    service.stopSelf();		    
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		}		
		catch (IllegalArgumentException exception) {
			
			Intent intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR");
			service.sendBroadcast(intent);
			service.running = false;
			service.stopSelf();
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		}
	}

	/**
	 * True only for a non-empty name that is not . or .., has no slash or backslash, and whose
	 * File.getName is itself; "app.apk" passes, while "../app.apk" and "" fail.
	 */
	private static boolean isPlainFileName(String name)
	{
		return name.length() > 0
				&& !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& new File(name).getName().equals(name);
	}
}
