package com.solmetro.gt.ndkproxy.icc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The framing of the container runtime's ICC socket, as this stand-in defines it (the native
 * library's own is not reproduced). After connecting, each side sends its certificate. A message
 * is its command (JSON) and the names of its attachments, then each attachment as its size and
 * chunks of at most 8192 bytes. Byte strings are an int length and the bytes.
 */
final class IccWire {
    static final int CHUNK = 8192;

    private IccWire() {
    }

    static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes == null ? 0 : bytes.length);
        if (bytes != null) {
            out.write(bytes);
        }
    }

    static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    static void writeMessageHeader(DataOutputStream out, String command, String[] attachments) throws IOException {
        writeBytes(out, command.getBytes(StandardCharsets.UTF_8));
        out.writeInt(attachments == null ? 0 : attachments.length);
        if (attachments != null) {
            for (String name : attachments) {
                writeBytes(out, name.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    /** Writes a whole attachment (size, then its chunks). */
    static void writeAttachment(DataOutputStream out, byte[] data) throws IOException {
        out.writeInt(data.length);
        int sent = 0;
        do {
            int count = Math.min(CHUNK, data.length - sent);
            out.writeInt(count);
            out.write(data, sent, count);
            sent += count;
        } while (sent < data.length);
    }

    /** Reads a whole attachment written by writeAttachment or chunk by chunk. */
    static byte[] readAttachment(DataInputStream in) throws IOException {
        byte[] data = new byte[in.readInt()];
        int received = 0;
        do {
            int count = in.readInt();
            in.readFully(data, received, count);
            received += count;
        } while (received < data.length);
        return data;
    }
}
