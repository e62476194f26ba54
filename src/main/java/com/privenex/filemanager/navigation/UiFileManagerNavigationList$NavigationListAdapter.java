package com.privenex.filemanager.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.filemanager.WebStorageAccount;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.accessory.AccessoryActivity;
import com.privenex.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.uxcontrol.uicontrol.PopupMenuController;

import java.util.List;

/**
 * Shows the shared navigation list; every refresh also recomputes selection in the owner.
 */
public class UiFileManagerNavigationList$NavigationListAdapter extends BaseAdapter
{
	final UiFileManagerNavigationList owner;
	private Context context;
	private List items;
	PopupMenuController listener = null;

	public UiFileManagerNavigationList$NavigationListAdapter( final UiFileManagerNavigationList owner, final Context context, final List items )
	{
		super() ;

		this.owner = owner ;
		this.context = context;
		this.items = items;
	}

	public final boolean isInActionMode()
	{
		return (this.listener != null && this.listener.isShowing());
	}

	public final void exitActionMode()
	{
		if (this.listener != null)
			this.listener.dismiss();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(final int index)
	{
		return items.get(index);
	}

	@Override
	public long getItemId(final int index)
	{
		// Ids are positions, so they change when rows move.
		return index;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		WebStorageAccount item = (WebStorageAccount) getItem(position);
		View v = convertView;

		// Views are recycled, so every property set below is reset on each call.
		if (v == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(LayoutIds.navigationListItem, parent, false);
		}

		ImageView imageView = (ImageView) v.findViewById(ViewIds.itemIcon);
		TextView textView = (TextView) v.findViewById(ViewIds.itemName);

		View layout = v.findViewById(ViewIds.itemLayout);
		if (item.isSelected())
		{
			LinearLayout parentView = (LinearLayout) v.findViewById(ViewIds.itemLayout);

			// Posted to the owner's handler so it runs after getView returns.
			this.owner.handler.post(new LocationCheckRunnable(this, parentView));
		}

		CheckableLinearLayout checkableLayout = (CheckableLinearLayout) v.findViewById(ViewIds.itemLayout);
		checkableLayout.setSelected(item.isSelected());
		v.setEnabled(item.isEnabled());

		// iconResIds is indexed by type ordinal, so the item needs a non-null type.
		imageView.setImageResource(WebStorageAccount.iconResIds.get(item.getType().ordinal()));
		textView.setText(item.getName());
		v.setBackgroundResource(DrawableIds.navigationItemBackground);
		v.setTag(position);

		((AccessoryActivity) this.owner.activity).registerFocusListener(v, new ItemSelectListener(this));
		v.setOnLongClickListener(new ItemLongClickListener(this));
		v.setOnClickListener(new ItemClickListener(this));

		// newly added item drops in with a bounce
		if (item.isPending()) {
			AnimationSet aset = new AnimationSet(true);
			BounceInterpolator bi = new BounceInterpolator();
			aset.setInterpolator(bi);

			// Grows from zero height to full, anchored at bottom centre, while sliding down from
			// one row height above; both last 500 ms.
			ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);

			sa.setDuration(500);
			aset.addAnimation(sa);

			TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			ta.setDuration(500);
			aset.addAnimation(ta);

			v.setAnimation(aset);
			// Cleared here, so the animation plays once per item.
			item.clearPending();
		}

		return v;
	}

	@Override
	public void notifyDataSetChanged() {

		// Selection is recomputed before the base notify, so rows redraw with the new flags.
		owner.updateSelection();
		super.notifyDataSetChanged();
	}
}
