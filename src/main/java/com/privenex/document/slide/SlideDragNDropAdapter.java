/*
 * Holds the ordered slide thumbnail states and a selected index, and builds a fresh row view for
 * each position in one of two layouts chosen by setSimpleLayout. Callers change the list through
 * move, insert and remove methods, most of which call notifyDataSetChanged so the attached list
 * redraws; addItem, updateItem and updateItemState change data without notifying. A single spare
 * instance is pooled: obtain hands out the pooled adapter or a new one, and recycle puts one back.
 * setLayout must run before getView, since getView reads the layout resource and the resourceIds
 * array.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the slide thumbnail strip. It keeps SlideDragState items in display order and one
 * selected index. Apart from clearItemsIfAlive, changes do not check that the index stays in
 * range.
 */
public final class SlideDragNDropAdapter extends BaseAdapter {

	private final String logTag = "SlideDragNDropAdapter";
	private Context context = null;
	private LayoutInflater inflater = null;  // 인플레터
	private int itemLayoutRes = 0;          // 아이템의 레이아웃
	/**
	 * View ids read by getView in a fixed order: four for the simple layout (container, thumbnail,
	 * label, selected icon) and five for the other (drag layout, content layout, expand icon,
	 * collapse icon, label).
	 */
	private int [] resourceIds = null;
	private int layoutMode = 0;		        // 레이아웃의 모드
	/**
	 * Holds SlideDragState objects in display order; the index in this list is the adapter
	 * position.
	 */
	private List items = new ArrayList();
	/**
	 * Can become -1 when the last remaining item is removed.
	 */
	private int selectedPosition = 0;      // 선택된 위치
	private boolean highlight = true;	    // 아이템 배경 하이라이트 여부
	/**
	 * In refreshItemFlag a true checkPosition result clears the scrolling flag, while in getView a
	 * true result sets it.
	 */
	private SlideAnimationState stateChecker = new SlideAnimationState();     // 위치 검사용 인스턴스
	private boolean simpleLayout = true;
	private boolean altBackground = true;

    private SlideDragNDropAdapter() {
        ;
    }

    /**
     * One-slot pool: at most one spare adapter is held, and a second recycle replaces the first.
     */
    private static SlideDragNDropAdapter sPool = null;
    /**
     * A reused adapter keeps its items, selection and layout settings from earlier use; only the
     * context and inflater are replaced.
     */
    public static SlideDragNDropAdapter obtain(Context context) {
        SlideDragNDropAdapter adapter;

        if (sPool == null) {
            adapter = new SlideDragNDropAdapter();
        } else {
            adapter = sPool;
            sPool = null;

        }
        adapter.context = context;
        adapter.inflater = LayoutInflater.from(context);
        return adapter;
    }

    public static void recycle(SlideDragNDropAdapter instance) {
        sPool = instance;
    }

	public final int getSelectedPosition() {
	     return selectedPosition;
	}
	
	/**
	 * Returns null rather than throwing for any index outside 0..size-1, which the update and
	 * getter methods rely on to ignore bad positions.
	 */
	public final SlideDragState getItemData(int position) {
	    if( position < 0 || position >= items.size() )
	        return null;
		return (SlideDragState) items.get(position);
	}
	
	/**
	 * 아이템을 옮기고 옮긴 위치를 선택하는 메소드
	 */
	public final void moveItem(int from, int to) {
	    // The target index is counted in the list after removal: with five items, moveItem(1, 3)
	    // removes index 1, leaving four, then inserts so the item ends at index 3. The moved item
	    // becomes the selection.
	    SlideDragState item = getItemData(from);
        items.remove(from);
        items.add(to, item);
        selectedPosition = to;
        this.notifyDataSetChanged();
        DebugLog.trace();
	}

    /**
     * 패널 썸네일 레이아웃을 지정하는 메소드
     * @param layoutMode 레이아웃 모드
     */
    public final void setLayout(int layoutMode , int layoutResourceId, int [] resourceIds) {
        // Only stores the values; rows already built keep their old layout until the next redraw.
        this.layoutMode = layoutMode;
        this.resourceIds = resourceIds;
        itemLayoutRes = layoutResourceId;
    }

