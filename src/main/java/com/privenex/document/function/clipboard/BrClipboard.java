/*
 * Keeps a small clipboard of up to five named byte blocks and a short title, stored in
 * _brclipboard.dat under basePath, or under the configured clipboard path when policy M is on. A
 * caller calls open with "get" or "set". Get mode reads the file lazily on the first getText or
 * get call. Set mode gathers blocks with put, and close writes them only when something changed.
 * The file is a 16-byte title, then for each block a 10-byte key, a 10-byte decimal length, the
 * data and four end bytes.
 */
package com.privenex.document.function.clipboard;

import com.privenex.base.DebugLog;
import com.privenex.util.FileNameUtil;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class BrClipboard {
	
	/**
	 * Caption kept for set mode, cut to at most 16 bytes by open and written as the file title.
	 * Get mode returns title instead.
	 */
	String text			= new String();
	String title		= new String();
	/**
	 * True once the file has been read since the last open; a failed load leaves it false, so the
	 * next getText or get tries again.
	 */
	boolean loaded		= false;
	/**
	 * True after put or beginEdit. close saves only in set mode with this flag set, and get
	 * refuses to read while it is set.
	 */
	boolean dirty		= false;
	/**
	 * keys[i] pairs with slot i. Slots are filled in order, so put, get and save all treat the
	 * first null slot as the end of the list.
	 */
	String[] keys		= new String[MAX_NUM_OF_DATA]; // 항목이름
	byte[] slot0Data	= null; // 0번 항목 데이터,
	byte[] slot1Data	= null; // 1번 항목 데이터,
	byte[] slot2Data	= null; // 2번 항목 데이터,
	byte[] slot3Data	= null; // 3번 항목 데이터,
	byte[] slot4Data	= null; // 4번 항목 데이터,
	
	/**
	 * Holds one of the MODE_ values. load and save compare it with the literals 1 and 2, which
	 * equal MODE_GET and MODE_SET.
	 */
	int mode;
	protected String basePath;
	
	private final static int MAX_NUM_OF_DATA			= 5;
	private final static int MAX_LEN_OF_TITLE_DATA		= 16;
	private final static int MAX_LEN_OF_KEY_DATA		= 10;
	private final static int MODE_UNKNOWN				= 0;
	private final static int MODE_GET					= 1;
	private final static int MODE_SET					= 2;
	
	/**
	 * Leaves text, loaded, dirty and mode untouched; callers reset those themselves.
	 */
	private void clear() {
		keys[0] = keys[1] = keys[2] = keys[3] = keys[4] = "";
		slot0Data = slot1Data = slot2Data = slot3Data = slot4Data = null;
		title = "";
	}
	
	/**
	 * Decodes the bytes up to the first zero with the platform charset, so zero padding is
	 * dropped. For example, {'a','b',0,0} gives "ab". A leading zero or an empty array gives "",
	 * and an array with no zero is decoded whole.
	 */
	private static String bytesToString(byte[] bytes) {
		String str = new String();
		
		if (bytes.length != 0) {
			int i;
			for (i = 0; i < bytes.length; ++i) {
				if(bytes[i] == 0) {
					if(i != 0) {
						str = new String(bytes, 0, i);
					}
					return str;
				}
			}
			
			if(i == bytes.length) {
				str = new String(bytes);
			}
		}
		
		return str;
	}
	
	/**
	 * Returns false outside get mode, and when the file is missing, cannot be opened or is shorter
	 * than the 16-byte title. Once past those checks it returns true, even when parsing stops
	 * early; the slots read so far are kept.
	 */
	private boolean load() {
		if(mode != 1) {
			return false;
		}
		
		clear();
		
		String dir = basePath;
		
		if(MdmVendorPolicy.hasPolicyM()) {
			dir = SettingsHolder.getInstance().getSettings().options.clipboardPath;
		}
				
		String path = dir + "/" + "_brclipboard.dat";
		
		SecureFileTree file = new SecureFileTree(path);
		if(!file.exists()) {
			return false;
		}
		
		CopyingInputStream in = null;
		try {
			in = new CopyingInputStream(file);
		} catch (Exception ex) {
			return false;
		}
	
		int filesize = (int)file.length();
		if(filesize < MAX_LEN_OF_TITLE_DATA) {
			try {
				in.close();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logStackTrace();
			}
			
			return false;
		}
		
		byte[] readTitle = new byte[MAX_LEN_OF_TITLE_DATA];
		byte[] readKey = new byte[MAX_LEN_OF_KEY_DATA];
		byte[] readLens = new byte[4];
		
		try {
			// offset counts the bytes consumed, so each read is checked against the file size
			// before it happens.
			int offset = MAX_LEN_OF_TITLE_DATA;
			int numOfSlot = 0;
			int datasize = 0;
			
			in.read(readTitle);
			title = null;
			title = bytesToString(readTitle);
			
			while(true)	{
				
				// A key needs 10 more bytes, and the length field after it needs another 10
				// (checked at 477).
				if(offset > filesize - MAX_LEN_OF_KEY_DATA) {
					break;
				}
				
				in.read(readKey);
				offset += MAX_LEN_OF_KEY_DATA;
				
				String key = bytesToString(readKey);
						
				if(offset > filesize - MAX_LEN_OF_KEY_DATA) {
					break;
				}
				

				try {
					in.read(readKey);
					String lens = bytesToString(readKey);
					// The length is decimal text padded with zeros; for example, "42" followed by
					// eight zero bytes gives 42.
					datasize = Integer.parseInt(lens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				offset += MAX_LEN_OF_KEY_DATA;
				
				// A length of zero or less ends parsing.
				if(datasize <= 0) {
					break;
				}
				
				// Stops if the data block would run past the end of the file.
				if(offset + datasize > filesize) {
					break;
				}
				
				byte[] content = new byte[datasize];
				in.read(content);
				offset += datasize;
				
				if(offset > filesize - 4)	{
					break;
				}
				
				// 블록 끝 표시: FF FE FD FC
				in.read(readLens);
				offset += 4;
				
				// Java bytes are signed, so FF FE FD FC read as -1 -2 -3 -4. A block without this
				// marker is not stored, and parsing ends.
				if(readLens[0] != -1 || readLens[1] != -2 || readLens[2] != -3 || readLens[3] != -4) {
					break;
				}
				
				// Key and data are stored only after the marker checks out, so a cut-off block
				// leaves its slot empty.
				switch(numOfSlot) {
				case 0:
					keys[0] = key;
					slot0Data = content.clone();
					break;
				case 1:
					keys[1] = key;
					slot1Data = content.clone();
					break;
				case 2:
					keys[2] = key;
					slot2Data = content.clone();
					break;
				case 3:
					keys[3] = key;
					slot3Data = content.clone();
					break;
				case 4:
					keys[4] = key;
					slot4Data = content.clone();
					break;
				}
				
				// Reads at most five blocks, even if the file holds more.
				if(++numOfSlot == MAX_NUM_OF_DATA) {
					break;
				}
			}
		} catch (IOException ex) {
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logStackTrace();
			}
		}
		
		loaded = true;
		return true;
	}
	
	/**
	 * Works only in set mode. It creates the file if it is missing, then writes the title and each
	 * filled slot in order. After the stream opens it returns true, even when a write failed.
	 */
	private boolean save()
	{
		if(mode != 2)
			return false;

		String dir = basePath;
		
		if(MdmVendorPolicy.hasPolicyM()) {
			dir = SettingsHolder.getInstance().getSettings().options.clipboardPath;
		}
		
		String path = dir + "/" + "_brclipboard.dat";
		
		SecureFileTree file = new SecureFileTree(path);
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException ex) {
				return false;
			}
		}
		
		FileNameUtil.applyPermissions(file, 384, false);
		
		byte[] buffToWrite = null;
		PLFileOutputStream out = null;
		try {
			out = new PLFileOutputStream(file);
		} catch (Exception ex) {
			return false;
		}
		
		int len = 0;
		int dataLen = text.length();
	
		try {
			int writeSizeCount = 0;
			int writeHeaderSizeToCheck = MAX_LEN_OF_TITLE_DATA;
			// text is at most 16 bytes after open, so zeros pad it to exactly 16 bytes; for
			// example, "memo" is followed by 12 zero bytes.
			if(dataLen > 0) {
				buffToWrite = text.getBytes();
				writeSizeCount = buffToWrite.length;
				out.write(buffToWrite);
			}
			
			if(writeSizeCount < writeHeaderSizeToCheck) {
				len = writeHeaderSizeToCheck - writeSizeCount;
				out.write(new byte[MAX_LEN_OF_TITLE_DATA], 0, len);
				writeSizeCount += len;
			}
			
			byte[] data = null;
			byte[] cbuff = new byte[MAX_LEN_OF_TITLE_DATA];
			int cSizeToCheck = MAX_LEN_OF_KEY_DATA;
			
			// Stops at the first empty slot, matching how load and get read the slots back.
			for(int i=0; i<MAX_NUM_OF_DATA; ++i) {
				switch(i) {
				case 0:
					data = slot0Data;
					break;
				case 1:
					data = slot1Data;
					break;
				case 2:
					data = slot2Data;
					break;
				case 3:
					data = slot3Data;
					break;
				case 4:
					data = slot4Data;
					break;
				default:
					data = null;
					break;
				}
				
				if(data == null) {
					break;
				}
				
				len = keys[i].length();
				buffToWrite = keys[i].getBytes();
				writeSizeCount = buffToWrite.length;
				// Keys are at most 10 bytes after put, so zero padding makes the field exactly 10
				// bytes.
				out.write(buffToWrite);
				
				if(writeSizeCount < cSizeToCheck) {
					out.write(cbuff, 0, cSizeToCheck - writeSizeCount);
				}
				
				// The data length is written as decimal text padded to 10 bytes; for example, 1234
				// becomes "1234" followed by six zeros.
				buffToWrite = Integer.toString(data.length).getBytes();
				writeSizeCount = buffToWrite.length;
				out.write(buffToWrite);
				if(writeSizeCount < cSizeToCheck) {
					out.write(cbuff, 0, cSizeToCheck - writeSizeCount);
				}
				
				out.write(data);
				// Writes the end marker that load checks before it accepts the block.
				out.write(0xFF);
				out.write(0xFE);
				out.write(0xFD);
				out.write(0xFC);
			}

			out.close();
		} catch (IOException ex) {
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
			try {
				out.close();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logStackTrace();
			}
		}
		
		return true;
	}

	/**
	 * Returns the longest prefix of the first max bytes whose re-encoding fits in max bytes, so a
	 * character split at the limit is dropped. With UTF-8 and max 16, for example, 15 ASCII bytes
	 * followed by a 3-byte character first decode to 15 characters plus a replacement character.
	 * That re-encodes to 18 bytes, so n drops to 15. Callers pass only arrays longer than max.
	 */
	private static String cutToBytes(byte[] buff, int max)
	{
		int n = max;
		String s = new String(buff, 0, n);
		while (s.getBytes().length > max) {
			s = new String(buff, 0, --n);
		}
		return s;
	}

	public BrClipboard(String storePath)
	{
		dirty	= false;
		loaded	= false;
		mode	= MODE_UNKNOWN;
		basePath = storePath;
	}
		
	/**
	 * In get mode it returns the title from the file, loading the file first if needed. In any
	 * other mode it returns the caption given to open.
	 */
	public String getText()
	{
		if (mode == MODE_GET) {
			if(!loaded) {
				load();
			}
			
			return title;
		} else {
			return text;
		}
	}
	
	/**
	 * Any access mode other than exactly "get" or "set" leaves MODE_UNKNOWN. In that mode put and
	 * get return nothing, and close writes no file.
	 */
	public void open(String accessMode, String caption)
	{
		// clear ALL VARIABLES
		clear();
		
		if (caption.length() == 0) {
			text = "";
		} else {
			byte[] buff = caption.getBytes();
			
			if (buff.length > MAX_LEN_OF_TITLE_DATA) {
				text = cutToBytes(buff, MAX_LEN_OF_TITLE_DATA);
			} else {
				text = caption;
			}
		}
		
		mode = MODE_UNKNOWN;
		if (accessMode.compareTo("get") == 0) {
			mode = MODE_GET;
		} else if (accessMode.compareTo("set") == 0) {
			mode = MODE_SET;
		}
		
		loaded	= false;
		dirty	= false;
	}
	
	/**
	 * Works only in set mode, with a non-empty key and non-empty data. The first put after open
	 * clears all slots. A key already present has its data replaced. Otherwise the pair goes into
	 * the first empty slot, and false is returned when all five are taken. A copy of data is
	 * stored.
	 */
	public boolean put(String key, byte[] data) {
		if (mode == MODE_SET && data != null && key.length() != 0 && data.length != 0) {
			if (!dirty) {
				clear();
				dirty = true;
			}
			
			byte[] buff = key.getBytes();
			if (buff.length > MAX_LEN_OF_KEY_DATA) {
				key = cutToBytes(buff, MAX_LEN_OF_KEY_DATA);
			}
			
			int i = 0;
			byte[] target = null;
			for (; i<MAX_NUM_OF_DATA; ++i) {
				switch (i) {
				case 0:
					target = slot0Data;
					break;
				case 1:
					target = slot1Data;
					break;
				case 2:
					target = slot2Data;
					break;
				case 3:
					target = slot3Data;
					break;
				case 4:
					target = slot4Data;
					break;
				default:
					target = null;
					break;
				}
				if (target == null) {
					break;
				}
				
				// Compared after cutting to 10 bytes, so two long keys that share their first 10
				// bytes fall into the same slot.
				if (keys[i].compareTo(key) == 0) {
					switch (i) {
					case 0:
						slot0Data = null;
						slot0Data = data.clone();
						break;
					case 1:
						slot1Data = null;
						slot1Data = data.clone();
						break;
					case 2:
						slot2Data = null;
						slot2Data = data.clone();
						break;
					case 3:
						slot3Data = null;
						slot3Data = data.clone();
						break;
					case 4:
						slot4Data = null;
						slot4Data = data.clone();
						break;
					}
					
					keys[i] = key;
					
					return true;
				}
			}
			
			if (i == MAX_NUM_OF_DATA) {
				return false;
			}
			keys[i] = key;
			
			switch(i) {
			case 0:
				slot0Data = data.clone();
				break;
			case 1:
				slot1Data = data.clone();
				break;
			case 2:
				slot2Data = data.clone();
				break;
			case 3:
				slot3Data = data.clone();
				break;
			case 4:
				slot4Data = data.clone();
				break;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Works only in get mode, and only while no edit has started. It returns the stored array
	 * itself, or null when the key is empty or not found. Keys are cut to 10 bytes the same way
	 * put cuts them.
	 */
	public byte[] get(String key) {
		byte[] result = null;
		
		if ((mode == MODE_GET) && !dirty) {
			if (!loaded) {
				load();
			}
			if (key.length() != 0) {
				byte[] buff = key.getBytes();
				if (buff.length > MAX_LEN_OF_KEY_DATA) {
					key = cutToBytes(buff, MAX_LEN_OF_KEY_DATA);
				}
				for (int i=0; i<MAX_NUM_OF_DATA; ++i) {
					boolean data_is_null = false;
					
					switch (i) {
					case 0:
						if (slot0Data == null) {
							data_is_null = true;
						}
						break;
					case 1:
						if (slot1Data == null) {
							data_is_null = true;
						}
						break;
					case 2:
						if (slot2Data == null) {
							data_is_null = true;
						}
						break;
					case 3:
						if (slot3Data == null) {
							data_is_null = true;
						}
						break;
					case 4:
						if (slot4Data == null) {
							data_is_null = true;
						}
						break;
					}
					
					if (data_is_null) {
						break;
					}
					
					if (keys[i].compareTo(key) == 0) {
						switch (i) {
						case 0:
							result = slot0Data;
							break;
						case 1:
							result = slot1Data;
							break;
						case 2:
							result = slot2Data;
							break;
						case 3:
							result = slot3Data;
							break;
						case 4:
							result = slot4Data;
							break;
						}
						return result;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Empties all slots and marks them changed. In set mode, close then writes a file that holds
	 * only the title.
	 */
	public void beginEdit() {
		clear();
		dirty = true;
	}

	/**
	 * Writes the file only in set mode after a change, then clears every field back to
	 * MODE_UNKNOWN. It returns true even if save failed.
	 */
	public boolean close() {
		if(mode == MODE_SET) {
			if(dirty) {
				save();
			}
		}
		
		clear();
		
		text = "";
		
		loaded	= false;
		dirty	= false;
		mode	= MODE_UNKNOWN;
		
		return true;
	}
}
