/*
 * Dialog that asks for a document password. It hosts a PasswordFragment and passes the fragment's
 * input state and the button presses to helper listeners. onCreateDialog picks the button and
 * title string ids, using a different negative label when the intent asks to write an encrypted
 * document. buildDialog assembles the AlertDialog from those ids. Once the activity is created,
 * the fragment receives the dialog's intent and sets up its views.
 */
package com.privenex.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * 문서의 암호 확인하는 Dialog
 *
 */
public class PasswordDialog extends PhBaseDialog {

    /**
     * Found in buildDialog; onActivityCreated uses it without a null check, and onDestroyView
     * checks it.
     */
    PasswordFragment passwordFragment;
    /**
     * Read from key_write_encrypted_doc; it chooses the negative button's text.
     */
    boolean writeEncrypted = false;

    /**
     * Shared by both buttons; the which argument of DialogInterface.OnClickListener tells them
     * apart.
     */
    private DialogInterface.OnClickListener buttonListener = new PasswordDialogOkListener(this);

    /**
     * Handed to the fragment as its auth listener in buildDialog.
     */
    ConfirmEnabledListener passwordListener = new ConfirmButtonEnabler(this);

    @Override
    protected final AlertDialog buildDialog() {

        Activity activity = getActivity();

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate( LayoutIds.password, null );
        // The fragment is looked up by id through the fragment manager; a null result would make
        // the next line throw.
        passwordFragment = ( PasswordFragment ) getFragmentManager().findFragmentById( ViewIds.passwordFragment );
        passwordFragment.setAuthListener( passwordListener );

        AlertDialog.Builder builder = new AlertDialog.Builder( activity, StyleRes.dialogTheme )
                .setPositiveButton( positiveButtonResId, buttonListener )
                .setNegativeButton( negativeButtonResId, buttonListener )
                .setView( layout );

        View titleLayout = inflater.inflate( LayoutIds.dialogTitle, null );

        titleView = ( TextView ) titleLayout.findViewById( ViewIds.dialogTitleText );
        titleView.setText( titleResId );
        builder.setCustomTitle( titleLayout );

        AlertDialog dialog = builder.create();

        // Work that needs the shown dialog is left to a show listener.
        dialog.setOnShowListener( new PasswordDialogShowListener( this ) );

        return dialog;
    }

    @Override
    public final void onCommand( final DialogSpec spec, final Object... args ) {
    }

    @Override
    public void onActivityCreated( final Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        passwordFragment.setIntent( getIntent() );
        passwordFragment.setupViews();
        if ( PlatformUtil.isSdkFlagEnabled() ) {
            getDialog().setOnKeyListener(new PasswordDialogKeyListener(this));

        }
    }

    @Override
    public Dialog onCreateDialog( final Bundle savedInstanceState ) {

        // Read together with the ids below before super.onCreateDialog, so they are in place when
        // buildDialog uses them.
        writeEncrypted = getIntent().getBooleanExtra( "key_write_encrypted_doc", false );

        positiveButtonResId = StringIds.passwordPositive;
        negativeButtonResId = writeEncrypted ? StringIds.passwordNegativeWrite : StringIds.passwordNegative;
        titleResId = StringIds.passwordTitle;

        return super.onCreateDialog( savedInstanceState );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the fragment when the dialog view is torn down while the activity stays. This is
        // skipped when the activity is finishing or no fragment was found.
        if ( passwordFragment != null && !getActivity().isFinishing() ) {
            getFragmentManager()
                   .beginTransaction()
                   .remove( passwordFragment )
                   .commit();
        }
    }
}
