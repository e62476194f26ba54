package com.privenex.office.evengine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native engine's memory-file manager (the I*MFile calls of EvNative), used by
 * ShadowEvNative. Memory files are byte buffers named by path; handles are positions into them
 * (0 means a failed open). ILoadMFileData reads a document into its memory file and ISaveMFile
 * writes one back, both through the engine's buffer-file callbacks on EvNative, which hand on to
 * the host's FileIo (the secure container under GOOD).
 */
final class MemoryFiles
{
	private static final class Buffer
	{
		byte[] data = new byte[0];
		int length;
	}

	private static final class Handle
	{
		final Buffer buffer;
		int position;

		Handle(Buffer buffer)
		{
			this.buffer = buffer;
		}
	}

	private static final Map<String, Buffer> files = new HashMap<String, Buffer>();
	private static final Map<Integer, Handle> handles = new HashMap<Integer, Handle>();
	private static int nextHandle = 1;

	private MemoryFiles()
	{
	}

	static synchronized void load(EvNative engine, String path)
	{
		engine.OpenBufferFile(path);
		Buffer buffer = new Buffer();
		byte[] chunk;
		while((chunk = engine.ReadBufferFile(path)) != null)
			write(buffer, buffer.length, chunk, chunk.length);
		engine.CloseBufferFile(path, true);
		files.put(path, buffer);
	}

	static synchronized void save(EvNative engine, String path)
	{
		Buffer buffer = files.get(path);
		if(buffer == null)
			return;
		engine.CreateBufferFile(path, buffer.length, true);
		engine.WriteBufferFile(path, Arrays.copyOf(buffer.data, buffer.length), false);
		engine.CloseBufferFile(path, false);
	}

	/** "r" opens an existing memory file; any other mode creates it empty. */
	static synchronized int open(String path, String mode)
	{
		Buffer buffer = files.get(path);
		if(buffer == null || !"r".equals(mode))
		{
			if("r".equals(mode))
				return 0;
			buffer = new Buffer();
			files.put(path, buffer);
		}
		int handle = nextHandle++;
		handles.put(handle, new Handle(buffer));
		return handle;
	}

	static synchronized void close(int handle)
	{
		handles.remove(handle);
	}

	static synchronized void remove(String path)
	{
		files.remove(path);
	}

	static synchronized void release()
	{
		files.clear();
		handles.clear();
	}

	static synchronized int length(int handle)
	{
		Handle h = handles.get(handle);
		return h == null ? 0 : h.buffer.length;
	}

	/** Returns the bytes read, or -1 at the end of the file. */
	static synchronized int read(int handle, byte[] target)
	{
		Handle h = handles.get(handle);
		if(h == null || h.position >= h.buffer.length)
			return -1;
		int count = Math.min(target.length, h.buffer.length - h.position);
		System.arraycopy(h.buffer.data, h.position, target, 0, count);
		h.position += count;
		return count;
	}

	static synchronized int write(int handle, byte[] data, int count)
	{
		Handle h = handles.get(handle);
		if(h == null)
			return 0;
		write(h.buffer, h.position, data, count);
		h.position += count;
		return count;
	}

	/** Origin 0 counts from the start, 1 from the position, 2 from the end. */
	static synchronized int seek(int handle, int offset, int origin)
	{
		Handle h = handles.get(handle);
		if(h == null)
			return -1;
		h.position = (origin == 2 ? h.buffer.length : origin == 1 ? h.position : 0) + offset;
		return 0;
	}

	static synchronized int tell(int handle)
	{
		Handle h = handles.get(handle);
		return h == null ? 0 : h.position;
	}

	static synchronized void truncate(int handle, int length)
	{
		Handle h = handles.get(handle);
		if(h != null && length < h.buffer.length)
			h.buffer.length = length;
	}

	/** Copies count bytes from the source's position into the target at offset. */
	static synchronized void transferFrom(int target, int source, int offset, int count)
	{
		Handle t = handles.get(target);
		Handle s = handles.get(source);
		if(t == null || s == null)
			return;
		count = Math.max(0, Math.min(count, s.buffer.length - s.position));
		write(t.buffer, offset, Arrays.copyOfRange(s.buffer.data, s.position, s.position + count), count);
		s.position += count;
	}

	/** Copies count bytes of the source from offset into the target at the target's position. */
	static synchronized void transferTo(int source, int offset, int count, int target)
	{
		Handle s = handles.get(source);
		Handle t = handles.get(target);
		if(s == null || t == null)
			return;
		count = Math.max(0, Math.min(count, s.buffer.length - offset));
		write(t.buffer, t.position, Arrays.copyOfRange(s.buffer.data, offset, offset + count), count);
	}

	private static void write(Buffer buffer, int offset, byte[] data, int count)
	{
		int end = offset + count;
		if(end > buffer.data.length)
			buffer.data = Arrays.copyOf(buffer.data, Math.max(end, buffer.data.length * 2));
		System.arraycopy(data, 0, buffer.data, offset, count);
		buffer.length = Math.max(buffer.length, end);
	}
}
