/*
 * Offers to restore documents whose backup copies sit in the app's save folder. onCreate lists the
 * backup files, maps each one through a stored preference to the path it belongs at, and shows a
 * dialog whose buttons hand off to the listener classes. A single mapped path gets recover, keep
 * and cancel buttons, and any other count gets recover-all and cancel-all. The listeners call back
 * into makeUniquePath, recoverFile and clearRecoveryFiles, which share the filePaths and
 * resolvedPaths lists, so they must run only after onCreate has filled them. Each listener ends
 * the activity with setResult and finish.
 */
package com.privenex.filemanager.recovery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;
import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.EncryptedStatFs;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLActivity;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.io.IOException;
import java.util.ArrayList;

public class OfficeRecoveryActivity extends PLActivity
{
    /**
     * Preference store whose values, keyed by a backup file's absolute path, hold the path the
     * document should be restored to.
     */
    private AppPreferences			helper					= AppPreferences.getInstance();
    /**
     * The recovery dialog built in onCreate, kept so onConfigurationChanged can relabel it and
     * onDestroy can dismiss it.
     */
    private AlertDialog				dialog					= null;
    /**
     * Absolute paths of the non-hidden plain files in the save folder; they double as the
     * preference keys that clearRecoveryFiles erases.
     */
    private ArrayList				filePaths				= null;
    /**
     * Stored target paths for those backups in folder order, with files lacking a record left out;
     * package-visible because RecoverAllListener walks it.
     */
    ArrayList resolvedPaths = null;
    /**
     * Locale type last used for the dialog text, compared in onConfigurationChanged so other
     * configuration changes skip the relabelling.
     */
    private int						languageId				= 0;
    /**
     * Name of the single backup file, reused when the single-file message is rebuilt for a new
     * locale.
     */
    private String					fileName				= null;

    /**
     * Builds a free target path in dirPath by tagging the name with the localized recovery postfix
     * and adding a counter on clashes; for dir "/docs", name "report", ext ".docx" and postfix P
     * it tries "/docs/report[P].docx", then "/docs/report[P(1)].docx", then
     * "/docs/report[P(2)].docx" and so on.
     */
    final String makeUniquePath(String dirPath, String fileName, String ext)
    {
        String strPostfix = new String(getString(StringIds.recovery_file_postfix));
        String uniquePath = null;

        // The root already ends in a slash, so only other folders get one appended, which avoids a
        // doubled slash.
        if(!dirPath.equals("/"))
            dirPath = dirPath + "/";

        uniquePath = dirPath + fileName + "["+strPostfix+"]" + ext;

        // The first clash switches to the numbered form starting at 1; the loop then tries 2, 3
        // and upward until a name is free.
        if(fileExists(uniquePath))
        {
            uniquePath =  dirPath + fileName + "["+strPostfix+"("+String.format("%d", 1)+")]" + ext;
            int overlap_count = 2;

            while(fileExists(uniquePath))
            {
                uniquePath = dirPath + fileName + "["+strPostfix+"("+String.format("%d", overlap_count)+")]" + ext;
                overlap_count++;
            }
        }

        return uniquePath;
    }

    /**
     * Forgets every backup by writing null under each backup path's preference key, so those files
     * no longer resolve to a target; it relies on filePaths filled in onCreate.
     */
    final void clearRecoveryFiles()
    {
        int i;
        String strBackup;

        for(i=0; i<filePaths.size(); i++)
        {
            strBackup = (String)filePaths.get(i);
            AppPreferences.putStringPref(this, strBackup, null);
        }

        String savePath = AppPaths.savePath;
        // Only on this vendor group is the save folder itself emptied; elsewhere the backup files
        // stay on disk without a record.
        if(MdmVendorPolicy.isSdkVendorGroup())
            FileNameUtil.clearFolder    ( savePath, false );
    }

