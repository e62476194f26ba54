/*
 * Print screen's action bar item: it inflates the print bar layout, wires the shared title, text
 * button and image button to the host controller, and hands clicks to the hosting PrintActivity.
 * After every update or event the image button is shown and the text button hidden.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.document.function.print.PrintActivity;

final class PrintActionBarItem extends BaseActionBarItem {
	final ActionBarController host;

	public PrintActionBarItem(final ActionBarController controller) {
		super(controller);
		host = controller;
		labelResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.printTitle;
		flags = com.privenex.polarisoffice.entbiz.drawable.DrawableIds.printIcon;
	}

	@Override
	public final void updateText() {
		// Each view is null-checked, so this works even before inflateViews has looked them up.
		if (titleText != null)
		titleText.setText(labelResId);
		if (primaryButton != null) {
		primaryButton.setImageResource(flags);
		primaryButton.setVisibility(View.VISIBLE);
		}
		if (textButton != null)
		textButton.setVisibility(View.GONE);
	}

	@Override
	public final void performAction(final ActionBarEvent command, final Object... args) {
		// Unlike updateText, this needs inflateViews to have run; args[0] is a String for the
		// title or an Integer drawable id for the button.
		switch (command) {
		case UPDATE_ACTIONBAR_TITLE: {
			titleText.setText((String) args[0]);
		} break;
		case UPDATE_ACTIONBAR_BTN: {
			primaryButton.setImageResource((Integer) args[0]);
		} break;
		default:
			break;
		}
		primaryButton.setVisibility(View.VISIBLE);
		textButton.setVisibility(View.GONE);
	}

	@Override
	public final void inflateViews() {
		barLayout = (LinearLayout) host.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarLayout);
		final LinearLayout actionbarPanel = (LinearLayout) host.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarPanel);
		// With a non-null root, inflate attaches the layout to actionbarPanel and returns that
		// panel, so container is the panel itself and starts hidden.
		container = host.activity.getLayoutInflater().inflate(com.privenex.polarisoffice.entbiz.drawable.LayoutIds.printActionBar, actionbarPanel);
		container.setVisibility(View.GONE);
		titleText = (TextView) host.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarTitle);
		textButton = (Button) host.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarTextButton);
		textButton.setOnClickListener(host);
		textButton.setOnKeyListener(host);
		primaryButton = (ImageButton) host.activity.findViewById(com.privenex.polarisoffice.entbiz.drawable.ViewIds.actionBarImageButton);
		primaryButton.setOnClickListener(host);
		primaryButton.setOnLongClickListener(host);
	}

	@Override
	public final void onClick(final View button) {
		// Works only when the host activity is a PrintActivity; any other activity throws
		// ClassCastException here.
		PrintActivity printActivity = (PrintActivity)(host.activity);
		printActivity.onActionBarClick(button);
	}
}
