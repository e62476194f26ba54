/*
 * Collects color resource constants for this package by copying values from StringIds, so code
 * here can use the local names. Several names share one source value: colorResA and colorResC both
 * take StringIds.colorResA, and colorResB, colorResD, colorResE and colorResF all take
 * StringIds.colorResB. The same pattern repeats in later groups, for example colorResI and
 * colorResG. As interface fields they are implicitly public, static and final.
 */
package com.privenex.component;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

interface ColorResIds
{
	static final int colorResA = StringIds.colorResA;
	static final int colorResB = StringIds.colorResB;
	static final int colorResC = StringIds.colorResA;
	static final int colorResD = StringIds.colorResB;
	static final int colorResE = StringIds.colorResB;
	static final int colorResF = StringIds.colorResB;

	static final int colorResG = StringIds.colorResG;
	static final int colorResH = StringIds.colorResH;
	static final int colorResI = StringIds.colorResG;
	static final int colorResJ = StringIds.colorResH;
	static final int colorResK = StringIds.colorResH;

	static final int colorResL = StringIds.colorResL;
	static final int colorResM = StringIds.colorResM;
	static final int colorResN = StringIds.colorResL;
	static final int colorResO = StringIds.colorResM;

	static final int colorResP = StringIds.colorResP;
	static final int colorResQ = StringIds.colorResQ;

	/**
	 * colorResR takes StringIds.colorResM, not a colorResR of its own, so it equals colorResM and
	 * colorResO.
	 */
	static final int colorResR = StringIds.colorResM;

	static final int colorResS = StringIds.colorResS;
	static final int colorResT = StringIds.colorResS;

	static final int colorResU = StringIds.colorResU;
	static final int colorResV = StringIds.colorResV;
	static final int colorResW = StringIds.colorResW;
	static final int colorResX = StringIds.colorResX;
	static final int colorResY = StringIds.colorResY;
	static final int colorResZ = StringIds.colorResZ;
}
