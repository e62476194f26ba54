/*
 * Orders ListItem objects by title with the default-locale Collator, so titles sort by language
 * rules rather than by raw character codes.
 */
package com.privenex.document.word;

import java.text.Collator;
import java.util.Comparator;

import com.privenex.common.ListItem;

final class BookmarkComparator
    implements Comparator
{
    public int compare(Object first, Object second)
    {
        ListItem firstItem = (ListItem)first;
        ListItem secondItem = (ListItem)second;
        return collator.compare(firstItem.getTitle(), secondItem.getTitle());
    }
    
    private final Collator collator = Collator.getInstance();
    
}
