/*
 * Fragment that shows a password prompt and forwards either the entered password or a cancel
 * request to the document screen. Callers configure it with setIntent and setAuthListener.
 * onActivityCreated finds the edit, message and error views, and setupViews then reads the intent
 * flags and wires the listeners, so setupViews needs those views first. Typing turns confirmation
 * on or off through authListener. submitPassword posts a PasswordSubmitTask, while cancelPassword
 * sends an "exit" result directly. The open password is held in a static field, so a later
 * write-password prompt can reuse it.
 */
package com.privenex.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.slide.SlideShowActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;
import com.privenex.util.KeyboardUtil;

public class PasswordFragment extends PLFragment
{
    EditText passwordEdit = null;
    TextView errorText = null;
    private TextView messageText = null;

    protected Intent intent = null;     // for intent data
    private boolean authFailed = false;
    /**
     * Package-visible so PasswordSubmitTask can copy it into the result intent; setupViews sets it
     * from the intent.
     */
    boolean writeEncryptedDoc = false;

    protected ConfirmEnabledListener authListener = null;
    /**
     * Static, so it outlives this instance. submitPassword stores the typed text here in open mode
     * and reads it back in write mode. Within this class only clearSavedPassword resets it to
     * null.
     */
    private static String savedPassword = null;
    /**
     * Read by submitPassword in write mode: true sends a null write password, false sends the
     * typed text. PasswordDialogOkListener sets it before each submit.
     */
    public static boolean useSavedPassword = false;

    /**
     * Created per instance; setupViews attaches it to passwordEdit.
     */
    private TextWatcher textWatcher = new PasswordTextWatcher(this);


    /**
     * Passes the flag through to authListener and does nothing when no listener is set. Both
     * branches forward the same value they test.
     */
    static void notifyConfirmEnabled(PasswordFragment fragment, boolean enabled)
    {
        if(enabled)
        {
            if(fragment.authListener != null)
                fragment.authListener.setConfirmEnabled(true);
        }
        else if(fragment.authListener != null)
        {
            fragment.authListener.setConfirmEnabled(false);
        }
    }

    public static String getSavedPassword()
    {
        return savedPassword;
    }

    public static void clearSavedPassword()
    {
        savedPassword = null;
    }

    public final void setIntent(Intent intent)
    {
        this.intent = intent;
    }

    public final void setAuthListener(ConfirmEnabledListener e)
    {
        this.authListener = e;
    }

    /**
     * messageText, errorText and passwordEdit are used here without null checks, so this must run
     * after onActivityCreated has found them. With no intent, both flags reset to false.
     */
    public final void setupViews()
    {
        if(intent != null)
        {
            authFailed = intent.getBooleanExtra("key_auth_fail", false);
            writeEncryptedDoc = intent.getBooleanExtra("key_write_encrypted_doc", false);
        }
        else
        {
            authFailed = false;
            writeEncryptedDoc = false;
        }

        if(passwordEdit != null)
            passwordEdit.addTextChangedListener(textWatcher);

        // Write mode shows its own message; otherwise the normal open-password message is used.
        int resourceId = StringIds.passwordMessage;
        if(writeEncryptedDoc)
        {
            resourceId = StringIds.writePasswordMessage;
        }

        messageText.setText(getResources().getString(resourceId));

        passwordEdit.setOnKeyListener(new PasswordFragmentKeyListener(this));

        // The error text is set to opaque red and hidden by default. It is shown only when the
        // intent reports a failed attempt, and PasswordTextWatcher hides it again once the text
        // changes.
        errorText.setTextColor(0xffff0000);
        errorText.setVisibility(View.INVISIBLE);
        if(authFailed)
        {
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels by sending the string "exit" under the same key a real password uses, with request
     * code 30 and RESULT_OK, as PasswordSubmitTask does.
     */
    public final void cancelPassword()
    {
        Intent intent = new Intent();
        intent.putExtra("key_open_password", "exit");

        // When PlatformUtil.isSdkFlagEnabled is true, the document fragment is asked to close
        // instead of receiving the result. With no document fragment, only a SlideShowActivity
        // host gets the result, and any other host receives nothing.
        DocumentFragment doc_fragment = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(ViewIds.documentFragment);

        if(doc_fragment != null)
        {
            if (PlatformUtil.isSdkFlagEnabled())
            {
                doc_fragment.onCloseRequested();
            }
            else
            {
                if (getActivity().getFragmentManager() != null)
                    doc_fragment.onActivityResult(30, Activity.RESULT_OK, intent);
            }
        }
        else if(getActivity() instanceof SlideShowActivity)
        {
            ((CommonActivity)getActivity()).onActivityResultByDialog(30, Activity.RESULT_OK, intent);
        }
    }

    /**
     * In write mode, the open password is the one saved by the earlier prompt, and the typed text
     * becomes the write password unless useSavedPassword is set. In open mode, the typed text is
     * sent and also saved. Example: opening with "abc" saves "abc"; a later write prompt where
     * "xyz" is typed sends open "abc" and write "xyz".
     */
    public final void submitPassword()
    {
        String password;
        final String writePassword;

        if(writeEncryptedDoc)
        {
            password = savedPassword;
            if(useSavedPassword)
                writePassword = null;
            else
                writePassword = passwordEdit.getText().toString();
        }
        else
        {
            password = passwordEdit.getText().toString();
            savedPassword = password;
            writePassword = null;
        }

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread. The task runs after the current callback returns.
        new Handler().post(new PasswordSubmitTask(this, password, writePassword));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The views are looked up here, after onCreateView has inflated the layout; setupViews and
        // the lifecycle methods below rely on them.
        passwordEdit = (EditText) getView().findViewById(ViewIds.passwordEdit);
        messageText = (TextView) getView().findViewById(ViewIds.passwordMessage);
        errorText = (TextView) getView().findViewById(ViewIds.passwordError);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.passwordFragment, container, false);

        return view;
    }

    @Override
    public void onPause()
    {
        // passwordEdit must be non-null here; the keyboard is hidden before the fragment leaves
        // the foreground.
        KeyboardUtil.hideKeyboardFromFragment(this, passwordEdit.getWindowToken());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Each start focuses the field and raises the keyboard for it.
        passwordEdit.requestFocus();

        KeyboardUtil.showKeyboardForView(passwordEdit);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
