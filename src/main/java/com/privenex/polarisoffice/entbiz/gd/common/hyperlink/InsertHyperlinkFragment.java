/*
 * Drives the insert or edit hyperlink screen, shown either as an activity or inside an
 * AlertDialog. initialize reads the launch extras and builds a two-tab TabHost, with URL entry at
 * index 0 and a document-specific bookmark tab at index 1. It then fills and styles the fields and
 * picks the starting tab. Text watchers and the tab content's change and confirm callbacks toggle
 * the confirm control. The action bar event or the confirm callback packs an Intent and hands it
 * back, through setResult in activity mode or to a document fragment or the hosting activity in
 * dialog mode. Outside activity mode, setLaunchIntent must come before initialize, and setDialog
 * before a result is returned.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

/**
 * Acts as its own HyperlinkChangeListener and HyperlinkConfirmListener for tabContent, and as the
 * action bar listener in activity mode.
 */
public class InsertHyperlinkFragment extends PLFragment implements ActionBarListener, HyperlinkConfirmListener, HyperlinkChangeListener {
    // Current tab: 0 = URL input, 1 = bookmark
    int currentTab = 0;

    // Document type
    private int docType;
    /**
     * Stays eCOMMON for docType 1 and 6; initialize switches it to eSheet or eSlide. It selects
     * the action bar style and the panel, sidebar and label resources.
     */
    private DocType viewType = DocType.eCOMMON;

    /**
     * Defaults to 2 when the extra is absent; the value 29 hides the tab strip in initialize.
     */
    private int extType;

    // Object type
    int objectType;

    // Hyperlink editing mode
    private int mode;

    // Input field default values
    private String initialText;
    /**
     * After initialize it holds exactly the text first put into urlEditText. The default scheme
     * replaces a missing URL, and in modes 0 and 3 it also replaces a tel: URL.
     */
    private String initialUrl;
    /**
     * Passed to the tab content as a string together with the other bookmark parameters.
     */
    private int bookmarkInfo;
    /**
     * Besides being forwarded, a non-null value opens the bookmark tab first for sheets.
     */
    private String bookmarkInfoText;

    // Hyperlink type
    private int hyperlinkType;

    // Auto hyperlink
    private boolean autoHyperlink;

    /**
     * Only forwarded, as text, in the bookmark parameter array.
     */
    private int slideNum;

    // Dialog Ok Button Click Listener
    private View.OnClickListener okClickListener = new InsertHyperlinkClickListener(this);

    // Text Limit
    int textLimit;
    /**
     * Built from the integer resource; for example, a limit of 100 fills the placeholder of the
     * maximum-input message with 100.
     */
    String limitMessage;

	// Dialog
    protected Intent launchIntent = null;
    /**
     * Checked by onStart, so initialize runs only once per fragment instance in activity mode.
     */
    public boolean initialized = false;
	private AlertDialog dialog = null;

	/**
	 * Echoed back as the request code whenever a result is delivered in dialog mode.
	 */
	private int requestCode;
	/**
	 * Prefilled into an empty URL field, and prepended to any URL typed without a recognised
	 * scheme.
	 */
	private final String defaultScheme = "http://";
	
	// Views
    LinearLayout textInputLayout;
    EditText textEditText;
    EditText urlEditText;

    private Button okButton;

    private TabHost tabHost;
    private TabHost.TabSpec urlTabSpec;
    private TextView urlTabLabel;
    private TabHost.TabSpec bookmarkTabSpec;
    private TextView bookmarkTabLabel;
    private TabWidget tabWidget;

    /**
     * The bookmark tab's content, created in initialize according to docType and null before that.
     */
    HyperlinkTabContent tabContent;

	// Watchers
    private TextWatcher urlTextWatcher = new InputLengthWatcher(this);
    /**
     * Attached only in modes 0 and 3, where the link text field is visible.
     */
    private TextWatcher textTextWatcher = new FieldTextWatcher(this);

    public final void setRequestCode(int requestCode) {
    	this.requestCode = requestCode;
    }

    public final void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void setLaunchIntent(Intent intent) {
    	launchIntent = intent;
    }

