/*
 * Opens the store's plain file, so bytes land exactly as written, with no encryption in this
 * class.
 */
package com.solmetro.gd.ndkproxy.file;

import com.solmetro.gd.utils.ContainerManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the container runtime's native writer behind com.solmetro.gd.file.FileOutputStream:
 * writes the store's real file of a container path (see FileImpl).
 */
public final class FileOutputStreamImpl {
    private final FileOutputStream out;

    public FileOutputStreamImpl(String path, boolean append) throws FileNotFoundException {
        ContainerManager.getInstance().prepare();
        out = new FileOutputStream(ContainerManager.getInstance().toStoreFile(path), append);
    }

    public void close() throws IOException {
        out.close();
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void write(int oneByte) throws IOException {
        out.write(oneByte);
    }

    public void write(byte[] buffer) throws IOException {
        out.write(buffer);
    }

    public void write(byte[] buffer, int offset, int byteCount) throws IOException {
        out.write(buffer, offset, byteCount);
    }
}
