/*
 * Shows a home screen of recently opened documents as a paged grid, adds up to three sample
 * templates when the list has room, and launches the office viewer for a chosen entry. setupLayout
 * inflates the portrait or landscape layout, finds the views, and may shrink the grid's row or
 * column count to fit the screen. refreshRecentList then reloads recentFiles, clamps currentPage
 * and installs a fresh pager adapter. createRecentPage fills one page's grid from a slice of
 * recentFiles, and getItemIndex maps a grid position back to a list index, so both must use the
 * same page size and currentPage. The toolbar menu, the more menu and the item popup all share the
 * single popupWindow field, which dismissPopup closes and clears.
 */
package com.privenex.filemanager.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.base.BaseActivity;
import com.privenex.base.DebugLog;
import com.privenex.base.file.FileInfo;
import com.privenex.base.file.ListItem;
import com.privenex.common.FeedbackLauncher;
import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.config.PlatformUtil;
import com.privenex.filemanager.database.favorite.FavoriteCache;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.filemanager.dialog.FileActionBarAdapter;
import com.privenex.filemanager.recovery.OfficeRecoveryActivity;
import com.privenex.office.license.LicenseCheckActivity;
import com.privenex.office.license.LicenseManager;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.service.PreProcessService;
import com.privenex.thumbnail.ThumbnailCache;
import com.privenex.util.ClassLoaderHelper;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Home activity. Most of its fields are package-visible or reached through static helpers that
 * take the activity, so the listener and pager helper classes can read and change this state.
 */
public class OfficeHomeActivity extends BaseActivity
{
    //Log에 사용
    private String logTag = "OfficeHomeActivity";

    public final int startIndex = 0;

    /**
     * Grid size used in portrait on phones and on device type 3. setupLayout lowers portraitRows
     * to 2 when three rows do not fit the screen height.
     */
    int portraitCols = 3;
    int portraitRows = 3;

    /**
     * Grid size used in portrait on other devices. setupLayout lowers smallPortraitRows to 3 when
     * four rows do not fit.
     */
    int smallPortraitCols = 4;
    int smallPortraitRows = 4;

    /**
     * Grid size used in landscape on phones and on device type 3. setupLayout lowers landscapeCols
     * to 4 when five columns are wider than the screen.
     */
    int landscapeCols = 5;
    int landscapeRows = 1;

    /**
     * Grid size used in landscape on other devices. setupLayout lowers smallLandscapeCols to 5
     * when six columns do not fit.
     */
    int smallLandscapeCols = 6;
    int smallLandscapeRows = 2;

    /**
     * Items per page. These are computed once from the initial counts, so setupLayout recomputes
     * the matching size whenever it changes a count. Otherwise page slicing and getItemIndex would
     * keep the old size. For example, 3x3 gives 9, and after the row drop 3x2 gives 6.
     */
    int portraitPageSize = portraitCols * portraitRows;
    int smallPortraitPageSize = smallPortraitCols * smallPortraitRows;
    int landscapePageSize = landscapeCols * landscapeRows;
    int smallLandscapePageSize = smallLandscapeCols * smallLandscapeRows;

    private final int viewModeList = 1;
    private final int viewModeGrid = 2;

    // 1: 3x3 grid reduced to 3x2, 2: 4x4 grid reduced to 4x3
    private int heightMode = 0;

    // Cell sizes used to center the item popup on a cell
    private final float wideMarginPx       = 100.0f;
    /**
     * These dp values are turned into pixels in showItemPopup, where half of each width and offset
     * is added to the cell's left and top. wideMarginPx, declared above, is also used by
     * setupLayout as the margin taken off the screen height.
     */
    private final float wideMarginOffset   = 100.67f;
    private final float narrowWidthDp      = 116.0f;
    private final float narrowOffsetDp     = 114.67f;
    private final float portraitWidthDp    = 188.0f;
    private final float portraitOffsetDp   = 181.67f;
    private final float landscapeWidthDp   = 191.0f;
    private final float landscapeOffsetDp  = 189.67f;
    /**
     * Header height in portrait. The landscape header uses a literal 40dp in setupLayout.
     */
    private final float headerHeightDp     = 48.0f;
    private final float zeroPadDp          = 0.0f;
    /**
     * Minimum popup widths: listWidthDp for the toolbar menu and listMinWidthDp for the more menu.
     * measurePopupSize can widen either one to fit the longest label.
     */
    private final float listWidthDp        = 169.0f;
    private final float listMinWidthDp     = 144.0f;

    /**
     * Delay before ShowMessageRunnable is posted when request 4098 returns RESULT_OK.
     */
    private final int clickDelayMs         = 500;

    protected String       currentPath;
    /**
     * Raw list of FileInfo entries for the grid. refreshRecentList replaces it on each refresh.
     * Entries with an empty directory are treated as sample templates. getItemIndex yields indices
     * into this list.
     */
    protected ArrayList    recentFiles;
    /**
     * ListItem entries for the menu being built. loadMenuItems replaces this list before each
     * menu, and measurePopupSize and createMoreMenuAdapter read whatever it currently holds.
     */
    protected ArrayList    popupItems;

    /**
     * actionBarLayout bounds the toolbar menu's height in showToolbarMenu. headerLayout's height
     * is set per orientation in setupLayout.
     */
    LinearLayout    actionBarLayout;
    LinearLayout    headerLayout;
    /**
     * Set when the menu key opens the more menu, so showMoreMenu attaches a key listener to the
     * popup. onKeyUp clears it again once no popup is showing.
     */
    boolean       moreMenuOpen        = false;

    /**
     * showMessage stores its text in pendingMessage and posts showMessageTask, which reads the
     * field later. A second call made before the task runs therefore replaces the text.
     */
    Toast           toast               = null;
    String          pendingMessage      = null;
    ProgressDialog  progressDialog      = null;
    /**
     * Reset to its normal background and cleared whenever request 4098 returns, whatever the
     * result.
     */
    private Button  lastClickedButton   = null;
    /**
     * Grid position within the current page, not a list index, of the item whose popup was last
     * opened. Convert it with getItemIndex.
     */
    int             pressedIndex        = 0;

    /**
     * Number of recent-list pages. updatePageLayouts and updatePageIndicator show only slots and
     * indicators whose index is below this count.
     */
    int pageCount = 0;
    private int layoutSlots = 6;          // number of page slot layouts

    //////////////////////////////////////////////////////////////
    //  Pager Layout 관련 변수
    //////////////////////////////////////////////////////////////
    private LinearLayout    pagerContainer  = null;
    /**
     * Shown by refreshRecentList when recentFiles is empty, and hidden otherwise.
     */
    private LinearLayout    emptyLayout     = null;

    private LinearLayout    openLayout      = null;
    private LinearLayout    newLayout       = null;
    private LinearLayout    templateLayout  = null;

    private TextView        titleText       = null;
    private TextView        emptyText       = null;
    private TextView        openLabel       = null;
    private TextView        newLabel        = null;
    private TextView        templateLabel   = null;
    protected ImageButton     moreButton      = null;
    protected ImageButton     menuButton    = null;

    /**
     * Zero-based page the pager shows. onResume resets it to 0, updatePageIndicator sets it, and
     * refreshRecentList lowers it when the list shrinks.
     */
    private int currentPage = 0;
    private ViewPager homePager = null;
    private HomePagerAdapter pagerAdapter = null;

    /**
     * The one popup window shared by the menus and the item popup. popupMarginPx and popupGapPx
     * are set in setupLayout to 73dp and 96dp and used as horizontal popup offsets.
     */
    PopupWindow     popupWindow         = null;
    int             popupMarginPx       = 0;
    private int     popupGapPx          = 0;

    /**
     * Read from the MI_LICENSEKEY extra in onCreate for MobileIron vendors and forwarded to
     * LicenseCheckActivity.
     */
    private String licenseKey = null;

    /**
     * The listeners are created by field initializers, before onCreate runs, so they already exist
     * when setupLayout and createRecentPage attach them.
     */
    AdapterView.OnItemLongClickListener gridLongClickListener = new ItemLongClickListener(this);