    /*****************************************************
     *
     *    Enable / Disable Action Bar Confirm  
     *
     ******************************************************/
    static void setConfirmEnabled(InsertHyperlinkFragment fragment, boolean enabled) {
        // Static bridge so helper listener classes in this package can reach the private method.
        fragment.setConfirmEnabled(enabled);
    }

    /**
     * Routes to the action bar in activity mode and to the dialog's positive button otherwise. A
     * missing dialog or button is skipped.
     */
    private void setConfirmEnabled(boolean enabled) {
    	if(enabled) {
            if(DisplayUtil.isActivityMode(getActivity()))
                actionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE);
            else {
                if(dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
            }
    	} else {
            if(DisplayUtil.isActivityMode(getActivity()))
                actionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
            else {
                if(dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
    	}
    }

    /*****************************************
     *
     * initialize()
     *
     *****************************************/
    public final void initialize() {
    	// Set up front; onStart reads it to avoid repeating this setup.
    	initialized = true;
    	
		// Get Parameters
		Intent intent = null;
		// In activity mode the extras come from the activity's intent; otherwise they come from
		// launchIntent, which must already be set.
		if(DisplayUtil.isActivityMode(getActivity()))
			intent = getActivity().getIntent();
		else
			intent = launchIntent;
		
		// Missing extras fall back to the defaults given here, for example extType 2 and mode 0.
		docType = intent.getIntExtra("hyperlink_int_doctype", 0);
		extType = intent.getIntExtra("hyperlink_int_exttype", 2);
		objectType = intent.getIntExtra("hyperlink_int_object_type", 0);
		mode = intent.getIntExtra("hyperlink_int_mode", 0);
		initialText = intent.getStringExtra("hyperlink_string_text");
		initialUrl = intent.getStringExtra("hyperlink_string_url");
		bookmarkInfo = intent.getIntExtra("hyperlink_int_bookmark_info_1", 0);
		bookmarkInfoText = intent.getStringExtra("hyperlink_string_bookmark_info_2");
		hyperlinkType = intent.getIntExtra("hyperlink_int_hyperlink_type", 0);
		autoHyperlink = intent.getBooleanExtra("hyperlink_boolean_auto", false);
		slideNum = intent.getIntExtra("hyperlink_int_slide_num", 0);

        // Numbers are converted to strings so the tab content receives one String array; the two
        // text entries may be null.
        String[] bookmarkContentParams = new String[] {
                Integer.toString(mode),
                initialText,
                Integer.toString(bookmarkInfo),
                bookmarkInfoText,
                Integer.toString(hyperlinkType),
                Integer.toString(slideNum)
        };

        // The tab content is built into the TabHost's content frame, so the fragment's view must
        // already exist.
        ViewGroup container = (ViewGroup) getView().findViewById(android.R.id.tabcontent);
        // tabContent is assigned only for docType 1, 2, 3 or 6, and the listener calls just below
        // dereference it.
        switch(docType) {
            case  1:
            case  6:
                tabContent = new WordBookmarkTab(getActivity(), container, bookmarkContentParams);
                break;
            case  2:	// SHEET
                tabContent = new WordBookmarkTabContent(getActivity(), container, bookmarkContentParams);
                viewType = DocType.eSheet;
                break;
            case  3:	// SLIDE
                tabContent = new SlideBookmarkTabContent(getActivity(), container, bookmarkContentParams);
                viewType = DocType.eSlide;
                break;
        }
        tabContent.setChangeListener(this);
        tabContent.setConfirmListener(this);

    	// Get Views
        textInputLayout = (LinearLayout)getView().findViewById(R.id.text_layout);
        textEditText = (EditText) getView().findViewById(R.id.text);
        urlEditText = (EditText) getView().findViewById(R.id.url);
        okButton = (Button) getView().findViewById(R.id.editor_common_dialog_ok);

        textLimit = getResources().getInteger(R.integer.EDITOR_INPUT_TEXT_SIZE_LIMIT);
        limitMessage = String.format(getResources().getString(R.string.se_message_input_view_max), textLimit);

        // Only under one MDM vendor policy value do the two fields get custom long-click handlers.
        if(MdmVendorPolicy.vendor == MdmVendor.AIRWATCH) {
            if(textEditText != null)
                textEditText.setOnLongClickListener(new UrlLongClickListener(this));
            if(urlEditText != null)
                urlEditText.setOnLongClickListener(new BookmarkLongClickListener(this));
        }

        // The action bar exists only in activity mode. Confirm starts disabled, and the title
        // reads insert for modes 0 and 1 and edit for modes 3 and 4.
        if(DisplayUtil.isActivityMode(getActivity())) {
            actionBar = new DocumentActionBarController(getActivity(), this,
                            ActionBarCommand.INSERT_HYPERLINK, viewType);
            actionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);

            switch (mode) {
                case 0:
                case 1:
                    actionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, R.string.gd_word_Insert_hyperlink_menu_title);
                    break;

                case 3:
                case 4:
                    actionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, R.string.gd_word_Edit_hyperlink_menu_title);
                    break;
            }
            actionBar.onPause();
        }

