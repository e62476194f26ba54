package com.privenex.document.word;

import java.text.Collator;
import java.util.Comparator;

import com.privenex.common.ListItem;

/**
 * Orders bookmarks by title with a default-locale Collator. The order follows locale rules, not
 * char codes.
 */
final class BookmarkComparator
    implements Comparator
{
    public int compare(Object obj, Object obj1)
    {
        ListItem listitem = (ListItem)obj;
        ListItem listitem1 = (ListItem)obj1;
        return collator.compare(listitem.getTitle(), listitem1.getTitle());
    }
    
    private final Collator collator = Collator.getInstance();
    
}