    /**
     * drag & Drop 상태를 지정하는 메소드
     */
    public final void updateItem(int position, Boolean dragging, Bitmap bigIcon, boolean state) {
        // Changes the state without notifyDataSetChanged, so the list must be refreshed elsewhere
        // for the change to show.
        SlideDragState item = getItemData(position);
        if (item != null) {
            item.setDragging(dragging);
            item.setDragBitmap(bigIcon);
            item.setAnimating(state);
        }
    }

    /**
    *  아이템 선택 상태를 지정하는 메소드 ( movedMode인 경우 선택 위치가 바뀌면 갱신한다 )
    */
   public final void selectItem(int selectedPosition, boolean movedMode) {
       // With movedMode, a changed index triggers a redraw; without it, or when the index is
       // unchanged, the index is stored without redrawing.
       if(movedMode) {
           if(this.selectedPosition != selectedPosition) {
               this.selectedPosition = selectedPosition;
               notifyDataSetChanged();
               DebugLog.trace();
           }
       } 
       
       this.selectedPosition = selectedPosition;
   }

    /**
     * drag & drop 상태가 변했을 때 아이템 상태를 지정하는 메소드
     */
    public final void updateItemState(int position, boolean enabled, int dragPosition) {
        // The drag position is stored only while enabled; disabling keeps the last stored value.
        // The non-simple layout shows this stored position as its label.
        SlideDragState item = getItemData(position);
        if (item != null) {
            item.setEnabled(enabled);
            if (enabled)
                item.setPosition(dragPosition);
        }
    }

    /**
     * 패널 아이템을 추가하는 메소드
     */
	public final void addItem(SlideDragState e) {
	    // Appends without notifying the list.
	    items.add(e);
	}

	/**
     * 썸네일 레이아웃을 선택하는 메소드
     */
    public final void setSimpleLayout(boolean simpleLayout) {
        this.simpleLayout = simpleLayout;
    }
	
    /**
     * 지정한 위치의 아이템 이미지를 얻는 메소드
     */
    public final Bitmap getItemBitmap(int position) {
        SlideDragState item = getItemData(position);
        if (item == null)
            return null;
        
        return item.getDragBitmap();
    }
    
    public final void setAltBackground(boolean alt) {
        altBackground = alt;
    }
    
    public final boolean isHighlight() {
        return highlight;
    }

    /**
     * 선택한 아이템 다음에 슬라이드 아이템 삽입
     */
    public final void insertAfterSelected() {
        // Inserts directly after the selection but leaves selectedPosition on the old item. With
        // selection 2 the new item lands at index 3; with selection -1 it lands at index 0.
        items.add(selectedPosition + 1, new SlideDragState());
        this.notifyDataSetChanged();
        DebugLog.trace();
    }
    
    public final void insertItemAt(int position) {
        // Unlike insertAfterSelected, the new item becomes the selection.
        items.add(position, new SlideDragState());
        selectedPosition = position;
        this.notifyDataSetChanged();
        DebugLog.trace();
    }

    /**
     * 선택한 아이템 다음에 슬라이드 아이템 삽입
     */
    public final int insertAfterSelectedAndGetPosition() {
        //현재 선택된 아이템의 다음 위치에 삽입.
        items.add(selectedPosition + 1, new SlideDragState());
        this.notifyDataSetChanged();
        
        DebugLog.trace();
        // Returns the selected index, which is the item just before the newly inserted one.
        return selectedPosition;
    }

