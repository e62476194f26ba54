package com.solmetro.gd.ndkproxy.file;

import com.solmetro.gd.utils.ContainerManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for the container runtime's native reader behind com.solmetro.gd.file.FileInputStream:
 * reads the store's real file of a container path (see FileImpl).
 */
public final class FileInputStreamImpl {
    private final FileInputStream in;

    public FileInputStreamImpl(String path) throws FileNotFoundException {
        in = new FileInputStream(ContainerManager.getInstance().toStoreFile(path));
    }

    /** The secure stream has no mark, so there is no position to go back to. */
    public static void reset() throws IOException {
        throw new IOException("mark/reset not supported");
    }

    public int available() throws IOException {
        return in.available();
    }

    public void close() throws IOException {
        in.close();
    }

    public int read() throws IOException {
        return in.read();
    }

    public int read(byte[] buffer) throws IOException {
        return in.read(buffer);
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return in.read(buffer, byteOffset, byteCount);
    }

    public long skip(long byteCount) throws IOException {
        return in.skip(byteCount);
    }
}
