/*
 * Wraps java.io.File so that each operation is forwarded to a FileImpl only while the container
 * reports it is not wiped. Every constructor funnels into the String constructor, which creates
 * one FileImpl only if the container is not wiped at that moment; otherwise impl stays null. Each
 * instance method tests both impl and ContainerManager.isWiped() before delegating, so a File
 * built during a wipe keeps falling back even if the wipe state later changes. Fallbacks are a
 * fixed default per method (false, 0, empty string, empty array or null), while createNewFile, the
 * canonical-path methods and createTempFile throw IOException instead.
 */
package com.solmetro.gd.file;

import com.solmetro.gd.ndkproxy.file.FileImpl;
import com.solmetro.gd.utils.ContainerManager;

import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

/**
 * Class for handling secure file operations.
 *
 * <p><b>Note:</b>
 * <ul>
 * <li>If container is under wipe operation, most File APIs return a default value without performing storage operation;
 * the others throw {@link IOException}</li>
 * </ul>
 * </p>
 */
public class File extends java.io.File {

    /**
     * Zero-length arrays returned as the wiped-state result of list and listFiles; with no
     * elements to change, one instance can be handed to every caller.
     */
    private final static String[] emptyNames = new String[] {};
    private final static File[] emptyFiles = new File[] {};

    /**
     * Null whenever the container was wiped when this object was constructed; every instance
     * method treats null the same as a current wipe.
     */
    @SuppressWarnings("unused")
    private FileImpl impl = null;

    public File(java.io.File dir, String name) {
        // Joins with a literal slash, so a dir path "/data" and name "a.txt" give "/data/a.txt"; a
        // null dir fails in getPath before any wipe check runs.
        this(dir.getPath() + "/" + name);
    }

    public File(String pathname) {
        // The superclass keeps the raw path even when impl is not created, but none of the
        // overrides below read it back through super.
        super(pathname);
        // The wipe state is sampled only here; impl is never assigned later, so an object made
        // during a wipe stays inert for its whole life.
        if (!ContainerManager.getInstance().isWiped()) {
            impl = new FileImpl(pathname);
        }
    }

    public File(String dirPath, String name) {
        // Same literal-slash join, so a dirPath that already ends in a slash doubles it: "/data/"
        // and "a.txt" give "/data//a.txt".
        this(dirPath + "/" + name);
    }

    public File(URI uri) {
        this(uri.getPath());
    }

    @SuppressWarnings("unused")
    public static java.io.File createTempFile(String prefix, String suffix) throws IOException {
        // Static entry points have no impl to test, so they check only the wipe state and signal
        // it by throwing rather than by returning a default.
        if (ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return FileImpl.createTempFile(prefix, suffix);
    }

    @SuppressWarnings("unused")
    public static java.io.File createTempFile(String prefix, String suffix, java.io.File directory) throws IOException {
        if (ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return FileImpl.createTempFile(prefix, suffix, directory);
    }

    public static java.io.File[] listRoots() {
        // Returns the shared empty array while wiped instead of consulting FileImpl.
        return ContainerManager.getInstance().isWiped() ? emptyFiles :FileImpl.listRoots();
    }

    @SuppressWarnings("unused")
    @Override
    public boolean canExecute() {
        // The result comes from the static FileImpl.canExecute, which takes no path; impl is
        // tested here only as the construction-time wipe gate.
        return impl != null && !ContainerManager.getInstance().isWiped() ? FileImpl.canExecute() : false;
    }

    @Override
    public boolean canRead() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.canRead() : false;
    }

    @Override
    public boolean canWrite() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.canWrite() : false;
    }

    @Override
    public int compareTo(java.io.File file) {
        // With the fallback of 0, any two files compare as equal while wiped, so a stable sort of
        // them leaves their order unchanged.
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.compareTo(file) : 0;
    }

    @Override
    public boolean createNewFile() throws IOException {
        // Unlike the boolean methods, this one declares IOException, so it throws instead of
        // returning false, and impl.createNewFile is not reached.
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return impl.createNewFile();
    }