    /**
     * 지정한 위치의 아이템을 삭제하는 메소드
     */
	public final int removeItemAt(int removePosition) {
	    // Returns -1 with no change when the index is out of range; otherwise returns the removed
	    // index.
	    if( removePosition < 0 || removePosition >= items.size() )
	        return -1;
	    
	    //선택된 아이템을 현재 아이템 개수 밖으로 벗어낫다면, selectedPosition을 마지막 위치로 셋팅한다.
		items.remove(removePosition);
		
		// The selection moves when the last item was removed, or when it would fall past the end.
		// For example, with 5 items, removing 4 leaves 4 items and selection 3. Removing the only
		// item leaves -1.
		if  (removePosition >= items.size())
		    selectedPosition = removePosition - 1;
		else if (selectedPosition >= items.size())
		    selectedPosition = items.size() - 1;
		
        this.notifyDataSetChanged();
        DebugLog.trace();
        return removePosition;
	}
	
	/**
     * 선택한 아이템의 선택 표시를 토글 하는 메소드
     */
	public final int toggleSelectedItem() {
        // getItemData returns null for an out-of-range selection, so this expects selectedPosition
        // to point at an item.
        SlideDragState item = getItemData(selectedPosition);
	    
        // Flips the animating flag, which the simple layout shows as the selected icon.
        if( item.isAnimating() == false ) {
	        item.setAnimating(true);
	    } else {
            item.setAnimating(false);
	    }

        this.notifyDataSetChanged();
        DebugLog.trace();
        return selectedPosition;
	}

	/**
	 * 지정한 위치의 아이템 표시 상태를 갱신하는 메소드
	 */
	public final void refreshItemFlag(int position) {
        SlideDragState item = getItemData(position);
        if (item != null) {
            // The check is given position + 1. The list is redrawn even when the position is out
            // of range and nothing changed.
            if(stateChecker.checkPosition(position+1))
                item.setScrolling(false);
            else
                item.setScrolling(true);
        }

        this.notifyDataSetChanged();
        DebugLog.trace();
	}

    /**
     * 패널 아이템 전체를 삭제하는 메소드
     */
	public final void clearItems() {
       items.clear();
       this.notifyDataSetChanged();
	}
	
