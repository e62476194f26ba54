/*
 * Lets the user choose a start page and a last page. In full-screen mode, onStart calls initViews.
 * initViews reads the START_PAGE and LAST_PAGE extras, falling back to 1 and the engine's total
 * page count, fills two EditTexts and attaches one shared text watcher to both. It also wires the
 * keypad buttons to a shared click listener. Results leave in one of two ways: onActionBarEvent
 * sets the activity result with START_PAGE_NUM and LAST_PAGE_NUM and finishes, and
 * sendResultToDocument passes the same extras straight to the document fragment. setDialog
 * supplies the dialog whose confirm button setConfirmEnabled turns on and off.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.common.control.DocType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

public class AllocatePageFragment extends PLFragment implements ActionBarListener
{
    protected ActionBarManager actionBar;
    
    EditText startPageEdit, lastPageEdit;
    private Button numberButton1, numberButton2, numberButton3, numberButton4, numberButton5;
    private Button numberButton6, numberButton7, numberButton8, numberButton9, numberButton10;
    private Button extraButton;
    /**
     * Starts at 1 but is replaced in initViews by the extra or by the total page count.
     */
    private int lastPage = 1;
    int startPage = 1;
    boolean  isLoaded = false;
    private AlertDialog mAlertDlg = null;
    
    private DocType pageStyle = DocType.eSlide;
    private boolean isTablet = false;
    /**
     * Both helpers are built during field initialisation with a reference to this fragment. A
     * single click listener instance serves every keypad button.
     */
    private View.OnClickListener buttonClickListener = new KeypadClickListener(this);
    TextWatcher textWatcher = new PageRangeTextWatcher(this);

    /**
     * Does nothing until a dialog has been set with setDialog. AlertDialog.getButton also returns
     * null before the dialog is shown, so that case is skipped too.
     */
    void setConfirmEnabled(boolean isEnabled)
    {
        if(isEnabled)
        {
            if(mAlertDlg != null && mAlertDlg.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                mAlertDlg.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }
        else
        {
            if(mAlertDlg != null && mAlertDlg.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                mAlertDlg.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }
    
    /**
     * Reads the engine configuration on every call, so the value follows the current document.
     */
    static int getTotalPageCount()
    {
        return EvInterface.getInterface().IGetConfig().nTotalPages;
    }    
    
    // shows the allowed page range, from 1 to the total page count
    void showPageRangeMessage()
    {
        // The format string takes two integers, the first page and the total page count; if no
        // string is found, no toast is shown.
        String message = getResources().getString(StringIds.page_range_message);
        if(message != null)
            ToastHelper.showShortText(getActivity(), String.format(message, 1, getTotalPageCount()));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.allocate_page_fragment, container, false);

        return view;
    }
    
    public final void setDialog(final AlertDialog dlg)
    {
        mAlertDlg = dlg;
    }
    
    public final void setPageStyle(final DocType pageStyle)
    {
        this.pageStyle = pageStyle;
    }
    
    /**
     * Needs getView to be non-null, so it must run after onCreateView. The extras use -1 to mean
     * "not given". For example, with no extras and a 12-page document the fields show 1 and 12.
     */
    public final void initViews()
    {
        startPage = getActivity().getIntent().getIntExtra("START_PAGE", -1);
        if(startPage == -1)
            startPage = 1;
        
        lastPage = getActivity().getIntent().getIntExtra("LAST_PAGE", -1);
        if(lastPage == -1)
            lastPage = getTotalPageCount();
        
        if(DisplayUtil.isFullScreenMode(getActivity()))
        {    
            actionBar = new DocumentActionBarController(getActivity(), this, ActionBarCommand.ALLOCATE_PAGE, pageStyle);
            actionBar.onPause();
        }
        
        // isTablet becomes true only in full-screen mode. The keypad and the custom touch
        // listeners below depend on this flag.
        if(DisplayUtil.isFullScreenMode(getActivity()))
            isTablet = true;
        
        LinearLayout keypadLayout = (LinearLayout)getView().findViewById(ViewIds.keypad_layout);
        
        // Outside tablet mode the on-screen keypad is hidden, so the keyboard is the only way to
        // enter numbers.
        if(!isTablet && keypadLayout != null)
            keypadLayout.setVisibility(View.GONE);
        
        startPageEdit = (EditText)getView().findViewById(ViewIds.start_page_edit);
        if(startPageEdit != null)
        {        
            if(isTablet)
                startPageEdit.setOnTouchListener(new AllocatePageTouchListener(this));
            
            // The text is set before the watcher is added, so filling in the starting values does
            // not fire the watcher.
            startPageEdit.setText(String.format("%d", startPage));
            startPageEdit.addTextChangedListener(textWatcher);
            
            // Looked up only when the start field exists; the code expects the last-page field to
            // be in the same layout.
            lastPageEdit = (EditText)getView().findViewById(ViewIds.last_page_edit);

            if(isTablet)
                lastPageEdit.setOnTouchListener(new LastPageEditTouchListener(this));
            
            lastPageEdit.setText(String.format("%d", lastPage));
            lastPageEdit.addTextChangedListener(textWatcher);

            // The confirm button starts enabled only when both fields already hold text.
            if(startPageEdit.getText().toString().length() == 0 || lastPageEdit.getText().toString().length() == 0)
                setConfirmEnabled(false);
            else
                setConfirmEnabled(true);
            
            numberButton1 = (Button)getView().findViewById(ViewIds.number_button_1);
            numberButton2 = (Button)getView().findViewById(ViewIds.number_button_2);
            numberButton3 = (Button)getView().findViewById(ViewIds.number_button_3);
            numberButton4 = (Button)getView().findViewById(ViewIds.number_button_4);
            numberButton5 = (Button)getView().findViewById(ViewIds.number_button_5);
            numberButton6 = (Button)getView().findViewById(ViewIds.number_button_6);
            numberButton7 = (Button)getView().findViewById(ViewIds.number_button_7);
            numberButton8 = (Button)getView().findViewById(ViewIds.number_button_8);
            numberButton9 = (Button)getView().findViewById(ViewIds.number_button_9);
            numberButton10 = (Button)getView().findViewById(ViewIds.number_button_10);
            extraButton = (Button)getView().findViewById(ViewIds.extra_button);
        
            numberButton1.setOnClickListener(buttonClickListener);
            numberButton2.setOnClickListener(buttonClickListener);
            numberButton3.setOnClickListener(buttonClickListener);
            numberButton4.setOnClickListener(buttonClickListener);
            numberButton5.setOnClickListener(buttonClickListener);
            numberButton6.setOnClickListener(buttonClickListener);
            numberButton7.setOnClickListener(buttonClickListener);
            numberButton8.setOnClickListener(buttonClickListener);
            numberButton9.setOnClickListener(buttonClickListener);
            numberButton10.setOnClickListener(buttonClickListener);
            numberButton1.setOnClickListener(buttonClickListener);
            extraButton.setOnClickListener(buttonClickListener);
        }
    }
    
    @Override
    public void onDestroy()
    {
        // Hides the soft keyboard while the edit field's root view still exists, before the
        // fragment is torn down.
        if(startPageEdit != null)
            DisplayUtil.hideSoftKeyboard(startPageEdit.getRootView());

        super.onDestroy();
    }
    
    @Override
    public void onStart() 
    {
        super.onStart();
        
        // The views are set up here only in full-screen mode.
        if(DisplayUtil.isFullScreenMode(getActivity()))
            initViews();
    }

    /**
     * The id argument is not used. When isNotVendorFlag returns false, both fields are filled and
     * the start is past the last page, the start field is set to the last page and the screen
     * stays open. For example, 7 and 3 becomes 3 and 3, and the user must confirm again. In every
     * other case the activity returns RESULT_OK and finishes.
     */
    @Override
    public void onActionBarEvent(int id)
    {
        Intent intent = new Intent();
        
        String strStartPage = startPageEdit.getText().toString();
        String strLastPage = lastPageEdit.getText().toString();
        
        if(!MdmVendorPolicy.isNotVendorFlag() && strStartPage.length() != 0 && strLastPage.length() != 0
                && Integer.parseInt(startPageEdit.getText().toString()) > Integer.parseInt(lastPageEdit.getText().toString()))
            startPageEdit.setText(lastPageEdit.getText().toString());
        else
        {
            // Empty fields become "0", so parseInt does not fail on an empty string and the
            // receiver reads 0.
            if(strLastPage.length() == 0)
                strLastPage = "0";
            
            if(strStartPage.length() == 0)
                strStartPage = "0";
            
            // parseInt still fails on a value outside the int range. If the start fails, neither
            // extra is added; if only the last fails, only the start is present. The result is set
            // either way.
            try
            {
                intent.putExtra("START_PAGE_NUM", Integer.parseInt(strStartPage));
                intent.putExtra("LAST_PAGE_NUM", Integer.parseInt(strLastPage));
            }
            catch(NumberFormatException e)
            {
                //Number Format Exception
            }
            
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
    
    /**
     * Unlike onActionBarEvent, this checks no range and does not finish. It calls onActivityResult
     * on the fragment with the document_fragment id in this activity, using request code 66.
     */
    public final void sendResultToDocument()
    {
        Intent intent = new Intent();
        
        String strStartPage = startPageEdit.getText().toString();
        String strLastPage = lastPageEdit.getText().toString();
        
        if(strLastPage.length() == 0)
            strLastPage = "0";
        
        if(strStartPage.length() == 0)
            strStartPage = "0";
        
        try
        {
            intent.putExtra("START_PAGE_NUM", Integer.parseInt(strStartPage));
            intent.putExtra("LAST_PAGE_NUM", Integer.parseInt(strLastPage));
        }
        catch(NumberFormatException e)
        {
            //Number Format Exception
        }
        
        DocumentFragment docFragment = (DocumentFragment)getActivity().getFragmentManager().findFragmentById(ViewIds.document_fragment);
        docFragment.onActivityResult(66, Activity.RESULT_OK, intent);
    }
}
