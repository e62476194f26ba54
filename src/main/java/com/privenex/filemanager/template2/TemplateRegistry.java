/*
 * Maps bundled template asset paths to ids from DrawableIds and caches the English template
 * listings from the app's assets. The first getInstance call fills the path-to-id table and lists
 * the docx/eng, xlsx/eng and pptx/eng asset folders into static arrays. containsTemplate,
 * getTemplateId and getEngFiles only read these statics, so getInstance must have run once before
 * them.
 */
package com.privenex.filemanager.template2;

import android.content.Context;
import android.content.res.AssetManager;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

import java.io.IOException;
import java.util.HashMap;

public class TemplateRegistry {
	/**
	 * volatile lets the double-checked creation in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile TemplateRegistry instance = null;
	
	/**
	 * Static and filled only by the constructor; before getInstance has run it is null, and the
	 * lookups below fail.
	 */
	private static HashMap templateIndex = null;
	private static String[] docxEngFiles = null;
	private static String[] xlsxEngFiles = null;
	private static String[] pptxEngFiles = null;

	
	/**
	 * Each id is stored in templateIndex as the value under its template's asset path.
	 */
	public static final int DOCX_BLANK = DrawableIds.templateDocxBlank;
	public static final int PPTX_BLANK = DrawableIds.templatePptxBlank;

	public static final int DOCX_LETTER = DrawableIds.templateDocxLetter;
	public static final int DOCX_MINUTES = DrawableIds.templateDocxMinutes;
	public static final int DOCX_RECIPE = DrawableIds.templateDocxRecipe;
	public static final int DOCX_REPORT = DrawableIds.templateDocxReport;
	public static final int DOCX_OFFICIAL_DOCUMENT = DrawableIds.templateDocxOfficialDocument;
	public static final int DOCX_NEWS_LETTER = DrawableIds.templateDocxNewsLetter;
	public static final int DOCX_RESUME = DrawableIds.templateDocxResume;
	
	public static final int XLSX_BREAK_EVEN_POINT = DrawableIds.templateXlsxBreakEvenPoint;
	public static final int XLSX_BUDGET_PLANNER = DrawableIds.templateXlsxBudgetPlanner;
	public static final int XLSX_CHART = DrawableIds.templateXlsxChart;
	public static final int XLSX_LOAN_CALCULATOR = DrawableIds.templateXlsxLoanCalculator;
	public static final int XLSX_MEETING_ANNOUNCEMENT = DrawableIds.templateXlsxMeetingAnnouncement;
	public static final int XLSX_REPORT = DrawableIds.templateXlsxReport;
	public static final int XLSX_TRIP_ITINERARY = DrawableIds.templateXlsxTripItinerary;
	
	public static final int PPTX_INTERIOR = DrawableIds.templatePptxInterior;
	public static final int PPTX_RECIPE = DrawableIds.templatePptxRecipe;
	public static final int PPTX_BUSINESS_PLAN = DrawableIds.templatePptxBusinessPlan;
	public static final int PPTX_CHART_STYLE = DrawableIds.templatePptxChartStyle;
	public static final int PPTX_RESEARCH_PAPER = DrawableIds.templatePptxResearchPaper;
	public static final int PPTX_PROPOSAL = DrawableIds.templatePptxProposal;
	public static final int PPTX_MARKETING = DrawableIds.templatePptxMarketing;
	
	public static final int CHN_DOCX_RESUME = DrawableIds.templateChnDocxResume;
	public static final int CHN_DOCX_REPORT = DrawableIds.templateChnDocxReport;
	public static final int CHN_DOCX_MINUTES = DrawableIds.templateChnDocxMinutes;
	public static final int CHN_DOCX_RECIPE = DrawableIds.templateChnDocxRecipe;
	public static final int CHN_DOCX_LETTER = DrawableIds.templateChnDocxLetter;
	
	public static final int CHN_XLSX_CHART = DrawableIds.templateChnXlsxChart;
	public static final int CHN_XLSX_LOAN_CALCULATOR = DrawableIds.templateChnXlsxLoanCalculator;
	public static final int CHN_XLSX_BUDGET_PLANNER = DrawableIds.templateChnXlsxBudgetPlanner;
	public static final int CHN_XLSX_TRIP_ITINERARY = DrawableIds.templateChnXlsxTripItinerary;
	public static final int CHN_XLSX_REPORT = DrawableIds.templateChnXlsxReport;
	
	public static final int CHN_PPTX_ALBUM = DrawableIds.templateChnPptxAlbum;
	public static final int CHN_PPTX_BUSINESS_PLAN = DrawableIds.templateChnPptxBusinessPlan;
	public static final int CHN_PPTX_PROPOSAL = DrawableIds.templateChnPptxProposal;
	public static final int CHN_PPTX_MARKETING = DrawableIds.templateChnPptxMarketing;
	public static final int CHN_PPTX_TRAVEL_GUIDE = DrawableIds.templateChnPptxTravelGuide;
	
