package com.privenex.encoding;

/**
 * One charset guess: its name, and a 0-100 score for how likely a byte sample is in it.
 */
abstract class ProbeBase
{
    abstract String getCharsetName();

    abstract int score(final ByteSource source);
}
