/*
 * Shows a file's properties as labelled rows in a fragment: type, folder, size, last change,
 * permission, author, and page and count statistics. initialize runs the steps in a fixed order.
 * readArguments reads the intent and the file, then the extension maps are built. loadFileInfo
 * derives the icon, label, name and path, and rowViews is created. initViews binds the rows and
 * shows the optional ones, fillRows writes the values, and adjustColumnWidths sizes every
 * collected label to one width. On tablets onStart calls initialize with the activity's intent;
 * elsewhere setIntent must supply the intent before initialize runs. Subclasses replace single
 * steps by overriding the protected methods and reuse the fields those steps fill.
 */
package com.privenex.component;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.file.FileInfo;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.FileIconRes;
import com.privenex.polarisoffice.entbiz.drawable.FileLabelRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class FileInfoViewFragment extends PLFragment implements ActionBarListener {

    // Views
    private ImageView iconView;
    private TextView nameView;
    private FileInfoRow nameRow;
    private FileInfoRow pathRow;
    protected FileInfoRow sizeRow;
    protected FileInfoRow modifiedRow;
    private FileInfoRow pageRow;
    protected FileInfoRow titleRow;
    protected FileInfoRow authorRow;
    private FileInfoRow wordRow;
    protected FileInfoRow charNoSpaceRow;
    protected FileInfoRow charSpaceRow;
    protected FileInfoRow shortRow;
    protected FileInfoRow lineRow;
    protected FileInfoRow selectWordRow;
    protected FileInfoRow permissionRow;
    /**
     * Label TextViews that adjustColumnWidths sizes to one width. initialize creates the list just
     * before initViews, so nothing may add to it earlier.
     */
    protected ArrayList rowViews;

    protected String fileName;
    protected String parentPath;
    private long modifiedTime;
    private long fileSize;
    protected String author;
    protected String title;
    /**
     * Raw maps from a lowercase extension to a label or icon resource id; values are cast back to
     * Integer on lookup.
     */
    private HashMap extLabelMap;
    private HashMap extIconMap;
    /**
     * Both ids stay 0 when fileInfo is null. fillRows then leaves the icon untouched and shows the
     * missing value in the type row.
     */
    private int iconResId;
    private int labelResId;
    protected int pageCount;
    protected int wordCount;

    /**
     * Replaced on tablets in initViews with the type derived from docType, which selects the
     * action bar setup.
     */
    protected DocType controlType = DocType.eCOMMON;
    /**
     * Read from key_current_file_doc_type, or -1 when the extra is absent. Types 1, 6 and 7 show
     * page and count rows, 3 shows the page row as slides, and 5 marks a PDF. The value stays 0
     * when no file extra is given.
     */
    protected int docType;
    /**
     * A no-break space appended to most row values.
     */
    protected final String nbsp = "\u00a0";
    protected FileInfo fileInfo;
    protected ActionBarManager actionBar;

    /**
     * Uses a 12-hour clock with an AM/PM marker; the SimpleDateFormat built from it uses the
     * default locale.
     */
    private final String dateFormatPattern = "yyyy.MM.dd hh:mm a";
    /**
     * Both flags are set only in readArguments. initViews and fillRows read them to show and fill
     * the page and count rows.
     */
    private boolean showPageRow;
    private boolean showCountRows;
    protected int charNoSpaceCount;
    protected int charSpaceCount;
    protected int shortCount;
    protected int lineCount;
    protected int selectWordCount;

    protected boolean isPdf = false;
    protected String filePath;
    /**
     * Positive only when the file cannot be written; fillRows shows the permission row only then.
     */
    protected int readOnlyResId;
    private SimpleDateFormat dateFormat = 
        new SimpleDateFormat( dateFormatPattern );
    /**
     * The intent used on devices other than tablets; it is null until setIntent is called.
     */
    protected Intent pendingIntent = null;

    /**
     * Gives every label in rowViews the same width: the widest label clamped between 78.5dp and
     * half the screen width. For example, with a 1080px screen at density 2 the bounds are 157px
     * and 540px. A widest label of 120px gives 157px, 300px stays 300px, and 700px is capped at
     * 540px. Each label then gets 15dp (30px) more; the values take the rest of each row.
     */
    private void adjustColumnWidths() {
        final Configuration config = getResources().getConfiguration();

        int maxWidth = DisplayUtil.getScreenWidth(getActivity());
        final int maxSafeMaxWidth = maxWidth / 2;
        final int maxSafeMinWidth = DisplayUtil.getScreenHeight(getActivity()) / 2;
        final int minWidth = DisplayUtil.dpToPx( getActivity(), 78.5F );

        int widestWidth = 0;

        for ( final Object item : rowViews ) {
            final TextView view = ( TextView ) item;
            // measure(0, 0) measures with an unspecified spec. The width actually compared is the
            // paint's width for the label text.
            view.measure( 0, 0 );
            final String text = view.getText().toString();
            final int width = ( int ) view.getPaint().measureText( text );

            if ( width > widestWidth ) {
                widestWidth = width;
            }
        }

        // Wider rows are capped at half the screen width
        int columnWidth = maxSafeMaxWidth;

        if ( widestWidth <= maxSafeMaxWidth ) {
            if ( widestWidth < minWidth ) {
                columnWidth = minWidth;
            } else {
                columnWidth = widestWidth;
            }
        }

        // A second clamp against half the screen height: when the widest label is at or under that
        // value, the column is raised to minWidth if it is still smaller.
        if ( widestWidth <= maxSafeMinWidth ) {
            if ( columnWidth < minWidth ) {
                columnWidth = minWidth;
            }
        }

        // Adds 15dp to the clamped width; every label gets this same total.
        int totalWidth = columnWidth + DisplayUtil.dpToPx( getActivity(), 15F );

        DisplayUtil.dpToPx( getActivity(), 15F );

        for ( final Object item : rowViews ) {
            final TextView rowView = ( TextView ) item;

            rowView.setWidth( totalWidth );
        }
    }

    /**
     * Must be called before initialize on devices other than tablets, since readArguments reads
     * this intent there.
     */
    public final void setIntent( Intent intent ) {
        pendingIntent = intent;
    }

    protected void loadFile( final String filePath ) {

        // filePath is stored even when the file is absent. In that case fileInfo keeps its
        // previous value, null at first, and fillRows reports the file as missing.
        this.filePath = filePath;

        final SecureFileTree f = new SecureFileTree( filePath );

        FileInfo fileinfo;

        if ( f.exists() ) {
            fileinfo = new FileInfo();
            fileinfo.isFolder = f.isDirectory();
            fileinfo.viewMode = 1;
            fileinfo.directory = f.getParent();
            fileinfo.setName( f.getName() );
            fileinfo.size = f.length();
            fileinfo.modifiedTime = f.lastModified();

            fileInfo = fileinfo;
        }
    }

    public void readArguments() {

        Intent intent;
        if ( DisplayUtil.isTablet( getActivity() ) ) {
            intent = getActivity().getIntent();
        }
        else {
            intent = pendingIntent;
        }
        // With no key_current_file extra no file is loaded, and the doc type and counts keep their
        // defaults, so no optional rows show.
        String filePath = intent.getStringExtra( "key_current_file" );

        if ( filePath != null ) {
            loadFile( filePath );
            docType         = intent.getIntExtra( "key_current_file_doc_type",            -1 );
            pageCount       = intent.getIntExtra( "key_current_file_doc_page",             0 );
            wordCount       = intent.getIntExtra( "key_current_file_doc_words",            0 );
            charNoSpaceCount= intent.getIntExtra( "key_current_file_doc_char_no_space",    0 );
            charSpaceCount  = intent.getIntExtra( "key_current_file_doc_char_space",       0 );
            shortCount      = intent.getIntExtra( "key_current_file_doc_short",            0 );
            lineCount       = intent.getIntExtra( "key_current_file_doc_line",             0 );
            selectWordCount = intent.getIntExtra( "key_current_file_doc_select_word",      0 );

            // Only the flags change here. Type 3 gets a page row without the count rows, and type
            // 5 adds no rows but changes how the author is read.
            switch ( docType ) {
            case 1:
            case 6:
            case 7:
                showCountRows = true;
                showPageRow = true;
                break;
            case 3:
                showPageRow = true;
                break;
            case 5:
                isPdf = true;
                break;
            default:
                break;
            }
        }
    }

    protected void initViews() {

        // getView is non-null only after onCreateView. On tablets, initialize runs from onStart,
        // which comes after that.
        final View view = getView();

        iconView = ( ImageView ) view.findViewById( ViewIds.fileInfoIcon );
        nameView = ( TextView ) view.findViewById( ViewIds.fileInfoName );
        nameRow = new FileInfoRow( this, ViewIds.fileInfoType, StringIds.fileInfoTypeLabel );
        pathRow = new FileInfoRow( this, ViewIds.fileInfoPath, StringIds.fileInfoPathLabel );
        sizeRow = new FileInfoRow( this, ViewIds.fileInfoSize, StringIds.fileInfoSizeLabel );
        modifiedRow = new FileInfoRow( this, ViewIds.fileInfoModified, StringIds.fileInfoModifiedLabel );
        // Type 3 labels the page row as slides. docType must already be read, which readArguments
        // does first.
        if( 3 == docType ){
            pageRow= new FileInfoRow( this, ViewIds.fileInfoPage, StringIds.fileInfoSlidesLabel );
        }else{
            pageRow = new FileInfoRow( this, ViewIds.fileInfoPage, StringIds.fileInfoPagesLabel );
        }
        titleRow = new FileInfoRow( this, ViewIds.fileInfoTitle, StringIds.fileInfoTitleLabel );
        authorRow = new FileInfoRow( this, ViewIds.fileInfoAuthor, StringIds.fileInfoAuthorLabel );

        wordRow = new FileInfoRow( this, ViewIds.fileInfoWords, StringIds.fileInfoWordsLabel );
        charNoSpaceRow = new FileInfoRow( this, ViewIds.fileInfoCharNoSpace, StringIds.fileInfoCharNoSpaceLabel );
        charSpaceRow = new FileInfoRow( this, ViewIds.fileInfoCharSpace, StringIds.fileInfoCharSpaceLabel );
        shortRow = new FileInfoRow( this, ViewIds.fileInfoShort, StringIds.fileInfoShortLabel );
        lineRow = new FileInfoRow( this, ViewIds.fileInfoLine, StringIds.fileInfoLineLabel );
        selectWordRow = new FileInfoRow( this, ViewIds.fileInfoSelectWord, StringIds.fileInfoSelectWordLabel );
        permissionRow = new FileInfoRow( this, ViewIds.fileInfoPermission, StringIds.fileInfoPermissionLabel );

        // The four fixed rows always join rowViews; optional rows join only when they are made
        // visible.
        rowViews.add( nameRow.getLabelView() );
        rowViews.add( pathRow.getLabelView() );
        rowViews.add( modifiedRow.getLabelView() );
        rowViews.add( sizeRow.getLabelView() );

        if ( showPageRow ) {
            pageRow.setVisibility( View.VISIBLE );
            rowViews.add( pageRow.getLabelView() );
        }

        if ( showCountRows ) {
            wordRow.setVisibility( View.VISIBLE );
            rowViews.add( wordRow.getLabelView() );

            charNoSpaceRow.setVisibility( View.VISIBLE );
            charSpaceRow.setVisibility( View.VISIBLE );
            shortRow.setVisibility( View.VISIBLE );
            lineRow.setVisibility( View.VISIBLE );
            selectWordRow.setVisibility( View.VISIBLE );

            rowViews.add( charNoSpaceRow.getLabelView() );
            rowViews.add( charSpaceRow.getLabelView() );
            rowViews.add( shortRow.getLabelView() );
            rowViews.add( lineRow.getLabelView() );
            rowViews.add( selectWordRow.getLabelView() );
        }

        // The action bar exists only on tablets, matching onActionBarEvent, which acts only there.
        if ( DisplayUtil.isTablet( getActivity() ) ) {
            controlType = DocTypeResources.getTypeFromCode( docType );
            actionBar = new ActionBarManager( getActivity(), this, ActionBarCommand.FILE_INFO, controlType );
            actionBar.onPause();
        }
    }

    protected void loadFileInfo() {

        final FileInfo fileInfo = this.fileInfo;

        if ( fileInfo != null ) {
            final String ext = fileInfo.extension;

            if ( ext != null && ext.length() != 0 ) {
                // Lookups lowercase the extension, so "DOCX" finds "docx"; unknown or empty
                // extensions get OTHER. tif, tiff, wmf, emf and wbmp have labels but no icons, so
                // they show the image label with the OTHER icon.
                if ( extIconMap.containsKey( ext.toLowerCase() ) ) {
                    iconResId = ( Integer ) extIconMap.get( ext.toLowerCase( ) );
                } else {
                    iconResId = FileIconRes.OTHER;
                }
            } else {
                iconResId = FileIconRes.OTHER;
            }

            final String ext2 = fileInfo.extension;

            if ( ext2 != null && ext2.length() != 0 ) {
                if ( extLabelMap.containsKey( ext2.toLowerCase() ) ) {
                    labelResId = ( Integer ) extLabelMap.get( ext2.toLowerCase() );
                } else {
                    labelResId = FileLabelRes.OTHER;
                }
            } else {
                labelResId = FileLabelRes.OTHER;
            }

            this.fileSize = fileInfo.size;
            this.modifiedTime = fileInfo.modifiedTime;
            this.fileName = fileInfo.getFileName();
            this.parentPath = fileInfo.getNormalizedPath();

            final SecureFileTree file = new SecureFileTree( fileInfo.getFullPath() );

            // readOnlyResId is only ever set here, never cleared, so it keeps its value across
            // repeated initialize runs.
            if ( !file.canWrite() ) {
                readOnlyResId = StringIds.fileInfoReadOnly;
            }

            // For PDFs the author is taken from the engine instead of the FileInfo.
            if ( this.isPdf ) {
                this.author = EvInterface.getInterface().IGetPDFAuthor();
            }
        }
    }

    protected void fillRows() {
        boolean fileExist = false;

        // A file counts as present only when a path was stored and that path exists now. Otherwise
        // every value row below shows the missing-value text.
        if ( this.filePath == null ) {
            fileExist = false;
        } else {
            final SecureFileTree file = new SecureFileTree( filePath );

            if ( !file.exists() ) {
                fileExist = false;
            } else {
                fileExist = true;
            }
        }

        // When the file is missing, the icon is cleared with resource 0 even though an icon id was
        // found.
        if ( iconResId > 0 ) {
            if ( fileExist == false ) {
                iconView.setImageResource( 0 );
            } else {
                iconView.setImageResource( iconResId );
            }
        }

        if ( fileName != null ) {
            if ( fileExist == false ) {
                nameView.setText( StringIds.fileInfoMissingValue );
            } else {
                nameView.setText( fileName + nbsp );
            }

            nameView.setSelected( true );
        }

        // labelResId is 0 only when loadFileInfo never ran on a FileInfo; that case and a missing
        // file both show the missing value.
        if ( labelResId > 0 ) {
            String labelStr = getResources().getString( labelResId );

            if ( fileExist != false ) {
                nameRow.setValue( labelStr );
            } else {
                nameRow.setValueRes( StringIds.fileInfoMissingValue );
            }
        } else {
            nameRow.setValueRes( StringIds.fileInfoMissingValue );
        }

        // A null or empty parent path displays as "/".
        if ( parentPath == null || parentPath.length() == 0 ) {
            parentPath = "/";
        }

        if ( fileExist == false ) {
            pathRow.setValueRes( StringIds.fileInfoMissingValue );
        } else {
            pathRow.setValue( parentPath + nbsp );
        }

        // The size row goes through updateSizeRow so subclasses can replace only this row.
        updateSizeRow();

        if ( fileExist == false ) {
            modifiedRow.setValueRes( StringIds.fileInfoMissingValue );
        } else {
            // modifiedTime is in milliseconds since the epoch, as set from FileInfo.modifiedTime.
            modifiedRow.setValue( dateFormat.format( modifiedTime ) + nbsp );
        }

        // The permission row shows only for read-only files, and only then does its label join
        // rowViews.
        if ( readOnlyResId > 0 ) {
            permissionRow.setVisibility( View.VISIBLE );
            if ( fileExist == false ) {
                permissionRow.setValueRes( StringIds.fileInfoMissingValue );
            } else {
                permissionRow.setValue( getString( readOnlyResId ) + nbsp );
            }
            rowViews.add( permissionRow.getLabelView() );

        } else {
            permissionRow.setVisibility( View.GONE );
        }

        // The author row shows only for a non-empty author; a missing file still shows the row,
        // with the missing value.
        if ( this.author != null && this.author.length() != 0 ) {
            authorRow.setVisibility( View.VISIBLE );
            if ( fileExist == false ) {
                authorRow.setValueRes( StringIds.fileInfoMissingValue );
            } else {
                authorRow.setValue( this.author + nbsp );
            }

            rowViews.add( authorRow.getLabelView() );
        }

        if ( showPageRow ) {
            if ( fileExist == false) {
                pageRow.setValueRes( StringIds.fileInfoMissingValue );
            } else {
                pageRow.setValue( Integer.toString( pageCount ) + nbsp );
            }
        }

        // The count rows share the word row's visibility rule: all of them are filled, or all get
        // the missing value.
        if ( showCountRows ) {
            if ( fileExist == false ) {
                wordRow.setValueRes( StringIds.fileInfoMissingValue );
                charNoSpaceRow.setValueRes( StringIds.fileInfoMissingValue );
                charSpaceRow.setValueRes( StringIds.fileInfoMissingValue );
                shortRow.setValueRes( StringIds.fileInfoMissingValue );
                lineRow.setValueRes( StringIds.fileInfoMissingValue );
                selectWordRow.setValueRes( StringIds.fileInfoMissingValue );
            } else {
                wordRow.setValue( Integer.toString( wordCount ) + nbsp );
                charNoSpaceRow.setValue( Integer.toString( charNoSpaceCount ) + nbsp );
                charSpaceRow.setValue( Integer.toString( charSpaceCount ) + nbsp );
                shortRow.setValue( Integer.toString( shortCount ) + nbsp );
                lineRow.setValue( Integer.toString( lineCount ) + nbsp );
                selectWordRow.setValue( Integer.toString( selectWordCount ) + nbsp );
            }
        }
    }

    protected void updateSizeRow() {
        // Existence is checked again at filePath here instead of reusing fillRows' result.
        // formatFileSize turns the byte count into display text.
        final SecureFileTree file = new SecureFileTree( filePath );

        boolean fileExist = false;

        if ( !file.exists() ) {
            fileExist = false;
        } else {
            fileExist = true;
        }

        if ( fileExist == false ) {
            sizeRow.setValueRes( StringIds.fileInfoMissingValue );
        } else {
            final String displaySize = FileNameUtil.formatFileSize( fileSize );

            sizeRow.setValue( displaySize );
        }
    }

    public final void initialize() {
        // Must run first, because it loads fileInfo, docType and the row flags that every later
        // step reads.
        readArguments();

        extIconMap = new HashMap<String, Integer>();
        extLabelMap = new HashMap<String, Integer>();

        extLabelMap.put( "doc", FileLabelRes.DOC );
        extIconMap.put( "doc", FileIconRes.DOC );

        extLabelMap.put( "docx", FileLabelRes.DOCX );
        extIconMap.put( "docx", FileIconRes.DOCX );

        extLabelMap.put( "dot", FileLabelRes.DOT );
        extIconMap.put( "dot", FileIconRes.DOT );

        extLabelMap.put( "dotx", FileLabelRes.DOTX );
        extIconMap.put( "dotx", FileIconRes.DOTX );

        extLabelMap.put( "xls", FileLabelRes.XLS );
        extIconMap.put( "xls", FileIconRes.XLS );

        extLabelMap.put( "xlsx", FileLabelRes.XLSX );
        extIconMap.put( "xlsx", FileIconRes.XLSX );

        extLabelMap.put( "xlt", FileLabelRes.XLT );
        extIconMap.put( "xlt", FileIconRes.XLT );

        extLabelMap.put( "xltx", FileLabelRes.XLTX );
        extIconMap.put( "xltx", FileIconRes.XLTX );

        extLabelMap.put( "ppt", FileLabelRes.PPT );
        extIconMap.put( "ppt", FileIconRes.PPT );

        extLabelMap.put( "pptx", FileLabelRes.PPTX );
        extIconMap.put( "pptx", FileIconRes.PPTX );

        extLabelMap.put( "pot", FileLabelRes.POT );
        extIconMap.put( "pot", FileIconRes.POT );

        extLabelMap.put( "potx", FileLabelRes.POTX );
        extIconMap.put( "potx", FileIconRes.POTX );

        extLabelMap.put( "pps", FileLabelRes.PPS );
        extIconMap.put( "pps", FileIconRes.PPS );

        extLabelMap.put( "ppsx", FileLabelRes.PPSX );
        extIconMap.put( "ppsx", FileIconRes.PPSX );

        extLabelMap.put( "txt", FileLabelRes.TXT );
        extIconMap.put( "txt", FileIconRes.TXT );

        extLabelMap.put( "asc", FileLabelRes.ASC );
        extIconMap.put( "asc", FileIconRes.ASC );

        extLabelMap.put( "hwp", FileLabelRes.HWP );
        extIconMap.put( "hwp", FileIconRes.HWP );

        extLabelMap.put( "pdf", FileLabelRes.PDF );
        extIconMap.put( "pdf", FileIconRes.PDF );

        extLabelMap.put( "csv", FileLabelRes.CSV );
        extIconMap.put( "csv", FileIconRes.CSV );

        extLabelMap.put( "rtf", FileLabelRes.RTF );
        extIconMap.put( "rtf", FileIconRes.RTF );

        extLabelMap.put( "jpg", FileLabelRes.IMAGE );
        extIconMap.put( "jpg", FileIconRes.IMAGE );

        extLabelMap.put( "jpeg", FileLabelRes.IMAGE );
        extIconMap.put( "jpeg", FileIconRes.IMAGE );

        extLabelMap.put( "bmp", FileLabelRes.IMAGE );
        extIconMap.put( "bmp", FileIconRes.IMAGE );

        extLabelMap.put( "png", FileLabelRes.IMAGE );
        extIconMap.put( "png", FileIconRes.IMAGE );

        extLabelMap.put( "tif", FileLabelRes.IMAGE );

        extLabelMap.put( "tiff", FileLabelRes.IMAGE );

        extLabelMap.put( "wmf", FileLabelRes.IMAGE );

        extLabelMap.put( "emf", FileLabelRes.IMAGE );

        extLabelMap.put( "wbmp", FileLabelRes.IMAGE );

        extLabelMap.put( "odt", FileLabelRes.ODT );
        extIconMap.put( "odt", FileIconRes.ODT );

        extLabelMap.put( "xlsm", FileLabelRes.XLSM );
        extIconMap.put( "xlsm", FileIconRes.XLSM );

        extLabelMap.put( "pptm", FileLabelRes.PPTM );
        extIconMap.put( "pptm", FileIconRes.PPTM );

        extLabelMap.put( "docm", FileLabelRes.DOCM );
        extIconMap.put( "docm", FileIconRes.DOCM );

        loadFileInfo();

        // A fresh list each run. initViews and fillRows add labels to it, and adjustColumnWidths
        // then measures them all.
        rowViews = new ArrayList();

        initViews();

        fillRows();

        adjustColumnWidths();
    }

    @Override
    public void onActionBarEvent( int nEventType ) {
        // Any action bar event closes the activity, and only on tablets, where the action bar was
        // created.
        if( DisplayUtil.isTablet(getActivity()) ) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate( LayoutIds.fileInfoFragment, container, false );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only tablets initialize here, with the activity's intent. Elsewhere initialize has to be
        // called after setIntent.
        if ( DisplayUtil.isTablet( getActivity() ) ) {
            initialize();
        }

        if( PlatformUtil.isLayoutUpdateRequired() ) {
        	DisplayUtil.updateLayout( getActivity() );
        }
    }

    @Override
    public void onStop() {
        System.gc();
        super.onStop();

    }
}