    @Override
    public boolean delete() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.delete() : false;
    }

    @Override
    public void deleteOnExit() {
        if (impl != null && !ContainerManager.getInstance().isWiped()) {
            FileImpl.deleteOnExit();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Falls back to false for every argument, this object included.
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.equals(obj) : false;
    }

    @Override
    public boolean exists() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.exists() : false;
    }

    @Override
    public java.io.File getAbsoluteFile() {
        // getAbsoluteFile and getAbsolutePath fall back to null, whereas getName, getParent and
        // getPath fall back to an empty string, so callers must handle both forms.
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.getAbsoluteFile() : null;
    }

    @Override
    public String getAbsolutePath() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.getAbsolutePath() : null;
    }

    @Override
    public java.io.File getCanonicalFile() throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return impl.getCanonicalFile();
    }

    @Override
    public String getCanonicalPath() throws IOException {
        if (impl == null || ContainerManager.getInstance().isWiped()) {
            throw new IOException("container has been wiped");
        }
        return impl.getCanonicalPath();
    }

    @Override
    public long getFreeSpace() {
        // The three space queries call static FileImpl methods that take no path, and report 0
        // bytes while wiped.
        return impl != null && !ContainerManager.getInstance().isWiped() ? FileImpl.getFreeSpace() : 0L;
    }

    @Override
    public String getName() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.getName() : "";
    }

    @Override
    public String getParent() {
        // While wiped this returns "" but getParentFile returns null, so a null check on getParent
        // alone does not detect the fallback.
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.getParent() : "";
    }

    @Override
    public java.io.File getParentFile() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.getParentFile() : null;
    }

    @Override
    public String getPath() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.getPath() : "";
    }

    @Override
    public long getTotalSpace() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? FileImpl.getTotalSpace() : 0L;
    }

    @Override
    public long getUsableSpace() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? FileImpl.getUsableSpace() : 0L;
    }

    @Override
    public int hashCode() {
        // Returns 0 while wiped, matching compareTo; hash-based collections then place every such
        // file in one bucket.
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.hashCode() : 0;
    }

    @Override
    public boolean isAbsolute() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.isAbsolute() : false;
    }

    @Override
    public boolean isDirectory() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.isDirectory() : false;
    }

    @Override
    public boolean isFile() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.isFile() : false;
    }

    @Override
    public boolean isHidden() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? FileImpl.isHidden() : false;
    }

    @Override
    public long lastModified() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.lastModified() : 0L;
    }

    @Override
    public long length() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.length() : 0L;
    }

    @Override
    public String[] list() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.list() : emptyNames;
    }

    @Override
    public String[] list(FilenameFilter filter) {
        // Unlike list(), this passes this File to impl together with the filter; the FileFilter
        // overload of listFiles passes no such argument.
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.list(filter, this) : emptyNames;
    }

    @Override
    public java.io.File[] listFiles() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.listFiles() : emptyFiles;
    }

    @Override
    public java.io.File[] listFiles(FileFilter filter) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.listFiles(filter) : emptyFiles;
    }

    @Override
    public java.io.File[] listFiles(FilenameFilter filter) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.listFiles(filter, this) : emptyFiles;
    }

    @Override
    public boolean mkdir() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.mkdir() : false;
    }

    @Override
    public boolean mkdirs() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.mkdirs() : false;
    }

    @Override
    public boolean renameTo(java.io.File dst) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.renameTo(dst) : false;
    }

    @Override
    public boolean setExecutable(boolean executable) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.setExecutable(executable) : false;
    }

    @Override
    public boolean setExecutable(boolean executable, boolean ownerOnly) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.setExecutableOwnerOnly(executable) : false;
    }

    @Override
    public boolean setLastModified(long time) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.setLastModified(time) : false;
    }

    @Override
    public boolean setReadOnly() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? FileImpl.setReadOnly() : false;
    }

    @Override
    public boolean setReadable(boolean readable) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.setReadable(readable) : false;
    }

    @Override
    public boolean setReadable(boolean readable, boolean ownerOnly) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.setReadableOwnerOnly(readable) : false;
    }

    @Override
    public boolean setWritable(boolean writable) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.setWritable(writable) : false;
    }

    @Override
    public boolean setWritable(boolean writable, boolean ownerOnly) {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.setWritableOwnerOnly(writable) : false;
    }

    @Override
    public String toString() {
        // Falls back to null rather than a path, so string concatenation with a wiped File yields
        // the text "null".
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.toString() : null;
    }

    @Override
    public URI toURI() {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.toURI() : null;
    }

    /**
     * Deprecation is suppressed because the overridden java.io.File.toURL is deprecated; while
     * wiped this returns null without throwing MalformedURLException.
     */
    @SuppressWarnings("deprecation")
    @Override
    public URL toURL() throws MalformedURLException {
        return impl != null && !ContainerManager.getInstance().isWiped() ? impl.toURL() : null;
    }
}
