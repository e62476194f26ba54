package com.privenex.filemanager.formtype;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.DocType;

final class FileListTabFactory implements TabHost.TabContentFactory {
	final FmDocumentTypeFileListActivity activity;
	
	FileListTabFactory(FmDocumentTypeFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View createTabContent(String tag) {
		// Each call inflates a new page and overwrites footerView, so footerView always holds the
		// most recently created tab.
		activity.footerView = LayoutInflater.from(activity).inflate(LayoutIds.fileListTab, null, false);
		LinearLayout listHost = (LinearLayout) activity.footerView.findViewById(ViewIds.listContainer);
		FormTypeListPresenter container = new FormTypeListPresenter(activity);
		// The page's type (the tag is its tab's index), read by the searches that a reload of
		// every page starts before its tab is first shown. DocType's order matches the type codes.
		container.documentType = DocType.values()[((Integer) activity.tabTypes.get(Integer.valueOf(tag))).intValue()];
		container.bindView(listHost);
		// The presenter is kept as the list host's tag so it can be reached from the view.
		listHost.setTag(container);
		// Pages are appended to tabPages in creation order.
		activity.tabPages.add(container);
		return activity.footerView;
	}

}