		// The inline OK button is hidden in modes 0 and 1.
		switch(mode) {
			case 0:
			case 1:
                okButton.setVisibility(View.GONE);
				break;
		}

        tabHost = (TabHost) getView().findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) getView().findViewById(android.R.id.tabs);
        // setup must run before tabs are added, because this TabHost is looked up by id rather
        // than hosted by a TabActivity.
        tabHost.setup();

	    LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

       	// Custom indicator views for the two tabs; their labels are recoloured at the end of
       	// initialize.
       	View urlTabView = inflater.inflate(R.layout.gd_hyperlink_tab_item, null);
       	urlTabLabel = (TextView) urlTabView.findViewById(R.id.hyperlink_tab_item_text);
       	View bookmarkTabView = inflater.inflate(R.layout.gd_hyperlink_bookmark_tab_item, null);
       	bookmarkTabLabel = (TextView) bookmarkTabView.findViewById(R.id.hyperlink_bookmark_tab_item_text);

       	if(extType == 29) {
       		tabWidget.setVisibility(View.GONE);
       	}

        // The add order fixes the indices: the URL tab is 0 and the bookmark tab is 1, which the
        // setCurrentTab(1) calls below rely on.
        urlTabSpec = tabHost.newTabSpec("input_url_tab").setContent(R.id.input_url_tab_container).setIndicator(urlTabView);
        bookmarkTabSpec = tabHost.newTabSpec("bookmark_tab").setContent(tabContent.getContentId()).setIndicator(bookmarkTabView);
        tabHost.addTab(urlTabSpec);
        tabHost.addTab(bookmarkTabSpec);

        tabHost.setOnTabChangedListener(new HyperlinkTabChangeListener(this));
		
		// Set default button actions
		if (!autoHyperlink) {
			// For automatic hyperlinks the OK button is disabled and gets no click handler.
			okButton.setOnClickListener(okClickListener);
		} else {
			okButton.setEnabled(false);
		}

        // Initiate Text Content
        switch (mode) {
            // Modes 0 and 3 show the link text field and replace tel: links and missing URLs with
            // the default scheme. Other modes hide the text field and keep any given URL, tel:
            // included.
            case 0:
            case 3:
                if (initialUrl != null) {
                    if(!initialUrl.startsWith("tel:"))
                        urlEditText.setText(initialUrl);
                    else {
                        urlEditText.setText(defaultScheme);
                        initialUrl = urlEditText.getText().toString();
                    }
                } else {
                    urlEditText.setText(defaultScheme);
                    initialUrl = urlEditText.getText().toString();
                }
                // Watchers are added after setText so the prefill itself does not fire them.
                urlEditText.addTextChangedListener(urlTextWatcher);
                textEditText.addTextChangedListener(textTextWatcher);
                break;

            default:
                textInputLayout.setVisibility(View.GONE);
                if (initialUrl != null) {
                    urlEditText.setText(initialUrl);
                } else {
                    urlEditText.setText(defaultScheme);
                    initialUrl = urlEditText.getText().toString();
                }
                urlEditText.addTextChangedListener(urlTextWatcher);
                break;
        }
				
		// Picks the starting tab. Slides open the bookmark tab for hyperlinkType 5 to 9, sheets
		// open it when bookmarkInfoText was given, and other types open it when hyperlinkType is
		// 1. Otherwise the URL tab stays current.
		if (docType == 3) { // If SLIDE
			boolean tab = false;
			if (hyperlinkType == 5 ||
				hyperlinkType == 6 ||
				hyperlinkType == 7 ||
				hyperlinkType == 8 ||
				hyperlinkType == 9) {
				tab = true;
			}
			if (tab)
				tabHost.setCurrentTab(1);
		} else if (docType == 2) {
			if (bookmarkInfoText != null) {
				tabHost.setCurrentTab(1);
			}
		} else {
			if (hyperlinkType == 1) {
			    tabHost.setCurrentTab(1);
			}
		}
		
		// Set View Types
        int panelRes = DocTypeResources.getPanelRes(viewType);

        // Field backgrounds, tab label colours and the OK button follow viewType, so docType 1 and
        // 6 use the eCOMMON resources.
        textEditText.setBackgroundResource(panelRes);
        textEditText.setPadding(getResources().getDimensionPixelSize(R.dimen.hyperlink_editText_padding), 0, 
        		getResources().getDimensionPixelSize(R.dimen.hyperlink_editText_padding), 0);
        
        urlEditText.setBackgroundResource(panelRes);
        urlEditText.setPadding(getResources().getDimensionPixelSize(R.dimen.hyperlink_editText_padding), 0, 
        		getResources().getDimensionPixelSize(R.dimen.hyperlink_editText_padding), 0);
        
        int sidebarRes = DocTypeResources.getSidebarRes(viewType);
        
        ColorStateList csl = getResources().getColorStateList(sidebarRes);
        urlTabLabel.setTextColor(csl);
        bookmarkTabLabel.setTextColor(csl);

        int labelRes = DocTypeResources.getLabelRes(viewType);

        okButton.setBackgroundResource(labelRes);
    }

    /*****************************************
     *
     * Focus Initial Input
     *
     *****************************************/
    public final void focusInitialInput(){

		// Only the URL tab gets initial focus; with the bookmark tab current, nothing is focused
		// here.
		if (currentTab == 0) {
			if (initialText != null) {
				// Non-empty initial text is shown selected so typing replaces it; empty initial
				// text just focuses the field.
				if (initialText.length() > 0) {
					textEditText.setText(initialText);
					textEditText.requestFocus();
					textEditText.selectAll();
				} else if (textEditText.toString() != null) {
					textEditText.requestFocus();
				}

                // When the engine's caret info reports 2 and the current link has no text, the
                // text field is disabled and greyed, and focus moves to the URL field.
                HyperlinkInfo hyperlinkInfo = HyperlinkManager.getInstance().getLinkInfo();
                if (EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 2 && hyperlinkInfo != null){
                    if(TextUtils.isEmpty(hyperlinkInfo.text)) {
                        textEditText.setEnabled(false);
                        textEditText.setTextColor(getActivity().getResources().getColor(R.color.gd_hyperlink_link_text_editText_disabled_color));
                        urlEditText.requestFocus();
                    }
                }
			} else if (mode == 1 ||
						mode == 4) {
				// Without initial text, modes 1 and 4 focus and select the URL instead.
				urlEditText.requestFocus();
				urlEditText.selectAll();
			}
		}
    }

    /*****************************************************
     * 
     * onConfirm()  
     *
     ******************************************************/
    @Override
    public final void onConfirm(){
    	// Reached from the tab content through its confirmListener.
    	returnResult();
    }
    
    @Override
    public final void onContentChanged() {
    	// Mirrors the tab content's readiness onto the confirm control each time that content
    	// changes.
    	if (tabContent.isReady()) {
    		setConfirmEnabled(true);
    	} else {
    		setConfirmEnabled(false);
    	}
    }

    /*****************************************************
     *
     * Is Valid Url
     *
     ******************************************************/
    private static boolean isValidUrl(final String url) {
        final String rule = "^(((http://)|(file://)|(https://)|(mailto:)|(mailto://)|(www.))([a-zA-Z0-9]+\\-?\\.?[a-zA-Z0-9]+@?)[a-zA-Z0-9\\-_\\./&=\\?]+)$";

        return url.toLowerCase().matches(rule);
    }

    /*****************************************************
     *
     * Is Input Valid
     *
     ******************************************************/
    static boolean isInputValid(InsertHyperlinkFragment fragment) {
        boolean valid = true;
        if (fragment.objectType != 0 && fragment.objectType != 3 && fragment.objectType != 2) {
            if (fragment.urlEditText.length() > 0 && isValidUrl(fragment.urlEditText.getText().toString())) {
                return valid;
            }
        } else {
            if (fragment.urlEditText != null
                    && (fragment.urlEditText.getText().toString().length() == 0
                    || !isValidUrl(fragment.urlEditText.getText().toString()))) {
                valid = false;
            }
            // Link text must not be blank while the text input is shown
            if (fragment.textInputLayout.getVisibility() != View.VISIBLE || fragment.textEditText == null
                    || !fragment.textEditText.getText().toString().matches("^\\s*$")) {
                return valid;
            }
        }
        return false;
    }

    /*****************************************************
     *
     *    Return Result  
     *
     ******************************************************/
    final void returnResult() {
    	// Returns data
		final Intent intent = new Intent();

		// The hyperlink type sent back is 3 for slides and -1 otherwise. URL and bookmark fields
		// are sent empty, so only the link text carries data.
		if (docType == 3) {
			intent.putExtra("hyperlink_int_hyperlink_type", 3);
		} else {
			intent.putExtra("hyperlink_int_hyperlink_type", -1);
		}
		
		if (textEditText != null)
			intent.putExtra("hyperlink_string_text", textEditText.getText().toString());
		else
			intent.putExtra("hyperlink_string_text", "");

		intent.putExtra("hyperlink_string_url", "");
		intent.putExtra("hyperlink_int_bookmark_info_1", 0);
		intent.putExtra("hyperlink_string_bookmark_info_2", "");
		// Activity mode finishes with the result. Dialog mode hands it to the document fragment,
		// found by id when the SDK flag is set, or to the hosting activity when none is found,
		// then dismisses the dialog, which must have been set.
		if (DisplayUtil.isActivityMode(getActivity())) {
	        getActivity().setResult(Activity.RESULT_OK, intent);
	        getActivity().finish();
		} else {
            DocumentFragment fragment = null;
            if(PlatformUtil.isSdkFlagEnabled()) {
                fragment = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(R.id.dialog_office_fragment);
            }else {
                fragment = ((PolarisBaseActivity) getActivity()).getDocumentFragment();
            }
            if(fragment != null)
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, intent);
            else
                ((CommonActivity)getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, intent);

            dialog.dismiss();
		}		
    }

    /*****************************************************
     * 
     *    onActivityResult()  
     *
     ******************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A missing position becomes -1 for request 2 but 0 for request
        // 1.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                if (requestCode == 2) {
                	// Get selected position
                	final int position = data.getIntExtra("bookmark_select_list_int_selected_position", -1);
                	tabContent.setSelectedPosition(position);
                }
                else if (requestCode == 1) {
                	final int position = data.getIntExtra("bookmark_select_list_int_selected_position", 0);
                	tabContent.setSelectedPosition(position);
                }
            } break;

            default:
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout supplies the tabhost, tabs and tabcontent ids that initialize looks up.
		return inflater.inflate(R.layout.gd_hyperlink, container, false);
	}

    @Override
    public void onPause() {
        // Hides the soft keyboard for both fields before pausing; the fields are null until
        // initialize runs.
        if(textEditText != null) InputMethodHelper.hideSoftInput(getActivity(), textEditText.getWindowToken());
        if(urlEditText != null) InputMethodHelper.hideSoftInput(getActivity(), urlEditText.getWindowToken());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Focus is set on every resume in activity mode; in dialog mode focusInitialInput is not
        // called from here.
        if (DisplayUtil.isActivityMode(getActivity())) {
        	focusInitialInput();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
    	super.onStart();

        // Activity mode initializes on the first start, once the view exists; the flag keeps later
        // starts from rebuilding the tabs.
        if (DisplayUtil.isActivityMode(getActivity()) && !initialized) {
        	initialize();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*****************************************************
     *
     * onActionBarEvent
     *
     ******************************************************/
    @Override
    public void onActionBarEvent(int menuId) {

        // Builds the result from whichever tab is current.
        switch (currentTab) {
            case 0:
                // Tab 1: Input URL

                Intent intent = new Intent();

                String inputText = urlEditText.getText().toString();
                String urlText = inputText.toLowerCase();
                if (urlText.startsWith("http:")) {
                    urlText = "http" + inputText.substring(4);
                } else if (urlText.startsWith("https:")) {
                    urlText = "https" + inputText.substring(5);
                } else if (urlText.startsWith("mailto://")) {
                    urlText = "mailto:" + inputText.substring(9);
                } else if (urlText.startsWith("mailto:")) {
                    urlText = "mailto" + inputText.substring(6);
                } else if (urlText.startsWith("file:")) {
                    urlText = "file" + inputText.substring(4);
                } else {
                    urlText = defaultScheme + inputText;
                }

                // Link text is included only in modes 0 and 3. When caret info reports 2 and the
                // current link's text is empty, that empty text is sent instead of the field's.
                if (mode == 0 ||
                        mode == 3) {
                    HyperlinkInfo info = HyperlinkManager.getInstance().getLinkInfo();
                    int nType = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
                    String text = textEditText.getText().toString();

                    if (nType == 2 && info != null && TextUtils.isEmpty(info.text)) {
                        text = info.text;
                    }

                    intent.putExtra("hyperlink_string_text", text);
                }
                // URL results carry hyperlink type 0.
                intent.putExtra("hyperlink_string_url", urlText);
                intent.putExtra("hyperlink_int_hyperlink_type", 0);

                // In dialog mode the document fragment is found through PolarisBaseActivity, or by
                // the tag office on other activities, with the activity's onActivityResultByDialog
                // as the fallback.
                if (DisplayUtil.isActivityMode(getActivity())) {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    if(getActivity() instanceof PolarisBaseActivity) {
                        DocumentFragment fragmnet = ((PolarisBaseActivity)getActivity()).getDocumentFragment();
                        if(fragmnet != null)
                            fragmnet.onActivityResult(requestCode, Activity.RESULT_OK, intent);
                        else
                            ((CommonActivity)getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, intent);

                    } else {
                        DocumentFragment documentFragmentByDialog
                                = (DocumentFragment)getActivity().getFragmentManager().findFragmentByTag("office");
                        if(documentFragmentByDialog != null)
                            documentFragmentByDialog.onActivityResult(requestCode, Activity.RESULT_OK, intent);
                        else
                            ((CommonActivity)getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, intent);
                    }
                }

                break;

            // The bookmark tab supplies its own result intent, which is delivered to the same
            // targets as in returnResult.
            case 1:
                // Tab 2: Bookmark
                if (DisplayUtil.isActivityMode(getActivity())) {
                    getActivity().setResult(Activity.RESULT_OK, tabContent.getResultIntent());
                    getActivity().finish();
                } else {
                    DocumentFragment fragment = null;
                    if(PlatformUtil.isSdkFlagEnabled()) {
                        fragment = (DocumentFragment) getActivity().getFragmentManager().findFragmentById(R.id.dialog_office_fragment);
                    }else {
                        fragment = ((PolarisBaseActivity) getActivity()).getDocumentFragment();
                    }
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, Activity.RESULT_OK, tabContent.getResultIntent());
                    } else {
                        ((CommonActivity) getActivity()).onActivityResultByDialog(requestCode, Activity.RESULT_OK, tabContent.getResultIntent());
                    }
                }
                break;
        }
    }

    /**
     * Created only in activity mode; setConfirmEnabled uses it only then.
     */
    protected ActionBarManager    actionBar;
}
