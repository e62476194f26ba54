package com.privenex.document.pdf;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF Annotation List View Class
 */
public class PdfAnnotListView extends ScrollView {
	
	Activity activity = null;
	private LinearLayout listContainer = null;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public PdfAnnotListView(Context context) {
		super(context);
	}
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public PdfAnnotListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Get Checked Item Count
	 * 
	 * @return int
	 *
	 * PdfAnnotListView에서 CheckBox가 체크된 아이템의 개수를 구한다.
	 *
	 */
	public final int getCheckedCount() {
		int num = 0;
		// Every child of listContainer is cast to PdfAnnotListItemView, so nothing else may be
		// added to it.
		if (listContainer == null)
			return num;
		for (int i=0, sz=listContainer.getChildCount(); i<sz; i++)
			num += (((PdfAnnotListItemView)listContainer.getChildAt(i)).getCheckBox().isChecked() ? 1 : 0);
		return num;
	}
	
	/**
	 * Load Annotation Items
	 * 
	 * @return int
	 *
	 * 해당 PDF에 대한 Annotation item을 item count만큼 불러와 화면에
	 * 표시한다.
	 *
	 */
	public final int loadItems( int nItemCount )
	{
		// A ScrollView accepts only one direct child, so the old container is dropped before a new
		// one is added.
		if ( getChildCount() > 0 ) removeAllViews();
		listContainer = new LinearLayout(getContext());
		listContainer.setOrientation(LinearLayout.VERTICAL);
		
		// One item object is filled for each index and reused. This is safe only because each row
		// copies what it keeps in storeItem.
		EV.PDF_ANNOT_ITEM item = EvInterface.getInterface().EV().getPdfAnnotationListItem();
		for ( int i=0;  i<nItemCount; i++ )
		{
			EvInterface.getInterface().IGetPDFAnnotationListItem(i, item);
			if( item != null ) {
				// Rows get the activity set by attachActivity; loading before attaching leaves it
				// null.
				PdfAnnotListItemView listItem = PdfAnnotListItemView.create(getContext(), LayoutIds.pdf_annot_list_item, item, activity);
				listItem.setVisibility(View.VISIBLE);
				listContainer.addView(listItem);
			}
		}
		addView(listContainer);
		
		// Returns the requested count, not the number of rows actually added.
		return nItemCount;
	}
	
	/**
	 * Set CheckBoxes Visibility
	 * 
	 * @param flag - true or false
	 *
	 * CheckBox를 표시하거나 감추는 Method이다. 호출할 때마다 모든 체크 상태가
	 * 해제됨을 주의한다.
	 *
	 */
	public final void setCheckBoxesVisible(boolean flag) {
		int i, sz;
		if (listContainer == null)
			return;
		sz = listContainer.getChildCount();
		int visible = flag ? View.VISIBLE : View.GONE;
		for (i=0; i<sz; i++) {
			((PdfAnnotListItemView)listContainer.getChildAt(i)).getCheckBox().setVisibility(visible);
			((PdfAnnotListItemView)listContainer.getChildAt(i)).getCheckBox().setChecked(false);
		}
	}
	
	/**
	 * Attach Activity
	 * 
	 * @param activity
	 *
	 * Activity를 설정하고 비어 있는 목록 컨테이너를 새로 구성한다.
	 *
	 */
	public final boolean attachActivity(Activity activity) {
		this.activity = activity;
		if (getChildCount() > 0)
			removeAllViews();
		listContainer = new LinearLayout(getContext());
		listContainer.setOrientation(LinearLayout.VERTICAL);
		
		addView(listContainer);
		return true;
	}
	
	/**
	 * Remove Checked Annotations
	 *
	 * Annotation item List에서 checked 된 항목들을 삭제한다.
	 *
	 */
	public final void removeCheckedAnnotations() {
		int sz;
		List<Integer> items = new ArrayList<Integer>();
		if (listContainer != null) {
			sz = listContainer.getChildCount();
			// Each checked row is rebuilt from its stored copy and pushed onto the stack before
			// the engine removes it. The data stays available after removal.
			for (int i=0; i<sz; i++) {
				PdfAnnotListItemView view = (PdfAnnotListItemView)listContainer.getChildAt(i);
				if (view.getCheckBox().isChecked()) {
					EV.PDF_ANNOT_ITEM buildItem = view.buildAnnotItem();
					PdfAnnotItemStack.getInstance().push(buildItem);
					
					items.add(buildItem.AnnotItem);
				}
			}
			
			int[] itemArray = new int[items.size()];
			for (int i=0, iz = itemArray.length; i<iz; i++) {
				itemArray[i] = items.get(i);
			}
			
			// Called even when nothing is checked, with an empty array. The rows themselves are
			// not removed from the view here.
			EvInterface.getInterface().IRemovePDFAnnotations(itemArray, itemArray.length);
		}
	}
	
	/**
	 * Get Number of Items
	 * 
	 * @return int
	 *
	 * Annotation의 전체 Item 개수를 반환한다.
	 *
	 */
	public final int getItemCount() {
		return listContainer.getChildCount();
	}
	
	/**
	 * Toggle Checked
	 *
	 * 선택되지 않은 항목이 하나라도 있으면 모든 항목을 선택하고, 그렇지 않으면
	 * 모든 항목을 선택 해제한다.
	 *
	 */
	public final void toggleAllChecked() {
		boolean checkFlag = false;
		// look for an unchecked item.
		if (listContainer != null) {
			int sz = listContainer.getChildCount();
			for (int i=0; i<sz; i++) {
				if (!((PdfAnnotListItemView)listContainer.getChildAt(i)).getCheckBox().isChecked()) {
					checkFlag = true; // switch to checked mode
					break;
				}
			}
			for (int i=0; i<sz; i++)
				((PdfAnnotListItemView)listContainer.getChildAt(i)).getCheckBox().setChecked(checkFlag);
		}
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Consuming up/down stops the ScrollView from scrolling or moving focus on these keys.
			switch (keycode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				return true;
			}
		}
		return super.onKeyDown(keycode, event);
	}
}
