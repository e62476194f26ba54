/*
 * Keeps one process-wide list of distinct words behind static synchronized methods, so all callers
 * share it and access is serialised. addWord rejects duplicates and reports whether it added;
 * replaceWord and removeWord do nothing before the first addWord.
 */
package com.privenex.document.text;

import java.util.ArrayList;

public final class WordList
{
    /**
     * Shared by every caller and created on the first addWord. Every method locks the class.
     */
    protected static ArrayList words = null;

	public static synchronized void replaceWord(String originalWord, String newWord)
	{
		if (words != null)
		{
			if (words.contains(originalWord))
			{
				words.remove(originalWord);
				// The new word is appended at the end of the list, not put in the old word's
				// position.
				words.add(newWord);
			}
		}
	}
	
    public static synchronized boolean addWord( String strWord )
    {
        if( words == null )
        {
            words = new ArrayList<String>();
        }

        if( words.contains(strWord) == false )
        {
            words.add(strWord);
            return true;
        }

        return false;
    }

    public static synchronized boolean removeWord( String strWord )
    {
        if( words != null )
        {
            int wordPos = words.indexOf(strWord);
            if( wordPos != -1 )
            {
                words.remove(wordPos);
                return true;
            }
        }

        return false;
    }

}
