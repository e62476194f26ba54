/*
 * Entry activity for documents handed in through HostingApp. It turns away plain VIEW intents with
 * a toast; for any other action it initializes GDAndroid and registers LauncherCommandHandler as
 * the HostingApp command callback. On each resume, once the shared GdShareManager session is
 * ready, it takes one of two paths. If a document is still open in ActivityRegistry, it asks
 * before replacing it. Otherwise it closes the open screens and forwards the session's file path
 * to OfficeLauncherActivity, then finishes. The session path is cleared before that launch, so a
 * later resume does not open the same file again.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.solmetro.gd.GDAndroid;
import com.solmetro.launcher.HostingApp;
import com.privenex.good.GdShareManager;
import com.privenex.good.ShareInfo;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.ActivityRegistry;

public class ExternalInterActionActivity extends Activity {
	
	/**
	 * Process-wide share session. onResume reads its ready flag, file path and receive/share info,
	 * and resets them after use.
	 */
	GdShareManager fileSession;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileSession = GdShareManager.getInstance();
        
        Intent intent = this.getIntent();
        String strIntentAction = intent.getAction();
        // Only a VIEW intent from another app is rejected here. Every other action falls through
        // to the runtime setup below.
        if(TextUtils.equals(strIntentAction, Intent.ACTION_VIEW))
        {
        	Toast.makeText(this, getString(R.string.str_not_support_3rd_party_app), Toast.LENGTH_SHORT).show();
        	finish();
        }
		else
		{
			GDAndroid.getInstance().activityInit(this);
			HostingApp app = HostingApp.getInstance();
			app.setOnCommandCallback(LauncherCommandHandler.getInstance());
		}
    }

    /**
     * The id is ignored, so every requested dialog is the same yes/no prompt that cannot be
     * cancelled. Yes goes to OpenFileClickListener and No to CancelClickListener.
     */
    @Override
	protected Dialog onCreateDialog( int id, final Bundle args){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(R.string.str_previous_doc_delete);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.cm_btn_yes, new OpenFileClickListener(  this ));
		builder.setNegativeButton(R.string.cm_btn_no, new CancelClickListener(  this ));
		return builder.create();
	}
	
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Until the session reports ready, nothing happens and the activity stays open.
        if(fileSession.isReady())
        {
		    if(ActivityRegistry.getInstance().getFragment() != null ||
		    	ActivityRegistry.getInstance().getSecondaryFragment() != null ||
		    	ActivityRegistry.getInstance().getSecondaryActivity() != null)
			{
				// Another document is still open; ask before replacing it.
				setContentView(R.layout.po_main_logo_portrait);
				showDialog( 1 );
			}
			else
			{
				// With a null or empty path, nothing is launched and the activity just finishes
				// below.
				if( !TextUtils.isEmpty( fileSession.getFilePath()))
				{
		             if(ActivityRegistry.getInstance().getActivity() != null)
		             {
		            	 ActivityRegistry.getInstance().finishActivity();
		             }
		             
		    		ActivityRegistry.getInstance().finishFragments();
		    		
					// The incoming intent is copied so its action and extras travel on to
					// OfficeLauncherActivity.
					Intent intent = new Intent( getIntent());
					
					intent.putExtra( "key_filename", fileSession.getFilePath());

					// Pending receive info is moved into a fresh shareInfo and then cleared and
					// dropped, so it is consumed only once.
					if(fileSession.receiveInfo != null)
					{
						fileSession.shareInfo = new ShareInfo();
						fileSession.shareInfo.set(fileSession.receiveInfo.path,
														fileSession.receiveInfo.name,
														fileSession.receiveInfo.mimeType,
														fileSession.receiveInfo.data);
						
						fileSession.receiveInfo.clear();
						fileSession.receiveInfo = null;
					}
					
				 	// The save-back extra is added only when the share carries that exact
				 	// edit-file service name.
				 	if(fileSession.shareInfo != null && TextUtils.equals(fileSession.shareInfo.name, "com.solmetro.gdservice.edit-file"))
					{
						intent.putExtra( "key_save_back", true);
					}
				 	
				 	fileSession.setFilePath(null);
				 	
					intent.setClass( this, OfficeLauncherActivity.class);
					startActivity(intent);
				}
				// This runs whether or not a file was launched.
				finish();
			}
        }
   }
}
