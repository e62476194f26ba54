/*
 * The user registration screen. The user enters an email, which may be prefilled from a Google
 * account or a saved address, and the submit button is enabled only while the address matches the
 * pattern in updateSubmitState. The flow and its results go through RegisterHandler, which calls
 * back into showRegisterDialog and saveSettings. resultCode, messageResId, registrationSuccess and
 * autoRegister are the state shared with it and the dialog listeners. Settings are stored in the
 * PolarisDocumentMaster preferences. On an orientation change the layout is rebuilt and the
 * listeners are attached again.
 */
package com.privenex.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.BaseActivity;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.util.DisplayUtil;
import com.privenex.util.InputFilterFactory;
import com.privenex.util.KeyboardUtil;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.GregorianCalendar;

public class UserRegister extends BaseActivity {
    
    /**
     * The three dialogs are kept so updateTexts can relabel whichever one is showing after a
     * locale change.
     */
    AlertDialog inputDialog = null;
    AlertDialog failureDialog = null;
    AlertDialog errorDialog = null;
    
    String savedEmail;                              // email 정보가 담길 임시 String
    /**
     * RegisterHandler sets this on result 18. saveSettings(false) stores it and keeps the email
     * when it or autoRegister is true.
     */
    boolean registrationSuccess = false;         // 등록 success 정보가 담길 임시 변수
    boolean autoRegister = false;                   // 자동 등록 여부
    /**
     * Read only by saveSettings(true); when it is true, the current time is stored with it.
     */
    boolean showAfterWeek;
    
    TextView dialogMessageView = null;
    /**
     * Read by RegisterHandler when it handles message 1200.
     */
    int resultCode = 0;
    /**
     * The string resource shown by the failure and error dialogs, and read again by updateTexts.
     */
    int messageResId = 0;
    
    /**
     * Created with the activity, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new RegisterHandler(this);

    /** UI - Text */
    private TextView titleView;
    private TextView noticeText;
    private TextView privacyText;
    
    /** UI - Button */
    private Button submitButton;
    private Button cancelButton;
    
    /** UI - EditText */
    EditText emailInput;
    
    /** UI - CheckBox */
    CheckBox agreeCheckBox;
    
    /** 사용자 등록 서버 URL; a test points it (and probeUrl) at a server on this machine */
    static String registerUrl = "https://registration.example/dmweb/AddUserInfo.aspx?";

    /** The address NetworkCheckTask connects to before registering */
    static String probeUrl = "http://www.google.com";

    /**
     * Reads the static field at call time, so a changed registerUrl is picked up.
     */
    static String getRegisterUrl() {
        return registerUrl;
    }
    
