/*
 * Hands the chart data activity to ChartDataActivity.returnChartData when the confirm button is
 * clicked; clicks from views with any other id are ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ChartDataButtonClickListener implements View.OnClickListener {
	
	final ChartDataActivity activity;
	
	ChartDataButtonClickListener(ChartDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		if (v.getId() == ViewIds.chartConfirm) {
			ChartDataActivity.returnChartData(this.activity);
		}
	}

}
