/*
 * Applies the configured zoom preset to the engine. The preset is mapped through a lazily built
 * table to a case number. A level is then picked from the engine's minimum and maximum zoom, with
 * the span split into four equal steps. ISetZoom receives that level.
 */
package com.privenex.document.function;

import com.privenex.office.evengine.EV.CONFIG_INFO;
import com.privenex.office.evengine.EvInterface;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.ZoomPreset;

final class ZoomLevelRunnable implements Runnable {
	/**
	 * Cache from ZoomPreset ordinal to a case number. Presets that are not listed stay 0.
	 */
	private static int[] presetOrdinals;
	final DocumentFunctionController owner;

	ZoomLevelRunnable(DocumentFunctionController owner) {
		this.owner = owner;
	}

	private static int[] getPresetOrdinals() {
		int[] tmp = presetOrdinals;
		if (tmp == null) {
			tmp = new int[ZoomPreset.values().length];
			try {
				tmp[ZoomPreset.DEFAULT.ordinal()] = 6;
			} catch (NoSuchFieldError e) {

			}

			try {
				tmp[ZoomPreset.LEVEL1.ordinal()] = 2;
			} catch (NoSuchFieldError e) {

			}

			try {
				tmp[ZoomPreset.LEVEL2.ordinal()] = 3;
			} catch (NoSuchFieldError e) {

			}

			try {
				tmp[ZoomPreset.LEVEL3.ordinal()] = 4;
			} catch (NoSuchFieldError e) {

			}

			try {
				tmp[ZoomPreset.MAX.ordinal()] = 5;
			} catch (NoSuchFieldError e) {

			}

			try {
				tmp[ZoomPreset.MIN.ordinal()] = 1;
			} catch (NoSuchFieldError e) {

			}

			presetOrdinals = tmp;
		}

		return tmp;
	}

	@Override
	public final void run() {
		ZoomPreset sZoomPreset = SettingsHolder.getInstance().getSettings().viewerOptions.zoomPreset;
		CONFIG_INFO ci = EvInterface.getInterface().IGetConfig();
		// For example, a min of 2500 and a max of 40000 give a step of 9375. LEVEL1 is then 11875,
		// LEVEL2 is 21250 and LEVEL3 is 30625. Integer division drops any remainder.
		int zoomLevel = (ci.nMaxZoom - ci.nMinZoom) / 4;
		int fLevel;
		switch (getPresetOrdinals()[sZoomPreset.ordinal()]) {
		case 1:
			fLevel = ci.nMinZoom;
			// Each fixed fallback is used only when the computed level is exactly 0.
			if (fLevel == 0) {
				fLevel = 10000;
			}
			break;
		case 2:
			fLevel = ci.nMinZoom + zoomLevel;
			if (fLevel == 0) {
				fLevel = 17500;
			}
			break;
		case 3:
			fLevel = ci.nMinZoom + zoomLevel * 2;
			if (fLevel == 0) {
				fLevel = 25000;
			}
			break;
		case 4:
			fLevel = ci.nMinZoom + zoomLevel * 3;
			if (fLevel == 0) {
				fLevel = 32500;
			}
			break;
		case 5:
			fLevel = ci.nMaxZoom;
			if (fLevel == 0) {
				fLevel = 40000;
			}
			break;
		default:
			// DEFAULT maps to 6, which has no case, so the level stays 0.
			fLevel = 0;
			break;
		}

		EvInterface.getInterface().ISetZoom(0, fLevel, 0, 0, 0, 0, 0, 0, 0, 0, 0);
	}
}
