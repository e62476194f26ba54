/*
 * Exposes a container file, opened read-only through its RandomAccessFile, as a
 * SeekableByteChannel so an archive inside it can be read at any position. Reads copy through a
 * temporary array into the caller's buffer, while position and size map directly onto the file's
 * pointer and length.
 */
package com.privenex.filemanager;

import com.solmetro.gd.file.RandomAccessFile;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.SeekableByteChannel;

/**
 * A container file read at random positions, for ZipFile, which reads an archive's central
 * directory from its end: the archive's plain path holds nothing in the container.
 */
final class ContainerFileChannel implements SeekableByteChannel {
    private final RandomAccessFile file;
    private boolean open = true;

    ContainerFileChannel(String path) {
        this.file = new RandomAccessFile(path, "r");
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        // The array matches the space left in dst, so one read can never overflow the caller's
        // buffer.
        byte[] buffer = new byte[dst.remaining()];
        int count = this.file.read(buffer, 0, buffer.length);
        // A count of zero or less puts nothing into dst and is returned unchanged, so the caller
        // sees the file's end as the file reports it.
        if (count > 0) {
            dst.put(buffer, 0, count);
        }
        return count;
    }

    /**
     * The file is opened with mode "r", so writing is refused.
     */
    @Override
    public int write(ByteBuffer src) {
        throw new NonWritableChannelException();
    }

    @Override
    public long position() {
        return this.file.getFilePointer();
    }

    @Override
    public SeekableByteChannel position(long newPosition) throws IOException {
        this.file.seek(newPosition);
        return this;
    }

    @Override
    public long size() {
        return this.file.length();
    }

    @Override
    public SeekableByteChannel truncate(long size) {
        throw new NonWritableChannelException();
    }

    @Override
    public boolean isOpen() {
        return this.open;
    }

    @Override
    public void close() {
        // The flag is cleared before the file closes, so isOpen reports false even if close fails.
        this.open = false;
        this.file.close();
    }
}
