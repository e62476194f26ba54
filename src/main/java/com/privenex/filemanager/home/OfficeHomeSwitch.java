/*
 * Routes requests from the home screen to other screens. onCreate reads key_list_type from the
 * launching intent and starts the file tree (1), document types (4), favorites (5), or document
 * creation (6). onActivityResult first copies FmFileTreeListActivity's static lastPath into
 * OfficeHomeActivity.lastOpenPath. It then either starts the next screen, which keeps this
 * activity alive, or finishes. The three create…Intent factories are overridable, so a subclass
 * can point the routing at other classes.
 */
package com.privenex.filemanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.privenex.config.PlatformUtil;
import com.privenex.filemanager.TemplateListActivity;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLActivity;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.ClassLoaderHelper;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.lang.reflect.Field;

public class OfficeHomeSwitch extends PLActivity {
	
	/**
	 * Stays -1 until onCreate reads it from the extras, and it is read only there.
	 */
	private int listType = -1;
	
	/* Toast */
	Toast toast = null;
	/**
	 * Written by openContent just before errorPoster is posted, so the posted runnable can pick up
	 * the latest message.
	 */
	String errorMessage = null;
	
	/**
	 * Created during construction, so it posts to the looper of the thread that builds the
	 * activity.
	 */
	private Handler handler = new Handler();

	private Runnable errorPoster = new ErrorToastRunnable(this);

	/**
	 * Holds the key_file_path from a list-type-1 result before the file tree is reopened on it.
	 */
	protected String selectedFilePath = null;
	
