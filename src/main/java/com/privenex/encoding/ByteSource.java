package com.privenex.encoding;

/**
 * Bytes handed to the charset probes, and the list of charsets the text editor offers.
 */
public final class ByteSource {
    private static final String[] ENCODINGS = {
        "UTF-8", "UTF-16LE", "UTF-16BE", "ISO-8859-1", "windows-1250", "windows-1251", "windows-1252",
        "windows-1253", "windows-1254", "windows-1255", "windows-1256", "windows-1257", "windows-1258",
        "windows-874", "Shift_JIS", "EUC-JP", "GBK", "Big5", "EUC-KR", "KOI8-R"
    };

    final byte[] data;
    final int length;
    /** Set when the bytes are expected in a Windows code page. */
    boolean windowsCodePage;

    public ByteSource(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    /**
     * Charset names in the order the editor's encoding setting counts them; callers drop the ones
     * the runtime does not support.
     */
    public static String[] getEncodings() {
        return ENCODINGS.clone();
    }
}
