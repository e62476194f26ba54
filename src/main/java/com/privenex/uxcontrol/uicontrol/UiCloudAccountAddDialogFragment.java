/*
 * Shows a dialog for adding a cloud storage account to the service picked by index in the shared
 * WebStorageAPI name list. The index comes from the fragment arguments in onCreate. onCreateDialog
 * then inflates the view and shows the server row only for WebDAV and SharePoint, and
 * onActivityCreated wires the fields of that already inflated view, so it must run after
 * onCreateDialog. On OK the fields are combined into a user ID, checked against stored accounts,
 * and handed to the ResultCallback. onPause and onResume keep the text selection in shared
 * preferences.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.Utils;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.namefilter.FileNameFilters;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.customwidget.CustomAlertDialog;
import com.privenex.uxcontrol.customwidget.DialogBuilder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiCloudAccountAddDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView serviceNameView = null;
    EditText accountEdit;
    EditText passwordEdit;
    private EditText serverEdit;
    private EditText subPathEdit;

    Button okButton;
    private Button cancelButton;

    /**
     * Service names from WebStorageAPI, read once in the constructor and indexed by serviceIndex.
     */
    private ArrayList serviceNames;
    /**
     * Upper bound for the password field, applied through a LengthFilter in onActivityCreated.
     */
    public final int maxLength = 50;

    private View dialogView;
    Toast toast;

    private CustomAlertDialog dialog;
    private ResultCallback listener;

    /**
     * Filled in onCreate from the "service" argument, which newInstance takes from its first
     * parameter.
     */
    int serviceIndex ;
    int selectionStart = 0;
    int selectionEnd = 0;

    private String pathSuffix;

    public UiCloudAccountAddDialogFragment() {
        super();

        serviceNames = WebStorageAPI.getInstance().names;
    }

    public static UiCloudAccountAddDialogFragment newInstance(int userData, int serviceIndex) {
        UiCloudAccountAddDialogFragment frag = new UiCloudAccountAddDialogFragment();

        Bundle args = new Bundle();
        args.putInt("service", userData);
        args.putInt("service_index", serviceIndex);

        frag.setArguments(args);
        return frag;
    }

    /**
     * Reuses one Toast so a new message replaces the one on screen instead of queueing behind it;
     * a resId of 0 shows nothing.
     */
    private void showMessage(int resId) {
        if (resId == 0)
            return;

        if (toast == null)
            toast = Toast.makeText(getActivity(), null, Toast.LENGTH_SHORT);

        Resources res = getActivity().getResources();
        String message = res.getString(resId);

        toast.setText(message);
        if (toast.getView() != null && toast.getView().isShown()) {
            toast.cancel();
        }
        toast.show();
    }

    /**
     * Static entry point so other classes in this package can reach the private showMessage.
     */
    static void showMessage(UiCloudAccountAddDialogFragment fragment, int resId) {
        fragment.showMessage(resId);
    }

    /**
     * Plain user names of at least three letters, digits, underscores, dots or hyphens, so "bob"
     * matches and "ab" does not.
     */
    static final Pattern namePattern = Pattern.compile("[a-zA-Z0-9_.-]{3,}");
    private static final Pattern emailPattern = Pattern.compile("[A-Za-z0-9_.-]+@([A-Za-z0-9_-]+\\.)+[A-Za-z]{2,}");

    // WebDAV accepts a plain user name as well as an e-mail address
    static boolean isValidId(UiCloudAccountAddDialogFragment fragment, CharSequence target) {
        return ((String) WebStorageAPI.getInstance().names.get(fragment.serviceIndex)).equals("WebDAV")
                ? namePattern.matcher(target).matches() || isValidEmail(target) : isValidEmail(target);
    }

    private static boolean isValidEmail(CharSequence target) {
            Matcher m = emailPattern.matcher(target);
            return m.matches();
    }

    public final void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on dialogView having been inflated in onCreateDialog; without that the
        // findViewById calls below would fail.
        ArrayList names = WebStorageAPI.getInstance().names;
        serviceNameView = (TextView)dialogView.findViewById(ViewIds.service_name_text);
        serviceNameView.setText((CharSequence)names.get(serviceIndex));

        serverEdit = (EditText)dialogView.findViewById(ViewIds.server_edit);
        subPathEdit = (EditText)dialogView.findViewById(ViewIds.sub_path_edit);
        accountEdit = (EditText)dialogView.findViewById(ViewIds.account_edit);
        // An index outside the name list or a non-String entry is caught and printed, leaving the
        // default hint and an empty server field.
        try {
            String name = (String)serviceNames.get(serviceIndex);
            if(name != null && name.equals("WebDAV")) {
                accountEdit.setHint(StringIds.webdav_account_hint);
            }else {
                if(name != null && name.equals("SharePoint")) {
                    // SharePoint gets a prefilled server address, while other services start with
                    // an empty server field.
                    serverEdit.setText(StringIds.sharepoint_default_server);
                }
                accountEdit.setHint(StringIds.account_hint);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        passwordEdit = (EditText)dialogView.findViewById(ViewIds.password_edit);

        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        // setFilters replaces any filters from the layout, so 50 characters is the only limit on
        // the password.
        passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });

        accountEdit.setOnFocusChangeListener(new DialogFocusListener(this));
        // The account field accepts only what FileNameFilters allows, which also replaces earlier
        // filters.
        accountEdit.setFilters(new FileNameFilters(getActivity()).getFilters());

        accountEdit.addTextChangedListener(idWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }


    @Override
    public void onClick(View view) {
        // OK always closes the dialog, whether the account was passed on or rejected as a
        // duplicate.
        if (view.getId() == ViewIds.ok_button) {
            Utils.hideSoftInput(getActivity(), accountEdit.getWindowToken());

            String userID;
            try {
                String name = (String)serviceNames.get(serviceIndex);
                // For WebDAV and SharePoint the sub path is appended after a "<>" separator, so
                // account "bob" with sub path "docs" becomes "bob<>docs". With an empty sub path
                // the ID still ends in "<>".
                if(name.equals("WebDAV") || name.equals("SharePoint")) {
                    String path = serverEdit.getText().toString().trim();
                    pathSuffix = "<>" + subPathEdit.getText().toString().trim();
                    userID = accountEdit.getText().toString().trim() + pathSuffix;
                }else {
                    userID = accountEdit.getText().toString().trim();
                }
            } catch(Exception e) {
                // On a lookup failure the ID falls back to the trimmed account text alone.
                e.printStackTrace();
                userID = accountEdit.getText().toString().trim();
            }
            String password = passwordEdit.getText().toString().trim();

            // The duplicate check uses the full combined ID, so the same account with a different
            // sub path counts as a new entry.
            if (CloudStorageHelper.hasItem(getActivity(), serviceIndex, userID)) {
            	showMessage(StringIds.account_already_added);
        	} else {
                if (listener != null)
                    listener.onResult(serviceIndex, userID, password, false);
        	}

            dismiss();
        } else if (view.getId() == ViewIds.cancel_button) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (toast == null)
            toast = Toast.makeText(getActivity(), null, Toast.LENGTH_SHORT);

        serviceIndex = getArguments().getInt("service");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        dialogView = inflater.inflate(LayoutIds.cloud_account_add_dialog, new FrameLayout(getActivity()), false);

        // The server row stays hidden unless the service is WebDAV or SharePoint, and it is also
        // hidden when the name lookup throws.
        try {
            String name = (String)serviceNames.get(serviceIndex);
            if(name.equals("WebDAV") || name.equals("SharePoint")) {
                dialogView.findViewById(ViewIds.server_layout).setVisibility(View.VISIBLE);
            }else {
                dialogView.findViewById(ViewIds.server_layout).setVisibility(View.GONE);
            }
        } catch(Exception e) {
            e.printStackTrace();
            dialogView.findViewById(ViewIds.server_layout).setVisibility(View.GONE);
        }

        okButton = (Button)dialogView.findViewById(ViewIds.ok_button);
        cancelButton = (Button)dialogView.findViewById(ViewIds.cancel_button);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        DialogBuilder builder = new DialogBuilder(getActivity(), StyleRes.dialog_style);
        // Both buttons are handled by this fragment's onClick, because the inflated view supplies
        // its own OK and Cancel buttons.
        dialog = builder.setView(dialogView).create();

        dialog.show();
        // The attribute object is edited only after show(), setting a fixed width from a dimension
        // resource and a content-sized height.
        dialog.getWindow().getAttributes().width = getActivity().getResources().getDimensionPixelOffset(DimenRes.dialog_width);
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Clearing FLAG_DIM_BEHIND leaves the activity behind the dialog undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }

    /**
     * Field initializers create both watchers when the fragment is built, so they exist before
     * onActivityCreated attaches them.
     */
    private TextWatcher idWatcher = new CloudAccountTextWatcher(this);
    private TextWatcher passwordWatcher = new CloudPasswordTextWatcher(this);

    @Override
    public void onPause() {
        Boolean isIdView = true;
        selectionStart = 0;
        selectionEnd = 0;


        // If the account field lacks focus, the password field's selection is saved whether or not
        // that field has focus.
        if(accountEdit.isFocused()) {
            isIdView = true;
            selectionStart = accountEdit.getSelectionStart();
            selectionEnd = accountEdit.getSelectionEnd();
        }else {
            isIdView = false;
            selectionStart = passwordEdit.getSelectionStart();
            selectionEnd = passwordEdit.getSelectionEnd();
        }

        Activity parent = getActivity();
        // Mode 0 is Context.MODE_PRIVATE. commit() writes at once, so the values are stored before
        // the fragment pauses.
        SharedPreferences pref = parent.getSharedPreferences("SelectedPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("StartIndex", selectionStart);
        edit.putInt("EndIndex", selectionEnd);
        edit.putBoolean("IsIdView", isIdView);
        edit.commit();

        super.onPause();
    }

    @Override
    public void onResume() {
        Boolean isIdView = true;
        Activity parent = getActivity();
        SharedPreferences pref = parent.getSharedPreferences("SelectedPref", 0);
        if(pref != null) {
            isIdView =  pref.getBoolean("IsIdView", true);
            selectionStart = pref.getInt("StartIndex", 0);
            selectionEnd = pref.getInt("EndIndex", 0);
            if(isIdView) {
                // A selection is restored only if the field has text at least as long as the saved
                // end. A saved range of 2 to 5 on "abcd" (length 4) is skipped, leaving the
                // current cursor.
                if(accountEdit.getText().length() > 0
                        && accountEdit.getText().length() >= selectionEnd) {
                    accountEdit.setSelection(selectionStart, selectionEnd);
                }
            }else {
                if(passwordEdit.getText().length() > 0
                        && passwordEdit.getText().length() >= selectionEnd) {
                    passwordEdit.setSelection(selectionStart, selectionEnd);
                }
            }
        }

        super.onResume();
    }
}
