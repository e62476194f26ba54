/*
 * Keeps the displayed list of SlideAnimation items and builds one row per item from a layout and
 * six view ids supplied by configure. Check state lives on each item and is read and flipped
 * through the toggle helpers. The two engine-backed deletions call EvInterface.ISetAnimation for
 * each removed position on the current page, then refill the list from SlideApi in LIST mode.
 * moveItem, onDelete and refreshItem change only the local list, and only setViewMode calls
 * notifyDataSetChanged.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideViewMode;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List adapter over the current page's SlideAnimation entries; deletions go to the engine first,
 * and the list is then rebuilt from the engine.
 */
public final class SlideAnimationDragNDropAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private int[] viewIds;
	private int itemLayoutId = 0;
	/**
	 * Raw list holding SlideAnimation objects; getItemAt casts each entry.
	 */
	private List items = new ArrayList();
	/**
	 * Position removed by onDelete. It is set through setDeleteIndex and defaults to 0.
	 */
	private int pendingDeletePosition = 0;
    private EvInterface evInterface = null;
	private Context context = null;
	private Handler handler = null;
	/**
	 * A value of 1 shows the check icon and hides the content area in each row; any other value
	 * does the reverse.
	 */
	private int viewMode = 1;
	
	public SlideAnimationDragNDropAdapter( Context context )
	{
		this.context = context;
		inflater = LayoutInflater.from( context );
	}
	
	/**
	 * Must run before the first getView. viewIds is read at positions 0 to 5 as root layout,
	 * title, icon, subtitle, check icon and check box.
	 */
	public void configure( int itemLayoutId, int[] viewIds, Handler handler )
	{
		this.viewIds = viewIds;
		this.itemLayoutId = itemLayoutId;
		this.handler = handler;
	}

	public void addItem( SlideAnimation item )
	{
	    items.add( item );
	}
	
	/**
	 * The engine numbers animations from 1, so list index 2 is sent as 3. After the engine delete,
	 * the list is emptied and refilled with getModeIndex entries, fetched by getSlideEffect(1)
	 * through getSlideEffect(count).
	 */
	public void deleteItem(int index)
	{
		this.evInterface = EvInterface.getInterface();
		
		if (items != null) {
			
			this.removeAt(index);
	    	this.evInterface.ISetAnimation(1, EvInterface.getInterface().IGetConfig().nCurPage, index + 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
	    	
	    	// reload the list from the engine
	    	this.clear();
            int nTempCounter = SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0);
            for (int i = 0 ; i < nTempCounter ; i++) {
                this.addItem(new SlideAnimation(SlideApi.getInstance().getSlideEffect(i+1)));
            }
		}
	}
	public void deleteCheckedItems()
	{
		int cnt = countChecked();
    	this.evInterface = EvInterface.getInterface();
		if (items != null) {
			// a removal shifts the following items down, so the index only advances past unchecked items
			for (int i = 0, cntDel = 0; cntDel < cnt; ) {
				if (this.getItemAt(i).isToggled()) {
					this.removeAt(i);
			    	this.evInterface.ISetAnimation(1, EvInterface.getInterface().IGetConfig().nCurPage, i + 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
					cntDel++;
				} else {
					i++;
				}
			}
			// reload the list from the engine
			this.clear();
            int nTempCounter = SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0);
            for (int i = 0 ; i < nTempCounter ; i++) {
                this.addItem(new SlideAnimation(SlideApi.getInstance().getSlideEffect(i+1)));
            }
		}
	}
	
	/**
	 * Returns null for a position outside the list instead of throwing.
	 */
	public SlideAnimation getItemAt( int position )
	{
		return (0 <= position && position < items.size()) ? (SlideAnimation) items.get( position ) : null;
	}
	
	public void clear()
	{
	    items.clear();
	}

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getItemAt( position );
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	/**
	 * Rows are recycled through the holder stored as the view tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SlideAnimationListItemHolder holder;
		
		if( convertView == null )
		{
			convertView = inflater.inflate( itemLayoutId, null );
			holder = new SlideAnimationListItemHolder();
			holder.rootLayout = (LinearLayout) convertView.findViewById( viewIds[0] );
            holder.titleView = (TextView) convertView.findViewById( viewIds[1] );
            holder.iconView = (ImageView) convertView.findViewById( viewIds[2] );
            holder.subtitleView = (TextView) convertView.findViewById( viewIds[3] );
            holder.checkIconView = (ImageView) convertView.findViewById( viewIds[4] );
            holder.checkBox = (CheckBox) convertView.findViewById( viewIds[5] );
            holder.contentLayout = (LinearLayout) convertView.findViewById( ViewIds.animationRowContent );
            convertView.setTag( holder );
		}
		else
		{
			holder = (SlideAnimationListItemHolder) convertView.getTag();
		}

        SlideAnimation item = getItemAt( position );
        
        // A row is filled in only when the item's effect image id is nonzero; otherwise the view
        // is returned as inflated or as last bound.
        int effectId = item.getEffectImageId();
        if( effectId != 0 )
        {
            String effectName = context.getString(item.getEffectImageId());
        	holder.rootLayout.setBackgroundResource(DrawableIds.animationRowBackground);
        	holder.titleView.setText(String.valueOf(position + 1));
        	if (item.isDone()){
        		holder.titleView.setBackgroundResource(DrawableIds.animationNumberDone);
            }else {
            	holder.titleView.setBackgroundResource(DrawableIds.animationNumberNormal);
            }
        	holder.iconView.setImageResource(item.getEffectTextId());
        	holder.subtitleView.setText(effectName);
    		// The check icon's tag carries the row position, so a handler can recover which row
    		// the icon belongs to.
    		holder.checkIconView.setTag( Integer.valueOf( position ) );
    		holder.checkBox.setChecked(item.isToggled());
        	if (this.viewMode == 1){
    			holder.checkIconView.setVisibility(View.VISIBLE);
    			holder.contentLayout.setVisibility(View.GONE); 
    		}else {
    			holder.checkIconView.setVisibility(View.GONE);
    			holder.contentLayout.setVisibility(View.VISIBLE);
    		}
        	
        }
        
		return convertView;
	}
	
	/**
	 * nPageNum is 1-based, so 1 marks the first item done. A value out of range makes List.get
	 * throw.
	 */
	public void refreshItem( int nPageNum )
	{
		((SlideAnimation)items.get(nPageNum - 1)).markDone();
	}
	
	/**
	 * newIndex counts positions in the list after removal: moving 0 to 2 in [A, B, C] yields [B,
	 * C, A]. Only the local list changes.
	 */
	public void moveItem(int oldIndex, int newIndex)
	{
		SlideAnimation item = getItemAt(oldIndex);
		this.removeAt(oldIndex);
		items.add(newIndex, item);
	}
	private void removeAt( int position )
	{
		items.remove(position);
	}
	
	/**
	 * True for an empty list.
	 */
	public boolean isAllChecked()
	{
		if (items != null) {
			for ( Iterator iter = items.iterator(); iter.hasNext(); ) {
				if (!((SlideAnimation)iter.next()).isToggled()){
					return false;
				}
			}
		}
		
		return true;
	}
	
	public boolean isAnyChecked()
	{
		if (items != null) {
			for ( Iterator iter = items.iterator(); iter.hasNext(); ) {
				if (((SlideAnimation)iter.next()).isToggled()){
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Acts as select-all. If every item is already checked, or the list is empty, all are cleared;
	 * otherwise each unchecked item is checked.
	 */
	public void toggleUnchecked()
	{
		if (items != null) {
			boolean isAllSlected = true;
			for ( Iterator iter = items.iterator(); iter.hasNext(); ) {
				if (false == ( ( SlideAnimation )iter.next() ).isToggled() ) {
					isAllSlected = false;
					break;
				}
			}
			
			if (isAllSlected) {
				clearChecked();
			} else {
				for (Iterator iter = items.iterator(); iter.hasNext(); ) {
					SlideAnimation item = (SlideAnimation) iter.next();
					if (!item.isToggled()) {
						item.toggle();
					}
				}
			}
		}
	}
	
	
	public int countChecked()
	{
		int count = 0;
		if (items != null) {
			for (int i = 0; i < items.size(); ++i){
				if (this.getItemAt(i).isToggled()){
					count++;
				}
			}
		}
		
		return count;
	}
	
	/**
	 * An index past the end is ignored.
	 */
	public void toggleItemAt(int index)
	{
		if (items != null && items.size() - 1 >= index) {
			this.getItemAt(index).toggle();
		}
	}
	
	public void clearChecked()
	{
		if (items != null) {
			for (Iterator iter = items.iterator(); iter.hasNext(); ) {
				SlideAnimation item = (SlideAnimation) iter.next();
				if (item.isToggled()) {
					item.toggle();
				}
			}
		}
	}
	
	/**
	 * Removes only from the local list. Returns the removed position, or -1 when
	 * pendingDeletePosition is out of range.
	 */
	public int onDelete()
	{
		int deletedIndex = -1;
		if (0 <= pendingDeletePosition && pendingDeletePosition < items.size()) {
			this.removeAt(pendingDeletePosition);
			deletedIndex = pendingDeletePosition;
		}
		return deletedIndex;
	}
	
	public void setDeleteIndex(int index)
	{
		this.pendingDeletePosition = index;
	}
	
	/**
	 * Triggers a redraw so every row applies the new mode.
	 */
	public void setViewMode(int mode)
	{
		this.viewMode = mode;
		this.notifyDataSetChanged();
	}
}
