/*
 * Routes line and effect changes from the shape format panel to the engine. Each callback logs a
 * trace, then calls either the ImageEffectManager singleton or ShapeFormatUtil.applyLineStyle.
 * Slider progress values go through ShapeFormatPanel's static converters first, while index
 * callbacks pass their index on unchanged.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener;

final class SymbolActionListener implements PanelLineListener {
    final ShapeFormatPanel owner;

    SymbolActionListener(ShapeFormatPanel owner) {
        this.owner = owner;
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener
    public final void onSelectedIndexChanged(int index) {
        DebugLog.trace();
        ImageEffectManager.getInstance().setShapeOutline(index);
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener
    public final void onColorChanged(int progress) {
        DebugLog.trace();
        // Document type 6 takes a level and range pair, both derived from the same progress value;
        // every other type takes a single step value.
        int docType = this.owner.documentFragment.getDocumentConfig().getDocType();
        if (docType == 6) {
            ImageEffectManager.getInstance().setEffectLevel(ShapeFormatPanel.toEffectLevelValue(progress), ShapeFormatPanel.toEffectRangeValue(progress));
        } else {
            ImageEffectManager.getInstance().setEffectStep(ShapeFormatPanel.toEffectStepValue(progress));
        }
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener
    public final void onStyleChanged(int progress) {
        DebugLog.trace();
        // Style and width both use applyLineStyle and the toLineValue conversion and differ only
        // in the first argument: 43 here, 44 for width.
        ShapeFormatUtil.applyLineStyle(43, ShapeFormatPanel.toLineValue(progress));
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener
    public final void onWidthChanged(int progress) {
        DebugLog.trace();
        ShapeFormatUtil.applyLineStyle(44, ShapeFormatPanel.toLineValue(progress));
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener
    public final void onCompoundChanged(int index) {
        DebugLog.trace();
        ImageEffectManager.getInstance().setLineTransparency(index);
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener
    public final void onDashChanged(int index) {
        DebugLog.trace();
        ImageEffectManager.getInstance().setDashType(index);
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener
    public final void onArrowChanged(int index) {
        DebugLog.trace();
        // The same index sets both the transparency and the line transparency; onCompoundChanged
        // sets only the line transparency.
        ImageEffectManager.getInstance().setTransparency(index);
        ImageEffectManager.getInstance().setLineTransparency(index);
    }
}
