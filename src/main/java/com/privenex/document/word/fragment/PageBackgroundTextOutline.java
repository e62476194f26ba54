/*
 * Paragraph-border variant of the outline panel. Besides the shared outline controls, it shows an
 * apply-to radio group, starts it on paragraph, and writes the inherited borderSettings to
 * PageStyleManager on update(). Later changes in the group go to TextOutlineRadioListener.
 */
package com.privenex.document.word.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privenex.document.word.Updatable;
import com.privenex.engine.api.g.BorderTarget;
import com.privenex.engine.api.g.PageStyleManager;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class PageBackgroundTextOutline extends PageBackgroundOutline implements Updatable {

	private final int marginHorizontal = 4;
	private final int marginVertical = 1;
	protected RadioGroup styleGroup;
	/**
	 * Four apply-to buttons, passed with labelIds to bindTextViews in applyPanelState; the first
	 * two share one label.
	 */
	private int[] buttonIds = new int[] {
            ViewIds.outline_heading, ViewIds.outline_subheading, ViewIds.outline_apply_text,	ViewIds.outline_apply_paragraph
	};

	private int[] labelIds = new int[] {
            StringIds.outline_title, StringIds.outline_title,
            StringIds.text, StringIds.paragraph
	};

	public PageBackgroundTextOutline() { }

	@Override
	public final BorderTarget getBorderType() {
		return BorderTarget.PARAGRAPH;
	}

	@Override
	protected final void initControls() {
		super.initControls();
		int docType = getArguments().getInt("docType");
		int docExtType = getArguments().getInt("docExtType");

		// Same rule as the page outline: docType 6 or docExtType 29 hides the optional item.
		if (docType == 6 || docExtType == 29) {
			RadioButton radioButton = (RadioButton)rootView.findViewById(ViewIds.outline_optional_item);
			radioButton.setVisibility(View.GONE);
		}

		rootView.findViewById(ViewIds.outline_apply_layout).setVisibility(View.VISIBLE);

		// The border target and the checked radio both start on paragraph. check() runs before the
		// listener is attached, so that first check does not reach TextOutlineRadioListener.
		setBorderType(BorderTarget.PARAGRAPH);

		styleGroup = (RadioGroup) rootView.findViewById(ViewIds.outline_apply_group);
		styleGroup.check(ViewIds.outline_apply_paragraph);
		styleGroup.setOnCheckedChangeListener(new TextOutlineRadioListener(this));
	}

	@Override
	protected final void applyPanelState() {
		// Labels are bound before the base class applies its own state.
		bindTextViews(rootView, buttonIds, labelIds);
		super.applyPanelState();
	}

	@Override
	protected final Rect getPageRect() {
		return new Rect(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
	}

	@Override
	public final void update() {
		PageStyleManager.getInstance().setBorder(borderSettings);
	}
}
