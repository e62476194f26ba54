/*
 * Reads one character per call into a ScanState for SjisScorer.computeScore. Bytes up to 141 stand
 * alone. A higher lead byte pulls a second byte, and 143 pulls a third, shifting each into
 * current. A trailing byte below 161 marks the character invalid.
 */
package com.privenex.encoding;

abstract class SjisCharScanner extends SjisScorer 
{
    @Override
    final boolean readChar(final ScanState scanState, final ByteSource byteIn) 
    {
        boolean canRead = true;
        scanState.start = scanState.pos;
        scanState.invalid = false;
        final int firstByte = scanState.readByte(byteIn);
        scanState.current = firstByte;
        if (firstByte < 0) {
            scanState.atEnd = true;
            canRead = false;
        } else if (firstByte > 141) {
            final int secondByte = scanState.readByte(byteIn);
            scanState.current = scanState.current << 8 | secondByte;
            if (firstByte >= 161 && firstByte <= 254) {
                if (secondByte < 161) scanState.invalid = true;
            } else if (firstByte == 142) {
                if (secondByte < 161) scanState.invalid = true;
            } else if (firstByte == 143) {
                final int thirdByte = scanState.readByte(byteIn);
                scanState.current = (scanState.current << 8 | thirdByte);
                if (thirdByte < 161) scanState.invalid = true;
            }
        }
        // A character cut off by the end of data left atEnd set in readByte, so it returns false
        // and the partial character is not counted.
        if (scanState.atEnd) canRead = false;
        return canRead;
    }
}
