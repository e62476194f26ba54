/*
 * Lets the user pick a cloud printer from a list loaded for a Google or stored account, choose
 * copies and a page range, and send the open document to that printer. onCreate reads stored
 * account tokens from CloudAccountManager, gets the MIME type from the file extension, and takes
 * the page count from the engine (or 1 for plain text). It then starts a PrinterListThread that
 * reports to listHandler. actionMode picks what the action bar button does: 113 opens the account
 * menu over the printer list, and 81 reads the copies and page range and calls IExportPDF.
 * OnSaveDoc receives the engine result and on success calls submitPrint, which starts a
 * PrinterSubmitThread with the exported PDF, or with the original file for plain text.
 */
package com.privenex.document.function.print;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.MultiAdapter;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.common.widget.WheelButton;
import com.privenex.config.AppPaths;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.ActionBarMenu;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.util.KeyboardUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// PRINT ACTIVITY
public class PrintActivity extends CommonActivity implements E.EV_EDIT_CURSOR_MODE, E.EV_ERROR_CODE,
		EvListener.PrintListener
{
		private final String logTag = "PrintActivity";
		
		Context appContext;
		
		CloudAccountManager accountStore;
		/**
		 * Tokens from the Account table; onCreate fills it and each loadAccounts call appends to
		 * it, and index 0 is used in onCreate when no Google account exists.
		 */
		ArrayList accountTokens;
		private Cursor cursor;
		ArrayList tempList;
		
		/**
		 * AccountId values added by loadAccounts and onActivityResult; only showAccountMenu clears
		 * it.
		 */
		ArrayList accountIds;
		/**
		 * Display names filled by parsePrinters; emptied when the add-account screen returns no
		 * token.
		 */
		ArrayList printerNames;
		/**
		 * Tokens of accounts added through AddPrinterAccountActivity in this session.
		 */
		ArrayList pendingAccounts;
		
		AccountManager accountManager;
		Account[] googleAccounts;
	
		private MultiAdapter adapter = null;
	
		private WheelButton copiesWheel = null;
	
		private String fileName;
		private String mimeType;
		String outputPath;
		/**
		 * Upper bound checked by parsePage: the engine's total page count, or 1 for plain text.
		 */
		private int maxPage;
		/**
		 * Count passed to IExportPDF; 0 when all pages are printed, otherwise the number of valid
		 * leading entries in the page array.
		 */
		private int selectedPageCount;
		
		private View.OnClickListener menuClickListener = null;
		private View.OnClickListener accountMenuClickListener;
	    public EvInterface evInterface = null;

		CheckBox allPagesCheck = null;
		CheckBox rangeCheck = null;
		EditText rangeInput = null;
		/**
		 * Starts empty and is replaced by the token returned from the add-account screen;
		 * submitPrint sends it with each job.
		 */
		String accountToken = "";
		boolean menuOpen = false;
		/**
		 * True while page settings are shown, so back returns to the printer list instead of
		 * closing.
		 */
		boolean pageRangeVisible;
	    /**
	     * 113 while the printer list is shown and 81 while page settings are shown;
	     * onActionBarClick switches on it.
	     */
	    int actionMode;
	    Activity activity = this;
	    
	    String printerName;
	    String printerId;
	    JSONObject printersJson;
	    JSONArray printersArray;
	    private String matchedToken;
	    
	    ListView printerList;
	    ArrayAdapter printerAdapter;
	    Handler listHandler;
	    private Handler submitHandler;
	    
	    private int copyCount;
	    ActionPopupMenu popupMenu = null;
	    int accountCount;
	    /**
	     * Counts the rows read in onCreate; nothing else reads it.
	     */
	    private int loadedCount;
	    
	    /**
	     * Set by OnSaveDoc; a value of 0 or less means no error toast is shown.
	     */
	    private int errorMessageId;
	    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	    setContentView(LayoutIds.printActivity);
	    appContext = getBaseContext();
	    final Intent intent = getIntent();
	    
	    // The PRINT command gives the action bar its print layout.
	    mActionBar = new ActionBarManager(this, null, com.privenex.document.extension.actionbar.ActionBarCommand.PRINT);

		mActionBar.onPause();
		
	    menuClickListener = new PrintClickListener(this);
	    accountMenuClickListener = new AccountRemoveClickListener(this);
 
	    accountStore = new CloudAccountManager(this);
	    accountStore.open();
	    accountTokens = new ArrayList();
	    
	    cursor = null;
	    
    	// Stored accounts are read once at start so their tokens are ready before any printer list
    	// is requested.
    	cursor = accountStore.getAccounts();
    	
    	    while(cursor.moveToNext()) {
    	    	cursor.getInt(cursor.getColumnIndex("_id"));
    	    	loadedCount++;
    	    	
    	        accountTokens.add(cursor.getString(cursor.getColumnIndex("AccountToken")));
    	    }
    	    // The row count decides below whether the no-account dialog is shown.
    	    accountCount = cursor.getCount();
    	    cursor.close();
	    tempList = new ArrayList();
	    accountIds = new ArrayList();
	    printerNames = new ArrayList();
	    pendingAccounts = new ArrayList();
	    fileName = intent.getStringExtra("key_filename");
		SecureFileTree fileToPrint = new SecureFileTree(fileName);
	    MimeTypeMap myMime = MimeTypeMap.getSingleton();
			// Takes the text after the last dot, lowercased: "Report.DOCX" gives "docx". With no
			// dot, lastIndexOf returns -1, so the whole name is looked up.
			mimeType = myMime.getMimeTypeFromExtension(fileToPrint.getName().substring(fileToPrint.getName().lastIndexOf(".")+1, fileToPrint.getName().length()).toLowerCase());
			
	    // Plain text bypasses the engine and counts as one page, so the range parser never runs
	    // for it.
	    if(!"text/plain".equals(mimeType)){
		    evInterface = EvInterface.getInterface();
		    evInterface.ISetPrintListener(this);
		    maxPage = evInterface.IGetConfig().nTotalPages;
	    }
	    else{
	    	maxPage = 1;
	    }
	    
		printerList = (ListView)findViewById(ViewIds.printerList);
		
		printerList.setAdapter(adapter);
		printerList.setDividerHeight(1);
		Drawable selectorDrawable = getResources().getDrawable(DrawableIds.listSelector);
		printerList.setSelector(selectorDrawable);
		printerList.setOnItemClickListener(new PrinterListItemClickListener(this));
		
		copiesWheel = (WheelButton)findViewById(ViewIds.copiesWheel);
		// The wheel offers 1 to 20 copies and starts disabled.
		copiesWheel.setStyle(this, 2, 29);
		copiesWheel.setIntRange(1, 20, 20, 1, StringIds.copiesLabel);
		copiesWheel.reset();
		copiesWheel.hideTitle();
		copiesWheel.setEnabled(false);
		
		allPagesCheck = (CheckBox)findViewById(ViewIds.allPagesCheck);
		rangeCheck = (CheckBox)findViewById(ViewIds.rangeCheck);
		rangeInput = (EditText)findViewById(ViewIds.rangeInput);
		rangeInput.addTextChangedListener(rangeWatcher);

		// Must come after the check boxes, range field and wheel are found, because it
		// dereferences all of them.
		setupRangeViews();
		// Both handlers exist before any thread that posts to them is started.
		submitHandler = new PrintCleanupHandler(this);
	    listHandler = new PrintDataHandler(this);
	    
	    // With no network nothing is loaded; accountManager and googleAccounts stay null until the
	    // menu button fetches them.
	    if(DisplayUtil.isNetworkConnected(this) == false){
	    	ToastHelper.showCenteredMessage(this, StringIds.networkUnavailable);
	    }
	    else{
	    	accountManager = AccountManager.get(appContext);
		    if(accountManager != null){
		    	googleAccounts = accountManager.getAccountsByType("com.google");
		    }
		    
		    // Only when the table is empty and the device has no Google account does the dialog
		    // offer to add one.
		    if(accountCount == 0 && accountManager.getAccountsByType("com.google").length == 0){//ACCOUNT DOES NOT EXIST
				new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId()).setTitleText( StringIds.noAccountTitle ).setMessage( StringIds.noAccountMessage ).setNegativeButton(StringIds.cancelButton, new NegativeClickListener(this)).setPositiveButton(StringIds.okButton, new PositiveClickListener(this)).show().setCanceledOnTouchOutside( false );
		    } else {//ACCOUNTS EXIST
		    	Account[] accountCheck = null;
		    	if(accountManager != null){
		    		accountCheck = accountManager.getAccountsByType("com.google");
		    	}
		    	
		    	// With a Google account, the list thread gets accountToken (still empty here) and
		    	// 0. Otherwise it gets the first stored token and "AddAccount".
		    	if(accountCheck != null && accountCheck.length > 0){
		    		new PrinterListThread(activity, accountManager, googleAccounts, listHandler, accountToken, 0).start();
		    	} else {
		    		if(accountCount > 0){
		    			new PrinterListThread(activity, accountManager, googleAccounts, listHandler, (String) accountTokens.get(0), "AddAccount").start();
		    		}
		    		
		    	}
		    }
	    }
	}
	
	@Override
	protected void onPause(){
		
		super.onPause();
	}
	 
	 /**
	  * Undoes showPageSettings: hides page settings, shows the list and its header, restores the
	  * title and menu button, and sets mode 113 so the next button press opens the account menu
	  * again.
	  */
	 final void restoreListMode( )
		{
			LinearLayout layout = (LinearLayout)findViewById(ViewIds.pageSettingsLayout);
			layout.setVisibility( View.GONE );
			
			ListView list = (ListView)findViewById(ViewIds.printerList);
			list.setVisibility( View.VISIBLE );

			mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{ getString(StringIds.printTitle) } );
			mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_BTN, new Object[]{ DrawableIds.menuButton } );
			
			actionMode = 113;
			
			mActionBar.onPause();
			
			TextView tv = (TextView) findViewById( ViewIds.listHeader );
			tv.setVisibility( View.VISIBLE );

			pageRangeVisible = false;
			
			// The typed range is cleared so a later visit to page settings starts empty.
			if (rangeInput != null && rangeInput.getText() != null && rangeInput.getText().toString().length() > 0 ) {
				rangeInput.setText( null );
			}
			
			if (activity != null && activity.getCurrentFocus() != null ) {
				KeyboardUtil.hideKeyboard( activity, activity.getCurrentFocus( ).getWindowToken( ));
			}
		}

	// Switches from the printer list to the page settings of the chosen printer
	void showPageSettings( String title )
		{
			ListView list = (ListView)findViewById(ViewIds.printerList);
			list.setVisibility( View.GONE );

			mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_BTN, new Object[]{ DrawableIds.printButton } );
			
			// Mode 81 makes the next action bar press start printing instead of opening the menu.
			actionMode = 81;
			
			mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{ title } );
			mActionBar.onPause();
			
			TextView tv = (TextView) findViewById( ViewIds.listHeader );
			tv.setVisibility( View.GONE );
			
			LinearLayout layout = (LinearLayout)findViewById(ViewIds.pageSettingsLayout);
			layout.setVisibility( View.VISIBLE );
			
			pageRangeVisible = true;
			allPagesCheck.setPressed(true);
		}
	 
	/**
	 * Resets the choice to all pages and makes the range field unfocusable. It runs at creation
	 * and on every back press, so leaving page settings always drops a chosen range.
	 */
	private void setupRangeViews()
	{	
		allPagesCheck.setChecked(true);
		rangeCheck.setChecked(false);
		rangeInput.setFocusable(false);
		rangeInput.setFocusableInTouchMode(false);
		LinearLayout allPagesLayout = (LinearLayout)findViewById(ViewIds.allPagesLayout);
		LinearLayout rangeLayout = (LinearLayout)findViewById(ViewIds.rangeLayout);
		
		// Both layouts share one click listener and one touch listener, each given both layouts so
		// it can toggle between them.
		LayoutClickListener layoutClick = new LayoutClickListener(this, allPagesLayout);
		allPagesLayout.setOnClickListener(layoutClick);
		rangeLayout.setOnClickListener(layoutClick);
		PrintLayoutTouchListener layoutTouch = new PrintLayoutTouchListener(this, allPagesLayout, rangeLayout);
		allPagesLayout.setOnTouchListener(layoutTouch);
		rangeLayout.setOnTouchListener(layoutTouch);
		PrintButtonTouchListener inputTouch = new PrintButtonTouchListener(this, rangeLayout, layoutClick);
		rangeInput.setOnTouchListener(inputTouch);
		copiesWheel.setOnWheelChangeListener(new PrintScrollStateListener(this));
	}

	void resetMenuOpen()
	{
		menuOpen = false;
	}

	/**
	 * Field initializers run at construction, so this watcher exists before onCreate attaches it
	 * to rangeInput.
	 */
	TextWatcher rangeWatcher = new PageRangeTextWatcher(this);

	// Returns the page number, -1 if it is out of range, 0 if it is not a number
	private int parsePage(String data)
	{
		int ret = 0;

		// data must not be empty, since charAt(0) would throw; each call in the range parser
		// passes at least one digit.
		if (Character.isDigit(data.charAt(0)))
		{
			try{
				// A digit string too large for int throws NumberFormatException and returns 0.
				// With maxPage 10, "12" or "0" shows the range toast formatted with 1 and 10 and
				// returns -1.
				ret = Integer.parseInt(data);
		
				if(ret > maxPage || ret <= 0){
					String msg = getResources().getString(StringIds.pageOutOfRange);
					if(msg != null )
					{
						ToastHelper.showCenteredText(this, String.format(msg, 1, maxPage));
					}
					ret = -1;
				}
				} 
			catch(NumberFormatException e) 
			{
				new StringBuilder(String.valueOf(data)).append(" is not a number");
				DebugLog.debug();
			}
		}
		else
		{
			new StringBuilder(String.valueOf(data)).append(" is not a number");
			DebugLog.debug();
		}
		return ret;
	}
	
	// Handles the action bar button of the current mode
	
	public final void onActionBarClick( View v )
	{		
		switch( actionMode )
		{
			case 113:
				if (DisplayUtil.isNetworkConnected(this) == false)
				{
					ToastHelper.showCenteredMessage( this, StringIds.networkUnavailable );
					return;
				}
				ActionBarMenu popupMode = ActionBarMenu.PRINT_MENU;
				int anchorId = -1;
		
				if(anchorId < 0)
					anchorId = DrawableIds.menuButton;
				
				
				// A null or hidden menu is rebuilt from scratch; a showing one is dismissed, which
				// sets popupMenu to null so the anchor is deselected below.
				if(popupMenu == null || popupMenu.isShowing() == false)
				{
					if (popupMenu == null)
					{
						popupMenu = new ActionPopupMenu( this, v, menuClickListener );
					}
					
					popupMenu.setMode(popupMode, v);
					
					// Google accounts take item ids 0, 1, and so on, and loadAccounts continues
					// from there. With two Google accounts and three stored rows, ids run 0 to 4,
					// and the add-account item uses 260.
					int id = 260;
					int drawable = 0;
					
					popupMenu.clearItems();
					popupMenu.setOnDismissListener(dismissListener);
					popupMenu.setOutsideTouchable(true);
					
					// Both are null only when the network was down during onCreate, so the
					// accounts are fetched here.
					if(googleAccounts == null && accountManager == null){
						accountManager = AccountManager.get(appContext);
			    		   googleAccounts = accountManager.getAccountsByType("com.google");
					}
					
					int i;
					for(i = 0; i < googleAccounts.length; i++){
						popupMenu.addTextItem(i, drawable, googleAccounts[i].name);
					}
					
					loadAccounts(i, drawable);
					
					popupMenu.addTextItem(id, 0, getString(StringIds.addAccountItem));
				} 
				else 
				{
					dismissMenu();
				}
		
				if (popupMenu != null)
				{
					View anchor = findViewById(ViewIds.menuAnchor);
			        anchor.setSelected(true);
					popupMenu.layoutItems();
				}
				else
				{
					View anchor = findViewById(ViewIds.menuAnchor);
			        anchor.setSelected(false);
				}
				break;
				
			case 81:
				// The wheel value replaces the default of 1 for this job; submitPrint reads it
				// later.
				copyCount = 1;
				copyCount = copiesWheel.getIntValue( );
				
				// Progress starts before the export; the only early return below stops it again.
				onProgress( ViewProgressType.PRINT );
				
				if("text/plain".equals(mimeType)) {
					submitPrint();
				} else {
					int[] pageRange = null;
					
					// Accepts page numbers joined by ',' and '-' ranges. With maxPage 10, "3-1,5"
					// reads 3, opens a range, reads 1, and at ',' adds 1, 2 and 3. The final 5 is
					// then added, giving pageRange [1,2,3,5] and selectedPageCount 4.
					if (rangeCheck.isChecked())
					{
						int i = 0;
						boolean waitingForNumber = true;
						String pageNumber = "";
						List<Integer> nums = new ArrayList<Integer>();
						int firstPage = 0, secondPage = 0;
						boolean negative = false;
						int k = 0;
						parse:
						{
						if (rangeCheck.isChecked())
						{
								String cells = rangeInput.getText().toString();
								if (cells == null)
								{
									pageRange = null;
								}
								else
								{
									cells = cells.trim();
										while (i < cells.length())
										{
											if (Character.isDigit(cells.charAt(i)))
											{
												pageNumber += cells.charAt(i);
												waitingForNumber = false;
											}
											else if (cells.charAt(i) == ',' || cells.charAt(i) == '-')
											{
												// A separator while still waiting for a number is skipped unless a range is open
												if (!waitingForNumber || negative)
												{
													// A separator right after '-', as in "2-,3", is
													// rejected, because the range has no upper number.
													if (waitingForNumber && !Character.isDigit(cells.charAt(i)))
													{
														ToastHelper.showCenteredMessage(this, StringIds.invalidPageRange);
														pageRange = null;					
														break parse;
													}
													if (cells.charAt(i) == '-')
													{
														firstPage = parsePage(pageNumber);
														if (firstPage == -1)
														{
															pageRange = null;
															break parse;
														}
														pageNumber = "";
														negative = true;
													}		
													else if (cells.charAt(i) == ',')
													{
														int page = parsePage(pageNumber);
														if (page == -1)
														{
															pageRange = null;				
															break parse;
														}
														if (negative)
														{
															secondPage = parsePage(pageNumber);
															if (secondPage == -1)
															{
																pageRange = null;				
																break parse;
															}
															// Swaps so secondPage holds the lower bound: "4-2"
															// and "2-4" both add 2, 3 and 4.
															if (firstPage <= secondPage)
															{
																int temp = secondPage;
																secondPage = firstPage;
																firstPage = temp;
															}
															for (int j = secondPage; j <= firstPage; j ++)
															{
																nums.add(j);
															}
															pageNumber = "";
															negative = false;
															// After the swap firstPage holds the upper bound;
															// here it is reset to the lower bound before the
															// next token.
															firstPage = secondPage;
														}
														else
														{
															nums.add(page);
															pageNumber = "";
														}
													}
													waitingForNumber = true;
												}
											}
											else
											{
												// Any other character rejects the whole input; trim
												// removes only outer spaces, so "1, 2" is refused.
												ToastHelper.showCenteredMessage(this, StringIds.invalidPageRange);
												pageRange = null;					
												break parse;
											}
											
											i ++;
										}
										
										// A range still open at the end is closed with the last
										// number; "2-" leaves pageNumber empty and falls to the
										// check below.
										if (!pageNumber.equalsIgnoreCase("") && negative)
										{
											secondPage = parsePage(pageNumber);
											if (secondPage == -1)
											{
												pageRange = null;				
												break parse;
											}
											if (firstPage <= secondPage)
											{
												int temp = secondPage;
												secondPage = firstPage;
												firstPage = temp;
											}
											for (; secondPage <= firstPage; secondPage ++)
											{
												nums.add(secondPage);
											}
										}
										else
										{
											Integer GINT;
											GINT = 0;
											// An empty field or a trailing separator, as in "3,",
											// leaves pageNumber empty and is rejected.
											if(TextUtils.isEmpty(pageNumber) || !Character.isDigit( pageNumber.charAt(0)))
											{
												ToastHelper.showCenteredMessage(this, StringIds.invalidPageRange);
												pageRange = null;
												
												break parse;
											}
											GINT = parsePage(pageNumber);
											if (GINT == -1)
											{
												pageRange = null;
												
												break parse;
											}
											nums.add(GINT);
										}
																
									int [] arrayToSort = new int[nums.size()];
									for (i = 0; i < nums.size(); i ++)
									{
										// The values are already within 1..maxPage, so parsePage
										// returns them unchanged and shows no toast.
										arrayToSort[i] = parsePage(nums.get(i).toString());
									}
									Arrays.sort(arrayToSort);
									pageRange = new int[arrayToSort.length];
									k = 0;
									// After sorting, repeated pages are dropped: [1,2,2,3] gives
									// [1,2,3,0] with k 3. Entries past k stay 0, so
									// selectedPageCount marks how many are valid.
									for (i = 0; i < arrayToSort.length; i ++)
									{
										// Drop zeroes and duplicate page numbers
										if (arrayToSort[i] != 0)
										{
											if (i == 0)
											{
												pageRange[k] = arrayToSort[i];
												k ++;
											}
											else
											{
												if (pageRange[k - 1] != arrayToSort[i])
												{
													pageRange[k] = arrayToSort[i];
													k ++;
												}
											}
										}				
									}
									
									selectedPageCount = k;
								}
						}
						else
						{
							selectedPageCount = 0;
						}
						}
									
						// A null array here means the input was rejected and a toast was already
						// shown, so nothing is exported.
						if (pageRange == null)
						{
							onStopProgress( ViewProgressType.PRINT );
							
							return;
						}
					}
					else
					{
						// With all pages chosen, a count of 0 and a null array go to IExportPDF.
						selectedPageCount = 0;
					}
					
					String incomingFileName = new String(fileName);
					
					// When the source path can't be written and secure mode is off, the PDF goes
					// to the external storage root under the file's own name. Under the GOOD
					// vendor policy it goes to the documents path instead.
					if(!FileNameUtil.isWritablePath(fileName) && !FileNameUtil.isSecureMode())
					{
						String path = Environment.getExternalStorageDirectory().toString();
						String basePath = MdmVendorPolicy.vendor == MdmVendor.GOOD ? AppPaths.documentsPath : path;
					
						incomingFileName = basePath + "/" + FileNameUtil.getFileName(fileName);
					}
					
					
					// A PDF source gets "_copy" so the export path differs from the source:
					// "/d/a.pdf" becomes "/d/a_copy.pdf", while "/d/a.docx" becomes "/d/a.pdf".
					if("application/pdf".equals(mimeType)){
						outputPath = FileNameUtil.removeExtension(incomingFileName) + "_copy" + ".pdf";
					} else
					{	
						outputPath = FileNameUtil.removeExtension(incomingFileName) + ".pdf";		
					}
					
					// OnSaveDoc receives the engine result; on 1 it calls submitPrint, which uses
					// the outputPath and copyCount set above.
					evInterface.IExportPDF(outputPath, selectedPageCount, pageRange, 0);
				}
				break;
				
			default:
				break;
		}	
	}
	
	PopupWindow.OnDismissListener dismissListener = new PrintPopupDismissListener(this);
	
	AdapterView.OnItemClickListener itemClickListener = new PrinterJsonItemClickListener(this);
	
	/**
	 * Appends each stored account to the open popup, numbering items from position on. Each
	 * AccountId is added to accountIds and each token to accountTokens, and accountCount is
	 * refreshed from the row count.
	 */
	private void loadAccounts(int position, int drawable)
	{
		   cursor = null;
		   
		    cursor = accountStore.getAccounts();
		    
    	    while(cursor.moveToNext() ) {
    	    	cursor.getInt(cursor.getColumnIndex("_id"));
    	    	
    	    	String id = cursor.getString(cursor.getColumnIndex("AccountId"));
    	    	accountIds.add(id);
    	        popupMenu.addTextItem(position, drawable, id);
 
    	        position++;
    	        
    	        accountTokens.add(cursor.getString(cursor.getColumnIndex("AccountToken")));
    	    }
    	    accountCount = cursor.getCount();
    	    cursor.close();
	}
	
	/**
	 * Returns whether a menu existed. Clearing the field makes the next open build a new popup
	 * with the listener its caller chooses.
	 */
	public final boolean dismissMenu( )
	{
		if( popupMenu != null )
		{
			menuOpen = false;
			
			popupMenu.dismiss( );
			popupMenu = null;
			
			System.gc( );
			return true;
		}
		return false;
	}
	
	public final void openAddAccount()
	{
		final Intent intent = new Intent( this, AddPrinterAccountActivity.class );
		intent.putExtra("print_account", true);
		// Request code 0x1002 is the one onActivityResult handles.
		startActivityForResult( intent, 0x1002 );
	}
	
	/**
	 * Builds the same account list as the action bar menu but with icons and
	 * accountMenuClickListener, ending with an item of id 148. accountIds is cleared first so
	 * loadAccounts rebuilds it. An existing popup keeps the listener it was created with.
	 */
	public final void showAccountMenu(View v){
		int id = 0;
		
		accountIds.clear();
		
		if(popupMenu == null)
		{
			popupMenu = new ActionPopupMenu( this, v, accountMenuClickListener );
		}
		popupMenu.setMode(ActionBarMenu.PRINT_MENU, v);
		View anchor = findViewById(ViewIds.menuAnchor);
        anchor.setSelected(true);
        popupMenu.setOnDismissListener(dismissListener);

		popupMenu.setOutsideTouchable(true);
		
		popupMenu.clearItems();

		int drawable = DrawableIds.accountIcon;
		int i;
		for(i=0; i < googleAccounts.length; i++){
			popupMenu.addTextItem(i, drawable, googleAccounts[i].name);
		}
		loadAccounts(i, drawable);

		id = 148;
		popupMenu.addTextItem(id, 0, getString(StringIds.accountOptionItem));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		boolean foundAccount = false;
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK with request 0x1002 is handled; other results are ignored.
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){

		     case (0x1002):
		    	 accountToken = data.getStringExtra("AccountToken");
		    	 String accountId = data.getStringExtra("GoogleAccount");
		    	 
		    	 if(accountToken != null){
		    		 cursor = null;
		    		 
		    		    // The id is quoted by sqlEscapeString; String.valueOf turns a null id into
		    		    // the text "null".
		    		    cursor = accountStore.db.rawQuery("select * from Account where AccountId=" + DatabaseUtils.sqlEscapeString(String.valueOf(accountId)));
		    		    
    		    	    while(cursor.moveToNext() ) {
    		    	    	String id = cursor.getString(cursor.getColumnIndex("AccountId"));

    	    		    	if(id.equals(accountId)){
    	    		    		foundAccount = true;
    	    		    		matchedToken = cursor.getString(cursor.getColumnIndex("AccountToken"));
    	    		    		break;
    	    		    	}
    		    	    }
    		    	    
    		    	    cursor.close();
    		    	    // Also matches the id against the device's Google accounts, since those
    		    	    // are never stored in the table.
    		    	    if(!foundAccount && accountManager != null && accountManager.getAccountsByType("com.google").length > 0){
    			    		for(int i = 0; i < googleAccounts.length; i++){
    				    		if(googleAccounts[i].name.equals(accountId)){
    				    			foundAccount = true;
    				    			break;
    				    		}
    			    		}
    		    	    }
    		    	   
	    		    	if (foundAccount == true){
	    		    		ToastHelper.showCenteredMessage(this, StringIds.accountAlreadyAdded);
	    		    		// An account already known is not stored again and gets no new list
	    		    		// request.
	    		    		break;
	    		    	} else {
	    		    		pendingAccounts.add(accountToken);
		    		    	new PrinterListThread(activity, accountManager, googleAccounts, listHandler, accountToken, "AddAccount").start();
		    		    	ContentValues values = new ContentValues();
		    		    	values.put("AccountId", accountId);
		    		    	values.put("AccountToken", accountToken);
		    		    	accountStore.db.insert("Account", values);
		    		    	
		    		    	// Adds the id just before the last element: ["a","b"] becomes
		    		    	// ["a","new","b"].
		    		    	if(accountIds.size() > 0)
		    		    		accountIds.add(accountIds.size() - 1, accountId);
		    		    	else
		    		    		accountIds.add(0, accountId);
	    		    	}
		    	    } else{
		    	    	// No token came back, so any shown printer names are cleared.
		    	    	if(printerNames.size() > 0){
		    	    		printerNames.removeAll(printerNames);
		    	    		printerAdapter.notifyDataSetChanged();
		    	    	}
		    	    }
		    	    break;
			}
		}
	}

	
	 @Override
	    public void onBackPressed()
	    {
		 	// The range choice resets on every back press. Then, in order, an open menu closes,
		 	// page settings return to the list, or the activity finishes.
		 	setupRangeViews();
		 	if (popupMenu != null && popupMenu.isShowing())
		 	{
		 		dismissMenu();
		 	}
		 	else if (pageRangeVisible)
		 	{
		 		restoreListMode( );
		 	}
		 	else 
		 	{
		 		super.onBackPressed();
		 	}
	    }

	@Override
    public void onConfigurationChanged(Configuration config) {
		NumberInputPopupWindow.refresh();
		
		// Only hides the popup; the field is kept, so the next menu press reuses it and rebuilds
		// its items.
		if(popupMenu != null && popupMenu.isShowing()){
			popupMenu.dismiss();
		}
		
		super.onConfigurationChanged(config);
	}

	@Override
	protected void onDestroy() {
		// tempList is non-null from onCreate until here, so the database is closed at most once.
		if(tempList != null){
			tempList.clear();
			tempList = null;
			accountStore.db.close();
		}
		
	    View toolbar = (View)findViewById(ViewIds.rootLayout);
	    if(toolbar != null)
	    		DisplayUtil.unbindDrawables(toolbar.getRootView());
		
		super.onDestroy();
	}

    @Override
    public void OnSaveDoc( int nResult, ByteBuffer EvHandle, String lpNewPathName ) {
    	
    	// 1 starts the upload, and each listed failure code chooses a message. 48 sets 0, so no
    	// toast appears and progress is not stopped here.
    	switch(nResult){
    	
    	case( 1 ):{
    		
    		submitPrint();
    		
    		break;
    	}
    	
    	case( -16 ):{
			errorMessageId = StringIds.exportFailed;
    		break;
    	}
    	
    	case( -17 ):{
    		errorMessageId = StringIds.exportNotAllowed;
    		break;
    	}
    	
    	case( -18 ):{

			errorMessageId = StringIds.exportFailed;
    		break;
    	}
    	
    	case( -1 ):{
    		errorMessageId = StringIds.generalError;
    		break;
    	}
    	
    	case( 32):{
    		errorMessageId = StringIds.exportUnsupported;
    		break;
    	}
    	
    	case( 48 ):{
    		errorMessageId = 0;
    		break;
    	}
    	
    	default:{
    		errorMessageId = StringIds.unknownError;
    		break;
    	}
    	
    	}
    	
    	// Only a positive message id stops progress and shows a short toast.
    	if(errorMessageId > 0){
    		onStopProgress( ViewProgressType.PRINT );
    		ToastHelper.showShortMessage(this, errorMessageId);
    	}
    		
    }
    
    /**
     * Plain text is sent as the original file with its own type; everything else sends the
     * exported PDF at outputPath. printerId must already hold the chosen printer.
     */
    private void submitPrint(){
    	
		if("text/plain".equals(mimeType)){
			new PrinterSubmitThread(appContext, submitHandler, accountToken, printerId, mimeType, fileName, copyCount).start();
		} else {
			new PrinterSubmitThread(appContext, submitHandler, accountToken, printerId, "application/pdf", outputPath, copyCount).start();
		}
    }

    // Fills the printer names from the printer list response
    void parsePrinters(String json){
    	try {
    		// The old names are cleared first, so each response replaces the list.
    		printerNames.removeAll(printerNames);
    		if(json != null){
    			printersJson = new JSONObject(json);
    			if(printersJson != null){
    				// Expects an object with a "printers" array whose entries each have id,
    				// displayName and proxy. A missing key throws JSONException, which is caught,
    				// and names added before the failing entry remain.
    				printersArray = printersJson.getJSONArray("printers");
    				for(int i = 0; i < printersArray.length(); i++){
    					JSONObject printer = printersArray.getJSONObject(i);
    					printer.getString("id");
    					String displayName = printer.getString("displayName");
    					printer.getString("proxy");
    					printerNames.add(displayName);
    				}
    			}
    		}
    	} catch (JSONException e) {
    		new Throwable().getStackTrace();
    		DebugLog.error();
    	}
    }
}
