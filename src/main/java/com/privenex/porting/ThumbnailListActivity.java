/*
 * Shows a grid of page thumbnails for the pages EvInterface reports and closes itself on a
 * two-finger spread. onCreate registers the activity as the engine's ThumbnailListener, works out
 * a thumbnail folder from the filename extra, asks the engine for one thumbnail per page and binds
 * the collected Bitmaps to the grid through PageThumbnailAdapter. The engine callbacks append
 * Bitmaps to the shared thumbnails list, either drawn into a bitmap this class allocates or
 * decoded from PNG files in the folder. onTouch keeps gesture state in fields from one event to
 * the next.
 */
package com.privenex.porting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener.ThumbnailListener;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.FileNameUtil;

import java.util.ArrayList;

public class ThumbnailListActivity extends PLActivity
                                  implements View.OnTouchListener,
                                             ThumbnailListener
{
	GridView gridView;

	/**
	 * Bitmaps in the order the callbacks delivered them; the adapter reads this same list object.
	 */
	ArrayList thumbnails;

	boolean useDrawCallback;
	Activity activity;

	/**
	 * 0 means no gesture, 1 one finger down, 2 two fingers down; onTouch sets it on down and up
	 * events.
	 */
	int touchMode = 0;

	/**
	 * Reference point for one-finger moves, rebased each time the finger strays more than 20 px.
	 */
	int downX = 0;
	int moveX = 0;

	int downY = 0;
	int moveY = 0;

	/**
	 * Distance between two fingers when the pinch started or was last rebased, compared with the
	 * current distance.
	 */
	float startSpread = 1.0f;
	float currentSpread = 1.0f;

	private PageThumbnailAdapter adapter = null;

	/**
	 * Euclidean distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; the event must
	 * carry at least two pointers.
	 */
	private static float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		
		return (float)Math.sqrt(x * x + y * y);
	}

	protected AdapterView.OnItemClickListener itemClickListener = new ThumbnailClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		
		// Registered before the thumbnail requests below, so their callbacks reach this activity.
		EvInterface.getInterface().ISetThumbnailListener(this);

		useDrawCallback = false;
		fromCache = false;

		Intent intent = getIntent();
		if (intent!=null)
			fileName = intent.getStringExtra("filename");
		

		// Phones (small or normal screen layout) get the compact layout.
		if(isSmallScreen(this))
	        setContentView(LayoutIds.thumbnail_list_small);
		else
	        setContentView(LayoutIds.thumbnail_list);
	
		gridView = (GridView)findViewById(ViewIds.thumbnail_grid);
		gridView.setOnItemClickListener(itemClickListener);
		
	    thumbnails = new ArrayList();
	    // True when FileNameUtil reports the file as encrypted; it only matters in the
	    // draw-callback branch, where it selects reading PNG files.
	    fromCache = FileNameUtil.isEncrypted(this, fileName);

	    // Without a filename extra the folder is built from the engine's handle address and page
	    // count.
	    if(fileName == null)
	    	folderPath = FileNameUtil.getFolderPath(this, EvInterface.getInterface().IInitInterfaceHandleAddress() + EvInterface.getInterface().IGetConfig().nTotalPages);
	    else
	    	folderPath = FileNameUtil.getFolderPath(this, fileName);

	    int nTotalPages = EvInterface.getInterface().IGetConfig().nTotalPages;

	    // useDrawCallback was set false above, so the else branch issues the requests.
	    if (useDrawCallback)
	    {
	    	for(int i=0; i< nTotalPages; ++i)
	    	{
	    		if(fromCache)
	    		    OnDrawGetPageThumbnail(i+1);
	    		else
	    		    EvInterface.getInterface().IGetPageThumbnail(1, i+1, getThumbSize(this), getThumbSize(this), folderPath);
	    	}
	    }
	    else
		{
			// Pages are numbered from 1, so page i+1 is requested for loop index i, each at the
			// square size from getThumbSize.
			for(int i=0; i< nTotalPages; ++i)
				EvInterface.getInterface().IGetPageThumbnail(0, i+1, getThumbSize(this), getThumbSize(this), folderPath);
		}

		// The adapter wraps the same list the callbacks append to, so its count is the list's size
		// at each call.
		adapter = new PageThumbnailAdapter(this, thumbnails);
		gridView.setAdapter(adapter);
		gridView.setOnTouchListener(this);
	}

	/**
	 * fileName comes from the "filename" intent extra and may be null; folderPath is where
	 * thumbnail PNGs are looked up.
	 */
	String folderPath, fileName;

	boolean fromCache;

	/**
	 * Hand-off between GetThumbnailBitmap and OnDrawThumbnailBitmap; it holds at most one bitmap
	 * at a time.
	 */
	Bitmap thumbnailBitmap;

	/**
	 * The page number is ignored, so list order follows call order; each request must be followed
	 * by its draw callback, or a second request replaces the bitmap before it is added.
	 */
	@Override
	public Bitmap GetThumbnailBitmap(int nPageNumber, int width, int height) {
		thumbnailBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		return thumbnailBitmap;
	}


	@Override
	public void OnDrawThumbnailBitmap(int nPageNumber) {
		// Moves the pending bitmap into the list and clears the field so it cannot be added twice.
		thumbnails.add(thumbnailBitmap);
		thumbnailBitmap = null;
	}

	@Override
	public void OnDrawGetPageThumbnail(int page)
	{
		// Page 7 gives folderPath + "/thumb_img007.png"; %03d only pads, so page 1234 gives
		// "thumb_img1234.png".
		String path = folderPath + "/" + ("thumb_img" + String.format("%03d", Integer.valueOf(page)) + ".png");
		Bitmap bitmap = BitmapFactory.decodeFile(path);

		// A missing or unreadable file is skipped, which shifts later thumbnails up one position
		// and so changes their page labels.
		if (bitmap != null)
			thumbnails.add(bitmap);
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig)
	{
        super.onConfigurationChanged(newConfig);
    }

	/**
	 * Converts 212 dp to whole pixels: at density 2.0 that is 424, at 1.5 it is 318; a null
	 * context gives 0.
	 */
	private static int getThumbSize(final Context context)
	{
		if (context != null)
			return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 212, context.getResources().getDisplayMetrics()));
		else
			return 0;
	}

	public static boolean isSmallScreen(final Context context)
	{
		// Masking keeps only the size bits of screenLayout.
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (screenLayout)
		{
			// SMALL and NORMAL count as small; LARGE, XLARGE and an undefined size do not.
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				return true;
			default:
				return false;
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		float diff;
		switch (event.getAction() & MotionEvent.ACTION_MASK) 
		{
			case MotionEvent.ACTION_DOWN: 
			{
				// A first finger starts a one-finger gesture at its position.
				downX = (int)(event.getX());
				downY = (int)(event.getY());
				touchMode = 1;
			} 
			break;
			case MotionEvent.ACTION_MOVE:
			{
				if (touchMode == 1) 
				{
					moveX = (int)(event.getX());
					moveY = (int)(event.getY());
					
					// E.g. down at (100,100) and a move to (125,105): 25 exceeds 20, so the
					// reference point becomes (125,105).
					if((Math.abs(moveX-downX) > 20) || (Math.abs(moveY-downY) > 20))
					{
						downX = moveX;
						downY = moveY;
					}	
				} 
				else if (touchMode == 2) 
				{
					// Spreading the fingers more than 20 px beyond startSpread closes the
					// activity, e.g. 100 to 125 px; pinching in by more than 20 px only rebases
					// startSpread.
					currentSpread = spacing(event);
					diff = currentSpread-startSpread;
					if (diff > 20)
					{
						startSpread = currentSpread;
						finish();
					} else if ((startSpread-currentSpread) > 20) {
						startSpread = currentSpread;
					}
				}
			}
		    break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger switches to pinch mode; both spreads start equal so the first
				// move measures from here.
				touchMode = 2;
				currentSpread = spacing(event);
				startSpread = spacing(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the gesture, so a three-finger touch losing one finger
				// does not continue the pinch.
				touchMode = 0;
				break;
			}
		// The activity's onTouchEvent result is returned; when it is false the GridView still
		// handles the event for scrolling and clicks.
		return super.onTouchEvent(event);
	}

                                  /**
                                   * Adapts the thumbnails list to grid cells: position p shows the
                                   * bitmap at p labelled p+1. getItem and getItemId return fixed
                                   * placeholders, so callers read bitmaps from the list by
                                   * position.
                                   */
                                  public static final class PageThumbnailAdapter extends BaseAdapter
                                  {
                                      private ArrayList items;
                                      private Context context;

                                      LayoutInflater inflater;

                                      public PageThumbnailAdapter(final Context context, ArrayList items)
                                      {
                                      	inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                          this.context = context;
                                          this.items = items;
                                      }

                                      @Override
                                      public final int getCount()
                                      {
                                          return this.items.size();
                                      }

                                      @Override
                                      public final Object getItem(int position)
                                      {
                                          return null;
                                      }

                                      @Override
                                      public final long getItemId(int position)
                                      {
                                          return 0;
                                      }

                                      @Override
                                      public final View getView(int position, View convertView, ViewGroup parent)
                                      {
                                          View v = convertView;
                                          ThumbnailHolder holder = null;

                                          // A fresh cell is inflated in the layout matching the
                                          // screen size and its views cached in a holder on the
                                          // tag; a recycled cell reuses that holder.
                                          if(v == null)
                                          {
                                          	if(ThumbnailListActivity.isSmallScreen(context))
                                                  v = inflater.inflate(LayoutIds.thumbnail_item_small, parent, false); 
                                          	else
                                                  v = inflater.inflate(LayoutIds.thumbnail_item, parent, false); 

                                              holder = new ThumbnailHolder(this);
                                              holder.icon = (ImageView)v.findViewById(ViewIds.thumbnail_image);
                                              holder.title = (TextView)v.findViewById(ViewIds.thumbnail_page);
                                              v.setTag(holder);
                                          }
                                          else
                                          {
                                              holder = (ThumbnailHolder)v.getTag();
                                          }

                                          // Every list element must be a Bitmap or the cast throws
                                          // ClassCastException.
                                          holder.icon.setImageBitmap((Bitmap)this.items.get(position));
                                          holder.title.setText(Integer.toString(position+1));

                                          return v;
                                      }
                                  }
}
