package com.privenex.document.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.R;

import java.util.ArrayList;

public class PPTMainFragment$ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Elements must be SlideItemInfo, because getView casts each one.
     */
    private ArrayList thumbnails;
    final PPTMainFragment owner;

    public PPTMainFragment$ImageAdapter(PPTMainFragment pPTMainFragment, Context c, ArrayList thumbnails) {
        this.owner = pPTMainFragment;
        this.context = c;
        this.thumbnails = thumbnails;
    }

    @Override
    public int getCount() {
        return this.thumbnails.size();
    }

    @Override
    public Object getItem(int position) {
        return this.thumbnails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Size and padding are set only on new views. Recycled views keep them.
        if (convertView == null) {
            imageView = new ImageView(this.context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(this.owner.getResources().getDimensionPixelSize(R.dimen.slideThumbWidth), this.owner.getResources().getDimensionPixelSize(R.dimen.slideThumbHeight)));
            int nPadding = this.owner.getResources().getDimensionPixelSize(R.dimen.slideThumbPadding);
            imageView.setPadding(nPadding, nPadding, nPadding, nPadding);
        } else {
            imageView = (ImageView) convertView;
        }
        Bitmap thumbnail = ((SlideItemInfo) this.thumbnails.get(position)).thumbnail;
        imageView.setBackgroundResource(R.drawable.slideItemBackground);
        // A null thumbnail leaves the view's current image unchanged.
        if (thumbnail != null) {
            imageView.setImageBitmap(thumbnail);
        }
        // The thumbnail takes no focus and no clicks, so the containing list receives touches and
        // selection.
        imageView.setFocusable(false);
        // The tag holds the item position as an Integer.
        imageView.setTag(Integer.valueOf(position));
        imageView.setFocusableInTouchMode(false);
        imageView.setClickable(false);
        return imageView;
    }
}
