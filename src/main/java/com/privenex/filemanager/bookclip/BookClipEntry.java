/*
 * Holds one bookclip record in memory and writes it as a fixed 1319-byte record. The record is a
 * 24-byte zero-padded version header, a 1024-byte zero-padded file path, then the 256-byte payload
 * and 15-byte trailer unchanged. BookClipStore reads records in this same layout and uses copy to
 * duplicate an entry before giving it a new path.
 */
package com.privenex.filemanager.bookclip;

import com.privenex.porting.PLFileOutputStream;

import java.io.IOException;

public final class BookClipEntry
{
	String filePath = "";
	byte[] payload = new byte[256];
	byte[] trailer = new byte[15];

	public BookClipEntry()
	{
	}

	/**
	 * Copies both byte arrays element by element, so changing the copy, as move and rename do with
	 * filePath, leaves the original intact.
	 */
	public final BookClipEntry copy()
	{
		int targetIndex = 0;
		BookClipEntry bookClipEntry = new BookClipEntry();
		bookClipEntry.filePath = new String(this.filePath);
		for(targetIndex = 0; targetIndex < 256; targetIndex++)
			bookClipEntry.payload[targetIndex] = payload[targetIndex];
		for(targetIndex = 0; targetIndex < 15; targetIndex++)
			bookClipEntry.trailer[targetIndex] = trailer[targetIndex];
		
		return bookClipEntry;
	}
	
	public final boolean write(PLFileOutputStream plFileOutputStream)
	{
		int targetIndex = 0;
		byte[] filePathAr = new byte[1024];
		byte[] bookClipVersionInfoAr = new byte[24];
		// The version string is shorter than 24 bytes, so the field always ends in a zero byte,
		// which load uses to find the header's end.
		byte[] bookClipVersionInfo = "Boratech_BookClip_V3.51".getBytes();
		// A path longer than 1024 bytes is cut off at 1024.
		byte[] tempAr = this.filePath.getBytes();

		// 파일경로를 넣는다.
		for(targetIndex = 0; targetIndex < 1024; targetIndex++)
		{
			if (targetIndex < tempAr.length)
				filePathAr[targetIndex] = tempAr[targetIndex];
			else
				filePathAr[targetIndex] = 0;
		}
		// 버전정보를 넣는다.
		for(targetIndex = 0; targetIndex < 24; targetIndex++)
		{
			if (targetIndex < bookClipVersionInfo.length)
				bookClipVersionInfoAr[targetIndex] = bookClipVersionInfo[targetIndex];
			else
				bookClipVersionInfoAr[targetIndex] = 0;
		}
		// 파일에 쓴다.
		try
		{
			plFileOutputStream.write(bookClipVersionInfoAr);
			plFileOutputStream.write(filePathAr);
			plFileOutputStream.write(payload);
			plFileOutputStream.write(trailer);
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached only when a write failed, so false tells callers the record is incomplete.
		return false;
	}
}
