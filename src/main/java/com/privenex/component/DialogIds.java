/*
 * Collects drawable resource constants for this package by copying values from DrawableIds, so
 * code here can use the local names. Many names are aliases: dialogResC equals dialogResA,
 * dialogResD equals dialogResB, dialogResI and dialogResJ repeat dialogResG and dialogResH, and
 * dialogResN and dialogResO repeat dialogResL and dialogResM. Changing one DrawableIds source
 * therefore changes every alias that copies it. As interface fields they are implicitly public,
 * static and final.
 */
package com.privenex.component;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

interface DialogIds
{
	static final int dialogResA = DrawableIds.dialogResA;
	static final int dialogResB = DrawableIds.dialogResB;
	static final int dialogResC = DrawableIds.dialogResA;
	static final int dialogResD = DrawableIds.dialogResB;
	static final int dialogResE = DrawableIds.dialogResE;
	static final int dialogResF = DrawableIds.dialogResF;

	static final int dialogResG = DrawableIds.dialogResG;
	static final int dialogResH = DrawableIds.dialogResH;
	static final int dialogResI = DrawableIds.dialogResG;
	static final int dialogResJ = DrawableIds.dialogResH;
	static final int dialogResK = DrawableIds.dialogResK;

	static final int dialogResL = DrawableIds.dialogResL;
	static final int dialogResM = DrawableIds.dialogResM;
	static final int dialogResN = DrawableIds.dialogResL;
	static final int dialogResO = DrawableIds.dialogResM;

	static final int dialogResP = DrawableIds.dialogResP;
	/**
	 * dialogResQ reuses DrawableIds.dialogResP, just as dialogResT reuses dialogResS below.
	 */
	static final int dialogResQ = DrawableIds.dialogResP;

	static final int dialogResR = DrawableIds.dialogResR;

	static final int dialogResS = DrawableIds.dialogResS;
	static final int dialogResT = DrawableIds.dialogResS;

	static final int dialogResU = DrawableIds.dialogResU;
	static final int dialogResV = DrawableIds.dialogResV;
	static final int dialogResW = DrawableIds.dialogResW;
	static final int dialogResX = DrawableIds.dialogResX;
	static final int dialogResY = DrawableIds.dialogResY;
	static final int dialogResZ = DrawableIds.dialogResZ;
}
