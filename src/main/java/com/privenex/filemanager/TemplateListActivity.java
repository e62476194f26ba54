/*
 * Shows a grid of document templates for one content type and returns the user's choice to the
 * calling activity. The type comes from the intent: 4 lists "docx", 5 "pptx" and 6 "xlsx".
 * onCreate fills the adapter with an optional "Blank" entry plus the English templates that
 * TemplateRegistry accepts. onConfigurationChanged refills it from the asset list when the
 * language changes and redoes the layout when the orientation changes. Picking a template that is
 * not Blank copies its asset into a temporary cache file and returns that path together with the
 * folder, type and name; Blank returns only the latter three.
 */
package com.privenex.filemanager;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.config.PlatformUtil;
import com.privenex.filemanager.template.TemplateItem;
import com.privenex.filemanager.template.TemplateListAdapter;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLActivity;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class TemplateListActivity extends PLActivity {
	
	/**
	 * Holds TemplateItems whose folder and name together form the asset path. It is filled in
	 * onCreate, and cleared and set to null in onDestroy.
	 */
	private TemplateListAdapter adapter = null;
	
	private LinearLayout headerLayout = null;
	private TextView titleView = null;
	private ImageView iconView = null;
	
	GridView gridView = null;
	
	/**
	 * Language code of the last list build, compared in onConfigurationChanged to detect a
	 * language switch.
	 */
	private int locale = 0;
	/**
	 * Selects the icon, grid, header background and asset folder; any value other than 4, 5 or 6
	 * makes onCreate finish at once.
	 */
	private int contentType = 0;
	/**
	 * Read from the "key_current_file" extra and handed back unchanged as "key_current_folder".
	 */
	private String currentFolder = "";
	/**
	 * Orientation last applied by updateLayoutForOrientation, used to skip relayout when only the
	 * language changed.
	 */
	private int orientation;

    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    Handler handler = new Handler();
    /**
     * Both references are kept so onDestroy can cancel the poll task and stop its timer thread.
     */
    private TimerTask refreshTask = null;
    private Timer refreshTimer = null;
	
	/**
	 * Needs iconView, headerLayout, adapter and gridView already set, which is why onCreate calls
	 * it only after its type switch. Portrait gets a 48 dp header and 2 columns, landscape a 40 dp
	 * header and 3 columns. The adapter's top padding count is set to the same number as the
	 * columns.
	 */
	private void updateLayoutForOrientation() {
		orientation = getResources().getConfiguration().orientation;
		
		DisplayUtil.initWindow(getWindow() );
		
		switch (contentType) {
		case 4 :
		    iconView.setImageResource(DrawableIds.title_icon_word);
			break;
		case 5:
			iconView.setImageResource(DrawableIds.title_icon_ppt);
			break;
		case 6 :
			iconView.setImageResource(DrawableIds.title_icon_excel);
			break;
			
		default :
		    iconView.setVisibility(View.GONE);
		    break;
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)headerLayout.getLayoutParams();
		if(orientation == Configuration.ORIENTATION_PORTRAIT) {
			params.height = (int) DisplayUtil.dipToPx(this, 48);
		    headerLayout.setLayoutParams(params);
		    adapter.setTopPaddingCount(2);
		    gridView.setNumColumns(2);
		}
		else {
			params.height = (int) DisplayUtil.dipToPx(this, 40);
		    headerLayout.setLayoutParams(params);
		    adapter.setTopPaddingCount(3);
		    gridView.setNumColumns(3);
		}
	}

	/**
	 * Maps a content type to its English asset folder, for example 5 to "pptx/eng". The callers
	 * here only pass 4, 5 or 6.
	 */
	private static String getTemplateExtension(int nDocType) {
		
 		String path = null;
        switch (nDocType) {
        case 4:			path = "docx"; break;
        case 5:			path = "pptx"; break;
        case 6:			path = "xlsx"; break;
        }
 		
 		return path + "/eng";		//	현재 영어만 지원
	}
	
	/**
	 * Looks up the item at the given grid position and sends the result back through setResult
	 * before finishing. Blank entries are recognized by their name suffix and need no copy.
	 */
	protected final void openTemplate(int position) {
		TemplateItem item = (TemplateItem)adapter.getItem(position);
		
		if (item != null) {
		    AssetManager am = getResources().getAssets();
		    InputStream is = null;
		    PLFileOutputStream os = null;
			try {
				//	Template 파일 복사.
				Intent intent = new Intent();
				
				if(!item.name.endsWith("Blank")) {
					is = am.open(item.folder+"/"+item.name);
					SecureFileTree cacheFolder = new SecureFileTree( getCacheDir().getAbsolutePath() );
					// For the GOOD vendor the cache moves under the "office" storage path, with a
					// slash added when missing: "p" and "p/" both become "p/cache".
					if(MdmVendorPolicy.vendor == MdmVendor.GOOD) {
						String cacheFolderPath = FileNameUtil.getStoragePath("office", true, this);
						if (!cacheFolderPath.endsWith("/")) {
							cacheFolderPath = cacheFolderPath + "/";
						}
						cacheFolderPath = cacheFolderPath + "cache";
						cacheFolder = new SecureFileTree(cacheFolderPath);
					}
					
					// mkdir creates only the last folder level, so the parent has to exist
					// already.
					if (!cacheFolder.exists() ) {
						cacheFolder.mkdir();
					}
					
					// Keeps the dot, so "Report.docx" yields ".docx" and the temporary copy has
					// the template's file type.
					int index = item.name.lastIndexOf('.');
					String extension = item.name.substring(index);

					File temp  = SecureFileTree.createTempFile("template", extension, cacheFolder);
					SecureFileTree target = new SecureFileTree( temp.getAbsolutePath() );
					os = new PLFileOutputStream( target );

					// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
					byte[] buffer = new byte[1024];
					int count = 0;
					while((count = is.read(buffer)) > 0) {
						os.write(buffer, 0, count);
					}
					
					// Both streams are closed and set to null here, so the finally block closes
					// only a stream that an exception left open.
					is.close();
					is = null;
					os.close();
					os = null;
					
					intent.putExtra("key_template_file", target.getAbsolutePath());
				}
				// These extras are sent for Blank and copied templates alike.
				intent.putExtra("key_current_folder", currentFolder);
				intent.putExtra("key_content_type", contentType);
				intent.putExtra("key_content_name", item.name);
				setResult(RESULT_OK, intent);
				finish(); 
			} catch (IOException e) {
			} finally {
				if (is != null) { try { is.close(); } catch (Exception ignored) { } }
				if (os != null) { try { os.close(); } catch (Exception ignored) { } }
			}
		}
	}
	
	/**
	 * A language change rebuilds the list from AssetManager.list, while onCreate uses
	 * TemplateRegistry.getEngFiles. Each path is kept only if the registry contains it.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int newLocale = DisplayUtil.getLanguageCode(newConfig.locale);
		if ( locale != newLocale ) {
			locale = newLocale;
			titleView.setText(StringIds.template_list_title);
			
			if ( adapter != null ) {
				adapter.clearItems();

	    		AssetManager am = getResources().getAssets();
				try {
			    	switch (contentType) {
			    	case 4 :
			    		TemplateItem docItem = new TemplateItem();
			    		docItem.folder = "docx";
			    		docItem.name = "Blank";
			            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(docItem.folder + "/" +docItem.name)) {
			    		    adapter.addItem(docItem);
			    	    }
			    		
			     		String path = getTemplateExtension(contentType);
			    		// Lists the file names directly inside the folder, for example the assets
			    		// under "docx/eng".
			    		String[] arrFileName = am.list(path);
			     		for(int i=0; i<arrFileName.length; i++) {
			     		    TemplateItem item = new TemplateItem();
				    		item.folder = path;
				    		item.name = arrFileName[i];
				            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(item.folder + "/" +item.name)) {
			                    adapter.addItem(item);
			    		    }
			    		}
			    		break;
			    	case 5 :
			    		docItem = new TemplateItem();
			    		docItem.folder = "pptx";
			    		docItem.name = "Blank";
			            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(docItem.folder + "/" +docItem.name)) {
			    		    adapter.addItem(docItem);
			    	    }
			     		path = getTemplateExtension(contentType);
			    		arrFileName = am.list(path);
			     		for(int i=0; i<arrFileName.length; i++) {
			     		    TemplateItem item = new TemplateItem();
				    		item.folder = path;
				    		item.name = arrFileName[i];
				            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(item.folder + "/" +item.name)) {
			                    adapter.addItem(item);
			    		    }
			    		}
			    		break;
			    	case 6 :
			    		docItem = new TemplateItem();
			    		docItem.folder = "xlsx";
			    		docItem.name = "Blank";
			            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(docItem.folder + "/" +docItem.name)) {
			    		    adapter.addItem(docItem);
			    	    }
			     		path = getTemplateExtension(contentType);
			    		arrFileName = am.list(path);
			     		for(int i=0; i<arrFileName.length; i++) {
			     		    TemplateItem item = new TemplateItem();
				    		item.folder = path;
				    		item.name = arrFileName[i];
				            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(item.folder + "/" +item.name)) {
			                    adapter.addItem(item);
			    		    }
			    		}
			    		break;
			    	default :
			    		return;
			    	}
			    } catch (IOException exception) {
			    	finish();
			    	return;
			    }
			}
			
			if ( adapter != null ) {
				adapter.notifyDataSetChanged();
			}
		}
		
		// Compared with the value stored at the last layout, so the layout is redone only when the
		// orientation really changed.
		if ( newConfig.orientation != orientation ) {
			updateLayoutForOrientation();
		}
		
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * setContentView has to come before the findViewById calls. gridView is assigned inside the
	 * type switch, before updateLayoutForOrientation and the listener calls use it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		if(PlatformUtil.isSamsungNoteDevice()) {
			DisplayUtil.applyDeviceSettings(this);
		}
		setContentView(LayoutIds.template_list);
		
		// Start the periodic task when the policy requires it
		if( MdmVendorPolicy.hasPolicyD()) {
    		// The null check stops a second poll task from being scheduled. The task first runs
    		// after 500 ms and then every second. The task and its timer are kept, and onDestroy
    		// cancels both.
    		if( refreshTask == null ) {
    	    	refreshTask = new TemplatePollTask(this);
    	    	Timer timer = new Timer();
    	    	refreshTimer = timer;
    	    	timer.schedule(refreshTask, 500, 1*1000);
    		}
		}

		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, which leads to the default branch and an
		// immediate finish.
		contentType = intent.getIntExtra("key_content_type", 0);
		currentFolder = intent.getStringExtra("key_current_file");

		headerLayout = (LinearLayout) findViewById(ViewIds.template_header);
		titleView = (TextView) findViewById(ViewIds.template_title);
		titleView.setText(StringIds.template_list_title);
		iconView = (ImageView) findViewById(ViewIds.template_icon);
		
		adapter = new TemplateListAdapter(this, contentType);
		
		// Types 4 and 6 use template_grid and type 5 uses template_grid_ppt; the other grid is
		// hidden. Types 5 and 6 also replace the header background, while type 4 keeps the one
		// from the layout.
		switch (contentType) {
		case 4 :
			((GridView) findViewById(ViewIds.template_grid_ppt)).setVisibility(View.GONE);
			gridView = (GridView)findViewById(ViewIds.template_grid);
			((GridView) findViewById(ViewIds.template_grid)).setVisibility(View.VISIBLE);
			
			TemplateItem docItem = new TemplateItem();
			docItem.folder = "docx";
			docItem.name = "Blank";
            // The Blank entry is added first, so it becomes position 0 when the registry contains
            // it.
            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(docItem.folder + "/" +docItem.name)) {
			    adapter.addItem(docItem);
		    }
			
			String path = getTemplateExtension(contentType);

			// Every name returned by getEngFiles still has to pass containsTemplate before it is
			// added.
			String[] arrFileName = TemplateRegistry.getInstance(getApplicationContext()).getEngFiles(path);
			for(int i=0; i<arrFileName.length; i++) {
			    TemplateItem item = new TemplateItem();
				item.folder = path;
				item.name = arrFileName[i];
	            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(item.folder + "/" +item.name)) {
                    adapter.addItem(item);
			    }
			}
			break;
		case 5 :
			// setBackground exists from API 16; older releases fall back to setBackgroundDrawable.
			if(DisplayUtil.isJellyBeanOrHigher()){
				headerLayout.setBackground(getResources().getDrawable(DrawableIds.title_bg_ppt));
			}else{
				headerLayout.setBackgroundDrawable(getResources().getDrawable(DrawableIds.title_bg_ppt));
			}
			((GridView) findViewById(ViewIds.template_grid)).setVisibility(View.GONE);
			gridView = (GridView)findViewById(ViewIds.template_grid_ppt);
			((GridView) findViewById(ViewIds.template_grid_ppt)).setVisibility(View.VISIBLE);
			
			docItem = new TemplateItem();
			docItem.folder = "pptx";
			docItem.name = "Blank";
            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(docItem.folder + "/" +docItem.name)) {
			    adapter.addItem(docItem);
		    }
			
			path = getTemplateExtension(contentType);

			arrFileName = TemplateRegistry.getInstance(getApplicationContext()).getEngFiles(path);
			for(int i=0; i<arrFileName.length; i++) {
			    TemplateItem item = new TemplateItem();
				item.folder = path;
				item.name = arrFileName[i];
	            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(item.folder + "/" +item.name)) {
                    adapter.addItem(item);
			    }
			}
			break;
			
		case 6 :
			if(DisplayUtil.isJellyBeanOrHigher()){
				headerLayout.setBackground(getResources().getDrawable(DrawableIds.title_bg_excel));
			}else{
				headerLayout.setBackgroundDrawable(getResources().getDrawable(DrawableIds.title_bg_excel));
			}
			((GridView) findViewById(ViewIds.template_grid_ppt)).setVisibility(View.GONE);
			gridView = (GridView)findViewById(ViewIds.template_grid);
			((GridView) findViewById(ViewIds.template_grid)).setVisibility(View.VISIBLE);
			
			docItem = new TemplateItem();
			docItem.folder = "xlsx";
			docItem.name = "Blank";
            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(docItem.folder + "/" +docItem.name)) {
			    adapter.addItem(docItem);
		    }
			
			path = getTemplateExtension(contentType);

			arrFileName = TemplateRegistry.getInstance(getApplicationContext()).getEngFiles(path);
			for(int i=0; i<arrFileName.length; i++) {
			    TemplateItem item = new TemplateItem();
				item.folder = path;
				item.name = arrFileName[i];
	            if (TemplateRegistry.getInstance(getApplicationContext()).containsTemplate(item.folder + "/" +item.name)) {
                    adapter.addItem(item);
			    }
			}
			break;
		default :
			//	템플릿 폴더를 찾을 수 없습니다.
			Intent result = new Intent();
			result.putExtra("key_current_folder", currentFolder);
			result.putExtra("key_content_type", contentType);
			setResult(RESULT_OK, result);
			finish();
			return;
		}
		
		// Recorded after the list is built, so a later language change can be detected by
		// comparison.
		locale = DisplayUtil.getCurrentLanguageCode( getResources() );
		updateLayoutForOrientation();
		
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnKeyListener(keyListener);
		gridView.setAdapter(adapter);

		// When the policy disables the list, position 0 opens at once. That is the Blank entry
		// when the registry has one, and otherwise the first accepted template.
		if ( !MdmVendorPolicy.isTemplateListEnabled() ) {
		    openTemplate(0);
		}
    }

	/**
	 * The task and timer are cancelled only while policy D still holds, the same condition under
	 * which onCreate scheduled them.
	 */
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    if( MdmVendorPolicy.hasPolicyD() && refreshTask != null ) {
            refreshTask.cancel();
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        }
	    
		if ( adapter != null ) {
			adapter.clearItems();
			adapter = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();		
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Created during field initialization with a reference to this activity, so they exist before
	 * onCreate attaches them to the grid.
	 */
	protected AdapterView.OnItemClickListener itemClickListener	= new TemplateItemClickListener(this);
	protected View.OnKeyListener keyListener					= new TemplateKeyListener(this);

	boolean pendingLoad = false;

}
