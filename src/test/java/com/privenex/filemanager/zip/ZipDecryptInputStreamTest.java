/*
 * Builds password-protected archives in memory and reads them back through ZipDecryptInputStream
 * wrapped in the JDK ZipInputStream, which then has to see each entry as a plain stored one. entry
 * writes one local file header and its body using traditional ZIP encryption. update is that
 * scheme's key schedule, crc its one-byte CRC-32 step, and le writes the little-endian header
 * fields. No central directory is written, so reading relies on the local headers alone.
 */
package com.privenex.filemanager.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import org.junit.Test;

/** The ZIP preview reads a password-protected archive through ZipDecryptInputStream. */
public class ZipDecryptInputStreamTest {

    @Test
    public void decryptsEachEntryOfAnEncryptedArchive() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        entry(zip, "a.txt", "first entry".getBytes(StandardCharsets.UTF_8), "secret", true);
        entry(zip, "b.txt", new byte[300], "secret", true);

        ZipInputStream in = new ZipInputStream(new ZipDecryptInputStream(new ByteArrayInputStream(zip.toByteArray()), "secret"));
        ZipEntry first = in.getNextEntry();
        assertEquals("a.txt", first.getName());
        assertEquals("first entry", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        ZipEntry second = in.getNextEntry();
        // The header states 312 bytes for this entry, which is 12 header bytes plus 300. The
        // decrypting stream is expected to report 300.
        assertEquals(300, second.getCompressedSize());
        assertArrayEquals(new byte[300], in.readAllBytes());
        assertNull(in.getNextEntry());
    }

    @Test
    public void anEmptyEntryLeavesTheNextEntryReadable() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // The empty entry's body is only the 12-byte encryption header, so the stream must skip
        // exactly those bytes to reach b.txt.
        entry(zip, "empty.txt", new byte[0], "secret", true);
        entry(zip, "b.txt", "second entry".getBytes(StandardCharsets.UTF_8), "secret", true);

        ZipInputStream in = new ZipInputStream(new ZipDecryptInputStream(new ByteArrayInputStream(zip.toByteArray()), "secret"));
        assertEquals("empty.txt", in.getNextEntry().getName());
        assertEquals(0, in.readAllBytes().length);
        assertEquals("b.txt", in.getNextEntry().getName());
        assertEquals("second entry", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void wrongPasswordFailsTheChecksumAndPlainEntriesAreRefused() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        entry(zip, "a.txt", "first entry".getBytes(StandardCharsets.UTF_8), "secret", true);
        ZipInputStream in = new ZipInputStream(new ZipDecryptInputStream(new ByteArrayInputStream(zip.toByteArray()), "wrong"));
        // getNextEntry still succeeds. The wrong keys only show up as decrypted bytes whose CRC-32
        // does not match, which ZipInputStream raises as a ZipException while reading the entry.
        in.getNextEntry();
        try {
            in.readAllBytes();
            fail("a wrong password must not pass the CRC check");
        } catch (ZipException expected) {
        }

        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // This entry has flag 0 and no encryption header. The password is null and unused when
        // encrypt is false.
        entry(plain, "a.txt", new byte[4], null, false);
        try {
            new ZipInputStream(new ZipDecryptInputStream(new ByteArrayInputStream(plain.toByteArray()), "secret")).getNextEntry();
            fail("an unencrypted entry is refused");
        } catch (IllegalStateException expected) {
            assertEquals("NOT_ENC", expected.getMessage());
        }
    }

    /** Writes a stored local entry, encrypted with traditional ZIP encryption when asked. */
    private static void entry(ByteArrayOutputStream out, String name, byte[] data, String password, boolean encrypt)
            throws IOException {
        CRC32 crc = new CRC32();
        crc.update(data);
        byte[] body = data;
        if (encrypt) {
            // These are the initial key values of traditional ZIP encryption. Each password byte,
            // taken as ISO-8859-1, is fed through update.
            int[] keys = {305419896, 591751049, 878082192};
            for (byte b : password.getBytes(StandardCharsets.ISO_8859_1)) update(keys, b);
            byte[] plain = new byte[12 + data.length];
            // The 12-byte encryption header is all zeros except its last byte, the top byte of the
            // CRC, which the scheme uses as its password check byte.
            plain[11] = (byte) (crc.getValue() >>> 24);
            System.arraycopy(data, 0, plain, 12, data.length);
            body = new byte[plain.length];
            for (int i = 0; i < plain.length; i++) {
                // The keystream byte is the low 8 bits of (k*(k^1))>>>8 with k = keys[2] | 2. The
                // keys then advance on the plaintext byte, so each byte depends on all the bytes
                // before it.
                int k = keys[2] | 2;
                body[i] = (byte) (plain[i] ^ ((k * (k ^ 1)) >>> 8));
                update(keys, plain[i]);
            }
        }
        byte[] fn = name.getBytes(StandardCharsets.UTF_8);
        // The local file header holds the signature, version 20, flag bit 0 set when encrypted,
        // method 0 (stored), zero time and date, and the CRC. It then gives the compressed size
        // including the 12-byte header, e.g. 23 for the 11-byte "first entry", followed by the
        // uncompressed size.
        le(out, 0x04034b50, 4);
        le(out, 20, 2);
        le(out, encrypt ? 1 : 0, 2);
        le(out, 0, 2);
        le(out, 0, 4);
        le(out, (int) crc.getValue(), 4);
        le(out, body.length, 4);
        le(out, data.length, 4);
        le(out, fn.length, 2);
        // The extra field length is 0, so the name is followed directly by the body.
        le(out, 0, 2);
        out.write(fn);
        out.write(body);
    }

    private static void update(int[] keys, byte b) {
        keys[0] = crc(keys[0], b);
        // 134775813 is the scheme's multiplier. Java int arithmetic wraps modulo 2^32, as the
        // scheme needs.
        keys[1] = (keys[1] + (keys[0] & 0xFF)) * 134775813 + 1;
        keys[2] = crc(keys[2], (byte) (keys[1] >>> 24));
    }

    private static int crc(int c, byte b) {
        // Processes one byte of reflected CRC-32 with polynomial 0xEDB88320, without the initial
        // and final inversion.
        c ^= b & 0xFF;
        for (int i = 0; i < 8; i++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
        return c;
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        // ByteArrayOutputStream.write keeps only the low 8 bits, so shifting by 8*i writes the
        // least significant byte first, e.g. 20 over 2 bytes gives 0x14 0x00.
        for (int i = 0; i < bytes; i++) out.write(value >>> (8 * i));
    }
}
