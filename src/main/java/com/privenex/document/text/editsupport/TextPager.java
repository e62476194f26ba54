/*
 * Pages a large text file for editing. The file is split into pages of about 3000 characters,
 * their bytes are copied into one or more temp files, and each page is recorded as a PageEntry
 * holding its temp file number, byte range and character length. Only a window of neighbouring
 * pages is kept as text in a StringBuffer. Edits change that buffer and the page lengths, and once
 * the buffer has drifted by a page's worth, rebuildWindow writes the window back into the temp
 * files and reloads text around the requested page. load and save use EvInterface file calls on
 * tempFilePath; loadFile and saveToFile use FileChannel on the host's file name, and readPage and
 * replaceRange pick between the two by the cover setting at each call.
 */
package com.privenex.document.text.editsupport;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.privenex.base.DebugLog;
import com.privenex.common.StoragePaths;
import com.privenex.config.AppPaths;
import com.privenex.document.text.TextViewHost;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.EncryptedStatFs;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The window fields, the page list and the temp file count are shared mutable state with no
 * locking; only the cancel flag is atomic.
 */
public final class TextPager {
	/**
	 * Base temp file for the engine path. Numbered temp files append the count to this path, so
	 * file 0 is this path itself and file N is this path followed by N.
	 */
	public String tempFilePath = "/sdcard/.clipboard/tempfile";
	/**
	 * Scratch file that holds the tail of the base temp file while replaceRange rewrites the part
	 * before it.
	 */
	public String tempFilePath2 = "/sdcard/.clipboard/tempfile2";
	Activity activity = null;
	public EvInterface engine;
	private String charset = "";
	private TextViewHost source = null;
	/**
	 * One PageEntry per page in document order. Each entry's byte range lies in the temp file
	 * chosen by its fileIndex, and its length counts characters, not bytes.
	 */
	private LinkedList pageEntries = null;
	/**
	 * Text of pages windowStart through windowEnd joined together; page i starts at buffer index
	 * sumLengthBefore(i).
	 */
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Characters per page, and also the buffer drift that forces a rebuild.
	 */
	private static final int PAGE_SIZE = 3000;
	private int windowPageCount = 1;
	/**
	 * windowStart and windowEnd are the inclusive page range currently held in buffer.
	 */
	private int windowStart = 0;
	private int windowEnd = 0;
	/**
	 * Set by edits; tells rebuildWindow to write the buffer back to the temp files before
	 * reloading.
	 */
	private boolean dirty = false;
	/**
	 * Buffer length right after the last rebuildWindow, the baseline for getChangedLength.
	 */
	private int lastLength;
	private int lastChunkLength = 0;
	/**
	 * Polled between chunks by load and loadFile; cancel is the only place it is set and nothing
	 * in this class clears it.
	 */
	private AtomicBoolean cancelled = null;
	/**
	 * Page the last rebuild was centred on; save, saveToFile and getTotalLength rebuild around it.
	 */
	private int currentPage = 0;
	private int pendingIndex = -1;
	private boolean rebuildNeeded = false;
	/**
	 * Number of numbered temp files made by splitIntoPages or splitIntoPagesFile; cleanup removes
	 * the base file plus numbers 1 through this count.
	 */
	private int tempFileCount = 0;
	/**
	 * Character count of the whole document as last summed; it is not updated by edits, so it
	 * holds only while not dirty.
	 */
	private int totalLength = 0;
	private boolean keepTemp = false;
	/**
	 * Running character end of each page, filled only by load and loadFile through rebuildOffsets.
	 */
	private ArrayList pageOffsets;
	/**
	 * 21000 characters, the amount rebuildWindow tries to gather into the window.
	 */
	static final int MAX_WINDOW_LENGTH = PAGE_SIZE * 7;

	/**
	 * The context is cast to Activity and later used for getFilesDir and runOnUiThread. The list
	 * starts with one empty page, so page 0 exists before anything is loaded.
	 */
	public TextPager(Context context, TextViewHost host, String encoding)
	{
		activity = (Activity)context;
		source = host;
		charset = encoding;
		pageEntries = new LinkedList();
		pageEntries.add(new PageEntry());
		SecureFileTree f = new SecureFileTree(AppPaths.appDataPath);

		if (!f.exists())
			f.mkdirs();
		cancelled = new AtomicBoolean(false);
		engine = EvInterface.getInterface();
		pageOffsets = new ArrayList();
	}

	/**
	 * Takes effect at the next chunk of a running load or loadFile, which then closes its files,
	 * deletes its partial temp file and returns false.
	 */
	public final void cancel()
	{
		cancelled.set(true);
	}

	public final void insertText(String string, int pageIndex, int startOffset)
	{
		dirty = true;
		pendingIndex = pageIndex;
		// Offsets are characters from the page start. For example, with the window starting at
		// page 4 and page 4 holding 3000 characters, offset 10 of page 5 is buffer index 3010. For
		// a page outside the window sumLengthBefore gives 0, so the text lands at startOffset of
		// the buffer.
		int offset = sumLengthBefore(pageIndex) + startOffset;
		try
		{
			buffer.insert(offset, string);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			// A bad position leaves the buffer and page lengths unchanged, though dirty and
			// pendingIndex are already set.
			return;
		}
		try
		{
			((PageEntry)pageEntries.get(pageIndex)).length += string.length();
		}
		catch (IndexOutOfBoundsException e)
		{
			return;
		}
		// Rebuilds once the buffer has grown or shrunk by 3000 characters since the last rebuild,
		// for example after two inserts of 2000 characters.
		if (getChangedLength() >= PAGE_SIZE)
			rebuildWindow(pageIndex);
	}

	public final void replaceText(String string, int pageIndex, int startOffset, int endOffset)
	{
		dirty = true;
		pendingIndex = pageIndex;
		int base = sumLengthBefore(pageIndex);
		buffer.replace(base + startOffset, base + endOffset, string);
		// Ensures there is a page 0 whose length can be updated.
		if (pageEntries.size() == 0)
		{
			PageEntry entry = new PageEntry();
			pageEntries.add(entry);
		}
		try
		{
			// The new length is the old length plus the inserted characters minus the replaced
			// span; replacing offsets 10 to 20 of a 3000-character page with 5 characters gives
			// 3000 + 5 - 10 = 2995.
			int len = ((PageEntry)pageEntries.get(pageIndex)).length + string.length() - (endOffset - startOffset);
			((PageEntry)pageEntries.get(pageIndex)).length = len;
		}
		catch (IndexOutOfBoundsException e)
		{
			return;
		}
		if (getChangedLength() >= PAGE_SIZE)
			rebuildWindow(pageIndex);
	}

	public final void setKeepTemp(boolean keep)
	{
		keepTemp = keep;
	}

	public final String readText(int pageIndex)
	{
		String result = "";
		// Loads a window around the page first if the buffer is empty or the page lies outside it.
		if ((buffer.length() == 0) || (windowStart > pageIndex) || (windowEnd < pageIndex)) {
			rebuildWindow(pageIndex);
		}
		int start = sumLengthBefore(pageIndex);
		if (start < 0)
			return "";
		try
		{
			if (start <= buffer.length())
			{
				int end = start + ((PageEntry)pageEntries.get(pageIndex)).length;
				// The page end is clamped to the buffer; an empty page or an index error gives an
				// empty string.
				if (end > buffer.length())
					end = buffer.length();
				if (end - start > 0) {
					return buffer.substring(start, end);
				}
			}
		}
		catch (IndexOutOfBoundsException ex)
		{
			return result;
		}
		return "";
	}

