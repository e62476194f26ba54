/*
 * A dialog fragment, anchored top-left, that lists cloud storages and adds or edits a cloud
 * account. A storage choice arrives in one of two ways: as an index set before the dialog
 * attaches, or as a ResultCallback onResult call that carries an account index, name, password and
 * edit flag. checkNetworkAndLogin reads those stored values and then does one of three things:
 * prompts on mobile data, toasts a network failure, or shows progress and starts the shared
 * WebStorageOperation. The operation's listener callbacks hide the progress, save the account and
 * close the dialog. Commands from the button dialogs reach onCommand through a lazily built
 * ordinal-to-code table. All messages share one Toast, and a receiver lives from onActivityCreated
 * to onDestroy.
 */
package com.privenex.uxcontrol.uicontrol;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.WebStorageRegistry;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.filemanager.webstorage.operation.WebStorageOperation;
import com.privenex.filemanager.webstorage.operation.WebStorageOperationListener;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.customwidget.CustomAlertDialog;
import com.privenex.uxcontrol.customwidget.DialogBuilder;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.ArrayList;

public class UiNaviAddCloudListDialog extends DialogFragment implements AdapterView.OnItemClickListener, WebStorageOperationListener, ResultCallback, CommandListener {

    /**
     * Host activity, captured in onActivityCreated and null before it; showToast does nothing
     * while it is null, and the other methods that use it need it set.
     */
    Activity activity = null;
    /**
     * Inflated in onCreateDialog and searched for the list view in onActivityCreated, so the
     * dialog must be built before the list can be wired.
     */
    protected View dialogView;
    /**
     * Built with this fragment and the activity once the activity is known.
     */
    private CloudListAdapter adapter;
    private ListView mLv = null;
    /**
     * True while an existing account is being edited. It picks the edit progress text, chooses
     * saveItem over saveItemIfAbsent, keeps the dialog open through onPause and after a failed
     * login, and is reset by clearEditMode.
     */
    boolean editMode = false;
    /**
     * The account fields below are written together by onResult and read by checkNetworkAndLogin
     * when starting the operation and by onResultMessage when saving.
     */
    int accountIndex;
    String accountName;
    String accountPassword;
    /**
     * Passed to saveItem when an edited account is saved; the add path saves by accountName
     * instead.
     */
    String accountKey;
    /**
     * Optional; told isReady after a successful save, skipped when null.
     */
    CloudItemStateProvider resultListener;
    private int storageType = WebStorageCodes.NOT_SET;

    Handler handler;
    WebStorageRegistry webStorage;
    /**
     * Its size bounds the search loop in handlePendingStorage, so while it is empty that loop body
     * never runs.
     */
    ArrayList storageList = new ArrayList();
    /**
     * Position in WebStorageAPI names of a storage to act on as soon as the dialog attaches; -1
     * means none, and handlePendingStorage puts it back to -1 after one use.
     */
    private int selectedIndex = -1;
    /**
     * Holds this fragment; registered for the account action broadcast in onActivityCreated and
     * unregistered in onDestroy, so the two must stay paired.
     */
    private BroadcastReceiver accountReceiver = new WebStorageResponseReceiver( this );
    /**
     * One Toast reused by showToast, so a new message replaces the text of one still on screen
     * instead of queueing a second toast behind it.
     */
    private Toast toast;

    /**
     * Creates the fragment with no arguments; a storage to open at once is passed afterwards
     * through setSelectedIndex, and a listener through setResultListener, both before the dialog
     * is shown.
     */
    public static UiNaviAddCloudListDialog newInstance() {
        return new UiNaviAddCloudListDialog();
    }

    /**
     * Makes the dialog cancelable and frameless, and creates a Handler bound to the looper of the
     * calling thread, which for fragment callbacks is the main thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        handler = new Handler();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theme handed to DialogBuilder for the dialog window.
        int defTheme = StyleRes.cloudListDialogTheme;

        // The throwaway FrameLayout lets the layout root resolve its layout parameters without
        // being attached; the dialog adds the view through setView instead.
        dialogView = LayoutInflater.from(getActivity()).inflate(LayoutIds.cloudListDialog, new FrameLayout(getActivity()), false);
        CustomAlertDialog customDialog = new DialogBuilder(getActivity(), defTheme).setView(dialogView).create();

        // No dimming behind the window, so the screen under the list stays fully visible.
        customDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Fixed width from dialogWidth and height that follows the content.
        customDialog.getWindow().setLayout(getResources().getDimensionPixelSize(DimenRes.dialogWidth), WindowManager.LayoutParams.WRAP_CONTENT);
        // Top-left gravity makes the x and y set in onActivityCreated offsets from the top-left
        // corner of the screen.
        customDialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);

        return customDialog;
    }

    /**
     * Shows message through the shared Toast. The first call creates it; later calls change its
     * text and, if it is on screen, cancel it before showing it again. While activity is null the
     * message is dropped.
     */
    private void showToast( String message ) {
        if( activity != null ) {
            if( toast == null ) {
                toast = Toast.makeText( activity, message, Toast.LENGTH_SHORT );
            } else {
                toast.setText(message);
                if( toast.getView() != null && toast.getView().isShown() ) {
                    toast.cancel();
                }
            }
            toast.show();
        }
    }

