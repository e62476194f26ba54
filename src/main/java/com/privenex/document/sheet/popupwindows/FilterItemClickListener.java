package com.privenex.document.sheet.popupwindows;

import android.view.View;

/**
 * Toggles one filter entry, keeps slot 0, the All entry, consistent with the others, and then
 * updates the apply button.
 */
final class FilterItemClickListener implements View.OnClickListener
{
	final FilterListAdapter	adapter;
	private final int		position;

	FilterItemClickListener (FilterListAdapter adapter, int position )
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick( View view )
	{
		boolean bLastPos = false;

		if ( adapter.controller.selected[position] )
		{
			adapter.controller.selected[position] = false;
		}
		else
		{
			adapter.controller.selected[position] = true;
		}

		// bLastPos is true only for position 0, the All entry.
		if ( position == 0 )
			bLastPos = true;
		else
			bLastPos = false;

		// 사용자가 All 이외의 아이템을 변경시
		if ( bLastPos == false )
		{
			// All 이외의 아이템을 체크 또는 체크 해제 시의 상태를 체크
			boolean bAllSelected = true;
			// Only slots below count are checked. After show, the flag arrays hold exactly count
			// entries.
			for ( int i = 1; i < adapter.controller.count; i++ )
			{
				if ( adapter.controller.selected[i] == false )
				{
					bAllSelected = false;
					break;
				}
			}

			// 모든 아이템이 선택된 것이 아닌 경우에는 All 아이템 선택 해제
			if ( bAllSelected == false )
				adapter.controller.selected[0] = false;
			// 모든 아이템이 선택 된 경우에는 All 아이템 선택
			else
				adapter.controller.selected[0] = true;
		}
		// 사용자가 ALL 아이템을 변경시
		else
		{
			// 체크 하는 경우 각 모든 아이템 선택
			if ( adapter.controller.selected[0] )
			{
				// Toggling All sets or clears every live slot, including slot 0 itself.
				for ( int i = 0; i < adapter.controller.count; i++ )
					adapter.controller.selected[i] = true;
			}
			// 체크 해제 하는 경우 모든 아이템 선택 해제
			else if ( !adapter.controller.selected[0] )
			{
				for ( int i = 0; i < adapter.controller.count; i++ )
					adapter.controller.selected[i] = false;
			}
		}

		// 선택되어있는 아이템이 없을 시, apply 비활성화
		if ( adapter.controller.selected[0] == false )
		{
			// all stays true only when none of slots 1 onward is selected.
			boolean all = true;
			for ( int i = 1; i < adapter.controller.count; i++ )
			{
				if ( adapter.controller.selected[i] )
				{
					all = false;
					break;
				}
			}

			if ( all )
				adapter.controller.applyButton.setEnabled( false );
			else
				adapter.controller.applyButton.setEnabled( true );
		}
		else
			adapter.controller.applyButton.setEnabled( true );

		// Redraws the rows so every checkmark, including All's, matches the updated flags.
		this.adapter.notifyDataSetChanged();
	}
}
