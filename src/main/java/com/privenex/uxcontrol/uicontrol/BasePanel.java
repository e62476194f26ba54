/*
 * Offers two actions on one file of a list: preview it or extract it. show builds the dialog
 * through create on its first call and then shows it. The dialog reports its button presses to
 * onCommand, which turns them into commands for the listener given to setListener. The path and
 * list position passed to the constructor travel with those commands.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.UiUnitDialog;
import com.privenex.uxcontrol.uiunit.UnitFactory;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * The panel shown when a ZIP archive in a file list is opened: preview its contents
 * (eUC_File_Preview_Zip with the archive path and list position), extract it
 * (eUC_File_ContextExtract with the position), or cancel.
 */
public final class BasePanel implements CommandListener
{
    private final Activity     activity;
    private final String       filePath;
    private final int          position;
    private UiUnitDialog       dialog;
    private CommandListener    listener;

    public BasePanel( final Activity activity, final String filePath, final int position )
    {
        this.activity = activity;
        this.filePath = filePath;
        this.position = position;
    }

    public final void create()
    {
        // Each call builds a new dialog and replaces the one held before. Only the positive and
        // neutral buttons get their text here.
        this.dialog = new UnitFactory( this.activity ).create( UiState.eUS_Dialog3Button, 0 );
        this.dialog.setTitleText( new SecureFileTree( this.filePath ).getName() );
        this.dialog.setButton( android.content.DialogInterface.BUTTON_POSITIVE, StringIds.zipPreviewButton );
        this.dialog.setButton( android.content.DialogInterface.BUTTON_NEUTRAL, StringIds.zipExtractButton );
        this.dialog.setListener( this );
        android.widget.TextView message = new LeftCenterTextView( this, this.activity );
        message.setText( this.activity.getText( StringIds.zipPanelMessage ) );
        this.dialog.setView( message );
    }

    public final void setListener( final CommandListener listener )
    {
        this.listener = listener;
    }

    public final void show()
    {
        // The dialog is built only once; later calls show the same instance.
        if( this.dialog == null )
            create();
        this.dialog.setShown( true );
    }

    public final boolean isShowing()
    {
        // False before the first show, because no dialog exists yet.
        return this.dialog != null && this.dialog.isShown();
    }

    public final void dismiss()
    {
        if( this.dialog != null && this.dialog.isShown() )
            this.dialog.setShown( false );
    }

    @Override
    public final void onCommand( final ViewUnit source, final UiCommand command, final Object... params )
    {
        // With no listener set, every button press is dropped.
        if( this.listener == null )
            return;

        // Any other command, the negative dismiss included, is not passed on to the listener.
        if( command == UiCommand.eUC_DialogPositiveDismiss )
            this.listener.onCommand( source, UiCommand.eUC_File_Preview_Zip, this.filePath, this.position );
        else if( command == UiCommand.eUC_DialogNeutralDismiss )
            this.listener.onCommand( source, UiCommand.eUC_File_ContextExtract, this.position );
    }
}
