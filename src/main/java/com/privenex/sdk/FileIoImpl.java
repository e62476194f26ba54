/*
 * Implements FileIo over SecureFileTree streams. open creates a reader for READ or a writer for
 * SAVE, read and write pass chunks through that stream, and close releases whichever stream is
 * open. Calls go in the order open, then read or write, then close. Errors are printed or
 * swallowed rather than thrown, so a failed open returns 0 and a later read returns null.
 */
package com.privenex.sdk;

import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

public final class FileIoImpl implements FileIo {
    private CopyingInputStream reader;
    private PLFileOutputStream writer;
    /**
     * Reused by every read; its 65536-byte length caps each chunk returned.
     */
    private byte[] buffer = new byte[65536];

    public FileIoImpl() {
    }

    public final int open(FileMode mode, String fileName) {
        int fileSize = 0;

        try {
            SecureFileTree file = new SecureFileTree(fileName);
            if (mode == FileMode.READ) {
                this.reader = new CopyingInputStream(file);
                // A SAVE open, or one that fails, returns 0.
                fileSize = (int) file.length();
            } else if (mode == FileMode.SAVE) {
                this.writer = new PLFileOutputStream(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSize;
    }

    public final void write(byte[] buffer) {
        try {
            this.writer.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final byte[] read() {
        byte[] returnValue = null;

        try {
            int size = this.reader.read(this.buffer);
            if (size > 0) {
                // A full read returns this shared buffer itself, which the next read overwrites. A
                // short read of, say, 1000 bytes returns a new 1000-byte copy. A size of 0 or less
                // gives null.
                if (size == this.buffer.length) {
                    returnValue = this.buffer;
                } else {
                    returnValue = new byte[size];
                    System.arraycopy(this.buffer, 0, returnValue, 0, size);
                }
            }
        } catch (Exception e) {
            // 읽기 실패 시 null 반환
        }
        return returnValue;
    }

    public final void close() {
        try {
            if (reader != null) {
                this.reader.close();
                this.reader = null;
            }

            if (writer != null) {
                // flush comes before close so buffered output reaches the file; each stream is set
                // to null so a second close skips it.
                this.writer.flush();
                this.writer.close();
                this.writer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
