/*
 * Every read takes one source byte, and the state decides whether to pass it through, rewrite it
 * or decrypt it. For each entry the stream matches the signature, checks and clears the encryption
 * flag, and lowers the compressed size by 12. It then skips the name and extra field, reads the
 * 12-byte encryption header to set up the keys, and decrypts exactly the data bytes that remain. A
 * byte that breaks the signature moves the stream to TAIL, after which everything is copied
 * unchanged.
 */
package com.privenex.filemanager.zip;

import java.io.IOException;
import java.io.InputStream;

/**
 * Passes a ZIP stream through while decrypting traditionally encrypted entries
 * and rewriting their local headers as unencrypted.
 */
public final class ZipDecryptInputStream extends InputStream {
    /**
     * CRC-32 lookup table for the reflected polynomial, built once and used by crc32Update to
     * advance the keys one byte at a time.
     */
    private static final int[] crcTable;
    /**
     * Bytes that must open each local header; the first mismatch ends header parsing.
     */
    private static final int[] signature;
    /**
     * Used again for each entry, because initKeys restarts the keys from it.
     */
    private final String password;
    private final InputStream source;
    private final int[] keys = new int[3];
    /**
     * Starts as the entry's original compressed size, then counts the data bytes still to decrypt.
     */
    private int remaining;
    // bytes still to be passed through unchanged
    private int pending;
    private HeaderState state = HeaderState.SIGNATURE;
    /**
     * Position within the signature or within the multi-byte field being read; fields are
     * little-endian, so byte n is shifted left by 8n.
     */
    private int byteIndex;
    /**
     * Borrow for subtracting 12 from the size. Starting at 12 makes the first byte take the whole
     * subtraction, and later bytes take 0 or 1.
     */
    private int borrow;
    /**
     * Sum of the file name and extra field lengths, which is the number of bytes skipped before
     * the encryption header.
     */
    private int headerLength;

    static {
        crcTable = new int[256];

        for (int index = 0; index < 256; ++index) {
            int crc = index;
            for (int bit = 0; bit < 8; ++bit) {
                if ((crc & 0x1) == 1) crc = (crc >>> 1 ^ 0xEDB88320);
                else crc >>>= 1;
            }
            crcTable[index] = crc;
        }
        signature = new int[] { 80, 75, 3, 4 };
    }

    public ZipDecryptInputStream(final InputStream source, String password) {
        this.source = source;
        this.password = password;
    }

    private byte nextKeyByte() {
        final int n = this.keys[2] | 2;
        return (byte)(n * (n ^ 0x1) >>> 8);
    }

    private static int crc32Update(final int crc, final byte b) {
        // b is sign-extended, but & 0xFF keeps the table index between 0 and 255.
        return crc >>> 8 ^ ZipDecryptInputStream.crcTable[(crc ^ b) & 0xFF];
    }

    private void updateKeys(final byte b) {
        this.keys[0] = crc32Update(this.keys[0], b);
        this.keys[1] += (this.keys[0] & 0xFF);
        this.keys[1] = this.keys[1] * 134775813 + 1;
        this.keys[2] = crc32Update(this.keys[2], (byte)(this.keys[1] >> 24));
    }

    private void initKeys(final String password) {
        this.keys[0] = 305419896;
        this.keys[1] = 591751049;
        this.keys[2] = 878082192;
        for (int i = 0; i < password.length(); ++i) {
            // Each char is cut to its low 8 bits, so characters above 255 lose their high byte.
            updateKeys((byte)(password.charAt(i) & 0xFF));
        }
    }

    /**
     * Closes the wrapped source as well.
     */
    @Override
    public final void close() throws IOException {
        this.source.close();
        super.close();
    }

