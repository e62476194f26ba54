/*
 * Adapts a flat list of PdfBookmarkItem rows to a list view, showing a tree of PDF bookmarks
 * through each row's level. Expanding asks the engine for a bookmark's direct children and splices
 * them in after it, while collapsing removes the deeper rows that follow. Rename, move and delete
 * work on row positions and are sent to the engine as numbered bookmark commands; selection is
 * kept only on the rows. setBookmarks and setItemLayout must be called before the adapter is
 * drawn, since getCount and getView use both.
 */
package com.privenex.document.pdf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PdfBookmarkDragNDropAdapter extends BaseAdapter
{

    /**
     * Row index for onDelete; starts at 0 and is only range-checked when onDelete runs.
     */
    private int deletePosition = 0;
    private int itemLayout;
    /**
     * Holds the caller's list from setBookmarks itself, so changes made here are seen by the
     * caller; null until then.
     */
    List bookmarks;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * 1 is the default mode, and in it getView shows edit controls only when the engine allows
     * both adding notes and saving.
     */
    private int viewMode;

    public PdfBookmarkDragNDropAdapter(Context context)
    {
        inflater = null;
        viewMode = 1;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // Collapses the bookmark and removes all of its deeper-level rows that follow it.
    static void collapseBookmark(PdfBookmarkDragNDropAdapter adapter, PdfBookmarkItem bookmark)
    {
        bookmark.setExpanded(false);
        int index = adapter.bookmarks.indexOf(bookmark);
        ArrayList removed = new ArrayList();
        // Only the contiguous run of deeper rows is removed: for levels [0,1,2,1,0], collapsing
        // row 0 removes rows 1 to 3 and stops at the second level-0 row.
        for(int i = index + 1; i < adapter.bookmarks.size() && bookmark.getLevel() < ((PdfBookmarkItem)adapter.bookmarks.get(i)).getLevel(); i++)
            removed.add((PdfBookmarkItem)adapter.bookmarks.get(i));

        // Removal happens after the scan, so indices stay valid while the list is walked.
        adapter.bookmarks.removeAll(removed);
    }

    /**
     * Searches the engine's bookmark tree below parent, checking all direct children before
     * recursing into each, and returns true as soon as the id is found; a parent with no children
     * yields false.
     */
    private boolean isDescendant(long parent, long descendant)
    {
        int nCount = EvInterface.getInterface().IGetPDFBookmarkCount(parent);
        // The array is pre-filled with item objects, then handed to the list call starting at
        // index 0.
        EV.PDF_BOOKMARK_LIST_ITEM _bookmarks[] = new EV.PDF_BOOKMARK_LIST_ITEM[nCount];
        for(int i = 0; i < nCount; i++)
            _bookmarks[i] = EvInterface.getInterface().EV().getPdfBookmarkListItem();

        EvInterface.getInterface().IGetPDFBookmarkList(parent, 0, _bookmarks);
        for(int i = 0; i < nCount; i++)
        {
            if(_bookmarks[i].item == descendant)
                return true;
        }

        for(int i = 0; i < nCount; i++)
        {
            if(isDescendant(_bookmarks[i].item, descendant))
                return true;
        }

        return false;
    }

    // Expands the bookmark and inserts its direct children right after it.
    static void expandBookmark(PdfBookmarkDragNDropAdapter adapter, PdfBookmarkItem bookmark)
    {
        bookmark.setExpanded(true);
        // Children sit one level deeper than the bookmark, which getView turns into 30 more pixels
        // of left padding.
        int childLevel = bookmark.getLevel() + 1;
        int index = adapter.bookmarks.indexOf(bookmark);
        int nCount = EvInterface.getInterface().IGetPDFBookmarkCount(bookmark.getItemId());
        EV.PDF_BOOKMARK_LIST_ITEM children[] = new EV.PDF_BOOKMARK_LIST_ITEM[nCount];
        for(int i = 0; i < nCount; i++)
            children[i] = EvInterface.getInterface().EV().getPdfBookmarkListItem();

        EvInterface.getInterface().IGetPDFBookmarkList(bookmark.getItemId(), 0, children);
        // Inserting at the same slot in reverse keeps the engine's order: children A, B, C are
        // added as C, then B before it, then A, giving A, B, C right after the parent.
        for(int i = nCount - 1; i >= 0; i--)
        {
            if(children[i] != null)
            {
                PdfBookmarkItem child = new PdfBookmarkItem(children[i]);
                child.setLevel(childLevel);
                child.setExpanded(false);
                adapter.bookmarks.add(index + 1, child);
            }
        }
    }

    public void clearItems()
    {
        bookmarks.clear();
    }

    public void setItemLayout(int layout)
    {
        itemLayout = layout;
    }

    public void moveBookmark(int _start, int _end, boolean childMove)
    {
        // Equal or negative positions do nothing; other positions must name existing rows, because
        // getBookmark returns null out of range.
        if(_start != _end && _start >= 0 && _end >= 0)
        {
            PdfBookmarkItem srcBookmark = getBookmark(_start);
            PdfBookmarkItem dstBookmark = getBookmark(_end);
            // Moving a bookmark onto one of its own descendants is refused, since that would place
            // it inside its own subtree.
            if(isDescendant(srcBookmark.getItemId(), dstBookmark.getItemId()))
                return;
            // childMove picks which of the two engine move commands is sent; both take the source
            // id and the target id.
            if(childMove)
                EvInterface.getInterface().IPDFBmkCmd(7, srcBookmark.getItemId(), null, dstBookmark.getItemId());
            else
                EvInterface.getInterface().IPDFBmkCmd(6, srcBookmark.getItemId(), null, dstBookmark.getItemId());
        }
    }

    public void renameBookmark(int position, String name)
    {
        ((PdfBookmarkItem)bookmarks.get(position)).setTitle(name);
        EV.PDF_BOOKMARK_LIST_ITEM item = ((PdfBookmarkItem)bookmarks.get(position)).toBookmarkListItem();
        EvInterface.getInterface().IPDFBmkCmd(3, ((PdfBookmarkItem)bookmarks.get(position)).getItemId(), item, 0L);
    }

    public void setBookmarks(ArrayList arraylist)
    {
        bookmarks = arraylist;
    }

    public PdfBookmarkItem getBookmark(int position)
    {
        // Out-of-range positions give null instead of throwing.
        if(position >= 0 && position < bookmarks.size())
            return (PdfBookmarkItem)bookmarks.get(position);
        else
            return null;
    }

    public boolean areAllChecked()
    {
        if(bookmarks != null)
        {
            for(Iterator iterator = bookmarks.iterator(); iterator.hasNext();)
                if(!((PdfBookmarkItem)iterator.next()).isSelected())
                    return false;

        }
        return true;
    }

    public void toggleSelection()
    {
        // If every row is selected, all are cleared; otherwise only unselected rows are flipped,
        // so this path never deselects anything. On an empty list selectAll stays true and nothing
        // changes.
        boolean selectAll = true;
        Iterator iterator;
        if(bookmarks != null)
        {
            iterator = bookmarks.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                PdfBookmarkItem bookmark1 = (PdfBookmarkItem)iterator.next();
                if(!bookmark1.isSelected())
                {
                    selectAll = false;
                    break;
                }
            } while(true);
            if(selectAll)
            {
                deselectChecked();
            } else
            {
                if(bookmarks != null)
                {
                    Iterator iterator1 = bookmarks.iterator();
                    while(iterator1.hasNext()) 
                    {
                        PdfBookmarkItem item = (PdfBookmarkItem)iterator1.next();
                        if(!item.isSelected())
                            item.toggleSelected();
                    }
                }
            }
        }
    }

    public void setDeletePosition(int _deletePosition)
    {
        deletePosition = _deletePosition;
    }

    public void deselectChecked()
    {
        if(bookmarks != null)
        {
            for(Iterator iterator = bookmarks.iterator(); iterator.hasNext();)
            {
                PdfBookmarkItem item = (PdfBookmarkItem)iterator.next();
                // toggleSelected flips the state, so it is called only on selected rows to clear
                // them.
                if(item.isSelected())
                    item.toggleSelected();
            }

        }
    }

    public void setViewMode(int mode)
    {
        viewMode = mode;
        notifyDataSetChanged();
    }

    public int getCheckedCount()
    {
        if(bookmarks != null)
        {
            int count = 0;
            for(int i = 0; i < bookmarks.size(); i++)
                if(((PdfBookmarkItem)bookmarks.get(i)).isSelected())
                    count++;

            return count;
        } else
        {
            return 0;
        }
    }

    public void toggleItem(int position)
    {
        if(bookmarks == null)
            return;
        // Positions past the last row are ignored.
        if(bookmarks.size() - 1 >= position)
            getBookmark(position).toggleSelected();
    }

    public void deleteChecked()
    {
        int checkCount = getCheckedCount();
        int idx = 0;
        if(bookmarks != null)
        {
            // The loop stops once it has seen the counted number of selected rows: with rows 1 and
            // 3 selected, checkCount is 2 and idx runs from 0 to 3.
            for(int i = 0; i < checkCount;)
            {
                if(((PdfBookmarkItem)bookmarks.get(idx)).isSelected())
                {
                    EvInterface.getInterface().IPDFBmkCmd(5, ((PdfBookmarkItem)bookmarks.get(idx)).getItemId(), null, 0L);
                    i++;
                }
                idx++;
            }

            // Every row is dropped afterwards, not just the deleted ones, so the caller has to
            // reload the list from the engine.
            clearItems();
        }
    }

    @Override
    public int getCount()
    {
        return bookmarks.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getBookmark(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so they change when rows are inserted or removed.
        return (long)position;
    }

    @Override
    public View getView(int i, View view, ViewGroup vg)
    {
        BookmarkViewHolder holder;
        // New rows are inflated once and their child views cached in a holder tag; recycled rows
        // reuse the holder, so every field below is reset on each bind.
        if(view == null)
        {
            view = inflater.inflate(itemLayout, null);
            holder = new BookmarkViewHolder();
            holder.rowLayout = (LinearLayout)view.findViewById(ViewIds.bookmark_item_row);
            holder.iconView = (ImageView)view.findViewById(ViewIds.bookmark_item_expand);
            holder.titleView = (TextView)view.findViewById(ViewIds.bookmark_item_title);
            holder.arrowView = (ImageView)view.findViewById(ViewIds.bookmark_item_arrow);
            holder.checkBox = (CheckBox)view.findViewById(ViewIds.bookmark_item_check);
            holder.contentLayout = (LinearLayout)view.findViewById(ViewIds.bookmark_item_content);
            view.setTag(holder);
        } else
        {
            holder = (BookmarkViewHolder)view.getTag();
        }
        PdfBookmarkItem data = (PdfBookmarkItem)bookmarks.get(i);
        holder.iconView.setVisibility(View.VISIBLE);
        if(data.hasKids() && !data.isExpanded())
            holder.iconView.setImageResource(DrawableIds.ic_bookmark_collapsed);
        else
        if(data.hasKids() && data.isExpanded())
            holder.iconView.setImageResource(DrawableIds.ic_bookmark_expanded);
        else
        if(!data.hasKids())
        {
            holder.iconView.setImageResource(DrawableIds.ic_bookmark_collapsed);
            // INVISIBLE keeps the icon's space in the row, unlike GONE.
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        int nLevel = data.getLevel();
        // Indent grows by 30 pixels per level, starting at 30 for level 0; level 2 gets 90.
        holder.rowLayout.setPadding(30 * (nLevel + 1), holder.rowLayout.getPaddingTop(), 0, holder.rowLayout.getPaddingBottom());
        holder.titleView.setText(data.getTitle());
        // A new listener bound to this row's bookmark is set on every bind, because the view may
        // have shown another row before.
        holder.iconView.setOnClickListener(new BookmarkItemClickListener(this, data));
        holder.checkBox.setChecked(data.isSelected());
        if(viewMode == 1)
        {
            // Edit controls appear only when the engine allows both adding notes and saving; that
            // path returns early with the content area hidden.
            boolean bEdittable = EvInterface.getInterface().IIsPDFAddnoteAble() && EvInterface.getInterface().IIsPDFSaveAble();
            if(bEdittable)
            {
                holder.titleView.setEnabled(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
                return view;
            } else
            {
                holder.titleView.setEnabled(false);
                holder.checkBox.setVisibility(View.GONE);
            }
        } else
        {
            holder.titleView.setEnabled(true);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // In modes other than 1, the checkbox shows the row's mark and the title is enabled.
        holder.arrowView.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        return view;
    }

    public int onDelete()
    {
        // Removes only the local row at the stored position and returns that position; out of
        // range it returns -1 and changes nothing, and no engine command is sent.
        if(deletePosition >= 0 && deletePosition < bookmarks.size())
        {
            int retVal = deletePosition;
            bookmarks.remove(retVal);
            return deletePosition;
        }
        else
          return -1;
    }
}
