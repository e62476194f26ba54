/*
 * Builds the text-watermark panel and turns its choices into Intent extras. onCreateView inflates
 * the view once, then wires the font list, the size checkboxes, the color panel and the auto-color
 * toggle. When the engine's current watermark is a text watermark (selector 2), it copies that
 * watermark into the controls. accept() reads the controls back and writes text, font, size,
 * translucency, color and layout extras with selector 2, or writes nothing when the text box is
 * empty. Colors chosen in the full picker come back through onActivityResult.
 */
package com.privenex.document.word.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privenex.common.control.custom.CheckImageView;
import com.privenex.document.word.IntentConsumer;
import com.privenex.document.word.panel.CheckBoxGroup;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.evengine.EV.WATERMARK;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonPanelColor;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelList;

public class PageBackgroundTextWatermark extends BaseFragment implements IntentConsumer {

	/**
	 * Inflated once and returned again on later onCreateView calls.
	 */
	private View rootView;

	private CheckBoxGroup checkGroup;
	EditText textInput;
	private PanelList fontList;
	private CheckBox translucentCheck;
	CommonPanelColor colorPanel;
	CheckImageView autoColorCheck;
	private RadioGroup layoutGroup;

	/**
	 * The code parses the label of every box except auto as an integer size.
	 */
	private int[] sizeButtonIds = new int[] {
		ViewIds.watermark_size_auto, ViewIds.watermark_size_1, ViewIds.watermark_size_2, ViewIds.watermark_size_3,
		ViewIds.watermark_size_4, ViewIds.watermark_size_5, ViewIds.watermark_size_6, ViewIds.watermark_size_7,
		ViewIds.watermark_size_8, ViewIds.watermark_size_9, ViewIds.watermark_size_10, ViewIds.watermark_size_11,
		ViewIds.watermark_size_12, ViewIds.watermark_size_13, ViewIds.watermark_size_14
	};

	private int[] panelIds = new int[] {
		ViewIds.watermark_text_title, ViewIds.watermark_text_label, ViewIds.watermark_font_title,
		ViewIds.watermark_size_title, ViewIds.watermark_size_auto, ViewIds.watermark_color_title,
		ViewIds.watermark_translucent, ViewIds.watermark_layout_title, ViewIds.watermark_layout_label,
		ViewIds.watermark_layout_diagonal,	ViewIds.watermark_layout_horizontal,	ViewIds.watermark_auto_color_label
	};

	private int[] labelIds = new int[] {
		StringIds.text, StringIds.text, StringIds.font, StringIds.size,	StringIds.auto, StringIds.color,
		StringIds.translucent, StringIds.layout, StringIds.layout, StringIds.diagonal,	StringIds.horizontal, StringIds.auto
	};

	/**
	 * Fallback font list used when ParagraphApi returns no names; fontList's index is looked up in
	 * whichever list applies.
	 */
	private String[] fontNames = new String[] {
		"Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", "Gulim",
		"Dotum", "Batang", "\uad74\ub9bc", "\ub3cb\uc6c0", "\ubc14\ud0d5"
	};

	/**
	 * Returns 0 for the auto box or for a label that is not a number, otherwise the parsed label,
	 * so a box labelled 36 gives 36.
	 */
	private int getSizeIndex() {
		int sizeIndex = 0;
		CheckBox checkBox = checkGroup.getChecked();

		if (checkBox.getId() != ViewIds.watermark_size_auto) {
			String text = checkBox.getText().toString();
			try {
				sizeIndex = Integer.parseInt(text);
			} catch (NumberFormatException ignore) {
			}
		}

		return sizeIndex;
	}