    /**
     * Only read() is overridden, so the inherited bulk reads also come through here one byte at a
     * time.
     */
    @Override
    public final int read() throws IOException {
        // The source byte is read before any check, so each call consumes exactly one byte, except
        // HEADER, which consumes 13.
        int read = this.source.read();
        if (this.pending != 0) {
            --this.pending;
            return read;
        }
        switch (this.state) {
            default: {
                return read;
            }
            case SIGNATURE: {
                // A -1 at the end of the stream also fails this test and goes to TAIL.
                if (read != ZipDecryptInputStream.signature[this.byteIndex]) {
                    this.state = HeaderState.TAIL;
                    return read;
                }
                if (++this.byteIndex >= ZipDecryptInputStream.signature.length) {
                    // Skips the two version bytes before the flags.
                    this.pending = 2;
                    this.state = HeaderState.FLAGS;
                    return read;
                }
                return read;
            }
            case FLAGS: {
                // Only the low flag byte is inspected, and bit 0 must be set or the entry is
                // refused.
                if ((read & 0x1) == 0x0) {
                    throw new IllegalStateException("NOT_ENC");
                }
                if ((read & 0x40) == 0x40) {
                    throw new IllegalStateException("UNSUPPORTIVE");
                }
                if ((read & 0x8) == 0x8) {
                    throw new IllegalStateException("UNSUPPORTIVE");
                }
                // clear the encryption flag
                final int clearedFlags = read - 1;
                this.remaining = 0;
                this.byteIndex = 0;
                this.borrow = 12;
                this.state = HeaderState.COMPRESSED_SIZE;
                // Skips the high flag byte and the method, time, date and CRC fields, 11 bytes in
                // all, up to the compressed size.
                this.pending = 11;
                return clearedFlags;
            }
            case COMPRESSED_SIZE: {
                // the rewritten size drops the 12-byte encryption header
                this.remaining += read << this.byteIndex * 8;
                int sizeByte = read - this.borrow;
                if (sizeByte < 0) {
                    this.borrow = 1;
                    sizeByte += 256;
                }
                else {
                    this.borrow = 0;
                }
                if (++this.byteIndex > 3) {
                    this.byteIndex = 0;
                    this.headerLength = 0;
                    this.state = HeaderState.FN_LENGTH;
                    // Skips the four uncompressed size bytes.
                    this.pending = 4;
                    return sizeByte;
                }
                return sizeByte;
            }
            case FN_LENGTH:
            case EF_LENGTH: {
                // headerLength is not cleared between the two fields, so it ends as the name
                // length plus the extra length.
                this.headerLength += read << this.byteIndex * 8;
                if (this.byteIndex == 1) {
                    this.byteIndex = 0;
                    if (this.state == HeaderState.FN_LENGTH) {
                        this.state = HeaderState.EF_LENGTH;
                        return read;
                    }
                    this.state = HeaderState.HEADER;
                    // For example, a 9-byte name with no extra field lets the next 9 bytes pass
                    // through, and the 10th read enters HEADER.
                    this.pending = this.headerLength;
                    return read;
                }
                this.byteIndex = 1;
                return read;
            }
            case HEADER: {
                // consume the 12-byte encryption header
                this.initKeys(this.password);
                int headerByte = 0;
                while (headerByte < 12) {
                    // Each header byte is decrypted and fed back into the keys; none of the 12 is
                    // returned to the caller.
                    this.updateKeys((byte)(read ^ this.nextKeyByte()));
                    read = this.source.read();
                    ++headerByte;
                }
                // No break: when the entry has data, that first data byte is decrypted by the DATA case below.
                this.remaining -= 12;
                if (this.remaining == 0) {
                    // No data: read already holds the first byte of the next local header.
                    if (read != ZipDecryptInputStream.signature[0]) {
                        this.state = HeaderState.TAIL;
                        return read;
                    }
                    // byteIndex is 1 because the first signature byte has just been matched.
                    this.byteIndex = 1;
                    this.state = HeaderState.SIGNATURE;
                    return read;
                }
                this.state = HeaderState.DATA;
            }
            case DATA: {
                // The keys advance with the plaintext byte, not the ciphertext.
                final int plain = (read ^ this.nextKeyByte()) & 0xFF;
                this.updateKeys((byte)plain);
                --this.remaining;
                if (this.remaining == 0) {
                    this.byteIndex = 0;
                    this.state = HeaderState.SIGNATURE;
                    return plain;
                }
                return plain;
            }
        }
    }
}
