/*
 * Click listener for the chart type buttons. It maps one of 23 view ids to a 1-based type and
 * clears selection in the button groups. It then selects the clicked view, unchecks checkBox,
 * makes the preview opaque and sets the series type through ChartController via getChartType.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.engine.api.chart.ChartController;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ShapeEffectSelectListener implements View.OnClickListener {
	
	final private ShapeEffectButton button;
	
	ShapeEffectSelectListener(ShapeEffectButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// For example, chartType12 gives 12. Ids not in the list give type 0, which is still
		// passed to getChartType.
		int type = id == ViewIds.chartType1 ? 1 : id == ViewIds.chartType2 ? 2 : id == ViewIds.chartType3 ? 3 : id == ViewIds.chartType4 ? 4 : id == ViewIds.chartType5 ? 5
				: id == ViewIds.chartType6 ? 6 : id == ViewIds.chartType7 ? 7 : id == ViewIds.chartType8 ? 8 : id == ViewIds.chartType9 ? 9 : id == ViewIds.chartType10 ? 10
				: id == ViewIds.chartType11 ? 11 : id == ViewIds.chartType12 ? 12 : id == ViewIds.chartType13 ? 13 : id == ViewIds.chartType14 ? 14 : id == ViewIds.chartType15 ? 15
				: id == ViewIds.chartType16 ? 16 : id == ViewIds.chartType17 ? 17 : id == ViewIds.chartType18 ? 18
				: id == ViewIds.chartType19 ? 19 : id == ViewIds.chartType20 ? 20 : id == ViewIds.chartType21 ? 21 : id == ViewIds.chartType22 ? 22 : id == ViewIds.chartType23 ? 23 : 0;
		// Groups that are null are skipped rather than cleared.
		if (this.button.firstGroup != null) {
			for (int i = 0; i < this.button.firstGroup.size(); ++i) {
				((ImageButton) this.button.firstGroup.get(i)).setSelected(false);
			}
		}
		// secondGroup is cleared only when useSecondGroup is set; otherwise its selection is kept.
		if (this.button.useSecondGroup) {
			if (this.button.secondGroup != null) {
				for (int i = 0; i < this.button.secondGroup.size(); ++i) {
					((ImageButton) this.button.secondGroup.get(i)).setSelected(false);
				}
			}
		}
		if (this.button.thirdGroup != null) {
			for (int i = 0; i < this.button.thirdGroup.size(); ++i) {
				((ImageButton) this.button.thirdGroup.get(i)).setSelected(false);
			}
		}
		// Set after all groups are reset, so the clicked button is left selected.
		v.setSelected(true);
		this.button.checkBox.setChecked(false);
		
		this.button.previewView.setAlpha(1.0f);  // 차트의 경우 항상 불투명
		
		ChartController.getInstance().setSeriesType(ShapeEffectButton.getChartType(type));
	}
}
