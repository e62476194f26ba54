/*
 * Records the current process id and name, and clears stale open-path records when the object is
 * constructed. The main process, named after the package, and the ":document" process are looked
 * up among running processes. Each one not found gets its entry in the "open_path_pref"
 * preferences set to an empty string. The constructor also stores the new object in the static
 * instance field.
 */
package com.privenex.office.process;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * 실행 중인 프로세스를 확인하고, 종료된 프로세스의 open path 기록을 비운다.
 */
public final class ProcessTracker {

	@SuppressWarnings("unused")
	private static ProcessTracker instance = null;
	
	private int pid;
	private String processName;
	private String packageName;
	private Activity activity;
	
	public ProcessTracker(Activity activity){
		this.activity = activity;
		recordProcesses();
		instance = this;
	}

	private void recordProcesses(){
		pid = android.os.Process.myPid();
		ActivityManager activiyManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		packageName = activity.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> mRunningProcesses = null;
		mRunningProcesses = activiyManager.getRunningAppProcesses();

		// processName stays null when no running entry matches this pid.
		for(ActivityManager.RunningAppProcessInfo processinfo: mRunningProcesses){
			if(processinfo.pid == pid){
				processName = processinfo.processName;
				break;
			}
		}

		boolean isMainProcess = false;
		boolean isDocumentProcess = false;
		ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
		String processMain = packageName;
		String processDoument = processMain + ":document";
		List<ActivityManager.RunningAppProcessInfo> procInfos =  am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo proc : procInfos){
        	if(processMain.equals(proc.processName)){
        		isMainProcess = true;
        	}
        	if(processDoument.equals(proc.processName)){
        		isDocumentProcess = true;
        	}
        }

        //app process is dead!
        if(!isMainProcess){
        	// The file is opened with MODE_MULTI_PROCESS, and commit writes the empty entry before
        	// returning.
        	SharedPreferences pref = activity.getSharedPreferences("open_path_pref", Activity.MODE_MULTI_PROCESS);
        	SharedPreferences.Editor edit = pref.edit();
        	edit.putString(processMain, "");
        	edit.commit();
        }

        //document process is dead!
        if(!isDocumentProcess){
			SharedPreferences pref = activity.getSharedPreferences("open_path_pref", Activity.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(processDoument, "");
			edit.commit();
		}
	}
}
