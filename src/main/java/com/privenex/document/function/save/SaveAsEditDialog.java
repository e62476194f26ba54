/*
 * Presents the save-as fragment from the save_as_edit layout as a dialog with positive and
 * negative buttons and a custom title. onCommand takes the result callback from its second
 * argument. buildDialog passes that callback to the fragment, so onCommand must have run before
 * buildDialog. onActivityCreated then gives the fragment the dialog, the intent and the mode, and
 * has it initialize. When the dialog's view is destroyed, the fragment is removed from the
 * fragment manager.
 */
package com.privenex.document.function.save;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.dialog.ActivityResultCallback;
import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SaveAsEditDialog extends PhBaseDialog {

    SaveAsViewFragment viewFragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These resource ids are what buildDialog reads for its buttons and title, so they are set
        // here before the base dialog creation runs.
        positiveButtonResId = StringIds.dialog_positive;
        negativeButtonResId = StringIds.dialog_negative;
        this.titleResId = StringIds.save_as_title;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected final AlertDialog buildDialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.save_as_edit , null);
        // The fragment is found by id in the fragment manager, not inside the view just inflated.
        // Whatever sits at that id must be a SaveAsViewFragment for the cast to succeed.
        viewFragment = (SaveAsViewFragment) getFragmentManager().findFragmentById(ViewIds.save_as_edit_fragment);
        viewFragment.setDialogListener(callback);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity() , StyleRes.dialog_theme)
            .setPositiveButton(positiveButtonResId , buttonListener)
            .setNegativeButton(negativeButtonResId , buttonListener)
            .setView(view);

        // The title is a separate dialog_title layout whose text view is filled from titleResId,
        // replacing the builder's plain title.
        final View customView = inflater.inflate(LayoutIds.dialog_title, null);
        this.titleView = (TextView) customView.findViewById(ViewIds.dialog_title_text);
        this.titleView.setText(this.titleResId);
        builder.setCustomTitle(customView);

        this.createdDialog = builder.create();
        return this.createdDialog;
    }

    @Override
    public final void onCommand(DialogSpec ds, Object... obj) {
        // Only a call with at least two arguments sets the callback. obj[1] must be an
        // ActivityResultCallback, or the cast throws.
        if (obj != null && obj.length >= 2) {
            callback = (ActivityResultCallback)obj[1];
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment uses getMode as its request code. initFromIntent comes last, so the dialog,
        // intent and request code are already set when it reads them.
        viewFragment.setDialog(this.alertDialog);
        viewFragment.setIntent(this.getIntent());
        viewFragment.setRequestCode(this.getMode());
        viewFragment.initFromIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // commitAllowingStateLoss lets the removal be committed even after the activity's state
        // has been saved.
        if (this.viewFragment != null) {
            //dialog 에서 사용한 fragment 를 제거한다. (also when the editor closes with the dialog open)
            getFragmentManager().beginTransaction().remove(this.viewFragment).commitAllowingStateLoss();
        }
    }

    private AlertDialog createdDialog;

    /**
     * Both buttons share one listener, which is constructed with this dialog.
     */
    private DialogInterface.OnClickListener buttonListener = new SaveAsEditDialogClickListener(this);
}
