/*
 * Prompts for a password for the item at a list position and reports it to a listener. On its
 * first call, show builds a two-button dialog with a message line above a single-line password
 * field. On every call it resets the message, clears the field and then shows the dialog. setRetry
 * chooses which message the next show displays, so a caller sets it before calling show again
 * after a failed attempt. onCommand turns the positive dismiss into eUC_Zip_Password_Ok and
 * forwards every other command unchanged.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.UiUnitDialog;
import com.privenex.uxcontrol.uiunit.UnitFactory;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * Asks for the password of an encrypted ZIP archive. OK reports eUC_Zip_Password_Ok with the list
 * position of the archive and the password typed; in retry mode the message says the last password
 * was wrong.
 */
public final class LoginDialog implements CommandListener
{
    private final Activity     activity;
    private final int          position;
    private UiUnitDialog       dialog;
    private TextView           messageView;
    private EditText           passwordEdit;
    /**
     * Read only in show, so a change while the dialog is up has no effect until the next show.
     */
    private boolean            retry;
    private CommandListener    listener;

    public LoginDialog( final Activity activity, final int position )
    {
        this.activity = activity;
        this.position = position;
    }

    public final void setRetry( final boolean retry )
    {
        this.retry = retry;
    }

    public final void setListener( final CommandListener listener )
    {
        this.listener = listener;
    }

    public final void show()
    {
        // The views are built once and kept, so messageView and passwordEdit are non-null after
        // the first show.
        if( this.dialog == null )
        {
            this.dialog = new UnitFactory( this.activity ).create( UiState.eUS_Dialog2Button, 0 );
            this.dialog.setTitleText( this.activity.getText( StringIds.passwordTitle ) );
            this.dialog.setListener( this );

            LinearLayout content = new LinearLayout( this.activity );
            content.setOrientation( LinearLayout.VERTICAL );
            this.messageView = new TextView( this.activity );
            this.passwordEdit = new EditText( this.activity );
            this.passwordEdit.setSingleLine( true );
            // The password variation takes effect only together with the text class, and the pair
            // masks the typed characters.
            this.passwordEdit.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
            content.addView( this.messageView );
            content.addView( this.passwordEdit );
            this.dialog.setView( content );
        }
        // Set on every show, not only when the dialog is built, so a reused dialog reflects the
        // current retry flag.
        this.messageView.setText( this.activity.getText( this.retry ? StringIds.open_password_error : StringIds.passwordMessage ) );
        // Clearing here keeps the last attempt from staying in the field at the next prompt.
        this.passwordEdit.setText( "" );
        this.dialog.setShown( true );
    }

    public final boolean isShowing()
    {
        return this.dialog != null && this.dialog.isShown();
    }

    public final void dismiss()
    {
        // Before the first show there is no dialog, and the call does nothing.
        if( this.dialog != null )
            this.dialog.setShown( false );
    }

    @Override
    public final void onCommand( final ViewUnit source, final UiCommand command, final Object... params )
    {
        // Without a listener every command, OK included, is dropped.
        if( this.listener == null )
            return;

        // The password is read from the field when the dismiss arrives, and the dismiss params are
        // not passed along with it.
        if( command == UiCommand.eUC_DialogPositiveDismiss )
            this.listener.onCommand( source, UiCommand.eUC_Zip_Password_Ok, this.position, this.passwordEdit.getText().toString() );
        else
            this.listener.onCommand( source, command, params );
    }
}
