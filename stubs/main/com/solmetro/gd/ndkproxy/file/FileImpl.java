/*
 * Each container path maps to a plain file of the store through ContainerManager, so contents are
 * read and written as stored, with no encryption in this class.
 */
package com.solmetro.gd.ndkproxy.file;

import com.solmetro.gd.utils.ContainerManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the container runtime's native file object behind com.solmetro.gd.file.File. A
 * container path ("/PolarisOffice/documents/a.docx") names a file of the container's store; paths,
 * names, parents and listings are given as container paths, and the file operations hand on to the
 * store's real file (ContainerManager.toStoreFile). The static members without a path act on the
 * store as a whole.
 */
public final class FileImpl {
    private final String path;
    private final File store;

    public FileImpl(String path) {
        this.path = path;
        this.store = ContainerManager.getInstance().toStoreFile(path);
    }

    public static File createTempFile(String prefix, String suffix) throws IOException {
        return createTempFile(prefix, suffix, null);
    }

    public static File createTempFile(String prefix, String suffix, File directory) throws IOException {
        // With no directory given, the temp file goes under the container path /tmp, where
        // java.io.File.createTempFile would use the system temp directory.
        String dir = directory == null ? "/tmp" : directory.getPath();
        ContainerManager.getInstance().toStoreFile(dir).mkdirs();
        File real = File.createTempFile(prefix, suffix, ContainerManager.getInstance().toStoreFile(dir));
        return new com.solmetro.gd.file.File(dir, real.getName());
    }

    public static File[] listRoots() {
        return new File[] { new com.solmetro.gd.file.File("/") };
    }

    /**
     * Fixed false for any file, with no path consulted, where java.io.File checks the file's
     * execute permission.
     */
    public static boolean canExecute() {
        return false;
    }

    /**
     * Does nothing, so no file is removed when the VM exits, unlike java.io.File.deleteOnExit.
     */
    public static void deleteOnExit() {
    }

    public static long getFreeSpace() {
        return root().getFreeSpace();
    }

    public static long getTotalSpace() {
        return root().getTotalSpace();
    }

    public static long getUsableSpace() {
        return root().getUsableSpace();
    }

    /**
     * Fixed false for any file, with no path consulted, where java.io.File checks the file itself.
     */
    public static boolean isHidden() {
        return false;
    }

    /**
     * Fixed false and changes nothing, where java.io.File tries to make the named file read-only.
     */
    public static boolean setReadOnly() {
        return false;
    }

    private static File root() {
        ContainerManager.getInstance().prepare();
        return ContainerManager.getInstance().getRoot();
    }

    public boolean canRead() {
        return store.canRead();
    }

    public boolean canWrite() {
        return store.canWrite();
    }

    public int compareTo(File file) {
        return path.compareTo(file.getPath());
    }

    public boolean createNewFile() throws IOException {
        return store.createNewFile();
    }

    public boolean delete() {
        return store.delete();
    }

    public boolean equals(Object obj) {
        return obj instanceof File && getAbsolutePath().equals(((File) obj).getAbsolutePath());
    }

    public boolean exists() {
        return store.exists();
    }

    public File getAbsoluteFile() {
        return new com.solmetro.gd.file.File(getAbsolutePath());
    }

    public String getAbsolutePath() {
        return path.startsWith("/") ? path : "/" + path;
    }

    public File getCanonicalFile() throws IOException {
        return new com.solmetro.gd.file.File(getCanonicalPath());
    }

    public String getCanonicalPath() throws IOException {
        return java.nio.file.Paths.get(getAbsolutePath()).normalize().toString();
    }

    public String getName() {
        return new File(path).getName();
    }

    public String getParent() {
        return new File(path).getParent();
    }

    public File getParentFile() {
        String parent = getParent();
        return parent == null ? null : new com.solmetro.gd.file.File(parent);
    }

    public String getPath() {
        return path;
    }

    public int hashCode() {
        return getAbsolutePath().hashCode();
    }

    public boolean isAbsolute() {
        return path.startsWith("/");
    }

    public boolean isDirectory() {
        return store.isDirectory();
    }

    public boolean isFile() {
        return store.isFile();
    }

    public long lastModified() {
        return store.lastModified();
    }

    public long length() {
        return store.length();
    }

    public String[] list() {
        return store.list();
    }

    public String[] list(FilenameFilter filter, File dir) {
        String[] names = store.list();
        if (names == null || filter == null) {
            return names;
        }
        List<String> result = new ArrayList<String>();
        for (String name : names) {
            if (filter.accept(dir, name)) {
                result.add(name);
            }
        }
        return result.toArray(new String[result.size()]);
    }

    public File[] listFiles() {
        return listFiles((FileFilter) null);
    }

    public File[] listFiles(FileFilter filter) {
        String[] names = store.list();
        if (names == null) {
            return null;
        }
        List<File> result = new ArrayList<File>();
        for (String name : names) {
            File file = new com.solmetro.gd.file.File(path, name);
            if (filter == null || filter.accept(file)) {
                result.add(file);
            }
        }
        return result.toArray(new File[result.size()]);
    }

    public File[] listFiles(FilenameFilter filter, File dir) {
        String[] names = list(filter, dir);
        if (names == null) {
            return null;
        }
        File[] result = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = new com.solmetro.gd.file.File(path, names[i]);
        }
        return result;
    }

    public boolean mkdir() {
        return store.mkdir();
    }

    public boolean mkdirs() {
        return store.mkdirs();
    }

    public boolean renameTo(File dst) {
        return store.renameTo(ContainerManager.getInstance().toStoreFile(dst.getPath()));
    }

    public boolean setExecutable(boolean executable) {
        return store.setExecutable(executable);
    }

    public boolean setExecutableOwnerOnly(boolean executable) {
        return store.setExecutable(executable, true);
    }

    public boolean setLastModified(long time) {
        return store.setLastModified(time);
    }

    public boolean setReadable(boolean readable) {
        return store.setReadable(readable);
    }

    public boolean setReadableOwnerOnly(boolean readable) {
        return store.setReadable(readable, true);
    }

    public boolean setWritable(boolean writable) {
        return store.setWritable(writable);
    }

    public boolean setWritableOwnerOnly(boolean writable) {
        return store.setWritable(writable, true);
    }

    public String toString() {
        return path;
    }

    public URI toURI() {
        try {
            return new URI("file", null, getAbsolutePath(), null);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public URL toURL() throws MalformedURLException {
        return toURI().toURL();
    }
}
