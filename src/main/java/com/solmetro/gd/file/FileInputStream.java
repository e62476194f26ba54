package com.solmetro.gd.file;

import com.solmetro.gd.ndkproxy.file.FileInputStreamImpl;
import com.solmetro.gd.utils.ContainerManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class for handling secure Input file operations.
 *
 * <p><b>Note:</b>
 * <ul>
 * <li>If container is under wipe operation, most FileInputStream APIs throw {@link IOException} without performing storage operation</li>
 * </ul>
 * </p>
 */

public class FileInputStream extends InputStream {

    /**
     * Once a constructor returns, impl is always non-null, because both failure paths throw before
     * returning.
     */
    private FileInputStreamImpl impl = null;

    public FileInputStream(java.io.File file) {
        this(file.getPath());
    }

    /**
     * No checked exception is declared, yet FileNotFoundException can escape. Java rejects a catch
     * of FileNotFoundException or IOException around this call, so callers must catch Exception or
     * Throwable.
     */
    public FileInputStream(String path) {
        try {
            if (ContainerManager.getInstance().isWiped()) {
                throw new FileNotFoundException("container has been wiped");
            }
            impl = new FileInputStreamImpl(path);
        } catch (Throwable thrown) {
            // Any Throwable, Errors included, is rethrown unchanged. The helper never returns; the
            // throw keyword only satisfies the compiler.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public int available() throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return impl.available();
    }

    @Override
    public void close() throws IOException {
        // Close also throws once the container is wiped, so try-with-resources surfaces an
        // IOException at that point.
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        impl.close();
    }

    @SuppressWarnings("unused")
    @Override
    public void mark(int readLimit) {
        if (impl != null && ContainerManager.getInstance().isWiped()) {
            // Marking is a no-op.
        }
    }

    @Override
    public boolean markSupported() {
        return impl == null || ContainerManager.getInstance().isWiped();
    }

    @Override
    public int read() throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return impl.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return impl.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return impl.read(buffer, byteOffset, byteCount);
    }

    @Override
    public void reset() throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped())
            throw new IOException("container has been wiped");
        FileInputStreamImpl.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return impl.skip(byteCount);
    }

    /**
     * Rethrows the given throwable as is, even a checked one, from a constructor that declares no exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original object is thrown with its own type.
        throw (T) thrown;
    }
}
