package com.privenex.document.slide;
import android.widget.RadioButton;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.ImageIds;
import com.privenex.polarisoffice.entbiz.drawable.LabelIds;

/**
 * This activity also receives action bar events, bitmap drawing calls and PPT editor callbacks
 * through the three interfaces it implements.
 */
public class SlideTransitionActivity extends CommonActivity implements ActionBarListener, BitmapDrawer, EvListener.PptEditorListener
{
	/**
	 * It belongs to each instance, unlike the static tables. It is null until assigned, so it
	 * cannot be used earlier in the lifecycle.
	 */
	private TransitionController controller;
	/**
	 * The field is static, so the array outlives a single activity instance and is shared by all
	 * of them. It stays null until some code assigns it.
	 */
	private static int[] indexTable;
	/**
	 * It is static like indexTable and follows the same rules: it is shared across instances and
	 * stays null until assigned.
	 */
	private static int[] orderTable;
	/**
	 * There is one monitor object for the whole class rather than one per instance, so code that
	 * synchronizes on it serializes across every instance of this activity. It is not final, so it
	 * must not be reassigned while a thread may be holding it.
	 */
	private static Object lock = new Object();

	// Resource tables, indexed by list position.
	static final int[] effectIconIds = {ImageIds.effectIcon00, ImageIds.effectIcon01,
			ImageIds.effectIcon02, ImageIds.effectIcon03,
			ImageIds.effectIcon04, ImageIds.effectIcon05,
			ImageIds.effectIcon06, ImageIds.effectIcon07,
			ImageIds.effectIcon08, ImageIds.effectIcon09,
			ImageIds.effectIcon10, ImageIds.effectIcon11,
			ImageIds.effectIcon12, ImageIds.effectIcon13,
			ImageIds.effectIcon14, ImageIds.effectIcon15,
			ImageIds.effectIcon16, ImageIds.effectIcon17,
			ImageIds.effectIcon18, ImageIds.effectIcon19,
			ImageIds.effectIcon20, ImageIds.effectIcon21,
			ImageIds.effectIcon22, ImageIds.effectIcon23,
			ImageIds.effectIcon24, ImageIds.effectIcon25,
			ImageIds.effectIcon26, ImageIds.effectIcon27,
			ImageIds.effectIcon28, ImageIds.effectIcon29,
			ImageIds.effectIcon30, ImageIds.effectIcon31,
			ImageIds.effectIcon32, ImageIds.effectIcon33,
			ImageIds.effectIcon34, ImageIds.effectIcon35,
			ImageIds.effectIcon36};
	/**
	 * Holds 46 entries, indices 0 to 45. The icon table above holds only 37, indices 0 to 36, so a
	 * position that is valid here can run past the end of effectIconIds.
	 */
	static final int[] effectImageIds = {ImageIds.effectImage00, ImageIds.effectImage01,
			ImageIds.effectImage02, ImageIds.effectImage03,
			ImageIds.effectImage04, ImageIds.effectImage05,
			ImageIds.effectImage06, ImageIds.effectImage07,
			ImageIds.effectImage08, ImageIds.effectImage09,
			ImageIds.effectImage10, ImageIds.effectImage11,
			ImageIds.effectImage12, ImageIds.effectImage13,
			ImageIds.effectImage14, ImageIds.effectImage15,
			ImageIds.effectImage16, ImageIds.effectImage17,
			ImageIds.effectImage18, ImageIds.effectImage19,
			ImageIds.effectImage20, ImageIds.effectImage21,
			ImageIds.effectImage22, ImageIds.effectImage23,
			ImageIds.effectImage24, ImageIds.effectImage25,
			ImageIds.effectImage26, ImageIds.effectImage27,
			ImageIds.effectImage28, ImageIds.effectImage29,
			ImageIds.effectImage30, ImageIds.effectImage31,
			ImageIds.effectImage32, ImageIds.effectImage33,
			ImageIds.effectImage34, ImageIds.effectImage35,
			ImageIds.effectImage36, ImageIds.effectImage37,
			ImageIds.effectImage38, ImageIds.effectImage39,
			ImageIds.effectImage40, ImageIds.effectImage41,
			ImageIds.effectImage42, ImageIds.effectImage43,
			ImageIds.effectImage44, ImageIds.effectImage45};
	/**
	 * This is the largest table, with 131 entries numbered 000 to 130. Its positions do not line
	 * up one to one with any other table in this class.
	 */
	static final int[] effectStateImageIds = {ImageIds.effectState000, ImageIds.effectState001,
			ImageIds.effectState002, ImageIds.effectState003,
			ImageIds.effectState004, ImageIds.effectState005,
			ImageIds.effectState006, ImageIds.effectState007,
			ImageIds.effectState008, ImageIds.effectState009,
			ImageIds.effectState010, ImageIds.effectState011,
			ImageIds.effectState012, ImageIds.effectState013,
			ImageIds.effectState014, ImageIds.effectState015,
			ImageIds.effectState016, ImageIds.effectState017,
			ImageIds.effectState018, ImageIds.effectState019,
			ImageIds.effectState020, ImageIds.effectState021,
			ImageIds.effectState022, ImageIds.effectState023,
			ImageIds.effectState024, ImageIds.effectState025,
			ImageIds.effectState026, ImageIds.effectState027,
			ImageIds.effectState028, ImageIds.effectState029,
			ImageIds.effectState030, ImageIds.effectState031,
			ImageIds.effectState032, ImageIds.effectState033,
			ImageIds.effectState034, ImageIds.effectState035,
			ImageIds.effectState036, ImageIds.effectState037,
			ImageIds.effectState038, ImageIds.effectState039,
			ImageIds.effectState040, ImageIds.effectState041,
			ImageIds.effectState042, ImageIds.effectState043,
			ImageIds.effectState044, ImageIds.effectState045,
			ImageIds.effectState046, ImageIds.effectState047,
			ImageIds.effectState048, ImageIds.effectState049,
			ImageIds.effectState050, ImageIds.effectState051,
			ImageIds.effectState052, ImageIds.effectState053,
			ImageIds.effectState054, ImageIds.effectState055,
			ImageIds.effectState056, ImageIds.effectState057,
			ImageIds.effectState058, ImageIds.effectState059,
			ImageIds.effectState060, ImageIds.effectState061,
			ImageIds.effectState062, ImageIds.effectState063,
			ImageIds.effectState064, ImageIds.effectState065,
			ImageIds.effectState066, ImageIds.effectState067,
			ImageIds.effectState068, ImageIds.effectState069,
			ImageIds.effectState070, ImageIds.effectState071,
			ImageIds.effectState072, ImageIds.effectState073,
			ImageIds.effectState074, ImageIds.effectState075,
			ImageIds.effectState076, ImageIds.effectState077,
			ImageIds.effectState078, ImageIds.effectState079,
			ImageIds.effectState080, ImageIds.effectState081,
			ImageIds.effectState082, ImageIds.effectState083,
			ImageIds.effectState084, ImageIds.effectState085,
			ImageIds.effectState086, ImageIds.effectState087,
			ImageIds.effectState088, ImageIds.effectState089,
			ImageIds.effectState090, ImageIds.effectState091,
			ImageIds.effectState092, ImageIds.effectState093,
			ImageIds.effectState094, ImageIds.effectState095,
			ImageIds.effectState096, ImageIds.effectState097,
			ImageIds.effectState098, ImageIds.effectState099,
			ImageIds.effectState100, ImageIds.effectState101,
			ImageIds.effectState102, ImageIds.effectState103,
			ImageIds.effectState104, ImageIds.effectState105,
			ImageIds.effectState106, ImageIds.effectState107,
			ImageIds.effectState108, ImageIds.effectState109,
			ImageIds.effectState110, ImageIds.effectState111,
			ImageIds.effectState112, ImageIds.effectState113,
			ImageIds.effectState114, ImageIds.effectState115,
			ImageIds.effectState116, ImageIds.effectState117,
			ImageIds.effectState118, ImageIds.effectState119,
			ImageIds.effectState120, ImageIds.effectState121,
			ImageIds.effectState122, ImageIds.effectState123,
			ImageIds.effectState124, ImageIds.effectState125,
			ImageIds.effectState126, ImageIds.effectState127,
			ImageIds.effectState128, ImageIds.effectState129,
			ImageIds.effectState130};
	/**
	 * Holds 47 entries, indices 0 to 46, the same length as effectLabelIds. These two tables can
	 * share one position, and entry n here pairs with label n only through array order.
	 */
	static final int[] effectSelectedImageIds = {ImageIds.effectSelectedImage00, ImageIds.effectSelectedImage01,
			ImageIds.effectSelectedImage02, ImageIds.effectSelectedImage03,
			ImageIds.effectSelectedImage04, ImageIds.effectSelectedImage05,
			ImageIds.effectSelectedImage06, ImageIds.effectSelectedImage07,
			ImageIds.effectSelectedImage08, ImageIds.effectSelectedImage09,
			ImageIds.effectSelectedImage10, ImageIds.effectSelectedImage11,
			ImageIds.effectSelectedImage12, ImageIds.effectSelectedImage13,
			ImageIds.effectSelectedImage14, ImageIds.effectSelectedImage15,
			ImageIds.effectSelectedImage16, ImageIds.effectSelectedImage17,
			ImageIds.effectSelectedImage18, ImageIds.effectSelectedImage19,
			ImageIds.effectSelectedImage20, ImageIds.effectSelectedImage21,
			ImageIds.effectSelectedImage22, ImageIds.effectSelectedImage23,
			ImageIds.effectSelectedImage24, ImageIds.effectSelectedImage25,
			ImageIds.effectSelectedImage26, ImageIds.effectSelectedImage27,
			ImageIds.effectSelectedImage28, ImageIds.effectSelectedImage29,
			ImageIds.effectSelectedImage30, ImageIds.effectSelectedImage31,
			ImageIds.effectSelectedImage32, ImageIds.effectSelectedImage33,
			ImageIds.effectSelectedImage34, ImageIds.effectSelectedImage35,
			ImageIds.effectSelectedImage36, ImageIds.effectSelectedImage37,
			ImageIds.effectSelectedImage38, ImageIds.effectSelectedImage39,
			ImageIds.effectSelectedImage40, ImageIds.effectSelectedImage41,
			ImageIds.effectSelectedImage42, ImageIds.effectSelectedImage43,
			ImageIds.effectSelectedImage44, ImageIds.effectSelectedImage45,
			ImageIds.effectSelectedImage46};
	/**
	 * Holds 47 labels. Inserting, removing or reordering an entry shifts every later label away
	 * from the selected image at the same position.
	 */
	static final int[] effectLabelIds = {LabelIds.effectLabel00, LabelIds.effectLabel01,
			LabelIds.effectLabel02, LabelIds.effectLabel03,
			LabelIds.effectLabel04, LabelIds.effectLabel05,
			LabelIds.effectLabel06, LabelIds.effectLabel07,
			LabelIds.effectLabel08, LabelIds.effectLabel09,
			LabelIds.effectLabel10, LabelIds.effectLabel11,
			LabelIds.effectLabel12, LabelIds.effectLabel13,
			LabelIds.effectLabel14, LabelIds.effectLabel15,
			LabelIds.effectLabel16, LabelIds.effectLabel17,
			LabelIds.effectLabel18, LabelIds.effectLabel19,
			LabelIds.effectLabel20, LabelIds.effectLabel21,
			LabelIds.effectLabel22, LabelIds.effectLabel23,
			LabelIds.effectLabel24, LabelIds.effectLabel25,
			LabelIds.effectLabel26, LabelIds.effectLabel27,
			LabelIds.effectLabel28, LabelIds.effectLabel29,
			LabelIds.effectLabel30, LabelIds.effectLabel31,
			LabelIds.effectLabel32, LabelIds.effectLabel33,
			LabelIds.effectLabel34, LabelIds.effectLabel35,
			LabelIds.effectLabel36, LabelIds.effectLabel37,
			LabelIds.effectLabel38, LabelIds.effectLabel39,
			LabelIds.effectLabel40, LabelIds.effectLabel41,
			LabelIds.effectLabel42, LabelIds.effectLabel43,
			LabelIds.effectLabel44, LabelIds.effectLabel45,
			LabelIds.effectLabel46};
	/**
	 * It starts as null and stays so until a view is assigned. Any access before then needs a null
	 * check.
	 */
	private RadioButton clickAdvanceRadio = null;
}
