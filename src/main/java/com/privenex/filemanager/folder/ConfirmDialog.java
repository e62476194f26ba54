/*
 * Shows a confirmation dialog whose message is built from a count and a path, and hands a button
 * press to a stored UiCommand through a CommandListener. show builds the dialog and its message
 * view, so it must run before setVisible, isShowing or refreshText. refreshText later reloads the
 * title, message and button labels from resources. The command setters and setCommandHandler may
 * be called at any time before a click. With a handler set, each click dismisses the dialog,
 * passes at most one stored command to the handler and then clears all three commands, so later
 * clicks run nothing until the commands are set again.
 */
package com.privenex.filemanager.folder;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.customwidget.CustomAlertDialog;
import com.privenex.uxcontrol.customwidget.DialogBuilder;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;

public final class ConfirmDialog implements DialogInterface.OnClickListener{
    private TextView messageView;
    private CustomAlertDialog dialog;
    private Activity activity;
    private UiCommand positiveCommand;
    private UiCommand negativeCommand;
    private String path;
    /**
     * count and path fill the confirmMessage format string, count first, both in show and in
     * refreshText.
     */
    private int count;
    CommandListener commandHandler;

    public ConfirmDialog(Activity activity, String path, int count) {
        this.activity = activity;
        this.path = path;
        this.count = count;
    }

    /**
     * Must be called before setVisible, isShowing or refreshText, which use the dialog built here.
     * The negative button is added through DialogBuilder.setNegativeButton, labelled by the builder.
     */
    public final void show()
    {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating against a throwaway FrameLayout with attachToRoot false lets the root's layout
        // parameters be resolved without attaching the view to any parent.
        View linear = inflater.inflate(LayoutIds.confirmDialog, new FrameLayout(activity), false);

        this.dialog = new DialogBuilder(activity, StyleRes.dialogTheme)
                .setTitle(StringIds.confirmTitle)
                .setView(linear)
                .setPositiveButton(StringIds.positiveButton, this)
                .setNeutralButton(StringIds.neutralButton, this)
                .setNegativeButton(this)
                .create();


        // Asks the dialog window to wrap its content on both axes instead of taking the theme's
        // size.
        this.dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        this.dialog.getWindow().getAttributes().dimAmount = 0;

        // The message view is made in code and kept in a field, so refreshText can reset its text
        // later.
        messageView = new LeftTextView(this, activity);
        messageView.setText(this.activity.getResources()
                .getString(StringIds.confirmMessage, this.count, path));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value already converted by
        // getDimension is used as is.
        messageView.setTextSize(0, activity.getResources().getDimension(DimenRes.messageTextSize));
        messageView.setTextColor(Color.BLACK);

        // The minimum and maximum widths keep a long path wrapping within a fixed band, rather
        // than stretching the wrap-content window.
        messageView.setMinWidth(activity.getResources().getDimensionPixelSize(DimenRes.messageMinWidth));
        messageView.setMaxWidth(activity.getResources().getDimensionPixelSize(DimenRes.messageMaxWidth));
        messageView.setMinHeight(activity.getResources().getDimensionPixelSize(DimenRes.messageLineHeight) * messageView.getLineCount());
        messageView.setGravity(Gravity.CENTER_VERTICAL);

        // The inflated layout must contain a LinearLayout with the id messageContainer, or addView
        // is called on null.
        LinearLayout LLayout = (LinearLayout)linear.findViewById(ViewIds.messageContainer);
        final LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LLayout.addView(messageView, tvParams);
    }
    public final void setPositiveCommand(final UiCommand oPositiveCmd){
        this.positiveCommand = oPositiveCmd;
    }
    public final void setCommandHandler(final CommandListener oPositiveCmd){
        this.commandHandler = oPositiveCmd;
    }
    /**
     * Needs show to have run first; otherwise dialog is null and both branches throw.
     */
    public final void setVisible(boolean bVisible){
        if(bVisible)
            dialog.show();
        else
            dialog.dismiss();
    }
    public final void setNegativeCommand(final UiCommand oNegativeCmd){
        this.negativeCommand = oNegativeCmd;
    }
    public final boolean isShowing(){
        return this.dialog.isShowing();
    }

    /**
     * Re-reads every string from resources and sets it on the existing dialog and message view,
     * without rebuilding the dialog.
     */
    public final void refreshText(){

        this.dialog.setTitle(activity.getResources().getString(StringIds.confirmTitle));
        messageView.setText(this.activity.getResources()
                .getString(StringIds.confirmMessage, count, path));
        this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringIds.positiveButton,null,null);
        this.dialog.setButton(DialogInterface.BUTTON_NEUTRAL, StringIds.neutralButton,null,null);
        this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringIds.negativeButton,null,null);
    }
    public final void setNeutralCommand(final UiCommand oNeutralCmd){
        this.neutralCommand = oNeutralCmd;
    }
    private UiCommand neutralCommand;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each branch dismisses first, so the dialog closes even with no handler set; without a
        // handler the stored commands are left in place.
        switch(which){
            case DialogInterface.BUTTON_POSITIVE:
                this.dialog.dismiss();
                if(this.commandHandler!=null)
                {
                    if (this.positiveCommand != null) {
                        // The handler gets a null view and 0 as the extra argument. The command is
                        // cleared right away, so a repeated click cannot run it twice.
                        this.commandHandler.onCommand(null, this.positiveCommand, 0);
                        this.positiveCommand = null;
                    }
                    if (this.negativeCommand != null) {
                        this.negativeCommand = null;
                    }
                    if (this.neutralCommand != null)
                        this.neutralCommand = null;

                }
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                this.dialog.dismiss();
                if(this.commandHandler!=null)
                {
                    if(this.negativeCommand!=null)
                    {
                        this.commandHandler.onCommand(null, this.negativeCommand, 0);
                        this.negativeCommand = null;
                    }
                    if(this.positiveCommand!=null)
                        this.positiveCommand = null;
                    if(this.neutralCommand!=null)
                        this.neutralCommand = null;
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.dialog.dismiss();
                if(this.commandHandler!=null)
                {
                    if(this.neutralCommand!=null)
                    {
                        this.commandHandler.onCommand(null, this.neutralCommand, 0);
                        this.neutralCommand = null;
                    }
                    if(this.positiveCommand!=null)
                        this.positiveCommand = null;
                    if(this.negativeCommand!=null)
                        this.negativeCommand = null;
                }

                break;
        }
    }
}
