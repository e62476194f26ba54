package com.privenex.encoding;

import java.util.Arrays;

/**
 * Shared scoring loop for multibyte encodings. Subclasses supply the charset name and readChar,
 * which decodes one character per call into the ScanState.
 */
abstract class SjisScorer extends ProbeBase 
{
	@Override
	abstract String getCharsetName();
	abstract boolean readChar(final ScanState state,final ByteSource source);
    
	/**
	 * Score a byte sample as to how likely it is to be in this multibyte encoding.
	 * 
	 * <pre>
	 * Invalid multibyte sequences count against the sample; once there are at
	 * least two of them and they make up a fifth or more of the multibyte
	 * characters, scanning stops with a score of 0. If lastChars is given, the
	 * score grows with the number of multibyte characters found in it.
	 * </pre>
	 * 
	 * @param byteIn the ByteSource being scanned
	 * @param lastChars sorted array of multibyte characters to look up, or null
	 * 
	 * @return A 0-100 valued representing how likely it is that the ByteSource is
	 *         in this encoding. The higher the score, the more likely.
	 */
	final int computeScore(final ByteSource byteIn,final int[] lastChars) 
	{
		int numValid = 0;
		int numInvalid = 0;
		int score = 0;
		int numRecognized = 0;
		int numMultibytes = 0;
		final ScanState scanState = new ScanState();
		scanState.current = scanState.pos = 0;
		scanState.start = -1;
		scanState.invalid = scanState.atEnd = false;
		while (readChar(scanState, byteIn)) 
		{
			++numRecognized;
			if (scanState.invalid) ++numInvalid;
			else 
			{
				// Masking to long reads current as unsigned, so a value with the top bit set still
				// counts as above 0xFF.
				long theNextChar = scanState.current & 0xFFFFFFFFL;
				if (theNextChar > 0xFF) 
				{
					++numMultibytes;
					// binarySearch needs lastChars sorted ascending as ints. On an unsorted array
					// its result is undefined.
					if (lastChars != null && Arrays.binarySearch(lastChars, (int) theNextChar) >= 0) 
					{
						++numValid;
					}
				}
			}
			// Example: 2 invalid and 10 multibyte gives 10 >= 10, so scanning stops and the score
			// ends as 0. With 11 multibyte it goes on.
			if (numInvalid >= 2 && numInvalid * 5 >= numMultibytes) break;
		}
		// Ten or fewer multibyte characters and no errors is weak evidence, so the score is a
		// fixed 10. It is 0 if there are no multibyte characters and under 10 characters in all.
		if (numMultibytes <= 10 && numInvalid == 0) 
		{
			if (numMultibytes == 0 && numRecognized < 10) score = 0;
			else score = 10;
		} 
		else if (numMultibytes >= numInvalid * 20) 
		{
			// From here numMultibytes is always over 10, so ln(numMultibytes / 4) stays positive.
			// Example with lastChars: 40 multibyte and 9 found gives 10 + 90 * ln10 / ln10 = 100.
			if (lastChars == null) 
			{
				// Example: 50 multibyte and 1 invalid gives 30 + 50 - 20 = 60.
				score = 30 + numMultibytes - 20 * numInvalid;
				if (score > 100) score = 100;
			} 
			else score = Math.min((int) (10.0 + 90.0 / Math.log(numMultibytes / 4f) * Math.log(numValid + 1)), 100);
		} 
		else score = 0;
		return score;
	}
}
