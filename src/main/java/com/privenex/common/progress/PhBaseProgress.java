/*
 * Base dialog fragment for progress popups. startProgress must assign a ProgressHandler before the
 * fragment is shown. The handler fills the title, message and cancel-button fields, onCreateDialog
 * builds a ProgressDialog from them, and onStart restyles the platform dialog's buttons and
 * panels. On a locale change the handler refreshes first, and then the title and message are
 * applied again.
 */
package com.privenex.common.progress;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public abstract class PhBaseProgress extends DialogFragment {
    
    /**
     * Rebuilt on each onCreateDialog call, so handlers may use it only from onCreate onward.
     */
    protected ProgressDialog dialog;
    protected ProgressHandler handler;
    
    protected DialogInterface.OnCancelListener cancelListener;
    
    protected String title;
    protected int titleResId;
    
    protected TextView titleView;
    
    /**
     * When non-null, it is applied after the messageResId text, so it takes precedence.
     */
    protected String message;
    protected int messageResId;
    
    protected DialogInterface.OnClickListener cancelButtonListener;
    protected int cancelButtonResId;
    
    /**
     * The locale id last applied; it starts at 0 and is updated only in onConfigurationChanged.
     */
    private int locale;
    
    public abstract void startProgress(ProgressKind kind, Object... params);
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int newLocale = DisplayUtil.getLocaleId(newConfig.locale);
        // Only a locale change refreshes the texts; other configuration changes go straight to the
        // superclass.
        if (locale != newLocale) {
            locale = newLocale;
            
            // The handler runs first so that a message it rebuilds, as PdfExportProgressHandler
            // does, is applied below.
            handler.onConfigurationChanged();
            
            if (titleResId > 0)
                title = getResources().getString(titleResId);
            if (title != null)
                titleView.setText(title);
            
            if (messageResId > 0)
                dialog.setMessage(getActivity().getString(messageResId));
            
            if (message != null)
                dialog.setMessage(message);
        }
        
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(getActivity(), StyleRes.progressDialogTheme);
        
        // Runs once the dialog exists and before any field is read, so handlers can both adjust
        // the dialog and change fields.
        handler.onCreate();
        
        if (titleResId > 0) {
            title = getResources().getString(titleResId);
            dialog.setTitle(titleResId);
        }
        
        // The custom title view replaces the setTitle above. titleView is kept for locale
        // refreshes and stays null when there is no title.
        if (title != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(LayoutIds.dialogTitle, null);
            
            titleView = (TextView) view.findViewById(ViewIds.titleText);
            titleView.setText(title);
            dialog.setCustomTitle(view);
        }
        
        if (messageResId > 0)
            dialog.setMessage(getActivity().getString(messageResId));
        if (message != null)
            dialog.setMessage(message);
        
        if (cancelListener != null)
            dialog.setOnCancelListener(cancelListener);
        
        // A value of zero means no negative button; a null listener leaves only the platform's
        // default dismissal.
        if (cancelButtonResId > 0)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(cancelButtonResId), cancelButtonListener);
        
        // The back key cancels the dialog and reaches onCancel; a touch outside the dialog does
        // not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        
        return dialog;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        // The size is read in pixels and applied with COMPLEX_UNIT_PX so that it is not scaled a
        // second time.
        float fTxtSize = dialog.getContext().getResources().getDimensionPixelSize(DimenRes.dialogButtonTextSize);
        dialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, fTxtSize);
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, fTxtSize);
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setClickable(true);
        dialog.getButton(Dialog.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, fTxtSize);
        
        int id = 0;
        
        // Platform view ids are looked up by name. getIdentifier returns 0 for an unknown name,
        // and the null checks then skip that view.
        id =  dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View view = dialog.findViewById(id);
        if(view != null)
            view.setBackgroundColor(getResources().getColor(ColorIds.dialogBackground));
        
        id =  dialog.getContext().getResources().getIdentifier("android:id/contentPanel", null, null);
        View contentPanelView = dialog.findViewById(id);
        id =  dialog.getContext().getResources().getIdentifier("android:id/scrollView", null, null);
        view = dialog.findViewById(id);
        if(view != null) {
            view.setBackgroundColor(getResources().getColor(ColorIds.dialogBackground));
            // The scroll view takes the content panel's minimum height only when
            // DisplayUtil.useMinimumPanelHeight allows it.
            if(contentPanelView != null && DisplayUtil.useMinimumPanelHeight())
                view.setMinimumHeight(contentPanelView.getMinimumHeight());
        }
        
        id =  dialog.getContext().getResources().getIdentifier("android:id/customPanel", null, null);
        View customPanelView = dialog.findViewById(id);
        id =  dialog.getContext().getResources().getIdentifier("android:id/custom", null, null);
        view = dialog.findViewById(id);
        if(view != null) {
            view.setBackgroundColor(getResources().getColor(ColorIds.dialogBackground));
            if(customPanelView != null && DisplayUtil.useMinimumPanelHeight())
                view.setMinimumHeight(customPanelView.getMinimumHeight());
        }
        
    }
    
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Committing with state loss lets the dialog be shown after the activity has saved its
        // state, without throwing.
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        
    }
}
