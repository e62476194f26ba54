/*
 * Lets the user choose a page watermark kind (none, text or image) with a radio group, and returns
 * the choice to the calling activity. onCreate sets up the action bar, registers the watermark
 * fragments with a FragmentSwitcher by string key, queues label updates for the three buttons, and
 * preselects a button from the "WATER_MARK_SELECTOR" extra. Checking a button runs
 * onCheckedChanged, which shows the fragment for that key. When the action bar fires, a shown
 * fragment that is an IntentConsumer fills the result intent; with no fragment shown, the result
 * carries watermark_selector 0. The image option appears only when PlatformUtil reports the BQ or
 * BR feature.
 */
package com.privenex.document.word;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.word.fragment.PageBackgroundImageWatermark;
import com.privenex.document.word.fragment.PageBackgroundTextWatermark;
import com.privenex.document.word.panel.FragmentSwitcher;
import com.privenex.document.word.panel.ViewUpdate;
import com.privenex.document.word.panel.ViewUpdateQueue;
import com.privenex.engine.api.g.WatermarkType;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PageUserWatermarkActivity extends CommonActivity
implements RadioGroup.OnCheckedChangeListener, ActionBarListener{

	private RadioGroup radioGroup;
	private RadioButton imageRadioButton;
	protected ViewUpdateQueue itemAdapter;
	private FragmentSwitcher watermarkManager;
	/**
	 * These keys must be the same strings in registerFragment and selectFragment, or the switcher
	 * cannot find the fragment.
	 */
	private final String noneKey 	= "none";
	private final String textKey 	= "text";
	private final String imageKey 	= "image";
	
	/**
	 * This array and buttonLabelIds are parallel: index i pairs a button with its label, so both
	 * must keep the same length and order.
	 */
	private int[] buttonIds 		= new int[] {
			ViewIds.watermarkNoneButton,
			ViewIds.watermarkTextButton,
			ViewIds.watermarkImageButton
	};

	private int[] buttonLabelIds 	= new int[] {
			StringIds.watermarkNone,
			StringIds.watermarkText,
			StringIds.watermarkImage
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	       // The theme is set before setContentView so that the inflated layout uses it, and only
	       // on API level 22 or higher.
	       if (Build.VERSION.SDK_INT >= 22) {
	            setTheme(android.R.style.Theme_Black_NoTitleBar);
	       }
	       
		setContentView(LayoutIds.pageUserWatermark);
		watermarkManager = new FragmentSwitcher(this, ViewIds.watermarkFragmentContainer);
		itemAdapter = new ViewUpdateQueue();
		
		mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.PAGE_USER_WATERMARK);
		mActionBar.show();
		
		// 전체 라디오 그룹 설정
		radioGroup = (RadioGroup) findViewById(ViewIds.watermarkRadioGroup);
		// The listener is attached before the radioGroup.check calls below, so the preselection
		// also shows the matching fragment.
		radioGroup.setOnCheckedChangeListener(this);
		
		// 이미지 라디오 버튼 설정
		imageRadioButton = (RadioButton) findViewById(ViewIds.watermarkImageButton);
		
		// 프래그먼트 등록
		watermarkManager.registerFragment(textKey, PageBackgroundTextWatermark.class);
		
		// 예외기능 - 이미지 기능 검사
		if( PlatformUtil.hasBqFeature() || PlatformUtil.hasBrFeature() )
		{
			imageRadioButton.setVisibility(View.VISIBLE);
			// The image fragment is registered only when its button is visible.
			watermarkManager.registerFragment(imageKey, PageBackgroundImageWatermark.class);
		}
		else
		{
			imageRadioButton.setVisibility(View.GONE);
		}

		// 버튼 설정
		for(int i = 0 ; i < this.buttonIds.length; i++){
			TextView view = (TextView) findViewById(buttonIds[i]);
			int label = buttonLabelIds[i];
			
			ViewUpdate item = new ViewUpdate(1, view, label);
			itemAdapter.addUpdate(item);
		}
		
		// 기존에 설정된 타입을 가져온다
		Bundle bundle = getIntent().getExtras();
		// The int extra is used as an index into WatermarkType.values(). A missing key reads as 0,
		// which gives the first constant, and an index out of range throws.
		WatermarkType type = WatermarkType.values()[bundle.getInt("WATER_MARK_SELECTOR")];
		
		// 예외 기능
		// 이미지 기능이 없을 경우 이미지 타입은 NONE으로 처리해야한다.
		if( !PlatformUtil.hasBqFeature() && !PlatformUtil.hasBrFeature() &&
			type == WatermarkType.IMAGE)
		{
			// Without the image features, the image button is hidden and its fragment is not
			// registered, so a stored IMAGE type is shown as NONE.
			type = WatermarkType.NONE;
		}
		
		switch(type) {
		// For NONE no button is checked, so no fragment is shown and the result falls back to
		// watermark_selector 0.
		case NONE:
			break;
		case IMAGE:
			radioGroup.check(ViewIds.watermarkImageButton);
			break;
		case TEXT:
			radioGroup.check(ViewIds.watermarkTextButton);
			break;
		}
	}
	
	@Override
	protected void onLocaleChanged(int newLocale) {
	    super.onLocaleChanged(newLocale);
		// Re-applies the queued label updates so the button texts follow the new locale.
		itemAdapter.applyUpdates();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		if(checkedId == ViewIds.watermarkNoneButton) {
			// The none button clears the container instead of selecting a registered fragment.
			watermarkManager.clearFragment();
			
		} else if(checkedId == ViewIds.watermarkTextButton) {
			watermarkManager.selectFragment(textKey);
		
		} else if(checkedId == ViewIds.watermarkImageButton) {
			watermarkManager.selectFragment(imageKey);
		}
		
	}

	@Override
	public void onActionBarEvent(int actionID) {
		
		// Every action ID is handled the same way, because actionID is never read.
		Intent result = new Intent();
		Fragment fragment = watermarkManager.getCurrentFragment();
		
		if(fragment != null) {
			if(fragment instanceof IntentConsumer) {
				((IntentConsumer) fragment).accept(result);
			}
		} else {
			// A shown fragment that is not an IntentConsumer leaves the result with no extras.
			result.putExtra("watermark_selector", 0);
		}
		
		setResult(Activity.RESULT_OK, result);
		finish();
	}
	
	@Override
	public void finish() {
		// Only delegates to the superclass.
		super.finish();
	}
}