	/**
	 * Keys are asset-relative paths including the file name, such as "pptx/eng/Proposal.pptx"; the
	 * Blank keys carry no extension. The int ids are autoboxed to Integer.
	 */
	private TemplateRegistry(Context context) {
		
		templateIndex = new HashMap();
		
		templateIndex.put("docx/Blank", DOCX_BLANK);
		templateIndex.put("docx/eng/Letter.docx", DOCX_LETTER);
		templateIndex.put("docx/eng/Minutes.docx", DOCX_MINUTES);
		templateIndex.put("docx/eng/Recipe.docx", DOCX_RECIPE);
		templateIndex.put("docx/eng/Report.docx", DOCX_REPORT);
		templateIndex.put("docx/eng/Official document.docx", DOCX_OFFICIAL_DOCUMENT);
		templateIndex.put("docx/eng/News letter.docx", DOCX_NEWS_LETTER);
		templateIndex.put("docx/eng/Resume.docx", DOCX_RESUME);
		
		templateIndex.put("xlsx/Blank", DOCX_BLANK);
		
		templateIndex.put("xlsx/eng/Budget Planner.xlsx", XLSX_BUDGET_PLANNER);
		templateIndex.put("xlsx/eng/Break-even point.xlsx", XLSX_BREAK_EVEN_POINT);
		templateIndex.put("xlsx/eng/Chart.xlsx", XLSX_CHART);
		templateIndex.put("xlsx/eng/Loan Calculator.xlsx", XLSX_LOAN_CALCULATOR);
		templateIndex.put("xlsx/eng/Meeting announcement.xlsx", XLSX_MEETING_ANNOUNCEMENT);
		templateIndex.put("xlsx/eng/Report.xlsx", XLSX_REPORT);
		templateIndex.put("xlsx/eng/Trip Itinerary.xlsx", XLSX_TRIP_ITINERARY);
		
		templateIndex.put("pptx/Blank", PPTX_BLANK);
		
		templateIndex.put("pptx/eng/Interior.pptx", PPTX_INTERIOR);
		templateIndex.put("pptx/eng/Recipe.pptx", PPTX_RECIPE);
		templateIndex.put("pptx/eng/Business Plan.pptx", PPTX_BUSINESS_PLAN);
		templateIndex.put("pptx/eng/Chart style.pptx", PPTX_CHART_STYLE);
		templateIndex.put("pptx/eng/Research paper.pptx", PPTX_RESEARCH_PAPER);
		templateIndex.put("pptx/eng/Proposal.pptx", PPTX_PROPOSAL);
		templateIndex.put("pptx/eng/Marketing.pptx", PPTX_MARKETING);
		
		/* Chinese */
		templateIndex.put("docx/chn/Resume.docx", CHN_DOCX_RESUME);
		templateIndex.put("docx/chn/Report.docx", CHN_DOCX_REPORT);
		templateIndex.put("docx/chn/Minutes.docx", CHN_DOCX_MINUTES);
		templateIndex.put("docx/chn/Recipe.docx", CHN_DOCX_RECIPE);
		templateIndex.put("docx/chn/Letter.docx", CHN_DOCX_LETTER);
		
		templateIndex.put("xlsx/chn/Chart.xlsx", CHN_XLSX_CHART);
		templateIndex.put("xlsx/chn/Loan Calculator.xlsx", CHN_XLSX_LOAN_CALCULATOR);
		templateIndex.put("xlsx/chn/Budget Planner.xlsx", CHN_XLSX_BUDGET_PLANNER);
		templateIndex.put("xlsx/chn/Trip Itinerary.xlsx", CHN_XLSX_TRIP_ITINERARY);
		templateIndex.put("xlsx/chn/Report.xlsx", CHN_XLSX_REPORT);

		templateIndex.put("pptx/chn/Album.pptx", CHN_PPTX_ALBUM);
		templateIndex.put("pptx/chn/Business Plan.pptx", CHN_PPTX_BUSINESS_PLAN);
		templateIndex.put("pptx/chn/Proposal.pptx", CHN_PPTX_PROPOSAL);
		templateIndex.put("pptx/chn/Marketing.pptx", CHN_PPTX_MARKETING);
		templateIndex.put("pptx/chn/Travel Guide.pptx", CHN_PPTX_TRAVEL_GUIDE);
		
		
		// Only the three English asset folders are listed; the Chinese templates are in the index
		// but have no cached listing.
		AssetManager assets = context.getResources().getAssets();
		
		// If a listing throws, the arrays not yet assigned stay null, and getEngFiles returns null
		// for them.
		try {
			docxEngFiles = assets.list("docx/eng");
			xlsxEngFiles = assets.list("xlsx/eng");
			pptxEngFiles = assets.list("pptx/eng");
		} catch (IOException e) {

		}
	}
	
	/**
	 * The context is used only by the call that creates the instance; later calls ignore their
	 * argument.
	 */
	public static TemplateRegistry getInstance(Context context)	{
		if (instance == null) {			
			synchronized (TemplateRegistry.class) {				
				if (instance == null)
					instance = new TemplateRegistry(context);
			}
		}
		
		return instance;
	}
	
	/**
	 * True only for a key matching exactly, case included.
	 */
	public static boolean containsTemplate(String filename) {
		return (templateIndex.get(filename) != null);
	}
	
	/**
	 * Unboxing the value for a missing key throws NullPointerException, so check with
	 * containsTemplate first.
	 */
	public static int getTemplateId(String filename) {
		return (Integer) templateIndex.get(filename);
	}
	
	/**
	 * Matches only the exact strings "docx/eng", "xlsx/eng" and "pptx/eng", and returns null for
	 * any other value. The cached array itself is returned, so a caller that changes it changes
	 * what later calls see.
	 */
	public static String[] getEngFiles(String extension) {
		if(extension.equals("docx/eng"))	
			return docxEngFiles;
		else if(extension.equals("xlsx/eng"))
			return xlsxEngFiles;
		else if(extension.equals("pptx/eng"))
			return pptxEngFiles;
	
		return null;
	}
}