    /**
     * Decides whether the login may start, and starts it. Returns true only after it shows the
     * progress display and calls startOperation with the stored index, name and password. Returns
     * false when it shows the mobile-data prompt or finds no usable network. onResult stores the
     * account fields before calling it; the login command in onCommand reuses the fields already
     * stored.
     */
    private boolean checkNetworkAndLogin() {

        // Each transport is looked up separately; getNetworkInfo yields null for one the device
        // lacks, hence the null tests below.
        ConnectivityManager manager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo WifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final NetworkInfo MobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo BlueToothInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
        final NetworkInfo EthernetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

        // Connected transport in priority order: 1 mobile, 2 Wi-Fi, 3 Bluetooth, 4 Ethernet, 0
        // none. With mobile and Wi-Fi both connected the value is 1, so the prompt still appears;
        // only the value 1 is tested below.
        int nNetworkType = 0;
        if (MobileInfo != null && MobileInfo.isConnected() == true) { nNetworkType = 1; }                               // 3g network
        else if (WifiInfo != null && WifiInfo.isConnected() == true) { nNetworkType = 2; }                              // wifi
        else if (BlueToothInfo != null && BlueToothInfo.isConnected() == true) { nNetworkType = 3; }                    // blue tooth
        else if (EthernetInfo != null && EthernetInfo.isConnected() == true) { nNetworkType = 4; }                      // ethernet

        boolean bNetworkStable = false;
        // On a mobile network the user is asked first, unless a stop was already requested
        boolean bLoginDialogShown = false;
        if (nNetworkType == 1)
        {
            // onCommand calls requestStop before it calls this method again, so when
            // isStopRequested reports that request the second pass skips the prompt and goes on to
            // the network tests.
            WebStorageOperation operation = WebStorageOperation.getInstance();
            if (operation.isStopRequested() == false)
            {
                // The positive button sends eUC_Account_Login to this fragment's onCommand through
                // listener; no negative command is set here.
                ButtonDialog CurrentDialog = new ButtonDialog(activity, activity.getString(StringIds.loginDialogTitle), activity.getString(StringIds.mobileNetworkLoginMessage), UiState.eUS_Dialog2Button);

                CurrentDialog.create();
                CurrentDialog.setShown(true);
                CurrentDialog.setPositiveCommand(UiCommand.eUC_Account_Login, 0);
                CurrentDialog.listener = this;
                bLoginDialogShown = true;
            }
        }

        if (bLoginDialogShown)
        {
            // The prompt path starts nothing; the login resumes only through the positive button.
            bNetworkStable = false;
        }
        else
        {
            // The fallback tests read the transports again and test availability before
            // connectivity, so an available but unconnected transport gives the not-connected
            // message rather than the unavailable one.
            ConnectivityManager SubManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            final NetworkInfo w = SubManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final NetworkInfo m = SubManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            final NetworkInfo blt = SubManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
            final NetworkInfo et = SubManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

            // The network state is read again from a fresh ConnectivityManager. The first test
            // fails only when no transport is even available. The second test fails when mobile,
            // Wi-Fi, Bluetooth and Ethernet are all unconnected.
            if ((m == null || m.isAvailable() == false) &&
                (w == null || w.isAvailable() == false) &&
                (blt == null || blt.isAvailable() == false) &&
                (et == null || et.isAvailable() == false))
            {
                bNetworkStable = false;
                // Replaced at once by the loginNetworkFailed text further down.
                showToast(activity.getString(StringIds.networkUnavailable));
            }
            else if ((m == null || m.isConnected() == false) &&
                    (w == null || w.isConnected() == false) &&
                    (blt == null || blt.isConnected() == false) &&
                    (et == null || et.isConnected() == false))
            {
                // Reached when some transport is available but none is connected; this text is
                // also replaced by the one below.
                showToast(activity.getString(StringIds.networkNotConnected));
                bNetworkStable = false;
            }
            else
            {
                // Only when at least one transport reports connected does the operation start.
                bNetworkStable = true;
            }
        }

        // This also runs after the mobile-network prompt has been shown; that path skips this
        // toast and returns false. All toasts share one Toast object, so this text replaces
        // any message set just before it.
        if( bNetworkStable == false )
        {
            if( !bLoginDialogShown )
                showToast(activity.getString(StringIds.loginNetworkFailed));
            return false;
        }
        else
        {
            // The progress title is null. The message is the edit text in edit mode; otherwise it
            // is the add format with accountName passed as its first argument.
            FileOperationDisplay.showTitleAndMessage(null, (editMode ? activity.getText(StringIds.progressEditAccount).toString() : String.format(activity.getText(StringIds.progressAddAccountFormat).toString(), accountName)));
            FileOperationDisplay.showCurrent();
            // This fragment is handed to the progress display along with the title and message.
            FileOperationDisplay.notifyUiEvent(this);

            // Runs with the values stored by onResult. The listener callbacks onResult(boolean)
            // and onResultMessage hide this progress display again.
            WebStorageOperation operation = WebStorageOperation.getInstance();
            operation.startOperation( accountIndex, accountName, accountPassword );
            return true;
        }
    }

