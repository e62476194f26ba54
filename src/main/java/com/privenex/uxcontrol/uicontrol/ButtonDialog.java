package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.UiUnitDialog;
import com.privenex.uxcontrol.uiunit.UnitFactory;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * Message dialog with one to three buttons, built on a UiUnitDialog of the given UiState. A button
 * press is reported to listener as the command preset for that button, or as the dialog's own
 * dismiss command when none is set.
 */
public final class ButtonDialog implements CommandListener
{
    private Activity          activity;
    private UiUnitDialog      dialog;
    private TextView          messageView;
    private CharSequence      title;
    private CharSequence      message;
    private UiState           buttonType;
    private UiCommand         positiveCommand;
    private int               positiveParam;
    private UiCommand         negativeCommand;
    /**
     * Public, so callers may set it directly as well as through setListener.
     */
    public CommandListener    listener;

    public ButtonDialog( final Activity activity, final CharSequence title, final CharSequence message, final UiState buttonType )
    {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.buttonType = buttonType;
    }

    /**
     * Builds the dialog with its title, message and the buttons of its UiState; does not show it.
     */
    public final void create()
    {
        this.dialog = new UnitFactory( this.activity ).create( this.buttonType, 0 );
        this.dialog.setTitleText( this.title );
        this.dialog.setListener( this );

        this.messageView = new LeftCenterTextView( this, this.activity );
        this.messageView.setText( this.message );
        this.dialog.setView( this.messageView );
    }

    public final void setTitle( final CharSequence title )
    {
        this.title = title;
        if( this.dialog != null )
            this.dialog.setTitleText( title );
    }

    public final void setMessage( final CharSequence message )
    {
        this.message = message;
        if( this.messageView != null )
            this.messageView.setText( message );
    }

    /**
     * Takes effect the next time the dialog is built.
     */
    public final void setButtonType( final UiState buttonType )
    {
        this.buttonType = buttonType;
    }

    public final void setPositiveText( final int resId )
    {
        this.dialog.setButton( DialogInterface.BUTTON_POSITIVE, resId );
    }

    public final void setNegativeText( final int resId )
    {
        this.dialog.setButton( DialogInterface.BUTTON_NEGATIVE, resId );
    }

    /**
     * Sent in place of the positive dismiss, with param as its only parameter.
     */
    public final void setPositiveCommand( final UiCommand command, final int param )
    {
        this.positiveCommand = command;
        this.positiveParam = param;
    }

    /**
     * Sent in place of the negative dismiss, with the dismiss parameters.
     */
    public final void setNegativeCommand( final UiCommand command )
    {
        this.negativeCommand = command;
    }

    public final void setListener( final CommandListener listener )
    {
        this.listener = listener;
    }

    public final void setCancelable( final boolean cancelable )
    {
        this.dialog.getDialog().setCancelable( cancelable );
    }

    /**
     * Builds the dialog on first use.
     */
    public final void setShown( final boolean shown )
    {
        if( this.dialog == null )
            create();
        this.dialog.setShown( shown );
    }

    public final void show()
    {
        setShown( true );
    }

    public final boolean isShowing()
    {
        return this.dialog != null && this.dialog.isShown();
    }

    @Override
    public final void onCommand( final ViewUnit source, final UiCommand command, final Object... params )
    {
        if( this.listener == null )
            return;

        if( command == UiCommand.eUC_DialogPositiveDismiss && this.positiveCommand != null )
            this.listener.onCommand( source, this.positiveCommand, this.positiveParam );
        else if( command == UiCommand.eUC_DialogNegativeDismiss && this.negativeCommand != null )
            this.listener.onCommand( source, this.negativeCommand, params );
        else
            this.listener.onCommand( source, command, params );
    }
}