    /**
     * Copies source to dstPath after checking free space on the target volume, then asks the media
     * scanner to index the result. It returns true on success, and each failure clears all backup
     * records, sets RESULT_CANCELED, calls finish and returns false.
     */
    final boolean recoverFile(SecureFileTree source, SecureFileTree dstPath)
    {
        int availableBlocks;
        int blockSize;
        CopyingInputStream inputStream = null;
        PLFileOutputStream outputStream = null;
        long fileSize;
        int realRead = 0;
        // Chunk size in bytes handed to each copyTo call.
        int read = 65536;

        boolean result = false;

        try
        {
            // Free space is queried on the destination's parent folder, and an
            // IllegalArgumentException from the query takes the same cancel path as other
            // failures.
            EncryptedStatFs stat = new EncryptedStatFs(dstPath.getParent());
            availableBlocks = stat.getAvailableBlocks();
            blockSize = stat.getBlockSize();
        }
        catch(IllegalArgumentException e)
        {
            clearRecoveryFiles();
            setResult(RESULT_CANCELED);
            finish();
            return false;
        }

        try
        {
            fileSize = source.length();
            inputStream = new CopyingInputStream(source);
            outputStream = new PLFileOutputStream(dstPath);

            /*
             * 필요한 여유 공간: 파일 크기의 1.5배 (5MB 초과 파일은 파일 크기 + 2.5MB)
             */
            long halfLimitForNeccessaryActionToRecoverOrDelete = (fileSize > 5242880L) ? (fileSize + 2621440L) : (fileSize / 2 + fileSize) ;
            // Converts the needed bytes to blocks by integer division; a 4,000,000-byte file needs
            // 6,000,000 bytes, which is 1464 blocks of 4096 bytes, while a 10,000,000-byte file
            // needs 12,621,440 bytes, or 3081 blocks.
            long maxPathBlocks = halfLimitForNeccessaryActionToRecoverOrDelete / blockSize;
            if(availableBlocks < maxPathBlocks)
            {
                clearRecoveryFiles();
                setResult(RESULT_CANCELED);
                finish();
                return false;
            }

            // The counts returned by copyTo are summed, and copying goes on until the total
            // reaches the source length read before the streams were opened.
            while(realRead < fileSize)
            {
                realRead += inputStream.copyTo(read, outputStream);
            }
        }
        catch (Exception e)
        {
            clearRecoveryFiles();
            setResult(RESULT_CANCELED);
            finish();
            return false;
        }
        finally
        {
            // Both streams are closed here on every exit; a failing close also takes the cancel
            // path, and its return replaces any result from the try block.
            try
            {
                if(inputStream != null)
                    inputStream.close();
                if(outputStream != null)
                    outputStream.close();
            }
            catch (IOException e)
            {
                clearRecoveryFiles();
                setResult(RESULT_CANCELED);
                finish();
                return false;
            }
        }

        /*
         * 복구한 파일을 미디어 스캔
         */
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
        {
            // The broadcast carries a file URI made from dstPath so the scanner picks up the
            // restored file.
            Intent scanningIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse( "file://" + dstPath.toString() ));
            getApplicationContext().sendBroadcast(scanningIntent);
        }
        result = true;

