/*
 * Lets the user choose four outline spacing values (top, left, right, bottom) on wheel buttons and
 * hands them back to the caller. onCreate reads the starting values from the launching intent's
 * extras, then setupViews inflates the layout, queues and applies the label texts, shows the
 * action bar and binds each wheel to the shared handler with its side index. Any action bar event
 * packs the four spacing fields into a RESULT_OK intent and finishes. A locale change reapplies
 * only the queued labels, while an orientation change rebuilds the whole screen.
 */
package com.privenex.document.word;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.word.panel.ViewUpdate;
import com.privenex.document.word.panel.ViewUpdateQueue;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PageBackgroundOutlineOptionActivity extends CommonActivity implements ActionBarListener {
	/**
	 * Keeps one ViewUpdate per label so that onLocaleChanged can push the texts again without
	 * rebuilding any views.
	 */
	protected ViewUpdateQueue pageSetupHelper;
	private WheelButton topButton;
	private WheelButton leftButton;
	private WheelButton rightButton;
	private WheelButton bottomButton;
	/**
	 * Spacing per side, read from the intent in onCreate and returned under the *_outline_space
	 * keys in onActionBarEvent.
	 */
	int topSpace;
	int leftSpace ;
	int rightSpace ;
	int bottomSpace;
	/**
	 * Passed as settingIndex to setHandler so the shared handler can tell which side's wheel sent
	 * a message.
	 */
	private final int topIndex = 0;
	private final int leftIndex = 1;
	private final int rightIndex= 2;
	private final int bottomIndex = 3;
	/**
	 * Range handed to setIntRange: values 0 through 31, with 32 given as the third argument.
	 */
	private final int minSpace = 0;
	private final int maxSpace = 31;
	private final int maxSpaceLimit = 32;
	
	/**
	 * Paired position by position with spaceValueIds, because setupViews reads both with the same
	 * index; both arrays must keep the same length and order.
	 */
	private int[] spaceViewIds = new int[] {
	        ViewIds.PAGE_BACKGROUND_OUTLINE_OPTION_TOP_TIGHT,
			ViewIds.PAGE_BACKGROUND_OUTLINE_OPTION_LEFT_TIGHT,
			ViewIds.PAGE_BACKGROUND_OUTLINE_OPTION_RIGHT_TIGHT,
			ViewIds.PAGE_BACKGROUND_OUTLINE_OPTION_BOTTOM_TIGHT,
			ViewIds.PAGE_BACKGROUND_OUTLINE_OPTION_TOP
	};
	
	private int[] spaceValueIds = new int[] {
		StringIds.PAGE_BACKGROUND_OUTLINE_OPTION_TOP_TIGHT,
		StringIds.PAGE_BACKGROUND_OUTLINE_OPTION_LEFT_TIGHT,
		StringIds.PAGE_BACKGROUND_OUTLINE_OPTION_RIGHT_TIGHT,
		StringIds.PAGE_BACKGROUND_OUTLINE_OPTION_BOTTOM_TIGHT,
		StringIds.PAGE_BACKGROUND_OUTLINE_OPTION_TOP
	};
	
	/**
	 * One handler shared by all four wheels; they are told apart only by the index given in
	 * setupWheelButton.
	 */
	private Handler handler = new PageBackgroundHandler(this);
	
	/**
	 * Runs from onCreate and again on every orientation change, so an existing queue is cleared
	 * first and does not keep updates bound to views from the old layout.
	 */
	private void setupViews()
	{
	    if (pageSetupHelper == null)
	        pageSetupHelper = new ViewUpdateQueue();
	    else
	        pageSetupHelper.clearUpdates();
	    
		// The layout must be set before the findViewById lookups below, which would otherwise find
		// nothing.
		this.setContentView(LayoutIds.page_background_option);
		
		for (int i = 0; i < spaceViewIds.length; ++i)
		{
			TextView view = (TextView)findViewById(spaceViewIds[i]);
			int valueId = spaceValueIds[i];
			ViewUpdate update = new ViewUpdate(1, view, valueId);
			
			pageSetupHelper.addUpdate(update);
		}
		
		this.pageSetupHelper.applyUpdates();
		
		// A new controller is created on every call and replaces the one held in mActionBar.
		mActionBar = new DocumentActionBarController(this, this,
                ActionBarCommand.PAGE_BACKGROUND_OUTLINE_OPTION);
		mActionBar.show();
		
		topButton = (WheelButton)findViewById(ViewIds.PAGE_BACKGROUND_OPTION_BTN_TOP);
		leftButton = (WheelButton)findViewById(ViewIds.PAGE_BACKGROUND_OPTION_BTN_LEFT);
		bottomButton = (WheelButton)findViewById(ViewIds.PAGE_BACKGROUND_OPTION_BTN_BOTTOM);
		rightButton = (WheelButton)findViewById(ViewIds.PAGE_BACKGROUND_OPTION_BTN_RIGHT);
		
		// Each wheel starts from the matching spacing field, so a rebuild after rotation shows
		// whatever those fields hold at that moment.
		this.setupWheelButton(topButton, topSpace, this.topIndex);
		this.setupWheelButton(leftButton, leftSpace, this.leftIndex);
		this.setupWheelButton(bottomButton, bottomSpace, this.bottomIndex);
		this.setupWheelButton(rightButton, rightSpace, this.rightIndex);
	}
	
	private void setupWheelButton(WheelButton button, int value, int settingIndex)
	{
		button.setStyle(this, 4, 6);
        button.setIntRange(this.minSpace, this.maxSpace, this.maxSpaceLimit, value, -1);
        button.setHandler(this.handler, settingIndex);
        button.reset();
	}
	
	/**
	 * cmdId is not checked: every action bar command returns RESULT_OK with the four spacing
	 * values and closes the screen.
	 */
	@Override
	public void onActionBarEvent(int cmdId)
	{
		Intent data = new Intent();
		
		data.putExtra("top_outline_space", topSpace);
		data.putExtra("left_outline_space", leftSpace);
		data.putExtra("right_outline_space", rightSpace);
		data.putExtra("bottom_outline_space", bottomSpace);
		
		this.setResult(RESULT_OK, data);
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry extras; any of the four keys that is missing reads as 0
		// from Bundle.getInt.
		Intent intent = this.getIntent();
		Bundle data = intent.getExtras();
		this.topSpace = data.getInt("TopSpace");
		this.leftSpace = data.getInt("LeftSpace");
		this.rightSpace = data.getInt("RightSpace");
		this.bottomSpace = data.getInt("BottomSpace");
		
		setupViews();
	}

	@Override
	protected void onLocaleChanged(int locale)
	{
		super.onLocaleChanged(locale);
		
		// Only the label texts are refreshed here; the wheels and their values stay untouched.
		this.pageSetupHelper.applyUpdates();
	}
	
    @Override
    protected void onOrientationChanged(int orientation)
    {
        super.onOrientationChanged(orientation);
        
        // Rebuilds everything, because setupViews sets the layout again and recreates the action
        // bar and wheels for the new orientation.
        setupViews();
    }
}