	@Override
	protected final void onOrientationChanged(int orientation) {
		CheckImageView changeColorButton = (CheckImageView) rootView.findViewById(ViewIds.watermark_auto_color);

		if (changeColorButton != null) {
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				changeColorButton.setBackgroundResource(DrawableIds.auto_color_landscape);
			} else {
				changeColorButton.setBackgroundResource(DrawableIds.auto_color_default);
			}
		}
	}

	@Override
	public final void accept(Intent intent) {
		// An empty text box leaves the intent untouched, so no watermark extras are sent.
		if (textInput.getText() == null || textInput.getText().length() == 0) {
			return;
		}

		intent.putExtra("watermark_selector", 2);
		intent.putExtra("watermark_text_string", textInput.getText().toString());

		int fontIndex = fontList.getSelectedIndex();
		// No selection falls back to the first font.
		if (fontIndex == -1) {
			fontIndex = 0;
		}

		String[] fontNames = ParagraphApi.getInstance().getFontNames();
        String newFontName;

		if (fontNames == null) {
			if (fontIndex > this.fontNames.length) {
				newFontName = this.fontNames[0];
			} else {
                newFontName = this.fontNames[fontIndex];
            }
        } else {
			if (fontIndex > fontNames.length) {
				newFontName = fontNames[0];
			} else {
                newFontName = fontNames[fontIndex];
            }
        }

		intent.putExtra("watermark_text_font", newFontName);
		intent.putExtra("watermark_text_size", getSizeIndex());
		intent.putExtra("watermark_text_translucent", translucentCheck.isChecked() ? true : false);

		// With auto color on, black is sent instead of the panel color.
		if (autoColorCheck.isChecked()) {
			intent.putExtra("watermark_text_color", getResources().getColor(android.R.color.black));
		} else {
			intent.putExtra("watermark_text_color", colorPanel.getColor());
		}

		int checkedRadioId = layoutGroup.getCheckedRadioButtonId();
		// True only when the horizontal radio is checked; diagonal or no choice sends false.
		boolean isHorizontal = (checkedRadioId != ViewIds.watermark_layout_diagonal && checkedRadioId == ViewIds.watermark_layout_horizontal);
		intent.putExtra("watermark_text_layout", isHorizontal ? true : false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The color request is handled whatever the resultCode, and only a null data intent is
		// skipped. The picked color is added to the recent colors, the panel is refreshed when
		// that call returns true, and the color is selected.
		switch (requestCode) {
			case 21:
				if (data == null) {
					break;
				}

				data.getIntExtra("color_type", 0);
				int color = data.getIntExtra("color_value", 0);
				if (EditToolPanel.addRecentColor(getActivity(), color)) {
					colorPanel.refreshColors();
				}
				colorPanel.selectColor(color, true);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(LayoutIds.page_background_text_watermark, null);

			fontList = (PanelList) rootView.findViewById(ViewIds.watermark_font_list);
			fontList.setupEightItemPanel();
			fontList.setSelectedIndex(0);

			autoColorCheck = (CheckImageView) rootView.findViewById(ViewIds.watermark_auto_color);
			colorPanel = (CommonPanelColor) rootView.findViewById(ViewIds.color_panel);
			colorPanel.setLastSelected(getActivity().getIntent().getIntExtra("INTCMD", -1));
			colorPanel.setCallback(new TextWatermarkCallback(this));
			colorPanel.setColorChangeListener(new TextWatermarkIntentLauncher(this));

			// Auto color starts on; the restore below turns it off only when the watermark's color
			// is found in the panel.
			autoColorCheck.setChecked(true);
			autoColorCheck.refreshCheckState();
			autoColorCheck.setOnCheckListener(new TextWatermarkCheckListener(this));

			checkGroup = new CheckBoxGroup();

			for (int i = 0; i < sizeButtonIds.length; i++) {
				CheckBox checkBox = (CheckBox) rootView.findViewById(sizeButtonIds[i]);
				checkGroup.addCheckBox(checkBox);
			}

			textInput = (EditText) rootView.findViewById(ViewIds.watermark_text_input);
			translucentCheck = (CheckBox) rootView.findViewById(ViewIds.watermark_translucent);
			layoutGroup = (RadioGroup) rootView.findViewById(ViewIds.watermark_layout_group);

			textInput.setOnFocusChangeListener(new TextWatermarkFocusListener(this));

			bindTextViews(rootView, panelIds, labelIds);
			wordViewController.applyUpdates();

			onOrientationChanged(orientation);

			WATERMARK watermark = EvInterface.getInterface().EV().getWatermark();
			// For any other selector the panel keeps its defaults: first font, auto color and
			// empty text.
			if (watermark.nSelector != 2) {
				return rootView;
			}

			textInput.setText(watermark.strText);

			String[] fontNames = ParagraphApi.getInstance().getFontNames();

			if (fontNames == null) {
				fontNames = this.fontNames;
			}

			int i;
			// Font names match case-insensitively; an unknown name selects the first font.
			for (i = 0; i < fontNames.length; i++) {
				if (fontNames[i].equalsIgnoreCase(watermark.strFont)) {
					break;
				}
			}

			if (i < fontNames.length) {
				fontList.setSelectedIndex(i);
			} else {
				fontList.setSelectedIndex(0);
			}

			translucentCheck.setChecked(watermark.bSemitransparent);

			// A size of 0 leaves the size boxes as they are. Otherwise the box whose numeric label
			// equals the size is checked, skipping auto, and a size with no matching label checks
			// nothing.
			if (watermark.nTextSize != 0) {
				int size = watermark.nTextSize;

				for (int j = 0; j < sizeButtonIds.length; j++) {
					CheckBox checkBox = checkGroup.getCheckBox(j);

					if (checkBox.getId() == ViewIds.watermark_size_auto) {
						continue;
					}

					int value = Integer.parseInt(checkBox.getText().toString());
					if (size == value) {
						checkBox.setChecked(true);
						break;
					}
				}
			}

			// selectColor returns false when the color is not in the panel, and auto color is then
			// switched on.
			if (!colorPanel.selectColor((int) watermark.nColor.nColor, false)) {
				autoColorCheck.setChecked(true);
			} else {
				autoColorCheck.setChecked(false);
			}

			if (watermark.bLayoutHorizontal) {
				RadioButton radioButton = (RadioButton) layoutGroup.findViewById(ViewIds.watermark_layout_horizontal);
				radioButton.setChecked(true);
			} else {
				RadioButton radioButton = (RadioButton) layoutGroup.findViewById(ViewIds.watermark_layout_diagonal);
				radioButton.setChecked(true);
			}
		}
		return rootView;
	}
}
