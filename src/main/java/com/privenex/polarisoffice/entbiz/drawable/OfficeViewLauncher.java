/*
 * Transparent, title-less activity that opens a document named in its launching intent. The
 * document is either added as an editor fragment over its content view or started as a slide show
 * activity. onCreate reads the command type, auto-save mode and file keys, then posts the runnable
 * chosen by command type. openFromIntent sends new files of types 4 to 6 through
 * TemplateListActivity first, and onActivityResult then picks the template or falls back to the
 * new file before calling openDocument. openDocument chooses the viewer by extension and forwards
 * the shared fields filePath, newFilePath, commandType and autoSaveMode, plus any sync data.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.privenex.base.BaseActivity;
import com.privenex.common.preference.AppPreferences;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.document.sheet.SecSheetEditFragment;
import com.privenex.document.slide.SecSlideEditFragment;
import com.privenex.document.slide.SlideShowActivity;
import com.privenex.document.word.SecWordEditFragment;
import com.privenex.filemanager.TemplateListActivity;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.FileNameUtil;

public class OfficeViewLauncher extends BaseActivity {
    /**
     * Read from key_new_file in onCreate; used as the fallback filePath when no template is
     * chosen.
     */
    private String newFilePath = null;
    /**
     * The file actually opened; it is set from key_filename, key_template_file, newFilePath or the
     * template result, depending on the path taken.
     */
    private String filePath = null;
    /**
     * From INTCMD, with -1 when absent; onActivityResult sets it to 2 for a chosen template or 1
     * for a blank new file.
     */
    private int commandType = -1;
    /**
     * From key_auto_save_test, with -1 when absent; only the value 4 is passed through as 4.
     */
    private int autoSaveMode = -1;

    private boolean created = false;
    private boolean started = false;

    /**
     * Without a newFilePath, or when newFilePath lacks the character with code 46, only the
     * transition animation is cancelled and nothing opens.
     */
    protected final void openFromIntent(Bundle savedInstanceState) {
        if (this.newFilePath == null) {
            overridePendingTransition(0, 0);
            return;
        } else if (this.newFilePath.lastIndexOf(46) < 0) {
            overridePendingTransition(0, 0);
            return;
        } else {
            // savedInstanceState is dereferenced here, so this branch needs a non-null bundle.
            String filename = savedInstanceState.getString("key_new_file");
            int fileType = FileNameUtil.getFileType(this.newFilePath);
            switch (fileType) {
                case 4:
                case 5:
                case 6:
                    // File types 4, 5 and 6 open the template chooser first; the result returns
                    // under request code 4156 to onActivityResult.
                    Intent intent = new Intent(this, TemplateListActivity.class);
                    intent.putExtra("key_content_type", fileType);
                    intent.putExtra("key_current_file", filename);
                    this.startActivityForResult(intent, 4156);
                    break;
                default:
                    // Other types open the new file path directly.
                    this.filePath = this.newFilePath;
                    openDocument(savedInstanceState);
                    break;
            }
        }
    }

    /**
     * With a null filePath, only the animation is cancelled. Otherwise the extension chooses
     * exactly one of a fragment, an intent or neither, and both kinds receive the same keys.
     */
    protected final void openDocument(Bundle savedInstanceState) {
        if (this.filePath != null) {
            // The command type is also stored in the shared SettingsHolder before any viewer is
            // created.
            SettingsHolder.getInstance().version = this.commandType;

            int dotPos = -1;
            String extToCheck;

            dotPos = this.filePath.lastIndexOf(46);
            if (dotPos < 0) {
                overridePendingTransition(0, 0);
                return;
            }
            // The extension is lowercased, so matching is case-insensitive, e.g. ".DOCX" matches
            // ".docx".
            extToCheck = this.filePath.substring(dotPos).toLowerCase();

            if (extToCheck.equals(".rtf")) {
                // RTF files are refused here with a toast before the viewer choice.
                Toast.makeText(this, StringIds.rtfNotSupported, Toast.LENGTH_SHORT).show();
                overridePendingTransition(0, 0);
                return;
            }

            // Plain-text extensions skip the engine's open-file check; every other file must pass
            // CheckOpenedFileList or is refused with a toast.
            if (!extToCheck.equals(".txt")  && !extToCheck.equals(".asc")) {
                EvInterface.getInterface(getApplicationContext());
                if (!EvInterface.getInterface().CheckOpenedFileList(filePath))
                {
                    Toast.makeText(this, StringIds.cannotOpenFile, Toast.LENGTH_SHORT).show();
                    overridePendingTransition(0, 0);
                    return;
                }
            }

            // An extension matching none of the branches below leaves both viewFragment and intent
            // null, so nothing is opened.
            EvBaseViewerFragment viewFragment = null;
            Intent intent = null;
            Bundle args = new Bundle();

            if (extToCheck.compareTo(".doc") == 0 ||
                   extToCheck.compareTo(".docx") == 0 ||
                   extToCheck.compareTo(".dot") == 0 ||
                   extToCheck.compareTo(".dotx") == 0 ||
                   extToCheck.compareTo(".rtf") == 0) {

                viewFragment = new SecWordEditFragment();

            } else if (extToCheck.compareTo(".ppt") == 0 ||
                       extToCheck.compareTo(".pptx") == 0 ||
                       extToCheck.compareTo(".pot") == 0 ||
                       extToCheck.compareTo(".potx") == 0) {

                // When creating a new slide file (command 1), the fragment also gets an extension
                // type: 5 for .ppt and 6 for the other three.
                if (this.commandType == 1) {
                    viewFragment = new SecSlideEditFragment();
                    if(extToCheck.compareTo(".ppt") == 0) {
                        args.putInt("EV_DOCEXTENSION_TYPE", 5);
                    }
                    else {
                        args.putInt("EV_DOCEXTENSION_TYPE", 6);
                    }
                } else
                    viewFragment = new SecSlideEditFragment();

            } else if (extToCheck.compareTo(".pps") == 0 ||
                       extToCheck.compareTo(".ppsx") == 0) {

                // Slide-show files open in a separate activity instead of a fragment, receiving
                // the path under both the pps keys and the common keys.
                intent = new Intent(this, SlideShowActivity.class);
                intent.putExtra("key_pps_file", true);
                intent.putExtra("key_pps_file_path", this.filePath);

            } else if (extToCheck.compareTo(".xls") == 0 ||
                    extToCheck.compareTo(".xlsx") == 0 ||
                    extToCheck.compareTo(".xlt") == 0 ||
                    extToCheck.compareTo(".xltx") == 0 ||
                    extToCheck.compareTo(".csv") == 0) {

                viewFragment = new SecSheetEditFragment();

            } else if (extToCheck.compareTo(".pdf") == 0) {

                viewFragment = new PdfEditorFragment();
            } else if (extToCheck.compareTo(".hwp") == 0) {

                viewFragment = new SecWordEditFragment();
            }

            if (viewFragment != null) {
                args.putInt("INTCMD", this.commandType);
                args.putString("key_filename", this.filePath);
                args.putString("key_new_file", this.newFilePath);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("INTCMD", commandType);
                intent.putExtra("key_filename", this.filePath);
                intent.putExtra("key_new_file", this.newFilePath);
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // Auto-save mode 4 is forwarded and preference key 214 is reset to 0; any other mode,
            // including -1, is forwarded as 0.
            if (autoSaveMode == 4) {
                if (viewFragment != null)
                    args.putInt("key_auto_save_test", 4);
                if (intent != null)
                    intent.putExtra("key_auto_save_test", 4);

                AppPreferences.getInstance().putIntKey(this, 214, 0);

            }
            else {
                if (viewFragment != null)
                    args.putInt("key_auto_save_test", 0);
                if (intent != null)
                    intent.putExtra("key_auto_save_test", 0);
            }

            String sync_current_file = null;
            String sync_file_path = null;
            String sync_target_id = null;
            String sync_file_id = null;
            String sync_storage_id = null;
            String content_src = null;

            int service_type = -1;
            long service_updatetime = 0;
            long service_size = 0;

            // Sync values are read only from a non-null bundle; when openDocument is called from
            // onActivityResult, that bundle is the launching intent's extras.
            if (savedInstanceState != null) {
                sync_current_file = savedInstanceState.getString("key_sync_current_file");
                sync_file_path = savedInstanceState.getString("key_sync_file_path");
                sync_target_id = savedInstanceState.getString("key_sync_target_id");
                sync_file_id = savedInstanceState.getString("key_sync_file_id");
                sync_storage_id = savedInstanceState.getString("key_sync_storage_id");
                content_src = savedInstanceState.getString("key_contentsrc");

                service_type = savedInstanceState.getInt("key_sync_service_type", -1);
                service_updatetime = savedInstanceState.getLong("key_sync_updatetime");
                service_size = savedInstanceState.getLong("key_sync_size");
            }

            // The sync fields are forwarded only when key_sync_service_type was present, i.e. not
            // equal to the -1 default.
            if (service_type != -1){
                if (viewFragment != null) {
                    args.putString("key_sync_current_file", sync_current_file);
                    args.putString("key_sync_file_path", sync_file_path);
                    args.putString("key_sync_target_id", sync_target_id);
                    args.putString("key_sync_file_id", sync_file_id);
                    args.putString("key_sync_storage_id", sync_storage_id);
                    args.putString("key_contentsrc", content_src);

                    args.putInt("key_sync_service_type", service_type);
                    args.putLong("key_sync_updatetime", service_updatetime);
                    args.putLong("key_sync_size", service_size);
                }

                if (intent != null) {
                    intent.putExtra("key_sync_current_file", sync_current_file);
                    intent.putExtra("key_sync_file_path", sync_file_path);
                    intent.putExtra("key_sync_target_id", sync_target_id);
                    intent.putExtra("key_sync_file_id", sync_file_id);
                    intent.putExtra("key_sync_storage_id", sync_storage_id);
                    intent.putExtra("key_contentsrc", content_src);

                    intent.putExtra("key_sync_service_type", service_type);
                    intent.putExtra("key_sync_updatetime", service_updatetime);
                    intent.putExtra("key_sync_size", service_size);
                }
            }

            if (intent != null) {
                startActivity(intent);
            }

            if (viewFragment != null) {
                // The arguments must be set before the fragment is committed, so that it sees them
                // when it is created.
                viewFragment.setArguments(args);
                getFragmentManager().beginTransaction().add(android.R.id.content, viewFragment).commit();
            }
        }
        // Reached on every path that gets past the null check, so no transition animation plays.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int iRequest, int nResultCode, Intent intent) {
        super.onActivityResult(iRequest, nResultCode, intent);
        switch (iRequest) {
            // Request 4116 only cancels the transition animation.
            case 4116:
                overridePendingTransition(0, 0);
                break;
            case 4156:
                if (nResultCode == RESULT_OK && intent != null) {
                    this.filePath = intent.getStringExtra("key_template_file");

                    // A non-empty template path opens that template with command 2; an empty or
                    // missing path falls back to the new file with command 1. A cancelled chooser
                    // or no result data opens nothing.
                    if(this.filePath != null && this.filePath.length() != 0) {
                        this.commandType = 2;
                    } else {
                        this.filePath = this.newFilePath;
                        this.commandType = 1;
                    }

                    // The launching intent's extras act as the bundle, so sync keys from the
                    // original intent still reach the viewer.
                    Bundle b = this.getIntent().getExtras();
                    this.openDocument(b);
                } else {
                    overridePendingTransition(0, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background keeps this launcher invisible behind the viewer it
        // opens.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        setContentView(LayoutIds.launcher);

        Bundle bundle = null;
        Intent intent = this.getIntent();
        bundle = intent.getExtras();

        // Extras may be missing; in that case newFilePath stays null.
        if (bundle != null) {
            this.newFilePath = bundle.getString("key_new_file");
        }

        this.autoSaveMode = intent.getIntExtra("key_auto_save_test", -1);
        this.commandType = intent.getIntExtra("INTCMD", -1);

        // Command 1 posts ViewStartRunnable with the bundle. Commands 2 and 3 take the file from
        // key_template_file and post ViewResetRunnable. Any other value, including -1, takes
        // key_filename and posts ViewBundleRunnable. The last two cases dereference the bundle.
        // Posting defers the work until after onCreate returns.
        if(this.commandType == 1) {
            new Handler().post(new ViewStartRunnable(this, bundle));
        } else if(this.commandType == 2 || this.commandType == 3) {
            this.filePath = bundle.getString("key_template_file");
            new Handler().post(new ViewResetRunnable(this));
        } else {
            this.filePath = bundle.getString("key_filename");
            new Handler().post(new ViewBundleRunnable(this, bundle));
        }
    }
}
