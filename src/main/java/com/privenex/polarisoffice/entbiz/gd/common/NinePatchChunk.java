/*
 * Parses a nine-patch chunk, read in native byte order, into a new instance holding divisions,
 * colors and padding; the receiving instance is left unchanged.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class NinePatchChunk {
	public final Rect padding = new Rect();
	public int[] xDivs;
	public int[] yDivs;
	public int[] colors;
	final RulerView view;
	
	private static void checkChunkSize(int size) {
		
		// Division counts must be nonzero and even; otherwise a RuntimeException carries the
		// count.
		if (size == 0 || (size & 0x1) != 0) {
			throw new RuntimeException("invalid nine-patch: " + size);
		}
	}
	
	private static void readInts(int[] values, ByteBuffer buffer) {
		
		for (int i = 0, len = values.length ; i < len; i++) {
			values[i] = buffer.getInt();
		}
	}
	
	private NinePatchChunk(RulerView view) {
		this.view = view;
	}
	
	public final NinePatchChunk parse(byte[] chunk) {
		
		ByteBuffer wrapper = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
		
		// A zero first byte yields null instead of a chunk.
		if (wrapper.get() == 0)
			return null;

		NinePatchChunk newChunk = new NinePatchChunk(view);

		newChunk.xDivs = new int[wrapper.get()];
		newChunk.yDivs = new int[wrapper.get()];
		newChunk.colors = new int[wrapper.get()];

		checkChunkSize(newChunk.xDivs.length);
		checkChunkSize(newChunk.yDivs.length);

		wrapper.getInt();
		wrapper.getInt();

		newChunk.padding.left = wrapper.getInt();
		newChunk.padding.right = wrapper.getInt();
		newChunk.padding.top = wrapper.getInt();
		newChunk.padding.bottom = wrapper.getInt();

		wrapper.getInt();

		// With counts 2, 2 and 9 the arrays start at byte 32 and end at byte 84; a shorter array
		// makes ByteBuffer throw BufferUnderflowException.
		readInts(newChunk.xDivs, wrapper);
		readInts(newChunk.yDivs, wrapper);
		readInts(newChunk.colors, wrapper);
		
		return newChunk;
	}

	NinePatchChunk(RulerView view, byte marker) {
		this(view);
	}

}
