/*
 * Keeps bookclip records in one data file of fixed 1319-byte records and updates them when a file
 * is removed, moved or renamed. Each public method calls load to read every valid record into
 * entries. It then nulls or replaces matching slots, rewrites the whole file from the non-null
 * slots, and clears the entries before returning. Paths are compared exactly and case-sensitively.
 * The methods return true when nothing matched or nothing was stored, and false only when the data
 * file cannot be opened for writing.
 */
package com.privenex.filemanager.bookclip;

import com.privenex.common.AppPaths;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Array;

public final class BookClipStore
{
	public final static String BOOKCLIP_FILE_PATH = AppPaths.appDataDir + "/" + "bmvbookclip.dat";

	private BookClipEntry[] entries = null;
	private int count = 0;

	private void load()
	{
		SecureFileTree fileTree = new SecureFileTree(BOOKCLIP_FILE_PATH);
		int bytes;
		// A missing or empty file, or one whose length is not a multiple of 1319, is ignored and
		// leaves count at 0; 3957 bytes, for example, gives room for 3 records.
		if(fileTree.exists() && (bytes = (int) fileTree.length()) != 0 && bytes % 1319 == 0)
		{
			CopyingInputStream copyingInputStream = null;
			try
			{
				copyingInputStream = new CopyingInputStream(fileTree);
			}
			catch (Exception e)
			{
				return;
			}
			BookClipEntry bookClipEntry = null;
			this.entries = new BookClipEntry[bytes / 1319];
			byte[] tempAr = new byte[1319];
			String headerString = null;
			int bytesCount = 0;
			boolean isValid = false;
			while (bytesCount < bytes)
			{
				try
				{
					copyingInputStream.read(tempAr);
				}
				catch (IOException e)
				{
					e.printStackTrace();
					try
					{
						copyingInputStream.close();
					}
					catch (IOException e2)
					{
						e2.printStackTrace();
					}
					return;
				}
				bytesCount += 1319;
				bookClipEntry = new BookClipEntry();
				headerString = null;
				isValid = false;
				// The header ends at the first zero byte within the first 24 bytes; with no zero
				// there, the record is skipped.
				for(int arIndex = 0, byteLength = 0; byteLength < 24; arIndex++, byteLength++)
				{
					if (tempAr[arIndex] == 0)
					{
						headerString = new String(tempAr, 0, byteLength);
						break;
					}
				}
				if (headerString == null)
					isValid = false;
				else
				{
					// 버전읽음 : 맨 첫줄
					if (headerString.compareTo("Boratech_BookClip_V3.51") == 0)
					{
						// 파일경로추출
						int arIndex = 24;
						int byteLength = 0;
						// The path ends at the first zero byte in the 1024-byte field at offset
						// 24; if there is none, filePath stays empty.
						while (byteLength < 1024)
						{
							if (tempAr[arIndex] == 0)
							{
								bookClipEntry.filePath = new String(tempAr, 24, arIndex - 24);
								break;
							}
							++byteLength;
							++arIndex;
						}
						// 1048 is 24 + 1024, where the 256-byte payload starts; the 15-byte
						// trailer follows at 1304 and ends the record at 1319.
						arIndex = 1048;
						int arInceptBytes = 0;
						while (arInceptBytes < 256)
						{
							bookClipEntry.payload[arInceptBytes] = tempAr[arIndex];
							++arInceptBytes;
							++arIndex;
						}
						byteLength = 0;
						while (byteLength < 15)
						{
							bookClipEntry.trailer[byteLength] = tempAr[arIndex];
							++byteLength;
							++arIndex;
						}
						isValid = true;
					}
				}
				if(isValid)
				{
					// Valid records are packed from index 0, so slots past count stay null when
					// some records were skipped.
					Array.set(this.entries, this.count, bookClipEntry);
					this.count++;
				}
			}
			try
			{
				copyingInputStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void clearEntries()
	{
		this.entries = null;
		this.count = 0;
	}
	
	/**
	 * Nulls every entry equal to filePath and rewrites the file only if at least one matched.
	 */
	public final boolean remove(String filePath)
	{
		int imIndex = 0, targetIndex = 0, matchCount = 0;

		// 리스트를 읽는다.
		load();

		if(this.count == 0)
			return true;
		else
		{
			// 일치항목체크, 삭제 대상 항목을 null로 만든다.
			for(targetIndex = 0; targetIndex < this.count; ++targetIndex)
			{
				if (filePath.compareTo(((BookClipEntry) Array.get(this.entries, targetIndex)).filePath) == 0)
				{
					++matchCount;
					Array.set(this.entries, targetIndex, null);
				}
			}
			PLFileOutputStream plFileOutputStream;
			if (matchCount == 0)
			{
				// 일치되는 것이 없으면 메모리를 해제하고, 종료한다.
				clearEntries();
				return true;
			}
			else
			{
				// 일치항목을 찾았으면, 저장파일을 다시 오픈한다.(overwrite하겠다.)
				SecureFileTree fileTree = new SecureFileTree(BOOKCLIP_FILE_PATH);
				try
				{
					// Opening for writing is the only step whose failure returns false; the
					// in-memory entries are cleared before returning.
					plFileOutputStream = new PLFileOutputStream(fileTree);
				}
				catch (FileNotFoundException e)
				{
					clearEntries();
					return false;
				}
				// 메모리에 남겨진 정보를 기록한다.
				for(imIndex = 0; imIndex < this.count; ++imIndex)
				{
					BookClipEntry bookClipEntry = (BookClipEntry) Array.get(this.entries, imIndex);
					if(bookClipEntry != null)
					{
						bookClipEntry.write(plFileOutputStream);
					}
				}
				try
				{
					plFileOutputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				clearEntries();
				return true;
			}
		}
	}
	
	/**
	 * Drops entries already at the new path, then appends a copy of each old-path entry, under the
	 * new path, after the rest. The old-path entries are not nulled, so they are written as well.
	 * For entries [A, B, A] moved from A to C, the file becomes A, B, A, C, C.
	 */
	public final boolean move(String exgfilePath, String exgNewfilePath)
	{
		int imIndex = 0, targetIndex = 0, matchCount = 0;
		BookClipEntry[] movedEntries = null;
		// 리스트를 읽는다.
		load();

		if(this.count == 0)
			return true;
		else
		{
			int matchCount2 = 0;
			for(targetIndex = 0; targetIndex < this.count; ++targetIndex)
			{
				BookClipEntry tmpBookClipEntry = (BookClipEntry) Array.get(this.entries, targetIndex);
				if (exgfilePath.compareTo(tmpBookClipEntry.filePath) == 0)
					++matchCount;
				if (exgNewfilePath.compareTo(tmpBookClipEntry.filePath) == 0)
				{
					++matchCount2;
					Array.set(this.entries, targetIndex, null);
				}
			}
			// Equal paths leave the file untouched, even though slots at that path were already
			// nulled in memory.
			if ((matchCount == 0 && matchCount2 == 0) || exgfilePath.compareTo(exgNewfilePath) == 0)
			{
				clearEntries();
				return true;
			}
			else
			{
				if (matchCount > 0)
				{
					movedEntries = new BookClipEntry[matchCount];
					for(int bookclipIndex = 0, stdIndex = 0; bookclipIndex < this.count; ++bookclipIndex)
					{
						BookClipEntry entry = (BookClipEntry) Array.get(this.entries, bookclipIndex);
						if (entry != null && exgfilePath.compareTo(entry.filePath) == 0)
						{
							// 이동할 객체를 복사한다.
							BookClipEntry tmpClip = entry.copy();
							tmpClip.filePath = exgNewfilePath;
							Array.set(movedEntries, stdIndex, tmpClip);
							++stdIndex;
						}
					}
				}
				SecureFileTree fileTree = new SecureFileTree(BOOKCLIP_FILE_PATH);
				PLFileOutputStream plFileOutputStream;
				try
				{
					plFileOutputStream = new PLFileOutputStream(fileTree);
				}
				catch (FileNotFoundException e)
				{
					clearEntries();
					return false;
				}
				for (imIndex = 0; imIndex < this.count; ++imIndex)
				{
					BookClipEntry entry = (BookClipEntry)Array.get(this.entries, imIndex);
					if(entry != null)
						entry.write(plFileOutputStream);
				}
				if (movedEntries != null)
				{
					int targetMatchCount = 0;
					while(targetMatchCount < matchCount)
					{
						BookClipEntry entry = (BookClipEntry) Array.get(movedEntries, targetMatchCount);
						if(entry != null)
							entry.write(plFileOutputStream);
						++targetMatchCount;
					}
				}
				clearEntries();
				try
				{
					plFileOutputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				return true;
			}
		}
	}
	
	/**
	 * Unlike move, each old-path entry is replaced in its own slot, so order is kept: entries [A,
	 * B, C] renamed from A to C are written as C (the former A), B.
	 */
	public final boolean rename(String filePath, String newFilePath)
	{
		int imIndex = 0, targetIndex = 0, matchCount = 0;
		// 리스트를 읽는다.
		load();

		if(this.count == 0)
			return true;
		else
		{
			int matchCount2 = 0;
			for(targetIndex = 0; targetIndex < this.count; ++targetIndex)
			{
				BookClipEntry tmpBookClipEntry = (BookClipEntry) Array.get(this.entries, targetIndex);
				// Entries already at the new path are dropped first, so the renamed records are
				// the only ones left at that path.
				if (newFilePath.compareTo(tmpBookClipEntry.filePath) == 0)
				{
					++matchCount2;
					Array.set(this.entries, targetIndex, null);
				}
			}
			for(targetIndex = 0; targetIndex < this.count; ++targetIndex)
			{
				BookClipEntry tmpBookClipEntry = (BookClipEntry) Array.get(this.entries, targetIndex);
				if (tmpBookClipEntry != null && filePath.compareTo(tmpBookClipEntry.filePath) == 0)
				{
					// 이동할 객체를 복사한다.
					BookClipEntry tmpClip = tmpBookClipEntry.copy();
					tmpClip.filePath = newFilePath;
					Array.set(this.entries, targetIndex, tmpClip);
					++matchCount;
				}
			}
			if ((matchCount == 0 && matchCount2 == 0) || filePath.compareTo(newFilePath) == 0)
			{
				clearEntries();
				return true;
			}
			SecureFileTree fileTree = new SecureFileTree(BOOKCLIP_FILE_PATH);
			PLFileOutputStream plFileOutputStream;
			try
			{
				plFileOutputStream = new PLFileOutputStream(fileTree);
			}
			catch (FileNotFoundException e)
			{
				clearEntries();
				return false;
			}
			for(imIndex = 0; imIndex < this.count; ++imIndex)
			{
				BookClipEntry entry = (BookClipEntry) Array.get(this.entries, imIndex);
				if(entry != null)
					entry.write(plFileOutputStream);
			}
			clearEntries();
			try
			{
				plFileOutputStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return true;
		}
	}
}