    /**
     * An add dialog is dismissed whenever the fragment pauses, so leaving the screen abandons it;
     * in edit mode it stays.
     */
    @Override
    public void onPause() {

        super.onPause();

        if(editMode == false)
            dismiss();
    }

    /**
     * Pairs with the registerReceiver in onActivityCreated and uses the activity stored there.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        activity.unregisterReceiver( accountReceiver );
    }

    /**
     * Finishes setup once the host exists: it stores activity, registers the receiver, hands the
     * activity and this listener to the shared WebStorageOperation, fills the list and positions
     * the window. A storage index set before the dialog attached is acted on last, once everything
     * it needs is in place.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        activity = this.getActivity();

        // Receives the account action broadcast for the rest of the fragment's life.
        activity.registerReceiver( accountReceiver, new IntentFilter( "com.privenex.filemanager.webstorage.FM_ACCOUNT_ACTION" ) );

        WebStorageOperation operation = WebStorageOperation.getInstance();

        if (null != operation) {
            operation = WebStorageOperation.getInstance();
            // Makes this fragment the listener of the shared operation, so its callbacks reach
            // onResult and onResultMessage here.
            operation.setup(activity, this);
        }

        // dialogView already exists here, because the dialog, and with it the inflated layout, is
        // built before onActivityCreated in the fragment lifecycle.
        mLv = (ListView)dialogView.findViewById(ViewIds.cloudList);
        // A null divider removes the separators between rows.
        mLv.setDivider(null);
        adapter = new CloudListAdapter(this, activity);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);

        // Dialog Location
        int nLeft = (int)getResources().getDimension(DimenRes.dialogRight) - (int)getResources().getDimension(DimenRes.dialogWidth);
        // Example: dialogRight 600px and dialogWidth 400px give x = 200, so the right edge lands
        // at 600; an action bar 56px high plus a top margin of 8px gives y = 64, just below the
        // bar.
        int nTop = activity.getActionBar().getHeight() + (int)getResources().getDimension(DimenRes.dialogTopMargin);

        Dialog dialog = getDialog();

        // The window attributes object is changed in place; with top-left gravity these are
        // offsets from that corner.
        dialog.getWindow().getAttributes().x = nLeft;
        dialog.getWindow().getAttributes().y = nTop;

        // Runs only when setSelectedIndex was called before the dialog attached.
        if( selectedIndex != -1 )
            handlePendingStorage();

    }

    /**
     * Acts on the storage picked before the dialog attached. It takes the name at selectedIndex in
     * WebStorageAPI names. A Box.net storage goes to onResult with empty credentials and edit mode
     * on. A SharePoint storage opens the account-add fragment with this as its listener. Any other
     * name does nothing. The index is reset to -1 in every case, so the pending choice runs at
     * most once.
     */
    private void handlePendingStorage() {

        // selectedIndex must be a valid position in names, or get throws.
        String storageName = (String) WebStorageAPI.getInstance().names.get(selectedIndex);
        // The counter i is passed to the SharePoint fragment as its second argument; every pass
        // repeats the same name lookup, so the first pass either breaks out or, for any other
        // name, does nothing.
        for (int i = 0; i < storageList.size(); i++) {
            ArrayList names = WebStorageAPI.getInstance().names;
            // position of the storage name in the list, 0 if it is not there
            int storageIndex = 0;
            // Linear search with equals. Example: names Local, Box.net, SharePoint with
            // selectedIndex 2 give storageName SharePoint and storageIndex 2.
            while (storageIndex < names.size() && !((String) names.get(storageIndex)).equals(storageName))
                storageIndex++;
            if (storageIndex >= names.size())
                storageIndex = 0;

                    // Box.net goes straight to login with empty name and password and isEditMode
                    // true. The edit progress text is therefore used, and the dialog survives
                    // onPause.
                    if ("Box.net".equals(storageName)) {
                        onResult(storageIndex, "", "", true);
                        break;
                    } else if ("SharePoint".equals(storageName)) {
                        // The account-add fragment is shown on the activity's fragment manager
                        // with this fragment set as its listener.
                        UiCloudAccountAddDialogFragment dialogFragment = UiCloudAccountAddDialogFragment.newInstance(storageIndex, i);
                        dialogFragment.setListener(this);
                        dialogFragment.show(activity.getFragmentManager(), "cloud account add");
                        break;
                    }
        }
        // Reset even when nothing matched or the loop never ran.
        setSelectedIndex(-1);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    /**
     * Entry point once credentials are known. The first argument, whatever its parameter name, is
     * stored as accountIndex and reaches startOperation and the save calls; the storageType field
     * is left as it was. The login is then attempted at once.
     */
    @Override
    public final void onResult(int storageType, String name, String password, boolean isEditMode) {
        this.accountIndex = storageType;
        this.accountName = name;
        this.accountPassword = password;
        // Stored before the check, because the progress text and the later save both read
        // editMode.
        this.editMode = isEditMode;

        checkNetworkAndLogin();
    }

    /**
     * Hides the progress display started by checkNetworkAndLogin; nothing else.
     */
    @Override
    public final void onResult(boolean bIsRefreshNeed) {
        FileOperationDisplay.hideAll();
    }

    /**
     * Final outcome of the operation. On success the account is saved, the optional listener hears
     * isReady, an account-added toast shows and the dialog closes. On failure serviceName becomes
     * the toast text. An add dialog then closes, while an edit dialog stays open for another try.
     */
    @Override
    public final void onResultMessage(boolean success, String serviceName) {
        FileOperationDisplay.hideAll();

        if( success ) {
            if(editMode) {
                // Edit mode saves by accountKey together with the edit flag.
                CloudStorageHelper.saveItem( activity, accountIndex, accountKey, Boolean.valueOf(editMode) );
            } else {
                // Add mode saves by accountName only if no such item exists yet.
                CloudStorageHelper.saveItemIfAbsent( activity, accountIndex, accountName );
            }
            if( resultListener != null  ) {
                CloudItemStateProvider listener = resultListener;
                int index = accountIndex;
                String name = accountName;
                listener.isReady();
            }
            // Shown before dismiss; the toast belongs to the activity, so it stays on screen after
            // the dialog goes.
            showToast( activity.getString(StringIds.accountAdded) );
            dismiss();
        }
        else {
            showToast(serviceName);
            // Edit mode keeps the dialog, so the stored account fields remain for a retry.
            if( !editMode ) {
                dismiss();
            }
        }
    }

    /**
     * Set before showing; read only in onResultMessage.
     */
    public final void setResultListener( CloudItemStateProvider listener ) {
        this.resultListener = listener;
    }

    /**
     * Takes effect only when called before onActivityCreated; -1 cancels a pending choice.
     */
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Asks about data network use. The strings come from the fragment's stored activity, while the
     * ButtonDialog is built on the activity argument. The positive eUC_Setting_DataNetWork_check
     * reaches onCommand and applyDataNetworkSetting. The negative eUC_Setting_DataNetWork_uncheck
     * maps to code 272, which falls to onCommand's default branch, so no action is taken for it.
     */
    static void showDataNetworkDialog(UiNaviAddCloudListDialog dialog, Activity activity) {
        String title = dialog.activity.getString(StringIds.dataNetworkTitle);
        String message = dialog.activity.getString(StringIds.dataNetworkMessage);
        ButtonDialog dataNetworkDialog = new ButtonDialog(activity, title, message, UiState.eUS_Dialog2Button);
        dataNetworkDialog.create();
        dataNetworkDialog.setTitle(title);
        dataNetworkDialog.setMessage(message);
        dataNetworkDialog.setPositiveText(StringIds.dataNetworkPositiveLabel);
        dataNetworkDialog.setNegativeText(StringIds.dataNetworkNegativeLabel);
        dataNetworkDialog.setPositiveCommand(UiCommand.eUC_Setting_DataNetWork_check, 0);
        dataNetworkDialog.setNegativeCommand(UiCommand.eUC_Setting_DataNetWork_uncheck);
        // Routes both button commands to the fragment's onCommand.
        dataNetworkDialog.listener = dialog;
        dataNetworkDialog.setShown(true);
    }

    /**
     * Turns edit mode off, so the next onPause dismisses the dialog and a failed login closes it.
     */
    static void clearEditMode(UiNaviAddCloudListDialog dialog) {
        dialog.editMode = false;
    }

    /**
     * Starts the system add-account flow for the com.google account type with the given auth token
     * type and no required features or options. Passing the activity lets AccountManager launch
     * the account screen itself, and the null handler makes AccountLoginCallback run on the main
     * thread.
     */
    static void addGoogleAccount(UiNaviAddCloudListDialog dialog) {
        ((AccountManager) dialog.activity.getSystemService(Context.ACCOUNT_SERVICE))
                .addAccount("com.google", "my_auth_token", null, null, dialog.activity, new AccountLoginCallback(dialog), null);
    }

    /**
     * Maps UiCommand ordinals to event codes; built once on first use.
     */
    static private int[] eventCodeMap = null;

    /**
     * Returns the cached table, building it on the first call. Each slot, indexed by a UiCommand
     * ordinal, holds a fixed code from 1 to 275 that onCommand switches on; for example,
     * eUC_Account_Login maps to 158 whatever its ordinal is. Slots never set stay 0 and fall to
     * the default branch. Each store sits in its own try, so a constant missing from UiCommand at
     * run time raises NoSuchFieldError and skips only that entry.
     */
    static private int[] buildEventCodeMap() {
        int[] map = eventCodeMap;

        if (map != null)
            return map;

        // Sized by the current constant count, so every ordinal has a slot and the lookup in
        // onCommand cannot overrun.
        map = new int[UiCommand.values().length];

        try { map[UiCommand.eUC_None.ordinal()] = 1; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_EditTextChange.ordinal()] = 2; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BeforeTextChange.ordinal()] = 3; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_AfterTextChange.ordinal()] = 4; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_UserValueInput.ordinal()] = 5; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ShowPanel.ordinal()] = 6; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FileUpload.ordinal()] = 7; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FileDownload.ordinal()] = 8; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FileCloudCopy.ordinal()] = 9; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FileDelete.ordinal()] = 10; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FileDeleteALL.ordinal()] = 11; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Install.ordinal()] = 12; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetSelect.ordinal()] = 13; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ThumbnailSelect.ordinal()] = 14; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FindNext.ordinal()] = 15; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FindPrev.ordinal()] = 16; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FindOption.ordinal()] = 17; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Replace.ordinal()] = 18; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ReplaceAll.ordinal()] = 19; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SearchEnd.ordinal()] = 20; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SearchNo.ordinal()] = 21; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SearchClose.ordinal()] = 22; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BookclipAdd.ordinal()] = 23; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BookclipRemove.ordinal()] = 24; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BookclipExist.ordinal()] = 25; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ItemSelect.ordinal()] = 26; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FooterItemSelect.ordinal()] = 27; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DialogPositiveDismiss.ordinal()] = 28; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DialogNeutralDismiss.ordinal()] = 29; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DialogNegativeDismiss.ordinal()] = 30; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DialogPositive.ordinal()] = 31; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DialogNegative.ordinal()] = 32; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ShowToolbarInfo.ordinal()] = 33; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarSave.ordinal()] = 34; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarUndo.ordinal()] = 35; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarRedo.ordinal()] = 36; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarEdit.ordinal()] = 37; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarFont.ordinal()] = 38; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarParagraph.ordinal()] = 39; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarBulletNumberedList.ordinal()] = 40; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarInsert.ordinal()] = 41; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarFillsBorders.ordinal()] = 42; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarFillsLines.ordinal()] = 43; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarTable.ordinal()] = 44; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_WordToolbarsetFocus.ordinal()] = 45; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarSave.ordinal()] = 46; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarUndo.ordinal()] = 47; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarRedo.ordinal()] = 48; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarClipboard.ordinal()] = 49; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarFont.ordinal()] = 50; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarAlignment.ordinal()] = 51; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarNumbers.ordinal()] = 52; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarInsert.ordinal()] = 53; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarFillsBorder.ordinal()] = 54; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarEditChart.ordinal()] = 55; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarCells.ordinal()] = 56; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarDisable.ordinal()] = 57; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetToolbarEnable.ordinal()] = 58; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetSelectSheet.ordinal()] = 59; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetAddSheet.ordinal()] = 60; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetRemoveSheet.ordinal()] = 61; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetRenameSheet.ordinal()] = 62; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetMoveSheet.ordinal()] = 63; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetContext.ordinal()] = 64; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetMergeConfirm.ordinal()] = 65; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarSave.ordinal()] = 66; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarUndo.ordinal()] = 67; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarRedo.ordinal()] = 68; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarEdit.ordinal()] = 69; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarFont.ordinal()] = 70; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarParagaph.ordinal()] = 71; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarBulletNumbering.ordinal()] = 72; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarInsert.ordinal()] = 73; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarFillsBorders.ordinal()] = 74; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarFillsLines.ordinal()] = 75; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideToolbarTable.ordinal()] = 76; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ZoomLevelChange.ordinal()] = 77; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontSizeChange.ordinal()] = 78; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_IncreaseZoom.ordinal()] = 79; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DecreaseZoom.ordinal()] = 80; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideNoteShow.ordinal()] = 81; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_TableChange.ordinal()] = 82; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontStyleBold.ordinal()] = 83; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontStyleItalic.ordinal()] = 84; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontStyleUnderline.ordinal()] = 85; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontStyleStrike.ordinal()] = 86; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontStyleOutline.ordinal()] = 87; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontStyleEmboss.ordinal()] = 88; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontStyleEngrave.ordinal()] = 89; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontPositionNormal.ordinal()] = 90; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontPositionSubscript.ordinal()] = 91; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FontPositionSuperscript.ordinal()] = 92; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_AlignmentTop.ordinal()] = 93; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_AlignmentCenterVertical.ordinal()] = 94; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_AlignmentBottom.ordinal()] = 95; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_AlignmentLeft.ordinal()] = 96; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_AlignmentCenterHorizontal.ordinal()] = 97; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_AlignmentRight.ordinal()] = 98; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_AlignmentJustify.ordinal()] = 99; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BulletTabSelect.ordinal()] = 100; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_NumberingTabSelect.ordinal()] = 101; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BulletNone.ordinal()] = 102; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BulletCircle.ordinal()] = 103; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BulletRectangle.ordinal()] = 104; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BulletDiamond.ordinal()] = 105; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BulletCheck.ordinal()] = 106; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BulletArrow.ordinal()] = 107; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_NumberingNone.ordinal()] = 108; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_NumberingArabic.ordinal()] = 109; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_NumberingCircledArabic.ordinal()] = 110; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_NumberingUppercase.ordinal()] = 111; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_NumberingLowercase.ordinal()] = 112; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_NumberingRoman.ordinal()] = 113; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderInit.ordinal()] = 114; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderTop.ordinal()] = 115; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderMiddle.ordinal()] = 116; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderBottom.ordinal()] = 117; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderLeft.ordinal()] = 118; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderCenter.ordinal()] = 119; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderRight.ordinal()] = 120; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderALL.ordinal()] = 121; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderNone.ordinal()] = 122; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderThin.ordinal()] = 123; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_BorderMedium.ordinal()] = 124; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ColumnsTypeOne.ordinal()] = 125; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ColumnsTypeTwo.ordinal()] = 126; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ColumnsTypeThree.ordinal()] = 127; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ColumnsApplyToCurrent.ordinal()] = 128; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ColumnsApplyToAll.ordinal()] = 129; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FunctionChange.ordinal()] = 130; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FunctionContextStart.ordinal()] = 131; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FunctionOk.ordinal()] = 132; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_FunctionCommaAdd.ordinal()] = 133; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SheetAdd.ordinal()] = 134; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideTypeSelect.ordinal()] = 135; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideAdd.ordinal()] = 136; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideAddTypeSelect.ordinal()] = 137; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideSize.ordinal()] = 138; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideDelete.ordinal()] = 139; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideDuplicate.ordinal()] = 140; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideInsertDismiss.ordinal()] = 141; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ChartVerticalBar.ordinal()] = 142; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ChartHorizontalBar.ordinal()] = 143; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ChartPie.ordinal()] = 144; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ChartLine.ordinal()] = 145; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SortPrimaryAscending.ordinal()] = 146; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SortPrimaryDescending.ordinal()] = 147; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SortSecondaryAscending.ordinal()] = 148; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SortSecondaryDescending.ordinal()] = 149; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SortFinalAscending.ordinal()] = 150; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SortFinalDescending.ordinal()] = 151; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_SlideNote.ordinal()] = 152; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Add.ordinal()] = 153; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Edit.ordinal()] = 154; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Chosen_Edit.ordinal()] = 155; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Chosen_Delete.ordinal()] = 156; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Delete_Comfirm.ordinal()] = 157; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Login.ordinal()] = 158; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Name_Edit_Comfirm.ordinal()] = 159; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Password_Edit_Comfirm.ordinal()] = 160; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_GoFileBrowser.ordinal()] = 161; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Storage_chosen.ordinal()] = 162; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Invalid_Address.ordinal()] = 163; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Invalid_Password.ordinal()] = 164; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_not_exist.ordinal()] = 165; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_NewFolder.ordinal()] = 166; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_SelectAccount.ordinal()] = 167; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Rename.ordinal()] = 168; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_SaveDialog_Dismiss.ordinal()] = 169; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_SaveAs.ordinal()] = 170; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_SaveAsOverwite.ordinal()] = 171; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_SaveWebUpload.ordinal()] = 172; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextMove.ordinal()] = 173; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextPaste.ordinal()] = 174; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextCopy.ordinal()] = 175; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextSend.ordinal()] = 176; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextExtract.ordinal()] = 177; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextRename.ordinal()] = 178; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextDelete.ordinal()] = 179; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextProperties.ordinal()] = 180; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ContextSelectAll.ordinal()] = 181; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Download.ordinal()] = 182; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Download_ByOne.ordinal()] = 183; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Big_Folder_Loading.ordinal()] = 184; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ZIP_Encoding.ordinal()] = 185; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ZIP_Extract.ordinal()] = 186; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ZIP_Exit_Preview.ordinal()] = 187; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_ZIP_Select.ordinal()] = 188; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_PptTypeIndex.ordinal()] = 189; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_TemplateTypeString.ordinal()] = 190; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_CheckedSend.ordinal()] = 191; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_CheckedMove.ordinal()] = 192; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_CheckedCopy.ordinal()] = 193; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_CheckedDelete.ordinal()] = 194; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_FolderSelect.ordinal()] = 195; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_CheckedFileDelete_Confirm.ordinal()] = 196; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Web_ViewFile.ordinal()] = 197; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Web_DownloadFile.ordinal()] = 198; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Web_GetList.ordinal()] = 199; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_LeftPanelOpen.ordinal()] = 200; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_LeftPanelClose.ordinal()] = 201; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_RightPanelOpen.ordinal()] = 202; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_RightPanelClose.ordinal()] = 203; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ProgressCancel.ordinal()] = 204; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Setting_ClearRecentFiles.ordinal()] = 205; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Setting_ClearRecentFiles_Confirm.ordinal()] = 206; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Setting_ChangeDefaultFileFormat.ordinal()] = 207; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Setting_ChangeCustomZoom.ordinal()] = 208; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Doc_Close_Save_Confirm.ordinal()] = 209; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Doc_Close_Save_No.ordinal()] = 210; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Doc_Close_Save_Cancel.ordinal()] = 211; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Doc_Edit_Print_Save_Confirm.ordinal()] = 212; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Doc_Edit_Send_Save_Confirm.ordinal()] = 213; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Viewer_Open_Save_Confirm.ordinal()] = 214; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Viewer_Open_Save_No.ordinal()] = 215; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Viewer_Open_Save_Cancel.ordinal()] = 216; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Rename_Exttype.ordinal()] = 217; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_CellFormat_Separator.ordinal()] = 218; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Resize_Ratio.ordinal()] = 219; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Download_Overwrite.ordinal()] = 220; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Download_Overwrite_ByOne.ordinal()] = 221; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Download_Skip.ordinal()] = 222; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Download_Cancel.ordinal()] = 223; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Copy_Overwrite.ordinal()] = 224; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Copy_Cancel.ordinal()] = 225; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Drag_Move.ordinal()] = 226; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Drag_Copy.ordinal()] = 227; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Drag_Cancel.ordinal()] = 228; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Zip_Password_Confirm.ordinal()] = 229; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Zip_Password_Ok.ordinal()] = 230; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Zip_Password_Cancel.ordinal()] = 231; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Save_to_2003_format_Confirm.ordinal()] = 232; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Save_to_2003_format_No.ordinal()] = 233; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Login_Fail.ordinal()] = 234; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Account_Add_Check_Network.ordinal()] = 235; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Close_Actionbar.ordinal()] = 236; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Property_Close.ordinal()] = 237; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Inline_Rename.ordinal()] = 238; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Drag_Begin.ordinal()] = 239; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Start_Anyway.ordinal()] = 240; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ColorPicker_ColorChanged.ordinal()] = 241; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Edit_Anyway.ordinal()] = 242; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Edit_Cancel.ordinal()] = 243; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Preview_Zip.ordinal()] = 244; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_TTS_Show_Play_Button.ordinal()] = 245; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_TTS_Show_Stop_Button.ordinal()] = 246; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_TTS_Select_Play_Complete.ordinal()] = 247; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_TTS_Not_Enable.ordinal()] = 248; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_TTS_Audis_Focus_Loss.ordinal()] = 249; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Multiple_Save.ordinal()] = 250; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Multiple_Close.ordinal()] = 251; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Multiple_Cancel.ordinal()] = 252; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Multiple_Save_As.ordinal()] = 253; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ShapeStyle_Select_None.ordinal()] = 254; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ShapeStyle_Select_Normal.ordinal()] = 255; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ShapeStyle_Select_Bold.ordinal()] = 256; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Sheet_Linebreak.ordinal()] = 257; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_ShapePanel_Hide.ordinal()] = 258; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Custom_Margin.ordinal()] = 259; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Custom_Margin_Cancel.ordinal()] = 260; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_LiveUpdate_StatusChanged.ordinal()] = 261; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_LiveUpdate_Confirm.ordinal()] = 262; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_LiveUpdate_Cancel.ordinal()] = 263; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Update_Leading_Registration.ordinal()] = 264; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Update_Previous_Download_OK.ordinal()] = 265; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Update_Previous_Download_NO.ordinal()] = 266; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DualMonitor_Primary.ordinal()] = 267; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DualMonitor_DualMonitor.ordinal()] = 268; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_DualMonitor_ControllerNote.ordinal()] = 269; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Broadcast_Server_Close_Confirm.ordinal()] = 270; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Setting_DataNetWork_check.ordinal()] = 271; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Setting_DataNetWork_uncheck.ordinal()] = 272; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Slide_Preserved_Master_Delete.ordinal()] = 273; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_Slide_Preserved_Master_Delete_No.ordinal()] = 274; } catch (NoSuchFieldError exception) { }
        try { map[UiCommand.eUC_File_Sort.ordinal()] = 275; } catch (NoSuchFieldError exception) { }

        // Stored only after filling; later calls return this same array without rebuilding it.
        eventCodeMap = map;

        return map;
    }

    /**
     * Handles commands from the button dialogs that name this fragment as listener. The ordinal
     * goes through the code table, so the case labels stay fixed even if constants move within
     * UiCommand.
     */
    @Override
    public void onCommand(ViewUnit source, UiCommand Command, Object... values) {

        // The table is built on the first command if no earlier call has built it.
        switch (buildEventCodeMap()[Command.ordinal()]) {
            // Confirmed mobile-data prompt. requestStop comes before the retry so that the
            // isStopRequested test in checkNetworkAndLogin can skip the prompt this time instead
            // of showing it again.
            case 158: // eUC_Account_Login
            {
                WebStorageOperation operation = WebStorageOperation.getInstance();
                operation.requestStop();
                checkNetworkAndLogin();
            }
            break;
            // Progress cancel reconnects the cloud storage helper against the activity and then
            // clears its selection; activity must already be set.
            case 204: // eUC_ProgressCancel
            {
                CloudStorageHelper.reconnect(activity);
                CloudStorageHelper.clearSelection();
            }
            break;
            // Positive answer of the prompt built in showDataNetworkDialog; the command is passed
            // through unchanged to the setting helper.
            case 271: // eUC_Setting_DataNetWork_check
            {
                FileManagerUtils.applyDataNetworkSetting(activity, Command);
            }
            break;
            // Every other code is ignored, including 0 for unmapped constants and 272 for the
            // negative data-network answer.
            default:
                break;
        }
    }

}
