/*
 * Extends the file-information view with author, title and last-modifier rows, taken from the
 * thumbnail cache's document summary and the engine's summary data. readArguments decides create
 * mode from the INTCMD extra before the base class loads the file. In create mode the overridden
 * loadFile builds a placeholder FileInfo holding only a name. Create mode then blanks the name,
 * path, size and modified values and keeps the permission row hidden. The base class's initialize
 * sets the order of steps: readArguments, loadFileInfo, initViews, fillRows, then column sizing.
 * Because sizing comes last, the labels that fillRows adds here are measured too.
 */
package com.privenex.component;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.privenex.base.file.FileInfo;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.thumbnail.DocumentInfo;
import com.privenex.thumbnail.ThumbnailCache;
import com.privenex.util.DisplayUtil;

public class FileInfoEditFragment extends FileInfoViewFragment {

    /**
     * Summary taken from the thumbnail cache. It stays null when summaries are disabled, when
     * fileInfo is null or when the lookup returns null; author and title then keep their earlier
     * values.
     */
    private DocumentInfo summaryInfo;
    /**
     * Comes from key_storage_type and defaults to 1. Value 1 selects the file-based summary
     * lookup; any other value looks the document up by path and remote path and hides the
     * permission row.
     */
    private int storageType;
    /**
     * Set in readArguments when INTCMD is 1, 2 or 3.
     */
    private boolean isCreateMode;
    private FileInfoRow modifiedByRow;
    /**
     * True when the extension, lowercased, is txt. It suppresses the title and modified-by rows
     * and this class's author row.
     */
    private boolean isTxt;

    private String modifiedBy;

    @Override
    protected final void loadFile( final String filePath ) {

        if ( !isCreateMode ) {
            super.loadFile( filePath );

        } else {
            // The name is the text after the last slash. With no slash, lastIndexOf gives -1 and
            // the whole path is kept; for example "a/b.doc" gives "b.doc". this.filePath is not
            // assigned here, so the base fillRows treats the file as absent.
            final String fileName = filePath.substring( filePath.lastIndexOf( "/" ) + 1, filePath.length() );
            final FileInfo fileInfo = new FileInfo();

            fileInfo.isFolder = false;
            fileInfo.viewMode = 1;
            fileInfo.setName( fileName );

            fileInfo.remotePath = "";

            this.fileInfo = fileInfo;
            // Placeholder author, so a new document shows an author row unless summary data
            // replaces it.
            this.author = "User";
        }
    }

    @Override
    public final void readArguments() {

        Intent intent;
        // Tablets read the hosting activity's intent. Elsewhere setIntent must have supplied
        // pendingIntent first, or getIntExtra throws a NullPointerException.
        if ( DisplayUtil.isTablet( getActivity() ) ) {
            intent = getActivity().getIntent();
        }
        else {
            intent = pendingIntent;
        }
        int intcmd = intent.getIntExtra( "INTCMD", 0 );

        if ((intcmd == 2) ||
            (intcmd == 1) ||
            (intcmd == 3)) {

            isCreateMode = true;
        }

        storageType = intent.getIntExtra( "key_storage_type", 1 );

        // Must follow the isCreateMode assignment, because the base readArguments calls the
        // overridden loadFile, which branches on that flag.
        super.readArguments();

        // fileInfo is null when no key_current_file extra was given or the file did not exist
        // outside create mode; isTxt then stays false.
        if ( fileInfo != null && fileInfo.extension != null && fileInfo.extension.toLowerCase().equals( "txt" ) ) {
            isTxt = true;
        }
    }

    @Override
    protected final void initViews() {

        super.initViews();

        // In create mode loadFileInfo also zeroes readOnlyResId, so the base fillRows does not
        // make this row visible again.
        if ( isCreateMode ) {
            permissionRow.setVisibility( View.GONE );
        }

        if ( storageType != 1 ) {
            permissionRow.setVisibility( View.GONE );
        }

        // Only this subclass has a modified-by row. Its label joins rowViews in fillRows, and only
        // when the row is shown.
        modifiedByRow = new FileInfoRow( this, ViewIds.fileInfoModifiedBy, StringIds.fileInfoModifiedByLabel );

        if ( storageType != 1 ) {
            permissionRow.setVisibility( View.GONE );
        }

        if ( isCreateMode ) {
            permissionRow.setVisibility( View.GONE );
        }
    }