	// 액티비티가 종료 중이면 갱신하지 않는다.
	public final void clearItemsIfAlive() {
	    // Items are cleared even while the activity is finishing; only the redraw is skipped. The
	    // context must be an Activity.
	    items.clear();
	    
	    if( !((Activity)context).isFinishing() )
	    {
	        this.notifyDataSetChanged();
	        DebugLog.trace();
	    }
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemData(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when it moves.
		return position;
	}

    /**
     * 각각의 슬라이드를 구성하는 레이아웃을 반환하는 메소드.
     *
     * @param position 슬라이드의 위치
     * @param layout 재사용 뷰 (사용하지 않고 매번 새로 만든다)
     * @param parent Parent Layout
     *
     * @return view객체
     */
    @Override
    public final View getView(int position, View layout, ViewGroup parent) {
        SlideItemViewHolder v = null;                                  // 뷰 홀더
        // The recycled view is discarded and a new row is inflated on every call.
        layout = null;
        if (inflater != null) {
            
            try {
                layout = inflater.inflate(itemLayoutRes, null);
            } catch(Resources.NotFoundException e) {
                // A missing layout resource yields a null row.
                return layout;
            }
            
            // 뷰 홀더 생성
            v = new SlideItemViewHolder();
            if (simpleLayout) {
                v.container = (RelativeLayout) layout.findViewById(resourceIds[0]);
                v.thumbnail = (ImageView) layout.findViewById(resourceIds[1]);
                v.label = (TextView) layout.findViewById(resourceIds[2]);
                v.selectedIcon = (ImageView) layout.findViewById(resourceIds[3]);
                v.deleteIcon = (ImageView) layout.findViewById(ViewIds.slide_delete_icon);
            } else {
                v.dragLayout = (RelativeLayout) layout.findViewById(resourceIds[0]);
                v.contentLayout = (RelativeLayout) layout.findViewById(resourceIds[1]);
                v.expandIcon = (ImageView) layout.findViewById(resourceIds[2]);
                v.collapseIcon = (ImageView) layout.findViewById(resourceIds[3]);
                v.label = (TextView) layout.findViewById(resourceIds[4]);
                v.bottomBar = (LinearLayout) layout.findViewById(ViewIds.slide_bar);
                v.moreIcon = (ImageView) layout.findViewById(ViewIds.slide_more_icon);
            }
            
            
            // The holder is stored as the tag, but within this class it is read back only in this
            // same call.
            layout.setTag(v);
            v = (SlideItemViewHolder) layout.getTag();
            SlideDragState item = (SlideDragState) getItemData(position);
            if (simpleLayout) {
                // Only the selected row gets the selected background, picked by orientation and by
                // altBackground.
                if (position == selectedPosition) {
                    // 선택된 아이템은 선택 배경을 표시한다.
                    if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            if (altBackground)
                                v.container.setBackgroundResource(DrawableIds.thumb_portrait_selected_alt);
                            else
                                v.container.setBackgroundResource(DrawableIds.thumb_portrait_selected);
                    } else {
                            if (altBackground)
                                v.container.setBackgroundResource(DrawableIds.thumb_landscape_selected_alt);
                            else
                                v.container.setBackgroundResource(DrawableIds.thumb_landscape_selected);
                    }                   
                    // Marks that the selected row has been drawn; isHighlight reports this flag.
                    highlight = true; // 하이라이트중이다!
                } else {
                    // 선택되지 않은 아이템은 기본 배경을 표시한다.
                    if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (altBackground)
                            v.container.setBackgroundResource(DrawableIds.thumb_portrait_normal_alt);
                        else
                            v.container.setBackgroundResource(DrawableIds.thumb_portrait_normal);
                    } else {
                        if (altBackground)
                            v.container.setBackgroundResource(DrawableIds.thumb_landscape_normal_alt);
                        else
                            v.container.setBackgroundResource(DrawableIds.thumb_landscape_normal);
                    }                   
                }
                
                // Labels are one-based: position 0 shows 1.
                v.label.setText(Integer.toString(position + 1));
                if (item != null) {
                    v.thumbnail.setImageBitmap(item.getDragBitmap());
                    v.selectedIcon.setVisibility(item.isAnimating() ? View.VISIBLE : View.INVISIBLE);
                }
                
                // Gaps between thumbnails, converted from dip to pixels for this screen.
                int paddingWidth = DisplayUtil.dipToPixel(context , 4.83f);
                int paddingHeight = DisplayUtil.dipToPixel(context , 5.16f);
         
                // 첫번째 아이템과 나머지 아이템들의 마진이 다름.. 
                // 포트레이트, 랜드스케이프 두가지 모두 처리. 
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.container.getLayoutParams();
                // The first thumbnail gets no leading gap; the others get a gap on the left in
                // portrait or on top in landscape.
                if (position == 0) {
                    if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        layoutParams.leftMargin = 0;
                    }else {
                        layoutParams.topMargin = 0;
                    }
                } else {
                    if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        layoutParams.leftMargin = paddingWidth;
                    } else {
                        layoutParams.topMargin = paddingHeight;
                    }
                }
                // 설정한 마진값을 적용.
                v.container.setLayoutParams(layoutParams);
                
