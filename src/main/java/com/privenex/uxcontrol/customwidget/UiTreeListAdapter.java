/*
 * Abstract base list adapter over tree nodes that also handles its rows' clicks. A click finds the
 * node at the position stored in the view's tag, toggles it if it has children, and refreshes the
 * list.
 */
package com.privenex.uxcontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public abstract class UiTreeListAdapter extends BaseAdapter implements View.OnClickListener
{
	private List nodes;
	private SlidingMarker listener;

	@Override
	public void onClick(View v)
	{
		// Views routed here must carry an Integer position tag, or the cast fails.
		final int pos = (Integer) v.getTag();
		final TreeNode node = (TreeNode) nodes.get(pos);

		if (node.getChildCount() > 0)
			node.toggle();

		this.notifyDataSetChanged();

		int maxDepth = 0;

		for (TreeNode i : (List<TreeNode>)nodes)
		{
			if (maxDepth < i.getDepth())
				maxDepth = i.getDepth();
		}

		if (node.isExpanded())
		{
		}

		if (listener != null)
		{
		}
	}

	public static class Expander extends ImageView implements ResourceIdHolder
	{
		private boolean expanded;
		private boolean selected;

		public Expander(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public int[] onCreateDrawableState(int extraSpace) {
			// Two extra slots are reserved, and expanded takes priority: a node that is both
			// expanded and selected merges only idsSecond.
			final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

			if ( expanded )
				mergeDrawableStates(drawableState, idsSecond);
			else if (selected)
				mergeDrawableStates(drawableState, idsFirst);

			return drawableState;
		}
	}

}