    @Override
    protected final void loadFileInfo() {

        super.loadFileInfo();

        // Replaces what super.loadFileInfo derived from the placeholder. A zero readOnlyResId
        // keeps the permission row hidden in the base fillRows.
        if ( isCreateMode ) {
            fileName = getString( StringIds.fileInfoEmptyValue );
            parentPath = getString( StringIds.fileInfoEmptyValue );
            readOnlyResId = 0;
        }

        // Summary fields load only when the MDM vendor policy enables document summaries.
        if ( MdmVendorPolicy.isDocumentSummaryEnabled() ) {
            // Local storage (type 1) looks the summary up by the file itself; other storage types
            // look it up by full path plus remote path.
            if ( storageType == 1 ) {

                if ( fileInfo != null ) {

                    final SecureFileTree filePath = new SecureFileTree( fileInfo.getFullPath() );

                    ThumbnailCache.getInstance( this.getActivity().getApplicationContext() );
                    this.getActivity().getApplicationContext();

                    summaryInfo = ThumbnailCache.getDocumentInfo( filePath );
                }
            } else if ( fileInfo != null ) {

                ThumbnailCache.getInstance( this.getActivity().getApplicationContext() );
                this.getActivity().getApplicationContext();

                final String path = fileInfo.getFullPath();
                final int sortType = fileInfo.sortType;

                summaryInfo = ThumbnailCache.getDocumentInfoByPath( path, fileInfo.remotePath );
            }

            if ( summaryInfo != null ) {

                // The engine summary is read whenever a cache entry exists. A non-empty engine
                // author wins over the cached author. An empty cached author leaves the current
                // value, such as the create-mode placeholder.
                final EV.SUMMARY_DATA summaryData = EvInterface.getInterface().IGetSummaryData();

                if ( !TextUtils.isEmpty( summaryData.szAuthor ) ) {
                    this.author = summaryData.szAuthor;
                } else {
                    if ( summaryInfo.author != null && summaryInfo.author.length() != 0 ) {
                        this.author = summaryInfo.author;
                    }
                }

                // The title comes only from the cache entry; an empty one leaves title unchanged.
                if ( summaryInfo.title != null && summaryInfo.title.length() != 0 ) {
                    this.title = summaryInfo.title;
                }

                if ( !TextUtils.isEmpty( summaryData.szAuthor ) ) {
                    this.modifiedBy = summaryData.szModifiedBy;
                } else {
                    if ( summaryInfo.modifiedBy != null && summaryInfo.modifiedBy.length() != 0 ) {
                        this.modifiedBy = summaryInfo.modifiedBy;
                    }
                }

                // The same intent readArguments() read: the activity's on tablets, the dialog's
                // elsewhere. The doc type read again here replaces the value set there.
                final Intent intent = DisplayUtil.isTablet( getActivity() ) ? getActivity().getIntent() : pendingIntent;
                docType = intent.getIntExtra( "key_current_file_doc_type", -1 );

                // Types 1, 2, 3 and 6 take their counts from the intent, falling back to the
                // cached page and word counts only when those extras are absent. For example, with
                // no page extra and a cached pageCount of 12, pageCount becomes 12. Other types
                // take both counts from the cache and keep the other counts from readArguments.
                switch ( docType ) {
                case 1:
                case 2:
                case 3:
                case 6:
                    pageCount       = intent.getIntExtra ( "key_current_file_doc_page",            summaryInfo.pageCount );
                    wordCount       = intent.getIntExtra ( "key_current_file_doc_words",           summaryInfo.wordCount );
                    charNoSpaceCount= intent.getIntExtra ( "key_current_file_doc_char_no_space",   0 );
                    charSpaceCount  = intent.getIntExtra ( "key_current_file_doc_char_space",      0 );
                    shortCount      = intent.getIntExtra ( "key_current_file_doc_short",           0 );
                    lineCount       = intent.getIntExtra ( "key_current_file_doc_line",            0 );
                    selectWordCount = intent.getIntExtra ( "key_current_file_doc_select_word",     0 );
                    break;
                default:
                    pageCount       = summaryInfo.pageCount;
                    wordCount       = summaryInfo.wordCount;
                    break;
                }
            }
        }
    }

    @Override
    protected final void fillRows() {
        super.fillRows();

        if ( isCreateMode ) {
            // The base fillRows wrote the missing value because create mode stores no file path;
            // the empty value replaces it.
            modifiedRow.setValue( getString( StringIds.fileInfoEmptyValue ) + nbsp );
        }

        // Text files get no author row from this class. The base fillRows has already handled the
        // row for any non-empty author.
        if ( author != null && author.length() != 0 && !isTxt ) {
            authorRow.setVisibility( View.VISIBLE );
            authorRow.setValue( this.author + nbsp );
            rowViews.add( authorRow.getLabelView() );
        }

        if ( !isTxt ) {
            titleRow.setVisibility( View.VISIBLE );
            // With no title the row shows the missing-value text instead of being hidden.
            if ( title != null && title.length() != 0 ) {
                titleRow.setValue( title + nbsp );
            } else {
                titleRow.setValue( getString( StringIds.fileInfoMissingValue ) + nbsp );
            }
            rowViews.add( titleRow.getLabelView() );
        }

        // PDF and text files get no modified-by row. Otherwise an unknown modifier shows the
        // empty-value text.
        if ( !isPdf && !isTxt ) {
            modifiedByRow.setVisibility( View.VISIBLE );

            if ( modifiedBy != null && modifiedBy.length() != 0 ) {
                modifiedByRow.setValue( this.modifiedBy + nbsp );
            } else {
                modifiedByRow.setValue( getString( StringIds.fileInfoEmptyValue ) + nbsp );
            }
            rowViews.add( modifiedByRow.getLabelView() );
        }
    }

    @Override
    protected final void updateSizeRow() {

        // Create mode has no stored path to check, so the base version would report the size as
        // missing; the empty value is shown instead.
        if ( !isCreateMode ) {
            super.updateSizeRow();
        } else {
            sizeRow.setValue( getString( StringIds.fileInfoEmptyValue ) + nbsp );
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume follows onStart, which on tablets runs initialize and its fillRows again, so
        // the empty modified value is written once more here.
        if ( isCreateMode ) {
            modifiedRow.setValue( getString( StringIds.fileInfoEmptyValue ) + nbsp );
        }
    }
}
