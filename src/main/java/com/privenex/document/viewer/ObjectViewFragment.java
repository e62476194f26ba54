/*
 * Shows temp.png from the app temp directory in an ObjectView and deletes that file when the
 * fragment is destroyed. onCreateView takes the view from the inflated layout, onActivityCreated
 * fills it, and configuration changes hand it the same bitmap again.
 */
package com.privenex.document.viewer;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.config.AppPaths;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;
import com.privenex.porting.SecureFileTree;

public class ObjectViewFragment extends PLFragment {
	
	private ObjectView objectView = null;

	private Bitmap bitmap = null;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		try {
			SecureFileTree file = new SecureFileTree(AppPaths.tempPath +"/temp.png");
			// Without the file, the fragment removes itself instead of showing an empty view.
			if(file.exists() == false) {
				getFragmentManager().beginTransaction().remove(this).commit();
			}else {
				// decodeFile returns null when the data cannot be decoded; the view is then left
				// without an image.
				bitmap = BitmapFactory.decodeFile(AppPaths.tempPath +"/temp.png");
				if(bitmap != null)
					this.objectView.setImageBitmap(bitmap);
			}
			
		}catch(Exception e) {
			
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		 
		// Setting the bitmap again clears the fit flag, so the image is fitted anew to the changed
		// view size.
		this.objectView.setImageBitmap(bitmap);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.object_view_fragment,container, false);
		
		objectView = new ObjectView(getActivity());	
		objectView = (ObjectView) view.findViewById(ViewIds.object_view);
						
		return view;
	}
	@Override
	public void onDestroy() {
		try {
			SecureFileTree file = new SecureFileTree(AppPaths.tempPath +"/temp.png");
			if(file.exists() == true) {
				file.delete();
			}
		}catch (Exception e) {
			
		}
		super.onDestroy();
    }
}
