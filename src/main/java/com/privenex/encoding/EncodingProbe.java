/*
 * Base for single-byte probes: each probe runs a fresh ProbeEngine over a ByteSource with the
 * caller's character list and mapping table, and records that source's windowsCodePage flag on
 * this probe.
 */
package com.privenex.encoding;

abstract class EncodingProbe extends ProbeBase 
{
    protected boolean windowsCodePage = false;
    
    @Override
    abstract String getCharsetName();
    
    @Override
    abstract int score(final ByteSource source);
    
    final int probe(final ByteSource byteIn, final int[] lastChars, final byte[] asciiTable) {
        // The default replacement byte is 32.
        return this.probeWithReplacement(byteIn, lastChars, asciiTable, (byte)32);
    }
    
    final int probeWithReplacement(final ByteSource byteIn, final int[] lastChars, final byte[] asciiTable, final byte replacementChar) {
        final ProbeEngine engine = new ProbeEngine(lastChars, asciiTable);
        // The flag is copied before the engine runs, so getCharsetName in subclasses reflects the
        // ByteSource most recently probed.
        this.windowsCodePage = byteIn.windowsCodePage;
        return engine.run(byteIn, replacementChar);
    }
}