        return result;
    }

    /**
     * Existence test through SecureFileTree, used by makeUniquePath for each candidate name.
     */
    private static boolean fileExists(String path)
    {
        return (new SecureFileTree(path).exists());
    }

    /**
     * Relabels an open dialog when the locale type changes, since its title, message and buttons
     * were filled with strings of the old language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        int curLangId = DisplayUtil.getLocaleType(newConfig.locale);
        if(languageId != curLangId)
        {
            languageId = curLangId;

            if((dialog != null) && dialog.isShowing())
            {
                // Chooses the same layout as onCreate: exactly one resolved path means the
                // three-button dialog, any other count the two-button dialog, which has no neutral
                // button to relabel.
                if(resolvedPaths.size() == 1)
                {
                    String strMessage = String.format(getString(StringIds.recovery_single_file_message), fileName);
                    dialog.setTitle(StringIds.recovery_title);
                    dialog.setMessage(strMessage);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.recovery_button_recover);
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(StringIds.recovery_button_confirm);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.recovery_button_cancel);
                }
                else
                {

                    String message = getString(StringIds.recovery_multi_file_message);
                    dialog.setTitle(StringIds.recovery_title);
                    dialog.setMessage(message);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StringIds.recovery_button_recover_all);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(StringIds.recovery_button_cancel_all);
                }
            }
        }
        // The superclass call runs on every path, including when nothing was relabelled.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Gathers the backups, resolves their targets and shows the matching dialog, returning early
     * with RESULT_CANCELED when the save folder holds no usable file or the single backup is
     * missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AlertDialog.Builder    builder;
        String                 currentPath;
        String                 sourcePath;
        String                 parentPath;
        String                 extension;
        SecureFileTree source;
        SecureFileTree dstPath;

        super.onCreate(savedInstanceState);
        if(PlatformUtil.isSamsungNoteDevice() == true)
            DisplayUtil.applyDeviceSettings(this);

        languageId = DisplayUtil.getCurrentLocaleType(getResources());

        // 현재 경로의 파일들 로딩.
        SecureFileTree currentDir = new SecureFileTree(AppPaths.savePath);
        SecureFileTree[] fileList = currentDir.listSecureFiles();

        filePaths  = new ArrayList();

        for(int i=0; i<fileList.length; i++)
        {
            SecureFileTree temp = fileList[i];

            // Folders and hidden entries are skipped, so only candidate backup files reach
            // filePaths.
            if(temp.isDirectory() || temp.isHidden())
                continue;

            filePaths.add(temp.getAbsolutePath());
        }

        // An empty save folder leaves nothing to recover.
        if(filePaths == null || (filePaths != null && filePaths.size() == 0))
        {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        resolvedPaths  = new ArrayList();
        for ( int i = 0; i < filePaths.size(); i++)
        {
            currentPath = helper.getStringPref(this, (String)filePaths.get(i));
            // Backups without a stored target are left out, so resolvedPaths can be shorter than
            // filePaths, or even empty.
            if(currentPath != null)
            {
                resolvedPaths.add(currentPath);
            }

        }

        // Exactly one resolved target gets the single-file dialog, while zero or several fall
        // through to the multi-file dialog.
        if(resolvedPaths.size() == 1 )
        {
            currentPath = (String)resolvedPaths.get(0);
            if(currentPath == null)
            {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            // Splits the stored target into folder and name; "/sdcard/docs/report.docx" gives
            // folder "/sdcard/docs" and name "report.docx", and a path with no slash gets the root
            // as its folder.
            int sepIndex 	  = currentPath.lastIndexOf("/");
            String folderPath = (sepIndex < 0 ? "/" : currentPath.substring(0, sepIndex));
            String fileName   = (currentPath.substring(currentPath.lastIndexOf("/") + 1));


            parentPath = folderPath;
            String title  = FileManagerUtils.removeExtension(fileName);
            // The extension is whatever removeExtension stripped, so title plus extension rebuild
            // the full name.
            extension = fileName.substring(title.length());

            // The backup is looked up by the target's file name inside the save folder, so a
            // backup must carry the same name as the document it stands for.
            sourcePath = AppPaths.savePath + "/" + fileName;
            dstPath = new SecureFileTree(makeUniquePath(parentPath, title, extension));

            source = new SecureFileTree(sourcePath);

            // A record whose backup file is gone cancels the whole recovery and erases every
            // record.
            if(!source.exists())
            {
                clearRecoveryFiles();
                setResult(RESULT_CANCELED);
                finish();

                return;
            }

            this.fileName = source.getName();

            String message = String.format(getString(StringIds.recovery_single_file_message), source.getName());

            builder = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId());
            builder.setIcon(DrawableIds.recovery_dialog_icon);
            builder.setTitle(StringIds.recovery_title);
            builder.setMessage(message);
            // Back-press cancelling and outside touches are both turned off, so the dialog closes
            // only through one of its buttons.
            builder.setCancelable(false);
            builder.setNegativeButton(StringIds.recovery_button_cancel, new CancelListener(this));
            builder.setNeutralButton(StringIds.recovery_button_confirm, new ConfirmListener(this));
            // Source and destination are fixed now, so the unique name is chosen before the dialog
            // appears.
            builder.setPositiveButton(StringIds.recovery_button_recover, new RecoverListener(this, source, dstPath));
            dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }
        else
        {
            String message = getString(StringIds.recovery_multi_file_message);

            builder = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId());
            builder.setIcon(DrawableIds.recovery_dialog_icon);
            builder.setTitle(StringIds.recovery_title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton(StringIds.recovery_button_cancel_all, new CancelAllListener(this));
            // Recover-all works out each source and destination itself from resolvedPaths when
            // pressed.
            builder.setPositiveButton(StringIds.recovery_button_recover_all, new RecoverAllListener(this));
            dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }

        setContentView(LayoutIds.recovery_layout);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The dialog is dismissed so it is not left attached to the destroyed activity's window.
        if(dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }
}
