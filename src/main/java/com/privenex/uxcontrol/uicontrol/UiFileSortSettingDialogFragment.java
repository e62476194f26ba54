/*
 * Dialog that lets the user pick a sort type and direction. The constructor records the current
 * selection, and onActivityCreated builds the option list from the host activity class and
 * documentType, then wires the list and buttons. Tapping the selected type flips its direction,
 * and tapping another type selects it. Apply sends eUC_File_Sort with the type and direction to
 * the command listener. SortTypeAdapter renders sortOptions and marks the row matching
 * selectedSort with an order icon.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.filemanager.FmFavoriteFileListActivity;
import com.privenex.filemanager.formtype.FmDocumentTypeFileListActivity;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;

import java.util.ArrayList;

public class UiFileSortSettingDialogFragment extends DialogFragment implements OnClickListener, OnItemClickListener {

	/**
	 * Captured in onCreate; it chooses the option list and inflates the adapter's rows.
	 */
	Activity hostActivity = null;
	private View contentView = null;
	private ListView listView = null;
	private TextView titleText = null;
	private Button applyButton = null;
	private Button cancelButton = null;
	private CommandListener commandListener;
	private SortTypeAdapter adapter = null;
	/**
	 * Stays -1 unless the three-argument constructor is used; it is consulted only when the host
	 * is FmDocumentTypeFileListActivity.
	 */
	private int documentType = -1;
	
	/** 현재 선택된 옵션 */
	SortOption selectedSort = null;
	/**
	 * Entry order is display order; the adapter reads this list directly by position.
	 */
	ArrayList sortOptions = new ArrayList();

	public UiFileSortSettingDialogFragment(int sortType, boolean ascending)
	{
		// The initial selection is a separate SortOption that is not in sortOptions; its ascending
		// flag seeds the order icon.
		selectedSort = new SortOption(this, sortType, ascending);
	}
	
	public UiFileSortSettingDialogFragment(int sortType, boolean ascending, int documentType )
	{
		selectedSort = new SortOption(this, sortType, ascending);
		this.documentType = documentType;
	}
	
	public final void setCommandListener( CommandListener commandListener )
	{
		this.commandListener = commandListener;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		Dialog dialog = getDialog();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Fixed width from a dimension resource, height wraps content.
		dialog.getWindow().setLayout( getResources().getDimensionPixelSize(DimenRes.sortDialogWidth), WindowManager.LayoutParams.WRAP_CONTENT);
		
		titleText = (TextView) contentView.findViewById( ViewIds.sortTitle);
		
		listView = (ListView) contentView.findViewById( ViewIds.sortList);
		listView.setDivider( null );
		listView.setDividerHeight( 0 );
		
		// Favorites get five options, document-type lists with documentType 8, 4 or 3 get three,
		// and others get four. Every entry starts ascending; only selectedSort carries the
		// direction actually in effect.
		if( hostActivity instanceof FmFavoriteFileListActivity )
		{
			sortOptions.add( new SortOption(this, 4, true));
			sortOptions.add( new SortOption(this, 0, true));
			sortOptions.add( new SortOption(this, 2, true));
			sortOptions.add( new SortOption(this, 1, true));
			sortOptions.add( new SortOption(this, 3, true));
		}
		else if( hostActivity instanceof FmDocumentTypeFileListActivity && 
				(documentType == 8 || documentType == 4  || documentType == 3 ) )
		{
			sortOptions.add( new SortOption(this, 0, true));
			sortOptions.add( new SortOption(this, 2, true));
			sortOptions.add( new SortOption(this, 1, true));
		}
		else
		{
			sortOptions.add( new SortOption(this, 0, true));
			sortOptions.add( new SortOption(this, 2, true));
			sortOptions.add( new SortOption(this, 1, true));
			sortOptions.add( new SortOption(this, 3, true));
		}
		
		adapter = new SortTypeAdapter(this);
		listView.setAdapter(	adapter);
		listView.setOnItemClickListener(this);
		
		applyButton = (Button) contentView.findViewById( ViewIds.sortApplyButton );
		cancelButton = (Button) contentView.findViewById( ViewIds.sortCancelButton );
		applyButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		// Only the apply button sends a command, and commandListener must be set by then; either
		// button dismisses the dialog.
		if( v.getId() == ViewIds.sortApplyButton )
			commandListener.onCommand(null, UiCommand.eUC_File_Sort, selectedSort.sortType, selectedSort.ascending);
		
		onDismiss( getDialog() );
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		hostActivity = getActivity();
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with no parent; onActivityCreated looks up the child views through contentView.
		contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.fileSortSettingDialog, null);
		return contentView;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int location, long id)
	{
		// Types are matched by value, so the first tap can hit the constructor's option. Same type
		// toggles ascending, e.g. type 0 ascending becomes descending. A different type makes that
		// list entry itself the selection, ascending as created, so later toggles change the entry
		// in sortOptions.
		if(selectedSort.sortType == ((SortOption) sortOptions.get(location)).sortType)
		{
			if(selectedSort.ascending)
				selectedSort.ascending = false;
			else
				selectedSort.ascending = true;
		}
		else
		{
			selectedSort = ((SortOption) sortOptions.get(location));
		}
		
		// Redraws the rows so the order icon moves or flips.
		adapter.notifyDataSetChanged();
	}

	public static class SortTypeAdapter extends BaseAdapter
	{
		final UiFileSortSettingDialogFragment fragment;

		public SortTypeAdapter( UiFileSortSettingDialogFragment fragment )
		{
			super();
			this.fragment = fragment;
		}

		@Override
		public int getCount()
		{
			return fragment.sortOptions.size();
		}

		@Override
		public Object getItem(int position)
		{
			return fragment.sortOptions.get( position );
		}

		@Override
		public long getItemId(int arg0)
		{
			// Rows have no stable ids; every position returns 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled row when given one; otherwise it inflates with the host activity.
			if(convertView == null)
				convertView = LayoutInflater.from(fragment.hostActivity).inflate(LayoutIds.sortTypeListItem, parent, false);

			TextView 	sortNameText 	= (TextView) convertView.findViewById(ViewIds.sortTypeName);
			ImageView 	sortOrderIcon 	= (ImageView) convertView.findViewById(ViewIds.sortOrderIcon);

			SortOption sortOption = (SortOption)fragment.sortOptions.get(position); 
			sortNameText.setText(sortOption.sortNameRes);

			// The icon appears only on the row whose type equals selectedSort's type, showing
			// ascending or descending; other rows hide it.
			if( fragment.selectedSort.sortType == sortOption.sortType)
			{
				if( fragment.selectedSort.ascending)
					sortOrderIcon.setImageResource(DrawableIds.sortAscending);
				else
					sortOrderIcon.setImageResource(DrawableIds.sortDescending);

				sortOrderIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				sortOrderIcon.setVisibility(View.GONE);
			}

			return convertView;
		}
	}
}
