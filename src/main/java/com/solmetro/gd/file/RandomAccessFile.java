/*
 * Forwards random-access reads, writes, seeks and length changes to a RandomAccessFileImpl created
 * from the path at construction. Unlike File and FileOutputStream, it performs no container wipe
 * checks; each call goes straight to impl. The asserts guarding impl take effect only when the JVM
 * runs with assertions enabled, and impl is assigned in the constructor, so they do not fail after
 * normal construction.
 */
package com.solmetro.gd.file;

import com.solmetro.gd.ndkproxy.file.RandomAccessFileImpl;

import java.io.Closeable;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

/**
 * Class for handling secure file operations.
 *
 */

public class RandomAccessFile implements Closeable, DataInput, DataOutput {

    /**
     * Assigned once in the String constructor and never reset, not even by close.
     */
    private RandomAccessFileImpl impl = null;

    public RandomAccessFile(File file, String mode) {
        // Uses the File wrapper's getPath, which is an empty string if that File was built during
        // a wipe.
        this(file.getPath(), mode);
    }

    public RandomAccessFile(String path, String mode) {
        impl = new RandomAccessFileImpl(path);
    }

    @Override
    public void close() {
        assert (null != impl);
        // impl stays referenced after close, so later calls still reach it; what they do then
        // depends on RandomAccessFileImpl.
        impl.close();
    }

    public long getFilePointer() {
        assert (null != impl);
        return impl.getFilePointer();
    }

    public long length() {
        assert (null != impl);
        return impl.length();
    }

    public int read() {
        assert (null != impl);
        return impl.read();
    }

    public int read(byte[] buffer) {
        assert (null != impl);
        return impl.read(buffer);
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) {
        assert (null != impl);
        return impl.read(buffer, byteOffset, byteCount);
    }

    /**
     * These reads narrow the IOException that DataInput declares to EOFException or to nothing, so
     * callers of the narrower methods need no checked handler.
     */
    @Override
    public boolean readBoolean() throws EOFException {
        assert (null != impl);
        return impl.readBoolean();
    }

    @Override
    public byte readByte() throws EOFException {
        assert (null != impl);
        return impl.readByte();
    }

    @Override
    public char readChar() {
        assert (null != impl);
        return impl.readChar();
    }

    @Override
    public double readDouble() {
        assert (null != impl);
        return impl.readDouble();
    }

    @Override
    public float readFloat() {
        assert (null != impl);
        return impl.readFloat();
    }

    @Override
    public final void readFully(byte[] buffer) {
        assert (null != impl);
        impl.readFully(buffer);
    }

    @Override
    public final void readFully(byte[] buffer, int byteOffset, int byteCount) {
        assert (null != impl);
        impl.readFully(buffer, byteOffset, byteCount);
    }

    @Override
    public int readInt() {
        assert (null != impl);
        return impl.readInt();
    }

    @Override
    public String readLine() throws IOException {
        assert (null != impl);
        return impl.readLine();
    }

    @Override
    public long readLong() {
        assert (null != impl);
        return impl.readLong();
    }

    @Override
    public short readShort() {
        assert (null != impl);
        return impl.readShort();
    }

    /**
     * Declares both end-of-file and malformed-encoding failures, matching DataInput's contract for
     * modified UTF-8.
     */
    @Override
    public String readUTF() throws EOFException, UTFDataFormatException {
        assert (null != impl);
        return impl.readUTF();
    }

    @Override
    public int readUnsignedByte() throws EOFException {
        assert (null != impl);
        return impl.readUnsignedByte();
    }

    @Override
    public int readUnsignedShort() {
        assert (null != impl);
        return impl.readUnsignedShort();
    }

    /**
     * One of the few methods here that still declare IOException, passing on whatever impl throws.
     */
    public void seek(long pos) throws IOException {
        assert (null != impl);
        impl.seek(pos);
    }

    public void setLength(long newLength) throws IOException {
        assert (null != impl);
        impl.setLength(newLength);
    }

    @Override
    public int skipBytes(int count) {
        assert (null != impl);
        return impl.skipBytes(count);
    }

    @Override
    public void write(int oneByte) {
        assert (null != impl);
        impl.write(oneByte);
    }

    @Override
    public void write(byte[] buffer) {
        assert (null != impl);
        impl.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        assert (null != impl);
        impl.write(buffer, offset, count);
    }

    @Override
    public void writeBoolean(boolean val) {
        assert (null != impl);
        impl.writeBoolean(val);
    }

    @Override
    public void writeByte(int val) {
        // Routes to impl.write(int), the same call as write(int), rather than to a separate byte
        // method.
        assert (null != impl);
        impl.write(val);
    }

    @Override
    public void writeBytes(String str) {
        assert (null != impl);
        impl.writeBytes(str);
    }

    @Override
    public void writeChar(int val) {
        assert (null != impl);
        impl.writeChar(val);
    }

    /**
     * UnsupportedEncodingException is a subclass of IOException, so this stays within the
     * DataOutput contract.
     */
    @Override
    public void writeChars(String str) throws UnsupportedEncodingException {
        assert (null != impl);
        impl.writeChars(str);
    }

    @Override
    public void writeDouble(double val) {
        assert (null != impl);
        impl.writeDouble(val);
    }

    @Override
    public void writeFloat(float val) {
        assert (null != impl);
        impl.writeFloat(val);
    }

    @Override
    public void writeInt(int val) {
        assert (null != impl);
        impl.writeInt(val);
    }

    @Override
    public void writeLong(long val) {
        impl.writeLong(val);
    }

    @Override
    public void writeShort(int val) {
        impl.writeShort(val);
    }

    @Override
    public void writeUTF(String str) throws UTFDataFormatException {
        // UTFDataFormatException is the only checked exception declared; DataOutput uses it for
        // strings whose modified UTF-8 form exceeds 65535 bytes.
        impl.writeUTF(str);
    }
}
