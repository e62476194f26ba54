/*
 * Lists the document's bookmarks from the editor engine and lets the user add a new one by name.
 * On each start, initViews reads the launching intent, wires up the name field and add button, and
 * decides from the editor mode and caret state whether adding is allowed. It then calls
 * updateEmptyState and populateBookmarks before attaching the list adapter. populateBookmarks
 * fills the shared bookmarks list, proposes a free default name and sorts the list. addBookmark
 * checks that list for a name clash, asks the engine to add the bookmark, refreshes the list and
 * closes the activity, while onStop drops the list until the next start rebuilds it.
 */
package com.privenex.document.word;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.common.ListItem;
import com.privenex.common.MultiAdapter;
import com.privenex.common.PopoverType;
import com.privenex.common.TextLimitFilters;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookmarkFragment extends PLFragment
                           implements E.EV_BOOKMARK_EDITOR_MODE,
                           E.EV_EDIT_CURSOR_MODE
{
    
    private final String tag = "BookmarkActivity";

    EvInterface evInterface = null;
    EditText nameEditText = null;
    private TextView infoText = null;
    MultiAdapter adapter = null;
    ImageButton addButton = null;
    int count = 0;
    /**
     * Set by addBookmark: true once a name was handed to the engine, false after a name clash.
     */
    boolean saved = false;
    private TextLimitFilters lengthFilter = null;
    /**
     * Starts true and is cleared in initViews when the engine reports editor mode 0; it controls
     * whether the edit area is shown, and it is passed into every ListItem.
     */
    private boolean editMode = true;
    /**
     * Taken from the intent extra "bookmarkState" (default true); when it is false the name field
     * is not prefilled and initViews skips the path that enables adding.
     */
    private boolean bookmarkState = true;
    protected Intent intent = null;
    private AlertDialog dialog = null;
    /**
     * Raw list of ListItem entries that the adapter is built on; it is created in initViews and
     * set to null in onStop.
     */
    ArrayList bookmarks = null;
    protected DocumentActionBarController actionBar;

    View.OnClickListener clickListener = new BookmarkClickListener(this);

    /**
     * One shared comparator, applied by populateBookmarks after every refill.
     */
    private static final Comparator bookmarkComparator = new BookmarkComparator();
    
    /**
     * Handed to the MultiAdapter in initViews.
     */
    private Handler handler = new BookmarkMessageHandler(this);

    /**
     * Compares titles exactly with compareTo, so the test is case sensitive; an empty list makes
     * every name unique.
     */
    private boolean isNameUnique( String name )
    {
        for( int i = 0; i < bookmarks.size(); i++ ) {
            if( ((ListItem)bookmarks.get(i)).getTitle().compareTo( name ) == 0 )
                return false;
        }
        return true;
    }

    /* Adds the bookmark named in the editor unless a bookmark of that name already exists. */
    static void addBookmark( BookmarkFragment fragment ) {
        // The clash test below ignores case, so an existing "Bookmark01" also blocks "bookmark01".
        String name = fragment.nameEditText.getText().toString();
        DebugLog.trace();

        for( int i = 0; i < fragment.bookmarks.size(); i++ ) {
            if( ((ListItem)fragment.bookmarks.get(i)).getTitle().equalsIgnoreCase( name ) ) {
                // On a clash, an OK-only dialog is shown that cannot be dismissed by touching
                // outside it, and the method returns before the engine is called.
                AlertDialog.Builder builder = new AlertDialogBuilder( fragment.getActivity(), CustomAlertDialog.getDefaultThemeId() );
                builder.setTitle( "" );
                builder.setMessage( StringIds.BOOKMARK_NAME_EXISTS );
                builder.setPositiveButton( StringIds.OK, null );
                builder.show().setCanceledOnTouchOutside( false );
                fragment.saved = false;
                return;
            }
        }

        fragment.saved = true;
        fragment.evInterface.IBookmarkEditor( 0, name );
        // The list is cleared first because populateBookmarks only appends engine entries, so
        // without this step every title would appear twice.
        fragment.bookmarks.clear();
        fragment.populateBookmarks();
        fragment.adapter.notifyDataSetChanged();
        ToastHelper.showFragmentMessage( fragment, StringIds.BOOKMARK_ADDED );
        // A successful add ends the whole screen after the toast.
        fragment.getActivity().finish();
    }
    
    /**
     * Expects an empty list: it appends one ListItem per engine bookmark, then picks the default
     * name for the next bookmark and sorts the list.
     */
    final void populateBookmarks() {
        int i = 0;
        
        Resources resources = this.getResources();
        // Base text for default names; a two-digit suffix is appended to it.
        String defaultCerca = resources.getString(StringIds.S_BOOKMARK);

        int elements = evInterface.IGetBookmarkCount_Editor();
        DebugLog.trace();
        String name = null;

        if( elements > 0 ) {
            for( i = 0; i < elements; i++ ) {
                name = evInterface.IGetBookmarkInfo_Editor( i );
                
                ListItem item = new ListItem(PopoverType.LIST_TYPE_02, name, DrawableIds.BOOKMARK_DELETE, 0, editMode);
                
                bookmarks.add( item );
            }
            
            /* Find the default name for the newly added bookmark. */
            name = new String();
            // Tries suffixes 01 to 99 in order and keeps the first one that is not already a
            // title; with base "Bookmark" and the titles Bookmark01 and Bookmark02, the loop stops
            // at i = 3 and gives Bookmark03.
            for( i = 1; i < 100; i++ ) {
                name = defaultCerca + String.format( "%02d", i );
                if( isNameUnique( name ) == true ) 
                    break;
            }
            // If all 99 names are taken, the loop ends with i at 100 and the bare base text is
            // used.
            if( i >= 100 )
                name = defaultCerca;
        } else {
            // With no bookmarks, suffix 01 is always free.
            name = defaultCerca + String.format( "%02d", 1 );
        }
        
        if( bookmarkState == true ) {
            nameEditText.setText( name );
            // Selects the whole proposed name, so typing replaces it.
            nameEditText.setSelection( 0, name.length() );
        }
        
        // sort bookmarks
        Collections.sort( bookmarks, bookmarkComparator );
    }

    
    TextWatcher textWatcher = new BookmarkTextWatcher( this );
 
    public final void setDialog( AlertDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void setIntent( Intent intent) {
        this.intent = intent;
    }
    

    /**
     * Runs on every onStart; the list, length filter and adapter are rebuilt each time, but the
     * action bar is created only on the first call.
     */
    public final void initViews() {
        Intent intent = getActivity().getIntent();
        this.bookmarkState = intent.getBooleanExtra( "bookmarkState", true );

        if (actionBar == null)
        {
            actionBar = new DocumentActionBarController( getActivity(), ActionBarCommand.BOOKMARK );
            actionBar.show();
        }
        
        bookmarks = new ArrayList();

        /* Editor engine */
        evInterface = EvInterface.getInterface();

        this.nameEditText = (EditText)getView().findViewById(ViewIds.BOOKMARK_NAME_EDITOR);

        this.lengthFilter = new TextLimitFilters(this.getActivity());
        // Limits bookmark names to 40 characters.
        this.lengthFilter.setMaxLength(40);
        this.nameEditText.setFilters(this.lengthFilter.getFilters());

        this.addButton = (ImageButton)getView().findViewById(ViewIds.BOOKMARK_ADD);

        this.addButton.setOnClickListener( this.clickListener );

        int iMode = evInterface.IGetEditorMode_Editor();

        if( iMode == 0 ) {
            editMode = false;
        }
        
        int bCaret = evInterface.IGetCaretInfo_Editor().bCaret;

        // Adding is enabled only when bookmarkState is true and the caret flag is 1, 2 or 3;
        // otherwise, in edit mode, both controls are disabled and a toast is shown.
        if( this.bookmarkState == true &&
            (bCaret == 1 || bCaret == 2 || bCaret == 3) ) {
            this.addButton.setEnabled(true);
            this.nameEditText.setEnabled( true );
            // The watcher is removed before it is added, so repeated starts do not register it
            // twice.
            this.nameEditText.removeTextChangedListener(this.textWatcher);
            this.nameEditText.addTextChangedListener(this.textWatcher);
        } else if( this.editMode == true ) {
            this.addButton.setEnabled(false);
            this.addButton.setFocusable(false);

            this.nameEditText.setEnabled( false );
            this.nameEditText.setFocusable(false);

            ToastHelper.showFragmentMessage(this, StringIds.BOOKMARK_NON_EXISTANCE);
        }

        new StringBuilder("BookClip mbEditMode= ").append(this.editMode);
        DebugLog.trace();

        // updateEmptyState asks the engine for the count directly, so it can run before the list
        // is filled.
        this.updateEmptyState();
        this.populateBookmarks();

        ListView listView = (ListView)getView().findViewById(ViewIds.BOOKMARK_LIST);

        this.adapter = new MultiAdapter( this.getActivity(), bookmarks, handler );

        // The blank header is added only once across restarts, and because it is a header, the
        // positions that ListView reports to the item click listener are shifted by one.
        if (listView.getHeaderViewsCount() == 0)
            listView.addHeaderView(new View (this.getActivity()), null, true);

        listView.setAdapter(this.adapter);
        listView.setDividerHeight(1);
        
        Drawable drawable = getResources().getDrawable( DrawableIds.LIST_SELECTOR_ALL );
        listView.setSelector( drawable );
        
        listView.setOnItemClickListener(new BookmarkItemClickListener(this));

        // The keyboard is forced open only when a name can be typed.
        if( this.editMode == true && this.bookmarkState == true ) {
            this.getActivity().getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodHelper.showSoftInput(nameEditText);
        }

        this.infoText = (TextView)getView().findViewById(ViewIds.BOOKMARK_ALERT);
    }

    /**
     * Shows the edit area only in edit mode, and shows the empty message in place of the list when
     * the engine reports zero bookmarks.
     */
    public final void updateEmptyState() {
        if( this.editMode == false )
            getView().findViewById(ViewIds.BOOKMARK_EDIT_LAYOUT).setVisibility(View.GONE);
        else
            getView().findViewById(ViewIds.BOOKMARK_EDIT_LAYOUT).setVisibility(View.VISIBLE);

        int nSize = evInterface.IGetBookmarkCount_Editor();
        if( nSize == 0 ) {
            getView().findViewById(ViewIds.BOOKMARK_EMPTY).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.BOOKMARK_LIST).setVisibility(View.GONE);
        } else {
            getView().findViewById(ViewIds.BOOKMARK_EMPTY).setVisibility(View.GONE);
            getView().findViewById(ViewIds.BOOKMARK_LIST).setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.BOOKMARK_FRAGMENT, container, false);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // initViews must run after onCreateView, because every lookup goes through getView().
        initViews();
    }
    
    @Override
    public void onStop() {
        // The next onStart creates a fresh list and adapter through initViews.
        if (bookmarks != null) {
            bookmarks.clear();
            bookmarks = null;
        }
        lengthFilter = null;
        super.onStop();
    }
}
