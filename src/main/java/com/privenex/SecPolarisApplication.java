/*
 * Application subclass that records itself as the shared instance, wires the GD authentication
 * state and service listeners, and registers the launcher button for four activity classes before
 * running the base onCreate. AppManager.init and EntbizGdManager.initialize run only afterwards,
 * so the storage, crash handler and pending-list setup in PolarisApplication.onCreate come first.
 * onTerminate runs the base cleanup, then AppManager.release.
 */
package com.privenex;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.icc.GDService;
import com.solmetro.gd.icc.GDServiceClient;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.launcher.HostingApp;
import com.solmetro.launcher.LauncherButton;
import com.solmetro.launcher.LauncherButton.ActivitiesTargetingMethod;
import com.privenex.document.text.fragment.TextActivity;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.filemanager.FmBaseActivity;
import com.privenex.filemanager.home.OfficeHomeActivity;
import com.privenex.good.GdAuthStateListener;
import com.privenex.polarisoffice.entbiz.drawable.EntbizGdManager;
import com.privenex.polarisoffice.entbiz.drawable.GdServiceEventListener;

import java.util.ArrayList;
import java.util.List;

public class SecPolarisApplication extends PolarisApplication {

	@Override
	public void onCreate() {
		// If getInstance ran earlier, the object it created is kept instead of this one.
		if( instance == null ) {
			instance = this;
		}

		GDAndroid gdAPI = GDAndroid.getInstance();
		gdAPI.setGDStateListener(GdAuthStateListener.getInstance() );
		
		try {
			GDService.setServiceListener(GdServiceEventListener.getInstance());
			
			GDServiceClient.setServiceClientListener(GdServiceEventListener.getInstance());
		} catch (GDServiceException e) {
			e.printStackTrace();
		}		
		// Launches of other apps' sections hand the launcher's client listener to GDServiceClient.
		HostingApp.getInstance().setClientServiceListener(GdServiceEventListener.getInstance());
		
		List<Class<?>> list = new ArrayList<Class<?>>();
		list.add(OfficeHomeActivity.class);
		list.add(PolarisBaseActivity.class);
		list.add(TextActivity.class);
		list.add(FmBaseActivity.class);
		
		LauncherButton.initForApplication(this, list, ActivitiesTargetingMethod.Inclusive);
		 
		super.onCreate();
		AppManager.init(this);
		EntbizGdManager.initialize();
	}

	@Override
	public void onTerminate() {	
		super.onTerminate();
		// release throws UnsupportedOperationException if init never ran.
		AppManager.release();
	}	
}
