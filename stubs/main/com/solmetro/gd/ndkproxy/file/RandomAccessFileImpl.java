/*
 * Every method hands one call to a java.io.RandomAccessFile on the store's plain file and lets its
 * IOException out undeclared, where java.io.RandomAccessFile declares it as checked.
 */
package com.solmetro.gd.ndkproxy.file;

import com.solmetro.gd.utils.ContainerManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the container runtime's native random-access file behind
 * com.solmetro.gd.file.RandomAccessFile: the store's real file of a container path (see FileImpl),
 * open for reading and writing (reading only when it can't be written). The caller's methods
 * declare few checked exceptions, so a failure of the real file is passed on unchanged, unchecked.
 */
public final class RandomAccessFileImpl {
    private final RandomAccessFile file;

    public RandomAccessFileImpl(String path) {
        File store = ContainerManager.getInstance().toStoreFile(path);
        try {
            // A file that exists but can't be written opens read-only; any other, including a
            // missing one, opens "rw", which creates it, whereas java.io.RandomAccessFile takes
            // the mode from its caller.
            file = new RandomAccessFile(store, store.exists() && !store.canWrite() ? "r" : "rw");
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Casting to an unchecked type parameter lets the original IOException escape methods that
     * declare none, since the JVM does not check throws clauses, so callers get the same exception
     * object rather than a wrapper.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public long getFilePointer() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public long length() {
        try {
            return file.length();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public int read() {
        try {
            return file.read();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public int read(byte[] buffer) {
        try {
            return file.read(buffer);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return file.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public boolean readBoolean() {
        try {
            return file.readBoolean();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public byte readByte() {
        try {
            return file.readByte();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public char readChar() {
        try {
            return file.readChar();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public double readDouble() {
        try {
            return file.readDouble();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public float readFloat() {
        try {
            return file.readFloat();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void readFully(byte[] buffer) {
        try {
            file.readFully(buffer);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void readFully(byte[] buffer, int byteOffset, int byteCount) {
        try {
            file.readFully(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public int readInt() {
        try {
            return file.readInt();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public String readLine() {
        try {
            return file.readLine();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public long readLong() {
        try {
            return file.readLong();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public short readShort() {
        try {
            return file.readShort();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public String readUTF() {
        try {
            return file.readUTF();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public int readUnsignedByte() {
        try {
            return file.readUnsignedByte();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public int readUnsignedShort() {
        try {
            return file.readUnsignedShort();
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void seek(long pos) {
        try {
            file.seek(pos);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void setLength(long newLength) {
        try {
            file.setLength(newLength);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public int skipBytes(int count) {
        try {
            return file.skipBytes(count);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void write(int oneByte) {
        try {
            file.write(oneByte);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void write(byte[] buffer) {
        try {
            file.write(buffer);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        try {
            file.write(buffer, offset, count);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeBoolean(boolean val) {
        try {
            file.writeBoolean(val);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeBytes(String str) {
        try {
            file.writeBytes(str);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeChar(int val) {
        try {
            file.writeChar(val);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeChars(String str) {
        try {
            file.writeChars(str);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeDouble(double val) {
        try {
            file.writeDouble(val);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeFloat(float val) {
        try {
            file.writeFloat(val);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeInt(int val) {
        try {
            file.writeInt(val);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeLong(long val) {
        try {
            file.writeLong(val);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeShort(int val) {
        try {
            file.writeShort(val);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }

    public void writeUTF(String str) {
        try {
            file.writeUTF(str);
        } catch (IOException e) {
            throw RandomAccessFileImpl.<RuntimeException>rethrow(e);
        }
    }
}
