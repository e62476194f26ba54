/*
 * Wraps a ListAdapter of SelectableFileItem rows and shows items whose directory flag is set as
 * section header rows with their own view type; every other row is drawn by the wrapped adapter.
 * rebuildSections records which positions are headers and their paths. It inserts no extra rows,
 * so each position maps to the same wrapped position. Header rows are bound here, and their clicks
 * and keys go to the listeners set through setItemClickListener and setButtonClickListener.
 * Observers registered on this adapter are attached to the wrapped adapter itself.
 */
package com.privenex.filemanager.formtype;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UiSectionHeaderAdapter extends BaseAdapter implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so the kind-to-icon table is shared by all instances; getView fills it each time it
	 * binds a header.
	 */
	private static final SparseIntArray typeIcons = new SparseIntArray();
	private final ListAdapter wrappedAdapter;
	private final DataSetObserver dataSetObserver = new AdapterChangeObserver(this);
	private final Map sectionHeaders = new LinkedHashMap();// (key, value) -> (position, path)
	private final Map positionMap = new LinkedHashMap();// (key, value) -> (position, wrappedPosition)
	/**
	 * Keeps one entry per header view, replaced with the latest text each time that view is bound.
	 */
	private final Map headerTexts = new HashMap();// (key, value) -> (section_header_view, path)
	private AdapterView.OnItemClickListener itemClickListener;
	private View.OnClickListener buttonClickListener;
	private boolean showButtons = true;
	private int viewTypeCount;
	protected final LayoutInflater	inflater;
	protected FormTypeListPresenter host;

	public UiSectionHeaderAdapter(LayoutInflater inflater, ListAdapter adapter, FormTypeListPresenter host) {
		wrappedAdapter = adapter;
		this.inflater = inflater;
		this.host = host;
		// Register DataSetObserver in ListAdapter
		wrappedAdapter.registerDataSetObserver(dataSetObserver);
		// Creating sectionHeaders mapping. (position, path) & (position, wrapped position)
		rebuildSections();
	}

	synchronized final void rebuildSections() {
		sectionHeaders.clear();
		positionMap.clear();
		// One more than the wrapped adapter's type count. If it has types 0 and 1, viewTypeCount
		// is 3 and headers use type 2.
		viewTypeCount = wrappedAdapter.getViewTypeCount() + 1;
		int count = wrappedAdapter.getCount();
		int position = 0;
		int wrappedPosition = 0;
		// For items [directory A, file, file] this gives sectionHeaders {0: A's path} and
		// positionMap {0:0, 1:1, 2:2}. Both counters always advance together.
		while (wrappedPosition < count) {
			SelectableFileItem item = (SelectableFileItem) wrappedAdapter.getItem(wrappedPosition);
			if (item.directory) {
				sectionHeaders.put(Integer.valueOf(position), item.path);
			}
			positionMap.put(Integer.valueOf(position), Integer.valueOf(wrappedPosition));
			position++;
			wrappedPosition++;
		}
	}

	private synchronized void putHeaderText(String sectionText, View view) {
		if (headerTexts.containsKey(view)) {
			headerTexts.remove(view);
		}
		headerTexts.put(view, sectionText);
	}

	/**
	 * Indexes the wrapped adapter directly, which works because every position equals its wrapped
	 * position.
	 */
	private synchronized boolean isSectionHeader(int position) {
		SelectableFileItem item = (SelectableFileItem) wrappedAdapter.getItem(position);
		return item.directory;
	}

	private Integer getWrappedPosition(int position) {
		return (Integer) positionMap.get(Integer.valueOf(position));
	}

	public final void setButtonClickListener(View.OnClickListener listener) {
		buttonClickListener = listener;
	}

	public final void setItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public final void setShowButtons(boolean showBtn) {
		showButtons = showBtn;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrappedAdapter.areAllItemsEnabled();
	}

	@Override
	public synchronized int getCount() {
		// Counts the positions from the last rebuild, so it can differ from the wrapped count
		// until rebuildSections runs again.
		return positionMap.size();
	}

	@Override
	public synchronized Object getItem(int position) {
		Object result;
		if (isSectionHeader(position)) {
			result = sectionHeaders.get(Integer.valueOf(position));

		} else {

			int wrapped = getWrappedPosition(position).intValue();
			result = wrappedAdapter.getItem(wrapped);
		}
		return result;
	}

	@Override
	public long getItemId(int position) {
		// Positions past the wrapped count get id 0. Headers use the hash of their path, and other
		// rows use the wrapped id.
		if (wrappedAdapter.getCount() <= position) {
			return 0L;
		}
		return isSectionHeader(position) ? ((String) sectionHeaders.get(Integer.valueOf(position))).hashCode() : wrappedAdapter.getItemId(((Integer) getWrappedPosition(position)).intValue());
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? viewTypeCount - 1 : wrappedAdapter.getItemViewType(((Integer) getWrappedPosition(position)).intValue());
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View finalView;
		if (isSectionHeader(position)) {
			String sectionText = (String) sectionHeaders.get(Integer.valueOf(position));
			if (view == null) {
				// getItemViewType gives headers their own type, so a recycled view passed here is
				// a header view and is reused as it is.
				view = inflater.inflate(LayoutIds.sectionHeader, null);
			}
			TextView viewTitle = (TextView) view.findViewById(ViewIds.sectionTitle);
			viewTitle.setText(sectionText);
			SelectableFileItem item = (SelectableFileItem) wrappedAdapter.getItem(position);
			ImageView check = (ImageView) view.findViewById(ViewIds.sectionCheck);
			ImageButton btn = (ImageButton) view.findViewById(ViewIds.sectionButton);
			// For pending items the check mark shows only when index is above 0, with the on or
			// off image set by selection. The button gets listeners only when showButtons is set.
			// Items that are not pending show the check mark and hide the button.
			if (item.pending) {
				if (item.index > 0) {
					check.setVisibility(View.VISIBLE);
					if (item.selected) {
						check.setImageResource(DrawableIds.checkOn);
					} else {
						check.setImageResource(DrawableIds.checkOff);
					}
				} else {
					check.setVisibility(View.INVISIBLE);
				}
				if (showButtons) {
					btn.setVisibility(View.VISIBLE);
					btn.setOnClickListener(this);
					btn.setOnKeyListener(this);
					// The button's tag is the item itself, not a position, so onClick and onKey
					// test for the button before reading an Integer tag.
					btn.setTag(item);
				} else {
					btn.setVisibility(View.GONE);
					btn.setOnClickListener(null);
					btn.setOnKeyListener(null);
					btn.setTag(item);
				}
			} else {
				check.setVisibility(View.VISIBLE);
				btn.setVisibility(View.GONE);
			}
			SelectableFileItem item2 = (SelectableFileItem) wrappedAdapter.getItem(position);
			ImageView typeIcon = (ImageView) view.findViewById(ViewIds.sectionTypeIcon);
			typeIcons.append(WebStorageCodes.NOT_SET, DrawableIds.typeIconNotSet);
			typeIcons.append(WebStorageCodes.STATUS_FAILED, DrawableIds.typeIconFailed);
			typeIcons.append(WebStorageCodes.STATUS_CANCELED, DrawableIds.typeIconCanceled);
			typeIcons.append(WebStorageCodes.STATUS_DENIED, DrawableIds.typeIconDenied);
			typeIcons.append(WebStorageCodes.STATUS_TIMEOUT, DrawableIds.typeIconTimeout);
			typeIcons.append(WebStorageCodes.STATUS_CONFLICT, DrawableIds.typeIconConflict);
			typeIcons.append(WebStorageCodes.STATUS_OFFLINE, DrawableIds.typeIconOffline);
			typeIcons.append(WebStorageCodes.STATUS_EXPIRED, DrawableIds.typeIconExpired);
			typeIcons.append(WebStorageCodes.STATUS_UNKNOWN, DrawableIds.typeIconUnknown);
			// SparseIntArray.get returns 0 for a kind that is missing from the table.
			typeIcon.setImageResource(typeIcons.get(item2.kind));

			SelectableFileItem item3 = (SelectableFileItem) wrappedAdapter.getItem(position);
			ProgressBar cacheSpinner = (ProgressBar) view.findViewById(ViewIds.sectionProgress);
			// The spinner shows only for items that are not pending and are cached.
			if (item3.pending || !item3.cached) {
				cacheSpinner.setVisibility(View.GONE);
			} else {
				cacheSpinner.setVisibility(View.VISIBLE);
			}
			putHeaderText(sectionText, view);
			view.setOnClickListener(this);
			// This Integer tag is what onClick and SectionHeaderKeyListener read as the header's
			// position.
			view.setTag(Integer.valueOf(position));
			view.setOnKeyListener(new SectionHeaderKeyListener(this));
			finalView = view;

		} else {
			// Other rows are drawn entirely by the wrapped adapter at the same index.
			finalView = wrappedAdapter.getView(((Integer) getWrappedPosition(position)).intValue(), view, parent);
		}
		return finalView;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public boolean hasStableIds() {
		return wrappedAdapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return wrappedAdapter.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are always reported as enabled, whatever the wrapped adapter says.
		return isSectionHeader(position) ? true : wrappedAdapter.isEnabled(((Integer) getWrappedPosition(position)).intValue());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.sectionButton) {
			if (buttonClickListener != null) {
				buttonClickListener.onClick(v);
			}
		} else if (itemClickListener != null) {
			// A header click reports its tag position, a null parent, and the view id in place of
			// a row id.
			itemClickListener.onItemClick(null, v, ((Integer) v.getTag()).intValue(), v.getId());
		}
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// Header rows are skipped here; the click listener that getView sets on them reports them
		// instead.
		if (!isSectionHeader(position)) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(adapterview, view, ((Integer) getWrappedPosition(position)).intValue(), id);
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// An Enter or space key-down is consumed even when no listener is set, so the
			// framework does not act on it further.
			if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SPACE) {
				if (v.getId() == ViewIds.sectionButton) {
					if (buttonClickListener != null) {
						buttonClickListener.onClick(v);
					}
				} else if (itemClickListener != null) {
					itemClickListener.onItemClick(null, v, ((Integer) v.getTag()).intValue(), v.getId());
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Registering on the wrapped adapter means observers are told about its data changes
		// directly.
		wrappedAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrappedAdapter.unregisterDataSetObserver(observer);
	}
}