	public final String readRange(int pageIndex, int start, int end)
	{
		if ((buffer.length() == 0) || (windowStart > pageIndex) || (windowEnd < pageIndex)) {
			rebuildWindow(pageIndex);
		}
		String str = "";
		// start and end are character offsets inside the page. The end is clamped to the buffer,
		// and a start past the buffer end returns an empty string.
		int pageStartOffset = sumLengthBefore(pageIndex) + start;
		if (pageStartOffset <= buffer.length())
		{
			int pageEndOffset = sumLengthBefore(pageIndex) + end;
			if (pageEndOffset > buffer.length())
				pageEndOffset = buffer.length();
			try
			{
				str = buffer.substring(pageStartOffset, pageEndOffset);
			}
			catch (StringIndexOutOfBoundsException ex)
			{
				new Throwable().getStackTrace(); DebugLog.logError();
			}
		}
		return str;
	}

	public final void deleteRange(int pageIndex, int startOffset, int endOffset)
	{
		dirty = true;
		int base = sumLengthBefore(pageIndex);
		// The range is measured from the start of pageIndex and may run past its end into the next
		// page; splitPos is that page's length, taken before the buffer changes.
		int splitPos = getPageLength(pageIndex);
		try
		{
			buffer.delete(base + startOffset, base + endOffset);
			// The whole range lies in the next page. For a 3000-character page, deleting 3005 to
			// 3015 takes 10 characters from the next page.
			if (startOffset >= splitPos)
			{
				int len = ((PageEntry)pageEntries.get(pageIndex + 1)).length - (endOffset - startOffset);
				((PageEntry)pageEntries.get(pageIndex + 1)).length = len;
			}
			else if (endOffset <= splitPos)
			{
				int len = ((PageEntry)pageEntries.get(pageIndex)).length - (endOffset - startOffset);
				((PageEntry)pageEntries.get(pageIndex)).length = len;
			}
			else
			{
				// The range straddles the boundary. For a 3000-character page, deleting 2990 to
				// 3010 takes 10 characters from this page, leaving 2990, and 10 from the next
				// page.
				int len = ((PageEntry)pageEntries.get(pageIndex)).length - (splitPos - startOffset);
				((PageEntry)pageEntries.get(pageIndex)).length = len;
				len = ((PageEntry)pageEntries.get(pageIndex + 1)).length - (endOffset - splitPos);
				((PageEntry)pageEntries.get(pageIndex + 1)).length = len;
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			return;
		}
		if (getChangedLength() >= PAGE_SIZE)
			rebuildWindow(pageIndex);
	}

	/**
	 * 텍스트 파일을 읽어서 편집 파일로 만든다.
	 * 
	 * @param path text file to read
	 * @return false if loading was cancelled or failed, true otherwise
	 */
	public final boolean load(String path)
	{
		DebugLog.logTrace();
		boolean isBigEndian = false;

		int pageIndex = 0;
		int readSize = 0;
		// pageIndex is reused below to hold the temp file handle from IOpenMFile; a handle of 0
		// means not opened, which the error path checks.
		int fd = 0;

		// Removes temp files left by an earlier load: the base path and numbered files 1 through
		// tempFileCount.
		if (this.tempFileCount > 0)
		{
			String removeFileName = "";
			removeFileName = this.tempFilePath;

			for (int i = 0; i <= this.tempFileCount; i++)
			{
				if (i == 0)
					removeFileName = this.tempFilePath;
				else
					removeFileName = this.tempFilePath + i;
				engine.IRemoveMFile(removeFileName);
			}
			this.tempFileCount = 0;
		}

		if (this.buffer.length() > 0) {
			this.buffer.delete(0, this.buffer.length());
		}

		this.pageEntries.clear();
		this.dirty = false;
		try
		{
			fd = this.engine.IOpenMFile(path, "r");
			pageIndex = this.engine.IOpenMFile(this.tempFilePath, "w");
			this.totalLength = 0;

			// 12000 bytes, four per page character, so one read decodes at least a page for
			// characters of up to four bytes.
			byte[] input = new byte[PAGE_SIZE * 4];

			byte[] bom = new byte[2];

			readSize = this.engine.IReadMFile(fd, bom);

			// These byte pairs are the two UTF-16 byte order marks (FF FE and FE FF); isBigEndian
			// is set for either one.
			if (((bom[0] == -1) && (bom[1] == -2)) || ((bom[0] == -2) && (bom[1] == -1)))
			{
				isBigEndian = true;
			}

			// Without a byte order mark the first two bytes are text
			if (!isBigEndian) {
				this.engine.ISeekMFile(fd, 0, 0);
			}

			// Ends when a read returns 0 or less; cancellation is checked before each chunk.
			while (readSize >= 0) {
				if (this.cancelled.get()) {
					this.engine.ICloseMFile(fd);
					this.engine.ICloseMFile(pageIndex);
					this.engine.IRemoveMFile(this.tempFilePath);
					return false;
				}

				readSize = this.engine.IReadMFile(fd, input);
				if (readSize > 0)
				{
					String content = new String(input, 0, readSize, this.charset);
					// Keeps the first 3000 characters and re-encodes them to learn their exact
					// byte size. For single-byte ASCII text, a 12000-byte read gives 12000
					// characters, so the page covers temp bytes 0 to 3000, and the source resumes
					// at 3000, or 3002 after a byte order mark.
					if (content.length() > PAGE_SIZE)
					{
						content = content.substring(0, PAGE_SIZE);

						byte[] realArray = content.getBytes(this.charset);
						// The temp write position before and after the write gives the page's byte
						// range.
						int startOffset = this.engine.ITellMFile(pageIndex);
						this.engine.IWriteMFile(pageIndex, realArray, realArray.length);

						PageEntry pageEntry = new PageEntry();
						pageEntry.fileIndex = this.tempFileCount;
						pageEntry.startOffset = startOffset;
						pageEntry.endOffset = this.engine.ITellMFile(pageIndex);
						pageEntry.length = PAGE_SIZE;

						this.pageEntries.add(pageEntry);
						// The next read resumes at the temp file's write position, which is used
						// as the source offset of the first character not yet paged, past the
						// byte order mark the temp file does not hold.
						this.engine.ISeekMFile(fd, pageEntry.endOffset + (isBigEndian ? 2 : 0), 0);

						this.totalLength += PAGE_SIZE;
					}
					else
					{
						// A chunk of 3000 characters or fewer becomes one page as decoded, and
						// lastChunkLength records its character count.
						int startOffset = this.engine.ITellMFile(pageIndex);
						this.lastChunkLength = content.length();
						byte[] contentBytes = content.getBytes(this.charset);
						this.engine.IWriteMFile(pageIndex, contentBytes, contentBytes.length);
						this.totalLength += this.lastChunkLength;
						PageEntry pageEntry = new PageEntry();
						pageEntry.fileIndex = this.tempFileCount;
						pageEntry.startOffset = startOffset;
						pageEntry.endOffset = this.engine.ITellMFile(pageIndex);
						pageEntry.length = this.lastChunkLength;
						this.pageEntries.add(pageEntry);
					}
				}
				else
				{
					// An empty source still yields one empty page, so page 0 exists after any
					// successful load.
					if (this.pageEntries.size() == 0) {
						PageEntry pageEntry = new PageEntry();
						this.pageEntries.add(pageEntry);
					}
					break;
				}
			}
			if (this.pageEntries.size() == 0)
			{
				PageEntry pageEntry = new PageEntry();
				this.pageEntries.add(pageEntry);
			}
			this.engine.ICloseMFile(fd);
			this.engine.ICloseMFile(pageIndex);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			DebugLog.logTrace();
			if (fd != 0)
				this.engine.ICloseMFile(fd);
			if (pageIndex != 0)
				this.engine.ICloseMFile(pageIndex);
			return false;
		}

		DebugLog.logTrace();
		// Rebuilds the running page ends for getPageOffset and getPageOffsetBefore.
		rebuildOffsets();

		return true;
	}

	/**
	 * Joins all page byte ranges, in list order and each from the temp file it names, into path. A
	 * UTF-16 byte order mark comes first when charset is UTF-16BE or UTF-16LE. With clearTemp the
	 * temp files are then deleted, whether or not doSave was set.
	 */
	public final boolean save(String path, boolean doSave, boolean clearTemp)
	{
		if (doSave)
		{
			if (this.dirty) {
				// Unwritten edits live only in the buffer, so they are written back first; min
				// keeps currentPage within the list.
				rebuildWindow(Math.min(this.currentPage, this.pageEntries.size() - 1));
			}
			int offset = 0;

			int outFd = this.engine.IOpenMFile(path, "w");

			// Clears the rebuild flag unless keepTemp is set.
			if (!this.keepTemp && this.rebuildNeeded)
				this.rebuildNeeded = false;

			byte[] bom = new byte[2];
			if (this.charset.equals("UTF-16BE"))
			{
				// FE FF marks big-endian output; the branch below writes FF FE for little-endian.
				// offset 2 makes pages follow the mark.
				bom[0] = -2;
				bom[1] = -1;
				this.engine.IWriteMFile(outFd, bom, 2);
				offset = 2;
			}
			else if (this.charset.equals("UTF-16LE"))
			{
				bom[0] = -1;
				bom[1] = -2;
				this.engine.IWriteMFile(outFd, bom, 2);
				offset = 2;
			}
			PageEntry pageEntry = null;
			int inFd = -1;

			int lastFileIndex = -1;
			for (int i = 0; i < this.pageEntries.size(); i++)
			{
				pageEntry = (PageEntry)this.pageEntries.get(i);

				int start = pageEntry.startOffset;
				int end = pageEntry.endOffset;

				// The temp file is reopened only when the file number changes, so consecutive
				// pages from the same file share one handle.
				if (lastFileIndex != pageEntry.fileIndex)
				{
					if (lastFileIndex != -1)
						this.engine.ICloseMFile(inFd);
					String readFileName;
					if (pageEntry.fileIndex == 0)
						readFileName = this.tempFilePath;
					else {
						readFileName = this.tempFilePath + pageEntry.fileIndex;
					}
					inFd = this.engine.IOpenMFile(readFileName, "r");
					lastFileIndex = pageEntry.fileIndex;
				}

				int size = end - start;
				// Empty pages and files that failed to open are skipped without moving offset.
				if ((size <= 0) || (inFd == 0))
					continue;
				this.engine.ISeekMFile(inFd, start, 0);

				this.engine.ITransferFromMFile(outFd, inFd, offset, size);

				// offset grows by each page's byte count, so pages land back to back. With a mark
				// and pages of 3000 and 1200 bytes, the second page goes at 3002 and the file ends
				// at 4202.
				offset += size;
			}

			this.engine.ICloseMFile(outFd);
			if (inFd != 0)
			{
				this.engine.ICloseMFile(inFd);
			}

			this.engine.ISaveMFile(path, false);
		}
		if (clearTemp)
		{
			String removeFileName = "";
			removeFileName = this.tempFilePath;

			for (int i = 0; i <= this.tempFileCount; i++)
			{
				if (i == 0)
					removeFileName = this.tempFilePath;
				else
					removeFileName = this.tempFilePath + i;
				this.engine.IRemoveMFile(removeFileName);
			}
			this.tempFileCount = 0;
		}
		return true;
	}

	public final int getPageCount()
	{
		return this.pageEntries.size();
	}

	/**
	 * With needFullLength, a dirty window is written back first. Being dirty on entry makes the
	 * total be re-summed from page lengths and cached; otherwise the cached total is returned.
	 */
	public final int getTotalLength(boolean needFullLength)
	{
		boolean originalDirty = this.dirty;
		if ((this.dirty) && (needFullLength)) {
			rebuildWindow(this.currentPage);
		}
		if (originalDirty)
		{
			this.totalLength = 0;
			for (int i = 0; i < this.pageEntries.size(); i++)
			{
				PageEntry pageEntry = (PageEntry)this.pageEntries.get(i);
				this.totalLength += pageEntry.length;
			}
		}
		return this.totalLength;
	}

	public final String readPage(int pageIndex)
	{
		// Reads the page from its temp file, not from the window buffer, so edits not yet written
		// back are not seen.
		if (SettingsHolder.getInstance().hasCover())
			return readPageEngine(pageIndex);
		return readPageChannel(pageIndex);
	}

	/**
	 * Channel counterpart of load. The temp file is the host's file name, and numbered files add
	 * the count to that name.
	 */
	public final boolean loadFile(String path)
	{
		if (this.tempFileCount > 0)
		{
			String removeFileName = "";
			removeFileName = this.source.getFileName();

			for (int i = 0; i <= this.tempFileCount; i++)
			{
				if (i == 0)
					removeFileName = this.source.getFileName();
				else
					removeFileName = this.source.getFileName() + i;
				SecureFileTree removeFile = new SecureFileTree(removeFileName);
				removeFile.delete();
			}

			this.tempFileCount = 0;
		}
		if (this.buffer.length() > 0) {
			this.buffer.delete(0, this.buffer.length());
		}

		this.pageEntries.clear();

		this.dirty = false;

		RandomAccessFile rafile = null;
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;
		try
		{
			SecureFileTree psrcFile = new SecureFileTree(path);
			SecureFileTree ptempFile = new SecureFileTree(this.source.getFileName());
			boolean bReadEnable = psrcFile.canRead();
			boolean bWriteEnable = psrcFile.canWrite();
			// An unreadable source returns false at once; the source is opened read-write only
			// when writable.
			if (!bReadEnable)
				return false;
			RandomAccessFile afile;
			if (bWriteEnable) {
				afile = new RandomAccessFile(psrcFile, "rw");
				inputChannel = afile.getChannel();
			}
			else {
				afile = new RandomAccessFile(psrcFile, "r");
				inputChannel = afile.getChannel();
			}
			rafile = new RandomAccessFile(ptempFile, "rw");
			outputChannel = rafile.getChannel();
			// The temp file is emptied, so output size equals the write position and grows with
			// each write.
			outputChannel.truncate(0L);
			outputChannel.position(0L);
			this.totalLength = 0;
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(PAGE_SIZE * 4);
			ByteBuffer bom = ByteBuffer.allocateDirect(2);

			// On an empty source this read returns -1, the loop is skipped, and one empty page is
			// added after it.
			int readSize = inputChannel.read(bom);

			byte[] bomarray = new byte[2]; bom.rewind(); bom.get(bomarray);

			boolean isBigEndian = false;
			if (((bomarray[0] == -1) && (bomarray[1] == -2)) || ((bomarray[0] == -2) && (bomarray[1] == -1)))
				isBigEndian = true;
			// Without a byte order mark the first two bytes are text
			if (!isBigEndian) {
				inputChannel.position(0L);
			}
			while (readSize >= 0) {
				if (this.cancelled.get()) {
					inputChannel.close();
					outputChannel.close();
					rafile.close();
					ptempFile.delete();
					return false;
				}
				// rewind resets the position for the next read, and the clear after decoding
				// restores the limit, so each read may fill all 12000 bytes.
				byteBuffer.rewind();
				readSize = inputChannel.read(byteBuffer);

				if (readSize >= 0)
				{
					byte[] readArray = new byte[readSize];
					byteBuffer.rewind();
					byteBuffer.get(readArray);

					String content = new String(readArray, this.charset);
					byteBuffer.clear();
					int startOffset;
					if (content.length() > PAGE_SIZE)
					{
						content = content.substring(0, PAGE_SIZE);
						byte[] realArray = content.getBytes(this.charset);
						ByteBuffer realBuffer = ByteBuffer.allocateDirect(realArray.length);
						realBuffer.put(realArray);
						realBuffer.flip();

						// The temp size before and after the write gives the page's byte range,
						// since writes append at the end.
						startOffset = (int)outputChannel.size();
						outputChannel.write(realBuffer);

						PageEntry pageEntry = new PageEntry();
						pageEntry.fileIndex = this.tempFileCount;
						pageEntry.startOffset = startOffset;
						pageEntry.endOffset = ((int)outputChannel.size());
						pageEntry.length = PAGE_SIZE;

						this.pageEntries.add(pageEntry);

						// As in load, the source resumes at the temp file's size, past the byte
						// order mark.
						inputChannel.position(outputChannel.size() + (isBigEndian ? 2 : 0));
						this.totalLength += PAGE_SIZE;
					}
					else
					{
						startOffset = (int)outputChannel.size();

						this.lastChunkLength = content.length();
						byte[] realArray = content.getBytes(this.charset);
						ByteBuffer realBuffer = ByteBuffer.allocateDirect(realArray.length);
						realBuffer.put(realArray);
						realBuffer.flip();
						outputChannel.write(realBuffer);

						this.totalLength += this.lastChunkLength;
						PageEntry pageEntry = new PageEntry();
						pageEntry.fileIndex = this.tempFileCount;
						pageEntry.startOffset = startOffset;
						pageEntry.endOffset = ((int)outputChannel.size());
						pageEntry.length = this.lastChunkLength;
						this.pageEntries.add(pageEntry);
					}
				}
				else
				{
					// At end of input, an already paged file just lets the loop condition stop; an
					// empty list gets one empty page.
					if (this.pageEntries.size() != 0)
						continue;
					PageEntry pageEntry = new PageEntry();
					this.pageEntries.add(pageEntry);
				}
			}
			if (this.pageEntries.size() == 0)
			{
				PageEntry pageEntry = new PageEntry();
				this.pageEntries.add(pageEntry);
			}
			inputChannel.close();
			outputChannel.close();
			rafile.close();
		}
		catch (IOException e1)
		{
			new Throwable().getStackTrace(); DebugLog.logError();
			return false;
		}
		finally
		{
			try
			{
				if (inputChannel != null) inputChannel.close();
				if (outputChannel != null) outputChannel.close();
				if (rafile != null) rafile.close();
			}
			catch (IOException ein)
			{
				new Throwable().getStackTrace(); DebugLog.logError();
			}
		}
		rebuildOffsets();
		return true;
	}

	/**
	 * Same output as save, through FileChannel, after a free-space check on the storage holding
	 * path. Returns false when no folder matches path, when space is short, or on an I/O, argument
	 * or null error.
	 */
	public final boolean saveToFile(String path, boolean doSave, boolean clearTemp)
	{
		FileChannel pageFileChannel = null;
		RandomAccessFile rafile = null;
		boolean closeSucceeded = true;
		try
		{
			if (doSave)
			{
				if (this.dirty) {
					rebuildWindow(Math.min(this.currentPage, this.pageEntries.size() - 1));
				}
				SecureFileTree pfile = null;
				String saved_folder = null;
				// The folder is picked in this order: the documents path for the GOOD vendor;
				// otherwise the external storage root if path contains it; then, for edit vendors,
				// the parent of path when path lies under the parent of the app files folder; then
				// the first existing storage path with a secure path that path contains.
				if (MdmVendorPolicy.vendor == MdmVendor.GOOD)
				{
					saved_folder = AppPaths.documentsPath;
				}
				else
				{
					pfile = new SecureFileTree(this.activity.getFilesDir().getAbsolutePath());
					if (path.contains(Environment.getExternalStorageDirectory().getAbsolutePath()))
						saved_folder = Environment.getExternalStorageDirectory().getAbsolutePath();
					else if ((pfile.getParent() != null) && (MdmVendorPolicy.isEditVendor()) && (path.contains(pfile.getParent())))
					{
						pfile = new SecureFileTree(path);
						saved_folder = pfile.getAbsolutePath();
						if (pfile.getParent() != null) {
							saved_folder = pfile.getParent();
						}
					}
					if (saved_folder == null)
						for (int i = 0; i < StoragePaths.getMaxStorageCount(); i++)
						{
							pfile = new SecureFileTree(StoragePaths.getPath(i));
							if ((!pfile.exists()) || (pfile.getSecurePath() == null) || (!path.contains(StoragePaths.getPath(i))))
								continue;
							saved_folder = StoragePaths.getPath(i);
							break;
						}
				}
				if (saved_folder == null) {
					return false;
				}
				EncryptedStatFs statFs = new EncryptedStatFs(saved_folder);
				int freeSize = 0;
				for (int i = 0; i < this.pageEntries.size(); i++)
				{
					PageEntry pageEntry = (PageEntry)this.pageEntries.get(i);
					freeSize += pageEntry.endOffset - pageEntry.startOffset;
				}
				// Ceiling division of the page byte total by the block size; 10000 bytes with
				// 4096-byte blocks needs 2 + 1 = 3 blocks.
				long needSize = freeSize / statFs.getBlockSize() + (freeSize % statFs.getBlockSize() > 0 ? 1 : 0);
				if (needSize > statFs.getAvailableBlocks())
				{
					// ShowToastTask is posted to the UI thread through runOnUiThread, and nothing
					// is written.
					this.activity.runOnUiThread(new ShowToastTask(this));
					return false;
				}
				int startOffset = 0;
				int endOffset = 0;
				int offset = 0;

				SecureFileTree outputFile = new SecureFileTree(path);

				rafile = new RandomAccessFile(outputFile, "rw");
				FileChannel outputChannel = rafile.getChannel();
				// Truncating first means a shorter document leaves no old bytes at the end.
				outputChannel.truncate(0L);
				outputChannel.position(0L);

				if (!this.keepTemp && this.rebuildNeeded)
					this.rebuildNeeded = false;

				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(2);
				if (this.charset.equals("UTF-16BE"))
				{
					byteBuffer.put((byte)-2);
					byteBuffer.put((byte)-1);
					byteBuffer.flip();
					outputChannel.write(byteBuffer);
					offset += 2;
				}
				else if (this.charset.equals("UTF-16LE"))
				{
					byteBuffer.put((byte)-1);
					byteBuffer.put((byte)-2);
					byteBuffer.flip();
					outputChannel.write(byteBuffer);
					offset += 2;
				}

				SecureFileTree pageFile = null;

				int lastFileIndex = -1;
				for (int i = 0; i < this.pageEntries.size(); i++)
				{
					PageEntry pageEntry = (PageEntry)this.pageEntries.get(i);
					startOffset = pageEntry.startOffset;
					endOffset = pageEntry.endOffset;

					if (lastFileIndex != pageEntry.fileIndex)
					{
						if (lastFileIndex != -1)
							pageFileChannel.close();
						String readFileName;
						if (pageEntry.fileIndex == 0)
							readFileName = this.source.getFileName();
						else {
							readFileName = this.source.getFileName() + pageEntry.fileIndex;
						}
						pageFile = new SecureFileTree(readFileName);
						pageFileChannel = new RandomAccessFile(pageFile, "rw").getChannel();
						lastFileIndex = pageEntry.fileIndex;
					}

					int size = endOffset - startOffset;

					// transferFrom reads from the source channel's current position, so it is set
					// to the page start first; the explicit target position leaves the output
					// channel's own position unchanged.
					pageFileChannel = pageFileChannel.position(startOffset);

					outputChannel.transferFrom(pageFileChannel, offset, size);
					offset += size;
				}

				outputChannel.close();
				pageFileChannel.close();
				rafile.close();
			}
			if (clearTemp)
			{
				String removeFileName = "";
				removeFileName = this.source.getFileName();

				for (int i = 0; i <= this.tempFileCount; i++)
				{
					if (i == 0)
						removeFileName = this.source.getFileName();
					else
						removeFileName = this.source.getFileName() + i;
					SecureFileTree removeFile = new SecureFileTree(removeFileName);
					removeFile.delete();
				}
				this.tempFileCount = 0;
			}
		}
		catch (IOException ei)
		{
			new Throwable().getStackTrace(); DebugLog.logError();
			return false;
		}
		catch (IllegalArgumentException e1)
		{
			new Throwable().getStackTrace(); DebugLog.logError();
			return false;
		}
		catch (NullPointerException e1)
		{
			new Throwable().getStackTrace(); DebugLog.logError();
			return false;
		}
		finally
		{
			try
			{
				if (pageFileChannel != null) pageFileChannel.close();
				if (rafile != null) rafile.close();
			}
			catch (IOException ein)
			{
				new Throwable().getStackTrace(); DebugLog.logError();
				closeSucceeded = false;
			}
		}
		// true unless the final close fails; paths that returned false earlier keep that result.
		return closeSucceeded;
	}

	/**
	 * Reads one page's byte range from its engine temp file and decodes it with charset. An index
	 * past the end gives an empty string, and a negative one is treated as 0.
	 */
	private String readPageEngine(int pageIndex)
	{
		String result = "";
		if (pageIndex <= this.pageEntries.size() - 1)
		{
			if (pageIndex < 0)
				pageIndex = 0;
			PageEntry pageEntry = (PageEntry)this.pageEntries.get(pageIndex);

			String readFileName;
			if (pageEntry.fileIndex == 0)
				readFileName = this.tempFilePath;
			else {
				readFileName = this.tempFilePath + pageEntry.fileIndex;
			}

			int inFd = this.engine.IOpenMFile(readFileName, "r");
			int start = pageEntry.startOffset;
			int end = pageEntry.endOffset;
			int size = end - start;
			if ((size > 0) && (inFd != 0))
			{
				byte[] readSize = new byte[size];
				this.engine.ISeekMFile(inFd, start, 0);
				int result_size = this.engine.IReadMFile(inFd, readSize);
				try
				{
					// Decodes only the bytes the read actually returned.
					result = new String(readSize, 0, result_size, this.charset);
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
					result = "";
				}
			}
			if (inFd != 0)
				this.engine.ICloseMFile(inFd);
		}
		return result;
	}

	/**
	 * Channel counterpart of readPageEngine, reading from the host's file name or its numbered
	 * copies.
	 */
	private String readPageChannel(int pageIndex)
	{
		String result = "";
		if (pageIndex <= this.pageEntries.size() - 1)
		{
			FileChannel fc = null;

			if (pageIndex < 0)
				pageIndex = 0;
			PageEntry pageEntry = (PageEntry)this.pageEntries.get(pageIndex);

			RandomAccessFile rafile = null;
			SecureFileTree pfile;
			try
			{
				String readFileName;
				if (pageEntry.fileIndex == 0)
					readFileName = this.source.getFileName();
				else {
					readFileName = this.source.getFileName() + pageEntry.fileIndex;
				}
				pfile = new SecureFileTree(readFileName);
				rafile = new RandomAccessFile(pfile, "rw");
				fc = rafile.getChannel();

				int start = pageEntry.startOffset;
				int end = pageEntry.endOffset;
				int size = end - start;

				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(size);
				fc = fc.position(0L);
				// A positional read, which does not depend on the channel position.
				int readSize = fc.read(byteBuffer, start);

				byte[] readArray = new byte[readSize];
				byteBuffer.rewind();
				byteBuffer.get(readArray);

				result = new String(readArray, this.charset);
				fc.close();
				rafile.close();
			}
			catch (IOException e1)
			{
				new Throwable().getStackTrace(); DebugLog.logError();
			}
			catch (NegativeArraySizeException e2)
			{
				new Throwable().getStackTrace(); DebugLog.logError();
			}
			finally
			{
				try
				{
					if (fc != null) fc.close();
					if (rafile != null) rafile.close();
				}
				catch (IOException ein)
				{
					new Throwable().getStackTrace(); DebugLog.logError();
				}
			}
		}
		return result;
	}

	/**
	 * While dirty, page lengths are summed, because edits update them and not totalLength;
	 * otherwise the cached total is returned.
	 */
	public final int getLength() {
		if (this.dirty) {
			int charCount = 0;

			for (int i = 0; i < this.pageEntries.size(); i++)
			{
				PageEntry entry = (PageEntry)this.pageEntries.get(i);

				charCount += entry.length;
			}
			return charCount;
		}
		return this.totalLength;
	}

	/**
	 * The flag is read by isRebuildNeeded and cleared by save and saveToFile unless keepTemp is
	 * set.
	 */
	public final void markRebuild()
	{
		rebuildNeeded = true;
	}

	public final int getPageLength(int pageIndex) {
		// An empty list or an index out of range gives 0.
		if ((!this.pageEntries.isEmpty()) && (pageIndex <= this.pageEntries.size() - 1) && (pageIndex >= 0)) {
			PageEntry pe = (PageEntry)this.pageEntries.get(pageIndex);
			return pe.length;
		}
		return 0;
	}

	public final int getWindowStart()
	{
		return this.windowStart;
	}

	public final int getWindowEnd()
	{
		return this.windowEnd;
	}

	public final boolean isRebuildNeeded()
	{
		return this.rebuildNeeded;
	}

	/**
	 * Makes the buffer hold about 21000 characters of pages around pageIndex, writing edits back
	 * first. Afterwards the window's text matches its pages, lastLength is the new baseline, and
	 * dirty is false.
	 */
	public final void rebuildWindow(int pageIndex)
	{
		// For an index past the last page nothing changes, including dirty.
		if (pageIndex > this.pageEntries.size() - 1) {
			return;
		}
		if (this.dirty) {
			// Writes the buffer over the old window's pages. replaceRange replaces those entries,
			// so the range below is worked out from the new list. dirty stays true, so the branch
			// below reloads the whole window.
			replaceRange(this.buffer.toString(), this.windowStart, this.windowEnd);
		}
		int totalCount = 0;
		int begin = pageIndex;
		int end = pageIndex;

		PageEntry pageEntry = null;
		try
		{
			pageEntry = (PageEntry)this.pageEntries.get(pageIndex);
		}
		catch (Exception ex)
		{
			pageEntry = (PageEntry)this.pageEntries.get(0);
		}
		totalCount += pageEntry.length;
		int current = 1;
		int step = 1;
		int count = 1;

		// Widen the window alternately before and after the page until it holds enough text
		while (totalCount < MAX_WINDOW_LENGTH)
		{
			// Positions tried are pageIndex-1, +1, -2, +2 and so on; out-of-range positions add
			// nothing but still advance the step.
			int pos = pageIndex - step;
			if ((pos >= 0) && (pos <= this.pageEntries.size() - 1))
			{
				PageEntry pe = (PageEntry)this.pageEntries.get(pos);
				totalCount += pe.length;
				begin = Math.min(pos, begin);
				end = Math.max(pos, end);
				count++;
			}
			if (current != 0) { step = -step; current = 0; } else {
				step = -step + 1;
				current = 1;
			}
			// Also stops once every page is counted. For example, with 20 pages of 3000 characters
			// around page 10, the loop takes pages 9, 11, 8, 12, 7 and 13, ending at 21000
			// characters with begin 7, end 13 and count 7.
			if (count >= this.pageEntries.size())
			{
				break;
			}
		}
		if (this.dirty)
		{
			this.buffer.delete(0, this.buffer.length());
			this.windowStart = begin;
			this.windowEnd = end;
			for (int i = begin; i <= end; i++)
			{
				// Pages are read back from the temp files that replaceRange just rewrote.
				String text = readPage(i);
				this.buffer.append(text);
			}
		}
		else if ((begin == this.windowStart) && (end == this.windowEnd))
		{
			// The same range keeps its text, which is reloaded only if the buffer is empty.
			if (this.buffer.length() == 0)
			{
				for (int i = begin; i <= end; i++)
				{
					String text = readPage(i);
					this.buffer.append(text);
				}
			}
		}
		else if ((begin > this.windowEnd) || (end < this.windowStart))
		{
			this.buffer.delete(0, this.buffer.length());
			this.windowStart = begin;
			this.windowEnd = end;
			for (int i = begin; i <= end; i++)
			{
				String text = readPage(i);
				this.buffer.append(text);
			}
		}
		else
		{
			// An overlapping range reuses the text already held, changing only the front and back.
			if (begin < this.windowStart)
			{
				int offset = 0;
				// Pages before the old start are put in front, and offset moves past each one so
				// the next goes after it.
				for (int i = begin; i < this.windowStart; i++) {
					try {
						this.buffer.insert(offset, readPage(i));
					}
					catch (StringIndexOutOfBoundsException ex)
					{
						this.buffer.insert(0, readPage(i));
					}
					offset += getPageLength(i);
				}
			}
			else if (begin > this.windowStart)
			{
				int offset = 0;
				// The characters of pages leaving the front are summed and cut from the start of
				// the buffer.
				for (int i = this.windowStart; i < begin; i++)
					offset += getPageLength(i);
				if (this.buffer.length() > 0)
					this.buffer.delete(0, offset);
			}
			else if (this.buffer.length() == 0)
			{
				String text = readPage(begin);
				this.buffer.append(text);
			}
			// windowStart must change before sumLengthBefore(end + 1) below, which counts from
			// windowStart.
			this.windowStart = begin;

			if (end < this.windowEnd)
			{
				// Everything after the new last page is cut; sumLengthBefore(end + 1) is that
				// page's end in the buffer.
				int offset = sumLengthBefore(end + 1);
				try
				{
					this.buffer.delete(offset, this.buffer.length());
				}
				catch (StringIndexOutOfBoundsException e)
				{
					if (offset > this.buffer.length()) {
						this.buffer.delete(this.buffer.length(), offset);
					} else {
						int len = this.buffer.length();
						this.buffer.delete(offset, len);
					}
				}
			}
			else if (end > this.windowEnd)
			{
				// Newly covered pages after the old end are appended.
				for (int i = this.windowEnd + 1; i <= end; i++)
				{
					String text = readPage(i);
					this.buffer.append(text);
				}
			}
			this.windowEnd = end;
		}

		this.currentPage = pageIndex;
		this.windowPageCount = count;

		this.lastLength = this.buffer.length();
		this.dirty = false;
		this.pendingIndex = -1;
	}

	public final int getChangedLength()
	{
		// A net change, not a total: inserting 500 characters and deleting 500 gives 0.
		return Math.abs(this.buffer.length() - this.lastLength);
	}

	public final void setEncoding(String encoding)
	{
		this.charset = encoding;
	}

	public final boolean isDirty()
	{
		return this.dirty;
	}

	/**
	 * Returns the first page whose running end is at least offset, so a boundary belongs to the
	 * earlier page. With two 3000-character pages, offset 3000 gives page 0 and 3001 gives page 1;
	 * offsets past the end give 0.
	 */
	public final int findPageIndex(int offset)
	{
		if (this.pageOffsets != null)
		{
			if (this.pageOffsets.size() == 0) {
			}
			int sum = 0;
			for (int i = 0; i < this.pageEntries.size(); i++)
			{
				PageEntry pe = (PageEntry)this.pageEntries.get(i);
				sum += pe.length;
				if (offset > sum) {
					continue;
				}
				return i;
			}
		}
		return 0;
	}

	private void replaceRange(String string, int pageIndex, int endPageIndex)
	{
		// 21000 / 3000 = 7. With more than seven pages, or once numbered temp files exist, only
		// the window's pages are re-split into a new temp file. Otherwise the whole temp file is
		// rewritten in place and re-paged from pageIndex.
		if ((pageEntries.size() > MAX_WINDOW_LENGTH / PAGE_SIZE) || (tempFileCount > 0))
		{
			if (SettingsHolder.getInstance().hasCover())
			{
				splitIntoPages(string, pageIndex, endPageIndex);
			}
			else
				splitIntoPagesFile(string, pageIndex, endPageIndex);
		}
		else
		{
			if (SettingsHolder.getInstance().hasCover())
			{
				int inFd = 0;
				int outFd = 0;
				try
				{
					// If the base temp file cannot be opened for reading, it is opened for writing
					// instead.
					inFd = engine.IOpenMFile(tempFilePath, "r");
					if (inFd == 0)
					{
						inFd = engine.IOpenMFile(tempFilePath, "w");
					}
					outFd = engine.IOpenMFile(tempFilePath2, "w");

					PageEntry pageEntry;
					try
					{
						pageEntry = (PageEntry)pageEntries.get(pageIndex);
					}
					catch (IndexOutOfBoundsException e)
					{
						return;
					}

					int startOffset = pageEntry.startOffset;

					int endOffset = 0;
					// With endPageIndex past the list the tail is empty, and the file length is
					// used as its start.
					if (endPageIndex >= pageEntries.size())
					{
						endOffset = engine.IGetLengthMFile(inFd);
					}
					else
					{
						endOffset = ((PageEntry)pageEntries.get(endPageIndex)).endOffset;
					}
					// Move the tail to the second temp file, write the new text, then append the tail again
					engine.ITransferToMFile(inFd, endOffset, engine.IGetLengthMFile(inFd) - endOffset, outFd);
					// The file is cut at the first replaced page, and the new window text is
					// written from there.
					engine.ITruncateMFile(inFd, startOffset);
					engine.ISeekMFile(inFd, startOffset, 0);

					byte[] realArray = string.getBytes(charset);

					engine.IWriteMFile(inFd, realArray, realArray.length);
					// The saved tail is appended after the new text.
					engine.ITransferFromMFile(inFd, outFd, engine.IGetLengthMFile(inFd), engine.IGetLengthMFile(outFd));

					byte[] input = new byte[PAGE_SIZE * 4];
					startOffset = ((PageEntry)pageEntries.get(pageIndex)).startOffset;
					engine.ISeekMFile(inFd, startOffset, 0);

					// Entries from pageIndex to the end are dropped and rebuilt from the file,
					// since the tail's byte offsets have shifted.
					for (int i = pageEntries.size() - 1; i >= pageIndex; i--) {
						pageEntries.remove(i);
					}

					totalLength = 0;
					int readSize = 0;
					while (readSize >= 0)
					{
						readSize = engine.IReadMFile(inFd, input);
						if (readSize > 0)
						{
							String content = new String(input, 0, readSize, charset);
							// Same chunk rule as load: the byte end comes from re-encoding 3000
							// characters, and the read resumes there.
							if (content.length() > PAGE_SIZE)
							{
								content = content.substring(0, PAGE_SIZE);

								byte[] pageBytes = content.getBytes(charset);
								if (pageEntries.size() > 0) {
									startOffset = ((PageEntry)pageEntries.get(pageEntries.size() - 1)).endOffset;
								} else {
									startOffset = 0;
								}
								PageEntry newEntry = new PageEntry();

								newEntry.startOffset = startOffset;
								newEntry.endOffset = (startOffset + pageBytes.length);
								// This branch runs only while tempFileCount is 0, so new entries
								// point at the base file.
								newEntry.fileIndex = tempFileCount;
								newEntry.length = PAGE_SIZE;
								pageEntries.add(newEntry);

								engine.ISeekMFile(inFd, newEntry.endOffset, 0);

								totalLength += PAGE_SIZE;
							}
							else
							{
								lastChunkLength = content.length();
								if (pageEntries.size() > 0) {
									startOffset = ((PageEntry)pageEntries.get(pageEntries.size() - 1)).endOffset;
								} else {
									startOffset = 0;
								}
								PageEntry newEntry = new PageEntry();

								newEntry.startOffset = startOffset;
								// The last chunk keeps its raw byte count as its size.
								newEntry.endOffset = (startOffset + readSize);
								newEntry.fileIndex = tempFileCount;
								newEntry.length = lastChunkLength;
								pageEntries.add(newEntry);

								totalLength += lastChunkLength;
							}
						}
						else
						{
							break;
						}
					}
					// An empty result still leaves one empty page.
					if (pageEntries.size() == 0)
					{
						PageEntry newEntry = new PageEntry();
						pageEntries.add(newEntry);
					}
					engine.ICloseMFile(inFd);
					engine.ICloseMFile(outFd);
					engine.IRemoveMFile(tempFilePath2);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				replaceRangeChannel(string, pageIndex, endPageIndex);
			}
		}
	}

	/**
	 * Stores each page's running character end; lengths 3000, 3000 and 1200 give 3000, 6000 and
	 * 7200.
	 */
	private void rebuildOffsets()
	{
		int sum = 0;
		this.pageOffsets.clear();
		for (int i = 0; i < this.pageEntries.size(); i++) {
			PageEntry pe = (PageEntry)this.pageEntries.get(i);
			sum += pe.length;
			this.pageOffsets.add(Integer.valueOf(sum));
		}
	}

	/**
	 * Returns the running end of pageIndex, not its start; with ends 3000, 6000 and 7200, page 1
	 * gives 6000, page 0 gives 0, and indexes past the end give 7200.
	 */
	public final int getPageOffset(int pageIndex)
	{
		if ((this.pageOffsets == null) || (this.pageOffsets.size() == 0) || (pageIndex <= 0))
			return 0;
		if (pageIndex >= this.pageOffsets.size())
			return ((Integer)this.pageOffsets.get(this.pageOffsets.size() - 1)).intValue();
		return ((Integer)this.pageOffsets.get(pageIndex)).intValue();
	}

	/**
	 * With ends 3000, 6000 and 7200, page 2 gives 6000, its start. Indexes past the end, from 2
	 * up, give the second-to-last end; a one-page list with index 1 gives 0.
	 */
	public final int getPageOffsetBefore(int pageIndex) {
		if ((this.pageOffsets == null) || (this.pageOffsets.size() == 0) || (pageIndex <= 0))
			return 0;
		int result = 0;
		int beforeIndex = pageIndex - 1;
		if ((pageIndex >= this.pageOffsets.size()) && (pageIndex >= 2))
			result = ((Integer)this.pageOffsets.get(this.pageOffsets.size() - 2)).intValue();
		else if ((pageIndex != 1) || (pageIndex != this.pageOffsets.size()))
			result = ((Integer)this.pageOffsets.get(beforeIndex)).intValue();
		return result;
	}

	/**
	 * Converts a document offset to an offset inside its page, with boundaries going to the
	 * earlier page as in findPageIndex. With two 3000-character pages, 4500 gives 1500; offsets
	 * past the end give 0.
	 */
	public final int findOffsetInPage(int offset)
	{
		int originalOffset = offset;

		PageEntry entry = null;

		for (int i = 0; i < this.pageEntries.size(); i++)
		{
			entry = (PageEntry)this.pageEntries.get(i);
			if (originalOffset <= entry.length)
				return originalOffset;
			originalOffset -= entry.length;
		}
		return 0;
	}

	/**
	 * Writes the window text into a new numbered engine temp file as fresh pages that replace
	 * entries pageIndex through endPageIndex. Byte offsets in the new file start at 0.
	 */
	private void splitIntoPages(String content, int pageIndex, int endPageIndex)
	{
		try
		{
			int remainder = content.length() % PAGE_SIZE;
			int page_count = content.length() / PAGE_SIZE;
			// A short remainder is merged into the last page
			if ((remainder > 0) && (remainder < PAGE_SIZE / 2.0D)) {
				page_count--;
			}
			for (int i = pageIndex; i <= endPageIndex; i++) {
				try {
					// Removing at pageIndex repeatedly deletes the whole range, since later
					// entries shift down.
					pageEntries.remove(pageIndex);
				} catch (IndexOutOfBoundsException e) {
					break;
				}

			}
			tempFileCount += 1;
			int outFd = engine.IOpenMFile(tempFilePath + tempFileCount, "w");
			int subEnd = 0;
			int startOffset = 0;
			int i;
			for (i = pageIndex; i < pageIndex + page_count; i++)
			{
				int subStart = (i - pageIndex) * PAGE_SIZE;
				subEnd = subStart + PAGE_SIZE;
				byte[] pageBytes = content.substring(subStart, subEnd).getBytes(charset);

				PageEntry pageEntry = new PageEntry(tempFileCount, startOffset, pageBytes.length + startOffset, PAGE_SIZE);
				pageEntries.add(i, pageEntry);
				engine.IWriteMFile(outFd, pageBytes, pageBytes.length);
				engine.ISeekMFile(outFd, pageEntry.endOffset, 0);
				startOffset = pageEntry.endOffset;
			}
			if (remainder != 0)
			{
				// subEnd is the end of the last full page, or 0 when none was written.
				String remainderText = content.substring(subEnd, content.length());
				byte[] remainderBytes = remainderText.getBytes(charset);

				PageEntry lastEntry = new PageEntry(tempFileCount, startOffset, remainderBytes.length + startOffset, remainderText.length());
				pageEntries.add(i, lastEntry);

				engine.IWriteMFile(outFd, remainderBytes, remainderBytes.length);
			}
			engine.ICloseMFile(outFd);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Channel counterpart of splitIntoPages, writing to the host's file name plus the new count.
	 * Short remainders are not merged here, so 7200 characters give pages of 3000, 3000 and 1200.
	 */
	private void splitIntoPagesFile(String content, int pageIndex, int endPageIndex)
	{
		SecureFileTree psaveFile = null;
		RandomAccessFile rafile = null;
		FileChannel outmappedByteBuffer = null;
		try
		{
			int page_count = content.length() / PAGE_SIZE;
			int remainder = content.length() % PAGE_SIZE;
			for (int i = pageIndex; i <= endPageIndex; i++) {
				try {
					pageEntries.remove(pageIndex);
				} catch (IndexOutOfBoundsException e) {
					break;
				}
			}
			tempFileCount += 1;
			psaveFile = new SecureFileTree(source.getFileName() + tempFileCount);
			rafile = new RandomAccessFile(psaveFile, "rw");
			outmappedByteBuffer = rafile.getChannel();
			int startOffset = 0;
			int subEnd = 0;
			int i;
			for (i = pageIndex; i < pageIndex + page_count; i++)
			{
				int subStart = (i - pageIndex) * PAGE_SIZE;
				subEnd = subStart + PAGE_SIZE;
				String subStr = content.substring(subStart, subEnd);
				int size = subStr.getBytes(charset).length;

				PageEntry pageEntry = new PageEntry(tempFileCount, startOffset, startOffset + size, PAGE_SIZE);
				pageEntries.add(i, pageEntry);

				ByteBuffer realBuffer = ByteBuffer.allocateDirect(size);
				realBuffer.put(subStr.getBytes(charset));
				realBuffer.flip();
				outmappedByteBuffer.write(realBuffer);
				outmappedByteBuffer.position(pageEntry.endOffset);
				startOffset = pageEntry.endOffset;
			}
			if (remainder != 0)
			{
				String remainderText = content.substring(subEnd, content.length());
				int size = remainderText.getBytes(charset).length;

				PageEntry lastEntry = new PageEntry(tempFileCount, startOffset, startOffset + size, remainderText.length());
				pageEntries.add(i, lastEntry);

				ByteBuffer realBuffer = ByteBuffer.allocateDirect(size);
				realBuffer.put(remainderText.getBytes(charset));
				realBuffer.flip();
				outmappedByteBuffer.write(realBuffer);
			}
			outmappedByteBuffer.close();
			rafile.close();
		}
		catch (IOException e2)
		{
			new Throwable().getStackTrace(); DebugLog.logError();
		}
		finally
		{
			try
			{
				if (outmappedByteBuffer != null)
					outmappedByteBuffer.close();
				if (rafile != null)
					rafile.close();
			}
			catch (IOException ein)
			{
				new Throwable().getStackTrace(); DebugLog.logError();
			}
		}
	}

	/**
	 * Channel counterpart of the in-place rewrite in replaceRange. The tail is parked in the file
	 * named by the host's getEncoding and deleted at the end.
	 */
	private void replaceRangeChannel(String string, int pageIndex, int endPageIndex)
	{
		RandomAccessFile rafile = null;
		RandomAccessFile afile = null;
		FileChannel inmappedByteBuffer = null;
		FileChannel outmappedByteBuffer = null;
		try
		{
			SecureFileTree psaveFile = new SecureFileTree(this.source.getFileName());
			SecureFileTree pfile = new SecureFileTree(this.source.getEncoding());

			rafile = new RandomAccessFile(psaveFile, "rw");
			afile = new RandomAccessFile(pfile, "rw");

			inmappedByteBuffer = rafile.getChannel();
			outmappedByteBuffer = afile.getChannel();

			PageEntry pageEntry = null;
			try
			{
				pageEntry = (PageEntry)this.pageEntries.get(pageIndex);
			}
			catch (IndexOutOfBoundsException e)
			{
				return;
			}

			int startOffset = pageEntry.startOffset;

			int endOffset = 0;
			if (endPageIndex >= this.pageEntries.size())
			{
				endOffset = (int)inmappedByteBuffer.size();
			}
			else
			{
				endOffset = ((PageEntry)this.pageEntries.get(endPageIndex)).endOffset;
			}
			long offset = endOffset;
			// Move the tail to the second temp file, write the new text, then append the tail again
			try
			{
				// Copies the tail, from the end of the last replaced page to the end of the file,
				// into the scratch file.
				inmappedByteBuffer.transferTo(offset, inmappedByteBuffer.size() - endOffset, outmappedByteBuffer);
			}
			catch (Exception e)
			{
				inmappedByteBuffer.close();
				outmappedByteBuffer.close();
				rafile.close();
				afile.close();
			}
			// The file is cut at the first replaced page, and the new text is written from there.
			inmappedByteBuffer.truncate(startOffset);

			inmappedByteBuffer.position(startOffset);

			ByteBuffer realBuffer = ByteBuffer.allocateDirect(string.getBytes(this.charset).length);
			realBuffer.put(string.getBytes(this.charset));
			realBuffer.flip();
			inmappedByteBuffer.write(realBuffer);
			realBuffer = null;

			byte[] readArray = null;
			int readSize = 0;
			// Rewinds the scratch file and appends the tail at the current write position, right
			// after the new text.
			inmappedByteBuffer.transferFrom(outmappedByteBuffer.position(0L), inmappedByteBuffer.position(), outmappedByteBuffer.size());

			realBuffer = ByteBuffer.allocateDirect(PAGE_SIZE * 4);

			inmappedByteBuffer.position(((PageEntry)this.pageEntries.get(pageIndex)).startOffset);

			// Entries from pageIndex onward are rebuilt by the loop below with the same chunk rule
			// as loadFile.
			for (int i = this.pageEntries.size() - 1; i >= pageIndex; i--) {
				this.pageEntries.remove(i);
			}
			this.totalLength = 0;
			readSize = 0;
			while (readSize >= 0)
			{
				realBuffer.rewind();
				readSize = inmappedByteBuffer.read(realBuffer);
				if (readSize < 0)
					break;
				readArray = new byte[readSize];
				realBuffer.rewind();
				realBuffer.get(readArray);

				String content = new String(readArray, this.charset);
				realBuffer.clear();
				if (content.length() > PAGE_SIZE)
				{
					content = content.substring(0, PAGE_SIZE);
					byte[] realArray = content.getBytes(this.charset);
					if (this.pageEntries.size() > 0) {
						startOffset = ((PageEntry)this.pageEntries.get(this.pageEntries.size() - 1)).endOffset;
					} else {
						startOffset = 0;
					}

					PageEntry newEntry = new PageEntry();
					newEntry.startOffset = startOffset;
					newEntry.endOffset = (startOffset + realArray.length);
					newEntry.fileIndex = this.tempFileCount;
					newEntry.length = PAGE_SIZE;

					this.pageEntries.add(newEntry);
					inmappedByteBuffer.position(newEntry.endOffset);

					this.totalLength += PAGE_SIZE;
				}
				else
				{
					this.lastChunkLength = content.length();
					if (this.pageEntries.size() > 0) {
						startOffset = ((PageEntry)this.pageEntries.get(this.pageEntries.size() - 1)).endOffset;
					} else {
						startOffset = 0;
					}

					PageEntry newEntry = new PageEntry();
					newEntry.startOffset = startOffset;
					newEntry.endOffset = (startOffset + readSize);
					newEntry.fileIndex = this.tempFileCount;
					newEntry.length = this.lastChunkLength;
					this.pageEntries.add(newEntry);

					this.totalLength += this.lastChunkLength;
				}
			}
			if (this.pageEntries.size() == 0)
			{
				PageEntry newEntry = new PageEntry();
				this.pageEntries.add(newEntry);
			}
			inmappedByteBuffer.close();
			outmappedByteBuffer.close();
			rafile.close();
			afile.close();
			new SecureFileTree(this.source.getEncoding()).delete();
		}
		catch (IOException e2)
		{
			new Throwable().getStackTrace(); DebugLog.logError();
		}
		finally
		{
			try
			{
				if (afile != null)
					afile.close();
				if (rafile != null)
					rafile.close();
				if (outmappedByteBuffer != null)
					outmappedByteBuffer.close();
				if (inmappedByteBuffer != null)
					inmappedByteBuffer.close();
			}
			catch (IOException ein)
			{
				new Throwable().getStackTrace(); DebugLog.logError();
			}
		}
	}

	private int sumLengthBefore(int pageIndex)
	{
		// Returns 0 when the buffer is empty or the page lies outside the window.
		if ((buffer.length() == 0) || (windowStart > pageIndex) || (windowEnd < pageIndex)) {
			return 0;
		}
		int offset = 0;
		// Sums the lengths of window pages before pageIndex; for a window starting at page 4 with
		// lengths 3000 and 2900, page 6 starts at buffer index 5900.
		for (int i = windowStart; i < pageIndex; i++)
			try
			{
				offset += ((PageEntry)pageEntries.get(i)).length;
			}
			catch (IndexOutOfBoundsException e)
			{
				break;
			}
		return offset;
	}
}