    /**
     * Bound to PreProcessService in onCreate.
     */
    private ServiceConnection preProcessConnection = new UnbindServiceConnection(this);
    /**
     * Created while the activity is constructed, which Android does on the main thread, so
     * runnables posted here run on the UI thread.
     */
    private Handler uiHandler = new DismissHandler(this);
    private Runnable showMessageTask = new ToastRunnable(this);
    AdapterView.OnItemClickListener gridClickListener = new ItemClickListener(this);
    private View.OnClickListener popupRemoveListener = new RecentRemoveClickListener(this);
    private View.OnClickListener popupShareListener = new SendFileClickListener(this);
    PopupWindow.OnDismissListener popupDismissListener = new PopupDismissListener(this);
    AdapterView.OnItemClickListener menuItemClickListener = new FileItemClickListener(this);
    /**
     * Cap on list size for appending templates: templates are added only while the list holds
     * fewer than 20 entries. Reaching 20 sets preference keys 130 to 132.
     */
    private static final int RECENT_FILE_LIMIT = 20;
    /**
     * canShowDialogs and recoveryChecked gate startRecoveryIfNeeded. recoveredFilePath is the file
     * opened when the recovery screen returns RESULT_OK.
     */
    private boolean canShowDialogs;
    private boolean recoveryChecked;
    private String recoveredFilePath;
    /**
     * Static, so it outlives any one activity instance. onDestroy resets it to null.
     */
    static String lastOpenPath = null;

    /*--------------------------------------------------------------------------
    |    INITIALIZE
    |-------------------------------------------------------------------------*/

    public OfficeHomeActivity()
    {
        // Empty
    }

    protected static void clearStaticState() {
    }

    /**
     * Opens the recentFiles entry at index. A sample template is copied from the assets into a
     * temporary file and launched with INTCMD 3, the template path and a target path for the new
     * document. A real file is launched by its full path and then recorded again in the recent
     * list.
     */
    static void openRecentFile( OfficeHomeActivity activity, int index )
    {
        // A negative index, a missing list or a null entry returns without opening anything.
        if( index < 0 || activity.recentFiles == null || activity.recentFiles.get( index ) == null )
            return;

        FileInfo info = (FileInfo)activity.recentFiles.get( index );

        // An empty directory string marks a sample template rather than a stored file.
        if( info.directory.equals( "" ) )
        {
            // Sample template: copy it out of the assets and open it as a new document
            AssetManager assets = activity.getResources().getAssets();

            try
            {
                String assetFormat = null;

                // The extension, compared without case, chooses which template asset name format
                // to use: docx, pptx or xlsx.
                if( info.extension.compareToIgnoreCase( "docx" ) == 0 )
                    assetFormat = activity.getResources().getString( StringIds.templateDocxAsset );
                else if( info.extension.compareToIgnoreCase( "pptx" ) == 0 )
                    assetFormat = activity.getResources().getString( StringIds.templatePptxAsset );
                else if( info.extension.compareToIgnoreCase( "xlsx" ) == 0 )
                    assetFormat = activity.getResources().getString( StringIds.templateXlsxAsset );

                // The format string is filled with "eng" to form the asset name that is opened.
                InputStream in = assets.open( String.format( assetFormat, "eng" ) );

                // The temporary copy goes in the app cache directory by default. For the GOOD
                // vendor it goes in a "cache" folder under the office storage path, and a slash is
                // added first when that path lacks one.
                SecureFileTree cacheDir = new SecureFileTree( activity.getCacheDir().getAbsolutePath() );

                if( MdmVendorPolicy.vendor == MdmVendor.GOOD )
                {
                    String storagePath = FileNameUtil.getStoragePath( "office", true, activity );
                    if( !storagePath.endsWith( "/" ) )
                        storagePath = storagePath + "/";

                    cacheDir = new SecureFileTree( storagePath + "cache" );
                }

                // Created when missing, since the temp file below is made inside this directory.
                if( !cacheDir.exists() )
                    cacheDir.mkdir();

                // createTempFile makes a uniquely named file starting with "sample" and ending in
                // the entry's extension, so opening the same template twice does not reuse one
                // file.
                SecureFileTree templateFile = new SecureFileTree( SecureFileTree.createTempFile( "sample", "." + info.extension, cacheDir ).getAbsolutePath() );
                PLFileOutputStream out = new PLFileOutputStream( templateFile );

                // Copies in 1 KB chunks until read returns 0 or less; InputStream.read returns -1
                // at end of stream.
                byte[] buffer = new byte[1024];
                while( true )
                {
                    int read = in.read( buffer );
                    if( read <= 0 )
                        break;
                    out.write( buffer, 0, read );
                }
                in.close();
                out.close();

                String templatePath = templateFile.getAbsolutePath();

                // Path the new document will be saved to, named after the template entry. It goes
                // under the documents path for GOOD and under the external storage root for other
                // vendors.
                SecureFileTree newFile;
                if( MdmVendorPolicy.vendor == MdmVendor.GOOD )
                    newFile = new SecureFileTree( AppPaths.documentsPath, info.getFileName() );
                else
                    newFile = new SecureFileTree( Environment.getExternalStorageDirectory().toString(), info.getFileName() );

                // The launcher activity is looked up by class name through ClassLoaderHelper.
                Class launcher = ClassLoaderHelper.loadClass( "com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity" );
                Intent intent = new Intent( activity, launcher );
                // INTCMD starts at 0 and is replaced by 3, with the template path, whenever
                // templatePath is non-empty.
                intent.putExtra( "INTCMD", 0 );
                intent.putExtra( "key_new_file", newFile.getAbsolutePath() );

                if( templatePath != null && templatePath.length() != 0 )
                {
                    intent.putExtra( "INTCMD", 3 );
                    intent.putExtra( "key_template_file", templatePath );
                }

                // K_OFFICE builds add the internal open mode flag. The same check is made for real
                // files below.
                if( MdmVendorPolicy.vendor == MdmVendor.K_OFFICE )
                    intent.putExtra( "key_internal_open_mode", true );

                // The launch time is passed so the viewer can measure opening time.
                intent.putExtra( "key_open_start_time", DebugLog.getTimeStamp() );
                activity.startActivity( intent );
                // Returning here skips the recent-list update that real files get.
                return;
            }
            catch( IOException e )
            {
                // The template could not be copied; nothing is opened
            }
        }
        else
        {
            // Real file: launched by its full path with the home-recent flag set.
            Class launcher = ClassLoaderHelper.loadClass( "com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity" );
            Intent intent = new Intent( activity, launcher );
            intent.putExtra( "INTCMD", 0 );
            intent.putExtra( "key_filename", info.getFullPath() );
            intent.putExtra( "key_home_recent_file", true );

            if( MdmVendorPolicy.vendor == MdmVendor.K_OFFICE )
                intent.putExtra( "key_internal_open_mode", true );

            activity.startActivity( intent );

            // The instance returned by getInstance is not kept; addOrUpdateFile is called
            // statically afterwards. It records the file again after the viewer is started.
            RecentFileUtil.getInstance();
            RecentFileUtil.addOrUpdateFile( activity, info.getFullPath() );
        }
    }

    /**
     * Static bridge so the helper classes can show a message through the activity.
     */
    static void postMessage( OfficeHomeActivity activity, String message )
    {
        activity.showMessage( message );
    }

    /**
     * Null or empty text is ignored. Otherwise the message is shown later on the UI thread by
     * showMessageTask.
     */
    void showMessage(String message)
    {
        pendingMessage = message;

        if( pendingMessage != null && pendingMessage.length() != 0 )
            uiHandler.post(showMessageTask);
    }

    /**
     * Returns {width, margin} for a popup. The width is the larger of iMinWidth and the widest
     * item. Each item's width is its label width measured at 17.33sp, plus one pixel per
     * character, plus 4dp padding on each side, plus icon space for some items. When the width
     * grows, the margin grows by the same amount. Example: a minimum of 400 and a widest item of
     * 460 give a width of 460 and the margin plus 60.
     */
    private int[] measurePopupSize( int iMinWidth, int iItemLeftMargin )
    {
        TextView measureTextView = new TextView(this);
        measureTextView.setWidth(iMinWidth);
        measureTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);

        int lineWidth = DisplayUtil.dpToPx( this, 1.0f );
        int itemPadding = DisplayUtil.dpToPx( this, 4.0f );
        int iconWidth = DisplayUtil.dpToPx( this, 42.67f );

        int nMaxTextLength = 0;

        int size = popupItems.size();
        for (int i = 0; i < size; i++)
        {
            int extWidth = 0;
            ListItem item = (ListItem) popupItems.get(i);

            // Items with index 20 to 26 get room for a 42.67dp icon and a 1dp line. Of
            // loadMenuItems' entries, 21, 23, 25 and 26 fall in this range; 29 and 8 do not.
            if( item.index >= 20 && item.index <= 26)
            {
                extWidth = lineWidth + iconWidth;
            }

            int textWidth = (int)measureTextView.getPaint().measureText( item.label );
            textWidth += extWidth;
            textWidth += item.label.length();

            // 양쪽 padding 값.
            textWidth += ( itemPadding*2 );

            if( nMaxTextLength < textWidth )
                nMaxTextLength = textWidth;
        }

