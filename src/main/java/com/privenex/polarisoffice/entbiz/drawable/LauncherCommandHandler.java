/*
 * Handles the launcher's settings command by opening settings in whichever screen ActivityRegistry
 * reports as current. It checks three cases in order: a document viewer fragment, then a text
 * editor in the secondary slot, then the registered home activity. POLauncherActivity registers
 * the shared instance from getInstance as the command callback.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.Intent;

import com.solmetro.launcher.HostingApp;
import com.privenex.document.text.fragment.TextEditorFragment;
import com.privenex.filemanager.home.OfficeHomeActivity;
import com.privenex.good.GdShareManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.PLActivity;
import com.privenex.util.ClassLoaderHelper;

/**
 * Settings Command 처리를 위한 핸들러
 */
public final class LauncherCommandHandler implements HostingApp.LauncherCommandCallback {
    /**
     * Created lazily under the class lock in getInstance and reused for every command.
     */
    private static LauncherCommandHandler instance = null;

    public static synchronized LauncherCommandHandler getInstance(){
        if (instance == null) {
            instance = new LauncherCommandHandler();
        }
        return instance;
    }


    @Override
    public final void onSettingsCommand() {
        GdShareManager mShareManager = GdShareManager.getInstance();

        Object viewFragment = ActivityRegistry.getInstance().getFragment();
        Object textViewFragment = ActivityRegistry.getInstance().getSecondaryFragment();
        PLActivity activity = (PLActivity) ActivityRegistry.getInstance().getActivity();

        // 문서 뷰어가 열려 있으면 뷰어에서 설정 화면 실행
        if (viewFragment != null && viewFragment instanceof EvBaseViewerFragment) {
            EvBaseViewerFragment baseFragment = (EvBaseViewerFragment) viewFragment;
            Class<?> clazz = ClassLoaderHelper.loadClass("com.privenex.filemanager.setting.SettingActivity");
            Intent intent = new Intent(baseFragment.getActivity(), clazz);
            intent.putExtra("key_interanl_mode", true);
            // The fragment starts the settings activity, so its result, under request code 4117,
            // returns to the viewer fragment rather than to an activity.
            baseFragment.startActivityForResult(intent, 4117);

        } else if (textViewFragment != null && textViewFragment instanceof TextEditorFragment) {
            TextEditorFragment fragment = (TextEditorFragment) textViewFragment;
            // Only reached when no viewer fragment is registered, so an open viewer takes
            // precedence over the text editor.
            fragment.openSettings();

        } else {
            // 홈 화면에서 Settings 처리
            if (activity != null) {
                ((OfficeHomeActivity) activity).openSettings();
            }
        }
    }
}
