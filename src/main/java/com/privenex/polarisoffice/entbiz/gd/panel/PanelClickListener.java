/*
 * Click listener for the chart option panel that dispatches on the clicked view's id. The three
 * title edit buttons open a title dialog seeded with the text now on the matching button. The
 * other ids belong to CheckBoxes, whose checked state goes either to the panel or straight to
 * ShapeManager. An id that matches none only logs a trace.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.CheckBox;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PanelClickListener implements View.OnClickListener
{
	final ChartOptionPanel panel;

    PanelClickListener(ChartOptionPanel panel)
    {
    	this.panel = panel;
    }

	@Override
	public void onClick(View v)
	{
		int id	= v.getId();

		// Each title edit button opens the same dialog, told which button opened it by the view
		// id, with the matching title string resource and that button's current text.
		if(id == ViewIds.chartTitleEdit )	// Title Edit Window
		{
			ChartOptionPanel.showTitleDialog( panel, v.getId(), StringIds.chartTitle, panel.primaryTitleButton.getText().toString() );
		}
		else if(id == ViewIds.categoryTitleEdit)	// CATEGORY TEXT
		{
			ChartOptionPanel.showTitleDialog( panel, v.getId(), StringIds.categoryAxisTitle, panel.categoryTitleButton.getText().toString() );
		}
		else if(id == ViewIds.valueTitleEdit)	// VALUE TEXT
		{
			ChartOptionPanel.showTitleDialog(panel, v.getId(), StringIds.valueAxisTitle, panel.valueTitleButton.getText().toString());
		}
		else if(id == ViewIds.chartTitleCheck )		//Chart_Title
		{
			// Title boxes: checked turns the title on with its button's current text, unchecked
			// turns it off with an empty string. The category and value axis boxes below follow
			// the same rule.
			boolean checked = ((CheckBox)v).isChecked();
			if(checked)
			{
				panel.applyTitleChange(v.getId(), true, panel.primaryTitleButton.getText().toString() );
			}
			else
				panel.applyTitleChange(v.getId(), false, "");
		}
		else if(id == ViewIds.categoryAxisCheck )		//Category_Axis
		{
			boolean checked = ((CheckBox)v).isChecked();
			if(checked)
			{
				panel.applyTitleChange(v.getId(), true, panel.categoryTitleButton.getText().toString() );
			}
			else
				panel.applyTitleChange(v.getId(), false, ""  );
		}
		else if(id == ViewIds.valueAxisCheck )		//Value_Axis
		{
			boolean checked = ((CheckBox)v).isChecked();
			if(checked)
			{
				panel.applyTitleChange(v.getId(), true, panel.valueTitleButton.getText().toString() );
			}
			else
				panel.applyTitleChange(v.getId(), false, ""  );
		}
		else if(id == ViewIds.axisLabelCheck )	// checkAxisLabel Click!!
		{
			// From here on each branch casts the view to CheckBox and forwards its checked state:
			// axis label to the panel's applyFillEnabled, minor grid to setSelected, Y log to
			// setGrouped.
			boolean checked = ((CheckBox)v).isChecked();
			new StringBuilder("Checked checkAxisLabel= ").append(checked);
		    DebugLog.trace();

			if(checked)
			{
				panel.applyFillEnabled( true );
			}
			else
				panel.applyFillEnabled( false );
		}
		else if(id == ViewIds.minorGridCheck )	// checkMinorGrid
		{
			boolean checked = ((CheckBox)v).isChecked();
			new StringBuilder("Checked checkAxisLine = ").append(checked);
		    DebugLog.trace();

			if(checked)
			{
				ShapeManager.getInstance().setSelected(true);
			}
			else
				ShapeManager.getInstance().setSelected(false);
		}
		else if(id == ViewIds.axisYLogCheck )		// checkAxisYLog
		{
			boolean checked = ((CheckBox)v).isChecked();
			new StringBuilder("checkAxisYLog = ").append(checked);
		    DebugLog.trace();

			if(checked)
			{
				ShapeManager.getInstance().setGrouped(true);
			}
			else
				ShapeManager.getInstance().setGrouped(false);
		}
		else if(	id == ViewIds.alignCheck	// checkAlign
				||	id == ViewIds.backgroundCheck )	// checkBackground
		{
	    	DebugLog.trace();

			// Both boxes share setBoolOption: align writes option 0 and background option 1, each
			// with the box's checked state.
			if( id == ViewIds.alignCheck ) //Align
			{
				boolean checked = ((CheckBox)v).isChecked();

				if(checked)
				{
					ShapeManager.getInstance().setBoolOption( 0, true );
				}
				else
				{
					ShapeManager.getInstance().setBoolOption( 0, false );
				}
			}
			else //Background
			{
				boolean checked = ((CheckBox)v).isChecked();

				if(checked)
				{
					ShapeManager.getInstance().setBoolOption( 1, true );
				}
				else
				{
					ShapeManager.getInstance().setBoolOption( 1, false);
				}
			}
		}
		else if(id == ViewIds.reflectCheck )	// Reflect
		{
			boolean checked = ((CheckBox)v).isChecked();

			if(checked)
			{
				ShapeManager.getInstance().setReflect( true );
			}
			else
			{
				ShapeManager.getInstance().setReflect( false );
			}
		}
		else if(id == ViewIds.scatterShadowOuterCheck )	// Scatter_Shadow_Outer
		{
			boolean checked = ((CheckBox)v).isChecked();

			// Checked sets the shadow offset for the panel's chartKind to 1, unchecked sets it to
			// 0, as the inline notes outer and clear mark.
			if(checked)
			{
				ShapeManager.getInstance().setShadowOffset( panel.chartKind, 1 );		// Outer
			}
			else
			{
				ShapeManager.getInstance().setShadowOffset( panel.chartKind, 0 );		// Clear
			}
		}
		else
		{
	    	DebugLog.trace();
		}
	}
};
