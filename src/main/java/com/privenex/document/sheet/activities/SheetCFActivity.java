/*
 * Presents a conditional-format picker for a sheet: four grids of icon items (cell highlight,
 * parent child rule, data bar and hue) plus three radio buttons. Each grid is backed by a
 * SheetCFItemAdapter, and the adapters share one Handler with the radio buttons. The launching
 * intent must carry a SheetCFData, and its type and index preselect an item in onCreate.
 * putOneInputExtras and the two create*Intent methods prepare the child screens for items that
 * need a value. A RESULT_OK reply from a child comes back in onActivityResult, which stamps this
 * screen's type and index onto it and finishes, while fixed choices finish at once through
 * returnResult.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.api.conditionalfomat.ConditionalFormat;
import com.privenex.engine.api.conditionalfomat.SheetCFData;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public class SheetCFActivity extends CommonActivity implements View.OnClickListener {

	/**
	 * Number of blank labels made for the data bar and hue lists, which have icons but no name
	 * array.
	 */
	private final int maxItems = 12;
	private final int itemCount = maxItems;
	private GridView highlightGrid = null;
	private GridView ruleGrid = null;
	private GridView dataBarGrid = null;
	private GridView hueGrid = null;
	private Button okButton = null;
	private Button cancelButton = null;

	private ArrayList<RadioButton> radioButtons;

	/**
	 * Current selection as type and index, with -1 meaning none. These fields are package-private,
	 * so other classes in this package can reach them, and returnResult and onActivityResult send
	 * them back to the caller.
	 */
	int conditionType = -1;
	int conditionIndex = -1;
	/**
	 * Starting number from the caller's SheetCFData. putOneInputExtras hands it to the one input
	 * screen as the initial text for highlight items.
	 */
	int numberValue = -1;
	private int colorValue = -1;
	private String textValue = "";
	/**
	 * Read from the INTCMD extra in onCreate, and -1 when that extra is absent.
	 */
	int command = 0;

	/**
	 * Builds one SheetCFItem per name for the grid of the given type (0 highlight, 1 rule, 2 data
	 * bar, 3 hue), pairing name i with icon i of the matching typed array. Any other type returns
	 * null, which onCreate turns into a NullPointerException. The names array sets the count, so
	 * types 2 and 3 get twelve items with empty labels.
	 */
	private ArrayList loadItemList(int type) {

		String[] list = null;
		final Resources res = this.getResources();
		TypedArray drawables = null;

		// A resource that cannot be loaded yields no list
		try {
			switch (type) {
			case 0:
				drawables = res.obtainTypedArray(ArrayIds.cellHighlightIcons);
				list = res.getStringArray(ArrayIds.cellHighlightNames);
				break;
			case 1:
				drawables = res.obtainTypedArray(ArrayIds.parentChildRuleIcons);
				list = res.getStringArray(ArrayIds.parentChildRuleNames);
				break;
			case 2:
				drawables = res.obtainTypedArray(ArrayIds.dataBarIcons);
				list = new String[itemCount];
				for ( int i = 0; i < itemCount; ++i ) {
					list[i] = "";
				}
				break;
			case 3:
				drawables = res.obtainTypedArray(ArrayIds.hueIcons);
				list = new String[itemCount];
				for ( int i = 0; i < itemCount; ++i ) {
					list[i] = "";
				}
				break;
			default:
				return null;
			}
		} catch (Exception e) {
			if (drawables != null)
				drawables.recycle();
			return null;
		}

		int resId;
		ArrayList itemList = new ArrayList();
		
		// This loop runs outside the try, so a failure here is not caught. An icon entry with no
		// resource gives id 0.
		for ( int i = 0; i < list.length; ++i ) {
			resId = drawables.getResourceId(i, 0);
			itemList.add(new SheetCFItem(this, list[i], resId));
		}
		
		// Recycled once the ids are copied out, as TypedArray instances are meant to be returned
		// after use.
		drawables.recycle();
		drawables = null;
		return itemList;
	}

	/**
	 * Fills the extras for the one input screen: title and description string ids, and the
	 * starting value as text. Only type 0 index 0 to 6 and type 1 index 0 to 3 have strings.
	 * Highlight indexes 0 and 1 share a title. Indexes 2, 4, 5 and 6 open the text/date/duplicate
	 * screen, which picks its mode by the cf_title_* id it gets as title.
	 */
	void putOneInputExtras(Intent intent, int type, int index) {
		// A value of -1 marks an index with no input screen and triggers the exception below, e.g.
		// type 0 index 8, or any type above 1.
		int titleResId = -1;
		int descriptionResId = -1;

		if (type == 0) {
			switch (index) {
			case 0:
				titleResId = StringIds.highlightFirstTitle;
				descriptionResId = StringIds.highlightFirstDescription;
				break;
			case 1:
				titleResId = StringIds.highlightFirstTitle;
				descriptionResId = StringIds.highlightSecondDescription;
				break;
			case 2:
				titleResId = StringIds.cf_title_between;
				descriptionResId = StringIds.highlightThirdDescription;
				break;
			case 3:
				titleResId = StringIds.highlightFourthTitle;
				descriptionResId = StringIds.highlightFourthDescription;
				break;
			case 4:
				titleResId = StringIds.cf_title_text;
				descriptionResId = StringIds.highlightFifthDescription;
				break;
			case 5:
				titleResId = StringIds.cf_title_date;
				descriptionResId = StringIds.highlightSixthDescription;
				break;
			case 6:
				titleResId = StringIds.cf_title_duplicate;
				descriptionResId = StringIds.highlightSeventhDescription;
				break;
			}
		} else if (type == 1) {
			switch (index) {
			case 0:
				titleResId = StringIds.ruleFirstCountTitle;
				descriptionResId = StringIds.ruleFirstDescription;
				break;
			case 1:
				titleResId = StringIds.ruleFirstPercentTitle;
				descriptionResId = StringIds.ruleFirstDescription;
				break;
			case 2:
				titleResId = StringIds.ruleSecondCountTitle;
				descriptionResId = StringIds.ruleSecondDescription;
				break;
			case 3:
				titleResId = StringIds.ruleSecondPercentTitle;
				descriptionResId = StringIds.ruleSecondDescription;
				break;
			}
		}

		if (titleResId == -1 || descriptionResId == -1)
			throw new IllegalArgumentException("No neeed input Activity, type : " + type + " , index : " + index);

		// Every call requests field type 35, which the one input screen reads under this same key.
		intent.putExtra("key_filed_type", 35);
		intent.putExtra("key_title_text", titleResId);
		intent.putExtra("key_description_text", descriptionResId);
		// Highlight items start from the current numberValue, so 7 becomes "7", while rule items
		// always start from "10".
		if (type == 0) {
			if (index >= 0 && index <= 6)
				intent.putExtra("key_filed_get_value", Integer.toString(numberValue));
		} else if (type == 1) {
			intent.putExtra("key_filed_get_value", Integer.toString(10));
		}
	}

	// Whether the item needs a value from the one input screen
	static boolean needsOneInput(int type, int index) {
		// Highlight indexes 2, 4, 5 and 6 have strings in putOneInputExtras but answer false here,
		// and types 2 and above always answer false. For example, type 0 index 3 gives true and
		// type 0 index 4 gives false.
		if (type == 0)
			return index == 0 || index == 1 || index == 3;
		if (type == 1)
			return index >= 0 && index <= 3;
		return false;
	}

	/**
	 * Decodes the tile bitmap once and sets the same repeating BitmapDrawable as the background of
	 * all five tables. It uses setBackground on Jelly Bean and later, and the older
	 * setBackgroundDrawable before that.
	 */
	private void applyTileBackground() {
		ArrayList<View> tableLayouts = new ArrayList<View>();
		
		tableLayouts.add(findViewById(ViewIds.cfTable1));
		tableLayouts.add(findViewById(ViewIds.cfTable2));
		tableLayouts.add(findViewById(ViewIds.cfTable3));
		tableLayouts.add(findViewById(ViewIds.cfTable4));
		tableLayouts.add(findViewById(ViewIds.cfTable5));
		
		Bitmap modelTileBitmap = BitmapFactory.decodeResource(getResources(), 
				DrawableIds.cfTileBackground);
		BitmapDrawable background = new BitmapDrawable(getResources(), modelTileBitmap);
		
		background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		
		for (View tab : tableLayouts) {
			if(DisplayUtil.isJellyBeanOrLater()) {
				tab.setBackground(background);
			} else {
				tab.setBackgroundDrawable(background);
			}
		}
		
	}

	/**
	 * Unchecks every radio button, so that onClick and onCreate can then check exactly one.
	 */
	private void clearRadioSelection() {
		for ( RadioButton button : radioButtons )
			button.setChecked(false);
	}

	protected Intent createOneInputIntent() {
		return new Intent(SheetCFActivity.this, SheetCFOneInputActivity.class);
	}

	protected Intent createTextDateDuplicateIntent() {
		return new Intent(SheetCFActivity.this,
				SheetCFTextDateDuplicateActivity.class);
	}

	/**
	 * Created in an instance initializer so the handler already exists when onCreate hands it to
	 * the four adapters and when onClick sends to it.
	 */
	Handler handler;
	{
		handler = new SheetCFHandler(this);
	}

	/**
	 * Packs type, index, number and color into a new SheetCFData under key_sheet_cf_data and
	 * finishes with RESULT_OK. The text value is always sent as an empty string.
	 */
	final void returnResult() {

		SheetCFData data = new SheetCFData();
		data.setConditionType(conditionType);
		data.setConditionIndex(conditionIndex);
		data.setNumberValue(numberValue);
		data.setColorValue(colorValue);
		data.setTextValue("");
		
		Intent i = new Intent();
		i.putExtra("key_sheet_cf_data", data);

		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * Both fixed rules use type 5, with index 0 or 1, and finish at once without any input screen.
	 */
	void returnFirstFixedRule() {
		conditionType = 5;
		conditionIndex = 0;
		returnResult();
	}

	void returnSecondFixedRule() {
		conditionType = 5;
		conditionIndex = 1;
		returnResult();
	}
	
	/**
	 * Any result other than RESULT_OK leaves this screen open. On OK, the child's SheetCFData is
	 * kept for its values (the one input screen fills only the number), and type and index are
	 * overwritten with this screen's current ones before the data is passed back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if ( resultCode == RESULT_OK ) {
			SheetCFData retData = (SheetCFData) data.getExtras().getParcelable("key_sheet_cf_data");
			retData.setConditionType(conditionType);
			retData.setConditionIndex(conditionIndex);
			
			Intent i = new Intent();
			i.putExtra("key_sheet_cf_data", retData);

			setResult(RESULT_OK, i);
			finish();
		}
	}

	@Override
	public void onClick(View view) {

		// Clears all buttons, then checks the clicked one and reports its position in radioButtons
		// (0 to 2) as arg1. For example, the third button sends what 4 with arg1 2.
		if ( view instanceof RadioButton ) {
			clearRadioSelection();
			int i = 0;
			for ( RadioButton button : radioButtons ) {
				if ( view.getId() == button.getId() ) {
					button.setChecked(true);
					if ( handler != null ) {
						// 4: a radio button was selected
						Message message = Message.obtain();
						message.what = 4;
						message.arg1 = i;
						handler.sendMessage(message);
					}
				}
				i++;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(PlatformUtil.needsWindowSetup())
		{
			DisplayUtil.setupWindow(this);
		}
		this.setContentView(LayoutIds.sheetCfActivity);

		command = this.getIntent().getIntExtra("INTCMD", -1);

		highlightGrid = (GridView) findViewById(ViewIds.cfHighlightGrid);
		
		ruleGrid = (GridView) findViewById(ViewIds.cfRuleGrid);
		
		dataBarGrid = (GridView) findViewById(ViewIds.cfDataBarGrid);
		
		hueGrid = (GridView) findViewById(ViewIds.cfHueGrid);
		
		okButton = (Button) findViewById(ViewIds.cfOkButton);
		
		cancelButton = (Button) findViewById(ViewIds.cfCancelButton);

		radioButtons = new ArrayList<RadioButton>();
		radioButtons.add((RadioButton) this.findViewById(ViewIds.cfRadioButton1));
		radioButtons.add((RadioButton) this.findViewById(ViewIds.cfRadioButton2));
		radioButtons.add((RadioButton) this.findViewById(ViewIds.cfRadioButton3));

		for ( RadioButton button : radioButtons )
			button.setOnClickListener(this);
		
		mActionBar = new DocumentActionBarController(this, null, ActionBarCommand.CONDITIONAL_FORMAT_ACTIONBAR, DocType.eSheet);
		mActionBar.onPause();
		// While ConditionalFormat reports a count of 0, the action bar button starts disabled.
		if ( ConditionalFormat.getInstance().getCount() == 0)
			mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
		
		applyTileBackground();
		
		// Each list must load, since a null list ends onCreate with a NullPointerException. The
		// int passed to each adapter matches the loadItemList type it was built from.
		ArrayList highlightItems = loadItemList(0);
		if ( highlightItems == null )
			throw new NullPointerException("cell highlight list is NULL");

		SheetCFItemAdapter highlightAdapter = new SheetCFItemAdapter(this, this,
					LayoutIds.sheetCfGridItem,
					highlightItems,
					0,
					handler);
		highlightGrid.setAdapter(highlightAdapter);
		
		ArrayList ruleItems = loadItemList(1);
		if ( ruleItems == null )
			throw new NullPointerException("parent child rule list is NULL");
			
		SheetCFItemAdapter ruleAdapter = new SheetCFItemAdapter(this, this,
					LayoutIds.sheetCfGridItem,
					ruleItems,
					1,
					handler);
		ruleGrid.setAdapter(ruleAdapter);

		ArrayList dataBarItems = loadItemList(2);
		if ( dataBarItems == null )
			throw new NullPointerException("data bar list is NULL");
			
		SheetCFItemAdapter dataBarAdapter = new SheetCFItemAdapter(this, this,
					LayoutIds.sheetCfGridItem,
					dataBarItems,
					2,
					handler);
		dataBarGrid.setAdapter(dataBarAdapter);

		ArrayList hueItems = loadItemList(3);
		if ( hueItems == null )
			throw new NullPointerException("hue list is NULL");
			
		SheetCFItemAdapter hueAdapter = new SheetCFItemAdapter(this, this,
					LayoutIds.sheetCfGridItem,
					hueItems,
					3,
					handler);
		hueGrid.setAdapter(hueAdapter);
		
		okButton.setOnClickListener(new SheetCFClickListener(this));
		cancelButton.setOnClickListener(new SheetCFActivityClickListener(this));

		// The caller must supply a SheetCFData under "key_sheet_cf_data". The starting values and
		// selection come from it, except that a saved type and index replace its own on recreation.
		Bundle bundle = getIntent().getExtras();
		SheetCFData retobj = (SheetCFData) bundle.getParcelable("key_sheet_cf_data");
		conditionType = retobj.getConditionType();
		conditionIndex = retobj.getConditionIndex();
		numberValue = retobj.getNumberValue();
		colorValue = retobj.getColorValue();
		textValue = retobj.getTextValue();
		if ( savedInstanceState != null ) {
			SheetCFData saved = (SheetCFData) savedInstanceState.getParcelable("key_sheet_cf_data");
			conditionType = saved.getConditionType();
			conditionIndex = saved.getConditionIndex();
		}
		
		// Types: 0 highlight, 1 parent child rule, 2 data bar, 3 hue, 4 radio button
		if ( conditionType != -1 && conditionIndex >= 0) {
			SheetCFItemAdapter curAdapter;
			for (int i = 0; i < 4; i++) {
				if (i == 0)
					curAdapter = (SheetCFItemAdapter) highlightGrid.getAdapter();
				else if (i == 1)
					curAdapter = (SheetCFItemAdapter) ruleGrid.getAdapter();
				else if (i == 2)
					curAdapter = (SheetCFItemAdapter) dataBarGrid.getAdapter();
				else
					curAdapter = (SheetCFItemAdapter) hueGrid.getAdapter();
	
				curAdapter.setSelectedPosition(-1);
				if (i != 1)
					curAdapter.notifyDataSetChanged();
			}
		
			SheetCFItemAdapter adapter;
			int selectedIndex;
			// Only types 0, 1, 2, 3 and 4 restore a visible selection. Other types leave nothing
			// selected.
			switch ( conditionType ) {
			case 0:
			case 1:
			case 2:
			case 3:
				if (conditionType == 0)
					adapter = (SheetCFItemAdapter) highlightGrid.getAdapter();
				else if (conditionType == 1)
					adapter = (SheetCFItemAdapter) ruleGrid.getAdapter();
				else if (conditionType == 2)
					adapter = (SheetCFItemAdapter) dataBarGrid.getAdapter();
				else
					adapter = (SheetCFItemAdapter) hueGrid.getAdapter();

				// Example: type 3 with index 5 selects position 5 of the hue grid.
				selectedIndex = conditionIndex;
				adapter.setSelectedPosition(selectedIndex);
				adapter.notifyDataSetChanged();
				break;
			case 4:
				// An index beyond the three buttons, such as 3, leaves every button unchecked.
				int index = conditionIndex;
				if ( index >= 0 && index < radioButtons.size() ) {
					clearRadioSelection();
					RadioButton button = radioButtons.get(index);
					button.setChecked(true);
				}
				break;
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Done before super.onDestroy, while the root layout can still be found.
		View mgroup = (View) findViewById(ViewIds.cfRootLayout);
		DisplayUtil.unbindDrawables(mgroup);
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This only disables the button; nothing here enables it again when the count is nonzero.
		if ( ConditionalFormat.getInstance().getCount() == 0)
			mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only type and index are saved, under the key onCreate reads.
		SheetCFData data = new SheetCFData();
		// numberValue and colorValue are not saved here; onCreate reads them from the launching
		// intent again.
		data.setConditionType(conditionType);
		data.setConditionIndex(conditionIndex);
		
		outState.putParcelable("key_sheet_cf_data", data);
		super.onSaveInstanceState(outState);
	}
}
