/*
 * Collects an e-mail and a password for the cloudprint service, exchanges them over HTTPS with the
 * ClientLogin endpoint for an auth token, and reports results to the UI through a Handler.
 * onCreate looks up the views, attaches input filters, text watchers and the submit listener, and
 * then calls updateLayout, which sizes the header for the current orientation. Results reach the
 * UI only by posting to handler. showError and setAuthToken each store a value in a field and then
 * post the shared updateRunnable, while fetchAuthToken sends message 100 when it fails.
 * onConfigurationChanged compares the stored localeId and orientation with the new configuration
 * to decide what to refresh.
 */
package com.privenex.document.function.print;

import android.accounts.AccountAuthenticatorActivity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.event.KeyEventCallback;
import com.privenex.common.event.KeyEventRouter;
import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;
import com.privenex.util.DocumentDialog;
import com.privenex.util.InputFilterFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

public class AddPrinterAccountActivity extends AccountAuthenticatorActivity implements KeyEventCallback {

    private LinearLayout headerLayout = null;
    LinearLayout errorLayout = null;
    private TextView titleView = null;
    ImageButton submitButton = null;
    EditText emailEdit = null;
    EditText passwordEdit = null;
    TextView errorText = null;
    /**
     * Holds the last orientation that updateLayout applied, so that onConfigurationChanged reruns
     * the layout only when the orientation really differs.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Locale id captured in onCreate; a different id on a later configuration change re-sets every
     * visible text.
     */
    private int localeId = 0;
    private int status = -1;

    ProgressDialog progressDialog = null;
    private AlertDialog errorDialog = null;
    private AlertDialog authDialog = null;
    private AlertDialog networkDialog = null;
    /**
     * String resource id shown by authDialog, read again with getString on a locale change so the
     * message follows the new language.
     */
    private int messageId = 0;

    String accountName = null;
    String authToken = null;
    private DocumentDialog layoutHelper = null;
    private KeyEventRouter keyEventHelper = null;
    private View.OnKeyListener keyListener = null;

    Handler handler = new AddAccountHandler(this);
    Runnable updateRunnable = new ShowKeyboardRunnable(this);

    /** The text updateRunnable shows as a toast. */
    String message = null;

    /**
     * The text is stored before the post, so the runnable reads this message when it runs on the
     * handler's thread.
     */
    final void showError(String error) {
        message = error;
        handler.post(updateRunnable);
    }