    /*************************************************************************************************
     * 
     * Private Function
     * 
     *************************************************************************************************/
    /** email address 자동완성기능 */
    private void fillGoogleAccountEmail() {
        Account[] accounts = AccountManager.get(this).getAccounts();  
        String possibleEmail = null;
        
        // The loop has no break, so when there are several Google accounts the last one found
        // wins.
        for(Account account : accounts)
            if(account.type.equals("com.google"))
                possibleEmail = account.name;
        
        // With a prefilled address the keyboard starts hidden; otherwise it is shown so the user
        // can type at once. ADJUST_RESIZE in both cases shrinks the window to fit the keyboard.
        if(possibleEmail != null && possibleEmail.length() > 0) {
            emailInput.setText(possibleEmail);
            emailInput.setSelection(emailInput.length());           //커서가 맨뒤로
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
    
    /** 설정값을 저장한다 - true이면 일주일 후 보기 설정, false이면 등록 결과 설정 */
    final void saveSettings(boolean afterWeek) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = getSharedPreferences("PolarisDocumentMaster", 0).edit();
        if(afterWeek) {
            editor.putBoolean("UserRegisterShowAfterWeek", showAfterWeek);
            // The time is stored as a decimal string of epoch milliseconds, not as a long.
            if(showAfterWeek) {
                // 현재 시간을 저장한다
                editor.putString("UserRegisterCurTime", String.valueOf((new GregorianCalendar()).getTimeInMillis()));
            }
        } else {
            // The email is cleared unless registration succeeded or auto registration is on, so a
            // failed manual attempt leaves no address stored.
            if(!autoRegister && !registrationSuccess) {
                editor.putString("UserRegisterEmail", "");
            } else {
                editor.putString("UserRegisterEmail", savedEmail);
            }
            editor.putBoolean("UserRegisterSuccess", registrationSuccess);
            editor.putBoolean("AutoUserRegister", autoRegister);
        }
        // commit() writes synchronously on the calling thread before it returns.
        editor.commit();
    }
    
    /** 정의된 View의 xml 적용 및 각각의 View Id 설정 */
    private void initViews() {
        // Calling setContentView again replaces every view, so every view field is looked up again
        // here and the listeners must be attached afterwards.
        setContentView(LayoutIds.ui_phuser_register_activity);
        /** 각각의 Text Id 설정 */
        noticeText = (TextView)findViewById(ViewIds.explain);
        privacyText = (TextView)findViewById(ViewIds.policy);
        /** 각각의 CheckBox Id 설정 */
        agreeCheckBox = (CheckBox)findViewById(ViewIds.viewCheck);
        /** 각각의 Button Id 설정 */
        cancelButton = (Button)findViewById(ViewIds.cancleBtn);
        submitButton = (Button)findViewById(ViewIds.okBtn);
        /** Logo 이미지 설정 */
        try {
            ImageView logo = (ImageView)findViewById(ViewIds.logoImage);
            
            if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE) {
                logo.setImageResource(DrawableIds.logoKOffice);
            } else {
                logo.setImageResource(DrawableIds.logoDefault);
            }
        } catch (Exception e) { e.printStackTrace(); }
        
        /****** Editor Text 설정 ***********/
        emailInput = (EditText)findViewById(ViewIds.email);
        emailInput.setHighlightColor(getResources().getColor(ColorIds.editHighlight));
        
        /** Title Text 설정 */
        titleView = (TextView)findViewById(ViewIds.editCustomTitle);
        titleView.setText(StringIds.registerTitle);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)titleView.getLayoutParams();
        // The left margin is set in code after the lookup and replaces whatever the layout gave.
        params.leftMargin = (int)DisplayUtil.dpToPx(this, 13.0F);
        titleView.setLayoutParams(params);
    }
    
    /** id에 해당하는 Dialog를 띄운다 */
    final void showRegisterDialog(int dialogId) {
        // Each call builds a new dialog and replaces the stored reference: 2000 is the email
        // dialog, 3000 a non-cancelable failure dialog with two buttons, and 4000 an error dialog
        // with one button. Any other id does nothing.
        switch(dialogId) {
            case 2000: {
                // 이름 입력 Dialog
                View view = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.ui_phuser_register_dialog, null);
                dialogMessageView = (TextView)view.findViewById(ViewIds.dialogMessage);
                inputDialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
                .setTitleText(StringIds.registerTitle)
                .setView(view)
                .setOnKeyListener(new BackKeyListener(this))
                .create();
                // Touches outside are ignored, and key handling is left to BackKeyListener.
                inputDialog.setCanceledOnTouchOutside(false);
                inputDialog.show();
            }
            break;
            
            case 3000:
                // messageResId must be set before this case runs, as RegisterHandler does for 1300
                // and 1400.
                failureDialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
                .setTitleText(StringIds.failTitle)
                .setMessage(messageResId)                          // resultMessage
                .setCancelable(false)
                .setPositiveButton(StringIds.failDialogPositive, new PositiveClickListener(this))
                .setNegativeButton(StringIds.failDialogNegative, new NegativeClickListener(this))
                .setOnKeyListener(new CancelKeyListener(this))
                .create();
                failureDialog.setCanceledOnTouchOutside(false);
                failureDialog.show();
                break;
                
            case 4000:
                errorDialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
                .setTitleText(StringIds.failTitle)
                .setMessage(messageResId)                          // resultMessage
                .setPositiveButton(StringIds.errorDialogPositive, new EmptyClickListener(this))
                .create();
                errorDialog.setCanceledOnTouchOutside(false);
                errorDialog.show();
                break;
                
            default:
                break;
        }
    }
    
    /** TextView의 setText()호출 */
    private void updateTexts() {
        // 현재 레이아웃의 텍스트를 다시 설정하는 메소드
        titleView.setText(StringIds.registerTitle);
        // Setting the hint and selection here also puts the cursor at the end of any prefilled
        // text.
        emailInput.setHint(StringIds.emailHint);
        emailInput.setSelection(emailInput.length());        //커서가 맨뒤로
        emailInput.requestFocus();
        
        // noticeText is the only view checked for null here; the others must exist in the layout,
        // or these calls throw.
        if(null != noticeText)
            noticeText.setText(StringIds.registerExplain);
        privacyText.setText(StringIds.registerPolicy);
        // LinkMovementMethod makes the links in the policy text clickable.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckBox.setText(StringIds.registerCheckText);

        cancelButton.setText(StringIds.cancelButtonLabel);
        submitButton.setText(StringIds.okButtonLabel);
        
        // Dialog texts are refreshed only while the dialog is showing. A dismissed dialog keeps
        // its old texts until showRegisterDialog builds a new one.
        if(inputDialog != null && inputDialog.isShowing()) {
            dialogMessageView.setText(StringIds.registerDialogMessage);
            inputDialog.setTitle(StringIds.registerTitle);
        }
        if(failureDialog != null && failureDialog.isShowing()) {
            failureDialog.setTitle(StringIds.failTitle);
            // getString resolves the id to text in the current locale before it is passed to the
            // dialog.
            failureDialog.setMessage(getString(messageResId)); // resultMessage
            Button posButton = failureDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            posButton.setText(StringIds.failDialogPositive);
            Button negButton = failureDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negButton.setText(StringIds.failDialogNegative);
        }
        if(errorDialog != null && errorDialog.isShowing()) {
            errorDialog.setTitle(StringIds.failTitle);
            errorDialog.setMessage(getString(messageResId)); // resultMessage
            Button button = errorDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setText(StringIds.errorDialogPositive);
        }
    }
    
    final void updateSubmitState() {
        String email = emailInput.getText().toString().trim();
        if(email.length() > 0 && email.matches("^[\\w+-]+(\\.[\\w+-]+)*@([\\w-]+\\.)+[\\w-]{2,}$") == true) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
    
    /** onCreate(), onOrientationChanged()에서 호출 */
    private void setListeners() {
        /** START Text Input Filter 설정 */
        InputFilterFactory inputFilterFactory = new InputFilterFactory(this);
        emailInput.setFilters(inputFilterFactory.getFilters());
        // Watchers add up on a view, but setListeners always runs right after initViews inflates a
        // new EditText, so each view gets a single watcher.
        emailInput.addTextChangedListener(new InputTextWatcher(this));
        /** END Text Input Filter 설정*/

        /** CheckBox 리스너 설정 */
        agreeCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        
        /** Button 리스너 설정 */
        cancelButton.setOnClickListener(new CloseClickListener(this));
        submitButton.setOnClickListener(new NameInputClickListener(this));
    }
    /*************************************************************************************************
     * 
     * Override Function
     * 
     *************************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, so it runs before initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /** initViews() -> updateTexts() -> fillGoogleAccountEmail() -> setListeners() */
        initViews();
        // updateTexts needs the views from initViews. fillGoogleAccountEmail runs after it, so its
        // text and selection are the ones that remain.
        updateTexts();
        fillGoogleAccountEmail();
        boolean autoUserRegister;
        SharedPreferences pref = getSharedPreferences("PolarisDocumentMaster", 0);
        savedEmail = pref.getString("UserRegisterEmail", "");
        autoUserRegister = pref.getBoolean("AutoUserRegister", false);
        // A saved address replaces the Google account email only when auto registration is on and
        // the saved address is not empty.
        boolean autoEmail = (savedEmail.length() > 0) ? true : false;
        if(autoUserRegister == true && autoEmail == true)
            emailInput.setText(savedEmail);
        
        // Listeners are attached after the prefill, so the watcher does not see the prefilled
        // text; updateSubmitState is called directly to set the button from it.
        setListeners();
        updateSubmitState();

        /** INPUT SOFT KEY Listener등록 */
        KeyboardUtil.attach(this);;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Matches the KeyboardUtil.attach call in onCreate.
        KeyboardUtil.detach(this);
    }
    
    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        /** initViews() -> updateTexts() -> fillGoogleAccountEmail() -> setListeners() */
        initViews();
        updateTexts();
        fillGoogleAccountEmail();
        setListeners();
        updateSubmitState();
    }

}
