/*
 * Wraps a FileOutputStreamImpl so that bytes reach the native stream only while the container is
 * not wiped. Every constructor either throws FileNotFoundException during a wipe or sets impl, and
 * each later call rechecks the wipe state and throws IOException instead of delegating, close and
 * flush included.
 */
package com.solmetro.gd.file;

import com.solmetro.gd.ndkproxy.file.FileOutputStreamImpl;
import com.solmetro.gd.utils.ContainerManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Class for handling secure Output file operations.
 *
 * <p><b>Note:</b>
 * <ul>
 * <li>If container is under wipe operation, all FileOutputStream APIs throw {@link IOException} without performing storage operation</li>
 * </ul>
 * </p>
 */
public class FileOutputStream extends OutputStream {

    /**
     * Non-null after any constructor completes normally, since the only ways out are assigning it
     * or throwing.
     */
    private FileOutputStreamImpl impl = null;

    public FileOutputStream(File file) throws FileNotFoundException {
        // The path is read through the wrapper File's getPath, which returns an empty string if
        // that File was built during a wipe.
        this(file.getPath());
    }

    public FileOutputStream(File file, boolean append) throws FileNotFoundException {
        this(file.getPath(), append);
    }

    public FileOutputStream(String path) throws FileNotFoundException {
        if (ContainerManager.getInstance().isWiped()) {
            throw new FileNotFoundException("container has been wiped");
        }
        // Passes append as false, the same as calling the two-argument form with false.
        impl = new FileOutputStreamImpl(path, false);
    }

    public FileOutputStream(String path, boolean append) throws FileNotFoundException {
        if (ContainerManager.getInstance().isWiped()) {
            throw new FileNotFoundException("container has been wiped");
        }
        impl = new FileOutputStreamImpl(path, append);
    }

    @Override
    public void close() throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            // During a wipe close throws before impl.close is reached, so the call does not reach
            // the underlying stream.
            throw new IOException("container has been wiped");
        }
        impl.close();
    }

    @Override
    public void flush() throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        impl.flush();
    }

    @Override
    public void write(int oneByte) throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        impl.write(oneByte);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        impl.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int byteCount) throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        impl.write(buffer, offset, byteCount);
    }
}