	/**
	 * Negative contentType does nothing. A name-check result of 0 shows the error toast instead of
	 * launching.
	 */
	private void openContent(int contentType, String currentFile, String templateFile, String newFile) {
		
		if(contentType >= 0) {
			// currentFile is the folder the new document goes to (FileItemClickListener's preference 15),
			// made below if missing: its name must be a full path.
			int result = FileNameUtil.isFullPath(currentFile) ? 1 : 0;
			if (result == 0) {
					errorMessage = getString(StringIds.newFileError);
				// With no error text available, the method returns without posting a toast and
				// without launching.
				if(errorMessage == null || errorMessage.length() == 0)
					return;

				handler.post(errorPoster);

			} else{

			
				// isFullPath above has found currentFile set and starting with "/".
				String strPath = currentFile;
				new SecureFileTree(strPath).mkdirs();
				
				Class clazz = ClassLoaderHelper.loadClass("com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity");
				Intent intent = new Intent(this, clazz);
				intent.putExtra("key_content_type", contentType);
				// A missing name or the literal "Blank" gets a generated name inside the chosen
				// folder.
				if(newFile == null || newFile.equals("Blank"))
					intent.putExtra("key_new_file", FileNameUtil.createUniqueFilePath(OfficeHomeSwitch.this, FileNameUtil.getExtension(contentType, true), strPath));
				else
					intent.putExtra("key_new_file", newFile);
				
				// A null or empty template means a blank new document. Otherwise the template path
				// is passed along so it can be opened.
				if(templateFile == null || templateFile.length() == 0){
					intent.putExtra("INTCMD", 1);	//new
				}
				else{
					intent.putExtra("INTCMD", 2);	//open
					intent.putExtra("key_template_file", templateFile);
				}
				
					// Only the K_OFFICE MDM vendor adds the internal-open-mode flag.
					if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE)
						intent.putExtra("key_internal_open_mode", true);
					
					// Request code 4116 is not matched in onActivityResult, so when the launcher
					// returns, this activity finishes. Example: contentType 2 with folder
					// "/sdcard/Docs" creates the folder, then a launcher with a generated name and
					// INTCMD 1.
					startActivityForResult(intent, 4116);
			}
		}
	}

	private void openDocumentTypes() {
		Intent intent = createDocumentTypeIntent();
		// Passes the last opened path and the from_home flag, and the same happens for favorites
		// below.
		intent.putExtra("current_path", OfficeHomeActivity.lastOpenPath);
		intent.putExtra("from_home", true);
		startActivityForResult(intent, 4108);
	}
	private void openFavorites() {
		Intent intent = createFavoriteIntent();
		intent.putExtra("current_path", OfficeHomeActivity.lastOpenPath);
		intent.putExtra("from_home", true);
		startActivityForResult(intent, 4110);
	}

	/**
	 * Returns null when the class cannot be loaded, and callers use the result without checking.
	 */
	protected Intent createDocumentTypeIntent() {
		Class clazz = ClassLoaderHelper.loadClass("com.privenex.filemanager.formtype.FmDocumentTypeFileListActivity");
		return clazz != null ? new Intent(this, clazz) : null;
	}
	protected Intent createFileTreeIntent() {
		Class clazz = ClassLoaderHelper.loadClass("com.privenex.filemanager.FmFileTreeListActivity");
		return clazz != null ? new Intent(this, clazz) : null;
	}
	protected Intent createFavoriteIntent() {
		Class clazz = ClassLoaderHelper.loadClass("com.privenex.filemanager.FmFavoriteFileListActivity");
		return clazz != null ? new Intent(this, clazz) : null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request codes 4106 to 4111, from the file tree, document types and favorites, share one
		// handling path.
		switch(requestCode) {
		case 4106:
		case 4107:
		case 4108:
		case 4109:
		case 4110:
		case 4111:
			
			Class clazz = ClassLoaderHelper.loadClass("com.privenex.filemanager.FmFileTreeListActivity");

			// Take over the path last saved by the file tree list
			try {
				// Reads a static field, so the object passed to get is ignored. On any caught
				// failure, the trace is printed and lastOpenPath keeps its previous value.
				Field field = clazz.getDeclaredField("lastPath");
				field.setAccessible(true);
				OfficeHomeActivity.lastOpenPath = (String)field.get(clazz);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}


			switch(resultCode) { 
			// Result 4096 carries a list type. Types 1, 4 and 5 start another list and return,
			// skipping the finish at the end, and any other type finishes.
			case 4096:
				switch(data.getIntExtra("key_list_type", -1)) {
				case 1:
					selectedFilePath = data.getStringExtra("key_file_path");
					Intent intent = createFileTreeIntent();
					intent.putExtra("key_storage_type", 1);
					intent.putExtra("key_storage_path", selectedFilePath);
					startActivityForResult(intent, 4106);
					return;
				case 4:
					openDocumentTypes();
					return;
				case 5:
					openFavorites();
					return;
				default: finish(); return;
				}
			// Result 4097 reopens the file tree on the returned folder and file. If the folder is
			// null or empty, nothing is started but the method still returns, so the activity
			// stays open.
			case 4097:
				String dstPath = data.getStringExtra("key_storage_path");
				String fileName = data.getStringExtra("key_storage_file");
				if(dstPath != null && dstPath.length()!=0) {
					Intent intent = createFileTreeIntent();
					intent.putExtra("key_storage_type", 1);
					intent.putExtra("key_storage_path", dstPath);
					intent.putExtra("key_storage_file", fileName);
					
					startActivityForResult(intent, 4106);
				}
				return;
			// Any other result code, including cancellation, finishes the activity.
			default: finish(); return;
			}
		// A template-list result reaches openContent only with RESULT_OK and non-null data.
		// Otherwise it breaks out to finish.
		case 4156:
			if(resultCode == RESULT_OK && data != null) {
				String templateFile = data.getStringExtra("key_template_file");
				String currentFolder = data.getStringExtra("key_current_folder");
				String newFile = data.getStringExtra("key_content_name");
				
				openContent(data.getIntExtra("key_content_type", -1), currentFolder, templateFile, newFile);
				return;
			}
			break;
		// This branch includes the launcher's 4116, which also ends here in finish.
		default: 
			break;
		}
		finish();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(PlatformUtil.isSamsungNoteDevice()) {
			DisplayUtil.applyDisplayMode(this);
		}
		
		// Routing happens only on first creation. After the activity is recreated, it waits for
		// the result of the screen it already started.
		if(savedInstanceState == null) {
			Bundle bundle = getIntent().getExtras();
			// With no extras, nothing is started and the activity stays open.
			if(bundle == null)
				return;
			
			listType = bundle.getInt("key_list_type", -1);
			
			switch(listType) {
			case 1:
				String path = bundle.getString("key_storage_path");
				
				Intent intent = createFileTreeIntent();
				intent.putExtra("key_storage_type", 1);
				intent.putExtra("key_storage_path", path);
				intent.putExtra("current_path", OfficeHomeActivity.lastOpenPath);
				intent.putExtra("from_home", true);
				
				startActivityForResult(intent, 4106);
				break;
			case 4:
				openDocumentTypes();
				break;
			case 5:
				openFavorites();
				break;
			// Content types 4, 5 and 6 first go through the template list (result 4156). Any other
			// type calls openContent with no template, so it gets INTCMD 1 and a generated name.
			// Unlisted list types start nothing.
			case 6:
				int contentType = bundle.getInt("key_content_type");
				String fileName = bundle.getString("key_current_file");
				
				switch(contentType) {
				case 4:
				case 5:
				case 6:
					Intent intentNew = new Intent(this, TemplateListActivity.class);
					intentNew.putExtra("key_content_type", contentType);
					intentNew.putExtra("key_current_file", fileName);
					startActivityForResult(intentNew, 4156);
					break;
				default:
					openContent(contentType, fileName, null, null);
				}
				break;
			}
		}
	}
	
}