    /**
     * Every line gets "\r\n" appended, including the last one. An empty stream returns an empty
     * string. The reader is closed whether or not reading ends with an exception.
     */
    private static String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        // No charset is given, so bytes are decoded with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                sb.append(line).append("\r\n");
            }
        } finally {
            br.close();
        }
        return sb.toString();
    }

    /**
     * Must run only after layoutHelper is assigned, because the non-portrait branch calls
     * layoutHelper.refresh().
     */
    final void updateLayout() {
        orientation = getResources().getConfiguration().orientation;

        if (! PlatformUtil.isSamsungNoteDevice()) {
            DisplayUtil.applyStatusBarStyle(getWindow());
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // The 13 dp title margin is applied on every call, whatever the orientation.
        params.leftMargin = (int) DisplayUtil.dpToPx(this, 13.0f);
        titleView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // Portrait gets a 48 dp header; landscape and undefined orientations get 40 dp and also
        // refresh layoutHelper.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.height = DisplayUtil.dpToPixelHeight(this, 48.0f);
            headerLayout.setLayoutParams(params);
        } else {
            params.height = DisplayUtil.dpToPixelHeight(this, 40.0f);
            headerLayout.setLayoutParams(params);

            layoutHelper.refresh();
        }
    }

    /**
     * Accepts dot-separated runs of word characters or hyphens before the @, one or more dot-ended
     * labels after it, and a final label of 2 to 4 such characters, so a final label of 5 letters
     * fails; a null email throws NullPointerException.
     */
    static boolean isValidEmail(String email) {
        return email.matches("^[\\w-]+(\\.[\\w-]+)*@([\\w-]+\\.)+[\\w-]{2,4}$");
    }

    /**
     * Returns null in two cases: when the request throws, after message 100 is sent to handler,
     * and when no response line has the form Auth=value. Only the first case notifies the UI.
     */
    final String fetchAuthToken() {
        String result = null;
        try {
            // URL-encoding both fields keeps characters such as & or = in user input from breaking
            // the query string.
            String username = URLEncoder.encode(emailEdit.getText().toString(), "UTF-8");
            String password = URLEncoder.encode(passwordEdit.getText().toString(), "UTF-8");

            String spec = "https://www.google.com/accounts/ClientLogin?accountType=HOSTED_OR_GOOGLE"
                + "&Email=" + username
                + "&Passwd=" + password
                + "&service=cloudprint"
                + "&source=YOUR_COMPANY-YOUR_APP-1.0";
            URL url = new URL(spec);
            String response = readStream(url.openStream());
            String[] lines = response.split("\n");
            for (String line : lines) {
                // A line whose value itself contains = splits into more than two parts and is
                // skipped; the first matching Auth line wins.
                String[] param = line.split("=");
                if (param.length == 2 && param[0].equals("Auth")) {
                    result = param[1];
                    break;
                }
            }
        } catch(Exception e) {
            handler.sendEmptyMessage(100);
        }
        return result;
    }

    /**
     * A null or empty token is still stored but posts nothing, so the runnable runs only for a
     * non-empty token.
     */
    static void setAuthToken(AddPrinterAccountActivity activity, String token) {
        activity.authToken = token;
        if (activity.authToken != null && activity.authToken.length() != 0) {
            activity.handler.post(activity.updateRunnable);
        }
    }

    // Enables the submit button only when both e-mail and password are filled in.
    static void updateSubmitButtonState(AddPrinterAccountActivity activity) {
        // Trimming means whitespace-only input counts as empty.
        String email = activity.emailEdit.getText().toString().trim();
        String password = activity.passwordEdit.getText().toString().trim();
        if (email.length() != 0 && password.length() != 0) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
        // Focusability follows the enabled state, so key navigation skips a disabled button.
        if (activity.submitButton.isEnabled()) {
            activity.submitButton.setFocusable(true);
        } else {
            activity.submitButton.setFocusable(false);
        }
    }

    // Consumes the search key once it is released.
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
        case KeyEvent.ACTION_DOWN:
        case KeyEvent.ACTION_MULTIPLE:
            break;
        default:
            switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a locale change re-sets the texts, because they were resolved in the old language;
        // the title switches to ADD_ACCOUNT_TITLE_2 rather than the title set in onCreate.
        int locale = DisplayUtil.getLocaleId(newConfig.locale);
        if (localeId != locale) {
            localeId = locale;
            titleView.setText(StringIds.ADD_ACCOUNT_TITLE_2);
            emailEdit.setHint(StringIds.EMAIL_HINT);
            passwordEdit.setHint(StringIds.PASSWORD_HINT);

            // A showing auth dialog is relabelled in place, while a showing network dialog is
            // dismissed instead.
            if (authDialog != null && authDialog.isShowing()) {
                authDialog.setTitle(StringIds.AUTH_FAILED_TITLE);
                authDialog.setMessage(getString(messageId));
                authDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.OK);
            }
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorText.setText(StringIds.ERROR_MESSAGE);
                errorText.setVisibility(View.VISIBLE);
            }
        }
        // Checked separately from the locale, so a rotation alone still resizes the header.
        if (orientation != newConfig.orientation) {
            updateLayout();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PlatformUtil.isSamsungNoteDevice()) {
            DisplayUtil.applyThemeFlags(this);
        }

        setContentView(LayoutIds.ADD_PRINTER_ACCOUNT);

        headerLayout = (LinearLayout) findViewById(ViewIds.HEADER_LAYOUT);
        titleView = (TextView) findViewById(ViewIds.TITLE);
        submitButton = (ImageButton) findViewById(ViewIds.SUBMIT_BUTTON);
        titleView.setText(StringIds.ADD_ACCOUNT_TITLE);
        submitButton.setVisibility(View.VISIBLE);
        // Submit starts disabled until updateSubmitButtonState sees both fields filled.
        submitButton.setEnabled(false);

        emailEdit = (EditText) findViewById(ViewIds.EMAIL_EDIT);
        emailEdit.setHighlightColor(getResources().getColor(ColorIds.HIGHLIGHT));
        passwordEdit = (EditText) findViewById(ViewIds.PASSWORD_EDIT);
        passwordEdit.setHighlightColor(getResources().getColor(ColorIds.HIGHLIGHT));

        errorLayout = (LinearLayout) findViewById(ViewIds.ERROR_LAYOUT);
        errorText = (TextView) findViewById(ViewIds.ERROR_TEXT);
        errorLayout.setVisibility(View.GONE);

        // Baseline for the locale comparison in onConfigurationChanged.
        localeId = DisplayUtil.getLocaleId(getResources());

        layoutHelper = new DocumentDialog(this);
        keyEventHelper = new KeyEventRouter(this);
        keyListener = keyEventHelper.getKeyListener();

        // Runs after titleView, headerLayout and layoutHelper are all assigned, since updateLayout
        // uses all three.
        updateLayout();

        InputFilterFactory factory = new InputFilterFactory(this);
        emailEdit.setFilters(factory.createFilters());
        emailEdit.addTextChangedListener(new AccountTextWatcher(this));

        InputFilter [] passwordFilters = new InputFilter[] { new MaxLengthInputFilter(this) };
        passwordEdit.setFilters(passwordFilters);
        passwordEdit.addTextChangedListener(new EmailTextWatcher(this));
        passwordEdit.setOnKeyListener(keyListener);

        submitButton.setOnClickListener(new AddAccountClickListener(this));

        // Keeps the soft keyboard shown and resizes the window around it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        // Null when onCreate did not reach the view lookup; otherwise the whole window's view tree
        // is released from its root.
        if (headerLayout != null) {
            DisplayUtil.releaseViewTree(headerLayout.getRootView());
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // The cancel result is set before finish so the caller receives it; the key is still
            // passed on to the superclass.
            setResult(RESULT_CANCELED);
            finish();
            break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
