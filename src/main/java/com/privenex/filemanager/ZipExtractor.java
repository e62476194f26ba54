/*
 * Extracts zip archives through one shared instance. unzipFileAsync stores the source, target and
 * callback and creates a worker thread running ZipUnzipTask. ZipStartRunnable, posted 100 ms
 * later, starts that thread. The task deletes the newest temp folder, runs the synchronized
 * unzipFile and sends the outcome to ZipResultHandler, which calls the callback. When no target is
 * given, the archive goes into a hidden temp folder beside it, pushed on depthPaths.
 * getZipFileFullPath and getRelativePath read the newest such folder, and removeTempDirectory pops
 * and deletes it. encodingIndex picks the charset for entry names and the label from
 * getEncodingName.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.os.Handler;
import android.text.format.Time;

import com.privenex.filemanager.charset.CharsetTable;
import com.privenex.filemanager.zip.ZipDecryptInputStream;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipFile;

public class ZipExtractor {
	/**
	 * Created on the first getInstance call; that call's thread also owns both handlers below.
	 */
	private static ZipExtractor	instance = null;

	String zipFilePath;
	String targetPath;

	/**
	 * Set by cancel and checked by unzipFile before each entry and each buffer read.
	 */
	boolean cancelled = false;
	/**
	 * Shared by CharsetTable.getCharsetName and getEncodingName. The latter maps 0 to 34 to string
	 * resources, 35 to "utf-8" and any other value to a fixed fallback.
	 */
	int encodingIndex = 7;

	/**
	 * One-shot: set by unzipFileWithPassword and cleared by the next unzipFile once it opens the
	 * decrypting stream. password itself is not cleared.
	 */
	private boolean usePassword = false;
	private String password = null;
	
	/**
	 * Stack of temp extraction folders, one pushed per unzipFile call with a null dest.
	 */
	Vector  depthPaths = null;

	UnzipCallback callback = null;
	/**
	 * Replaced on every unzipFileAsync call.
	 */
	Thread worker = null;
	/**
	 * Both handlers bind to the looper of the thread that first creates the instance, so the start
	 * runnable and the callback run on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * One runnable is reused for every call. It starts whichever thread worker holds when it runs.
	 */
	private Runnable startWorker = new ZipStartRunnable(this);
	Handler resultHandler = new ZipResultHandler(this);

	private ZipExtractor() {
		depthPaths     = new Vector();
	}

	public static ZipExtractor getInstance() {
		if(instance == null) {
			synchronized(ZipExtractor.class) {
				if(instance == null)
					instance = new ZipExtractor();
			}
		}

		return instance;
	}

	public static String getRelativePath ( String strFilePathOrFolder )
	{
		// The cut starts one character before the end of the newest temp folder, so its trailing
		// slash is kept. With "/sd/.a_temp/" (length 12), "/sd/.a_temp/x/y.txt" gives "/x/y.txt".
		// The argument must begin with that folder, and depthPaths must not be empty.
		return strFilePathOrFolder.substring ( ZipExtractor.getInstance ().getZipFileFullPath().length() - 1, strFilePathOrFolder.length() );
	}
	
	/**
	 * Probes the archive twice: ZipFile checks it parses, then the first entry is read through
	 * ZipDecryptInputStream with an empty password. The result comes only from the exception.
	 * None, or one with a null message, gives -1; the message "NOT_ENC" gives 0; any other message
	 * gives -2.
	 */
	public static int checkZipEncryption(String filePath) {
		int result = -1;

		try {
			ZipFile zipFile = new ZipFile(new ContainerFileChannel(filePath));
			zipFile.close();

			CopyingInputStream srcStream = new CopyingInputStream(filePath);
			try {
			ZipDecryptInputStream decStream = new ZipDecryptInputStream(srcStream, "");
			ZipInputStream zipStream = new ZipInputStream(decStream);

			zipStream.getNextEntry();
			zipStream.closeEntry();
			zipStream.close();
			} finally {
				// Close errors are swallowed so they cannot replace the exception whose message
				// decides the result.
				try { srcStream.close(); } catch (Exception ignored) { }
			}
		}
		catch (Exception e) {
			String ExceptionMsg = e.getMessage();

			if ( ExceptionMsg != null ) {
				if( ExceptionMsg.equals("NOT_ENC")) {
					result = 0;
				} else
					result = -2;
			}
		}

		return result;
	}
	
	/**
	 * Returns -1 when cancelled, 0 when src is null, an entry's folder can't be made or reading
	 * throws, and 1 otherwise. Shares the
	 * object lock with unzipFileAsync.
	 */
	public final synchronized int unzipFile(String src, String dest) throws IOException, CloneNotSupportedException {

		new StringBuilder("unzipFile(").append(src).append(",").append(dest).append(")");
		// Resetting here means a cancel made before this call has no effect.
		cancelled = false;

		// MediaFileManager.release is called before each return in this method.
		if(src == null) {
			MediaFileManager.release();
			return 0;
		}

		String outputPath;

		if(dest == null) {
			SecureFileTree srcDir = new SecureFileTree(src);
			// The file name of src must contain a dot. "/sd/a.zip" gives "/sd/.a_temp/", and the
			// folder finally used is pushed on depthPaths.
			int extIndex = srcDir.getName().lastIndexOf(".");
			outputPath = FileManagerUtils.getParentPath(src) + "/." + srcDir.getName().substring(0, extIndex) + "_temp/";
		} else {
			outputPath = dest;
		}

		int nCount = 0;
		String strTemp = outputPath;
		SecureFileTree checkFile = new SecureFileTree(strTemp);

		// Picks the first free name by cutting outputPath at its last slash and appending a
		// counter. For example, an existing "/sd/.a_temp/" leads to "/sd/.a_temp(1)/", then "(2)",
		// and so on. Entry paths are built as outputPath plus the entry name, so a dest needs a
		// trailing slash.
		while ( checkFile.exists() ) {
			++nCount;
			String strOriginalName = outputPath.substring ( 0, outputPath.lastIndexOf("/") );
			strTemp = strOriginalName + "(" + Integer.toString(nCount) + ")" + "/";
			SecureFileTree temp = new SecureFileTree(strTemp);
			checkFile = temp;
		}

		outputPath = strTemp;
		// Only temp folders are pushed, so removeTempDirectory never deletes a dest the caller
		// supplied.
		if(dest == null)
			depthPaths.add(outputPath);

		SecureFileTree outputDir = new SecureFileTree(outputPath);
		outputDir.mkdirs();
		//Delete destination
		String absolutePath = outputDir.getAbsolutePath();
		if ( null != absolutePath)
			MediaFileManager.addFile( absolutePath );
		
		// This open is only a check. Its failure is logged and extraction still goes on below.
		try {
			SecureFileTree zipFileTree = new SecureFileTree ( src );
			ZipFile zipFile  = new ZipFile( new ContainerFileChannel( zipFileTree.getPath () ) );
			zipFile.close ();
		}
		catch ( Exception e )
		{
			MediaFileManager.release();
			e.printStackTrace ();
		}

		// Open the archive, decrypting it when a password was given
		ZipArchiveInputStream zipin = null;

		// The third argument lets Unicode extra fields in the archive override encodingIndex for
		// entry names.
		if ( usePassword ) {
			CopyingInputStream srcStream = new CopyingInputStream ( src );
			ZipDecryptInputStream decStream = new ZipDecryptInputStream ( srcStream, password );
			zipin = new ZipArchiveInputStream ( decStream, CharsetTable.getCharsetName(encodingIndex), true );

			usePassword = false;
		}
		else {
            zipin = new ZipArchiveInputStream(new CopyingInputStream(src),CharsetTable.getCharsetName(encodingIndex), true);
        }

		// One 40 KiB buffer is reused for every entry.
		byte[] buf = new byte[1024 * 40];

		// file tracks the last folder made. The catch deletes it, so a failure before the first
		// entry removes the whole output folder and a later one removes only the current entry's
		// folder.
		SecureFileTree file = outputDir;

		try {
		ZipArchiveEntry entry = null;

		while((entry =zipin.getNextZipEntry()) != null) {
            // A cancel returns -1 and leaves the entries already written in place.
            if(cancelled) {
				zipin.close();
				MediaFileManager.release();
				return -1;
			}
			
			String strPath = outputPath + entry.getName();
			// Paths are compared in canonical form, so an entry such as "../x" that resolves
			// outside outputPath is skipped without error.
			if ( ! isInsideDirectory(outputPath, strPath) )
				continue;
			// Parent of the entry. "sub/a.txt" gives outputPath + "sub", and a directory entry
			// "dir/" gives outputPath + "dir".
			String strDestMakeDir = strPath.substring(0, strPath.lastIndexOf("/"));

			file = new SecureFileTree(strDestMakeDir);
			
	        // A folder that cannot be created returns 0 without the cleanup done in the catch
	        // below.
	        if ( ! file.exists ()&& ! file.mkdirs() )
	        {
				zipin.close();
				MediaFileManager.release();
				return 0; // Create Directory Failed
	        }
	        
	        if( entry.isDirectory () )
	        {
	        	file = new SecureFileTree(strPath);
	        	file.mkdirs();
	        	String path = outputPath + entry.getName();
				MediaFileManager.addFile( path );
	        	
	            continue;
	        }
	        
	        OutputStream out = new PLFileOutputStream(outputPath + entry.getName());
	        try {
	        int len = 0;
	        // read returns -1 at the end of the current entry, and the loop also stops on 0.
	        while((len=zipin.read(buf)) > 0) {
	        	if(cancelled) {
					zipin.close();
					MediaFileManager.release();
					return -1;
				}
				out.write(buf, 0, len);
			}

			MediaFileManager.scanFile( outputPath + entry.getName() );
	        } finally {
			// Runs on the cancel return too, so the partly written file is closed.
			out.close();
	        }
		}

		zipin.close();
		} catch(Exception e) {
			zipin.close();
			MediaFileManager.release();
			e.printStackTrace();
			// 오류 발생시 디렉토리 삭제
			FileManagerUtils.deleteRecursive(file);
			return 0;
		}

		MediaFileManager.release();
		return 1;
	}

	/**
	 * Canonical paths resolve ".." and links before comparing. A separator is added to the base,
	 * so for base "/sd/out" the path "/sd/out2/a" is rejected while "/sd/out/a" and "/sd/out"
	 * itself pass.
	 */
	private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}

	/**
	 * Returns 0 at once; the real outcome arrives through the callback. The lock is shared with
	 * unzipFile, so a call made while an extraction runs blocks until it finishes.
	 */
	public final synchronized int unzipFileAsync(String src, String dest, UnzipCallback cb) {
		new StringBuilder("unzipFile(").append(src).append(",").append(dest).append(")");
		this.callback = cb;
		zipFilePath = src;
		targetPath = dest;
		// The thread is only created here; startWorker starts it 100 ms later on the handler's
		// thread.
		worker = new Thread(new ZipUnzipTask(this));
		handler.postDelayed(startWorker, 100);
		return 0;
	}

	/**
	 * The password fields are set before the async call, so they apply to whichever unzipFile runs
	 * next.
	 */
	public final int unzipFileWithPassword(String src, String dest, UnzipCallback cb, String pwd)
	{
		password = pwd;
		usePassword = true;
		return unzipFileAsync(src, dest, cb);
	}
	
	public final String getEncodingName(Context ctx) {
		int nID = StringIds.encodingName7;

		switch (encodingIndex) {
		case 0:		nID = StringIds.encodingName0; 		break;
		case 1:		nID = StringIds.encodingName1; 		break;
		case 2:		nID = StringIds.encodingName2; 		break;
		case 3:		nID = StringIds.encodingName3; 		break;
		case 4:		nID = StringIds.encodingName4; 		break;
		case 5:		nID = StringIds.encodingName5; 		break;
		case 6:		nID = StringIds.encodingName6; 		break;
		case 7:		nID = StringIds.encodingName7; 		break;
		case 8:		nID = StringIds.encodingName8; 		break;
		case 9:		nID = StringIds.encodingName9; 		break;
		case 10:	nID = StringIds.encodingName10; 	break;
		case 11:	nID = StringIds.encodingName11; 	break;
		case 12:	nID = StringIds.encodingName12; 	break;
		case 13:	nID = StringIds.encodingName13; 	break;
		case 14:	nID = StringIds.encodingName14; 	break;
		case 15:	nID = StringIds.encodingName15; 	break;
		case 16:	nID = StringIds.encodingName16; 	break;
		case 17:	nID = StringIds.encodingName17; 	break;
		case 18:	nID = StringIds.encodingName18; 	break;
		case 19:	nID = StringIds.encodingName19; 	break;
		case 20:	nID = StringIds.encodingName20; 	break;
		case 21:	nID = StringIds.encodingName21; 	break;
		case 22:	nID = StringIds.encodingName22; 	break;
		case 23:	nID = StringIds.encodingName23; 	break;
		case 24:	nID = StringIds.encodingName24; 	break;
		case 25:	nID = StringIds.encodingName25; 	break;
		case 26:	nID = StringIds.encodingName26; 	break;
		case 27:	nID = StringIds.encodingName27; 	break;
		case 28:	nID = StringIds.encodingName28; 	break;
		case 29:	nID = StringIds.encodingName29; 	break;
		case 30:	nID = StringIds.encodingName30; 	break;
		case 31:	nID = StringIds.encodingName31; 	break;
		case 32:	nID = StringIds.encodingName32; 	break;
		case 33:	nID = StringIds.encodingName33; 	break;
		case 34:	nID = StringIds.encodingName34; 	break;
		case 35:	return "utf-8";				
		default:	return "windows-949\t";
		}

		return (String)ctx.getText(nID);
	}

	public final void setEncodingIndex(int index) {
		encodingIndex = index;
	}

	public final String	getZipFileFullPath()
	{
		new StringBuilder("getZipFileFullPath m_arDepthPath.size:").append(depthPaths.size());
		// Throws NoSuchElementException when depthPaths is empty, which holds until unzipFile has
		// run with a null dest.
		return (String)depthPaths.lastElement();
	}
	
	public final String	getZipFilePath()
	{
		return zipFilePath;
	}
	
	/**
	 * Pops the newest temp folder and deletes it recursively, so repeated calls unwind nested
	 * extractions newest first. An empty stack does nothing.
	 */
	public final void removeTempDirectory() {
		if(depthPaths != null && depthPaths.size() > 0){
			int nCurrentDepthIndex = depthPaths.size() - 1;
			if(nCurrentDepthIndex >= 0 && nCurrentDepthIndex < depthPaths.size()) {
				String strTempRemove = (String)depthPaths.remove(nCurrentDepthIndex);
				new StringBuilder("RemoveZipTemp m_arDepthPath.remove(").append(nCurrentDepthIndex).append("):").append(strTempRemove);
				Time time = new Time();
				time.setToNow();
				SecureFileTree fileTemp = new SecureFileTree(strTempRemove);
				String strTempDirectory = fileTemp.getParent() + "/." + time.monthDay + time.hour + time.minute;
				
				if ( strTempDirectory.length () > 0 )
				{
					FileManagerUtils.deleteRecursive(fileTemp);
				}
			}
		}
	}

	/**
	 * Polled only inside unzipFile, and reset to false when the next extraction starts.
	 */
	public final void cancel() {
		cancelled = true;
	}
}
