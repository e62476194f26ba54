/*
 * Applies a table style in one of two ways, chosen by document category. Outside category 2 it
 * sets the style info directly, and in category 2 it rewrites the current table's record with the
 * new style.
 */
package com.privenex.engine.api.chart;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EV.TABLE_INFO;
import com.privenex.office.evengine.EvInterface;

public final class TableStyleController extends DocumentTypeHelper {

	public final void setTableStyle(int nID, int nTableStyleID, int nTableStyleAtt) {
		
		if (  getDocCategory() !=  2) {
			EvInterface.getInterface().ISetTableStyleInfo( nID, nTableStyleID, nTableStyleAtt );
		} else {
			// In category 2 the TABLE_INFO is filled first so the table keeps its own ID and name,
			// and the nID argument is not used on this path.
			TABLE_INFO table = EvInterface.getInterface().EV().getTableInfo();
			EvInterface.getInterface().IGetTableInfo( table );
			EvInterface.getInterface().ISetTableInfo( table.nID, table.szTableName, nTableStyleID, nTableStyleAtt );
		}
	}
}
