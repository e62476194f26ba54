/*
 * Reads whole files into strings and writes strings or byte arrays to files, using the
 * com.solmetro.gd.file stream classes instead of java.io files. Writes always replace the file's
 * existing content.
 */
package com.solmetro.launcher.utils;

import com.solmetro.gd.file.File;
import com.solmetro.gd.file.FileInputStream;
import com.solmetro.gd.file.FileOutputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class FileUtils {
	
	
	/**
	 * Returns null when the file cannot be opened or a read fails. Otherwise it copies the text in
	 * 4096-character chunks, decoded with the platform default charset.
	 */
	public static String readFile(File f) {
		String text = null;
		try {
			FileInputStream in = new FileInputStream(f);	
			InputStreamReader reader = new InputStreamReader(in);
			StringWriter sw = new StringWriter();
			char[] buffer = new char[4096];
			int size;			

			try {
				while ((size = reader.read(buffer)) != -1) {
					sw.write(buffer, 0, size);
				}
			} finally {
				// Closing the underlying stream in finally releases the file even when a read
				// throws.
				in.close();
			}
			text = sw.toString();			
		} 
		catch (FileNotFoundException e){
		}
		catch (IOException e) {
		}
		return text;
	}
	
	
	public static String readFileByPath(String filePath) {
		File f = new File(filePath);
		return readFile(f);
	}
	
	
	public static boolean writeFile(String filePath, String text) throws IOException {	
		// getBytes() uses the platform default charset, and a null text throws
		// NullPointerException.
		return FileUtils.writeFileBytes(filePath, text.getBytes());
	}
	
	public static boolean writeFileBytes(String filePath, byte[] bytes) throws IOException {	
		boolean isSuccess = true;
		File file = new File(filePath);
		FileOutputStream out;
		
		try {
			// Passing false truncates the file instead of appending to it.
			out = new FileOutputStream(file, false);	
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {			
			// Only a file that cannot be opened gives false. Write and close errors propagate as
			// IOException.
			isSuccess = false;
		}		
		return isSuccess;
		
	}

}
