/*
 * Supplies section labels for a fast-scrolled file list. It rebuilds the labels whenever the
 * observed data changes or is invalidated. Each label is the upper-cased first character of an
 * item's base name, read from the operator's current file list. getPositionForSection returns its
 * argument unchanged, and getSectionForPosition always returns 0.
 */
package com.privenex.filemanager.folder;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.FileOperator;

import java.util.LinkedList;
import java.util.List;

public final class FileSectionIndexer extends DataSetObserver implements SectionIndexer
{
    private SparseIntArray sectionPositions = new SparseIntArray();
    private List<String> sections = new LinkedList();
    private FileOperator operator;

    public FileSectionIndexer(FileOperator operator)
    {
        super();
        this.operator = operator;
    }

    @Override
    public int getPositionForSection(int section)
    {
        return section;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        return 0;
    }

    @Override
    public Object[] getSections()
    {
        return sections.toArray();
    }

    @Override
    public void onChanged()
    {
        // A change is handled exactly like an invalidation.
        this.onInvalidated();
    }

    @Override
    public void onInvalidated()
    {
        sections.clear();
        sectionPositions.clear();

        List items = operator.getFileList().fileList.getItems();
        for (int i = 0; i < items.size(); i++)
        {
            // One label is added per item, so duplicates are kept; an empty base name makes
            // substring throw.
            String name = ((FmFileItem)items.get(i)).baseName.substring(0, 1).toUpperCase();
            sections.add(name);
        }
    }
}
