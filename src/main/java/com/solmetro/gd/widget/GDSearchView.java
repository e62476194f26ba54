package com.solmetro.gd.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.utils.ReflectionUtil;

import java.util.WeakHashMap;

/**
 * Search view that swaps the framework's query text field for a SearchAutoComplete and redoes the
 * framework's behaviour around it by reading and writing private SearchView members through
 * ReflectionUtil. Every reflective helper logs a failure and returns null, false or 0 instead of
 * throwing, so callers must accept those defaults.
 */
public class GDSearchView extends SearchView {

    private final Runnable updateRunnable = new UpdateRunnable(this);
    private final AdapterView.OnItemSelectedListener itemSelectedListener = new ItemSelectedListener(this);
    private final OnClickListener clickListener = new ClickListener(this);
    private final TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);
    private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    private final TextWatcher textWatcher = new QueryTextWatcher(this);
    private final OnKeyListener keyListener = new KeyListener(this);
    /**
     * Replaces the framework query field in the layout. It is null while the superclass
     * constructor runs, which is why several overrides check it.
     */
    final SearchAutoComplete autoCompleteView;
    /**
     * Value given to setImeOptions while autoCompleteView was null. -1 means nothing is pending,
     * so a real value of -1 would be dropped.
     */
    private int pendingImeOptions = -1;
    private int pendingInputType = -1;

    private static final String TAG = GDSearchView.class.getSimpleName();

    public GDSearchView(Context context) {
        super(context);
        // The query view must exist and be linked before setupQueryTextView, which moves it into
        // the layout and wires the listeners to it.
        autoCompleteView = new SearchAutoComplete(context);
        try{ReflectionUtil.invoke(SearchAutoComplete.class, autoCompleteView, "setSearchView", new Class[]{SearchView.class}, this);}
        catch(Exception e){ logMethodAccessError("setSearchView");}
        setupQueryTextView();
        // Runs last, so a pending value overrides the ime options and input type copied from the
        // framework field.
        applyPendingAttributes();
    }

    public GDSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoCompleteView = new SearchAutoComplete(context, attrs);
        try{ReflectionUtil.invoke(SearchAutoComplete.class, autoCompleteView, "setSearchView", new Class[]{SearchView.class}, this);}
        catch(Exception e){ logMethodAccessError("setSearchView");}
        setupQueryTextView();
        applyPendingAttributes();
    }

    /**
     * Perfoms access to {@link SearchView#updateSubmitArea()} method.
     */
    private void refreshSubmitArea() {
        try{ReflectionUtil.invoke(SearchView.class, this, "updateSubmitArea", null); }
        catch(Exception e){logMethodAccessError("updateSubmitArea"); }
    }

    final SearchableInfo getSearchableInfo() {
        SearchableInfo result = null;
        try{result = (SearchableInfo) ReflectionUtil.access(SearchView.class, this, "mSearchable");}
        catch(Exception e){logFieldAccessError("mSearchable");}
        return result;
    }

    /**
     * Perfoms access to {@link SearchView#mVoiceWebSearchIntent} field.
     *
     * @return field value
     */
    private Intent getVoiceWebSearchIntent() {
        Intent result = null;
        try{result = (Intent) ReflectionUtil.access(SearchView.class, this, "mVoiceWebSearchIntent");}
        catch(Exception e){logFieldAccessError("mVoiceWebSearchIntent");}
        return result;
    }

    /**
     * Perfoms access to {@link SearchView#mVoiceAppSearchIntent} field.
     *
     * @return field value
     */
    private Intent getVoiceAppSearchIntent() {
        Intent result = null;
        try{result = (Intent) ReflectionUtil.access(SearchView.class, this, "mVoiceAppSearchIntent");}
        catch(Exception e){logFieldAccessError("mVoiceAppSearchIntent");}
        return result;
    }

    /**
     * Perfoms access to {@link SearchView#mExpandedInActionView} field.
     *
     * @return field value
     */
    private boolean isExpandedInActionView() {
        boolean result = false;
        try{result = (Boolean) ReflectionUtil.access(SearchView.class, this, "mExpandedInActionView");}
        catch(Exception e){logFieldAccessError("mExpandedInActionView");}
        return result;
    }

    /**
     * Perfoms access to {@link SearchView#mCloseButton} field.
     *
     * @return field value
     */
    final ImageView getCloseButton() {
        ImageView result = null;
        try{result = (ImageView) ReflectionUtil.access(SearchView.class, this, "mCloseButton");}
        catch(Exception e){logFieldAccessError("mCloseButton");}
        return result;
    }

    /**
     * @return getter from {@link SearchView#mSearchPlate}
     */
    private View getSearchPlate() {
        View result = null;
        try {result = (View) ReflectionUtil.access(SearchView.class, this, "mSearchPlate");}
        catch (Exception e){logFieldAccessError("mSearchPlate");}
        return result;
    }

    /**
     * @return getter from {@link SearchView#mSubmitArea}
     */
    private View getSubmitArea() {
        View result = null;
        try {result = (View) ReflectionUtil.access(SearchView.class, this, "mSubmitArea");}
        catch (Exception e){logFieldAccessError("mSubmitArea");}
        return result;
    }

    /**
     * @return getter from {@link SearchView#mReleaseCursorRunnable}
     */
    private Runnable getReleaseCursorRunnable(){
        Runnable result = null;
        try {result = (Runnable) ReflectionUtil.access(SearchView.class, this, "mReleaseCursorRunnable");}
        catch (Exception e){logFieldAccessError("mReleaseCursorRunnable");}
        return result;
    }

    /**
     * Performs access to {@link android.widget.SearchView#onVoiceClicked()}. This is necessary to erase
     * ambiguity between SearchView {@link View.OnClickListener#onClick(View)} and this method.
     */
    final void startVoiceSearch() {
        try{ReflectionUtil.invoke(SearchView.class, this, "onVoiceClicked", null); }
        catch(Exception e){logMethodAccessError("onVoiceClicked()"); }
    }

    /**
     * Perfoms access to {@link SearchView#mSubmitButton} field.
     *
     * @return field value
     */
    final View getSubmitButton() {
        View result = null;
        try{result = (View) ReflectionUtil.access(SearchView.class, this, "mSubmitButton");}
        catch(Exception e){logFieldAccessError("mSubmitButton");}
        return result;
    }

    /**
     * Perfoms access to {@link SearchView#mVoiceButton} field.
     *
     * @return field value
     */
    final View getVoiceButton() {
        View result = null;
        try{result = (View) ReflectionUtil.access(SearchView.class, this, "mVoiceButton");}
        catch(Exception e){logFieldAccessError("mVoiceButton");}
        return result;
    }

    /**
     * @return getter from {@link SearchView#mOnSuggestionListener}
     */
    private OnSuggestionListener getOnSuggestionListener(){
        OnSuggestionListener result = null;
        try {result = (OnSuggestionListener) ReflectionUtil.access(SearchView.class, this, "mOnSuggestionListener");}
        catch (Exception e){logFieldAccessError("mOnSuggestionListener");}
        return result;
    }

    /**
     * Performs access to {@link android.widget.SearchView#getSearchIconId()}.
     *
     * @return - id of search icon drawable resource
     */
    private int lookUpSearchIconId() {
        int result = 0;
        // Returns 0 when the call fails. buildHintText treats 0 as "no icon".
        try{result = (Integer) ReflectionUtil.access(SearchView.class, this, "getSearchIconId", null, new Object[0]); }
        catch(Exception e){logMethodAccessError("getSearchIconId()"); }
        return result;
    }

    /**
     * Perfoms access to {@link SearchView#mOldQueryText} field.
     *
     * @return field value
     */
    private CharSequence getOldQueryText() {
        CharSequence result = null;
        try{result = (CharSequence) ReflectionUtil.access(SearchView.class, this, "mOldQueryText");}
        catch(Exception e){logFieldAccessError("mOldQueryText");}
        return result;
    }

    /**
     * @return getter from {@link SearchView#mOnQueryChangeListener}
     */
    private android.widget.SearchView.OnQueryTextListener getOnQueryChangeListener(){
        android.widget.SearchView.OnQueryTextListener result = null;
        try {result = (android.widget.SearchView.OnQueryTextListener) ReflectionUtil.access(SearchView.class, this, "mOnQueryChangeListener");}
        catch (Exception e){logFieldAccessError("mOnQueryChangeListener");}
        return result;
    }

    /**
     * @return getter from {@link SearchView#mOnSearchClickListener}
     */
    private OnClickListener getOnSearchClickListener(){
        OnClickListener result = null;
        try {result = (OnClickListener) ReflectionUtil.access(SearchView.class, this, "mOnSearchClickListener");}
        catch (Exception e){logFieldAccessError("mOnSearchClickListener");}
        return result;
    }

    /**
     * @return getter from {@link SearchView#mOnCloseListener}
     */
    private android.widget.SearchView.OnCloseListener getOnCloseListener(){
        android.widget.SearchView.OnCloseListener result = null;
        try {result = (android.widget.SearchView.OnCloseListener) ReflectionUtil.access(SearchView.class, this, "mOnCloseListener");}
        catch (Exception e){logFieldAccessError("mOnCloseListener");}
        return result;
    }

    /**
     * Perfoms access to {@link SearchView#mCollapsedImeOptions} field.
     *
     * @return field value
     */
    private int getCollapsedImeOptions() {
        int result = 0;
        try{result = (Integer) ReflectionUtil.access(SearchView.class, this, "mCollapsedImeOptions");}
        catch(Exception e){logFieldAccessError("mCollapsedImeOptions");}
        return result;
    }

    /**
     * @return - result of {@link android.view.View#isLayoutRtl()} method
     */
    private boolean isRtlLayout(){
        boolean result = false;
        // isLayoutRtl is not public API. On failure this reports false, so drop-down offsets fall
        // back to left-to-right.
        try{result = (Boolean) ReflectionUtil.access(View.class, this, "isLayoutRtl", null, new Object[0]);}
        catch(Exception e){logMethodAccessError("isLayoutRtl()");}
        return result;
    }

    /**
     * @return getter from {@link SearchView#mShowImeRunnable}
     */
    private Runnable getShowImeRunnable(){
        Runnable result = null;
        try {result = (Runnable) ReflectionUtil.access(SearchView.class, this, "mShowImeRunnable");}
        catch (Exception e){logFieldAccessError("mShowImeRunnable");}
        return result;
    }

    /**
     * Prefixes the hint with the search icon when the view is iconified by default.
     */
    private CharSequence buildHintText(CharSequence hint) {
        // When iconified by default, the hint gets three leading spaces and the middle one (index
        // 1 to 2) is drawn as the search icon. The icon is scaled to 1.25 times the text size, so
        // 16 px text gives a 20 x 20 px icon. Otherwise the hint is returned unchanged.
        if (isIconifiedByDefault()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("   ");
            ssb.append(hint);
            if(lookUpSearchIconId() != 0) {
                Drawable searchIcon = getContext().getResources().getDrawable(lookUpSearchIconId());
                int textSize = (int) (autoCompleteView.getTextSize() * 1.25);
                searchIcon.setBounds(0, 0, textSize, textSize);
                ssb.setSpan(new ImageSpan(searchIcon), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            hint = ssb;
        }
        return hint;
    }

    /**
     * Resolves the suggestion action message for the current cursor row.
     *
     * @param cursor  - suggestions cursor
     * @param c       - action key info object
     * @return the message from the suggestion column, or the action key's suggest message
     */
    private static String resolveSuggestionText(final Cursor cursor, final Object c) {
        String result = null;
        // The per-row column is preferred. The action key's fixed message is used when it has no
        // column or the column read gives null.
        final String clmn = getSuggestActionMessageColumn(c);
        if (clmn != null) {
            result = readSuggestionColumn(cursor, clmn);
        }
        return (result != null) ? result : getSuggestActionMessage(c);
    }

    /**
     * @return result of getQueryActionMsg() method of {@link android.app.SearchableInfo.ActionKeyInfo} class object
     */
    private static String getQueryActionMessage(final Object keyInfo) {
        String result = null;
        try {
            // Returns null on failure, which callers treat the same as a key with no query action
            // message.
            result = (String) ReflectionUtil.access(keyInfo.getClass(), keyInfo, "getQueryActionMsg", null, new Object[0]);
        }
        catch (Exception e) { logMethodAccessError("getQueryActionMsg()"); }
        return result;
    }

    /**
     * Performs pending attributes application.
     */
    private void applyPendingAttributes() {
        if (pendingImeOptions != -1)
            setImeOptions(pendingImeOptions);
        if (pendingInputType != -1)
            setInputType(pendingInputType);
    }

    /**
     * Performs access to {@link android.widget.SearchView#launchQuerySearch(int, String, String)}.
     *
     * @param actionKey - the action key code
     * @param actionMsg - java.lang.String of  the Message
     * @param query - java.lang.String of the Query
     */
    final void launchQuery(int actionKey, String actionMsg, String query) {
        try{ReflectionUtil.invoke(SearchView.class, this, "launchQuerySearch", new Class[]{Integer.class, String.class, String.class}, actionKey, actionMsg, query);}
        catch(Exception e){logMethodAccessError("launchQuerySearch(..)");}
    }

    /**
     * Copies necessary properties from {@link AutoCompleteTextView} object to
     * {@link SearchAutoComplete} object.
     *
     * @param oldView - source object of {@link AutoCompleteTextView}
     * @param newView - dest object of  {@link SearchAutoComplete}
     */
    private void copyViewAttributes(final AutoCompleteTextView oldView, final SearchAutoComplete newView){
        // The original id is copied so id lookups, including the drop-down anchor lookup, keep
        // resolving to the replacement. The focus listener keeps SearchView's own focus handling
        // attached.
        newView.setId(oldView.getId());
        newView.setOnFocusChangeListener(oldView.getOnFocusChangeListener());
        newView.setLayoutParams(oldView.getLayoutParams());
        newView.setPadding(oldView.getPaddingLeft(),oldView.getPaddingTop(),oldView.getPaddingRight(),oldView.getPaddingBottom());
        newView.setSingleLine(true);
        newView.setEllipsize(oldView.getEllipsize());
        newView.setInputType(oldView.getInputType());
        newView.setImeOptions(oldView.getImeOptions());
        newView.setDropDownHeight(oldView.getDropDownHeight());
        // findDropDownAnchor reads this anchor id, so this copy must come before the layout
        // listener is added at the end of the method.
        newView.setDropDownAnchor(oldView.getDropDownAnchor());
        newView.setDropDownVerticalOffset(oldView.getDropDownVerticalOffset());
        newView.setDropDownHorizontalOffset(oldView.getDropDownHorizontalOffset());
        newView.setContentDescription(oldView.getContentDescription());

        newView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Has no effect when the view is already iconified by default, because the setter returns
        // early on an unchanged value.
        setIconifiedByDefault(true);
        // The framework buttons are rebound to this view's listeners, because its own handlers
        // still target the removed field. Each button may be null when reflection fails.
        if (getSearchButton() != null) getSearchButton().setOnClickListener(clickListener);
        if (getCloseButton() != null) getCloseButton().setOnClickListener(clickListener);
        if (getSubmitButton() != null) getSubmitButton().setOnClickListener(clickListener);
        if (getVoiceButton() != null) getVoiceButton().setOnClickListener(clickListener);
        autoCompleteView.setOnClickListener(clickListener);
        autoCompleteView.setOnKeyListener(keyListener);
        autoCompleteView.setOnItemClickListener(itemClickListener);
        autoCompleteView.addTextChangedListener(textWatcher);
        autoCompleteView.setOnEditorActionListener(editorActionListener);
        autoCompleteView.setOnItemSelectedListener(itemSelectedListener);

        View dropDownAnchor = findDropDownAnchor();
        if (dropDownAnchor != null) {
            dropDownAnchor.addOnLayoutChangeListener(new LayoutChangeListener(this));
        }
    }

    /**
     * Sets a new value of {@link SearchView#mSuggestionsAdapter} field.
     *
     * @param searchViewMSuggestionsAdapter - the new suggestions adapter
     */
    private void storeSuggestionsAdapter(final CursorAdapter searchViewMSuggestionsAdapter) {
        // Keeps SearchView's field in step with the adapter on autoCompleteView, so
        // getSuggestionsAdapter() returns the same adapter.
        try{ReflectionUtil.access(SearchView.class, this, "mSuggestionsAdapter", searchViewMSuggestionsAdapter);}
        catch(Exception e){logFieldAccessError("mSuggestionsAdapter");}
    }

    /**
     * Performs access to setQueryRefinement(int) of the suggestions adapter.
     *
     * @param adp - suggestions adapter object
     * @param value - refinement mode
     */
    private static void applyQueryRefinement(final Object adp, int value) {
        // Returns quietly when the adapter has no matching method.
        try{ReflectionUtil.invoke(adp.getClass(), adp, "setQueryRefinement", new Class[]{Integer.class}, value);}
        catch(Exception e){logMethodAccessError("setQueryRefinement(..)");}
    }

    /**
     * Updates views visibility in the manner of {@link android.widget.SearchView#updateViewsVisibility(boolean)}.
     *
     * @param collapsed - is collapsed flag
     */
    private void updateIconifiedState(boolean collapsed) {
        // Can be reached while the superclass constructor runs, before the query view exists.
        if (null == autoCompleteView)
            return;

        boolean hasText, showClose;
        // Stored first so that isIconified() matches the visibility set below.
        storeIconified(collapsed);
        int visibility = collapsed ? View.VISIBLE : View.GONE;
        hasText = !TextUtils.isEmpty(autoCompleteView.getText());

        View mSearchButton = getSearchButton();
        if (mSearchButton != null) {
            mSearchButton.setVisibility(visibility);
        }

        /* update submit button visibility */
        refreshSubmitButton(hasText);

        View mSearchEditFrame = getSearchEditFrame();
        if (mSearchEditFrame != null) {
            mSearchEditFrame.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        }

        ImageView iv;
        iv = getSearchHintIcon();
        if (iv != null) {
            // Hidden when iconified by default, because buildHintText then draws the icon inside
            // the hint text.
            iv.setVisibility(isIconifiedByDefault() ? View.GONE : View.VISIBLE);
        }

        updateClearButton();

        showClose = !hasText;
        // Passes true only when the query is empty.
        refreshVoiceButton(showClose);
        // Runs after the submit and voice button updates so it sees their new state.
        refreshSubmitArea();
    }

    /**
     * Handles a click on a suggestion item.
     *
     * @param position - the clicked position in adapter list
     * @param actionKey - the action key, or 0 for a plain selection
     * @param actionMsg - the action key's message, or null
     * @return true if the suggestion was launched here
     */
    final boolean onSuggestionItemClicked(int position, int actionKey, String actionMsg) {
        boolean result = false;
        android.widget.SearchView.OnSuggestionListener listener = getOnSuggestionListener();
        // The app listener gets the first chance. When it consumes the click, nothing is launched
        // and false is returned.
        if ((listener == null) || !listener.onSuggestionClick(position)) {
            launchSuggestionAt(position, actionKey, actionMsg);
            result = true;
            toggleSoftInput(false);
            dismissSuggestions();
        }
        return result;
    }

    /**
     * Performs access to {@link android.widget.SearchView#launchSuggestion(int, int, String)} method.
     *
     * @param position - the clicked position in adapter list
     * @param actionKey - the action key; 0 with a null message means a plain selection
     * @param actionMsg - the action key's message
     */
    private void launchSuggestionAt(int position, int actionKey, String actionMsg) {
        try{ReflectionUtil.invoke(SearchView.class, this, "launchSuggestion", new Class[]{Integer.class, Integer.class, String.class}, position, actionKey, actionMsg); }
        catch(Exception e){ logMethodAccessError("launchSuggestion(..)");}
    }

    /**
     * Handles key events of the query view while suggestions are available.
     *
     * @param keyCode  - key code
     * @param keyEvent - the key event
     * @return true if the event was handled
     */
    final boolean handleSuggestionKey(int keyCode, final KeyEvent keyEvent) {
        boolean result = false;
        // Needs both searchable info and an adapter, or no key is handled.
        if (getSearchableInfo() == null || getSuggestionsAdapter() == null)
            return result;

        // Only unmodified key presses are considered. Key releases and chords go to default
        // handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.hasNoModifiers()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_SEARCH:
                case KeyEvent.KEYCODE_TAB: {
                    int selPos = autoCompleteView.getListSelection();
                    // The list selection may be AdapterView.INVALID_POSITION when no row is
                    // highlighted.
                    result = onSuggestionItemClicked(selPos, 0, null);
                }
                break;

                default:
                    if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                        // Left puts the caret at 0 and right puts it at the end of the text. The
                        // list selection is dropped and the event is consumed.
                        int selPoint = (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) ? 0 : autoCompleteView.length();
                        autoCompleteView.setSelection(selPoint);
                        autoCompleteView.setListSelection(0);
                        autoCompleteView.clearListSelection();
                        autoCompleteView.ensureImeVisible(true);
                        result = true;
                        return result;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (autoCompleteView.getListSelection() == 0)) {
                        // Up on the first row is not consumed and is left to default handling.
                        return result;
                    }

                    Object keyInfoObj = findActionKeyEntry(getSearchableInfo(), keyCode);
                    // Only action keys declared in the searchable info that carry a suggestion
                    // message or message column can launch a row.
                    if (keyInfoObj != null && (getSuggestActionMessage(keyInfoObj) != null || getSuggestActionMessageColumn(keyInfoObj) != null)) {
                        int selPos = autoCompleteView.getListSelection();
                        if (selPos != AdapterView.INVALID_POSITION) {
                            Cursor mSuggestionsAdapterCursor = getStoredSuggestionsAdapter().getCursor();
                            if (mSuggestionsAdapterCursor != null && mSuggestionsAdapterCursor.moveToPosition(selPos)) {
                                String actMsg = resolveSuggestionText(mSuggestionsAdapterCursor, keyInfoObj);
                                // A row whose resolved message is null or empty is not launched,
                                // and the key is left unhandled.
                                if (actMsg != null && actMsg.length() > 0) {
                                    result = onSuggestionItemClicked(selPos, keyCode, actMsg);
                                }
                            }
                        }
                    }
            }
        }
        return result;
    }

    /**
     * Performs access to {@link android.app.SearchableInfo} findActionKey(int keyCode) method.
     *
     * @param mInfo   - java.lang.Object of SearchableInfo type
     * @param keyCode - key code
     * @return a result of {@link android.app.SearchableInfo} findActionKey(int keyCode) call
     */
    private static Object findActionKeyEntry(final SearchableInfo mInfo, final int keyCode) {
        Object result = null;
        try {
            // Returns null both when the key has no action entry and when the call fails.
            result = ReflectionUtil.access(SearchableInfo.class, mInfo, "findActionKey", new Class[]{Integer.class}, Integer.valueOf(keyCode));
        }
        catch (Exception e) {
            logMethodAccessError("findActionKey(..)");
        }
        return result;
    }

    /**
     * Performs access to {@link android.widget.SuggestionsAdapter} getColumnString(..) private method.
     *
     * @param cursor  - suggestions cursor
     * @param c       - column name
     * @return the column value, or null if it can't be read
     */
    private static String readSuggestionColumn(final Cursor cursor, final Object c) {
        Class<?> SuggestionsAdapterClass = null;
        try {
            // SuggestionsAdapter is a hidden framework class, looked up by name. If it can't be
            // found, null is returned so the caller falls back to the fixed message.
            SuggestionsAdapterClass = ReflectionUtil.access("android.widget.SuggestionsAdapter");
        }
        catch (Exception e) {
            logClassAccessError("android.widget.SuggestionsAdapter");
            return null;
        }
        String result = null;
        try {
            // getColumnString is static, so the receiver is null.
            result = (String) ReflectionUtil.access(SuggestionsAdapterClass, null, "getColumnString", new Class[]{Cursor.class, c.getClass()}, cursor, c);
        }
        catch (Exception e) {logMethodAccessError("getColumnString(..)");}
        return result;
    }

    /**
     * Replaces {@link android.widget.SearchView}'s query view with {@link SearchAutoComplete} view.
     */
    private void setupQueryTextView(){
        AutoCompleteTextView searchSrcTextView = getQueryTextView();
        // When the framework field can't be read, the original view stays in place and
        // autoCompleteView is never added to the layout.
        if(searchSrcTextView != null) {
            searchSrcTextView.setVisibility(GONE);
            ViewGroup parent = (ViewGroup) searchSrcTextView.getParent();
            // The index is captured before removal so the replacement keeps the same position
            // among its siblings.
            int index = parent.indexOfChild(searchSrcTextView);

            parent.removeView(searchSrcTextView);
            removeView(searchSrcTextView);

            // Attributes, including layout params, are copied before the view is added so it is
            // laid out like the field it replaces.
            copyViewAttributes(searchSrcTextView, autoCompleteView);
            parent.addView(autoCompleteView, index);

            // The new view starts with no iconified state or hint, so both are applied once it is
            // attached.
            updateIconifiedState(isIconifiedByDefault());
            updateQueryHint();
        }
    }

    /**
     * Handle query change event.
     *
     * @param newText
     */
    final void onQueryTextChanged(CharSequence newText) {
        Editable text = autoCompleteView.getText();
        // The user query is taken from the field itself, not from newText.
        storeUserQuery(text);
        boolean hasText = !TextUtils.isEmpty(text);
        boolean showSpeechInput = !hasText;

        refreshSubmitButton(hasText);
        refreshVoiceButton(showSpeechInput);
        updateClearButton();
        refreshSubmitArea();

        // The listener fires only when the text differs from the last reported text. The stored
        // text is updated either way.
        if (getOnQueryChangeListener() != null && !TextUtils.equals(newText, getOldQueryText())) {
            getOnQueryChangeListener().onQueryTextChange(newText.toString());
        }
        storeOldQueryText(newText.toString());
    }

    /**
     * Prints error to Android log if field access failed.
     *
     * @param fieldName name of field access failed.
     */
    private static void logFieldAccessError(String fieldName) {
        GDLog.log(12, TAG + ": Can't access " + fieldName + " field." +
                " Make sure that field exists and given type and actual field types are the same");
    }

    /**
     * Perfoms show or hide of Soft Input keyboard
     */
    private void toggleSoftInput(boolean showSoftInput){
        // If the show-IME runnable can't be read, the keyboard is neither shown nor hidden.
        if(getShowImeRunnable() != null) {
            if (showSoftInput) {
                post(getShowImeRunnable());
            }
            else {
                // A queued show is removed first so it can't reopen the keyboard after it is
                // hidden.
                removeCallbacks(getShowImeRunnable());
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    /**
     * @return the result of getSuggestActionMsg() method of {@link android.app.SearchableInfo.ActionKeyInfo} class object
     */
    private static String getSuggestActionMessage(final Object keyInfo) {
        String result = null;
        try {
            result = (String) ReflectionUtil.access(keyInfo.getClass(), keyInfo, "getSuggestActionMsg", null, new Object[0]);
        }
        catch (Exception e) { logMethodAccessError("getSuggestActionMsg()"); }
        return result;
    }

    /**
     * Replaces search query with required Suggestion text.
     *
     * @param position - on which we intercept
     */
    private void replaceQueryWithSuggestion(int position) {
        // The current text is captured so it can be put back when the row can't be read or
        // converts to null.
        Editable editable = autoCompleteView.getText();
        Cursor cursor = getSuggestionsAdapter().getCursor();
        if (cursor == null) return;
        if (cursor.moveToPosition(position)) {
            final CharSequence converted = getSuggestionsAdapter().convertToString(cursor);
            if (converted != null) {
                setQueryText(converted);
            } else {
                setQueryText(editable); //Revert changes if suggestion text is null.
            }
        } else {
            setQueryText(editable); //Revert changes if cursor to required position was not set.
        }
    }

    /**
     * Set query text in respect to current API level.
     *
     * @param query - on which we intercept
     */
    private void setQueryText(CharSequence query){
        // The two-argument setText overload is only available from API 17.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            autoCompleteView.setText(query);
        } else {
            autoCompleteView.setText(query, true);
        }
        // The caret goes to the end of the query, or to 0 when the query is null or empty.
        autoCompleteView.setSelection(TextUtils.isEmpty(query) ? 0 : query.length());
    }

    /**
     * Prints error to Android log if method access failed.
     *
     * @param methodName name of method which access failed.
     */
    private static void logMethodAccessError(String methodName) {
        GDLog.log(12, TAG + ": Can't access " + methodName + " method." +
                " Make sure that method name exists and parameter and return types are valid.");
    }

    /**
     * Setter for reflection access to {@link SearchView#mVoiceButtonEnabled} field.
     *
     * @param mVoiceButtonEnabled A new  value for mVoiceButtonEnabled
     */
    private void storeVoiceButtonEnabled(boolean mVoiceButtonEnabled) {
        try{ReflectionUtil.access(SearchView.class, this, "mVoiceButtonEnabled", mVoiceButtonEnabled);}
        catch(Exception e){ logFieldAccessError("mVoiceButtonEnabled");}
    }

    /**
     * Checks if Voice Search is available.
     *
     * @return A result of voice search check
     */
    private boolean isVoiceSearchAvailable() {
        boolean result = false;
        final SearchableInfo searchable = getSearchableInfo();
        Intent testIntent = null;
        // Web search takes precedence over the recognizer. Voice is reported available only when
        // an activity resolves the chosen intent with MATCH_DEFAULT_ONLY.
        if (searchable != null && searchable.getVoiceSearchEnabled()) {
            if (searchable.getVoiceSearchLaunchWebSearch()) {
                testIntent = getVoiceWebSearchIntent();
            }
            else if (searchable.getVoiceSearchLaunchRecognizer()) {
                testIntent = getVoiceAppSearchIntent();
            }
        }
        if (testIntent != null) {
            ResolveInfo ri = getContext().getPackageManager().resolveActivity(
                    testIntent, PackageManager.MATCH_DEFAULT_ONLY);
            result = ri != null;
        }
        return result;
    }

    /**
     * Perfoms access to {@link android.app.SearchableInfo.ActionKeyInfo} getSuggestActionMsgColumn() method.
     *
     * @param actinKeyInfo - java.lang.Object of ActionKeyInfo type
     * @return a result of getSuggestActionMsgColumn() call
     */
    private static String getSuggestActionMessageColumn(final Object actinKeyInfo) {
        String result = null;
        try {
            result = (String) ReflectionUtil.access(actinKeyInfo.getClass(), actinKeyInfo, "getSuggestActionMsgColumn", null, new Object[0]);
        }
        catch (Exception e) {
            logMethodAccessError("getSuggestActionMsgColumn()");
        }
        return result;
    }

    /**
     * Update close button visibility.
     */
    private void updateClearButton() {
        final ImageView clearBtn = getCloseButton();
        if (clearBtn != null) {
            final boolean hasText = !TextUtils.isEmpty(autoCompleteView.getText());
            // Shown when there is text, or when iconified by default and not expanded in an action
            // bar, so that the button can collapse the view.
            final boolean showClose = hasText || (isIconifiedByDefault() && !isExpandedInActionView());
            clearBtn.setVisibility(showClose ? VISIBLE : GONE);
            final Drawable closeButtonImg = clearBtn.getDrawable();
            // The enabled state is used only while there is text.
            closeButtonImg.setState((hasText ? ENABLED_STATE_SET : EMPTY_STATE_SET));
        }
    }

    /**
     * Setter for reflection access to {@link SearchView#mUserQuery} field.
     *
     * @param mUserQuery A new  value for mUserQuery
     */
    private void storeUserQuery(final CharSequence mUserQuery) {
        try{ReflectionUtil.access(SearchView.class, this, "mUserQuery", mUserQuery);}
        catch(Exception e) {logFieldAccessError("mUserQuery");}
    }

    /**
     * Prints error to Android log if class access failed.
     *
     * @param className name of class which access failed.
     */
    private static void logClassAccessError(String className) {
        GDLog.log(12, TAG + ": Can't access " + className + " class." + " Make sure that class exists ");
    }

    /**
     * Setter for reflection access to {@link SearchView#mClearingFocus} field.
     *
     * @param mClearingFocus A new  value for mClearingFocus
     */
    private void storeClearingFocus(final boolean mClearingFocus) {
        try{ReflectionUtil.access(SearchView.class, this, "mClearingFocus", mClearingFocus);}
        catch(Exception e){ logFieldAccessError("mClearingFocus");}
    }

    /**
     * Handles selection of a suggestion item unless the suggestion listener consumes it.
     */
    final boolean dispatchSuggestionSelect(int position) {
        // Returns true only when the query text was replaced here.
        if ((getOnSuggestionListener() == null) || !getOnSuggestionListener().onSuggestionSelect(position)) {
            replaceQueryWithSuggestion(position);
            return true;
        }
        return false;
    }

    /**
     * Perfoms access to REFINE_BY_ENTRY field.
     *
     * @param mSuggestionsAdapter - java.lang.Object of SuggestionsAdapter type
     * @return - The value of REFINE_BY_ENTRY from SuggestionsAdapter
     */
    private static int getRefineByEntryValue(final Object mSuggestionsAdapter) {
        int result = 0;
        // A static field, read with a null receiver. 0 is returned on failure.
        try{result = (Integer)ReflectionUtil.access(mSuggestionsAdapter.getClass(), null, "REFINE_BY_ENTRY");}
        catch(Exception e){logFieldAccessError("REFINE_BY_ENTRY");}
        return result;
    }

    /**
     * Fires {@link #updateRunnable}
     */
    private void postUpdateRunnable(){
        // Posted to the message queue, so the update runs later on the UI thread and not inside
        // the current callback.
        post(updateRunnable);
    }

    /**
     * Setter for reflection access to {@link SearchView#mOldQueryText} field.
     *
     * @param mOldQueryText A new  value for mOldQueryText
     */
    private void storeOldQueryText(final CharSequence mOldQueryText) {
        try{ReflectionUtil.access(SearchView.class, this, "mOldQueryText", mOldQueryText);}
        catch(Exception e){ logFieldAccessError("mOldQueryText");}
    }

    /**
     * Prints error to Android log if class constructor access failed.
     *
     * @param className name of class which access failed.
     */
    private static void logConstructorError(String className) {
        GDLog.log(12, TAG + ": Can't access " + className + " class." +
                " Make sure that class exists and constructor name and parameters are valid.");
    }

    /**
     * Setter for reflection access to {@link SearchView#mSubmitButtonEnabled} field.
     *
     * @param mSubmitButtonEnabled A new  value for mSubmitButtonEnabled
     */
    private void storeSubmitButtonEnabled(boolean mSubmitButtonEnabled) {
        try{ReflectionUtil.access(SearchView.class, this, "mSubmitButtonEnabled", mSubmitButtonEnabled);}
        catch(Exception e){ logFieldAccessError("mSubmitButtonEnabled");}
    }

    /**
     * Perfoms access to REFINE_ALL field.
     *
     * @param mSuggestionsAdapter - java.lang.Object of SuggestionsAdapter type
     * @return - The value of REFINE_ALL from SuggestionsAdapter
     */
    private static int getRefineAllValue(final Object mSuggestionsAdapter) {
        int result = 0;
        try{result = (Integer) ReflectionUtil.access(mSuggestionsAdapter.getClass(), null, "REFINE_ALL");}
        catch(Exception e){logFieldAccessError("REFINE_ALL");}
        return result;
    }

    /**
     * Mirrors the query field's focus onto the plate and submit-area backgrounds, then redraws.
     */
    final void updateFocusState() {
        boolean hasFocus = autoCompleteView.hasFocus();

        View searchPlate = getSearchPlate();
        if (searchPlate != null) {
            Drawable searchPlateLayoutBackground = searchPlate.getBackground();
            searchPlateLayoutBackground.setState(hasFocus ? FOCUSED_STATE_SET : EMPTY_STATE_SET);
        }

        View submitArea = getSubmitArea();
        if (submitArea != null) {
            Drawable submitAreaLayoutBackground = submitArea.getBackground();
            submitAreaLayoutBackground.setState(hasFocus ? FOCUSED_STATE_SET : EMPTY_STATE_SET);
        }

        invalidate();
    }

    private void storeCollapsedImeOptions(final int mCollapsedImeOptions) {
        try{ReflectionUtil.access(SearchView.class, this, "mCollapsedImeOptions", mCollapsedImeOptions);}
        catch(Exception e) {logFieldAccessError("mCollapsedImeOptions");}
    }

    private void storeIconifiedByDefault(final boolean mIconifiedByDefault) {
        try{ReflectionUtil.access(SearchView.class, this, "mIconifiedByDefault", mIconifiedByDefault);}
        catch(Exception e) {logFieldAccessError("mIconifiedByDefault");}
    }

    private void updateQueryHint() {
        if(autoCompleteView == null)
            return;
        
        // getQueryHint is only available from API 16. Below that, or with no explicit hint, the
        // hint comes from the searchable info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getQueryHint() != null) {
            autoCompleteView.setHint(buildHintText(getQueryHint()));
        } else if (getSearchableInfo() != null) {
            String hint = null;
            int hintId = getSearchableInfo().getHintId();
            // A hint id of 0 means none, and the current hint is then left unchanged.
            if (hintId != 0) {
                hint = getContext().getString(hintId);
            }
            if (hint != null) {
                autoCompleteView.setHint(buildHintText(hint));
            }
        } else {
            // With no hint source, an empty hint is still built, so the icon appears alone when
            // iconified by default.
            autoCompleteView.setHint(buildHintText(""));
        }
    }

    private void storeIconified(final boolean mIconified) {
        try{ReflectionUtil.access(SearchView.class, this, "mIconified", mIconified);}
        catch(Exception e) {logFieldAccessError("mIconified");}
    }

    private void applySearchableInfo(){
        if (getSearchableInfo() != null) {
            autoCompleteView.setDropDownAnimationStyle(0);
            autoCompleteView.setThreshold(getSearchableInfo().getSuggestThreshold());
            autoCompleteView.setImeOptions(getSearchableInfo().getImeOptions());
            int inputType = getSearchableInfo().getInputType();
            // For text input, IME auto-complete is turned on only when the app supplies
            // suggestions, together with NO_SUGGESTIONS. For example, 0x1 | 0x10001 becomes 0x1
            // with no authority, and 0x1 | 0x10000 | 0x80000 with one.
            if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
                inputType &= ~InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
                if (getSearchableInfo().getSuggestAuthority() != null) {
                    inputType |= InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                }
            }
            autoCompleteView.setInputType(inputType);

            if (getSuggestionsAdapter() != null) {
                // Closes the previous adapter's cursor before a new adapter is built.
                getSuggestionsAdapter().changeCursor(null);
            }

            if (getSearchableInfo().getSuggestAuthority() != null) {
                final Object suggestionsAdapter = createSuggestionsAdapter();

                // When the adapter can't be created, the old adapter stays in place with a null
                // cursor.
                if(null == suggestionsAdapter)
                    return;
                storeSuggestionsAdapter((CursorAdapter) suggestionsAdapter);
                autoCompleteView.setAdapter((CursorAdapter) suggestionsAdapter);
                // mQueryRefinement chooses between the adapter's REFINE_ALL and REFINE_BY_ENTRY
                // modes.
                applyQueryRefinement(suggestionsAdapter, isQueryRefinementEnabled() ? getRefineAllValue(suggestionsAdapter) : getRefineByEntryValue(suggestionsAdapter));
            }
        }
    }

    /**
     * Perfoms access to {@link android.widget.SearchView#updateSubmitButton(boolean)}.
     *
     * @param hasText - flag which means that query edit view has text inside
     */
    private void refreshSubmitButton(final boolean hasText) {
        try{ReflectionUtil.invoke(SearchView.class, this, "updateSubmitButton", new Class[]{boolean.class}, hasText); }
        catch(Exception e){logMethodAccessError("updateSubmitButton(..)"); }
    }

    /**
     * Submits the current query in the manner of {@link android.widget.SearchView#onSubmitQuery()}.
     */
    final void submitCurrentQuery(){
        CharSequence query = autoCompleteView.getText();
        // Blank or whitespace-only queries are never submitted.
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (getOnQueryChangeListener() == null || ! getOnQueryChangeListener().onQueryTextSubmit(query.toString())) {
                // Nothing is launched without searchable info, but the drop-down is still
                // dismissed unless the listener consumed the submit.
                if (getSearchableInfo() != null) {
                    launchQuery(0, null, query.toString());
                    toggleSoftInput(false);
                }
                dismissSuggestions();
            }
        }
    }

    /**
     * Perfoms access to {@link android.widget.SearchView#updateVoiceButton(boolean)}.
     *
     * @param empty - flag which means that query edit view has no text inside
     */
    private void refreshVoiceButton(final boolean empty) {
        try{ReflectionUtil.invoke(SearchView.class, this, "updateVoiceButton", new Class[]{boolean.class}, empty); }
        catch(Exception e){logMethodAccessError("updateVoiceButton"); }
    }

    /**
     * Dismisses the suggestions drop-down.
     */
    private void dismissSuggestions(){
        autoCompleteView.dismissDropDown();
    }

    /**
     * Setter for reflection access to {@link SearchView#mExpandedInActionView} field.
     *
     * @param mExpandedInActionView A new  value for mExpandedInActionView
     */
    private void storeExpandedInActionView(final boolean mExpandedInActionView) {
        try{ReflectionUtil.access(SearchView.class, this, "mExpandedInActionView", mExpandedInActionView);}
        catch(Exception e) {logFieldAccessError("mExpandedInActionView");}

    }

    /**
     * Clears the query, or collapses the view if the query is already empty.
     */
    final void collapseSearch() {
        // Two-stage close. Non-empty text is cleared and the field keeps focus and keyboard. Only
        // an empty field collapses, and only when iconified by default.
        final Editable text = autoCompleteView.getText();
        if (TextUtils.isEmpty(text)) {
            if (isIconifiedByDefault()) {
                // If the app doesn't override the close behavior
                final android.widget.SearchView.OnCloseListener listener = getOnCloseListener();
                if (listener == null || !listener.onClose()) {
                    // hide the keyboard and remove focus
                    clearFocus();
                    // collapse the search field
                    updateIconifiedState(true);
                }
            }
        } else {
            autoCompleteView.setText("");
            autoCompleteView.requestFocus();
            toggleSoftInput(true);
        }
    }

    /**
     * Expands the view, focuses the query and shows the keyboard.
     */
    final void expandSearch() {
        // The edit frame is made visible before requesting focus, because a view that is GONE
        // cannot take focus.
        updateIconifiedState(false);
        autoCompleteView.requestFocus();
        toggleSoftInput(true);
        if(getOnSearchClickListener() != null)
            getOnSearchClickListener().onClick(this);
    }

    final void restoreSearchState() {
        // Reapplies visibility for the current state and queues an update, and refreshes the
        // drop-down only while the field has focus.
        updateIconifiedState(isIconified());
        postUpdateRunnable();
        if(autoCompleteView.hasFocus())
            resetSuggestionState();
    }

    final void updateDropDownLayout(){
        final View dropDownAnchor = findDropDownAnchor();
        // A width of 1 or less means the anchor has not been laid out yet, so nothing is changed.
        if (dropDownAnchor.getWidth() > 1) {
            int anchorPadding = 0;
            if (getSearchPlate() != null) {
                anchorPadding = getSearchPlate().getPaddingLeft();
            }

            Rect dropDownPadding = new Rect();
            final boolean isLayoutRtl = isRtlLayout();
            int iconOffset;
            if (isIconifiedByDefault()) {
                // Room for the hint icon when iconified by default. At density 2.0 this is 64 + 16
                // = 80.
                final float density = getContext().getResources().getDisplayMetrics().density;
                iconOffset = (int) (32 * density) + (int) (8 * density);

            } else {
                iconOffset = 0;
            }
            autoCompleteView.getDropDownBackground().getPadding(dropDownPadding);
            int offset;
            if (isLayoutRtl) {
                offset = -dropDownPadding.left;
            } else {
                // With anchor padding 10, drop-down padding 4 on each side, an icon offset of 20
                // and an anchor width of 300, this gives an offset of -14 and a width of 300 + 4 +
                // 4 + 20 - 10 = 318. In right-to-left layouts the offset is just -4 and the width
                // is the same.
                offset = anchorPadding - (dropDownPadding.left + iconOffset);
            }
            autoCompleteView.setDropDownHorizontalOffset(offset);
            final int width = dropDownAnchor.getWidth() + dropDownPadding.left + dropDownPadding.right + iconOffset - anchorPadding;
            autoCompleteView.setDropDownWidth(width);
        }
    }

    private View findDropDownAnchor(){
        // Returns null when no view with the anchor id is found.
        return findViewById(autoCompleteView.getDropDownAnchor());
    }

    /**
     * Refreshes the query view's state after it gains focus.
     */
    final void resetSuggestionState() {
        autoCompleteView.refreshAutoCompleteResults();
    }

    /**
     * Create a new SuggestionsAdapter for the current AutoCompleteTextView object {@link android.widget.SuggestionsAdapter}
     * @return - new SuggestionsAdapter instance or null in case of exception.
     */
    private Object createSuggestionsAdapter(){
        // Both values are constructor arguments, so without them no adapter is built.
        if(getSearchableInfo() == null || getOutsideDrawablesCache() == null)
            return null;

        Object result = null;
        // Builds the hidden SuggestionsAdapter class through its (Context, SearchView,
        // SearchableInfo, WeakHashMap) constructor.
        try{result = ReflectionUtil.access("android.widget.SuggestionsAdapter", new Class[]{Context.class, SearchView.class, SearchableInfo.class, WeakHashMap.class}, getContext(), this, getSearchableInfo(), getOutsideDrawablesCache());}
        catch(Exception e){ logConstructorError("android.widget.SuggestionsAdapter");}
        return result;
    }

    private AutoCompleteTextView getQueryTextView(){
        AutoCompleteTextView result = null;
        String fieldName = "";
        try {
            // The framework field was named mQueryTextView below API 22 and mSearchSrcTextView
            // from API 22 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                // fieldName is assigned inside the call so the error log names the field that was
                // tried.
                result = (AutoCompleteTextView) ReflectionUtil.access(SearchView.class, this, fieldName = "mQueryTextView");
            } else {
                result = (AutoCompleteTextView) ReflectionUtil.access(SearchView.class, this, fieldName = "mSearchSrcTextView");
            }
        }
        catch (Exception e) { logFieldAccessError(fieldName); }
        return result;
    }

    /**
     * Getter for reflection access to {@link SearchView#mQueryRefinement} field.
     *
     * @return The value of mQueryRefinement
     */
    public boolean isQueryRefinementEnabled() {
        boolean result = false;
        try{result = (Boolean) ReflectionUtil.access(SearchView.class, this, "mQueryRefinement");}
        catch(Exception e) {logFieldAccessError("mQueryRefinement");}
        return result;
    }

    /**
     * Getter for reflection access to {@link SearchView#mOutsideDrawablesCache} field.
     *
     * @return The value of mOutsideDrawablesCache
     */
    private WeakHashMap getOutsideDrawablesCache() {
        WeakHashMap result = null;
        try{result = (WeakHashMap) ReflectionUtil.access(SearchView.class, this, "mOutsideDrawablesCache");}
        catch(Exception e) {logFieldAccessError("mOutsideDrawablesCache");}
        return result;
    }

    /**
     * Getter for reflection access to {@link SearchView#mSuggestionsAdapter} field.
     *
     * @return The value of mSuggestionsAdapter
     */
    private CursorAdapter getStoredSuggestionsAdapter() {
        CursorAdapter result = null;
        try{result = (CursorAdapter) ReflectionUtil.access(SearchView.class, this, "mSuggestionsAdapter");}
        catch(Exception e) {logFieldAccessError("mSuggestionsAdapter");}
        return result;
    }

    /**
     * Getter for reflection access to {@link SearchView#mClearingFocus} field.
     *
     * @return The value of mClearingFocus
     */
    private boolean isClearingFocus() {
        boolean result = false;
        try{result = (Boolean) ReflectionUtil.access(SearchView.class, this, "mClearingFocus");}
        catch(Exception e) {logFieldAccessError("mClearingFocus");}
        return result;
    }

    /**
     * Getter for reflection access to {@link SearchView#mSearchButton} field.
     *
     * @return The value of mSearchButton
     */
    final View getSearchButton() {
        View result = null;
        try {result = (View) ReflectionUtil.access(SearchView.class, this, "mSearchButton");}
        catch (Exception e){logFieldAccessError("mSearchButton");}
        return result;
    }

    /**
     * Getter for reflection access to {@link SearchView#mSearchEditFrame} field.
     *
     * @return The value of mSearchEditFrame
     */
    private View getSearchEditFrame() {
        View result = null;
        try{result = (View) ReflectionUtil.access(SearchView.class, this, "mSearchEditFrame");}
        catch(Exception e) {logFieldAccessError("mSearchEditFrame");}
        return result;
    }

    /**
     * Getter for reflection access to {@link SearchView#mSearchHintIcon} field.
     *
     * @return The value of mSearchHintIcon
     */
    private ImageView getSearchHintIcon() {
        ImageView result = null;
        try{result = (ImageView) ReflectionUtil.access(SearchView.class, this, "mSearchHintIcon");}
        catch(Exception e) {logFieldAccessError("mSearchHintIcon");}
        return result;
    }

    /**
     * Perfoms access to {@link SearchView#mIconifiedByDefault} field.
     *
     * @return field value
     */
    public boolean isIconifiedByDefault() {
        boolean result = false;
        try{result = (Boolean) ReflectionUtil.access(SearchView.class, this, "mIconifiedByDefault");}
        catch(Exception e){logFieldAccessError("mIconifiedByDefault");}
        return result;
    }

    @Override
    public void clearFocus() {
        // While this flag is set, requestFocus refuses focus, so clearing can't be undone by a
        // focus request made during it. It is reset at the end.
        storeClearingFocus(true);
        toggleSoftInput(false);
        super.clearFocus();
        autoCompleteView.clearFocus();
        storeClearingFocus(false);
    }

    @Override
    public int getImeOptions() {
        if (autoCompleteView != null) {
            return autoCompleteView.getImeOptions();
        } else {
            // Reports 0 while the superclass constructor runs.
            return 0;
        }
    }

    @Override
    public int getInputType() {
        if (null != autoCompleteView) {
            return autoCompleteView.getInputType();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getQuery() {
        return autoCompleteView.getText();
    }

    @Override
    public void onActionViewCollapsed() {
        // Clear the text in the query box when it was hidden
        setQuery("", false);
        clearFocus();
        updateIconifiedState(true);
        // Restores the ime options saved when the view was expanded.
        autoCompleteView.setImeOptions(getCollapsedImeOptions());
        storeExpandedInActionView(false);
    }

    @Override
    public void onActionViewExpanded() {
        // Don't ever iconify if it has been expanded
        if (isExpandedInActionView()) {
            // Returning early keeps a second expand from overwriting the saved ime options with
            // the already modified ones.
            return;
        }
        storeExpandedInActionView(true);
        // The current options are saved before NO_FULLSCREEN is added, so collapsing can restore
        // them.
        storeCollapsedImeOptions(autoCompleteView.getImeOptions());
        autoCompleteView.setImeOptions(getCollapsedImeOptions() | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        autoCompleteView.setText("");
        setIconified(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any queued update before detaching. The cursor release is posted so it runs after
        // the current pass.
        this.removeCallbacks(updateRunnable);
        Runnable releaseCursorRunnable = getReleaseCursorRunnable();
        if(releaseCursorRunnable != null) {
            post(releaseCursorRunnable);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getSearchableInfo() == null) {
            // Without searchable info the key is reported unhandled, and the superclass handler
            // does not run.
            return false;
        }
        final Object keyInfoObj = findActionKeyEntry(getSearchableInfo(), keyCode);
        if (keyInfoObj != null)
            if (getQueryActionMessage(keyInfoObj) != null) {
                launchQuery(keyCode, getQueryActionMessage(keyInfoObj), autoCompleteView.getText().toString());
                return true;
            }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLayoutDirection is only available from API 17.
            autoCompleteView.setLayoutDirection(layoutDirection);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        postUpdateRunnable();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus is refused while clearing focus or when the view is not focusable.
        if(!isClearingFocus() && isFocusable()) {
            if (isIconified()) {
                // While iconified, focus stays with this view. Otherwise it goes to the query
                // field, and the view expands if the field accepts it.
                return super.requestFocus(direction, previouslyFocusedRect);
            } else {
                boolean result = autoCompleteView.requestFocus(direction, previouslyFocusedRect);
                if (result)
                    updateIconifiedState(false);

                return result;
            }
        }
        return false;
    }

    @Override
    public void setIconified(boolean iconify) {
        if (iconify) {
            collapseSearch();
        } else {
            expandSearch();
        }
    }

    @Override
    public void setIconifiedByDefault(boolean iconified) {
        // An unchanged value is a no-op, so visibility and hint are not rebuilt.
        if (isIconifiedByDefault() == iconified)
            return;
        storeIconifiedByDefault(iconified);
        updateIconifiedState(iconified);
        updateQueryHint();
    }

    @Override
    public void setImeOptions(int imeOptions) {
        // Null only while the superclass constructor runs, and the value is then parked.
        if (autoCompleteView != null) {
            autoCompleteView.setImeOptions(imeOptions);
        } else {
            pendingImeOptions = imeOptions;
        }
    }

    @Override
    public void setInputType(int inputType) {
        if (autoCompleteView != null) {
            autoCompleteView.setInputType(inputType);
        } else {
            pendingInputType = inputType;
        }
    }

    @Override
    public void setQuery(CharSequence query, boolean submit) {
        autoCompleteView.setText(query);
        // A null query still goes to the field, but the caret and the stored user query are not
        // updated.
        if (query != null) {
            autoCompleteView.setSelection(autoCompleteView.length());
            storeUserQuery(query);
        }

        // If the query is not empty and submit is requested, submit the query
        if (submit && !TextUtils.isEmpty(query)) {
            submitCurrentQuery();
        }
    }

    @Override
    public void setQueryHint(CharSequence hint) {
        super.setQueryHint(hint);
        // The superclass stores the hint. It is rebuilt here on autoCompleteView because the
        // framework field is no longer displayed.
        updateQueryHint();
    }

    @Override
    public void setSearchableInfo(SearchableInfo searchable) {
        super.setSearchableInfo(searchable);
        if (searchable != null) {
            // Adapter and hint are rebuilt only for non-null info. Voice availability and
            // visibility are refreshed in either case.
            applySearchableInfo();
            updateQueryHint();
        }
        // Cache the voice search capability
        if (WidgetRegistry.getInstance().isEnabled()) {
            WidgetRegistry.getInstance().register(autoCompleteView);
            //In case of enabled WidgetRegistry we don't perform storeVoiceButtonEnabled(isVoiceSearchAvailable()).
        }
        else {
            storeVoiceButtonEnabled(isVoiceSearchAvailable());
        }
        // Runs last so the visibility reflects the voice and submit flags just set.
        updateIconifiedState(isIconified());
    }

    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        storeSubmitButtonEnabled(enabled);
        // The new flag takes effect only once visibility is recomputed.
        updateIconifiedState(isIconified());
    }

    @Override
    public void setSuggestionsAdapter(CursorAdapter adapter) {
        // The adapter is set both in the SearchView field and on the displayed query field, so
        // both paths use the same adapter.
        storeSuggestionsAdapter(adapter);
        autoCompleteView.setAdapter(adapter);
    }

}
