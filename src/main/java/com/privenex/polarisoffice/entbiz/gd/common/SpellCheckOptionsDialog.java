/*
 * Shows the view options dialog, a checklist of view settings chosen by document type, engine type
 * and whether text can be edited. Callers set initial states with setOptionChecked and
 * setReflowMemoChecked and a result handler with setHandler before show(), because show() reads
 * those fields to build the items. On confirm, OptionsConfirmClickListener sends the checked
 * states to the handler. The dialog registers with the fragment's dialog manager for configuration
 * changes on construction and unregisters on dismiss. A spell checker session is opened in show()
 * and closed on dismiss or on the next show.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextServicesManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.dialog.ConfigurationChangeListener;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SpellCheckOptionsDialog extends AlertDialog implements SpellCheckerSession.SpellCheckerSessionListener, ConfigurationChangeListener {

    /**
     * Adapter over items, created in show(). enableOption and onConfigurationChanged need show()
     * to have run first.
     */
    public OptionAdapter option = null;
    public TextServicesManager tsManager;
    public SpellCheckerSession scSession;
    /**
     * Rebuilt from scratch on every show(), so the list order follows the branch taken there.
     */
    List<OptionItem> items;
    ListView listView;
    /**
     * Receives the confirm result. When it is null, confirm only closes the dialog.
     */
    Handler mHandler;

    /**
     * Sent as Message.what, so the receiver can tell which caller opened the dialog.
     */
    int requestCode;
    /**
     * The title string ids also serve as item identifiers in the confirm listener. Changing one
     * must keep it distinct from the others.
     */
    int memoTitleId = StringIds.optionMemo;
    int rulerTitleId = StringIds.optionRuler;
    int spellTitleId = StringIds.optionSpellCheck;
    int noMargindTitleId = StringIds.optionNoMarginView;
    int reflowTitleId = StringIds.optionReflowText;
    int singleSlideTitleId = StringIds.optionSingleSlideView;
    int smartGuideTitleId = StringIds.optionSmartGuide;
    int aniPathTitleId = StringIds.optionAnimationPath;

    /**
     * Initial checked states, read only when show() builds the items. Setting them later does not
     * update an open list.
     */
    boolean memoOption = false;
    boolean rulerOption = false;
    boolean spellOption = false;
    boolean noMarginOption = false;
    boolean reflowOption = false;
    boolean singleSlideOption = false;
    boolean smartGuideOption = false;
    boolean aniPathOption = false;

    /**
     * saveReflowOption is passed as the extra fifth argument of the REFLOW_TEXT item.
     */
    boolean saveReflowOption = false;
    boolean saveMemoOption = false;

    EvBaseViewerFragment fragment;
    private Activity activity;

    public SpellCheckOptionsDialog(EvBaseViewerFragment fragment, int theme, int requestCode) {

        super(fragment.getActivity(), theme);

        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.requestCode = requestCode;

        // Registering lets onConfigurationChanged refresh the dialog on rotation. dismiss()
        // removes the registration again.
        if (this.fragment != null) {
            if (this.fragment.dialogManager != null) {

                this.fragment.dialogManager.addListener(this);

            }

        }
    }

    /**
     * Returns the dialog so the call can be chained before show().
     */
    public final AlertDialog setHandler(Handler handler) {

        this.mHandler = handler;
        return this;
    }

    /**
     * Marks every item with a matching key as enabled and refreshes the list. An unknown key
     * changes nothing but still refreshes. This needs show() first, since items is created there.
     */
    public final void enableOption(String key) {

        for (OptionItem item : this.items) {

            if (item.key.equals(key)) {
                item.enabled = true;
            }

        }
        this.option.notifyDataSetChanged();
    }

    /**
     * Unknown keys are ignored. Only the stored field changes, so the value takes effect at the
     * next show().
     */
    public final void setOptionChecked(String key, boolean checked) {

        if (key.equals("MEMO")) {
            this.memoOption = checked;
        } else if (key.equals("RULER")) {
            this.rulerOption = checked;
        } else if (key.equals("SPELL_CHECK")) {
            this.spellOption = checked;
        } else if (key.equals("NO_MARGIN_VIEW")) {
            this.noMarginOption = checked;
        } else if (key.equals("REFLOW_TEXT")) {
            this.reflowOption = checked;
        } else if (key.equals("SINGLE_SLIDE_VIEW")) {
            this.singleSlideOption = checked;
        }
        else if (key.equals("SMART_GUIDE")) {
            this.smartGuideOption = checked;
        }
        else if (key.equals("ANI_PATH")) {
            this.aniPathOption = checked;
        }
    }

    /**
     * Only REFLOW_TEXT and MEMO are accepted, and any other key is ignored.
     */
    public final void setReflowMemoChecked(String key, boolean checked){

        if (key.equals("REFLOW_TEXT")) {
            this.saveReflowOption = checked;
        } else if (key.equals("MEMO")) {
            this.saveMemoOption = checked;
        }

    }

    @Override
    public final void dismiss() {

        // Unregisters before closing the session, so no configuration callback reaches a dialog
        // that is going away.
        if (this.fragment != null) {
            if (this.fragment.dialogManager != null) {

                this.fragment.dialogManager.removeListener(this);
            }
        }
        closeSession();
        super.dismiss();
    }

    /**
     * Nulls the field after closing, so a second call does nothing.
     */
    private void closeSession() {
        if (this.scSession != null) {
            this.scSession.close();
            this.scSession = null;
        }
    }
    /**
     * Created once per dialog when its fields are initialized, and reused by every show().
     */
    DialogInterface.OnClickListener confirmListener = new OptionsConfirmClickListener(this);
    DialogInterface.OnClickListener cancelListener = new OptionsCancelClickListener(this);

    /**
     * No spell check requests are made here. The session's existence only decides whether a
     * SPELL_CHECK item is listed.
     */
    @Override
    public final void onGetSuggestions(final SuggestionsInfo[] results) {
    }

    @Override
    public final void onGetSentenceSuggestions(final SentenceSuggestionsInfo[] results) {
    }

    @Override
    public final void onConfigurationChanged(Configuration conf) {

        for (int i=0; i<this.items.size(); i++) {

            OptionItem optionItem = this.items.get(i);

            // Only the SINGLE_SLIDE_VIEW item changes, and only for a slide fragment. It becomes
            // checked when the slide list is hidden, and it can be toggled only in portrait.
            if (optionItem.key.equals("SINGLE_SLIDE_VIEW")) {

                if (this.fragment instanceof PPTMainFragment) {

                    PPTMainFragment fragment = (PPTMainFragment) this.fragment;
                    if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {

                        optionItem.checked = !fragment.isSlideListVisible();
                        this.singleSlideOption = optionItem.checked;
                        optionItem.enabled = true;
                    }
                    else {

                        optionItem.checked = !fragment.isSlideListVisible();
                        this.singleSlideOption = optionItem.checked;
                        optionItem.enabled = false;
                    }
                }
            }
        }
        this.option.notifyDataSetChanged();

        // The title and button texts are set again so they are reloaded for the new configuration.
        setTitle(StringIds.viewOptionsTitle);
        getButton(BUTTON_POSITIVE).setText(StringIds.confirm);
        getButton(BUTTON_NEGATIVE).setText(StringIds.cancel);



    }

    @Override
    public final void show() {

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        LinearLayout root = (LinearLayout) inflater.inflate(LayoutIds.viewOptionsDialog, null);
        setView(root);
        setTitle(StringIds.viewOptionsTitle);

        // closeSession() runs before any new session is opened, so a repeated show() does not
        // leave an old session open.
        this.tsManager = (TextServicesManager) activity.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
        closeSession();

        this.listView = (ListView) root.findViewById(android.R.id.list);
        this.items = new ArrayList<OptionItem>();
        LinearLayout llayout = (LinearLayout) root.findViewById(ViewIds.optionsLayout);
        llayout.setBackgroundColor(getContext().getResources().getColor(ColorIds.dialogBackground));
        this.listView.setSelector(DrawableIds.listSelector);
        this.listView.setDividerHeight(0);

        View titles = inflater.inflate(LayoutIds.dialogTitle, null);
        TextView tv = (TextView) titles.findViewById(ViewIds.titleText);
        tv.setText(StringIds.viewOptionsTitle);
        setCustomTitle(titles);

        // Document types 1 and 6 share one layout. Editable text gets no RULER and read-only gets
        // RULER, engine type 29 drops NO_MARGIN_VIEW and REFLOW_TEXT, and only type 6 adds MEMO.
        // For example, editable type 6 with engine 5 lists MEMO, NO_MARGIN_VIEW, REFLOW_TEXT, then
        // SPELL_CHECK if a session opened.
        if (this.fragment.getDocumentConfig().getDocType() == 1
            || this.fragment.getDocumentConfig().getDocType() == 6) {

        	if (this.fragment.canEditText()) {

		        if (this.fragment.getDocumentConfig().getDocType() == 6) {
		        	this.items.add(new OptionItem(this, "MEMO", this.memoTitleId, this.memoOption));
		        }
        		if (this.fragment.getDocumentConfig().getEngineType() != 29) {
			        this.items.add(new OptionItem(this, "NO_MARGIN_VIEW", this.noMargindTitleId, this.noMarginOption));
			        this.items.add(new OptionItem(this, "REFLOW_TEXT", this.reflowTitleId, this.reflowOption, this.saveReflowOption));
        		}
		        // The SPELL_CHECK item is added only when the system returns a session, so devices
		        // without a spell checker never list it.
		        this.scSession = this.tsManager.newSpellCheckerSession(null, Locale.ENGLISH, this, false);
		        if (this.scSession != null) {
			        this.items.add(new OptionItem(this, "SPELL_CHECK", this.spellTitleId, this.spellOption));
		        }

        	}
        	else {

        		if (this.fragment.getDocumentConfig().getDocType() == 6) {
        			this.items.add(new OptionItem(this, "MEMO", this.memoTitleId, this.memoOption));
		        }
		        this.items.add(new OptionItem(this, "RULER", this.rulerTitleId, this.rulerOption));
        		if (this.fragment.getDocumentConfig().getEngineType() != 29) {
			        this.items.add(new OptionItem(this, "NO_MARGIN_VIEW", this.noMargindTitleId, this.noMarginOption));
			        this.items.add(new OptionItem(this, "REFLOW_TEXT", this.reflowTitleId, this.reflowOption, this.saveReflowOption));
        		}
		        this.scSession = this.tsManager.newSpellCheckerSession(null, Locale.ENGLISH, this, false);
		        if (this.scSession != null) {
			        this.items.add(new OptionItem(this, "SPELL_CHECK", this.spellTitleId, this.spellOption));
		        }

        	}
        }
        else if (this.fragment.getDocumentConfig().getDocType() == 3) {

        	if (this.fragment.canEditText()) {

    	        this.items.add(new OptionItem(this, "MEMO", this.memoTitleId, this.memoOption));
				this.items.add(new OptionItem(this, "ANI_PATH", this.aniPathTitleId, this.aniPathOption));
    	        this.scSession = this.tsManager.newSpellCheckerSession(null, Locale.ENGLISH, this, false);
		        if (this.scSession != null) {
		        	this.items.add(new OptionItem(this, "SPELL_CHECK", this.spellTitleId, this.spellOption));
		        }
        	}
        	else {
		        this.items.add(new OptionItem(this, "MEMO", this.memoTitleId, this.memoOption));
				this.items.add(new OptionItem(this, "SMART_GUIDE", this.smartGuideTitleId, this.smartGuideOption));
				this.items.add(new OptionItem(this, "ANI_PATH", this.aniPathTitleId, this.aniPathOption));
		        this.scSession = this.tsManager.newSpellCheckerSession(null, Locale.ENGLISH, this, false);
		        if (this.scSession != null) {
		        	this.items.add(new OptionItem(this, "SPELL_CHECK", this.spellTitleId, this.spellOption));
		        }
        	}
        }
        else if (this.fragment.getDocumentConfig().getEngineType() == 18) {
	        this.items.add(new OptionItem(this, "NO_MARGIN_VIEW", this.noMargindTitleId, this.noMarginOption));
	        this.items.add(new OptionItem(this, "REFLOW_TEXT", this.reflowTitleId, this.reflowOption, this.saveReflowOption));
        }

        // The adapter is built after items is filled, so its count matches the list the confirm
        // listener walks.
        this.option = new OptionAdapter(this, this.getContext());
        this.listView.setAdapter(this.option);
        this.listView.setOnItemClickListener(new OptionItemClickListener(this));

        // Buttons are registered before super.show(), which creates them. getButton below returns
        // them only after that call.
        setButton(getContext().getString(StringIds.confirm), this.confirmListener);
        setButton2(getContext().getString(StringIds.cancel), this.cancelListener);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        super.show();

        float textSize = getContext().getResources().getDimension(DimenRes.buttonTextSize);
        getButton(BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        getButton(BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Confirm starts disabled, so the dialog cannot be confirmed until something enables that
        // button.
        getButton(BUTTON_POSITIVE).setEnabled(false);

        // The platform title divider is looked up by resource name and recolored to match the
        // dialog background.
        View titleDivider = findViewById(this.getContext()
                .getResources().getIdentifier("android:id/titleDivider", null, null));
        titleDivider.setBackgroundColor(getContext().getResources().getColor(ColorIds.dialogBackground));
    }
}