        int iResultWidth = iMinWidth;
        int iResultMargin = iItemLeftMargin;
        // The popup only grows: a minimum wider than every label is kept as it is.
        if( iMinWidth < nMaxTextLength )
        {
            iResultWidth = nMaxTextLength;
            int iPlus = iResultWidth - iMinWidth;

            iResultMargin += iPlus;
        }

        int[] aInfo = new int[]{ iResultWidth, iResultMargin };

        return aInfo;
    }

    /**
     * Builds one pager page. It inflates a grid, sets the column width for the orientation,
     * attaches the grid listeners and adds one ItemInfo per entry in the page's slice of
     * recentFiles. The slice is [page*size, page*size+size), using the same size choice as
     * getItemIndex. Example: on a portrait phone with a 3x3 grid, page 1 covers indices 9 to 17,
     * or fewer at the end of the list.
     */
    static View createRecentPage( OfficeHomeActivity activity, int page )
    {
        int nDeviceType = DisplayUtil.getDeviceType( activity.getApplicationContext() );

        View pageView = LayoutInflater.from( activity ).inflate( LayoutIds.recentPage, null );
        GridView grid = (GridView)pageView.findViewById( ViewIds.recentGrid );

        // Portrait grids also get 10dp of top padding.
        if( activity.getOrientation() == Configuration.ORIENTATION_PORTRAIT )
        {
            grid.setColumnWidth( (int)activity.getResources().getDimension( DimenRes.columnWidthPortrait ) );
            grid.setPadding( 0, DisplayUtil.dpToPx( activity, 10.0f ), 0, 0 );
        }
        else
        {
            grid.setColumnWidth( (int)activity.getResources().getDimension( DimenRes.columnWidthLandscape ) );
        }

        grid.setOnItemClickListener( activity.gridClickListener );
        grid.setOnItemLongClickListener( activity.gridLongClickListener );

        OfficeHomeRecentAdapter adapter = new OfficeHomeRecentAdapter( activity );
        adapter.setLayoutMode( activity.getOrientation() );
        grid.setAdapter( adapter );

        int start;
        int end;

        if( activity.getOrientation() == Configuration.ORIENTATION_PORTRAIT )
        {
            // Phones and device type 3 use the portrait or landscape page sizes. Other devices use
            // the small ones.
            if( DisplayUtil.isPhone( activity.getApplicationContext() ) || ( nDeviceType == 3 ) )
            {
                start = page * activity.portraitPageSize;
                end = activity.portraitPageSize + start;
            }
            else
            {
                start = page * activity.smallPortraitPageSize;
                end = activity.smallPortraitPageSize + start;
            }
        }
        else
        {
            if( DisplayUtil.isPhone( activity.getApplicationContext() ) || ( nDeviceType == 3 ) )
            {
                start = page * activity.landscapePageSize;
                end = activity.landscapePageSize + start;
            }
            else
            {
                start = page * activity.smallLandscapePageSize;
                end = activity.smallLandscapePageSize + start;
            }
        }

        // The loop is bounded by both the slice end and the list size, so the last page may be
        // partly filled.
        for( ; start < end && start < activity.recentFiles.size(); start++ )
        {
            FileInfo info = (FileInfo)activity.recentFiles.get( start );

            // Preference key 13, defaulting to true, chooses between the full file name and
            // baseName as the title.
            String title = AppPreferences.getInstance().getBooleanKey( activity, 13, true ) ? info.getFileName() : info.baseName;

            boolean isPortrait = true;
            Drawable icon = null;

            FavoriteCache favorites = FavoriteCache.getInstance( activity );
            SecureFileTree file = new SecureFileTree( info.getFullPath() );
            ThumbnailCache.getInstance( activity.getApplicationContext() );
            Bitmap thumbnail = ThumbnailCache.getThumbnail( activity, file );
            boolean isFavorite = favorites.isFavorite( info.getFullPath() );

            // With no thumbnail, a placeholder drawable is chosen: by extension and orientation
            // for templates, and by FileNameUtil's file type number for real files.
            if( thumbnail == null )
            {
                String templateExt = info.extension;

                if( info.directory.equals( "" ) )
                {
                    if( activity.getOrientation() == Configuration.ORIENTATION_PORTRAIT )
                    {
                        if( templateExt.equals( "docx" ) )
                            icon = activity.getResources().getDrawable( DrawableIds.templateDocxPortrait );
                        else if( templateExt.equals( "pptx" ) )
                            icon = activity.getResources().getDrawable( DrawableIds.templatePptxPortrait );
                        else if( templateExt.equals( "xlsx" ) )
                            icon = activity.getResources().getDrawable( DrawableIds.templateXlsxPortrait );
                        else
                            icon = null;
                    }
                    else
                    {
                        if( templateExt.equals( "docx" ) )
                            icon = activity.getResources().getDrawable( DrawableIds.templateDocxLandscape );
                        else if( templateExt.equals( "pptx" ) )
                            icon = activity.getResources().getDrawable( DrawableIds.templatePptxLandscape );
                        else if( templateExt.equals( "xlsx" ) )
                            icon = activity.getResources().getDrawable( DrawableIds.templateXlsxLandscape );
                        else
                            icon = null;
                    }
                }
                else
                {
                    int fileType = FileNameUtil.getFileType( info.getFileName() );

                    // File types 2 or 5, 3 or 6, and 8 each have their own placeholder. Any other
                    // type gets the default.
                    if( fileType == 2 || fileType == 5 )
                        icon = activity.getResources().getDrawable( DrawableIds.thumbnailType2 );
                    else if( fileType == 3 || fileType == 6 )
                        icon = activity.getResources().getDrawable( DrawableIds.thumbnailType3 );
                    else if( fileType == 8 )
                        icon = activity.getResources().getDrawable( DrawableIds.thumbnailType8 );
                    else
                        icon = activity.getResources().getDrawable( DrawableIds.thumbnailDefault );
                }

                // Clearing the callback stops the shared resource drawable from referring back to
                // a view.
                if( icon != null )
                    icon.setCallback( null );

                // A placeholder or thumbnail that is wider than it is tall marks the item as not
                // portrait.
                if( icon.getIntrinsicWidth() > icon.getIntrinsicHeight() )
                    isPortrait = false;
            }
            else if( thumbnail.getWidth() > thumbnail.getHeight() )
            {
                isPortrait = false;
            }

            // The ItemInfo fields hold: path the title, visible the portrait flag, checked the
            // favorite state, and position the type icon resource id.
            ItemInfo item = new ItemInfo();
            item.icon = icon;
            item.previewBitmap = thumbnail;
            item.path = title;
            item.visible = isPortrait;
            item.checked = isFavorite;

            // The extension is the text after the last dot, lowercased. "Report.DOCX" gives
            // "docx". A name without a dot gives "" and so no type icon.
            String fileName = info.getFileName();
            int dot = fileName.lastIndexOf( '.' );
            String fileExt;
            if( dot < 0 )
                fileExt = "";
            else
                fileExt = fileName.substring( dot + 1 ).toLowerCase();

            // Small file type icon shown over the item
            int typeIcon = 0;
            if( fileExt.equals( "doc" ) || fileExt.equals( "dot" ) )
                typeIcon = DrawableIds.fileIconDoc;
            else if( fileExt.equals( "docx" ) || fileExt.equals( "dotx" ) )
                typeIcon = DrawableIds.fileIconDocx;
            else if( fileExt.equals( "odt" ) )
                typeIcon = DrawableIds.fileIconOdt;
            else if( fileExt.equals( "docm" ) )
                typeIcon = DrawableIds.fileIconDocm;
            else if( fileExt.equals( "ppt" ) )
                typeIcon = DrawableIds.fileIconPpt;
            else if( fileExt.equals( "pptx" ) )
                typeIcon = DrawableIds.fileIconPptx;
            else if( fileExt.equals( "pps" ) || fileExt.equals( "ppsx" ) )
                typeIcon = DrawableIds.fileIconPps;
            else if( fileExt.equals( "pptm" ) )
                typeIcon = DrawableIds.fileIconPptm;
            else if( fileExt.equals( "xls" ) || fileExt.equals( "xlt" ) )
                typeIcon = DrawableIds.fileIconXls;
            else if( fileExt.equals( "xlsx" ) || fileExt.equals( "xltx" ) )
                typeIcon = DrawableIds.fileIconXlsx;
            else if( fileExt.equals( "xlsm" ) )
                typeIcon = DrawableIds.fileIconXlsm;
            else if( fileExt.equals( "pdf" ) )
                typeIcon = DrawableIds.fileIconPdf;
            else if( fileExt.equals( "txt" ) || fileExt.equals( "asc" ) )
                typeIcon = DrawableIds.fileIconTxt;
            else if( fileExt.equals( "hwp" ) )
                typeIcon = DrawableIds.fileIconHwp;
            else if( fileExt.equals( "rtf" ) )
                typeIcon = DrawableIds.fileIconRtf;
            else if( fileExt.equals( "csv" ) )
                typeIcon = DrawableIds.fileIconCsv;
            else if( fileExt.equals( "ico" ) || fileExt.equals( "img" ) || fileExt.equals( "tga" )
                    || fileExt.equals( "jpeg" ) || fileExt.equals( "jpg" ) || fileExt.equals( "png" )
                    || fileExt.equals( "gif" ) || fileExt.equals( "tif" ) || fileExt.equals( "tiff" )
                    || fileExt.equals( "bmp" ) || fileExt.equals( "dib" ) || fileExt.equals( "wmf" )
                    || fileExt.equals( "emf" ) || fileExt.equals( "pcx" ) || fileExt.equals( "wbmp" ) )
                typeIcon = DrawableIds.fileIconImage;

            // typeIcon stays 0 when the extension matches none of the cases above.
            item.position = typeIcon;
            adapter.addItem( item );
        }

        return pageView;
    }

    /**
     * Replaces popupItems for a menu. Type 0 builds the toolbar menu: items 21, 23 and 25, then 29
     * only when PlatformUtil.getMode() is 2, then 26. Type 99 builds a single settings entry with
     * index 8, the id onOptionsItemSelected also handles. Any other type leaves the list empty.
     */
    final void loadMenuItems( int buttonType )
    {
        popupItems = new ArrayList();

        switch( buttonType )
        {
            case 0:

                popupItems.add( new ListItem( 21, DrawableIds.menuIconItem21, getString( StringIds.menuTitleItem21 ) ) );

                popupItems.add( new ListItem( 23, DrawableIds.menuIconItem23, getString( StringIds.menuTitleItem23 ) ) );

                popupItems.add( new ListItem( 25, DrawableIds.menuIconItem25, getString( StringIds.menuTitleItem25 ) ) );

                if( PlatformUtil.getMode() == 2 )
                    popupItems.add( new ListItem( 29, DrawableIds.menuIconItem29, getString( StringIds.menuTitleItem29 ) ) );

                popupItems.add( new ListItem( 26, DrawableIds.menuIconItem26, getString( StringIds.menuTitleItem26 ) ) );

                break;
            case 99:
                popupItems.add( new ListItem( 8, 0, getString( StringIds.settingsTitle ) ) );
                break;
        }
    }

    /**
     * Reloads recentFiles, appends sample templates when there is room, and toggles the empty
     * view. It then lowers currentPage if needed, installs a new pager adapter and updates the
     * page slots, the indicator and the shown page. It needs setupLayout to have run first, since
     * emptyLayout and homePager are found there.
     */
    final void refreshRecentList()
    {

        int deviceType = DisplayUtil.getDeviceType(getApplicationContext());

        // 샘플파일
        final FileInfo HwpTemplate = new FileInfo();
        // Each sample entry gets the template file name resource and one of the three extensions;
        // no directory is set here.
        HwpTemplate.baseName = getString(StringIds.templateFileName);
        HwpTemplate.extension = "docx";

        final FileInfo PptTemplate = new FileInfo();
        PptTemplate.baseName = getString(StringIds.templateFileName);
        PptTemplate.extension = "pptx";

        final FileInfo XlsTemplate = new FileInfo();
        XlsTemplate.baseName = getString(StringIds.templateFileName);
        XlsTemplate.extension = "xlsx";

        ArrayList del_list = new ArrayList();

        // Preference key 130, defaulting to false: when false, all three templates are candidates;
        // when true, none are.
        boolean bIsTemplate = AppPreferences.getInstance().getBooleanKey(this, 130, false);

        if (!bIsTemplate)
            del_list.add(HwpTemplate);

        if (!bIsTemplate)
            del_list.add(PptTemplate);

        if (!bIsTemplate)
            del_list.add(XlsTemplate);

        // The old list is cleared before the reference is replaced by a freshly loaded one.
        if (recentFiles != null)
            recentFiles.clear();

        RecentFileUtil.getInstance();
        recentFiles = RecentFileUtil.getRecentFiles(this);

        // Templates are appended one at a time while the list has fewer than 20 entries. With 18
        // recent files, docx and pptx are added (18 to 19 to 20) and xlsx is skipped. With 20 or
        // more, no template is added and keys 130 to 132 are set true. Key 130 then stays true, so
        // later refreshes add no templates even if the list shrinks.
        if (recentFiles.size() < RECENT_FILE_LIMIT)
        {

            if (recentFiles.size() < RECENT_FILE_LIMIT && del_list.size() > 0)
                recentFiles.add((FileInfo)del_list.get(0)); 							//docx

            if (recentFiles.size() < RECENT_FILE_LIMIT && del_list.size() >= 2)
                recentFiles.add((FileInfo)del_list.get(1)); 							//pptx

            if (recentFiles.size() < RECENT_FILE_LIMIT && del_list.size() >= 3)
                recentFiles.add((FileInfo)del_list.get(2)); 							//xlsx

        }
        else
        {
            AppPreferences.getInstance().putBooleanKey(this, 132, true);
            AppPreferences.getInstance().putBooleanKey(this, 131, true);
            AppPreferences.getInstance().putBooleanKey(this, 130, true);
        }

        //////////////////////////////////////////////////////////////
        //  파일이 없을 경우 처리

        if(recentFiles != null && recentFiles.size() != 0)
            emptyLayout.setVisibility( View.GONE );
        else
            emptyLayout.setVisibility( View.VISIBLE );

        /////////////////////////

        //  Keep the current page within the new page count
        if(currentPage > 0 && OfficeHomeActivity.this.getOrientation() == Configuration.ORIENTATION_PORTRAIT){
            // The clamp runs only in portrait and only when currentPage is above 0.
            int rows;
            int cols;

            // With an empty list, (0 - 1) / 9 is 0 because Java integer division truncates toward
            // zero, so currentPage returns to 0.
            int newRealCells = recentFiles.size();
            int newPageCount;

            // The row counts used here are the ones setupLayout may have lowered. After a row
            // drop, a 3x2 grid holds 6 per page.
            if( DisplayUtil.isPhone( getApplicationContext() ) || (deviceType == 3) ){
                rows = portraitRows;
                cols = portraitCols;
            }
            else{
                rows = smallPortraitRows;
                cols = smallPortraitCols;
            }

            // The last page index is (files - 1) / (rows * cols), so a full page does not count
            // as a new page: with a 3x3 grid, 9 files give 8 / 9 = 0 and 10 files give 9 / 9 = 1.
            // currentPage is only lowered to this value, never raised.
            newPageCount = (newRealCells - 1) / (rows * cols);

            if(newPageCount < currentPage)
                currentPage = newPageCount;
        }

        // A new adapter on each refresh makes the pager build its pages again from the new list.
        pagerAdapter = new HomePagerAdapter(this);
        homePager.setAdapter(pagerAdapter);

        // Shows or hides the page slot layouts from pageCount.
        updatePageLayouts();

        //  Update indicator
        updatePageIndicator(currentPage);

        //  Update ViewPager
        homePager.setCurrentItem(currentPage);
        // setOnPageChangeListener replaces any listener set by an earlier refresh rather than
        // adding another.
        homePager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Shows each slot's main layout when the slot index is below pageCount. The extra layout is
     * shown only when the index is also above 0, and slot 0 has none. Example: with pageCount 3,
     * slots 0 to 2 and extras 1 and 2 are shown, and slots 3 and 4 are hidden. Index 5 matches no
     * case, so both entries stay null and that slot is skipped.
     */
    private void updatePageLayouts(){

        DebugLog.printFunction();

        for( int i=0; i<layoutSlots; ++i ){

            // The array is made fresh for each slot, so a slot with no extra layout cannot touch
            // the previous slot's views.
            LinearLayout[] pageLayouts = new LinearLayout[2];
            for( int j=0; j<2; ++j )
                pageLayouts[j] = null;

            switch( i ){
            case 0: // Slot 0
                pageLayouts[0] = (LinearLayout)findViewById( ViewIds.pageSlot0 );
                break;
            case 1: // Slot 1
                pageLayouts[0] = (LinearLayout)findViewById( ViewIds.pageSlot1 );
                pageLayouts[1] = (LinearLayout)findViewById( ViewIds.pageSlotExtra1 );
                break;
            case 2: // Slot 2
                pageLayouts[0] = (LinearLayout)findViewById( ViewIds.pageSlot2 );
                pageLayouts[1] = (LinearLayout)findViewById( ViewIds.pageSlotExtra2 );
                break;
            case 3: // Slot 3
                pageLayouts[0] = (LinearLayout)findViewById( ViewIds.pageSlot3 );
                pageLayouts[1] = (LinearLayout)findViewById( ViewIds.pageSlotExtra3 );
                break;
            case 4: // Slot 4
                pageLayouts[0] = (LinearLayout)findViewById( ViewIds.pageSlot4 );
                pageLayouts[1] = (LinearLayout)findViewById( ViewIds.pageSlotExtra4 );
                break;
            }

            if( pageLayouts[0] != null ){
                if( i < pageCount )
                {
                    pageLayouts[0].setVisibility( View.VISIBLE );
                }
                else
                {
                    pageLayouts[0].setVisibility( View.GONE );
                }

                if( pageLayouts[1] != null ){
                    if( i > 0 && i < pageCount )
                        pageLayouts[1].setVisibility( View.VISIBLE );
                    else
                        pageLayouts[1].setVisibility( View.GONE );
                }
            }
        }
    }

    /**
     * Clears the reference without calling dismiss, unlike dismissPopup.
     */
    static void clearPopupWindow( OfficeHomeActivity activity )
    {
        activity.popupWindow = null;
    }

    /**
     * Sets the title's layout and fills the empty message and the three action labels from string
     * resources. setupLayout calls it last, and onLocaleChanged calls it so the labels follow a
     * new locale. titleText must already be found.
     */
    private void bindHeaderLabels()
    {
        LinearLayout.LayoutParams textLp;

        textLp = (LinearLayout.LayoutParams)titleText.getLayoutParams();
        textLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        textLp.gravity = Gravity.CENTER_VERTICAL;
        titleText.setLayoutParams(textLp);

        emptyText = (TextView)findViewById(ViewIds.emptyText);

        openLabel = (TextView)findViewById(ViewIds.openLabel);
        newLabel = (TextView)findViewById(ViewIds.newLabel);
        templateLabel = (TextView)findViewById(ViewIds.templateLabel);

        emptyText.setText( StringIds.emptyListMessage);

        openLabel.setText(StringIds.openLabelText);
        newLabel.setText(StringIds.newLabelText);
        templateLabel.setText(StringIds.templateLabelText);
    }

    /*--------------------------------------------------------------------------
    |    LAYOUT
    |-------------------------------------------------------------------------*/
    final boolean dismissPopup()
    {
    	// Returns true only when there was a popup to dismiss. The field is cleared so later calls
    	// and checks see no popup.
    	if( popupWindow != null )
    	{
    		popupWindow.dismiss();
    		popupWindow = null;
    		return true;
    	}
    	return false;
    }

    /**
     * Shows the settings menu (type 99) as a drop-down under menuButton. The height is the list's
     * measured height times the item count, minus one divider, plus the background's top and
     * bottom padding, capped to the space below the button. Example: 48px rows, no divider, one
     * item and 10px padding top and bottom give 68px.
     */
    final void showMoreMenu()
    {

        LayoutInflater inflater = (LayoutInflater)this.getSystemService( LAYOUT_INFLATER_SERVICE );
        loadMenuItems( 99 );

        FileActionBarAdapter adapter = createMoreMenuAdapter();

        View anchor = inflater.inflate( LayoutIds.popupMenu, null );
        ListView list = (ListView)anchor.findViewById( ViewIds.popupList );
        list.setAdapter( adapter );
        list.setOnItemClickListener( menuItemClickListener );

        // The margin starts at popupGapPx and grows with the width in measurePopupSize. It is then
        // used as a negative x offset, shifting the popup left.
        int iResutMargin = popupGapPx;

        int defaultWidth = (int)DisplayUtil.dpToPx( this, this.listMinWidthDp );

        int iResutWidth = defaultWidth;

        list.setDivider(null);
        list.setFooterDividersEnabled(false);

        Drawable bg = getResources().getDrawable( DrawableIds.popupBackground );

        //배경으로 사용된 drawable의 좌, 우, 위, 아래 padding 여백을 구해서 팝업 윈도우의 사이즈 계산에 더함.
        Rect padding =new Rect();
        bg.getPadding(padding);

        // Measuring with 0, 0 (unspecified) gives the list's natural height, used as the row
        // height below.
        list.measure(0, 0);

        int height = 0;

        if( popupItems.size() != 0 )
        {
            height = ( list.getMeasuredHeight() + list.getDividerHeight() ) * popupItems.size();
            height -= list.getDividerHeight();
            height += ( ( padding.top ) + ( padding.bottom ) );
        }

        Rect rt = new Rect();
        this.menuButton.getGlobalVisibleRect( rt );

        int viewHeight = rt.bottom;

        View decorView = this.getWindow().getDecorView();

        int iSpace = decorView.getBottom() - viewHeight;

        // Capped to the distance from the button's bottom edge to the bottom of the decor view.
        if( iSpace <= height )
            height = iSpace;

        int[] aInfo = measurePopupSize( iResutWidth, iResutMargin );

        iResutWidth = aInfo[0];
        iResutMargin = aInfo[1];

        popupWindow = new PopupWindow( anchor, iResutWidth, height );

        popupWindow.setBackgroundDrawable( bg );
        popupWindow.setFocusable( true );
        popupWindow.setTouchable( true );
        popupWindow.setOutsideTouchable( true );
        popupWindow.setClippingEnabled( false );

        popupWindow.setAnimationStyle(StyleRes.popupAnimation);

        // When opened with the menu key, the popup handles the key events itself
        if(moreMenuOpen)
        {
            // Only a popup opened with the menu key gets the key listener and touch-mode focus.
            popupWindow.getContentView().setFocusableInTouchMode( true );
            popupWindow.getContentView().setOnKeyListener(new MenuKeyListener(this));
        }
        popupWindow.setOnDismissListener( popupDismissListener );

        popupWindow.showAsDropDown(menuButton, -iResutMargin, 0);
        popupWindow.update();
        // The button stays selected while the popup is open.
        menuButton.setSelected(true);
    }

	/*--------------------------------------------------------------------------
	|    EVENTS
	|-------------------------------------------------------------------------*/
	private void setupLayout()
	{
        // Inflates the layout for the current orientation, finds every view used elsewhere and
        // attaches the listeners. onCreate calls it, and onOrientationChanged calls it again. It
        // only lowers the grid counts and does not put them back.
        if( getOrientation() == Configuration.ORIENTATION_PORTRAIT )
        	this.setContentView( LayoutIds.homePortrait );
        else
        	this.setContentView( LayoutIds.homeLandscape );

        actionBarLayout = (LinearLayout)findViewById( ViewIds.actionBarLayout );
        headerLayout = (LinearLayout)findViewById( ViewIds.headerLayout );
        headerLayout.setBackgroundResource( DrawableIds.headerBackground );

        LinearLayout.LayoutParams headLp = (LinearLayout.LayoutParams)headerLayout.getLayoutParams();
        // The header is 48dp tall in portrait and 40dp in landscape. Its pixel height is used
        // below in the fit check.
        if(getOrientation() == Configuration.ORIENTATION_PORTRAIT)
            headLp.height = (int)DisplayUtil.dpToPxFloat( this, headerHeightDp );
        else
            headLp.height = (int)DisplayUtil.dpToPxFloat(this, 40f);
        headerLayout.setLayoutParams( headLp );

        titleText = (TextView)findViewById(ViewIds.titleText);

        // Title background depends on the MDM vendor
        if( MdmVendorPolicy.vendor == MdmVendor.GOOD )
            titleText.setBackgroundResource( DrawableIds.titleGood );
        else if( MdmVendorPolicy.vendor == MdmVendor.K_OFFICE )
            titleText.setBackgroundResource( DrawableIds.titleKOffice );
        else if( MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON || MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON_DT || MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON_TEST )
            titleText.setBackgroundResource( DrawableIds.titleMobileIron );
        else if( MdmVendorPolicy.vendor == MdmVendor.CITRIX )
            titleText.setBackgroundResource( DrawableIds.titleCitrix );
        else
            titleText.setBackgroundResource( DrawableIds.titleDefault );

        titleText.setFocusable( true );

        openLabel = (TextView)findViewById(ViewIds.openLabel);
        newLabel = (TextView)findViewById(ViewIds.newLabel);
        templateLabel = (TextView)findViewById(ViewIds.templateLabel);

        //  Fetch the ViewPager & set drawables
        homePager = (ViewPager)findViewById(ViewIds.homePager);
        homePager.setBackgroundResource(DrawableIds.pagerBackground);
        pagerContainer = (LinearLayout)findViewById(ViewIds.pagerContainer);
        emptyLayout = (LinearLayout)findViewById(ViewIds.emptyLayout);
        // Hidden until refreshRecentList decides whether the list is empty.
        emptyLayout.setVisibility(View.GONE);
        emptyText = (TextView)findViewById(ViewIds.emptyText);

        openLabel.setText(StringIds.openLabelText);
        newLabel.setText(StringIds.newLabelText);
        templateLabel.setText(StringIds.templateLabelText);

        openLayout = (LinearLayout)findViewById(ViewIds.openLayout);
        newLayout = (LinearLayout)findViewById(ViewIds.newLayout);
        templateLayout = (LinearLayout)findViewById(ViewIds.templateLayout);

        moreButton = (ImageButton)findViewById(ViewIds.moreButton);
        moreButton.setImageResource(DrawableIds.moreButtonIcon);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including system bars.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        int nDeviceType = DisplayUtil.getDeviceType( getApplicationContext() );

        LinearLayout.LayoutParams headLP = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        LinearLayout.LayoutParams contentLP = (LinearLayout.LayoutParams) pagerContainer.getLayoutParams();

        if( getOrientation() == Configuration.ORIENTATION_PORTRAIT )
        {
            // Portrait fit check. The available height is the screen height minus the header and a
            // 100dp margin. Example: 300px cells, 3 rows = 900, and 1920 - 144 - 300 = 1476
            // available, so it fits. With 900 or less available, the rows drop to 2. Mode 1 or 2
            // also sets the pager container to 290dp or 730dp.
            int piecSize = (int)this.getResources().getDimensionPixelSize(DimenRes.itemHeightPortrait);

            int piecMargin = DisplayUtil.dpToPx( this, wideMarginPx );

            int selectHeight = (int)( displayMetrics.heightPixels - headLP.height - piecMargin );

            // Drop one row when the grid does not fit the screen height
            if( DisplayUtil.isPhone( getApplicationContext() ) || ( nDeviceType == 3 ) )
            {
                if( ( piecSize * portraitRows ) >= selectHeight )
                {
                    heightMode = 1;
                    portraitRows = 2;
                    portraitPageSize = portraitCols * portraitRows;
                }
            }
            else
            {
                if( ( piecSize * smallPortraitRows ) >= selectHeight )
                {
                    heightMode = 2;
                    smallPortraitRows = 3;
                    smallPortraitPageSize = smallPortraitCols * smallPortraitRows;
                }
            }

            if(heightMode == 1)
            {
                contentLP.height = (int)DisplayUtil.dpToPxFloat( this, 290 );
                pagerContainer.setLayoutParams( contentLP );
            }
            else if(heightMode == 2)
            {
                contentLP.height = (int)DisplayUtil.dpToPxFloat( this, 730 );
                pagerContainer.setLayoutParams( contentLP );
            }
        }
        else
        {
            // Landscape fit check: the column width times the column count is compared with the
            // full screen width.
            int piecSize = (int)this.getResources().getDimensionPixelSize(DimenRes.columnWidthLandscape);

            int selectWidth = displayMetrics.widthPixels;

            // Drop one column when the grid does not fit the screen width
            if( DisplayUtil.isPhone( getApplicationContext() ) || ( nDeviceType == 3 ) )
            {
                if( ( piecSize * landscapeCols ) >= selectWidth )
                {
                    landscapeCols = 4;
                    landscapePageSize = landscapeCols * landscapeRows;
                }
            }
            else
            {
                if( ( piecSize * smallLandscapeCols ) >= selectWidth )
                {
                    smallLandscapeCols = 5;
                    smallLandscapePageSize = smallLandscapeCols * smallLandscapeRows;
                }
            }
        }

        moreButton.setVisibility( View.VISIBLE );
        // Long-press listeners on both toolbar buttons.
        moreButton.setOnLongClickListener(new DocumentTooltipLongClickListener(this));
        menuButton = (ImageButton)findViewById(ViewIds.menuButton);
        menuButton.setImageResource( DrawableIds.menuButtonIcon );
        menuButton.setVisibility( View.VISIBLE );
        menuButton.setOnLongClickListener(new ButtonTooltipLongClickListener(this));

        View.OnClickListener screenSwitch = new StorageClickListener(this);

        View.OnClickListener favoriteOn = new DocumentTypeClickListener(this);

        View.OnClickListener recentDocument = new FavoriteClickListener(this);

        // Each of the three action layouts gets its own click listener.
        openLayout.setOnClickListener(screenSwitch);
        newLayout.setOnClickListener(favoriteOn);
        templateLayout.setOnClickListener(recentDocument);

        View.OnClickListener moreListener = new ActionClickListener(this);

        moreButton.setOnClickListener(moreListener);


        View.OnClickListener menuListener = new ToggleClickListener(this);

        menuButton.setOnClickListener(menuListener);

        // Offsets for the menus: popupMarginPx is the starting margin for the toolbar menu, and
        // popupGapPx is the shift for the more menu.
        popupMarginPx = DisplayUtil.dpToPx( this, 73.0f );
        popupGapPx = DisplayUtil.dpToPx( this, 96 );

        // Called last because it reads titleText and the label views found above.
        bindHeaderLabels();
	}

    /**
     * Offers the recovery screen at most once per recoveryChecked cycle, and only when recovery is
     * enabled and dialogs are allowed. It scans the save folder for a file whose absolute path has
     * a stored string preference and remembers the first match in recoveredFilePath. It then
     * starts OfficeRecoveryActivity with request 4099, whose result is handled in
     * onActivityResult.
     */
    private void startRecoveryIfNeeded()
    {
        if( DisplayUtil.isRecoveryEnabled( this ) == false )
            return;

        if( canShowDialogs == false || recoveryChecked == true )
            return ;

        SecureFileTree recoveryDir = new SecureFileTree( AppPaths.savePath );
        SecureFileTree[] recoveryFiles = recoveryDir.listSecureFiles();

        for( int i = 0 ; i < recoveryFiles.length ; i++ )
        {
            SecureFileTree recoveryFile = recoveryFiles[i];
            AppPreferences.getInstance();

            if( AppPreferences.getStringPref( this, recoveryFile.getAbsolutePath() ) != null )
            {
                recoveredFilePath = recoveryFile.getAbsolutePath();
                break;
            }
        }

        Intent i = new Intent(this, OfficeRecoveryActivity.class);
        startActivityForResult(i, 4099 );
    }

    /**
     * Lets a helper mark the more menu as opened by the menu key before showMoreMenu runs.
     */
    static void markMoreMenuOpen( OfficeHomeActivity activity )
    {
        activity.moreMenuOpen = true;
    }

    /**
     * Shows the toolbar menu (type 0) at the top right, just below moreButton. The width comes
     * from measurePopupSize with a 169dp minimum, and only the width is taken from its result. The
     * height uses the same row formula as showMoreMenu but is capped to the action bar's height
     * minus the button's height.
     */
    static void showToolbarMenu( OfficeHomeActivity activity )
    {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService( LAYOUT_INFLATER_SERVICE );
        activity.loadMenuItems( 0 );

        FileActionBarAdapter adapter = activity.createMoreMenuAdapter();

        View anchor = inflater.inflate( LayoutIds.popupMenu, null );
        ListView list = (ListView)anchor.findViewById( ViewIds.popupList );
        list.setAdapter( adapter );
        list.setOnItemClickListener( activity.menuItemClickListener );

        int iResutMargin = activity.popupMarginPx;
        int defaultWidth = DisplayUtil.dpToPx( activity, activity.listWidthDp );

        list.setDivider(null);

        Drawable bg = activity.getResources().getDrawable( DrawableIds.popupBackground );

        Rect padding = new Rect();
        bg.getPadding(padding);

        list.measure(0, 0);

        int height = 0;

        if( activity.popupItems.size() != 0 )
        {
            height = ( list.getMeasuredHeight() + list.getDividerHeight() ) * activity.popupItems.size();
            height -= list.getDividerHeight();
            height += ( ( padding.top ) + ( padding.bottom ) );
        }

        int iResutWidth = activity.measurePopupSize( defaultWidth, iResutMargin )[0];

        int[] location = new int[2];
        activity.moreButton.getLocationInWindow( location );

        Rect rt = new Rect();
        activity.moreButton.getGlobalVisibleRect( rt );
        // Visible height of the button, added to its window y position to place the popup just
        // under it.
        int buttonHeight = rt.bottom - rt.top;

        // Space left below the button inside the action bar layout
        activity.actionBarLayout.getGlobalVisibleRect( rt );
        int iSpace = rt.bottom - rt.top - buttonHeight;

        if( height > iSpace )
            height = iSpace;

        activity.popupWindow = new PopupWindow( anchor, iResutWidth, height );

        activity.popupWindow.setBackgroundDrawable( bg );
        activity.popupWindow.setFocusable( true );
        activity.popupWindow.setTouchable( true );
        activity.popupWindow.setOutsideTouchable( true );
        activity.popupWindow.setClippingEnabled( false );
        activity.popupWindow.setOnDismissListener( activity.popupDismissListener );
        activity.popupWindow.setAnimationStyle( StyleRes.popupAnimation );

        // With TOP | RIGHT gravity, x 0 pins the popup to the right edge of the window.
        activity.popupWindow.showAtLocation( activity.moreButton, Gravity.TOP | Gravity.RIGHT, 0, location[1] + buttonHeight );
        activity.popupWindow.update();
        activity.moreButton.setSelected( true );
    }

	/**
	 * Converts a position on the current page into a recentFiles index: page size times
	 * currentPage plus position. It uses the same size choice as createRecentPage. Example: on a
	 * portrait phone with a 3x3 grid, page 2 and position 4 give 22.
	 */
	protected final int getItemIndex( int position )
	{
        int nDeviceType = DisplayUtil.getDeviceType( getApplicationContext() );

		if( getOrientation() == Configuration.ORIENTATION_PORTRAIT )
        {
            if( DisplayUtil.isPhone( getApplicationContext() ) || ( nDeviceType == 3 ) )
                return portraitPageSize * currentPage + position;
            else
                return smallPortraitPageSize * currentPage + position;
        }
        else
        {
            if( DisplayUtil.isPhone( getApplicationContext() ) || ( nDeviceType == 3 ) )
                return landscapePageSize * currentPage + position;
            else
                return smallLandscapePageSize * currentPage + position;
        }
	}
	/**
	 * Opens a small share/remove popup centred on the pressed cell. Template entries get no popup,
	 * but the method still returns true. pressedIndex keeps the position so the popup's buttons
	 * can find the entry later.
	 */
	protected boolean showItemPopup( View view, int position )
	{
		int index = getItemIndex( position );
		pressedIndex = position;

	    FileInfo info = (FileInfo)recentFiles.get( index );

	    // Sample templates have no directory and get no popup
	    if( !info.directory.equals( "" ) )
	    {
	    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

	    	View anchor = inflater.inflate( LayoutIds.recentItemPopup, null );

	    	((ImageButton)anchor.findViewById(ViewIds.shareButton)).setOnClickListener(popupShareListener);
	        ((ImageButton)anchor.findViewById(ViewIds.removeButton)).setOnClickListener(popupRemoveListener);

	    	// Recomputes the same list index from pressedIndex. The value read is not kept.
	    	int fileIndex = this.getItemIndex( this.pressedIndex );
	    	this.recentFiles.get( fileIndex );

	    	Rect cModeList = new Rect();

	    	view.getGlobalVisibleRect(cModeList);

	    	int iX = 0;
	    	int iY = 0;

	    	// Cell width and height in dp, chosen by orientation and by whether the device is a
	    	// phone.
	    	if( this.getOrientation() == Configuration.ORIENTATION_PORTRAIT )
	    	{
	    		if( DisplayUtil.isPhone( getApplicationContext() ) )
	    		{
	    			iX = (int)DisplayUtil.dpToPx( this, wideMarginPx );
	    			iY = (int)DisplayUtil.dpToPx( this, wideMarginOffset );
	    		}
				else
				{
					iX = (int)DisplayUtil.dpToPx( this, portraitWidthDp );
	    			iY = (int)DisplayUtil.dpToPx( this, portraitOffsetDp );
				}
	    	}
	    	else
	    	{
	    		if( DisplayUtil.isPhone( getApplicationContext() ) )
	    		{
	    			iX = (int)DisplayUtil.dpToPx( this, narrowWidthDp );
		    		iY = (int)DisplayUtil.dpToPx( this, narrowOffsetDp );
	    		}
				else
				{
					iX = (int)DisplayUtil.dpToPx( this, landscapeWidthDp );
	    			iY = (int)DisplayUtil.dpToPx( this, landscapeOffsetDp );
				}
	    	}

			// The popup is 82 by 37.67dp.
			int iW = (int)DisplayUtil.dpToPx( this, 82.0f );
	    	int iH = (int)DisplayUtil.dpToPx( this, 37.67f );

	    	popupWindow = new PopupWindow( anchor, iW, iH );

	    	popupWindow.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
	    	popupWindow.setOutsideTouchable( true );
	    	popupWindow.setFocusable( true );
	    	popupWindow.setTouchable( true );
	    	popupWindow.setClippingEnabled( false );
	    	popupWindow.setOnDismissListener( popupDismissListener );

	    	// Centres the popup on the cell: left plus half the cell width minus half the popup
	    	// width, and the same for the top. Example: left 40, cell 300 and popup 246 give 40 +
	    	// 150 - 123 = 67.
	    	popupWindow.showAtLocation( view,
	    			Gravity.NO_GRAVITY,
	    			cModeList.left + iX / 2 - popupWindow.getWidth() / 2,
	    			cModeList.top + iY / 2 - popupWindow.getHeight() / 2 );
	    }

        return true;
	}

	/**
	 * Starts the settings activity, found by class name, with request 4117 and an internal-mode
	 * extra.
	 */
	public final void openSettings()
	{
		Class c = ClassLoaderHelper.loadClass("com.privenex.filemanager.setting.SettingActivity");
		Intent i = new Intent(this, c );
		i.putExtra("key_interanl_mode", true);
		startActivityForResult(i, 4117);
	}

    /**
     * Does nothing when the position is not below pageCount, so with pageCount 0 nothing changes.
     * Otherwise each of up to five indicators is set on for the given page and off for the rest.
     * currentPage is updated only when the matching indicator view is found.
     */
    public final void updatePageIndicator(int positionCurrent){

        DebugLog.printFunction();

        int positionCount = pageCount;

        if(positionCurrent < positionCount){

            //  Set each indicator here...
            for(int i=0;i<positionCount;i++){

                ImageView indexMark = null;
                switch(i){
                case 0:
                    indexMark = (ImageView)findViewById(ViewIds.pageIndicator0);
                    break;
                case 1:
                    indexMark = (ImageView)findViewById(ViewIds.pageIndicator1);
                    break;
                case 2:
                    indexMark = (ImageView)findViewById(ViewIds.pageIndicator2);
                    break;
                case 3:
                    indexMark = (ImageView)findViewById(ViewIds.pageIndicator3);
                    break;
                case 4:
                    indexMark = (ImageView)findViewById(ViewIds.pageIndicator4);
                    break;
                }

                if(indexMark != null){

                    if(i == positionCurrent){
                        currentPage = positionCurrent;

                        indexMark.setImageResource(DrawableIds.pageIndicatorOn);
                    }
                    else{

                        indexMark.setImageResource(DrawableIds.pageIndicatorOff);
                    }
                }
            }
        }
    }

	/**
	 * Overridable hook with no body. onCreate and onLocaleChanged call it.
	 */
	protected void onRefresh()
	{
		// empty
	}

	/**
	 * Wraps the current popupItems, so loadMenuItems must run first to get the intended entries.
	 */
	protected FileActionBarAdapter createMoreMenuAdapter()
	{
		return (FileActionBarAdapter) new FileActionBarAdapter( this, this.popupItems );
	}

	/*--------------------------------------------------------------------------
	|    Overrides
	|-------------------------------------------------------------------------*/
	protected Intent createSwitchIntent()
	{
		return new Intent( this, OfficeHomeSwitch.class );
	}

	/**
	 * Media mount broadcasts carry file: URIs, so the filter needs the "file" scheme to match
	 * them.
	 */
	@Override
	protected  IntentFilter getSdcardIntentFilter()
	{
	    IntentFilter CardIntentFilter = new IntentFilter();
		CardIntentFilter.addAction( Intent.ACTION_MEDIA_UNMOUNTED );
		CardIntentFilter.addAction( Intent.ACTION_MEDIA_MOUNTED );
		CardIntentFilter.addDataScheme( "file" );


		return CardIntentFilter;
	}

	/**
	 * Any mount or unmount action closes an open context menu.
	 */
	@Override
	public void isSdCardAction( String action )
	{
		this.closeContextMenu();
	}

	/**
	 * Handles results for the requests started here and elsewhere, keyed by request code. Unknown
	 * codes are ignored after super.
	 */
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		switch ( requestCode )
		{
			// Allows dialogs again.
			case 4097:
				canShowDialogs = true;
				break;

			// On OK, a delayed message runnable is posted. On cancel, the popup closes and a
			// canceled message is shown. On 4101, only the popup closes.
			case 4098:
				if ( resultCode == Activity.RESULT_OK )
					this.uiHandler.postDelayed(new ShowMessageRunnable(this), clickDelayMs);
				else if( resultCode == Activity.RESULT_CANCELED )
				{
					this.dismissPopup();
					this.showMessage( this.getString( StringIds.canceledMessage ) );

				}
				else if ( resultCode == 4101 )
				{
					this.dismissPopup();
				}

				// The last pressed button's background is reset whatever the result was.
				if ( lastClickedButton != null )
				{
					lastClickedButton.setBackgroundDrawable( this.getResources().getDrawable( DrawableIds.buttonNormal ) );
					lastClickedButton = null;
				}
				break;

			// Result of the recovery screen. recoveryChecked is set first so onResume does not
			// offer recovery again. OK opens recoveredFilePath in the viewer.
			case 4099:
				recoveryChecked = true;
				if( resultCode == Activity.RESULT_OK )
				{
					Class viewerActivity = ClassLoaderHelper.loadClass("com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity");
					Intent intent = new Intent(this, viewerActivity);
					intent.putExtra("INTCMD", 0 );
					intent.putExtra("key_filename", recoveredFilePath);
					startActivity(intent);
				}
				break;

			// Allows dialogs and then offers recovery immediately.
			case 4100:
                canShowDialogs = true;
                startRecoveryIfNeeded();
				break;

			// Result of the license check from onCreate. Anything but RESULT_OK closes the home
			// screen.
			case 4101:

				if ( resultCode != Activity.RESULT_OK )
					this.finish();

				break;

            // Result code 4099 shows the canceled message and 4100 the completed message. Any
            // other result leaves messageId at 0 and shows nothing.
            case 4116:

                int messageId = 0;

                if ( resultCode == 4099 )
                    messageId = StringIds.canceledMessage;
                else if ( resultCode == 4100 )
                    messageId = StringIds.completedMessage;

                if ( messageId > 0 )
                    showMessage( this.getString( messageId ) );

                break;
		}
	}

	/**
	 * Builds the screen first, since later steps and listeners rely on its views. It reads the
	 * MobileIron license key, reloads favorites, resets preference keys 3 and 95, and binds
	 * PreProcessService. It then runs the license check for MobileIron or BlackBerry. The recent
	 * list itself is loaded in onResume.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		//본 액티비티가 생성될 때 화면 설정
        setupLayout();

		if( MdmVendorPolicy.isMobileironVendor() )
		{
			Intent i = this.getIntent();
    		// The key is read only when an intent with extras is present; otherwise licenseKey
    		// stays null.
    		if( i != null )
    			if( i.getExtras() != null )
    				licenseKey = (String)i.getExtras().get( "MI_LICENSEKEY" );

		}

        FavoriteCache.getInstance( this );
        FavoriteCache.reload();

        AppPreferences.getInstance().putStringKey( this, 3, null );
        AppPreferences.getInstance().putIntKey( this, 95, 0 );

		this.onRefresh();

		Intent proccessIntent = new Intent( this, PreProcessService.class );
		// BIND_AUTO_CREATE starts the service if it is not already running.
		bindService( proccessIntent, preProcessConnection, Context.BIND_AUTO_CREATE );

        canShowDialogs = true;

        if( MdmVendorPolicy.isMobileironOrBlackBerry() )
        {
            // Ask for a license unless the local one is valid
            LicenseManager.initInstance( this );

            // Any local license type other than 2 opens LicenseCheckActivity with request 4101. A
            // failed check then finishes the activity in onActivityResult.
            int nLicenseType = LicenseManager.checkLocalLicense();

            if( nLicenseType != 2 )
            {
                Intent intent = new Intent( this, LicenseCheckActivity.class );
                if( MdmVendorPolicy.isMobileironVendor() )
                    intent.putExtra( "MI_LICENSEKEY", licenseKey );

                startActivityForResult( intent, 4101 );
            }

        }

		// Registers this activity so other code can reach it through ActivityRegistry. onDestroy
		// clears it.
		ActivityRegistry.getInstance().setActivity( this );
	}

	/**
	 * Clears the static path, recycles the views under the action bar, sends the GOOD vendor flag
	 * and unregisters from ActivityRegistry before calling super. System.gc is only a request to
	 * the runtime.
	 */
	@Override
	public void onDestroy()
	{
        lastOpenPath = null;
		DisplayUtil.recycleViews( findViewById( ViewIds.actionBarLayout ) );

    	if( MdmVendorPolicy.vendor == MdmVendor.GOOD )
		{
			MdmVendorPolicy.sendFalseFlag();
		}
    	ActivityRegistry.getInstance().setActivity( null );
        System.gc();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent keyEvent )
	{
		// True when either Ctrl key is held, tested with the combined Ctrl meta mask.
		boolean isCtrl = ( keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON;

		switch ( keyCode )
		{
			case KeyEvent.KEYCODE_DPAD_UP:
			{
				// Ctrl+Up moves focus to menuButton, and the key still goes on to super.
				if ( isCtrl )
				{
                    menuButton.requestFocus();
				}
				break;
			}
		}

		return super.onKeyDown( keyCode, keyEvent );
	}

	@Override
	public boolean onKeyUp( int keyCode, KeyEvent keyEvent )
	{
		switch ( keyCode )
		{
			case KeyEvent.KEYCODE_MENU:
			{
				// The first menu key press opens the more menu. If no popup ends up showing, the
				// flag is cleared so the next press can open it again. The menu key returns false
				// without calling super.
				if( moreMenuOpen == false )
				{
					moreMenuOpen = true;
					showMoreMenu();
				}
				if( popupWindow == null || (popupWindow != null && popupWindow.isShowing() == false )){
					moreMenuOpen = false;
				}
				return false;
			}

			case KeyEvent.KEYCODE_F1:
			{
				// F1 opens feedback.
				FeedbackLauncher.sendFeedback( this );
				break;
			}

			case KeyEvent.KEYCODE_ALT_LEFT:
			case KeyEvent.KEYCODE_ALT_RIGHT:
			{
				// Either Alt key moves focus to menuButton.
				menuButton.requestFocus();

				break;
			}
		}

		return super.onKeyUp( keyCode, keyEvent );
	}

	@Override
	protected void onLocaleChanged( int nLocale )
	{
		super.onLocaleChanged( nLocale );

        // Labels are rebound so they show strings in the new locale.
        bindHeaderLabels();

		onRefresh();
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean handled = false;

		switch ( item.getItemId() )
		{
			// Id 8 is the settings entry built by loadMenuItems(99).
			case 8 :

				openSettings();

				handled = true;

				break;

			default	: handled = super.onOptionsItemSelected( item );
		}

		return handled;
	}

	@Override
	protected void onOrientationChanged( int orientation )
	{
		super.onOrientationChanged( orientation );

		// The popup is closed first because it belongs to views that setupLayout is about to
		// replace. currentPage is kept, and refreshRecentList lowers it if the new layout has
		// fewer pages.
		dismissPopup();

		setupLayout();
		refreshRecentList();
	}

	@Override
	public void onPause()
	{
	    // Popups are closed before the activity leaves the foreground.
	    dismissPopup();
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		super.onPrepareOptionsMenu( menu );

		// Clearing the menu leaves the system options menu empty. Returning true still lets it be
		// prepared.
		menu.clear();

		return true;
	}

	@Override
	public void onResume()
	{
        // For vendors other than GOOD, regular files ending in ".apk" (any case) are deleted from
        // the temp folder on each resume.
        if( MdmVendorPolicy.vendor != MdmVendor.GOOD )
		{
			// Delete leftover .apk files in the temp folder
			String strTempPath = FileNameUtil.getTempPath( this, "" );

			if( strTempPath != null )
			{
				try{
					SecureFileTree _dir = new SecureFileTree( strTempPath );

					if( _dir.isDirectory() == true )
					{
						SecureFileTree[] _files  = _dir.listSecureFiles();
						int _nCount = _files.length;
						for ( int i = 0 ; i < _nCount ; i++ )
						{
							if( _files[i].isFile() == true && _files[i].getName().toLowerCase().endsWith( ".apk" ) ){
								_files[i].delete();
							}
						}
					}
				}
				catch (NullPointerException ex)
				{
				    new Throwable().getStackTrace();
				    DebugLog.printException();
				}
			}
			else
			{
	            // A missing temp path is only logged as a warning.
	            DebugLog.printWarning();
			}
		}

        // Each resume returns to the first page, reloads the list and then may offer recovery
        // before calling super.
        currentPage = 0;
        this.refreshRecentList();

        startRecoveryIfNeeded();

		super.onResume();
	}
}
