package com.privenex.encoding;

import java.util.Arrays;

/**
 * Scores a sample against a single-byte charset by its three-letter sequences. asciiTable maps each
 * byte to a lower-case letter, to the space character for anything between words, or to 0 for a
 * byte that is skipped; lastChars is the sorted list of the charset's common sequences, each packed
 * as three bytes in one int.
 */
final class ProbeEngine
{
    private final int[] lastChars;
    private final byte[] asciiTable;
    private int sequence = 0;
    private int sequenceCount = 0;
    private int hitCount = 0;

    ProbeEngine(final int[] lastChars, final byte[] asciiTable)
    {
        this.lastChars = lastChars;
        this.asciiTable = asciiTable;
    }

    private void addByte(final int value)
    {
        sequence = ((sequence << 8) | (value & 0xFF)) & 0x00FFFFFF;
        ++sequenceCount;
        if (lastChars != null && Arrays.binarySearch(lastChars, sequence) >= 0) ++hitCount;
    }

    /**
     * Runs of space are counted once, and the sample ends with one. A third or more of the
     * sequences found among the common ones gives 98; less scales linearly below that.
     */
    final int run(final ByteSource source, final byte spaceChar)
    {
        boolean lastWasSpace = true;
        addByte(spaceChar);
        for (int i = 0; i < source.length; ++i)
        {
            final byte mapped = asciiTable[source.data[i] & 0xFF];
            if (mapped == 0) continue;
            if (!(mapped == spaceChar && lastWasSpace)) addByte(mapped);
            lastWasSpace = mapped == spaceChar;
        }
        addByte(spaceChar);
        if (sequenceCount == 0) return 0;
        final double rate = (double) hitCount / sequenceCount;
        return rate > 0.33 ? 98 : (int) (rate * 300.0);
    }
}
