/*
 * Cursor over a ByteSource: pos is the next byte to read, and start is where the current character
 * began.
 */
package com.privenex.encoding;

final class ScanState 
{
	int current;
	int start;
	int pos;
	boolean invalid;
	boolean atEnd;
	ScanState() 
	{
		pos = 0;
		invalid = false;
		atEnd = false;
		current = 0;
		start = 0;
	}
	
	final int readByte(final ByteSource byteIn) 
	{
		int byteValue = -1;
		// Past the end it returns -1 and sets atEnd instead of reading.
		if (pos >= byteIn.length) atEnd = true;
		else byteValue = (byteIn.data[pos++] & 0xFF);
		return byteValue;
	}
}