                // 삭제 아이콘 표시 여부
                if (item != null) {
                    // Here a true checkPosition result sets the scrolling flag, and that flag then
                    // decides the delete icon; GONE frees the icon's space when hidden.
                    if(stateChecker.checkPosition(position+1))
                        item.setScrolling(true);
                    else
                        item.setScrolling(false);
                    
                    if( item.isScrolling() )
                        v.deleteIcon.setVisibility(View.VISIBLE);
                    else
                        v.deleteIcon.setVisibility(View.GONE);                    
                }

            } else {
                // Enabled items show the drag layout and hide the content layout, disabled ones
                // the reverse; the backgrounds below go to the drag layout when enabled and to the
                // bottom bar otherwise.
                if( item.isEnabled() ) {
                    v.dragLayout.setVisibility(View.VISIBLE);
                    v.contentLayout.setVisibility(View.GONE);
                } else {
                    v.dragLayout.setVisibility(View.GONE);
                    v.contentLayout.setVisibility(View.VISIBLE);
                }
                // The last row hides its more icon; INVISIBLE keeps the icon's space.
                if(position + 1 == getCount()) {
                    v.moreIcon.setVisibility(View.INVISIBLE);
                }

                if (position == selectedPosition) {
                    // 선택된 아이템은 선택 배경을 표시한다.
                    if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (item.isEnabled()) {
                            if (altBackground)
                                v.dragLayout.setBackgroundResource(DrawableIds.thumb_portrait_selected_alt);
                            else
                                v.dragLayout.setBackgroundResource(DrawableIds.thumb_portrait_selected);
                        } else {
                            if (altBackground)
                                v.bottomBar.setBackgroundResource(DrawableIds.bar_portrait_selected_alt);
                            else
                                v.bottomBar.setBackgroundResource(DrawableIds.bar_portrait_selected);
                        }
                    } else {
                        if (item.isEnabled()) {
                            if (altBackground)
                                v.dragLayout.setBackgroundResource(DrawableIds.thumb_landscape_selected_alt);
                            else
                                v.dragLayout.setBackgroundResource(DrawableIds.thumb_landscape_selected);
                        } else {
                            if (altBackground)
                                v.bottomBar.setBackgroundResource(DrawableIds.bar_landscape_selected_alt);
                            else
                                v.bottomBar.setBackgroundResource(DrawableIds.bar_landscape_selected);
                        }
                    }

                    highlight = true; // 하이라이트중이다!
                } else {
                    // 선택되지 않은 아이템은 기본 배경을 표시한다.
                    if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (item.isEnabled()) {
                            if (altBackground)
                                v.dragLayout.setBackgroundResource(DrawableIds.thumb_portrait_normal_alt);
                            else
                                v.dragLayout.setBackgroundResource(DrawableIds.thumb_portrait_normal);
                        } else {
                            if (altBackground)
                                v.bottomBar.setBackgroundResource(DrawableIds.bar_portrait_normal_alt);
                            else
                                v.bottomBar.setBackgroundResource(DrawableIds.bar_portrait_normal);
                        }
                    } else {
                        if (item.isEnabled()) {
                            if (altBackground)
                                v.dragLayout.setBackgroundResource(DrawableIds.thumb_landscape_normal_alt);
                            else
                                v.dragLayout.setBackgroundResource(DrawableIds.thumb_landscape_normal);
                        } else {
                            if (altBackground)
                                v.bottomBar.setBackgroundResource(DrawableIds.bar_landscape_normal_alt);
                            else
                                v.bottomBar.setBackgroundResource(DrawableIds.bar_landscape_normal);
                        }
                    }
                }

                if (item != null) {
                    if( item.isEnabled() ) {
                        v.expandIcon.setImageBitmap(item.getDragBitmap());
                        // Shows the position stored by updateItemState rather than the adapter
                        // index.
                        v.label.setText(Integer.toString(item.getPosition()));
                    } else {
                        v.collapseIcon.setImageBitmap(item.getDragBitmap());
                    }
                }
            }
        }
        return layout;
    }
    
    public final void clearDragging() {
        if (items == null)
            return;

        // Clears only the dragging flag on every item, without notifying the list.
        for (Iterator i = items.iterator(); i.hasNext();) {
            SlideDragState item = (SlideDragState) i.next();
            item.setDragging(false);
        }
    }
/*
 *  선택된 아이템을 삭제하는 메소드
 */
    public final int onDelete() {
        // Deletes the selected item. The selection moves back one only when the removed item was
        // last; otherwise the next item slides into the same index. Removing the only item leaves
        // selection -1.
        if( selectedPosition < 0 || selectedPosition >= items.size() )
            return -1;
        
        int removePosition = selectedPosition;
        items.remove(removePosition);
        if  (removePosition >= items.size())
            // 선택 위치를 마지막 아이템으로 옮긴다.
            selectedPosition = removePosition - 1;
        
        this.notifyDataSetChanged();
        DebugLog.trace();
        return removePosition;
    }
}
