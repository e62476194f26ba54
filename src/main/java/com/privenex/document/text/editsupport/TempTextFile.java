/*
 * Line-oriented temporary file at the host's temp path. The constructor opens a writer at once,
 * truncating the file; writeLine appends a line and closeWriter flushes and closes it. readLine
 * then opens a reader lazily and returns lines until null, and closeReader makes the next readLine
 * start again from the top. deleteFile closes the reader first, while deleteTempFile deletes
 * without touching either stream. I/O failures are logged and swallowed, so callers see null reads
 * or missing output.
 */
package com.privenex.document.text.editsupport;

import com.privenex.base.DebugLog;
import com.privenex.document.text.TextViewHost;
import com.privenex.porting.SecureFileTree;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class TempTextFile 
{
	private BufferedWriter writer = null;
	private BufferedReader reader = null;
	private TextViewHost host = null;
	
	public TempTextFile(TextViewHost host)
				
	{
		this.host = host;
		try
		{
			// If opening fails, writer stays null and writeLine and closeWriter do nothing.
			writer = new BufferedWriter(new FileWriter(this.host.getTempPath()));
		} catch(IOException e)
		{
			
		}
	}
	
	public final void closeWriter()
	{
		try
		{
			if (writer != null)
			{
				writer.close();
				writer = null;
			}
			
		} catch (IOException e)
		{
			new Throwable().getStackTrace();
			DebugLog.logError();
		}
	}
	
	public final void writeLine(String text)
	{
		try
		{
			if (writer != null)
			{
				writer.write(text);
				writer.newLine();
			}
			
		} catch (IOException e)
		{
			new Throwable().getStackTrace();
			DebugLog.logError();
		}
	}
	
	public final void deleteFile()
		
	{
		try
		{
			if (reader != null)
			{
				reader.close();
				reader = null;
			}
			SecureFileTree file = new SecureFileTree(host.getTempPath());
			if (file.exists() == true)
			{
				file.delete();
			}
		} catch(IOException e)
		{
			new Throwable().getStackTrace();
			DebugLog.logError();
		}
	}


	public final void deleteTempFile()
	{
		SecureFileTree file = new SecureFileTree(host.getTempPath());
		if (file.exists() == true)
		{
			file.delete();
		}
	}
	
	public final String readLine()
	{
		String str = null;
		try
		{
			if (reader == null)
			{
				reader = new BufferedReader(new FileReader(host.getTempPath()));
			}
			str = reader.readLine();
		} catch(IOException e)
		{
			new Throwable().getStackTrace();
			DebugLog.logError();
		}
		return str;
	}
	
	public final void closeReader()
	{
		try
		{
			if (reader != null)
			{
				reader.close();
				reader = null;
			}
		} catch (IOException e)
		{
			new Throwable().getStackTrace();
			DebugLog.logError();
		}
	}
}
