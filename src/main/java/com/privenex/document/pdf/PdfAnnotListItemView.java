/*
 * Builds one row of a PDF annotation list from an engine annotation item. create inflates the
 * layout, picks an icon by the item's style, shows the date and page number, and keeps its own
 * copy of the item's fields. The row's body and check box share one click listener, and those
 * views and the title are tagged with the row itself. buildAnnotItem later turns the stored copy
 * back into an engine item, which matters because PdfAnnotListView passes the same engine item
 * object for every row it loads.
 */
package com.privenex.document.pdf;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * PDF Annotation List Item View Class
 */
public class PdfAnnotListItemView extends LinearLayout {

	public static View sPendingView = null;
	public static View sSelectedView = null;
	
	private View titleView = null;
	
	private CheckBox checkBox = null;
	/**
	 * One listener instance per row, attached to both the body and the check box in create.
	 */
	private AnnotListItemClickListener clickListener = new AnnotListItemClickListener();
	
	/**
	 * Set only by storeItem, which only create calls; buildAnnotItem needs it to be non-null.
	 */
	private PdfAnnotInfo itemData = null;
	
	private Activity activity = null;
	
	/**
	 * Constructor
	 */
	public PdfAnnotListItemView(Context context) {
		super(context);
	}
	
	/**
	 * Constructor
	 */
	public PdfAnnotListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Factory method to create new instance
	 * 
	 * @param context
	 * @param layoutId
	 * @param item
	 * @param activity
	 * @return - PdfAnnotListItemView object, or null if layoutId is 0
	 */
	public static PdfAnnotListItemView create(Context context, int layoutId, EV.PDF_ANNOT_ITEM item, final Activity activity) {
		if (layoutId == 0) return null;
		// The cast needs the layout's root element to be this class; any other root throws
		// ClassCastException.
		PdfAnnotListItemView view = (PdfAnnotListItemView)View.inflate(context, layoutId, null);
		TextView text0 = (TextView) view.findViewById(ViewIds.annot_item_text);
		ImageView icon = (ImageView) view.findViewById(ViewIds.annot_item_icon);
		// pick the list icon by annotation style
		switch (item.nStyle) {
		case 2:
			icon.setImageResource(DrawableIds.ic_annot_style_2);
			break;

		case 3:
			icon.setImageResource(DrawableIds.ic_annot_style_3);
			break;

		case 7:
			// For styles 7 and 27 a nonzero subtype selects the variant icon.
			if (item.nSubType != 0)
				icon.setImageResource(DrawableIds.ic_annot_style_7_sub);
			else
				icon.setImageResource(DrawableIds.ic_annot_style_7);
			break;

		case 8:
			icon.setImageResource(DrawableIds.ic_annot_style_8);
			break;

		case 10:
			icon.setImageResource(DrawableIds.ic_annot_style_10);
			break;

		case 12:
			icon.setImageResource(DrawableIds.ic_annot_style_12);
			break;

		case 13:
			icon.setImageResource(DrawableIds.ic_annot_style_13);
			break;

		case 15:
			icon.setImageResource(DrawableIds.ic_annot_style_15);
			break;

		case 26:
			icon.setImageResource(DrawableIds.ic_annot_style_26);
			break;

		case 27:
			if (item.nSubType != 0)
				icon.setImageResource(DrawableIds.ic_annot_style_27_sub);
			else
				icon.setImageResource(DrawableIds.ic_annot_style_27);
			break;

		case 28:
			icon.setImageResource(DrawableIds.ic_annot_style_28);
			break;

		case 29:
			icon.setImageResource(DrawableIds.ic_annot_style_29);
			break;
		}
		
		Calendar calendar = Calendar.getInstance();
		// nTime is read as seconds, and the long literal makes the product long; for example 86400
		// becomes 86,400,000 ms, one day after the epoch.
		calendar.setTimeInMillis(item.nTime * 1000L);
		// Formatted in the device's default time zone, so the same stamp can show a different day
		// in another zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = dateFormat.format(calendar.getTime());
		TextView text1 = (TextView) view.findViewById(ViewIds.annot_item_date);
		text1.setText(dateString);
		
		TextView text2 = (TextView)view.findViewById(ViewIds.annot_item_page);
		// The page number is joined directly to a localized suffix string, with no separator added
		// here.
		text2.setText(item.nPageNum + context.getResources().getString(StringIds.annot_page_suffix));
		
		view.checkBox = (CheckBox) view.findViewById(ViewIds.annot_item_check);
		// Tagging the check box, title and body with the row lets code that receives only the
		// clicked view reach this row and its stored item.
		view.findViewById(ViewIds.annot_item_check).setTag(view);
		
		view.titleView = text0;
		view.storeItem(item);
		text0.setTag(view);
		view.findViewById(ViewIds.annot_item_body).setTag(view);
		
		text0.setText(item.pText);
		view.findViewById(ViewIds.annot_item_body).setOnClickListener(view.clickListener);
		view.findViewById(ViewIds.annot_item_check).setOnClickListener(view.clickListener);
		view.activity = activity;
		return view;
	}

	/**
	 * Copy and store data temporarily
	 * 
	 * @param item
	 */
	private void storeItem(EV.PDF_ANNOT_ITEM item) {
		if ( itemData == null )
			itemData = new PdfAnnotInfo();
		// buildAnnotItem mirrors this field mapping exactly; changing one side without the other
		// scrambles the rebuilt item.
		itemData.itemIndex 	= item.nPageNum;
		itemData.colorIndex 	= item.nIndex;
		itemData.annotType 	= item.nType;
		itemData.text = item.pText;
		itemData.pageIndex 	= item.AnnotItem;
		// Copying the four values into a new array keeps the stored bounds apart from the engine
		// item's own array.
		itemData.rect 		= new float[4];
		for ( int i=0; i<4; i++ ) {
			itemData.rect[i] = item.rect[i];
		}
	}
	
	/**
	 * Get activity
	 * 
	 * @return - activity
	 */
	public final Activity getActivity() {
		return activity;
	}
	
	/**
	 * Build PDF_ANNOT_ITEM from PdfAnnotInfo
	 * 
	 * @return - EV.PDF_ANNOT_ITEM object
	 */
	public final EV.PDF_ANNOT_ITEM buildAnnotItem() {
		PdfAnnotInfo info = itemData;
		// Each call asks the engine for an item object and overwrites its fields from the stored
		// copy; rect is written element by element, so the returned item must already hold an
		// array of at least four.
		EV.PDF_ANNOT_ITEM item = EvInterface.getInterface().EV().getPdfAnnotationListItem();
		item.nPageNum = info.itemIndex;
		item.nIndex = info.colorIndex;
		item.nType = info.annotType;
		item.pText = info.text;
		item.AnnotItem = info.pageIndex;
		item.rect[0] = info.rect[0];
		item.rect[1] = info.rect[1];
		item.rect[2] = info.rect[2];
		item.rect[3] = info.rect[3];
		return item;
	}

	/**
	 * Get CheckBox object
	 * 
	 * @return - CheckBox object
	 */
	public final CheckBox getCheckBox() {
		return checkBox;
	}
}
